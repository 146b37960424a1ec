/*
 * Base type for packed resource files: getBin opens the named file, reads one leading type byte
 * and builds the matching picture or data subclass, which then reads the rest of the stream
 * itself. Callers then use the abstract draw, size, open and raw-load methods without knowing the
 * subclass, and a failure while opening or loading yields null.
 */
package hdpi.com.digitalcolor.bin;

import hdpi.com.digitalcolor.pub.Image;

import java.io.DataInputStream;

import main.STA;

public abstract class Bin
{
	private static final int TYPE_PIC_NORMAL = 0;//标准图片资源
	private static final int TYPE_DATA_MULTI = 1;//数据资源，支持分多部分加载
	private static final int TYPE_PIC_SINLE = 2;
	private static final int TYPE_DATA_NORMAL = 3;//数据资源
	private static final int TYPE_PIC_FULLCACHE = 4;//全缓存图片资源
	private static final int TYPE_DATA_FULLCACHE = 5;//全缓存数据资源
	
	protected String fileName;
	protected int randNum = 0;
	protected int numResource = 0;
	public int BinType = 0;
	
	/**
	 * 创建一个bin文件，"load"和"raw"以外的文件名加上"hdpi/"前缀
	 * @param name 文件名
	 * @param cacheSize 标准图片资源加载时使用的缓存大小
	 * @return 失败时返回null
	 */
	public static Bin getBin(String name,int cacheSize)
	{
		// Names other than "load" and "raw" are looked up under hdpi/, so "treasure" opens
		// "hdpi/treasure", and the prefixed name is what gets stored as fileName.
		if(!"load".equals(name)&&!"raw".equals(name)){
			name = "hdpi/"+name;
		}
		Bin bp = null;
		DataInputStream dis = null;
		try
		{
			dis = new DataInputStream(STA.getAm().open(name));
			// A type byte with no case below leaves bp null, so the stream is closed and null is
			// returned.
			int btp = dis.readByte(); 
			switch(btp)
			{
				case TYPE_PIC_NORMAL:
				{
					BinPicNormal bn = new BinPicNormal();
					// fileName and BinType are set before load runs so they are already in place
					// while the subclass reads the stream.
					bn.fileName = name;
					bn.BinType = btp;
					// Only this case receives cacheSize; the full-cache and data cases load
					// without it.
					bn.load(dis,cacheSize);
					
					bp = bn; 
				}
				break;
				case TYPE_DATA_MULTI:
				{
					BinDataMulti bds = new BinDataMulti();
					bds.fileName = name;
					bds.BinType = btp;
					bds.load(dis);
					
					bp = bds;
				}
				break;
				case TYPE_DATA_FULLCACHE:
				{
					BinDataFullCache bdf = new BinDataFullCache();
					bdf.fileName = name;
					bdf.BinType = btp;
					bdf.load(dis);
					
					bp = bdf;
				}
				break;
				case TYPE_DATA_NORMAL:
				{	
					BinDataNormal bdn = new BinDataNormal();
					bdn.fileName = name;
					bdn.BinType = btp;
					bdn.load(dis);
					
					bp = bdn;
				}
				break;
				case TYPE_PIC_FULLCACHE:
				{
					BinPicFullCache bf = new BinPicFullCache();
					bf.fileName = name;
					bf.BinType = btp;
					bf.load(dis);
					
					bp = bf;
				}
				break;
			}
		}catch(Exception err)
		{
			// Any partly built object is dropped here; close errors are ignored so the null return
			// still happens.
			err.printStackTrace();
			try
			{
				if(dis != null)
					dis.close();
			}catch(Exception e){
			}
			return null;
		}
		try
		{
			dis.close();
		}catch(Exception err){
			
		}
		return bp;
	}	
	

	
	public int getResCount()
	{
		// Reports one less than numResource; BinDataMulti stores its header count plus one, so a
		// count of 3 is stored as 4 and returned as 3. If numResource is never set it stays 0 and
		// this returns -1.
		return numResource-1;
	}

	/**
	 * 
	 * @param type
	 * @param x
	 * @param y
	 * @param anchor
	 */
	public abstract void drawImage(int type,int x,int y,int anchor);
	public abstract void drawImage(int type,int x,int y);
	public abstract void clearCache();
	
	public abstract void dispose(boolean isall);
	public abstract DataInputStream open(int binoffset)throws Exception;
	public abstract int loadBinaryData(int sizeCheck);
	public abstract byte[] getBinaryArray();
	public abstract int getHeight(int type);
	public abstract int getWidth(int type);
	
	public abstract Image loadRawTemp(int type);
	public abstract Image loadRawTemp(int type,byte sizetype);
	public abstract Image loadRawTemp(int type,byte sizetype,int cachesize);
	
	public Image imgImageTemp;
}
