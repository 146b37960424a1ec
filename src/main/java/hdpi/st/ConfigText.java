/*
 * Holds constants for text drawing: separators, dialog and scroll sizes, font count and a
 * two-color palette.
 */
package hdpi.st;

/**
 * 文字显示相关的常量等
 */
public class ConfigText {

	public static final boolean USE_DEFAULT_SCROLLBAR = false;
	public static final boolean USE_PALETTE = false;
	public static final String DEFAULT_SEPAR = "";
	public static final String DEFAULT_IMAGE_SEPAR = "%image%";
	/**
	 * These repeat Config's values under the same names; editing one class does not update the
	 * other.
	 */
	public static final byte DEFAULT_DIALOG_LINES = 2;
	public static final byte DEFAULT_DELAY = 5;
	public static final byte DEFAULT_SCROLLBAR_WIDTH = 10;
	public static final byte SCROLL_SPEED = 5;
	public static final byte TOTAL_FONTS = 2;
	public static final int LineMargin = 5;
	public static final String DEFAULT_COLOR_SEPAR = null;
	public static final int[] TEXT_COLOR_PALETTE = new int[]{0xff0000, 0x00ff00};
	public static final boolean USE_GRAPHICAL_FONT = true;

}
