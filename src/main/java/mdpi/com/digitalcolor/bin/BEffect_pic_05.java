/*
 * Numbers twelve PNG entries 0 to 11: three BOMB, four STAR_A, four STAR_B and one ZZ01. _NumFile
 * is 12, one past the last index.
 */
package mdpi.com.digitalcolor.bin;

/**
 * Within each STAR group the name suffix 1 to 4 maps to consecutive values, so STAR_A_n is n+2 and
 * STAR_B_n is n+6; for example, STAR_B_3 is 9.
 */
public class BEffect_pic_05 {
	
	// 炸弹
	public static final int EFFECT_PIC_INTERFACE_BOMB1_PNG = 0;
	
	// 炸弹
	public static final int EFFECT_PIC_INTERFACE_BOMB2_PNG = 1;
	
	// 炸弹
	public static final int EFFECT_PIC_INTERFACE_BOMB3_PNG = 2;
	
	// 星星A
	public static final int EFFECT_PIC_INTERFACE_STAR_A_1_PNG = 3;
	
	// 星星A
	public static final int EFFECT_PIC_INTERFACE_STAR_A_2_PNG = 4;
	
	// 星星A
	public static final int EFFECT_PIC_INTERFACE_STAR_A_3_PNG = 5;
	
	// 星星A
	public static final int EFFECT_PIC_INTERFACE_STAR_A_4_PNG = 6;
	
	// 星星B
	public static final int EFFECT_PIC_INTERFACE_STAR_B_1_PNG = 7;
	
	// 星星B
	public static final int EFFECT_PIC_INTERFACE_STAR_B_2_PNG = 8;
	
	// 星星B
	public static final int EFFECT_PIC_INTERFACE_STAR_B_3_PNG = 9;
	
	// 星星B
	public static final int EFFECT_PIC_INTERFACE_STAR_B_4_PNG = 10;
	
	/**
	 * This is the last entry. An addition after it takes 12 and raises _NumFile to 13.
	 */
	public static final int EFFECT_PIC_INTERFACE_ZZ01_PNG = 11;
	
	public static final int _NumFile = 12;
}
