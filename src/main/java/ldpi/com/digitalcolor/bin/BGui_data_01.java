/*
 * Gives fixed int ids to the entries tagged data in this group: 43 negative ids from -1 to -43,
 * then 21 ids from 0 to 20, followed by _NumFile. Every field is a static final int with a
 * constant initializer, so the Java compiler copies each value into any class that reads it. After
 * changing a value, every reading class must be recompiled, or it keeps the old number. The class
 * holds no state and no methods, so there is no call order to keep.
 */
package ldpi.com.digitalcolor.bin;

public class BGui_data_01
{
	/**
	 * The negative run covers -1 to -43 with no gaps and no repeats. Keep new ids unique: two
	 * names with one value could not be told apart by comparison, and a switch using both as case
	 * labels would not compile.
	 */
	public static final int UI_GROUP_DATA_01_MAIN_01_XMLJ = -1;//data
	public static final int UI_GROUP_DATA_01_MAIN_02_XMLJ = -2;//data
	public static final int UI_GROUP_DATA_01_MAIN_03_XMLJ = -3;//data
	public static final int UI_GROUP_DATA_01_MAIN_04_XMLJ = -4;//data
	public static final int UI_GROUP_DATA_01_MAIN_05_XMLJ = -5;//data
	public static final int UI_GROUP_DATA_01_MAIN_06_XMLJ = -6;//data
	public static final int UI_GROUP_DATA_01_MAIN_07_XMLJ = -7;//data
	public static final int UI_GROUP_DATA_01_MAIN_08_XMLJ = -8;//data
	public static final int UI_GROUP_DATA_01_MAIN_09_XMLJ = -9;//data
	public static final int UI_GROUP_DATA_01_MAIN_10_XMLJ = -10;//data
	public static final int UI_GROUP_DATA_01_MAIN_11_XMLJ = -11;//data
	public static final int UI_GROUP_DATA_01_MAIN_12_XMLJ = -12;//data
	public static final int UI_GROUP_DATA_01_MAIN_13_XMLJ = -13;//data
	public static final int UI_GROUP_DATA_01_MAIN_14_XMLJ = -14;//data
	public static final int UI_GROUP_DATA_01_MAIN_15_XMLJ = -15;//data
	public static final int UI_GROUP_DATA_01_MAIN_16_XMLJ = -16;//data
	public static final int UI_GROUP_DATA_01_MAIN_17_XMLJ = -17;//data
	public static final int UI_GROUP_DATA_01_MAIN_18_XMLJ = -18;//data
	public static final int UI_GROUP_DATA_01_MAIN_19_XMLJ = -19;//data
	public static final int UI_GROUP_DATA_01_MAIN_20_XMLJ = -20;//data
	public static final int UI_GROUP_DATA_01_MAIN_21_XMLJ = -21;//data
	public static final int UI_GROUP_DATA_01_MAIN_22_XMLJ = -22;//data
	public static final int UI_GROUP_DATA_01_MAIN_23_XMLJ = -23;//data
	/**
	 * Values follow declaration order, not the number in the name. MAIN_241 to MAIN_244 take -25
	 * to -28, and MAIN_24 below takes -24. That is why MAIN_26 starts at -29 rather than -26.
	 */
	public static final int UI_GROUP_DATA_01_MAIN_241_XMLJ = -25;//data
	public static final int UI_GROUP_DATA_01_MAIN_242_XMLJ = -26;//data
	public static final int UI_GROUP_DATA_01_MAIN_243_XMLJ = -27;//data
	public static final int UI_GROUP_DATA_01_MAIN_244_XMLJ = -28;//data
	public static final int UI_GROUP_DATA_01_MAIN_24_XMLJ = -24;//data
	public static final int UI_GROUP_DATA_01_MAIN_26_XMLJ = -29;//data
	public static final int UI_GROUP_DATA_01_MAIN_27_XMLJ = -30;//data
	public static final int UI_GROUP_DATA_01_MAIN_28_XMLJ = -31;//data
	public static final int UI_GROUP_DATA_01_MAIN_29_XMLJ = -32;//data
	/**
	 * The same pattern repeats here. MAIN_301 to MAIN_308 take -34 to -41 and MAIN_309_LOOP takes
	 * -42, while MAIN_30 takes -33 and MAIN_310_LOOP ends the run at -43.
	 */
	public static final int UI_GROUP_DATA_01_MAIN_301_XMLJ = -34;//data
	public static final int UI_GROUP_DATA_01_MAIN_302_XMLJ = -35;//data
	public static final int UI_GROUP_DATA_01_MAIN_303_XMLJ = -36;//data
	public static final int UI_GROUP_DATA_01_MAIN_304_XMLJ = -37;//data
	public static final int UI_GROUP_DATA_01_MAIN_305_XMLJ = -38;//data
	public static final int UI_GROUP_DATA_01_MAIN_306_XMLJ = -39;//data
	public static final int UI_GROUP_DATA_01_MAIN_307_XMLJ = -40;//data
	public static final int UI_GROUP_DATA_01_MAIN_308_XMLJ = -41;//data
	public static final int UI_GROUP_DATA_01_MAIN_309_LOOP_XMLJ = -42;//data
	public static final int UI_GROUP_DATA_01_MAIN_30_XMLJ = -33;//data
	public static final int UI_GROUP_DATA_01_MAIN_310_LOOP_XMLJ = -43;//data

	public static final int UI_N73_GROUP_DATA_01_MAIN_00_XMLJ = 0;//data
	public static final int UI_N73_GROUP_DATA_01_MAIN_01_XMLJ = 1;//data
	public static final int UI_N73_GROUP_DATA_01_MAIN_02_XMLJ = 2;//data
	public static final int UI_N73_GROUP_DATA_01_MAIN_03_XMLJ = 3;//data
	public static final int UI_N73_GROUP_DATA_01_MAIN_04_XMLJ = 4;//data
	public static final int UI_N73_GROUP_DATA_01_MAIN_05_XMLJ = 5;//data
	public static final int UI_N73_GROUP_DATA_01_MAIN_06_XMLJ = 6;//data
	public static final int UI_N73_GROUP_DATA_01_MAIN_07_XMLJ = 7;//data
	public static final int UI_N73_GROUP_DATA_01_MAIN_08_XMLJ = 8;//data
	public static final int UI_N73_GROUP_DATA_01_MAIN_09_XMLJ = 9;//data
	public static final int UI_N73_GROUP_DATA_01_MAIN_10_XMLJ = 10;//data
	public static final int UI_N73_GROUP_DATA_01_MAIN_11_XMLJ = 11;//data
	public static final int UI_N73_GROUP_DATA_01_MAIN_12_XMLJ = 12;//data
	public static final int UI_N73_GROUP_DATA_01_MAIN_13_XMLJ = 13;//data
	public static final int UI_N73_GROUP_DATA_01_MAIN_14_XMLJ = 14;//data
	public static final int UI_N73_GROUP_DATA_01_MAIN_15_XMLJ = 15;//data
	public static final int UI_N73_GROUP_DATA_01_MAIN_16_XMLJ = 16;//data
	public static final int UI_N73_GROUP_DATA_01_MAIN_17_XMLJ = 17;//data
	public static final int UI_N73_GROUP_DATA_01_MAIN_18_XMLJ = 18;//data
	public static final int UI_N73_GROUP_DATA_01_MAIN_19_XMLJ = 19;//data
	public static final int UI_N73_GROUP_DATA_01_MAIN_20_XMLJ = 20;//data
	/**
	 * Equals the count of non-negative ids, 0 through 20, so each of them satisfies 0 <= id < 21.
	 * The 43 negative ids are not counted and fall outside that range.
	 */
	public static final int _NumFile = 21;
}
