/*
 * Sonar trap at (427, 330) that moves left 20 per update and wraps to 874 once x drops below -20;
 * for example, x goes -10, then -30, then 874.
 */
package hdpi.sprite;

public class TrapSonar implements TrapExtend {

	private static final short HEIGHT = 330;
	public static final byte SPEED = 20;
		
	private Trap trap;
	
	public TrapSonar(Trap trap) {
		this.trap = trap;
		trap.setPosition(427, HEIGHT);
	}
	
	@Override
	public void paint(int offsetX, int offsetY) {
		int rf = 0;
		if (trap.getAction() != null) {
			trap.getAction().paint(trap.getX() - offsetX,
					trap.getY() - offsetY, rf, -1, 100);
		}
	}

	@Override
	public void update() {
		if (trap.getX() < -20) {
			trap.setX(874);
		} else {
			trap.setX(trap.getX() - 20);
		}
	}
	
}
