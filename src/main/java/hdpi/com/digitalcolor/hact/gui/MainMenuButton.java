/*
 * Builds the three corner menu buttons of an 854 by 480 screen and turns their touch codes into
 * menu results. init must run before keyEventOccurred. keyEventOccurred returns 5 for the GROUP_QQ
 * icon, 7 for quit, a sub-button ID for a sub-button tap, and -1 otherwise.
 */
package hdpi.com.digitalcolor.hact.gui;

import hdpi.com.digitalcolor.pub.GCanvas;
import hdpi.com.digitalcolor.pub.Graphics;
import hdpi.st.GameMain;

public class MainMenuButton {
	public static final byte GROUP_QQ = 0;
	public static final byte GROUP_QUIT = 1;
	public static final byte GROUP_SETTING = 2;
	private static final byte OFFSET = 45;
	private ButtonGroup[] button;
	
	public void init() {
		button = new ButtonGroup[3];
		for (int i = 0; i < button.length; i++) {
			button[i] = new ButtonGroup();
			button[i].setIconIndex(i);
			button[i].setKeyCode(65520 + i);
		}
		
		button[GROUP_QQ].setPosition(809, 435);
		button[GROUP_QUIT].setPosition(809, OFFSET);
		button[GROUP_SETTING].setPosition(OFFSET, 435);
		button[GROUP_QQ].setButtons(new int[]{5});
		// GROUP_QUIT gets no sub-buttons.
		button[GROUP_SETTING].setButtons(new int[]{2, 4, 3});
	}

	public void paint(Graphics g) {
		if (button == null) {
			return;
		}
		for (int i = 0; i < button.length; i++) {
			if (button[i] != null) {
				button[i].paint(g);
			}
		}
	}
	
	public int keyEventOccurred(int keyCode) {
		switch (keyCode) {
		case 65280:
		case 65281:
		case 65282:
		case 65283:
			GameMain.px = GameMain.py = -1;
			for (int i = 0; i < button.length; i++) {
				if (button[i] != null && button[i].isSubActive()) {
					// Only the setting group can be open, because the toggle below skips GROUP_QQ
					// and GROUP_QUIT, so this reads its IDs 2, 4 or 3.
					return button[i].getButtons()[keyCode - 65280];
				}
			}
			break;
		case 65520:
		case 65521:
		case 65522:
			GameMain.px = GameMain.py = -1;
			int index = keyCode - 65520;
			for (int i = 0; i < button.length; i++) {
				if (button[i] != null) {
					if (i == index) {
						if (i != GROUP_QUIT && i!= GROUP_QQ) {
							button[i].setSubActive(!button[i].isSubActive());
						}
					}else {
						// Opening one group closes any other open group.
						if (i != GROUP_QUIT) {
							if (button[i].isSubActive()) {
								button[i].setSubActive(false);
							}
						}
					}
				}
			}
			if (index == GROUP_QQ) {
				return 5;
			}
			if (index == GROUP_QUIT) {
				return 7;
			}
			break;
		case 268435455:
			// A pointer position inside the 854 by 480 screen closes every open panel, and the
			// position is then cleared to -1.
			if (GCanvas.pointIn(GameMain.px, GameMain.py, 0, 0, 854, 480)) {
				for (int i = 0; i < button.length; i++) {
					if (button[i] != null && button[i].isSubActive()) {
						button[i].setSubActive(false);
					}
				}
				GameMain.px = GameMain.py = -1;
			}
			break;
		default:
			break;
		}
		return -1;
	}	

	public void dispose() {
	}
}
