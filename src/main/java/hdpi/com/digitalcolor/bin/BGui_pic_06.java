/*
 * Numbers four entries 0 to 3, with _NumFile set to 4. SMALL_2 is declared before SMALL but takes
 * 3, while SMALL takes 2.
 */
package hdpi.com.digitalcolor.bin;

public class BGui_pic_06
{
	public final static int UI_PIC_MAINMENU_BUTTON_ARROW_PNG = 0;
	public final static int UI_PIC_MAINMENU_BUTTON_BIG1_PNG = 1;
	public final static int UI_PIC_MAINMENU_BUTTON_SMALL_2_PNG = 3;
	public final static int UI_PIC_MAINMENU_BUTTON_SMALL_PNG = 2;
	public final static int _NumFile = 4;
}
