/*
 * Defines int constants that give each name in a picture set a fixed value. The N73 names take
 * consecutive values 0 through 27 in declaration order. The N97 names take consecutive negative
 * values -1 through -26, so no two constants share a value. _NumFile counts only the non-negative
 * block. Every member is a static final int set from a literal, so Java copies each value into the
 * code that uses it, and callers must be rebuilt when a value changes.
 */
package ldpi.com.digitalcolor.bin;

public class BTreasure_pic_01  {
	/**
	 * Values follow declaration order with no gaps, so inserting a name mid-list shifts everything
	 * after it. For example, adding one before GOLD_L_1 would move GOLD_L_1 from 6 to 7 and
	 * require _NumFile to become 29.
	 */
	public static final int    TREASURE_N73_PIC_CATCHTHING_99_1_PNG		= 0;
	public static final int    TREASURE_N73_PIC_CATCHTHING_99_2_PNG		= 1;
	public static final int    TREASURE_N73_PIC_CATCHTHING_BIGSTARPLUS_PNG		= 2;
	public static final int    TREASURE_N73_PIC_CATCHTHING_BIGSTARX_PNG		= 3;
	public static final int    TREASURE_N73_PIC_CATCHTHING_BOMB_L_MAIN_PNG		= 4;
	public static final int    TREASURE_N73_PIC_CATCHTHING_BOMBBOX_MAIN_PNG		= 5;
	public static final int    TREASURE_N73_PIC_CATCHTHING_GOLD_L_1_PNG		= 6;
	public static final int    TREASURE_N73_PIC_CATCHTHING_GOLD_L_2_PNG		= 7;
	public static final int    TREASURE_N73_PIC_CATCHTHING_GOLD_L_3_PNG		= 8;
	public static final int    TREASURE_N73_PIC_CATCHTHING_GOLD_L_4_PNG		= 9;
	public static final int    TREASURE_N73_PIC_CATCHTHING_GOLD_L_MAIN_PNG		= 10;
	public static final int    TREASURE_N73_PIC_CATCHTHING_GOLD_M_1_PNG		= 11;
	public static final int    TREASURE_N73_PIC_CATCHTHING_GOLD_M_2_PNG		= 12;
	public static final int    TREASURE_N73_PIC_CATCHTHING_GOLD_M_3_PNG		= 13;
	public static final int    TREASURE_N73_PIC_CATCHTHING_GOLD_M_MAIN_PNG		= 14;
	public static final int    TREASURE_N73_PIC_CATCHTHING_GOLD_S_1_PNG		= 15;
	public static final int    TREASURE_N73_PIC_CATCHTHING_GOLD_S_2_PNG		= 16;
	public static final int    TREASURE_N73_PIC_CATCHTHING_GOLD_S_MAIN_PNG		= 17;
	public static final int    TREASURE_N73_PIC_CATCHTHING_SSTAR01_PNG		= 18;
	public static final int    TREASURE_N73_PIC_CATCHTHING_SSTAR02_PNG		= 19;
	public static final int    TREASURE_N73_PIC_CATCHTHING_STONE_L_MAIN_PNG		= 20;
	public static final int    TREASURE_N73_PIC_CATCHTHING_STONE_M_MAIN_PNG		= 21;
	public static final int    TREASURE_N73_PIC_CATCHTHING_STONE_S_MAIN_PNG		= 22;
	public static final int    TREASURE_N73_PIC_CATCHTHING_TREACASE_1_PNG		= 23;
	public static final int    TREASURE_N73_PIC_CATCHTHING_TREACASE_2_PNG		= 24;
	public static final int    TREASURE_N73_PIC_CATCHTHING_TREACASE_3_PNG		= 25;
	public static final int    TREASURE_N73_PIC_CATCHTHING_TREACASE_4_PNG		= 26;
	public static final int    TREASURE_N73_PIC_CATCHTHING_TREACASE_MAIN_PNG		= 27;
	/**
	 * Counting down from -1 keeps this block outside 0 through 27. Passed to
	 * BinDataFullCache.loadBinaryData, a value such as -1 fails the index >= 0 test and gives -1
	 * back. These names do not pair one-to-one with the N73 names above.
	 */
	public static final int    TREASURE_N97_PIC_CATCHTHING_ANDROID_05_PNG		= -1;
	public static final int    TREASURE_N97_PIC_CATCHTHING_ANDROID_05_1_PNG		= -2;
	public static final int    TREASURE_N97_PIC_CATCHTHING_ANDROID_05_2_PNG		= -3;
	public static final int    TREASURE_N97_PIC_CATCHTHING_ANDROID_05_3_PNG		= -4;
	public static final int    TREASURE_N97_PIC_CATCHTHING_ANDROID_05_4_PNG		= -5;
	public static final int    TREASURE_N97_PIC_CATCHTHING_ANDROID_06_PNG		= -6;
	public static final int    TREASURE_N97_PIC_CATCHTHING_ANDROID_06_1_PNG		= -7;
	public static final int    TREASURE_N97_PIC_CATCHTHING_ANDROID_06_2_PNG		= -8;
	public static final int    TREASURE_N97_PIC_CATCHTHING_ANDROID_06_3_PNG		= -9;
	public static final int    TREASURE_N97_PIC_CATCHTHING_ANDROID_07_PNG		= -10;
	public static final int    TREASURE_N97_PIC_CATCHTHING_ANDROID_07_1_PNG		= -11;
	public static final int    TREASURE_N97_PIC_CATCHTHING_ANDROID_07_2_PNG		= -12;
	public static final int    TREASURE_N97_PIC_CATCHTHING_ANDROID_15_PNG		= -13;
	public static final int    TREASURE_N97_PIC_CATCHTHING_ANDROID_15_1_PNG		= -14;
	public static final int    TREASURE_N97_PIC_CATCHTHING_ANDROID_15_2_PNG		= -15;
	public static final int    TREASURE_N97_PIC_CATCHTHING_ANDROID_15_3_PNG		= -16;
	public static final int    TREASURE_N97_PIC_CATCHTHING_ANDROID_15_4_PNG		= -17;
	public static final int    TREASURE_N97_PIC_CATCHTHING_ANDROID_19_PNG		= -18;
	public static final int    TREASURE_N97_PIC_CATCHTHING_ANDROID_20_PNG		= -19;
	public static final int    TREASURE_N97_PIC_CATCHTHING_ANDROID_21_PNG		= -20;
	public static final int    TREASURE_N97_PIC_CATCHTHING_ANDROID_22_PNG		= -21;
	public static final int    TREASURE_N97_PIC_CATCHTHING_ANDROID_23_PNG		= -22;
	public static final int    TREASURE_N97_PIC_CATCHTHING_ANDROID_24_1_PNG		= -23;
	public static final int    TREASURE_N97_PIC_CATCHTHING_ANDROID_24_2_PNG		= -24;
	public static final int    TREASURE_N97_PIC_CATCHTHING_ANDROID_99_1_PNG		= -25;
	public static final int    TREASURE_N97_PIC_CATCHTHING_ANDROID_99_2_PNG		= -26;

	/**
	 * Equals 28, the number of constants valued 0 through 27 and one more than the highest of
	 * them; the 26 negative constants are left out of it.
	 */
	public static final int    _NumFile	= 28;
}
