/*
 * Collects build-time switches and tuning numbers: screen and buffer sizes, sound levels, map cell
 * sizes, timing and feature flags. Every field except isD508Lite is static final; that one is
 * computed once from runtime memory when the class loads and can be assigned afterwards.
 */
package hdpi.st;

public class Config {

	// java version
	public static final int OCW = 0;
	public static final int OCH = 0;

	/**
	 * The 240 by 320 UI size differs from the 854 by 480 double buffer below; GSPlay's button
	 * areas and D's coordinates fit the buffer, e.g. the back button spans x 774 to 854.
	 */
	public static final int UICW = 240;
	public static final int UICH = 320;

	public static final int DoubleBufferX = 0;
	public static final int DoubleBufferY = 0;
	public static final int DoubleBufferW = 854;
	public static final int DoubleBufferH = 480;

	/**
	 * ':' lies inside the '2' to ';' range that GSPlay.getKeyID maps, where it gets key id 8.
	 */
	public static final byte RaoMaKey = (byte) ':';

	// string size
	public static final int LineMargin = 5;
	public static final int SizeAbleFontSize = 18;
	public static final boolean UseSizeableFontSize = false;
	public static final byte DRAW_DOT_FONT_TYPE = 1;

	public static final boolean FullCache = false;// 完整拆包
	public static final boolean ReleaseKeyImmediatly = false;

	public static final byte DEBUG_PRI = 0;// 0 初版DEBUG
	public static final boolean PRINT_HIGHER_THAN_DEBUG_PRI = true;
	/** 关于界面是否显示游戏标题。 */
	public static final boolean ENABLE_GAME_TITLE_IN_ABOUT = false;
	public static final boolean UsePallete = true;
	public static final boolean USE_SIMPLE_MAP_BG = false;// 是否使用简易背景来取代一格一格的帖图。

	/**
	 * UseDoubleBuffer and USE_DOUBLE_BUFFER are separate constants, both false; code reading one
	 * is not affected by the other.
	 */
	public static final boolean UseDoubleBuffer = false;
	public static final boolean UseTimer = false;

	public static final boolean USE_DOUBLE_BUFFER = false;
	/**
	 * Config.VENDOR_NULL is read before its declaration, which the qualified name allows; as a
	 * constant it is already 0, so VENDOR is 0. The orientation field further down relies on the
	 * same rule.
	 */
	public static final byte VENDOR = Config.VENDOR_NULL;
	public static final byte VENDOR_NULL = 0;
	public static final byte VENDOR_CMCC_MOSUN = 1;
	public static final byte VENDOR_CMCC_FLD = 2;
	public static final byte VENDOR_CUTC_MOSUN = 3;
	public static final byte VENDOR_CUTC_FLD = 4;
	public static final byte VENDOR_SamSung = 5;
	public static final boolean UseSound = true;
	/**
	 * Evaluated once at class load: true when the heap the runtime currently holds is under 800000
	 * bytes. Not final, so other code may overwrite it.
	 */
	public static boolean isD508Lite = Runtime.getRuntime().totalMemory() < 800000;
	public static final boolean KeyList = true;
	public static final boolean USE_ACHIEVEMENT = true;//开启成就系统。
	public static final boolean isQQ = false;				//是否定制QQ版本，需要手动修改。
	private static final boolean _Y = true;
	private static final boolean _N = false;
	public static final int TouchScreenMaxButtons = 40;
	public static final boolean UseRandom = true;
	public static final boolean UseRoteFlip = true;

	public static final boolean E398S = false;

	public static final boolean DefaultEnableLight = false;
	public static final boolean DefaultEnableVibra = true;
	public static final boolean VisitWap = false;
	public static final boolean USE_GRAPHICAL_HELP_CONTENT = true;// 是否使用图片来显示游戏帮助界面。
	/**
	 * Copies of the Default flags, so EnableVibra is true and EnableLight false.
	 */
	public static final boolean EnableVibra = DefaultEnableVibra;
	public static final boolean EnableLight = DefaultEnableLight;
	public static final boolean UseAlpha = true;
	public static final boolean UseShortSound = true;
	public static final byte DEFAULT_SCROLLBAR_WIDTH = 10;
	public static final byte Nokia_MIDlet_App_Orientation = Config.Orientation_none;
	/**
	 * Holds C.MODE_SPLASH, mode 2.
	 */
	public static final int Start_Mode = C.MODE_SPLASH; //游戏开始的模式。
	public final static byte Orientation_none = 0x00;
	public final static byte Orientation_landscape = 0x01;
	public final static byte Orientation_portrait = 0x02;
	public static final boolean ForPS = false;
	public static final boolean SHOW_TOUCH_RECT = false;

	public static final int SHORTSOUND_GAIN = 0x1e;
	/**
	 * Picture and attribute cells share the same 20 by 20 size.
	 */
	public static final byte DEFAULT_MAP_PIC_CELL_WIDTH = 20;
	public static final byte DEFAULT_MAP_ATTR_CELL_WIDTH = 20;
	public static final byte DEFAULT_MAP_PIC_CELL_HEIGHT = 20;
	public static final byte DEFAULT_MAP_ATTR_CELL_HEIGHT = 20;
	public static final byte MAP_PIC_ATTR_NUM = 8;
	public static final boolean USE_CUSTOMER_PAUSE_GUI = true;

	public static final boolean SHOW_COLLISION = false; // 是否显示地图的碰撞信息。

	public static final boolean SHORTSOUNDS_INIT_EVERYTIME = false;
	public static final boolean SHORTSOUNDS_PLAY_BY_THREADS = true;
	public static final byte SCROLL_SPEED = 5;
	public static final int TimerTick = 70;
	public static final int TimerTick_GC = 0;
	public static final boolean bAddMoreGame = true;
	public static final boolean BinTypeNew = true;

	//////////////////////////////////////////////
	// Image Tool
	//////////////////////////////////////////////

	public static final boolean AUTO_SCALE_TO_FILL_SCREEN = true;


	//////////////////////////////////////////////
	// Debug
	//////////////////////////////////////////////
	public static final boolean NewTextClass = true;
	public static final boolean ShowDebug = false;
	public static final boolean SHOW_CYCLE_TIME = false;

	public static final int MAXSOUND = 100;
	public static final int DoubleRF = 0;

	public static final boolean UseCustomUI = false;// 弹出式界面用自绘界面(还是系统的界面)
	public static final int alphaCacheSize = 5;
	public static final int Bin_GrayPicIndex = 100;		//灰色图片, 影响Bin的读取
	public static final byte DEFAULT_DIALOG_LINES = 2;	//解释面板的行数
	public static final byte DEFAULT_DELAY = 5;				//道白的延时
	public static final int LineHeight = 29;						//行距
	/**
	 * Volume numbers fit together: SoundSplit 4 steps of SoundStep 0x19 (25) make 100, equal to
	 * MAXSOUND, and DefatlSound 25 is one step.
	 */
	public static final int SoundStep = 0x19;
	public static final int SoundSplit = 4;
	public static final int DefatlSound = 25;
	public static final boolean VOlUME_CONTROL = true;
	public static final int LOGO_TICKS = 10;
	public static final int Logo1Time = 10;
	public static final int Logo2Time = 5;
}
