/*
 * Pixel coordinates for the help screen, the loading bar, the menus and the soft-key labels that
 * GSPlay draws at Btn_X and Btn_Y.
 */
package ldpi.st;

public class D {
	static final int Help_Y  = 7;
	static final int Help_X  = 10;
	/**
	 * This evaluates to 211 pixels.
	 */
	static final int Help_Height= 198+13;
	static final int Help_LinesPage=11;
	
	static final int Help_ArrSize=3;
	static final int Help_ArrXL=2;
	static final int Help_ArrXR=317;
	static final int Help_ArrY=120;
	
	static final int Help_PageY=222;
	
	public static final int LD_Count = 0;
	public static final int LD_X   = 110;
	public static final int LD_InfoY = 40;
	public static final int LD_BarY = 63;
	
	public static final int PushStartY=190;
	public static final int Pause_Y =102;
	public static final int Sound_Y =102;
	/**
	 * GSPlay places the back label at 320 minus Btn_X, which is 314.
	 */
	public static final int Btn_Y = 221;
	public static final int Btn_X = 6;
	public static final int CopyRightY = 227;
	public static final int MM_Y = 50;
}
