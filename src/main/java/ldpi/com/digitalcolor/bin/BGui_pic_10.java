/*
 * Names three graphic ids, 0 to 2; _NumFile, 3, is one past the last.
 */
package ldpi.com.digitalcolor.bin;

public class BGui_pic_10
{
	public static final int UI_PIC_TITLE_01_PNG = 0;//graphic
	public static final int UI_PIC_TITLE_02_PNG = 1;//graphic
	public static final int UI_PIC_TITLE_03_PNG = 2;//graphic
	public static final int _NumFile = 3;
}
