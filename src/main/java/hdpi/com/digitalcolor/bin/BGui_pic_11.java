/*
 * Numbers fifteen entries 0 to 14, and declaration order matches value order. _NumFile of 15 is
 * one past the last index, so a loop bounded by it reaches YUAN at 14 and stops there.
 */
package hdpi.com.digitalcolor.bin;

public class BGui_pic_11
{
	public final static int UI_PIC_STORE_01_PNG = 0;
	public final static int UI_PIC_STORE_02_PNG = 1;
	public final static int UI_PIC_STORE_03_PNG = 2;
	public final static int UI_PIC_STORE_04_PNG = 3;
	public final static int UI_PIC_STORE_05_PNG = 4;
	public final static int UI_PIC_STORE_06_PNG = 5;
	public final static int UI_PIC_STORE_07_PNG = 6;
	public final static int UI_PIC_STORE_BUY_PNG = 7;
	public final static int UI_PIC_STORE_HOOK_PNG = 8;
	public final static int UI_PIC_STORE_LABEL_BIG_PNG = 9;
	public final static int UI_PIC_STORE_LABEL_SMALL_01_PNG = 10;
	public final static int UI_PIC_STORE_LABEL_SMALL_02_PNG = 11;
	public final static int UI_PIC_STORE_LEVEL_PNG = 12;
	public final static int UI_PIC_STORE_TITLE_PNG = 13;
	public final static int UI_PIC_STORE_YUAN_PNG = 14;
	public final static int _NumFile = 15;
}
