package ldpi.com.digitalcolor.hact.util;

import ldpi.com.digitalcolor.bin.Bin;
import ldpi.com.digitalcolor.group.simple.SimpleGroups;
import ldpi.st.data.PData;

/**
 * Lazily loads and caches the Bin files listed in PData. Slots before id1.length belong to the
 * first table and the rest to the second, so id2[k] lives at binData[id1.length + k].
 */
public class BinDataMapping {
	
	private static int total;
	private static Bin[] binData;
	private static SimpleGroups[] simpleGroups;
	
	// init the BinData identity
	static {
		total = PData.id1.length + PData.id2.length;
		binData = new Bin[total];
		// Only entries of the first table get a text group, so this array is indexed like id1.
		simpleGroups = new SimpleGroups[PData.id1.length];
	}
	
	// to get the info of text group, which should be defined in PData.java
	public static SimpleGroups getSimpleGroupsByID(int id) {
		for(int i = 0; i < PData.id1.length; i++) {
			if(PData.id1[i] == id) {
				// Built once per slot on first request and reused after that.
				if(simpleGroups[i] == null) {
    				simpleGroups[i] = new SimpleGroups(getBinDataByID(id), 50);
    			}
    			return simpleGroups[i];
			}
		}
		// Unknown ids give null rather than an exception.
		return null;
	}
	
	public static SimpleGroups getSimpleGroupsByName(String name) {
		for(int i = 0; i < PData.file1.length; i++) {
			if(PData.file1[i].equals(name)) {
				if(simpleGroups[i] == null) {
    				simpleGroups[i] = new SimpleGroups(getBinDataByName(name), 50);
    			}
    			return simpleGroups[i];
			}
		}
		return null;
	}
	
	// get bin data from id, whereby the bin could be defined in PData.java
	public static Bin getBinDataByID(int id) {
		int temp;
		
		for(int i = 0; i < total; i++){
			if(i < PData.id1.length) {
				temp = PData.id1[i];
			}
			else {
				temp = PData.id2[i - PData.id1.length];
			}
			// The first match wins, so a later duplicate id is never reached.
			if(temp == id) {
    			if(binData[i] == null) {
    				binData[i] = Bin.getBin((i < PData.id1.length) ? PData.file1[i] : PData.file2[i - PData.id1.length], -1);
    			}
    			return binData[i];
			}
		}
		return null;
	}
	
	// get bin data from name, whereby the bin could be defined in PData.java
	public static Bin getBinDataByName(String name) {
		String tmp;
		
		for(int i = 0; i < total; i++) {
			if(i < PData.file1.length) {
				tmp = PData.file1[i];
			}
			else {
				tmp = PData.file2[i - PData.file1.length];
			}
			if(tmp.equals(name)) {
				if(binData[i] == null) {
					binData[i] = Bin.getBin((i < PData.file1.length) ? PData.file1[i] : PData.file2[i - PData.file1.length], -1);
				}
				return binData[i];
			}
		}
		
		return null;
	}
}
