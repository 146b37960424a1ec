/*
 * Keeps a fixed-size cache of SimpleGroup objects parsed from one Bin and tracks a current group.
 * loadRawGroup picks or builds the current group, and the draw and size getters then act on it.
 * close releases every cached group and the current one.
 */
package ldpi.com.digitalcolor.group.simple;

import ldpi.com.digitalcolor.bin.Bin;
import ldpi.com.digitalcolor.pub.Debug;

public class SimpleGroups {//组对象管理器
	private int CacheSize = 0;
    private SimpleGroup[] groups;
	/**
	 * Advances only when a full cache evicts a slot, which makes replacement round-robin.
	 */
	private int newestIndex = 0;//缓存满时下一个被替换的位置
	private SimpleGroup group;
	private Bin binData;//对应bin文件

	public SimpleGroups(String binname, int cacahesize) {
		try {
			// If getBin throws, the message is printed and binData stays null.
			binData = Bin.getBin(binname, -1);
		} catch (Exception err) {
			Debug.print("error when new SimpleGroups's binData!"+ err.getMessage());
		}
		CacheSize = cacahesize;
		groups = new SimpleGroup[CacheSize];
		group = null;
	}
	public SimpleGroups(Bin binData, int cacahesize) {
		this.binData = binData;
		CacheSize = cacahesize;
		groups = new SimpleGroup[CacheSize];
		group = null;
	}
	public void close() {
		for (int i = 0; i < groups.length; i++) {
			if (groups[i] != null) {
				groups[i].close();
				groups[i]=null;
			}
		}
		if (null != group) {
			group.close();
			group = null;
		}
		groups = null;
	}

	public void draw(int x, int y, int anchor, int transparent, int palette_no,
			int alpha) {
		if (null != group)
			group.draw(x, y, anchor, transparent, palette_no, alpha, null);
	}
 public void draw(int x, int y,  int transparent) {
	 if (null != group)
		 group.draw(x, y, transparent);
 }
	public void draw(int x, int y, int transparent, int palette_no, int alpha) {
             
		if (null != group)
			group.draw(x, y, transparent, palette_no, alpha);
	}

	public void draw(int x, int y, int anchor, int transparent,int palette_no, int alpha,ReplaceElement re) {
         if (null != group)
         	group.draw(x, y, anchor, transparent, palette_no, alpha, re);
	}

	/**
	 * -1 from the size getters, and 0 from the offset getters, means no group has been loaded yet.
	 */
	public int getWidth() {
		if (group != null) {
			return group.width;
		}
		return -1;
	}

	public int getHeight() {
		if (group != null) {
			return group.height;
		}
		return -1;
	}

	public int getOffsetX() {
		if (group != null) {
			return group.offsetX;
		}
		return 0;
	}

	public int getOffsetY() {
		if (group != null) {
			return group.offsetY;
		}
		return 0;
	}

	/**
	 * The lookup order is the current group, then a cached match, then the first empty slot, then
	 * eviction. For example, with CacheSize 3 full and newestIndex 2, slot 2 is closed and
	 * replaced, and newestIndex wraps to 0.
	 */
	public SimpleGroup loadRawGroup(int gix) {
		if (group == null || group.GroupIndex != gix) {
			int i;
			// 找已经存在的
			for (i = 0; i < CacheSize; i++) {
				if (groups[i] != null && groups[i].GroupIndex == gix) {
					group = groups[i];
					return group;
				}
			}
			// 找未使用的
			for (i = 0; i < CacheSize; i++) {
				if (groups[i] == null) {
					groups[i] = new SimpleGroup(gix);		 
					groups[i].load(binData.getBinaryArray(), binData.loadBinaryData(gix));
					group=groups[i];
					return group;
				}
			}
			// 轮流替换缓存中的一个
			group=null;
			group = new SimpleGroup(gix);
			group.load(binData.getBinaryArray(), binData.loadBinaryData(gix));
			// The new group is parsed first; the evicted one is then closed, which only drops its
			// own arrays.
			groups[newestIndex].close();
			groups[newestIndex]=null;
			groups[newestIndex]=group;
			newestIndex++;
			newestIndex %= CacheSize;
			return group;
		}
		return group;

	}
/**
 * Each cached group clears the bin it last drew with; groups that were never drawn skip this step.
 */
public void clearCache() {
	if(groups!=null){
		for (int i = 0; i < groups.length; i++) {
			if (groups[i] != null) {
				groups[i].clearCacheBinIndex();
			}
		}
	}
}



}
