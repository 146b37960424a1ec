/*
 * Numbers twelve PNG entries from 0 to 11, with _NumFile 12 one past the last.
 */
package mdpi.com.digitalcolor.bin;

/**
 * The BOX number in a name is not the value: BOX_14 is 0 and BOX_20 is 4. The names skip 17 and
 * 19, while the values stay contiguous.
 */
public class BEffect_pic_09 {
	// 箱子14
	public static final int EFFECT_PIC_ZZZBOX_14_PNG = 0;
	
	// 箱子15
	public static final int EFFECT_PIC_ZZZBOX_15_PNG = 1;
	
	// 箱子16
	public static final int EFFECT_PIC_ZZZBOX_16_PNG = 2;
	
	// 箱子18
	public static final int EFFECT_PIC_ZZZBOX_18_PNG = 3;
	
	// 箱子20
	public static final int EFFECT_PIC_ZZZBOX_20_PNG = 4;
	
	// 背景
	public static final int EFFECT_PIC_ZZZBOX_BG_PNG = 5;
	
	// 箱子光
	public static final int EFFECT_PIC_ZZZBOX_BOXLIGHT01_PNG = 6;
	
	// 箱子光
	public static final int EFFECT_PIC_ZZZBOX_BOXLIGHT02_PNG = 7;
	
	// 金币特效
	public static final int EFFECT_PIC_ZZZBOX_COIN1_PNG = 8;
	
	// 金币特效
	public static final int EFFECT_PIC_ZZZBOX_COIN2_PNG = 9;
	
	// 金币特效
	public static final int EFFECT_PIC_ZZZBOX_COIN3_PNG = 10;
	
	/**
	 * SPACESHOP is last at 11, and COIN1 to COIN3 before it take 8 to 10.
	 */
	public static final int EFFECT_PIC_ZZZBOX_SPACESHOP_PNG = 11;
	
	public static final int _NumFile = 12;
}
