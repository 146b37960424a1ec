package mdpi.com.digitalcolor.hact.map;

import mdpi.com.digitalcolor.pub.Graphics;

/**
 * Scene source for Buffer; draw must paint scene point (offsetx, offsety) at (cx, cy).
 */
public interface GroupBuffer {

	/**
	 * 获取场景宽度
	 */
	public int getGroupsWidth();
	
	/**
	 * 获取场景高度
	 */
	public int getGroupsHeight();
	
	/**
	 * 渲染场景
	 * 
	 * @param g 画笔
	 * @param cx 裁剪区域X坐标
	 * @param cy 裁剪区域Y坐标
	 * @param cw 裁剪区域宽度
	 * @param ch 裁剪区域高度
	 * @param offsetx 场景X偏移
	 * @param offsety 场景Y偏移
	 */
	public void draw(Graphics g, int cx, int cy,int cw, int ch, int offsetx, int offsety);
}
