/*
 * Static charge-point parameters, read by index 0 to 4 (FeeNum is 5). Every per-point array here
 * has five entries in the same order: availability flag, prompt text, SMS channel type and index,
 * price, messages needed, sending text, result texts, destination and code strings. GameInfo and
 * GameTitle hold three rows each for a separate game list. All fields are public, static and
 * non-final, so any caller can change them, and the change is seen program-wide.
 */
package ldpi.st.channel;

/**
 * 计费参数配置
 */
public class FeeConfig {

	// 1 游戏列表
		public static String[][] GameInfo = {
		   {"最新高智能版本","中国象棋强势","登陆Android平台！" }
		  , {"史上最火爆的","“水果忍者”","高清HD!" }
		  , {"真实明星","斗地主，","非诚勿扰！" }
		};

 		// 3 取得当前计费/游戏 是否可用
		public static boolean FeeType[] = { 
			  true  //0x00
			, true  //0x01
			, false //0x02
			, true  //0x03
			, true  //0x04
			};
		
 		// 5 计费提示信息
		public static String FeeTip[] = {
			 "激活游戏，与矿工一起发掘宇宙宝藏！" //0		
			,"万物皆可抓，瞬间将钩爪进化至最高级！购买成功后附赠50钻石。" //1
			,"瞬间获得500钻石！技能随意用，宝箱尽情开！" //2
			,"获得无限复活的功能，失败后不必从头再来！购买成功后附赠50钻石。" //3
			,"可免费使用4大超级道具“魔术杖、点金手、碎石锤、瞄准镜”！购买成功后附赠100钻石。" //4
			};
 		//7  Android 游戏ID 和 渠道ID
 		public static String CPID = "64";
 		/**
 		 * Identifiers are kept as strings, so callers can join them into text without converting
 		 * them.
 		 */
 		public static String GAMEID = "125";
 		public static String ChannalID = "Z600";
 		
 		//短信通道类型
 		public static String SmsType[] = {
     	"01",
     	"03",
     	"06",
     	"10",
     	"03"
 		};
 		//短信计费点索引
 		public static String SmsIndex[] = {
     	"01",
     	"02",
     	"03",
     	"04",
     	"02" 
 		};
		
		// 记录每个游戏标题
		public static String GameTitle[][] = {
			   {"中国象棋-无敌智能版","中国象棋-无敌智能版"}
			  , {"水果武士-高清HD","水果武士-高清HD"}
			  , {"美女明星斗地主2","美女明星斗地主2"}
			};

		
		//9  Android 计费点参数
		public static int FeeNum = 5;
		/**
		 * One price per charge point, in the same order as FeeType and FeeTip. For example, point
		 * 0 is 4 and the other points are 2.
		 */
		public static int FeePrice[] = {
				 4	//0X00
				,2	//0X01
				,2  //0X02
				,2  //0x03
				,2	//0X04
		};
		/**
		 * Each charge point currently needs a single message. A value above 1 would mean sending
		 * more than one message for that point.
		 */
		public static int FeeSmsNeedNum[] = {
				 1
				,1
				,1
				,1
				,1
			};
		/**
		 * Entries line up with FeeResultOK and FeeResultNo, so the same index gives the
		 * in-progress text, the success text and the failure text for one point.
		 */
		public static String FeeSending[] = { 
				"发送中"
				,"发送中"
				,"发送中"
				,"发送中"
				,"发送中"
				};
		// 10 显示文字
		public static String[] FeeResultOK = { 
				"已开启所有关卡！请尽情畅玩！"
				,"已获得最强钩爪！并获得50钻石！"
				,"发送成功！已获得500钻石！"	
				,"发送成功！已永久获得无限复活的功能！"
				,"发送成功！已永久获得4大超级钻石道具！"
				};
		/**
		 * Every point shares the same retry prompt, but it is still kept per index so the lookup
		 * stays the same as for the other arrays.
		 */
		public static String[] FeeResultNo = { 
				"短信发送失败，是否重试？"
				,"短信发送失败，是否重试？"
				,"短信发送失败，是否重试？"	
				,"短信发送失败，是否重试？"
				,"短信发送失败，是否重试？"
				};
		// 11短信通道代码
		public static String[] SmsDest = { 
				"10658077100416"
				,"10658077100416"
				,"10658077100416"	
				,"10658077100416"	
				,"10658077100416"
				};		
		// 12 计费代码
		public static String[] SmsCode = { 
				 "YX,227341,1,26db,30501"	//0x00
				,"YX,227341,3,d040,30501"	//0X01
				,"YX,227341,2,5c2c,30501"	//0X02 
				,"YX,227341,4,c9f9,30501"	//0x03
				,"YX,227341,3,d040,30501"	//0X04
				};
		
		/**
		 * Starts false. It is a mutable static, so its value carries across all users of this
		 * class.
		 */
		public static boolean bActive = false;
}
