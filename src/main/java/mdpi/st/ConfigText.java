/*
 * Sets the text-rendering options: graphical fonts, separator tokens, dialog line count, scrollbar
 * width, scroll speed and a two-entry colour palette.
 */
package mdpi.st;

public class ConfigText {
	public static final boolean USE_DEFAULT_SCROLLBAR = false;
	public static final boolean USE_GRAPHICAL_FONT = true;
	public static final byte TOTAL_FONTS = 2;

	public static final int
		LineMargin = 5;

	public static final String 
		DEFAULT_SEPAR = "",
		DEFAULT_IMAGE_SEPAR = "%image%",
		DEFAULT_COLOR_SEPAR = null;

	public static final byte
		DEFAULT_DIALOG_LINES = 0x02,
		DEFAULT_SCROLLBAR_WIDTH = 0x0a,
		DEFAULT_DELAY = 5,
		SCROLL_SPEED = 5//each scroll line per SCROLL_SPEED cycles
		;

	public static final boolean USE_PALETTE = false;
	/**
	 * The entries are 24-bit RGB values: pure red first, then pure green.
	 */
	public static final int TEXT_COLOR_PALETTE[] = {0xFF0000, 0x00FF00};
}
