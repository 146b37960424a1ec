/*
 * A trap whose behaviour depends on its type: setType stores the type and then creates the
 * matching TrapExtend, and paint and update forward to it. paint draws only while the trap is
 * alive and visible.
 */
package ldpi.sprite;

/**
 * 陷阱
 *
 */
public class Trap extends Effect {

	public static final byte TYPE_岩浆 = 22;

	public static final byte TYPE_黑洞 = 24;

	public static final byte TYPE_声纳 = 21;

	public static final byte TYPE_寒气 = 23;

	private TrapExtend logic;

	public Trap() {
	}

	@Override
	public void paint(int x, int y) {
		if (isAlive() && isVisible()) {
			logic.paint(x, y);
		}
	}

	/**
	 * setType must have been called with one of the four trap types first; until then logic is
	 * null.
	 */
	public void update() {
		logic.update();
	}
	
	@Override
	public void setType(int typeBase) {
		super.setType(typeBase);
		switch (typeBase) {
			case TYPE_岩浆:
				logic = new TrapLava(this);
				break;
			case TYPE_黑洞:
				logic = new TrapHole(this);
				break;
			case TYPE_声纳:
				logic = new TrapSonar(this);
				break;
			case TYPE_寒气:
				logic = new TrapIce(this);
				break;
		}
	}
}
