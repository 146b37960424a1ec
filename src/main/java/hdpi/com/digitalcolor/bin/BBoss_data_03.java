package hdpi.com.digitalcolor.bin;

/**
 *  资源文件索引: hdpi\boss_data\boss_data_03
 */
public class BBoss_data_03
{
	//************* 以下是标志(可修改) *************
	/* 文件数量				*/ public static final int _NumFile=8;
	/* 文件索引（开始）	*/ public static final int BOSS_GROUP_DATA_03_HIT_1_XMLJ = 0;
	/* 文件索引（开始）	*/ public static final int BOSS_GROUP_DATA_03_HIT_2_XMLJ = 1;
	/* 文件索引（开始）	*/ public static final int BOSS_GROUP_DATA_03_HIT_3_XMLJ = 2;
	/* 文件索引（开始）	*/ public static final int BOSS_GROUP_DATA_03_HIT_4_XMLJ = 3;
	/* 文件索引（开始）	*/ public static final int BOSS_GROUP_DATA_03_STEP_1_XMLJ = 4;
	/* 文件索引（开始）	*/ public static final int BOSS_GROUP_DATA_03_STEP_2_XMLJ = 5;
	/* 文件索引（开始）	*/ public static final int BOSS_GROUP_DATA_03_STEP_3_XMLJ = 6;
	/* 文件索引（开始）	*/ public static final int BOSS_GROUP_DATA_03_STEP_4_XMLJ = 7;
	//************* 以上是标志(可修改) *************
}
