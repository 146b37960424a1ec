/*
 * Numbers two font names 0 and 1, with _NumFile holding their count.
 */
package hdpi.com.digitalcolor.bin;

public class BFont {
	public static final int _NumFile = 2;

	public static final int FONTS_FONT_01_迷你简准圆_32_FONT	= 0;
	public static final int FONTS_FONT_02_雅黑_24_FONT			= 1;
}
