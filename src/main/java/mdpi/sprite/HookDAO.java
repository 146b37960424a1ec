/*
 * Copies one hook type's collision and level values from data table 4, loaded once, into a Hook,
 * then resets its swing through setDeltaAngle.
 */
package mdpi.sprite;

import mdpi.com.digitalcolor.hact.util.Tools;
import mdpi.com.digitalcolor.text.TextContainer;

public class HookDAO
{
	private static final byte INDEX_HOOK_TYPE = 0, INDEX_COLLISION_OFFSET = 1, INDEX_COLLISION_R = 2, INDEX_ADD_LEVEL = 3, INDEX_REDUCE_LEVEL = 4,
			INDEX_FIND_LEVEL = 5;

	private static TextContainer hookData;


	/** 设定勾子数据 */
	public static void setData( Hook hook )
	{
		final int types[] = new int[1];

		if ( hookData == null )
			hookData = Tools.getData( 4 );
		// Rows are keyed from 1, so hook type 0 reads row "1". When no row matches, the hook keeps
		// its old values and maxCycle.
		final String s[] = Tools.select( hookData, types, new String[]{ String.valueOf( hook.getType() + 1 ) } );

		if ( s != null && s.length >= 1 )
		{
			final String currData = s[0];

			hook.setCollisionOffset( Tools.getInt( currData, INDEX_COLLISION_OFFSET ) );
			hook.setCollisionR( Tools.getInt( currData, INDEX_COLLISION_R ) );

			hook.setAddLevel( Tools.getInt( currData, INDEX_ADD_LEVEL ) );
			hook.setReduceLevel( Tools.getInt( currData, INDEX_REDUCE_LEVEL ) );
			hook.setFindLevel( Tools.getInt( currData, INDEX_FIND_LEVEL ) );

			hook.setDeltaAngle( Hook.DEFAULT_DELTA_ANGLE );
		}
	}
}
