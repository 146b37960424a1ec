package hdpi.st.channel;

/**
 * Table calls drawCell once for each visible cell, row by row and left to right.
 */
public interface ITable {
	/**
	 * 绘制表格单元
	 * @param x 起始X坐标
	 * @param y 起始Y坐标
	 * @param w 单元格宽度
	 * @param h 单元格高度
	 * @param r 行号
	 * @param c 列号
	 * @param Selected 是否选中
	 * @param id 表格的唯一标识号
	 * @param value 对应单元格的值
	 */
	public void drawCell(int x, int y, int w, int h, int r, int c,	boolean Selected, int id, int value);
}
