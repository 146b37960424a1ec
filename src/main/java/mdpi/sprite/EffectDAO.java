/*
 * Builds the animation for an effect type from data table 2, which is loaded once and cached in
 * actionData. The first row selected by the type's decimal string gives the bin id, frame index,
 * sg index and loop flag. null is returned when no row matches.
 */
package mdpi.sprite;

import mdpi.com.digitalcolor.hact.action.Action;
import mdpi.com.digitalcolor.hact.action.ActionFactory;
import mdpi.com.digitalcolor.hact.util.Tools;
import mdpi.com.digitalcolor.text.TextContainer;

public class EffectDAO
{
	private static final byte INDEX_EFFECT_TYPE = 0, INDEX_FRAME_BINID = 1, INDEX_FRAME_INDEX = 2, INDEX_FRAME_LOOP = 3, INDEX_SG_INDEX = 4;

	private static TextContainer actionData;


	public static Action getAction( int type )
	{
		final int types[] = new int[1];
		Action ret = null;
		if ( actionData == null )
			actionData = Tools.getData( 2 );

		final String s[] = Tools.select( actionData, types, new String[]{ String.valueOf( type ) } );

		if ( s != null && s.length >= 1 )
		{
			final String currData = s[0];

			ret = ActionFactory.getAction( Tools.getInt( currData, INDEX_FRAME_BINID ), Tools.getInt( currData, INDEX_FRAME_INDEX ) );
			ret.setSgIndex( Tools.getInt( currData, INDEX_SG_INDEX ) );
			// Any loop value above 0 makes the action loop.
			ret.setNeedLoop( Tools.getInt( currData, INDEX_FRAME_LOOP ) > 0 );
		}

		return ret;
	}
}
