/*
 * Numbers four entries 0 to 3, and _NumFile is their count, 4.
 */
package hdpi.com.digitalcolor.bin;

public class BGui_pic_12
{
	public final static int UI_PIC_CALCULATION_ICON_PNG = 0;
	public final static int UI_PIC_CALCULATION_NUM_PNG = 1;
	public final static int UI_PIC_CALCULATION_TEXT_PNG = 2;
	public final static int UI_PIC_CALCULATION_TITLE_PNG = 3;
	public final static int _NumFile = 4;
}
