/*
 * Two PNG entries take indexes 0 and 1, and _NumFile is 2.
 */
package mdpi.com.digitalcolor.bin;

public class BEffect_pic_04 {
	public static final int EFFECT_PIC_ZZINTERFACE_ANDROID_44_PNG = 0;
	
	public static final int EFFECT_PIC_ZZINTERFACE_ANDROID_45_PNG = 1;
	
	public static final int _NumFile = 2;
}
