/*
 * Groups palette indices, 24-bit RGB colours and integer position codes as shared static
 * constants.
 */
package mdpi.st.data;

public class Const
{	
	public static final byte PALETTE_NONE					= -1;
	public static final byte PALETTE_WHITE					= 0;
	public static final byte PALETTE_REMAINTIME				= 5;
	public static final byte PALETTE_OFFSET					= 6;
	
	public static final int COLOR_BLACK 		= 0x000000;
	public static final int COLOR_WHITE 		= 0xffffff;
	public static final int COLOR_TEXT_BORDER 	= 0x2b6a99;

	// Local position reference
	public static final int TL							= 20;					// TOP - LEFT
	public static final int BR							= 40;				// BOTTOM - RIGHT
	public static final int TR							= 24;
	public static final int BL							= 36;
	public static final int TH 							= 17; 				// TOP - CENTER_HORIZONTAL
	public static final int BH 							= 33;
	
	public static final int VR 							= 10; 				// VERTICAL - RIGHT 
	public static final int VL 							= 6;
	public static final int VH 							= 3;
	
	/**
	 * Five entries, where index 1 holds PALETTE_NONE (-1) and the others hold palette numbers 1 to
	 * 4, so a reader of this table gets -1 at index 1 and must treat it as no palette.
	 */
	public static final byte[] PALETTE_WORLD = {
		1,
		PALETTE_NONE,
		2,
		3,
		4
	};
}
