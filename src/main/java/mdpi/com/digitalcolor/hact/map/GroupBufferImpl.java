/*
 * Adapts a Groups scene to the GroupBuffer interface, so that Buffer can have any scene rectangle
 * rendered into a region of its off-screen image.
 */
package mdpi.com.digitalcolor.hact.map;

import mdpi.com.digitalcolor.pub.GCanvas;
import mdpi.com.digitalcolor.pub.Graphics;

public class GroupBufferImpl implements GroupBuffer {
	
	private Groups groups;
	private Graphics gTemp;
	/**
	 * The caller's clip, saved before each draw and restored after it.
	 */
	private int oldClip[];//用于还原裁剪区域
	
	public GroupBufferImpl(Groups group)
	{
		this.groups=group;
		oldClip=new int[4];
	}

	/**
	 * Renders the scene rectangle at (offsetx, offsety), cw by ch in size, into g at (cx, cy); the
	 * translation cx - offsetx makes that scene point land at cx.
	 */
	public void draw(Graphics g, int cx, int cy, int cw, int ch, int offsetx, int offsety) {
		gTemp=GCanvas.g;
		// The shared GCanvas.g points at g for the duration of the call, so drawing done through
		// it lands in g; it is restored afterward.
		GCanvas.g=g;

		//备份当前裁剪区域
		backupClip(g);
		
		//显示裁剪区域
		g.setClip(cx,cy,cw,ch);

		//渲染组
		groups.draw(cx-offsetx, cy-offsety,offsetx,offsety,cw,ch);
		
		//恢复裁剪区域
		restoreClip(g);
		
		GCanvas.g=gTemp;
		gTemp=null;
	}

	private void backupClip(Graphics g) {
		if (oldClip == null)
			return;
		oldClip[0] = g.getClipX();
		oldClip[1] = g.getClipY();
		oldClip[2] = g.getClipWidth();
		oldClip[3] = g.getClipHeight();
	}
	
	private void restoreClip(Graphics g) {
		if (oldClip == null)
			return;
		g.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
	}

	public int getGroupsHeight() {
		return groups.getHeight();
	}

	public int getGroupsWidth() {
		return groups.getWidth();
	}
}
