/*
 * Renders the lines held by a TextContainer inside its rectangle, with optional inline color
 * markers, outlined glyphs, an inline image line and a typewriter reveal effect. The long drawText
 * overloads all lead to the ten-argument drawText. That method picks the visible lines for one of
 * four scroll modes, splits each line at color separators, aligns it by the anchor and draws it
 * through TextUtil, then reads GCanvas key state to move the scroll position. drawTextWithImage
 * repeats that flow but can stack an image into the lines, and drawDynamicText leads to
 * drawTypewrite, which reveals characters over successive calls. Scroll position, color and reveal
 * progress all live in the TextContainer, so each call advances them one step and they persist
 * between calls.
 */
package mdpi.com.digitalcolor.text;

import mdpi.com.digitalcolor.pub.GCanvas;
import mdpi.com.digitalcolor.pub.Image;

public class TextPainter {
	private int _y = 0;
	/**
	 * Shortest form: anchor 20, no color changes, absolute y, scroll mode 0, graphical font, line
	 * margin 5 and no scroll bar, filled in along the overload chain below.
	 */
	public void drawText(TextContainer text, int x, int y) {
		drawText(text, x, y, 20);
	}
	
	public void drawText(TextContainer text, int x, int y, int anchor) {
		drawText(text, x, y, anchor, false);
	}
	
	/**
	 * The boolean here is enableChangeColor; absoluteY is fixed to true.
	 */
	public void drawText(TextContainer text, int x, int y, int anchor, boolean enableChangeColor) {
		drawText(text, x, y, anchor, true, enableChangeColor);
	}
	
	public void drawText(TextContainer text, int x, int y, int anchor, boolean absoluteY, boolean enableChangeColor) {
		drawText(text, x, y, anchor, absoluteY, enableChangeColor, 0);
	}
	
	/**
	 * scrollType picks the visibility and key rule: 0 draws up to a fixed line count and ignores
	 * keys, 1 scrolls by pixels, 2 by one line, 3 by a whole page.
	 */
	public void drawText(TextContainer text, int x, int y, int anchor, boolean absoluteY, boolean enableChangeColor, int scrollType) {
		drawText(text, x, y, anchor, true, 5, absoluteY, enableChangeColor, scrollType);
	}	
	
	public void drawText(TextContainer text, int x, int y, int anchor, boolean useGraphicalFont, int lineMargin, boolean absoluteY, boolean enableChangeColor, int scrollType) {
		drawText(text, x, y, anchor, useGraphicalFont, lineMargin, absoluteY, enableChangeColor, scrollType, null);
	}	
	
	/**
	 * Draws every visible line at (x, y) and then, when the text overflows and scrollType is not
	 * 0, applies one scroll step from the current key state, so the new position shows on the next
	 * call.
	 */
	public void drawText(TextContainer text, int x, int y, int anchor, boolean useGraphicalFont, int lineMargin, boolean absoluteY, boolean enableChangeColor, int scrollType, ScrollBar bar) {
		int lineHeight = TextUtil.lineHeight(useGraphicalFont, lineMargin);
		// One lineMargin is added before dividing so the last line needs no margin below it: with
		// rectHeight 100, lineMargin 5 and lineHeight 30, 105 / 30 gives 3 lines.
		int linesInRect = (text.getRectHeight() + lineMargin) / lineHeight;
		int topY = 0;
		// With relative y the unused height is split above and below: 100 - 3 * 30 = 10, shifted
		// right once gives topY 5.
		if(!absoluteY)
			topY = (text.getRectHeight() - lineHeight * linesInRect) >> 1;
		int offY = topY;
		
		// Mode 1 moves text by pixels, so lines partly outside the rectangle are clipped to a band
		// starting at x 0, 480 wide and rectHeight - 2 * topY tall; the clip is restored after the
		// loop.
		if(scrollType == 1)
			TextUtil.setClip(GCanvas.g, 0, y + topY, 480, text.getRectHeight() - topY * 2);
		
		// Color state is reset once per call, not per line, so a color marker keeps affecting the
		// following lines until the next marker.
		text.resetColor();
		
		int offX;
		for(int i = 0; i < text.getLines(); i++) {
			offX = 0;
			int lineW;
			// With a separator set, each line is split into colored segments; the segment walk
			// below runs even for lines that are not drawn, so color changes on hidden lines still
			// carry into the visible ones.
			if(text.getColorSepar() != null) {
				boolean needDraw = false;
				if(scrollType == 0) {
					if(i < text.getTopLineIndex() + linesInRect) {
						needDraw = true;
					}
				} else if(scrollType == 1) {
					// A line is drawn when its top is above the clip bottom and its glyph bottom,
					// lineHeight - lineMargin below its top, is below the clip top at y + topY;
					// offY then carries the pixel offset, which is zero or negative.
					if(y + topY + text.getScrollTextOffsetY() + lineHeight * i < text.getRectHeight() + y - topY &&
					text.getScrollTextOffsetY() + lineHeight * i + lineHeight - lineMargin > 0) {
						needDraw = true;
						offY = topY + text.getScrollTextOffsetY();
					}
				} else if(scrollType == 2) {
					if(i >= text.getTopLineIndex() && i < text.getTopLineIndex() + linesInRect) {
						needDraw = true;
						offY = topY - text.getTopLineIndex() * lineHeight;
					}
				} else if(scrollType == 3) {
					if(i >= text.getTopLineIndex() && i < text.getTopLineIndex() + linesInRect) {
						needDraw = true;
						offY = topY - text.getTopLineIndex() * lineHeight;
					}
				}
				if(needDraw) {
					lineW = TextUtil.getRealStringWidth(text.getString(i), text.getColorSepar(), text.isUsePalette(), useGraphicalFont, enableChangeColor);
					// Anchor 17 centers the whole line on x, 24 ends it at x, any other value
					// starts it at x; segments are then drawn with the fixed anchor 20 and placed
					// through offX.
					if(anchor == 17)
						offX = -(lineW >> 1);
					else if(anchor == 24)
						offX = -lineW;
					else
						offX = 0;
				}
				int totalLength = text.getString(i).length(), colorSeparLength = TextUtil.getColorSeparLength(text.getColorSepar(), text.isUsePalette());
				int subStrStart = 0, colorSeparIndex = 0;
				// Each pass draws the text up to the next separator, or to the line end when
				// indexOf gives -1, which also ends the loop. Example with separator "#" and a
				// separator length of 3: "ab#12cd" draws "ab", skips "#12" and applies its color,
				// then draws "cd" at x plus the width of "ab". An empty line never enters the
				// loop.
				while(colorSeparIndex < totalLength) {
					colorSeparIndex = text.getString(i).indexOf(text.getColorSepar(), subStrStart);
					if(colorSeparIndex == -1)
						colorSeparIndex = totalLength;
					if(needDraw) {
						// Equal normal and border colors mean no outline; otherwise the segment is
						// outlined in the border color and filled with the graphics context's
						// current color.
						if(text.getColorNormal() == text.getColorBorder()) {
							TextUtil.drawString(text.getString(i).substring(subStrStart, colorSeparIndex), x + offX, y + offY + lineHeight * i, 20, useGraphicalFont);
						} else {
							TextUtil.drawStringWithBorder(text.getString(i).substring(subStrStart, colorSeparIndex), x + offX, y + offY + lineHeight * i, 20, useGraphicalFont, GCanvas.g.getColor(), text.getColorBorder());
						}
					}
					if(colorSeparIndex < totalLength) {
						if(needDraw)
							offX += TextUtil.stringWidth(text.getString(i).substring(subStrStart, colorSeparIndex), useGraphicalFont);
						// Skips the separator together with its color code, colorSeparLength
						// characters in all, so the code is never drawn as text.
						subStrStart = colorSeparIndex + colorSeparLength;
						if(enableChangeColor)
							text.changeColor(TextUtil.getColor(text.getString(i).substring(colorSeparIndex, subStrStart), text.getColorSepar(), text.isUsePalette()));
					}
				}
			} else {
				// Without separators the same visibility rules apply, but lines outside them are
				// simply skipped with continue.
				if(scrollType == 0) {
					if(i >= text.getTopLineIndex() + linesInRect) continue;
				} else if(scrollType == 1) {
					if(y + topY + text.getScrollTextOffsetY() + lineHeight * i >= text.getRectHeight() + y - topY ||
					text.getScrollTextOffsetY() + lineHeight * i + lineHeight - lineMargin <= 0) continue;
					offY = topY + text.getScrollTextOffsetY();
				} else if(scrollType == 2) {
					if(i < text.getTopLineIndex() || i >= text.getTopLineIndex() + linesInRect) continue;
					offY = topY - text.getTopLineIndex() * lineHeight;
				} else if(scrollType == 3) {
					if(i < text.getTopLineIndex() || i >= text.getTopLineIndex() + linesInRect) continue;
					offY = topY - text.getTopLineIndex() * lineHeight;
				}
				
				lineW = TextUtil.getRealStringWidth(text.getString(i), text.getColorSepar(), text.isUsePalette(), useGraphicalFont, enableChangeColor);
				if(anchor == 17)
					offX = -(lineW >> 1);
				else if(anchor == 24)
					offX = -lineW;
				else
					offX = 0;
				
				if(text.getColorNormal() == text.getColorBorder()) {
					TextUtil.drawString(text.getString(i), x + offX, y + offY + lineHeight * i, 20, useGraphicalFont);
				} else {
					TextUtil.drawStringWithBorder(text.getString(i), x + offX, y + offY + lineHeight * i, 20, useGraphicalFont, GCanvas.g.getColor(), text.getColorBorder());
				}
			}
		}
		
		if(scrollType == 1)
			TextUtil.resumeClip(GCanvas.g);

		// Input is read only when the text overflows the rectangle; once iKeyRepeat passes 5 a
		// held key keeps scrolling through iKeyDown, otherwise only a fresh iKeyPress counts.
		if(text.getLines() > linesInRect && scrollType != 0) {
			switch(GCanvas.iKeyRepeat > 5 ? GCanvas.iKeyDown : GCanvas.iKeyPress) {
			// -2 or 58 moves toward the end of the text, -1 or 52 toward the start.
			case -2:
			case 58:
				if(scrollType == 1) {
					text.adjustScrollTextOffsetY(-5);
					// The lowest offset puts the last line's bottom at the clip bottom: rectHeight
					// 100, topY 5 and 10 lines of 30 give 90 - 300 = -210.
					if(text.getScrollTextOffsetY() < text.getRectHeight() - topY * 2 - text.getLines() * lineHeight)
						text.setScrollTextOffsetY(text.getRectHeight() - topY * 2 - text.getLines() * lineHeight);
				} else if(scrollType == 2) {
					text.adjustTopLineIndex(1);
					// Clamps so the window never runs past the last line: 10 lines with 3 per
					// window stop at topLineIndex 7.
					if(text.getTopLineIndex() + linesInRect >= text.getLines())
						text.setTopLineIndex(text.getLines() - linesInRect);
				} else if(scrollType == 3) {
					text.adjustTopLineIndex(linesInRect);
					// Page stepping can leave a short last page: with 10 lines and 3 per page the
					// index goes 0, 3, 6, 9, and a step to 12 is undone.
					if(text.getTopLineIndex() >= text.getLines())
						text.adjustTopLineIndex(-linesInRect);
				}
				break;
			case -1:
			case 52:
				if(scrollType == 1) {
					text.adjustScrollTextOffsetY(5);
					// Offset 0 is the unscrolled top, so the offset never becomes positive.
					if(text.getScrollTextOffsetY() > 0)
						text.setScrollTextOffsetY(0);
				} else if(scrollType == 2) {
					text.adjustTopLineIndex(-1);
					if(text.getTopLineIndex() < 0)
						text.setTopLineIndex(0);
				} else if(scrollType == 3) {
					text.adjustTopLineIndex(-linesInRect);
					if(text.getTopLineIndex() < 0)
						text.setTopLineIndex(0);
				}
				break;
			}
		}
	}
	
	/**
	 * A fontIndex above 0 swaps TextUtil.picFont to that entry of picFonts for this one call;
	 * afterwards picFont is set to picFonts[0], not to the font active before the call. fontIndex
	 * 0 or a non-graphical font leaves picFont untouched.
	 */
	public void drawText(TextContainer text, int x, int y, int anchor, boolean useGraphicalFont, int fontIndex, int lineMargin, boolean absoluteY, boolean enableChangeColor, int scrollType, ScrollBar bar) {
		if(useGraphicalFont && fontIndex > 0) {
			TextUtil.picFont = TextUtil.picFonts[fontIndex];
			drawText(text, x, y, anchor, useGraphicalFont, lineMargin, absoluteY, enableChangeColor, scrollType, bar);
			TextUtil.picFont = TextUtil.picFonts[0];
		} else {
			drawText(text, x, y, anchor, useGraphicalFont, lineMargin, absoluteY, enableChangeColor, scrollType, bar);
		}
	}
	
	/**
	 * When a separator is set, visibility, color and scrolling work as in drawText. Without one,
	 * lines are stacked from the running _y and a line reading exactly "%image%" draws image in
	 * its place; only mode 0's line limit applies, not the scroll offsets. image is only read when
	 * such a line occurs.
	 */
	public void drawTextWithImage(TextContainer text, Image image, int x, int y, int anchor, boolean useGraphicalFont, int lineMargin, boolean absoluteY, boolean enableChangeColor, int scrollType, ScrollBar bar) {
		int lineHeight = TextUtil.lineHeight(useGraphicalFont, lineMargin);
		int linesInRect = (text.getRectHeight() + lineMargin) / lineHeight;
		int topY = 0;
		if(!absoluteY)
			topY = (text.getRectHeight() - lineHeight * linesInRect) >> 1;
		int offY = topY;
		
		if(scrollType == 1)
			TextUtil.setClip(GCanvas.g, 0, y + topY, 480, text.getRectHeight() - topY * 2);
		
		text.resetColor();
		int offX, lineW;
		for(int i = 0; i < text.getLines(); i++) {
			offX = 0;
			if(text.getColorSepar() != null) {
				boolean needDraw = false;
				if(scrollType == 0) {
					if(i < text.getTopLineIndex() + linesInRect) {
						needDraw = true;
					}
				} else if(scrollType == 1) {
					if(y + topY + text.getScrollTextOffsetY() + lineHeight * i < text.getRectHeight() + y - topY &&
					text.getScrollTextOffsetY() + lineHeight * i + lineHeight - lineMargin > 0) {
						needDraw = true;
						offY = topY + text.getScrollTextOffsetY();
					}
				} else if(scrollType == 2) {
					if(i >= text.getTopLineIndex() && i < text.getTopLineIndex() + linesInRect) {
						needDraw = true;
						offY = topY - text.getTopLineIndex() * lineHeight;
					}
				} else if(scrollType == 3) {
					if(i >= text.getTopLineIndex() && i < text.getTopLineIndex() + linesInRect) {
						needDraw = true;
						offY = topY - text.getTopLineIndex() * lineHeight;
					}
				}
				if(needDraw) {
					lineW = TextUtil.getRealStringWidth(text.getString(i), text.getColorSepar(), text.isUsePalette(), useGraphicalFont, enableChangeColor);
					if(anchor == 17)
						offX = -(lineW >> 1);
					else if(anchor == 24)
						offX = -lineW;
					else
						offX = 0;
				}
				int totalLength = text.getString(i).length(), colorSeparLength = TextUtil.getColorSeparLength(text.getColorSepar(), text.isUsePalette());
				int subStrStart = 0, colorSeparIndex = 0;
				while(colorSeparIndex < totalLength) {
					colorSeparIndex = text.getString(i).indexOf(text.getColorSepar(), subStrStart);
					if(colorSeparIndex == -1)
						colorSeparIndex = totalLength;
					if(needDraw) {
						if(text.getColorNormal() == text.getColorBorder()) {
							TextUtil.drawString(text.getString(i).substring(subStrStart, colorSeparIndex), x + offX, y + offY + lineHeight * i, 20, useGraphicalFont);
						} else {
							TextUtil.drawStringWithBorder(text.getString(i).substring(subStrStart, colorSeparIndex), x + offX, y + offY + lineHeight * i, 20, useGraphicalFont, GCanvas.g.getColor(), text.getColorBorder());
						}
					}
					if(colorSeparIndex < totalLength) {
						if(needDraw)
							offX += TextUtil.stringWidth(text.getString(i).substring(subStrStart, colorSeparIndex), useGraphicalFont);
						subStrStart = colorSeparIndex + colorSeparLength;
						if(enableChangeColor)
							text.changeColor(TextUtil.getColor(text.getString(i).substring(colorSeparIndex, subStrStart), text.getColorSepar(), text.isUsePalette()));
					}
				}
			} else {
				// Set before the mode 0 check so the stack always starts at y + topY, because offY
				// only changes in the separator branch.
				if (i==0)
					_y = y + offY;
				if(scrollType == 0 && i >= text.getTopLineIndex() + linesInRect)
					continue;
				
				// The image's width stands in for the line width so the anchor aligns the image
				// like text.
				if("%image%".equals(text.getString(i)))
					lineW = image.getWidth();
				else
					lineW = TextUtil.getRealStringWidth(text.getString(i), text.getColorSepar(), text.isUsePalette(), useGraphicalFont, enableChangeColor);
				
				if(anchor == 17)
					offX = -(lineW >> 1);
				else if(anchor == 24)
					offX = -lineW;
				else
					offX = 0;
				
				if("%image%".equals(text.getString(i))) {
					GCanvas.g.drawImage(image, x + offX, _y, 20);
					// An image line advances by its own height plus lineMargin and a text line by
					// lineHeight, so lines after the image move down by the difference.
					_y += image.getHeight() + lineMargin;
				} else {
					if(text.getColorNormal() == text.getColorBorder()) {
						TextUtil.drawString(text.getString(i), x + offX, _y, 20, useGraphicalFont);
					} else {
						TextUtil.drawStringWithBorder(text.getString(i), x + offX, _y, 20, useGraphicalFont, GCanvas.g.getColor(), text.getColorBorder());
					}
					_y += lineHeight;
				}
			}	
		}
		
		if(scrollType == 1)
			TextUtil.resumeClip(GCanvas.g);

		if(text.getLines() > linesInRect && scrollType != 0) {
			switch(GCanvas.iKeyRepeat > 5 ? GCanvas.iKeyDown : GCanvas.iKeyPress) {
			case -2:
			case 58:
				if(scrollType == 1) {
					text.adjustScrollTextOffsetY(-5);
					if(text.getScrollTextOffsetY() < text.getRectHeight() - topY * 2 - text.getLines() * lineHeight)
						text.setScrollTextOffsetY(text.getRectHeight() - topY * 2 - text.getLines() * lineHeight);
				} else if(scrollType == 2) {
					text.adjustTopLineIndex(1);
					if(text.getTopLineIndex() + linesInRect >= text.getLines())
						text.setTopLineIndex(text.getLines() - linesInRect);
				} else if(scrollType == 3) {
					text.adjustTopLineIndex(linesInRect);
					if(text.getTopLineIndex() >= text.getLines())
						text.adjustTopLineIndex(-linesInRect);
				}
				break;
			case -1:
			case 52:
				if(scrollType == 1) {
					text.adjustScrollTextOffsetY(5);
					if(text.getScrollTextOffsetY() > 0)
						text.setScrollTextOffsetY(0);
				} else if(scrollType == 2) {
					text.adjustTopLineIndex(-1);
					if(text.getTopLineIndex() < 0)
						text.setTopLineIndex(0);
				} else if(scrollType == 3) {
					text.adjustTopLineIndex(-linesInRect);
					if(text.getTopLineIndex() < 0)
						text.setTopLineIndex(0);
				}
				break;
			}
		}
	}
	
	
	/**
	 * Shortest form: anchor 20, no color changes, absolute y, graphical font, line margin 5 and
	 * dynamic type 1, added along the overload chain.
	 */
	public void drawDynamicText(TextContainer text, int x, int y, boolean enableDynamic) {
		drawDynamicText(text, x, y, 20, enableDynamic);
	}
	
	public void drawDynamicText(TextContainer text, int x, int y, int anchor, boolean enableDynamic) {
		drawDynamicText(text, x, y, anchor, false, enableDynamic);
	}
	
	public void drawDynamicText(TextContainer text, int x, int y, int anchor, boolean enableChangeColor, boolean enableDynamic) {
		drawDynamicText(text, x, y, anchor, true, enableChangeColor, enableDynamic);
	}
	
	public void drawDynamicText(TextContainer text, int x, int y, int anchor, boolean absoluteY, boolean enableChangeColor, boolean enableDynamic) {
		drawDynamicText(text, x, y, anchor, true, 5, absoluteY, enableChangeColor, enableDynamic);
	}
	
	public void drawDynamicText(TextContainer text, int x, int y, int anchor, boolean useGraphicalFont, int lineMargin, boolean absoluteY, boolean enableChangeColor, boolean enableDynamic) {
		drawDynamicText(text, x, y, anchor, useGraphicalFont, lineMargin, absoluteY, enableChangeColor, enableDynamic, 1);
	}
	
	/**
	 * Only dynamicType 1, the typewriter effect, is handled; any other value draws nothing.
	 */
	public void drawDynamicText(TextContainer text, int x, int y, int anchor, boolean useGraphicalFont, int lineMargin, boolean absoluteY, boolean enableChangeColor, boolean enableDynamic, int dynamicType) {
		switch(dynamicType) {
		case 1:
			drawTypewrite(text, x, y, anchor, useGraphicalFont, lineMargin, absoluteY, enableChangeColor, enableDynamic);
			break;
		}
	}
	
	/**
	 * Reveals the page one character at a time across calls: lines above curLineIndex are drawn
	 * whole, the current line up to curCharIndex, later lines not at all. Unlike drawText, no
	 * outline is ever drawn. After drawing it advances the reveal counters in the container; with
	 * enableDynamic false the page is drawn in full and marked as finished.
	 */
	private void drawTypewrite(TextContainer text, int x, int y, int anchor, boolean useGraphicalFont, int lineMargin, boolean absoluteY, boolean enableChangeColor, boolean enableDynamic) {
		int lineHeight = TextUtil.lineHeight(useGraphicalFont, lineMargin);
		int linesInRect;
		// A positive linesPerPage overrides the height-based count, which here divides rectHeight
		// alone, without the extra margin that drawText adds.
		if(text.getLinesPerPage() > 0)
			linesInRect = text.getLinesPerPage();
		else
			linesInRect = text.getRectHeight() / lineHeight;
		int topY = 0;
		if(!absoluteY)
			topY = (text.getRectHeight() - lineHeight * linesInRect) >> 1;
		text.resetColor();
		for(int i = 0; i < text.getLines(); i++) {
			int offX = 0, lineW;
			if(text.getColorSepar() != null) {
				boolean needDraw = false;
				// Only the page starting at topLineIndex is drawn, shifted up so that it starts at
				// topY.
				if(i >= text.getTopLineIndex() && i < text.getTopLineIndex() + linesInRect) {
					needDraw = true;
					lineW = TextUtil.getRealStringWidth(text.getString(i), text.getColorSepar(), text.isUsePalette(), useGraphicalFont, enableChangeColor);
					if(anchor == 17)
						offX = -(lineW >> 1);
					else if(anchor == 24)
						offX = -lineW;
					else
						offX = 0;
				}
				int totalLength = text.getString(i).length(), colorSeparLength = TextUtil.getColorSeparLength(text.getColorSepar(), text.isUsePalette());
				int subStrStart = 0, colorSeparIndex = 0;
				int offY;
				while(colorSeparIndex < totalLength) {
					colorSeparIndex = text.getString(i).indexOf(text.getColorSepar(), subStrStart);
					if(colorSeparIndex == -1)
						colorSeparIndex = totalLength;
					if(needDraw) {
						offY = topY - text.getTopLineIndex() * lineHeight;
						// curCharIndex counts characters of the whole line, separators included,
						// so a segment is drawn whole once the index reaches its end, cut at the
						// index when it falls inside, and skipped when it is before the segment's
						// start.
						if(enableDynamic) {
							if(i < text.getCurLineIndex()) {
								TextUtil.drawString(text.getString(i).substring(subStrStart, colorSeparIndex), x + offX, y + offY + lineHeight * i, 20, useGraphicalFont);
							} else if(i == text.getCurLineIndex() && text.getCurCharIndex() >= subStrStart) {
								if(text.getCurCharIndex() >= colorSeparIndex)
									TextUtil.drawString(text.getString(i).substring(subStrStart, colorSeparIndex), x + offX, y + offY + lineHeight * i, 20, useGraphicalFont);
								else
									TextUtil.drawString(text.getString(i).substring(subStrStart, text.getCurCharIndex()), x + offX, y + offY + lineHeight * i, 20, useGraphicalFont);
							}
						} else {
							TextUtil.drawString(text.getString(i).substring(subStrStart, colorSeparIndex), x + offX, y + offY + lineHeight * i, 20, useGraphicalFont);
						}
					}
					if(colorSeparIndex < totalLength) {
						if(needDraw)
							offX += TextUtil.stringWidth(text.getString(i).substring(subStrStart, colorSeparIndex), useGraphicalFont);
						subStrStart = colorSeparIndex + colorSeparLength;
						if(enableChangeColor)
							text.changeColor(TextUtil.getColor(text.getString(i).substring(colorSeparIndex, subStrStart), text.getColorSepar(), text.isUsePalette()));
					}
				}
			} else {
				if(i < text.getTopLineIndex() || i >= text.getTopLineIndex() + linesInRect) continue;
				int offY = topY - text.getTopLineIndex() * lineHeight;
				lineW = TextUtil.getRealStringWidth(text.getString(i), text.getColorSepar(), text.isUsePalette(), useGraphicalFont, enableChangeColor);
				if(anchor == 17)
					offX = -(lineW >> 1);
				else if(anchor == 24)
					offX = -lineW;
				else
					offX = 0;
				if(enableDynamic) {
					if(i < text.getCurLineIndex()) {
						TextUtil.drawString(text.getString(i), x + offX, y + offY + lineHeight * i, 20, useGraphicalFont);
					} else if(i == text.getCurLineIndex()) {
						TextUtil.drawString(text.getString(i).substring(0, text.getCurCharIndex()), x + offX, y + offY + lineHeight * i, 20, useGraphicalFont);
					}
				} else {
					TextUtil.drawString(text.getString(i), x + offX, y + offY + lineHeight * i, 20, useGraphicalFont);
				}
			}
		}
		// Each call bumps charCount; once it exceeds charDelay one more character is revealed and
		// the count restarts, so charDelay 2 reveals a character every third call.
		if(enableDynamic) {
			text.adjustCharCount(1);
			if(text.getCharCount() > text.getCharDelay()) {
				text.adjustCurCharIndex(1);
				text.setCharCount(0);
			}
		} else {
			// Without the effect the whole page is marked as revealed, which also keeps the
			// catch-up block below from running.
			text.setCurLineIndex(text.getTopLineIndex() + linesInRect);
		}
		// While the reveal is still inside the page, the index is stepped past any separator it
		// lands on, so markers cost no delay and never show partly typed; for "ab#12cd" with a
		// separator length of 3, index 2 jumps to 5.
		if(text.getCurLineIndex() < text.getTopLineIndex() + linesInRect) {
			int totalLength = text.getString(text.getCurLineIndex()).length();
			if(text.getColorSepar() != null) {
				int colorSeparLength = TextUtil.getColorSeparLength(text.getColorSepar(), text.isUsePalette()), subStrStart = 0, colorSeparIndex = 0;
				while(colorSeparIndex < totalLength) {
					colorSeparIndex = text.getString(text.getCurLineIndex()).indexOf(text.getColorSepar(), subStrStart);
					if(colorSeparIndex == -1)
						colorSeparIndex = totalLength;
					if(colorSeparIndex < totalLength)
						subStrStart = colorSeparIndex + colorSeparLength;
					if(text.getCurCharIndex() == colorSeparIndex)
						text.adjustCurCharIndex(colorSeparLength);
				}
			}
			// A fully shown line moves the reveal to the start of the next line; once curLineIndex
			// reaches topLineIndex + linesInRect the block above is skipped, so the reveal stops
			// at the page end.
			if(text.getCurCharIndex() >= totalLength) {
				text.setCurCharIndex(0);
				text.adjustCurLineIndex(1);
			}
		}
	}

}
