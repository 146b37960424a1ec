/*
 * Keeps a map view in an off-screen image larger than the screen, used as a ring buffer that wraps
 * in both axes. scroll moves the view's offset inside that image. When the view would pass an
 * edge, scroll shifts the target origin by half-edge steps and calls buffer(), which redraws
 * through the GroupBuffer only what changed. Drawing and paint share one mapping: world pixel x
 * sits at image column x % bufferWidth, and rows work the same way.
 */
package ldpi.com.digitalcolor.hact.map;

import ldpi.com.digitalcolor.pub.Graphics;
import ldpi.com.digitalcolor.pub.Image;

public class Buffer {
	private GroupBuffer buffer;

	private int bufferX;
	private int bufferY;
	private int screenWidth;
	private int screenHeight;
	private int bufferWidth;
	private int bufferHeight;

	private Image imageBuffer;
	private Graphics g;

	private int offsetX;
	private int offsetY;

	/**
	 * Target origin set by scroll; buffer() redraws toward it and then copies it into
	 * bufferX/bufferY, which paint reads.
	 */
	private int _bufferX;
	private int _bufferY;

	public Buffer(GroupBuffer buffer, int screenWidth, int screenHeight, int edgeWidth, int edgeHeight) {
		// edgeWidth and edgeHeight add spare pixels around the screen, and the whole buffer must
		// fit inside the world.
		if ((edgeWidth < 0) || (edgeHeight < 0) || (screenWidth < 1) || (screenHeight < 1) || (screenWidth + edgeWidth > buffer.getGroupsWidth())
				|| (screenHeight + edgeHeight > buffer.getGroupsHeight())) { throw new IllegalArgumentException(); }
		this.buffer = buffer;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		bufferWidth = screenWidth + edgeWidth;
		bufferHeight = screenHeight + edgeHeight;
		imageBuffer = Image.createImage(bufferWidth, bufferHeight);
		g = imageBuffer.getGraphics();
		refresh();
	}

	public void buffer() {
		if ((bufferX != _bufferX) || (bufferY != _bufferY)) {
			// A jump of a full buffer size leaves nothing reusable, and strips cover only
			// single-axis moves, so both of these cases redraw everything.
			if ((Math.abs(bufferX - _bufferX) >= bufferWidth) || (Math.abs(bufferY - _bufferY) >= bufferHeight)) {
				refresh();
			} else {
				if (bufferX == _bufferX) refreshY();
				else if (bufferY == _bufferY) refreshX();
				else refresh();
			}
			bufferX = _bufferX;
			bufferY = _bufferY;
		}
	}

	public void refresh() {
		// Example: bufferWidth 100 and _bufferX 230 give splitX 30, so world columns 230..299 go
		// to image columns 30..99 and columns 300..329 wrap to 0..29.
		int splitX = _bufferX % bufferWidth;
		int splitY = _bufferY % bufferHeight;
		buffer.draw(g, splitX, splitY, bufferWidth - splitX, bufferHeight - splitY, _bufferX, _bufferY);
		if (splitX > 0) buffer.draw(g, 0, splitY, splitX, bufferHeight - splitY, _bufferX + bufferWidth - splitX, _bufferY);
		if (splitY > 0) buffer.draw(g, splitX, 0, bufferWidth - splitX, splitY, _bufferX, _bufferY + bufferHeight - splitY);
		if ((splitX > 0) && (splitY > 0)) buffer.draw(g, 0, 0, splitX, splitY, _bufferX + bufferWidth - splitX, _bufferY + bufferHeight - splitY);
	}

	public void refreshX() {
		int splitY = _bufferY % bufferHeight;
		// Draws only the newly exposed strip at image column min(bufferX, _bufferX) % bufferWidth.
		// The strip starts at world x bufferX + bufferWidth when moving right, or at _bufferX when
		// moving left, so this relies on bufferX not yet being updated.
		drawWrapX(Math.min(bufferX, _bufferX) % bufferWidth, splitY, Math.abs(_bufferX - bufferX), bufferHeight - splitY, _bufferX > bufferX ? bufferX
				+ bufferWidth : _bufferX, _bufferY);
		if (splitY > 0) drawWrapX(Math.min(bufferX, _bufferX) % bufferWidth, 0, Math.abs(_bufferX - bufferX), splitY, _bufferX > bufferX ? bufferX
				+ bufferWidth : _bufferX, _bufferY + bufferHeight - splitY);
	}

	private void drawWrapX(int col, int row, int w, int h, int x, int y) {
		// Example: bufferWidth 100, col 80 and w 50 give first 20, filling columns 80..99; the
		// other 30 go into columns 0..29, starting from world x + 20.
		int first = Math.min(w, bufferWidth - col);
		buffer.draw(g, col, row, first, h, x, y);
		if (w > first) buffer.draw(g, 0, row, w - first, h, x + first, y);
	}

	public void refreshY() {
		int splitX = _bufferX % bufferWidth;
		buffer.draw(g, splitX, Math.min(bufferY, _bufferY) % bufferHeight, bufferWidth - splitX, Math.abs(_bufferY - bufferY), _bufferX, _bufferY > bufferY ? bufferY
				+ bufferHeight : _bufferY);
		if (splitX > 0) buffer.draw(g, 0, Math.min(bufferY, _bufferY) % bufferHeight, splitX, Math.abs(_bufferY - bufferY), _bufferX + bufferWidth - splitX,
				_bufferY > bufferY ? bufferY + bufferHeight : _bufferY);
	}

	public void scrollTo(int destinationX, int destinationY) {
		// The view's current world position is bufferX + offsetX.
		scroll(destinationX - bufferX - offsetX, destinationY - bufferY - offsetY);
	}

	public void scroll(int deltaX, int deltaY) {
		int deltaBufferX = 0;
		int deltaBufferY = 0;

		int paddingW = (bufferWidth - screenWidth >> 1);
		int paddingH = (bufferHeight - screenHeight >> 1);

		// Past the left edge, deltaX is first clamped so the view stays at world x >= 0. The
		// buffer then moves left by whole paddingW steps that cover the overshoot, never going
		// below 0.
		if (deltaX != 0) if (offsetX + deltaX < 0) {
			if (bufferX + offsetX + deltaX < 0) deltaX = -(bufferX + offsetX);
			deltaBufferX = -paddingW;
			if (offsetX + deltaX < deltaBufferX) deltaBufferX = -(Math.abs(offsetX + deltaX) / paddingW + ((Math.abs(offsetX + deltaX) % paddingW > 0) ? 1 : 0))
					* paddingW;
			if (bufferX + deltaBufferX < 0) deltaBufferX = -bufferX;
		} else if (offsetX + deltaX + screenWidth > bufferWidth) {
			if (bufferX + offsetX + deltaX + screenWidth > buffer.getGroupsWidth()) deltaX = buffer.getGroupsWidth() - screenWidth - bufferX - offsetX;
			deltaBufferX = paddingW;
			// Example: bufferWidth 140, screenWidth 100, paddingW 20, offsetX 30 and deltaX 60
			// give an overshoot of 50, rounded up to 60, so offsetX stays 30. With deltaX 25 the
			// default step of 20 gives offsetX 35.
			if (offsetX + deltaX + screenWidth > bufferWidth + deltaBufferX) deltaBufferX = ((deltaX - (bufferWidth - offsetX - screenWidth)) / paddingW + (((deltaX - (bufferWidth
					- offsetX - screenWidth))
					% paddingW > 0) ? 1 : 0))
					* paddingW;
			if (bufferX + deltaBufferX + bufferWidth > buffer.getGroupsWidth()) deltaBufferX = buffer.getGroupsWidth() - bufferWidth - bufferX;
		}
		// Keeps _bufferX + offsetX equal to the old view position plus the clamped deltaX.
		offsetX = offsetX + deltaX - deltaBufferX;

		if (deltaY != 0) if (offsetY + deltaY < 0) {
			if (bufferY + offsetY + deltaY < 0) deltaY = -(bufferY + offsetY);
			deltaBufferY = -paddingH;
			if (offsetY + deltaY < deltaBufferY) deltaBufferY = -(Math.abs(offsetY + deltaY) / paddingH + ((Math.abs(offsetY + deltaY) % paddingH > 0) ? 1 : 0))
					* paddingH;
			if (bufferY + deltaBufferY < 0) deltaBufferY = -bufferY;
		} else if (offsetY + deltaY + screenHeight > bufferHeight) {
			if (bufferY + offsetY + deltaY + screenHeight > buffer.getGroupsHeight()) deltaY = buffer.getGroupsHeight() - screenHeight - bufferY - offsetY;
			deltaBufferY = paddingH;
			if (offsetY + deltaY + screenHeight > bufferHeight + deltaBufferY) deltaBufferY = ((deltaY - (bufferHeight - offsetY - screenHeight)) / paddingH + (((deltaY
					- (bufferHeight - offsetY - screenHeight))
					% paddingH > 0) ? 1 : 0))
					* paddingH;
			if (bufferY + deltaBufferY + bufferHeight > buffer.getGroupsHeight()) deltaBufferY = buffer.getGroupsHeight() - bufferHeight - bufferY;
		}
		offsetY = offsetY + deltaY - deltaBufferY;

		if ((deltaBufferX != 0) || (deltaBufferY != 0)) {
			_bufferX += deltaBufferX;
			_bufferY += deltaBufferY;
			buffer();
		}
	}

	public void paint(Graphics g, int screenX, int screenY) {
		int splitX = bufferX % bufferWidth;
		int splitY = bufferY % bufferHeight;
		// Positions the image so that image column splitX + offsetX, which holds the view's first
		// column, lands on screenX.
		int _x = screenX - offsetX - splitX;
		int _y = screenY - offsetY - splitY;

		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipW = g.getClipWidth();
		int clipH = g.getClipHeight();

		g.setClip(screenX, screenY, screenWidth, screenHeight);
		g.drawImage(imageBuffer, _x, _y, 20);
		g.drawImage(imageBuffer, _x + bufferWidth * 2, _y, 24);
		g.drawImage(imageBuffer, _x, _y + bufferHeight * 2, 36);
		g.drawImage(imageBuffer, _x + bufferWidth * 2, _y + bufferHeight * 2, 40);
		g.setClip(clipX, clipY, clipW, clipH);

	}

}
