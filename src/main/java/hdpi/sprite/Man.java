/*
 * An animated character sprite: setAct stores a state code and fetches its animation from ManDAO,
 * update returns a finished cry or laugh to standing, and paint draws the animation with a small
 * vertical bob.
 */
package hdpi.sprite;

import hdpi.com.digitalcolor.hact.action.Action;

public class Man extends Sprite {

	public static final int[] START_POSITION =  { 440, 120 };
	
	public static final byte ACT_STAND = 1;
	public static final byte ACT_CRY = 2;
	public static final byte ACT_LAUGH = 3;
	public static final byte ACT_WIN = 4;
	public static final byte ACT_LOSE = 5;
	
	protected int act;
	protected Action action;
	
	private int floatCount;
	
	public void paint(int offsetX, int offsetY) {
		if (getAction() != null) {
			
			int floatY = 0;
			// The bob counter advances only while the animation runs, so pausing freezes it;
			// counts 0 to 7 give offsets 0, -1, -2, -1, 0, +1, +2, +1.
			if (!getAction().isPause()) {
				floatCount++;
				floatCount %= 8;
			}
			switch (floatCount) {
			case 1:
			case 3:
				floatY = -1;
				break;
			case 2:
				floatY = -2;
				break;
			case 5:
			case 7:
				floatY = +1;
				break;
			case 6:
				floatY = +2;
				break;
			default:
				break;
			}
			getAction().paint(getX() - offsetX, getY() + floatY - offsetY, 0, -1, 100);
		}
	}

	public void update() {
		switch (act) {
		case ACT_CRY:
		case ACT_LAUGH:
			if (getAction().isActFinished()) {
				setAct(ACT_STAND);
			}
			break;

		default:
			break;
		}
		
	}

	// 状态
	public int getAct() {
		return act;
	}

	/**
	 * Each call replaces the action with a fresh lookup, even when the state is unchanged.
	 */
	public void setAct(int act) {
		this.act = act;
		setAction(ManDAO.getAction(act));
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

}
