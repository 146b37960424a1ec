/*
 * Each entry is its own file named fileName, an underscore and a zero-padded index, so entry 7
 * opens fileName_007. load reads a leading count first and sets numResource to that count plus
 * one.
 */
package ldpi.com.digitalcolor.bin;

import java.io.DataInputStream;

import main.STA;

public class BinDataMulti extends BinDataNormal {
	public BinDataMulti(){
		super.FullCache = false;
	}
	
	public void load(DataInputStream dis) throws Exception {
		int l = (dis.readUnsignedShort());
		super.load(dis);
		numResource = l + 1;
	}

	private static String getfileIndex(int id) {
		return id < 10 ? "00" + id : (id < 100 ? "0" + id : "" + id);
	}

	public DataInputStream open(int sourceid)throws Exception {
		try {
			return new DataInputStream(STA.getAm().open(
					fileName + "_" + getfileIndex(sourceid)));
		} catch (Exception err) {
			err.printStackTrace();
			throw err;
		}
	}

}
