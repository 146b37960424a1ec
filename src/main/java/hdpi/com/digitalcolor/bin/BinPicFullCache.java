/*
 * Picture bin that reads its header with cache size 0, then calls loadRawTemp for each index below
 * SizeCache, then calls dispose(false).
 */
package hdpi.com.digitalcolor.bin;

import java.io.DataInputStream;

public class BinPicFullCache extends BinPicNormal
{
	public BinPicFullCache()
	{
		FullCache = true;
	}
	
	protected void load(DataInputStream dis) throws Exception
	{
		super.load(dis,0);
		for(int n = 0;n<SizeCache;n++)
		{
			loadRawTemp(n);
		}
		dispose(false);
	}
	
	public int getHeight(int type)
	{
		// A null image reports 0 rather than throwing.
		return loadRawTemp(type) == null ? 0 : loadRawTemp(type).getHeight();
	}
	
	public int getWidth(int type)
	{
		return loadRawTemp(type) == null ? 0 : loadRawTemp(type).getWidth();
	}
}
