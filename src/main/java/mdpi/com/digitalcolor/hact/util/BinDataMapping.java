/*
 * Resolves data resources by numeric id or file name through the parallel id and file tables in
 * PData, loading each Bin on first request and keeping it for later calls. The first table takes
 * combined indices from zero and the second follows it, so binData caches both in one array.
 * SimpleGroups wrappers exist only for entries of the first table and wrap the same cached Bin.
 */
package mdpi.com.digitalcolor.hact.util;

import mdpi.com.digitalcolor.bin.Bin;
import mdpi.com.digitalcolor.group.simple.SimpleGroups;
import mdpi.st.data.PData;

public class BinDataMapping {
	
	private static int total = PData.id1.length + PData.id2.length;
	private static Bin[] binData = new Bin[total];
	private static SimpleGroups[] simpleGroups = new SimpleGroups[PData.id1.length];
	
	public static SimpleGroups getSimpleGroupsByID(int id) {
		for (int i = 0; i < PData.id1.length; i++) {
			if (PData.id1[i] == id) {
				if (simpleGroups[i] == null) {
					simpleGroups[i] = new SimpleGroups(getBinDataByID(id), 50);
				}
				return simpleGroups[i];
			}
		}
		// Ids that appear only in id2 also return null here.
		return null;
	}
	
	public static SimpleGroups getSimpleGroupsByName(String name) {
		for (int i = 0; i < PData.file1.length; i++) {
			if (PData.file1[i].equals(name)) {
				if (simpleGroups[i] == null) {
					simpleGroups[i] = new SimpleGroups(getBinDataByName(name), 50);
				}
				return simpleGroups[i];
			}
		}
		return null;
	}
	
	public static Bin getBinDataByID(int id) {
		for (int i = 0; i < total; i++) {
			// Maps the combined index back to its table: with 3 entries in id1, index 4 reads
			// id2[1].
			if ((i < PData.id1.length ? PData.id1[i] : PData.id2[i - PData.id1.length]) == id) {
				if (binData[i] == null) {
					binData[i] = Bin.getBin(i < PData.id1.length ? PData.file1[i] : PData.file2[i - PData.id1.length], -1);
				}
				return binData[i];
			}
		}
		return null;
	}
	
	public static Bin getBinDataByName(String name) {
		for (int i = 0; i < total; i++) {
			if ((i < PData.file1.length ? PData.file1[i] : PData.file2[i - PData.file1.length]).equals(name)) {
				if (binData[i] == null) {
					binData[i] = Bin.getBin(i < PData.file1.length ? PData.file1[i] : PData.file2[i - PData.file1.length], -1);
				}
				return binData[i];
			}
		}
		return null;
	}
	
}
