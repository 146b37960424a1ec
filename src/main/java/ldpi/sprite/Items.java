/*
 * Constants for game items: ids 0 to 9, the normal and special groups, currency codes and prices.
 * Each PRICE row is {currency, price}, with currency 0 for CURRENCY_DIAMOND and 1 for
 * CURRENCY_GOLD. Rows built as new short[2] keep currency 0, so rows 3 and 5 to 8 are priced in
 * diamonds and the rest in gold.
 */
package ldpi.sprite;

public class Items {
    
    public final static short 激光瞄准镜_LENGTH = 300;

    public final static short 幸运草_ADDITION = 500;
    
    public final static short 鉴定书_ADDITION = 20;
    
    public final static byte ITEM_NONE = 0;
    public final static byte ITEM_鉴定书 = 1;
    public final static byte ITEM_力量药水 = 2;
    public final static byte ITEM_润滑剂 = 3;
    public final static byte ITEM_随机宝箱 = 4;
    public final static byte ITEM_幸运草 = 5;
    public final static byte ITEM_点金手 = 6;
    public final static byte ITEM_魔术棒 = 7;
    public final static byte ITEM_碎石锤 = 8;
    public final static byte ITEM_激光瞄准镜 = 9;
    
    public final static byte[] ITEM_NORMAL  = new byte[] { 
        ITEM_力量药水, ITEM_润滑剂, ITEM_幸运草, ITEM_鉴定书, ITEM_随机宝箱 };
    public final static byte[] ITEM_SPECIAL = new byte[] { 
        ITEM_魔术棒, ITEM_点金手, ITEM_碎石锤, ITEM_激光瞄准镜 };
    
    /**
     * Counts are taken from the array lengths, 5 and 4, so they follow any edit to the groups.
     */
    public final static byte TOTAL_NORMAL  = (byte)ITEM_NORMAL.length;
    public final static byte TOTAL_SPECIAL = (byte)ITEM_SPECIAL.length;
    
    public final static byte CURRENCY_DIAMOND = 0;
    public final static byte CURRENCY_GOLD    = 1;
    
    public final static short GOLD_PER_DIAMOND = 1000;
    
    /** PRICE[0] 表示货币类型、PRICE[1]表示价格 */
    public static final short[][] PRICE;
    static {
        PRICE = new short[9][];
        {
            // Explicit pairs set currency 1, gold, and the price; row 0 costs 3000 gold.
            PRICE[0]      = new short[]{ 1, 3000 };
            PRICE[1]      = new short[]{ 1, 1000 };
            PRICE[2]      = new short[]{ 1, 1000 };
            PRICE[3]      = new short[2];PRICE[3][1] = 2;
            PRICE[4]      = new short[]{ 1, 2000 };
            PRICE[5]      = new short[2];PRICE[5][1] = 10;
            PRICE[6]      = new short[2];PRICE[6][1] = 10;
            PRICE[7]      = new short[2];PRICE[7][1] = 10;
            PRICE[8]      = new short[2];PRICE[8][1] = 10;
        }
    }

}
