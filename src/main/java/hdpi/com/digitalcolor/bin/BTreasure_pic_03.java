/*
 * Names 49 picture entries twice over: an N73 set valued -1 to -49 and an N97 set valued 0 to 48,
 * with identical name suffixes in the same order. Each N73 constant equals minus one minus its N97
 * twin, so N97_03_10_3 is 19 and N73_03_10_3 is -20. _NumFile counts only the 49 non-negative
 * indexes.
 */
package hdpi.com.digitalcolor.bin;

public class BTreasure_pic_03
{
	/**
	 * The 03_01 group has a base entry plus four numbered variants, taking -1 to -5 here and 0 to
	 * 4 in the N97 set.
	 */
	public static final int TREASURE_N73_PIC_03_01_PNG = -1; 
	public static final int TREASURE_N73_PIC_03_01_1_PNG = -2; 
	public static final int TREASURE_N73_PIC_03_01_2_PNG = -3; 
	public static final int TREASURE_N73_PIC_03_01_3_PNG = -4; 
	public static final int TREASURE_N73_PIC_03_01_4_PNG = -5; 
	/**
	 * Every later group has exactly four numbered entries _1 to _4, so each group's first N73
	 * value is four below the previous one: 07_1 is -6, 08_1 is -10, 09_1 is -14.
	 */
	public static final int TREASURE_N73_PIC_03_07_1_PNG = -6;
	public static final int TREASURE_N73_PIC_03_07_2_PNG = -7;
	public static final int TREASURE_N73_PIC_03_07_3_PNG = -8;
	public static final int TREASURE_N73_PIC_03_07_4_PNG = -9;
	public static final int TREASURE_N73_PIC_03_08_1_PNG = -10;
	public static final int TREASURE_N73_PIC_03_08_2_PNG = -11;
	public static final int TREASURE_N73_PIC_03_08_3_PNG = -12;
	public static final int TREASURE_N73_PIC_03_08_4_PNG = -13;
	public static final int TREASURE_N73_PIC_03_09_1_PNG = -14;
	public static final int TREASURE_N73_PIC_03_09_2_PNG = -15;
	public static final int TREASURE_N73_PIC_03_09_3_PNG = -16;
	public static final int TREASURE_N73_PIC_03_09_4_PNG = -17;
	public static final int TREASURE_N73_PIC_03_10_1_PNG = -18;
	public static final int TREASURE_N73_PIC_03_10_2_PNG = -19;
	public static final int TREASURE_N73_PIC_03_10_3_PNG = -20;
	public static final int TREASURE_N73_PIC_03_10_4_PNG = -21;
	public static final int TREASURE_N73_PIC_03_11_1_PNG = -22;
	public static final int TREASURE_N73_PIC_03_11_2_PNG = -23;
	public static final int TREASURE_N73_PIC_03_11_3_PNG = -24;
	public static final int TREASURE_N73_PIC_03_11_4_PNG = -25;
	public static final int TREASURE_N73_PIC_03_12_1_PNG = -26;
	public static final int TREASURE_N73_PIC_03_12_2_PNG = -27;
	public static final int TREASURE_N73_PIC_03_12_3_PNG = -28;
	public static final int TREASURE_N73_PIC_03_12_4_PNG = -29;
	public static final int TREASURE_N73_PIC_03_13_1_PNG = -30;
	public static final int TREASURE_N73_PIC_03_13_2_PNG = -31;
	public static final int TREASURE_N73_PIC_03_13_3_PNG = -32;
	public static final int TREASURE_N73_PIC_03_13_4_PNG = -33;
	/**
	 * The group numbers in the names jump from 13 to 16, but the values stay consecutive: 13_4 is
	 * -33 and 16_1 is -34.
	 */
	public static final int TREASURE_N73_PIC_03_16_1_PNG = -34;
	public static final int TREASURE_N73_PIC_03_16_2_PNG = -35;
	public static final int TREASURE_N73_PIC_03_16_3_PNG = -36;
	public static final int TREASURE_N73_PIC_03_16_4_PNG = -37;
	public static final int TREASURE_N73_PIC_03_17_1_PNG = -38;
	public static final int TREASURE_N73_PIC_03_17_2_PNG = -39;
	public static final int TREASURE_N73_PIC_03_17_3_PNG = -40;
	public static final int TREASURE_N73_PIC_03_17_4_PNG = -41;
	public static final int TREASURE_N73_PIC_03_18_1_PNG = -42;
	public static final int TREASURE_N73_PIC_03_18_2_PNG = -43;
	public static final int TREASURE_N73_PIC_03_18_3_PNG = -44;
	public static final int TREASURE_N73_PIC_03_18_4_PNG = -45;
	public static final int TREASURE_N73_PIC_03_19_1_PNG = -46;
	public static final int TREASURE_N73_PIC_03_19_2_PNG = -47;
	public static final int TREASURE_N73_PIC_03_19_3_PNG = -48;
	/**
	 * 19_4 at -49 is the last N73 value, and its magnitude equals _NumFile, the size of each set.
	 */
	public static final int TREASURE_N73_PIC_03_19_4_PNG = -49;
	
	/**
	 * N97 indexes start at 0 and step by one with no gaps, so the base 03_01 is 0 and its variants
	 * are 1 to 4.
	 */
	public static final int TREASURE_N97_PIC_03_01_PNG = 0; 
	public static final int TREASURE_N97_PIC_03_01_1_PNG = 1; 
	public static final int TREASURE_N97_PIC_03_01_2_PNG = 2; 
	public static final int TREASURE_N97_PIC_03_01_3_PNG = 3; 
	public static final int TREASURE_N97_PIC_03_01_4_PNG = 4; 
	/**
	 * With four entries per group, the first entry of the k-th four-entry group, counting 07 as k
	 * = 0, sits at 5 + 4k; for example 09_1 is 5 + 4*2 = 13 and 16_1, with k = 7, is 5 + 4*7 = 33.
	 */
	public static final int TREASURE_N97_PIC_03_07_1_PNG = 5;
	public static final int TREASURE_N97_PIC_03_07_2_PNG = 6;
	public static final int TREASURE_N97_PIC_03_07_3_PNG = 7;
	public static final int TREASURE_N97_PIC_03_07_4_PNG = 8;
	public static final int TREASURE_N97_PIC_03_08_1_PNG = 9;
	public static final int TREASURE_N97_PIC_03_08_2_PNG = 10;
	public static final int TREASURE_N97_PIC_03_08_3_PNG = 11;
	public static final int TREASURE_N97_PIC_03_08_4_PNG = 12;
	public static final int TREASURE_N97_PIC_03_09_1_PNG = 13;
	public static final int TREASURE_N97_PIC_03_09_2_PNG = 14;
	public static final int TREASURE_N97_PIC_03_09_3_PNG = 15;
	public static final int TREASURE_N97_PIC_03_09_4_PNG = 16;
	public static final int TREASURE_N97_PIC_03_10_1_PNG = 17;
	public static final int TREASURE_N97_PIC_03_10_2_PNG = 18;
	public static final int TREASURE_N97_PIC_03_10_3_PNG = 19;
	public static final int TREASURE_N97_PIC_03_10_4_PNG = 20;
	public static final int TREASURE_N97_PIC_03_11_1_PNG = 21;
	public static final int TREASURE_N97_PIC_03_11_2_PNG = 22;
	public static final int TREASURE_N97_PIC_03_11_3_PNG = 23;
	public static final int TREASURE_N97_PIC_03_11_4_PNG = 24;
	public static final int TREASURE_N97_PIC_03_12_1_PNG = 25;
	public static final int TREASURE_N97_PIC_03_12_2_PNG = 26;
	public static final int TREASURE_N97_PIC_03_12_3_PNG = 27;
	public static final int TREASURE_N97_PIC_03_12_4_PNG = 28;
	public static final int TREASURE_N97_PIC_03_13_1_PNG = 29;
	public static final int TREASURE_N97_PIC_03_13_2_PNG = 30;
	public static final int TREASURE_N97_PIC_03_13_3_PNG = 31;
	public static final int TREASURE_N97_PIC_03_13_4_PNG = 32;
	public static final int TREASURE_N97_PIC_03_16_1_PNG = 33;
	public static final int TREASURE_N97_PIC_03_16_2_PNG = 34;
	public static final int TREASURE_N97_PIC_03_16_3_PNG = 35;
	public static final int TREASURE_N97_PIC_03_16_4_PNG = 36;
	public static final int TREASURE_N97_PIC_03_17_1_PNG = 37;
	public static final int TREASURE_N97_PIC_03_17_2_PNG = 38;
	public static final int TREASURE_N97_PIC_03_17_3_PNG = 39;
	public static final int TREASURE_N97_PIC_03_17_4_PNG = 40;
	public static final int TREASURE_N97_PIC_03_18_1_PNG = 41;
	public static final int TREASURE_N97_PIC_03_18_2_PNG = 42;
	public static final int TREASURE_N97_PIC_03_18_3_PNG = 43;
	public static final int TREASURE_N97_PIC_03_18_4_PNG = 44;
	public static final int TREASURE_N97_PIC_03_19_1_PNG = 45;
	public static final int TREASURE_N97_PIC_03_19_2_PNG = 46;
	public static final int TREASURE_N97_PIC_03_19_3_PNG = 47;
	/**
	 * 19_4 takes 48, the highest index, which is why _NumFile is 49.
	 */
	public static final int TREASURE_N97_PIC_03_19_4_PNG = 48;
	
	/**
	 * A new entry takes the next N97 index, its N73 twin takes minus one minus that index, and
	 * _NumFile rises by one so the pairing rule still holds for both sets.
	 */
	public static final int _NumFile = 49;
}
