/*
 * Effect is a sprite that plays one animation chosen by a numeric type. setType stores the type,
 * loads the matching Action through EffectDAO.getAction and, for seven of the types, attaches a
 * ReplaceElementForEffect built on this effect to that action. paint draws the action offset by a
 * camera position only while the sprite is alive and visible. dispose releases the action, so
 * later paints draw nothing until setType or setAction supplies another.
 */
package ldpi.sprite;

import ldpi.com.digitalcolor.group.simple.ReplaceElement;
import ldpi.com.digitalcolor.hact.action.Action;
import ldpi.st.additional.impl.ReplaceElementForEffect;

public class Effect extends Sprite {

	/**
	 * Type codes are the keys EffectDAO matches against the first column of its effect table, so
	 * each value needs a row there; the numbering has gaps, for example nothing between 20 and 25.
	 */
	public final static byte TYPE_抓到障碍物    = 1; 
	public final static byte TYPE_抓到普通财宝  = 2; 
	public final static byte TYPE_抓到珍贵物体  = 3;
	public final static byte TYPE_获得分数_渐变 = 4;
	public final static byte TYPE_获得分数_飞   = 5; 
	public final static byte TYPE_炸药桶        = 6; 
	public final static byte TYPE_炸弹          = 7;
	public final static byte TYPE_碎石          = 8;
	public final static byte TYPE_BOMB          = 9;
	public final static byte TYPE_WIN           = 10;
	public final static byte TYPE_LOSE          = 11;
	public final static byte TYPE_TIME          = 12;
    public final static byte TYPE_冰冻          = 13;
    public final static byte TYPE_BOSS_HURT     = 14;
    public final static byte TYPE_BOSS_DIE      = 15;
    public final static byte TYPE_等级不足      = 16;
    public final static byte TYPE_钻石不足      = 17;
    public final static byte TYPE_熔化          = 18;
    public final static byte TYPE_连击          = 19;
    public final static byte TYPE_连击失败      = 20;
    public final static byte TYPE_声纳机        = 25;
    public final static byte TYPE_水            = 26;
    public final static byte TYPE_消耗_钻石     = 61;
    public final static byte TYPE_消耗_金币     = 62;
    public final static byte TYPE_TIME_2        = 41;
    public final static byte TYPE_功能开启_1_1  = 51;
    public final static byte TYPE_功能开启_1_2  = 52;
    public final static byte TYPE_功能开启_1_3  = 53;
    public final static byte TYPE_功能开启_1_4  = 54;
    public final static byte TYPE_功能开启_1_5  = 55;
    public final static byte TYPE_功能开启_2_5  = 56;
    public final static byte TYPE_功能开启_3_5  = 57;
    public final static byte TYPE_功能开启_4_5  = 58;
	
	protected Action action;
	private int type;
	private ReplaceElement replaceElement;
	
	public void paint(int cx, int cy) {
		if(isAlive() && isVisible()) {
			int anchor = 0;
			// Screen position is the world position minus the camera (cx, cy); an effect whose
			// type found no table row holds a null action and is skipped here.
			if(getAction() != null)getAction().paint(getX() - cx, getY() - cy, anchor, -1, 100);
		}
	}
	
	public void dispose() {
		if(action != null){
			action.dispose();
			action = null;
		}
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
		// The action is looked up again on every call, even when the type is unchanged, so the
		// previous Action reference is dropped without dispose.
		setAction(EffectDAO.getAction(type));
		switch (type) {
		case TYPE_等级不足:
		case TYPE_钻石不足:
		case TYPE_声纳机:
		case TYPE_连击:
		case TYPE_消耗_金币:
		case TYPE_消耗_钻石:
		case TYPE_获得分数_渐变: {
			replaceElement = new ReplaceElementForEffect(this);
			getAction().setReplaceElement(replaceElement);
			break;
		}
		}
	}

	public boolean isType(int type) {
		return this.type == type;
	}
}
