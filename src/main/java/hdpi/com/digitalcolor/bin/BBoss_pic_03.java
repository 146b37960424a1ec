package hdpi.com.digitalcolor.bin;

/**
 *  资源文件索引: hdpi\boss_pic\boss_pic_03
 */
public class BBoss_pic_03
{
	//************* 以下是标志(可修改) *************
	/* 文件数量				*/ public static final int _NumFile=16;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS3_C1_PNG = 0;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS3_C2_PNG = 1;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS3_EYE_PNG = 2;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS3_EYE1_PNG = 3;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS3_EYE2_PNG = 4;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS3_FA1_PNG = 5;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS3_FA2_PNG = 6;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS3_FB1_PNG = 7;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS3_FB2_PNG = 8;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS3_FC1_PNG = 9;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS3_FC2_PNG = 10;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS3_FD1_PNG = 11;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS3_FD2_PNG = 12;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS3_FLASH_PNG = 13;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS3_HEAD1_PNG = 14;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS3_HEAD2_PNG = 15;
	//************* 以上是标志(可修改) *************
}
