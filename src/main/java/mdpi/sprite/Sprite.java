/*
 * Base state for on-screen objects: position, velocity, facing, pause, alive and visible flags,
 * plus a collision shape. The shape fields serve two uses. They hold either a circle centred at
 * collisionX/collisionY with radius collisionR, or a rectangle with top-left corner
 * collisionX/collisionY and size collisionW by collisionH. The static tests compare two circles,
 * or a circle against a rectangle.
 */
package mdpi.sprite;

public class Sprite {
	public static final byte DIR_NONE = 0x00;
	public static final byte DIR_LEFT = 0x01;
	public static final byte DIR_RIGHT = 0x02;
	protected static final byte DIR_POSITIVE = DIR_RIGHT;
	
	protected int ID;
	protected int x;
	protected int y;
	protected int vx;
	protected int vy;
	/**
	 * Sprites face right unless told otherwise.
	 */
	protected int dir = DIR_POSITIVE;
	protected boolean pause;
	protected boolean alive = true;
	protected boolean visible = true;
	
	protected int collisionR;
	protected int collisionX;
	protected int collisionY;
	protected int collisionW;
	protected int collisionH;
	
	/**
	 * Circle test on squared distances, so no square root is needed, and touching counts as a hit.
	 * Example: centres (0,0) and (3,4) with radii 2 and 3 give rr = 25 and R = 5, and 25 <= 25, so
	 * the result is true. A null on either side gives false.
	 */
	public static boolean isCollision(Sprite s1,Sprite s2){
		if(s1 != null && s2 != null){
			int _x = Math.abs(s1.collisionX - s2.collisionX);
			int _y = Math.abs(s1.collisionY - s2.collisionY);
			int rr = _x*_x + _y*_y;
			int R = s1.collisionR + s2.collisionR;
			return rr <= R*R;
		}
		return false;
	}
	
	/**
	 * A rectangle with zero width or height never collides, so a sprite can switch its hit area
	 * off by zeroing the size. The circle is passed as the corner of its bounding box, centre
	 * minus radius.
	 */
	public static boolean isArcRectCollision(Sprite arc,Sprite rect){
		if(arc != null && rect != null && rect.getCollisionW()!=0 && rect.getCollisionH()!=0){
			return isArcRectCollides(arc.getCollisionX()-arc.getCollisionR(),arc.getCollisionY()-arc.getCollisionR(),arc.getCollisionR(),
					rect.getCollisionX(),rect.getCollisionY(),rect.getCollisionW(),rect.getCollisionH());
		}
		return false;
	}
	/**
	 * 检查矩形和圆是否相交
	 */
	private static final boolean isArcRectCollides(int x0, int y0, int R,
			int x, int y, int w, int h) {
		boolean collide = true;
		// Adding R back recovers the centre. The shapes collide if any rectangle corner lies
		// inside the circle. They also collide if the centre lies within the rectangle's vertical
		// span and the horizontal gap is at most R, or within its horizontal span and the vertical
		// gap is at most R. Example: centre (0,0), R 10, rectangle x 5, y -3, w 4, h 6. Here y0 is
		// within -3..3 and x - x0 = 5 <= 10, so the result is true.
		x0 += R;
		y0 += R;
		if ((x - x0) * (x - x0) + (y - y0) * (y - y0) <= R * R
				|| (x + w - x0) * (x + w - x0) + (y - y0) * (y - y0) <= R * R
				|| (x - x0) * (x - x0) + (y + h - y0) * (y + h - y0) <= R * R
				|| (x + w - x0) * (x + w - x0) + (y + h - y0) * (y + h - y0) <= R
						* R || (y0 >= y && y0 <= y + h && (x0 < x ? x - x0 <= R
				: (x0 <= x + w ? true : x0 - x - w <= R)))
				|| (x0 >= x && x0 <= x + w && (y0 < y ? y - y0 <= R
						: (y0 <= y + h ? true : y0 - y - h <= R)))) {
			collide = true;
		} else {
			collide = false;
		}
		return collide;
	}

	public int getID() {
		return ID;
	}
	public void setID(int ID) {
		this.ID = ID;
	}
	public boolean isID(int ID){
		return this.ID == ID;
	}
	public void setPosition(int x, int y){
		setX(x);
		setY(y);
	}
	public int getX() {
		return x;
	}
	public void setX(int x) {
		this.x = x;
	}
	public int getY() {
		return y;
	}
	public void setY(int y) {
		this.y = y;
	}

	public int getVx() {
		return vx;
	}
	public void setVx(int vx) {
		this.vx = vx;
	}
	public int getVy() {
		return vy;
	}
	public void setVy(int vy) {
		this.vy = vy;
	}
	public int getDir() {
		return dir;
	}
	public void setDir(int dir) {
		this.dir = dir;
	}
	public boolean isDir(int dir){
		return this.dir == dir;
	}
	public boolean isPause() {
		return pause;
	}
	public void setPause(boolean pause) {
		this.pause = pause;
	}
	public boolean isAlive() {
		return alive;
	}
	public void setAlive(boolean alive) {
		this.alive = alive;
	}
	public boolean isVisible() {
		return visible;
	}
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	/**
	 * Sets the circle centre only; the radius keeps its current value.
	 */
	public void setCollisionCirclePosition(int x,int y){
		this.collisionX = x;
		this.collisionY = y;
	}

	public int getCollisionR() {
		return collisionR;
	}

	public void setCollisionR(int collisionR) {
		this.collisionR = collisionR;
	}

	public int getCollisionX() {
		return collisionX;
	}

	public void setCollisionX(int collisionX) {
		this.collisionX = collisionX;
	}

	public int getCollisionY() {
		return collisionY;
	}

	public void setCollisionY(int collisionY) {
		this.collisionY = collisionY;
	}

	public int getCollisionH() {
		return collisionH;
	}

	public void setCollisionH(int collisionH) {
		this.collisionH = collisionH;
	}

	public int getCollisionW() {
		return collisionW;
	}

	public void setCollisionW(int collisionW) {
		this.collisionW = collisionW;
	}
}
