/*
 * Holds shared constants: 24-bit RGB colors, menu command ids with their masks, and the numbered
 * game modes that GSPlay keeps in mode and nextmode. The values are compile-time constants, so
 * changing one means rebuilding every class that uses it.
 */
package hdpi.st;

public class C {

	/************* 色彩 ****************/
	public static final int ColorFrame = 0xe1e1ff;
	public static final int ColorChar = 0x000000;
	public static final int ColorButton = 0x000000;
	public static final int ColorBackGround = 0xffffe1;

	/**
	 * 0x8800 keeps all its bits inside Command_MASK 0xFF00 (0x8800 & 0xFF00 = 0x8800), while the
	 * MM_ ids 0 to 10 all fit in the low byte that the mask clears.
	 */
	public static final int CmdMask_MM = 0x8800;

	/************ Command IDs ***************/
	public static final int Command_MASK = 0xFF00;
	public static final int MM_GAME_INTRODUCE = 10; // 游戏简介

	public static final int MM_START_GAME = 0; // 开始游戏
	public static final int MM_QQ_COMMUNITY = 1; // 玩家社区
	public static final int MM_SETTING = 2; // 游戏设置
	public static final int MM_ABOUT = 3; // 关于游戏
	public static final int MM_HELP = 4; // 游戏帮助
	public static final int MM_QQ_GAME_CENTER = 5; // 游戏中心
	public static final int MM_SCORE_LIST = 6; // 游戏积分
	public static final int MM_QUIT = 7; // 结束游戏
	public static final int MM_MORE_GAME = 8; // 更多游戏
	public static final int MM_ACHIEVEMENT = 9; // 成就
	/************* 游戏模式 *************/
	public static final byte MODE_LOGO = 0; // logo 界面
	public static final byte MODE_START = 1; // 开始界面
	public static final byte MODE_SPLASH = 2; // 闪屏界面
	public static final byte MODE_MAINMENU = 3; // 主菜单界面
	public static final byte MODE_HELP = 4; // 帮助界面
	public static final byte MODE_SOUND = 5; // 音效开关
	public static final byte MODE_LOADING = 6; // 读取界面
	public static final byte MODE_PLAY = 7; // 游戏进行界面
	public static final byte MODE_LOADING_2 = 8; // 切换地图界面(loading)
	public static final byte MODE_ABOUT = 9; // 关于游戏.
	public static final byte MODE_LEVEL_SELECT = 10;// 选关
	public static final byte MODE_SHOP = 11;// 道具商店前面的界面
	public static final byte MODE_STORE = 12;// 道具商店之物品价格选择界面
	public static final byte MODE_STORE_2 = 13;// 道具商店之数量选择界面
	public static final byte MODE_CALCULATION = 14; // 结算界面.
	public static final byte MODE_SETTING = 15;// 设置界面.	
	public static final byte MODE_GAME_MENU = 16;// 游戏状态时菜单
	public static final byte MODE_LEVEL_SELECT_2 = 17;//游戏重玩
	public static final byte MODE_FINISH = 18;//游戏完成
	public static final byte MODE_ITEM_ACTIVE = 19;//道具激活
	public static final byte MODE_LEVEL_SHOW = 20;//关卡展示
}
