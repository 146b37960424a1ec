/*
 * Draws a hand image that moves diagonally up-left by moveValue and back. Unlike MovingArrow,
 * moveValue is clamped at both ends, so it never overshoots: with offset 10 and step 4 the drawn
 * values are 0, 4, 8, 10, 6, 2, 0, 4.
 */
package ldpi.com.digitalcolor.hact.gui;

import ldpi.com.digitalcolor.functions.Functions;
import ldpi.com.digitalcolor.hact.util.Tools;
import ldpi.com.digitalcolor.pub.Graphics;
import ldpi.com.digitalcolor.pub.Image;

public class MovingHand {

	protected int moveFx = 1;
	protected int moveValue;
	protected int step;
	protected int offset;
	
	
	public void draw(Graphics g, int x, int y){
    	Image img = Tools.getImage(54, 6);
        Functions.drawImage(img, x - moveValue,y - moveValue,
                20, 0);

        // The new value only takes effect on the next draw.
        moveValue += moveFx * step;
		
    	if(moveValue >= offset){
    		moveValue = offset;
    		moveFx = -moveFx;
    	}
    	if(moveValue <= 0){
    		moveValue = 0;
    		moveFx = -moveFx;
    	}
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setStep(int step) {
		this.step = step;
	}
	
	
}
