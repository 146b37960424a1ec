/*
 * Loads boss animations and collision shapes from two data tables, fetched lazily through
 * Tools.getData and cached in static fields. Rows are matched by column values and only the first
 * match is used; when nothing matches, the boss is left unchanged.
 */
package mdpi.sprite;

import mdpi.com.digitalcolor.hact.action.Action;
import mdpi.com.digitalcolor.hact.action.ActionFactory;
import mdpi.com.digitalcolor.hact.util.Tools;
import mdpi.com.digitalcolor.text.TextContainer;

public class BossDAO {
	/**
	 * Column positions within an action-table row; columns 0 and 1 are matched against the boss
	 * type and act.
	 */
	private static final byte	INDEX_ROLE_TYPE		= 0;
	private static final byte	INDEX_ROLE_ACT		= 1;
	private static final byte	INDEX_FRAME_BINID	= 2;
	private static final byte	INDEX_FRAME_INDEX	= 3;
	private static final byte	INDEX_FRAME_LOOP	= 4;
	private static final byte	INDEX_SG_INDEX		= 5;

	/**
	 * Column positions within a collision-table row, whose column 0 is matched against the boss
	 * type.
	 */
	private static final byte	INDEX_COLLISION_OFFSET_X	= 1;
	private static final byte	INDEX_COLLISION_OFFSET_Y	= 2;
	private static final byte	INDEX_COLLISION_R			= 3;

	private static TextContainer	text;
	private static TextContainer	collisionData;

	public static void setAction(Boss boss) {
		if (text == null)
			text = Tools.getData(0);
		String data[] = Tools.select(text, new int[] { INDEX_ROLE_TYPE, INDEX_ROLE_ACT }, new String[] {
				String.valueOf(boss.getType()), String.valueOf(boss.getAct()) });
		if (data != null && data.length >= 1) {
			String curData = data[0];
			// Builds a new Action from the bin id and frame index columns; the loop column counts
			// as true only when it is positive.
			Action action = ActionFactory.getAction(Tools.getInt(curData, INDEX_FRAME_BINID), Tools.getInt(curData, INDEX_FRAME_INDEX));
			action.setSgIndex(Tools.getInt(curData, INDEX_SG_INDEX));
			action.setNeedLoop(Tools.getInt(curData, INDEX_FRAME_LOOP)>0);
			boss.setAction(action);
		}
	}

	public static void setCollisionData(Boss boss) {
		if (collisionData == null)
			collisionData = Tools.getData(1);
		String data[] = Tools.select(collisionData, new int[] { INDEX_ROLE_TYPE }, new String[] { String.valueOf(boss.getType()) });
		if (data != null && data.length >= 1) {
			String curData = data[0];
			boss.setCollisionOffset(Tools.getInt(curData, INDEX_COLLISION_OFFSET_X), Tools.getInt(curData, INDEX_COLLISION_OFFSET_Y));
			boss.setCollisionR(Tools.getInt(curData, INDEX_COLLISION_R));
		}
	}
}
