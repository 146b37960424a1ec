/*
 * Copies per-type hook stats from a text table, loaded once and cached, into a Hook. setData
 * selects the rows whose first column is the hook's type plus one and applies only the first
 * match. It sets the collision offset and radius and the three levels, then resets the swing step.
 */
package hdpi.sprite;

import hdpi.com.digitalcolor.hact.util.Tools;
import hdpi.com.digitalcolor.text.TextContainer;

public class HookDAO
	{
		private static final byte INDEX_HOOK_TYPE = 0;				// 钩子类型
		private static final byte INDEX_COLLISION_OFFSET = 1;			// 碰撞圆偏移值
		private static final byte INDEX_COLLISION_R = 2;					// 碰撞圆半径
		private static final byte INDEX_ADD_LEVEL = 3;					// 加强等级
		private static final byte INDEX_REDUCE_LEVEL = 4;					// 减低等级
		private static final byte INDEX_FIND_LEVEL = 5;					// 透视等级
		private static TextContainer hookData;
		public static void setData(Hook hook)
		{
			String[] curHook;
			if (hookData == null)
			{
				hookData = Tools.getData(4);
			}
			
			// The table numbers hook types from 1, while Hook types start at 0; with no matching
			// row the hook keeps its current values.
			curHook = Tools.select(hookData, new int[] {INDEX_HOOK_TYPE}, new String[] {String.valueOf(hook.getType() + 1)});
			if (curHook != null && curHook.length >= 1)
			{
				hook.setCollisionOffset(Tools.getInt(curHook[0], INDEX_COLLISION_OFFSET));
				hook.setCollisionR(Tools.getInt(curHook[0], INDEX_COLLISION_R));
				hook.setAddLevel(Tools.getInt(curHook[0], INDEX_ADD_LEVEL));
				hook.setReduceLevel(Tools.getInt(curHook[0], INDEX_REDUCE_LEVEL));
				hook.setFindLevel(Tools.getInt(curHook[0], INDEX_FIND_LEVEL));
				// Runs last because it re-centers the swing and moves the tip; it also undoes item
				// 3's larger step, which initData reapplies afterwards.
				hook.setDeltaAngle(Hook.DEFAULT_DELTA_ANGLE);
			}
		}
	}
