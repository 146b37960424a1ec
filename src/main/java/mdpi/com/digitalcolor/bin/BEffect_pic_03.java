/*
 * Numbers ten PNG entries 0 to 9 in declaration order: five EXPLOSION entries, then five ZZ
 * entries. _NumFile holds 10.
 */
package mdpi.com.digitalcolor.bin;

public class BEffect_pic_03 {
	// 爆炸1
	public static final int EFFECT_PIC_CHAR_EXPLOSION1_PNG = 0;
	
	// 爆炸2
	public static final int EFFECT_PIC_CHAR_EXPLOSION2_PNG = 1;
	
	// 爆炸3
	public static final int EFFECT_PIC_CHAR_EXPLOSION3_PNG = 2;
	
	// 爆炸4
	public static final int EFFECT_PIC_CHAR_EXPLOSION4_PNG = 3;
	
	// 爆炸5
	public static final int EFFECT_PIC_CHAR_EXPLOSION5_PNG = 4;
	
	/**
	 * The ZZ names skip 02, but the values run unbroken from 5 to 9.
	 */
	public static final int EFFECT_PIC_CHAR_ZZ01_PNG = 5;
	
	public static final int EFFECT_PIC_CHAR_ZZ03_PNG = 6;
	
	public static final int EFFECT_PIC_CHAR_ZZ04_PNG = 7;
	
	public static final int EFFECT_PIC_CHAR_ZZ05_PNG = 8;
	
	public static final int EFFECT_PIC_CHAR_ZZ06_PNG = 9;
	
	public static final int _NumFile = 10;
}
