/*
 * Collects build-time switches and tuning numbers as static constants. Most are final literals
 * that the compiler inlines, so changing one needs a rebuild. Two values are computed when the
 * class loads: isShanZhai from the platform system property and isD508Lite from the heap size.
 */
package ldpi.st;

public class Config
{

	/**
	 * FLAG_ON and FLAG_OFF stand for true and false so that the switches below read as on or off.
	 * Both are constants, so flags built from them stay compile-time constants.
	 */
	private static final boolean FLAG_ON = true;
	private static final boolean FLAG_OFF = false;
	/**
	 * Start_Mode holds a C mode code; the mode codes are bytes and widen to int without loss.
	 */
	public static final int	Start_Mode = C.MODE_SPLASH;
	public static final int	LOGO_TICKS = 10;
	public static final boolean ForPS = FLAG_OFF;
	public static final boolean ShowDebug = FLAG_OFF;
	public static final byte	DEBUG_PRI = 0;
	public static final boolean	PRINT_HIGHER_THAN_DEBUG_PRI = true;
	public static final boolean	USE_CUSTOMER_PAUSE_GUI = FLAG_OFF;
	public static final boolean USE_DOUBLE_BUFFER = FLAG_OFF;
	public static final boolean USE_GRAPHICAL_HELP_CONTENT = FLAG_OFF;
	public static final boolean USE_ACHIEVEMENT = FLAG_ON;
	public static final boolean bAddMoreGame = FLAG_ON;
	public static final boolean isQQ = FLAG_ON;
	/**
	 * isShanZhai is a blank final assigned once in the static block below. The two-argument
	 * getProperty returns the given default when the property is absent, so startsWith is never
	 * called on null.
	 */
	public static final boolean isShanZhai;
	static
	{
		isShanZhai = !System.getProperty("microedition.platform", "").startsWith("Nokia");
	}
	
	public static final boolean USE_SIMPLE_MAP_BG = FLAG_OFF;
    public static final boolean USE_GET_MORE_GAME = FLAG_OFF;
	
	public static final int		Logo1Time = 10;
	public static final int		Logo2Time = 5;
	/**
	 * These refer to flags declared further down. Qualifying them with Config. makes the forward
	 * reference legal, and because the targets are constant expressions the values are inlined, so
	 * both come out false rather than an uninitialised default.
	 */
	public static final boolean EnableLight = Config.DefaultEnableLight;
	public static final boolean EnableVibra = Config.DefaultEnableVibra;
	public static final int		OCW = 0;
	public static final int		OCH = 0;
	public static final int		UICW = 240;
	public static final int		UICH = 320;
	public static final boolean      E398S = false;
    public static final boolean      AUTO_SCALE_TO_FILL_SCREEN = true;
	public static final int		SizeAbleFontSize = 18;
	public static final boolean	NewTextClass = true;
	public static final boolean	UseSizeableFontSize = FLAG_OFF;
	public static final boolean	UseCustomUI = FLAG_OFF;
	public static final boolean	UseRoteFlip = FLAG_ON;
	public static final int		TouchScreenMaxButtons = 40;
	public static final boolean	UseAlpha = FLAG_ON;
	public static final boolean UsePallete = FLAG_ON;
	public static final int		TimerTick = 70;
	public static final boolean	UseTimer = FLAG_OFF;
	public static final int		TimerTick_GC = 0;
	public static final boolean UseSound = FLAG_ON;	
	public static final int		DefatlSound = 1;
	public static final boolean UseShortSound = FLAG_ON;
	public static final int		SHORTSOUND_GAIN = 30;
	public static final int		MAXSOUND = 60;
	public static final boolean SHORTSOUNDS_PLAY_BY_THREADS = FLAG_ON;
	public static final boolean SHORTSOUNDS_INIT_EVERYTIME = FLAG_OFF;
	public static final int		SoundStep = 1;
	public static final int		SoundSplit = 60;
	public static final boolean VOlUME_CONTROL = FLAG_ON;
	public static final boolean UseDoubleBuffer = FLAG_OFF;
	public static final byte	MAP_PIC_ATTR_NUM = 8;
	public static final boolean UseRandom = FLAG_ON;
	/**
	 * The char ':' fits in a byte because its code is 58.
	 */
	public static final byte	RaoMaKey = ':';
	
	public static final boolean	BinTypeNew = FLAG_ON;
	public static final boolean	ReleaseKeyImmediatly = FLAG_OFF;
	public static final int		DoubleBufferX = 0;
	public static final int		DoubleBufferY = 0;
	public static final int		DoubleBufferW = 320;
	public static final int		DoubleBufferH = 240;
	public static final int		DoubleRF = 0;
	public static final int 	LineMargin = 5;
	public static final int		LineHeight = 23;
	public static final boolean KeyList = FLAG_ON;
	public final static boolean SHOW_TOUCH_RECT = FLAG_OFF;
	public static final boolean				SHOW_COLLISION = FLAG_OFF;
	public static final boolean				SHOW_CYCLE_TIME = FLAG_OFF;
	public final static boolean FullCache = FLAG_OFF;
	public final static boolean VisitWap = FLAG_OFF;
	public final static boolean DefaultEnableVibra = FLAG_OFF; 
	public final static boolean DefaultEnableLight = FLAG_OFF;  
	public static final int		Bin_GrayPicIndex = 100;
	public static final int		alphaCacheSize = 5;
	public static final byte	DRAW_DOT_FONT_TYPE = 1;
	public static final byte	DEFAULT_MAP_PIC_CELL_WIDTH = 20;
	public static final byte	DEFAULT_MAP_ATTR_CELL_WIDTH = 20;
	public static final byte	DEFAULT_MAP_PIC_CELL_HEIGHT = 20;
	public static final byte	DEFAULT_MAP_ATTR_CELL_HEIGHT = 20;
	public static final byte 	DEFAULT_DIALOG_LINES=2;
	public static final byte	DEFAULT_SCROLLBAR_WIDTH = 10;
	public static final byte	SCROLL_SPEED = 5;
	public static final byte	DEFAULT_DELAY = 5;
	public static final boolean ENABLE_GAME_TITLE_IN_ABOUT = FLAG_OFF;
	/**
	 * Orientation codes run from 0 to 2, and the selected value below is Orientation_none.
	 */
	public static final byte Orientation_none = 0;
	public static final byte Orientation_landscape = 1;
	public static final byte Orientation_portrait = 2;
	public static final byte Nokia_MIDlet_App_Orientation = Orientation_none;
	/**
	 * Vendor codes run from 0 to 5, and VENDOR selects VENDOR_NULL.
	 */
	public static final byte VENDOR_NULL = 0;
	public static final byte VENDOR_CMCC_MOSUN = 1;
	public static final byte VENDOR_CMCC_FLD = 2;
	public static final byte VENDOR_CUTC_MOSUN = 3;
	public static final byte VENDOR_CUTC_FLD = 4;
	public static final byte VENDOR_SamSung = 5;
	public static final byte VENDOR  = VENDOR_NULL;
	/**
	 * This field is not final. It is evaluated once during class initialisation by comparing the
	 * runtime's total heap, in bytes, with 800000, and other code may reassign it afterwards.
	 */
	public static boolean isD508Lite = Runtime.getRuntime().totalMemory()
            < 800000;
	
}
