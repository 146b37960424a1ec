/*
 * Loads per-type hook figures into a Hook. The hook table is fetched once through Tools.getData(4)
 * and kept in a static field. setData selects rows whose first column equals the hook type plus
 * one, so type 0 matches key 1, and copies collision offset, collision radius, and add, reduce and
 * find levels from the first match. It then sets the swing step to Hook.DEFAULT_DELTA_ANGLE, which
 * also recentres the swing. With no matching row the hook is left unchanged.
 */
package ldpi.sprite;

import ldpi.com.digitalcolor.hact.util.Tools;
import ldpi.com.digitalcolor.text.TextContainer;

public class HookDAO {

    private final static byte INDEX_HOOK_TYPE = 0;
    private final static byte INDEX_COLLISION_OFFSET = 1;
    private final static byte INDEX_COLLISION_R = 2;
    private final static byte INDEX_ADD_LEVEL = 3;
    private final static byte INDEX_REDUCE_LEVEL = 4;
    private final static byte INDEX_FIND_LEVEL = 5;
    private static TextContainer hookData = null;
    public HookDAO() {}

    public static void setData(Hook hook) {
        if(hookData == null) hookData = Tools.getData(4);
        
        //查找数据库中是否有数据匹配
        String[] result = Tools.select(
                hookData,
                new int[] { INDEX_HOOK_TYPE }, 
                new String[] { String.valueOf(hook.getType() + 1) });

        if (result != null && result.length >= 1) {
            String s = result[0];
            hook.setCollisionOffset(Tools.getInt(s, INDEX_COLLISION_OFFSET));
            hook.setCollisionR(Tools.getInt(s, INDEX_COLLISION_R));
            hook.setAddLevel(Tools.getInt(s, INDEX_ADD_LEVEL));
            hook.setReduceLevel(Tools.getInt(s, INDEX_REDUCE_LEVEL));
            hook.setFindLevel(Tools.getInt(s, INDEX_FIND_LEVEL));
            hook.setDeltaAngle(Hook.DEFAULT_DELTA_ANGLE);// 固定的参数
        }
    }

}
