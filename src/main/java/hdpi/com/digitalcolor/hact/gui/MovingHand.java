/*
 * Draws a hand image that slides diagonally up-left and back on each draw call.
 */
package hdpi.com.digitalcolor.hact.gui;

import hdpi.com.digitalcolor.functions.Functions;
import hdpi.com.digitalcolor.hact.util.Tools;
import hdpi.com.digitalcolor.pub.Graphics;
import hdpi.com.digitalcolor.pub.Image;

public class MovingHand {
	private int offset, step, moveFx, moveValue;
	
	public MovingHand() {
		moveFx = 1;
		moveValue = 0;
	}
	
	public void draw(Graphics g, int x, int y) {
		Image image = Tools.getImage(54, 6);
		Functions.drawImage(image, x - moveValue, y - moveValue, 20, 0);
		moveValue += moveFx * step;
		// This mover clamps moveValue to the range 0 to offset: offset 10 and step 4 give 4, 8,
		// 10, 6, 2, 0.
		if (moveValue >= offset) {
			moveValue = offset;
			moveFx = -moveFx;
		}
		if (moveValue <= 0) {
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
