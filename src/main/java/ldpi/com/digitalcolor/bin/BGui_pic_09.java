/*
 * Names 25 graphic ids covering 0 to 24 once each, with a _NumFile of 25 that counts all of them.
 * One id is declared out of order, so the listing is not sorted by value.
 */
package ldpi.com.digitalcolor.bin;

public class BGui_pic_09
{
	/**
	 * Fills slot 11, between ICON_14 at 10 and ICON_STAR_1 at 12; the fields below leave 11 free
	 * for it.
	 */
	public static final int UI_PIC_SHOP_ICON_NEW_PNG = 11;//graphic

	public static final int UI_PIC_SHOP_BTN_START_PNG = 0;//graphic
	public static final int UI_PIC_SHOP_BTN_START_2_PNG = 1;//graphic
	public static final int UI_PIC_SHOP_ICON_01_PNG = 2;//graphic
	public static final int UI_PIC_SHOP_ICON_02_PNG = 3;//graphic
	public static final int UI_PIC_SHOP_ICON_03_PNG = 4;//graphic
	public static final int UI_PIC_SHOP_ICON_04_PNG = 5;//graphic
	public static final int UI_PIC_SHOP_ICON_05_PNG = 6;//graphic
	public static final int UI_PIC_SHOP_ICON_11_PNG = 7;//graphic
	public static final int UI_PIC_SHOP_ICON_12_PNG = 8;//graphic
	public static final int UI_PIC_SHOP_ICON_13_PNG = 9;//graphic
	public static final int UI_PIC_SHOP_ICON_14_PNG = 10;//graphic
	public static final int UI_PIC_SHOP_ICON_STAR_1_PNG = 12;//graphic
	public static final int UI_PIC_SHOP_ICON_STAR_2_PNG = 13;//graphic
	/**
	 * The ICON_BG set, 01 to 05 and then 11 to 14, takes 14 to 22 in that order. It mirrors the
	 * ICON set at 2 to 10, shifted by 12, so ICON_BG_13 is ICON_13 (9) plus 12, which is 21.
	 */
	public static final int UI_PIC_SHOP_ICON_BG_01_PNG = 14;//graphic
	public static final int UI_PIC_SHOP_ICON_BG_02_PNG = 15;//graphic
	public static final int UI_PIC_SHOP_ICON_BG_03_PNG = 16;//graphic
	public static final int UI_PIC_SHOP_ICON_BG_04_PNG = 17;//graphic
	public static final int UI_PIC_SHOP_ICON_BG_05_PNG = 18;//graphic
	public static final int UI_PIC_SHOP_ICON_BG_11_PNG = 19;//graphic
	public static final int UI_PIC_SHOP_ICON_BG_12_PNG = 20;//graphic
	public static final int UI_PIC_SHOP_ICON_BG_13_PNG = 21;//graphic
	public static final int UI_PIC_SHOP_ICON_BG_14_PNG = 22;//graphic
	public static final int UI_PIC_SHOP_TEXT_01_PNG = 23;//graphic
	public static final int UI_PIC_SHOP_TEXT_02_PNG = 24;//graphic
	/**
	 * One past TEXT_02 at 24, the highest id.
	 */
	public static final int _NumFile = 25;
}
