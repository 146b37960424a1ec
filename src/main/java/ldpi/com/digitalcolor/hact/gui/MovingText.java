/*
 * Scrolls a single-line string back and forth inside a fixed-width window when the string is wider
 * than the window. init measures the text. draw clips horizontally to the window, draws the text
 * at x + offset, restores the caller's clip, and then moves offset between width - strWidth and 0.
 */
package ldpi.com.digitalcolor.hact.gui;

import ldpi.com.digitalcolor.pub.Graphics;
import ldpi.com.digitalcolor.text.TextUtil;

//移动文字
public class MovingText {
    private int strWidth;//文字宽度
    private int offset;
    private int width;
    private int step;
    /**
     * Starts at -1, so the text first scrolls left.
     */
    private int moveFx = -1;
    
    private String text;
    
    public void init(String text, int w, int s, boolean GameFont){
    	this.text = text;
    	this.width = w;
    	this.step = s;
    	offset = 0;
    	strWidth = TextUtil.stringWidth(text, GameFont);
    }
    
    public void draw(Graphics g, int x, int y, boolean GameFont, int normal, int border){
        int bx = g.getClipX();
        int by = g.getClipY();
        int bw = g.getClipWidth();
        int bh = g.getClipHeight();
        // The clip spans x to x + width and the full 240-pixel height from the top.
        g.clipRect(x, 0, width, 240);
        TextUtil.drawStringWithBorder(text, offset + x, y, 20, GameFont, normal, border);
        g.setClip(bx, by, bw, bh);
        
        // Text that fits never moves, so offset stays 0.
        if(width >= strWidth){
        	return;
        }
        
        offset +=moveFx * step;
        // Example: width 100, strWidth 140, step 5. offset runs 0, -5 … -40, flips, and climbs
        // back to 0, where it flips again.
        if(offset <= width - strWidth){
        	offset = width - strWidth;
            moveFx = -moveFx;
        }
        if(offset >= 0){
        	offset = 0;
            moveFx = -moveFx;
        }
    }

    /**
     * True exactly when draw scrolls the text.
     */
    public boolean isScroll(){
    	return strWidth > width;
    }
    public String getText() {
		return text;
	}
}
