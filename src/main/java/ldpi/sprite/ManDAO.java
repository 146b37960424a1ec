/*
 * Builds a character Action from one row of data table 6. The table is loaded on the first call
 * and cached. The row is picked by the action type, its frame bin and frame index create the
 * Action, and the same row supplies the frame-sequence index and the loop flag.
 */
package ldpi.sprite;

import ldpi.com.digitalcolor.hact.action.Action;
import ldpi.com.digitalcolor.hact.action.ActionFactory;
import ldpi.com.digitalcolor.hact.util.Tools;
import ldpi.com.digitalcolor.text.TextContainer;

/**
 * 角色数据访问接口
 *
 */
public class ManDAO {
	
	/**
	 * 动作类型的索引
	 */
	private final static byte INDEX_ACTION_TYPE = 0;

	/**
	 * 动作类型在二进制中的索引
	 */
	private final static byte INDEX_FRAME_BINID = 1;

	/**
	 * 动作类型在帧索引文件中的索引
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
	 * Loaded once by getAction and then reused by every later call.
	 */
	private static TextContainer actionData;


	/**
	 * 根据动作类型,从数据控制器中获取动作
	 *
	 * @param act
	 *            int 动作类型值
	 * @return Action 动作
	 */
	public static Action getAction(int act) {
		boolean result = true;
		
		if (actionData == null) {
			actionData = Tools.getData(6);
		}
		// The query passes a single column index of 0 and the action type as text; only the first
		// returned row is used.
		String[] curActionData = Tools.select(actionData, new int[1], new String[] { String.valueOf(act) });
		
		Action action;
		if( null != curActionData && curActionData.length >= 1 ){
			action = ActionFactory.getAction(Tools.getInt(curActionData[0],INDEX_FRAME_BINID),
					Tools.getInt(curActionData[0],INDEX_FRAME_INDEX));
			action.setSgIndex(Tools.getInt(curActionData[0],INDEX_SG_INDEX));
			// A loop column above zero turns looping on; zero or a negative value leaves it off.
			action.setNeedLoop(Tools.getInt(curActionData[0],INDEX_FRAME_LOOP)>0 ? result:false);
		}else{
			// No matching row gives null, so callers must check before using the result.
			action = null;
		}
				
		return action;
	}
}
