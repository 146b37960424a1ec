/*
 * Names four graphic ids, 0 to 3, with no gaps; _NumFile, 4, is both their count and one past the
 * last id.
 */
package ldpi.com.digitalcolor.bin;

public class BGui_pic_12
{
	public static final int UI_PIC_CALCULATION_ICON_PNG = 0;//graphic
	public static final int UI_PIC_CALCULATION_NUM_PNG = 1;//graphic
	public static final int UI_PIC_CALCULATION_TEXT_PNG = 2;//graphic
	public static final int UI_PIC_CALCULATION_TITLE_PNG = 3;//graphic
	public static final int _NumFile = 4;
}
