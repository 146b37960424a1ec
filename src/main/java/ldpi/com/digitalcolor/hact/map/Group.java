/*
 * Holds one map group read from the map_data resource: a list of layers, each either a Bin image
 * or a reference to another group, placed relative to the group's origin. load reads the layer
 * records and recursively loads each referenced child into the shared groups.groups table, so a
 * child used twice is loaded once. draw walks the layers from last to first and culls each one
 * against the requested area. For child groups it recurses with the area shifted into the child's
 * coordinates. loadAttr and loadEvent fill per-cell grids. loadEvent sizes its grid from
 * AttrCellNums, so loadAttr must run first.
 */
package ldpi.com.digitalcolor.hact.map;

import java.io.DataInputStream;

import ldpi.com.digitalcolor.bin.Bin;
import ldpi.com.digitalcolor.hact.util.BinPicMapping;
import ldpi.com.digitalcolor.pub.Debug;

public class Group {
	private int GroupIndex = 0;

	protected int length;

	private int width;
	private int height;
	protected int bgColor;

	/**
	 * Packed layer word: bits 0-9 index an image or a child group, bit 15 marks a child group, and
	 * bits 12-14 hold the transform value passed to drawImage.
	 */
	protected int[] pic;
	protected int[] picBin;
	/**
	 * Per-layer attribute byte: -1 is a plain layer, 99 is reported by load as the front layer and
	 * skipped by draw, and 96 and 98 are dynamic elements.
	 */
	private int[] picAttr;
	/**
	 * Element index assigned by getSpriteData and passed to the map when drawing dynamic elements;
	 * it stays -1 until then.
	 */
	private int[] picAttrValue;
	protected int[] X;
	protected int[] Y;

	protected int CellW;
	protected int CellH;
	protected int CellRows;
	protected int CellCols;
	protected int CellNums;
	protected int[] CellPic;
	protected int[] CellBin;
	protected int[] CellFlip;

	protected int AttrCellRows;
	protected int AttrCellCols;
	protected int AttrCellNums;

	/**
	 * Count of layers whose attribute is not -1; it is used to size the result of getSpriteData.
	 */
	protected int SpecialPicCount = 0;
	protected int[] SpecialPicIndex;

	private int[] picVisible;

	private int[] cellEvent;
	private boolean[] cellEventUsable;
	private int[] cellAttr;
	private Groups groups;

	protected Group(int index, Groups groups) {
		GroupIndex = index;
		this.groups = groups;
	}

	protected void close() {
		length = 0;
		width = 0;
		height = 0;
		bgColor = 0;

		pic = null;
		picBin = null;
		X = null;
		Y = null;
		groups = null;
		picAttr = null;
		cellAttr = null;
		cellEvent = null;
		SpecialPicCount = 0;
		SpecialPicIndex = null;
		picVisible = null;
		cellEventUsable = null;
		CellRows = 0;
		CellCols = 0;
		CellNums = 0;
	}

	protected int getWidth() {
		return width;
	}

	protected int getHeight() {
		return height;
	}

	protected int getChildIndexInGroups(int index) {
		return pic[index] & 0x3ff;
	}

	protected void draw(int x, int y) {
		draw(x, y, groups.map.getScreenX(), groups.map.getScreenY(), groups.map.getViewWidth(), groups.map.getViewHeight());
	}

	protected void draw(int x, int y, int areaX, int areaY, int areaW, int areaH) {
		// Area coordinates are local to this group, so they are compared with X[i], Y[i] directly
		// and shifted by X[i], Y[i] before being passed to a child.
		for (int i = length - 1; i >= 0; i--) {
			int picIndex = pic[i] & 0x3ff;
			if (((pic[i] >> 15) & 1) > 0) {
				if (picAttr[i] == 99)  continue;
				if (isInArea(areaX, areaY, areaW, areaH, X[i], Y[i], groups.groups[picIndex].getWidth(), groups.groups[picIndex].getHeight())) groups.groups[picIndex]
						.draw(
								X[i] + x, Y[i] + y, areaX - X[i], areaY - Y[i], areaW, areaH);
			} else {
				// Attribute -1 falls through to the image drawing below. Attributes 96 and 98 go
				// to the map's dynamic-element drawer and are then also drawn as images when
				// double buffering is off; when it is on they are skipped. Any other value is
				// skipped.
				switch (picAttr[i]) {
				case -1:
					break;
				case 96:
					if (!groups.map.isUseDoubleBuffer()) {
						drawDynamicElement(i);
						break;
					}
					continue;
				case 98:
					if (!groups.map.isUseDoubleBuffer()) {
						drawDynamicElement(i);
						break;
					}
					continue;
				default:
					continue;
				}
				Bin binTemp = getBin(picBin[i]);
				if (binTemp != null) {
					binTemp.loadRawTemp(picIndex);
					int picX = x + X[i];
					int picY = y + Y[i];
					int rf = (pic[i] >> 12) & 7;
					int picW, picH;
					// Transform values 0 to 3 keep the image's width and height and other values
					// swap them, so culling uses the drawn size.
					if ((rf == 0) || (rf == 2) || (rf == 3) || (rf == 1)) {
						picW = binTemp.getWidth(picIndex);
						picH = binTemp.getHeight(picIndex);
					} else {
						picW = binTemp.getHeight(picIndex);
						picH = binTemp.getWidth(picIndex);
					}
					if (isInArea(areaX, areaY, areaW, areaH, X[i], Y[i], picW, picH)) { // 判断绘制区是否包含该图层所在区域
						binTemp.drawImage(picX, picY, 20, rf);
					}
				}
			}
		}
	}

	protected void drawFrontLayer(int index, int x, int y) {
		drawFrontLayer(index, x, y, groups.map.getScreenX(), groups.map.getScreenY(), groups.map.getViewWidth(), groups.map.getViewHeight());
	}

	protected void drawFrontLayer(int index, int x, int y, int areaX, int areaY, int areaW, int areaH) {
		int picIndex = pic[index] & 0x3ff;
		groups.groups[picIndex].draw(X[index] + x, Y[index] + y, areaX - X[index], areaY - Y[index], areaW, areaH);
	}

	private void drawCell(int x, int y, int areaX, int areaY, int areaW, int areaH) {
		if (CellNums != 0) {
			int rowStart = areaY / CellH;
			// The last row is inclusive: areaY 0, areaH 40 and CellH 20 give 40 / 20 = 2 with no
			// remainder, so rowFinish is 1.
			int rowFinish = (areaY + areaH) / CellH + (((areaY + areaH) % CellH) > 0 ? 0 : -1);
			int colStart = areaX / CellW;
			int colFinish = (areaX + areaW) / CellW + (((areaX + areaW) % CellW) > 0 ? 0 : -1);

			if (rowStart < 0) rowStart = 0;
			if (rowFinish >= height / CellH) rowFinish = height / CellH - 1;
			if (colStart < 0) colStart = 0;
			if (colFinish >= width / CellW) colFinish = width / CellW - 1;
			for (int i = rowStart; i <= rowFinish; i++) {
				for (int j = colStart; j <= colFinish; j++) {
					if (CellPic[CellCols * i + j] >= 0) {
						Bin binTemp = getBin(CellBin[CellCols * i + j]);
						binTemp.loadRawTemp(CellPic[CellCols * i + j]);
						binTemp.drawImage(CellW * j + x, CellH * i + y, 20, CellFlip[CellCols * i + j]);
					}
				}
			}
		}
	}

	private void drawDynamicElement(int index) { // 绘制动态元素
		groups.map.drawDynamicElement(picBin[index], pic[index] & 0x3ff, (pic[index] >> 12) & 7, picAttrValue[index]);
	}

	/**
	 * Draws only the dynamic elements of this group and its nested groups, in the same
	 * last-to-first order as draw.
	 */
	protected void drawDynamicElement() {
		for (int i = length - 1; i >= 0; i--) {
			int picIndex = pic[i] & 0x3ff;
			if (((pic[i] >> 15) & 1) > 0) groups.groups[picIndex].drawDynamicElement();
			else {
				switch (picAttr[i]) {
				case 96:
					drawDynamicElement(i);
					break;
				case 98:
					drawDynamicElement(i);
					break;
				default:
					break;
				}
			}
		}
	}

	private boolean isInArea(int areaX, int areaY, int areaW, int areaH, int picX, int picY, int picW, int picH) {
		// Overlap test with half-open edges; rectangles that only touch, or that have zero or
		// negative sizes, do not count.
		return (areaW > 0) && (areaH > 0) && (picW > 0) && (picH > 0)
				&& (areaX < picX + picW) && (picX < areaX + areaW) && (areaY < picY + picH) && (picY < areaY + areaH);
	}

	protected void load(int offset, int index) {
		DataInputStream dis;
		try {
			Bin binMap = Bin.getBin("map_data", -1); // 获得地图数据
			dis = binMap.open(offset + index); // 获得用于读取地图数据的数据流
			length = dis.readUnsignedByte();
			width = dis.readUnsignedShort();
			height = dis.readUnsignedShort();
			bgColor = dis.readInt() & 0xffffff;
			pic = new int[length];
			picBin = new int[length];
			picAttr = new int[length];
			picVisible = new int[length];
			X = new int[length];
			Y = new int[length];
			picAttrValue = new int[length];
			for (int i = 0; i < length; i++) {
				pic[i] = dis.readUnsignedShort();
				picBin[i] = dis.readUnsignedByte();
				picAttr[i] = dis.readByte();
				picAttrValue[i] = -1;
				// Every attribute other than -1 counts toward SpecialPicCount. For 99 the map is
				// told this layer's index, so the last such layer wins.
				if (picAttr[i] != -1) {
					if (picAttr[i] == 99) groups.map.setFrontLayerIndex(i);
					SpecialPicCount++;
				}
				X[i] = dis.readShort();
				Y[i] = dis.readShort();
				picVisible[i] = 0;
			}
			dis.close();
		} catch (Exception err) {
			err.printStackTrace();
			Debug.print(err.getMessage() + " index:" + index);
		}

		for (int i = 0; i < length; i++) {
			int picTmp = pic[i];
			if (picTmp >> 15 == 1) {
				if (groups.groups[picTmp & 0x3ff] == null) {
					groups.groups[picTmp & 0x3ff] = new Group(picTmp & 0x3ff, groups);
					groups.groups[picTmp & 0x3ff].load(offset, picTmp & 0x3ff);
				}
			}
		}
	}

	protected void loadAttr(int index) {
		DataInputStream dis = null;
		try {
			Bin binMap = Bin.getBin("map_attr", -1); // 获得地图数据
			dis = binMap.open(index); // 获得用于读取地图数据的数据流
			int flag = dis.readByte();
			// A flag of 0 or less leaves cellAttr null, so getAttr returns -1 for every cell.
			if (flag > 0) {
				AttrCellRows = dis.readUnsignedShort();
				AttrCellCols = dis.readUnsignedShort();
				AttrCellNums = AttrCellRows * AttrCellCols;
				cellAttr = new int[AttrCellNums];
				for (int i = 0; i < cellAttr.length; i++)
					cellAttr[i] = -1;
				int len = dis.readUnsignedShort();
				for (int i = 0; i < len; i++) {
					int cell = dis.readUnsignedShort();
					// Cells that are not listed keep -1. The cell number is a row-major index, row
					// * AttrCellCols + col, which is how getAttr reads it.
					cellAttr[cell] = dis.readByte();
				}
			}
		} catch (Exception err) {
			err.printStackTrace();
			Debug.print(err.getMessage() + " index:" + index);
		} finally {
			if (dis != null) {
				try {
					dis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	protected void loadEvent(int index) throws Exception {
		DataInputStream dis;
		try {
			Bin binMap = Bin.getBin("map_event", -1); // 获得地图数据
			dis = binMap.open(index); // 获得用于读取地图数据的数据流
			int flag = dis.readByte();
			if (flag > 0) {
				// The row and column counts read here are ignored; the grid reuses AttrCellNums
				// from loadAttr.
				dis.readUnsignedShort();
				dis.readUnsignedShort();
				cellEvent = new int[AttrCellNums];
				cellEventUsable = new boolean[AttrCellNums];
				for (int i = 0; i < cellEvent.length; i++) {
					cellEvent[i] = -1;
					cellEventUsable[i] = true;
				}
				int len = dis.readUnsignedShort();
				for (int i = 0; i < len; i++) {
					int cell = dis.readUnsignedShort();
					cellEvent[cell] = dis.readUnsignedShort();
					dis.readUnsignedByte(); // 跳过预留字节
				}
			}
			dis.close();
		} catch (Exception err) {
			err.printStackTrace();
			Debug.print(err.getMessage() + " index:" + index);
		}
	}

	protected int[][] getSpriteData(int x, int y) {
		int[][] data = new int[getSpriteTotal()][];
		int index = 0;
		for (int i = length - 1; i >= 0; i--) {
			if (((pic[i] >> 15) & 1) > 0) {
				int[][] temp = groups.groups[pic[i] & 0x3ff].getSpriteData(X[i] + x, Y[i] + y);
				for (int j = 0; j < temp.length; j++) {
					data[index] = temp[j];
					index++;
				}
			}
			// A nested group's records come first, then this layer's own record if it has an
			// attribute, which matches the total from getSpriteTotal.
			if (picAttr[i] != -1) {
				// Record layout: x, y, attribute, the element index held before this call, image
				// or group index, and transform. The layer then takes the next
				// groups.elementIndex.
				data[index] = new int[] { X[i] + x, Y[i] + y, picAttr[i], picAttrValue[i], pic[i] & 0x3ff, (pic[i] >> 12) & 7 };
				picAttrValue[i] = groups.elementIndex;
				groups.elementIndex++;
				index++;
			}
		}
		return data;
	}

	protected int getSpriteTotal() {
		int total = SpecialPicCount;
		for (int i = 0; i < length; i++) {
			// Nested groups are counted recursively, once for each layer that references them.
			if (pic[i] >> 15 == 1) total += groups.groups[pic[i] & 0x3ff].getSpriteTotal();
		}
		return total;
	}

	/**
	 * Rows or columns out of range, or a missing attribute grid, give -1.
	 */
	protected int getAttr(int row, int col) {
		if ((cellAttr != null) && (cellAttr.length > 0) && (row >= 0) && (row < AttrCellRows) && (col >= 0) && (col < AttrCellCols))
			return cellAttr[AttrCellCols * row + col];
		else return -1;
	}

	protected int getAttrCellRows() {
		return height / getAttrCellHeight();
	}

	protected int getAttrCellCols() {
		return width / getAttrCellWidth();
	}

	protected int getAttrCellWidth() {
		// Cell size is the group size divided by the grid count, or 20 when no grid was loaded.
		return AttrCellCols == 0 ? 20 : width / AttrCellCols;
	}

	protected int getAttrCellHeight() {
		return AttrCellRows == 0 ? 20 : height / AttrCellRows;
	}

	protected int getPicCellWidth() {
		return CellW;
	}

	protected int getPicCellHeight() {
		return CellH;
	}

	private Bin getBin(int index) {
		return BinPicMapping.getBinPicByID(index);
	}
}
