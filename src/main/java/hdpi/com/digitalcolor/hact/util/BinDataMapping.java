/*
 * Lazily loads and caches Bin resources, looked up by numeric id or by file name, from the two
 * parallel PData tables id1/file1 and id2/file2. It also wraps entries of the first table in
 * SimpleGroups. In binData, slots 0 to id1.length-1 cover the first table and the rest cover the
 * second. sg is indexed like id1 only, and all caches are static and filled on first request.
 */
package hdpi.com.digitalcolor.hact.util;

import hdpi.com.digitalcolor.bin.Bin;
import hdpi.com.digitalcolor.group.simple.SimpleGroups;
import hdpi.st.data.PData;

/**
 * @Description: 二进制文件数据映射ID
 */
public class BinDataMapping {

	private static int total = PData.id1.length + PData.id2.length;
	private static Bin[] binData = new Bin[total];
	private static SimpleGroups[] sg = new SimpleGroups[PData.id1.length];

	public static SimpleGroups getSimpleGroupsByID(int id) {
		for (int i = 0; i < PData.id1.length; i++) {
			if (PData.id1[i] == id) {
				if (sg[i] == null) {
					// The group is built from the cached Bin returned by getBinDataByID, so group
					// and raw lookup share one loaded Bin; 50 is passed to SimpleGroups unchanged.
					sg[i] = new SimpleGroups(getBinDataByID(id), 50);
				}
				return sg[i];
			}
		}
		return null;
	}

	public static SimpleGroups getSimpleGroupsByName(String name) {
		for (int i = 0; i < PData.file1.length; i++) {
			if (PData.file1[i].equals(name)) {
				if (sg[i] == null) {
					sg[i] = new SimpleGroups(getBinDataByName(name), 50);
				}
				return sg[i];
			}
		}
		return null;
	}

	/***
	 * 二进制管理
	 */
	public static Bin getBinDataByID(int id) {
		for (int i = 0; i < total; i++) {
			// Past the first table the slot is rebased; with id1.length 3, i = 4 reads id2[1] and
			// file2[1].
			int docId = (i < PData.id1.length ? PData.id1[i] : PData.id2[i - PData.id1.length]);
			if (docId == id) {
				if (binData[i] == null) {
					binData[i] = Bin
							.getBin((i < PData.id1.length ? PData.file1[i] : PData.file2[i - PData.id1.length]), -1);
				}
				return binData[i];
			}
		}
		return null;
	}

	public static Bin getBinDataByName(String name) {
		for (int i = 0; i < total; i++) {
			// Names are split at file1.length, so file1 must be as long as id1 for slots to match
			// those used by getBinDataByID.
			String docName = (i < PData.file1.length ? PData.file1[i] : PData.file2[i - PData.file1.length]);
			if (docName.equals(name)) {
				if (binData[i] == null) {
					binData[i] = Bin.getBin(
							(i < PData.file1.length ? PData.file1[i] : PData.file2[i - PData.file1.length]), -1);
				}
				return binData[i];
			}
		}
		return null;
	}
}
