/*
 * Keeps a 14-byte record in memory and saves it to SharedPreferences as one comma-separated string
 * of signed byte values under the key "v". Call LoadRMS first, because rms stays null until then.
 * It reads the stored string, or leaves every byte zero on first run or on a count mismatch. The
 * read and write helpers take a key whose high bits hold the byte offset and whose low 4 bits hold
 * the field length. They read and write multi-byte fields low byte first. CloseRMS can save before
 * it drops the buffer, and after that LoadRMS is needed again.
 */
package ldpi.st.channel;

import android.content.SharedPreferences;

import ldpi.com.digitalcolor.pub.Debug;

import main.STA;

public class FeeRMS {

	/************************************************************************************
	 * RMS 
	 ************************************************************************************/
	//---------------------------------------------------------- RMS
	public static final int DataLen = 14;
	/**
	 * Used as the preferences file name, so changing it starts a fresh, empty record.
	 */
	public static final String GameName = "GoldMinerIII_v1QQ";
	private static final int RMS_DEFAULT_ID = 1;
	
	//--------------------------------------- currentKey & len
	public static final int  KEY_moregame = 0xa1;
	public static final int  REP_moregame = 4;
	/**
	 * Decodes as offset 0 and length 1 (1 >> 4 = 0, 1 & 0xf = 1). KEY_moregame 0xa1 decodes as
	 * offset 10, length 1.
	 */
	public static final int KEY_hasSmsNum= 1;
	public static final int REP_hasSmsNum = 10;
	
	//--------------------------------------- functions
	private static byte[] rms;
	
	public static void CloseRMS(boolean bsave)
	{
		// The buffer is saved before it is dropped. Later reads or writes need LoadRMS to run
		// again first.
		if(bsave) SaveRMS();
		rms = null;
	}
	
	/*********************************************
	 * 写入文件
	 ********************************************/
	public static void SaveRMS()
	{
		try {
			
			SharedPreferences pref = STA.sta.getSharedPreferences(GameName, 0);
			String v = "";
			// Bytes are written as signed decimals. For example, {1, -2, 0} becomes "1,-2,0" once
			// the trailing comma is cut off, and an unsigned 200 appears as -56.
			for(int i = 0; i < rms.length; i++)
				v += rms[i] + ",";
			if(v.endsWith(","))
				v = v.substring(0, v.length() - 1);
			
			SharedPreferences.Editor edit = pref.edit();
			edit.putString("v", v);
			// commit writes synchronously, so the data is on disk when this returns.
			edit.commit();
		} catch (Exception err) {
			// Any exception is logged and nothing is stored. This includes rms being null when
			// SaveRMS runs before LoadRMS.
			Debug.print("save record error." + err);
		}
	}

	/*********************************************
	 * 读取文件 并 自动初始化
	 * 
	 ********************************************/
	public static void LoadRMS()
	{
		try {
			SharedPreferences pref = STA.sta.getSharedPreferences(GameName, 0);

			//初始化内存里的默认的物品
			rms = null;
			// A new zeroed buffer, so first run and rejected data both leave every field at 0.
			rms = new byte[DataLen] ;
			
			String data = pref.getString("v", "");
			String datalist[] = null;
			
			// An empty string is the default from getString, which marks a first run.
			if(data.equals(""))
			{
				
				Debug.print("RMS ---- LoadData: FirstRun");
				datalist = null;
			}
			else
			{
				datalist = data.split(",");
				// A list with a count other than 14 is thrown away, so fields can't shift into the
				// wrong offsets.
				if(datalist.length != DataLen)
				{
					Debug.print("RMS ---- LoadData: not compatible");
					datalist = null;
				}
			}
			
			if (datalist != null) 
			{
				Debug.print("begin to analyze data...");
				
				for (int i = 0; i< datalist.length;i++)
				{
					// parseByte accepts -128 to 127. A bad entry throws, and the catch below keeps
					// the entries parsed so far and leaves the rest zero.
					rms[i] = Byte.parseByte(datalist[i]) ;
				}
	
				Debug.print("analyze data end.");
			} 
		} catch (Exception err) {
			Debug.print("get record error. " + err);
		}
	}

	/**
	 * @param RMS_OFFSET
	 *            值, 高28bit表示偏移量,低4bit表示长度  读取固定字节
	 */
	public static byte readRMSByte(int RMS_OFFSET)
	{
		// The length bits are ignored and exactly one byte is read. An offset past the end gives
		// 0.
		int offset = (int) (RMS_OFFSET>> 4);
		return offset < DataLen ? rms[offset] : 0;
	}
	
	/**
	 * @param RMS_OFFSET
	 *            值, 高28bit表示偏移量,低4bit表示长度 读取固定字节
	 */
	public static int readRMSValue(int RMS_OFFSET, int index) 
	{
		int v = 0;
		int len = (int) (RMS_OFFSET & 0xf);
		int offset = (int) (RMS_OFFSET >> 4);
		// index picks a repeated slot of the same length. For example, offset 0, length 2 and
		// index 3 start at byte 6.
		offset += index * len;

		if (offset >= DataLen)
			return 0;
		int i = 0;
		for (i = offset; i < DataLen; i++) {
			if (i - offset >= len)
				break;
			// Little-endian: bytes 0x34 then 0x12 with length 2 give 0x1234. The loop stops at
			// DataLen, so a field that crosses the end is cut short.
			v |= ((int) rms[i] & 0xff) << ((i - offset) << 3);
		}

		// Lengths 1 and 2 are sign-extended, so byte 0xff with length 1 reads as -1. Length 3
		// stays unsigned.
		if (len <= 1)
			v = (byte) v;
		else if (len <= 2)
			v = (short) v;

		return v;
	}

	/**
	 * @param RMS_OFFSET
	 *            值, 高28bit表示偏移量,低4bit表示长度 写入单个字节
	 *            
	 */
	public static void writeRMSByte(byte value, int RMS_OFFSET)
	{
		// Like readRMSByte, this writes one byte whatever the length bits say.
		int offset = (int) (RMS_OFFSET >> 4);
		if (offset < DataLen)
			rms[offset] = value;
	}
	
	/**
	 * @param RMS_OFFSET
	 *            值, 高28bit表示偏移量,低4bit表示长度 写入固定字节
	 */
	public static void writeRMSValue(int value, int RMS_OFFSET, int index) 
	{
		int len = (int) (RMS_OFFSET & 0xf);
		int offset = (int) (RMS_OFFSET >> 4);
		// Same slot arithmetic as readRMSValue, so reads and writes of the same key and index meet
		// at the same bytes.
		offset += index * len;

		if (offset >= DataLen)
			return;

		int i = 0;
		for (i = offset; i < DataLen; i++) {
			if (i - offset >= len)
				break;
			// The low byte is written first, matching readRMSValue. Higher bits beyond len are
			// dropped: 300 with length 1 stores 44.
			rms[i] = (byte) (value & 0xff);
			value >>= 8;
		}
	}

}
