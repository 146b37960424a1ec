/*
 * Trap logic that draws nothing and changes nothing each frame.
 */
package mdpi.sprite;

public class TrapHole implements TrapExtend {
	private Trap trap;
	
	public TrapHole(Trap trap){
		this.trap = trap;
	}

	public void paint(int offsetX, int offsetY) {
	}

	public void update() {
	}
	
}
