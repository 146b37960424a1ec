/*
 * Maps an effect type to a configured Action. The effect table is fetched once through
 * Tools.getData(2) and kept in a static field; each lookup selects rows whose first column equals
 * the type as text. The Action is built from the first match's frame bin id and frame index, then
 * given its sg index and loop flag.
 */
package ldpi.sprite;

import ldpi.com.digitalcolor.hact.action.Action;
import ldpi.com.digitalcolor.hact.action.ActionFactory;
import ldpi.com.digitalcolor.hact.util.Tools;
import ldpi.com.digitalcolor.text.TextContainer;

public class EffectDAO {

	private final static byte INDEX_EFFECT_TYPE = 0;
	private final static byte INDEX_FRAME_BINID = 1;
	private final static byte INDEX_FRAME_INDEX = 2;
	private final static byte INDEX_FRAME_LOOP  = 3;
	private final static byte INDEX_SG_INDEX    = 4;
	
	private static TextContainer actionData;
	
	public static Action getAction(int type) {
		Action action = null;
		if(actionData == null)actionData = Tools.getData(2);
        String[] result = Tools.select(actionData, new int[]{INDEX_EFFECT_TYPE}, new String[]{String.valueOf(type)});
        // With no matching row the method returns null; when several rows share a type only
        // result[0] is used.
        if(result != null && result.length >= 1) {
            String s = result[0];
            action   = ActionFactory.getAction(Tools.getInt(s, INDEX_FRAME_BINID), Tools.getInt(s, INDEX_FRAME_INDEX));
            action.setSgIndex(Tools.getInt(s, INDEX_SG_INDEX));
            // A loop column above 0 turns looping on; 0 or less turns it off.
            action.setNeedLoop(Tools.getInt(s, INDEX_FRAME_LOOP) > 0);
        }
        return action;
	}
}
