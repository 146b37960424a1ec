/*
 * Recolours a glyph buffer in place. Every pixel with non-zero alpha gets its row's colour, and
 * transparent pixels become 0. The row colour steps by GRADUAL_STEP per channel on each row,
 * either brightening or darkening. With a MID flag the direction reverses after the switch row;
 * for GRADUAL_MID_GLOW that row moves down by one on every call through s_switchLine, so the turn
 * travels down the glyph across frames.
 */
package ldpi.com.digitalcolor.picfont;

class GradualEffect {

    public final static int GRADUAL_NONE = 0;
    public final static int GRADUAL_DARK = 1;
    public final static int GRADUAL_BRIGHT = 2;
    public final static int GRADUAL_MID_DARK = 4;
    public final static int GRADUAL_MID_BRIGHT = 8;
    public final static int GRADUAL_MID_GLOW = 4096;
    
    public final static int GRADUAL_STEP = 8;
    
    static int s_switchLine = 0;
    static long s_ticker = System.currentTimeMillis();

    /**
     * Skips the step when it would leave the range 0 to 255, so 250 brightened stays 250 rather
     * than becoming 255.
     */
    private static int gradSingleColor(int color, int pos, boolean bright) {

    	int c = (color >> pos) & 0xff;
        if (bright) {
            if ((c + GRADUAL_STEP) <= 255) c += GRADUAL_STEP;
        } else {
            if (c >= GRADUAL_STEP) c -= GRADUAL_STEP;
        }
        return c << pos;
    }

    private static int gradualColor(int color, boolean bright) {
        int r = gradSingleColor(color, 16, bright);
        int g = gradSingleColor(color, 8, bright);
        int b = gradSingleColor(color, 0, bright);
        return  (color & 0xff000000) | r | g | b;
    }

    static boolean hasFlag(int gradualType, int flag) {
    	return (gradualType & flag) != 0;
    }

    public static void gradualEffect(int[] buf, int width, int height, int color, int gradualType) {
        int line = 0;
        int lineColor = color;
        int switchLine = 0;
        boolean bright;
        int h, w;
        
        if (hasFlag(gradualType, GRADUAL_MID_GLOW)) {
        	switchLine = (s_switchLine++) % height;
        } else {
        	// A height of 16 gives row 7, so the direction turns at the middle.
        	switchLine = (height >> 1) - 1;
        }
        
        // Brighten unless a darkening gradient is requested
        bright = !(hasFlag(gradualType, GRADUAL_DARK) || hasFlag(gradualType, GRADUAL_MID_DARK));
        
        for (h = 0; h < height; h++) {
            for (w = 0; w < width; w++) {
                buf[line + w] = ((buf[line + w] & 0xff000000) == 0) ? 0 : lineColor;       
            }

            // Row 0 uses the given colour unchanged. The next row's colour is stepped before the
            // possible flip below.
            lineColor = gradualColor(lineColor, bright);
            if ((hasFlag(gradualType, GRADUAL_MID_GLOW) 
                    || hasFlag(gradualType, GRADUAL_MID_DARK) 
                    || hasFlag(gradualType, GRADUAL_MID_BRIGHT))
                    && (h == switchLine)) {
                if (bright) {
                	bright = false;
                } else {
                	bright = true;
                }
            }
            line += width;
        }
        return;
    }
}
