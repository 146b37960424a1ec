/*
 * Holds a single entry at index 0, so _NumFile is 1.
 */
package hdpi.com.digitalcolor.bin;

public class BGui_pic_05
{
	public final static int UI_PIC_MAINMENU_BG_BG_PNG = 0;
	public final static int _NumFile = 1;
}
