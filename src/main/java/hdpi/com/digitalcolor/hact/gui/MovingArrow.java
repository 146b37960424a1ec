/*
 * Draws a pair of opposite arrows, one at distance on each side of x, that swing outward and back
 * by moveValue on each draw call. upv shows the left arrow and downv the right one. While no Info
 * box is shown, each arrow gets a 100-pixel-wide touch box that sends 52 and 58 in up-down mode,
 * or 54 and 56 in left-right mode.
 */
package hdpi.com.digitalcolor.hact.gui;

import hdpi.com.digitalcolor.functions.Functions;
import hdpi.com.digitalcolor.hact.util.Tools;
import hdpi.com.digitalcolor.pub.GCanvas;
import hdpi.com.digitalcolor.pub.Graphics;
import hdpi.com.digitalcolor.pub.Image;
import hdpi.com.digitalcolor.pub.Info;

public class MovingArrow {
	public final static int ArrowFx_UpDown = 0;
	public final static int ArrowFx_LeftRight = 1;
	private int offset, step, fx;
	private int moveFx, moveValue;
	private boolean upv, downv;

	public MovingArrow() {
		offset = 0;
		step = 0;
		fx = 0;
		moveFx = 1;
		moveValue = 0;
		upv = true;
		downv = true;
	}

	public void setOffset(int d) {
		this.offset = d;
		return;
	}

	public void setStep(int v) {
		this.step = v;
		return;
	}

	public void setFx(int fx) {
		this.fx = fx;
		return;
	}

	public void setVisible(boolean up, boolean down) {
		this.upv = up;
		this.downv = down;
		return;
	}

	public void draw(Graphics g, int x, int y, int distance) {
		Image image = Tools.getImage(56, 0);
		if (upv) {
			Functions.drawImage(image, x - distance - moveValue, y, 10, 0);
			if (!Info.isShown()) {
				int arroww = 100, delta = 50;
				GCanvas.AddBtnAndRemoveOld((fx == ArrowFx_UpDown ? 52 : 54),
						x - distance + 20 - arroww, y - (image.getHeight() >> 1) - delta,
						arroww, image.getHeight() + (delta << 1));
			}
		}
		if (downv) {
			Functions.drawImage(image, x + distance + moveValue, y, 6, 2);
			if (!Info.isShown()) {
				int arroww = 100, delta = 50;
				GCanvas.AddBtnAndRemoveOld((fx == ArrowFx_UpDown ? 58 : 56),
						x + distance - 20, y - (image.getHeight() >> 1) - delta,
						arroww, image.getHeight() + (delta << 1));
			}
		}
		// moveValue can pass offset by up to step - 1 before it turns: offset 10 and step 4 give
		// 4, 8, 12, 8, 4, 0, 4.
		moveValue += moveFx * step;
		if (moveValue > offset) moveFx = -moveFx;
		if (moveValue <= 0) moveFx = -moveFx;
		return;
	}
}
