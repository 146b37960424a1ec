/*
 * Adapts a Groups map to GroupBuffer, drawing a world rectangle into any Graphics target.
 */
package ldpi.com.digitalcolor.hact.map;

import ldpi.com.digitalcolor.pub.GCanvas;
import ldpi.com.digitalcolor.pub.Graphics;

public class GroupBufferImpl implements GroupBuffer {
	private Groups groups;
	private Graphics gTemp;
	/**
	 * Clip saved by backupClip and put back by restoreClip after each draw.
	 */
	private int[] oldClip;

	public GroupBufferImpl(Groups groups) {
		this.groups = groups;
		oldClip = new int[4];
	}

	@Override
	public void draw(Graphics g, int screenX, int screenY, int w, int h, int x, int y) {
		gTemp = GCanvas.g;
		GCanvas.g = g;
		backupClip(g);
		g.setClip(screenX, screenY, w, h);
		groups.draw(screenX - x, screenY - y, x, y, w, h);
		restoreClip(g);
		GCanvas.g = gTemp;
		gTemp = null;
	}
	
	private void backupClip(Graphics g) {
		if(oldClip != null) {
			oldClip[0] = g.getClipX();
			oldClip[1] = g.getClipY();
			oldClip[2] = g.getClipWidth();
			oldClip[3] = g.getClipHeight();
		}
	}
	private void restoreClip(Graphics g) {
		if(oldClip != null) g.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
	}

	@Override
	public int getGroupsWidth() {
		return groups.getWidth();
	}

	@Override
	public int getGroupsHeight() {
		return groups.getHeight();
	}
}
