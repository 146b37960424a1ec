/*
 * Numbers nine entries 0 to 8, and here declaration order matches value order. _NumFile of 9 is
 * one past the last index, so an added entry would take 9 and raise the count to 10.
 */
package hdpi.com.digitalcolor.bin;

public class BGui_pic_04
{
	public final static int UI_PIC_PUBLIC_ARROW_PNG = 0;
	public final static int UI_PIC_PUBLIC_BACK_PNG = 1;
	public final static int UI_PIC_PUBLIC_BG_01_PNG = 2;
	public final static int UI_PIC_PUBLIC_BG_02_PNG = 3;
	public final static int UI_PIC_PUBLIC_BG_03_PNG = 4;
	public final static int UI_PIC_PUBLIC_BOX_PNG = 5;
	public final static int UI_PIC_PUBLIC_HAND_PNG = 6;
	public final static int UI_PIC_PUBLIC_OK_PNG = 7;
	public final static int UI_PIC_PUBLIC_UNDER_LINE_PNG = 8;
	public final static int _NumFile = 9;
}
