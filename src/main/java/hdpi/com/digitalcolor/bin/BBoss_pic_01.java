package hdpi.com.digitalcolor.bin;

/**
 *  资源文件索引: hdpi\boss_pic\boss_pic_01
 */
public class BBoss_pic_01
{
	//************* 以下是标志(可修改) *************
	/* 文件数量				*/ public static final int _NumFile=8;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS1_BODY_PNG = 0;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS1_CANCER_PNG = 1;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS1_CANCER1_PNG = 2;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS1_EYE1_PNG = 3;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS1_EYE2_PNG = 4;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS1_HEAD_PNG = 5;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS1_LEG_PNG = 6;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS1_LEG1_PNG = 7;
	//************* 以上是标志(可修改) *************
}
