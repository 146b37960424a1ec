/*
 * Names fifteen graphic ids, 0 to 14, in rising order with no gaps; _NumFile, 15, is their count.
 */
package ldpi.com.digitalcolor.bin;

public class BGui_pic_11
{
	/**
	 * STORE_01 to STORE_07 take 0 to 6, one below the number in each name; the named entries that
	 * follow continue from 7.
	 */
	public static final int UI_PIC_STORE_01_PNG = 0;//graphic
	public static final int UI_PIC_STORE_02_PNG = 1;//graphic
	public static final int UI_PIC_STORE_03_PNG = 2;//graphic
	public static final int UI_PIC_STORE_04_PNG = 3;//graphic
	public static final int UI_PIC_STORE_05_PNG = 4;//graphic
	public static final int UI_PIC_STORE_06_PNG = 5;//graphic
	public static final int UI_PIC_STORE_07_PNG = 6;//graphic
	public static final int UI_PIC_STORE_BUY_PNG = 7;//graphic
	public static final int UI_PIC_STORE_HOOK_PNG = 8;//graphic
	public static final int UI_PIC_STORE_LABEL_BIG_PNG = 9;//graphic
	public static final int UI_PIC_STORE_LABEL_SMALL_01_PNG = 10;//graphic
	public static final int UI_PIC_STORE_LABEL_SMALL_02_PNG = 11;//graphic
	public static final int UI_PIC_STORE_LEVEL_PNG = 12;//graphic
	public static final int UI_PIC_STORE_TITLE_PNG = 13;//graphic
	public static final int UI_PIC_STORE_YUAN_PNG = 14;//graphic
	/**
	 * One past the highest id, YUAN at 14, so every id here lies in 0 to 14.
	 */
	public static final int _NumFile = 15;
}
