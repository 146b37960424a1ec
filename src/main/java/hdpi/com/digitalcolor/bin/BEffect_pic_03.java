/*
 * Assigns ten picture names the indices 0 through 9 in ascending name order, the five EXPLOSION
 * names first and then the ZZ names.
 */
package hdpi.com.digitalcolor.bin;

public class BEffect_pic_03 {
	public static final int _NumFile = 10;

	public static final int EFFECT_PIC_CHAR_EXPLOSION1_PNG = 0;
	public static final int EFFECT_PIC_CHAR_EXPLOSION2_PNG = 1;
	public static final int EFFECT_PIC_CHAR_EXPLOSION3_PNG = 2;
	public static final int EFFECT_PIC_CHAR_EXPLOSION4_PNG = 3;
	public static final int EFFECT_PIC_CHAR_EXPLOSION5_PNG = 4;
	public static final int EFFECT_PIC_CHAR_ZZ01_PNG = 5;
	/**
	 * No ZZ02 name exists, so ZZ03 takes 6, directly after ZZ01 at 5.
	 */
	public static final int EFFECT_PIC_CHAR_ZZ03_PNG = 6;
	public static final int EFFECT_PIC_CHAR_ZZ04_PNG = 7;
	public static final int EFFECT_PIC_CHAR_ZZ05_PNG = 8;
	public static final int EFFECT_PIC_CHAR_ZZ06_PNG = 9;
}
