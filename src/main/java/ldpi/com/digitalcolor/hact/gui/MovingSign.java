/*
 * Draws a sign image with a text image on top, bobbing horizontally with the same overshooting
 * bounce as MovingArrow. TEXT_GIFT and TEXT_BONUS use sign 69,15 and the others use 69,14. The
 * text image is 69, 10+text, so the TEXT_ constants must stay 0 to 3 in that order.
 */
package ldpi.com.digitalcolor.hact.gui;

import ldpi.com.digitalcolor.functions.Functions;
import ldpi.com.digitalcolor.hact.util.Tools;
import ldpi.com.digitalcolor.pub.Graphics;
import ldpi.com.digitalcolor.pub.Image;

public class MovingSign {
	
	public static final int SIGN_LEFT = 0;
	public static final int SIGN_RIGHT = 1;
	
	public static final int TEXT_HOOK = 0;
	public static final int TEXT_DIAMOND = 1;
	public static final int TEXT_GIFT = 2;
	public static final int TEXT_BONUS = 3;
	
	private int moveValue;
	private int offset;
	private int step;
	private int moveFx = 1;
	
	private int dir;
	private int text;
	
	public void draw(Graphics g, int x, int y){
		int off = 0;
		if(text == TEXT_GIFT || text == TEXT_BONUS){
			off = 1;
		}
		off += 14;
    	Image imgSign = Tools.getImage(69, off);
    	int w = imgSign.getWidth();
        switch (dir)
        {
            default:
                break;

            // SIGN_LEFT moves the sign left of x. Its text is placed from the sign's width minus
            // 3, and TEXT_BONUS is shifted a further 11 pixels left.
            case SIGN_LEFT:
        		Functions.drawImage(imgSign, x - moveValue, y, 20, 2);
        		
            	Image imgText = Tools.getImage(69, 10 + text);
        		Functions.drawImage(imgText, x - moveValue + w - 3 + (text == TEXT_BONUS ? -11 : 0), y + 4, 24, 0);
                break;

            // SIGN_RIGHT mirrors this to the right, with the text starting 3 pixels inside the far
            // edge.
            case SIGN_RIGHT:
            	Functions.drawImage(imgSign, moveValue + x, y, 24, 0);
            	imgText = Tools.getImage(69, 10 + text);
        		Functions.drawImage(imgText, moveValue + x - w + 3, y + 4, 20, 0);
        		
                break;
        }
        // Any other dir draws nothing, but the bounce still advances.
        moveValue +=moveFx * step;
    	
    	if(moveValue > offset){
    		moveFx = -moveFx;
    	}
    	if(moveValue <= 0){
    		moveFx = -moveFx;
    	}
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public void setDir(int dir) {
		this.dir = dir;
	}

	public void setText(int text) {
		this.text = text;
	}
	
	
}
