/*
 * Static helpers around a packed "database" Bin. Text tables are read by index into
 * TextContainers, pipe-separated records are filtered with select, and single fields are parsed
 * with getInt, getShort and the like. Other helpers supply the view parameters and UI strings,
 * load palettes and fonts, and forward picture requests to BinPicMapping. The static database is
 * only created by the Tools constructor, so an instance must exist before getData, getText or
 * getViewParam is called. viewParam and text are cached on first use and never reset here.
 */
package hdpi.com.digitalcolor.hact.util;

import hdpi.com.digitalcolor.bin.Bin;
import hdpi.com.digitalcolor.bin.PalettedParam;
import hdpi.com.digitalcolor.pub.Image;
import hdpi.com.digitalcolor.text.TextContainer;
import hdpi.com.digitalcolor.text.TextUtil;
import hdpi.st.GSPlay;

import java.io.DataInputStream;
import java.util.Vector;

/**
 * @Description: 二级提供数据工具支持,提供文本缓存,图片缓存,二级map容器处理
 */
public class Tools {

	/**窗口宽度参数索引 */
	public static final byte VIEW_PARAM_WIDTH = 2;
	/**窗口高度参数索引*/
	public static final byte VIEW_PARAM_HEIGHT = 3;
	/**窗口初始x坐标参数索引*/
	public static final byte VIEW_PARAM_X = 0;
	/**窗口初始y坐标参数索引*/
	public static final byte VIEW_PARAM_Y = 1;

	/**窗口初始化参数缓存*/
	private static int[] viewParam;
	/**文本数据缓存*/
	private static TextContainer text;

	/**文本库 */
	private static DataBase database;

	/***
	 * 初始化处理
	 */
	public Tools() {
		// DataBase is a non-static inner class and needs an enclosing instance; the result is kept
		// in a static field, so only the first constructed Tools creates it.
		if (database == null) {
			database = new DataBase();
		}
	}

	/**
	 * 初始化调色板
	 * @throws Exception
	 */
	public static void initPalette() throws Exception {
		Bin bin = Bin.getBin("palette", -1);
		// Two slots are appended after the existing params and read from palette sub-streams 0 and
		// 1; with 6 existing params, i = 6 opens stream 0 and i = 7 opens stream 1.
		PalettedParam[] temp = new PalettedParam[GSPlay.PalettedParams.length + 2];
		for (int i = 0; i < temp.length; i++) {
			if (i >= GSPlay.PalettedParams.length) {
				DataInputStream dis = bin.open(i - GSPlay.PalettedParams.length);
				// Each stream holds a count, then count source colors, then count replacement
				// colors, all as ints.
				int len = dis.readInt();
				int[] oldColor = new int[len];
				int[] newColor = new int[len];
				for (int j = 0; j < len; j++) {
					oldColor[j] = dis.readInt();
				}
				for (int j = 0; j < len; j++) {
					newColor[j] = dis.readInt();
				}
				temp[i] = new PalettedParam(oldColor, newColor);
				oldColor = null;
				newColor = null;
				dis.close();
			} else {
				temp[i] = GSPlay.PalettedParams[i];
			}
		}
		GSPlay.PalettedParams = temp;
		bin.dispose(true);
	}

	/**
	 * 获取调色板
	 * @param index
	 * @return
	 */
	public static int getPalette(int index) {
		// Pure offset; index 0 gives 6.
		return index + 6;
	}

	/**
	 * 初始化字体
	 */
	public static void initFont() {
		Bin bin = Bin.getBin("font", -1);
		// Font sub-streams 0 and 1 initialise TextUtil slots 0 and 1; a failure is printed and
		// does not stop the other slot.
		for (int i = 0; i < 2; i++) {
			try {
				TextUtil.init(i, bin.open(i));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		bin.dispose(true);
	}

	/**
	 * 获取窗口参数
	 * @return
	 */
	public static int[] getViewParam() {
		if (viewParam == null) {
			TextContainer data = database.getData(5);
			viewParam = new int[4];
			for (int i = 0; i < viewParam.length; i++) {
				if ("DeviceWidth".equals(data.getString(i))) {
					viewParam[i] = 854;
				} else if ("DeviceHeight".equals(data.getString(i))) {
					viewParam[i] = 480;
				} else {
					viewParam[i] = Integer.parseInt(data.getString(i));
				}
			}
		}
		return viewParam;
	}

	/***
	 * 获取容器索引内容
	 * @param data 容器数据
	 * @param index 容器索引
	 * @return
	 */
	public static byte getData(long data, int index) {
		// Index 1 shifts by 56 and returns the top byte, index 8 shifts by 0 and returns the
		// lowest; for 0x0102030405060708, index 2 gives 0x02.
		return (byte) (((data) >> (8 - index) * 8) & 0x00000000000000ff);
	}

	/**
	 * 获取文本字串
	 * @param id
	 * @return
	 */
	public static String getText(int id) {
		if (text == null) {
			// The UI strings are table 7, read once and kept for later calls.
			text = getData(7);
		}
		return text.getString(id);
	}

	/**获取 容器*/
	public static TextContainer getData(int index) {
		// Each call builds a new TextContainer from the Bin, so callers should keep the result
		// rather than call repeatedly.
		return database.getData(index);
	}

	/**查询*/
	public static String[] select(TextContainer data, int field, String key) {
		return select(data, new int[] { field }, new String[] { key });
	}

	/**查询*/
	public static String[] select(TextContainer data, int[] field, String[] key) {
		String[] r = null;
		if (data == null || "".equals(data) || field == null || key == null) {
			// Null inputs give null; a search with no matches gives an empty array.
			return r;
		}
		Vector v = new Vector();
		for (int i = 0; i < data.getLines(); i++) {
			String[] ps = TextUtil.splitString(data.getString(i), "|");
			boolean flag = true;
			// Only the first min(field.length, key.length) pairs are tested, and all must match;
			// with field {0,2} and key {"3","a"}, the line "3|x|a" matches. With zero pairs every
			// line matches.
			for (int j = 0; j < Math.min(field.length, key.length); j++) {
				// Every line must have at least field[j] + 1 fields, or the index throws.
				if (!key[j].equals(ps[field[j]])) {
					flag = false;
					break;
				}
			}

			if (flag) {
				v.addElement(data.getString(i));
			}
		}
		r = new String[v.size()];
		for (int i = 0; i < r.length; i++) {
			r[i] = (String) v.elementAt(i);
		}
		return r;
	}

	/**获取int*/
	public static int getInt(String data, int field) {
		// Number format errors from the parse propagate to the caller.
		String[] ps = TextUtil.splitString(data, "|");
		return Integer.parseInt(ps[field]);
	}

	/** 获取 short*/
	public static short getShort(String data, int field) {
		String[] ps = TextUtil.splitString(data, "|");
		return Short.parseShort(ps[field]);
	}

	/** 获取 byte*/
	public static byte getByte(String data, int field) {
		String[] ps = TextUtil.splitString(data, "|");
		return Byte.parseByte(ps[field]);
	}

	/** 获取 string*/
	public static String getString(String data, int field) {
		String[] ps = TextUtil.splitString(data, "|");
		return ps[field];
	}

	/** 按"-"分割得到 int数组*/
	public static int[] getNumbers(String data) {
		// "3-15-7" gives {3, 15, 7}.
		String[] ps = TextUtil.splitString(data, "-");
		int[] r = new int[ps.length];
		for (int i = 0; i < r.length; i++) {
			r[i] = Integer.parseInt(ps[i]);
		}
		return r;
	}

	/**
	 * 根据资源ID加载二进制图片资源
	 * @param id
	 * @return
	 */
	public static Bin getBin(int id) {
		return BinPicMapping.getBinPicByID(id);
	}

	public static Image getImage(int id, int index) {
		return getImage(id, index, -1, 100);
	}

	public static Image getImage(int id, int index, int palettedIndex, int alpha) {
		// The second getBin call returns the Bin cached by the first; the defaults are palette -1,
		// narrowed to a byte, and alpha 100.
		return getBin(id) != null ? getBin(id).loadRawTemp(index, (byte) palettedIndex, alpha) : null;
	}

	public static void clearCacheBinPicByID(int id) {
		BinPicMapping.clearCache(id);
	}

	/**
	 * 清除当前二级图片缓存
	 * @param id
	 */
	public static void disposeBinPicByID(int id) {
		BinPicMapping.dispose(id);
	}

	/**
	 * 清除所有二级图片缓存
	 */
	public static void clearCacheBinPic() {
		BinPicMapping.dispose();
	}

	/***
	 * 文本多缓存内部类
	 */
	private class DataBase {
		private Bin binDataBase;

		private DataBase() {
			init();
		}

		private void init() {
			if (binDataBase == null) {
				try {
					// On failure the error is printed and binDataBase stays null, so every later
					// getData returns an empty container.
					binDataBase = Bin.getBin("database", -1);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}

		private TextContainer getData(int index) {
			TextContainer data = new TextContainer();
			try {
				// Exceptions, including a missing Bin, are printed and leave the container empty
				// rather than propagating.
				data.setText(binDataBase.open(index));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return data;
		}
	}
}
