/*
 * Draws one corner menu button plus a panel of sub-buttons that grows upward from the button's y
 * and shrinks back. setSubActive starts the motion, and each paint call moves the panel edge 20
 * pixels through drawLabel, then draws the main icon and registers its touch box under keyCode.
 * Sub-button touch boxes, coded 65280 plus their position, are registered only when the panel is
 * fully open and still active, and no Info box is showing.
 */
package hdpi.com.digitalcolor.hact.gui;

import hdpi.com.digitalcolor.functions.Functions;
import hdpi.com.digitalcolor.hact.util.Tools;
import hdpi.com.digitalcolor.pub.GCanvas;
import hdpi.com.digitalcolor.pub.Graphics;
import hdpi.com.digitalcolor.pub.Image;
import hdpi.com.digitalcolor.pub.Info;

public class ButtonGroup {
	private static final byte LABEL_LENGTH_MIN = 45; //最小长度
	private static final byte LABEL_LENGTH_DELTA = 20; //过渡动画步长
	private static final byte BUTTON_MARGIN = 5;
	private static final byte BUTTON_PADDING = 10;
	private int x, y;
	private int keyCode;
	private int[] buttons;
	private boolean subActive; //是否展开
	private int iconIndex;
	private int count;
	private int labelFx; //1张开，-1收缩
	/**
	 * This is the panel height in pixels; the panel spans from y - labelLength down to y, and 0
	 * hides it.
	 */
	private int labelLength;

	private void drawLabel(Graphics g){
		if (labelLength <= 0) { //不显示
			return;
		}
		
		int alpha = 100;
		
		Image image = Tools.getImage(57, 15, -1, alpha);
		int w = image.getWidth();
		int h = image.getHeight();
		
		int y2 = y - labelLength;
		
		// When the panel is shorter than the top cap, the clip shows only the cap's top
		// labelLength pixels.
		if (labelLength < h) {
			GUI.backupClip(g);
			g.clipRect(x - w, y2, w << 1, labelLength);
			//左
			Functions.drawImage(image, x, y2, 24, 0);
			//右
			Functions.drawImage(image, x, y2, 20, 2);
			GUI.restoreClip(g);
		}else {
			//左
			Functions.drawImage(image, x, y2, 24, 0);
			//右
			Functions.drawImage(image, x, y2, 20, 2);
			
			image = Tools.getImage(57, 14, -1, alpha);
			
			GUI.backupClip(g);
			g.clipRect(x - w, y2 + h, w << 1, labelLength - h);
			// Tiles fill the space below the cap: labelLength 130 with a 40-pixel tile gives 4 - 1
			// = 3 tiles at 40, 80 and 120, clipped to the 90 pixels that are left.
			for (int i = 0; i < labelLength / h + (labelLength % h > 0 ? 1 : 0) - 1; i++) {
				//左
				g.drawImage(image, x, y2 + h * (i + 1), 24);
				//右
				g.drawImage(image, x, y2 + h * (i + 1), 20);
			}
			GUI.restoreClip(g);
		}

		GUI.backupClip(g);
		// The bottom LABEL_LENGTH_MIN pixels, around the main icon, stay free of sub-buttons, so
		// at the starting length of 45 none show.
		g.clipRect(x - w, y2, w << 1, labelLength - LABEL_LENGTH_MIN);

		y2 += BUTTON_PADDING;
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i] == 8) {
				// 闪烁的高亮效果
				Tools.getImage(57, buttons[i] + 4 - 1);
				int y3 = y2 + 33;
				// count steps from 0 to 7, once per paint, giving alpha 30, 30, 60, 60, 90, 90,
				// 60, 60 for the frame drawn in four copies with flags 0 to 3.
				image = Tools.getImage(57, 13, -1, (count / 2) % 2 > 0 ? 60 : (count / 2 + 1) * 30);
				Functions.drawImage(image, x, y3, 40, 0);
				Functions.drawImage(image, x, y3, 36, 2);
				Functions.drawImage(image, x, y3, 24, 1);
				Functions.drawImage(image, x, y3, 20, 3);
				
				count++;
				count %= 8;
			}
			
			image = Tools.getImage(57, buttons[i] + 4 - 1);

			g.drawImage(image, x, y2, 17);
			if (!Info.isShown() && isSubActive() && labelFx == 0 && labelLength == getLabelMaxLength()) {
				
				int delta = 2;
				GCanvas.AddBtnAndRemoveOld(65280 + i,
				x - (image.getWidth() >> 1) - delta, y2 - delta,
				image.getWidth() + (delta << 1), image.getHeight() + (delta << 1));
			}
			
			y2 += image.getHeight() + BUTTON_MARGIN;
		}

		GUI.restoreClip(g);

		// A shrinking panel snaps to 0 once it reaches 45 or less, which hides it. Growing from 45
		// to a 145 maximum takes five paints.
		labelLength += labelFx * LABEL_LENGTH_DELTA;
		if (labelFx > 0 && labelLength >= getLabelMaxLength()) { //展开完成
			labelLength = getLabelMaxLength();
			labelFx = 0;
		}
		
		if (labelFx < 0 && labelLength <= LABEL_LENGTH_MIN) { //收缩完成
			labelLength = 0;
			labelFx = 0;
		}
	}

	private int getLabelMaxLength() {
		if (buttons == null) {
			return LABEL_LENGTH_MIN;
		}
		
		// Maximum height is the padding, plus the reserved 45, plus each button's height and
		// margin: two 50-pixel buttons give 10 + 45 + 55 + 55 = 165, and no buttons give 45.
		int length = BUTTON_PADDING + LABEL_LENGTH_MIN;
		
		for (int i = 0; i < buttons.length; i++) {
			length += Tools.getImage(57, buttons[i] + 4 - 1).getHeight() + BUTTON_MARGIN;
		}
		return length;
	}
	
	public void paint(Graphics g) {
		drawLabel(g); //展开的选项
		
		Image image = Tools.getImage(56, 3);
		g.drawImage(image, x, y, 3);
		
		image = Tools.getImage(57, iconIndex + 0);
		g.drawImage(image, x, y, 3);
		
		if (!Info.isShown()) {
			int delta = 5;
			GCanvas.AddBtnAndRemoveOld(keyCode,
					x - (image.getWidth() >> 1) - delta, y - (image.getHeight() >> 1) - delta,
					image.getWidth() + (delta << 1), image.getHeight() + (delta << 1));
		}
	}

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

	public void setSubActive(boolean subActive) {
		this.subActive = subActive;
		if (isSubActive()) {
			labelFx = 1;
			labelLength = LABEL_LENGTH_MIN;
		}else {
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
