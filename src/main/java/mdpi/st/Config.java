/*
 * Collects build-time switches and sizes for the game: feature flags, screen and buffer
 * dimensions, map cell sizes, sound levels, vendor codes and timing counts. Every field here
 * except isD508Lite is a static final compile-time constant, so Java copies it into the classes
 * that read it, and changing one means rebuilding those classes too.
 */
package mdpi.st;

public class Config {
	public static final boolean isQQ = false;
	public static final boolean USE_DOUBLE_BUFFER = false;
	public static final boolean EnableVibra = true;
	public static final boolean EnableLight = false;
	public static final boolean UseSound = true;	
	public static final int LineHeight=19;
	public static final int OCW = 0, OCH = 0;// 偏移
	public static final int DoubleRF = 0;
	public static final boolean UseDoubleBuffer = false;
	/**
	 * UseDoubleBuffer is false, so DoubleBufferX and DoubleBufferY both come out as 0 rather than
	 * the OCW and OCH offsets.
	 */
	static public final int UICW = 240,
			UICH = 320,
			DoubleBufferX = ((UseDoubleBuffer) ? OCW : 0), 
			DoubleBufferY = ((UseDoubleBuffer) ? OCH : 0);
		/**
		 * With UseDoubleBuffer false, the buffer size takes the 480 by 320 branch instead of the
		 * 240 by 320 UI size; GSPlay.drawBackBtn places the back button against this width.
		 */
		static public final int DoubleBufferW = ((UseDoubleBuffer) ? UICW : 480);
		static public final int DoubleBufferH = ((UseDoubleBuffer) ? UICH : 320);
	public static final boolean UsePallete = true;
	public static final boolean UseShortSound = true;
	public static final boolean PRINT_HIGHER_THAN_DEBUG_PRI = true;
	public static final boolean AUTO_SCALE_TO_FILL_SCREEN = true;
	public static final boolean NewTextClass = true;
	public static final boolean SHOW_COLLISION = false;// 显示碰撞区域
	public static final boolean SHOW_CYCLE_TIME =  false;// 显示循环时间
	public static final boolean USE_GRAPHICAL_HELP_CONTENT = true;// 使用图片资源做Help文字（而不是字符串）
	public static final byte DEBUG_PRI = 0;
	public static final byte DRAW_DOT_FONT_TYPE = 1;
	/**
	 * Evaluated once when the class loads, so it reflects the heap total at that moment: it is
	 * true when Runtime reports fewer than 800000 bytes.
	 */
	public static boolean isD508Lite = (Runtime.getRuntime().totalMemory() < 800000);
	private static final boolean _N = false, _Y = true;
	public static final boolean
		ShowDebug = false,// 显示调试相关选项
		KeyList = true,// 显示输入相关选项
		VOlUME_CONTROL = true,// 独立控制声音大小
		bAddMoreGame = true;
	/**
	 * Derived from isQQ; because isQQ is false, this is true.
	 */
	public static final boolean USE_CUSTOMER_PAUSE_GUI = !isQQ;
	public static final boolean USE_SIMPLE_MAP_BG = false;// 地图不使用图块，直接用背景
	public static final boolean UseRoteFlip = true;// 是否使用旋转和flip图片的方法
	public static final boolean UseAlpha = true;// 是否使用Alpha
	public static final int alphaCacheSize = 5;
	public static final boolean ForPS = false;

	public static final int Bin_GrayPicIndex = 100;

	public static final boolean USE_ACHIEVEMENT = true;

	/**
	 * These repeat the same-named constants in ConfigText, with equal values; editing one copy
	 * does not change the other.
	 */
	public static final byte
		DEFAULT_DIALOG_LINES = 2,
		DEFAULT_SCROLLBAR_WIDTH = 10,
		DEFAULT_DELAY = 5,
		SCROLL_SPEED = 5//each scroll line per SCROLL_SPEED cycles
		;

	public static final int LineMargin = 5;

	/**
	 * Picture cells and attribute cells share the same 20 by 20 size, so the two grids line up
	 * cell for cell.
	 */
	public static final byte
		// 地图图块的宽和高
		DEFAULT_MAP_PIC_CELL_WIDTH = 20,
		DEFAULT_MAP_PIC_CELL_HEIGHT = 20,
		DEFAULT_MAP_ATTR_CELL_WIDTH = 20,
		DEFAULT_MAP_ATTR_CELL_HEIGHT = 20;

	public static final byte
		MAP_PIC_ATTR_NUM = 8;

	/**
	 * Refers to Orientation_none, which is declared further down; Java allows this because that
	 * field is a compile-time constant, here 0.
	 */
	public static final byte 
		Nokia_MIDlet_App_Orientation = Config.Orientation_none;

	public static final boolean UseCustomUI = false;
	public static final boolean VisitWap = false;
	public static final boolean BinTypeNew = true;
	public static final boolean ScrollText = true;
	public static final boolean SHOW_TOUCH_RECT = false;
	public static final boolean UseRandom = true;
	public static final boolean E398S = false;
	/**
	 * UseTimer and FullCache both follow E398S, so both are false in this build.
	 */
	public static final boolean UseTimer = E398S;

	public static final byte Orientation_portrait =(byte) 2,
	Orientation_landscape = 1,
	Orientation_none = 0;
	/**
	 * 资源的Bin包是否缓存
	 */
	public static final boolean FullCache = E398S;

	public static final boolean ENABLE_GAME_TITLE_IN_ABOUT = false;
	public static final boolean DefaultEnableVibra = true;
	public static final boolean DefaultEnableLight = false;
	public static final int DefatlSound = 25;
	/*
	 * vendor
	 */
	public static final byte 
		 VENDOR = 0,
		 VENDOR_CMCC_MOSUN = 1,
		 VENDOR_CMCC_FLD = 2,
		 VENDOR_CUTC_MOSUN = 3,
		 VENDOR_CUTC_FLD = 4,
		 VENDOR_SamSung=5,
		 VENDOR_NULL = 0
		 ;

	
	/** 开始模式*/
	public static final int Start_Mode = C.MODE_SPLASH;

	public static final boolean ReleaseKeyImmediatly = false;
	/**
	 * 是否使用以字为单位的字体
	 */
	public static final boolean UseSizeableFontSize = false;

	public static final boolean SHORTSOUNDS_PLAY_BY_THREADS = true;
	public static final boolean SHORTSOUNDS_INIT_EVERYTIME = false;
	public static final int MAXSOUND = 100;
	public static final int SHORTSOUND_GAIN = 30; // 0 - 100
	public static final int SoundSplit=4;
	/**
	 * Integer division: 100 divided by SoundSplit of 4 gives 25, so the 0 to 100 range of MAXSOUND
	 * splits into four steps, and DefatlSound of 25 equals exactly one step.
	 */
	public static final int SoundStep=100/SoundSplit;
	public static final int LOGO_TICKS =10,
							SizeAbleFontSize=18,
						    TouchScreenMaxButtons=40,
							TimerTick=70,TimerTick_GC=0,
	Logo1Time=10,
	Logo2Time=5;
	public static final byte RaoMaKey=58;
}
