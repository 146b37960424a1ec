/*
 * A collectable item sprite configured by type: setType loads its animation and stats through
 * TreasureDAO and starts the two soul types floating. Each update first advances any fade, then
 * either steps the inner TreasureSoul, which wanders around a fixed anchor, or adds vx and vy.
 * Paint hides the treasure once alpha falls below 10.
 */
package hdpi.sprite;

import hdpi.com.digitalcolor.hact.action.Action;
import hdpi.com.digitalcolor.pub.GCanvas;
import hdpi.logic.Rotation2;

public class Treasure extends Element {
	public static final byte TOTAL = 23;
	// Type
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

	// Random type
	public static final byte RANDOM_ALL = 6;
	public static final byte RANDOM_矿石 = 1;
	public static final byte RANDOM_宝石 = 2;
	public static final byte RANDOM_水晶 = 3;
	public static final byte RANDOM_彩魂 = 4;
	public static final byte RANDOM_珍宝 = 5;

	public static final short BAG_RANDOM_MIN = 100;
	public static final short BAG_RANDOM_MAX = 1000;

	public static final byte BOMB_RANGE = 60;

	public static final byte SOUL_RANGE = 90;
	private static final byte SOUL_SPEED = 2;

	private static final short TREASURE_AREA_HEIGHT = 190;

	protected Action action;
	// value

	private int value;
	// Weight
	private int weight;
	// CollisionOffsetX,CollisionOffsetY
	private int collisionOffsetX;
	private int collisionOffsetY;
	// Speed
	private int speed;
	// Alpha
	private int alpha;

	// 彩魂运动逻辑
	private TreasureSoul soul;

	public void paint(int offsetX, int offsetY) {
		// rf stays DIR_POSITIVE (2) unless the treasure faces right, in which case 0 is passed.
		int rf = DIR_POSITIVE;
		if (isAlive() && isVisible() && getAlpha() >= 10) {

			if (isDir(DIR_RIGHT)) {
				rf = 0;
			}

			if (getAction() != null) {
				getAction().paint(getX() - offsetX, getY() - offsetY, rf, -1, getAlpha());
			}
		}
	}

	public void update() {
		// Fading starts only after alpha is set between 1 and 99, since TreasureDAO leaves it at
		// 100. Steps of 10 from 95 give 85, and so on down to 5, then 0; paint already skips 5.
		if (getAlpha() < 100 && getAlpha() > 0) {
			setAlpha(Math.max(getAlpha() - 10, 0));
		}

		if (soul != null) {
			soul.update();
		} else {
			// This path moves the sprite but not its collision circle; only the soul path
			// re-centres it.
			x += vx;
			y += vy;
		}
	}

	@Override
	public void setType(int type) {
		super.setType(type);
		setAction(TreasureDAO.getAction(type));
		// setData reads getType, so super.setType must run first.
		TreasureDAO.setData(this);

		if (isType(TYPE_SOUL_SILVER) || isType(TYPE_SOUL_GOLD)) {
			// The float anchors at the current position, so the position must be set before the
			// type.
			startFloat();
		}
	}

	public void dispose() {
		if (action != null) {
			action.dispose();
			action = null;
		}
		soul = null;
	}

	/**
	 * 开始随机漂浮运动.
	 */
	public void startFloat() {
		// A second call keeps the existing anchor.
		if (soul == null) {
			soul = new TreasureSoul(getX(), getY());
		}
	}

	/**
	 * 停止随机漂浮运动.
	 */
	public void stopFloat() {
		if (soul != null) {
			soul = null;
			// Velocity is cleared so the plain update path does not keep drifting.
			setVx(0);
			setVy(0);
		}
	}

	/**
	 * The inner x and y are the wander anchor and shadow the sprite's fields; getX() and getY()
	 * still return the treasure's position.
	 */
	private class TreasureSoul {
		private static final byte RANGE = 85;
		private static final byte PADDING = 5;

		private static final byte TIME = 20;

		private int x;
		private int y;
		private int count;

		private TreasureSoul(int x, int y) {
			this.x = x;
			this.y = y;
		}

		private void update() {
			// count starts at 0, so the first update already picks a move; after that, a new move
			// is picked every 20 updates or on leaving the area.
			count--;
			if (count <= 0 || isOut()) {
				count = TIME;
				// The radius is a draw mod 85; the angle is a multiple of 10 below 360 plus 0 to
				// 9, giving 0 to 359 for non-negative draws.
				randomMove(GCanvas.NextInt(1019) % RANGE, GCanvas.NextInt(1079) % (360 / 10) * 10 + GCanvas.NextInt(999) % 10);
			}

			// 移动位置
			setX(getX() + getVx());
			setY(getY() + getVy());
			setCollisionCirclePosition(getX() + getCollisionOffsetX(), getY() + getCollisionOffsetY());
		}

		private void randomMove(int r, int angle) {
			int dx = getX() - x;
			int dy = getY() - y;
			int _r = (int) Math.sqrt(dx * dx + dy * dy);
			int _angle = GCanvas.atan(dx, dy);

			// A target equal to the current polar offset is drawn again, because it gives no
			// direction to move in.
			if (r == _r && angle == _angle) {
				// 如果跑会原处，重来
				randomMove(GCanvas.NextInt(1019) % RANGE, GCanvas.NextInt(1079) % (360 / 10) * 10 + GCanvas.NextInt(999) % 10);
			} else {
				int sin = Rotation2.sin(angle);
				int cos = Rotation2.cos(angle);
				// The shift by 16 treats sin and cos as fixed point with 16 fraction bits.
				int _x = x + (r * cos >> 16);
				int _y = y + (r * sin >> 16);

				angle = GCanvas.atan(_x - getX(), _y - getY());

				sin = Rotation2.sin(angle);
				cos = Rotation2.cos(angle);

				// Velocity points at the target at SOUL_SPEED, truncated to whole pixels: 2 ×
				// 65536 >> 16 gives 2 along an axis, while 45 degrees (about 46341) gives 1 on
				// each axis.
				setVx(SOUL_SPEED * cos >> 16);
				setVy(SOUL_SPEED * sin >> 16);

			}

		}

		private boolean isOut() {

			int dx = getX() - x;
			int dy = getY() - y;

			// Out when the collision circle crosses x 110 or 744, when y is under 290, or when the
			// distance from the anchor reaches 85.
			return getX() + getCollisionOffsetX() - getCollisionR() < 110 || getX() + getCollisionOffsetX() + getCollisionR() > 744
					|| getY() < 290 || dx * dx + dy * dy >= RANGE * RANGE;
		}
	}

	public Action getAction() {
		return action;
	}

	public void setAction(Action action) {
		this.action = action;
	}

	// Value
	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	// Weight
	public int getWeight() {
		return weight;
	}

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

}
