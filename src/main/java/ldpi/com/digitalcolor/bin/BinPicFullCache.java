/*
 * Loads each image below SizeCache through loadRawTemp right after the header, then calls
 * dispose(false). getWidth and getHeight return 0 when loadRawTemp yields null.
 */
package ldpi.com.digitalcolor.bin;

import java.io.DataInputStream;

public class BinPicFullCache extends BinPicNormal {
	public BinPicFullCache(){
		super.FullCache = true;
	}
	
	protected void load(DataInputStream dis ) throws Exception {
		super.load(dis,0);
		for (int n = 0; n < SizeCache; n++)
			loadRawTemp(n);
		dispose(false);
	}

	public int getHeight(int i) {
		return loadRawTemp(i) == null ? 0 : loadRawTemp(i).getHeight();
	}

	public int getWidth(int i) {
		return loadRawTemp(i) == null ? 0 : loadRawTemp(i).getWidth();
	}
}
