package ldpi.st.channel;

/**
 * Table.draw calls drawCell once per visible cell, row by row and left to right. data is that
 * cell's stored value.
 */
public interface ITable {

	/**
	 * 表格单一数据单元
	 * @param row 
	 * @param col
	 * @param bSelected 该项是否是选中项 
	 */
	public void drawCell(int x,int y, int w, int h,int row, int col,boolean bSelected, int ID,int data);

}
