package ldpi.sprite;

/**
 * 精灵类
 * 游戏中的角色基本属性及操作的基类
 *
 */
public class Sprite {
	
	/**
	 * 朝向：无方向
	 */
	public final static byte DIR_NONE = 0;	
	
	/**
	 * 朝向：向左
	 */
	public final static byte DIR_LEFT = 1;
	
	/**
	 * 朝向：向右
	 */
	public final static byte DIR_RIGHT = 2;	
	
	/**
	 * 朝向：符合坐标系的方向 即：默认方向
	 */
	protected final static byte DIR_POSITIVE = DIR_RIGHT;
	
	/**
	 * ID:表示其在游戏中的唯一性
	 */
	protected int ID;
	
	/**
	 * 位置坐标x
	 */
	protected int x;
	
	/**
	 * x轴速度vx
	 */
	protected int vx;
	
	/**
	 * 位置坐标y
	 */
	protected int y;
	
	/**
	 * y轴速度vy
	 */
	protected int vy;
	
	/**
	 * 角色方向
	 */
	protected int dir = Sprite.DIR_POSITIVE;	
	
	/**
	 * 碰撞检测位置x坐标为圆心 
	 */
	protected int collisionX;
	
	/**
	 * 碰撞检测位置y坐标为圆心
	 */
	protected int collisionY;
	
	/**
	 * 圆形碰撞区域的半径
	 */
	protected int collisionR;
	
	/**
	 * 碰撞检测区域为矩形：宽度
	 */
	protected int collisionW;
	
	/**
	 * 碰撞检测区域为矩形：高度
	 */
	protected int collisionH;
	
	/**
	 * 是否存活
	 */
	protected boolean alive = true;
	
	/**
	 * 是否可见
	 */
	protected boolean visible = true;
		
	/**
	 * 是否暂停变量
	 */
	protected boolean pause;
	
	
	
	/**
	 * 两个圆角色是否碰撞
	 * @param sprite1
	 * @param sprite2
	 * @return true:碰撞  false:不碰撞
	 */
	public static boolean isCollision(Sprite sprite1,Sprite sprite2){	
		// Circle-to-circle test, using collisionX/collisionY as centres and collisionR as radii.
		// Returns false if either sprite is null.
		boolean isCollision = false;
		if(sprite1!=null && sprite2!=null){
			int dx=Math.abs(sprite1.collisionX-sprite2.collisionX); 
			int dy =Math.abs(sprite1.collisionY-sprite2.collisionY); 
			// Squared distance is compared with the squared radius sum, so no square root is
			// needed. Circles that just touch count as colliding: gaps 3 and 4 with radii 2 and 3
			// give 25 <= 25. Centre gaps must stay under 46341 so the squares fit in an int.
			int dis=dx*dx+dy*dy;
			
			int disTemp = sprite1.collisionR+sprite2.collisionR;
		
			//碰撞返回true
			isCollision =   dis<=disTemp*disTemp;
		}		
		return isCollision;
	}

	/**
	 * 圆形与矩形碰撞检测
	 * @param obj1 圆形
	 * @param obj2 方形
	 * @return false不碰撞 true碰撞
	 */
	public static boolean isArcRectCollision(Sprite obj1, Sprite obj2) {
		// obj1 is the circle. For obj2, collisionX/Y are read as the rectangle's top-left corner,
		// with collisionW/H as its size. A zero width or height means no rectangle, so the result
		// is false.
		boolean result=false;
		if(obj1!=null && obj2!=null && obj2.getCollisionW()!=0&&obj2.getCollisionH()!=0){
			// Passes the corner of the circle's bounding box; isArcRectCollides adds the radius
			// back to get the centre.
			result = isArcRectCollides(
					obj1.getCollisionX()-obj1.getCollisionR(),
					obj1.getCollisionY()-obj1.getCollisionR(),
					obj1.getCollisionR(),
					obj2.getCollisionX(),
					obj2.getCollisionY(),
					obj2.getCollisionW(),
					obj2.getCollisionH());
			
		}
		return result;
		
	} 

	/**
	 * 圆形与矩形碰撞检测
	 * @param px int 圆外接矩形左上角x
	 * @param py int 圆外接矩形左上角y
	 * @param d int 半径
	 * @param rx  int
	 * @param ry  int
	 * @param rw int
	 * @param rh int
	 * @return true碰撞 false不碰撞
	 */
	private static final boolean isArcRectCollides(int px, int py, int d, int rx, int ry, int rw, int rh) {
		// Starts as true and is returned as soon as any check finds contact. If any corner is
		// within d of the centre, the whole test is skipped and true is returned.
		boolean result = true;
		int x = px + d;
		int y = py + d;
		// 矩形四个角都在圆外时，再检查圆心到矩形边的距离
		if ((rx - x) * (rx - x) + (ry - y) * (ry - y) > d * d
				&& (rx + rw - x) * (rx + rw - x) + (ry - y) * (ry - y) > d * d
				&& (rx - x) * (rx - x) + (ry + rh - y) * (ry + rh - y) > d * d
				&& (rx + rw - x) * (rx + rw - x) + (ry + rh - y) * (ry + rh - y) > d * d) {
			// Centre lies within the rectangle's vertical span. A centre inside the rectangle
			// returns true at once; otherwise the gap to the nearer side edge decides. For rect
			// 0,0,10,10 and centre 15,5 with d 5, the gap is 5 <= 5, so they collide.
			if (y >= ry && y <= ry + rh) {
				int dist;
				if (x < rx) {
					dist = rx - x;
				} else {
					if (x <= rx + rw) {
						return result;
					}
					dist = x - rx - rw;
				}
				if (dist <= d) {
					return result;
				}
			}
			// Same check on the other axis, for a centre within the horizontal span.
			if (x >= rx && x <= rx + rw) {
				int dist;
				if (y < ry) {
					dist = ry - y;
				} else {
					if (y <= ry + rh) {
						return result;
					}
					dist = y - ry - rh;
				}
				if (dist <= d) {
					return result;
				}
			}
			// The centre is outside both spans and every corner is outside the circle, so there is
			// no contact.
			result = false;
		}

		return result;
	}	
	
	/**
	 * 获取角色id号
	 * @return
	 */
	public int getID(){
		return ID;
	}
	
	/**
	 * 设置角色id号
	 * @param ID
	 */
	public void setID(int ID){
		this.ID = ID;
	}	
	
	/**
	 * 判断角色id号是否正确
	 * @param ID
	 * @return
	 */
	public boolean isID(int ID){
		return this.ID==ID;
	}	
	
	/**
	 * 设置位置
	 * @param x x坐标值
	 * @param y y坐标值
	 */
	public void setPosition(int x,int y){
		setX(x);
		setY(y);
	}
	
	/**
	 *  获取x坐标值
	 * @return Int x坐标值
	 * 
	 */
	public int getX(){
		return x;
	}
	
	/**
	 * 设置x坐标值
	 * @param x Int x坐标值
	 */
	public void setX(int x){
		this.x = x;
	}	

	/**
	 *  获取y坐标值
	 * @return Int y坐标值
	 * 
	 */
	public int getY(){
		return y;
	}

	/**
	 *  设置y坐标值
	 * @param y Int y坐标值
	 * 
	 */
	public void setY(int y){
		this.y = y;
	} 		
	
	/**
	 *  获取x轴速度
	 * @return Int x轴速度
	 */
	public int getVx(){
		return vx;
	}
	
	/**
	 *  设置x轴速度
	 * @param vx Int x轴速度值
	 */
	public void setVx(int vx){
		this.vx = vx;
	} 		
	
	/**
	 *  获取y轴速度
	 * @return Int y轴速度
	 */
	public int getVy(){
		return vy;
	}
	
	/**
	 *  设置y轴速度
	 * @param vy Int y轴速度值
	 */
	public void setVy(int vy){
		this.vy = vy;
	} 		
	
	/**
	 * 获取角色朝向
	 * @return 角色朝向值
	 */
	public int getDir(){
		return dir;
	}
	
	/**
	 * 设置角色朝向
	 * @param dir
	 */
	public void setDir(int dir){
		this.dir = dir;
	}	
	
	/**
	 * 判断角色朝向是否正确
	 * @param dir
	 * @return
	 */
	public boolean isDir(int dir){
		return this.dir==dir;
	}					
	
   /**
    * 判断是否暂停变量
    * @return 是否暂停
    */
   public boolean isPause() {
       return pause;
   }

   /**
    * 设置是否暂停
    * @param pause 是否暂停变量
    */
   public void setPause(boolean pause) {
	   this.pause = pause;
   }
   
   /**
    * 判断是否存活
    * @return 是否存活变量
    */
   public boolean isAlive() {
       return alive;
   }

   /**
    * 设置是否存活
    * @param alive 是否存活变量
    */
   public void setAlive(boolean alive) {
	   this.alive = alive;
   }
   
   /**
    * 判断是否可视
    * @return 是否可视
    */
   public boolean isVisible() {
       return visible;
   }

   /**
    * 设置是否可视变量
    * @param visible 是否可视变量
    */
   public void setVisible(boolean visible) {
	   this.visible = visible;
   }   
   
   
   /**---------------角色碰撞检测数据的接口----------------**/
   
   /**
    * 设置圆形碰撞区域原点
    * @param x 圆心x坐标值
    * @param y 圆心y坐标值
    */
   public void setCollisionCirclePosition(int x,int y){
       // The same two fields also serve as the rectangle's top-left in isArcRectCollision.
       collisionX = x;
       collisionY = y;	   
   }
  
   /**
    * 获取圆形碰撞区域原点:半径
    * @return 半径值
    */
   public int getCollisionR() {
       return collisionR;
   }

   /**
    * 设置圆形碰撞区域原点:半径
    * @param collisionR 半径值
    */
   public void setCollisionR(int collisionR) {
	   this.collisionR = collisionR;
   }  
   
   /**
    * 获取碰撞区域横坐标值
    * @return 圆心的横坐标值
    */
   public int getCollisionX() {
       return collisionX;
   }

   /**
    * 设置碰撞区域横坐标值
    * @param collisionX 圆心的横坐标值
    */
   public void setCollisionX(int collisionX) {
	   this.collisionX = collisionX;
   }   
   
   /**
    * 获取碰撞区域纵坐标值
    * @return 圆心的纵坐标值
    */
   public int getCollisionY() {
       return collisionY;
   }

   /**
    * 设置碰撞区域纵坐标值
    * @param collisionY 圆心的纵坐标值
    */
   public void setCollisionY(int collisionY) {
	   this.collisionY = collisionY;
   }
   
   /**
    * 获取碰撞区域的高度
    * @return 碰撞区域的高度
    */
   public int getCollisionH() {
       return collisionH;
   }
   
   /**
    * 设置碰撞区域的高度
    * @param collisionH 碰撞区域的高度
    */
   public void setCollisionH(int collisionH) {
	   this.collisionH = collisionH;
   }  
   
   /**
    * 获取碰撞区域的宽度
    * @return 碰撞区域的宽度
    */
   public int getCollisionW() {
       return collisionW;
   }
   
   /**
    * 设置碰撞区域的宽度
    * @param collisionW 碰撞区域的宽度
    */   
   public void setCollisionW(int collisionW) {
	   this.collisionW = collisionW;
   }   
	
}
