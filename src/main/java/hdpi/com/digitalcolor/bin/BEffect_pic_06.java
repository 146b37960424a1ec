/*
 * Numbers four picture names 0 to 3, and each name suffix from 1 to 4 is one above its index.
 */
package hdpi.com.digitalcolor.bin;

public class BEffect_pic_06 {
	public static final int _NumFile = 4;

	public static final int EFFECT_PIC_01_04_1_PNG			= 0;
	public static final int EFFECT_PIC_01_04_2_PNG			= 1;
	public static final int EFFECT_PIC_01_04_3_PNG			= 2;
	public static final int EFFECT_PIC_01_04_4_PNG			= 3;
}
