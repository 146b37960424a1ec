/*
 * Gives each entry of this group a fixed int by name, with no methods or state. The plain
 * constants hold 0 to 42, each value once, and _NumFile is their count, 43. The set marked n73
 * sits at -1 to -21, entirely below zero, so it can never share a value with the plain set. All
 * members are compile-time constants, so Java inlines them into every class that reads them, and a
 * renumbering only takes effect once those classes are recompiled.
 */
package mdpi.com.digitalcolor.bin;

public class BGui_data_01 {

	//short name: n73
	public static final int UI_N73_GROUP_DATA_01_MAIN_00_XMLJ = -1;
	/**
	 * The n73 values are minus one minus the suffix: MAIN_00 is -1, MAIN_01 is -2, and MAIN_20 is
	 * -21.
	 */
	public static final int UI_N73_GROUP_DATA_01_MAIN_01_XMLJ = -2;
	public static final int UI_N73_GROUP_DATA_01_MAIN_02_XMLJ = -3;
	public static final int UI_N73_GROUP_DATA_01_MAIN_03_XMLJ = -4;
	public static final int UI_N73_GROUP_DATA_01_MAIN_04_XMLJ = -5;
	public static final int UI_N73_GROUP_DATA_01_MAIN_05_XMLJ = -6;
	public static final int UI_N73_GROUP_DATA_01_MAIN_06_XMLJ = -7;
	public static final int UI_N73_GROUP_DATA_01_MAIN_07_XMLJ = -8;
	public static final int UI_N73_GROUP_DATA_01_MAIN_08_XMLJ = -9;
	public static final int UI_N73_GROUP_DATA_01_MAIN_09_XMLJ = -10;
	public static final int UI_N73_GROUP_DATA_01_MAIN_10_XMLJ = -11;
	public static final int UI_N73_GROUP_DATA_01_MAIN_11_XMLJ = -12;
	public static final int UI_N73_GROUP_DATA_01_MAIN_12_XMLJ = -13;
	public static final int UI_N73_GROUP_DATA_01_MAIN_13_XMLJ = -14;
	public static final int UI_N73_GROUP_DATA_01_MAIN_14_XMLJ = -15;
	public static final int UI_N73_GROUP_DATA_01_MAIN_15_XMLJ = -16;
	public static final int UI_N73_GROUP_DATA_01_MAIN_16_XMLJ = -17;
	public static final int UI_N73_GROUP_DATA_01_MAIN_17_XMLJ = -18;
	public static final int UI_N73_GROUP_DATA_01_MAIN_18_XMLJ = -19;
	public static final int UI_N73_GROUP_DATA_01_MAIN_19_XMLJ = -20;
	public static final int UI_N73_GROUP_DATA_01_MAIN_20_XMLJ = -21;

	
	/**
	 * The plain numbering starts at 0 and, up to MAIN_23, is the suffix minus one, so MAIN_01 is 0
	 * and MAIN_23 is 22.
	 */
	public static final int UI_GROUP_DATA_01_MAIN_01_XMLJ = 0;
	public static final int UI_GROUP_DATA_01_MAIN_02_XMLJ = 1;
	public static final int UI_GROUP_DATA_01_MAIN_03_XMLJ = 2;
	public static final int UI_GROUP_DATA_01_MAIN_04_XMLJ = 3;
	public static final int UI_GROUP_DATA_01_MAIN_05_XMLJ = 4;
	public static final int UI_GROUP_DATA_01_MAIN_06_XMLJ = 5;
	public static final int UI_GROUP_DATA_01_MAIN_07_XMLJ = 6;
	public static final int UI_GROUP_DATA_01_MAIN_08_XMLJ = 7;
	public static final int UI_GROUP_DATA_01_MAIN_09_XMLJ = 8;
	public static final int UI_GROUP_DATA_01_MAIN_10_XMLJ = 9;
	public static final int UI_GROUP_DATA_01_MAIN_11_XMLJ = 10;
	public static final int UI_GROUP_DATA_01_MAIN_12_XMLJ = 11;
	public static final int UI_GROUP_DATA_01_MAIN_13_XMLJ = 12;
	public static final int UI_GROUP_DATA_01_MAIN_14_XMLJ = 13;
	public static final int UI_GROUP_DATA_01_MAIN_15_XMLJ = 14;
	public static final int UI_GROUP_DATA_01_MAIN_16_XMLJ = 15;
	public static final int UI_GROUP_DATA_01_MAIN_17_XMLJ = 16;
	public static final int UI_GROUP_DATA_01_MAIN_18_XMLJ = 17;
	public static final int UI_GROUP_DATA_01_MAIN_19_XMLJ = 18;
	public static final int UI_GROUP_DATA_01_MAIN_20_XMLJ = 19;
	public static final int UI_GROUP_DATA_01_MAIN_21_XMLJ = 20;
	public static final int UI_GROUP_DATA_01_MAIN_22_XMLJ = 21;
	public static final int UI_GROUP_DATA_01_MAIN_23_XMLJ = 22;
	/**
	 * From here declaration order and value order part ways: MAIN_241 to MAIN_244 take 24 to 27,
	 * while MAIN_24, declared after them, takes 23. A new entry must therefore be numbered from
	 * the values, not from its position.
	 */
	public static final int UI_GROUP_DATA_01_MAIN_241_XMLJ = 24;
	public static final int UI_GROUP_DATA_01_MAIN_242_XMLJ = 25;
	public static final int UI_GROUP_DATA_01_MAIN_243_XMLJ = 26;
	public static final int UI_GROUP_DATA_01_MAIN_244_XMLJ = 27;
	public static final int UI_GROUP_DATA_01_MAIN_24_XMLJ = 23;
	/**
	 * There is no MAIN_25, so MAIN_26 carries straight on from 27 with 28.
	 */
	public static final int UI_GROUP_DATA_01_MAIN_26_XMLJ = 28;
	public static final int UI_GROUP_DATA_01_MAIN_27_XMLJ = 29;
	public static final int UI_GROUP_DATA_01_MAIN_28_XMLJ = 30;
	public static final int UI_GROUP_DATA_01_MAIN_29_XMLJ = 31;
	/**
	 * Same pattern as the 24 group: MAIN_301 to MAIN_308 take 33 to 40, and MAIN_30, declared
	 * below them, takes 32.
	 */
	public static final int UI_GROUP_DATA_01_MAIN_301_XMLJ = 33;
	public static final int UI_GROUP_DATA_01_MAIN_302_XMLJ = 34;
	public static final int UI_GROUP_DATA_01_MAIN_303_XMLJ = 35;
	public static final int UI_GROUP_DATA_01_MAIN_304_XMLJ = 36;
	public static final int UI_GROUP_DATA_01_MAIN_305_XMLJ = 37;
	public static final int UI_GROUP_DATA_01_MAIN_306_XMLJ = 38;
	public static final int UI_GROUP_DATA_01_MAIN_307_XMLJ = 39;
	public static final int UI_GROUP_DATA_01_MAIN_308_XMLJ = 40;
	public static final int UI_GROUP_DATA_01_MAIN_309_LOOP_XMLJ = 41;
	public static final int UI_GROUP_DATA_01_MAIN_30_XMLJ = 32;
	public static final int UI_GROUP_DATA_01_MAIN_310_LOOP_XMLJ = 42;
	/**
	 * Equals one more than the largest plain value, 42, and leaves the negative n73 values out of
	 * the count.
	 */
	public static final int _NumFile = 43;
}
