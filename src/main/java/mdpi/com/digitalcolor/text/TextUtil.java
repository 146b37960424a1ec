/*
 * Draws, measures and wraps text with either a bitmap font or the canvas system font, and also
 * draws a scroll bar and saves and restores a clip rectangle. Every graphical-font call reads the
 * shared static picFont, so results depend on which font is current. The fontIndex overloads put
 * picFonts[fontIndex] into picFont for one call and then set picFonts[0] back. The wrapping
 * methods measure one char at a time through charWidth. init fills the font slots, and picFont
 * must be set before any graphical drawing or measuring.
 */
package mdpi.com.digitalcolor.text;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import mdpi.com.digitalcolor.picfont.PicFont;
import mdpi.com.digitalcolor.pub.GCanvas;
import mdpi.com.digitalcolor.pub.Graphics;
import mdpi.com.digitalcolor.pub.Info;
import mdpi.st.ConfigText;

public class TextUtil {
    public static final byte SCROLL_DISABLE = 0;
    public static final byte SCROLL_BY_PIXEL = 1;
    public static final byte SCROLL_BY_LINE = 2;
    public static final byte SCROLL_BY_PAGE = 3;
    public static final byte DYNAMIC_TYPEWRITE = 1;
    /**
     * One saved clip as x, y, width, height. Only one level is kept, so a nested setClip
     * overwrites the outer saved clip.
     */
    private static int[] oldClip;
    /**
     * The current graphical font. After any fontIndex overload with an index above 0 it becomes
     * picFonts[0], not whatever it held before the call.
     */
    public static PicFont picFont;
    public static PicFont[] picFonts;

    /**
     * Creates the two slots lazily and seeds slot 0 with the current picFont. A slot is loaded
     * only if its index is in range and the slot is empty, so a repeated init for a filled slot
     * ignores the stream and leaves it open. If load fails, the slot goes back to null.
     */
    public static void init(int index, InputStream is) {
        if (picFonts == null) {
            picFonts = new PicFont[2];
            picFonts[0] = picFont;
        }
        if (index >= 0 && index < picFonts.length && picFonts[index] == null) {
            picFonts[index] = new PicFont();
            try {
                picFonts[index].load(is);
            } catch (IOException e) {
                e.printStackTrace();
                picFonts[index] = null;
            }
            try {
                // The stream is closed whether or not load succeeds.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Only a successful load into slot 0 changes the current font.
            if (index != 0 || picFonts[index] == null) {
                return;
            }
            picFont = picFonts[index];
        }
    }

    // Reads a line count, one length byte per line, then the UTF-8 text of all lines.
    protected static String[] load(DataInputStream dis) throws Exception {
        // Offsets are running sums of the length bytes. For example, lines=2 with lengths 3 and 5
        // gives {0,3,8}. They index chars of the decoded text, not bytes, so a line holds at most
        // 255 chars.
        int lines = dis.readUnsignedShort();
        int[] offset = new int[lines + 1];
        for (int l = 1; l <= lines; l++) {
            offset[l] = dis.readUnsignedByte() + offset[l - 1];
        }
        int bytes = dis.readInt();
        byte[] strbytes = new byte[bytes];
        dis.readFully(strbytes, 0, bytes);
        String strbuf = new String(strbytes, 0, bytes, "UTF-8");
        String[] strs = new String[lines];
        for (int s = 0; s < lines; s++) {
            strs[s] = strbuf.substring(offset[s], offset[s + 1]);
        }
        // The stream is closed here, so callers must not reuse it.
        offset = null;
        strbytes = null;
        dis.close();
        System.gc();
        return strs;
    }

    public static void drawString(String text, int x, int y, int anchor) {
        drawString(text, x, y, anchor, true);
    }

    public static void drawString(String text, int x, int y, int anchor, boolean useGraphicalFont) {
        if (useGraphicalFont) {
            picFont.drawString(GCanvas.g, text, x, y, anchor);
        } else {
            GCanvas.g.drawString(text, x, y + 0, anchor);
        }
    }

    /**
     * An index of 0, or the system font, draws with whatever picFont currently holds.
     */
    public static void drawString(String text, int x, int y, int anchor, boolean useGraphicalFont, int fontIndex) {
        if (useGraphicalFont && fontIndex > 0) {
            picFont = picFonts[fontIndex];
            drawString(text, x, y, anchor, useGraphicalFont);
            picFont = picFonts[0];
            return;
        }
        drawString(text, x, y, anchor, useGraphicalFont);
    }

    public static void drawStringWithBorder(String text, int x, int y, int anchor, int colorNormal, int colorBorder) {
        drawStringWithBorder(text, x, y, anchor, true, colorNormal, colorBorder);
    }

    /**
     * The system-font path draws four copies shifted one pixel left, right, up and down in the
     * border color, then the text on top. When both colors are equal the outline would not show,
     * so it is skipped.
     */
    public static void drawStringWithBorder(String text, int x, int y, int anchor, boolean useGraphicalFont, int colorNormal, int colorBorder) {
        if (useGraphicalFont) {
            picFont.drawStringWithBorder(GCanvas.g, text, x, y, anchor, colorNormal, colorBorder);
            return;
        }
        int drawY = y + 0;
        if (colorNormal != colorBorder) {
            GCanvas.g.setColor(colorBorder);
            GCanvas.g.drawString(text, x - 1, drawY, anchor);
            GCanvas.g.drawString(text, x + 1, drawY, anchor);
            GCanvas.g.drawString(text, x, drawY - 1, anchor);
            GCanvas.g.drawString(text, x, drawY + 1, anchor);
        }
        GCanvas.g.setColor(colorNormal);
        GCanvas.g.drawString(text, x, drawY, anchor);
    }

    public static void drawStringWithBorder(String text, int x, int y, int anchor, boolean useGraphicalFont, int fontIndex, int colorNormal, int colorBorder) {
        if (useGraphicalFont && fontIndex > 0) {
            picFont = picFonts[fontIndex];
            drawStringWithBorder(text, x, y, anchor, useGraphicalFont, colorNormal, colorBorder);
            picFont = picFonts[0];
            return;
        }
        drawStringWithBorder(text, x, y, anchor, useGraphicalFont, colorNormal, colorBorder);
    }

    // A color marker is the separator followed by a 2-digit palette index or a 6-digit hex color.
    protected static int getColorSeparLength(String colorSepar, boolean usePalette) {
        // For example, the separator "#" gives 3 with a palette ("#05") and 7 with hex
        // ("#FF0000").
        return (usePalette ? 2 : 6) + colorSepar.length();
    }

    /**
     * Everything after the separator is parsed, so data must hold exactly one marker. A palette
     * index outside the palette yields -1, and non-numeric text makes parseInt throw.
     */
    protected static int getColor(String data, String colorSepar, boolean usePalette) {
        String value = data.substring(colorSepar.length());
        int color = -1;
        if (!usePalette) {
            color = Integer.parseInt(value, 16);
        } else {
            int index = Integer.parseInt(value);
            if (index >= 0 && index < ConfigText.TEXT_COLOR_PALETTE.length) {
                color = ConfigText.TEXT_COLOR_PALETTE[index];
            }
        }
        return color;
    }

    /**
     * Splits at separ, then wraps each piece to width. Color markers are skipped when measuring
     * but kept in the output lines, so drawing code can still read them.
     */
    protected static String[] splitStringIncludeColorInfo(String str, String separ, String colorSepar, boolean usePalette, int width, boolean useGraphicalFont) {
        Vector vector = new Vector();
        int totalLength = str.length();
        int separLength = separ.length();
        int colorSeparLength = getColorSeparLength(colorSepar, usePalette);
        int separIndex = 0;
        int subStrStart = 0;
        // Empty input gives one empty line because the loop below never runs.
        if (totalLength == 0) {
            vector.addElement(str);
        }
        while (separIndex < totalLength) {
            // Each separator search starts at subStrStart. When none is left, the piece runs to
            // the end of the string.
            separIndex = str.indexOf(separ, subStrStart);
            if (separIndex == -1) {
                separIndex = totalLength;
            }
            int colorSeparIndex = str.indexOf(colorSepar, subStrStart);
            if (colorSeparIndex == -1) {
                colorSeparIndex = totalLength;
            }
            boolean isFinish = false;
            while (!isFinish) {
                int charIndex = subStrStart;
                int w = 0;
                // The loop stops once w reaches width, so the last char counted can push w past
                // width. A positive width is assumed, which makes each pass take at least one
                // char.
                while (w < width && charIndex < separIndex) {
                    if (charIndex < colorSeparIndex) {
                        w += charWidth(str.charAt(charIndex), useGraphicalFont);
                        charIndex++;
                    } else {
                        // color markers take no width
                        charIndex += colorSeparLength;
                        colorSeparIndex = str.indexOf(colorSepar, charIndex);
                        if (colorSeparIndex == -1) {
                            colorSeparIndex = totalLength;
                        }
                    }
                }
                // A segment ends only when it reaches the separator within the width, or with a
                // single char. Otherwise the last char, which pushed w past width, goes to the
                // next line unless it is alone on its line.
                if (charIndex == separIndex && (w <= width || charIndex == subStrStart + 1)) {
                    isFinish = true;
                } else if (w > width && charIndex > subStrStart + 1) {
                    charIndex--;
                }
                vector.addElement(str.substring(subStrStart, charIndex));
                // The separator is skipped only when the line ended on it. The bound check stops
                // charIndex from running past the string's end.
                if (isFinish && charIndex < totalLength) {
                    charIndex += separLength;
                }
                subStrStart = charIndex;
            }
        }
        String[] result = new String[vector.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = (String) vector.elementAt(i);
        }
        return result;
    }

    /**
     * Splits with no wrapping, and a null separ means newline. For example, "a\nb" gives
     * {"a","b"}, and a trailing separator as in "a\n" gives {"a",""}, because the outer loop runs
     * once more with an empty piece.
     */
    public static String[] splitString(String str, String separ) {
        Vector vector = new Vector();
        if (separ == null) {
            separ = "\n";
        }
        int totalLength = str.length();
        int separLength = separ.length();
        int separIndex = 0;
        int subStrStart = 0;
        if (totalLength == 0) {
            vector.addElement(str);
        }
        while (separIndex < totalLength) {
            separIndex = str.indexOf(separ, subStrStart);
            if (separIndex == -1) {
                separIndex = totalLength;
            }
            vector.addElement(str.substring(subStrStart, separIndex));
            // The separator is stepped over, so it never shows up in the output.
            subStrStart = separIndex + separLength;
        }
        String[] result = new String[vector.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = (String) vector.elementAt(i);
        }
        return result;
    }

    public static String[] splitString(String str, String separ, int width) {
        return splitString(str, separ, width, true);
    }

    /**
     * Uses the same wrapping rules as splitStringIncludeColorInfo, without markers. Even with the
     * system font, width is a sum of per-char widths rather than one stringWidth call.
     */
    public static String[] splitString(String str, String separ, int width, boolean useGraphicalFont) {
        Vector vector = new Vector();
        if (separ == null) {
            separ = "\n";
        }
        int totalLength = str.length();
        int separLength = separ.length();
        int separIndex = 0;
        int subStrStart = 0;
        if (totalLength == 0) {
            vector.addElement(str);
        }
        while (separIndex < totalLength) {
            separIndex = str.indexOf(separ, subStrStart);
            if (separIndex == -1) {
                separIndex = totalLength;
            }
            boolean isFinish = false;
            while (!isFinish) {
                int charIndex = subStrStart;
                int w = 0;
                while (w < width && charIndex < separIndex) {
                    w += charWidth(str.charAt(charIndex), useGraphicalFont);
                    charIndex++;
                }
                if (charIndex == separIndex && (w <= width || charIndex == subStrStart + 1)) {
                    isFinish = true;
                } else if (w > width && charIndex > subStrStart + 1) {
                    charIndex--;
                }
                vector.addElement(str.substring(subStrStart, charIndex));
                if (isFinish && charIndex < totalLength) {
                    charIndex += separLength;
                }
                subStrStart = charIndex;
            }
        }
        String[] result = new String[vector.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = (String) vector.elementAt(i);
        }
        return result;
    }

    /**
     * Sums the widths of the text between color markers and skips each marker's fixed length. For
     * example, separator "#" with a palette on "ab#03cd" measures only "ab" and "cd".
     */
    public static int getRealStringWidth(String str, String colorSepar, boolean usePalette, boolean useGraphicalFont, boolean enableChangeColor) {
        if (colorSepar == null || !enableChangeColor) {
            return stringWidth(str, useGraphicalFont);
        }
        int totalLength = str.length();
        int colorSeparLength = getColorSeparLength(colorSepar, usePalette);
        int subStrStart = 0;
        int width = 0;
        int colorSeparIndex = 0;
        while (colorSeparIndex < totalLength) {
            colorSeparIndex = str.indexOf(colorSepar, subStrStart);
            if (colorSeparIndex == -1) {
                colorSeparIndex = totalLength;
            }
            width += stringWidth(str.substring(subStrStart, colorSeparIndex), useGraphicalFont);
            // On the last pass no marker is left and colorSeparIndex equals totalLength, which
            // ends the loop.
            if (colorSeparIndex < totalLength) {
                subStrStart = colorSeparIndex + colorSeparLength;
            }
        }
        return width;
    }

    public static int charWidth(char c) {
        return charWidth(c, true);
    }

    public static int charWidth(char c, boolean useGraphicalFont) {
        return useGraphicalFont ? picFont.charWidth(c) : GCanvas.font.charWidth(c);
    }

    public static int stringWidth(String str) {
        return stringWidth(str, true);
    }

    /**
     * A graphical width is the sum of per-char widths. The system font measures the whole string
     * in one call.
     */
    public static int stringWidth(String str, boolean useGraphicalFont) {
        if (useGraphicalFont) {
            int width = 0;
            for (int index = 0; index < str.length(); index++) {
                width += charWidth(str.charAt(index), useGraphicalFont);
            }
            return width;
        }
        return GCanvas.font.stringWidth(str);
    }

    public static int stringWidth(String str, boolean useGraphicalFont, int fontIndex) {
        if (useGraphicalFont && fontIndex > 0) {
            picFont = picFonts[fontIndex];
            int stringWidth = stringWidth(str, useGraphicalFont);
            picFont = picFonts[0];
            return stringWidth;
        }
        return stringWidth(str, useGraphicalFont);
    }

    public static int lineHeight() {
        return lineHeight(true, 5);
    }

    public static int lineHeight(boolean useGraphicalFont, int lineMargin) {
        // The system font uses a fixed height of 14. The no-argument overload adds a margin of 5.
        return (useGraphicalFont ? picFont.fontSize() : 14) + lineMargin;
    }

    public static int lineHeight(boolean useGraphicalFont, int fontIndex, int lineMargin) {
        if (useGraphicalFont && fontIndex > 0) {
            picFont = picFonts[fontIndex];
            int lineHeight = lineHeight(useGraphicalFont, lineMargin);
            picFont = picFonts[0];
            return lineHeight;
        }
        return lineHeight(useGraphicalFont, lineMargin);
    }

    /**
     * arrowH is scrollW/2 rounded up, and the track fills the rest with a one-pixel gap at each
     * end. Thumb size and position scale by the inner track, which is rectH-4, so totalHeight must
     * exceed pageHeight. For example, scrollW=7 and scrollH=100 give arrowH=4 and rectH=90. With
     * pageHeight 50, totalHeight 200 and pageOffset 75, that gives blockH=21 and
     * blockY=(86-21)*75/150=32.
     */
    public static void drawScrollBar(int x, int y, int scrollW, int scrollH, int pageOffset, int pageHeight, int totalHeight, int color) {
        int arrowH = (scrollW / 2) + (scrollW % 2);
        int rectH = (scrollH - (arrowH * 2)) - 2;
        int blockH = ((rectH - 4) * pageHeight) / totalHeight;
        int blockY = ((rectH - 4) - blockH) * pageOffset / (totalHeight - pageHeight);
        GCanvas.g.setColor(color);
        int i = 0;
        // up and down arrow triangles
        while (i < arrowH) {
            // Each row i is one pixel shorter on both sides. The top arrow is drawn upward from
            // its base, so its tip is at the top, and the bottom arrow mirrors it.
            GCanvas.g.drawLine(x + i, ((y + arrowH) - 1) - i, ((x + scrollW) - 1) - i, ((y + arrowH) - 1) - i);
            GCanvas.g.drawLine(x + i, ((y + scrollH) - arrowH) + i, ((x + scrollW) - 1) - i, ((y + scrollH) - arrowH) + i);
            i++;
        }
        // While Info is shown, no touch buttons are placed over the arrows.
        if (!Info.isShown()) {
            GCanvas.AddBtnAndRemoveOld(52, x, y, scrollW, arrowH);
            GCanvas.AddBtnAndRemoveOld(58, x, (y + scrollH) - arrowH, scrollW, arrowH);
        }
        int arrowBottom = y + arrowH;
        GCanvas.g.drawRect(x, arrowBottom + 1, scrollW - 1, rectH - 1);
        GCanvas.g.fillRect(x + 2, arrowBottom + 1 + 2 + blockY, scrollW - 4, blockH);
    }

    /**
     * Saves the current clip first, so resumeClip can undo the clipRect.
     */
    public static void setClip(Graphics graphics, int x, int y, int w, int h) {
        recordClip(graphics);
        graphics.clipRect(x, y, w, h);
    }

    public static void recordClip(Graphics graphics) {
        if (oldClip == null) {
            oldClip = new int[4];
        }
        // The four index variables just step through 0 to 3, storing x, y, width and height in the
        // order resumeClip reads them.
        int yIndex = 0 + 1;
        oldClip[0] = graphics.getClipX();
        int widthIndex = yIndex + 1;
        oldClip[yIndex] = graphics.getClipY();
        int heightIndex = widthIndex + 1;
        oldClip[widthIndex] = graphics.getClipWidth();
        int end = heightIndex + 1;
        oldClip[heightIndex] = graphics.getClipHeight();
    }

    public static void resumeClip(Graphics graphics) {
        // Needs an earlier recordClip or setClip, since oldClip is created there.
        graphics.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
    }
}
