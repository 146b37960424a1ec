/*
 * Scrolls a string back and forth inside a fixed-width box when it is wider than the box; init
 * must run first to measure the text.
 */
package mdpi.com.digitalcolor.hact.gui;

import mdpi.com.digitalcolor.pub.Graphics;
import mdpi.com.digitalcolor.text.TextUtil;

public class MovingText {
	private String text;
	private int width;
	private int offset;
	private int step;
	private int moveFx = -1;
	private int strWidth;
	
	public void init(String s, int maxWidth, int step, boolean fontP) {
		this.text = s;
		this.width = maxWidth;
		this.step = step;
		this.offset = 0;
		
		this.strWidth = TextUtil.stringWidth(text, fontP);
	}
	
	public void draw(Graphics g, int x, int y, boolean fontP, int color, int borderColor) {
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipW = g.getClipWidth();
		int clipH = g.getClipHeight();
		// Limits drawing to the box's columns, then restores the saved clip so later drawing is
		// unaffected.
		g.clipRect(x, 0, width, 320);
		TextUtil.drawStringWithBorder(text, x + offset, y, 20, fontP, color, borderColor);
		
		g.setClip(clipX, clipY, clipW, clipH);
		
		if(width >= strWidth)
			return;
		
		// Example with width 100, text 160 and step 4: offset falls to -60, clamps and reverses,
		// rises to 0, clamps and reverses.
		offset += moveFx * step;
		if(offset <= width - strWidth) {
			offset = width - strWidth;
			moveFx = -moveFx;
		}
		if(offset >= 0) {
			offset = 0;
			moveFx = -moveFx;
		}
	}
}
