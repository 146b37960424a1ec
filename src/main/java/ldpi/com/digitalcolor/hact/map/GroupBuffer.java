/*
 * Supplies map pixels: it draws a world rectangle at a target position and reports the world size.
 */
package ldpi.com.digitalcolor.hact.map;

import ldpi.com.digitalcolor.pub.Graphics;

public interface GroupBuffer {
	public void draw(Graphics g, int screenX, int screenY, int w, int h, int x, int y);

	public int getGroupsWidth();

	public int getGroupsHeight();
}
