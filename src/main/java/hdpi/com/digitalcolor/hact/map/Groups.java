package hdpi.com.digitalcolor.hact.map;

/**
 * Holds up to gLength groups by index. Only the entry at groupIndex is built by load(). Other
 * entries are reached through that group's pic entries and are used only when non-null.
 */
public class Groups {
	private int offset;
	private int groupIndex;
	protected Group[] groups;
	public int length = 0;
	protected Map map;
	protected int elementIndex;
	
	public Groups(int offset,int gIndex,int gLength,Map m) {
		this.offset = offset;
		groupIndex = gIndex;
		groups = new Group[gLength];
		map = m;
	}
	
	/**
	 * Get the width of this group.
	 */
	public int getWidth() {
		return groups[groupIndex].getWidth();
	}
	/**
	 * Get the height of this group.
	 */
	public int getHeight() {
		return groups[groupIndex].getHeight();
	}
	public void close() {
		for (int i = 0; i < groups.length; i++) {
			if(groups[i] != null)
			{
				groups[i].close();
				groups[i] = null;
			}
		}
		// After close(), any further call that reads groups throws NullPointerException.
		groups = null;
	}
	protected void load() {
		// Reuses an existing Group, so load() can run again.
		if(groups[groupIndex] == null){
			groups[groupIndex] = new Group(groupIndex,this);
		}
		groups[groupIndex].load(offset,groupIndex);
		length = groups[groupIndex].length;
	}
	
	private void loadAttr()
	{
		for (int i = 0; i < groups[groupIndex].length; i++) {
			int picTmp = groups[groupIndex].pic[i];
			if(picTmp >> 15 == 1)
			{
				if(groups[picTmp & 0x3ff] != null){
					groups[picTmp & 0x3ff].loadAttr(offset+(picTmp & 0x3ff));
				}
			}
		}
	}
	
	/**
	 * Draw this group at screen position(x,y).
	 */
	protected void draw(int x,int y) {
		groups[groupIndex].draw(x, y);
	}
	/**
	 * Draw this group by clip area.
	 *
	 * @param x		Screen position of the viewport.
	 * @param y		Screen position of the viewport.
	 * @param areaX	Position of drawing area.
	 * @param areaY	Position of drawing area.
	 * @param areaW	Width of drawing area.
	 * @param areaH	Height of drawing area.
	 */
	protected void draw(int x, int y, int areaX, int areaY, int areaW, int areaH) {
		groups[groupIndex].draw(x, y, areaX, areaY, areaW, areaH);
	}
	protected void drawFrontLayer(int index, int x, int y) {
		if(groups[groupIndex] != null)
		{
			groups[groupIndex].drawFrontLayer(index,x, y);
		}
	}
	
	protected void drawDynamicElement() {
		if(groups[groupIndex] != null)
		{
			groups[groupIndex].drawDynamicElement();
		}
	}
	
	
	/**
	 * Get the Sprites data of this group.
	 * @return
	 * [0][n] is image data id;
	 * [1][n] is sprite id;
	 * [2][n] is sprite position x;
	 * [3][n] is sprite position y;
	 * [4][n] is rotate flag;
	 */
	protected int[][] getSpriteData() {
		// Resets the element counter before each full read of sprite data.
		elementIndex = 0;
		return groups[groupIndex].getSpriteData(0, 0);
	}
	
	protected int getSpriteTotal()
	{
		return groups[groupIndex].getSpriteTotal();
	}
	
	protected int getAttr(int i,int j){
		// i is the cell row and j the column, turned into pixels with this group's cell size: with
		// 16-pixel cells, j = 3 gives x = 48.
		int x = j * getAttrCellWidth();
		int y = i * getAttrCellHeight();
		for (int i2 = 0; i2 < groups[groupIndex].length; i2++) {
			int picTmp = groups[groupIndex].pic[i2];
			// A pic entry with bit 15 set refers to another group, indexed by its low 10 bits, so
			// 0x8005 refers to groups[5]. The first such group whose bounds contain the point
			// gives the answer. -1, the value of MapAttr.CellAttr_NONE, means none did.
			if(picTmp >> 15 == 1)
			{
				if(groups[picTmp & 0x3ff] != null){
					int _x = x - groups[groupIndex].X[i2];
					int _y = y - groups[groupIndex].Y[i2];
					// In fixed-width or fixed-height maps, the offset on that axis comes from the
					// screen position instead of the piece position.
					if(map.isType(Map.TYPE_FIX_H))
					{
						_x = x - map.getScreenX();
					}else if(map.isType(Map.TYPE_FIX_V))
					{
						_y = y - map.getScreenY();
					}
					if(_x < 0 || _x >= groups[picTmp & 0x3ff].getWidth() || _y < 0 ||
							_y >= groups[picTmp & 0x3ff].getHeight())
					{
						continue;
					}
					int attrRow = _y / groups[picTmp & 0x3ff].getAttrCellHeight();
					int attrCol = _x / groups[picTmp & 0x3ff].getAttrCellWidth();
					if(attrRow <0){
						attrRow = 0;
					}else if(attrRow >= groups[picTmp & 0x3ff].getAttrCellRows()){
						attrRow = groups[picTmp & 0x3ff].getAttrCellRows()-1;
					}
					if(attrCol < 0){
						attrCol = 0;
					}else if(attrCol >= groups[picTmp & 0x3ff].getAttrCellCols()){
						attrCol = groups[picTmp & 0x3ff].getAttrCellCols()-1;
					}
					return groups[picTmp & 0x3ff].getAttr(attrRow, attrCol);
				}
			}
		}
		return -1;
	}
	
	protected int getAttrCellRows(){
		return groups[groupIndex].getAttrCellRows();
	}
	
	protected int getAttrCellCols(){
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
