/*
 * A paged, selectable grid of int cells that hands the painting of each cell to an ITable. Column
 * widths are kept as percentages of the pixel width W. draw walks rows from Item_Start, limited by
 * Item_MAX per page and by validRowsCount. up and down move the selection through GCanvas helpers
 * and then scroll Item_Start so the selected row stays visible; showArrowUP, showArrowDOWN and
 * drawScroll report that scroll state. Call setRect before setColsWidthAbsolute, which divides by
 * W and would divide by zero until W is set.
 */
package mdpi.st.channel;

import mdpi.com.digitalcolor.pub.GCanvas;

public class Table
{
    /**
    * 私有成员
    */
    private int     ID    = -1;     //表格ID
    private int     Cols  = 0;      //列数
    private int     Rows  = 0;      //行数
    private int     X,Y,W,H;        //表格位置
    private int[]   ColWidth  = null;//每一列的宽度
    private int[]   Data  = null;   //表格内容
    
    private ITable  Drawable = null;//画表格的接口
    
    /**
     * Static, so every table shares one row height in pixels.
     */
    public  static int itemH = 26;//每项的高度
    
    public  int     Item_Start = 0;             //表格起始项目，用于翻页
    public  int     Item_MAX = 1;               //每页显示的最大行数
    public  int     Item_SelectedIndex = 0;     //表格选择
    public  int     getY( ) { return Y; }
    public  void    resetIndex()
    {
        //重置表格的翻页状态
        Item_Start = 0;
        Item_SelectedIndex = 0;
    }
    
    /**
    * 表格显示的数据项
    */
    private int     validRowsCount  = 0;//多少行是有内容的, <=Rows,只绘制这些有效行
    /**
     * Measured in tenths of itemH: 10 gives the normal 26 px, and 15 would give 26*15/10 = 39 px.
     */
    private int     selectedHeight  = 10; //被选中的行高度,普通的按满格计算
    
    /**
    * 公开接口
    */
    public Table(int aID, int aRows, int aCols, ITable aDrawImpl)
    {
        Drawable = aDrawImpl;
        setRowsCols( aRows, aCols );
        setID(aID);
    }
    
    public void setID(int aID)
    {
        ID = aID;//设置表格ID
        resetIndex();//重置表格的翻页状态
    }
    public void setRowsCols( int aRows, int aCols)
    {
        Cols = aCols;
        Rows = aRows;
        // Resizing discards all cell data and resets the column widths.
        Data = new int[Rows*Cols];
        ColWidth = new int[Cols];
        Item_Start = 0;
        
        //默认平均分配表格列宽度
        for (int i=0; i<Cols; i++)    ColWidth[i] = 100/Cols;
        
        //默认每行都是有效内容
        validRowsCount = aRows;
        selectedHeight = 10;
    }
    public void setSelectedHeight(int h)
    {
        //被选中的行高度,普通的按满格计算
        selectedHeight = h;
    }
    public void setRect( int aX, int aY, int aW, int aH )
    {
        X = aX;
        Y = aY;
        W = aW;
        H = aH;
    }
    public void setRect(int[] rect)
    {
        if( rect != null && rect.length == 4 )
        {
            X = rect[0];
            Y = rect[1];
            W = rect[2];
            H = rect[3];
        }
    }
    
    public void setColsWidth( int colsIndex, int Width )
    {
        // Widths outside 1 to 100 are ignored without any error.
        if( Width > 0 && Width <= 100 ) ColWidth[colsIndex] = Width;
    }
    
    public void setColsWidthAbsolute(int colsIndex, int Width)
    {
        // Converts pixels to a percentage of W: with W=200, a Width of 50 is stored as 25.
        ColWidth[colsIndex] = 100*Width/W;
    }
    
    public void setCellData(int row, int col, int obj)
    {
        // Cells are stored row-major, so (row, col) sits at Cols*row+col.
        Data[Cols*row + col] = obj;
    }
    
    public void setValidRowsCount(int count)
    {
        //有效行的数量
        validRowsCount = count;
    }
    
    public int  getValidRowsCount( )
    {
        //返回实际的逻辑数目
        return  validRowsCount;
    }
    
    public int  getData( int row )
    {
        //默认只返回第一列值
        return Data[Cols*row + 0];
    }
    
    public int  getData( int row, int col )
    {
        return Data[Cols*row + col];
    }
    public int  getCount( )
    {
        return Rows;
    }
    
    public void setRowsPerPage(int lines)
    {
        Item_MAX = lines;
    }
    
    public void  draw()//绘制菜单框
    {
    int x = X;
    int h = itemH;
    int selectedh = selectedHeight*h/10;
    int y = Y;
    
    // Stops at whichever comes first, the last valid row or the end of the page.
    for(int i=Item_Start; i<validRowsCount && i<Item_MAX+Item_Start; i++)
    {
        x = X;
    for (int j=0; j<Cols; j++)
    {
                // Each cell's pixel width is ColWidth[j]*W/100. The selected row may be taller
                // than the others.
                Drawable.drawCell(x, y,
                        ColWidth[j] * W/100, (i==Item_SelectedIndex)?selectedh:h, i, j,
                        Item_SelectedIndex==i, ID, Data[Cols*i+j] );
                // The second + is a unary plus, so this is simply x plus the column width.
                x = x + + ColWidth[j] * W/100;
    }
                // The selected row advances y by its own height, so every row below it shifts
                // down.
                y += (i==Item_SelectedIndex)?selectedh:h;
        }
    }
    
    public void  Dispose()
    {
        if( Data != null )
            for( int i=0; i<Data.length; i++ ) Data[i] = 0;
        Data = null;
        ColWidth = null;
    }
    
    public void up( boolean bLoop )
    {
        //向上选择表格项目
        Item_SelectedIndex = GCanvas.prevOption(Item_SelectedIndex, validRowsCount, bLoop);
        AdjustSelected();
    }
    
    public void  down( boolean bLoop )
    {
        //向下选择表格项目
        Item_SelectedIndex = GCanvas.nextOption(Item_SelectedIndex, validRowsCount, bLoop);
        AdjustSelected();
    }
    
    public int  getSelectedIndex( )
    {
        return Item_SelectedIndex;
    }
    
    public void   setSelectedIndex( int index )
    {
        Item_SelectedIndex = index;
        if( Item_SelectedIndex < 0 ) Item_SelectedIndex = 0;
        // If validRowsCount is 0, the index ends up as -1.
        if( Item_SelectedIndex >= validRowsCount ) Item_SelectedIndex = validRowsCount-1;
        
        // Moves Item_Start back until the selection is at least half a page from the top and the
        // page does not run past the last row. With 10 rows and Item_MAX 4, selecting 9 gives a
        // start of 6, and selecting 5 gives a start of 3.
        Item_Start = Item_SelectedIndex;
        while( Item_Start > 0 && ( ( Item_SelectedIndex-Item_Start < Item_MAX/2 )
           || Item_Start + Item_MAX > validRowsCount ) ) Item_Start--;
    }
    
    private    void  AdjustSelected( )
    {
        // Scrolls as little as needed: a selection below the page becomes the bottom row, and one
        // above becomes the top row. With Item_MAX 4 and start 0, selecting 5 moves the start to
        // 2.
        if( Item_SelectedIndex >= Item_Start + Item_MAX ) Item_Start = Item_SelectedIndex - Item_MAX + 1;
        if( Item_SelectedIndex < Item_Start ) Item_Start = Item_SelectedIndex;
    }
    
    public boolean showArrowUP()
    {
        return Item_Start > 0;
    }
    
    public boolean showArrowDOWN()
    {
        return Item_Start + Item_MAX < validRowsCount;
    }
    
    public int getScrollTopY(int totalH)
    {
        //滚动块顶部相对位置
        return Item_SelectedIndex*totalH/Rows;
    }
    
    public int getScrollBlockH(int totalH)
    {
        //滚动块高度，最小为4
        int h = totalH*1/Rows;
        if( h < 4 ) h = 4;
        return h;
    }
    
    /**
    * 绘制滚动块
    */
    public void drawScroll( int rectColor, int bgColor, int blockColor, int width )
    {
        // Drawn only when the valid rows need more than one page. The bar sits just right of the
        // table, is width px wide and spans height H.
        if( Item_MAX < validRowsCount )
        {
            int w = width;
            GCanvas.g.setColor(bgColor);
            GCanvas.g.fillRect(X + W + 1, Y + 1, w - 2, H - 2);
            GCanvas.g.setColor(rectColor);
            GCanvas.g.drawRect(X + W + 1, Y + 1, w - 2, H - 2);
            GCanvas.g.setColor(blockColor);
            GCanvas.g.fillRect(X + W + 2, Y + 2 + getScrollTopY(H - 2), w - 3, getScrollBlockH(H - 2));
        }
    }
    
}
