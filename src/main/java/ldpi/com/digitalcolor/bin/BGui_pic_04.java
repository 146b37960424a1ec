/*
 * Names nine graphic ids, 0 to 8, with no gaps; _NumFile is 9, one past the last id, so every id
 * here satisfies 0 <= id < _NumFile.
 */
package ldpi.com.digitalcolor.bin;

public class BGui_pic_04
{
	public static final int UI_PIC_PUBLIC_ARROW_PNG = 0;//graphic
	public static final int UI_PIC_PUBLIC_BACK_PNG = 1;//graphic
	public static final int UI_PIC_PUBLIC_BG_01_PNG = 2;//graphic
	public static final int UI_PIC_PUBLIC_BG_02_PNG = 3;//graphic
	public static final int UI_PIC_PUBLIC_BG_03_PNG = 4;//graphic
	public static final int UI_PIC_PUBLIC_BOX_PNG = 5;//graphic
	public static final int UI_PIC_PUBLIC_HAND_PNG = 6;//graphic
	public static final int UI_PIC_PUBLIC_OK_PNG = 7;//graphic
	public static final int UI_PIC_PUBLIC_UNDER_LINE_PNG = 8;//graphic
	public static final int _NumFile = 9;
}
