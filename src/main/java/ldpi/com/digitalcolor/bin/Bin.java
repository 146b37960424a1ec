/*
 * Base type for resource containers read from packaged files. getBin opens the name through
 * STA.getAm(), reads the first byte as a type tag, creates the matching subclass, and sets its
 * fileName and BinType. It then lets the subclass read its header from the same stream and closes
 * that stream. Any exception or unmatched tag ends in null.
 */
package ldpi.com.digitalcolor.bin;

import java.io.DataInputStream;

import ldpi.com.digitalcolor.pub.Image;

import main.STA;

public abstract class Bin {
	

	protected int randNum = 0;
	protected int numResource = 0;
	protected String fileName;
	public int BinType = 0;
	public Image imgImageTemp;
	
	public abstract void dispose(boolean RawTemp);
	public abstract void clearCache();
	public abstract Image loadRawTemp(int id, byte Plt, int frame);
	public abstract Image loadRawTemp(int id,byte Plt);
	public abstract Image loadRawTemp(int id) ;
	public abstract int getHeight(int index);
	public abstract int getWidth(int index);
	public abstract void drawImage(int x,int y,int Anchor);
	public abstract void drawImage(int x,int y,int Anchor,int Flip);
	public abstract int loadBinaryData( int index);
	public abstract byte[] getBinaryArray( );
	public abstract DataInputStream open(int id)throws Exception ;
	
	
	  /**
	   * Tag 2, TYPE_PIC_SINLE, has no case in getBin, so a file starting with 2 yields null.
	   */
	  private static final int TYPE_PIC_NORMAL		 = 0;
		 private static final int TYPE_DATA_MULTI		 = 1;
		 private static final int TYPE_PIC_SINLE		 = 2;
		 private static final int TYPE_DATA_NORMAL		 = 3;
		 private static final int TYPE_PIC_FULLCACHE	 = 4;		
		 private static final int TYPE_DATA_FULLCACHE	 = 5;		 
		 
		
		 public static Bin getBin(
	     String fileName,
			int CacheSize
		 ) {
			 Bin bp = null;
			 
			 // Names other than load and raw get the ldpi/ prefix, so data becomes ldpi/data.
			 fileName	=	("load".equals(fileName) || "raw".equals(fileName)) ?fileName:  "ldpi/" + fileName;

		 DataInputStream dis=null;
		 try {
			 
			dis = new DataInputStream(STA.getAm().open(fileName));
			
			// readByte is signed, so a first byte of 0x80 or more gives a negative tag that
			// matches no case.
			int type = dis.readByte();
			switch (type) {
			case TYPE_PIC_NORMAL:
				BinPicNormal bn = new BinPicNormal();
				bn.fileName = fileName;
				bn.BinType = type;
				bn.load(dis, CacheSize);
				bp = bn;
				break;
			case TYPE_DATA_MULTI:
				BinDataMulti bds = new BinDataMulti();
				bds.fileName = fileName;
				bds.BinType = type;
				bds.load(dis);
				bp = bds;
				break;
				
			case TYPE_DATA_NORMAL:
				BinDataNormal bdn = new BinDataNormal();
				bdn.fileName = fileName;
				bdn.BinType = type;
				bdn.load(dis);
				bp = bdn; 
				break;
				
			case TYPE_PIC_FULLCACHE:
				BinPicFullCache bf = new BinPicFullCache();
				bf.fileName =  fileName ;
				bf.BinType = type;
				bf.load(dis);
				bp = bf;
				break;
				
			case TYPE_DATA_FULLCACHE:
				BinDataFullCache bdf = new BinDataFullCache();
				bdf.fileName =  fileName ;
				bdf.BinType = type;
				bdf.load(dis);
				bp = bdf;
				break;
				
			default:
				break;
			}
			 
		 }catch (Exception err) {
			 err.printStackTrace();
			 if (dis != null) {
				 try {
					 dis.close();
				 }catch (Exception e) {
				 }
			 }
			 return null;
		 }
		 
		 try {
			 dis.close();
		 }catch (Exception e) {
		 }

			return bp;
		}


		
		/**
		 * One less than numResource. BinDataMulti sets numResource to its header count plus one,
		 * so for it this returns that count. For the other data types it leaves out the last
		 * offset, which BinDataNormal.load uses as the payload size.
		 */
		public int getResCount() {
			return (numResource - 1);
		}

}
