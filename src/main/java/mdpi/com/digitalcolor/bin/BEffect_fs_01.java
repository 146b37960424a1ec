/*
 * Assigns the consecutive int indexes 0 through 32 to 33 named sequence entries and records the
 * count in _NumFile. Values follow declaration order, not the number embedded in each name.
 */
package mdpi.com.digitalcolor.bin;

/**
 * The EFFECT_ entries take 0 to 27, and the MAP_ entries continue the same sequence at 28 to 32,
 * so both prefixes share one index space.
 */
public class BEffect_fs_01 {
	
	/*** fs Sequence ***/
	
	public static final int EFFECT_GROUP_SEQS_01_CATCH_XMLJ = 0;
	
	/**
	 * Inserting an entry means renumbering every later constant and raising _NumFile by one, so
	 * that the values stay contiguous and _NumFile still equals the count.
	 */
	public static final int EFFECT_GROUP_SEQS_02_CATCH_XMLJ = 1;
	
	/**
	 * Further down, name numbers skip and differ from values. SEQS_14 is 12, SEQS_41 is 19, and
	 * SEQS_13 sits among the MAP_ entries at 28.
	 */
	public static final int EFFECT_GROUP_SEQS_03_CATCH_XMLJ = 2;
	
	// 得分
	public static final int EFFECT_GROUP_SEQS_04_SCORE_XMLJ = 3;
	
	// 得分
	public static final int EFFECT_GROUP_SEQS_05_SCORE_XMLJ = 4;
	
	// 爆炸效果
	public static final int EFFECT_GROUP_SEQS_06_EXPLOSION_XMLJ = 5;
	
	// 爆炸效果
	public static final int EFFECT_GROUP_SEQS_07_EXPLOSION_XMLJ = 6;
	
	// 打碎
	public static final int EFFECT_GROUP_SEQS_08_BROKEN_XMLJ = 7;
	
	// 爆弹爆炸
	public static final int EFFECT_GROUP_SEQS_09_BOMB_XMLJ = 8;
	
	// 胜利特效
	public static final int EFFECT_GROUP_SEQS_10_WIN_XMLJ = 9;
	
	// 失败特效
	public static final int EFFECT_GROUP_SEQS_11_LOSE_XMLJ = 10;
	
	// 时间
	public static final int EFFECT_GROUP_SEQS_12_TIME_XMLJ = 11;
	
	// boss受伤
	public static final int EFFECT_GROUP_SEQS_14_BOSS_HURT_XMLJ = 12;
	
	// boss死亡
	public static final int EFFECT_GROUP_SEQS_15_BOSS_DIE_XMLJ = 13;
	
	// 提示
	public static final int EFFECT_GROUP_SEQS_16_TIP_XMLJ = 14;
	
	// 提示
	public static final int EFFECT_GROUP_SEQS_17_TIP_XMLJ = 15;
	
	// 燃烧
	public static final int EFFECT_GROUP_SEQS_18_BURN_XMLJ = 16;
	
	// 连击
	public static final int EFFECT_GROUP_SEQS_19_COMBO_XMLJ = 17;
	
	// 连击
	public static final int EFFECT_GROUP_SEQS_20_COMBO_XMLJ = 18;
	
	// 时间
	public static final int EFFECT_GROUP_SEQS_41_TIME_XMLJ = 19;
	
	// 卡包
	public static final int EFFECT_GROUP_SEQS_51_CARDBOX11_XMLJ = 20;
	
	// 卡包
	public static final int EFFECT_GROUP_SEQS_52_CARDBOX12_XMLJ = 21;
	
	// 卡包
	public static final int EFFECT_GROUP_SEQS_53_CARDBOX13_XMLJ = 22;
	
	// 卡包
	public static final int EFFECT_GROUP_SEQS_54_CARDBOX14_XMLJ = 23;
	
	// 卡包
	public static final int EFFECT_GROUP_SEQS_55_CARDBOX15_XMLJ = 24;
	
	// 卡包
	public static final int EFFECT_GROUP_SEQS_56_CARDBOX25_XMLJ = 25;
	
	// 卡包
	public static final int EFFECT_GROUP_SEQS_57_CARDBOX35_XMLJ = 26;
	
	// 卡包
	public static final int EFFECT_GROUP_SEQS_58_CARDBOX45_XMLJ = 27;
	
	// 冰冻
	public static final int MAP_GROUP_SEQS_13_FREEZE_XMLJ = 28;
	
	// 声纳
	public static final int MAP_GROUP_SEQS_21_SONAR_XMLJ = 29;
	
	// 熔岩
	public static final int MAP_GROUP_SEQS_22_LAVA_XMLJ = 30;
	
	// 冰
	public static final int MAP_GROUP_SEQS_23_ICE_XMLJ = 31;
	
	// 声纳机械
	public static final int MAP_GROUP_SEQS_25_SONAR_MACHINE_XMLJ = 32;
	
	/**
	 * 33 is one past the highest index, 32, so valid indexes satisfy 0 <= i < _NumFile.
	 */
	public static final int _NumFile = 33;
}
