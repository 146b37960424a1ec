package hdpi.com.digitalcolor.bin;

/**
 *  资源文件索引: hdpi\boss_pic\boss_pic_02
 */
public class BBoss_pic_02
{
	//************* 以下是标志(可修改) *************
	/* 文件数量				*/ public static final int _NumFile=14;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS2_AM1_PNG = 0;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS2_AM2_PNG = 1;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS2_BELT_PNG = 2;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS2_BODY_PNG = 3;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS2_BODY1_PNG = 4;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS2_FLASH_PNG = 5;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS2_HEAD_PNG = 6;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS2_HEAD1_PNG = 7;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS2_HIT_PNG = 8;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS2_LEG_PNG = 9;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS2_LT1_PNG = 10;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS2_LT2_PNG = 11;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS2_LT3_PNG = 12;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS2_NECK_PNG = 13;
	//************* 以上是标志(可修改) *************
}
