/*
 * Per-cell paint callback that Table calls from its draw method.
 */
package mdpi.st.channel;

public interface ITable
{
    /**
    * 绘制表格Cell
    */
    public void   drawCell(int x, int y, int W, int H, int RowIndex, int ColIndex, boolean bSelected, int CellID, int CellData);
}
