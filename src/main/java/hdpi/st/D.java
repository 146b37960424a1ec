/*
 * Holds pixel coordinates for the 854 by 480 buffer: bottom button row, loading screen, main menu
 * and help page layout.
 */
package hdpi.st;

public class D {
	public static final int Btn_X = 6;
	/**
	 * Buttons drawn at y 455 with the 25-pixel touch height used in GSPlay end at 480, the
	 * buffer's bottom edge.
	 */
	public static final int Btn_Y = 455;

	public static final int Pause_Y = 216;
	public static final int Sound_Y = 216;
	public static final int LD_X = 377;
	public static final int LD_InfoY = 40;
	public static final int LD_BarY = 69;
	public static final int LD_Count = 0;

	//画图标的坐标
	// 主菜单logo的Y坐标
	public static final int MM_Y = 50;
	// press start 的Y坐标
	public static final int PushStartY = 430;
	// 版权声明的Y坐标
	public static final int CopyRightY = 467;

	/*********** 帮助界面 ********************/

	static final int Help_LinesPage = 18;
	static final int Help_Y = 7;
	static final int Help_X = 10;
	static final int Help_Height = 445;
	static final int Help_PageY = 456;
	static final int Help_ArrY = 240;
	static final int Help_ArrXL = 2;
	static final int Help_ArrXR = 851;
	static final int Help_ArrSize = 3;

}
