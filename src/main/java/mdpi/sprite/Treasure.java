/*
 * A collectable or obstacle whose animation, collision circle, value and weight come from
 * TreasureDAO when setType runs. Silver and gold souls drift through an inner TreasureSoul that
 * wanders around the spot where floating began. Other treasures move by their velocity on each
 * update. Alpha drives both drawing and a fade-out: paint skips anything below 10, and update
 * lowers any value from 1 to 99 by 10 until it reaches 0.
 */
package mdpi.sprite;

import mdpi.com.digitalcolor.hact.action.Action;
import mdpi.com.digitalcolor.pub.GCanvas;
import mdpi.logic.Rotation2;

public class Treasure extends Element {
	public static final short BAG_RANDOM_MIN = 100;
	public static final short BAG_RANDOM_MAX = 1000;
	private static final byte SOUL_SPEED = 2;
	private static final short TREASURE_AREA_HEIGHT = 190;
	public static final byte BOMB_RANGE = 60;
	public static final byte SOUL_RANGE = 90;

	public static final byte TYPE_NONE = 0;//无
	//石头
	public static final byte TYPE_STONE_SMALL = 1;//小石头
	public static final byte TYPE_STONE_MEDIUM = 2;//中石头
	public static final byte TYPE_STONE_LARGE = 3;//大石头
	//金币
	public static final byte TYPE_GOLD_SMALL = 4;//小金子
	public static final byte TYPE_GOLD_MEDIUM = 5;//中金子
	public static final byte TYPE_GOLD_LARGE = 6;//大金子
	//其他
	public static final byte TYPE_OBSIDIAN = 7;//黑曜石
	public static final byte TYPE_GEM_RED = 8;//宝石
	public static final byte TYPE_GEM_BLUE = 9;//宝石
	//水晶
	public static final byte TYPE_CRYSTAL_GREEN = 11;//绿水晶
	public static final byte TYPE_CRYSTAL_PURPLE = 12;//紫水晶
	public static final byte TYPE_CRYSTAL_BLACK = 13;//黑水晶
	public static final byte TYPE_GEM_YELLOW = 10;//宝石
	//缥缈
	public static final byte TYPE_SOUL_SILVER = 14;//银魂
	public static final byte TYPE_SOUL_GOLD = 15;//金魂
	//特产
	public static final byte TYPE_ICE_CRYSTAL = 16;//冰晶石
	public static final byte TYPE_BIRD = 17;
	public static final byte TYPE_OCEAN_HEART = 18;//海洋之心
	public static final byte TYPE_BLOCK = 19;//木方块
	//道具
	public static final byte TYPE_BAG = 20;//布袋
	public static final byte TYPE_CHEST = 21;//宝箱
	public static final byte TYPE_BOMB = 22;//爆炸物
	public static final byte TYPE_SWITCH = 23;//电源

	public static final byte TOTAL = 23;
	
	public static final byte RANDOM_ALL = 6;//随机所有装饰物
	public static final byte RANDOM_矿石 = 1;
	public static final byte RANDOM_珍宝 = 5;
	public static final byte RANDOM_彩魂 = 4;
	public static final byte RANDOM_宝石 = 2;
	public static final byte RANDOM_水晶 = 3;
	
	protected Action action;
	private int alpha;

	private TreasureSoul soul;
	
	private int collisionOffsetX;
	private int collisionOffsetY;
	
	private int speed;
	private int value;
	private int weight;
	
	public void paint(int offsetX,int offsetY) {
		int flip = 2;
		if(!isAlive() || !isVisible() || getAlpha() < 10)
			return;
		// The assignment makes flip DIR_POSITIVE (2) inside the test. A treasure facing that way
		// is drawn with 0; any other facing passes 2.
		if(isDir(flip=DIR_POSITIVE))
			flip = 0;
		if(getAction() != null)
			getAction().paint(getX()-offsetX, getY()-offsetY, flip, -1, getAlpha());
	}
	
	public void update() {
		// Alpha 100, as TreasureDAO sets it, never fades. Once something lowers it below 100, it
		// drops by 10 per update, for example 95, 85, and so on down to 5, then 0.
		if(getAlpha() < 100 && getAlpha() > 0){
			setAlpha(Math.max(getAlpha()-10,0));
		}
		if(soul != null){
			soul.update();
		}else{
			// Unlike the soul path, this path moves x and y without moving the collision circle.
			x += vx;
			y += vy;
		}
	}
	
	public void setType(int type) {
		super.setType(type);
		setAction(TreasureDAO.getAction(type));
		TreasureDAO.setData(this);
		// Soul types start floating with the current position as their anchor, so place the
		// treasure before calling setType.
		if(isType(TYPE_SOUL_SILVER) || isType(TYPE_SOUL_GOLD)){
			startFloat();
		}
	}
	
	public void dispose(){
		if(action != null){
			action.dispose();
			action = null;
		}
		soul = null;
	}
	
	public void startFloat() {
		if(soul == null)
			soul = new TreasureSoul(getX(),getY());
	}
	public void stopFloat(){
		if(soul != null){
			soul = null;
			// Zeroing matters because once soul is null, update keeps adding vx and vy to the
			// position.
			setVx(0);
			setVy(0);
		}
	}
	
	public Action getAction() {
		return action;
	}

	public void setAction(Action action) {
		this.action = action;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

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

	/**
	 * Wander state for soul treasures. Its own x and y hold the anchor point, while getX, setX and
	 * the velocity accessors act on the enclosing treasure. count starts at 0, so the first update
	 * picks a move immediately.
	 */
	private class TreasureSoul{
		private static final byte RANGE = 85;
		private static final byte TIME = 20;
		private static final byte PADDING = 5;
		private int x;
		private int y;
		private int count;
		private TreasureSoul(int x,int y){
			this.x = x;
			this.y = y;
		}
		private void update(){
			count--;
			if(count <= 0 || isOut()){//时间到 或者 走出边界
				count = TIME;
				// A new random radius and angle are drawn. That target holds for TIME (20) updates
				// unless the treasure leaves its bounds first.
				randomMove(GCanvas.NextInt(1019)%RANGE, GCanvas.NextInt(1079)%36*10+GCanvas.NextInt(999)%10);
			}
			setX(getX()+getVx());
			setY(getY()+getVy());
			// The collision circle follows the treasure at its offset from the data table.
			setCollisionCirclePosition(getX()+getCollisionOffsetX(), getY()+getCollisionOffsetY());
		}
		
		/**
		 * Sets a velocity toward the point at radius r and the given angle around the anchor. If
		 * that point matches the current radius and angle, it draws again, because the target
		 * would be where the treasure already is.
		 */
		private void randomMove(int r,int angle){
			int dx = getX() - x;
			int dy = getY() - y;
			int _r = (int)Math.sqrt(dx*dx+dy*dy);//当前半径
			int _angle = GCanvas.atan(dx, dy);//当前角度
			if(r == _r && angle == _angle){
				randomMove(GCanvas.NextInt(1019)%RANGE, GCanvas.NextInt(1079)%36*10+GCanvas.NextInt(999)%10);
			}else{
				int sin = Rotation2.sin(angle);
				int cos = Rotation2.cos(angle);
				// Sin and cos are scaled by 65536, which the >>16 removes. For example, r 50 with
				// a cos of 32768 gives an x offset of 25.
				int _x = x + ((r * cos)>>16);
				int _y = y + ((r * sin)>>16);
				int atan = GCanvas.atan(_x-getX(), _y-getY());
				sin = Rotation2.sin(atan);
				cos = Rotation2.cos(atan);
				// Speed is SOUL_SPEED along the heading, truncated to whole pixels. A cos of 45875
				// gives (45875 * 2) >> 16 = 1.
				setVx((cos * SOUL_SPEED)>>16);
				setVy((sin * SOUL_SPEED)>>16);
			}
		}
		
		/**
		 * The soul counts as out when its collision circle crosses x 80 or x 400, when it is above
		 * y 130, or when it is 85 or more from the anchor.
		 */
		private boolean isOut(){
			int dx = getX() - x;
			int dy = getY() - y;
			return
					(getX()+getCollisionOffsetX()-getCollisionR()<80) ||
					(getX()+getCollisionOffsetX()+getCollisionR()>400) ||
					(getY()<130) ||
					(dx*dx+dy*dy>=RANGE*RANGE);
		}
	}
}
