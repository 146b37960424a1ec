/*
 * Holds one group: a list of picture elements, each with a bin id, a picture index, a transform
 * code and an x/y position, plus the group's size and offsets. load parses these from a byte array
 * at a given start, and the draw overloads paint every element relative to a base point, either
 * with solid-color fills, by handing the element to a ReplaceElement, or by loading the picture
 * from the bin mapped to its id.
 */
package hdpi.com.digitalcolor.group.simple;

import hdpi.com.digitalcolor.bin.Bin;
import hdpi.com.digitalcolor.functions.Functions;
import hdpi.com.digitalcolor.hact.util.BinPicMapping;
import hdpi.com.digitalcolor.pub.Debug;
import hdpi.com.digitalcolor.pub.GCanvas;

public class SimpleGroup {
	protected int GroupIndex = 0;
	private Bin BinIndex = null;

	private int length;
	protected int width;
	protected int height;
	protected int offsetX;
	protected int offsetY;
	private int[] pic;
	private int[] X;
	private int[] Y;
	/**
	 * Bin id of each element; 99 marks a solid-color element instead of a picture.
	 */
	private int[] picBin;

	protected SimpleGroup(int index) {
		GroupIndex = index;
	}
	protected void close() {
		length = 0;
		width = 0;
		height = 0;
		pic = null;
		X = null;
		Y = null;
		BinIndex = null;
		picBin = null;
	}
	protected void draw(int x, int y, int rf) {
			draw(x, y, rf, -1, 100);
	}
	protected void draw(int x, int y, int rf, int pltIndex, int alpha) {
		draw(x, y, rf, (byte)pltIndex, alpha, null);
	}
	protected void draw(int x, int y, int rf, int pltIndex, int alpha, ReplaceElement replaceElement) {
		// Elements are painted from last to first, so element 0 ends up on top.
		for (int i = length - 1; i >= 0; i--) { //逆序
			// The low 12 bits hold the picture index and bits 12–14 the transform code passed on
			// for drawing.
			int picIndex = pic[i] & 0xFFF;

			// Even codes fill a 100 by 100 square at the element position, odd codes clear the
			// whole screen: 0/1 black, 2/3 red, 4/5 white.
			if (picBin[i] == 99) { //纯色填充
				switch(picIndex) {
				case 0: //点
					GCanvas.g.setColor(0x000000);
					GCanvas.g.fillRect(X[i] + x, Y[i] + y, 100, 100);
					break;
				case 1: //屏
					GCanvas.clearScreen(0x000000);
					break;
				case 2: //点
					GCanvas.g.setColor(0xFF0000);
					GCanvas.g.fillRect(X[i] + x, Y[i] + y, 100, 100);
					break;
				case 3: //屏
					GCanvas.clearScreen(0xFF0000);
					break;
				case 4: //点
					GCanvas.g.setColor(0xffffff);
					GCanvas.g.fillRect(X[i] + x, Y[i] + y, 100, 100);
					break;
				case 5: //屏
					GCanvas.clearScreen(0xFFFFFF);
					break;
				}
			} else {
				if (replaceElement != null) { //有替换元素时交给它绘制
					replaceElement.draw(picBin[i], picIndex, X[i], Y[i], x, y, width, height, (pic[i] >> 12) & 7, rf, pltIndex, alpha);
				} else {
					//按ID取得对应的图片Bin
					BinIndex = BinPicMapping.getBinPicByID(picBin[i]);
					if (BinIndex != null) {
						BinIndex.loadRawTemp(picIndex, (byte)pltIndex, alpha);
						Functions.drawGroupRotate(BinIndex, picIndex, X[i], Y[i], x, y, width, height, (pic[i] >> 12) & 7, rf);
					}
				}
			}
		}
	}

	protected void draw(int x, int y, int anchor, int rf, int pltIndex, int alpha, ReplaceElement replaceElement) {
///////////////////////////////////////////////////////BOTTOM
		if ((anchor & 0x20) == 0x20) {
			y -= height;
		}
///////////////////////////////////////////////////////RIGHT
		if ((anchor & 8) == 8) {
			x -= width;
		}
///////////////////////////////////////////////////////HCENTER
		if ((anchor & 1) == 1) {
			x -= width >> 1;
		}
///////////////////////////////////////////////////////VCENTER
		if ((anchor & 2) == 2) {
			y -= height >> 1;
		}
		draw(x,y,rf,(byte)pltIndex,alpha,replaceElement);
	}

	/**
	 * Layout: count (1 byte), width and height (unsigned 2 bytes each), offsetX and offsetY
	 * (signed 2 bytes each), then 7 bytes per element: pic (2), bin id (1), X (2), Y (2), all
	 * big-endian.
	 */
	protected void load(byte[] data, int index) {
		try {
			length = readUnsignedByte(data, index);
			index += 1;
			width = readUnsignedShort(data, index);
			index += 2;
			height = readUnsignedShort(data, index);
			index += 2;
			offsetX = readShort(data, index);
			index += 2;
			offsetY = readShort(data, index);
			index += 2;

			pic = new int[length];
			X = new int[length];
			Y = new int[length];
			picBin = new int[length];
			for (int k = 0; k < length; k++) {
				pic[k] = readUnsignedShort(data, index);
				index += 2;
				picBin[k] = readUnsignedByte(data, index);
				index += 1;
				X[k] = readShort(data, index);
				index += 2;
				Y[k] = readShort(data, index);
				index += 2;
			}
		} catch (Exception err) {
			Debug.print(err.getMessage());
		}
	}

	// 将一些字节读取转化为常用类型
	public static int readUnsignedByte(byte[] b, int index) {
		return b[index] & 0xFF;
	}

	public static short readShort(byte[] b, int index) {
		// Big-endian and sign-extending: bytes 0xFF, 0xFE give -2, while readUnsignedShort gives
		// 65534.
		return (short) ((b[index] << 8) | (b[index + 1] & 0xFF));
	}

	public static int readUnsignedShort(byte[] b, int index) {
		short value = readShort(b, index);
		return value & 0xFFFF;
	}

	public static int readInt(byte[] b, int index) {
		// 字节转换整型
		int r0 = (b[index + 0] & 0xFF) << 24;
		int r1 = (b[index + 1] & 0xFF) << 16;
		int r2 = (b[index + 2] & 0xFF) << 8;
		int r3 = (b[index + 3] & 0xFF) << 0;
		return r0 | r1 | r2 | r3;
	}
	public static int readByte(byte[] b, int index) {
	    return b[index];
	  }
	public void clearCacheBinIndex() {
		if (BinIndex != null) {
			BinIndex.clearCache();
		}
	}
}
