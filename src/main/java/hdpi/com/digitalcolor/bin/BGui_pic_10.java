/*
 * Numbers three entries 0 to 2, so _NumFile is 3.
 */
package hdpi.com.digitalcolor.bin;

public class BGui_pic_10
{
	public final static int UI_PIC_TITLE_01_PNG = 0;
	public final static int UI_PIC_TITLE_02_PNG = 1;
	public final static int UI_PIC_TITLE_03_PNG = 2;
	public final static int _NumFile = 3;
}
