/*
 * Per-type boss behavior that Boss forwards drawing, per-frame updates and act changes to.
 */
package mdpi.sprite;

public interface BossExtend {
	public void paint(int offsetX, int offsetY);

	public void update();
	
	public void setAct(int act);
}
