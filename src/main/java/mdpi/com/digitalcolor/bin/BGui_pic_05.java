/*
 * Holds a single entry number, 0, with _NumFile counting one entry.
 */
package mdpi.com.digitalcolor.bin;

public class BGui_pic_05 {

	public static final int UI_PIC_MAINMENU_BG_BG_PNG = 0;
	public static final int _NumFile = 1;
}
