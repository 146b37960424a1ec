/*
 * Draws part of the map into a clipped Graphics region and reports the map's size.
 */
package hdpi.com.digitalcolor.hact.map;

import hdpi.com.digitalcolor.pub.Graphics;

/**
 * Map 分组图档绘制缓冲
 */
public interface GroupBuffer {

	public void draw(Graphics g, int clipX, int clipY, int clipWidth,int clipHeight,int areaX, int areaY);
	public int getGroupsWidth();
	public int getGroupsHeight();
}
