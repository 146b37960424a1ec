/*
 * Reads the offset index at the start of a packed asset file and opens that file positioned at one
 * entry. load must run before open, since open needs numResource and offsetRawImage; with
 * FullCache set, load also keeps the bytes up to the last offset in rawImageData. The picture and
 * drawing methods here do nothing, returning null or 0.
 */
package mdpi.com.digitalcolor.bin;

import java.io.DataInputStream;
import java.io.EOFException;

import mdpi.com.digitalcolor.pub.Debug;
import mdpi.com.digitalcolor.pub.Image;

import main.STA;

public class BinDataNormal extends Bin {
    protected byte[] rawImageData;
    protected int[] offsetRawImage;
    protected boolean FullCache = false; 
    
    public BinDataNormal(){
        FullCache = false;
    }

    public void load(DataInputStream dis) throws Exception {
        randNum = dis.readUnsignedByte();
        // The stored count includes randNum, e.g. randNum 3 and a stored 10 give 7 entries.
        numResource = dis.readUnsignedShort() - randNum;
        int datasize;
        // Each stored offset is raised by randNum times its index, e.g. randNum 3 and a stored 106
        // for entry 2 give offset 100.
        offsetRawImage = new int[numResource];
        // stored offsets are shifted by randNum per entry index
        for (int n = 0; n < numResource; n++)
            offsetRawImage[n] = dis.readInt() - (randNum * n);
        if (FullCache) {
            datasize = offsetRawImage[numResource - 1];
            rawImageData = new byte[datasize];
            dis.readFully(rawImageData);
        }
        Debug.print("Open", "Bin Files " + fileName + " OK");
    }

    public DataInputStream open(int id) throws Exception {
        try {
            DataInputStream stream = new DataInputStream(STA.getAm().open(
                    fileName));
            // Bytes to skip are the index size plus 4 plus the entry offset, e.g. 7 entries and
            // offset 100 give 28 + 4 + 100 = 132.
            long left = (((numResource) << 2) + 1 + 3)
                    + offsetRawImage[id];
            while (left > 0) {
                long s = stream.skip(left);
                // skip may move fewer bytes or none; reading one byte then advances or shows the
                // stream has ended.
                if (s <= 0) {
                    if (stream.read() < 0)
                        throw new EOFException();
                    s = 1;
                }
                left -= s;
            }
            return stream;
        } catch (Exception e) {
            // Any failure, such as an id outside the index, is logged and gives null, so callers
            // must check the result.
            Debug.print("Open", "Bin Files " + fileName + " entry " + id + " failed: " + e);
            return null;
        }
    }

    public void dispose(boolean b) {
    }

    public Image loadRawTemp(int id, byte Plt, int frame) {
        return null;
    }

    public Image loadRawTemp(int id, byte Plt) {
        return null;
    }

    public void clearCache() {
    }

    public Image loadRawTemp(int id) {
        return null;
    }

    public int getHeight(int index) {
        return 0;
    }

    public int getWidth(int index) {
        return 0;
    }

    public void drawImage(int x, int y, int Anchor) {
    }

    public void drawImage(int x, int y, int Anchor, int Flip) {
    }

    public int loadBinaryData(int index) {
        return 0;
    }

    public byte[] getBinaryArray() {
        return null;
    }

}
