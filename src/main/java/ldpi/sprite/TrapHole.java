/*
 * Black-hole behaviour: it keeps its Trap but draws nothing and changes nothing on update.
 */
package ldpi.sprite;

public class TrapHole implements TrapExtend {
	private Trap trap;

	public TrapHole(Trap trap) {
		this.trap = trap;
	}

	public void paint(int x, int y) {

	}

	public void update() {

	}
}
