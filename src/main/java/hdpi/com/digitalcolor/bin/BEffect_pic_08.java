/*
 * Assigns 12 picture names the indices 0 through 11 in ascending name order: two runs of five
 * CATCHTHING names, then two SHALOU names.
 */
package hdpi.com.digitalcolor.bin;

public class BEffect_pic_08 {
	public static final int _NumFile = 12;

	public static final int EFFECT_PIC_CATCHTHING_LIGHT_A_1_PNG	= 0;
	public static final int EFFECT_PIC_CATCHTHING_LIGHT_A_2_PNG	= 1;
	public static final int EFFECT_PIC_CATCHTHING_LIGHT_A_3_PNG	= 2;
	public static final int EFFECT_PIC_CATCHTHING_LIGHT_A_4_PNG	= 3;
	public static final int EFFECT_PIC_CATCHTHING_LIGHT_A_5_PNG	= 4;
	public static final int EFFECT_PIC_CATCHTHING_LIGHT_B_1_PNG	= 5;
	public static final int EFFECT_PIC_CATCHTHING_LIGHT_B_2_PNG	= 6;
	public static final int EFFECT_PIC_CATCHTHING_LIGHT_B_3_PNG	= 7;
	public static final int EFFECT_PIC_CATCHTHING_LIGHT_B_4_PNG	= 8;
	public static final int EFFECT_PIC_CATCHTHING_LIGHT_B_5_PNG	= 9;
	/**
	 * SHALOU_45 sorts before SHALOU_90, and both sort after every CATCHTHING name, so they take 10
	 * and 11.
	 */
	public static final int EFFECT_PIC_SHALOU_SHALOU_45_PNG		= 10;
	public static final int EFFECT_PIC_SHALOU_SHALOU_90_PNG		= 11;
}
