/*
 * Numbers eleven entries 0 to 10 without gaps, with _NumFile set to 11.
 */
package hdpi.com.digitalcolor.bin;

public class BGui_pic_13
{
	public final static int UI_PIC_SETTING_CONTROL_01_PNG = 0;
	public final static int UI_PIC_SETTING_CONTROL_02_PNG = 1;
	public final static int UI_PIC_SETTING_RESET_01_PNG = 2;
	public final static int UI_PIC_SETTING_RESET_02_PNG = 3;
	public final static int UI_PIC_SETTING_SOUND_01_PNG = 4;
	public final static int UI_PIC_SETTING_SOUND_02_PNG = 5;
	public final static int UI_PIC_SETTING_SOUND_03_PNG = 6;
	/**
	 * The second SOUND run starts its suffixes at 11, but its values carry straight on from 6,
	 * taking 7 to 10.
	 */
	public final static int UI_PIC_SETTING_SOUND_11_PNG = 7;
	public final static int UI_PIC_SETTING_SOUND_12_PNG = 8;
	public final static int UI_PIC_SETTING_SOUND_13_PNG = 9;
	public final static int UI_PIC_SETTING_SOUND_14_PNG = 10;
	public final static int _NumFile = 11;
}
