/*
 * Keeps a view rectangle on a 320x240 screen, a scroll position and one Groups tree, and turns
 * them into draw offsets. load() closes any earlier tree, resets scroll, front layer, dynamic flag
 * and type, builds and loads a new tree, then sets the boundary to the map's full size. Drawing
 * uses viewX - screenX and viewY - screenY as the window origin, so raising screenX moves content
 * left. Size, sprite and attribute getters forward to Groups and need load() to have run first.
 */
package ldpi.com.digitalcolor.hact.map;

import ldpi.com.digitalcolor.pub.GCanvas;

public class Map {
	private Groups groups;
	
	private MapFrame mapFrame;
	private int screenX, screenY,
				viewX, viewY, viewWidth, viewHeight;
	/**
	 * Indexed by the BOUNDARY_* constants.
	 */
	private int[] boundary = new int[4];
	private int landOff,frontLayerIndex;
	private DynamicElement dynamicElement;
	private boolean useDoubleBuffer,dynamicElementInclude;
	private GroupBuffer groupBuffer;
	private int deltaScrollX;
	
	/**
	 * TYPE_FIX_H and TYPE_FIX_V make Groups.getAttr measure one axis from the screen position.
	 */
	private byte type;
	public static final byte TYPE_NORMAL = 0;
	public static final byte TYPE_FIX_H = 1;
	public static final byte TYPE_FIX_V = 2;
	
	public static final int[] LEVEL_TOTAL= {15,11,14,14,14};
	/**
	 * Each offset is the sum of the LEVEL_TOTAL entries before it: 0, 15, 15+11=26, 40, 54.
	 */
	private static final int[] GROUP_OFFSET = {0,15,26,40,54};
	public static final byte BOUNDARY_LEFT = 0;
	public static final byte BOUNDARY_RIGHT = 1;
	public static final byte BOUNDARY_TOP = 2;
	public static final byte BOUNDARY_BOTTOM = 3;

	private Buffer buffer;
	
	/**
	 * The full 320x240 view makes needDrawMapFrame false, so no frame is painted.
	 */
	public Map(){
		setScreenPosition(0, 0);
		setViewParam(new int[]{0, 0, 320, 240});
		mapFrame = null;
	}
	
	public Map(final int[] viewParam){
		setScreenPosition(0, 0);
		setViewParam(viewParam);
		mapFrame = null;
	}
	
	public Map(final int[] viewParam, final MapFrame mapFrame) {
		setScreenPosition(0, 0);
		setViewParam(viewParam);
		this.mapFrame = mapFrame;
	}
	
	public void load(final int map, final int level) {
		setScreenPosition(0, 0);
		if (groups != null) {
			groups.close();
			groups = null;
		}
		 
		setFrontLayerIndex(-1);
		setDynamicElementInclude(false);
		setType(TYPE_NORMAL);
		
		// map is 1-based into GROUP_OFFSET (1 to 5), and level becomes the group index, so it must
		// be below 50.
		groups = new Groups(GROUP_OFFSET[map - 1], level, 50, this);
		groups.load();
		// Runs after load because the size is known only once the group is loaded.
		setMapBoundary(0, groups.getWidth(), 0, groups.getHeight());
	}
	
	public void draw() {
		groups.draw(viewX - screenX, viewY - screenY);
	}
	
	public void drawFrontLayer() {
		// A negative index, which load sets, turns the front layer off.
		if(getFrontLayerIndex()>=0){
			groups.drawFrontLayer(getFrontLayerIndex(), viewX - screenX, viewY - screenY );
		}
	}
	
	private void drawDynamicElement() {
		if ( isDynamicElementInclude() ) {
			groups.drawDynamicElement();
		}
	}
		
	public void drawMapFrame() {
		drawMapFrame( mapFrame );
	}
	
	/**
	 * With no MapFrame, fills black strips above, below, left and right of the view. Example: view
	 * {0, 40, 320, 160} fills 0 to 40 at the top and 200 to 240 at the bottom, and the side strips
	 * have zero width.
	 */
	private void drawMapFrame(final MapFrame mapFrame) {
		if ( needDrawMapFrame() ) {
			if ( mapFrame == null ) {
				GCanvas.g.setColor(0x000000);
				GCanvas.g.fillRect( 0, 0, 320, viewY );
				GCanvas.g.fillRect( 0, viewY + viewHeight, 320, 240 - viewY - viewHeight );
				GCanvas.g.fillRect( 0, 0, viewX, 240 );
				GCanvas.g.fillRect( viewX + viewWidth, 0, 320 - viewX - viewWidth, 240 );
			} else {
				mapFrame.paint(viewX, viewY, viewWidth, viewHeight);
			}
		}
	}
	
	protected void drawDynamicElement(final int binIndex, final int picIndex, final int rf, final int spriteIndex) {
		// Passes screen minus view, the negated origin that draw() uses.
		dynamicElement.draw(GCanvas.g, binIndex, picIndex, rf, spriteIndex, screenX - viewX, screenY - viewY);
	}
	
	/**
	 * Scrolling is not clamped; the boundary is not checked here.
	 */
	public void scrollScreen(final int deltaX, final int deltaY) {
		scrollX(deltaX);
		scrollY(deltaY);
	}
	
	private void scrollX(final int deltaX) {
		screenX += deltaX;
	}
	
	private void scrollY(final int deltaY) {
		screenY += deltaY;
	}
	
	public int getAttr(final int row, final int col) {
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
		return viewX != 0 || viewY != 0 || viewWidth != 320 || viewHeight != 240;
	}
	
	/**
	 * Expects at least four entries in the order x, y, width, height.
	 */
	public void setViewParam(final int[] viewParam) {
		viewX = viewParam[0];
		viewY = viewParam[1];
		viewWidth = viewParam[2];
		viewHeight = viewParam[3];
	}
	
	public int[] getViewParam() {
		// A new array each call, so callers cannot change the view through it.
		return new int[]{viewX, viewY, viewWidth, viewHeight};
	}
	
	public int getMapWidth() {
		return groups.getWidth();
	}
	
	public int getMapHeight() {
		return groups.getHeight();
	}
	
	public void setMapBoundary(final int leftX, final int rightX, final int topY, final int bottomY) {
		setMapBoundary(BOUNDARY_LEFT, leftX);
		setMapBoundary(BOUNDARY_RIGHT, rightX);
		setMapBoundary(BOUNDARY_TOP, topY);
		setMapBoundary(BOUNDARY_BOTTOM, bottomY);
	}
	
	/**
	 * index must be 0 to 3, one of the BOUNDARY_* constants.
	 */
	public void setMapBoundary(final int index, final int value) {
		boundary[index] = value;
	}
	
	public int[] getMapBoundary() {
		return new int[]{getMapBoundary(BOUNDARY_LEFT), getMapBoundary(BOUNDARY_RIGHT), getMapBoundary(BOUNDARY_TOP), getMapBoundary(BOUNDARY_BOTTOM)};
	}
	
	public int getMapBoundary(final int index) {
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

	public void setScreenPosition(final int screenX, final int screenY) {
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

	public void setLandOff(final int landOff) {
		this.landOff = landOff;
	}

	public int getFrontLayerIndex() {
		return frontLayerIndex;
	}

	public void setFrontLayerIndex(final int frontLayerIndex) {
		this.frontLayerIndex = frontLayerIndex;
	}

	public void setDynamicElement(final DynamicElement dynamicElement) {
		this.dynamicElement = dynamicElement;
	}

	public boolean isUseDoubleBuffer() {
		return useDoubleBuffer;
	}

	public void enableDoubleBuffer(final boolean useDoubleBuffer) {
		this.useDoubleBuffer = useDoubleBuffer;
	}

	public boolean isDynamicElementInclude() {
		return dynamicElementInclude;
	}

	public void setDynamicElementInclude(final boolean dynamicElementInclude) {
		this.dynamicElementInclude = dynamicElementInclude;
	}

	public byte getType() {
		return type;
	}

	public void setType(final byte type) {
		this.type = type;
	}
	
	public boolean isType(final byte type){
		return this.type==type;
	}

	public int getDeltaScrollX() {
		return deltaScrollX;
	}

	public void setDeltaScrollX(final int deltaScrollX) {
		this.deltaScrollX = deltaScrollX;
	}

}
