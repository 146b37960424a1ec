package mdpi.com.digitalcolor.hact.map;

import mdpi.com.digitalcolor.pub.Graphics;

/**
 * Draws one animated element, with image index and frame chosen by the caller, inside the given
 * clip.
 */
public interface DynamicElement {
	/**
	 * @param g
	 * @param x
	 *            裁剪区域左上角的X坐标
	 * @param y
	 *            裁剪区域左上角的Y坐标
	 * @param w
	 *            裁剪区域的宽度
	 * @param h
	 *            裁剪区域的高度
	 * @param index
	 *            元素的（图片的）索引值
	 * @param frame
	 *            帧索引值
	 */
	void draw(Graphics g, int x, int y, int w, int h, int index, int frame);
}
