/*
 * Gives each entry of one group a fixed int index, and the non-negative constants take the
 * distinct values 0 to 42, filling exactly the 43 slots counted by _NumFile. A second run of
 * constants uses the negative values -1 down to -21, which lie outside that range and are not
 * counted. Declarations run in name order, not value order, so the list cannot be read as a
 * sequence. Anyone adding an entry must pick the next unused index and raise _NumFile to match, or
 * the count and the indexes drift apart.
 */
package hdpi.com.digitalcolor.bin;

public class BGui_data_01
{
	public final static int UI_GROUP_DATA_01_MAIN_01_XMLJ = 0;
	public final static int UI_GROUP_DATA_01_MAIN_02_XMLJ = 1;
	public final static int UI_GROUP_DATA_01_MAIN_03_XMLJ = 2;
	public final static int UI_GROUP_DATA_01_MAIN_04_XMLJ = 3;
	public final static int UI_GROUP_DATA_01_MAIN_05_XMLJ = 4;
	public final static int UI_GROUP_DATA_01_MAIN_06_XMLJ = 5;
	public final static int UI_GROUP_DATA_01_MAIN_07_XMLJ = 6;
	public final static int UI_GROUP_DATA_01_MAIN_08_XMLJ = 7;
	public final static int UI_GROUP_DATA_01_MAIN_09_XMLJ = 8;
	public final static int UI_GROUP_DATA_01_MAIN_10_XMLJ = 9;
	public final static int UI_GROUP_DATA_01_MAIN_11_XMLJ = 10;
	public final static int UI_GROUP_DATA_01_MAIN_12_XMLJ = 11;
	public final static int UI_GROUP_DATA_01_MAIN_13_XMLJ = 12;
	public final static int UI_GROUP_DATA_01_MAIN_14_XMLJ = 13;
	public final static int UI_GROUP_DATA_01_MAIN_15_XMLJ = 14;
	public final static int UI_GROUP_DATA_01_MAIN_16_XMLJ = 15;
	public final static int UI_GROUP_DATA_01_MAIN_17_XMLJ = 16;
	public final static int UI_GROUP_DATA_01_MAIN_18_XMLJ = 17;
	public final static int UI_GROUP_DATA_01_MAIN_19_XMLJ = 18;
	public final static int UI_GROUP_DATA_01_MAIN_20_XMLJ = 19;
	public final static int UI_GROUP_DATA_01_MAIN_21_XMLJ = 20;
	public final static int UI_GROUP_DATA_01_MAIN_22_XMLJ = 21;
	public final static int UI_GROUP_DATA_01_MAIN_23_XMLJ = 22;
	/**
	 * The 241 to 244 entries take 24 to 27, one past MAIN_24 at 23, which is declared below them.
	 * Values follow the numeric suffix with 24 ahead of 241, even though the names sort 241 first.
	 */
	public final static int UI_GROUP_DATA_01_MAIN_241_XMLJ = 24;
	public final static int UI_GROUP_DATA_01_MAIN_242_XMLJ = 25;
	public final static int UI_GROUP_DATA_01_MAIN_243_XMLJ = 26;
	public final static int UI_GROUP_DATA_01_MAIN_244_XMLJ = 27;
	public final static int UI_GROUP_DATA_01_MAIN_24_XMLJ = 23;
	public final static int UI_GROUP_DATA_01_MAIN_26_XMLJ = 28;
	public final static int UI_GROUP_DATA_01_MAIN_27_XMLJ = 29;
	public final static int UI_GROUP_DATA_01_MAIN_28_XMLJ = 30;
	public final static int UI_GROUP_DATA_01_MAIN_29_XMLJ = 31;
	public final static int UI_GROUP_DATA_01_MAIN_301_XMLJ = 33;
	public final static int UI_GROUP_DATA_01_MAIN_302_XMLJ = 34;
	public final static int UI_GROUP_DATA_01_MAIN_303_XMLJ = 35;
	public final static int UI_GROUP_DATA_01_MAIN_304_XMLJ = 36;
	public final static int UI_GROUP_DATA_01_MAIN_305_XMLJ = 37;
	public final static int UI_GROUP_DATA_01_MAIN_306_XMLJ = 38;
	public final static int UI_GROUP_DATA_01_MAIN_307_XMLJ = 39;
	public final static int UI_GROUP_DATA_01_MAIN_308_XMLJ = 40;
	/**
	 * The LOOP entries sit in the same index run as the rest, at 41 and 42, and _NumFile counts
	 * them like any other entry.
	 */
	public final static int UI_GROUP_DATA_01_MAIN_309_LOOP_XMLJ = 41;
	/**
	 * MAIN_30 holds 32, the slot between MAIN_29 at 31 and MAIN_301 at 33; without it the 0 to 42
	 * run would have a gap.
	 */
	public final static int UI_GROUP_DATA_01_MAIN_30_XMLJ = 32;
	public final static int UI_GROUP_DATA_01_MAIN_310_LOOP_XMLJ = 42;
	/**
	 * Equals the number of non-negative constants above, one more than the largest index of 42. A
	 * loop from 0 to _NumFile - 1 visits each of them once and none of the negative values.
	 */
	public final static int _NumFile = 43;
	
	/**
	 * These run contiguously from -1 for MAIN_00 to -21 for MAIN_20, so they never share a value
	 * with the 0 to 42 indexes and are left out of _NumFile.
	 */
	public final static int UI_N73_GROUP_DATA_01_MAIN_00_XMLJ = -1;
	public final static int UI_N73_GROUP_DATA_01_MAIN_01_XMLJ = -2;
	public final static int UI_N73_GROUP_DATA_01_MAIN_02_XMLJ = -3;
	public final static int UI_N73_GROUP_DATA_01_MAIN_03_XMLJ = -4;
	public final static int UI_N73_GROUP_DATA_01_MAIN_04_XMLJ = -5;
	public final static int UI_N73_GROUP_DATA_01_MAIN_05_XMLJ = -6;
	public final static int UI_N73_GROUP_DATA_01_MAIN_06_XMLJ = -7;
	public final static int UI_N73_GROUP_DATA_01_MAIN_07_XMLJ = -8;
	public final static int UI_N73_GROUP_DATA_01_MAIN_08_XMLJ = -9;
	public final static int UI_N73_GROUP_DATA_01_MAIN_09_XMLJ = -10;
	public final static int UI_N73_GROUP_DATA_01_MAIN_10_XMLJ = -11;
	public final static int UI_N73_GROUP_DATA_01_MAIN_11_XMLJ = -12;
	public final static int UI_N73_GROUP_DATA_01_MAIN_12_XMLJ = -13;
	public final static int UI_N73_GROUP_DATA_01_MAIN_13_XMLJ = -14;
	public final static int UI_N73_GROUP_DATA_01_MAIN_14_XMLJ = -15;
	public final static int UI_N73_GROUP_DATA_01_MAIN_15_XMLJ = -16;
	public final static int UI_N73_GROUP_DATA_01_MAIN_16_XMLJ = -17;
	public final static int UI_N73_GROUP_DATA_01_MAIN_17_XMLJ = -18;
	public final static int UI_N73_GROUP_DATA_01_MAIN_18_XMLJ = -19;
	public final static int UI_N73_GROUP_DATA_01_MAIN_19_XMLJ = -20;
	public final static int UI_N73_GROUP_DATA_01_MAIN_20_XMLJ = -21;
}
