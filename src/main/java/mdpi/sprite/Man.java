/*
 * A sprite for the character whose animation ManDAO supplies by act code. setAct is how state
 * changes, since it also swaps the Action. update returns the one-shot cry and laugh acts to
 * standing when their animation ends, and paint draws the current Action with a small vertical
 * bob.
 */
package mdpi.sprite;

import mdpi.com.digitalcolor.hact.action.Action;

public class Man extends Sprite {
	public static final byte ACT_STAND = 0x01;
	public static final byte ACT_CRY = 0x02;
	public static final byte ACT_LAUGH = 0x03;
	public static final byte ACT_WIN = 0x04;
	public static final byte ACT_LOSE = 0x05;
	
	public static final int[] START_POSITION = new int[]{250,90};
	
	protected int act;
	protected Action action;
	private int floatCount;
	
	public Man(){
	}
	
	public void paint(int offsetX,int offsetY){
		if(getAction() != null){
			// floatCount advances once per paint unless the action is paused, cycling 0 to 7. The
			// switch maps those steps to offsets 0, -1, -2, -1, 0, 1, 2, 1, giving a two-pixel bob
			// up then down over eight frames.
			int floatY = 0;
			if(!getAction().isPause()){
				floatCount++;
				floatCount %= 8;
			}
			switch(floatCount){
			case 1:
			case 3:
				floatY = -1;
				break;
			case 2:
				floatY = -2;
				break;
			case 5:
			case 7:
				floatY = 1;
				break;
			case 6:
				floatY = 2;
			}
			getAction().paint(getX()-offsetX, getY()+floatY-offsetY, 0, -1, 100);
		}
	}
	
	public void update(){
		switch(act){
		case ACT_CRY:
		case ACT_LAUGH:
			if(getAction().isActFinished()){//回到待机状态
				setAct(Man.ACT_STAND);
			}
		}
	}
	
	public int getAct() {
		return act;
	}
	/**
	 * Always pairs the act code with its Action; assigning act alone would leave the old animation
	 * playing.
	 */
	public void setAct(int act) {
		this.act = act;
		setAction(ManDAO.getAction(act));
	}
	public boolean isAct(int act){
		return this.act == act;
	}
	public Action getAction() {
		return action;
	}
	public void setAction(Action action) {
		this.action = action;
	}
}
