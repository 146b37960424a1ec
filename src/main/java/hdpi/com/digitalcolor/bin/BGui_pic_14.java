/*
 * Numbers four entries 0 to 3, with _NumFile of 4 counting them.
 */
package hdpi.com.digitalcolor.bin;

public class BGui_pic_14
{
	public final static int UI_PIC_LOADING_BG_01_01_PNG = 0;
	public final static int UI_PIC_LOADING_BG_01_02_PNG = 1;
	public final static int UI_PIC_LOADING_BG_01_03_PNG = 2;
	public final static int UI_PIC_LOADING_BG_01_04_PNG = 3;
	public final static int _NumFile = 4;
}
