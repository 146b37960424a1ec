/*
 * Names 28 graphic ids, 0 to 27, in rising order with no gaps; _NumFile, 28, is their count and
 * one past the highest id. Because they are compile-time constants, the values are inlined into
 * each class that reads them, so renumbering means recompiling those classes.
 */
package ldpi.com.digitalcolor.bin;

public class BGui_pic_15
{
	public static final int UI_PIC_MAINMENU_COPYRIGHT_01_PNG = 0;//graphic
	public static final int UI_PIC_MAINMENU_ELEMENT_ANYKEY_PNG = 1;//graphic
	/**
	 * BOSS1 to BOSS3 take 2 to 4, so the id is the suffix plus 1.
	 */
	public static final int UI_PIC_MAINMENU_ELEMENT_BOSS1_PNG = 2;//graphic
	public static final int UI_PIC_MAINMENU_ELEMENT_BOSS2_PNG = 3;//graphic
	public static final int UI_PIC_MAINMENU_ELEMENT_BOSS3_PNG = 4;//graphic
	public static final int UI_PIC_MAINMENU_ELEMENT_GAME_TITLE_PNG = 5;//graphic
	public static final int UI_PIC_MAINMENU_ELEMENT_GAME_TITLE_2_PNG = 6;//graphic
	/**
	 * GOLD1 to GOLD5 take 7 to 11, so the id is the suffix plus 6; GOLD3 is 9.
	 */
	public static final int UI_PIC_MAINMENU_ELEMENT_GOLD1_PNG = 7;//graphic
	public static final int UI_PIC_MAINMENU_ELEMENT_GOLD2_PNG = 8;//graphic
	public static final int UI_PIC_MAINMENU_ELEMENT_GOLD3_PNG = 9;//graphic
	public static final int UI_PIC_MAINMENU_ELEMENT_GOLD4_PNG = 10;//graphic
	public static final int UI_PIC_MAINMENU_ELEMENT_GOLD5_PNG = 11;//graphic
	public static final int UI_PIC_MAINMENU_ELEMENT_HOOK_PNG = 12;//graphic
	public static final int UI_PIC_MAINMENU_ELEMENT_MAN1_PNG = 13;//graphic
	public static final int UI_PIC_MAINMENU_ELEMENT_MAN2_PNG = 14;//graphic
	public static final int UI_PIC_MAINMENU_ELEMENT_MAN3_PNG = 15;//graphic
	/**
	 * ROPE, which has no suffix, takes 16, which moves ROPE1 to ROPE3 to 17 through 19.
	 */
	public static final int UI_PIC_MAINMENU_ELEMENT_ROPE_PNG = 16;//graphic
	public static final int UI_PIC_MAINMENU_ELEMENT_ROPE1_PNG = 17;//graphic
	public static final int UI_PIC_MAINMENU_ELEMENT_ROPE2_PNG = 18;//graphic
	public static final int UI_PIC_MAINMENU_ELEMENT_ROPE3_PNG = 19;//graphic
	/**
	 * UFO1 to UFO4 take 20 to 23, so the id is the suffix plus 19.
	 */
	public static final int UI_PIC_MAINMENU_ELEMENT_UFO1_PNG = 20;//graphic
	public static final int UI_PIC_MAINMENU_ELEMENT_UFO2_PNG = 21;//graphic
	public static final int UI_PIC_MAINMENU_ELEMENT_UFO3_PNG = 22;//graphic
	public static final int UI_PIC_MAINMENU_ELEMENT_UFO4_PNG = 23;//graphic
	/**
	 * Z_MAN1 to Z_MAN4 take 24 to 27, the last ids before _NumFile.
	 */
	public static final int UI_PIC_MAINMENU_ELEMENT_Z_MAN1_PNG = 24;//graphic
	public static final int UI_PIC_MAINMENU_ELEMENT_Z_MAN2_PNG = 25;//graphic
	public static final int UI_PIC_MAINMENU_ELEMENT_Z_MAN3_PNG = 26;//graphic
	public static final int UI_PIC_MAINMENU_ELEMENT_Z_MAN4_PNG = 27;//graphic
	public static final int _NumFile = 28;
}
