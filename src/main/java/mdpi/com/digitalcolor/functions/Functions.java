package mdpi.com.digitalcolor.functions;

import mdpi.com.digitalcolor.bin.Bin;
import mdpi.com.digitalcolor.pub.GCanvas;
import mdpi.com.digitalcolor.pub.Graphics;
import mdpi.com.digitalcolor.pub.Image;

/**
 * 公用绘图函数: 带翻转的绘制, 组合旋转, 半透明.
 *
 * rf (rotate/flip) values are the MIDP Sprite transforms: 0 none, 1 mirror+rot180 (vertical flip),
 * 2 mirror (horizontal flip), 3 rot180, 4 mirror+rot270, 5 rot90, 6 rot270, 7 mirror+rot90.
 * Bit 0 flips Y, bit 1 flips X, and bit 2 then swaps the axes. Alpha values are percentages,
 * 0 (invisible) to 100 (opaque).
 */
public class Functions {
	public static final int TRANS_NONE = 0;
	public static final int TRANS_MIRROR_ROT180 = 1;
	public static final int TRANS_MIRROR = 2;
	public static final int TRANS_ROT180 = 3;
	public static final int TRANS_MIRROR_ROT270 = 4;
	public static final int TRANS_ROT90 = 5;
	public static final int TRANS_ROT270 = 6;
	public static final int TRANS_MIRROR_ROT90 = 7;

	/**
	 * 翻转叠加表. RF_ADD[outer][inner] is the single transform that equals drawing with inner
	 * first and then with outer. For example, rot90 twice is rot180 (RF_ADD[5][5] = 3), and two
	 * mirrors cancel (RF_ADD[2][2] = 0).
	 */
	private static final byte[][] RF_ADD = {
		{0, 1, 2, 3, 4, 5, 6, 7},
		{1, 0, 3, 2, 6, 7, 4, 5},
		{2, 3, 0, 1, 5, 4, 7, 6},
		{3, 2, 1, 0, 7, 6, 5, 4},
		{4, 5, 6, 7, 0, 1, 2, 3},
		{5, 4, 7, 6, 2, 3, 0, 1},
		{6, 7, 4, 5, 1, 0, 3, 2},
		{7, 6, 5, 4, 3, 2, 1, 0},
	};

	/** 透明度表: 百分比(0~100)对应的alpha值(0~255) */
	private static int[] alphaTable;

	/** 半透明填充用的色块边长 */
	private static final int ALPHA_BLOCK_SIZE = 64;
	/** 缓存的半透明色块个数 */
	private static final int ALPHA_BLOCK_CACHE = 4;
	private static Image[] alphaBlocks;
	private static int[] alphaBlockColors;
	private static int alphaBlockNext;

	/** 缓存的半透明图片个数 */
	private static final int ALPHA_IMAGE_CACHE = 4;
	private static Image[] alphaSrcImages;
	private static int[] alphaSrcValues;
	private static Image[] alphaImages;
	private static int alphaImageNext;

	/**
	 * 初始化透明度表和缓存
	 */
	public static void initAlpha() {
		alphaTable = new int[101];
		for (int i = 0; i <= 100; i++) {
			// Rounded, so 50% gives 128 and 100% gives 255.
			alphaTable[i] = (i * 255 + 50) / 100;
		}
		alphaBlocks = new Image[ALPHA_BLOCK_CACHE];
		alphaBlockColors = new int[ALPHA_BLOCK_CACHE];
		alphaBlockNext = 0;
		alphaSrcImages = new Image[ALPHA_IMAGE_CACHE];
		alphaSrcValues = new int[ALPHA_IMAGE_CACHE];
		alphaImages = new Image[ALPHA_IMAGE_CACHE];
		alphaImageNext = 0;
	}

	/**
	 * 百分比透明度转换为0~255的alpha值, 超出0~100的部分截断
	 */
	public static int getAlpha(int alpha) {
		if (alphaTable == null) {
			initAlpha();
		}
		if (alpha <= 0) {
			return 0;
		}
		if (alpha >= 100) {
			return 255;
		}
		return alphaTable[alpha];
	}

	/**
	 * 两个翻转参数叠加
	 * @param rf 外层(后施加)的翻转, e.g. the action's rf
	 * @param addRf 内层(先施加)的翻转, e.g. the frame's rf
	 * @return 等效的单个翻转参数
	 */
	public static int AddRF(int rf, int addRf) {
		return RF_ADD[rf & 7][addRf & 7];
	}

	/**
	 * 带翻转绘制整张图片
	 * @param img 图片, null时不画
	 * @param x 位置
	 * @param y 位置
	 * @param anchor 锚点, 0 等同于 TOP|LEFT
	 * @param rf 翻转参数
	 */
	public static void drawImage(Image img, int x, int y, int anchor, int rf) {
		if (img == null || GCanvas.g == null) {
			return;
		}
		if (anchor == 0) {
			anchor = Graphics.TOP | Graphics.LEFT;
		}
		if ((rf & 7) == TRANS_NONE) {
			GCanvas.g.drawImage(img, x, y, anchor);
		} else {
			GCanvas.g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), rf & 7, x, y, anchor);
		}
	}

	/**
	 * 绘制图片的一部分
	 */
	public static void drawPartImage(Image img, int x, int y, int srcX, int srcY, int w, int h, int anchor) {
		drawPartImage(img, x, y, srcX, srcY, w, h, anchor, TRANS_NONE);
	}

	/**
	 * 带翻转绘制图片的一部分
	 * @param img 图片
	 * @param x 目标位置
	 * @param y 目标位置
	 * @param srcX 源区域
	 * @param srcY 源区域
	 * @param w 源区域宽
	 * @param h 源区域高
	 * @param anchor 锚点, 0 等同于 TOP|LEFT
	 * @param rf 翻转参数, applied to the region
	 */
	public static void drawPartImage(Image img, int x, int y, int srcX, int srcY, int w, int h, int anchor, int rf) {
		if (img == null || GCanvas.g == null) {
			return;
		}
		if (anchor == 0) {
			anchor = Graphics.TOP | Graphics.LEFT;
		}
		// The region is cut to the image, so a strip cell past the edge draws what is left of it
		// instead of failing.
		if (srcX < 0) {
			w += srcX;
			srcX = 0;
		}
		if (srcY < 0) {
			h += srcY;
			srcY = 0;
		}
		if (srcX + w > img.getWidth()) {
			w = img.getWidth() - srcX;
		}
		if (srcY + h > img.getHeight()) {
			h = img.getHeight() - srcY;
		}
		if (w <= 0 || h <= 0) {
			return;
		}
		GCanvas.g.drawRegion(img, srcX, srcY, w, h, rf & 7, x, y, anchor);
	}

	/**
	 * 绘制组合(SimpleGroup)中的一个元素. The picture must already be loaded with
	 * bin.loadRawTemp(picIndex, ...), which leaves it in bin.imgImageTemp.
	 * @param bin 图片所在的Bin
	 * @param picIndex 图片索引
	 * @param xi 元素在组合内的位置
	 * @param yi 元素在组合内的位置
	 * @param X 组合左上角在屏幕上的位置
	 * @param Y 组合左上角在屏幕上的位置
	 * @param W 组合宽
	 * @param H 组合高
	 * @param old_rf 元素自身的翻转
	 * @param new_rf 整个组合的翻转
	 */
	public static void drawGroupRotate(Bin bin, int picIndex, int xi, int yi, int X, int Y, int W, int H, int old_rf, int new_rf) {
		if (bin == null) {
			return;
		}
		Image img = bin.imgImageTemp;
		if (img == null) {
			return;
		}
		int w = (old_rf & 4) != 0 ? img.getHeight() : img.getWidth();
		int h = (old_rf & 4) != 0 ? img.getWidth() : img.getHeight();
		int x;
		int y;
		// The element's box inside the W x H group box is moved the way the group transform
		// moves pixels. For example, mirroring a 100-wide group puts a 20-wide element at xi 10
		// to 100 - 10 - 20 = 70. The rotations make the group box H x W.
		switch (new_rf & 7) {
		case TRANS_MIRROR_ROT180: //上下翻转
			x = xi;
			y = H - yi - h;
			break;
		case TRANS_MIRROR: //左右翻转
			x = W - xi - w;
			y = yi;
			break;
		case TRANS_ROT180:
			x = W - xi - w;
			y = H - yi - h;
			break;
		case TRANS_MIRROR_ROT270: //沿对角线翻转
			x = yi;
			y = xi;
			break;
		case TRANS_ROT90:
			x = H - yi - h;
			y = xi;
			break;
		case TRANS_ROT270:
			x = yi;
			y = W - xi - w;
			break;
		case TRANS_MIRROR_ROT90:
			x = H - yi - h;
			y = W - xi - w;
			break;
		default:
			x = xi;
			y = yi;
			break;
		}
		drawImage(img, X + x, Y + y, Graphics.TOP | Graphics.LEFT, AddRF(new_rf, old_rf));
	}

	/**
	 * 半透明填充矩形
	 * @param x 位置
	 * @param y 位置
	 * @param width 宽
	 * @param height 高
	 * @param color 颜色 0xRRGGBB
	 * @param alpha 不透明度百分比, 100 为不透明, 0 及以下不画
	 */
	public static void fillRect(int x, int y, int width, int height, int color, int alpha) {
		Graphics g = GCanvas.g;
		if (g == null || width <= 0 || height <= 0 || alpha <= 0) {
			return;
		}
		if (alpha >= 100) {
			g.setColor(color & 0xffffff);
			g.fillRect(x, y, width, height);
			return;
		}
		Image block = getAlphaBlock((getAlpha(alpha) << 24) | (color & 0xffffff));

		// The area is tiled with the translucent block and clipped to the rectangle, inside the
		// clip already set.
		int oldX = g.getClipX();
		int oldY = g.getClipY();
		int oldW = g.getClipWidth();
		int oldH = g.getClipHeight();
		g.clipRect(x, y, width, height);
		for (int by = y; by < y + height; by += ALPHA_BLOCK_SIZE) {
			for (int bx = x; bx < x + width; bx += ALPHA_BLOCK_SIZE) {
				g.drawImage(block, bx, by, Graphics.TOP | Graphics.LEFT);
			}
		}
		g.setClip(oldX, oldY, oldW, oldH);
	}

	/**
	 * 取得(或生成)一块纯色半透明图片
	 * @param argb 带alpha的颜色
	 */
	private static Image getAlphaBlock(int argb) {
		if (alphaBlocks == null) {
			initAlpha();
		}
		for (int i = 0; i < ALPHA_BLOCK_CACHE; i++) {
			if (alphaBlocks[i] != null && alphaBlockColors[i] == argb) {
				return alphaBlocks[i];
			}
		}
		int[] rgb = new int[ALPHA_BLOCK_SIZE * ALPHA_BLOCK_SIZE];
		for (int i = 0; i < rgb.length; i++) {
			rgb[i] = argb;
		}
		// The oldest block gives way.
		int slot = alphaBlockNext;
		alphaBlockNext = (alphaBlockNext + 1) % ALPHA_BLOCK_CACHE;
		alphaBlocks[slot] = Image.createRGBImage(rgb, ALPHA_BLOCK_SIZE, ALPHA_BLOCK_SIZE, true);
		alphaBlockColors[slot] = argb;
		return alphaBlocks[slot];
	}

	/**
	 * 生成半透明图片
	 * @param img 原图
	 * @param alpha 不透明度百分比, 100 时返回原图
	 * @return 每个像素的alpha乘以 alpha% 的新图片
	 */
	public static Image getAlphaImage(Image img, int alpha) {
		if (img == null || alpha >= 100) {
			return img;
		}
		if (alphaImages == null) {
			initAlpha();
		}
		if (alpha < 0) {
			alpha = 0;
		}
		// The last few results are kept, since the same picture is often faded the same way in
		// every frame.
		for (int i = 0; i < ALPHA_IMAGE_CACHE; i++) {
			if (alphaSrcImages[i] == img && alphaSrcValues[i] == alpha && alphaImages[i] != null) {
				return alphaImages[i];
			}
		}
		int w = img.getWidth();
		int h = img.getHeight();
		if (w <= 0 || h <= 0) {
			return img;
		}
		int[] rgb = new int[w * h];
		img.getRGB(rgb, 0, w, 0, 0, w, h);
		int a = getAlpha(alpha);
		for (int i = 0; i < rgb.length; i++) {
			int pa = (rgb[i] >>> 24) * a / 255;
			rgb[i] = (pa << 24) | (rgb[i] & 0xffffff);
		}
		Image result = Image.createRGBImage(rgb, w, h, true);

		int slot = alphaImageNext;
		alphaImageNext = (alphaImageNext + 1) % ALPHA_IMAGE_CACHE;
		alphaSrcImages[slot] = img;
		alphaSrcValues[slot] = alpha;
		alphaImages[slot] = result;
		return result;
	}
}
