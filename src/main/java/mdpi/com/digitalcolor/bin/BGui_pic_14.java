/*
 * Numbers four entries 0 to 3, where BG_01_nn takes nn minus one; _NumFile is 4.
 */
package mdpi.com.digitalcolor.bin;

public class BGui_pic_14 {

	public static final int UI_PIC_LOADING_BG_01_01_PNG = 0;
	public static final int UI_PIC_LOADING_BG_01_02_PNG = 1;
	public static final int UI_PIC_LOADING_BG_01_03_PNG = 2;
	public static final int UI_PIC_LOADING_BG_01_04_PNG = 3;
	public static final int _NumFile = 4;
}
