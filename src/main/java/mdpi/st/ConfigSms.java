/*
 * Holds settings for SMS and web billing: fixed feature flags, plus mutable static strings for
 * partner IDs, a custom destination and command, and a host and page path. The fields that are not
 * final can be reassigned at run time, and any later reader sees the new value.
 */
package mdpi.st;

public class ConfigSms {
	public static boolean bD508Low=false;
	public static boolean bD608Low=false;

	public static boolean bD508=false;
	public static final boolean CanVisitWeb=true;
	public static final boolean UseSamSungAPI=false;
	public static final boolean ShowDebug=true;
	public static final boolean UseCustomPhoneNumber=false;

	public static final boolean UseCustomSMS =false;
	/**
	 * 用打电话来作短信发送传代码
	 */
	public static final boolean UsePhone=true;  
	/**
	 * 短信不能用时作提示用
	 */
	public static final boolean ReplaceSendSMSWithDebug=false;
	/*
	 * 使用打电话传短代方式时，是否在手机号码之后再加上端口号信息
	 */
	public static final boolean UsePortWhenSendToPhoneNumber = false;

	public static boolean BeD608=false;
	
	public static String QQ_CPID="64", 
			QQ_GAMEID="108", QQ_ChannalID="";
	public static String SINA_CPID="01", 
			SINA_GAMEID="001", SINA_ChannalID="",SINA_TERM="";

	public static String CustomDest="10086", CustomCommand="command";
	public static final int Prise = 0;
	public static String Host = "";
	public static String Page = "bizcontrol/OrderSingleGame";
	public static final boolean VisitWebExit =true;
			
	
}
