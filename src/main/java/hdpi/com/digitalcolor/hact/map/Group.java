/*
 * Loads and draws one node of a tree of map picture groups read from "map_data". Each entry packs
 * an index in its low 10 bits, a transform in bits 12-14 and, in bit 15, a flag marking a child
 * group held in the shared groups.groups array; other entries are images from the Bin chosen by
 * picBin. load fills the entry lists and loads missing children recursively. draw and
 * drawDynamicElement walk the tree in local coordinates, and getSpriteTotal with getSpriteData
 * collect entries that carry an attribute. loadEvent sizes its grid from the one loadAttr read.
 */
package hdpi.com.digitalcolor.hact.map;

import hdpi.com.digitalcolor.bin.Bin;
import hdpi.com.digitalcolor.hact.util.BinPicMapping;
import hdpi.com.digitalcolor.pub.Debug;

import java.io.DataInputStream;

public class Group {
  /** 图档列表数量 */
  protected int length;
  /** 地格团宽 */
  private int width;
  /** 地格团高 */
  private int height;
  /** 背景色 */
  protected int bgColor;
  /** 图档描述列表 */
  protected int[] pic;
  /** 图档资源列表 */
  protected int[] picBin;
  /** 图档属性列表 */
  private int[] picAttr;
  /** 属性附加值列表 */
  private int[] picAttrValue;
  /** 图档是否可见 */
  private int[] picVisible;
  /** 图档位置的 x 偏移值列表 */
  protected int[] X;
  /** 图档位置的 y 偏移值列表 */
  protected int[] Y;
  /** 图档描述列表 */
  protected int[] CellPic;
  /** 图档资源列表 */
  protected int[] CellBin;
  /** 图档翻转列表 */
  protected int[] CellFlip;
  /** 图档行数 */
  protected int CellRows;
  /** 图档列数 */
  protected int CellCols;
  /** 图档数量 */
  protected int CellNums;
  /** 图档单位宽度 */
  protected int CellW;
  /** 图档单位高度 */
  protected int CellH;
  protected int[] SpecialPicIndex;
  /** 属性行数 */
  protected int AttrCellRows;
  /** 属性列数 */
  protected int AttrCellCols;
  /** 属性数量 */
  protected int AttrCellNums;
  /** 组索引号 */
  private int GroupIndex = 0;
  /** 特殊图档数 */
  protected int SpecialPicCount = 0;
  /** 属性数据列表 */
  private int[] cellAttr;
  /** 事件数据列表 */
  private int[] cellEvent;
  /** 事件 ID - 是否生效 的缓存列表 */
  private boolean[] cellEventUsable;
  /**
   * Owner holding the shared child array, the map and the running element counter.
   */
  private Groups groups;

  protected Group(int index, Groups groups) {
    GroupIndex = index;
    this.groups = groups;
  }

  /**
   * Resets the group to empty; with length 0, draw and the sprite walks do nothing.
   */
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

  /**
   * For a child-group entry, this index is its slot in groups.groups.
   */
  protected int getChildIndexInGroups(int index) {
    return pic[index] & 1023;
  }

  /**
   * Uses the map's current screen position and view size as the visible area.
   */
  protected void draw(int x, int y) {
    draw(x, y, groups.map.getScreenX(), groups.map.getScreenY(), groups.map.getViewWidth(), groups.map.getViewHeight());
  }

  /**
   * x, y is where this group's origin lands; areaX..areaH is the visible area in this group's own
   * coordinates, so each child receives the area shifted by its X[i], Y[i]. Entries are walked
   * from last to first.
   */
  protected void draw(int x, int y, int areaX, int areaY, int areaW, int areaH) {
    int picIndex, picW, picH;
    Bin binTemp;
    for (int i = length - 1; i >= 0; i--) {
      picIndex = pic[i] & 1023;
      if ((pic[i] >> 15 & 1) > 0) {
        // Attribute 99 marks the front-layer child, which drawFrontLayer draws separately.
        if (picAttr[i] != 99 && isInArea(areaX, areaY, areaW, areaH, X[i], Y[i], groups.groups[picIndex].getWidth(), groups.groups[picIndex].getHeight())) {
          groups.groups[picIndex].draw(X[i] + x, Y[i] + y, areaX - X[i], areaY - Y[i], areaW, areaH);
        }
      } else {
        // Attribute -1 images are drawn. For 96 and 98, double buffering skips the entry;
        // otherwise the map draws the element and the break falls through to draw the entry's
        // image as well. All other attributes are skipped.
        switch (picAttr[i]) {
          case -1:
            break;
          case 96:
          case 98:
            if (!groups.map.isUseDoubleBuffer()) {
              drawDynamicElement(i);
              break;
            }
            continue;
          default:
            continue;
        }
        binTemp = getBin(picBin[i]);
        if (binTemp != null) {
          binTemp.loadRawTemp(picIndex);
          int picX = x + X[i];
          int picY = y + Y[i];
          int rf = (pic[i] >> 12) & 7;
          // Transforms 0 to 3 keep the picture's width and height; 4 to 7 swap them for the
          // visibility test.
          if (rf == 0 || rf == 2 || rf == 3 || rf == 1) {
            picW = binTemp.getWidth(picIndex);
            picH = binTemp.getHeight(picIndex);
          } else {
            picW = binTemp.getHeight(picIndex);
            picH = binTemp.getWidth(picIndex);
          }
          if (isInArea(areaX, areaY, areaW, areaH, X[i], Y[i], picW, picH)) {
            binTemp.drawImage(picX, picY, 20, rf);
          }
        }
      }
    }
  }

  protected void drawFrontLayer(int index, int x, int y) {
    drawFrontLayer(index, x, y, groups.map.getScreenX(), groups.map.getScreenY(),
        groups.map.getViewWidth(), groups.map.getViewHeight());
  }

  protected void drawFrontLayer(int index, int x, int y, int areaX, int areaY, int areaWidth, int areaHeight) {
    // Draws the child at entry index with the area moved into that child's coordinates, without a
    // visibility test.
    int picIndex = pic[index] & 1023;
    groups.groups[picIndex].draw(X[index] + x, Y[index] + y, areaX - X[index], areaY - Y[index], areaWidth, areaHeight);
  }
  private void drawCell(int x, int y, int areaX, int areaY, int areaW, int areaH) {
    int ai, aj;
    Bin binTemp;
    if (CellNums != 0) {
      // Turns the area into the grid rows and columns it touches. The end edge is exclusive, so
      // one is taken off when it lands exactly on a cell boundary. Example: CellH 20, areaY 10,
      // areaH 30 end at 40, giving rows 0 to 1.
      ai = areaY / CellH;
      aj = (areaY + areaH) / CellH
          + ((areaY + areaH) % CellH > 0 ? 0 : -1);
      int startCol = areaX / CellW;
      int endCol = (areaX + areaW) / CellW
          + ((areaX + areaW) % CellW > 0 ? 0 : -1);

      if (ai < 0) {
        ai = 0;
      }
      // Clamps the range to the cells that fit inside the group.
      if (aj >= height / CellH) {
        aj = height / CellH - 1;
      }
      if (startCol < 0) {
        startCol = 0;
      }
      if (endCol >= width / CellW) {
        endCol = width / CellW - 1;
      }

      for (int i = ai; i <= aj; i++) {
        for (int j = startCol; j <= endCol; j++) {
          // A negative picture number leaves the cell empty.
          if (CellPic[CellCols * i + j] >= 0) {
            binTemp = getBin(CellBin[CellCols * i + j]);
            binTemp.loadRawTemp(CellPic[CellCols * i + j]);
            binTemp.drawImage(CellW * j + x, CellH * i + y, 20, CellFlip[CellCols * i + j]);
          }
        }
      }
    }
  }


  private void drawDynamicElement(int index) {
    // Passes bin, picture index, transform and the element number that getSpriteData stored in
    // picAttrValue.
    groups.map.drawDynamicElement(picBin[index], pic[index]
        & 1023, pic[index] >> 12 & 7, picAttrValue[index]);
  }

  /**
   * Calls the map for every 96 or 98 entry in this group and its children, whatever the
   * double-buffer setting.
   */
  protected void drawDynamicElement() {
    int picIndex;
    for (int i = length - 1; i >= 0; i--) {

      picIndex = pic[i] & 1023;
      if ((pic[i] >> 15 & 1) > 0) {
        groups.groups[picIndex].drawDynamicElement();
      } else {
        switch (picAttr[i]) {
          case 96:
          case 98:
            drawDynamicElement(i);
        }
      }
    }
  }

  /**
   * True only when both rectangles have positive size and share at least one pixel; touching edges
   * do not count. Example: an area spanning 0..99 and a picture at x 100 are apart.
   */
  private boolean isInArea(int areaX, int areaY, int areaW, int areaH,
      int picX, int picY, int picW, int picH) {
    return !(areaW <= 0 || areaH <= 0 || picW <= 0 || picH <= 0
        || areaX >= picX + picW || picX >= areaX + areaW
        || areaY >= picY + picH || picY >= areaY + areaH);
  }

  protected void load(int offset, int index) {
    try {
      // Entry offset + index holds a byte count, width and height as unsigned shorts, and an int
      // background color. Each entry then has pic (unsigned short), bin (unsigned byte), attribute
      // (signed byte), and X, Y (signed shorts).
      Bin binMap = Bin.getBin("map_data", -1);
      DataInputStream dis = binMap.open(offset + index);
      length = (dis.readUnsignedByte());
      width = (dis.readUnsignedShort());
      height = (dis.readUnsignedShort());
      // Keeps the low 24 bits, the RGB part.
      bgColor = (dis.readInt() & 16777215);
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
        // Stays -1 until getSpriteData numbers the entry.
        picAttrValue[i] = -1;
        if (picAttr[i] != -1) {
          if (picAttr[i] == 99) {
            // Each attribute-99 entry reports its position to the map.
            groups.map.setFrontLayerIndex(i);
          }
          // Counts every entry with an attribute; getSpriteTotal starts from this count.
          SpecialPicCount += 1;
        }
        X[i] = (dis.readShort());
        Y[i] = (dis.readShort());
        picVisible[i] = 0;
      }
      dis.close();
    } catch (Exception err) {
      // A read error is logged, and the child pass below runs on whatever was read.
      err.printStackTrace();
      Debug.print(err.getMessage() + " index:" + index);
    }
    for (int i = 0; i < length; i++) {
      int picTmp = pic[i];
      // A child is created and loaded only while its slot is empty, so a group shared by several
      // parents is loaded once. It reads entry offset + its own index.
      if ((picTmp >> 15) == 1 && groups.groups[picTmp & 1023] == null) {
        groups.groups[picTmp & 1023] = new Group(picTmp & 1023, groups);
        groups.groups[picTmp & 1023].load(offset, picTmp & 1023);
      }
    }
  }

  protected void loadAttr(int index) {
    DataInputStream dis = null;
    try {
      Bin binMap = Bin.getBin("map_attr", -1);
      dis = binMap.open(index);
      // A positive flag means a grid follows: rows, cols, then a count of sparse pairs of cell
      // number (unsigned short) and attribute (signed byte). Every other cell stays -1.
      int flag = dis.readByte();
      int len;
      if (flag > 0) {
        AttrCellRows = dis.readUnsignedShort();
        AttrCellCols = dis.readUnsignedShort();
        AttrCellNums = AttrCellRows * AttrCellCols;
        cellAttr = new int[AttrCellNums];
        for (int i = 0; i < cellAttr.length; i++) {
          cellAttr[i] = -1;
        }
        len = dis.readUnsignedShort();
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
    try {
      Bin binMap = Bin.getBin("map_event", -1);
      DataInputStream dis = binMap.open(index);
      int flag = dis.readByte();
      int len;
      if (flag > 0) {
        // 行数与列数不使用，沿用属性数据的格子数量
        dis.readUnsignedShort();
        dis.readUnsignedShort();
        // Sized from the attribute grid that loadAttr read for this group.
        cellEvent = new int[AttrCellNums];
        cellEventUsable = new boolean[AttrCellNums];
        for (int i = 0; i < cellEvent.length; i++) {
          cellEvent[i] = -1;
          cellEventUsable[i] = true;
        }
        len = dis.readUnsignedShort();
        for (int i = 0; i < len; i++) {
          int cell = dis.readUnsignedShort();
          cellEvent[cell] = dis.readUnsignedShort();
          // Each pair is followed by one byte that is read and discarded.
          dis.readUnsignedByte();
        }
      }
      dis.close();
    } catch (Exception err) {
      // Errors are logged here and not passed to the caller.
      err.printStackTrace();
      Debug.print(err.getMessage() + " index:" + index);
    }
  }

  protected int[][] getSpriteData(int x, int y) {
    // Sized by getSpriteTotal, which counts the same entries this loop fills: each child's
    // records, then one record per attributed entry.
    int[][] data = new int[getSpriteTotal()][];
    int index = 0;
    int[][] temp;
    for (int i = length - 1; i >= 0; i--) {
      if ((pic[i] >> 15 & 1) > 0) {
        temp = groups.groups[pic[i] & 1023].getSpriteData(
            X[i] + x, Y[i] + y);
        for (int j = 0; j < temp.length; j++) {
          data[index] = temp[j];
          index++;
        }
      }
      if (picAttr[i] != -1) {
        // Record: absolute x, y, attribute, prior element number (-1 on the first call after
        // load), picture index, transform.
        data[index] = new int[]{
            X[i] + x,
            Y[i] + y,
            picAttr[i],
            picAttrValue[i],
            pic[i] & 1023,
            pic[i] >> 12 & 7};
        // Numbers attributed entries in walk order from the shared counter; drawDynamicElement
        // later passes this number to the map.
        picAttrValue[i] = groups.elementIndex;
        groups.elementIndex++;
        index++;
      }
    }

    return data;
  }

  protected int getSpriteTotal() {
    // Own attributed entries plus, recursively, those inside each child.
    int total = SpecialPicCount;
    for (int i = 0; i < length; i++) {
      if ((pic[i] >> 15) == 1) {
        total += groups.groups[pic[i] & 1023]
            .getSpriteTotal();
      }
    }
    return total;
  }

  protected int getAttr(int row, int col) {
    // Returns -1 outside the grid or when no attribute grid was loaded.
    return cellAttr == null || cellAttr.length <= 0 || row < 0 || row >= AttrCellRows || col < 0 || col >= AttrCellCols ? -1
        : cellAttr[AttrCellCols * row + col];
  }

  protected int getAttrCellRows() {
    return height / getAttrCellHeight();
  }

  protected int getAttrCellCols() {
    return width / getAttrCellWidth();
  }

  protected int getAttrCellWidth() {
    // Without an attribute grid the cell size is 20; otherwise it is the group width divided by
    // the column count, rounded down.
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
