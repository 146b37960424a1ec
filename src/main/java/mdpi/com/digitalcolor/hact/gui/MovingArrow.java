/*
 * Draws a pair of arrows that bob outward and back on either side of a centre point and registers
 * a touch box for each visible arrow. Each draw moves moveValue by step and reverses direction
 * once it passes offset or reaches 0, without clamping.
 */
package mdpi.com.digitalcolor.hact.gui;

import mdpi.com.digitalcolor.functions.Functions;
import mdpi.com.digitalcolor.hact.util.Tools;
import mdpi.com.digitalcolor.pub.GCanvas;
import mdpi.com.digitalcolor.pub.Graphics;
import mdpi.com.digitalcolor.pub.Image;
import mdpi.com.digitalcolor.pub.Info;

public class MovingArrow {
	private int offset = 0, step = 0, fx = 0;
	
	public static final int ArrowFx_UpDown = 0;
	public static final int ArrowFx_LeftRight = 1;

	
	private int moveFx = 1, moveValue = 0;
	/**
	 * Whether the left (upv) and right (downv) arrows are drawn and touchable.
	 */
	private boolean upv = true, downv = true;
	
	/**
	 * 设置两边箭头的偏移量，即箭头在绘制中心处两边的放置距离
	 * @param d
	 */
	public void setOffset(int d) {
		offset = d;
	}
	
	/**
	 * 设置箭头往复移动的步长
	 * @param v
	 */
	public void setStep(int v) {
		step = v;
	}
	
	public void setFx(int fx) {
		this.fx = fx;
	}
	
	public void setVisible(boolean up, boolean down) {
		upv = up;
		downv = down;
	}
	
	/**
	 * 在屏幕上绘制箭头
	 * @param g
	 * @param x 绘制中心点坐标
	 * @param y 绘制中线坐标
	 * @param distance 距离中心点的固定距离
	 */
	public void draw(Graphics g, int x, int y, int distance) {
		Image img = Tools.getImage(56, 0);
		if(upv) {
			Functions.drawImage(img, 
					x - distance - moveValue,
					y, 
					10, 
					0);

			if(!Info.isShown()) {
				int width = 100;
				int height = 50;
				// fx 0 gives codes 52 and 58, any other value 54 and 56; each box is 100 wide and
				// extends 50 above and below the image.
				GCanvas.AddBtnAndRemoveOld(fx == 0 ? 52 : 54, 
						x - distance + 20 - width, 
						y-(img.getHeight()>>1) - height, 
						width, 
						img.getHeight()+(height << 1));
			}
		}
		if(downv) {
			Functions.drawImage(img, 
					x + distance + moveValue,
					y, 
					6, 
					2);
			

			if(!Info.isShown()) {
				int width = 100;
				int height = 50;
				GCanvas.AddBtnAndRemoveOld(fx == 0 ? 58 : 56, x + distance - 20
						, y - (img.getHeight() >> 1) - height, width, img.getHeight() + (height << 1));
			}
		}

		
		// Example with offset 10 and step 4: 4, 8, 12 reverses, then 8, 4, 0 reverses again, so
		// the value can exceed offset by up to one step.
		moveValue += moveFx * step;
		
		if(moveValue > offset) {
			moveFx = -moveFx;
		}
		if(moveValue <= 0) {
			moveFx = -moveFx;
		}
	}
}
