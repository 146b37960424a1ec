/*
 * Names nine graphic ids, 0 to 8, in a run with no gaps; _NumFile, 9, is both their count and one
 * past the last id. A new id appended at 9 would need _NumFile raised to 10 to keep that rule.
 */
package ldpi.com.digitalcolor.bin;

public class BGui_pic_01
{
	public static final int UI_PIC_SKILL_BTN_BG_PNG = 0;//graphic
	public static final int UI_PIC_SKILL_BTN_BG_2_PNG = 1;//graphic
	public static final int UI_PIC_SKILL_ICON_01_PNG = 2;//graphic
	public static final int UI_PIC_SKILL_ICON_02_PNG = 3;//graphic
	public static final int UI_PIC_SKILL_ICON_03_PNG = 4;//graphic
	public static final int UI_PIC_SKILL_LIGHT_PNG = 5;//graphic
	public static final int UI_PIC_SKILL_TEXT_01_PNG = 6;//graphic
	public static final int UI_PIC_SKILL_TEXT_02_PNG = 7;//graphic
	public static final int UI_PIC_SKILL_TEXT_03_PNG = 8;//graphic
	public static final int _NumFile = 9;
}
