package hdpi.com.digitalcolor.bin;

/**
 *  资源文件索引: hdpi\boss_pic\boss_pic_06
 */
public class BBoss_pic_06
{
	//************* 以下是标志(可修改) *************
	/* 文件数量				*/ public static final int _NumFile=3;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_L1_PNG = 0;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_L2_PNG = 1;
	/* 文件索引（开始）	*/ public static final int BOSS_PIC_L3_PNG = 2;
	//************* 以上是标志(可修改) *************
}
