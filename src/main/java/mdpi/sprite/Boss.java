/*
 * A boss sprite whose per-type behavior lives in a BossExtend delegate chosen by setType; paint,
 * update and act changes are forwarded to it. setType must come before paint, update or setAct
 * because the delegate is null until then. setType also loads the collision offset and radius
 * through BossDAO. The delegate reads and writes this boss's position, velocity, facing, action
 * and hit count.
 */
package mdpi.sprite;

import mdpi.com.digitalcolor.hact.action.Action;

public class Boss extends Sprite {
	public static final byte			TYPE_大树蛙		= 1;
	public static final byte			TYPE_宝石公爵		= 2;
	public static final byte			TYPE_火山怪		= 3;
	public static final byte			TYPE_寒冰公主		= 4;
	public static final byte			TYPE_大外星飞碟	= 5;
	public static final byte			TYPE_大树蛙_2	= 6;

	public static final byte			ACT_MOVE		= 1;
	public static final byte			ACT_BEATK		= 2;

	public static final byte			DROP_PER_TIME	= 3; //掉落间隔

	public static final short			SCREEN_MARGIN	= 80;
	/**
	 * One pair per type, indexed by type minus one. Delegates use column 1 in the off-screen fall
	 * test and column 0 for horizontal patrol bounds.
	 */
	public static final short[][]		OFFSET			= { { 98, 73 }, { 55, 66 }, { 132, 84 }, { 91, 73 }, { 70, 89 }, { 98, 73 } };

	private Action						action;
	private int							act;
	private int							type;
	private int							dropIndex;
	private int							collisionOffsetX, collisionOffsetY;
	private BossExtend					logic;
	private byte						hitCount;

	public static final byte			GRAVITY					= 4;		//重力
	public static final byte			HIT_TIME				= 5;		//被击中的闪烁次数

	public void paint(int offsetX, int offsetY) {
		// Type 3 is drawn even when it is not visible.
		if (isAlive() && (isVisible() || isType(TYPE_火山怪))) {
			logic.paint(offsetX, offsetY);
		}
	}

	public void update() {
		if (!isPause())
			logic.update();
	}

	/**
	 * The count drops before the act switches, so the delegate's hit handling sees the new value.
	 * At zero the delegate lets the hit animation run on into the death fall instead of returning
	 * to movement.
	 */
	public void beAttack() {
		hitCount--;
		setAct(ACT_BEATK);
	}

	public void setPause(boolean isPause) {
		super.setPause(isPause);
		// An action must already be set, or this call fails on null.
		getAction().setPause(isPause);
	}

	public Action getAction() {
		return action;
	}

	public void setAction(Action action) {
		this.action = action;
	}

	public boolean isAct(int act) {
		return this.act == act;
	}

	/**
	 * act is stored before the delegate runs because BossDAO.setAction looks up the animation by
	 * getAct().
	 */
	public void setAct(int act) {
		this.act = act;
		logic.setAct(act);
	}

	public int getAct() {
		return this.act;
	}

	public boolean isType(int type) {
		return this.type == type;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
		switch (type) {
			case TYPE_大树蛙:
				logic = new BossFrog(this);
				break;
			case TYPE_宝石公爵:
				logic = new BossDuke(this);
				break;
			case TYPE_火山怪:
				logic = new BossVolcano(this);
				break;
			case TYPE_寒冰公主:
				logic = new BossFish(this);
				break;
			case TYPE_大外星飞碟:
				logic = new BossUFO(this);
				break;
			case TYPE_大树蛙_2:
				logic = new BossFrog2(this);
				break;
		}
		BossDAO.setCollisionData(this);
	}

	public void setCollisionOffset(int x, int y) {
		this.collisionOffsetX = x;
		this.collisionOffsetY = y;
	}

	public int getCollisionOffsetX() {
		return collisionOffsetX;
	}

	public int getCollisionOffsetY() {
		return collisionOffsetY;
	}

	public byte getHitCount() {
		return hitCount;
	}

	public void setHitCount(byte hitCount) {
		this.hitCount = hitCount;
	}

	public int getDropIndex() {
		return dropIndex;
	}

	public void setDropIndex(int dropIndex) {
		this.dropIndex = dropIndex;
	}
}
