/*
 * A character sprite whose animation follows its act: setAct loads the Action from
 * ManDAO.getAction, update returns the cry and laugh acts to standing once their animation
 * finishes, and paint draws the action offset by the camera with a small vertical bob.
 */
package ldpi.sprite;

import ldpi.com.digitalcolor.hact.action.Action;

public class Man extends Sprite {

	public static final byte ACT_STAND = 1;
	public static final byte ACT_CRY   = 2;
	public static final byte ACT_LAUGH = 3;
	public static final byte ACT_WIN   = 4;
	public static final byte ACT_LOSE  = 5;
	
	public static final int[] START_POSITION = new int[] {160, 75};
	
	protected Action action;
	
	protected int act;
	
	private int floatCount;
	
	public void paint(int cx, int cy) {
	    if(getAction() != null){
    		int dy = 0;
    		if(!getAction().isPause()) {
                floatCount++;
                floatCount %= 8;
    		}
    		// floatCount cycles 0 to 7, giving dy 0, -1, -2, -1, 0, 1, 2, 1; it advances one step
    		// per paint only while the action is not paused, so the bob stops with the animation.
    		switch(floatCount) {
                case 1: case 3:dy = -1;break;
                case 2        :dy = -2;break;
                case 5: case 7:dy =  1;break;
                case 6        :dy =  2;break;
    		}
    		int anchor = 0;
    		getAction().paint(getX() - cx, getY() + dy - cy, anchor, -1, 100);
	    }
	}

	public void update() {
		switch(act) {
		case ACT_CRY:
		case ACT_LAUGH:
			// Cry and laugh end themselves; other acts stay until setAct is called again.
			if(getAction().isActFinished()) {
				setAct(ACT_STAND);
			}
			break;
		}
	}
	
	public int getAct() {
		return act;
	}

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
