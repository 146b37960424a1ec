/*
 * Builds animation Actions for effect types from a text table that is loaded on first use and then
 * cached. getAction selects the rows whose first column equals the type and uses only the first
 * match. That row's resource and frame columns build the action, then its sequence-group index and
 * loop flag are set. With no match it returns null.
 */
package hdpi.sprite;

import hdpi.com.digitalcolor.hact.action.Action;
import hdpi.com.digitalcolor.hact.action.ActionFactory;
import hdpi.com.digitalcolor.hact.util.Tools;
import hdpi.com.digitalcolor.text.TextContainer;

public class EffectDAO
{
	private static final byte INDEX_EFFECT_TYPE = 0;		// 效果类型
	private static final byte INDEX_FRAME_BINID = 1;		// 二进制资源ID
	private static final byte INDEX_FRAME_INDEX = 2;		// 框ID
	private static final byte INDEX_FRAME_LOOP = 3;		// 框循环次数
	private static final byte INDEX_SG_INDEX = 4;		// 顺序组索引
	/**
	 * Shared by every call and never reloaded once set.
	 */
	private static TextContainer actionData;

	public static Action getAction(int effectType)
	{
		Action action = null;		
		boolean isLoop;
		if(actionData == null)
		{
			actionData = Tools.getData(2);
		}
		
		String[] curActionData = Tools.select(actionData, new int[] {INDEX_EFFECT_TYPE}, new String[] {String.valueOf(effectType)});
		if(curActionData != null && curActionData.length >= 1)
		{
			// 开始初始化action
			action = ActionFactory.getAction(Tools.getInt(curActionData[0], INDEX_FRAME_BINID), Tools.getInt(curActionData[0], INDEX_FRAME_INDEX));
			//setup sg
			action.setSgIndex(Tools.getInt(curActionData[0], INDEX_SG_INDEX));
			// Any positive loop value enables looping; zero or a negative value disables it.
			isLoop = Tools.getInt(curActionData[0], INDEX_FRAME_LOOP) > 0 ? true : false;
			action.setNeedLoop(isLoop);
		}
		return action;
	}
}
