/*
 * Numbers nine entries by name: the plain ones fill 0 to 6, the android entry takes 7 and the n73
 * entry takes 8, and _NumFile, 9, counts all of them.
 */
package mdpi.com.digitalcolor.bin;

public class BGui_pic_02 {

	//short name: n73, android
	public static final int UI_N73_PIC_SCORE_JIAN_PNG = 8;
	public static final int UI_ANDROID_PIC_SCORE_NUMBER_BIG_2_PNG = 7;
	
	public static final int UI_PIC_SCORE_DIAMOND_PNG = 0;
	public static final int UI_PIC_SCORE_GOLD_PNG = 1;
	public static final int UI_PIC_SCORE_NUMBER_BIG_PNG = 2;
	public static final int UI_PIC_SCORE_NUMBER_SMALL_PNG = 3;
	public static final int UI_PIC_SCORE_WAN_PNG = 4;
	public static final int UI_PIC_TIME_CLOCK_PNG = 5;
	public static final int UI_PIC_TIME_NUMBER_PNG = 6;
	public static final int _NumFile = 9;
}
