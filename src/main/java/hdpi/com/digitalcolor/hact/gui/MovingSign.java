/*
 * Draws a bouncing sign that slides left or right of x by moveValue, depending on dir. The
 * background is image 14 or 15 of set 69, with 15 used for TEXT_GIFT and TEXT_BONUS, and the text
 * image text + 10 is drawn on top of it.
 */
package hdpi.com.digitalcolor.hact.gui;

import hdpi.com.digitalcolor.functions.Functions;
import hdpi.com.digitalcolor.hact.util.Tools;
import hdpi.com.digitalcolor.pub.Graphics;
import hdpi.com.digitalcolor.pub.Image;

public class MovingSign {
	public final static int TEXT_HOOK = 0; //钩子
	public final static int TEXT_DIAMOND = 1; //钻石
	public final static int TEXT_GIFT = 2; //取
	public final static int TEXT_BONUS = 3; //bonus
	public final static int SIGN_LEFT = 0;
	public final static int SIGN_RIGHT = 1;
	private int offset, step, moveFx, moveValue;
	private int dir; //左: 0  右: 1
	private int text;

	public MovingSign() {
		moveFx = 1;
		moveValue = 0;
	}
	
	public void draw(Graphics g, int x, int y) {
		int index;
		if (text == TEXT_GIFT || text == TEXT_BONUS) {
			index = 1;
		}else {
			index = 0;
		}
		index += 14;
		Image image = Tools.getImage(69, index);
		
		int w = image.getWidth();
		switch (dir) {
		case SIGN_LEFT:
			Functions.drawImage(image, x - moveValue, y, 20, 2);
			image = Tools.getImage(69, text + 10);
			// The text is placed w - 3 pixels right of the sign's moving x, and 11 pixels further
			// left for TEXT_BONUS.
			Functions.drawImage(image, x - moveValue + w - 3 + (text == TEXT_BONUS ? -11 : 0), y + 7, 24, 0);
			break;
		case SIGN_RIGHT:
			Functions.drawImage(image, x + moveValue, y, 24, 0);
			image = Tools.getImage(69, text + 10);
			Functions.drawImage(image, x + moveValue - w + 3, y + 7, 20, 0);
			break;
		}
		// A dir other than SIGN_LEFT or SIGN_RIGHT draws nothing but still moves. As in
		// MovingArrow, moveValue may pass offset by up to step - 1.
		moveValue += moveFx * step;
		if (moveValue > offset) moveFx = -moveFx;
		if (moveValue <= 0) moveFx = -moveFx;
		return;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public void setDir(int dir){
		this.dir = dir;
	}

	public void setText(int text) {
		this.text = text;
	}
}
