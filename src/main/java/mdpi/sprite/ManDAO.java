/*
 * Looks up the animation for a character act in data table 6, which is loaded on first use and
 * kept in a static field. The first row whose column 0 equals the act code gives the frame source
 * (columns 1 and 2), the loop flag (column 3) and the sg index (column 4). With no matching row
 * the result is null.
 */
package mdpi.sprite;

import mdpi.com.digitalcolor.hact.action.Action;
import mdpi.com.digitalcolor.hact.action.ActionFactory;
import mdpi.com.digitalcolor.hact.util.Tools;
import mdpi.com.digitalcolor.text.TextContainer;

public class ManDAO {
	private static final byte INDEX_ACTION_TYPE = 0;
	private static final byte INDEX_FRAME_BINID = 1;
	private static final byte INDEX_FRAME_INDEX = 2;
	private static final byte INDEX_FRAME_LOOP = 3;
	private static final byte INDEX_SG_INDEX = 4;

	private static TextContainer actionData;
	public static Action getAction(int act){
		Action action = null;
		if(actionData == null)
			actionData = Tools.getData(6);
		String[] result = Tools.select(actionData,new int[]{INDEX_ACTION_TYPE},new String[]{act+""});
		if(result!=null && result.length>=1){
			String curActionData = result[0];
			action = ActionFactory.getAction(Tools.getInt(curActionData, INDEX_FRAME_BINID),  Tools.getInt(curActionData, INDEX_FRAME_INDEX));
			action.setSgIndex(Tools.getInt( curActionData, INDEX_SG_INDEX));
			// Any loop value above zero means looping; zero or a negative value plays once.
			action.setNeedLoop(Tools.getInt( curActionData, INDEX_FRAME_LOOP)>0);
		}
		return action;
	}
}
