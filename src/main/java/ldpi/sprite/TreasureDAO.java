/*
 * Reads treasure rows from data table 3, which is loaded on first use and shared by both methods.
 * getAction builds the Action from the frame columns. setData copies the collision offsets,
 * radius, value and weight onto a treasure and makes it fully opaque. Both look up rows by the
 * type as text and use only the first match: with no match getAction returns null and setData
 * changes nothing.
 */
package ldpi.sprite;

import ldpi.com.digitalcolor.hact.action.Action;
import ldpi.com.digitalcolor.hact.action.ActionFactory;
import ldpi.com.digitalcolor.hact.util.Tools;
import ldpi.com.digitalcolor.text.TextContainer;

/**
 * 宝藏数据访问类
 *
 */
public class TreasureDAO {

	/**
	 * 元素类型在动作中的索引
	 */
	private final static byte INDEX_ELEMENT_TYPE = 0;

	/**
	 * 元素动作在二进制中的索引
	 */
	private final static byte INDEX_FRAME_BINID = 1;

	/**
	 * 元素动作在帧索引文件中的索引
	 */
	private final static byte INDEX_FRAME_INDEX = 2;
	
	/**
	 *  帧序列是否需要执行循环
	 */
	private final static byte INDEX_FRAME_LOOP = 3;

	/**
	 * 使用的帧序列索引
	 */
	private final static byte INDEX_SG_INDEX = 4;

	/**
	 * 碰撞检测的偏移地址x
	 */
	private final static byte INDEX_COLLISION_OFFSET_X = 5;
	
	/**
	 * 碰撞检测的偏移地址y
	 */
	private final static byte INDEX_COLLISION_OFFSET_Y = 6;

	/**
	 * 碰撞检测的半径
	 */
	private final static byte INDEX_COLLISION_R = 7;
	
	/**
	 * 元素价值的索引
	 */
	private final static byte INDEX_VALUE = 8;
	
	/**
	 * 元素重量的索引
	 */
	private final static byte INDEX_WEIGHT = 9;

	/**
	 * Shared by both methods; whichever runs first loads it.
	 */
	private static TextContainer actionData;

	/**
	 * 根据动作类型,从数据控制器中获取动作
	 *
	 * @param type
	 *            int 元素类型值
	 * @return Action 动作
	 */
	public static Action getAction(int type) {
		boolean result = true;
		
		if (actionData == null) {
			actionData = Tools.getData(3);
		}
		
		String[] curActionData = Tools.select(actionData, new int[1], new String[] { String.valueOf(type) });

		Action action;
		if( null != curActionData && curActionData.length >= 1 ){
			action = ActionFactory.getAction(Tools.getInt(curActionData[0],INDEX_FRAME_BINID),
					Tools.getInt(curActionData[0],INDEX_FRAME_INDEX));
			action.setSgIndex(Tools.getInt(curActionData[0],INDEX_SG_INDEX));
			// A loop column above zero turns looping on.
			action.setNeedLoop(Tools.getInt(curActionData[0],INDEX_FRAME_LOOP)>0 ? result:false);
		}else{
			action = null;
		}
		return action;
	}
	
	/**
	 * 根据元素类型,从数据控制器中读取并设置元素数据
	 *
	 * @param treasure 元素
	 */
	public static void setData(Treasure treasure) {
		if (actionData == null) {
			actionData = Tools.getData(3);
		}
		String[] curData = Tools.select(actionData, new int[1], new String[] { String.valueOf(treasure.getType())});
				
		if( null != curData && curData.length >= 1 ){
			treasure.setCollisionOffsetX(Tools.getInt(curData[0],INDEX_COLLISION_OFFSET_X));
			treasure.setCollisionOffsetY(Tools.getInt(curData[0],INDEX_COLLISION_OFFSET_Y));
			// The circle centre is computed from the position at this moment, so the treasure
			// should already be placed when setType runs.
			treasure.setCollisionCirclePosition(treasure.getX() + treasure.getCollisionOffsetX(), 
					treasure.getY() + treasure.getCollisionOffsetY());
			treasure.setCollisionR(Tools.getInt(curData[0],INDEX_COLLISION_R));
			treasure.setValue(Tools.getInt(curData[0],INDEX_VALUE));
			treasure.setWeight(Tools.getInt(curData[0],INDEX_WEIGHT));
			// Full opacity; Treasure.update fades alpha only after it has been lowered below 100.
			treasure.setAlpha(100);
		}
	}
	
}
