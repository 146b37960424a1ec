/*
 * Boss sprite that hands painting, per-frame updates and act changes to a per-type BossExtend
 * chosen in setType. setType must run before paint, update or setAct, because logic stays null
 * until a known type is set. It also loads the collision offset and radius through BossDAO.
 * beAttack spends one hit and switches to the hit act. The strategy then reads hitCount to decide
 * between resuming movement and the fall-away death.
 */
package hdpi.sprite;

import hdpi.com.digitalcolor.hact.action.Action;

public class Boss extends Sprite {

	public static final byte TYPE_大树蛙 = 1;
	public static final byte TYPE_宝石公爵 = 2;
	public static final byte TYPE_火山怪 = 3;
	public static final byte TYPE_寒冰公主 = 4;
	public static final byte TYPE_大外星飞碟 = 5;
	public static final byte TYPE_大树蛙_2 = 6;

	public static final byte ACT_MOVE = 1;
	public static final byte ACT_BEATK = 2;

	public static final byte HIT_TIME = 5;
	public static final byte DROP_PER_TIME = 3;
	public static final short SCREEN_MARGIN = 110;
	public static final byte GRAVITY = 4;
	
	/**
	 * Rows are indexed by type - 1; strategies use column 1 as the vertical offset in the death
	 * check and column 0 for horizontal bounds.
	 */
	public static final short[][] OFFSET = {
			{	98,	73},	//大树蛙
			{	55,	66},	//宝石公爵
			{	132,84},	//火山怪
			{	91,	73},	//寒冰公主
			{	70,	89},	//大外星飞碟
			{	98,	73}		//大树蛙_2
	};

	private int type;
	protected Action action;
	protected int act;
	private BossExtend logic;
	private int collisionOffsetX;
	private int collisionOffsetY;
	private byte hitCount;
	private int dropIndex;
	
	public void paint(int x, int y) {
		// The volcano type is painted even while not visible.
		if (isAlive() && (isVisible() || isType(TYPE_火山怪))) {
			logic.paint(x, y);
		}
	}

	public void update() {
		if (!isPause()) {
			logic.update();
		}
	}

	public void beAttack() {
		// The counter is lowered before setAct, so the strategy already sees the remaining hits
		// when it reaches its decision frame.
		hitCount --;
		setAct(ACT_BEATK);
	}
	
	public void setPause(boolean pause) {
		super.setPause(pause);
		// Also freezes the animation, so frames stop advancing while paused.
		action.setPause(pause);
	}

	public int getAct() {
		return act;
	}

	public void setAct(int act) {
		// The act is stored before delegating, because the strategy's setAct calls
		// BossDAO.setAction, which selects the animation by getAct.
		this.act = act;
		logic.setAct(act);
	}

	public boolean isAct(int act) {
		return this.act == act;
	}

	public Action getAction() {
		return action;
	}

	public void setAction(Action action) {
		this.action = action;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;

		// A type with no case leaves logic unchanged, which is null on a first call.
		switch (type) {
		case TYPE_大树蛙:
			logic = new hdpi.sprite.BossFrog(this);
			break;
		case TYPE_大树蛙_2:
			logic = new hdpi.sprite.BossFrog2(this);
			break;
		case TYPE_宝石公爵:
			logic = new hdpi.sprite.BossDuke(this);
			break;
		case TYPE_火山怪:
			logic = new hdpi.sprite.BossVolcano(this);
			break;
		case TYPE_寒冰公主:
			logic = new hdpi.sprite.BossFish(this);
			break;
		case TYPE_大外星飞碟:
			logic = new hdpi.sprite.BossUFO(this);
			break;
		}

		// Collision data is keyed by type, so it is looked up only after the type is stored.
		BossDAO.setCollisionData(this);
	}

	public boolean isType(int type) {
		return this.type == type;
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
