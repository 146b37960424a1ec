/*
 * Per-type trap behaviour that Trap forwards update and paint to.
 */
package hdpi.sprite;

public interface TrapExtend {

	void update();

	void paint(int offsetX, int offsetY);

}
