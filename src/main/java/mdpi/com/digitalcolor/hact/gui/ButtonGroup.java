/*
 * Draws a round menu button at (x, y) with a strip of sub-buttons that slides out upward from it,
 * and registers touch areas for both. setSubActive starts the strip opening or closing; each paint
 * then moves labelLength, the strip's current height, by 20 pixels until it reaches its full
 * height or drops to 45 or below and vanishes. Touch areas use keyCode for the main button and
 * 0xff00 plus position for sub-buttons, and all are registered only while Info.isShown() is false.
 */
package mdpi.com.digitalcolor.hact.gui;

import mdpi.com.digitalcolor.functions.Functions;
import mdpi.com.digitalcolor.hact.util.Tools;
import mdpi.com.digitalcolor.pub.GCanvas;
import mdpi.com.digitalcolor.pub.Graphics;
import mdpi.com.digitalcolor.pub.Image;
import mdpi.com.digitalcolor.pub.Info;

public class ButtonGroup {
	private static final byte LABEL_LENGTH_DELTA = 20;
	/**
	 * Height the strip starts from when opening, the point at which a closing strip disappears,
	 * and the part of the strip not given to sub-buttons.
	 */
	private static final byte LABEL_LENGTH_MIN = 45;
	private static final byte BUTTON_PADDING = 10;
	private static final byte BUTTON_MARGIN = 5;

	
	
	private int x, y;
	
	private int[] buttons;
	
	private int iconIndex;
	
	/**
	 * 自定义的按键编码
	 */
	private int keyCode;
	
	
	private int labelFx;
	private int labelLength;
	
	private boolean subActive;
	
	private int count;
	
	
	public void paint(Graphics g) {
		drawLabel(g);
		
		Image img = Tools.getImage(56, 3);
		g.drawImage(img, x, y, 3);
		
		
		img = Tools.getImage(57, 0 + iconIndex);
		g.drawImage(img, x, y, 3);
		
		if(!Info.isShown()) {
			int steeping = 5;
			// The touch box reaches 5 pixels beyond the icon on each side (shifted by 5, enlarged
			// by 10).
			GCanvas.AddBtnAndRemoveOld(keyCode, x - (img.getWidth() >> 1) - steeping, y - (img.getHeight() >> 1) - steeping, img.getWidth() + BUTTON_PADDING, img.getHeight() + BUTTON_PADDING);
		}
	}
	
	/**
	 * Does nothing while the strip is closed (labelLength 0).
	 */
	private void drawLabel(Graphics g) {
		if(labelLength <= 0)
			return;
		
		int trans = 100;
		Image img = Tools.getImage(57, 15, -1, trans);
		int width = img.getWidth();
		int height = img.getHeight();
		
		int yy = y - labelLength;
		
		// Once the strip is at least one cap image tall, the cap is drawn in two mirrored halves
		// and the rest filled with body tiles; e.g. labelLength 130 and height 40 give
		// ceil(130/40) - 1 = 3 tiles, clipped to the 90 pixels below the cap.
		if(labelLength >= height) {
			Functions.drawImage(img, x, yy, 24, 0);
			Functions.drawImage(img, x, yy, 20, 2);
			
			img = Tools.getImage(57, 14, -1, trans);

			GUI.backupClip(g);
			g.clipRect(x - width, yy + height, width << 1, labelLength - height);
			
			for(int i = 0, max = (labelLength/height) + ((labelLength % height) > 0 ? 1 : 0) - 1; i < max; i ++) {
				g.drawImage(img, x, yy + (i + 1) * height, 24);
				g.drawImage(img, x, yy + (i + 1) * height, 20);
			}
			GUI.restoreClip(g);
		} else {
			GUI.backupClip(g);
			g.clipRect(x - width, yy, width << 1, labelLength);
			
			Functions.drawImage(img, x, yy, 24, 0);
			Functions.drawImage(img, x, yy, 20, 2);
			
			GUI.restoreClip(g);
		}
		
		GUI.backupClip(g);
		
		// Sub-buttons are clipped to the strip minus 45 pixels, so they appear gradually as it
		// grows.
		g.clipRect(x - width, yy, width << 1, labelLength - LABEL_LENGTH_MIN);

		yy += BUTTON_PADDING;

		for(int i = 0; i < buttons.length; i ++) {
			if(buttons[i] == 8) {
				img = Tools.getImage(57, buttons[i]-1 + 4);
				
				int lightY = yy + LABEL_LENGTH_MIN - 12;
				
				// The glow's alpha cycles every 8 paints through 30, 30, 60, 60, 90, 90, 60, 60 as
				// count runs 0 to 7.
				img = Tools.getImage(57, 13, -1, (count/2)%2 > 0 ? 60 : ((count/2)+1) * 30);
				
				Functions.drawImage(img, x, lightY, 40, 0);
				Functions.drawImage(img, x, lightY, 36, 2);
				Functions.drawImage(img, x, lightY, 24, 1);
				Functions.drawImage(img, x, lightY, 20, 3);

				count ++;
				count %= 8;
			}
			img = Tools.getImage(57, buttons[i]-1 + 4);
			g.drawImage(img, x, yy, 17);
			
			if(!Info.isShown()) {
				// Registering only when fully open keeps sub-buttons untappable while they are
				// still sliding.
				if(isSubActive() && labelFx == 0 && labelLength == getLabelMaxLength()) {
					int pdg = 2;
					GCanvas.AddBtnAndRemoveOld(i + 0xff00, x - (img.getWidth() >> 1) - pdg, yy - pdg, img.getWidth() + (pdg << 1), img.getHeight() + (pdg << 1));
				}
			}
			yy += img.getHeight() + BUTTON_MARGIN;
		}
		
		GUI.restoreClip(g);
		
		// Example opening with a full height of 160: 45, 65, ... 145, then 165 clamps to 160 and
		// stops; closing from 160 steps down until at or below 45, then drops to 0.
		labelLength += labelFx * LABEL_LENGTH_DELTA;
		
		if(labelFx > 0 && labelLength >= getLabelMaxLength()) {
			labelLength = getLabelMaxLength();
			labelFx = 0;
		}
		if(labelFx < 0 && labelLength <= LABEL_LENGTH_MIN) {
			labelLength = 0;
			labelFx = 0;
		}
	}
	
	/**
	 * 55 plus each sub-button's image height and 5-pixel margin, e.g. three 30-pixel buttons give
	 * 55 + 105 = 160; 45 when there are no buttons.
	 */
	private int getLabelMaxLength() {
		int ret = 0;
		if(buttons == null)
			ret = LABEL_LENGTH_MIN;
		else {
			ret = LABEL_LENGTH_MIN + 10;
			for(int i = 0; i < buttons.length; i ++) {
				ret += Tools.getImage(57, buttons[i]-1 + 4).getHeight() + BUTTON_MARGIN;
			}
		}
		return ret;
	}
	
	/**
	 * Setters & Getters
	 */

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

	public void setPosition(int x, int y) {
		setX(x);
		setY(y);
	}
	public boolean isSubActive() {
		return subActive;
	}

	/**
	 * Opening restarts from 45 even if the strip was closing; closing keeps the current length and
	 * shrinks from there.
	 */
	public void setSubActive(boolean subActive) {
		this.subActive = subActive;
		if(isSubActive()) {
			labelFx = 1;
			labelLength = LABEL_LENGTH_MIN;
		} else {
			labelFx = -1;
		}
	}

	public void setButtons(int[] buttons) {
		this.buttons = buttons;
	}

	public int[] getButtons() {
		return buttons;
	}
	
	
	
	
}
