package ldpi.sprite;

import ldpi.com.digitalcolor.hact.action.Action;

/**
 * Shared boss sprite; per-type behaviour lives in the BossExtend picked by setType, so setType
 * must run before paint, update or setAct.
 */
public class Boss extends Sprite {
	public static final byte TYPE_大树蛙 = 1;
	public static final byte TYPE_宝石公爵 = 2;
	public static final byte TYPE_火山怪 = 3;
	public static final byte TYPE_寒冰公主 = 4;
	public static final byte TYPE_大外星飞碟 = 5;
	public static final byte TYPE_大树蛙_2 = 6;
	
	public static final short SCREEN_MARGIN = 2;
	/**
	 * 强制地面掉落间隔时间
	 */
	public static final byte DROP_PER_TIME = 3;
	public static final byte HIT_TIME = 5;
	
	public static final byte ACT_MOVE = 1;
	public static final byte ACT_BEATK = 2;
	
	public static final byte GRAVITY = 4;
	
	// 各BOSS的偏移量
	public static final short[][] OFFSET = {{54, 41}, {40, 51}, { 62, 48}, {110, 49}, {56, 76}, { 54, 41}};
	
	/**
	 * Types 1 to 6 select OFFSET rows 0 to 5 as type - 1.
	 */
	private int type;
	private int collisionOffsetX;
	private int collisionOffsetY;
	private BossExtend logic;
	private byte hitCount;
	private int dropIndex;
	protected int act;
	protected Action action;
	
	public void paint(int x, int y) {
		// The volcano boss is painted even while hidden so its fade-in shows; its own paint skips
		// drawing while alpha is below 10.
		if (isAlive() && (isVisible() || isType(TYPE_火山怪))) {
			logic.paint(x, y);
		}
	}

	public void update() {
		// A paused boss is neither moved nor animated by its logic.
		if (!isPause()) {
			logic.update();
		}
	}
	
	public void beAttack() {
		// The decrement comes before setAct so the logic sees the remaining count; at 0 the hit
		// animation plays on into the death fall instead of returning to ACT_MOVE.
		hitCount--;
		setAct(ACT_BEATK);
	}
	
	@Override
	public void setPause(boolean pause) {
		super.setPause(pause);
		// The action must already be set by BossDAO.setAction, or this throws
		// NullPointerException.
		action.setPause(pause);
	}
	
	/**
	 * @return the act
	 */
	public int getAct() {
		return act;
	}

	/**
	 * @param act the act to set
	 */
	public void setAct(int act) {
		// act is stored first because logic.setAct calls BossDAO.setAction, which picks frames by
		// getAct().
		this.act = act;
		logic.setAct(act);
	}
	
	public boolean isAct(int act) {
		return this.act == act;
	}

	/**
	 * @return the action
	 */
	public Action getAction() {
		return action;
	}

	/**
	 * @param action the action to set
	 */
	public void setAction(Action action) {
		this.action = action;
	}

	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(int type) {
		// type is stored first because the logic and the collision lookup both read getType().
		// Each logic constructor also resets hitCount. An unknown type keeps the previous logic,
		// or none, so paint and update then throw.
		this.type = type;
		switch (type) {
		case TYPE_大树蛙:
			this.logic = new BossFrog(this);
			break;
		case TYPE_宝石公爵:
			this.logic = new BossDuke(this);
			break;
		case TYPE_火山怪:
			this.logic = new BossVolcano(this);
			break;
		case TYPE_寒冰公主:
			this.logic = new BossFish(this);
			break;
		case TYPE_大树蛙_2:
			this.logic = new BossFrog2(this);
			break;
		case TYPE_大外星飞碟:
			this.logic = new BossUFO(this);
			break;
		}
		BossDAO.setCollisionData(this);
	}
	
	public boolean isType(int type) {
		return this.type == type;
	}

	/**
	 * @param collisionOffsetX the collisionOffsetX to set
	 * @param collisionOffsetY the collisionOffsetY to set
	 */
	public void setCollisionOffset(int collisionOffsetX, int collisionOffsetY) {
		this.collisionOffsetX = collisionOffsetX;
		this.collisionOffsetY = collisionOffsetY;
	}

	/**
	 * @return the collisionOffsetX
	 */
	public int getCollisionOffsetX() {
		return collisionOffsetX;
	}

	/**
	 * @return the collisionOffsetY
	 */
	public int getCollisionOffsetY() {
		return collisionOffsetY;
	}

	/**
	 * @return the hitCount
	 */
	public byte getHitCount() {
		return hitCount;
	}

	/**
	 * @param hitCount the hitCount to set
	 */
	public void setHitCount(byte hitCount) {
		this.hitCount = hitCount;
	}

	/**
	 * @return the dropIndex
	 */
	public int getDropIndex() {
		return dropIndex;
	}

	/**
	 * @param dropIndex the dropIndex to set
	 */
	public void setDropIndex(int dropIndex) {
		this.dropIndex = dropIndex;
	}
}
