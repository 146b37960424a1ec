/*
 * A trap sprite whose behaviour depends on its type: setType with 21 to 24 installs a sonar, lava,
 * ice or hole strategy bound to this trap, and paint and update forward to it.
 */
package hdpi.sprite;

public class Trap extends Effect {

	public static final byte TYPE_声纳 = 21;
	public static final byte TYPE_岩浆 = 22;
	public static final byte TYPE_寒气 = 23;
	public static final byte TYPE_黑洞 = 24;

	private TrapExtend logic;

	@Override
	public void paint(int offsetX, int offsetY) {
		if (isAlive() && isVisible()) {
			logic.paint(offsetX, offsetY);
		}
	}

	/**
	 * The strategy is called without a check, so setType with one of the four types must come
	 * first.
	 */
	public void update() {
		logic.update();
	}

	@Override
	public void setType(int type) {
		super.setType(type);

		switch (type) {
		case TYPE_声纳:
			logic = new TrapSonar(this);
			break;
		case TYPE_岩浆:
			logic = new TrapLava(this);
			break;
		case TYPE_寒气:
			logic = new TrapIce(this);
			break;
		case TYPE_黑洞:
			logic = new TrapHole(this);
			break;

		default:
			break;
		}
	}
	
}
