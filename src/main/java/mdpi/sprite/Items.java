/*
 * Constant tables for shop items: currency codes, item ids, tuning amounts tied to some items, two
 * groupings of ids, and a price table indexed by item id. Nothing here runs; other code reads
 * these values to price, group and apply items.
 */
package mdpi.sprite;

public class Items {
	//货币类型
	public static final byte CURRENCY_DIAMOND = 0;
	public static final byte CURRENCY_GOLD = 1;
	//钻石兑换金币比率
	public static final short GOLD_PER_DIAMOND = 1000;
	
	//无
	public static final byte ITEM_NONE = 0;
	
	//鉴定书
	public static final byte ITEM_鉴定书 = 1;
	//鉴定书添加幸运星数量
	public static final short 鉴定书_ADDITION = 20;
	
	//力量药水
	public static final byte ITEM_力量药水 = 2;
	
	//润滑剂
	public static final byte ITEM_润滑剂 = 3;

	//随机宝箱
	public static final byte ITEM_随机宝箱 = 4;
	
	//幸运草
	public static final byte ITEM_幸运草 = 5;
	//幸运草提升宝物价格的百分比
	public static final short 幸运草_ADDITION = 500;
	
	//高级道具
	//点金手
	public static final byte ITEM_点金手 = 6;
	//魔术棒
	public static final byte ITEM_魔术棒 = 7;
	//碎石锤
	public static final byte ITEM_碎石锤 = 8;
	//激光瞄准镜
	public static final byte ITEM_激光瞄准镜 = 9;
	//激光瞄准镜激光长度
	public static final short 激光瞄准镜_LENGTH = 300;

	//普通物品
	public static final byte[] ITEM_NORMAL = new byte[]{ITEM_力量药水,ITEM_润滑剂,ITEM_幸运草,ITEM_鉴定书,ITEM_随机宝箱};
	//特殊物品
	public static final byte[] ITEM_SPECIAL = new byte[]{ITEM_魔术棒,ITEM_点金手,ITEM_碎石锤,ITEM_激光瞄准镜};
	
	/**
	 * These counts come from the array lengths: 5 normal ids and 4 special ids. Adding an id to
	 * either array changes the matching count.
	 */
	public static final byte TOTAL_NORMAL = (byte) ITEM_NORMAL.length;
	public static final byte TOTAL_SPECIAL = (byte) ITEM_SPECIAL.length;
	//物品价格
	public static final short[][] PRICE = new short[][]{
		new short[]{CURRENCY_GOLD,3000},//无，此处无用
		new short[]{CURRENCY_GOLD,2000},//鉴定书
		new short[]{CURRENCY_GOLD,2000},//力量药水
		new short[]{CURRENCY_DIAMOND,2},//润滑剂
		new short[]{CURRENCY_GOLD,2500},//随机宝箱
		new short[]{CURRENCY_DIAMOND,10},//幸运草
		new short[]{CURRENCY_DIAMOND,10},//点金手
		new short[]{CURRENCY_DIAMOND,10},//魔术棒
		new short[]{CURRENCY_DIAMOND,10}//碎石锤
	};
}
