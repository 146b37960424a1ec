/*
 * Data bin whose parts are opened as separate files named after the bin plus a three-digit index.
 */
package hdpi.com.digitalcolor.bin;

import java.io.DataInputStream;

import main.STA;

public class BinDataMulti extends BinDataNormal
{
	public BinDataMulti()
	{
		FullCache = false;
	}
	
	public void load(DataInputStream dis) throws Exception
	{
		// The part count comes before the rest of the header, so it is read before super.load;
		// numResource is assigned afterwards so this count is the one kept.
		int l = dis.readUnsignedShort();
		super.load(dis);
		numResource = l+1;
	}	
	
	private static String getfileIndex(int id)
	{
		// Pads to three digits: 7 gives "007", 42 gives "042", 123 stays "123".
		return (id<10?"00"+id:(id<100?"0"+id:id+""));
	}
	
	public java.io.DataInputStream open(int sourceid)throws Exception
	{
		DataInputStream stream = null;
		try{
			// A failed open is printed and thrown on to the caller.
			stream = new DataInputStream(STA.getAm().open(fileName+"_"+getfileIndex((sourceid))));
		}catch(Exception err){
			err.printStackTrace();
			throw err;
		}
		return stream;
	}
}
