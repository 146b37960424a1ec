/*
 * Replacement drawing for GUI group pictures. Bin 199 is swapped for picture 1 of bin 56, and
 * picture 0 of bin 73 blinks in time with the main-menu action. Every picture is loaded with
 * loadRawTemp at its palette and alpha, then drawn through Functions.drawGroupRotate.
 */
package hdpi.st.additional.impl;

import hdpi.com.digitalcolor.bin.Bin;
import hdpi.com.digitalcolor.functions.Functions;
import hdpi.com.digitalcolor.group.simple.ReplaceElement;
import hdpi.com.digitalcolor.hact.gui.GUI;
import hdpi.com.digitalcolor.hact.util.BinPicMapping;

public class MainMenuOption implements ReplaceElement {
	private GUI gui;
	/**
	 * Blink phase, cycling 0..7.
	 */
	private int count;
	private int actionIndex;
	private int actionCount;

	public MainMenuOption(GUI gui) {
		this.gui = gui;
		count = 0;
		actionIndex = -1;
		actionCount = -1;
	}

	@Override
	public void draw(int binIndex, int picIndex, int xi, int yi, int X, int Y,
			int W, int H, int old_rf, int new_rf, int pltIndex, int alpha) {
		Bin bin;
		if (binIndex == 199) {
			binIndex = 56;
			picIndex = 1;
			bin = BinPicMapping.getBinPicByID(binIndex);
			bin.loadRawTemp(picIndex, (byte) pltIndex, alpha);
			Functions
					.drawGroupRotate(bin, picIndex, xi, yi, X, Y, W, H,
							old_rf, new_rf);
		} else {
			if (binIndex == 73) {
				if (picIndex == 0) {
					// count advances only when the action's index or count differs from the last
					// seen values, so it steps once per new action frame, not once per draw.
					if (actionIndex != gui.getMainMenuAction().getIndex()
							|| actionCount != gui.getMainMenuAction().getCount()) {
						actionIndex = gui.getMainMenuAction().getIndex();
						actionCount = gui.getMainMenuAction().getCount();

						count++;
						count %= 8;
					}

					// As count runs 0..7, alpha goes 25, 25, 50, 50, 75, 75, 50, 50.
					if ((count / 2) % 2 > 0) {
						alpha = 50;
					} else {
						alpha = ((count / 2) + 1) * 25;
					}
				}
			}
			bin = BinPicMapping.getBinPicByID(binIndex);
			bin.loadRawTemp(picIndex, (byte) pltIndex, alpha);
			Functions
					.drawGroupRotate(bin, picIndex, xi, yi, X, Y, W, H,
							old_rf, new_rf);
		}
		
		
	}

	@Override
	public void dispose() {

	}

}
