/*
 * Static tables for the paid items, read in parallel. Entry i of FeeSending, FeeResultOK,
 * FeeResultNo, SmsDest, SmsCode, FeePrice, FeeSmsNeedNum, FeeType, FeeTip, SmsType and SmsIndex
 * all describe the same item, and FeeNum gives the item count of five. Other fields hold
 * promotional text rows, matching titles and channel identifiers. Every field is public, static
 * and mutable, so all code that reads it shares one copy.
 */
package mdpi.st.channel;

public class FeeConfig 
{
    // 游戏推荐表
    public static String[][] GameInfo = new String[][] {
        { "最新高智能版本", "中国象棋强势", "登陆Android平台！" },
        { "史上最火爆的", "“水果忍者”", "高清HD!" },
        { "真实明星", "斗地主，", "非诚勿扰！" } };
    /**
     * Each per-item array has exactly FeeNum entries. Adding an item means extending every
     * parallel array, or lookups by item index run past the end of the shorter ones.
     */
    public static String[] FeeSending   = new String[] {"发送中", "发送中","发送中","发送中","发送中" };
    public static String[] FeeResultOK  = new String[] {"已开启所有关卡！请尽情畅玩！", "已获得最强钩爪！并获得50钻石！", "发送成功！已获得500钻石！", "发送成功！已永久获得无限复活的功能！", "发送成功！已永久获得4大超级钻石道具！" };
    public static String[] FeeResultNo  = new String[] {"短信发送失败，是否重试？", "短信发送失败，是否重试？", "短信发送失败，是否重试？", "短信发送失败，是否重试？", "短信发送失败，是否重试？" };
    public static String[] SmsDest      = new String[] {"10658077100416", "10658077100416", "10658077100416", "10658077100416", "10658077100416" };
    public static String[] SmsCode      = new String[] {"YX,227341,1,26db,30501", "YX,227341,3,d040,30501", "YX,227341,2,5c2c,30501", "YX,227341,4,c9f9,30501", "YX,227341,3,d040,30501" };
    /**
     * Item 0 has price 4 and the other four items have price 2. Each item needs one SMS, as
     * FeeSmsNeedNum shows.
     */
    public static int[] FeePrice        = new int[] { 4, 2, 2, 2, 2 };
    public static int[] FeeSmsNeedNum   = new int[] { 1, 1, 1, 1, 1 };
    public static boolean[] FeeType     = new boolean[] { true, true, false, true, true };
    public static int FeeNum            = 5;
    public static String[] FeeTip       = new String[] {//计费点提示
                                      "激活游戏，与矿工一起发掘宇宙宝藏！",
                                      "万物皆可抓，瞬间将钩爪进化至最高级！购买成功后附赠50钻石。",
                                      "瞬间获得500钻石！技能随意用，宝箱尽情开！",
                                      "获得无限复活的功能，失败后不必从头再来！购买成功后附赠50钻石。",
                                      "可免费使用4大超级道具“魔术杖、点金手、碎石锤、瞄准镜”！购买成功后附赠100钻石。"
                                    };
    public static String CPID = "64"; //CP编号
    public static String GAMEID = "125"; //游戏编号
    public static String ChannalID = "Z600";//渠道编号
    /**
     * Items 1 and 4 share the same SmsType, SmsIndex and SmsCode entries, so both send an
     * identical message.
     */
    public static String[] SmsType  = new String[] { "01", "03", "06", "10", "03" };  //短信类型
    public static String[] SmsIndex = new String[] { "01", "02", "03", "04", "02" };   //短信序号
    /**
     * Each row pairs with the GameInfo row at the same index and repeats its title twice.
     */
    public static String[][] GameTitle = new String[][] {
                    {"中国象棋-无敌智能版", "中国象棋-无敌智能版"},
                    {"水果武士-高清HD", "水果武士-高清HD"},
                    {"美女明星斗地主2", "美女明星斗地主2"}};
    /**
     * Shared flag that starts out false.
     */
    public static boolean bActive = false;

}
