/*
 * Holds one node of a nested map scene read from the "map_data" resource: a list of items placed
 * at X/Y. Each item is either an image from a Bin or a reference to another Group in the shared
 * Groups.groups table. load reads the node and loads each referenced child once into that table.
 * draw walks the items in reverse order and culls them against a view rectangle, which is
 * translated into each child's coordinates on the way down. loadAttr and loadEvent fill per-cell
 * attribute and event grids, and loadAttr must come first because loadEvent sizes its arrays from
 * AttrCellNums. getSpriteData flattens the attributed items into records and numbers them.
 */
package mdpi.com.digitalcolor.hact.map;

import java.io.DataInputStream;

import mdpi.com.digitalcolor.bin.Bin;
import mdpi.com.digitalcolor.hact.util.BinPicMapping;
import mdpi.com.digitalcolor.pub.Debug;

public class Group {
	protected int length;
	private int width;
	private int height;
	protected int bgColor;
	/**
	 * Per item: the low 10 bits index an image or child group, bits 12-14 hold the transform
	 * passed to drawImage, and bit 15 marks a child group.
	 */
	protected int[] pic;
	/**
	 * Per-item Bin id, resolved through BinPicMapping.
	 */
	protected int[] picBin;
	/**
	 * Item positions in this group's own coordinates.
	 */
	protected int[] X;
	protected int[] Y;
	private Groups groups;

	private int GroupIndex = 0;
	/**
	 * Per item: -1 is plain, 0x63 is the front-layer item, and 0x60 and 0x62 are dynamic elements;
	 * draw skips other values.
	 */
	private int[] picAttr;// 图片属性
	private int[] cellAttr;// 地图属性
	private int[] cellEvent;// 格子事件

	/**
	 * Number of items whose attribute is not -1; together with the children's counts it sizes the
	 * getSpriteData result.
	 */
	protected int SpecialPicCount = 0;
	protected int[] SpecialPicIndex;

	private int[] picVisible;
	private boolean[] cellEventUsable;
	
	//格子图块
	protected int CellRows, CellCols, CellNums, CellW, CellH;
	protected int[] CellPic, CellBin, CellFlip;
	/**
	 * Element number that getSpriteData gives each attributed item, -1 until then; it is passed to
	 * map.drawDynamicElement.
	 */
	private int[] picAttrValue;
	
	protected int AttrCellRows, AttrCellCols, AttrCellNums;
	
	/**
	 * @param index
	 *            在Groups中的index
	 * @param s
	 */
	protected Group(int index, Groups s) {
		GroupIndex = index;
		groups = s;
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
		return pic[index] & 0x03FF;
	}

	protected void draw(int x, int y) {
		draw(x, y, groups.map.getScreenX(), groups.map.getScreenY(), groups.map.getViewWidth(), groups.map.getViewHeight());
	}

	protected void draw(int x, int y, int screenX, int screenY, int screenWidth, int screenHeight) {
		// Items are visited from last to first.
		for (int i = length - 1; i >= 0; i--) {
			int picIndex = pic[i] & 0x03FF;
			if (((pic[i] >> 15) & 0x01) > 0) {
				// The front-layer child is skipped here and drawn by drawFrontLayer. Other
				// children are culled by their full size, then drawn with the view shifted into
				// their own coordinates.
				if (picAttr[i] != 0x63 && isInArea(screenX, screenY, screenWidth, screenHeight, X[i], Y[i],
						groups.groups[picIndex].getWidth(), groups.groups[picIndex].getHeight()))
					groups.groups[picIndex].draw(X[i] + x, Y[i] + y, screenX - X[i], screenY - Y[i], screenWidth,
							screenHeight);
			} else {
				switch (picAttr[i]) {
				case -1:
					break;
				case 0x60:
				case 0x62:
					// With double buffering these items are left out entirely, image included;
					// drawDynamicElement() draws them in a separate pass.
					if (groups.map.isUseDoubleBuffer())
						continue;
					drawDynamicElement(i);
					break;
				// Attributes other than -1, 0x60 and 0x62 draw nothing here.
				default:
					continue;
				}
				Bin binTemp = getBin(picBin[i]);
				if (binTemp != null) {
					binTemp.loadRawTemp(picIndex);
					int picX = x + X[i];
					int picY = y + Y[i];
					int rf = (pic[i] >> 12) & 0x7;
					int picW, picH;
					// Transform values 0 to 3 keep the image size; other values swap width and
					// height for the overlap test.
					if (rf == 0 || rf == 2 || rf == 3 || rf == 1) {
						picW = binTemp.getWidth(picIndex);
						picH = binTemp.getHeight(picIndex);
					} else {
						picW = binTemp.getHeight(picIndex);
						picH = binTemp.getWidth(picIndex);
					}
					if (isInArea(screenX, screenY, screenWidth, screenHeight, X[i], Y[i], picW, picH))
						binTemp.drawImage(picX, picY, 20, rf);
				}
			}
		}
	}

	protected void drawFrontLayer(int index, int x, int y) {
		drawFrontLayer(index, x, y, groups.map.getScreenX(), groups.map.getScreenY(), groups.map.getViewWidth(),
				groups.map.getViewHeight());
	}

	protected void drawFrontLayer(int index, int x, int y, int screenX, int screenY, int screenWidth, int screenHeight) {
		// Draws the child at index with no check, so index must name a child-group item, such as
		// the 0x63 item recorded at load.
		int picIndex = pic[index] & 0x03FF;
		groups.groups[picIndex].draw(X[index] + x, Y[index] + y, screenX - X[index], screenY - Y[index], screenWidth,
				screenHeight);
	}

	private void drawCell(int x, int y, int screenX, int screenY, int screenWidth, int screenHeight) {
		if (CellNums == 0)
			return;
		// Inclusive range of cells touching the view. With CellH 20, screenY 30 and height 40,
		// rows run 1..3; an end of exactly 80 also gives row 3, because an exact boundary drops
		// one row.
		int sR = screenY / CellH, eR = (screenY + screenHeight) / CellH
				+ ((screenY + screenHeight) % CellH> 0 ? 0 : -1), sC = screenX / CellW, eC = (screenX + screenWidth)
				/ CellW + ((screenX + screenWidth) % CellW> 0 ? 0 : -1);
		if (sR < 0)
			sR = 0;
		if (eR >= height / CellH)
			eR = height / CellH - 1;
		if (sC < 0)
			sC = 0;
		if (eC >= width / CellW)
			eC = width / CellW - 1;
		for (int i = sR; i <= eR; i++) {
			for (int j = sC; j <= eC; j++) {
				// Negative entries are empty cells.
				if (CellPic[i * CellCols + j] < 0)
					continue;
				Bin binTemp = getBin(CellBin[i * CellCols + j]);
				binTemp.loadRawTemp(CellPic[i * CellCols + j]);
				binTemp.drawImage(j * CellW + x, i * CellH + y, 20, CellFlip[i * CellCols + j]);
			}
		}
	}

	private void drawDynamicElement(int index) {
		groups.map.drawDynamicElement(picBin[index], pic[index] & 0x03FF, (pic[index] >> 12) & 0x7, picAttrValue[index]);
	}

	protected void drawDynamicElement() {
		// Walks every item and every child with no view culling, drawing all 0x60 and 0x62
		// elements.
		for (int i = length - 1; i >= 0; i--) {
			int picIndex = pic[i] & 0x03FF;
			if (((pic[i] >> 15) & 0x01) > 0) {
				groups.groups[picIndex].drawDynamicElement();
			} else {
				switch (picAttr[i]) {
				case 0x60:
				case 0x62:
					drawDynamicElement(i);
					break;
				default:
					break;
				}
			}
		}
	}

	private boolean isInArea(int srcX, int srcY, int srcWidth, int srcHeight, int dstX, int dstY, int dstWidth,
			int dstHeight) {
		// Empty or negative sizes never count as overlapping.
		if ((srcWidth <= 0) || (srcHeight <= 0) || (dstWidth <= 0) || (dstHeight <= 0)) {
			return false;
		}
		// Strict overlap: rectangles that only share an edge, such as x 0..10 and x 10..20, do not
		// count.
		return (srcX < (dstX + dstWidth) && dstX < (srcX + srcWidth) && srcY < (dstY + dstHeight) && dstY < (srcY + srcHeight));
	}

	protected void load(int offset, int index) {
		Bin binMap = null;
		DataInputStream dis = null;
		try {
			binMap = Bin.getBin("map_data", -1);
			dis = binMap.open(offset + index);
			// Header: the item count as one byte, then width and height, then a colour whose top
			// byte is dropped.
			length = dis.readUnsignedByte();
			width = dis.readUnsignedShort();
			height = dis.readUnsignedShort();
			bgColor = dis.readInt() & 0x00FFFFFF;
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
				// Any attribute other than -1 counts toward SpecialPicCount; 0x63 also registers
				// this item as the map's front layer.
				if (picAttr[i] != -1) {
					if (picAttr[i] == 0x63)
						groups.map.setFrontLayerIndex(i);
					SpecialPicCount++;
				}
				X[i] = dis.readShort();
				Y[i] = dis.readShort();
				picVisible[i] = 0;
			}

			dis.close();
		} catch (Exception err) {
			// Read errors are printed, not thrown, and the node keeps whatever was read before the
			// failure.
			err.printStackTrace();
			Debug.print(err.getMessage() + " index:" + index);
		}

		for (int i = 0; i < length; i++) {
			int picTmp = pic[i];
			// A child is created and loaded only if its slot is empty, so a group referenced from
			// several places is loaded once and shared.
			if (picTmp >> 15 == 1) {
				if (groups.groups[picTmp & 0x03FF] == null) {
					groups.groups[picTmp & 0x03FF] = new Group(picTmp & 0x03FF, groups);
					groups.groups[picTmp & 0x03FF].load(offset, picTmp & 0x03FF);
				}
			}
		}
	}

	protected void loadAttr(int index) {
		Bin binMap = null;
		DataInputStream dis = null;
		try {
			binMap = Bin.getBin("map_attr", -1);
			dis = binMap.open(index);
			int flag = dis.readByte();
			// A flag of zero or less leaves cellAttr null, so getAttr returns -1 everywhere.
			if (flag > 0) {
				AttrCellRows = dis.readUnsignedShort();
				AttrCellCols = dis.readUnsignedShort();
				AttrCellNums = AttrCellRows * AttrCellCols;
				cellAttr = new int[AttrCellNums];
				for (int i = 0; i < cellAttr.length; i++)
					cellAttr[i] = -1;
				int len = dis.readUnsignedShort();
				// Sparse list of (cell index, signed attribute) pairs over a row-major grid;
				// unlisted cells stay -1.
				for (int i = 0; i < len; i++) {
					int cell = dis.readUnsignedShort();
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
		Bin binMap = null;
		DataInputStream dis = null;
		try {
			binMap = Bin.getBin("map_event", -1);
			dis = binMap.open(index);
			int flag = dis.readByte();
			if (flag > 0) {
				// 跳过行数与列数
				dis.readUnsignedShort();
				dis.readUnsignedShort();
				// Sized from AttrCellNums, which loadAttr sets, so loadAttr must run first for the
				// same group.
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
					// The trailing byte of each entry is read and discarded.
					dis.readUnsignedByte();
				}
			}
			dis.close();
		} catch (Exception err) {
			err.printStackTrace();
			Debug.print(err.getMessage() + " index:" + index);
		}
	}

	protected int[][] getSpriteData(int x, int y) {
		// The size comes from getSpriteTotal, which recurses once per reference just as this walk
		// does, so each reference to a child yields its own records.
		int[][] data = new int[getSpriteTotal()][];
		int index = 0;
		for (int i = length - 1; i >= 0; i--) {
			if (((pic[i] >> 15) & 0x01) > 0) {
				int[][] temp = groups.groups[pic[i] & 0x03FF].getSpriteData(X[i] + x, Y[i] + y);
				for (int j = 0; j < temp.length; j++) {
					data[index] = temp[j];
					index++;
				}
			}
			if (picAttr[i] != -1) {
				// Each record holds absolute x and y, the attribute, the element number held
				// before this call, the image index and the transform.
				data[index] = new int[] { X[i] + x, Y[i] + y, picAttr[i], picAttrValue[i], pic[i] & 0x03FF,
						(pic[i] >> 12) & 0x7 };
				// Numbers come from the shared groups.elementIndex counter, so repeated calls hand
				// out new numbers.
				picAttrValue[i] = groups.elementIndex;
				groups.elementIndex++;
				index++;
			}
		}
		return data;
	}
	
	protected int getSpriteTotal()
	{
		int total = SpecialPicCount;
		for (int i = 0; i < length; i++) {
			if (pic[i] >> 15 == 1) {
				total += groups.groups[pic[i] & 0x03FF].getSpriteTotal();
			}
		}
		return total;
	}

	protected int getAttr(int row, int col) {
		// Cells outside the grid, and groups without attribute data, read as -1.
		if (cellAttr == null || cellAttr.length <= 0 || row < 0 || row >= AttrCellRows || col < 0 || col >= AttrCellCols)
			return -1;
		return cellAttr[AttrCellCols * row + col];
	}

	protected int getAttrCellRows() {
		return height / getAttrCellHeight();
	}

	protected int getAttrCellCols() {
		return width / getAttrCellWidth();
	}

	protected int getAttrCellWidth() {
		// Falls back to 20 pixels when no attribute grid was loaded; otherwise a width of 640 over
		// 32 columns gives 20.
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
