/*
 * Loads a bitmap font from a packed byte layout and draws its glyphs pixel by pixel through
 * Graphics.drawRGB. load fills the character table, optional per-character widths and a
 * one-bit-per-pixel map with fontSize rows per character. Only a successful load sets _loaded, and
 * every draw method returns at once until then. drawString measures the whole string for anchoring
 * and then draws left to right. Each glyph is expanded into one shared ARGB buffer, optionally
 * passed through GradualEffect and ShadowEffect, and then blitted.
 */
package ldpi.com.digitalcolor.picfont;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import ldpi.com.digitalcolor.pub.Graphics;

public class PicFont {

    public int fontSize() {

        return m_fontSize;
    }

    /**
     * Reads the stream to its end.
     */
    public void load(InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] tmp = new byte[1024];
        int n;
        while ((n = is.read(tmp)) != -1) {
            bos.write(tmp, 0, n);
        }
        load(bos.toByteArray());
    }
    
    /**
     * Layout: version byte, flag byte, int font size, fixed-width byte and int character count.
     * Then come the widths unless the font is fixed width, then the characters as two-byte values,
     * then the bitmap rows. Any exception is swallowed, which leaves _loaded false.
     */
    public void load(byte[] data) {

        DataReader reader = null;

        try {

            reader = new DataReader(data);
            m_version = (byte) reader.read();
            byte flag = (byte) reader.read();
            m_bFixedWidth = ((flag & BF_FIXED_WIDTH) != 0);

            m_fontSize = reader.readInt();
            m_fixedWidth = (byte) reader.read();

            int nCount = reader.readInt();
            int i, j;
            if (!m_bFixedWidth) {
                m_widths = new short[nCount];
                for (i = 0; i < nCount; i++) {
                    // Widths are single bytes for fonts under 128 pixels and two-byte values
                    // otherwise.
                    m_widths[i] = m_fontSize < 128 ? (short) (byte) reader.read()
                            : (short) reader.readChar();
                }
            }

            // charIndex finds characters by binary search, so the stored characters have to be in
            // ascending order.
            m_chars = new char[nCount];

            for (i = 0; i < nCount; i++) {
                m_chars[i] = (char) reader.readChar();
            }

            nCount = nCount * m_fontSize;
            // Each row takes ceil(fontSize / 8) bytes: size 12 gives 2 bytes per row, and 100
            // characters give 1200 rows.
            m_fontMapByte = new byte[nCount][m_fontSize / 8 + (m_fontSize % 8 > 0 ? 1 : 0)];

            for (i = 0; i < nCount; i++) {
                for (j = 0; j < (m_fontSize / 8 + (m_fontSize % 8 > 0 ? 1 : 0)); j++) {
                    m_fontMapByte[i][j] = (byte) reader.read();
                }

            }

            // One buffer is shared by every draw call, and each glyph overwrites it.
            m_fontImgBuf = new int[m_fontSize * m_fontSize];
            _loaded = true;
        } catch (Exception e) {


        } finally {
            reader.free();
        }


    }

    // flag
    static final int BF_FIXED_WIDTH = 0x0001;
    static final boolean DEBUG_LOAD = false;

    byte m_version;
    byte m_flag;
    boolean m_bFixedWidth;
    byte m_fixedWidth;
    int m_fontSize;

    char[] m_chars;
    short[] m_widths;
    boolean _loaded = false;
    byte[][] m_fontMapByte;
    int[] m_fontImgBuf;


    private void drawCharImg(Graphics g, int start, int p_x, int p_y, int gradualType, int shadowType) {
        int x, y;
        // The current Graphics colour is made opaque, so callers choose the glyph colour with
        // setColor before drawing.
        int color = g.getColor() | 0xff000000;

        int line = 0, to = m_fontSize;

        // Iterate every line of the character, from start to end
        for (y = start; y < start + m_fontSize; y++) {
        	// Iterate every pixel by bit of the character, from left to right
            for (x = 0; x < m_fontSize; x++) {
                // The leftmost pixel is the high bit: x 0 tests 0x80 of byte 0, and x 9 tests 0x40
                // of byte 1.
                m_fontImgBuf[x + line] = ((m_fontMapByte[y][x / 8]) &
                        (1 << ((8 - x % 8) - 1))) != 0 ? color : 0x00000000;
            }
            line += to;
        }
        
        int[] drawBuff = m_fontImgBuf;
        int drawSize = m_fontSize;
        
        if (gradualType > GradualEffect.GRADUAL_NONE) {
            GradualEffect.gradualEffect(
                    m_fontImgBuf,
                    m_fontSize,
                    m_fontSize,
                    color, gradualType);
        }
        
        // -1 means no shadow
        if (shadowType > -1) {
            // After the shadow step, drawing uses ShadowEffect's own buffer and size instead of
            // the glyph buffer.
            ShadowEffect.shadow(m_fontImgBuf, m_fontSize, shadowType);
            drawBuff = ShadowEffect._shadowBuf;
            drawSize = ShadowEffect._shadowBufferSize;
        }
        
        g.drawRGB(
                drawBuff,
                0,
                drawSize,
                p_x,
                p_y,
                drawSize,
                drawSize,
                true);
    }
    
    /**
     * Returns the index of key, or -(insertion point + 1) when it is absent. For {'A', 'C'} and
     * 'B' it returns -2, so any negative result means the font lacks the character.
     */
    static int binarySearch(char [] a, char key) {
        int low = 0;
        int high = a.length-1;

        while (low <= high) {
            int mid = (low + high) >> 1;
    	    char midVal = a[mid];

    	    if (midVal < key)
		            low = mid + 1;
	            else if (midVal > key)
		            high = mid - 1;
	            else
		            return mid; // key found
        }
        return -(low + 1);  // key not found.
    }

    // 小优化。
    char _lastChar;
    int _lastIndex;
    /**
     * A repeat of the last looked-up character skips the search, which helps charWidth because it
     * calls this twice.
     */
    int charIndex(char c) {
        int idx;
        if(c == _lastChar) {
            idx = _lastIndex;
        } else {
            idx = binarySearch(m_chars, c);
        }
        _lastChar = c;
        _lastIndex = idx;
        return idx;
    }
    
    public int charWidth(char c) {

        // Fixed-width fonts report m_fixedWidth for every character, found or not. Proportional
        // fonts report 0 for a missing character.
        return m_bFixedWidth ? (int) m_fixedWidth : charIndex(c) < 0 ? 0 : (int) m_widths[charIndex(c)];
    }

    public void drawChar(Graphics g, char c, int x, int y, int gradualType, int shadowType) {

        if (!_loaded) return;
        int idx = charIndex(c);

        if (idx >= 0) {
            // This is the first bitmap row of the character, since each character owns m_fontSize
            // consecutive rows.
            int start = idx * (m_fontSize);

            try {
                drawCharImg(g, start, x, y, gradualType, shadowType);
            } catch (Exception e) {
                return;
            }
        }

    }
    
    public void drawChar(Graphics g, char c, int x, int y) {
        drawChar(g, c, x, y, GradualEffect.GRADUAL_NONE, -1);
    }
    
    public void drawCharWithBorder(
            Graphics g,
            char c,
            int x,
            int y,
            int normalColor,
            int borderColor,
            int gradualType,
            int shadowType) {

        if (!_loaded) return;
        int idx = charIndex(c);

        if (idx >= 0) {
            int start = idx * (m_fontSize);

            try {
                // The glyph is stamped in the border colour one pixel left, right, up and down,
                // then in normalColor on top. Equal colours skip the border, and the Graphics
                // colour is left as normalColor.
                if (normalColor != borderColor) {
                    g.setColor(borderColor);
                    drawCharImg(g, start, x - 1, y, gradualType, shadowType);
                    drawCharImg(g, start, x + 1, y, gradualType, shadowType);
                    drawCharImg(g, start, x, y - 1, gradualType, shadowType);
                    drawCharImg(g, start, x, y + 1, gradualType, shadowType);
                }
                g.setColor(normalColor);
                drawCharImg(g, start, x, y, gradualType, shadowType);
            } catch (Exception e) {
                return;
            }
        }

    }
    
    public void drawCharWithBorder(
            Graphics g,
            char c,
            int x,
            int y,
            int normalColor,
            int borderColor) {
        drawCharWithBorder(
                g,
                c,
                x,
                y,
                normalColor,
                borderColor,
                GradualEffect.GRADUAL_NONE,
                -1);
    }
    
    public void drawString(Graphics g, String str, int x, int y) {
    	// 20: left | top
    	drawString(g, str, x, y, 20);
    }
    
    /**
     * The total width is the sum of charWidth over the string. With anchor 17 (1 | 16) and a width
     * of 30, x moves left by 15. Vertical anchoring uses m_fontSize as the line height.
     */
    public void drawString(Graphics g, String str, int x, int y, int anchor) {

        if (str == null || !_loaded) return;

        char[] c = str.toCharArray();
        int xx = 0;
        for (int i = 0; i < c.length; i++) {
            xx += charWidth(c[i]);
        }

        // 8: right, 1: horizontal center
        if ((anchor & 8) > 0) {
            x -= xx;
        } else if ((anchor & 1) > 0) {
            x -= xx >> 1;
        }

        // 0x20: bottom, 2: vertical center
        if ((anchor & 0x20) > 0) {
            y -= m_fontSize;
        } else if ((anchor & 2) > 0) {
            y -= m_fontSize >> 1;
        }

        int offx = 0;

        for (int i = 0; i < c.length; i++) {

            // Characters are drawn without gradient or shadow, and each one advances x by its own
            // width.
            drawChar(g, c[i], x + offx, y);

            offx += charWidth(c[i]);
        }
    }
    
	public void drawStringWithBorder(
            Graphics g,
            String str,
            int x, int y,
            int normalColor,
            int borderColor) {
        drawStringWithBorder(
                g, 
                str,
                x, 
                y, 
                20,
                normalColor, 
                borderColor);
    }

	public void drawStringWithBorder(
            Graphics g,
            String str,
            int x, int y, int anchor,
            int normalColor, int borderColor) {

        if (str == null || !_loaded) return;

        char[] c = str.toCharArray();
        int xx = 0;
        for (int i = 0; i < c.length; i++) {
            xx += charWidth(c[i]);
        }

        // Anchoring works as in drawString. Each character is then drawn through
        // drawCharWithBorder with no gradient or shadow.
        if ((anchor & 8) > 0) {
            x -= xx;
        } else if ((anchor & 1) > 0) {
            x -= xx >> 1;
        }

        if ((anchor & 0x20) > 0) {
            y -= m_fontSize;
        } else if ((anchor & 2) > 0) {
            y -= m_fontSize >> 1;
        }

        int offx = 0;

        for (int i = 0; i < c.length; i++) {

            drawCharWithBorder(g, c[i], x + offx, y, normalColor, borderColor);

            offx += charWidth(c[i]);
        }
    }
}
