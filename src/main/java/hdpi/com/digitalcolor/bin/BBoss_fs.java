package hdpi.com.digitalcolor.bin;

/**
 *  资源文件索引: hdpi\boss_fs
 */
public class BBoss_fs
{
	//************* 以下是标志(可修改) *************
	/* 文件数量				*/ public static final int _NumFile=11;
	/* 文件索引（开始）	*/ public static final int BOSS_GROUP_SEQS_01_01_MOVE_XMLJ = 0;
	/* 文件索引（开始）	*/ public static final int BOSS_GROUP_SEQS_01_02_BEATK_XMLJ = 1;
	/* 文件索引（开始）	*/ public static final int BOSS_GROUP_SEQS_02_01_MOVE_XMLJ = 2;
	/* 文件索引（开始）	*/ public static final int BOSS_GROUP_SEQS_02_02_BEATK_XMLJ = 3;
	/* 文件索引（开始）	*/ public static final int BOSS_GROUP_SEQS_03_01_MOVE_XMLJ = 4;
	/* 文件索引（开始）	*/ public static final int BOSS_GROUP_SEQS_03_02_BEATK_XMLJ = 5;
	/* 文件索引（开始）	*/ public static final int BOSS_GROUP_SEQS_04_01_MOVE_XMLJ = 6;
	/* 文件索引（开始）	*/ public static final int BOSS_GROUP_SEQS_04_02_BEATK_XMLJ = 7;
	/* 文件索引（开始）	*/ public static final int BOSS_GROUP_SEQS_05_01_MOVE_XMLJ = 8;
	/* 文件索引（开始）	*/ public static final int BOSS_GROUP_SEQS_05_02_BEATK_XMLJ = 9;
	/* 文件索引（开始）	*/ public static final int BOSS_GROUP_SEQS_99_WATER_XMLJ = 10;
	//************* 以上是标志(可修改) *************
}
