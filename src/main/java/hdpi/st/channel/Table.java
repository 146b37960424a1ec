/*
 * Holds an int grid in row-major order and draws it from (X, Y) downward, with column widths kept
 * as percentages of W. Each cell is drawn by the ITable drawer. Only rows Item_Start to
 * Item_Start+Item_MAX-1 (below validRowsCount) are drawn, and up, down and setSelectedIndex move
 * the selection while shifting that window so it stays visible. Row height comes from the shared
 * itemH, and the selected row is scaled by selectedHeight tenths. setRect must come before
 * setColsWidthAbsolute, draw or drawScroll.
 */
package hdpi.st.channel;

import hdpi.com.digitalcolor.pub.GCanvas;

public class Table {
	/**
	 * 表格数据结构：
	 * 1.能个性化显示，由外部类进行绘制
	 * 2.每个单元格存储一个int值
	 * 3.列宽与选中行高度可调整
	 * 4.坐标可变动
	 * 5.自动调整当前选中，页显示内容
	 */
	private int H;
	private int W;
	private int X;
	private int Y;
	/**
	 * Stays -1 until setID is called. It is passed to every drawCell call so one drawer can tell
	 * tables apart.
	 */
	private int ID = -1;
	
	private int Cols = 0;
	private int Rows = 0;
	private int[] ColWidth = null;
	private int[] Data = null;
	private ITable Drawable = null;
	
	public int Item_Start = 0;
	public int Item_MAX = 1;
	public int Item_SelectedIndex = 0;
	
	private int validRowsCount = 0;    //有效区域内的最大行数，默认为rows
	private int selectedHeight = 10;	//选中行高度相对普通行高的比例（以十分之一为单位），默认为10
	
	public int getY() {
		return Y;
	}

	/**
	 * 重置index
	 */
	public void resetIndex() {
		Item_Start = 0;
		Item_SelectedIndex = 0;
	}

	public void setID(int id){
		ID = id;
		resetIndex();
	}
	
	/**
	 * 构造函数
	 * @param id 表格ID
	 * @param rows 表格行数
	 * @param cols 表格列数
	 * @param drawable 绘制器
	 */
	public Table(int id,int rows,int cols,ITable drawable){
		Drawable = drawable;
		// setRowsCols resets the layout, and setID then also zeroes the selection.
		setRowsCols(rows,cols);
		setID(id);
	}
	/**
	 * 设置表格的行列数
	 * @param rows 行数
	 * @param cols 列数
	 */
	public void setRowsCols(int rows,int cols){
		Cols = cols;
		Rows = rows;
		Data = new int[rows * cols];
		ColWidth = new int[cols];
		Item_Start = 0;
		for(int i=0; i < Cols; i++)
			ColWidth[i] = 100/Cols;
		validRowsCount = rows;
		selectedHeight = 10; 
	}
	/**
	 * 设置选中项高度比例 默认为10
	 * @param height 比例
	 */
	public void setSelectedHeight(int height){
		selectedHeight = height;
	}
	/**
	 * 定义表格的矩形范围
	 * @param X 起始X
	 * @param Y 起始Y
	 * @param W 表格宽度
	 * @param H 表格高度
	 */
	public void setRect(int X,int Y,int W,int H){
		this.X = X;
		this.Y = Y;
		this.W = W;
		this.H = H;
	}
	public void setRect(int[] args){
		if(args == null || args.length != 4)
			return;
		X = args[0];
		Y = args[1];
		W = args[2]; 
		H = args[3];
	}
	/**
	 * 设置单元格的列宽度比例,[1~100]
	 * @param colsIndex 列索引号
	 * @param Width 比例,默认为100/cols，
	 */
	public void setColsWidth(int colsIndex,int Width){
		if(Width <= 100 && Width > 0)
			ColWidth[colsIndex] = Width;
	}
	/**
	 * 按绝对宽度设置单元格的列宽度，换算为相对表格宽度的比例
	 * @param colsIndex 列索引号
	 * @param Width 绝对宽度
	 */
	public void setColsWidthAbsolute(int colsIndex,int Width){
		// Needs W from setRect first, or this divides by zero. For example, W=300 and Width=90
		// give 30.
		ColWidth[colsIndex] = Width*100/W;
	}
	/**
	 * 设置每个单元格的值
	 * @param row 所在行
	 * @param col 所在列
	 * @param obj 值
	 */
	public void setCellData(int row,int col,int  obj){
		// Row-major: with Cols=3, row 2 and column 1 map to slot 7.
		Data[Cols * row + col] = obj;
	}
	/**
	 * 设置有效行数
	 * @param count 行数
	 */
	public void setValidRowsCount(int count){
		validRowsCount = count;
	}
	public int getValidRowsCount(){
		return validRowsCount;
	}
	/**
	 * 得到单元格的默认值
	 * @param row 项索引
	 * @return
	 */
	public int getData(int row){
		// Returns the first-column value of the row.
		return Data[Cols * row];
	}
	/**
	 * 得到单元格的指定值
	 * @param row 项索引
	 * @param col 列索引
	 * @return
	 */
	public int getData(int row,int col){
		return Data[Cols * row + col];
	}
	/*
	 * 获取表格行数
	 */
	public int getCount() {
		return Rows;
	}
	/**
	 * 定义一页能显示的最大项数
	 * @param lines 页项数
	 */
	public void setRowsPerPage(int lines){
		Item_MAX = lines;
	}
	/**
	 * 绘制表格的内容
	 */
	public void draw(){
		int nowX = X;
		int baseH = itemH;
		// For example, itemH 26 and selectedHeight 15 give a selected row 39 pixels high.
		int sHeight = selectedHeight * baseH / 10;
		int nowY = Y;
		// Rows from validRowsCount onward are never drawn, even when Rows is larger, and H does
		// not clip the output.
		for (int i = Item_Start; i < validRowsCount && i < Item_MAX + Item_Start; i++) {
			nowX = X;
			for(int j = 0; j < Cols; j++){
				Drawable.drawCell(nowX, nowY,
				ColWidth[j]*W/100,
				(i == Item_SelectedIndex)?sHeight:baseH,
				i, j, Item_SelectedIndex == i, ID, Data[Cols * i +j]);
				// Advancing by the truncated width can leave a small gap at the right edge.
				nowX += ColWidth[j]*W/100;
			}
			// Rows after the selected one shift down by its enlarged height.
			nowY += (i == Item_SelectedIndex)?sHeight:baseH;
		}
	}
	
	public void Dispose(){
		if (Data != null) {
			for (int i = 0; i < Data.length; i++) {
				Data[i] = 0;
			}
		}
		// After this, draw or setCellData throws a NullPointerException until setRowsCols is
		// called again.
		Data = null;
		ColWidth = null;
	}
	
	public void up(boolean bLoop) {
		Item_SelectedIndex = GCanvas.prevOption(Item_SelectedIndex,
				validRowsCount, bLoop);
		AdjustSelected();
	}

	public void down(boolean bLoop) {
		Item_SelectedIndex = GCanvas.nextOption(Item_SelectedIndex,
				validRowsCount, bLoop);
		AdjustSelected();
	}

	public int getSelectedIndex() {
		return Item_SelectedIndex;
	}

	public void setSelectedIndex(int index) {
		this.Item_SelectedIndex = index;
		if (Item_SelectedIndex < 0)
			Item_SelectedIndex = 0;
		if (Item_SelectedIndex >= validRowsCount)
			Item_SelectedIndex = validRowsCount - 1;

		// The start is moved back from the selection while the selection is fewer than Item_MAX/2
		// rows below the top, or while the page would run past the end. With 10 valid rows,
		// Item_MAX 4 and index 8, the start goes 8→7→6 and the page shows rows 6 to 9.
		for (Item_Start = Item_SelectedIndex; Item_Start > 0 && (Item_SelectedIndex - Item_Start < Item_MAX / 2 || Item_Start + Item_MAX > validRowsCount);) {
			Item_Start--;
		}
	}

	private void AdjustSelected() {
		// This scrolls down just enough to keep the selection visible: with Item_MAX 4, start 0
		// and selection 5, the start becomes 2.
		if (Item_SelectedIndex >= Item_Start + Item_MAX)
			Item_Start = (Item_SelectedIndex - Item_MAX) + 1;
		if (Item_SelectedIndex < Item_Start) {
			Item_Start = Item_SelectedIndex;
		}
	}

	public boolean showArrowUP() {
		return (Item_Start > 0);
	}

	public boolean showArrowDOWN() {
		return (Item_Start + Item_MAX < validRowsCount);
	}
	
	public int getScrollTopY(int totalH){
		// This uses Rows, not validRowsCount: totalH 100, Rows 10 and selection 3 give 30.
		return Item_SelectedIndex*totalH/Rows;
	}
	
	public int getScrollBlockH(int totalH){
		// The block is one row's share of the track, and never under 4 pixels high.
		int h = totalH*1/Rows;
		if(h < 4) h = 4;
		return h;
	}
	
	public void drawScroll(int rectColor, int bgColor, int blockColor, int width){
		// The bar is drawn only when more valid rows exist than fit on a page, just right of the
		// table and inset by 1 pixel.
		if(Item_MAX < validRowsCount){
			int w = width;
			GCanvas.g.setColor(bgColor);
			GCanvas.g.fillRect(X+W+1, Y+1, w-2, H-2); 
			GCanvas.g.setColor(rectColor);
			GCanvas.g.drawRect(X+W+1, Y+1, w-2, H-2);
			GCanvas.g.setColor(blockColor);
			GCanvas.g.fillRect(X+W+1+1, Y+1+1+getScrollTopY(H-2), w-3, getScrollBlockH(H-2));
		}
	}
	
	/**
	 * Shared by every Table, so changing it resizes rows in all of them.
	 */
	public static int itemH = 26;
}
