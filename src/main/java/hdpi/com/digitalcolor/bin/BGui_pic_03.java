/*
 * Numbers twelve entries 0 to 11, with _NumFile set to 12.
 */
package hdpi.com.digitalcolor.bin;

public class BGui_pic_03
{
	public final static int UI_ANDROID_PIC_SOFTKEY_STORE_2_PNG = 11;
	/**
	 * At -1 this entry falls outside 0 to 11, so _NumFile does not count it. Its ANDROID
	 * counterpart above takes the last counted slot, 11.
	 */
	public final static int UI_N73_PIC_SOFTKEY_STORE_2_PNG = -1;
	public final static int UI_PIC_ITEM_01_PNG = 0;
	public final static int UI_PIC_ITEM_02_PNG = 1;
	public final static int UI_PIC_ITEM_03_PNG = 2;
	public final static int UI_PIC_ITEM_04_PNG = 3;
	public final static int UI_PIC_ITEM_05_PNG = 4;
	public final static int UI_PIC_ITEM_11_PNG = 5;
	public final static int UI_PIC_ITEM_12_PNG = 6;
	public final static int UI_PIC_ITEM_13_PNG = 7;
	public final static int UI_PIC_ITEM_14_PNG = 8;
	public final static int UI_PIC_SOFTKEY_MENU_PNG = 9;
	public final static int UI_PIC_SOFTKEY_STORE_PNG = 10;
	public final static int _NumFile = 12;
}
