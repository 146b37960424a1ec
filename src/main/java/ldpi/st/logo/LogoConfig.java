/*
 * Channel code constants, the channel chosen for this build and a start-mode value.
 */
package ldpi.st.logo;

public class LogoConfig {
	public static final int 
	CH_BaiduNQ = 0,
	CH_EGame = 1,
	CH_GPlus = 2,
	CH_HuoNiao = 3,
	CH_MM = 4,
	CH_No = 5,
	CH_Ovi = 6,
	CH_QQ = 7,
	CH_Samsung = 8,
	CH_TB = 9,
	CH_TS = 10,
	CH_UC = 11,
	CH_Yicha = 12,
	CH_Yisou = 13,
	CH_ZhangYou = 14,
	CH_ZhangYouNQ = 15,
	CH_Baidu=16;

	public static final int ChannelID = CH_QQ;

	/**
	 * 开机模式
	 */

	public static final int START_MODE = 5;
}
