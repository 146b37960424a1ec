/*
 * A trap effect that hands its drawing and per-frame logic to a TrapExtend chosen by setType from
 * four trap types. setType must run with one of those types before paint or update, since both go
 * through that object.
 */
package mdpi.sprite;

public class Trap extends Effect {
	public static final byte TYPE_声纳 = 21;
	public static final byte TYPE_岩浆 = 22;
	public static final byte TYPE_寒气 = 23;
	public static final byte TYPE_黑洞 = 24;
	
	private TrapExtend logic;

	public void paint(int offsetX,int offsetY) {
		if(isAlive() && isVisible())
			logic.paint(offsetX,offsetY);
	}

	public void update() {
		logic.update();
	}

	/**
	 * Any other type value leaves the current logic object unchanged.
	 */
	@Override
	public void setType(int type) {
		super.setType(type);
		switch(type){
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
		}
	}
}
