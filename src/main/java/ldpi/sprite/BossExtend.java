/*
 * Per-boss behaviour that Boss hands painting, updating and act changes to.
 */
package ldpi.sprite;

public interface BossExtend {
	public void paint(int x, int y);
	public void update();
	public void setAct(int act);
}
