/*
 * Contract for elements drawn with a screen origin and a rectangle.
 */
package ldpi.com.digitalcolor.hact.map;

import ldpi.com.digitalcolor.pub.Graphics;

public interface DynamicElement {
	public abstract void draw(Graphics g, int screenX, int screenY, int x, int y, int width, int height);
}
