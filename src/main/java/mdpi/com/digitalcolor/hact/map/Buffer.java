/*
 * Keeps an off-screen image, larger than the screen, as a ring buffer of the scene, so scrolling
 * redraws only the strips that changed. scroll and scrollTo move a viewport (offsetX/offsetY)
 * inside the buffer. When the view would pass the buffer's edge, they shift the pending origin
 * (_bufferX/_bufferY) in steps of half the margin. buffer() then catches the rendered origin
 * (bufferX/bufferY) up to it through GroupBuffer.draw: either with a full refresh or with the
 * strips from refreshX and refreshY. paint unwraps the ring onto the screen by drawing the image
 * four times under a clip.
 */
package mdpi.com.digitalcolor.hact.map;

import mdpi.com.digitalcolor.pub.Graphics;
import mdpi.com.digitalcolor.pub.Image;

public class Buffer {
	/**
	 * Scene origin the buffer should hold; scroll moves it, and buffer() then brings the drawn
	 * content up to it.
	 */
	private int _bufferX, _bufferY;// 基准点坐标
	/**
	 * Viewport position relative to the rendered origin, so the visible scene point is bufferX +
	 * offsetX.
	 */
	private int offsetX,offsetY;//偏移
	/**
	 * Scene origin whose content the image actually holds; it differs from _bufferX only until
	 * buffer() runs.
	 */
	private int bufferX, bufferY;// 已渲染的基准点坐标

	private int screenWidth, screenHeight;// 屏幕显示分辨率
	private int bufferWidth, bufferHeight;// 缓冲分辨率

	private Image imageBuffer;// 绘制缓冲
	private Graphics g;// 绘制缓冲

	private GroupBuffer buffer;// 场景

	/**
	 * 建立一个缓冲屏幕
	 * 
	 * @param buffer 场景
	 * @param screenWidth 可视宽度
	 * @param screenHeight 可视高度
	 * @param edgeWidth 缓冲边界宽度
	 * @param edgeHeight 缓冲边界高度
	 */
	public Buffer(GroupBuffer buffer, int screenWidth, int screenHeight, int edgeWidth, int edgeHeight) {
		// The buffer must fit inside the scene, because scroll clamps the origin so the whole
		// buffer stays within the scene bounds.
		if (edgeWidth < 0 || edgeHeight < 0 || screenWidth < 1 || screenHeight < 1
				|| screenWidth + edgeWidth > buffer.getGroupsWidth() || screenHeight + edgeHeight > buffer.getGroupsHeight())
			throw new IllegalArgumentException();

		this.buffer = buffer;

		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;

		bufferWidth = screenWidth + edgeWidth;
		bufferHeight = screenHeight + edgeHeight;

		imageBuffer = Image.createImage(bufferWidth, bufferHeight);
		g = imageBuffer.getGraphics();

		// Fills the whole image for origin (0, 0), so paint works before any scrolling.
		refresh();
	}

	/**
	 * 根据基准点重新缓冲
	 */
	public void buffer() {
		if (bufferX != _bufferX || bufferY != _bufferY) {
			// A jump of a full buffer width or height leaves no reusable pixels, so a full redraw
			// replaces the strip updates.
			if (Math.abs(bufferX - _bufferX) >= bufferWidth || Math.abs(bufferY - _bufferY) >= bufferHeight) {
				refresh();
			} else {
				if (bufferX != _bufferX)
					refreshX();
				if (bufferY != _bufferY)
					refreshY();
			}
			// Committed last because refreshX and refreshY read the old origin to find which strip
			// is new.
			bufferX = _bufferX;
			bufferY = _bufferY;
		}
	}

	/**
	 * 刷新整个缓冲
	 */
	public void refresh() {
		// Scene x maps to ring column x % bufferWidth. For example, width 300 and origin 350 give
		// leftX 50, so columns 50..299 show scene 350..599 and columns 0..49 show scene 600..649.
		int leftX = _bufferX % bufferWidth;
		int topY = _bufferY % bufferHeight;

		// 左上
		buffer.draw(g, leftX, topY, bufferWidth - leftX, bufferHeight - topY, _bufferX, _bufferY);
		// 右上
		if (leftX > 0) {
			buffer.draw(g, 0, topY, leftX, bufferHeight - topY, _bufferX + bufferWidth - leftX, _bufferY);
		}
		// 左下
		if (topY > 0) {
			buffer.draw(g, leftX, 0, bufferWidth - leftX, topY, _bufferX, _bufferY + bufferHeight - topY);
		}
		// 右下
		if (leftX > 0 && topY > 0) {
			buffer.draw(g, 0, 0, leftX, topY, _bufferX + bufferWidth - leftX, _bufferY + bufferHeight - topY);
		}
	}

	/**
	 * 刷新X轴增加部位
	 */
	public void refreshX() {
		int topY = _bufferY % bufferHeight;
		// New columns go where the old ones left. Moving right from 100 to 160 with width 300
		// redraws columns 100..159 with scene 400..459, which is scene x % 300.
		drawWrapX(Math.min(bufferX, _bufferX) % bufferWidth, topY, Math.abs(_bufferX - bufferX), bufferHeight - topY,
				_bufferX > bufferX ? bufferX + bufferWidth : _bufferX, _bufferY);
		if (topY > 0) {
			drawWrapX(Math.min(bufferX, _bufferX) % bufferWidth, 0, Math.abs(_bufferX - bufferX), topY,
					_bufferX > bufferX ? bufferX + bufferWidth : _bufferX, _bufferY + bufferHeight - topY);
		}
	}

	/**
	 * Splits a column strip at the ring's right edge. For col 280 and w 60, it draws 20 columns at
	 * 280 and the other 40 at column 0, with the scene x advanced by 20.
	 */
	private void drawWrapX(int col, int row, int w, int h, int sceneX, int sceneY) {
		int first = Math.min(w, bufferWidth - col);
		buffer.draw(g, col, row, first, h, sceneX, sceneY);
		if (w > first)
			buffer.draw(g, 0, row, w - first, h, sceneX + first, sceneY);
	}

	/**
	 * 刷新Y轴增加部位
	 */
	public void refreshY() {
		int leftX = _bufferX % bufferWidth;

		// The row strip is drawn in two parts on either side of the current ring column split,
		// using the new x origin so it agrees with refreshX.
		buffer.draw(g, leftX, Math.min(bufferY, _bufferY) % bufferHeight, bufferWidth - leftX, Math.abs(_bufferY - bufferY),
				_bufferX, _bufferY > bufferY ? bufferY + bufferHeight : _bufferY);
		if (leftX > 0) {
			buffer.draw(g, 0, Math.min(bufferY, _bufferY) % bufferHeight, leftX, Math.abs(_bufferY - bufferY),
					_bufferX + bufferWidth - leftX, _bufferY > bufferY ? bufferY + bufferHeight : _bufferY);
		}

	}

	/**
	 * 移动到相应地点并缓冲
	 * 
	 * @param x
	 * @param y
	 */
	public void scrollTo(int x, int y) {
		// Turns an absolute scene point into a delta from the current view position bufferX +
		// offsetX.
		scroll(x - bufferX - offsetX, y - bufferY - offsetY);
	}

	/**
	 * 按偏移量移动并缓冲
	 * 
	 * @param x
	 * @param y
	 */
	public void scroll(int x, int y) {
		// Half the margin on each axis; the origin moves in whole multiples of this step.
		int areaW = (bufferWidth - screenWidth)>>1;
		int areaH = (bufferHeight - screenHeight)>>1;

		int dx = 0;
		int dy = 0;

		// 根据偏移量及对P点位置左右移动时
		if (x != 0) {
			if (offsetX + x < 0) {
				// Clamps the move so the view never passes scene coordinate 0.
				if (bufferX + offsetX + x < 0) {
					x = -(bufferX+offsetX);
				}
				dx = -areaW;
				if (offsetX + x < dx) {
					// The overshoot is rounded up to whole steps. With areaW 30, offsetX 10 and x
					// -45 the overshoot is -35, so dx = -60 and offsetX ends at 10 - 45 + 60 = 25.
					dx = -(Math.abs(offsetX + x) / areaW + (Math.abs(offsetX + x) % areaW > 0 ? 1 : 0)) * areaW;
				}
				if (bufferX + dx < 0) {
					dx = -bufferX;
				}
			} else {
				// The origin moves only once the view's right edge would pass the buffer's right
				// edge.
				if (offsetX + x + screenWidth > bufferWidth) {
					if (bufferX + offsetX + x + screenWidth > buffer.getGroupsWidth()) {
						x = buffer.getGroupsWidth() - screenWidth - bufferX - offsetX;
					}
					dx = areaW;
					if (offsetX + x + screenWidth > bufferWidth + dx) {
						// Overshoot past the buffer's right edge, rounded up to whole steps of
						// areaW.
						dx = ((x - (bufferWidth - offsetX - screenWidth)) / areaW + ((x - (bufferWidth - offsetX - screenWidth))
								% areaW > 0 ? 1 : 0))
								* areaW;
					}
					// Keeps the buffer's right edge within the scene width.
					if (bufferX + dx + bufferWidth > buffer.getGroupsWidth()) {
						dx = buffer.getGroupsWidth() - bufferWidth - bufferX;
					}
				}
			}
			// Subtracting dx keeps the view on the same scene point after the origin moves by dx.
			offsetX += x - dx;
		}
		// 根据偏移量及对P点位置上下移动时
		if (y != 0) {
			if (offsetY + y < 0) {
				if (bufferY + offsetY + y < 0)
					y = -(bufferY+offsetY);
				dy = -areaH;
				if (offsetY + y < dy) {
					dy = -(Math.abs(offsetY + y) / areaH + (Math.abs(offsetY + y) % areaH > 0 ? 1 : 0)) * areaH;
				}
				if (bufferY + dy < 0) {
					dy = -bufferY;
				}
			} else {
				if (offsetY + y + screenHeight > bufferHeight) {
					if (bufferY + offsetY + y + screenHeight > buffer.getGroupsHeight())
						y = buffer.getGroupsHeight() - screenHeight - bufferY - offsetY;
					dy = areaH;
					if (offsetY + y + screenHeight > bufferHeight + dy) {
						dy = ((y - (bufferHeight - offsetY - screenHeight)) / areaH + ((y - (bufferHeight - offsetY - screenHeight))
								% areaH > 0 ? 1 : 0))
								* areaH;
					}
					if (bufferY + dy + bufferHeight > buffer.getGroupsHeight()) {
						dy = buffer.getGroupsHeight() - bufferHeight - bufferY;
					}
				}
			}
			// Same compensation as offsetX, for the vertical origin shift.
			offsetY += y - dy;
		}

		// Only origin changes need a redraw; moves within the margin just change the offsets.
		if (dx != 0 || dy != 0) {
			_bufferX += dx;
			_bufferY += dy;

			buffer();
		}
	}

	/**
	 * 刷新结果在指定位置
	 * 
	 * @param g 画笔
	 * @param x 屏幕X坐标
	 * @param y 屏幕Y坐标
	 */
	public void paint(Graphics g, int x, int y) {
		int leftX = bufferX % bufferWidth;
		int topY = bufferY % bufferHeight;

		// Places ring column leftX (scene bufferX) at x - offsetX. With leftX 50, offsetX 20 and x
		// 0 the image is drawn at -70, which puts scene bufferX + 20 at screen x 0.
		int drawX = x - offsetX - leftX;
		int drawY = y - offsetY - topY;
		int cx=g.getClipX(),cy=g.getClipY(),cw=g.getClipWidth(),ch=g.getClipHeight();
		// The clip is limited to the screen area so the margin and the extra copies stay hidden;
		// the caller's clip is put back afterward.
		g.setClip(x, y, screenWidth, screenHeight);
		// 缓冲按环形存放，分四块拼接绘制
		g.drawImage(imageBuffer, drawX, drawY, 20);
		// Three more copies, shifted by one buffer width and/or height, show the wrapped columns
		// and rows beyond the ring's end.
		g.drawImage(imageBuffer, 2 * bufferWidth + drawX, drawY, 24);
		g.drawImage(imageBuffer, drawX, 2 * bufferHeight + drawY, 36);
		g.drawImage(imageBuffer, 2 * bufferWidth + drawX, 2 * bufferHeight + drawY, 40);
		g.setClip(cx,cy,cw,ch);
	}
}
