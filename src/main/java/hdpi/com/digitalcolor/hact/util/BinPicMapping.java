/*
 * Keeps one Bin per picture entry of PPic, in a static array indexed like PPic.id and PPic.file.
 * Entries are loaded eagerly by load or lazily by the getters. The dispose overloads clear the
 * Bin's cache, dispose it and null the slot, so a later lookup reloads it from the file.
 */
package hdpi.com.digitalcolor.hact.util;

import hdpi.com.digitalcolor.bin.Bin;
import hdpi.st.data.PPic;

/**
 * @Description: 二进制文件图片映射ID
 */
public class BinPicMapping {

	private static int total = PPic.id.length;
	private static Bin[] binPic = new Bin[total];

	/**初始化分页包
	 * @param idArray
	 */
	public static void load(int[] idArray) {
		for (int i = 0; i < idArray.length; i++) {
			for (int j = 0; j < PPic.id.length; j++) {
				if (PPic.id[j] == idArray[i]) {
					// Ids not present in PPic.id are skipped; a slot that is already filled is
					// overwritten with a fresh Bin.
					binPic[j] = Bin.getBin(PPic.file[j], -1);
				}
			}
		}
	}

	/***
	 * 二进制IMAGE管理
	 */
	public static Bin getBinPicByID(int id) {
		int index = getBinPicIndexByID(id);
		if (index >= 0) {
			if (binPic[index] == null) {
				// Ids not listed below pass -1 to Bin.getBin; the listed ids pass a fixed product,
				// e.g. id 13 passes 98 * 3 = 294.
				int cache = -1;
				if (id == 11) {
					cache = 78 * 2;
				} else if (id == 12) {
					cache = 39 * 2;
				} else if (id == 13) {
					cache = 98 * 3;
				} else if (id == 33) {
					cache = 10 * 5;
				} else if (id == 52) {
					cache = 4 * 10;
				} else if (id == 59) {
					cache = 4 * 10;
				} else if (id == 73) {
					cache = 5 * 2;
				} else if (id == 54) {
					cache = 4 * 5;
				}
				// The cache argument only applies when this method does the first load; load and
				// getBinPicByName always pass -1, so whichever call loads a slot first decides its
				// value.
				binPic[index] = Bin.getBin(PPic.file[index], cache);
			}
			return binPic[index];
		}
		return null;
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

	/**
	 * Linear scan returning the first matching index, or -1 when the id is absent.
	 */
	private static int getBinPicIndexByID(int id) {
		for (int i = 0; i < total; i++) {
			if (PPic.id[i] == id) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 清空所有图片缓存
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

	/**
	 * 清空指定某张图片缓存
	 * @param imageId
	 */
	public static void dispose(int imageId) {
		if (binPic != null) {
			int i = getBinPicIndexByID(imageId);
			if (i >= 0) {
				if (binPic[i] != null) {
					binPic[i].clearCache();
					binPic[i].dispose(false);
					binPic[i] = null;
				}
			}
		}
	}
	
	/**
	 * 清除指定某张图片的缓存
	 */
	public static void clearCache(int imageId){
		if(binPic != null){
			// getBinPicByID loads the Bin if the slot is empty, so clearing an image that was
			// never loaded first loads it.
			Bin bin = getBinPicByID(imageId);
			if(bin != null) bin.clearCache();
		}
	}
}
