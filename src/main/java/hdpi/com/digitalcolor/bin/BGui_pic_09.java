/*
 * Numbers 25 entries 0 to 24 with no gaps, with _NumFile set to 25. Names are listed
 * alphabetically, but the values follow another order: START and START_2 first, then the nine ICON
 * entries, NEW and the two STAR entries, the nine ICON_BG entries, and last the two TEXT entries.
 */
package hdpi.com.digitalcolor.bin;

public class BGui_pic_09
{
	public final static int UI_PIC_SHOP_BTN_START_2_PNG = 1;
	public final static int UI_PIC_SHOP_BTN_START_PNG = 0;
	public final static int UI_PIC_SHOP_ICON_01_PNG = 2;
	public final static int UI_PIC_SHOP_ICON_02_PNG = 3;
	public final static int UI_PIC_SHOP_ICON_03_PNG = 4;
	public final static int UI_PIC_SHOP_ICON_04_PNG = 5;
	public final static int UI_PIC_SHOP_ICON_05_PNG = 6;
	public final static int UI_PIC_SHOP_ICON_11_PNG = 7;
	public final static int UI_PIC_SHOP_ICON_12_PNG = 8;
	public final static int UI_PIC_SHOP_ICON_13_PNG = 9;
	public final static int UI_PIC_SHOP_ICON_14_PNG = 10;
	/**
	 * The ICON_BG entries are declared before NEW and the STAR entries at 11 to 13, yet they take
	 * 14 to 22. Their suffixes 01 to 05 and 11 to 14 match the ICON entries one for one.
	 */
	public final static int UI_PIC_SHOP_ICON_BG_01_PNG = 14;
	public final static int UI_PIC_SHOP_ICON_BG_02_PNG = 15;
	public final static int UI_PIC_SHOP_ICON_BG_03_PNG = 16;
	public final static int UI_PIC_SHOP_ICON_BG_04_PNG = 17;
	public final static int UI_PIC_SHOP_ICON_BG_05_PNG = 18;
	public final static int UI_PIC_SHOP_ICON_BG_11_PNG = 19;
	public final static int UI_PIC_SHOP_ICON_BG_12_PNG = 20;
	public final static int UI_PIC_SHOP_ICON_BG_13_PNG = 21;
	public final static int UI_PIC_SHOP_ICON_BG_14_PNG = 22;
	public final static int UI_PIC_SHOP_ICON_NEW_PNG = 11;
	public final static int UI_PIC_SHOP_ICON_STAR_1_PNG = 12;
	public final static int UI_PIC_SHOP_ICON_STAR_2_PNG = 13;
	public final static int UI_PIC_SHOP_TEXT_01_PNG = 23;
	public final static int UI_PIC_SHOP_TEXT_02_PNG = 24;
	public final static int _NumFile = 25;
}
