/*
 * Hole strategy: keeps its Trap but draws and updates nothing.
 */
package hdpi.sprite;

public class TrapHole implements TrapExtend {

	private Trap trap;

	public TrapHole(Trap trap) {
		this.trap = trap;
		
	}

	@Override
	public void paint(int offsetX, int offsetY) {
	}

	@Override
	public void update() {
	}

}
