/*
 * Keeps one lazily loaded Bin per picture entry. The binPic slots run parallel to PPic.id and
 * PPic.file, so a slot found by id or by file name addresses the same picture. Lookups by id or
 * name load an empty slot on first use and return the cached Bin afterwards. load fills chosen ids
 * ahead of time, and the dispose methods release a Bin and empty its slot so the next lookup loads
 * it again.
 */
package ldpi.com.digitalcolor.hact.util;

import ldpi.com.digitalcolor.bin.Bin;
import ldpi.st.data.PPic;

public class BinPicMapping {
	
	private static int total;
	private static Bin[] binPic;
	
	static {
		total = PPic.id.length;
		binPic = new Bin[total];
	}
	
	/**
	 * Each requested id is checked against every PPic.id entry, and a matching slot gets a newly
	 * loaded Bin even if it was already filled.
	 */
	public static void load(int[] indexes) {
		for(int i = 0; i < indexes.length; i++) {
			for(int j = 0; j < PPic.id.length; j++) {
				if(PPic.id[j] == indexes[i]) {
					binPic[j] = Bin.getBin(PPic.file[j], -1);
				}
			}
		}
	}
	
	public static Bin getBinPicByID(int id) {
		int index = getBinPicIndexByID(id);
		if(index < 0) {
			return null;
		}
		else {
        	// The second argument is chosen only here. A bin first loaded through getBinPicByName
        	// or load gets -1 even for the ids listed below, because the slot is then already
        	// filled.
        	if(binPic[index] == null) {
        		// some bins get a fixed cache size, the rest use the default (-1)
        		if(id == 11) {
            		binPic[index] = Bin.getBin(PPic.file[index], 168);
            	}
            	else if(id == 12) {
            		binPic[index] = Bin.getBin(PPic.file[index], 78);
            	}
            	else if(id == 13) {
            		binPic[index] = Bin.getBin(PPic.file[index], 294);
            	}
            	else if(id == 33) {
            		binPic[index] = Bin.getBin(PPic.file[index], 50);
            	}
            	else if(id == 52) {
            		binPic[index] = Bin.getBin(PPic.file[index], 40);
            	}
            	else if(id == 59) {
            		binPic[index] = Bin.getBin(PPic.file[index], 40);
        		}
            	else if(id == 73) {
            		binPic[index] = Bin.getBin(PPic.file[index], 10);
            	}
            	else if(id == 54) {
            		binPic[index] = Bin.getBin(PPic.file[index], 20);
            	}
            	else {
            		binPic[index] = Bin.getBin(PPic.file[index], -1);
            	}
        	}
        	return binPic[index];
		}
	}
	
	public static Bin getBinPicByName(String name) {
		String tmp;
		
		for(int i = 0; i < total; i++){
			tmp = PPic.file[i];
			if(tmp.equals(name)) {
				if(binPic[i] == null) {
					binPic[i] = Bin.getBin(PPic.file[i], -1);
				}
				return binPic[i];
			}
		}
		
		return null;
	}
	
	/**
	 * Returns the first slot whose id matches, or -1 when none does.
	 */
	private static int getBinPicIndexByID(int id) {
		int index = -1;
		
		for(int i = 0; i < total; i++) {
			if(PPic.id[i] == id) {
				index = i;
				break;
			}
		}
		
		return index;
	}
	
	public static void dispose() {
		for(int i = 0; i < total; i++) {
        	if(binPic[i] != null) {
        		binPic[i].clearCache();
        		binPic[i].dispose(false);
        		binPic[i] = null;
        	}
		}
	}
	
	public static void dispose(int id) {
		if(binPic != null) {
			int index = getBinPicIndexByID(id);
			if(index >= 0) {
				if(binPic[index] != null) {
	        		binPic[index].clearCache();
	        		binPic[index].dispose(false);
	        		binPic[index] = null;
	        	}
			}
		}
	}
	
	/**
	 * Goes through getBinPicByID, so a bin that is not loaded yet is loaded first and then has its
	 * cache cleared.
	 */
	public static void clearCache(int id) {
		if(binPic != null) {
			Bin binData = getBinPicByID(id);
			if(binData != null) {
				binData.clearCache();
			}
		}
	}
}
