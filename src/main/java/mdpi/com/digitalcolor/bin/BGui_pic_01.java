/*
 * Numbers the entries of this group by name as compile-time int constants; _NumFile, 13, counts
 * both the ten plain entries and the three marked android.
 */
package mdpi.com.digitalcolor.bin;

public class BGui_pic_01 {

	//short name: android
	public static final int UI_ANDROID_PIC_SKILL_DIAMOND_PNG = 10;
	public static final int UI_ANDROID_PIC_SKILL_GOLD_PNG = 11;
	public static final int UI_ANDROID_PIC_SKILL_NUMBER_PNG = 12;

	
	/**
	 * The plain entries fill 0 to 9 and the android ones above continue at 10 to 12, so the two
	 * sets never share a value.
	 */
	public static final int UI_PIC_SKILL_BTN_BG_PNG = 0;
	public static final int UI_PIC_SKILL_BTN_BG_2_PNG = 1;
	public static final int UI_PIC_SKILL_BTN_BG_3_PNG = 2;
	public static final int UI_PIC_SKILL_ICON_01_PNG = 3;
	public static final int UI_PIC_SKILL_ICON_02_PNG = 4;
	public static final int UI_PIC_SKILL_ICON_03_PNG = 5;
	public static final int UI_PIC_SKILL_LIGHT_PNG = 6;
	public static final int UI_PIC_SKILL_TEXT_01_PNG = 7;
	public static final int UI_PIC_SKILL_TEXT_02_PNG = 8;
	public static final int UI_PIC_SKILL_TEXT_03_PNG = 9;
	public static final int _NumFile = 13;
}
