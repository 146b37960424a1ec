/*
 * Holds a table of int constants in which every entry, 73 in all, is set to -1, followed by
 * _NumFile set to 0. The class has no methods or state, and callers only read these compile-time
 * constants. The Java compiler copies such constants into the code that uses them, so a changed
 * value here takes effect only once those callers are recompiled. Because all entries share one
 * value, they cannot be told apart by comparing values, and no two of them can be case labels in
 * the same switch.
 */
package mdpi.com.digitalcolor.bin;

public class BEffect_data_03 {
	/**
	 * The AGETGOLD names are numbered 12 to 21, not from 00. The number in a name has no bearing
	 * on the value, which is -1 for each of these ten entries.
	 */
	public static final int EFFECT_N73_GROUP_DATA_03_AGETGOLD_12_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_AGETGOLD_13_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_AGETGOLD_14_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_AGETGOLD_15_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_AGETGOLD_16_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_AGETGOLD_17_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_AGETGOLD_18_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_AGETGOLD_19_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_AGETGOLD_20_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_AGETGOLD_21_XMLJ = -1;
	
	/**
	 * BGETGOLD uses the same 12 to 21 naming as the block above, again with -1 for all ten
	 * entries.
	 */
	public static final int EFFECT_N73_GROUP_DATA_03_BGETGOLD_12_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_BGETGOLD_13_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_BGETGOLD_14_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_BGETGOLD_15_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_BGETGOLD_16_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_BGETGOLD_17_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_BGETGOLD_18_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_BGETGOLD_19_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_BGETGOLD_20_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_BGETGOLD_21_XMLJ = -1;
	
	/**
	 * BOMB has five entries named 00 to 04, all -1.
	 */
	public static final int EFFECT_N73_GROUP_DATA_03_BOMB_00_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_BOMB_01_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_BOMB_02_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_BOMB_03_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_BOMB_04_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_BROKEN_00_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_BROKEN_01_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_BROKEN_02_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_CATCHFIRE_00_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_CATCHFIRE_01_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_CATCHFIRE_02_XMLJ = -1;
	
	/**
	 * GAMEOVER has eight entries named 00 to 07. The last two carry LOOP in their names, but their
	 * value is the same -1, so nothing in the value marks them.
	 */
	public static final int EFFECT_N73_GROUP_DATA_03_GAMEOVER_00_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_GAMEOVER_01_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_GAMEOVER_02_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_GAMEOVER_03_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_GAMEOVER_04_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_GAMEOVER_05_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_GAMEOVER_06_LOOP_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_GAMEOVER_07_LOOP_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_LIANJIFAIL_00_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_LIANJIFAIL_01_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_LIANJIFAIL_02_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_LIANJIFAIL_03_XMLJ = -1;
	
	/**
	 * STAGECLEAR1 numbering starts at 01 rather than 00 and runs to 13. Entries 09 to 13 carry
	 * LOOP in their names, and all thirteen hold -1.
	 */
	public static final int EFFECT_N73_GROUP_DATA_03_STAGECLEAR1_01_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_STAGECLEAR1_02_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_STAGECLEAR1_03_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_STAGECLEAR1_04_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_STAGECLEAR1_05_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_STAGECLEAR1_06_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_STAGECLEAR1_07_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_STAGECLEAR1_08_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_STAGECLEAR1_09_LOOP_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_STAGECLEAR1_10_LOOP_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_STAGECLEAR1_11_LOOP_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_STAGECLEAR1_12_LOOP_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_STAGECLEAR1_13_LOOP_XMLJ = -1;
	
	/**
	 * ZHITS has six entries named 00 to 05, each -1.
	 */
	public static final int EFFECT_N73_GROUP_DATA_03_ZHITS_00_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_ZHITS_01_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_ZHITS_02_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_ZHITS_03_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_ZHITS_04_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_ZHITS_05_XMLJ = -1;
	
	/**
	 * ZZZSANDGLASS has eleven entries named 00 to 10, each -1.
	 */
	public static final int EFFECT_N73_GROUP_DATA_03_ZZZSANDGLASS_00_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_ZZZSANDGLASS_01_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_ZZZSANDGLASS_02_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_ZZZSANDGLASS_03_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_ZZZSANDGLASS_04_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_ZZZSANDGLASS_05_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_ZZZSANDGLASS_06_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_ZZZSANDGLASS_07_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_ZZZSANDGLASS_08_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_ZZZSANDGLASS_09_XMLJ = -1;
	
	public static final int EFFECT_N73_GROUP_DATA_03_ZZZSANDGLASS_10_XMLJ = -1;
	
	/**
	 * In the sibling classes, _NumFile is one past the highest non-negative constant. This class
	 * has no non-negative entry, so 0 fits that pattern, and a loop from 0 up to _NumFile runs
	 * zero times.
	 */
	public static final int _NumFile = 0;
}
