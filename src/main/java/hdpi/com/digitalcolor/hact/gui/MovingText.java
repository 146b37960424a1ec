/*
 * Scrolls a text line back and forth inside a clip window width pixels wide, but only when the
 * text is wider than the window. init must run before draw.
 */
package hdpi.com.digitalcolor.hact.gui;

import hdpi.com.digitalcolor.pub.Graphics;
import hdpi.com.digitalcolor.text.TextUtil;

public class MovingText {
	private String text;
	private int width, offset, step, strWidth, moveFx;

	public MovingText() {
		moveFx = -1;
	}

	public void init(String text, int width, int step, boolean isBid) {
		this.text = text;
		this.width = width;
		this.step = step;
		this.offset = 0;
		this.strWidth = TextUtil.stringWidth(text, isBid);
		return;
	}

	public void draw(Graphics g, int x, int y, boolean isBid, int textColor, int borderColor) {
		int cx = g.getClipX();
		int cy = g.getClipY();
		int cw = g.getClipWidth();
		int ch = g.getClipHeight();
		g.clipRect(x, 0, width, 480);
		TextUtil.drawStringWithBorder(text, x + offset, y, 20, isBid, textColor, borderColor);
		g.setClip(cx, cy, cw, ch);
		if (width < strWidth) {
			offset += moveFx * step;
			// offset ranges from 0 down to width - strWidth: width 100, strWidth 160 and step 5
			// run from 0 to -60 and back.
			if (offset <= width - strWidth) {
				offset = width - strWidth;
				moveFx = -moveFx;
			}
			if (offset >= 0) {
				offset = 0;
				moveFx = -moveFx;
			}
		}
		return;
	}
}
