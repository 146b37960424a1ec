package mdpi.com.digitalcolor.bin;

import java.io.DataInputStream;

public class BinPicFullCache extends BinPicNormal {

    public BinPicFullCache() {
        FullCache = true;
    }

    protected void load(DataInputStream dis) throws Exception {
        super.load(dis, 0);

        // Every cache slot is filled at load time, and dispose(false) runs only once all are held.
        for (int i = 0; i < SizeCache; i++) {
            loadRawTemp(i);
        }
        this.dispose(false);
    }

    /**
     * Size comes from the cached image. An empty entry, for which loadRawTemp gives null, has size 0.
     */
    public int getHeight(int i) {
        return this.loadRawTemp(i) == null ? 0 : this.loadRawTemp(i).getHeight();
    }

    public int getWidth(int i) {
        return this.loadRawTemp(i) == null ? 0 : this.loadRawTemp(i).getWidth();
    }
}
