/*
 * Draws a sign with a text image on it that slides sideways and back, with dir choosing which side
 * it is placed on. Movement bounces like MovingArrow's, reversing past offset or at 0 without
 * clamping.
 */
package mdpi.com.digitalcolor.hact.gui;

import mdpi.com.digitalcolor.functions.Functions;
import mdpi.com.digitalcolor.hact.util.Tools;
import mdpi.com.digitalcolor.pub.Graphics;
import mdpi.com.digitalcolor.pub.Image;

public class MovingSign {
	public static final int SIGN_LEFT = 0;
	public static final int SIGN_RIGHT = 1;
	
	public static final int TEXT_HOOK = 0;
	public static final int TEXT_DIAMOND = 1;
	public static final int TEXT_GIFT = 2;
	public static final int TEXT_BONUS = 3;

	
	private int offset;
	private int step;
	private int moveFx = 1;
	private int moveValue;
	
	private int dir;
	private int text;

	
	public void draw(Graphics g, int x, int y) {
		// GIFT and BONUS use sign image 15, HOOK and DIAMOND image 14; the text image is 10 plus
		// text.
		int signIndex = text == TEXT_GIFT || text == TEXT_BONUS ? 1 : 0;
		signIndex += 14;
		Image img = Tools.getImage(69, signIndex);
		int width = img.getWidth();
		
		// A dir other than LEFT or RIGHT draws nothing but still advances the motion.
		switch (dir) {
		case SIGN_LEFT:
			Functions.drawImage(img, x - moveValue, y, 20, 2);
			
			img = Tools.getImage(69, text + 10);
			
			// Text sits 3 pixels inside the sign's far edge and 7 down; BONUS moves 11 pixels
			// further left.
			Functions.drawImage(img, x - moveValue + width - 3 + (text == TEXT_BONUS ? -11 : 0), y+7, 24, 0);
			
			break;
		case SIGN_RIGHT:

			Functions.drawImage(img, x + moveValue, y, 24, 0);
			
			img = Tools.getImage(69, text + 10);
			
			Functions.drawImage(img, x + moveValue - width + 3, y + 7, 20, 0);
			
			break;
		}
		
		moveValue += moveFx * step;
		
		if(moveValue > offset) {
			moveFx = -moveFx;
		}
		if(moveValue <= 0) {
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
