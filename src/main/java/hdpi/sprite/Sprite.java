/*
 * Base sprite holding position, velocity, facing, ID, pause, alive and visible flags, plus
 * collision data used either as a circle (collisionX/Y centre, collisionR) or as a rectangle
 * (collisionX/Y corner, collisionW/H). The two static tests read these fields directly:
 * isCollision checks circle against circle, and isArcRectCollision checks circle against
 * rectangle. The accessors only store and return values; nothing here moves a sprite or its
 * collision area by itself.
 */
package hdpi.sprite;

public class Sprite {

	public static final byte DIR_NONE = 0;
	public static final byte DIR_LEFT = 1;
	public static final byte DIR_RIGHT = 2;
	/**
	 * DIR_POSITIVE is the right-facing direction, which is also the starting dir of every sprite.
	 */
	protected static final byte DIR_POSITIVE = DIR_RIGHT;

	protected int dir = DIR_RIGHT; // 缺省 positiveDir

	protected int ID;

	/** 位置XY */
	protected int x;
	protected int y;
	/** 速度VX VY */
	protected int vx;
	protected int vy;

	/** 碰撞区域 */
	protected int collisionR;
	protected int collisionX;
	protected int collisionY;
	protected int collisionW;
	protected int collisionH;

	protected boolean pause;

	/**
	 * Sprites start alive and visible; the Trap and Treasure paint methods check both flags.
	 */
	protected boolean alive = true;
	protected boolean visible = true;

	/**
	 * 精灵-圆形碰撞判断.<br/>
	 * 以圆心 X:collisionX Y:collisionY 半径:collisionR 构建圆
	 */
	public static boolean isCollision(Sprite first, Sprite second) {
		// Compares the squared centre distance with the squared radius sum, which avoids a square
		// root; touching counts as a hit. Centres (0,0) and (3,4) with radii 2 and 3 give 25 <=
		// 25, a hit. A null sprite gives false.
		boolean collision = false;

		if (first != null && second != null) {
			// 三角形边
			int x = Math.abs(first.collisionX - second.collisionX);
			int y = Math.abs(first.collisionY - second.collisionY);

			// 实际距离
			int real = x * x + y * y;
			// 半径
			int min = first.collisionR + second.collisionR;
			// 碰撞判断
			if (real <= min * min) {
				collision = true;
			}
		}
		return collision;
	}

	public static boolean isArcRectCollision(Sprite arc, Sprite rect) {
		boolean isCollision = false;
		// A rectangle with zero width or height never collides; TrapIce zeroes both to switch its
		// hit area off. The circle is passed as its bounding-box corner (centre minus radius),
		// which isArcRectCollides adds back.
		if (arc != null && rect != null && rect.getCollisionW() != 0 && rect.getCollisionH() != 0) {
			isCollision = isArcRectCollides(//
					arc.getCollisionX() - arc.getCollisionR(), arc.getCollisionY() - arc.getCollisionR(), arc.getCollisionR(),//
					rect.getCollisionX(), rect.getCollisionY(), rect.getCollisionW(), rect.getCollisionH());
		}
		return isCollision;
	}

	private static final boolean isArcRectCollides(int arcX, int arcY, int arcR, int rectX, int rectY, int rectW, int rectH) {
		// Starts true so that any rectangle corner inside the radius ends the test as a hit; the
		// sides are examined only when all four corners lie outside.
		boolean isCollision = true;

		// 中点
		int arcOx = arcX + arcR;
		int arcOy = arcY + arcR;

		if (// 矩形4个顶点距离都大于半径
		(rectX - arcOx) * (rectX - arcOx) + (rectY - arcOy) * (rectY - arcOy) > arcR * arcR//
				&& //
				(rectX + rectW - arcOx) * (rectX + rectW - arcOx) + (rectY - arcOy) * (rectY - arcOy) > arcR * arcR//
				&& //
				(rectX - arcOx) * (rectX - arcOx) + (rectY + rectH - arcOy) * (rectY + rectH - arcOy) > arcR * arcR//
				&& (rectX + rectW - arcOx) * (rectX + rectW - arcOx) + (rectY + rectH - arcOy) * (rectY + rectH - arcOy) > arcR * arcR) {

			// 圆心在矩形内部，或圆心到矩形某边的距离不大于半径，则碰撞
			int minDisX = 0;
			int minDisY = 0;

			// Rectangle (0,0,10,10) and centre (15,5) with radius 6: each corner is at a squared
			// distance of at least 50, above 36, but the centre is level with the rectangle and 5
			// from its right side, so it hits.
			if (arcOy >= rectY && arcOy <= rectY + rectH) {// 圆心纵坐标处于矩形上下边之间
				if (arcOx < rectX) {
					minDisX = rectX - arcOx;
				} else if (arcOx > rectX + rectW) {
					minDisX = arcOx - rectX - rectW;
				} else {
					return true;
				}
				if (minDisX <= arcR) {
					// 左右边与圆相交
					return true;
				}
			}

			if (arcOx >= rectX && arcOx <= rectX + rectW) {// 圆心横坐标处于矩形左右边之间
				if (arcOy < rectY) {
					minDisY = rectY - arcOy;
				} else if (arcOy > rectY + rectH) {
					minDisY = arcOy - rectY - rectH;
				} else {
					return true;
				}
				if (minDisY <= arcR) {// 上下边与圆相交
					return true;
				}
			}
			// Centre (15,15) with radius 6 against the same rectangle lies outside both its row
			// and its column, and its nearest corner is at 50 > 36, so it misses.
			isCollision = false;
		}

		return isCollision;
	}

	// ID
	public int getID() {
		return ID;
	}

	public void setID(int ID) {
		this.ID = ID;
	}

	public boolean isID(int ID) {
		return this.ID == ID;
	}

	/** 设置位置 */
	public void setPosition(int x, int y) {
		setX(x);
		setY(y);
	}

	// X
	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	// Y
	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	// Vx
	public int getVx() {
		return vx;
	}

	public void setVx(int vx) {
		this.vx = vx;
	}

	// Vy
	public int getVy() {
		return vy;
	}

	public void setVy(int vy) {
		this.vy = vy;
	}

	// Direction
	public int getDir() {
		return dir;
	}

	public void setDir(int dir) {
		this.dir = dir;
	}

	public boolean isDir(int dir) {
		return this.dir == dir;
	}

	// Pause
	public boolean isPause() {
		return pause;
	}

	public void setPause(boolean pause) {
		this.pause = pause;
	}

	// Alive
	public boolean isAlive() {
		return alive;
	}

	public void setAlive(boolean alive) {
		this.alive = alive;
	}

	// Visible
	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/*
	 * 碰撞区域 (CollisionCircle)
	 */
	public void setCollisionCirclePosition(int x, int y) {
		// Moves only the centre; the radius, width and height are kept.
		this.collisionX = x;
		this.collisionY = y;
	}

	// CollisionR
	public int getCollisionR() {
		return collisionR;
	}

	public void setCollisionR(int collisionR) {
		this.collisionR = collisionR;
	}

	// CollisionX
	public int getCollisionX() {
		return collisionX;
	}

	public void setCollisionX(int collisionX) {
		this.collisionX = collisionX;
	}

	// CollisionY
	public int getCollisionY() {
		return collisionY;
	}

	public void setCollisionY(int collisionY) {
		this.collisionY = collisionY;
	}

	// CollisionH
	public int getCollisionH() {
		return collisionH;
	}

	public void setCollisionH(int collisionH) {
		this.collisionH = collisionH;
	}

	// CollisionW
	public int getCollisionW() {
		return collisionW;
	}

	public void setCollisionW(int collisionW) {
		this.collisionW = collisionW;
	}

}
