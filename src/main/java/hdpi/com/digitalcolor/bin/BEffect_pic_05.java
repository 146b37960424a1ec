/*
 * Assigns 12 picture names the indices 0 through 11 in ascending name order: three BOMB names,
 * then two runs of four STAR names, then one ZZ name.
 */
package hdpi.com.digitalcolor.bin;

public class BEffect_pic_05 {
	public static final int _NumFile = 12;

	public static final int EFFECT_PIC_INTERFACE_BOMB1_PNG			= 0;
	public static final int EFFECT_PIC_INTERFACE_BOMB2_PNG			= 1;
	public static final int EFFECT_PIC_INTERFACE_BOMB3_PNG			= 2;
	public static final int EFFECT_PIC_INTERFACE_STAR_A_1_PNG		= 3;
	public static final int EFFECT_PIC_INTERFACE_STAR_A_2_PNG		= 4;
	public static final int EFFECT_PIC_INTERFACE_STAR_A_3_PNG		= 5;
	public static final int EFFECT_PIC_INTERFACE_STAR_A_4_PNG		= 6;
	/**
	 * STAR_B_1 follows the four STAR_A entries at 3 to 6, so it starts the B run at 7.
	 */
	public static final int EFFECT_PIC_INTERFACE_STAR_B_1_PNG		= 7;
	public static final int EFFECT_PIC_INTERFACE_STAR_B_2_PNG		= 8;
	public static final int EFFECT_PIC_INTERFACE_STAR_B_3_PNG		= 9;
	public static final int EFFECT_PIC_INTERFACE_STAR_B_4_PNG		= 10;
	public static final int EFFECT_PIC_INTERFACE_ZZ01_PNG			= 11;
}
