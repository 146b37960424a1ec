package mdpi.com.digitalcolor.bin;

import java.io.DataInputStream;

import main.STA;

public class BinDataMulti extends BinDataNormal {

    public BinDataMulti() {
        this.FullCache = false;
    }

    public void load(DataInputStream dis) throws Exception {
        // The count precedes the header read by the parent, so it must be read first.
        int count = dis.readUnsignedShort();
        super.load(dis);
        // Set after super.load so it replaces whatever the parent stored.
        this.numResource = count + 1;
    }

    private static String getfileIndex(int i) {
        // Pads to three digits: 7 gives "007" and 42 gives "042". Values of 1000 and up stay
        // unpadded.
        return i < 10 ? "00" + i : (i < 100 ? "0" + i : i + "");
    }

    public DataInputStream open(int sourceid) throws Exception {
        DataInputStream dis;
        try {
            // Each resource is a separate asset named fileName_NNN. A failure is printed and thrown
            // on to the caller.
            dis = new DataInputStream(STA.getAm().open(this.fileName + "_" + getfileIndex(sourceid)));
        } catch (Exception err) {
            err.printStackTrace();
            throw err;
        }
        return dis;
    }

}
