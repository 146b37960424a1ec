/*
 * Carries the settings for the SMS and web charging path: fixed flags, phone-target and host
 * strings that can change, and identifier strings for two channels.
 */
package ldpi.st;

import ldpi.st.channel.FeeConfig;

public class ConfigSms
{
	public static final boolean ShowDebug = true;
	public static final boolean UseCustomSMS = false;
	public static final boolean UsePortWhenSendToPhoneNumber = false;
	public static final boolean CanVisitWeb = true;

	public static final boolean UseCustomPhoneNumber = false;
	public static final boolean UseSamSungAPI = false;
	/**
	 * Unlike the final flags, these booleans and the strings below are plain statics that code may
	 * change at run time.
	 */
	public static boolean bD508 = false;
	public static boolean bD508Low = false;
	public static final boolean UsePhone = true;
	public static final int Prise = 0;

	public static boolean bD608Low = false;
	public static String CustomDest = "10086";
	public static String CustomCommand = "command";
	public static final boolean ReplaceSendSMSWithDebug = false;
	public static String Host="";
	public static String Page ="bizcontrol/OrderSingleGame";
	/**
	 * These take the FeeConfig values once, when this class initialises. They hold copies of the
	 * references, so later changes to the FeeConfig fields do not reach them.
	 */
	public static String QQ_CPID = FeeConfig.CPID;
	public static String QQ_GAMEID = FeeConfig.GAMEID;
	public static String QQ_ChannalID = FeeConfig.ChannalID;
	public static String SINA_CPID = "01";
	public static String SINA_GAMEID = "001";
	public static String SINA_ChannalID = "";
	public static String SINA_TERM = "";
	public static final boolean VisitWebExit = true;
	public static boolean BeD608 = false;
	
	
}
