/*
 * Per-frame drawing and update hooks that a Trap hands to its type.
 */
package mdpi.sprite;

public interface TrapExtend {
	public void paint(int offsetX,int offsetY);
	public void update();
}
