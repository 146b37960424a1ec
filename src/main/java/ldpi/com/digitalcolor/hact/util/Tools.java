/*
 * Gathers game helpers: palette setup, view parameters read from the packed database, parsing of
 * pipe-separated records, and picture access handed on to BinPicMapping. Text records come from
 * the private DataBase, which opens numbered entries of the "database" bin as TextContainers. The
 * static database field is set only by the Tools constructor, so an instance must exist before
 * getData, getText or getViewParam are called. getViewParam and getText cache their results in
 * static fields after the first call.
 */
package ldpi.com.digitalcolor.hact.util;

import java.io.DataInputStream;
import java.util.Vector;

import ldpi.com.digitalcolor.bin.Bin;
import ldpi.com.digitalcolor.bin.PalettedParam;
import ldpi.com.digitalcolor.pub.Image;
import ldpi.com.digitalcolor.text.TextContainer;
import ldpi.com.digitalcolor.text.TextUtil;
import ldpi.st.GSPlay;

public class Tools {
	
	public static final byte VIEW_PARAM_X = 0;
	public static final byte VIEW_PARAM_Y = 1;
	public static final byte VIEW_PARAM_WIDTH = 2;
	public static final byte VIEW_PARAM_HEIGHT = 3;
	
	private static int[] viewParam;
	private static DataBase database;
	private static TextContainer text;
	
	public Tools() {
		if(database == null) {
			database = new DataBase();
		}
	}
	
	/**
	 * Grows GSPlay.PalettedParams by two. Existing entries are copied across, and the two extra
	 * ones come from entries 0 and 1 of the palette bin, each stored as an int count followed by
	 * that many old colours and then as many new colours.
	 */
	public static void initPalette() throws Exception {
		Bin binPal = Bin.getBin("palette", -1);
		PalettedParam[] temp = new PalettedParam[GSPlay.PalettedParams.length + 2];
		
		for(int i = 0; i < temp.length; i++) {
			if(i >= GSPlay.PalettedParams.length) {
		    	DataInputStream dis = binPal.open(i - GSPlay.PalettedParams.length);
		    	int len = dis.readInt();
		    	int[] oldColor = new int[len];
		    	int[] newColor = new int[len];		    	
		    	for(int j = 0; j < len; j++) {
		    		oldColor[j] = dis.readInt();
		    	}
		    	for(int j = 0; j < len; j++) {
		    		newColor[j] = dis.readInt();
		    	}
		    	temp[i] = new PalettedParam(oldColor, newColor);
		    	
		    	oldColor = null;
		    	newColor = null;	
		    	dis.close();
			}
			else {
				temp[i] = GSPlay.PalettedParams[i];
			}
		}
		GSPlay.PalettedParams = temp;
		
		binPal.dispose(true);
	}
	
	public static int getPalette(int index) {
		return index + 6;
	}
	
	public static void initFont() {
		
	}
	
	/**
	 * Reads the first four lines of database record 5 in VIEW_PARAM_X, Y, WIDTH, HEIGHT order. The
	 * words DeviceWidth and DeviceHeight become 320 and 240, and anything else is parsed as an
	 * int.
	 */
	public static int[] getViewParam() {
		if(viewParam == null) {
			TextContainer data = database.getData(5);
			viewParam = new int[4];
			for(int i = 0; i < viewParam.length; i++) {
				if("DeviceWidth".equals(data.getString(i))) {
					viewParam[i] = 320;
				} 
				else if("DeviceHeight".equals(data.getString(i))) {
					viewParam[i] = 240;
				}
				else {
					viewParam[i] = Integer.parseInt(data.getString(i));
				}
			}
		}
		
		return viewParam;
	}
	
	/**
	 * Picks one byte counting from the top: index 1 shifts by 56 and index 8 by 0. For
	 * 0x1122334455667788, index 1 gives 0x11 and index 7 gives 0x77.
	 */
	public static byte getData(long data, int index) {
		return (byte)((data >> (8 - index) * 8) & 0x00FF);
	}
	
	public static String getText(int id) {
		if(text == null) {
			text = getData(7);
		}
		return text.getString(id);
	}
	
	public static TextContainer getData(int index) {
		return database.getData(index);		
	}
	
	public static String[] select(TextContainer data, int index, String value) {
		return select(data, new int[]{index}, new String[]{value});
	}
	
	/**
	 * Splits every line on '|' and keeps whole lines whose column index[j] equals value[j] for
	 * each j up to the shorter array's length. With index {1} and value {"a"}, the line "3|a|5" is
	 * kept. Returns null if data, index or value is null, and an empty array when nothing matches.
	 */
	public static String[] select(TextContainer data, int[] index, String[] value) {
		String[] r = null;
		
		if(data == null || "".equals(data) || index == null || value == null) {
			return r;
		}
		Vector v = new Vector();
		for(int i = 0; i < data.getLines(); i++) {
			boolean flag = true;
			String[] parts = TextUtil.splitString(data.getString(i), "|");
			for(int j = 0; j < Math.min(index.length, value.length); j++) {
				if(!value[j].equals(parts[index[j]])) {
					flag = false;
					break;
				}
			}
			if(flag) {
				v.addElement(data.getString(i));
			}
		}
		
		r = new String[v.size()];
		for(int i = 0; i < r.length; i++) {
			r[i] = (String)v.elementAt(i);
		}
		
		return r;
	}
	
	public static int getInt(String data, int index) {
		String[] parts = TextUtil.splitString(data, "|");
		return Integer.parseInt(parts[index]);
	}
	
	public static short getShort(String data, int index) {
		String[] parts = TextUtil.splitString(data, "|");
		return Short.parseShort(parts[index]);
	}
	
	public static byte getByte(String data, int index) {
		String[] parts = TextUtil.splitString(data, "|");
		return Byte.parseByte(parts[index]);
	}
	
	public static String getString(String data, int index) {
		String[] parts = TextUtil.splitString(data, "|");
		return parts[index];
	}
	
	/**
	 * Splits on '-' instead, so "1-2-3" becomes {1, 2, 3}.
	 */
	public static int[] getNumbers(String data) {
		String[] parts = TextUtil.splitString(data, "-");
		int[] r = new int[parts.length];
		for(int i = 0; i < r.length; i++) {
			r[i] = Integer.parseInt(parts[i]);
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
	 * The second getBin call returns the Bin already cached by BinPicMapping. The shorter overload
	 * supplies palette index -1 and alpha 100.
	 */
	public static Image getImage(int binIndex, int imageIndex, int pltIndex, int alpha) {
		return (getBin(binIndex) != null) ? 
				getBin(binIndex).loadRawTemp(imageIndex, (byte)pltIndex, alpha) : null;
	}
	
	public static void clearCacheBinPicByID(int binIndex) {
		BinPicMapping.clearCache(binIndex);
	}
	
	public static void disposeBinPicByID(int binIndex) {
		BinPicMapping.dispose(binIndex);
	}
	
	/**
	 * Disposes and empties every picture slot instead of only clearing caches.
	 */
	public static void clearCacheBinPic() {
		BinPicMapping.dispose();
	}

	private class DataBase {
		
		private Bin binDataBase;
		
		private DataBase() {
			init();
		}
		
		private void init() {
			if(binDataBase == null) {
				try {
					binDataBase = Bin.getBin("database", -1);
				}
				catch(Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		
		/**
		 * If the open fails, the stack trace is printed and the container is still returned rather
		 * than null.
		 */
		private TextContainer getData(int index) {
			TextContainer data = new TextContainer();
			try {
				data.setText(binDataBase.open(index));
			} catch(Exception ex) {
				ex.printStackTrace();
			}
			return data;
		}
	}
}
