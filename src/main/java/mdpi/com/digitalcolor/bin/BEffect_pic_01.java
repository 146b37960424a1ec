/*
 * Numbers 15 PNG entries from 0 to 14 and five more with negative values from -1 to -5. _NumFile
 * counts only the non-negative entries.
 */
package mdpi.com.digitalcolor.bin;

/**
 * The negative entries are declared after the non-negative ones and count downward, so none
 * collides with 0 to 14 or with each other.
 */
public class BEffect_pic_01 {
	
	/*--- Android_png ---*/
	
	public static final int EFFECT_PIC_ZZEFFECT_ANDROID_01_1_PNG = 0;
	
	/**
	 * The non-negative entries group by the middle number in the name: 01 and 02 have five each,
	 * 06 has three and 47 has two, giving 5+5+3+2 = 15.
	 */
	public static final int EFFECT_PIC_ZZEFFECT_ANDROID_01_2_PNG = 1;
	
	public static final int EFFECT_PIC_ZZEFFECT_ANDROID_01_3_PNG = 2;
	
	public static final int EFFECT_PIC_ZZEFFECT_ANDROID_01_4_PNG = 3;
	
	public static final int EFFECT_PIC_ZZEFFECT_ANDROID_01_5_PNG = 4;
	
	public static final int EFFECT_PIC_ZZEFFECT_ANDROID_02_1_PNG = 5;
	
	public static final int EFFECT_PIC_ZZEFFECT_ANDROID_02_2_PNG = 6;
	
	public static final int EFFECT_PIC_ZZEFFECT_ANDROID_02_3_PNG = 7;
	
	public static final int EFFECT_PIC_ZZEFFECT_ANDROID_02_4_PNG = 8;
	
	public static final int EFFECT_PIC_ZZEFFECT_ANDROID_02_5_PNG = 9;
	
	public static final int EFFECT_PIC_ZZEFFECT_ANDROID_06_1_PNG = 10;
	
	public static final int EFFECT_PIC_ZZEFFECT_ANDROID_06_2_PNG = 11;
	
	public static final int EFFECT_PIC_ZZEFFECT_ANDROID_06_3_PNG = 12;
	
	public static final int EFFECT_PIC_ZZEFFECT_ANDROID_47_1_PNG = 13;
	
	/**
	 * The last non-negative value is 14; the negative block that follows does not continue this
	 * run.
	 */
	public static final int EFFECT_PIC_ZZEFFECT_ANDROID_47_2_PNG = 14;
	
	/*--- N73_PIC_ZZZZMISC_z_png ---*/
	
	// z72.png
	public static final int EFFECT_N73_PIC_ZZZZMISC_Z72_PNG = -1;
	
	// z73.png
	public static final int EFFECT_N73_PIC_ZZZZMISC_Z73_PNG = -2;
	
	// z74.png
	public static final int EFFECT_N73_PIC_ZZZZMISC_Z74_PNG = -3;
	
	// z75.png
	public static final int EFFECT_N73_PIC_ZZZZMISC_Z75_PNG = -4;
	
	// z76.png
	public static final int EFFECT_N73_PIC_ZZZZMISC_Z76_PNG = -5;
	
	
	/**
	 * 15 covers indexes 0 to 14 only. The five negative entries are left out, so a range check of
	 * 0 <= i < _NumFile rejects them.
	 */
	public static final int _NumFile = 15;
}
