/*
 * Names two pictures with the indices 0 and 1; _NumFile holds their count.
 */
package hdpi.com.digitalcolor.bin;

public class BEffect_pic_04 {
	public static final int _NumFile = 2;

	public static final int EFFECT_PIC_ZZINTERFACE_ANDROID_44_PNG	= 0;
	public static final int EFFECT_PIC_ZZINTERFACE_ANDROID_45_PNG	= 1;
}
