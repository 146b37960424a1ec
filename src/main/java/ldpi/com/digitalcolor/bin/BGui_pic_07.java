/*
 * Names 33 graphic ids, 0 to 32, one per line, in rising order with no gaps; _NumFile, 33, is
 * their count. Because they are compile-time constants, the values are copied into each reading
 * class when it is compiled, so renumbering also requires rebuilding those classes.
 */
package ldpi.com.digitalcolor.bin;

public class BGui_pic_07
{
	public static final int UI_PIC_MAINMENU_BUTTON_2_01_01_PNG = 0;//graphic
	public static final int UI_PIC_MAINMENU_BUTTON_2_01_02_PNG = 1;//graphic
	public static final int UI_PIC_MAINMENU_BUTTON_2_01_03_PNG = 2;//graphic
	public static final int UI_PIC_MAINMENU_BUTTON_2_01_04_PNG = 3;//graphic
	/**
	 * The 2_02 set starts at suffix 02, so its ids 4 to 11 equal the suffix plus 2; for example,
	 * 2_02_05 is 7.
	 */
	public static final int UI_PIC_MAINMENU_BUTTON_2_02_02_PNG = 4;//graphic
	public static final int UI_PIC_MAINMENU_BUTTON_2_02_03_PNG = 5;//graphic
	public static final int UI_PIC_MAINMENU_BUTTON_2_02_04_PNG = 6;//graphic
	public static final int UI_PIC_MAINMENU_BUTTON_2_02_05_PNG = 7;//graphic
	public static final int UI_PIC_MAINMENU_BUTTON_2_02_06_PNG = 8;//graphic
	public static final int UI_PIC_MAINMENU_BUTTON_2_02_07_PNG = 9;//graphic
	public static final int UI_PIC_MAINMENU_BUTTON_2_02_08_PNG = 10;//graphic
	public static final int UI_PIC_MAINMENU_BUTTON_2_02_09_PNG = 11;//graphic
	/**
	 * Sits between the numbered 2_02 entries and the 2_03 set and takes 12, so 2_03_01 and 2_03_02
	 * become 13 and 14.
	 */
	public static final int UI_PIC_MAINMENU_BUTTON_2_02_LIGHT_PNG = 12;//graphic
	public static final int UI_PIC_MAINMENU_BUTTON_2_03_01_PNG = 13;//graphic
	public static final int UI_PIC_MAINMENU_BUTTON_2_03_02_PNG = 14;//graphic
	/**
	 * Big icons 01 to 08 take 15 to 22, so the id is 14 plus the suffix; ICON_BIG_05 is 19.
	 */
	public static final int UI_PIC_MAINMENU_ICON_BIG_01_PNG = 15;//graphic
	public static final int UI_PIC_MAINMENU_ICON_BIG_02_PNG = 16;//graphic
	public static final int UI_PIC_MAINMENU_ICON_BIG_03_PNG = 17;//graphic
	public static final int UI_PIC_MAINMENU_ICON_BIG_04_PNG = 18;//graphic
	public static final int UI_PIC_MAINMENU_ICON_BIG_05_PNG = 19;//graphic
	public static final int UI_PIC_MAINMENU_ICON_BIG_06_PNG = 20;//graphic
	public static final int UI_PIC_MAINMENU_ICON_BIG_07_PNG = 21;//graphic
	public static final int UI_PIC_MAINMENU_ICON_BIG_08_PNG = 22;//graphic
	/**
	 * Small icons 01 to 08 take 23 to 30, so the id is 22 plus the suffix; ICON_SMALL_08 is 30.
	 */
	public static final int UI_PIC_MAINMENU_ICON_SMALL_01_PNG = 23;//graphic
	public static final int UI_PIC_MAINMENU_ICON_SMALL_02_PNG = 24;//graphic
	public static final int UI_PIC_MAINMENU_ICON_SMALL_03_PNG = 25;//graphic
	public static final int UI_PIC_MAINMENU_ICON_SMALL_04_PNG = 26;//graphic
	public static final int UI_PIC_MAINMENU_ICON_SMALL_05_PNG = 27;//graphic
	public static final int UI_PIC_MAINMENU_ICON_SMALL_06_PNG = 28;//graphic
	public static final int UI_PIC_MAINMENU_ICON_SMALL_07_PNG = 29;//graphic
	public static final int UI_PIC_MAINMENU_ICON_SMALL_08_PNG = 30;//graphic
	public static final int UI_PIC_MAINMENU_TEXT_01_PNG = 31;//graphic
	public static final int UI_PIC_MAINMENU_TEXT_02_PNG = 32;//graphic
	/**
	 * One past the highest id, 32; appending a graphic at 33 would need this raised to 34.
	 */
	public static final int _NumFile = 33;
}
