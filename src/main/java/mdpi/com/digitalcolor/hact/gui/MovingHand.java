/*
 * Draws a hand image that slides diagonally up-left and back by moveValue, bouncing between 0 and
 * offset.
 */
package mdpi.com.digitalcolor.hact.gui;

import mdpi.com.digitalcolor.functions.Functions;
import mdpi.com.digitalcolor.hact.util.Tools;
import mdpi.com.digitalcolor.pub.Graphics;
import mdpi.com.digitalcolor.pub.Image;

public class MovingHand {
	private int offset, step;
	private int moveFx = 1, moveValue;
	
	public void draw(Graphics g, int x, int y) {
		Image img = Tools.getImage(54, 6);
		Functions.drawImage(img, x - moveValue, y - moveValue, 20, 0);
		
		moveValue += moveFx * step;
		
		// Both ends are clamped, e.g. offset 10 and step 4 give 4, 8, 10, 6, 2, 0, 4.
		if(moveValue >= offset) {
			moveValue = offset;
			moveFx = -moveFx;
		}
		if(moveValue <= 0) {
			moveValue = 0;
			moveFx = -moveFx;
		}
	}

	/**
	 * 设置往复移动的最大偏移量
	 * @param offset
	 */
	public void setOffset(int offset) {
		this.offset = offset;
	}

	/**
	 * 设置步长
	 * @param step
	 */
	public void setStep(int step) {
		this.step = step;
	}
}
