/*
 * Static text helpers that draw through GCanvas.g and measure with GCanvas.font: loading string
 * tables from a stream, drawing plain or outlined strings, measuring widths, wrapping text to a
 * pixel width and saving or restoring the clip. The wrapping methods cut the text at the separator
 * first, then break each segment by adding up character widths; the color-aware variant jumps over
 * inline color markers so they add no width. The clip helpers keep one saved rectangle in a static
 * field, so a second save before resumeClip replaces the first.
 */
package ldpi.com.digitalcolor.text;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

import ldpi.com.digitalcolor.picfont.PicFont;
import ldpi.com.digitalcolor.pub.GCanvas;
import ldpi.com.digitalcolor.pub.Graphics;
import ldpi.com.digitalcolor.pub.Info;
import ldpi.st.ConfigText;

public class TextUtil
{
  public static final byte SCROLL_DISABLE = 0;
  public static final byte SCROLL_BY_PIXEL = 1;
  public static final byte SCROLL_BY_LINE = 2;
  public static final byte SCROLL_BY_PAGE = 3;
  public static final byte DYNAMIC_TYPEWRITE = 1;
  private static int[] oldClip;
  public static PicFont picFont;
  public static PicFont[] picFonts;

  public static void init(int index, InputStream is)
  {
  }

  /**
   * Reads an unsigned short count, one unsigned byte length per string, an int byte count and then
   * UTF-8 text. The lengths are summed into offsets, so string i runs from offsets[i] to
   * offsets[i+1] in the decoded text; lengths 3 and 5 give offsets 0, 3, 8. No single length can
   * exceed 255.
   */
  protected static String[] load(DataInputStream dis)
    throws Exception
  {
    int lines = dis.readUnsignedShort();
    int[] offsets = new int[lines + 1];
    for (int line = 1; line <= lines; line++)
      offsets[line] = dis.readUnsignedByte() + offsets[(line - 1)];
    int byteCount = dis.readInt();
    byte[] bytes = new byte[byteCount];
    dis.readFully(bytes, 0, byteCount);
    String text = new String(bytes, 0, byteCount, "UTF-8");
    String[] strings = new String[lines];
    for (int i = 0; i < lines; i++)
      strings[i] = text.substring(offsets[i], offsets[(i + 1)]);
    offsets = null;
    bytes = null;
    // The stream is closed here, so the caller cannot read from it after this returns.
    dis.close();
    System.gc();
    return strings;
  }

  public static void drawString(String text, int x, int y, int anchor)
  {
    drawString(text, x, y, anchor, false);
  }

  public static void drawString(String text, int x, int y, int anchor, boolean useGraphicalFont)
  {
    y += 0;
    GCanvas.g.drawString(text, x, y, anchor);
  }

  public static void drawString(String text, int x, int y, int anchor, boolean useGraphicalFont, int fontIndex)
  {
    drawString(text, x, y, anchor, useGraphicalFont);
  }

  public static void drawStringWithBorder(String text, int x, int y, int anchor, int colorNormal, int colorBorder)
  {
    drawStringWithBorder(text, x, y, anchor, false, colorNormal, colorBorder);
  }

  /**
   * The outline is made by drawing the text in colorBorder one pixel left, right, up and down,
   * then in colorNormal on top. When the two colors are equal that pass is skipped. The graphics
   * color is left at colorNormal.
   */
  public static void drawStringWithBorder(String text, int x, int y, int anchor, boolean useGraphicalFont, int colorNormal, int colorBorder)
  {
    int textY = y + 0;
    if (colorNormal != colorBorder)
    {
      GCanvas.g.setColor(colorBorder);
      GCanvas.g.drawString(text, x - 1, textY, anchor);
      GCanvas.g.drawString(text, x + 1, textY, anchor);
      GCanvas.g.drawString(text, x, textY - 1, anchor);
      GCanvas.g.drawString(text, x, textY + 1, anchor);
    }
    GCanvas.g.setColor(colorNormal);
    GCanvas.g.drawString(text, x, textY, anchor);
  }

  public static void drawStringWithBorder(String text, int x, int y, int anchor, boolean useGraphicalFont, int fontIndex, int colorNormal, int colorBorder)
  {
    drawStringWithBorder(text, x, y, anchor, useGraphicalFont, colorNormal, colorBorder);
  }

  /**
   * A marker is the separator followed by two characters for a palette index or six hex digits; a
   * one-character separator without a palette gives 7.
   */
  protected static int getColorSeparLength(String colorSepar, boolean usePalette)
  {
    return (usePalette ? 2 : 6) + colorSepar.length();
  }

  /**
   * data must start with colorSepar. The rest is parsed whole, as hex RGB or as a decimal palette
   * index. An index outside ConfigText.TEXT_COLOR_PALETTE gives -1, and text that is not a number
   * makes parseInt throw NumberFormatException.
   */
  protected static int getColor(String data, String colorSepar, boolean usePalette)
  {
    data = data.substring(colorSepar.length());
    int color;
    if (!usePalette)
      color = Integer.parseInt(data, 16);
    else
    {
      int index = Integer.parseInt(data);
      color = (index >= 0) && (index < ConfigText.TEXT_COLOR_PALETTE.length) ? ConfigText.TEXT_COLOR_PALETTE[index] : -1;
    }
    return color;
  }

  /**
   * Wraps the same way as splitString with a width, but each colorSepar marker counts as zero
   * width and is skipped whole by getColorSeparLength. The markers stay inside the returned
   * substrings.
   */
  protected static String[] splitStringIncludeColorInfo(String str, String separ, String colorSepar, boolean usePalette, int width, boolean useGraphicalFont)
  {
    Vector lines = new Vector();
    int totalLength = str.length();
    int separLength = separ.length();
    int colorSeparLength = getColorSeparLength(colorSepar, usePalette);
    int separIndex = 0;
    int subStrStart = 0;
    // An empty input yields one empty line instead of an empty array, because the outer loop never
    // runs.
    if (totalLength == 0)
      lines.addElement(str);
    while (separIndex < totalLength)
    {
      separIndex = str.indexOf(separ, subStrStart);
      if (separIndex == -1)
        separIndex = totalLength;
      // This is the next marker at or after the line start; totalLength means there is none.
      int colorSeparIndex = str.indexOf(colorSepar, subStrStart);
      if (colorSeparIndex == -1)
        colorSeparIndex = totalLength;
      int finished = 0;
      while (finished == 0)
      {
        int charIndex = subStrStart;
        int lineWidth = 0;
        while ((lineWidth < width) && (charIndex < separIndex))
          if (charIndex < colorSeparIndex)
          {
            char c = str.charAt(charIndex);
            lineWidth += charWidth(c, useGraphicalFont);
            charIndex++;
          }
          else
          {
            // skip the color marker, it takes no width
            charIndex += colorSeparLength;
            colorSeparIndex = str.indexOf(colorSepar, charIndex);
            if (colorSeparIndex == -1)
              colorSeparIndex = totalLength;
          }
        // The segment is finished only when its end was reached within width, or with a single
        // char. Otherwise the line breaks and measuring continues from charIndex.
        if ((charIndex == separIndex) && ((lineWidth <= width) || (charIndex == subStrStart + 1)))
          finished = 1;
        else if ((lineWidth > width) && (charIndex > subStrStart + 1))
          charIndex--;
        lines.addElement(str.substring(subStrStart, charIndex));
        if ((finished != 0) && (charIndex < totalLength))
          charIndex += separLength;
        subStrStart = charIndex;
      }
    }
    String[] result = new String[lines.size()];
    for (int i = 0; i < result.length; i++)
      result[i] = ((String)lines.elementAt(i));
    return result;
  }

  /**
   * Splits only at separ, which defaults to a newline when null. Adjacent separators give empty
   * strings: "a\n\nb" gives "a", "", "b", and "a\n" gives "a", "".
   */
  public static String[] splitString(String str, String separ)
  {
    Vector lines = new Vector();
    if (separ == null)
      separ = "\n";
    int totalLength = str.length();
    int separLength = separ.length();
    int separIndex = 0;
    int subStrStart = 0;
    if (totalLength == 0)
      lines.addElement(str);
    while (separIndex < totalLength)
    {
      separIndex = str.indexOf(separ, subStrStart);
      if (separIndex == -1)
        separIndex = totalLength;
      lines.addElement(str.substring(subStrStart, separIndex));
      subStrStart = separIndex + separLength;
    }
    String[] result = new String[lines.size()];
    for (int i = 0; i < result.length; i++)
      result[i] = ((String)lines.elementAt(i));
    return result;
  }

  public static String[] splitString(String str, String separ, int width)
  {
    return splitString(str, separ, width, false);
  }

  /**
   * Each line takes characters until the width is reached, then backs off one character if it
   * overshot. With 6-pixel characters, width 20 and "abcdefg", it reaches "abcd" at 24 and steps
   * back to "abc", then gives "def" and finally "g".
   */
  public static String[] splitString(String str, String separ, int width, boolean useGraphicalFont)
  {
    Vector lines = new Vector();
    if (separ == null)
      separ = "\n";
    int totalLength = str.length();
    int separLength = separ.length();
    int separIndex = 0;
    int subStrStart = 0;
    if (totalLength == 0)
      lines.addElement(str);
    while (separIndex < totalLength)
    {
      separIndex = str.indexOf(separ, subStrStart);
      if (separIndex == -1)
        separIndex = totalLength;
      int finished = 0;
      while (finished == 0)
      {
        int charIndex = subStrStart;
        int lineWidth = 0;
        while ((lineWidth < width) && (charIndex < separIndex))
        {
          char c = str.charAt(charIndex);
          lineWidth += charWidth(c, useGraphicalFont);
          charIndex++;
        }
        // A character wider than width still becomes a line of its own instead of being dropped.
        if ((charIndex == separIndex) && ((lineWidth <= width) || (charIndex == subStrStart + 1)))
          finished = 1;
        else if ((lineWidth > width) && (charIndex > subStrStart + 1))
          charIndex--;
        lines.addElement(str.substring(subStrStart, charIndex));
        // The separator is skipped only when a segment ends; at the end of the string charIndex
        // equals totalLength and nothing is skipped.
        if ((finished != 0) && (charIndex < totalLength))
          charIndex += separLength;
        subStrStart = charIndex;
      }
    }
    String[] result = new String[lines.size()];
    for (int i = 0; i < result.length; i++)
      result[i] = ((String)lines.elementAt(i));
    return result;
  }

  /**
   * Measures the text that is actually shown, adding up the runs between markers. With a palette
   * and a one-character separator, "ab#00cd" measures "ab" plus "cd". When there is no separator
   * or color change is off, the whole string is measured, markers included.
   */
  public static int getRealStringWidth(String str, String colorSepar, boolean usePalette, boolean useGraphicalFont, boolean enableChangeColor)
  {
    int width;
    if ((colorSepar == null) || (!enableChangeColor))
      width = stringWidth(str, useGraphicalFont);
    else
    {
      int totalLength = str.length();
      int colorSeparLength = getColorSeparLength(colorSepar, usePalette);
      int subStrStart = 0;
      int colorSeparIndex = 0;
      for (width = 0; colorSeparIndex < totalLength; )
      {
        colorSeparIndex = str.indexOf(colorSepar, subStrStart);
        if (colorSeparIndex == -1)
          colorSeparIndex = totalLength;
        width += stringWidth(str.substring(subStrStart, colorSeparIndex), useGraphicalFont);
        if (colorSeparIndex < totalLength)
          subStrStart = colorSeparIndex + colorSeparLength;
      }
    }
    return width;
  }

  public static int charWidth(char c)
  {
    return charWidth(c, false);
  }

  public static int charWidth(char c, boolean useGraphicalFont)
  {
    return GCanvas.font.charWidth(c);
  }

  public static int stringWidth(String str)
  {
    return stringWidth(str, false);
  }

  public static int stringWidth(String str, boolean useGraphicalFont)
  {
    int width;
    if (!useGraphicalFont)
      width = GCanvas.font.stringWidth(str);
    else
    {
      width = 0;
      for (int i = 0; i < str.length(); i++)
      {
        char c = str.charAt(i);
        width += charWidth(c, useGraphicalFont);
      }
    }
    return width;
  }

  public static int stringWidth(String str, boolean useGraphicalFont, int fontIndex)
  {
    return stringWidth(str, useGraphicalFont);
  }

  public static int lineHeight()
  {
    return lineHeight(false, 1);
  }

  /**
   * The height is 18 plus lineMargin, so lineHeight() returns 19.
   */
  public static int lineHeight(boolean useGraphicalFont, int lineMargin)
  {
    return lineMargin + 18;
  }

  public static int lineHeight(boolean useGraphicalFont, int fontIndex, int lineMargin)
  {
    return lineHeight(useGraphicalFont, lineMargin);
  }

  /**
   * The arrows are ceil(scrollW / 2) tall. The thumb's height follows pageHeight / totalHeight and
   * its offset follows pageOffset / (totalHeight - pageHeight), so totalHeight must exceed
   * pageHeight. Example: scrollW 7, scrollH 60, page 100 of 400 at offset 150 give arrowH 4, rectH
   * 50, blockH 11 and blockY 17.
   */
  public static void drawScrollBar(int x, int y, int scrollW, int scrollH, int pageOffset, int pageHeight, int totalHeight, int color)
  {
    int arrowH = scrollW / 2 + scrollW % 2;
    int rectH = scrollH - arrowH * 2 - 2;
    int blockH = (rectH - 4) * pageHeight / totalHeight;
    int blockY = (rectH - 4 - blockH) * pageOffset / (totalHeight - pageHeight);
    GCanvas.g.setColor(color);
    int lineY;
    for (int i = 0; i < arrowH; i++)
    {
      // Row i is inset by i pixels on each side, which narrows each triangle toward its tip: the
      // top arrow points up and the bottom arrow points down.
      lineY = y + arrowH - 1 - i;
      GCanvas.g.drawLine(x + i, lineY, x + scrollW - 1 - i, lineY);
      lineY = y + scrollH - arrowH + i;
      GCanvas.g.drawLine(x + i, lineY, x + scrollW - 1 - i, lineY);
    }
    // The arrows are registered through AddBtnAndRemoveOld only while Info is not shown.
    if (!Info.isShown())
    {
      GCanvas.AddBtnAndRemoveOld(52, x, y, scrollW, arrowH);
      GCanvas.AddBtnAndRemoveOld(58, x, y + scrollH - arrowH, scrollW, arrowH);
    }
    GCanvas.g.drawRect(x, y + arrowH + 1, scrollW - 1, rectH - 1);
    GCanvas.g.fillRect(x + 2, y + arrowH + 1 + 2 + blockY, scrollW - 4, blockH);
  }

  /**
   * Uses clipRect, so the new clip is the intersection with the current one and never grows past
   * it.
   */
  public static void setClip(Graphics g, int x, int y, int w, int h)
  {
    recordClip(g);
    g.clipRect(x, y, w, h);
  }

  public static void recordClip(Graphics g)
  {
    if (oldClip == null)
      oldClip = new int[4];
    int i = 0;
    oldClip[(i++)] = g.getClipX();
    oldClip[(i++)] = g.getClipY();
    oldClip[(i++)] = g.getClipWidth();
    oldClip[(i++)] = g.getClipHeight();
  }

  /**
   * Needs an earlier recordClip or setClip, or oldClip is still null.
   */
  public static void resumeClip(Graphics g)
  {
    g.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
  }
}
