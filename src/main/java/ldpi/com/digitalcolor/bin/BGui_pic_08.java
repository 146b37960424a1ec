/*
 * Names three graphic ids, 0 to 2, and a _NumFile of 3, one past the last.
 */
package ldpi.com.digitalcolor.bin;

public class BGui_pic_08
{
	public static final int UI_PIC_DIALOG_01_PNG = 0;//graphic
	public static final int UI_PIC_DIALOG_02_PNG = 1;//graphic
	public static final int UI_PIC_DIALOG_MAN_PNG = 2;//graphic
	public static final int _NumFile = 3;
}
