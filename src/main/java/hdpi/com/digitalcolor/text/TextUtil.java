/*
 * Draws, measures and wraps text on the shared GCanvas graphics, using either a bitmap PicFont or
 * the canvas's own font, and also loads string tables, draws a scroll bar and saves and restores a
 * clip rectangle. picFont is the font every picture path uses, and picFonts holds two loadable
 * slots that init fills; loading slot 0 also makes it the current font. Overloads that take a
 * fontIndex swap picFont to that slot for one call and then set it back to slot 0, so they expect
 * one caller at a time. Character widths feed the splitString routines, which turn text into lines
 * that callers then draw one by one. setClip, recordClip and resumeClip share a single saved
 * rectangle.
 */
package hdpi.com.digitalcolor.text;

import hdpi.com.digitalcolor.picfont.PicFont;
import hdpi.com.digitalcolor.pub.GCanvas;
import hdpi.com.digitalcolor.pub.Graphics;
import hdpi.com.digitalcolor.pub.Info;
import hdpi.st.ConfigText;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class TextUtil {
    /**
     * Current bitmap font read by every isPicture path; the fontIndex overloads replace it for the
     * length of one call.
     */
    public static PicFont picFont;
    public static PicFont[] picFonts;
    public static final byte SCROLL_DISABLE    = 0;
    public static final byte SCROLL_BY_PIXEL   = 1;
    public static final byte SCROLL_BY_LINE    = 2;
    public static final byte SCROLL_BY_PAGE    = 3;
    
    public static final byte DYNAMIC_TYPEWRITE = 1;
    
    //关联文本资源必须的初始化
    public static void init(int loadIndex, InputStream resIn) {
        //强制第一个字体为默认。
        if (picFonts == null) {
            // With two slots, only loadIndex 0 or 1 can ever load; any other index fails the range
            // check below.
            picFonts = new PicFont[2];
            // Slot 0 is seeded from picFont as it is now, so if picFont was already set, slot 0
            // counts as filled and a later init(0, ...) loads nothing.
            picFonts[0] = picFont;
        }
        
        // A slot is filled once. Later calls for a filled slot ignore resIn and leave it open. On
        // IOException the slot is left empty.
        if(loadIndex >= 0 && loadIndex < picFonts.length && picFonts[loadIndex] == null) {
            picFonts[loadIndex] = new PicFont();
            try {
                picFonts[loadIndex].load(resIn);
            } catch(IOException ex) {
                ex.printStackTrace();
                // Emptying the slot lets a later init retry the same index.
                picFonts[loadIndex] = null;
            }
            // The stream is closed whether the load succeeded or failed.
            try {
                resIn.close();
            } catch(IOException ex) {
                ex.printStackTrace();
            }
            // A failed load of slot 0 leaves picFont as it was.
            if(loadIndex == 0 && picFonts[loadIndex] != null) {
                picFont = picFonts[loadIndex];
            }
        }
    }
    
    /**
     * Reads an unsigned short count, then one unsigned byte length per string, then an int byte
     * count and that many UTF-8 bytes. The lengths are summed into end offsets in the decoded
     * text, so each string holds at most 255 chars. Example: lengths 3 and 2 give len = {0,3,5},
     * so the strings are chars 0-3 and 3-5.
     */
    protected static String[] load(DataInputStream dataIn) throws Exception {
        int count = dataIn.readUnsignedShort();
        int[] len = new int[count+1];
        
        for(int index = 1;index <= count;index++) {
            len[index] = dataIn.readUnsignedByte() + len[index-1];
        }
        int strCount = dataIn.readInt();
        byte[] data = new byte[strCount];
        dataIn.readFully(data, 0, strCount);
        String dataStr = new String(data, 0, strCount, "UTF-8");
        
        String[] strAry = new String[count];
        for(int index = 0;index < count;index++) {
            strAry[index] = dataStr.substring(len[index], len[index+1]);
        }
        len  = null;
        data = null;
        // The stream is closed here, so callers cannot read anything else from it.
        dataIn.close();
        System.gc();
        
        return strAry;
    }
    
    
    //描述：绘制一个文本
    public static void drawString(String str, int x, int y, int anchor) {
        drawString(str, x, y, anchor, true);
    }
    
    public static void drawString(String str, int x, int y, int anchor, boolean isPicture) {
        if (isPicture) {
            picFont.drawString(GCanvas.g, str, x, y, anchor);
        } else {
            GCanvas.g.drawString(str, x, y, anchor);
        }
    }
    
    /**
     * A fontIndex of 0 or less draws with picFont as it is. Otherwise fontIndex must be a valid
     * picFonts slot, and afterwards picFont is set to slot 0, not back to whatever it held before.
     */
    public static void drawString(String str, int x, int y, int anchor, boolean isPicture, int fontIndex) {
        if (!isPicture || fontIndex <= 0) {
            drawString(str, x, y, anchor, isPicture);
        } else {
            picFont = picFonts[fontIndex];
            drawString(str, x, y, anchor, isPicture);
            picFont = picFonts[0];
        }
    }
    
    public static void drawStringWithBorder(String str, int x, int y, int anchor, int color, int borderColor) {
        drawStringWithBorder(str, x, y, anchor, true, color, borderColor);
    }
    
    public static void drawStringWithBorder(String str, int x, int y, int anchor, boolean isPicture,
                                            int color, int borderColor) {
        if (isPicture) {
            picFont.drawStringWithBorder(GCanvas.g, str, x, y, anchor, color, borderColor);
        } else {
            // The system-font path draws four copies offset by one pixel in borderColor and then
            // the text on top. When the two colors match, the outline would not show, so it is
            // skipped.
            if (color != borderColor) {
                GCanvas.g.setColor(borderColor);
                GCanvas.g.drawString(str, x-1, y, anchor);
                GCanvas.g.drawString(str, x+1, y, anchor);
                GCanvas.g.drawString(str, x, y-1, anchor);
                GCanvas.g.drawString(str, x, y+1, anchor);
            }
            // This color stays set on the shared Graphics after the call.
            GCanvas.g.setColor(color);
            GCanvas.g.drawString(str, x, y, anchor);
        }
    }
    
    public static void drawStringWithBorder(String str, int x, int y, int anchor, boolean isPicture,
                                            int fontIndex, int color, int borderColor) {
        if (!isPicture || fontIndex <= 0) {
            drawStringWithBorder(str, x, y, anchor, isPicture, color, borderColor);
        } else {
            picFont = picFonts[fontIndex];
            drawStringWithBorder(str, x, y, anchor, isPicture, color, borderColor);
            picFont = picFonts[0];
        }
    }
    
    
    /**
     * A color marker is startToken followed by 2 decimal digits (a palette index) or 6 hex digits
     * (an RGB value). With a one-char startToken that gives 3 or 7 chars.
     */
    protected static int getColorSeparLength(String startToken, boolean isColorIndex) {
        return (isColorIndex ? 2 : 6) + startToken.length();
    }
    
    /**
     * colorStr should hold only the marker, because everything after startToken is parsed. A
     * palette index outside the palette returns -1.
     */
    protected static int getColor(String colorStr, String startToken, boolean isColorIndex) {
        int color;
        String newColorStr = colorStr.substring(startToken.length());
        if (!isColorIndex) {
            color = Integer.parseInt(newColorStr, 16);
        } else {
            int colorIndex = Integer.parseInt(newColorStr);
            if (colorIndex >= 0 && colorIndex < ConfigText.TEXT_COLOR_PALETTE.length) {
                color = ConfigText.TEXT_COLOR_PALETTE[colorIndex];
            } else {
                color = -1;
            }
        }
        return color;
    }
    
    
    /**
     * Wraps text in the same way as splitString with a width, but a color marker is skipped as
     * colorTokenLen chars that add no width. The markers stay inside the returned lines, so
     * whoever draws them can read them.
     */
    protected static String[] splitStringIncludeColorInfo(String data,
                                                          String token,
                                                          String startToken,
                                                          boolean isColorIndex,
                                                          int maxWidth,
                                                          boolean isPicture) {
        Vector result = new Vector();
        int totalLen       = data.length();
        int tokenLen       = token.length();
        int colorTokenLen  = getColorSeparLength(startToken, isColorIndex);
        int tokenIndex     = 0;
        int substringStart = 0;
        
        // An empty input gives one empty line, because the loop below never runs.
        if (totalLen == 0) {
            result.addElement(data);
        }
        
        while(tokenIndex < totalLen) {
            tokenIndex = data.indexOf(token, substringStart);
            if (tokenIndex == -1) {
                tokenIndex = totalLen;
            }
            
            int colorSeparIndex = data.indexOf(startToken, substringStart);
            if (colorSeparIndex == -1) {
                colorSeparIndex = totalLen;
            }
            
            boolean lineEnd = false;
            while(!lineEnd) {
                int index = substringStart;
                int width = 0;
                
                while(width < maxWidth && index < tokenIndex) {
                    // Once the scan reaches a marker, it jumps over the marker and looks for the
                    // next marker from there.
                    if (index >= colorSeparIndex) {
                        index += colorTokenLen;
                        colorSeparIndex = data.indexOf(startToken, index);
                        if (colorSeparIndex == -1) colorSeparIndex = totalLen;
                    } else {
                        char ch = data.charAt(index);
                        width += charWidth(ch, isPicture);
                        index++;
                    }
                }
                
                // A line closes the segment when the scan reached the separator and fit, or when a
                // single char is already too wide. Otherwise an overflowing line gives back its
                // last char. A lone overlong char is kept on its own line, so each pass moves
                // forward.
                if(index == tokenIndex && (width <= maxWidth || index == substringStart + 1)) {
                    lineEnd = true;
                } else if(width > maxWidth && index > substringStart + 1) {
                    index--;
                }
                
                //将整行加入向量
                result.addElement(data.substring(substringStart, index));
                
                
                // The separator is skipped only when the line ended at it. At the end of the text
                // index already equals totalLen.
                if(lineEnd && index < totalLen)  {
                    index += tokenLen;
                }
                substringStart = index;
            }
        }
        
        String[] array = new String[result.size()];
        for(int index = 0;index < array.length;index++) {
            array[index] = (String)result.elementAt(index);
        }
        
        return array;
    }
    
    //不处理“颜色信息”的分割算法
    public static String[] splitString(String data, String token) {
        // Splits only at token, with no width limit. "a\nb" gives {"a","b"}, and "a\n" gives
        // {"a",""}, because a trailing separator leaves one more empty line.
        Vector result = new Vector();
        
        if (token == null) {
            token = "\n";
        }
        
        int totalLen       = data.length();
        int tokenLen       = token.length();
        int tokenIndex     = 0;
        int substringStart = 0;
        
        if (totalLen == 0) {
            result.addElement(data);
        }
        
        while(tokenIndex < totalLen) {
            tokenIndex = data.indexOf(token, substringStart);
            if (tokenIndex == -1) {
                tokenIndex = totalLen;
            }
            //将整行加入向量
            result.addElement(data.substring(substringStart, tokenIndex));
            
            // Moving past the whole token lets a multi-char separator be removed. With token ", "
            // in "x, y", the next line starts at 3.
            substringStart = tokenIndex + tokenLen;
        }
        
        String[] array = new String[result.size()];
        for(int index = 0;index < array.length;index++) {
            array[index] = (String)result.elementAt(index);
        }
        
        return array;
    }
    
    /**
     * Measures with the bitmap font.
     */
    public static String[] splitString(String data, String token, int maxWidth) {
        return splitString(data, token, maxWidth, true);
    }
    
    
    /**
     * Breaks text at each token and then wraps each piece at any char, not only between words, so
     * that no line is wider than maxWidth. A char that is wider than maxWidth alone still gets a
     * line of its own.
     */
    public static String[] splitString(String data, String token, int maxWidth, boolean isPicture) {
        Vector result = new Vector();
        
        if (token == null) {
            token = "\n";
        }
        
        int totalLen       = data.length();
        int tokenLen       = token.length();
        int tokenIndex     = 0;
        int substringStart = 0;
        
        if (totalLen == 0) {
            result.addElement(data);
        }
        
        while(tokenIndex < totalLen) {
            tokenIndex = data.indexOf(token, substringStart);
            if (tokenIndex == -1) {
                tokenIndex = totalLen;
            }
            
            boolean lineEnd = false;
            while(!lineEnd) {
                int index = substringStart;
                int width = 0;
                
                // Chars are added until the width reaches maxWidth. If it goes over, the last char
                // is given back unless it is alone on the line. With maxWidth=20 and 6px chars:
                // 6,12,18,24, so 3 chars are kept.
                // An exact fit of 20 keeps all of them.
                while(width < maxWidth && index < tokenIndex) {
                    char ch = data.charAt(index);
                    width += charWidth(ch, isPicture);
                    index++;
                }
                
                // Only a scan that reached the separator can end the segment. Otherwise the
                // segment goes on in a new line starting at index.
                if(index == tokenIndex && (width <= maxWidth || index == substringStart + 1)) {
                    lineEnd = true;
                } else if(width > maxWidth && index > substringStart + 1) {
                    index--;                
                }
                
                //将整行加入向量
                result.addElement(data.substring(substringStart, index));
                
                if(lineEnd && index < totalLen) {
                    index += tokenLen;
                }
                substringStart = index;
            }
        }
        
        String[] array = new String[result.size()];
        for(int index = 0;index < array.length;index++) {
            array[index] = (String)result.elementAt(index);
        }
        
        return array;
    }
    
    
    
    /**
     * Returns the drawn width with color markers left out, by adding the widths of the pieces
     * between markers. Example: "ab", a marker, then "cd" measures as the width of "ab" plus "cd".
     * With a null startToken or enabledColorIndex false, the whole string is measured.
     */
    public static int getRealStringWidth(String data, String startToken, boolean isColorIndex, boolean isPicture, boolean enabledColorIndex) {
        int stringLen;
        if (startToken == null || !enabledColorIndex) {
            stringLen = stringWidth(data, isPicture);
        } else {
            int totalLen       = data.length();
            int colorTokenLen  = getColorSeparLength(startToken, isColorIndex);

            int substringStart = 0;
            int colorSeparIndex = 0;
            stringLen = 0;
            while (colorSeparIndex < totalLen) {
                colorSeparIndex = data.indexOf(startToken, substringStart);
                if (colorSeparIndex == -1) colorSeparIndex = totalLen;
            
                stringLen += stringWidth(data.substring(substringStart, colorSeparIndex), isPicture);

                // After the last piece, colorSeparIndex equals totalLen, and that ends the loop.
                if (colorSeparIndex < totalLen) {
                    substringStart = colorSeparIndex + colorTokenLen;
                }
            }
        }
        return stringLen;
    }
    
    public static int charWidth(char ch) {
        return charWidth(ch, true);
    }
    public static int charWidth(char ch, boolean isPicture) {
        return isPicture ? picFont.charWidth(ch) : GCanvas.font.charWidth(ch);
    }
    public static int stringWidth(String str) {
        return stringWidth(str, true);
    }
    /**
     * Bitmap widths are summed char by char, the same way the wrapping code counts them, so
     * measured lines match the wrapped ones.
     */
    public static int stringWidth(String str, boolean isPicture) {
        if (isPicture) {
            int width = 0;
            for(int index = 0;index < str.length();index++) {
                width += charWidth(str.charAt(index), isPicture);
            }
            return width;
        } else {
            return GCanvas.font.stringWidth(str);
        }
    }
    /**
     * Uses the same slot swap as the drawString overload, and likewise resets picFont to slot 0.
     */
    public static int stringWidth(String str, boolean isPicture, int fontIndex) {
        if (!isPicture || fontIndex <= 0) {
            return stringWidth(str, isPicture);
        } else {
            picFont = picFonts[fontIndex];
            int result = stringWidth(str, isPicture);
            picFont = picFonts[0];
            return result;
        }
    }
    public static int lineHeight() {
        return lineHeight(true, 5);
    }
    
    public static int lineHeight(boolean isPicture, int lineMargin) {
        // Without the bitmap font the height is a fixed 24 pixels plus lineMargin. lineHeight()
        // uses the bitmap font and a margin of 5.
        return (isPicture ? picFont.fontSize() : 24) + lineMargin;
    }
    
    public static int lineHeight(boolean isPicture, int fontIndex, int lineMargin) {
        if (!isPicture || fontIndex <= 0) {
            return lineHeight(isPicture, lineMargin);
        } else {
            picFont = picFonts[fontIndex];
            int result = lineHeight(isPicture, lineMargin);
            picFont = picFonts[0];
            return result;
        }
    }
    
    
    
    
    //描述：绘制滚动条
    //
    //参数说明：
    //  x, y:        坐标
    //  w, h:        宽度，高度
    //  offset:      偏移量
    //  pageH:       页面大小
    //  totalH:      数据总大小
    //  color:       颜色
    //
    //返回说明：无
    public static void drawScrollBar(int x, int y, int w, int h, int offset, int pageH, int totalH, int color) {
        // penH is half of w rounded up; it is the height of each arrow. Example: w=8 and h=100
        // give penH=4 and maxH=90, so the thumb can use 86 pixels. With pageH=50, totalH=200 and
        // offset=75, uiH=21 and uiOffset=(86-21)*75/150=32. totalH must be greater than pageH, or
        // the second division is by zero.
        int penH  = w/2 + w%2;
        int maxH  = h - penH*2 - 2;
        int uiOffset;
        int uiH;
        
        uiH = (maxH-4)*pageH/totalH;
        uiOffset = (maxH-4-uiH)*offset/(totalH-pageH);
        
        GCanvas.g.setColor(color);
        
        //滚动条两端的箭头
        for(int index = 0;index < penH;index++) {
            // Each row is one pixel shorter at both ends than the one before. The top rows get
            // narrower going up and the bottom rows narrower going down, which draws an arrow at
            // each end.
            GCanvas.g.drawLine(x+index, 
                       y+penH-1-index, 
                       x+w-1-index, 
                       y+penH-1-index);
            GCanvas.g.drawLine(x+index, 
                       y+h-penH+index, 
                       x+w-1-index, 
                       y+h-penH+index);
        }
        // The two arrow rectangles are registered as touch buttons 52 and 58 only while Info is
        // not shown.
        if(!Info.isShown()) {
            //滚动条的触摸区
            GCanvas.AddBtnAndRemoveOld(52, x, y, w, penH);
            GCanvas.AddBtnAndRemoveOld(58, x, y+h-penH, w, penH);
        }
        
        //滚动条的外框
        GCanvas.g.drawRect(x, 
                   y+penH+1,
                   w-1, 
                   maxH-1);
        
        //滚动条的内容区
        GCanvas.g.fillRect(x+2,
                   y+penH+1+2+uiOffset,
                   w-4,
                   uiH);
    }
    
    
    
    
    
    
    /**
     * Holds one saved clip as x, y, width and height. It is created on first use, and each save
     * overwrites the last one.
     */
    private static int[] oldClip;
    
    /**
     * clipRect intersects with the current clip, so nesting can only shrink it. resumeClip undoes
     * one level only.
     */
    public static void setClip(Graphics g, int x, int y, int w, int h) {
        recordClip(g);
        g.clipRect(x, y, w, h);
    }
    
    public static void recordClip(Graphics g) {
        if (oldClip == null) oldClip = new int[4];
        
        int index = 0;
        oldClip[index++] = g.getClipX();
        oldClip[index++] = g.getClipY();
        oldClip[index++] = g.getClipWidth();
        oldClip[index++] = g.getClipHeight();
    }
    
    /**
     * Needs an earlier recordClip or setClip, because oldClip is null until then.
     */
    public static void resumeClip(Graphics g) {
        g.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
    }
}
