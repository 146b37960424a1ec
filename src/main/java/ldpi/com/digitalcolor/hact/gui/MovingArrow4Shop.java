/*
 * Left/right-only version of MovingArrow for the shop. It draws a separate image for each side
 * (59,12 and 59,13) and ignores fx. The touch keys (54 and 56), the touch-area sizes and the
 * overshooting bounce are copied from the base class, so a change there must be repeated here.
 */
package ldpi.com.digitalcolor.hact.gui;

import ldpi.com.digitalcolor.functions.Functions;
import ldpi.com.digitalcolor.hact.util.Tools;
import ldpi.com.digitalcolor.pub.GCanvas;
import ldpi.com.digitalcolor.pub.Graphics;
import ldpi.com.digitalcolor.pub.Image;
import ldpi.com.digitalcolor.pub.Info;

public class MovingArrow4Shop extends MovingArrow{

	
	@Override
	public void draw(Graphics g, int x, int y, int distance) {
		// upv shows the left image and downv the right one.
		if(upv){
			Image up = Tools.getImage(59, 12);
			Functions.drawImage(up, x - distance - moveValue, y, 10, 0);
	        if (!Info.isShown())
	        {
	            final int arrowW = 100;
	            final int border = 50;
	            // This area reaches 80 pixels outward and 20 inward from the arrow's base, and is
	            // 50 pixels taller than the image on each side.
	            GCanvas.AddBtnAndRemoveOld( 54, x - distance + 20 - arrowW,
	                     y - (up.getHeight() >> 1) - border,
	                     arrowW, up.getHeight() + 100);
	        }
		}
		if(downv){
			Image down = Tools.getImage(59, 13);
			Functions.drawImage(down, x + distance + moveValue, y, 6, 0);
	        if (!Info.isShown())
	        {
	            final int arrowW = 100;
	            final int border = 50;
	            GCanvas.AddBtnAndRemoveOld( 56, x + distance - 20,
	                     y - (down.getHeight() >> 1) - border,
	                     arrowW, down.getHeight() + 100);
	        }
		}
    	// Same bounce as MovingArrow: the flip happens after moveValue passes offset, so it can
    	// exceed offset by one step.
    	moveValue +=moveFx * step;
    	
    	if(moveValue > offset){
    		moveFx = -moveFx;
    	}
    	if(moveValue <= 0){
    		moveFx = -moveFx;
    	}
		
	}
	
}
