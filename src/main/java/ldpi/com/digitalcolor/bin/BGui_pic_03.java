/*
 * Names twelve graphic ids covering 0 to 11 once each; _NumFile, 12, counts all of them and is one
 * past the highest id.
 */
package ldpi.com.digitalcolor.bin;

public class BGui_pic_03
{
	/**
	 * Declared ahead of the others yet holds the highest id, 11, after SOFTKEY_STORE at 10. The
	 * _NumFile of 12 counts it, so reading the list from top to bottom does not give the value
	 * order.
	 */
	public static final int UI_N73_PIC_SOFTKEY_STORE_2_PNG = 11;//graphic

	public static final int UI_PIC_ITEM_01_PNG = 0;//graphic
	public static final int UI_PIC_ITEM_02_PNG = 1;//graphic
	public static final int UI_PIC_ITEM_03_PNG = 2;//graphic
	public static final int UI_PIC_ITEM_04_PNG = 3;//graphic
	public static final int UI_PIC_ITEM_05_PNG = 4;//graphic
	public static final int UI_PIC_ITEM_11_PNG = 5;//graphic
	public static final int UI_PIC_ITEM_12_PNG = 6;//graphic
	public static final int UI_PIC_ITEM_13_PNG = 7;//graphic
	public static final int UI_PIC_ITEM_14_PNG = 8;//graphic
	public static final int UI_PIC_SOFTKEY_MENU_PNG = 9;//graphic
	public static final int UI_PIC_SOFTKEY_STORE_PNG = 10;//graphic
	public static final int _NumFile = 12;
}
