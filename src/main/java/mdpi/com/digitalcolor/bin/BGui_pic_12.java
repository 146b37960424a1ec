/*
 * Numbers four entries 0 to 3 by name, and _NumFile counts them as 4.
 */
package mdpi.com.digitalcolor.bin;

public class BGui_pic_12 {

	public static final int UI_PIC_CALCULATION_ICON_PNG = 0;
	public static final int UI_PIC_CALCULATION_NUM_PNG = 1;
	public static final int UI_PIC_CALCULATION_TEXT_PNG = 2;
	public static final int UI_PIC_CALCULATION_TITLE_PNG = 3;
	public static final int _NumFile = 4;
}
