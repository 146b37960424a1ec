/*
 * Numbers three entries 0 to 2; _NumFile counts all three.
 */
package mdpi.com.digitalcolor.bin;

public class BGui_pic_10 {

	public static final int UI_PIC_TITLE_01_PNG = 0;
	public static final int UI_PIC_TITLE_02_PNG = 1;
	public static final int UI_PIC_TITLE_03_PNG = 2;
	public static final int _NumFile = 3;
}
