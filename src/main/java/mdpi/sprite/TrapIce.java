/*
 * An ice trap that sits at y 320 at a random x. It enables a tall hit rectangle only during
 * animation frames 1 to 20 and moves to a new x when frame 21 is reached.
 */
package mdpi.sprite;

import mdpi.com.digitalcolor.pub.GCanvas;

public class TrapIce implements TrapExtend {
	private static final byte TOTAL = 10;
	private Trap trap;
	
	public TrapIce(Trap trap){
		this.trap = trap;
		init();
	}
	private void init(){
		trap.setY(320);
		next();
	}
	private void next(){
		// Picks one of ten 32-pixel columns plus a position inside that column, shifted right by
		// 80. For example, column 3 with offset 5 gives 96 + 5 + 80 = 181.
		trap.setX(GCanvas.NextInt(9999)%TOTAL*32+GCanvas.NextInt(2559)%32+80);
	}

	public void paint(int offsetX, int offsetY) {
		boolean flip = false;
		if(trap.getAction() != null)
			trap.getAction().paint(trap.getX()-offsetX, trap.getY()-offsetY, flip?1:0, -1, 100);
	}

	public void update() {
		if(trap.getAction().getIndex()>0 && trap.getAction().getIndex()<21){//寒气碰撞区
			trap.setCollisionW(22);
			trap.setCollisionH(195);
			trap.setCollisionX(trap.getX());
			// The top is y minus the height, so the 195-pixel box rises upward from the trap's y.
			trap.setCollisionY(trap.getY()-trap.getCollisionH());
		}else{
			// A zero size makes Sprite.isArcRectCollision return false, so the trap cannot hit
			// anything outside frames 1 to 20.
			trap.setCollisionW(0);
			trap.setCollisionH(0);
		}
		if(trap.getAction().getIndex()==21){
			next();
		}
	}

}
