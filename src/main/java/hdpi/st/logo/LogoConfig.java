package hdpi.st.logo;

/**
 * Channel ids for distribution builds; ChannelID picks one.
 */
public class LogoConfig {

	// 渠道 BASE
	public static final int CH_BaiduNQ = 0; // baidunq

	public static final int CH_EGame = 1; // Egame

	public static final int CH_GPlus = 2; // gplus

	public static final int CH_HuoNiao = 3; // HuoNiao

	public static final int CH_MM = 4; // MM

	public static final int CH_No = 5; // No

	public static final int CH_Ovi = 6; // Ovi

	public static final int CH_QQ = 7; // QQ

	public static final int CH_Samsung = 8; // Samsung

	public static final int CH_TB = 9; // TB

	public static final int CH_TS = 10; // TS

	public static final int CH_UC = 11; // UC

	public static final int CH_Yicha = 12; // 易查

	public static final int CH_Yisou = 13; // 易搜

	public static final int CH_ZhangYou = 14; // 掌游

	public static final int CH_ZhangYouNQ = 15; // 掌游nq--

	public static final int CH_Baidu = 16;

	public static final int CH_OAS = 17;

	// 游戏起点

	public final static int START_MODE = 5;

	/**
	 * This is a compile-time constant inlined into the classes that use it, so those classes must
	 * be recompiled when it changes.
	 */
	public final static int ChannelID = CH_OAS;

}
