/*
 * Names three graphic ids, 0 to 2, with a _NumFile of 3, one past the last.
 */
package ldpi.com.digitalcolor.bin;

public class BGui_pic_06
{
	public static final int UI_PIC_MAINMENU_BUTTON_ARROW_PNG = 0;//graphic
	public static final int UI_PIC_MAINMENU_BUTTON_BIG1_PNG = 1;//graphic
	public static final int UI_PIC_MAINMENU_BUTTON_SMALL_PNG = 2;//graphic
	public static final int _NumFile = 3;
}
