/*
 * Draws a round icon button that can unfold a vertical strip of sub-buttons above it. paint draws
 * the strip first, then the icon, and registers touch rectangles with GCanvas while Info is not
 * shown. setSubActive only sets the unfold direction. Each later drawLabel call then grows or
 * shrinks labelLength by 20 until the full length is reached or it drops to 30 or less.
 * Sub-buttons get touch codes 65280+i, registered only while the strip is fully open and still.
 */
package ldpi.com.digitalcolor.hact.gui;

import ldpi.com.digitalcolor.functions.Functions;
import ldpi.com.digitalcolor.hact.util.Tools;
import ldpi.com.digitalcolor.pub.GCanvas;
import ldpi.com.digitalcolor.pub.Graphics;
import ldpi.com.digitalcolor.pub.Image;
import ldpi.com.digitalcolor.pub.Info;

public class ButtonGroup {
    private int iconIndex;
    private int keyCode;
    private int x;
    private int y;
    
    private int[] buttons;
    private boolean subActive;
    /**
     * Current unfolded height in pixels; 0 means the strip is hidden.
     */
    private int labelLength;
    /**
     * +1 while unfolding, -1 while folding, 0 while still.
     */
    private int labelFx;
    
    /**
     * Animation counter for a sub-button with ID 8; it cycles 0 to 7.
     */
    private int count;
    
    public void paint(Graphics g){
    	drawLabel(g);
    	Image btnImg = Tools.getImage(57, 0 + iconIndex);
        g.drawImage(btnImg, x, y, 3);
        // The icon's touch area is its image plus a 5-pixel margin on every side, since the
        // padding of 10 is twice the margin.
        if (!Info.isShown())
            GCanvas.AddBtnAndRemoveOld(keyCode, x - (btnImg.getWidth() >> 1) - BUTTON_MARGIN,
                    y - (btnImg.getHeight() >> 1) - BUTTON_MARGIN, btnImg.getWidth() + BUTTON_PADDING,
                    btnImg.getHeight() + BUTTON_PADDING);
    }
    
    private void drawLabel(Graphics g){
    	if(labelLength <= 0)return;
    	Image imgNewButtonLabel;
    	int width;
    	int height;
    	int by;
    	imgNewButtonLabel = Tools.getImage(57, 14, -1, 60);
    	width = imgNewButtonLabel.getWidth();
    	height = imgNewButtonLabel.getHeight();
    	by = y - labelLength;
    	// When the strip is taller than one cap image, the cap is drawn twice at the top. The body
    	// image is then tiled below it, clipped to the remaining length. There are
    	// ceil(labelLength/height) - 1 tiles: with a length of 100 and a height of 30 that is 3
    	// tiles, at +30, +60 and +90, and the clip cuts the last one at 100.
    	if(labelLength >= height){
    		Functions.drawImage(imgNewButtonLabel, x, by, 24, 0);
    		Functions.drawImage(imgNewButtonLabel, x, by, 20, 2);
    		
    		imgNewButtonLabel = Tools.getImage(57, 13, -1, 60);
    		
    		GUI.backupClip(g);
        	g.clipRect(x - width, by + height, width << 1, labelLength - height);
    		
    		for (int i = 0; i < (labelLength / height) + (labelLength % height > 0 ? 1 : 0) - 1; i++)
            {
                g.drawImage(imgNewButtonLabel,x, by + height * (i + 1), 24);
                g.drawImage(imgNewButtonLabel,x, by + height * (i + 1), 20);
            }
    		
            GUI.restoreClip(g);
        	
    	}else{
    		GUI.backupClip(g);
        	g.clipRect(x - width, by, width << 1, labelLength);
		    Functions.drawImage(imgNewButtonLabel, x, by, 24, 0);
    		Functions.drawImage(imgNewButtonLabel, x, by, 20, 2);
            GUI.restoreClip(g);
    	}
    	
    	GUI.backupClip(g);
    	// The sub-buttons are clipped 30 pixels short of the strip, so they appear one by one as
    	// it grows. They are spaced 44 pixels apart, starting 10 pixels below the top.
    	g.clipRect(x - width, by, width << 1, labelLength - 30);
    	
    	for(int i = 0; i < buttons.length; i++){
    		// For ID 8 the last getImage argument cycles 30,30,60,60,90,90,60,60 as count runs
    		// from 0 to 7. count advances once per drawn ID-8 entry.
    		if(buttons[i] == 8){
    			imgNewButtonLabel = Tools.getImage(57, 12, -1, count / 2 % 2 > 0 ? 60 : (count / 2 + 1) * 30);
    			int ty = by + BUTTON_PADDING + (i * 44) + 19;
    	    		Functions.drawImage(imgNewButtonLabel, x, ty, 40, 0);
    	    		Functions.drawImage(imgNewButtonLabel, x, ty, 36, 2);
    	    		Functions.drawImage(imgNewButtonLabel, x, ty, 24, 1);
    	    		Functions.drawImage(imgNewButtonLabel, x, ty, 20, 3);
    			count++;
    			count %= 8;
    		}
    		imgNewButtonLabel = Tools.getImage(57,buttons[i] + 4 - 1);
    		g.drawImage(imgNewButtonLabel, x, by + BUTTON_PADDING + (i * 44), 17);
    		
    		if(!Info.isShown() && isSubActive() && labelFx == 0 && labelLength == getLabelMaxLength()){
                GCanvas.AddBtnAndRemoveOld( 65280 + i, x - (imgNewButtonLabel.getWidth() >> 1) - 2, by + BUTTON_PADDING + (i * 44) - 2, imgNewButtonLabel.getWidth() + 4,
                        imgNewButtonLabel.getHeight() + 4);
    		}
    	}
    	
	    GUI.restoreClip(g);
    	
    	// Example with 4 sub-buttons: the full length is 4×44 + 10 + 30 = 216. Unfolding from 30
    	// steps 50, 70 … 230, which is clamped to 216. Folding stops at 30 or less and sets the
    	// length to 0, which hides the strip.
    	labelLength += labelFx * LABEL_LENGTH_DELTA;
    	if(labelFx > 0 && labelLength >= getLabelMaxLength()){
    		labelLength = getLabelMaxLength();
    		labelFx = 0;
    	}
    	if(labelFx < 0 && labelLength <= ButtonGroup.LABEL_LENGTH_MIN){
    		labelLength = 0;
    		labelFx = 0;
    	}
    }
    
    private int getLabelMaxLength(){
    	// With no sub-buttons, the full length is only the 30-pixel minimum.
    	return buttons == null ? LABEL_LENGTH_MIN : buttons.length * 44 + BUTTON_PADDING + LABEL_LENGTH_MIN;
    }
    
    private static final byte BUTTON_MARGIN = 5;
    private static final byte BUTTON_PADDING = 10;
    private static final byte BUTTON_ICON_HEIGHT = 39;
    private static final byte LABEL_LENGTH_MIN = 30;
    private static final byte LABEL_LENGTH_DELTA = 20;

	public void setIconIndex(int iconIndex) {
		this.iconIndex = iconIndex;
	}

	public void setKeyCode(int keyCode) {
		this.keyCode = keyCode;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setPosition(int x, int y){
		setX(x);
		setY(y);
	}
	
	public boolean isSubActive() {
		return subActive;
	}

	/**
	 * Opening restarts the strip at 30. Closing only reverses the direction, so the strip shrinks
	 * from whatever length it has.
	 */
	public void setSubActive(boolean subActive) {
		this.subActive = subActive;
        if (isSubActive())
        {
            labelFx = 1;
            labelLength = LABEL_LENGTH_MIN;
        }
        else
            labelFx = -1;
	}

	public void setButtons(int[] buttons) {
		this.buttons = buttons;
	}

	public int[] getButtons() {
		return buttons;
	}

}
