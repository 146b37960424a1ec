/*
 * Holds the shared numeric codes: the screen modes that GSPlay stores and switches on, index codes
 * for main-menu and in-game menu entries, RGB colour values and two command bit masks. All of them
 * are compile-time constants, so the compiler inlines them where they are used.
 */
package ldpi.st;

public class C
{
	/**
	 * Mode codes run from 0 to 20 with no gaps, and GSPlay keeps them in int fields. A negative
	 * nextmode there means no change is pending, so any new mode code must stay non-negative.
	 */
	public static final byte	MODE_LOGO = 0;
	public static final byte	MODE_START = 1;
	public static final byte	MODE_SPLASH = 2;
	public static final byte	MODE_MAINMENU = 3;
	public static final byte	MODE_HELP = 4;
	public static final byte	MODE_SOUND = 5;
	public static final byte	MODE_LOADING = 6;
	public static final byte	MODE_PLAY = 7;
	public static final byte	MODE_LOADING_2 = 8;
	public static final byte	MODE_ABOUT = 9;
	public static final byte	MODE_LEVEL_SELECT = 10;
	public static final byte	MODE_SHOP = 11;
	public static final byte	MODE_STORE = 12;
	public static final byte	MODE_STORE_2 = 13;
	public static final byte	MODE_CALCULATION = 14;
	public static final byte	MODE_SETTING = 15;
	public static final byte	MODE_GAME_MENU = 16;
	public static final byte	MODE_LEVEL_SELECT_2 = 17;
	public static final byte	MODE_FINISH = 18;
	public static final byte	MODE_ITEM_ACTIVE = 19;
	public static final byte	MODE_LEVEL_SHOW = 20;
	public static final int MM_START_GAME = 0;
	public static final int MM_ACHIEVEMENT = 1;
	public static final int MM_SETTING = 2;
	public static final int MM_HELP = 3;
	public static final int MM_ABOUT = 4;
	public static final int MM_QQ_GAME_CENTER = 5;
	public static final int MM_SCORE_LIST = 6;
	public static final int MM_QUIT = 7;
	public static final int MM_MORE_GAME = 8;
	public static final int MM_NETWORK = 9;
	public static final byte GM_CONTINUE = 0;
	public static final byte GM_SETTING = 1;
	public static final byte GM_HELP = 2;
	public static final byte GM_GO_TO_MAIN_MENU = 3;
	public static final byte GM_QQ_COMMUNITY = 4;
	
	/**
	 * Colours are 24-bit 0xRRGGBB values with no alpha byte.
	 */
	public static final int ColorBackGround = 0xFFFFE1;
	public static final int ColorFrame = 0xE1E1FF;
	public static final int ColorButton = 0x000000;
	public static final int ColorChar = 0x000000;
	/**
	 * CmdMask_MM sets only bits that lie inside Command_MASK: 0x8800 & 0xFF00 gives 0x8800.
	 */
	public static final int Command_MASK = 0xFF00;
	public static final int CmdMask_MM = 0x8800;
};
