/*
 * Static helpers over shared game resources: palettes, fonts, the text database and picture Bins.
 * A Tools instance must be constructed before getViewParam, getText or getData is called, since
 * those read the static database the constructor creates. Database tables are TextContainers whose
 * lines hold '|'-separated fields; select filters lines and the getInt, getShort, getByte and
 * getString helpers pick one field.
 */
package mdpi.com.digitalcolor.hact.util;

import java.io.DataInputStream;
import java.util.Vector;

import mdpi.com.digitalcolor.bin.Bin;
import mdpi.com.digitalcolor.bin.PalettedParam;
import mdpi.com.digitalcolor.pub.Image;
import mdpi.com.digitalcolor.text.TextContainer;
import mdpi.com.digitalcolor.text.TextUtil;
import mdpi.st.GSPlay;

public class Tools {

	public static final byte		VIEW_PARAM_X				= 0;

	public static final byte		VIEW_PARAM_Y				= 1;

	public static final byte		VIEW_PARAM_WIDTH			= 2;

	public static final byte		VIEW_PARAM_HEIGHT			= 3;

	private static int[]			viewParam;

	private static TextContainer	text;

	private static DataBase			database;

	public Tools() {
		if (database == null) {
			database = new DataBase();
		}
	}

	/**
	 * Appends two PalettedParams after the existing GSPlay.PalettedParams, read from entries 0 and
	 * 1 of the palette Bin. Each entry holds an int count, then that many old colors, then that
	 * many new colors.
	 */
	public static void initPalette() throws Exception {
		Bin bin = Bin.getBin("palette", -1);
		PalettedParam[] temp = new PalettedParam[GSPlay.PalettedParams.length
				+ 2];
		for (int i = 0; i < temp.length; i++) {
			if (i >= GSPlay.PalettedParams.length) {
				DataInputStream dis = bin.open(i
						- GSPlay.PalettedParams.length);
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
		// Existing params keep their indices, and the array is replaced only after both entries
		// are read without exception.
		GSPlay.PalettedParams = temp;
		bin.dispose(true);
	}

	public static int getPalette(int index) {
		return index + 6;
	}

	public static void initFont() {
		Bin bin = Bin.getBin("font", -1);
		// A failure in one font entry is printed and the other entry is still tried.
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
	 * Built once from the four lines of database table 5 in VIEW_PARAM order; DeviceWidth becomes
	 * 480, DeviceHeight becomes 320, and any other line must parse as an int.
	 */
	public static int[] getViewParam() {
		if (viewParam == null) {
			TextContainer data = database.getData(5);
			viewParam = new int[4];
			for (int i = 0; i < viewParam.length; i++) {
				if ("DeviceWidth".equals(data.getString(i))) {
					viewParam[i] = 480;
				} else if ("DeviceHeight".equals(data.getString(i))) {
					viewParam[i] = 320;
				} else {
					viewParam[i] = Integer.parseInt(data.getString(i));
				}
			}
		}
		return viewParam;
	}

	/**
	 * Counts bytes from the most significant as 1: index 1 shifts by 56 bits, index 8 by none.
	 */
	public static byte getData(long data, int index) {
		return (byte) ((data >> (8 - index) * 8) & 0xFF);
	}

	public static String getText(int id) {
		if (text == null) {
			// Table 7 is read once and reused for all later lookups.
			text = getData(7);
		}
		return text.getString(id);
	}

	public static TextContainer getData(int index) {
		return database.getData(index);
	}

	public static String[] select(TextContainer data, int index, String value) {
		return select(data, new int[] { index }, new String[] { value });
	}

	/**
	 * Keeps the lines whose field index[j] equals value[j] for every j up to the shorter array's
	 * length, or returns null if data, index or value is null. For index {0} and value {"3"},
	 * "3|a" is kept and "4|a" dropped; empty arrays keep every line.
	 */
	public static String[] select(TextContainer data, int[] index,
			String[] value) {
		String[] r = null;
		if (data != null && !"".equals(data) && index != null && value != null) {
			Vector v = new Vector();
			for (int i = 0; i < data.getLines(); i++) {
				String[] str = TextUtil.splitString(data.getString(i), "|");
				boolean flag = true;
				for (int j = 0; j < Math.min(index.length, value.length); j++) {
					if (!value[j].equals(str[index[j]])) {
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
		}
		return r;
	}

	public static int getInt(String data, int index) {
		String[] str = TextUtil.splitString(data, "|");
		return Integer.parseInt(str[index]);
	}

	public static short getShort(String data, int index) {
		String[] str = TextUtil.splitString(data, "|");
		return Short.parseShort(str[index]);
	}

	public static byte getByte(String data, int index) {
		String[] str = TextUtil.splitString(data, "|");
		return Byte.parseByte(str[index]);
	}

	public static String getString(String data, int index) {
		String[] str = TextUtil.splitString(data, "|");
		return str[index];
	}

	/**
	 * Splits on '-' rather than '|', so "1-2-3" yields {1, 2, 3}.
	 */
	public static int[] getNumbers(String data) {
		String[] str = TextUtil.splitString(data, "-");
		int[] r = new int[str.length];
		for (int i = 0; i < r.length; i++) {
			r[i] = Integer.parseInt(str[i]);
		}
		return r;
	}

	public static Bin getBin(int index) {
		return BinPicMapping.getBinPicByID(index);
	}

	public static Image getImage(int binIndex, int imageIndex) {
		return getImage(binIndex, imageIndex, -1, 100);
	}

	/**
	 * Returns null when no picture Bin is mapped to binIndex.
	 */
	public static Image getImage(int binIndex, int imageIndex, int pltIndex, int alpha) {
		return getBin(binIndex) != null ? getBin(binIndex).loadRawTemp(imageIndex, (byte) pltIndex, alpha) : null;
	}

	public static void clearCacheBinPicByID(int binIndex) {
		BinPicMapping.clearCache(binIndex);
	}

	public static void disposeBinPicByID(int binIndex) {
		BinPicMapping.dispose(binIndex);
	}

	public static void clearCacheBinPic() {
		BinPicMapping.dispose();
	}

	private class DataBase {

		private Bin	binDataBase;

		private DataBase() {
			init();
		}

		private void init() {
			if (binDataBase == null) {
				try {
					binDataBase = Bin.getBin("database", -1);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}

		/**
		 * A new TextContainer is built on each call, and it is still returned after a failed read.
		 */
		private TextContainer getData(int index) {
			TextContainer data = new TextContainer();
			try {
				data.setText(binDataBase.open(index));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return data;
		}

	}

}
