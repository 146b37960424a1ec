/*
 * A sprite whose picture is an animation chosen by a type code. setType stores the type and asks
 * EffectDAO for the matching action. For seven of the codes it also attaches a
 * ReplaceElementForEffect bound to this effect to that action. paint draws the action at full
 * opacity only while the sprite is alive and visible, and dispose releases the action.
 */
package mdpi.sprite;

import mdpi.com.digitalcolor.group.simple.ReplaceElement;
import mdpi.com.digitalcolor.hact.action.Action;
import mdpi.st.additional.impl.ReplaceElementForEffect;

public class Effect extends Sprite
{
	/** 效果类型 */
	public static final byte TYPE_抓到障碍物 = 1;
	public static final byte TYPE_抓到普通财宝 = 2;
	public static final byte TYPE_抓到珍贵物体 = 3;
	public static final byte TYPE_获得分数_渐变 = 4;
	public static final byte TYPE_获得分数_飞 = 5;
	public static final byte TYPE_炸药桶 = 6;
	public static final byte TYPE_炸弹 = 7;
	public static final byte TYPE_碎石 = 8;
	public static final byte TYPE_BOMB = 9;
	public static final byte TYPE_WIN = 10;
	public static final byte TYPE_LOSE = 11;
	public static final byte TYPE_TIME = 12;
	public static final byte TYPE_冰冻 = 13;
	public static final byte TYPE_BOSS_HURT = 14;
	public static final byte TYPE_BOSS_DIE = 15;
	public static final byte TYPE_等级不足 = 16;
	public static final byte TYPE_钻石不足 = 17;
	public static final byte TYPE_熔化 = 18;
	public static final byte TYPE_连击 = 19;
	public static final byte TYPE_连击失败 = 20;
	
	/**
	 * EffectDAO matches each code against its data as a decimal string, so a new code needs a row
	 * there.
	 */
	public static final byte TYPE_功能开启_1_1 = 51, TYPE_功能开启_1_2 = 52, TYPE_功能开启_1_3 = 53, TYPE_功能开启_1_4 = 54, TYPE_功能开启_1_5 = 55;
	public static final byte TYPE_功能开启_2_5 = 56;
	public static final byte TYPE_功能开启_3_5 = 57;
	public static final byte TYPE_功能开启_4_5 = 58;
	
	public static final byte TYPE_TIME_2 = 41;
	
	public static final byte TYPE_声纳机 = 25, TYPE_水 = 26;
	
	public static final byte TYPE_消耗_钻石 = 61, TYPE_消耗_金币 = 62;

	protected Action action;


	/** 绘制 */
	public void paint( int dx, int dy )
	{
		if ( isAlive() && isVisible() )
			if ( getAction() != null )
				getAction().paint( getX() - dx, getY() - dy, 0, -1, 100 );
	}

	/** 内存释放 */
	public void dispose()
	{
		// The action is nulled after disposing, so a second dispose does nothing and paint skips
		// drawing.
		if ( action != null )
		{
			action.dispose();
			action = null;
		}
	}

	/** 获取当前动作 */
	public Action getAction()
	{
		return action;
	}

	/** 设定当前动作 */
	public void setAction( Action action )
	{
		this.action = action;
	}


	private ReplaceElement replaceElement;

	public void setType( int type )
	{
		this.type = type;
		// The action is null when EffectDAO finds no row for the type. The cases below call
		// methods on it directly, so their types need a row.
		setAction( EffectDAO.getAction( type ) );

		switch ( type )
		{
			case Effect.TYPE_获得分数_渐变:
			{
				replaceElement = new ReplaceElementForEffect( this );
				getAction().setReplaceElement( replaceElement );
			} break;

			case Effect.TYPE_钻石不足:
			case Effect.TYPE_等级不足:
			case Effect.TYPE_连击:
			case Effect.TYPE_声纳机:
			{
				replaceElement = new ReplaceElementForEffect( this );
				getAction().setReplaceElement( replaceElement );
			} break;

			case Effect.TYPE_消耗_钻石:
			case Effect.TYPE_消耗_金币:
			{
				replaceElement = new ReplaceElementForEffect( this );
				getAction().setReplaceElement( replaceElement );
			} break;
		}
	}

	private int type;

	public int getType()
	{
		return type;
	}

	public boolean isType( int type )
	{
		return this.type == type;
	}
}
