/*
 * Map.drawMapFrame calls this with the view rectangle to paint around it.
 */
package ldpi.com.digitalcolor.hact.map;

public interface MapFrame{
	void paint(final int bufferX, final int bufferY, final int bufferWidth, final int bufferHeight);
}
