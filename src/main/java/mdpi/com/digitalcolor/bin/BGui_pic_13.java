/*
 * Numbers eleven entries 0 to 10 by name, with _NumFile at 11 as their count.
 */
package mdpi.com.digitalcolor.bin;

public class BGui_pic_13 {

	public static final int UI_PIC_SETTING_CONTROL_01_PNG = 0;
	public static final int UI_PIC_SETTING_CONTROL_02_PNG = 1;
	public static final int UI_PIC_SETTING_RESET_01_PNG = 2;
	public static final int UI_PIC_SETTING_RESET_02_PNG = 3;
	public static final int UI_PIC_SETTING_SOUND_01_PNG = 4;
	public static final int UI_PIC_SETTING_SOUND_02_PNG = 5;
	public static final int UI_PIC_SETTING_SOUND_03_PNG = 6;
	/**
	 * SOUND_11 to SOUND_14 follow SOUND_01 to SOUND_03 directly at 7 to 10, so the gap in suffixes
	 * is not a gap in values.
	 */
	public static final int UI_PIC_SETTING_SOUND_11_PNG = 7;
	public static final int UI_PIC_SETTING_SOUND_12_PNG = 8;
	public static final int UI_PIC_SETTING_SOUND_13_PNG = 9;
	public static final int UI_PIC_SETTING_SOUND_14_PNG = 10;
	public static final int _NumFile = 11;
}
