package hdpi.com.digitalcolor.bin;

/**
 *  资源文件索引: hdpi\database
 */
public class BDatabase
{
	//************* 以下是标志(可修改) *************
	/* 文件数量				*/ public static final int _NumFile=8;
	/* 文件索引（开始）	*/ public static final int DATABASE_BOSSACTIONDATA_TXTF = 0;
	/* 文件索引（开始）	*/ public static final int DATABASE_BOSSCOLLISIONDATA_TXTF = 1;
	/* 文件索引（开始）	*/ public static final int DATABASE_EFFECTDATA_TXTF = 2;
	/* 文件索引（开始）	*/ public static final int DATABASE_ELEMENTDATA_TXTF = 3;
	/* 文件索引（开始）	*/ public static final int DATABASE_HOOKDATA_TXTF = 4;
	/* 文件索引（开始）	*/ public static final int DATABASE_MAPCONFIG_TXTF = 5;
	/* 文件索引（开始）	*/ public static final int DATABASE_OLDMANDATA_TXTF = 6;
	/* 文件索引（开始）	*/ public static final int DATABASE_TEXT_TXTF = 7;
	//************* 以上是标志(可修改) *************
}
