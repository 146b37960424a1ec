/*
 * Lays out three button groups near the corners of a 480 by 320 area and turns their touch codes
 * into menu results. keyEventOccurred returns a sub-button's value when a sub-button of the open
 * group is tapped, 7 for the QUIT group, 5 for the QQ group, and -1 otherwise; after a button tap
 * it also clears GameMain.px and py to -1.
 */
package mdpi.com.digitalcolor.hact.gui;

import mdpi.com.digitalcolor.pub.GCanvas;
import mdpi.com.digitalcolor.pub.Graphics;
import mdpi.st.GameMain;

public class MainMenuButton {
	public static final byte GROUP_QQ = 0;
	public static final byte GROUP_QUIT = 1;
	public static final byte GROUP_SETTING = 2;

	
	private static final byte OFFSET = 45;
	private ButtonGroup[] button;
	
	public void init() {
		
		button = new ButtonGroup[3];
		for(int i = 0; i < button.length; i ++) {
			button[i] = new ButtonGroup();
			button[i].setIconIndex(i);
			// Main button touch codes are 0xFFF0 plus the group index, matched in
			// keyEventOccurred.
			button[i].setKeyCode(0xFFF0 + i);
		}
		
		button[GROUP_QQ].setPosition(480 - OFFSET, 320 - OFFSET);
		button[GROUP_QUIT].setPosition(480 - OFFSET, OFFSET);
		button[GROUP_SETTING].setPosition(OFFSET, 320 - OFFSET);
		
		button[GROUP_QQ].setButtons(new int[] {5});
		// Only SETTING's strip can open, since keyEventOccurred never activates QQ or QUIT.
		button[GROUP_SETTING].setButtons(new int[] {2, 4, 3});
	}
	
	
	public void paint(Graphics g) {
		if(button == null)
			return;
		
		for(int i = 0; i < button.length; i ++) {
			if(button[i] != null) {
				button[i].paint(g);
			}
		}
	}
	public void dispose() {
	}
	
	public int keyEventOccurred(int keyCode) {
		switch(keyCode) {
		case 0xFF00:
		case 0xFF01:
		case 0xFF02:
		case 0xFF03:
			GameMain.px = -1;
			GameMain.py = -1;
			
			for(int i = 0; i < button.length; i ++) {
				if(button[i] != null && button[i].isSubActive()) {
					// Sub-button codes are 0xFF00 plus position, so 0xFF01 with SETTING open
					// returns 4.
					return button[i].getButtons()[keyCode - 0xFF00];
				}
			}
			break;

		case 0xFFF0:
		case 0xFFF1:
		case 0xFFF2:

			GameMain.px = -1;
			GameMain.py = -1;
			int index = keyCode - 0xFFF0;
			for(int i = 0; i < button.length; i ++) {
				if(button[i] != null) {
					if(i == index) {
						// Tapping SETTING toggles its strip, and any tap on a main button closes
						// other open strips; QUIT is skipped in both branches.
						if(i == GROUP_QUIT || i == GROUP_QQ)
							continue;
						button[i].setSubActive(!button[i].isSubActive());
					} else {
						if(i == GROUP_QUIT)
							continue;
						if(button[i].isSubActive())
							button[i].setSubActive(false);
					}
				}
			}
			
			if(index == GROUP_QUIT)
				return 7;
			if(index == GROUP_QQ)
				return 5;
			break;
		// When the stored pointer lies inside the 480 by 320 area, every open strip is closed and
		// the pointer cleared.
		case 268435455:
			if(GCanvas.pointIn(GameMain.px, GameMain.py, 0, 0, 480, 320)) {
				for(int i = 0; i < button.length; i ++) {
					if(button[i] != null) {
						if(button[i].isSubActive()) {
							button[i].setSubActive(false);
						}
					}
				}
				GameMain.px = -1;
				GameMain.py = -1;
			}
			break;
		}
		return -1;
	}
}
