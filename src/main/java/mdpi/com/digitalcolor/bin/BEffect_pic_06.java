/*
 * Four PNG entries take 0 to 3, each value one less than the last digit of its name, and _NumFile
 * is 4.
 */
package mdpi.com.digitalcolor.bin;

public class BEffect_pic_06 {
	public static final int EFFECT_PIC_01_04_1_PNG = 0;
	
	public static final int EFFECT_PIC_01_04_2_PNG = 1;
	
	public static final int EFFECT_PIC_01_04_3_PNG = 2;
	
	public static final int EFFECT_PIC_01_04_4_PNG = 3;
	
	public static final int _NumFile = 4;
}
