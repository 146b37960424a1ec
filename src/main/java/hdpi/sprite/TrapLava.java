/*
 * Lava trap at (427, 480). Its update keeps y at 360 or more, and its paint fills red from its
 * screen y across 854 pixels before drawing the animation.
 */
package hdpi.sprite;

import hdpi.com.digitalcolor.pub.GCanvas;

public class TrapLava implements TrapExtend {
	
	private Trap trap;
	
	public TrapLava(Trap trap) {
		this.trap = trap;
		trap.setPosition(427, 480);
	}
	
	@Override
	public void paint(int offsetX, int offsetY) {
		int rf = 0;
	
		// 补白 熔浆
		GCanvas.g.setColor(0xE10C08);
		GCanvas.g.fillRect(0, trap.getY() - offsetY, 854, Math
				.abs(480 - (trap.getY() - offsetY)));
		
		if (trap.getAction() != null) {
			trap.getAction().paint(trap.getX() - offsetX,
					trap.getY() - offsetY, rf, -1, 100);
		}
		
	}

	@Override
	public void update() {
		trap.setY(Math.max(360, trap.getY()));
	}
	
}
