/*
 * Bitmap font loaded from a binary stream and drawn glyph by glyph through Graphics.drawRGB. load
 * parses a header, optional widths, a char table and 1-bit glyph rows. charIndex finds a glyph by
 * binary search with a one-entry memo, and drawCharImg expands its bits into the shared
 * m_fontImgBuf and optionally applies GradualEffect and ShadowEffect. String methods first sum the
 * widths to apply the anchor, then draw left to right; every draw is a no-op until load succeeds.
 */
package hdpi.com.digitalcolor.picfont;

import hdpi.com.digitalcolor.pub.Graphics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PicFont
{
	final static int BF_FIXED_WIDTH=0x01;
	static final boolean DEBUG_LOAD = false;
	char[]m_chars;
	short[]m_widths;
	int m_fontSize;
	byte[][]m_fontMapByte;
	int[] m_fontImgBuf;
	boolean m_bFixedWidth;
	byte m_fixedWidth;

	byte m_version;
	byte m_flag;
	boolean _loaded = false;

	public int fontSize(){
		return m_fontSize;
	}

	/**
	 * The whole stream is copied into memory in 1024-byte chunks before parsing; the stream is not
	 * closed here.
	 */
	public void load(InputStream is)throws IOException {
		ByteArrayOutputStream bos=new ByteArrayOutputStream();
		byte[] buf=new byte[1024];
		int n;
		while((n=is.read(buf))!=-1){
			bos.write(buf,0,n);
		}
		byte[] data=bos.toByteArray();
		load(data);
	}

	public void load(byte[] data){
		DataReader f=null;

		try {
			f=new DataReader(data);
			// Layout: version byte, flag byte with bit 0 meaning fixed width, int size, fixed
			// width byte, int glyph count, widths for proportional fonts only, the chars, then the
			// glyph rows.
			m_version=(byte)f.read();

			byte flag=(byte)f.read();
			m_bFixedWidth=((flag&BF_FIXED_WIDTH)!=0);
			m_fontSize=f.readInt();

			m_fixedWidth=(byte)f.read();
			int count=f.readInt();
			if(!m_bFixedWidth){
				m_widths=new short[count];
				for(int i=0;i<count;i++){
					// Widths take one byte when the size is below 128, otherwise two.
					m_widths[i]=(m_fontSize<128)?(short)(byte)f.read():(short)f.readChar();
				}
			}

			// The chars must be stored in ascending order, since binarySearch relies on it.
			m_chars=new char[count];
			for(int i=0;i<count;i++){
				m_chars[i]=f.readChar();
			}

			int fontMapRow=count*m_fontSize;
			// Bytes per row round up; size 12 gives 12/8 = 1 plus 1 for the remainder, so 2 bytes,
			// with bits filled from the high bit down.
			int byteCols=m_fontSize/8+((m_fontSize%8>0)?1:0);
			m_fontMapByte=new byte[fontMapRow][byteCols];
			for(int i=0;i<fontMapRow;i++){
				for(int j=0;j<byteCols;j++){
					m_fontMapByte[i][j]=(byte)f.read();
				}
			}
			// One size-by-size buffer is reused by every draw on this font.
			m_fontImgBuf=new int[m_fontSize*m_fontSize];
			_loaded = true;
		} catch (Exception e) {
		} finally{
			f.free();
		}
	}

	private void drawCharImg(Graphics g, int start, int x, int y, int gradualType, int shadowType){
		int line = 0;
		// Forcing alpha to opaque lets GradualEffect and drawRGB tell glyph pixels from the 0
		// background.
		int color = g.getColor() | 0xff000000;
		for(int i = start; i < m_fontSize + start; ++i)
		{
			for(int j = 0; j < m_fontSize; ++j){
				// Column j uses bit 7 - j%8 of byte j/8; j = 0 tests 0x80 of byte 0 and j = 9
				// tests 0x40 of byte 1.
				m_fontImgBuf[j + line] = ((m_fontMapByte[i][j /8]) & (1<< ((8 - j % 8) - 1))) != 0 ?   color : 0 ;
			}

			line += m_fontSize;
		}

		int[] drawBuff = m_fontImgBuf;
		int drawSize = m_fontSize;
		if(gradualType > GradualEffect.GRADUAL_NONE){
			GradualEffect.gradualEffect(m_fontImgBuf, m_fontSize, m_fontSize, color, gradualType);
		}

		// -1 means no shadow
		if(shadowType > -1){
			// With a shadow, the drawn buffer and its size come from ShadowEffect's static results
			// instead of m_fontImgBuf.
			ShadowEffect.shadow(m_fontImgBuf, m_fontSize, shadowType);
			drawSize = ShadowEffect._shadowBufferSize;
			drawBuff = ShadowEffect._shadowBuf;
		}
		// processAlpha is true, so the 0 pixels are drawn as transparent.
		g.drawRGB(drawBuff, 0, drawSize, x, y, drawSize, drawSize, true);
	}

	static int binarySearch(char[] a, char key) {
		int low = 0;
		int high = a.length - 1;

		for(; low <= high;) {
			int mid = (low + high) >> 1;
			char midVal = a[mid];
			if (midVal < key) {
				low = mid + 1;
				continue;
			}

			if (midVal > key) {
				high = mid - 1;
				continue;
			} else {
				return mid;
			}
		}

		// A miss returns -(insertion point + 1), which is always negative; callers only test for <
		// 0.
		return -(low + 1);  // key not found.
	}

	/**
	 * One-entry memo of the last lookup; charWidth calls charIndex twice in a row, and the second
	 * call hits it.
	 */
	char _lastChar;
	int _lastIndex;
	int charIndex(char c){
		int index;
		if (c == _lastChar){
			index = _lastIndex;
		}else{
			index = binarySearch(m_chars,c);
		}
		_lastChar=c;
		_lastIndex = index;
		return index;
	}

	public int charWidth(char c){
		// A fixed-width font returns m_fixedWidth even for chars it lacks; a proportional font
		// returns 0 for them.
		return m_bFixedWidth?m_fixedWidth: charIndex(c)<0?0:m_widths[charIndex(c)];
	}

	public void drawChar(Graphics g, char c, int x, int y, int gradualType, int shadowType){
		if(!_loaded)
		{
			return;
		}
		int charIndex = charIndex(c);

		if(charIndex < 0)
		{
			return;
		}
		// Glyphs are size rows apart; glyph 3 of a 16-pixel font starts at row 48.
		int start = charIndex * m_fontSize;
		try
		{
			drawCharImg(g, start, x, y, gradualType, shadowType);
		}catch (Exception e){

		}

	}

	public void drawChar(Graphics g, char c, int x, int y){
		drawChar(g, c, x, y, GradualEffect.GRADUAL_NONE, -1);
	}

	public void drawCharWithBorder(Graphics g,char c,int x,int y,int colorNormal, int colorBorder, int gradualType, int shadowType){
		if(!_loaded)
		{
			return;
		}
		int charIndex = charIndex(c);

		if(charIndex < 0)
		{
			return;
		}
		int start = charIndex * m_fontSize;
		try
		{
			// The border is the glyph drawn in the border color at four 1-pixel offsets, then the
			// normal glyph on top; equal colors skip it. g is left set to colorNormal.
			if(colorNormal != colorBorder)
			{
				g.setColor(colorBorder);
				drawCharImg(g, start, x -1, y, gradualType, shadowType);
				drawCharImg(g, start, x + 1, y, gradualType, shadowType);
				drawCharImg(g, start, x, y -1, gradualType, shadowType);
				drawCharImg(g, start, x, y + 1, gradualType, shadowType);
			}
			g.setColor(colorNormal);
			drawCharImg(g, start, x, y, gradualType, shadowType);
			
		}catch (Exception e){}
		
	}

	public void drawCharWithBorder(Graphics g,char c,int x,int y, int colorNormal, int colorBorder){
		drawCharWithBorder(g, c, x, y, colorNormal, colorBorder, GradualEffect.GRADUAL_NONE, -1);
	}

	// anchor 20 = left | top
	public void drawString(Graphics g,String s,int x,int y){
		drawString(g, s, x, y, 20);
	}

	// anchor bits: 8 right, 1 horizontal center, 0x20 bottom, 2 vertical center
	public void drawString(Graphics g,String s,int x,int y, int anchor){
		if(s==null||!_loaded)return;
		char[] c=s.toCharArray();

		int totalW=0;
		for(int i=0;i<c.length;i++){
			totalW+=charWidth(c[i]);
		}

		// Right takes priority over center; total width 40 with anchor 1 moves x left by 20, and
		// bottom or vertical center use the font size as the height.
		if((anchor&8)>0) x-=totalW;
		else if ((anchor&1)>0) x-=totalW>>1;

		if((anchor&0x20)>0) y-=m_fontSize;
		else if ((anchor&2)>0) y-=m_fontSize>>1;

		int offX=0;
		for(int i=0;i<c.length;i++){
			// Chars missing from the font draw nothing but still advance by charWidth, which is 0
			// for proportional fonts.
			drawChar(g,c[i],x+offX, y);
			offX+=charWidth(c[i]);
		}
		
	}

	public void drawStringWithBorder(Graphics g,String s,int x,int y, int anchor, int colorNormal, int colorBorder){
		if(s==null||!_loaded)return;
		char[] c=s.toCharArray();

		int totalW=0;
		for(int i=0;i<c.length;i++){
			totalW+=charWidth(c[i]);
		}

		if((anchor&8)>0) x-=totalW;
		else if ((anchor&1)>0) x-=totalW>>1;

		if((anchor&0x20)>0) y-=m_fontSize;
		else if ((anchor&2)>0) y-=m_fontSize>>1;

		int offX=0;
		for(int i=0;i<c.length;i++){
			// Bordered strings are drawn without gradient or shadow.
			drawCharWithBorder(g,c[i],x+offX, y, colorNormal, colorBorder);
			offX+=charWidth(c[i]);
		}
	}

	public void drawStringWithBorder(Graphics g,String s,int x,int y, int colorNormal, int colorBorder){
		drawStringWithBorder(g, s, x, y, 20, colorNormal, colorBorder);
	}

}
