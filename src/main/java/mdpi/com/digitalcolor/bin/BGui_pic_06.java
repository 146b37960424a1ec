/*
 * Numbers four entries 0 to 3; BUTTON_SMALL_2 is declared before BUTTON_SMALL yet takes 3, against
 * its 2.
 */
package mdpi.com.digitalcolor.bin;

public class BGui_pic_06 {

	public static final int UI_PIC_MAINMENU_BUTTON_ARROW_PNG = 0;
	public static final int UI_PIC_MAINMENU_BUTTON_BIG1_PNG = 1;
	public static final int UI_PIC_MAINMENU_BUTTON_SMALL_2_PNG = 3;
	public static final int UI_PIC_MAINMENU_BUTTON_SMALL_PNG = 2;
	public static final int _NumFile = 4;
}
