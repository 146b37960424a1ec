/*
 * Names eleven graphic ids, 0 to 10, in rising order; _NumFile, 11, is their count.
 */
package ldpi.com.digitalcolor.bin;

public class BGui_pic_13
{
	public static final int UI_PIC_SETTING_CONTROL_01_PNG = 0;//graphic
	public static final int UI_PIC_SETTING_CONTROL_02_PNG = 1;//graphic
	public static final int UI_PIC_SETTING_RESET_01_PNG = 2;//graphic
	public static final int UI_PIC_SETTING_RESET_02_PNG = 3;//graphic
	/**
	 * The SOUND suffixes jump from 03 to 11, but the ids do not. SOUND_01 to SOUND_03 are 4 to 6,
	 * and SOUND_11 to SOUND_14 continue at 7 to 10.
	 */
	public static final int UI_PIC_SETTING_SOUND_01_PNG = 4;//graphic
	public static final int UI_PIC_SETTING_SOUND_02_PNG = 5;//graphic
	public static final int UI_PIC_SETTING_SOUND_03_PNG = 6;//graphic
	public static final int UI_PIC_SETTING_SOUND_11_PNG = 7;//graphic
	public static final int UI_PIC_SETTING_SOUND_12_PNG = 8;//graphic
	public static final int UI_PIC_SETTING_SOUND_13_PNG = 9;//graphic
	public static final int UI_PIC_SETTING_SOUND_14_PNG = 10;//graphic
	public static final int _NumFile = 11;
}
