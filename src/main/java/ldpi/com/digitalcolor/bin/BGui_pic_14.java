/*
 * Its only graphic id is -1, so _NumFile is 0 and no id falls in the range 0 to _NumFile-1.
 */
package ldpi.com.digitalcolor.bin;

public class BGui_pic_14
{
	public static final int UI_PIC_LOADING_BG_01_01_PNG = -1;//graphic
	public static final int _NumFile = 0;
}
