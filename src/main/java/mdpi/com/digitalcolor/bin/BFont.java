/*
 * Two font entries take indexes 0 and 1, and _NumFile records 2.
 */
package mdpi.com.digitalcolor.bin;

public class BFont {
	
	// 迷你简准圆
	public static final int FONTS_FONT_01_迷你简准圆_32_FONT = 0;
	
	// 雅黑
	public static final int FONTS_FONT_02_雅黑_24_FONT = 1;
	
	public static final int _NumFile = 2;

}
