/*
 * Names a single graphic id, 0; _NumFile is 1.
 */
package ldpi.com.digitalcolor.bin;

public class BGui_pic_05
{
	public static final int UI_PIC_MAINMENU_BG_BG_PNG = 0;//graphic
	public static final int _NumFile = 1;
}
