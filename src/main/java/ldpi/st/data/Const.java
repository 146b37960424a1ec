package ldpi.st.data;

public class Const {
	// dmg default border
	public static final int VL = 6; // VALUE LEFT
	/**
	 * Every border group has the same shape: right = left + 4 and height = left - 3 (6/10/3,
	 * 20/24/17, 36/40/33).
	 */
	public static final int VR = 10; // VALUE RIGHT
	public static final int VH = 3; // VALUE V-AXIS HEIGHT

	// title default border
	public static final int TL = 20; // TITLE LEFT
	public static final int TR = 24; // TITLE RIGHT
	public static final int TH = 17; // TITLE V-AXIS HEIGHT

	// body default border
	public static final int BL = 36; // BODY LEFT
	public static final int BR = 40; // BODY RIGHT
	public static final int BH = 33; // BODY V-AXIS HEIGHT

	/**
	 * -1 sits outside the palette indices, which start at 0.
	 */
	public static final byte PALETTE_NONE = -1;
	public static final byte PALETTE_WHITE = 0;
	public static final byte PALETTE_REMAINTIME = 5;
	public static final byte PALETTE_OFFSET = 6;

	/**
	 * Five 0xRRGGBB colours with no alpha byte, indexed 0-4.
	 */
	public static final int PALETTE_WORLD[] = { 0x41AF3C, 0x335E7A, 0xDC540F,
			0x388FB3, 0x8838B3 };

	public static final int COLOR_BLACK = 0x000000;
	public static final int COLOR_WHITE = 0xFFFFFF;
	public static final int COLOR_TEXT_BORDER = 0x2B6A99;
}
