/*
 * Caches picture Bins in slots parallel to PPic.id and PPic.file, loading them lazily on lookup or
 * eagerly through load, and releasing them through the dispose methods. Lookups by id and by name
 * share the same slots, so a Bin loaded through one is returned by the other. getBinPicByID passes
 * a fixed cache size for a few ids and -1 otherwise. That size is set only when the Bin is first
 * created, so a Bin first reached by name or through load gets -1.
 */
package mdpi.com.digitalcolor.hact.util;

import mdpi.com.digitalcolor.bin.Bin;
import mdpi.st.data.PPic;

public class BinPicMapping {
	
	private static int total = PPic.id.length;
	private static Bin[] binPic = new Bin[total];
	
	public static void load(int[] index) {
		Bin bin = null;
		for (int i = 0; i < index.length; i++) {
			for (int j = 0; j < PPic.id.length; j++) {
				if (PPic.id[j] == index[i]) {
					// A listed id's slot is loaded again even if it already holds a Bin.
					bin = Bin.getBin(PPic.file[j], -1);
					binPic[j] = bin;
				}
			}
		}
	}
	
	public static Bin getBinPicByID(int id) {
		int index = getBinPicIndexByID(id);
		if (index < 0) {
			return null;
		} else {
			if (binPic[index] == null) {
				// some bins get a fixed cache size
				int cache = -1;
				if (id == 11) {
					cache = 156;
				} else if (id == 12) {
					cache = 78;
				} else if (id == 13) {
					cache = 294;
				} else if (id == 33) {
					cache = 50;
				} else if (id == 52) {
					cache = 40;
				} else if (id == 59) {
					cache = 40;
				} else if (id == 73) {
					cache = 10;
				} else if (id == 54) {
					cache = 20;
				}
				binPic[index] = Bin.getBin(PPic.file[index], cache);
			}
			return binPic[index];
		}
	}
	
	public static Bin getBinPicByName(String name) {
		for (int i = 0; i < total; i++) {
			if (PPic.file[i].equals(name)) {
				if (binPic[i] == null) {
					binPic[i] = Bin.getBin(PPic.file[i], -1);
				}
				return binPic[i];
			}
		}
		return null;
	}
	
	private static int getBinPicIndexByID(int id) {
		for (int i = 0; i < total; i++) {
			if (PPic.id[i] == id) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Each Bin's cache is cleared before it is disposed and its slot emptied, so a later lookup
	 * loads it again.
	 */
	public static void dispose() {
		for (int i = 0; i < total; i++) {
			if (binPic[i] != null) {
				binPic[i].clearCache();
				binPic[i].dispose(false);
				binPic[i] = null;
			}
		}
	}
	
	public static void dispose(int id) {
		if (binPic != null) {
			int index = getBinPicIndexByID(id);
			if (index >= 0) {
				if (binPic[index] != null) {
					binPic[index].clearCache();
					binPic[index].dispose(false);
					binPic[index] = null;
				}
			}
		}
	}
	
	public static void clearCache(int id) {
		if (binPic != null) {
			Bin bin = getBinPicByID(id);
			if (bin != null) {
				bin.clearCache();
			}
		}
	}
	
}
