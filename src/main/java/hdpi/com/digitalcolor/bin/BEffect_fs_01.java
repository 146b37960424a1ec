/*
 * Maps 33 sequence-group names to the indices 0 through 32 so that other code can refer to each
 * group by a constant. The indices follow the ascending text order of the names, so every EFFECT_
 * name comes before every MAP_ name, and the number inside a name is not its index.
 */
package hdpi.com.digitalcolor.bin;

public class BEffect_fs_01 {
	/**
	 * Equals the count of constants, one past the highest index of 32; adding or removing a name
	 * shifts every later index and changes this count.
	 */
	public static final int _NumFile = 33;

	public static final int EFFECT_GROUP_SEQS_01_CATCH_XMLJ		// 0
				= 0;
	public static final int EFFECT_GROUP_SEQS_02_CATCH_XMLJ		// 1
				= 1;
	public static final int EFFECT_GROUP_SEQS_03_CATCH_XMLJ		// 2
				= 2;
	public static final int EFFECT_GROUP_SEQS_04_SCORE_XMLJ		// 3
				= 3;
	public static final int EFFECT_GROUP_SEQS_05_SCORE_XMLJ		// 4
				= 4;
	public static final int EFFECT_GROUP_SEQS_06_EXPLOSION_XMLJ	// 5
				= 5;
	public static final int EFFECT_GROUP_SEQS_07_EXPLOSION_XMLJ	// 6
				= 6;
	public static final int EFFECT_GROUP_SEQS_08_BROKEN_XMLJ	// 7
				= 7;
	public static final int EFFECT_GROUP_SEQS_09_BOMB_XMLJ		// 8
				= 8;
	public static final int EFFECT_GROUP_SEQS_10_WIN_XMLJ		// 9
				= 9;
	public static final int EFFECT_GROUP_SEQS_11_LOSE_XMLJ		// 10
				= 10;
	public static final int EFFECT_GROUP_SEQS_12_TIME_XMLJ		// 11
				= 11;
	public static final int EFFECT_GROUP_SEQS_14_BOSS_HURT_XMLJ	// 12
				= 12;
	public static final int EFFECT_GROUP_SEQS_15_BOSS_DIE_XMLJ	// 13
				= 13;
	public static final int EFFECT_GROUP_SEQS_16_TIP_XMLJ		// 14
				= 14;
	public static final int EFFECT_GROUP_SEQS_17_TIP_XMLJ		// 15
				= 15;
	public static final int EFFECT_GROUP_SEQS_18_BURN_XMLJ		// 16
				= 16;
	public static final int EFFECT_GROUP_SEQS_19_COMBO_XMLJ		// 17
				= 17;
	public static final int EFFECT_GROUP_SEQS_20_COMBO_XMLJ		// 18
				= 18;
	/**
	 * SEQS_41 follows SEQS_20 in sorted order, so it gets index 19 even though its name number is
	 * 41.
	 */
	public static final int EFFECT_GROUP_SEQS_41_TIME_XMLJ		// 19
				= 19;
	public static final int EFFECT_GROUP_SEQS_51_CARDBOX11_XMLJ	// 20
				= 20;
	public static final int EFFECT_GROUP_SEQS_52_CARDBOX12_XMLJ	// 21
				= 21;
	public static final int EFFECT_GROUP_SEQS_53_CARDBOX13_XMLJ	// 22
				= 22;
	public static final int EFFECT_GROUP_SEQS_54_CARDBOX14_XMLJ	// 23
				= 23;
	public static final int EFFECT_GROUP_SEQS_55_CARDBOX15_XMLJ	// 24
				= 24;
	public static final int EFFECT_GROUP_SEQS_56_CARDBOX25_XMLJ	// 25
				= 25;
	public static final int EFFECT_GROUP_SEQS_57_CARDBOX35_XMLJ	// 26
				= 26;
	public static final int EFFECT_GROUP_SEQS_58_CARDBOX45_XMLJ	// 27
				= 27;
	/**
	 * SEQS_13 does not appear among the EFFECT_ names and is listed here under MAP_, which sorts
	 * after EFFECT_, so it takes index 28 instead of 12 next to SEQS_12.
	 */
	public static final int MAP_GROUP_SEQS_13_FREEZE_XMLJ		// 28
				= 28;
	public static final int MAP_GROUP_SEQS_21_SONAR_XMLJ		// 29
				= 29;
	public static final int MAP_GROUP_SEQS_22_LAVA_XMLJ			// 30
				= 30;
	public static final int MAP_GROUP_SEQS_23_ICE_XMLJ			// 31
				= 31;
	public static final int MAP_GROUP_SEQS_25_SONAR_MACHINE_XMLJ// 32
				= 32;
}
