/*
 * Sonar trap placed at (160, 150) that slides left by SPEED on each update and wraps back to the
 * right side.
 */
package ldpi.sprite;

public class TrapSonar implements TrapExtend {

	public static final byte SPEED = 10;

	private static final short HEIGHT = 150;
	
	private Trap trap;

	public TrapSonar(Trap trap) {
		this.trap = trap;
		trap.setPosition(160, HEIGHT);
	}

	public void paint(int x, int y) {
		if (trap.getAction() != null) {
			trap.getAction().paint(trap.getX() - x, trap.getY() - y, 0, -1, 100);
		}
	}

	public void update() {
		// The wrap replaces the move for that update; for example, x goes from -130 straight to
		// 340.
		if (trap.getX() < -120) {
			trap.setX(340);
		}
		else {
			trap.setX(trap.getX() - SPEED);
		}

	}
}
