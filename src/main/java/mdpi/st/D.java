/*
 * Fixes screen coordinates for the menus, the loading bar, the soft buttons and the help pages.
 */
package mdpi.st;

public class D {

	public static final int MM_Y = 50;
	public static final int Sound_Y = 146;
	public static final int Pause_Y = 146;
	public static final int PushStartY = 270;
	public static final int LD_X = 190;
	public static final int LD_InfoY = 40;
	/**
	 * The bar sits one line below the info text: 40 + 19 = 59, the same step as Config.LineHeight.
	 */
	public static final int LD_BarY = LD_InfoY + 19;

	public static final int LD_Count = 0;
	public static final int Btn_X = 6;
	public static final int Btn_Y = 305;
	public static final int CopyRightY = 307;

	static final int Help_X = 10;
	static final int Help_Y = 7;
	static final int Help_PageY = 306;
	/**
	 * Derived from Config.UICH of 320: the height is 320 - 25 = 295, the arrow Y is 320 >> 1 =
	 * 160, and the left arrow X is 10 - 8 = 2.
	 */
	static final int Help_Height = Config.UICH - 25;
	static final int Help_LinesPage = 20 +1;
	static final int Help_ArrY = Config.UICH >> 1;
	static final int Help_ArrXL = Help_X - 8;
	static final int Help_ArrXR = 477;
	static final int Help_ArrSize = 3;

}
