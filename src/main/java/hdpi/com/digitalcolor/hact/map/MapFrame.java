package hdpi.com.digitalcolor.hact.map;

/**
 * Draw a map's frame.
 */
public interface MapFrame {
	/**
	 * Paint the frame with a clip area.
	 * 
	 * @param x
	 *            position of clip area
	 * @param y
	 *            position of clip area
	 * @param w
	 *            width of clip area
	 * @param h
	 *            height of clip area
	 */
	public void paint(int x, int y, int w, int h);
}
