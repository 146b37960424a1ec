/*
 * Numbers twelve PNG entries 0 to 11 and keeps the count, 12, in _NumFile.
 */
package mdpi.com.digitalcolor.bin;

/**
 * LIGHT_A_n equals n-1 and LIGHT_B_n equals n+4, so LIGHT_B_1 is 5. The two SHALOU entries follow
 * them at 10 and 11.
 */
public class BEffect_pic_08 {
	
	// 光效A
	public static final int EFFECT_PIC_CATCHTHING_LIGHT_A_1_PNG = 0;
	
	// 光效A
	public static final int EFFECT_PIC_CATCHTHING_LIGHT_A_2_PNG = 1;
	
	// 光效A
	public static final int EFFECT_PIC_CATCHTHING_LIGHT_A_3_PNG = 2;
	
	// 光效A
	public static final int EFFECT_PIC_CATCHTHING_LIGHT_A_4_PNG = 3;
	
	// 光效A
	public static final int EFFECT_PIC_CATCHTHING_LIGHT_A_5_PNG = 4;
	
	// 光效B
	public static final int EFFECT_PIC_CATCHTHING_LIGHT_B_1_PNG = 5;
	
	// 光效B
	public static final int EFFECT_PIC_CATCHTHING_LIGHT_B_2_PNG = 6;
	
	// 光效B
	public static final int EFFECT_PIC_CATCHTHING_LIGHT_B_3_PNG = 7;
	
	// 光效B
	public static final int EFFECT_PIC_CATCHTHING_LIGHT_B_4_PNG = 8;
	
	// 光效B
	public static final int EFFECT_PIC_CATCHTHING_LIGHT_B_5_PNG = 9;
	
	// 沙漏
	public static final int EFFECT_PIC_SHALOU_SHALOU_45_PNG = 10;
	
	// 沙漏
	public static final int EFFECT_PIC_SHALOU_SHALOU_90_PNG = 11;
	
	/**
	 * Twelve entries cover indexes 0 to 11.
	 */
	public static final int _NumFile = 12;
}
