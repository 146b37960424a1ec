/*
 * Keeps a fixed-size cache of parsed groups from one bin and a current group that every draw and
 * size getter works on. loadRawGroup makes a group current, reusing a cached one, filling an empty
 * slot, or replacing slots in turn once all are full. While no group is current, draws do nothing,
 * width and height return -1 and offsets return 0.
 */
package hdpi.com.digitalcolor.group.simple;

import hdpi.com.digitalcolor.bin.Bin;
import hdpi.com.digitalcolor.pub.Debug;

public class SimpleGroups {
	private Bin binData;
	private int CacheSize = 0;
	private SimpleGroup groups[];
	private SimpleGroup group;
	/**
	 * Next slot to replace once the cache is full; it cycles 0, 1, …, CacheSize - 1, then back to
	 * 0.
	 */
	private int newestIndex = 0;
	public SimpleGroups(Bin bin, int cachesize) {
		binData = bin;
		CacheSize = cachesize;
		groups = new SimpleGroup[CacheSize];
		group = null;
	}
	public SimpleGroups(String bin, int cachesize) {
		try {
			binData = Bin.getBin(bin, -1);
		} catch (Exception err) {
			Debug.print("error when new SimpleGroups's binData!" + err.getMessage());
		}
		CacheSize = cachesize;
		groups = new SimpleGroup[CacheSize];
		group = null;
	}
	public void close() {
		for (int i = 0; i < groups.length; i++) {
			if (groups[i] != null) {
				groups[i].close();
				groups[i] = null;
			}
		}
		if (group != null) {
			group.close();
			group = null;
		}
		groups = null;
	}
	public void draw(int x, int y, int anchor, int rf, int pltIndex, int alpha) {
		if (group != null)
			group.draw(x, y, anchor, rf, pltIndex, alpha, null);
	}
	public void draw(int x, int y, int rf) {
		if (group != null) {
			group.draw(x, y, rf);
		}
	}
	public void draw(int x, int y, int rf, int pltIndex, int alpha) {
		if (group != null) {
			group.draw(x, y, rf, pltIndex, alpha);
		}
	}

	public void draw(int x, int y, int anchor, int rf, int pltIndex, int alpha, ReplaceElement replaceElement) {
		if (group != null) {
			group.draw(x, y, anchor, rf, pltIndex, alpha, replaceElement);
		}
	}

	public int getWidth() {
		return (group != null) ? group.width : -1;
	}
	public int getHeight() {
		return (group != null) ? group.height : -1;
	}

	public int getOffsetX() {
		return (group != null) ? group.offsetX : 0;
	}
	public int getOffsetY() {
		return (group != null) ? group.offsetY : 0;
	}
	/**
	 * Checks the current group first, then the cache, then an empty slot, and only then replaces a
	 * slot in turn.
	 */
	public SimpleGroup loadRawGroup(int index) {
		if (group == null || group.GroupIndex != index) {
			//查找cache
			for (int i = 0; i < CacheSize; i++) {
				if (groups[i] != null && groups[i].GroupIndex == index) {
					group = groups[i];
					return group;
				}
			}//cache未找到，则生成
			for (int i = 0; i < CacheSize; i++) {
				if (groups[i] == null) {
					groups[i] = new SimpleGroup(index);
					// The bin's loadBinaryData result is used as the start position of the group
					// within the bin's byte array.
					groups[i].load(binData.getBinaryArray(), binData.loadBinaryData(index));
					group = groups[i];
					return group;
				}
			}
			group = null;
			group = new SimpleGroup(index);
			group.load(binData.getBinaryArray(), binData.loadBinaryData(index));
			// With 3 slots full, later misses replace slots 0, 1, 2, 0, … regardless of how
			// recently each was used.
			groups[newestIndex].close();
			groups[newestIndex] = null;
			groups[newestIndex] = group;
			newestIndex++;
			newestIndex %= CacheSize;
			return group;
		} else {
			return group;
		}
	}
	public void clearCache() {
		if (groups != null) {
			for (int i = 0; i < groups.length; i++) {
				if (groups[i] != null) {
					groups[i].clearCacheBinIndex();
				}
			}
		}
	}
}
