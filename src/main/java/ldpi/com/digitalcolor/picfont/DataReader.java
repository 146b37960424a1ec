/*
 * Reads big-endian values from a byte array, moving one shared position forward; read() yields 0
 * to 255.
 */
package ldpi.com.digitalcolor.picfont;

public class DataReader {

    byte[] m_data;
    int m_pointer;

    public DataReader(byte[] data) {

        m_data = data;
        m_pointer = 0;

    }

    public int read() {
        return (int) m_data[m_pointer++] & 0x000000ff;
    }

    public int readInt() {
        // The bytes 00 00 01 02 give 258.
        return read() << 24 | read() << 16 | read() << 8 | read();
    }

    public char readChar() {
        return (char) (read() << 8 | read());
    }

    /**
     * Copies up to buf.length bytes and moves the read position past them.
     */
    public int read(byte buf[]) {
        int len = Math.min(buf.length, m_data.length - m_pointer);
        System.arraycopy(m_data, m_pointer, buf, 0, len);
        m_pointer += len;
        return len;
    }

    /**
     * After this, any read fails because the array is gone.
     */
    public void free() {
        m_data = null;
    }
}
