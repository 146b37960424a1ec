/*
 * Holds billing and web-link settings plus id strings for online services; the String fields and
 * the boolean device flags declared without final are mutable statics, the rest are constants.
 */
package hdpi.st;

public class ConfigSms {

	public static final boolean ShowDebug = true;
	/**
	 * CanVisitWeb and VisitWebExit are both derived as Prise == 0, so with Prise at 0 both are
	 * true; any other value turns both off.
	 */
	public static final int Prise = 0;
	public static boolean bD508 = false;
	public static boolean bD508Low = false;
	public static boolean bD608Low = false;
	//是否使用短信作为计费手段
	public static final boolean UsePhone = true;
	//是否使用自定义的短信
	public static final boolean UseCustomSMS = false;
	//自定义短信目标号码
	public static String CustomDest = "10086";
	//自定义短信目标内容
	public static String CustomCommand = "command";
	//是否使用自定义的电话
	public static final boolean UseCustomPhoneNumber = false;
	//使用目标的指定端口
	public static final boolean UsePortWhenSendToPhoneNumber = false;
	//用调试输出代替发送短信
	public static final boolean ReplaceSendSMSWithDebug = false;
	/////////////////////////////////////////////
	//支持从游戏链接到网站下载页面。
	public static final boolean CanVisitWeb = (Prise == 0);

	// ---------------------------手机信息
	//三星平台计费 true真实 false伪
	public static final boolean UseSamSungAPI = false;
	public static boolean BeD608 = false;
	// ---------------------------QQ信息
	public static String QQ_CPID = "64";
	public static String QQ_GAMEID = "108";
	public static String QQ_ChannalID = "";
	public static String SINA_CPID = "01";
	public static String SINA_GAMEID = "001";
	public static String SINA_ChannalID = "";
	public static String SINA_TERM = "";
	//是否支持退出游戏转到购买界面
	public static final boolean VisitWebExit = (Prise == 0);
	public static String Host = "";
	public static String Page = "bizcontrol/OrderSingleGame";
}
