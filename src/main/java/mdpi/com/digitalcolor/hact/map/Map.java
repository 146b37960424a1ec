/*
 * Holds one loaded map and its viewport, forwarding drawing and attribute queries to a Groups that
 * load builds. The screen position (screenX, screenY) is a scroll offset that is subtracted from
 * the view origin when drawing. The view rectangle sits inside a fixed 480x320 screen, and any
 * space left over is covered by a frame. load resets the scroll, front layer, dynamic-element flag
 * and type, and sets the boundaries to the full map size. Groups reads the type and the screen
 * position back through isType and getScreenX/getScreenY.
 */
package mdpi.com.digitalcolor.hact.map;

import mdpi.com.digitalcolor.pub.GCanvas;

public class Map {
	public static final int[] LEVEL_TOTAL = { 15, 11, 14, 14, 14 };
	public static final byte BOUNDARY_LEFT = 0;
	public static final byte BOUNDARY_RIGHT = 1;
	public static final byte BOUNDARY_TOP = 2;
	public static final byte BOUNDARY_BOTTOM = 3;
	/**
	 * Running sums of LEVEL_TOTAL: 0, 15, 15+11=26 (0x1a), 26+14=40 (0x28), 40+14=54 (0x36). Each
	 * group's pieces therefore start right after the previous group's.
	 */
	private static final int[] GROUP_OFFSET = { 0, 0x0000000f, 0x0000001a,
			0x00000028, 0x00000036, };
	public static final byte TYPE_NORMAL = 0;
	public static final byte TYPE_FIX_H = 1;
	public static final byte TYPE_FIX_V = 2;

	private boolean dynamicElementInclude;
	private boolean useDoubleBuffer;

	private int deltaScrollX;
	private int frontLayerIndex;
	private int viewX, viewY, viewWidth, viewHeight;
	private int landOff;
	private int screenX, screenY;

	private byte type;
	/**
	 * Indexed by the BOUNDARY_* constants in the order left, right, top, bottom.
	 */
	private int[] boundary = new int[4];
	private Groups groups;
	private DynamicElement dynamicElement;
	private MapFrame mapFrame;
	private Buffer buffer;
	private GroupBuffer groupBuffer;

	public Map() {
		setScreenPosition(0, 0);
		setViewParam(new int[] { 0, 0, 480, 320 });
		mapFrame = null;
	}

	public Map(int[] viewParam, MapFrame mapFrame) {
		setScreenPosition(0, 0);
		setViewParam(viewParam);
		this.mapFrame = mapFrame;
	}

	public Map(int[] viewParam) {
		setScreenPosition(0, 0);
		setViewParam(viewParam);
		mapFrame = null;
	}

	/**
	 * 载入Map, groupID 在A,B复合中的第几组 index在该组中的第几张
	 */
	public void load(int groupID, int index) {
		// Any previous Groups is closed first. groupID is 1-based, so groupID 2 reads
		// GROUP_OFFSET[1] = 15, and 0 throws. The new Groups has 50 slots.
		setScreenPosition(0, 0);
		if (groups != null) {
			groups.close();
			groups = null;
		}
		// -1 turns off drawFrontLayer until a caller sets a layer index of 0 or more.
		setFrontLayerIndex(-1);
		setDynamicElementInclude(false);
		setType(TYPE_NORMAL);
		groups = new Groups(GROUP_OFFSET[groupID - 1], index, 50, this);
		groups.load();

		setMapBoundary(BOUNDARY_LEFT, 0);
		setMapBoundary(BOUNDARY_RIGHT, groups.getWidth());
		setMapBoundary(BOUNDARY_TOP, 0);
		setMapBoundary(BOUNDARY_BOTTOM, groups.getHeight());
	}

	public void draw() {
		// Scrolling right moves the map left: with viewX 0 and screenX 100, the map is drawn at x
		// = -100.
		groups.draw(viewX - screenX, viewY - screenY);
	}

	public void drawFrontLayer() {
		if (getFrontLayerIndex() >= 0) {
			groups.drawFrontLayer(getFrontLayerIndex(), viewX - screenX, viewY
					- screenY);
		}
	}

	private void drawDynamicElement() {
		if (isDynamicElementInclude()) {
			groups.drawDynamicElement();
		}
	}

	public void drawMapFrame() {
		drawMapFrame(mapFrame);
	}

	private void drawMapFrame(MapFrame mapFrame) {
		if (needDrawMapFrame()) {
			if (mapFrame == null) {
				GCanvas.g.setColor(0x0);
				// Without a MapFrame, four black bars cover what lies outside the view. For
				// example, view {0, 40, 480, 240} gives a 40-pixel bar at the top and one at the
				// bottom, with zero-width side bars.
				GCanvas.g.fillRect(0, 0, 480, viewY);// 顶
				GCanvas.g.fillRect(0, viewY + viewHeight, 480, 320 - viewY
						- viewHeight);// 底
				GCanvas.g.fillRect(0, 0, viewX, 320);
				GCanvas.g.fillRect(viewX + viewWidth, 0,
						480 - viewX - viewWidth, 320);
			} else {
				mapFrame.paint(viewX, viewY, viewWidth, viewHeight);
			}
		}
	}

	protected void drawDynamicElement(int binIndex, int picIndex, int rf,
			int spriteIndex) {
		// The offset is passed with the opposite sign from draw: screen minus view.
		dynamicElement.draw(GCanvas.g, binIndex, picIndex, rf, spriteIndex,
				screenX - viewX, screenY - viewY);
	}

	public void scrollScreen(int deltaX, int deltaY) {
		scrollX(deltaX);
		scrollY(deltaY);
	}

	private void scrollX(int deltaX) {
		// No clamping here; callers must keep the screen position within the boundaries
		// themselves.
		screenX += deltaX;
	}

	private void scrollY(int deltaY) {
		screenY += deltaY;
	}

	public int getAttr(int row, int col) {
		return groups.getAttr(row, col);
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
		// True whenever the view is anything other than exactly the full 0, 0, 480, 320 screen.
		return viewX != 0 || viewY != 0 || viewWidth != 480
				|| viewHeight != 320;
	}

	public void setViewParam(int[] viewParam) {
		// Expects at least four values, in the order x, y, width, height.
		this.viewX = viewParam[0];
		this.viewY = viewParam[1];
		this.viewWidth = viewParam[2];
		this.viewHeight = viewParam[3];
	}

	public int[] getViewParam() {
		return new int[] { viewX, viewY, viewWidth, viewHeight };
	}

	public int getMapWidth() {
		return groups.getWidth();
	}

	public int getMapHeight() {
		return groups.getHeight();
	}

	public void setMapBoundary(int leftX, int rightX, int topY, int bottomY) {
		setMapBoundary(BOUNDARY_LEFT, leftX);
		setMapBoundary(BOUNDARY_RIGHT, rightX);
		setMapBoundary(BOUNDARY_TOP, topY);
		setMapBoundary(BOUNDARY_BOTTOM, bottomY);
	}

	public void setMapBoundary(int index, int value) {
		// index must be one of the four BOUNDARY_* values (0 to 3), or this throws.
		boundary[index] = value;
	}

	public int[] getMapBoundary() {
		return new int[] { getMapBoundary(BOUNDARY_LEFT),
				getMapBoundary(BOUNDARY_RIGHT), getMapBoundary(BOUNDARY_TOP),
				getMapBoundary(BOUNDARY_BOTTOM), };
	}

	public int getMapBoundary(int index) {
		return boundary[index];
	}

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

	public void setScreenPosition(int screenX, int screenY) {
		this.screenX = screenX;
		this.screenY = screenY;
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

	public void setDynamicElement(DynamicElement dynamicElement) {
		this.dynamicElement = dynamicElement;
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

	/**
	 * Groups.getAttr uses this to pick the horizontal or vertical fixed lookup.
	 */
	public boolean isType(byte type) {
		return this.type == type;
	}

	public int getDeltaScrollX() {
		return deltaScrollX;
	}

	public void setDeltaScrollX(int deltaScrollX) {
		this.deltaScrollX = deltaScrollX;
	}

}
