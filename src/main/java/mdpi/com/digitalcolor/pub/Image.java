package mdpi.com.digitalcolor.pub;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.IOException;
import java.io.InputStream;

import main.STA;

/**
 * MIDP 风格的图片，包装一个 android.graphics.Bitmap。
 * <p>
 * Only createImage(width, height) gives a mutable image, the one getGraphics can draw into.
 */
public class Image {
	private Bitmap bitmap;
	private boolean mutable;

	private Image(Bitmap bitmap, boolean mutable) {
		this.bitmap = bitmap;
		this.mutable = mutable;
	}

	/**
	 * 创建一块可绘制的图片，初始全为白色。
	 */
	public static Image createImage(int width, int height) {
		if (width <= 0 || height <= 0)
			throw new IllegalArgumentException("image size " + width + "x" + height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xffffffff);
		return new Image(bitmap, true);
	}

	/**
	 * Decodes length bytes of PNG (or any format BitmapFactory reads) starting at offset. Throws
	 * IllegalArgumentException when the bytes do not decode.
	 */
	public static Image createImage(byte[] imageData, int imageOffset, int imageLength) {
		Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, imageOffset, imageLength);
		if (bitmap == null)
			throw new IllegalArgumentException("image data cannot be decoded");
		return new Image(bitmap, false);
	}

	/**
	 * Loads a picture from the assets. The leading '/' of a MIDP resource name is dropped, so
	 * "/box.png" opens the asset "box.png".
	 */
	public static Image createImage(String name) throws IOException {
		String path = name;
		while (path.startsWith("/"))
			path = path.substring(1);

		InputStream in = STA.getAm().open(path);
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
		if (bitmap == null)
			throw new IOException("image " + name + " cannot be decoded");
		return new Image(bitmap, false);
	}

	/**
	 * Wraps a decoded bitmap. A null bitmap (BitmapFactory failed) gives null.
	 */
	public static Image createImage(Bitmap bitmap) {
		if (bitmap == null)
			return null;
		return new Image(bitmap, false);
	}

	/**
	 * Builds an image from width x height ARGB pixels, row by row. Without processAlpha every
	 * pixel is made opaque.
	 */
	public static Image createRGBImage(int[] rgb, int width, int height, boolean processAlpha) {
		if (width <= 0 || height <= 0)
			throw new IllegalArgumentException("image size " + width + "x" + height);
		int[] pixels = rgb;
		if (!processAlpha) {
			pixels = new int[width * height];
			for (int i = 0; i < pixels.length; i++)
				pixels[i] = rgb[i] | 0xff000000;
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return new Image(bitmap, false);
	}

	public Bitmap getBitMap() {
		return bitmap;
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	/**
	 * Copies the width x height area at (x, y) as ARGB into rgbData: pixel (i, j) goes to
	 * rgbData[offset + j * scanlength + i].
	 */
	public void getRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height) {
		bitmap.getPixels(rgbData, offset, scanlength, x, y, width, height);
	}

	/**
	 * Returns a new Graphics that draws into this image, clipped to the whole image. Only images
	 * made by createImage(width, height) can be drawn into.
	 */
	public Graphics getGraphics() {
		if (!mutable)
			throw new IllegalStateException("image is immutable");
		return new Graphics(new Canvas(bitmap));
	}
}
