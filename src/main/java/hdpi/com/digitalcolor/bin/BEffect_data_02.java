package hdpi.com.digitalcolor.bin;

/**
 *  资源文件索引: hdpi\effect_data\effect_data_02
 */
public class BEffect_data_02
{
	//************* 以下是标志(可修改) *************
	/* 文件数量				*/ public static final int _NumFile=44;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_FIRE_01_XMLJ = 0;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_FIRE_02_XMLJ = 1;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_FIRE_03_XMLJ = 2;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_FIRE_04_XMLJ = 3;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_ICE_01_XMLJ = 4;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_ICE_02_XMLJ = 5;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_ICE_03_XMLJ = 6;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_ICE_04_XMLJ = 7;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_ICE_05_XMLJ = 8;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_ICE_06_XMLJ = 9;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_ICE_07_XMLJ = 10;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_ICE_08_XMLJ = 11;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_ICE_09_XMLJ = 12;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_ICE_10_XMLJ = 13;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_ICE_11_XMLJ = 14;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_ICE_12_XMLJ = 15;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_ICE1_00_XMLJ = 16;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_ICE1_01_XMLJ = 17;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_ICE1_02_XMLJ = 18;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_ICE1_03_XMLJ = 19;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_ICE1_04_XMLJ = 20;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_ICE1_05_XMLJ = 21;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_ICE1_06_XMLJ = 22;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_ICE1_07_XMLJ = 23;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_ICE1_08_XMLJ = 24;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_ICE1_09_XMLJ = 25;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_ICE1_10_XMLJ = 26;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_ICE1_11_XMLJ = 27;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_ICE1_12_XMLJ = 28;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_ICE1_13_XMLJ = 29;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_ICE1_14_XMLJ = 30;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_ICE1_15_XMLJ = 31;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_ICE1_16_XMLJ = 32;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_ICE1_17_XMLJ = 33;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_ICE1_18_XMLJ = 34;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_ICE1_19_XMLJ = 35;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_ICE1_20_XMLJ = 36;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_ICE2_01_XMLJ = 37;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_SONAR_01_XMLJ = 38;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_SONAR_11_XMLJ = 39;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_SONAR_12_XMLJ = 40;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_SONAR_13_XMLJ = 41;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_SONAR_14_XMLJ = 42;
	/* 文件索引（开始）	*/ public static final int MAP_GROUP_DATA_TRAP_SONAR_15_XMLJ = 43;
	//************* 以上是标志(可修改) *************
}
