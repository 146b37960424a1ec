/*
 * A collectable treasure whose type drives its setup: setType loads its action and its data
 * through TreasureDAO and starts floating for the two soul types. update fades alpha once it is
 * below 100, then either lets the floating helper steer the treasure or moves it by vx and vy.
 * paint draws the action facing the current direction at the current alpha and skips drawing below
 * 10. dispose releases the action and drops the helper.
 */
package ldpi.sprite;

import ldpi.com.digitalcolor.hact.action.Action;
import ldpi.com.digitalcolor.pub.GCanvas;
import ldpi.logic.Rotation2;

/**
 * 宝藏
 *
 */
public class Treasure extends Element {

	public static final byte TYPE_NONE = 0;

	public static final byte TYPE_STONE_SMALL = 1;

	public static final byte TYPE_STONE_MEDIUM = 2;

	public static final byte TYPE_STONE_LARGE = 3;

	public static final byte TYPE_GOLD_SMALL = 4;

	public static final byte TYPE_GOLD_MEDIUM = 5;

	public static final byte TYPE_GOLD_LARGE = 6;

	public static final byte TYPE_OBSIDIAN = 7;

	public static final byte TYPE_GEM_RED = 8;

	public static final byte TYPE_GEM_BLUE = 9;

	public static final byte TYPE_GEM_YELLOW = 10;

	public static final byte TYPE_CRYSTAL_GREEN = 11;

	public static final byte TYPE_CRYSTAL_PURPLE = 12;

	public static final byte TYPE_CRYSTAL_BLACK = 13;

	public static final byte TYPE_SOUL_SILVER = 14;

	public static final byte TYPE_SOUL_GOLD = 15;

	public static final byte TYPE_ICE_CRYSTAL = 16;

	public static final byte TYPE_BIRD = 17;

	public static final byte TYPE_OCEAN_HEART = 18;

	public static final byte TYPE_BLOCK = 19;

	public static final byte TYPE_BAG = 20;

	public static final byte TYPE_CHEST = 21;

	public static final byte TYPE_BOMB = 22;

	public static final byte TYPE_SWITCH = 23;

	/**
	 * Equals the highest type value, TYPE_SWITCH.
	 */
	public static final byte TOTAL = 23;

	public static final byte RANDOM_ALL = 6;
	
	public static final byte RANDOM_矿石 = 1;
	
	public static final byte RANDOM_宝石 = 2;
	
	public static final byte RANDOM_水晶 = 3;
	
	public static final byte RANDOM_彩魂 = 4;
	
	public static final byte RANDOM_珍宝 = 5;
	
	public static final byte BOMB_RANGE = 60;
	
	public static final byte SOUL_RANGE = 90;
	
	private static final byte SOUL_SPEED = 2;

	private static final short TREASURE_AREA_HEIGHT = 190;

	public static final short BAG_RANDOM_MIN = 100;

	public static final short BAG_RANDOM_MAX = 1000;

	/**
	 * 元素动作
	 */
	protected Action action;

	/**
	 * 元素的价值
	 */
	private int value;
	
	/**
	 * 元素的重量
	 */
	private int weight;

	/**
	 * Offset from x and y to the centre of the circular hit area, read from the data table by
	 * TreasureDAO.setData.
	 */
	private int collisionOffsetX;

	private int collisionOffsetY;

	private int speed;

	/**
	 * Draw opacity from 0 to 100; TreasureDAO.setData sets it to 100.
	 */
	private int alpha;

	/**
	 * Non-null only while floating; update then leaves motion to it instead of applying vx and vy.
	 */
	private TreasureSoul soul;

	public void paint(int screenX, int screenY) {
		if (isAlive() && isVisible() && getAlpha() >= 10) {
			// Facing the default (right) direction passes angle 0; any other direction passes 2.
			int angle = isDir(DIR_POSITIVE) ? 0 : 2;
			if (getAction() != null) {
				getAction().paint(getX() - screenX, getY() - screenY, angle, -1, getAlpha());
			}
		}
	}

	public void update() {
		if ((getAlpha() < 100) && (getAlpha() > 0)) {
			// Once alpha is between 1 and 99, it drops by 10 per update and stops at 0; for
			// example, 95 goes 85, 75, ... 5, 0. At exactly 100 or 0 it stays put.
			setAlpha(Math.max(getAlpha() - 10, 0));
		}
		if (soul != null) {
			soul.update();
		}
		else {
			x += vx;
			y += vy;
		}
	}

	public void dispose() {
		if (action != null) {
			action.dispose();
			action = null;
		}
		soul = null;
	}

	@Override
	public void setType(int type) {
		super.setType(type);
		// Order matters: the type is stored first because TreasureDAO looks up the row by getType.
		setAction(TreasureDAO.getAction(type));
		TreasureDAO.setData(this);
		if (isType(TYPE_SOUL_SILVER) || isType(TYPE_SOUL_GOLD)) {
			startFloat();
		}
	}

	public void startFloat() {
		if (soul == null) {
			// The float is anchored at the current position, so for soul types set the position
			// before setType.
			soul = new TreasureSoul(getX(), getY());
		}
	}

	public void stopFloat() {
		if (soul != null) {
			// Zeroes the velocity so that the plain vx and vy motion in update does not keep
			// drifting the treasure.
			soul = null;
			setVx(0);
			setVy(0);
		}
	}



	/**
	 * 获取角色的动作实例
	 *
	 * @return Action 动作
	 */
	public Action getAction() {
		return action;
	}

	/**
	 * 设置角色的动作实例
	 *
	 * @param action
	 *            Action 动作
	 */
	public void setAction(Action action) {
		this.action = action;
	}

	/**
	 * 获取元素的价值
	 *
	 * @return Int 元素的价值
	 */
	public int getValue() {
		return value;
	}

	/**
	 * 设置元素的价值
	 *
	 * @param value
	 *            Int 元素的价值
	 */
	public void setValue(int value) {
		this.value = value;
	}

	/**
	 * 获取元素的重量
	 *
	 * @return Int 元素的重量
	 */
	public int getWeight() {
		return weight;
	}

	/**
	 * 设置元素的重量
	 *
	 * @param weight
	 *            Int 元素的重量
	 */
	public void setWeight(int weight) {
		this.weight = weight;
	}

	public int getCollisionOffsetX() {
		return collisionOffsetX;
	}

	public void setCollisionOffsetX(int collisionOffsetX) {
		this.collisionOffsetX = collisionOffsetX;
	}

	public int getCollisionOffsetY() {
		return collisionOffsetY;
	}

	public void setCollisionOffsetY(int collisionOffsetY) {
		this.collisionOffsetY = collisionOffsetY;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public int getAlpha() {
		return alpha;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	/**
	 * Wanders inside a circle around the anchor fixed at creation. Every TIME updates, or as soon
	 * as the treasure is out of bounds, it picks a random target point and steers toward it at
	 * SOUL_SPEED.
	 */
	private class TreasureSoul {
		
		private static final byte PADDING = 5;
		
		private static final byte TIME = 20;
		
		/**
		 * Radius 85, so targets stay 5 inside SOUL_RANGE.
		 */
		private static final byte RANGE = SOUL_RANGE - PADDING;

		/**
		 * Starts at 0, so the first update picks a target at once.
		 */
		private int count;
		
		private int x;
		
		private int y;

		private TreasureSoul(int x, int y) {
			this.x = x;
			this.y = y;
		}

		private void update() {
			count--;
			if (count <= 0 || isOut()) {
				count = TIME;
				// Target radius comes from a remainder by RANGE, and the angle is a multiple of 10
				// from 0 to 350 plus 0 to 9, covering 0 to 359.
				randomMove(GCanvas.NextInt(1019) % RANGE, 
						(GCanvas.NextInt(1079)) % 36 * 10 + (GCanvas.NextInt(999)) % 10);
			}
			setX(getX() + getVx());
			setY(getY() + getVy());
			// Keeps the hit circle following the moved position, using the offsets from the data
			// table.
			setCollisionCirclePosition(getX() + getCollisionOffsetX(), getY() + getCollisionOffsetY());
		}

		private void randomMove(int r, int angle) {
			int dx = getX() - x;// 距离
			int dy = getY() - y;

			int _r = (int) Math.sqrt(dx * dx + dy * dy);
			int _angle = GCanvas.atan(dx, dy);

			// A target equal to the current polar position is drawn again, so the heading is not
			// computed toward the treasure's own spot.
			if (r == _r && angle == _angle) {
				randomMove(GCanvas.NextInt(1019) % RANGE, 
						(GCanvas.NextInt(1079)) % 36 * 10 + (GCanvas.NextInt(999)) % 10);
			}
			else {
				int sin = Rotation2.sin(angle);
				int cos = Rotation2.cos(angle);

				// The products are shifted right by 16, which treats sin and cos as 16.16 fixed
				// point, so the result is whole pixels relative to the anchor.
				int _x = x + ((r * cos) >> 16);
				int _y = y + ((r * sin) >> 16);

				int atan = GCanvas.atan(_x - getX(), _y - getY());
				sin = Rotation2.sin(atan);
				cos = Rotation2.cos(atan);

				// Velocity points along the heading with SOUL_SPEED as its scale, so each axis
				// moves by at most about 2 per update.
				setVx((cos * SOUL_SPEED) >> 16);
				setVy((sin * SOUL_SPEED) >> 16);
			}
		}

		private boolean isOut() {
			int dx = getX() - x;// 距离
			int dy = getY() - y;

			// The treasure is out when its hit circle passes x 2 or x 318, when it rises above y
			// 50, or when it reaches RANGE from the anchor.
			return (getX() + getCollisionOffsetX() - getCollisionR()) < 2 || 
			(getX() + getCollisionOffsetX() + getCollisionR()) > 318 || 
			getY() < 50 || 
			((dx * dx) + (dy * dy)) >= (RANGE * RANGE);
		}

	}
}
