/*
 * Draws a pair of arrows, up/down or left/right, that bob outward and back by moveValue while
 * registering their touch areas. Each draw moves moveValue by step in the moveFx direction. The
 * direction flips once moveValue passes offset or reaches 0, so it can overshoot offset by up to
 * one step. With offset 10 and step 4 the drawn values are 0, 4, 8, 12, 8, 4, 0, 4.
 */
package ldpi.com.digitalcolor.hact.gui;

import ldpi.com.digitalcolor.functions.Functions;
import ldpi.com.digitalcolor.hact.util.Tools;
import ldpi.com.digitalcolor.pub.GCanvas;
import ldpi.com.digitalcolor.pub.Graphics;
import ldpi.com.digitalcolor.pub.Image;
import ldpi.com.digitalcolor.pub.Info;

public class MovingArrow {
	
	public static final int ArrowFx_UpDown = 0;
	public static final int ArrowFx_LeftRight = 1;
	
    protected int offset = 0;
    protected int step = 0;
    /**
     * Selects the layout: ArrowFx_UpDown or ArrowFx_LeftRight.
     */
    protected int fx = 0;
    
    protected int moveFx = 1;
    protected int moveValue = 0;
    
    /**
     * upv and downv show the first and second arrow; in left/right mode the first arrow is the
     * left one.
     */
    protected boolean upv = true;
    protected boolean downv = true;
    
    public void setOffset(int d){
        this.offset = d;
    }
    
    public void setStep(int v){
        this.step = v;
    }

    public void setFx(int fx){
        this.fx = fx;
    }
    
    public void setVisible(boolean up, boolean down){
    	this.upv = up;
    	this.downv = down;
    }
    
    public void draw(Graphics g,int x, int y,int distance){
    	Image img = Tools.getImage(56, 0);
    	if(fx == ArrowFx_UpDown){
    		if(upv){
        		// Up and down touch areas are 50×40 and sit beyond each arrow's tip, using keys 52
        		// and 58. They are registered even while Info is shown, unlike the left/right
        		// ones.
        		Functions.drawImage(img, x, y -distance - moveValue, 33, 1);
        		final int arrowW = 50;
	            GCanvas.AddBtnAndRemoveOld( 52, x - 25,
	                     y - distance - moveValue - 40, arrowW,
	                     40);
    		}
    		if(downv){
        		Functions.drawImage(img, x, y +distance + moveValue, 17, 0);
        		final int arrowW = 50;
                GCanvas.AddBtnAndRemoveOld( 58, x - 25,
    	                    y + distance + moveValue, arrowW, 40);

        	}
    	}
    	else{
    		if(upv){
    			Functions.drawImage(img, x - distance - moveValue, y, 10, 5);
	            if (!Info.isShown())
	            {
	                final int arrowW = 100;
	                final int border = 50;
	                // The left touch area runs from 80 pixels outside the arrow's base to 20
	                // inside it. It is 50 pixels taller than the image on each side and uses key
	                // 54; the right area mirrors this with key 56.
	                GCanvas.AddBtnAndRemoveOld( 54, x - distance + 20 - arrowW,
	                         y - (img.getHeight() >> 1) - border,
	                         arrowW, img.getHeight() + 100);
	            }
    		}
    		if(downv){
    			Functions.drawImage(img, x + distance + moveValue, y, 6, 6);
	            if (!Info.isShown())
	            {
	                final int arrowW = 100;
	                final int border = 50;
	                GCanvas.AddBtnAndRemoveOld( 56, x + distance - 20,
	                         y - (img.getHeight() >> 1) - border,
	                         arrowW, img.getHeight() + 100);
	            }
    		}
    	}
    	moveValue +=moveFx * step;
    	
    	if(moveValue > offset){
    		moveFx = -moveFx;
    	}
    	if(moveValue <= 0){
    		moveFx = -moveFx;
    	}
    }

}
