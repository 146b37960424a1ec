/*
 * Static tables for the shop's items: byte IDs 1 to 9 split into a normal list of five and a
 * special list of four, the list sizes, tuning amounts for three items, and PRICE, whose nine rows
 * each pair a currency code with an amount.
 */
package hdpi.sprite;

/**
 * 道具
 * 
 */
public class Items {

	// 道具
	public static final byte ITEM_NONE = 0;

	/**
	 * IDs 1 to 9 each appear in exactly one of ITEM_NORMAL and ITEM_SPECIAL; ITEM_NONE is in
	 * neither.
	 */
	public static final byte ITEM_鉴定书 = 1;
	public static final byte ITEM_力量药水 = 2;
	public static final byte ITEM_润滑剂 = 3;
	public static final byte ITEM_随机宝箱 = 4;
	/** 普通道具 */
	public static final byte[] ITEM_NORMAL = { Items.ITEM_力量药水, Items.ITEM_润滑剂, Items.ITEM_幸运草, Items.ITEM_鉴定书, Items.ITEM_随机宝箱 };

	// 道具
	public static final byte ITEM_幸运草 = 5;
	public static final byte ITEM_点金手 = 6;
	public static final byte ITEM_魔术棒 = 7;
	public static final byte ITEM_碎石锤 = 8;
	public static final byte ITEM_激光瞄准镜 = 9;
	/** 特殊道具 */
	public static final byte[] ITEM_SPECIAL = { Items.ITEM_魔术棒, Items.ITEM_点金手, Items.ITEM_碎石锤, Items.ITEM_激光瞄准镜 };

	/** 可购买的道具总数 */
	public static final byte TOTAL_NORMAL = (byte) Items.ITEM_NORMAL.length;
	/**
	 * The counts come from the array lengths (5 and 4), so editing a list updates them.
	 */
	public static final byte TOTAL_SPECIAL = (byte) Items.ITEM_SPECIAL.length;

	// =============================================

	public static final short GOLD_PER_DIAMOND = 1000;

	// 鉴定书等级提升数
	public static final short 鉴定书_ADDITION = 20;
	// 幸运草 增幅
	public static final short 幸运草_ADDITION = 500;
	// 激光瞄准镜 长度
	public static final short 激光瞄准镜_LENGTH = 300;

	// 道具价格 { 货币, 数量 }
	public static final short[][] PRICE = { { Items.CURRENCY_GOLD, 3000 }, { Items.CURRENCY_GOLD, 2000 }, { Items.CURRENCY_GOLD, 2000 }, { Items.CURRENCY_DIAMOND, 2 }, { Items.CURRENCY_GOLD, 2500 },
			{ Items.CURRENCY_DIAMOND, 10 }, { Items.CURRENCY_DIAMOND, 10 }, { Items.CURRENCY_DIAMOND, 10 }, { Items.CURRENCY_DIAMOND, 10 }, };

	/**
	 * ITEM_幸运草 and these currency codes are read before their declarations, which yields the right
	 * values only because they are compile-time constants; a run-time initializer would leave 0 in
	 * the arrays.
	 */
	public static final byte CURRENCY_DIAMOND = 0;
	public static final byte CURRENCY_GOLD = 1;

}
