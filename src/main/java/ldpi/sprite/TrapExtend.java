package ldpi.sprite;

/**
 * Per-type trap behaviour that receives Trap's paint and update calls.
 */
public interface TrapExtend {

	public void paint(int x, int y);

	public void update();

}
