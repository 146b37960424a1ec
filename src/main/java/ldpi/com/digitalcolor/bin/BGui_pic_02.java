/*
 * Names eight graphic ids covering 0 to 7 once each; _NumFile, 8, counts all of them.
 */
package ldpi.com.digitalcolor.bin;

public class BGui_pic_02
{
	/**
	 * Declared first but takes the last slot, 7, after ids 0 to 6 below; the _NumFile of 8
	 * includes it.
	 */
	public static final int UI_N73_PIC_SCORE_JIAN_PNG = 7;//graphic

	public static final int UI_PIC_SCORE_DIAMOND_PNG = 0;//graphic
	public static final int UI_PIC_SCORE_GOLD_PNG = 1;//graphic
	public static final int UI_PIC_SCORE_NUMBER_BIG_PNG = 2;//graphic
	public static final int UI_PIC_SCORE_NUMBER_SMALL_PNG = 3;//graphic
	public static final int UI_PIC_SCORE_WAN_PNG = 4;//graphic
	public static final int UI_PIC_TIME_CLOCK_PNG = 5;//graphic
	public static final int UI_PIC_TIME_NUMBER_PNG = 6;//graphic
	public static final int _NumFile = 8;
}
