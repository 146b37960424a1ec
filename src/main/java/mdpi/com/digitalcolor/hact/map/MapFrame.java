package mdpi.com.digitalcolor.hact.map;

/**
 * Map uses this in place of the black bars when a frame is given and the view is not the full
 * screen.
 */
public interface MapFrame {
	/**
	 * 绘制地图边框，程序中地图显示区域比屏幕小时，需要给地图显示区域加边框
	 * 
	 * @param x
	 *            地图显示区域的左上角X坐标
	 * @param y
	 *            地图显示区域的左上角Y坐标
	 * @param width
	 *            地图显示区域的宽度
	 * @param height
	 *            地图显示区域的高度
	 */
	public void paint(int x, int y, int width, int height);
}
