package ldpi.com.digitalcolor.pub;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * MIDP 风格的画笔，画在 android.graphics.Canvas 上。
 * <p>
 * Anchors use the MIDP values: HCENTER 1, VCENTER 2 (only ever passed as a number here), LEFT 4,
 * RIGHT 8, TOP 16, BOTTOM 32, and an anchor of 0 means TOP | LEFT. Colours are 0xRRGGBB, always
 * drawn opaque. setClip replaces the clip and clipRect narrows it; both are kept in one canvas save
 * level, so the canvas is always left with exactly one extra save on it.
 */
public class Graphics
{
	public static final int HCENTER = 1;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;

	/** 垂直居中（调用处直接传数值，如 3 = HCENTER | VCENTER） */
	private static final int VCENTER = 2;
	/** 文字基线（drawString 专用） */
	private static final int BASELINE = 64;

	// drawRegion 的翻转方式，与 MIDP Sprite.TRANS_* 相同
	private static final int TRANS_NONE = 0;
	private static final int TRANS_MIRROR_ROT180 = 1;
	private static final int TRANS_MIRROR = 2;
	private static final int TRANS_ROT180 = 3;
	private static final int TRANS_MIRROR_ROT270 = 4;
	private static final int TRANS_ROT90 = 5;
	private static final int TRANS_ROT270 = 6;
	private static final int TRANS_MIRROR_ROT90 = 7;

	private Canvas canvas;

	/** Value for restoreToCount that drops the current clip. */
	private int clipSave;
	private int clipX, clipY, clipW, clipH;

	private int color;

	private Paint fillPaint;
	private Paint strokePaint;
	private Paint textPaint;
	private Paint imagePaint;

	private Rect srcRect = new Rect();
	private Rect dstRect = new Rect();
	private RectF arcRect = new RectF();
	private Matrix matrix = new Matrix();
	private float[] values = new float[9];

	// drawRGB 用的缓冲
	private Bitmap rgbBuffer;
	private int[] rgbOpaque;

	public Graphics(Canvas canvas)
	{
		this.canvas = canvas;

		fillPaint = new Paint();
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setAntiAlias(false);

		strokePaint = new Paint();
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(0);
		strokePaint.setAntiAlias(false);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);

		// 原样贴图，不做插值
		imagePaint = new Paint();
		imagePaint.setFilterBitmap(false);

		setColor(0);
		setFont(GCanvas.font);

		// 初始裁剪区为整个画布
		clipSave = canvas.save();
		clipX = 0;
		clipY = 0;
		clipW = canvas.getWidth();
		clipH = canvas.getHeight();
		applyClip();
	}

	// ---------------------------------------------------------------- 颜色与字体

	/**
	 * The alpha byte is ignored, as in MIDP: 0x80ff0000 draws opaque red.
	 */
	public void setColor(int rgb)
	{
		color = rgb & 0xffffff;
		int argb = 0xff000000 | color;
		fillPaint.setColor(argb);
		strokePaint.setColor(argb);
		textPaint.setColor(argb);
	}

	/**
	 * Returns 0xRRGGBB, without alpha.
	 */
	public int getColor()
	{
		return color;
	}

	/**
	 * A null font keeps the current one.
	 */
	public void setFont(Font font)
	{
		if (font == null)
			return;
		textPaint.setTextSize(font.getSize());
	}

	// ---------------------------------------------------------------- 裁剪区

	/**
	 * Replaces the clip. The rectangle is kept as given, even where it reaches past the canvas.
	 */
	public void setClip(int x, int y, int width, int height)
	{
		clipX = x;
		clipY = y;
		clipW = width < 0 ? 0 : width;
		clipH = height < 0 ? 0 : height;
		applyClip();
	}

	/**
	 * Narrows the clip to its intersection with the rectangle. A rectangle outside the clip leaves
	 * an empty clip, so nothing is drawn until the next setClip.
	 */
	public void clipRect(int x, int y, int width, int height)
	{
		int x1 = Math.max(clipX, x);
		int y1 = Math.max(clipY, y);
		int x2 = Math.min(clipX + clipW, x + width);
		int y2 = Math.min(clipY + clipH, y + height);
		clipX = x1;
		clipY = y1;
		clipW = x2 > x1 ? x2 - x1 : 0;
		clipH = y2 > y1 ? y2 - y1 : 0;
		applyClip();
	}

	public int getClipX()
	{
		return clipX;
	}

	public int getClipY()
	{
		return clipY;
	}

	public int getClipWidth()
	{
		return clipW;
	}

	public int getClipHeight()
	{
		return clipH;
	}

	/**
	 * Drops the previous clip by restoring the canvas, then saves again and clips to the current
	 * rectangle.
	 */
	private void applyClip()
	{
		canvas.restoreToCount(clipSave);
		clipSave = canvas.save();
		canvas.clipRect(clipX, clipY, clipX + clipW, clipY + clipH);
	}

	// ---------------------------------------------------------------- 图形

	/**
	 * Fills width x height pixels. Nothing is drawn when either size is 0 or less.
	 */
	public void fillRect(int x, int y, int width, int height)
	{
		if (width <= 0 || height <= 0)
			return;
		canvas.drawRect(x, y, x + width, y + height, fillPaint);
	}

	/**
	 * As in MIDP the outline covers width + 1 by height + 1 pixels.
	 */
	public void drawRect(int x, int y, int width, int height)
	{
		if (width < 0 || height < 0)
			return;
		// 半像素偏移让 1 像素宽的线正好落在像素上
		canvas.drawRect(x + 0.5f, y + 0.5f, x + width + 0.5f, y + height + 0.5f, strokePaint);
	}

	/**
	 * Both end points are drawn.
	 */
	public void drawLine(int x1, int y1, int x2, int y2)
	{
		canvas.drawLine(x1 + 0.5f, y1 + 0.5f, x2 + 0.5f, y2 + 0.5f, strokePaint);
		canvas.drawPoint(x2 + 0.5f, y2 + 0.5f, strokePaint);
	}

	/**
	 * Outlines part of the ellipse inside width x height at (x, y). As in MIDP, angles are in
	 * degrees, 0 at three o'clock and counter-clockwise, so (0, 180) is the upper half.
	 */
	public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle)
	{
		if (width < 0 || height < 0 || arcAngle == 0)
			return;
		// Canvas 的角度为顺时针，换算成从终点顺时针画回起点
		float start = arcAngle > 0 ? -(startAngle + arcAngle) : -startAngle;
		float sweep = Math.abs(arcAngle);
		if (sweep > 360)
			sweep = 360;
		arcRect.set(x + 0.5f, y + 0.5f, x + width + 0.5f, y + height + 0.5f);
		canvas.drawArc(arcRect, start, sweep, false, strokePaint);
	}

	// ---------------------------------------------------------------- 文字

	/**
	 * Draws with the current font and colour. Vertical anchors: TOP puts the top of the font at y,
	 * BOTTOM its bottom, VCENTER its middle, BASELINE the baseline.
	 */
	public void drawString(String str, int x, int y, int anchor)
	{
		if (str == null)
			return;
		if (anchor == 0)
			anchor = TOP | LEFT;

		float width = textPaint.measureText(str);
		float dx = x;
		if ((anchor & HCENTER) != 0)
			dx -= width / 2;
		else if ((anchor & RIGHT) != 0)
			dx -= width;

		Paint.FontMetrics fm = textPaint.getFontMetrics();
		float baseline;
		if ((anchor & BASELINE) != 0)
			baseline = y;
		else if ((anchor & BOTTOM) != 0)
			baseline = y - fm.descent;
		else if ((anchor & VCENTER) != 0)
			baseline = y - (fm.ascent + fm.descent) / 2;
		else
			baseline = y - fm.ascent;

		canvas.drawText(str, dx, baseline, textPaint);
	}

	// ---------------------------------------------------------------- 图像

	public void drawImage(Image img, int x, int y, int anchor)
	{
		Bitmap bitmap = img.getBitMap();
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		canvas.drawBitmap(bitmap, anchorX(x, w, anchor), anchorY(y, h, anchor), imagePaint);
	}

	/**
	 * Draws the width x height area at (x_src, y_src) of the image, turned by transform (MIDP
	 * Sprite values, see TRANS_*). The anchor applies to the turned area, so for the 90 and 270
	 * degree transforms width and height swap.
	 */
	public void drawRegion(Image src, int x_src, int y_src, int width, int height, int transform, int x_dest,
			int y_dest, int anchor)
	{
		if (width <= 0 || height <= 0)
			return;

		float a, b, c, d, e, f;
		int dw = width, dh = height;
		// (a b c / d e f) maps a point of the region, relative to its top-left corner, to the
		// turned area: x' = a*x + b*y + c, y' = d*x + e*y + f.
		switch (transform)
		{
			case TRANS_MIRROR_ROT180:	// 上下翻转
				a = 1;  b = 0;  c = 0;
				d = 0;  e = -1; f = height;
				break;
			case TRANS_MIRROR:			// 左右翻转
				a = -1; b = 0;  c = width;
				d = 0;  e = 1;  f = 0;
				break;
			case TRANS_ROT180:
				a = -1; b = 0;  c = width;
				d = 0;  e = -1; f = height;
				break;
			case TRANS_MIRROR_ROT270:	// 沿主对角线翻转
				a = 0;  b = 1;  c = 0;
				d = 1;  e = 0;  f = 0;
				dw = height;
				dh = width;
				break;
			case TRANS_ROT90:			// 顺时针 90 度
				a = 0;  b = -1; c = height;
				d = 1;  e = 0;  f = 0;
				dw = height;
				dh = width;
				break;
			case TRANS_ROT270:			// 顺时针 270 度
				a = 0;  b = 1;  c = 0;
				d = -1; e = 0;  f = width;
				dw = height;
				dh = width;
				break;
			case TRANS_MIRROR_ROT90:	// 沿副对角线翻转
				a = 0;  b = -1; c = height;
				d = -1; e = 0;  f = width;
				dw = height;
				dh = width;
				break;
			case TRANS_NONE:
			default:
				a = 1;  b = 0;  c = 0;
				d = 0;  e = 1;  f = 0;
				break;
		}

		int x = anchorX(x_dest, dw, anchor);
		int y = anchorY(y_dest, dh, anchor);

		values[Matrix.MSCALE_X] = a;
		values[Matrix.MSKEW_X] = b;
		values[Matrix.MTRANS_X] = c + x;
		values[Matrix.MSKEW_Y] = d;
		values[Matrix.MSCALE_Y] = e;
		values[Matrix.MTRANS_Y] = f + y;
		values[Matrix.MPERSP_0] = 0;
		values[Matrix.MPERSP_1] = 0;
		values[Matrix.MPERSP_2] = 1;
		matrix.setValues(values);

		srcRect.set(x_src, y_src, x_src + width, y_src + height);
		dstRect.set(0, 0, width, height);

		canvas.save();
		canvas.concat(matrix);
		canvas.drawBitmap(src.getBitMap(), srcRect, dstRect, imagePaint);
		canvas.restore();
	}

	/**
	 * Draws ARGB pixels, width x height, read from rgbData row by row: pixel (i, j) is
	 * rgbData[offset + j * scanlength + i]. Without processAlpha every pixel is drawn opaque.
	 */
	public void drawRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height,
			boolean processAlpha)
	{
		if (width <= 0 || height <= 0)
			return;

		if (rgbBuffer == null || rgbBuffer.getWidth() < width || rgbBuffer.getHeight() < height)
		{
			int bw = rgbBuffer == null ? width : Math.max(width, rgbBuffer.getWidth());
			int bh = rgbBuffer == null ? height : Math.max(height, rgbBuffer.getHeight());
			rgbBuffer = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
		}

		if (processAlpha)
		{
			rgbBuffer.setPixels(rgbData, offset, scanlength, 0, 0, width, height);
		}
		else
		{
			if (rgbOpaque == null || rgbOpaque.length < width * height)
				rgbOpaque = new int[width * height];
			for (int j = 0; j < height; j++)
			{
				int from = offset + j * scanlength;
				int to = j * width;
				for (int i = 0; i < width; i++)
					rgbOpaque[to + i] = rgbData[from + i] | 0xff000000;
			}
			rgbBuffer.setPixels(rgbOpaque, 0, width, 0, 0, width, height);
		}

		srcRect.set(0, 0, width, height);
		dstRect.set(x, y, x + width, y + height);
		canvas.drawBitmap(rgbBuffer, srcRect, dstRect, imagePaint);
	}

	// ---------------------------------------------------------------- 锚点

	/** Left edge for an item of width w anchored at x. */
	private static int anchorX(int x, int w, int anchor)
	{
		if ((anchor & HCENTER) != 0)
			x -= w >> 1;
		else if ((anchor & RIGHT) != 0)
			x -= w;
		return x;
	}

	/** Top edge for an item of height h anchored at y. */
	private static int anchorY(int y, int h, int anchor)
	{
		if ((anchor & VCENTER) != 0)
			y -= h >> 1;
		else if ((anchor & BOTTOM) != 0)
			y -= h;
		return y;
	}
}
