/*
 * Opens a packed resource file, reads its first byte as a type code and builds the matching Bin
 * subclass, whose load reads the rest of the stream. getBin closes that stream before returning,
 * so each subclass must take what it needs during load. BinDataMulti instead opens a separate
 * asset per resource in open(int).
 */
package mdpi.com.digitalcolor.bin;

import java.io.DataInputStream;

import main.STA;

import mdpi.com.digitalcolor.pub.Image;

public abstract class Bin {

    private static final int TYPE_PIC_NORMAL = 0;
    private static final int TYPE_DATA_MULTI = 1;
    private static final int TYPE_PIC_SINLE = 2;
    private static final int TYPE_DATA_NORMAL = 3;
    private static final int TYPE_PIC_FULLCACHE = 4;
    private static final int TYPE_DATA_FULLCACHE = 5;

    protected String fileName;
    protected int randNum = 0;
    protected int numResource = 0;
    public int BinType = 0;
    public Image imgImageTemp;

    public static Bin getBin(String fileName, int cacheSize) {
        // Names other than "load" and "raw" get the mdpi/ prefix, so "map.bin" is opened as
        // "mdpi/map.bin".
        if(!"load".equals(fileName) && !"raw".equals(fileName))
            fileName = "mdpi/" + fileName;
        Bin bp = null;
        DataInputStream dis = null;
        try {
            dis = new DataInputStream(STA.getAm().open(fileName));
            // the first byte of the file selects the kind of bin
            int type = dis.readByte();
            // readByte is signed, so a first byte above 127 arrives negative. A code that matches
            // no case, including the declared value 2, leaves bp null, and getBin returns null
            // with no exception.
            switch (type) {
            case TYPE_DATA_MULTI:
                BinDataMulti bds = new BinDataMulti();
                bds.fileName = fileName;
                bds.BinType = type;
                bds.load(dis);
                bp = bds;
                break;
            // Only this branch uses cacheSize; each branch sets fileName and BinType before
            // calling load.
            case TYPE_PIC_NORMAL:
                BinPicNormal bn = new BinPicNormal();
                bn.fileName = fileName;
                bn.BinType = type;
                bn.load(dis, cacheSize);
                bp = bn;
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
                bf.fileName = fileName;
                bf.BinType = type;
                bf.load(dis);
                bp = bf;
                break;
            case TYPE_DATA_FULLCACHE:
                BinDataFullCache bdf = new BinDataFullCache();
                bdf.fileName = fileName;
                bdf.BinType = type;
                bdf.load(dis);
                bp = bdf;
                break;
            }
        } catch (Exception err) {
            err.printStackTrace();
            try {
                if (dis != null)
                    dis.close();
            } catch (Exception e) { }
            return null;
        }
        try {
            dis.close();
        } catch (Exception e) { }
        return bp;
    }

    /**
     * For BinDataMulti, load sets numResource to the header count plus one, so this returns that
     * count. A subclass that never sets numResource returns -1.
     */
    public int getResCount() {
        return this.numResource - 1;
    }

    public abstract DataInputStream open(int sourceid) throws Exception;

    public abstract int loadBinaryData(int id);

    public abstract byte[] getBinaryArray();

    public abstract int getWidth(int i);

    public abstract int getHeight(int i);

    public abstract void drawImage(int x, int y, int i);

    public abstract void drawImage(int x, int y, int i, int anchor);

    public abstract Image loadRawTemp(int i);

    public abstract Image loadRawTemp(int i, byte purgeable);

    public abstract Image loadRawTemp(int i, byte purgeable, int rand);

    public abstract void dispose(boolean force);

    public abstract void clearCache();
}
