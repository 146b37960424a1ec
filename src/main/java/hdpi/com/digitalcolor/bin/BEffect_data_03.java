/*
 * Names the entries of one effect data group as int constants for other code to reference, but
 * every one of the 73 constants in this table is -1 and the file count is 0. In the other tables
 * of this package the constants run from 0 up to _NumFile minus one, so none of these names falls
 * in that range here. Because all of them share one value, comparing any two of them gives equal,
 * and no switch could use two of them as case labels.
 */
package hdpi.com.digitalcolor.bin;

public class BEffect_data_03 {
	/**
	 * Zero, so a loop bounded by this count runs no times and an array sized from it is empty;
	 * with 0 there is no index, not even 0, inside 0 to _NumFile minus one.
	 */
	public static final int _NumFile = 0;

	/**
	 * The AGETGOLD run starts at suffix 12, not 00, and has ten names through 21; the BGETGOLD run
	 * below uses the same ten suffixes.
	 */
	public static final int EFFECT_N73_GROUP_DATA_03_AGETGOLD_12_XMLJ		= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_AGETGOLD_13_XMLJ		= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_AGETGOLD_14_XMLJ		= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_AGETGOLD_15_XMLJ		= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_AGETGOLD_16_XMLJ		= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_AGETGOLD_17_XMLJ		= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_AGETGOLD_18_XMLJ		= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_AGETGOLD_19_XMLJ		= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_AGETGOLD_20_XMLJ		= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_AGETGOLD_21_XMLJ		= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_BGETGOLD_12_XMLJ		= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_BGETGOLD_13_XMLJ		= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_BGETGOLD_14_XMLJ		= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_BGETGOLD_15_XMLJ		= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_BGETGOLD_16_XMLJ		= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_BGETGOLD_17_XMLJ		= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_BGETGOLD_18_XMLJ		= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_BGETGOLD_19_XMLJ		= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_BGETGOLD_20_XMLJ		= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_BGETGOLD_21_XMLJ		= -1;
	/**
	 * Names stay in ascending text order, which is the order in which the other tables of this
	 * package assign the indices 0, 1, 2 and so on.
	 */
	public static final int EFFECT_N73_GROUP_DATA_03_BOMB_00_XMLJ			= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_BOMB_01_XMLJ			= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_BOMB_02_XMLJ			= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_BOMB_03_XMLJ			= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_BOMB_04_XMLJ			= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_BROKEN_00_XMLJ			= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_BROKEN_01_XMLJ			= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_BROKEN_02_XMLJ			= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_CATCHFIRE_00_XMLJ		= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_CATCHFIRE_01_XMLJ		= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_CATCHFIRE_02_XMLJ		= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_GAMEOVER_00_XMLJ		= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_GAMEOVER_01_XMLJ		= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_GAMEOVER_02_XMLJ		= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_GAMEOVER_03_XMLJ		= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_GAMEOVER_04_XMLJ		= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_GAMEOVER_05_XMLJ		= -1;
	/**
	 * The GAMEOVER run ends with two names carrying a _LOOP suffix; they hold the same -1 as the
	 * rest, so the suffix appears only in the name and never in the value.
	 */
	public static final int EFFECT_N73_GROUP_DATA_03_GAMEOVER_06_LOOP_XMLJ	= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_GAMEOVER_07_LOOP_XMLJ	= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_LIANJIFAIL_00_XMLJ		= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_LIANJIFAIL_01_XMLJ		= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_LIANJIFAIL_02_XMLJ		= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_LIANJIFAIL_03_XMLJ		= -1;
	/**
	 * STAGECLEAR1 begins at 01 rather than 00 and runs to 13, with 09 through 13 carrying the
	 * _LOOP suffix, again without any change of value.
	 */
	public static final int EFFECT_N73_GROUP_DATA_03_STAGECLEAR1_01_XMLJ	= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_STAGECLEAR1_02_XMLJ	= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_STAGECLEAR1_03_XMLJ	= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_STAGECLEAR1_04_XMLJ	= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_STAGECLEAR1_05_XMLJ	= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_STAGECLEAR1_06_XMLJ	= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_STAGECLEAR1_07_XMLJ	= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_STAGECLEAR1_08_XMLJ	= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_STAGECLEAR1_09_LOOP_XMLJ	= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_STAGECLEAR1_10_LOOP_XMLJ	= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_STAGECLEAR1_11_LOOP_XMLJ	= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_STAGECLEAR1_12_LOOP_XMLJ	= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_STAGECLEAR1_13_LOOP_XMLJ	= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_ZHITS_00_XMLJ			= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_ZHITS_01_XMLJ			= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_ZHITS_02_XMLJ			= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_ZHITS_03_XMLJ			= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_ZHITS_04_XMLJ			= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_ZHITS_05_XMLJ			= -1;
	/**
	 * ZZZSANDGLASS is the longest run, with eleven names from 00 to 10; the extra leading letters
	 * of this run and of ZHITS put both last in sorted order.
	 */
	public static final int EFFECT_N73_GROUP_DATA_03_ZZZSANDGLASS_00_XMLJ	= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_ZZZSANDGLASS_01_XMLJ	= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_ZZZSANDGLASS_02_XMLJ	= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_ZZZSANDGLASS_03_XMLJ	= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_ZZZSANDGLASS_04_XMLJ	= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_ZZZSANDGLASS_05_XMLJ	= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_ZZZSANDGLASS_06_XMLJ	= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_ZZZSANDGLASS_07_XMLJ	= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_ZZZSANDGLASS_08_XMLJ	= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_ZZZSANDGLASS_09_XMLJ	= -1;
	public static final int EFFECT_N73_GROUP_DATA_03_ZZZSANDGLASS_10_XMLJ	= -1;
}
