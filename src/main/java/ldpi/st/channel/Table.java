/*
 * A scrolling grid of int cell values that hands the drawing of each cell to an ITable. Column
 * widths are stored as percentages of W and turned into pixels during draw. Only rows from
 * Item_Start up to Item_MAX rows and validRowsCount are shown. up, down and setSelectedIndex move
 * the selection and shift Item_Start so the selected row stays on the page. setRect must come
 * before draw, drawScroll or setColsWidthAbsolute, because those read X, Y, W and H, and
 * setColsWidthAbsolute divides by W.
 */
package ldpi.st.channel;

import ldpi.com.digitalcolor.pub.GCanvas;

public class Table {

	//基本属性
	private int X, Y, W, H;
	private int ID = -1;
	private int Cols = 0;
	private int Rows = 0;
	private int[] ColWidth = null;
	private int[] Data = null;
	private ITable Drawable = null; 
	
	//滚动属性
	public int Item_Start = 0;//滚动孔
	public int Item_MAX = 1;//每页容纳项
	public int Item_SelectedIndex = 0;//选中项
	/**
	 * Static, so changing it changes row height for every table.
	 */
	public static int itemH = 26; //每项高度
	
	/**
	 * Drawing, navigation and the arrow checks use this count, not Rows. This lets a table hold
	 * fewer live rows than it has storage for.
	 */
	private int validRowsCount =0;//有效行数
	/**
	 * In tenths of itemH: 10 gives the normal height, and 15 makes the selected row 1.5 times as
	 * tall.
	 */
	private int selectedHeight = 10;
	
	public Table(int IDcode, int rows, int cols, ITable drawable) {
		Drawable = drawable;
		setRowsCols(rows, cols);
		// Runs after setRowsCols and resets both the scroll start and the selection.
		setID(IDcode);
	}
	
	public int getY(){
		return Y;
	}
	
	//重置
	public void resetIndex(){
		Item_Start = 0;
		Item_SelectedIndex = 0;
	}
	
	//绑定ID
	public void setID(int IDcode){
		ID = IDcode;
		resetIndex();
	}

	//设置行列数
	public void setRowsCols(int rows, int cols) {
		Cols = cols;
		Rows = rows;

		// Earlier cell data is discarded. Every cell is 0 until setCellData fills it.
		Data = new int[rows * cols];
		ColWidth = new int[cols];

		//默认滚动孔
		Item_Start = 0;

		int i;
		for (i = 0; i < Cols; i++) {
			// Integer division, so 3 columns get 33 each, or 99 percent in total.
			ColWidth[i] = (100) / Cols;
		}
		validRowsCount = rows;
		selectedHeight = 10;
	}
	
	public void setSelectedHeight(int height) {
		selectedHeight = height;
	}
	
	//设置区域
	public void setRect(int x,int y,int w,int h){
		X = x;
		Y = y;
		W = w;
		H = h;
	}
	public void setRect(int[] Rect){
		if(Rect==null||Rect.length!=4)
			return;
		X = Rect[0];
		Y = Rect[1];
		W = Rect[2];
		H = Rect[3];
	}
	
	//设置单元格的列宽 百分比
	public void setColsWidth(int colsIndex, int Width) {
		// Widths outside 1 to 100 are ignored and the old width is kept.
		if ((Width > 0) && (Width <= 100)) {
			ColWidth[colsIndex] = Width;
		}
	}
	
	//设置单元格的列宽 绝对像素
	public void setColsWidthAbsolute(int colsIndex,int Width){
		// Converts pixels to a percentage of W. For example, with W = 200, 50 pixels becomes 25.
		ColWidth[colsIndex]=Width*100/W;
	}
	
	
	public void setCellData(int row, int col, int obj){
		// Row-major: cell (row, col) is at row*Cols+col.
		Data[row*Cols+col] = obj;
	}
	
	public void setValidRowsCount(int count){
		validRowsCount = count;
	}
	
	public int getValidRowsCount(){
		return validRowsCount;
	}
	
	//getData
	public int getData(int row_col){
		// Returns column 0 of the given row.
		return Data[row_col * Cols + 0];
	}
	public int getData(int row, int col){
		return Data[row * Cols + col];
	}
	
	public int getCount(){
		return Rows;
	}
	
	//设置区域容纳项
	public void setRowsPerPage(int lines){
		Item_MAX = lines;
	}
	
	//绘制
	public void draw() {

		int x = X;
		int y = Y;
		int h = itemH;
		
		// With itemH 26 and selectedHeight 15, the selected row is 39 pixels tall.
		int selectedh = h * selectedHeight / 10; 

		int row, col;

		// For example, Item_Start 2, Item_MAX 4 and 5 valid rows draw rows 2 to 4.
		for (row = Item_Start; row <validRowsCount
				&& row < Item_MAX + Item_Start; row++) {
			
			x = X;

			for (col = 0; col < Cols; col++) {

						// Percent to pixels: width 33 with W = 300 gives 99 pixels. Only the
						// selected row gets the taller height.
						Drawable.drawCell(x, y, ColWidth[col] * W / 100, row==Item_SelectedIndex ? selectedh:h, row,
								col, Item_SelectedIndex==row, ID, Data[row * Cols + col]);
						x += ColWidth[col] * W / 100;
			}
			// A taller selected row pushes later rows down, so a page can reach past H.
			y += row==Item_SelectedIndex ? selectedh:h;

		}

	}

	//清空
	public void Dispose() {
		if (Data != null)
			for (int i = 0; i < Data.length; i++) {
				Data[i] = 0;
			}
		Data = null;
		ColWidth = null;
	}

	//上下左右
	public void up(boolean bLoop) {
		// bLoop is passed to GCanvas with validRowsCount as the range. AdjustSelected then scrolls
		// so the new index is visible.
		Item_SelectedIndex = GCanvas.prevOption(Item_SelectedIndex, validRowsCount, bLoop);

		AdjustSelected();
	}

	public void down(boolean bLoop) {
		Item_SelectedIndex = GCanvas.nextOption(Item_SelectedIndex, validRowsCount, bLoop);
		AdjustSelected();
	}
	
	public int getSelectedIndex(){
		return Item_SelectedIndex;
	}
	
	public void setSelectedIndex(int index){
		Item_SelectedIndex = index;
		
		if(Item_SelectedIndex<0)Item_SelectedIndex = 0;
		// With zero valid rows, this clamp leaves the index at -1.
		if(Item_SelectedIndex>=validRowsCount)Item_SelectedIndex = validRowsCount-1;
		
		//select to Top 
		Item_Start = Item_SelectedIndex;
		while (Item_Start>0 && ((Item_SelectedIndex-Item_Start<(Item_MAX/2)) || ((Item_Start+Item_MAX)>validRowsCount))) Item_Start--;
	}

	private void AdjustSelected() {
		// Scrolls down just enough to make the selection the last visible row. For example, with
		// Item_MAX 4, selected 5 and start 1, the start becomes 2.
		if (Item_SelectedIndex>=Item_Start+Item_MAX){
			Item_Start=Item_SelectedIndex-Item_MAX+1;
		}

		if (Item_SelectedIndex<Item_Start){
			// Scrolls up so the selection becomes the first visible row.
			Item_Start=Item_SelectedIndex;

		}
	}
	//滚条
	public boolean showArrowUP() {
		return Item_Start > 0;
	}

	public boolean showArrowDOWN() {
		// True while valid rows remain below the current page.
		return (Item_Start +Item_MAX) < validRowsCount;
	}
	//动态滚条
	public int getScrollTopY(int totalH) {
		// Position is proportional to the selected index over Rows: with totalH 100, Rows 10 and
		// index 3, it is 30.
		return Item_SelectedIndex * totalH / Rows;
	}

	public int getScrollBlockH(int totalH) {
		// One row's share of the height, at least 4 pixels. With totalH 100 and Rows 50, that is
		// 2, raised to 4.
		int h = 1*totalH / Rows;
		if (h < 4)
			h = 4;
		return h;
	}
	public void drawScroll(int rectColor,int bgColor,int blockColor,int width) {
		
		// Drawn only when the valid rows don't all fit on one page.
		if(Item_MAX<validRowsCount)
		{
			final int w = width;
			GCanvas.g.setColor(bgColor);
			// The bar sits just to the right of the table, starting at X+W+1.
			GCanvas.g.fillRect(X + W + 1, Y + 1, w-2, H-2);
			GCanvas.g.setColor(rectColor);
			GCanvas.g.drawRect(X + W + 1, Y + 1, w-2, H-2);
			GCanvas.g.setColor(blockColor);
			// The block is inset one pixel inside the frame, and its offset comes from the
			// selected index.
			GCanvas.g.fillRect(X + W + 2, Y + 2 + getScrollTopY(H - 2), w-3,getScrollBlockH(H - 2));
		}
	}

}
