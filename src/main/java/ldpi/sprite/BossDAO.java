/*
 * Looks up a boss's animation and collision circle in two data tables, each loaded on first use
 * and then cached in a static field. setAction matches rows on the boss's type and current act,
 * builds an Action from the first match and gives it to the boss. setCollisionData matches on type
 * alone and sets the collision offset and radius. Both return without changing the boss when the
 * lookup yields null.
 */
package ldpi.sprite;

import ldpi.com.digitalcolor.hact.action.Action;
import ldpi.com.digitalcolor.hact.action.ActionFactory;
import ldpi.com.digitalcolor.hact.util.Tools;
import ldpi.com.digitalcolor.text.TextContainer;

public class BossDAO {
	private static final byte INDEX_ROLE_TYPE = 0;
	private static final byte INDEX_ROLE_ACT = 1;
	private static final byte INDEX_FRAME_BINID = 2;
	private static final byte INDEX_FRAME_INDEX = 3;
	private static final byte INDEX_FRAME_LOOP = 4;
	private static final byte INDEX_SG_INDEX = 5;
	private static final byte INDEX_COLLISION_OFFSET_X = 1;
	private static final byte INDEX_COLLISION_OFFSET_Y = 2;
	private static final byte INDEX_COLLISION_R = 3;
	private static TextContainer actionData;
	private static TextContainer collisionData;
	
	public static void setAction(Boss boss) {
		if (actionData == null) {
			actionData = Tools.getData(0);
		}
		// Rows are selected where the type column equals the boss type and the act column equals
		// its act; only the first returned row is read below, field by column index.
		String[] result = Tools.select(actionData, new int[] {INDEX_ROLE_TYPE, INDEX_ROLE_ACT}, new String[] {String.valueOf(boss.getType()), String.valueOf(boss.getAct())});
		if (result == null) {
			return;
		}
		if (result.length >= 1) {
			String curData = result[0];
			Action action = ActionFactory.getAction(Tools.getInt(curData, INDEX_FRAME_BINID), Tools.getInt(curData, INDEX_FRAME_INDEX));
			action.setSgIndex(Tools.getInt(curData, INDEX_SG_INDEX));
			action.setNeedLoop(Tools.getInt(curData, INDEX_FRAME_LOOP) > 0);
			boss.setAction(action);
		}
	}

	public static void setCollisionData(Boss boss) {
		if (collisionData == null) {
			collisionData = Tools.getData(1);
		}
		// A fresh int[1] holds a single 0, so rows are matched on column 0 against the boss type.
		String[] result = Tools.select(collisionData, new int[1], new String[] {String.valueOf(boss.getType())});
		if (result == null) {
			return;
		}
		if (result.length >= 1) {
			String curData = result[0];
			boss.setCollisionOffset(Tools.getInt(curData, INDEX_COLLISION_OFFSET_X), Tools.getInt(curData, INDEX_COLLISION_OFFSET_Y));
			boss.setCollisionR(Tools.getInt(curData, INDEX_COLLISION_R));
		}
	}
}
