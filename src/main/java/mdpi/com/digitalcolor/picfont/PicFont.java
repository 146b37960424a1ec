/*
 * Bitmap font loaded from a binary blob: load decodes a header, per-character widths, a sorted
 * character table and a glyph map of one bit per pixel. Drawing finds a glyph by binary search and
 * expands its rows into an ARGB buffer in the pen color. It can then apply gradient and shadow
 * effects before blitting with drawRGB. String methods sum character widths to apply the anchor
 * and then draw left to right. Nothing is drawn unless load completed.
 */
package mdpi.com.digitalcolor.picfont;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import mdpi.com.digitalcolor.pub.Graphics;

public class PicFont {
	int[] m_fontImgBuf;
	byte[][] m_fontMapByte;
	char[] m_chars;
	short[] m_widths;
	byte m_version;
	byte m_flag;
	boolean m_bFixedWidth;
	byte m_fixedWidth;
	int m_fontSize;

	public int fontSize() {
		return m_fontSize;
	}

	boolean _loaded = false;

	public void load(InputStream is) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] tmp = new byte[1024];
		int n;
		while ((n = is.read(tmp)) != -1) {
			bos.write(tmp, 0, n);
		}
		load(bos.toByteArray());
	}

	static final boolean DEBUG_LOAD = false;

	static final int BF_FIXED_WIDTH = 0x1;

	/**
	 * Reads in order: version byte, flag byte, int size, fixed-width byte, int count, then widths
	 * unless the fixed-width flag is set (one byte each below size 128, otherwise a char), the
	 * characters, and the glyph rows. Any exception leaves _loaded false.
	 */
	public void load(byte[] data) {
		DataReader reader = null;
		try {
			reader = new DataReader(data);
			m_version = (byte) reader.read();
			byte flag = (byte) reader.read();
			m_bFixedWidth = (flag & BF_FIXED_WIDTH) != 0;
			m_fontSize = reader.readInt();
			m_fixedWidth = (byte) reader.read();
			int charCount = reader.readInt();
			if (!m_bFixedWidth) {
				m_widths = new short[charCount];
				for (int i = 0; i < charCount; i++) {
					m_widths[i] = m_fontSize < 128 ? (short) (byte) reader.read()
							: (short) reader.readChar();
				}
			}
			m_chars = new char[charCount];
			for (int i = 0; i < charCount; i++) {
				m_chars[i] = (char) reader.readChar();
			}
			// one bit per pixel, each glyph row padded to whole bytes
			int fontMapRow = charCount * m_fontSize;
			// A 12-pixel font uses 2 bytes per row, and character k starts at row k * 12.
			int fontByteWidth = m_fontSize / 8 + (m_fontSize % 8 > 0 ? 1 : 0);
			m_fontMapByte = new byte[fontMapRow][fontByteWidth];
			for (int i = 0; i < fontMapRow; i++) {
				for (int j = 0; j < fontByteWidth; j++) {
					m_fontMapByte[i][j] = (byte) reader.read();
				}
			}
			// Square scratch buffer reused by every drawCharImg call.
			m_fontImgBuf = new int[m_fontSize * m_fontSize];
			_loaded = true;
		} catch (Exception e) {
		} finally {
			reader.free();
		}
	}

	/**
	 * Set bits become pixels in the current color forced opaque, and clear bits become transparent
	 * pixels.
	 */
	private void drawCharImg(Graphics g, int start, int x, int y,
			int gradualType, int shadowType) {
		int color = g.getColor() | (0xFF << 24);
		int[] drawBuff = null;
		int line = 0;
		for (int i = start; i < start + m_fontSize; i++) {
			for (int j = 0; j < m_fontSize; j++) {
				// Column j reads byte j/8 under mask 1 << (7 - j%8), so column 9 tests bit 0x40 of
				// the second byte.
				m_fontImgBuf[line + j] = (m_fontMapByte[i][(j / 8)] & (1 << (8 - j
						% 8 - 1))) != 0 ? color : 0;
			}
			line += m_fontSize;
		}
		drawBuff = m_fontImgBuf;
		int drawSize = m_fontSize;
		if (gradualType > 0) {
			GradualEffect.gradualEffect(m_fontImgBuf, m_fontSize, m_fontSize,
					color, gradualType);
		}
		// With a shadow, the drawn buffer and its size come from ShadowEffect's static fields.
		if (shadowType > -1) {
			ShadowEffect.shadow(m_fontImgBuf, m_fontSize, shadowType);
			drawSize = ShadowEffect._shadowBufferSize;
			drawBuff = ShadowEffect._shadowBuf;
		}
		g.drawRGB(drawBuff, 0, drawSize, x, y, drawSize, drawSize, true);
	}

	/**
	 * m_chars must be sorted ascending; a miss returns -(insertion point + 1), which is always
	 * negative.
	 */
	static int binarySearch(char a[], char key) {
		int low = 0;
		int high = a.length - 1;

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
		return -(low + 1); // key not found.
	}

	char _lastChar;
	int _lastIndex;

	/**
	 * A repeated lookup of the same character reuses the previous index, including a negative
	 * miss.
	 */
	int charIndex(char c) {
		int i = c == _lastChar ? _lastIndex : binarySearch(m_chars, c);
		_lastChar = c;
		_lastIndex = i;
		return i;
	}

	/**
	 * A character missing from a proportional font has width 0.
	 */
	public int charWidth(char c) {
		return m_bFixedWidth ? m_fixedWidth
				: (charIndex(c) < 0 ? 0 : m_widths[charIndex(c)]);
	}

	public void drawChar(Graphics g, char c, int x, int y, int gradualType,
			int shadowType) {
		if (!_loaded)
			return;
		int charIndex = charIndex(c);
		if (charIndex < 0)
			return;
		int start = charIndex * m_fontSize;
		try {
			drawCharImg(g, start, x, y, gradualType, shadowType);
		} catch (Exception e) {
		}
	}

	public void drawChar(Graphics g, char c, int x, int y) {
		drawChar(g, c, x, y, 0, -1);
	}

	/**
	 * The glyph is stamped one pixel left, right, up and down in the border color, then drawn in
	 * the normal color on top, which leaves that color set on g.
	 */
	public void drawCharWithBorder(Graphics g, char c, int x, int y,
			int colorNormal, int colorBorder, int gradualType, int shadowType) {
		if (!_loaded)
			return;
		int charIndex = charIndex(c);
		if (charIndex < 0)
			return;
		int start = charIndex * m_fontSize;
		try {
			if (colorNormal != colorBorder) {
				g.setColor(colorBorder);
				drawCharImg(g, start, x - 1, y, gradualType, shadowType);
				drawCharImg(g, start, x + 1, y, gradualType, shadowType);
				drawCharImg(g, start, x, y - 1, gradualType, shadowType);
				drawCharImg(g, start, x, y + 1, gradualType, shadowType);
			}
			g.setColor(colorNormal);
			drawCharImg(g, start, x, y, gradualType, shadowType);
		} catch (Exception e) {
		}
	}

	public void drawCharWithBorder(Graphics g, char c, int x, int y,
			int colorNormal, int colorBorder) {
		drawCharWithBorder(g, c, x, y, colorNormal, colorBorder, 0, -1);
	}

	public void drawString(Graphics g, String s, int x, int y) {
		drawString(g, s, x, y, 20);
	}

	/**
	 * Bit 8 aligns right, 1 centers horizontally, 0x20 aligns bottom and 2 centers vertically;
	 * otherwise x,y is the top-left. With widths totalling 30 and bit 1, x moves left by 15.
	 */
	public void drawString(Graphics g, String s, int x, int y, int anchor) {
		if (s == null || !_loaded)
			return;
		char[] c = s.toCharArray();
		int totalW = 0;
		for (int i = 0; i < c.length; i++) {
			totalW += charWidth(c[i]);
		}
		if ((anchor & 8) > 0) {
			x -= totalW;
		} else if ((anchor & 1) > 0) {
			x -= totalW >> 1;
		}
		if ((anchor & 0x20) > 0) {
			y -= m_fontSize;
		} else if ((anchor & 2) > 0) {
			y -= m_fontSize >> 1;
		}
		int offX = 0;
		for (int i = 0; i < c.length; i++) {
			drawChar(g, c[i], x + offX, y);
			offX += charWidth(c[i]);
		}
	}

	public void drawStringWithBorder(Graphics g, String s, int x, int y,
			int anchor, int colorNormal, int colorBorder) {
		if (s == null || !_loaded)
			return;
		char[] c = s.toCharArray();
		int totalW = 0;
		for (int i = 0; i < c.length; i++) {
			totalW += charWidth(c[i]);
		}
		if ((anchor & 8) > 0) {
			x -= totalW;
		} else if ((anchor & 1) > 0) {
			x -= totalW >> 1;
		}
		if ((anchor & 0x20) > 0) {
			y -= m_fontSize;
		} else if ((anchor & 2) > 0) {
			y -= m_fontSize >> 1;
		}
		int offX = 0;
		for (int i = 0; i < c.length; i++) {
			drawCharWithBorder(g, c[i], x + offX, y, colorNormal, colorBorder);
			offX += charWidth(c[i]);
		}
	}

	public void drawStringWithBorder(Graphics g, String s, int x, int y,
			int colorNormal, int colorBorder) {
		drawStringWithBorder(g, s, x, y, 20,
				colorNormal, colorBorder);
	}

}
