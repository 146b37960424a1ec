package hdpi.st.data;

public class Const {
    public final static byte PALETTE_WHITE = 0;
    public final static byte PALETTE_OFFSET = 6;
    public final static byte PALETTE_REMAINTIME = 5;
    public final static byte PALETTE_NONE = -1;

    /**
     * Indexed by world; the -1 entry equals PALETTE_NONE, so the second world gets no palette.
     */
    public final static byte[] PALETTE_WORLD = {1, -1, 2, 3, 4};

    public static final int COLOR_WHITE = 0xffffff;
    public static final int COLOR_BLACK = 0;
    public final static int COLOR_TEXT_BORDER = 0x2B6A99;

    /**
     * Values add like flags, e.g. TL 20 = 16 + 4, BR 40 = 32 + 8.
     */
    public final static int VL = 6;   // vertical middle, left
    public final static int VH = 3;   // vertical middle, centre
    public final static int VR = 10;  // vertical middle, right

    public final static int TL = 20;  // top left
    public final static int TH = 17;  // top centre
    public final static int TR = 24;  // top right

    public final static int BL = 36;  // bottom left
    public final static int BH = 33;  // bottom centre
    public final static int BR = 40;  // bottom right
}
