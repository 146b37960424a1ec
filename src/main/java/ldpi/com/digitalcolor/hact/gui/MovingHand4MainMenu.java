/*
 * Same clamped bounce as MovingHand, but with image 56,1 and horizontal movement only: the image
 * shifts left by moveValue while y stays fixed. setOffset and setStep are inherited.
 */
package ldpi.com.digitalcolor.hact.gui;

import ldpi.com.digitalcolor.functions.Functions;
import ldpi.com.digitalcolor.hact.util.Tools;
import ldpi.com.digitalcolor.pub.Graphics;
import ldpi.com.digitalcolor.pub.Image;

public class MovingHand4MainMenu extends MovingHand {
	
	@Override
	public void draw(Graphics g, int x, int y){
	    	Image img = Tools.getImage(56, 1);
	        Functions.drawImage(img, x - moveValue,y,
	                20, 0);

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
}
