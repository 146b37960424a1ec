/*
 * Single-method contract: draw with a Graphics, a position and four more ints.
 */
package hdpi.com.digitalcolor.hact.map;

import hdpi.com.digitalcolor.pub.Graphics;

public interface DynamicElement {

	void draw(Graphics g, int x, int y, int sx, int sy, int sw, int sh);
}
