/*
 * Thirteen int constants, valued 0 through 12 in declaration order with no gaps, each naming an
 * entry in a picture set.
 */
package ldpi.com.digitalcolor.bin;

public class BTreasure_pic_02  {
	public static final int    TREASURE_N97_PIC_02_07_PNG		= 0;
	public static final int    TREASURE_N97_PIC_02_08_PNG		= 1;
	public static final int    TREASURE_N97_PIC_02_09_PNG		= 2;
	public static final int    TREASURE_N97_PIC_02_10_PNG		= 3;
	public static final int    TREASURE_N97_PIC_02_11_PNG		= 4;
	public static final int    TREASURE_N97_PIC_02_12_PNG		= 5;
	public static final int    TREASURE_N97_PIC_02_13_PNG		= 6;
	public static final int    TREASURE_N97_PIC_02_14_PNG		= 7;
	public static final int    TREASURE_N97_PIC_02_15_PNG		= 8;
	public static final int    TREASURE_N97_PIC_02_16_PNG		= 9;
	public static final int    TREASURE_N97_PIC_02_17_PNG		= 10;
	public static final int    TREASURE_N97_PIC_02_18_PNG		= 11;
	public static final int    TREASURE_N97_PIC_02_19_PNG		= 12;

	/**
	 * Is 13, one past the highest value, so it serves as an exclusive bound and must grow with any
	 * constant appended after 12.
	 */
	public static final int    _NumFile	= 13;
}
