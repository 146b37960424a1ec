/*
 * Numbers nine entries 0 to 8, with _NumFile set to 9.
 */
package hdpi.com.digitalcolor.bin;

public class BGui_pic_02
{
	/**
	 * Both prefixed entries, 7 and 8, sit inside the counted range. Unlike the negative N73 values
	 * in other groups, the N73 entry here is counted in _NumFile.
	 */
	public final static int UI_ANDROID_PIC_SCORE_NUMBER_BIG_2_PNG = 7;
	public final static int UI_N73_PIC_SCORE_JIAN_PNG = 8;
	public final static int UI_PIC_SCORE_DIAMOND_PNG = 0;
	public final static int UI_PIC_SCORE_GOLD_PNG = 1;
	public final static int UI_PIC_SCORE_NUMBER_BIG_PNG = 2;
	public final static int UI_PIC_SCORE_NUMBER_SMALL_PNG = 3;
	public final static int UI_PIC_SCORE_WAN_PNG = 4;
	public final static int UI_PIC_TIME_CLOCK_PNG = 5;
	public final static int UI_PIC_TIME_NUMBER_PNG = 6;
	public final static int _NumFile = 9;
}
