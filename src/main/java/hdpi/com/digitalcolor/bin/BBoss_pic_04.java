package hdpi.com.digitalcolor.bin;

/**
 *  资源文件索引: hdpi\boss_pic\boss_pic_04
 */
public class BBoss_pic_04
{
	//************* 以下是标志(可修改) *************
	/* 文件数量				*/ public static final int _NumFile=7;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS4_EYE_PNG = 0;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS4_EYE1_PNG = 1;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS4_FLASH_PNG = 2;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS4_HIT_PNG = 3;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS4_NOR_PNG = 4;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS4_WATER_PNG = 5;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_BOSS4_WAVE_PNG = 6;
	//************* 以上是标志(可修改) *************
}
