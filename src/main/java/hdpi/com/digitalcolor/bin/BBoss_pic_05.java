package hdpi.com.digitalcolor.bin;

/**
 *  资源文件索引: hdpi\boss_pic\boss_pic_05
 */
public class BBoss_pic_05
{
	//************* 以下是标志(可修改) *************
	/* 文件数量				*/ public static final int _NumFile=6;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS5_F1_PNG = 0;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS5_F2_PNG = 1;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS5_F3_PNG = 2;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS5_FLASH_PNG = 3;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS5_HIT_PNG = 4;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS5_MCH1_PNG = 5;
	//************* 以上是标志(可修改) *************
}
