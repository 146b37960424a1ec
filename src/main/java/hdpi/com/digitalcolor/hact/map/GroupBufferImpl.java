/*
 * Adapts Groups to GroupBuffer so Buffer can render map areas into its offscreen image.
 */
package hdpi.com.digitalcolor.hact.map;

import hdpi.com.digitalcolor.pub.GCanvas;
import hdpi.com.digitalcolor.pub.Graphics;

public class GroupBufferImpl implements GroupBuffer{

	private Groups groups;
	private Graphics gTemp;
	private int[] oldClip;

	public GroupBufferImpl(Groups groups) {
		this.groups = groups;
		oldClip = new int[4];
	}

	public void draw(Graphics g, int clipX, int clipY, int clipWidth, int clipHeight, int areaX, int areaY) {
		gTemp = GCanvas.g;
		// The static GCanvas.g points at the target during the call and is restored afterward, so
		// code that reads it draws into g.
		GCanvas.g = g;
		backupClip(g);
		g.setClip(clipX, clipY, clipWidth, clipHeight);
		// Translates so map point areaX, areaY lands at clipX, clipY; the visible area is the clip
		// size.
		groups.draw(clipX-areaX, clipY-areaY, areaX, areaY, clipWidth, clipHeight);
		restoreClip(g);
		GCanvas.g = gTemp;
		gTemp = null;
	}

	private void backupClip(Graphics g) {
		if (oldClip != null) {
			oldClip[0] = g.getClipX();
			oldClip[1] = g.getClipY();
			oldClip[2] = g.getClipWidth();
			oldClip[3] = g.getClipHeight();
		}
	}

	private void restoreClip(Graphics g) {
		if (oldClip != null) {
			g.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
		}
	}

	public int getGroupsWidth() {
		return groups.getWidth();
	}

	public int getGroupsHeight() {
		return groups.getHeight();
	}
}
