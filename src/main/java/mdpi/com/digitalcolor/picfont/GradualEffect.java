/*
 * Recolours a glyph buffer with a vertical gradient. Each opaque pixel in a row takes that row's
 * colour, and transparent pixels become 0. The colour then steps by up to 8 per channel before the
 * next row. DARK or MID_DARK darkens and any other flag brightens. The MID flags reverse the
 * direction once, at a switch row, and MID_GLOW moves that row down one line per call through
 * shared static state.
 */
package mdpi.com.digitalcolor.picfont;

class GradualEffect
{
	public static final int GRADUAL_NONE  =  0;

	/**flag for gradual effect*/
	public static final int GRADUAL_DARK  =  1;

	/**flag for gradual effect*/
	public static final int GRADUAL_BRIGHT  =  2;

	/**flag for gradual effect*/
	public static final int GRADUAL_MID_DARK  =  4;

	/**flag for gradual effect*/
	public static final int GRADUAL_MID_BRIGHT  =  8;

	public static final int GRADUAL_STEP = 8;
	public static final int GRADUAL_MID_GLOW  =  0x1<<12;
	static int s_switchLine = 0;
	static long s_ticker = System.currentTimeMillis();

	private static int gradSingleColor(int color, int shift, boolean addOrMinus){
		int singleColor = (color >> shift) & 0xff;
		if(addOrMinus){
			// Steps only while the result stays within 255, so 250 stays 250 rather than clipping.
			singleColor += ((singleColor + GRADUAL_STEP) <= 255 ? GRADUAL_STEP : 0);
		}else{
			singleColor -= (singleColor >= GRADUAL_STEP ? GRADUAL_STEP : 0);
		}
		singleColor <<= shift;
		return singleColor;
	}

	private static int gradualColor(int color, boolean addOrMinus){

		int r = gradSingleColor(color, 16, addOrMinus);
		int g = gradSingleColor(color, 8, addOrMinus);
		int b = gradSingleColor(color, 0, addOrMinus);

		color = (color & 0xff000000) | r | g | b;
		return color;
	}

	static boolean hasFlag(int gradualType, int flag){
		return (gradualType & flag) != 0;
	}

	public static void gradualEffect(int[] buf, int width, int height, int color, int gradualType){
		int line = 0;
		boolean addOrMinus;
		int lineColor = color;
		int switchLine;
		if(hasFlag(gradualType, GRADUAL_MID_GLOW)){
			// s_switchLine is shared by every call and buffer, so the turning row moves on each
			// call; for a height of 16 it cycles through 0 to 15.
			switchLine = (s_switchLine++) % height;
		}else{
			// For a height of 16 the direction turns after row 7, the middle.
			switchLine = (height >> 1) - 1;
		}
		if(hasFlag(gradualType, GRADUAL_DARK) || hasFlag(gradualType, GRADUAL_MID_DARK)){
			addOrMinus = false;
		}else{
			addOrMinus = true;
		}

		for(int h = 0; h < height; ++h){
			for(int w = 0; w < width; ++w){
				if((buf[line + w] & 0xff000000) != 0){
					buf[line + w] = lineColor;
				}else{
					buf[line + w] = 0;
				}

			}

			lineColor = gradualColor(lineColor, addOrMinus);
			if((hasFlag(gradualType, GRADUAL_MID_GLOW) || hasFlag(gradualType, GRADUAL_MID_DARK) || hasFlag(gradualType,
					GRADUAL_MID_BRIGHT))
					&& h == switchLine){
				addOrMinus = addOrMinus ? false : true;
			}

			line += width;
		}

	}
}
