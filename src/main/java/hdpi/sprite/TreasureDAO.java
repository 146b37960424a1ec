/*
 * Reads treasure rows from the table returned by Tools.getData(3), which is loaded once into a
 * static field shared by both methods. Rows are matched on column 0 against the type, and only the
 * first match is used. getAction builds the animation from columns 1 to 4 and returns null when
 * nothing matches. setData copies the collision offsets, radius, value and weight into the
 * treasure and sets alpha to 100.
 */
package hdpi.sprite;

import hdpi.com.digitalcolor.hact.action.Action;
import hdpi.com.digitalcolor.hact.action.ActionFactory;
import hdpi.com.digitalcolor.hact.util.Tools;
import hdpi.com.digitalcolor.text.TextContainer;

public class TreasureDAO {
	private static final byte INDEX_ELEMENT_TYPE = 0;
	private static final byte INDEX_FRAME_BINID = 1;
	private static final byte INDEX_FRAME_INDEX = 2;
	private static final byte INDEX_FRAME_LOOP = 3;
	private static final byte INDEX_SG_INDEX = 4;

	private static final byte INDEX_COLLISION_OFFSET_X = 5;
	private static final byte INDEX_COLLISION_OFFSET_Y = 6;
	private static final byte INDEX_COLLISION_R = 7;

	private static final byte INDEX_VALUE = 8;
	private static final byte INDEX_WEIGHT = 9;

	private static TextContainer actionData;

	public static Action getAction(int id) {
		Action action = null;

		if (actionData == null) {
			actionData = Tools.getData(3);
		}

		String[] result = Tools.select(actionData, new int[] { INDEX_ELEMENT_TYPE }, new String[] { String.valueOf(id) });
		if (result != null && result.length >= 1) {
			String curActionData = result[0];
			action = ActionFactory.getAction(Tools.getInt(curActionData, INDEX_FRAME_BINID), Tools.getInt(curActionData, INDEX_FRAME_INDEX));
			action.setSgIndex(Tools.getInt(curActionData, INDEX_SG_INDEX));
			action.setNeedLoop(Tools.getInt(curActionData, INDEX_FRAME_LOOP) > 0);
		}

		return action;
	}

	public static void setData(Treasure treasure) {
		if (actionData == null) {
			actionData = Tools.getData(3);
		}

		String[] result = Tools.select(actionData, new int[] { INDEX_ELEMENT_TYPE }, new String[] { String.valueOf(treasure.getType()) });

		// With no matching row the treasure is left unchanged, so a new treasure keeps alpha 0 and
		// Treasure.paint never draws it.
		if (result != null && result.length >= 1) {
			String curData = result[0];

			treasure.setCollisionOffsetX(Tools.getInt(curData, INDEX_COLLISION_OFFSET_X));
			treasure.setCollisionOffsetY(Tools.getInt(curData, INDEX_COLLISION_OFFSET_Y));
			// The centre is taken from the position at call time, so Treasure.setType should
			// follow setPosition.
			treasure.setCollisionCirclePosition(treasure.getX() + treasure.getCollisionOffsetX(), treasure.getY() + treasure.getCollisionOffsetY());
			treasure.setCollisionR(Tools.getInt(curData, INDEX_COLLISION_R));

			treasure.setValue(Tools.getInt(curData, INDEX_VALUE));
			treasure.setWeight(Tools.getInt(curData, INDEX_WEIGHT));

			treasure.setAlpha(100);
		}

	}

}
