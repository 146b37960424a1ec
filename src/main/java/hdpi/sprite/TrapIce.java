/*
 * Ice trap placed at y 480 and a random x; its hit rectangle exists only during animation frames 1
 * to 20, and frame 21 moves it to a new random x.
 */
package hdpi.sprite;

import hdpi.com.digitalcolor.pub.GCanvas;

public class TrapIce implements TrapExtend {
	private static final byte TOTAL = 10;

	private Trap trap;

	public TrapIce(Trap trap) {
		this.trap = trap;
		init();
	}

	@Override
	public void paint(int offsetX, int offsetY) {
		int rf = 0;
		if (trap.getAction() != null) {
			trap.getAction().paint(trap.getX() - offsetX, trap.getY() - offsetY, rf, -1, 100);
		}
	}

	@Override
	public void update() {
		// 冰雪碰撞区域
		if (trap.getAction().getIndex() > 0 && trap.getAction().getIndex() < 21) {
			// The rectangle is 22 wide and rises 195 from the trap's base point; setting zero size
			// outside these frames makes isArcRectCollision report no hit.
			trap.setCollisionW(22);
			trap.setCollisionH(195);
			trap.setCollisionX(trap.getX());
			trap.setCollisionY(trap.getY() - trap.getCollisionH());
		} else {
			trap.setCollisionW(0);
			trap.setCollisionH(0);
		}

		// next
		if (trap.getAction().getIndex() == 21) {
			next();
		}
	}

	private void init() {
		trap.setY(480);
		next();
	}

	private void next() {
		int w = 63;
		// Column 3 with offset 10 gives 3 × 63 + 10 + 110 = 309.
		trap.setX(GCanvas.NextInt(9999) % TOTAL * w + GCanvas.NextInt(5039) % w + 110);// 110~739
	}

}
