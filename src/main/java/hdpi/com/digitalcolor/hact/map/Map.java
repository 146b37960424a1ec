package hdpi.com.digitalcolor.hact.map;

import hdpi.com.digitalcolor.pub.GCanvas;

/**
 * Map over one loaded group set. The view is the screen rectangle the map is drawn into, and the
 * screen position is the scroll offset inside the map. Each GROUP_OFFSET entry is the sum of the
 * LEVEL_TOTAL entries before it (26 = 15 + 11, 54 = 40 + 14), so the two tables must change
 * together.
 */
public class Map {
	/** bin ids of all groups */
	private static final int[] GROUP_OFFSET = {0, 15, 26, 40, 54};
	/** groups in bin files */
	public static final int[] LEVEL_TOTAL = { 15, 11, 14, 14, 14 };
	/** types of map adapt screen size */
	public static final byte TYPE_NORMAL = 0;
	public static final byte TYPE_FIX_H = 1;
	public static final byte TYPE_FIX_V = 2;

	/** indexes of boundaries */
	public static final byte BOUNDARY_LEFT = 0;
	public static final byte BOUNDARY_RIGHT = 1;
	public static final byte BOUNDARY_TOP = 2;
	public static final byte BOUNDARY_BOTTOM = 3;

	private GroupBuffer groupBuffer;
	// 虚拟地图的左上角顶点坐标。
	private int screenX, screenY;
	// 可显示区域的左上角顶点和可视区域大小
	private int viewX, viewY;
	private int viewHeight, viewWidth;

	private byte type;

	private int frontLayerIndex;
	private boolean dynamicElementInclude;
	private DynamicElement dynamicElement;

	private boolean useDoubleBuffer;
	private Buffer buffer;
	/** 地表偏移 */
	private int landOff;

	private int deltaScrollX;
	private int[] boundary = new int[4];

	private MapFrame mapFrame = null;
	private Groups groups;

	/**
	 * Constructs a normal map with full screen view.
	 */
	public Map() {
		setScreenPosition(0, 0);
		setViewParam(new int[] { 0, 0, 854, 480 });
	}

	public Map(int[] viewParam) {
		setScreenPosition(0, 0);
		setViewParam(viewParam);
	}

	/**
	 * Constructs a normal map.
	 * 
	 * @param viewParam a 4 integer array
	 * [0] view's position x
	 * [1] view's position y
	 * [2] view's width
	 * [3] view's height
	 * @param mapFrame frame painted around the view.
	 */
	public Map(int[] viewParam, MapFrame mapFrame) {
		setScreenPosition(0, 0);
		setViewParam(viewParam);
		this.mapFrame = mapFrame;
	}

	/**
	 * Load a map group from bin file.
	 * @param id
	 * 			index of bin file
	 * @param group
	 * 			index of group
	 */
	public void load(int id, int group) {
		setScreenPosition(0, 0);
		if (groups != null) {
			groups.close();
			groups = null;
		}
		// A negative index keeps the front layer off until it is set again.
		setFrontLayerIndex(-1);
		setDynamicElementInclude(false);
		setType(Map.TYPE_NORMAL);
		// id is 1-based, so 1 to 5 for the offset table. group must be below the capacity of 50.
		groups = new Groups(GROUP_OFFSET[id-1], group, 50, this);
		groups.load();
		// Boundaries default to the whole map. They are set after load() because the size comes
		// from the loaded group.
		setMapBoundary(0, getMapWidth(), 0, getMapHeight());
	}

	/**
	 * Draw this map.
	 */
	public void draw() {
		// This is the map origin on screen. With viewX 0 and screenX 100 the map starts at x =
		// -100, so a larger screen position scrolls the content left.
		groups.draw(viewX - screenX, viewY - screenY);
	}

	/**
	 * Draw the front layer.
	 */
	public void drawFrontLayer() {
		if (getFrontLayerIndex() >= 0) {
			groups.drawFrontLayer(getFrontLayerIndex(), viewX - screenX,
					viewY - screenY);
		}
	}

	/**
	 * Draw the dynamic elements.
	 */
	private void drawDynamicElement() {
		if (isDynamicElementInclude()) {
			groups.drawDynamicElement();
		}
	}

	public void drawMapFrame() {
		drawMapFrame(mapFrame);
	}

	private void drawMapFrame(MapFrame mf) {
		// Nothing is drawn when the view covers the full 854 x 480 screen.
		if (needDrawMapFrame()) {
			if (mf == null) {
				GCanvas.g.setColor(0x000);
				// The four black bands cover the 854 x 480 screen outside the view, and they
				// overlap at the corners.
				GCanvas.g.fillRect(0, 0, 854, viewY); // up
				GCanvas.g.fillRect(0, viewY + viewHeight, 854, 480 - viewY
						- viewHeight); // down
				GCanvas.g.fillRect(0, 0, viewX, 480); // left
				GCanvas.g.fillRect(viewX + viewWidth, 0, 854 - viewX
						- viewWidth, 480); // right
			} else {
				mf.paint(viewX, viewY, viewWidth, viewHeight);
			}
		}
	}

	protected void drawDynamicElement(int groupIndex, int chipIndex, int rf,
			int drawFrame) {
		// Passes the draw offset with the opposite sign to draw(), screen minus view.
		dynamicElement.draw(GCanvas.g, groupIndex, chipIndex, rf, drawFrame,
				screenX - viewX, screenY - viewY);
	}

	public void scrollScreen(int scrollx, int scrolly) {
		scrollX(scrollx);
		scrollY(scrolly);
	}

	private void scrollX(int deltax) {
		// The map boundary does not limit this; the boundary values are only stored.
		screenX += deltax;
	}

	private void scrollY(int deltay) {
		screenY += deltay;
	}

	public int getAttr(int i, int j) {
		return groups.getAttr(i, j);
	}

	public int getAttrCellRows() {
		return groups.getAttrCellRows();
	}

	public int getAttrCellCols() {
		return groups.getAttrCellCols();
	}

	public int getAttrCellWidth() {
		return groups.getAttrCellWidth();
	}
	public int getAttrCellHeight() {
		return groups.getAttrCellHeight();
	}
	public int getPicCellWidth() {
		return groups.getPicCellWidth();
	}
	public int getPicCellHeight() {
		return groups.getPicCellHeight();
	}
	
	private boolean needDrawMapFrame() {
		return viewX != 0 || viewY != 0 || viewWidth != 854
				|| viewHeight != 480;
	}

	public void setViewParam(int[] value) {
		// value needs at least four entries, and the array itself is not kept.
		viewX = value[0];
		viewY = value[1];
		viewWidth = value[2];
		viewHeight = value[3];
	}

	public int[] getViewParam() {
		// Returns a fresh array, so changing it does not move the view.
		return new int[] { viewX, viewY, viewWidth, viewHeight };
	}

	/**
	 * Get the width of this map.
	 * 
	 * @return map width.
	 */
	public int getMapWidth() {
		return groups.getWidth();
	}

	/**
	 * Get the height of this map.
	 * 
	 * @return map height.
	 */
	public int getMapHeight() {
		return groups.getHeight();
	}

	public void setMapBoundary(int left, int right, int top, int bottom) {
		// The parameter order is left, right, top, bottom, but the constants are indexed left,
		// right, top, bottom as 0, 1, 2, 3. getMapBoundary() returns them in index order.
		setMapBoundary(BOUNDARY_LEFT, left);
		setMapBoundary(BOUNDARY_TOP, top);
		setMapBoundary(BOUNDARY_RIGHT, right);
		setMapBoundary(BOUNDARY_BOTTOM, bottom);
	}

	public void setMapBoundary(int direction, int position) {
		// direction must be one of the BOUNDARY_ constants, 0 to 3.
		boundary[direction] = position;
	}

	public int[] getMapBoundary() {
		return new int[] { getMapBoundary(BOUNDARY_LEFT), 
					getMapBoundary(BOUNDARY_RIGHT), 
					getMapBoundary(BOUNDARY_TOP), 
					getMapBoundary(BOUNDARY_BOTTOM) };
	}

	public int getMapBoundary(int direction) {
		return boundary[direction];
	}

	/**
	 * Get the sprites datas of this map.
	 * 
	 * @return 
	 * 		[0][n] is image data id; <br>
	 * 		[1][n] is sprite id; <br>
	 * 		[2][n] is sprite position x;<br>
	 * 		[3][n] is sprite position y; <br>
	 * 		[4][n] is rotate flag;
	 */
	public int[][] getSpriteData() {
		return groups.getSpriteData();
	}

	public int getSpriteTotal() {
		return groups.getSpriteTotal();
	}

	public int getScreenX() {
		return screenX;
	}

	public int getScreenY() {
		return screenY;
	}

	public void setScreenPosition(int x, int y) {
		screenX = x;
		screenY = y;
	}

	public int getViewX() {
		return viewX;
	}

	public int getViewY() {
		return viewY;
	}

	public int getViewHeight() {
		return viewHeight;
	}

	public int getViewWidth() {
		return viewWidth;
	}

	public int getLandOff() {
		return landOff;
	}

	public void setLandOff(int landOff) {
		this.landOff = landOff;
	}

	public int getFrontLayerIndex() {
		return frontLayerIndex;
	}

	public void setFrontLayerIndex(int frontLayerIndex) {
		this.frontLayerIndex = frontLayerIndex;
	}

	public void setDynamicElement(DynamicElement de) {
		dynamicElement = de;
	}

	public boolean isUseDoubleBuffer() {
		return useDoubleBuffer;
	}

	public void enableDoubleBuffer(boolean useDoubleBuffer) {
		this.useDoubleBuffer = useDoubleBuffer;
	}

	public boolean isDynamicElementInclude() {
		return dynamicElementInclude;
	}

	public void setDynamicElementInclude(boolean dynamicElementInclude) {
		this.dynamicElementInclude = dynamicElementInclude;
	}

	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public boolean isType(byte type) {
		return (this.type == type);
	}
	public int getDeltaScrollX() {
		return deltaScrollX;
	}

	public void setDeltaScrollX(int deltaScrollX) {
		this.deltaScrollX = deltaScrollX;
	}
}
