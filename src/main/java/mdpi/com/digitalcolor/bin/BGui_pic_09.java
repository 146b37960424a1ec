/*
 * Numbers twenty-five entries 0 to 24 by name in declaration order; _NumFile, 25, is their count
 * and one past the last value.
 */
package mdpi.com.digitalcolor.bin;

public class BGui_pic_09 {

	public static final int UI_PIC_SHOP_BTN_START_PNG = 0;
	public static final int UI_PIC_SHOP_BTN_START_2_PNG = 1;
	/**
	 * ICON_01 to ICON_05 and ICON_11 to ICON_14 take 2 to 10 with no gap, so the jump in suffix
	 * from 05 to 11 does not show in the values.
	 */
	public static final int UI_PIC_SHOP_ICON_01_PNG = 2;
	public static final int UI_PIC_SHOP_ICON_02_PNG = 3;
	public static final int UI_PIC_SHOP_ICON_03_PNG = 4;
	public static final int UI_PIC_SHOP_ICON_04_PNG = 5;
	public static final int UI_PIC_SHOP_ICON_05_PNG = 6;
	public static final int UI_PIC_SHOP_ICON_11_PNG = 7;
	public static final int UI_PIC_SHOP_ICON_12_PNG = 8;
	public static final int UI_PIC_SHOP_ICON_13_PNG = 9;
	public static final int UI_PIC_SHOP_ICON_14_PNG = 10;
	public static final int UI_PIC_SHOP_ICON_NEW_PNG = 11;
	public static final int UI_PIC_SHOP_ICON_STAR_1_PNG = 12;
	public static final int UI_PIC_SHOP_ICON_STAR_2_PNG = 13;
	/**
	 * The ICON_BG set repeats the same nine suffixes as the ICON set, each 12 higher: ICON_01 is 2
	 * and ICON_BG_01 is 14, while ICON_14 is 10 and ICON_BG_14 is 22.
	 */
	public static final int UI_PIC_SHOP_ICON_BG_01_PNG = 14;
	public static final int UI_PIC_SHOP_ICON_BG_02_PNG = 15;
	public static final int UI_PIC_SHOP_ICON_BG_03_PNG = 16;
	public static final int UI_PIC_SHOP_ICON_BG_04_PNG = 17;
	public static final int UI_PIC_SHOP_ICON_BG_05_PNG = 18;
	public static final int UI_PIC_SHOP_ICON_BG_11_PNG = 19;
	public static final int UI_PIC_SHOP_ICON_BG_12_PNG = 20;
	public static final int UI_PIC_SHOP_ICON_BG_13_PNG = 21;
	public static final int UI_PIC_SHOP_ICON_BG_14_PNG = 22;
	public static final int UI_PIC_SHOP_TEXT_01_PNG = 23;
	public static final int UI_PIC_SHOP_TEXT_02_PNG = 24;
	public static final int _NumFile = 25;
}
