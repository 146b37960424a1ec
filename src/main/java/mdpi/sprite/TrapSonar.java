/*
 * A sonar trap that starts at (240, 170) and sweeps left 20 pixels on each update.
 */
package mdpi.sprite;

/**
 * 声纳
 */
public class TrapSonar implements TrapExtend {
	private static final short HEIGHT = 330;
	public static final byte SPEED = 20;
	
	private Trap trap;
	public TrapSonar(Trap trap){
		this.trap = trap;
		trap.setPosition(240, 170);
	}
	public void paint(int offsetX,int offsetY) {
		boolean flip = false;
		if( trap.getAction() != null)
			trap.getAction().paint(trap.getX()-offsetX, trap.getY()-offsetY, flip?1:0, -1, 100);
	}
	public void update() {
		// Wraps only after passing -20. From x -20 it moves to -40, and the next update puts it at
		// 500.
		if(trap.getX()<-20){
			trap.setX(500);
		}else{
			trap.setX(trap.getX() - SPEED);
		}
	}
}
