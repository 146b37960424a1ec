/*
 * Ice trap that sits on row 240 at a random column. Its rectangular hit area is live only while
 * the action's frame index is from 1 to 20. At frame 21 the trap jumps to a new random column.
 */
package ldpi.sprite;

import ldpi.com.digitalcolor.pub.GCanvas;

public class TrapIce implements TrapExtend {

	private static final byte TOTAL = 10;

	private Trap trap;

	public TrapIce(Trap trap) {
		this.trap = trap;
		init();
	}

	public void paint(int x, int y) {
		if (trap.getAction() != null) {
			trap.getAction().paint(trap.getX() - x, trap.getY() - y, 0, -1, 100);
		}
	}

	public void update() {
		if (trap.getAction().getIndex() > 0 && trap.getAction().getIndex() < 21) {
			trap.setCollisionW(22);
			trap.setCollisionH(195);
			trap.setCollisionX(trap.getX());
			// The rectangle extends upward from the trap's y, so its top is y minus 195.
			trap.setCollisionY(trap.getY() - trap.getCollisionH());
		}
		else {
			// A zero width and height make Sprite.isArcRectCollision report no hit, which switches
			// the trap off between bursts.
			trap.setCollisionW(0);
			trap.setCollisionH(0);
		}
		if (trap.getAction().getIndex() == 21) {
			next();
		}
	}

	private void init() {
		trap.setY(240);
		next();
	}

	private void next() {
		int w = 31;
		// One of TOTAL (10) columns, each 31 wide, plus an offset within the column and 2. For
		// example, column 3 with offset 5 gives 3*31+5+2 = 100.
		trap.setX((GCanvas.NextInt(9999)) % TOTAL * w + (GCanvas.NextInt(2479) % w) + 2);
	}
}
