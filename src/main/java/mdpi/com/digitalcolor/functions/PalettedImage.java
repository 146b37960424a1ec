package mdpi.com.digitalcolor.functions;

import mdpi.com.digitalcolor.pub.Image;

import java.util.zip.CRC32;

/**
 * 调色板换色: 由PNG数据生成换色、单色化、灰度化后的图片.
 *
 * An indexed PNG (colour type 3) is recoloured by rewriting its PLTE chunk and its CRC, so the
 * pixels and the tRNS transparency stay as they are. Any other PNG is decoded and its pixels are
 * recoloured one by one, keeping each pixel's alpha. Colours are 0xRRGGBB. Any error is thrown
 * on, and the caller then falls back to the plain image.
 */
public class PalettedImage {
	private static final int MODE_SWAP = 0;   //颜色替换
	private static final int MODE_SINGLE = 1; //单色化
	private static final int MODE_GRAY = 2;   //灰度化

	private static final int COLOR_TYPE_INDEXED = 3;

	/** PNG文件头 */
	private static final byte[] PNG_SIGNATURE = {(byte)0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A};

	/**
	 * 灰度图片
	 * @param data PNG数据
	 */
	public static Image getGrayImage(byte[] data) throws Exception {
		return recolor(data, MODE_GRAY, null, null, 0);
	}

	/**
	 * 把一种颜色替换成另一种颜色
	 * @param data PNG数据
	 * @param originalColor 原颜色
	 * @param newColor 新颜色
	 */
	public static Image getPalettedImage(byte[] data, int originalColor, int newColor) throws Exception {
		return recolor(data, MODE_SWAP, new int[]{originalColor}, new int[]{newColor}, 0);
	}

	/**
	 * 按对应关系替换多种颜色, originalColors[i] 换成 newColors[i]
	 * @param data PNG数据
	 * @param originalColors 原颜色
	 * @param newColors 新颜色
	 */
	public static Image getPalettedImage(byte[] data, int[] originalColors, int[] newColors) throws Exception {
		return recolor(data, MODE_SWAP, originalColors, newColors, 0);
	}

	/**
	 * 所有颜色都换成同一种颜色(保留透明度), 得到剪影
	 * @param data PNG数据
	 * @param color 新颜色
	 */
	public static Image getSingleColorImage(byte[] data, int color) throws Exception {
		return recolor(data, MODE_SINGLE, null, null, color);
	}

	private static Image recolor(byte[] data, int mode, int[] originalColors, int[] newColors, int color) throws Exception {
		checkSignature(data);
		int plte = -1;
		if ((data[8 + 8 + 9] & 0xFF) == COLOR_TYPE_INDEXED) { //IHDR的颜色类型
			plte = findChunk(data, "PLTE");
		}
		if (plte >= 0) {
			// Only the palette entries change. For example, a 2-entry palette 335e7a, ffffff with
			// 335e7a -> 41af3c becomes 41af3c, ffffff.
			byte[] png = new byte[data.length];
			System.arraycopy(data, 0, png, 0, data.length);
			int length = readInt(png, plte);
			int start = plte + 8;
			for (int i = start; i + 2 < start + length; i += 3) {
				int rgb = ((png[i] & 0xFF) << 16) | ((png[i + 1] & 0xFF) << 8) | (png[i + 2] & 0xFF);
				rgb = changeColor(rgb, mode, originalColors, newColors, color);
				png[i] = (byte)(rgb >> 16);
				png[i + 1] = (byte)(rgb >> 8);
				png[i + 2] = (byte)rgb;
			}
			//重新计算CRC
			CRC32 crc = new CRC32();
			crc.update(png, plte + 4, length + 4);
			writeInt(png, start + length, (int)crc.getValue());
			return Image.createImage(png, 0, png.length);
		}

		//没有调色板时逐个像素换色
		Image img = Image.createImage(data, 0, data.length);
		int w = img.getWidth();
		int h = img.getHeight();
		int[] rgb = new int[w * h];
		img.getRGB(rgb, 0, w, 0, 0, w, h);
		for (int i = 0; i < rgb.length; i++) {
			rgb[i] = (rgb[i] & 0xff000000) | changeColor(rgb[i] & 0xffffff, mode, originalColors, newColors, color);
		}
		return Image.createRGBImage(rgb, w, h, true);
	}

	/**
	 * 计算一个颜色换色后的结果
	 */
	private static int changeColor(int rgb, int mode, int[] originalColors, int[] newColors, int color) {
		switch (mode) {
		case MODE_SINGLE:
			return color & 0xffffff;
		case MODE_GRAY:
			int r = (rgb >> 16) & 0xFF;
			int g = (rgb >> 8) & 0xFF;
			int b = rgb & 0xFF;
			// Luma weights 77/150/29 out of 256, so white stays white: 255 * 256 >> 8 = 255.
			int gray = (r * 77 + g * 150 + b * 29) >> 8;
			return (gray << 16) | (gray << 8) | gray;
		default:
			// The first matching pair wins. Colours not listed are kept.
			int n = Math.min(originalColors.length, newColors.length);
			for (int i = 0; i < n; i++) {
				if ((originalColors[i] & 0xffffff) == rgb) {
					return newColors[i] & 0xffffff;
				}
			}
			return rgb;
		}
	}

	private static void checkSignature(byte[] data) {
		// The signature plus the IHDR chunk (8 + 25 bytes) must be there at least.
		if (data == null || data.length < 8 + 25) {
			throw new IllegalArgumentException("not a png");
		}
		for (int i = 0; i < PNG_SIGNATURE.length; i++) {
			if (data[i] != PNG_SIGNATURE[i]) {
				throw new IllegalArgumentException("not a png");
			}
		}
	}

	/**
	 * 查找数据块
	 * @return 数据块起始位置(长度字段处), 找不到时返回-1
	 */
	private static int findChunk(byte[] data, String type) {
		int pos = 8;
		// Each chunk is a 4-byte length, a 4-byte type, the data and a 4-byte CRC.
		while (pos + 12 <= data.length) {
			int length = readInt(data, pos);
			if (length < 0 || pos + 12 + length > data.length) {
				return -1;
			}
			if (data[pos + 4] == type.charAt(0) && data[pos + 5] == type.charAt(1)
					&& data[pos + 6] == type.charAt(2) && data[pos + 7] == type.charAt(3)) {
				return pos;
			}
			if (data[pos + 4] == 'I' && data[pos + 5] == 'D' && data[pos + 6] == 'A' && data[pos + 7] == 'T') {
				return -1; //PLTE一定在IDAT之前
			}
			pos += 12 + length;
		}
		return -1;
	}

	private static int readInt(byte[] b, int index) {
		return ((b[index] & 0xFF) << 24) | ((b[index + 1] & 0xFF) << 16)
				| ((b[index + 2] & 0xFF) << 8) | (b[index + 3] & 0xFF);
	}

	private static void writeInt(byte[] b, int index, int value) {
		b[index] = (byte)(value >> 24);
		b[index + 1] = (byte)(value >> 16);
		b[index + 2] = (byte)(value >> 8);
		b[index + 3] = (byte)value;
	}
}
