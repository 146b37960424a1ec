/*
 * Numbers three entries 0 to 2, and _NumFile holds that count, 3.
 */
package hdpi.com.digitalcolor.bin;

public class BGui_pic_08
{
	public final static int UI_PIC_DIALOG_01_PNG = 0;
	public final static int UI_PIC_DIALOG_02_PNG = 1;
	public final static int UI_PIC_DIALOG_MAN_PNG = 2;
	public final static int _NumFile = 3;
}
