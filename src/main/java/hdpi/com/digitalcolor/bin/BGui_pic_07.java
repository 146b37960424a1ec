/*
 * Numbers 33 entries from 0 to 32 without gaps, with _NumFile set to 33, plus one more entry set
 * to -1, outside that range. Values rise in declaration order, in runs: four 2_01 entries, nine
 * 2_02 entries and a LIGHT entry, two 2_03 entries, eight BIG icons, eight SMALL icons, then
 * TEXT_01.
 */
package hdpi.com.digitalcolor.bin;

public class BGui_pic_07
{
	public final static int UI_PIC_MAINMENU_BUTTON_2_01_01_PNG = 0;
	public final static int UI_PIC_MAINMENU_BUTTON_2_01_02_PNG = 1;
	public final static int UI_PIC_MAINMENU_BUTTON_2_01_03_PNG = 2;
	public final static int UI_PIC_MAINMENU_BUTTON_2_01_04_PNG = 3;
	/**
	 * The 2_02 run begins at suffix 02 with no 01 entry, so index 4 directly follows 2_01_04 at 3.
	 */
	public final static int UI_PIC_MAINMENU_BUTTON_2_02_02_PNG = 4;
	public final static int UI_PIC_MAINMENU_BUTTON_2_02_03_PNG = 5;
	public final static int UI_PIC_MAINMENU_BUTTON_2_02_04_PNG = 6;
	public final static int UI_PIC_MAINMENU_BUTTON_2_02_05_PNG = 7;
	public final static int UI_PIC_MAINMENU_BUTTON_2_02_06_PNG = 8;
	public final static int UI_PIC_MAINMENU_BUTTON_2_02_07_PNG = 9;
	public final static int UI_PIC_MAINMENU_BUTTON_2_02_08_PNG = 10;
	public final static int UI_PIC_MAINMENU_BUTTON_2_02_09_PNG = 11;
	public final static int UI_PIC_MAINMENU_BUTTON_2_02_10_PNG = 12;
	/**
	 * LIGHT takes 13, closing the 2_02 run before 2_03_01 starts at 14.
	 */
	public final static int UI_PIC_MAINMENU_BUTTON_2_02_LIGHT_PNG = 13;
	public final static int UI_PIC_MAINMENU_BUTTON_2_03_01_PNG = 14;
	public final static int UI_PIC_MAINMENU_BUTTON_2_03_02_PNG = 15;
	public final static int UI_PIC_MAINMENU_ICON_BIG_01_PNG = 16;
	public final static int UI_PIC_MAINMENU_ICON_BIG_02_PNG = 17;
	public final static int UI_PIC_MAINMENU_ICON_BIG_03_PNG = 18;
	public final static int UI_PIC_MAINMENU_ICON_BIG_04_PNG = 19;
	public final static int UI_PIC_MAINMENU_ICON_BIG_05_PNG = 20;
	public final static int UI_PIC_MAINMENU_ICON_BIG_06_PNG = 21;
	public final static int UI_PIC_MAINMENU_ICON_BIG_07_PNG = 22;
	public final static int UI_PIC_MAINMENU_ICON_BIG_08_PNG = 23;
	public final static int UI_PIC_MAINMENU_ICON_SMALL_01_PNG = 24;
	public final static int UI_PIC_MAINMENU_ICON_SMALL_02_PNG = 25;
	public final static int UI_PIC_MAINMENU_ICON_SMALL_03_PNG = 26;
	public final static int UI_PIC_MAINMENU_ICON_SMALL_04_PNG = 27;
	public final static int UI_PIC_MAINMENU_ICON_SMALL_05_PNG = 28;
	public final static int UI_PIC_MAINMENU_ICON_SMALL_06_PNG = 29;
	public final static int UI_PIC_MAINMENU_ICON_SMALL_07_PNG = 30;
	public final static int UI_PIC_MAINMENU_ICON_SMALL_08_PNG = 31;
	public final static int UI_PIC_MAINMENU_TEXT_01_PNG = 32;
	/**
	 * TEXT_02 is -1 rather than 33, which keeps it out of the range 0 to 32 and out of _NumFile.
	 */
	public final static int UI_PIC_MAINMENU_TEXT_02_PNG = -1;
	public final static int _NumFile = 33;
}
