/*
 * Numbers entries by name, giving out 0 to 32 in declaration order, with _NumFile, 33, as their
 * count. The last entry is the exception: it is set to -1, falls outside that range and is not
 * counted. The values are compile-time constants copied into every class that reads them, so a
 * renumbering needs those classes recompiled.
 */
package mdpi.com.digitalcolor.bin;

public class BGui_pic_07 {

	public static final int UI_PIC_MAINMENU_BUTTON_2_01_01_PNG = 0;
	public static final int UI_PIC_MAINMENU_BUTTON_2_01_02_PNG = 1;
	public static final int UI_PIC_MAINMENU_BUTTON_2_01_03_PNG = 2;
	public static final int UI_PIC_MAINMENU_BUTTON_2_01_04_PNG = 3;
	/**
	 * The BUTTON_2_02 series starts at suffix 02 and runs through 10 and LIGHT, taking 4 to 13;
	 * there is no BUTTON_2_02_01.
	 */
	public static final int UI_PIC_MAINMENU_BUTTON_2_02_02_PNG = 4;
	public static final int UI_PIC_MAINMENU_BUTTON_2_02_03_PNG = 5;
	public static final int UI_PIC_MAINMENU_BUTTON_2_02_04_PNG = 6;
	public static final int UI_PIC_MAINMENU_BUTTON_2_02_05_PNG = 7;
	public static final int UI_PIC_MAINMENU_BUTTON_2_02_06_PNG = 8;
	public static final int UI_PIC_MAINMENU_BUTTON_2_02_07_PNG = 9;
	public static final int UI_PIC_MAINMENU_BUTTON_2_02_08_PNG = 10;
	public static final int UI_PIC_MAINMENU_BUTTON_2_02_09_PNG = 11;
	public static final int UI_PIC_MAINMENU_BUTTON_2_02_10_PNG = 12;
	public static final int UI_PIC_MAINMENU_BUTTON_2_02_LIGHT_PNG = 13;
	public static final int UI_PIC_MAINMENU_BUTTON_2_03_01_PNG = 14;
	public static final int UI_PIC_MAINMENU_BUTTON_2_03_02_PNG = 15;
	/**
	 * ICON_BIG and ICON_SMALL each run 01 to 08, so ICON_SMALL_nn is ICON_BIG_nn plus 8: suffix
	 * 03, for example, gives 18 and 26.
	 */
	public static final int UI_PIC_MAINMENU_ICON_BIG_01_PNG = 16;
	public static final int UI_PIC_MAINMENU_ICON_BIG_02_PNG = 17;
	public static final int UI_PIC_MAINMENU_ICON_BIG_03_PNG = 18;
	public static final int UI_PIC_MAINMENU_ICON_BIG_04_PNG = 19;
	public static final int UI_PIC_MAINMENU_ICON_BIG_05_PNG = 20;
	public static final int UI_PIC_MAINMENU_ICON_BIG_06_PNG = 21;
	public static final int UI_PIC_MAINMENU_ICON_BIG_07_PNG = 22;
	public static final int UI_PIC_MAINMENU_ICON_BIG_08_PNG = 23;
	public static final int UI_PIC_MAINMENU_ICON_SMALL_01_PNG = 24;
	public static final int UI_PIC_MAINMENU_ICON_SMALL_02_PNG = 25;
	public static final int UI_PIC_MAINMENU_ICON_SMALL_03_PNG = 26;
	public static final int UI_PIC_MAINMENU_ICON_SMALL_04_PNG = 27;
	public static final int UI_PIC_MAINMENU_ICON_SMALL_05_PNG = 28;
	public static final int UI_PIC_MAINMENU_ICON_SMALL_06_PNG = 29;
	public static final int UI_PIC_MAINMENU_ICON_SMALL_07_PNG = 30;
	public static final int UI_PIC_MAINMENU_ICON_SMALL_08_PNG = 31;
	public static final int UI_PIC_MAINMENU_TEXT_01_PNG = 32;
	/**
	 * This is the only negative value in the class, so it lies outside 0 to 32 and _NumFile does
	 * not count it.
	 */
	public static final int UI_PIC_MAINMENU_TEXT_02_PNG = -1;
	public static final int _NumFile = 33;
}
