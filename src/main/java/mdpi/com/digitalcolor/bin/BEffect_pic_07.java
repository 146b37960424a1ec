/*
 * Five PNG entries take 0 to 4, each one less than the final digit of its name (03_05_5 is 4), and
 * _NumFile is 5.
 */
package mdpi.com.digitalcolor.bin;

public class BEffect_pic_07 {
	public static final int EFFECT_PIC_03_05_1_PNG = 0;
	
	public static final int EFFECT_PIC_03_05_2_PNG = 1;
	
	public static final int EFFECT_PIC_03_05_3_PNG = 2;
	
	public static final int EFFECT_PIC_03_05_4_PNG = 3;
	
	public static final int EFFECT_PIC_03_05_5_PNG = 4;
	
	public static final int _NumFile = 5;
}
