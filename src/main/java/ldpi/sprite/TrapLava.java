/*
 * Lava trap that starts at (160, 250). It fills a red band from its screen y down to screen row
 * 240 and draws its action on top.
 */
package ldpi.sprite;

import ldpi.com.digitalcolor.pub.GCanvas;

public class TrapLava implements TrapExtend {

	public final static byte DELTA_HEIGHT = 20;

	private Trap trap;

	public TrapLava(Trap trap) {
		this.trap = trap;
		trap.setPosition(160, 250);
	}

	public void paint(int x, int y) {
		if ((trap.getY() - y) < 240) {
			GCanvas.g.setColor(0xe10c08);
			// The band height is the gap to row 240; for example, trap y 200 with camera y 0 gives
			// a band 40 high.
			GCanvas.g.fillRect(0, trap.getY() - y, 320, Math.abs((240 - (trap.getY() - y))));
		}

		if (trap.getAction() != null) {
			trap.getAction().paint(trap.getX() - x, trap.getY() - y, 0, -1, 100);
		}
	}

	public void update() {
		// Keeps y at 160 or more, so the lava top never goes above row 160.
		trap.setY(Math.max(160, trap.getY()));
	}
}
