/*
 * Fixed settings for the text layer: feature switches, scroll and line-spacing values, separator
 * tokens and a two-entry RGB palette.
 */
package ldpi.st;

public class ConfigText
{
	public static final boolean USE_GRAPHICAL_FONT = false;
	public static final boolean USE_PALETTE = false;
	public static final boolean USE_DEFAULT_SCROLLBAR = false;
    public static final byte DEFAULT_SCROLLBAR_WIDTH = 10;
    public static final byte SCROLL_SPEED = 5;
    public static final byte DEFAULT_DELAY = 5;
    public static final int LineMargin = 1;
	public static final byte TOTAL_FONTS = 0;

	
	public static final String DEFAULT_IMAGE_SEPAR = "%image%";
	
	/**
	 * DEFAULT_COLOR_SEPAR is left null, while the other separators are strings.
	 */
	public static final String DEFAULT_COLOR_SEPAR = null;
	public static final String DEFAULT_SEPAR = "";
	public static final int[] TEXT_COLOR_PALETTE = {0XFF0000, 0X00FF00};
	public static final byte DEFAULT_DIALOG_LINES = 2;
}
