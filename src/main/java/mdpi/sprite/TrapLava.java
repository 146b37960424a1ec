/*
 * A lava trap: a red fill from its screen y down to 320, with its animation drawn on top.
 */
package mdpi.sprite;

import mdpi.com.digitalcolor.pub.GCanvas;

/**
 * 岩浆
 */
public class TrapLava implements TrapExtend {
	private Trap trap;

	public TrapLava(Trap trap) {
		this.trap = trap;
		trap.setPosition(240, 320);
	}

	public void paint(int offsetX,int offsetY) {
		GCanvas.g.setColor(0xe10c08);
		// The fill height is the distance between the surface on screen and 320.
		GCanvas.g.fillRect(0, trap.getY()-offsetY, 480, Math.abs(320-(trap.getY()-offsetY)));
		if(trap.getAction() != null)
			trap.getAction().paint(trap.getX()-offsetX, trap.getY()-offsetY, 0, -1, 100);
	}

	public void update() {
		// Clamps y so the lava surface never goes above 200.
		trap.setY(Math.max(200, trap.getY()));
	}
}
