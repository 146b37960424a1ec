/*
 * Fills bosses with animation and collision settings read from tabular text data. Data sets 0 and
 * 1 are loaded lazily and kept in static fields shared by every boss. Rows are matched by column
 * values given as strings, and only the first match is used. If no row matches, the boss is left
 * unchanged.
 */
package hdpi.sprite;

import hdpi.com.digitalcolor.hact.action.Action;
import hdpi.com.digitalcolor.hact.action.ActionFactory;
import hdpi.com.digitalcolor.hact.util.Tools;
import hdpi.com.digitalcolor.text.TextContainer;

public class BossDAO {
	
	private static TextContainer actionData;
	private static TextContainer collisionData;

	/**
	 * Column positions within an action row.
	 */
	private static final byte INDEX_ROLE_TYPE = 0;
	private static final byte INDEX_ROLE_ACT = 1;
	private static final byte INDEX_FRAME_BINID = 2;
	private static final byte INDEX_FRAME_INDEX = 3;
	private static final byte INDEX_FRAME_LOOP = 4;
	private static final byte INDEX_SG_INDEX = 5;
	
	/**
	 * Column positions within a collision row; column 0 holds the type, matched through
	 * INDEX_ROLE_TYPE.
	 */
	private static final byte INDEX_COLLISION_OFFSET_X = 1;
	private static final byte INDEX_COLLISION_OFFSET_Y = 2;
	private static final byte INDEX_COLLISION_R = 3;

	public static void setAction(Boss boss) {
		if (actionData == null) {
			actionData = Tools.getData(0);
		}
		// Matches both the type and the current act, so setAct must store the act before calling
		// this.
		String[] result = Tools.select(actionData, new int[]{INDEX_ROLE_TYPE, INDEX_ROLE_ACT}, new String[]{String.valueOf(boss.getType()), String.valueOf(boss.getAct())});
		if (result != null && result.length >= 1) {
			String data = result[0];//取第一项
			Action action = ActionFactory.getAction(Tools.getInt(data, INDEX_FRAME_BINID), Tools.getInt(data, INDEX_FRAME_INDEX));
			action.setSgIndex(Tools.getInt(data, INDEX_SG_INDEX));
			// A loop column above zero makes the animation repeat.
			action.setNeedLoop(Tools.getInt(data, INDEX_FRAME_LOOP) > 0);
			boss.setAction(action);
		}
	}
	
	public static void setCollisionData(Boss boss) {
		if (collisionData == null) {
			collisionData = Tools.getData(1);
		}
		String[] result = Tools.select(collisionData, new int[] {INDEX_ROLE_TYPE}, new String[] {String.valueOf(boss.getType())});
		if (result != null && result.length >= 1) {
			String data = result[0];
			boss.setCollisionOffset(Tools.getInt(data, INDEX_COLLISION_OFFSET_X), Tools.getInt(data, INDEX_COLLISION_OFFSET_Y));
			boss.setCollisionR(Tools.getInt(data, INDEX_COLLISION_R));
		}
	}

}
