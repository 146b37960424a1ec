/*
 * Reads treasure settings from data table 3, loaded once into a static field that both methods
 * share. Each method uses the first row whose column 0 equals the type. getAction builds the
 * animation from columns 1 to 4, and setData copies collision offsets, radius, value and weight
 * from columns 5 to 9.
 */
package mdpi.sprite;

import mdpi.com.digitalcolor.hact.action.Action;
import mdpi.com.digitalcolor.hact.action.ActionFactory;
import mdpi.com.digitalcolor.hact.util.Tools;
import mdpi.com.digitalcolor.text.TextContainer;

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
	public static Action getAction(int elementType){
		Action action = null;
		if(actionData == null)
			actionData = Tools.getData(3);
		String[] treasures = Tools.select(actionData,new int[]{INDEX_ELEMENT_TYPE},new String[]{elementType+""});
		// With no matching row, the result is null and the treasure has no animation.
		if(treasures!=null && treasures.length>=1){
			String treasureData = treasures[0];
			action = ActionFactory.getAction(Tools.getInt(treasureData, INDEX_FRAME_BINID),  Tools.getInt(treasureData, INDEX_FRAME_INDEX));
			action.setSgIndex(Tools.getInt( treasureData, INDEX_SG_INDEX));
			action.setNeedLoop(Tools.getInt( treasureData, INDEX_FRAME_LOOP)>0);
		}
		return action;
	}
	
	public static void setData(Treasure t){
		if(actionData == null)
			actionData = Tools.getData(3);
		String[] treasures = Tools.select(actionData,new int[]{INDEX_ELEMENT_TYPE},new String[]{t.getType()+""});
		// With no matching row, none of the treasure's fields change, including alpha.
		if(treasures!=null && treasures.length>=1){
			String treasureData = treasures[0];
			t.setCollisionOffsetX(Tools.getInt( treasureData, INDEX_COLLISION_OFFSET_X));
			t.setCollisionOffsetY(Tools.getInt(treasureData, INDEX_COLLISION_OFFSET_Y));
			// The circle centre is the position plus the offset, so the treasure must already be
			// placed when this runs.
			t.setCollisionCirclePosition(t.getX()+t.getCollisionOffsetX(), t.getY()+t.getCollisionOffsetY());
			t.setCollisionR(Tools.getInt( treasureData, INDEX_COLLISION_R));
			t.setValue(Tools.getInt( treasureData, INDEX_VALUE));
			t.setWeight(Tools.getInt( treasureData, INDEX_WEIGHT));
			
			// Alpha 100 shows the treasure fully and keeps it out of the fade in Treasure.update.
			t.setAlpha(100);
		}
	}
}
