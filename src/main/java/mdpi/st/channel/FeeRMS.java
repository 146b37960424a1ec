/*
 * Keeps a 14-byte save buffer in memory and stores it in the platform's SharedPreferences, under
 * the GameName store and key "v", as one comma-separated string of signed byte values. LoadRMS
 * must run before any read or write, because it allocates the buffer. CloseRMS can save first and
 * then drops the buffer. Each key packs a byte offset in its high bits and a field width in its
 * low four bits, and multi-byte values are stored low byte first.
 */
package mdpi.st.channel;

import android.content.Context;
import android.content.SharedPreferences;

import main.STA;

import mdpi.com.digitalcolor.pub.Debug;

//计费
public class FeeRMS
{
  public static final String GameName = "GoldMinerIII_v1QQ";
  private static final int RMS_DEFAULT_ID = 1;
  private static byte[] rms;
  public static final int DataLen = 14;
  /**
   * KEY_moregame is 161, which means offset 10 and width 1. Indices 0 to 3 reach bytes 10 to 13,
   * the last bytes of DataLen.
   */
  public static final int KEY_moregame    = (10<<4) + 1;
  public static final int REP_moregame    = 4;
  /**
   * KEY_hasSmsNum is 1, which means offset 0 and width 1. Indices 0 to 9 span bytes 0 to 9.
   */
  public static final int KEY_hasSmsNum   = (0<<4) + 1;
  public static final int REP_hasSmsNum   = 10;
     
  public static void CloseRMS ( boolean bsave )
  {
    if (bsave)
      SaveRMS();
    // After this, any read or write throws until LoadRMS runs again. A later SaveRMS only logs the
    // error, because it catches the exception.
    rms = null;  
  }

  public static void SaveRMS() 
  {

    try {
      SharedPreferences recordstore = STA.sta.getSharedPreferences(GameName, Context.MODE_PRIVATE);

      String v = "";

      for (int i=0; i<rms.length; i++)
      {
        // Bytes are written as signed decimals, so {5,-1} becomes "5,-1". Byte.parseByte in
        // LoadRMS reads this format back.
        v = v + rms[i] + ",";
      }
      if (v.endsWith(","))
        v = v.substring(0, v.length()-1);

      SharedPreferences.Editor editor = recordstore.edit();
      editor.putString("v", v);
      editor.commit();
      
    } catch (Exception err) {
      Debug.print("save record error." + err);
    }


  }

  public static void LoadRMS()
  {
    try {
      SharedPreferences recordstore = STA.sta.getSharedPreferences(GameName, Context.MODE_PRIVATE);

      rms = null;

      // A fresh zero-filled buffer is allocated before parsing. A first run or discarded data
      // therefore leaves every field at zero.
      rms = new byte[DataLen];

      String v = recordstore.getString("v", "");
      String[] t = null;

      if (v.equals("")) {
        // 首次运行
        Debug.print("RMS ---- LoadData: FirstRun");
      }
      else {
        t = v.split(",");
        // A stored string with a different number of entries is dropped whole rather than partly
        // loaded.
        if (t.length != DataLen) {
          Debug.print("RMS ---- LoadData: not compatible");
          t = null;
        }

      }

      if (t != null) {
          Debug.print("begin to analyze data...");
          for (int i = 0; i < t.length; i++) {
            // A malformed entry throws and is caught below. Bytes already parsed are kept and the
            // rest stay zero.
            rms[i] =  Byte.parseByte(t[i]);
          }
          Debug.print("analyze data end.");
        }

    } catch (Exception err) {
      Debug.print("get record error. " + err);
    }
  }




  // 读取一个byte数据
  public static byte readRMSByte(int key) {
    // The width bits are ignored, so key 161 reads rms[10].
    int off = key>>4;
    if ( off >= DataLen)
      return 0;
    else
      return (byte)rms[off];
  }

  // 读取一个指定长度的数据
  // key的高位为起始偏移，低4位为长度
  public static int readRMSValue(int key, int index)
  {
    int len = key & 0xf;
    int off = key >> 4;
    // Example: key 161 with index 2 gives len 1 and off 10 + 2 = 12.
    off += index * len;

      if (off >= DataLen)
        return 0;
      else {
        int v = 0;
        //按byte方式，读len个byte，低位先读
        int b = off;
        for (int cnt = 0; b<DataLen  && cnt < len; cnt++, b++) {
          // cnt<<3 shifts successive bytes by 0, 8, 16 and 24 bits. Reading stops at the buffer
          // end, so a field that overlaps the end is cut short.
          v = v | ( (rms[b]&0xff) << (cnt<<3) );
        }

        // Widths 1 and 2 are sign-extended, so a stored 0xFF reads back as -1. Width 3 is not
        // sign-extended.
        if (len <= 1) {
          v = (byte)v;
        }
        else if (len <= 2) {
          v = (short)v;
        }

        return v;
      }

  }


  public static void writeRMSByte(byte value, int key)
  {
    int off = key >>4;
    // Offsets at or beyond DataLen are ignored without any error.
    if (off < DataLen)
      rms[off] = value;
  }

  // 写一个指定长度的数据
  // key的高位为起始偏移，低4位为长度（多个值按该长度递增）
  public static void writeRMSValue(int v, int key, int index)
  {
      int len = key & 0xf;
      int off = key >> 4;
      off += index * len;

      if (off < DataLen) {
        //按byte方式，写len个byte，低位先写
        int b = off;
        // Writes low byte first, matching readRMSValue. Bytes that would fall past the buffer end
        // are dropped.
        for (int cnt = 0; b < DataLen && cnt < len; cnt++, b++) {
          rms[b] = (byte)(v & 0xff);
          v = v >> 8;
        }
       }
  }

}
