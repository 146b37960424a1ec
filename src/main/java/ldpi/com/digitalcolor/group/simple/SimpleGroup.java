/*
 * Parses one group record out of a byte array and draws its picture elements relative to a
 * caller-supplied position. load must run before any draw, because it fills the arrays that draw
 * reads. draw walks the elements from last to first. Elements whose bin number is 99 paint a fixed
 * colour block or clear the screen. Every other element looks up its bin by that number, loads the
 * image with the palette and alpha, and hands it to Functions.drawGroupRotate.
 */
package ldpi.com.digitalcolor.group.simple;

import ldpi.com.digitalcolor.bin.Bin;
import ldpi.com.digitalcolor.functions.Functions;
import ldpi.com.digitalcolor.hact.util.BinPicMapping;
import ldpi.com.digitalcolor.pub.Debug;
import ldpi.com.digitalcolor.pub.GCanvas;

// 一组图片元素组成的组图
public class SimpleGroup {
	protected int GroupIndex = 0;// 该组数据的索引
	protected int width;// 组图的宽
	protected int height;// 组图的高
	private int length;// 整体元素个数n
	private int[] pic;// 每个元素的使用的图片
	private int[] X;// 每个元素的X坐标
	private int[] Y;// 每个元素的Y坐标
	private int[] picBin;// 每个元素使用的图片的所在的组
	protected int offsetX;// 组图的X偏移
	protected int offsetY;// 组图的Y偏移

	// 构造
	protected SimpleGroup(int inx) {
		GroupIndex = inx;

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

	private Bin BinIndex = null;// 该组对应的图片包数据

	// 在正常坐标加上x,y的地方绘制
	protected void draw(int x, int y, int rf) {
		draw(x, y, rf, -1, 100);
	}

	protected void draw(int x, int y, int rf, int palette_no, int alpha) {
		draw(x, y, rf, (byte) palette_no, alpha, null);
	}

	protected void draw(int x, int y, int rf, int palette_no, int alpha,
			ReplaceElement re) {

		// Walking backwards means element 0 is painted last, so it ends up on top.
		for (int i = length - 1; i >= 0; i--) {// 逐个元素倒序绘制
			// The low 12 bits select the picture and bits 12 to 14 are passed on as the transform,
			// so pic 0x3005 gives picture 5 with transform 3.
			int ix = pic[i] & 0x0fff;// 元素i使用的图片索引
			if (picBin[i] == 99) {
				// 组号99表示纯色块或清屏
				switch (ix) {
				case 0:// 黑色
					GCanvas.g.setColor(0x0);
					GCanvas.g.fillRect(X[i] + x, Y[i] + y, 100, 100);
					break;
				case 1:
					GCanvas.clearScreen(0x0);
					break;
				case 2:// 红色
					GCanvas.g.setColor(0xff0000);
					GCanvas.g.fillRect(X[i] + x, Y[i] + y, 100, 100);
					break;
				case 3:
					GCanvas.clearScreen(0xff0000);
					break;
				case 4:// 白色
					GCanvas.g.setColor(0xffffff);
					GCanvas.g.fillRect(X[i] + x, Y[i] + y, 100, 100);
					break;
				case 5:
					GCanvas.clearScreen(0xffffff);
					break;
				default:// 其他
				}

				continue;
			}
			if (re != null) {
				re.draw(picBin[i], ix, X[i], Y[i], x, y, width, height, pic[i] >> 12 & 0x07, rf, palette_no, alpha);
			} else {
				// BinIndex is reassigned for every non-99 element, so after a draw it holds the
				// bin of the last such element painted; clearCacheBinIndex relies on that.
				BinIndex = BinPicMapping.getBinPicByID(picBin[i]);// 查询每个元素图片使用的bin文件(每次都要新加载一下）
				if (BinIndex != null) {
					BinIndex.loadRawTemp(ix, (byte) palette_no, alpha);
					Functions.drawGroupRotate(BinIndex, ix, X[i], Y[i], x,
							y, width, height, pic[i] >> 12 & 0x07, rf);
				}
			}

		}
	}

	/**
	 * The anchor bits shift the origin before drawing: 8 moves left by width, 32 moves up by
	 * height, 1 centres horizontally and 2 centres vertically. For example, width 40 with anchor 1
	 * turns x=100 into 80. The transparent argument goes on as rf.
	 */
	protected void draw(int x, int y, int anchor, int transparent,
			int palette_no, int alpha, ReplaceElement re) {
		// 坐标纠正参考image
		// right
		if ((anchor & 8) == 8) {
			x -= width;
		}
		// bottom
		if ((anchor & 32) == 32) {
			y -= height;
		}

		// 水平居中(1)、垂直居中(2)
		draw((anchor & 1) == 1 ? x - (width >> 1) : x,
				(anchor & 2) == 2 ? y - (height >> 1) : y,
				transparent, (byte) palette_no, alpha, re);
	}

	/**
	 * Record layout: a 1-byte count, unsigned 2-byte width and height, signed 2-byte offsets, then
	 * 7 bytes per element (picture, bin, x, y). Any exception is only printed, so fields read
	 * before the failure keep their new values.
	 */
	protected void load(byte[] g, int off) {
		try {
			length = readUnsignedByte(g, off);
			off += 1;
			width = readUnsignedShort(g, off);
			off += 2;
			height = readUnsignedShort(g, off);
			off += 2;
			offsetX = readShort(g, off);
			off += 2;
			offsetY = readShort(g, off);
			off += 2;

			pic = new int[length];
			X = new int[length];
			Y = new int[length];
			picBin = new int[length];

			for (int i = 0; i < length; i++) {
				pic[i] = readUnsignedShort(g, off);
				off += 2;
				picBin[i] = readUnsignedByte(g, off);
				off += 1;
				X[i] = readShort(g, off);
				off += 2;
				Y[i] = readShort(g, off);
				off += 2;
			}
		} catch (Exception err) {
			Debug.print(err.getMessage());
		}
	}

	public static short readShort(byte[] data, int i) {
		// Big-endian signed read, so bytes 0xFF,0xFE give -2, while readUnsignedShort on the same
		// bytes gives 65534.
		return (short) ((int) (data[i] << 8) | (int) (data[i + 1] & 255));
	}

	public static int readUnsignedShort(byte[] g, int off) {
		return ((int) readShort(g, off)) & 0xffff;
	}

	public static int readInt(byte[] data, int i) {
		return ((data[i + 0] & 255) << 24) | ((data[i + 1] & 255) << 16)
				| ((data[i + 2] & 255) << 8) | ((data[i + 3] & 255) << 0);
	}

	public static int readUnsignedByte(byte[] g, int i) {
		return (int) g[i] & 255;
	}

	public static int readByte(byte[] g, int i) {
		return (int) g[i];
	}

	
	/**
	 * Only the bin that the most recent draw left in BinIndex is cleared.
	 */
	public void clearCacheBinIndex() {
		if (BinIndex != null)
			BinIndex.clearCache();
	}

	
	
}
