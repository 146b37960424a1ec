/*
 * Keeps a 14-byte save buffer in memory and persists it to SharedPreferences as one
 * comma-separated string. Each key packs a byte offset in its upper bits and a field width in
 * bytes in its low 4 bits, and an index selects one of several repeated fields after that offset.
 * Call LoadRMS before any read or write, because those methods index rms directly. CloseRMS can
 * save the buffer and then drops it.
 */
package hdpi.st.channel;

import android.content.SharedPreferences;

import hdpi.com.digitalcolor.pub.Debug;

import main.STA;

/**
 * 计费次数与使用次数存档方案
 */
public class FeeRMS {
	public final static String GameName = "GoldMinerIII_v1QQ";
	public final static int KEY_moregame = (0x0A << 4) + 1;	//161
	public final static int REP_moregame = 4;
	
	/**
	 * Offset 0 and width 1, with 10 repeats, so this field fills bytes 0 to 9. KEY_moregame
	 * (offset 10, width 1, 4 repeats) fills bytes 10 to 13, and together the two fields use all
	 * DataLen bytes.
	 */
	public final static int KEY_hasSmsNum = (0x00 << 4) + 1;		//1
	public final static int REP_hasSmsNum = 10;
	
	public final static int DataLen = 14;
	
	private final static int RMS_DEFAULT_ID = 1;
	
	private static byte[] rms;
	
	//read
	public static void CloseRMS(boolean bsave) {
		if (bsave) {
			// Saving has to happen before rms is nulled, because SaveRMS serialises that array.
			SaveRMS();
		}
		rms = null;
	}
	
	public static byte readRMSByte(int key) {
		// Only the offset is used here and the width bits are ignored, so this always reads a
		// single byte.
		int off = key>>4;
		if (off < DataLen) {
			return rms[off];
		}
		return 0;
	}
	
	public static int readRMSValue(int key, int index) {
		int v = 0;
		int len = key & 0xF;
		int off = key>>4;
		// For example, KEY_moregame with index 2 gives 10 + 2*1 = byte 12.
		off += (index*len);
		if (off >= DataLen) {
			return 0;
		}
		for (int b=off, o=0; b<DataLen && o < len; o++, b++) {
			// The bytes are assembled little-endian: the byte at off forms the lowest 8 bits.
			v |= ((rms[b]&0xFF)<<(o<<3));
		}
		if (len <= 1) {
			// Narrow widths are sign-extended, so a stored byte 0xFF reads back as -1 rather than
			// 255.
			return (byte) v;
		} else if (len <= 2) {
			return (short)(v);
		} else {
			return v;
		}
	}
	
	//write
	public static void writeRMSByte( byte value, int key) {
		int off = key>>4;
		if (off < DataLen) {
			rms[off] = value;
		}
	}
	
	public static void writeRMSValue( int value, int key, int index) {
			int len = key & 0xF;
			int off = key>>4;
			off += (index*len);
			if (off >= DataLen) {
				return;
			}
			// The value is written little-endian and cut to len bytes, and any bytes that would
			// pass DataLen are dropped.
			for (int b=off, o=0; b < DataLen && o < len; o++, b++) {
				rms[b] = (byte) (value&0xFF);
				value >>= 8;
			}
	}
	
	public static void LoadRMS() {
		try {
			SharedPreferences recordstore = STA.sta.getSharedPreferences(GameName, 0);
			int i = 0;
			rms = null;
			// The zeroed buffer exists before any early return, so a first run, a length mismatch
			// or a parse error leaves the remaining bytes at 0.
			rms = new byte[DataLen];
			
			String v = recordstore.getString("v", "");
			String[] t = null;
			
			if (v.equals("")){
				Debug.print("RMS ---- LoadData: FirstRun");
				return;
			}
			
			t = v.split(",");
			
			if (t.length != DataLen) {
				Debug.print("RMS ---- LoadData: not compatible");
				return;
			}
			
			if (t != null) {
				Debug.print("begin to analyze data...");
				
				for (i=0; i < t.length; i++) {
					
					// Each element is a signed decimal byte as SaveRMS writes it. A parse failure
					// jumps to the catch block, and bytes already parsed are kept.
					rms[i] = Byte.parseByte(t[i]);
					
				}
				
				Debug.print("analyze data end.");
					
			}
			
		} catch (Exception err) {
			Debug.print("get record error. " + err);
		}
	}
	
	public static void SaveRMS() {
		try {
			SharedPreferences recordstore = STA.sta.getSharedPreferences(GameName, 0);
			
			String v = "";
			
			for (int i = 0; i < rms.length; i++){
				v += (rms[i] + ",");
			}
			
			if (v.endsWith("," )){
				// This removes the trailing comma, so {1,0,-3} becomes "1,0,-3", the format
				// LoadRMS splits on.
				v = v.substring(0, v.length() - 1);
			}
			
			SharedPreferences.Editor editor = recordstore.edit();
			editor.putString("v", v);
			editor.commit();
			
		} catch (Exception err) {
			Debug.print("save record error." + err);
		}
	}

}
