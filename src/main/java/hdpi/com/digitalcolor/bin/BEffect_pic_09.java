/*
 * Assigns 12 picture names the indices 0 through 11 in ascending text order, in which names with
 * digits come before names with letters.
 */
package hdpi.com.digitalcolor.bin;

public class BEffect_pic_09 {
	public static final int _NumFile = 12;

	public static final int EFFECT_PIC_ZZZBOX_14_PNG				= 0;
	public static final int EFFECT_PIC_ZZZBOX_15_PNG				= 1;
	public static final int EFFECT_PIC_ZZZBOX_16_PNG				= 2;
	/**
	 * The name numbers skip 17 and 19 but the indices stay contiguous: ZZZBOX_18 is 3, ZZZBOX_20
	 * is 4, and BG follows at 5.
	 */
	public static final int EFFECT_PIC_ZZZBOX_18_PNG				= 3;
	public static final int EFFECT_PIC_ZZZBOX_20_PNG				= 4;
	public static final int EFFECT_PIC_ZZZBOX_BG_PNG				= 5;
	public static final int EFFECT_PIC_ZZZBOX_BOXLIGHT01_PNG		= 6;
	public static final int EFFECT_PIC_ZZZBOX_BOXLIGHT02_PNG		= 7;
	public static final int EFFECT_PIC_ZZZBOX_COIN1_PNG				= 8;
	public static final int EFFECT_PIC_ZZZBOX_COIN2_PNG				= 9;
	public static final int EFFECT_PIC_ZZZBOX_COIN3_PNG				= 10;
	public static final int EFFECT_PIC_ZZZBOX_SPACESHOP_PNG			= 11;
}
