package ldpi.com.digitalcolor.picfont;

public class ShadowEffect {
    /**shadow type: hard shadow two pixels deep to the lower right*/
    public static final int SHADOW_RIGHT_BOTTOM_DEEP  =  1;

    /**shadow type: soft shadow two pixels deep to the lower right, fading out*/
    public static final int SHADOW_SOFT  =  2;

    /**shadow color, alpha is set by the shadow type*/
    private static final int s_shadowColor = 0x000000;

    /**the glyph with its shadow, _shadowBufferSize by _shadowBufferSize*/
    public static int[] _shadowBuf;
    public static int _shadowBufferSize;

    private static int shadowDepth(int shadowType){
        switch(shadowType){
        case SHADOW_RIGHT_BOTTOM_DEEP:
        case SHADOW_SOFT:
            return 2;
        default:	// 0: hard shadow one pixel to the lower right
            return 1;
        }
    }

    // Alpha of the shadow layer that lies depth pixels away from the glyph.
    private static int shadowAlpha(int shadowType, int depth){
        if(shadowType == SHADOW_SOFT){
            // For example, depth 1 gives 0xa0 and depth 2 gives 0x50.
            return 0xf0 - depth * 0x50;
        }
        return 0xff;
    }

    /**
     * Draws the size x size glyph in buf onto a buffer that is larger by the shadow depth, the
     * shadow first and the glyph on top, and leaves it in _shadowBuf. The glyph stays at (0, 0),
     * so it is drawn at the same place as without a shadow.
     */
    public static void shadow(int[] buf, int size, int shadowType){
        int depth = shadowDepth(shadowType);
        int bufSize = size + depth;
        if(_shadowBuf == null || _shadowBuf.length < bufSize * bufSize){
            _shadowBuf = new int[bufSize * bufSize];
        }
        _shadowBufferSize = bufSize;
        for(int i = 0; i < bufSize * bufSize; ++i){
            _shadowBuf[i] = 0;
        }

        // Shadow layers, the farthest first. A pixel keeps the most opaque shadow that falls on
        // it.
        for(int d = depth; d > 0; --d){
            int shadowColor = (shadowAlpha(shadowType, d) << 24) | s_shadowColor;
            int line = 0;
            for(int h = 0; h < size; ++h){
                for(int w = 0; w < size; ++w){
                    if((buf[line + w] & 0xff000000) != 0){
                        int pos = (h + d) * bufSize + w + d;
                        if((_shadowBuf[pos] >>> 24) < (shadowColor >>> 24)){
                            _shadowBuf[pos] = shadowColor;
                        }
                    }
                }
                line += size;
            }
        }

        // The glyph on top.
        int line = 0;
        for(int h = 0; h < size; ++h){
            for(int w = 0; w < size; ++w){
                if((buf[line + w] & 0xff000000) != 0){
                    _shadowBuf[h * bufSize + w] = buf[line + w];
                }
            }
            line += size;
        }
    }
}
