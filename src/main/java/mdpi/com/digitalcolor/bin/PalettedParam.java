package mdpi.com.digitalcolor.bin;

/**
 * 换色参数, GSPlay.PalettedParams 的一项. BinPicNormal picks the PalettedImage call by type:
 * 0 swaps originalColor for newColor, 1 swaps originalColors[i] for newColors[i], and 2 paints
 * every colour as newColor (alpha is kept).
 */
public class PalettedParam {
    public static final int TYPE_SWAP_COLORS = 1;  //多色替换
    public static final int TYPE_SINGLE_COLOR = 2; //单色化

    public int type;
    public int originalColor;
    public int newColor;
    public int[] originalColors;
    public int[] newColors;

    /**
     * 单色化, e.g. new PalettedParam(0xffffff) gives the white silhouette (Const.PALETTE_WHITE)
     * @param color 新颜色
     */
    public PalettedParam(int color) {
        type = TYPE_SINGLE_COLOR;
        newColor = color;
        originalColor = color;
    }

    /**
     * 多色替换, originalColors[i] 换成 newColors[i]
     * @param originalColors 原颜色
     * @param newColors 新颜色
     */
    public PalettedParam(int[] originalColors, int[] newColors) {
        type = TYPE_SWAP_COLORS;
        this.originalColors = originalColors;
        this.newColors = newColors;
    }
}
