/*
 * A BinDataNormal whose load also reads the data up to the last offset; loadBinaryData returns an
 * entry's offset, or -1.
 */
package mdpi.com.digitalcolor.bin;

public class BinDataFullCache extends BinDataNormal {
    public BinDataFullCache(){
        super.FullCache = true;
    }
    public int loadBinaryData(int index) {
        return (index >= 0 && index < numResource) ? offsetRawImage[index]
                : -1;
    }
    
    public byte[] getBinaryArray(){
        return rawImageData;
    }

}
