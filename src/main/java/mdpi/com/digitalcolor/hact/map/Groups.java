/*
 * Keeps up to a fixed number of Group pieces in one array and forwards almost every call to the
 * current one, at slot groupIndex. load must run before the other calls, because only it creates
 * that Group. Attribute lookups then go one level deeper: entries of the current Group's pic array
 * with bit 15 set name another slot, and getAttr asks that Group for the cell under a point. close
 * releases every filled slot.
 */
package mdpi.com.digitalcolor.hact.map;

/**
 * 把琐碎相关的组合起来
 */
public class Groups {
	/**
	 * Copied from the current Group's length by load, so it stays 0 until load runs.
	 */
	public int length = 0;
	protected Map map;
	protected int elementIndex;
	/**
	 * The slot at groupIndex is the current piece, and pic entries index the other slots with
	 * their low 10 bits (0 to 1023). An index at or above the array size (50 when built by Map)
	 * throws instead of being skipped.
	 */
	protected Group[] groups;
	private int offset;
	private int groupIndex;

	public Groups(int offset, int gIndex, int count, Map map) {
		this.offset = offset;
		groupIndex = gIndex;
		this.groups = new Group[count];
		this.map = map;
	}

	public int getWidth() {
		return groups[groupIndex].getWidth();
	}

	public int getHeight() {
		return groups[groupIndex].getHeight();
	}

	/**
	 * Leaves groups null, so this object cannot be used after close; it needs a fresh Groups and a
	 * new load.
	 */
	public void close() {
		for (int i = 0; i < groups.length; i++) {
			if (groups[i] != null) {
				groups[i].close();
				groups[i] = null;
			}
		}
		groups = null;
	}

	protected void load() {
		// The Group is created only once per slot, but load(offset, groupIndex) runs on every
		// call.
		if (groups[groupIndex] == null) {
			groups[groupIndex] = new Group(groupIndex, this);
		}
		groups[groupIndex].load(offset, groupIndex);
		length = groups[groupIndex].length;
	}

	private void loadAttr() {
		// For each pic entry marking a sub-group that is already present, that sub-group loads its
		// attributes with offset plus its slot index; for example, slot 3 with offset 15 gives 18.
		int picTmp;
		for (int i = 0; i < groups[groupIndex].length; i++) {
			picTmp = groups[groupIndex].pic[i];
			if ((picTmp >> 15) != 1) {
				continue;
			}
			if (groups[picTmp & 0x3ff] != null) {
				groups[picTmp & 0x3ff].loadAttr(offset + (picTmp & 0x3ff));
			}
		}
	}

	protected void draw(int x, int y) {
		groups[groupIndex].draw(x, y);
	}

	protected void draw(int x, int y, int areaX, int areaY, int areaW, int areaH) {
		groups[groupIndex].draw(x, y, areaX, areaY, areaW, areaH);
	}

	protected void drawFrontLayer(int index, int x, int y) {
		if (groups[groupIndex] != null) {
			groups[groupIndex].drawFrontLayer(index, x, y);
		}
	}

	protected void drawDynamicElement() {
		if (groups[groupIndex] != null) {
			groups[groupIndex].drawDynamicElement();
		}
	}

	protected int[][] getSpriteData() {
		// elementIndex goes back to 0 before the current Group builds the sprite data, so each
		// call starts counting from zero.
		elementIndex = 0;
		return groups[groupIndex].getSpriteData(0, 0);
	}

	protected int getSpriteTotal() {
		return groups[groupIndex].getSpriteTotal();
	}

	protected int getAttr(int row, int col) {
		int x, y;
		int _x, _y;
		int rowIndex, colIndex;
		int picTmp;

		// Turns the cell position into pixels with the current piece's cell size; for example, col
		// 3 with 16-pixel cells gives x = 48.
		x = col * getAttrCellWidth();
		y = row * getAttrCellHeight();

		for (int i = 0; i < groups[groupIndex].length; i++) {
			picTmp = groups[groupIndex].pic[i];
			// Only values in 0x8000 to 0xFFFF shift down to exactly 1. Other entries, including
			// negative ones, are not sub-groups.
			if ((picTmp >> 15) != 1) {
				continue;
			}

			if (groups[picTmp & 0x3ff] != null) {
				_x = x - groups[groupIndex].X[i];
				_y = y - groups[groupIndex].Y[i];

				// A map of type TYPE_FIX_H measures x from the screen position instead of the
				// entry's X, and TYPE_FIX_V does the same for y with screenY. Only one of the two
				// is ever applied.
				if (map.isType(Map.TYPE_FIX_H)) {
					_x = x - map.getScreenX();
				} else if (map.isType(Map.TYPE_FIX_V)) {
					_y = y - map.getScreenY();
				}

				// The first sub-group that contains the point decides the result. For example, x =
				// 48 with an entry at X = 32 gives _x = 16, which is column 1 with 16-pixel cells;
				// the column is clamped to the sub-group's last column.
				if (_x >= 0 && _x < groups[picTmp & 0x3ff].getWidth() && _y >= 0 && _y < groups[picTmp & 0x3ff].getHeight()) {
					rowIndex = _y / groups[picTmp & 0x3ff].getAttrCellHeight();
					colIndex = _x / groups[picTmp & 0x3ff].getAttrCellWidth();

					if (rowIndex < 0) {
						rowIndex = 0;
					} else if (rowIndex >= groups[picTmp & 0x3ff].getAttrCellRows()) {
						rowIndex = groups[picTmp & 0x3ff].getAttrCellRows() - 1;
					}

					if (colIndex < 0) {
						colIndex = 0;
					} else if (colIndex >= groups[picTmp & 0x3ff].getAttrCellCols()) {
						colIndex = groups[picTmp & 0x3ff].getAttrCellCols() - 1;
					}
					return groups[picTmp & 0x3ff].getAttr(rowIndex, colIndex);
				}
			}
		}
		// Returned when no sub-group covers the point, including when the current piece has no
		// sub-group entries.
		return PicAttr.PicAttr_NONE;
	}

	protected int getAttrCellRows() {
		return groups[groupIndex].getAttrCellRows();
	}

	protected int getAttrCellCols() {
		return groups[groupIndex].getAttrCellCols();
	}

	protected int getAttrCellWidth() {
		return groups[groupIndex].getAttrCellWidth();
	}

	protected int getAttrCellHeight() {
		return groups[groupIndex].getAttrCellHeight();
	}

	protected int getPicCellWidth() {
		return groups[groupIndex].getPicCellWidth();
	}

	protected int getPicCellHeight() {
		return groups[groupIndex].getPicCellHeight();
	}
}
