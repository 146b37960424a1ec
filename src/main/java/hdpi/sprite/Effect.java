/*
 * A sprite that plays one effect animation chosen by its type code. setType stores the code and
 * loads the matching Action through EffectDAO. For seven listed types it also attaches a
 * ReplaceElementForEffect built on this sprite to that action. paint then draws the action at the
 * sprite's position relative to the view origin, and dispose releases it.
 */
package hdpi.sprite;

import hdpi.com.digitalcolor.group.simple.ReplaceElement;
import hdpi.com.digitalcolor.hact.action.Action;
import hdpi.st.additional.impl.ReplaceElementForEffect;

public class Effect extends Sprite
	{
		/**
		 * Codes are matched against the first column of the effect table. They are not contiguous
		 * (25, 26, 41, 51 to 58, 61 and 62 also occur), so they cannot serve as array indices.
		 */
		public static final byte TYPE_抓到障碍物 = 1;		// 抓到障碍物
		public static final byte TYPE_抓到普通财宝 = 2;		// 抓到普通财宝
		public static final byte TYPE_抓到珍贵物体 = 3;		// 抓到珍贵物体
		public static final byte TYPE_获得分数_渐变 = 4;		// 获得分数_渐变
		public static final byte TYPE_获得分数_飞 = 5;		// 获得分数_飞
		public static final byte TYPE_炸药桶 = 6;		// 炸药桶
		public static final byte TYPE_炸弹 = 7;		// 炸弹
		public static final byte TYPE_碎石 = 8;		// 碎石
		public static final byte TYPE_BOMB = 9;		// 爆炸
		public static final byte TYPE_WIN = 10;		// 胜利
		public static final byte TYPE_LOSE = 11;		// 失败
		public static final byte TYPE_TIME = 12;		// TIME特效
		public static final byte TYPE_TIME_2 = 41;		// TIME特效2
		public static final byte TYPE_冰冻 = 13;		// 冰冻
		public static final byte TYPE_BOSS_HURT = 14;		// BOSS受伤
		public static final byte TYPE_BOSS_DIE = 15;		// BOSS死亡
		public static final byte TYPE_等级不足 = 16;		// 等级不足
		public static final byte TYPE_钻石不足 = 17;		// 钻石不足
		public static final byte TYPE_熔化 = 18;		// 熔化
		public static final byte TYPE_连击 = 19;		// 连击
		public static final byte TYPE_连击失败 = 20;		// 连击失败
		public static final byte TYPE_声纳机 = 25;		// 声纳机
		public static final byte TYPE_水 = 26;		// 水
		public static final byte TYPE_消耗_钻石 = 61;		// 消耗_钻石
		public static final byte TYPE_消耗_金币 = 62;		// 消耗_金币
		public static final byte TYPE_功能开启_1_1 = 51;	
		public static final byte TYPE_功能开启_1_2 = 52;	
		public static final byte TYPE_功能开启_1_3 = 53;	
		public static final byte TYPE_功能开启_1_4 = 54;	
		public static final byte TYPE_功能开启_1_5 = 55;	
		public static final byte TYPE_功能开启_2_5 = 56;	
		public static final byte TYPE_功能开启_3_5 = 57;	
		public static final byte TYPE_功能开启_4_5 = 58;		
		/**
		 * Null until setType finds a table row for the type, and again after dispose.
		 */
		protected Action action;
		/**
		 * Created only for the listed types; it is not cleared when setType later switches to
		 * another type.
		 */
		private ReplaceElement replaceElement;
		private int type;		// 特效类型
		/**
		 * Draws with no rotation and at opacity 100, and only while the sprite is alive and
		 * visible.
		 */
		public void paint(int ox, int oy)
		{
			int angle = 0;
			if(isAlive() && isVisible())
			{
				if(getAction() != null)
				{
					getAction().paint(getX() - ox, getY() - oy, angle, -1, 100);
				}
			}
		}
		
		/**
		 * Nulling the action makes a second call do nothing.
		 */
		public void dispose()
		{
			if(action != null)
			{
				action.dispose();
				action = null;
			}
		}
		public Action getAction() { return action; }
		public void setAction(Action action)
		{
			this.action = action; 
		}
		public int getType() { return type; }
		/**
		 * Each call swaps in a newly built action from EffectDAO for the given code.
		 */
		public void setType(int type)
		{
			this.type = type;
			setAction(EffectDAO.getAction(type));
			switch(type)
			{
				case TYPE_获得分数_渐变:
				case TYPE_等级不足:
				case TYPE_钻石不足:
				case TYPE_连击:
				case TYPE_声纳机:
				case TYPE_消耗_钻石:
				case TYPE_消耗_金币:
				// For these types the action is used without a null check, so the table must hold
				// a row for each of them.
				replaceElement = new ReplaceElementForEffect(this);
				getAction().setReplaceElement(replaceElement);
				break;
			}
		}
		
		public boolean isType(int type)
		{
			return this.type == type;
		}
	}
