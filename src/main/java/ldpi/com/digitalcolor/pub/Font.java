package ldpi.com.digitalcolor.pub;

import android.graphics.Paint;

/**
 * 系统字体。The size is the pixel text size handed to Paint.setTextSize, e.g. GCanvas.font is
 * new Font(18).
 */
public class Font
{
	private int size;
	private Paint paint;

	public Font(int size)
	{
		this.size = size;
		paint = new Paint();
		paint.setTextSize(size);
		paint.setAntiAlias(true);
	}

	public int getSize()
	{
		return size;
	}

	/**
	 * The text size, which GCanvas passes to Paint.setTextSize.
	 */
	public int getHeight()
	{
		return size;
	}

	/**
	 * Advance width in whole pixels, rounded up.
	 */
	public int charWidth(char ch)
	{
		return (int) Math.ceil(paint.measureText(String.valueOf(ch)));
	}

	/**
	 * Advance width in whole pixels, rounded up. A null string is 0 wide.
	 */
	public int stringWidth(String str)
	{
		if (str == null || str.length() == 0)
			return 0;
		return (int) Math.ceil(paint.measureText(str));
	}
}
