/*
 * Per-type behaviour that Boss delegates painting, updates and act changes to.
 */
package hdpi.sprite;

public interface BossExtend {
	
	void paint(int x, int y);
	void update();
	void setAct(int act);
}
