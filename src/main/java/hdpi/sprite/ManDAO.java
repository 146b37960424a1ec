/*
 * Builds a character animation for a state code from the table returned by Tools.getData(6), which
 * is loaded on first use and kept in a static field. The row whose column 0 equals the code
 * supplies bin and frame IDs (columns 1 and 2) and an sg index (column 4), and looping is on when
 * column 3 is positive. Only the first matching row is used, and null is returned when no row
 * matches.
 */
package hdpi.sprite;

import hdpi.com.digitalcolor.hact.action.Action;
import hdpi.com.digitalcolor.hact.action.ActionFactory;
import hdpi.com.digitalcolor.hact.util.Tools;
import hdpi.com.digitalcolor.text.TextContainer;

public class ManDAO {

	private static final byte INDEX_ACTION_TYPE = 0;
	private static final byte INDEX_FRAME_BINID = 1;
	private static final byte INDEX_FRAME_INDEX = 2;
	private static final byte INDEX_FRAME_LOOP = 3;
	private static final byte INDEX_SG_INDEX = 4;
	
	private static TextContainer actionData;
	
	public static Action getAction(int act) {
		Action action = null;
		
		if (actionData == null) actionData = Tools.getData(6);
		
		String[] result = Tools.select(actionData, new int[] { INDEX_ACTION_TYPE }, new String[] { String.valueOf(act) });
		if (result != null && result.length >= 1) {
			String curActionData = result[0];
			action = ActionFactory.getAction(Tools.getInt(curActionData, INDEX_FRAME_BINID), Tools.getInt(curActionData, INDEX_FRAME_INDEX));
			action.setSgIndex(Tools.getInt(curActionData, INDEX_SG_INDEX));
			action.setNeedLoop(Tools.getInt(curActionData, INDEX_FRAME_LOOP) > 0);
		}

		return action;
	}
	
}
