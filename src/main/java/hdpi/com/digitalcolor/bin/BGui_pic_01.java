/*
 * Numbers thirteen entries 0 to 12 with no gaps, and _NumFile of 13 is one past the largest.
 */
package hdpi.com.digitalcolor.bin;

public class BGui_pic_01
{
	/**
	 * The ANDROID-prefixed entries are declared first but take the top three indexes, 10 to 12,
	 * because name order, not value order, sets the listing.
	 */
	public final static int UI_ANDROID_PIC_SKILL_DIAMOND_PNG = 10;
	public final static int UI_ANDROID_PIC_SKILL_GOLD_PNG = 11;
	public final static int UI_ANDROID_PIC_SKILL_NUMBER_PNG = 12;
	public final static int UI_PIC_SKILL_BTN_BG_2_PNG = 1;
	public final static int UI_PIC_SKILL_BTN_BG_3_PNG = 2;
	public final static int UI_PIC_SKILL_BTN_BG_PNG = 0;
	public final static int UI_PIC_SKILL_ICON_01_PNG = 3;
	public final static int UI_PIC_SKILL_ICON_02_PNG = 4;
	public final static int UI_PIC_SKILL_ICON_03_PNG = 5;
	public final static int UI_PIC_SKILL_LIGHT_PNG = 6;
	public final static int UI_PIC_SKILL_TEXT_01_PNG = 7;
	public final static int UI_PIC_SKILL_TEXT_02_PNG = 8;
	public final static int UI_PIC_SKILL_TEXT_03_PNG = 9;
	public final static int _NumFile = 13;
}
