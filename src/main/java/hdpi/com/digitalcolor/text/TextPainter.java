/*
 * Draws the lines of a TextContainer onto the shared GCanvas.g through TextUtil, and in the same
 * call reads GCanvas key state to scroll it. The drawText overloads fill in defaults and end in
 * the ten-argument drawText. drawTextWithImage takes the same path but can show an image in place
 * of a line. drawDynamicText leads to drawTypewrite, which reveals text one character at a time.
 * Scroll position, current line and character, and text color all live in the container, and each
 * call both reads and moves them, so speed depends on how often the methods are called.
 */
package hdpi.com.digitalcolor.text;

import hdpi.com.digitalcolor.pub.GCanvas;
import hdpi.com.digitalcolor.pub.Image;

public class TextPainter {

	/**
	 * Simplest entry point: anchor 20, no color changes, fixed Y, big font, 5 pixels of extra line
	 * spacing, no scrolling.
	 */
	public void drawText(TextContainer text, int x, int y) {
		drawText(text, x, y, 20);
	}

	public void drawText(TextContainer text, int x, int y, int iMT) {
		drawText(text, x, y, iMT, false);
	}

	public void drawText(TextContainer text, int x, int y, int iMT, boolean enableChangeColor) {
		drawText(text, x, y, iMT, true, enableChangeColor);
	}

	public void drawText(TextContainer text, int x, int y, int iMT, boolean absoluteY, boolean enableChangeColor) {
		drawText(text, x, y, iMT, absoluteY, enableChangeColor, 0);
	}

	/**
	 * Fills in big font and 5 pixels of extra spacing. scrollType selects the mode: 0 static, 1
	 * pixel scrolling inside a clip, 2 line stepping, 3 page stepping.
	 */
	public void drawText(TextContainer text, int x, int y, int iMT, boolean absoluteY, boolean enableChangeColor, int scrollType) {
		drawText(text, x, y, iMT, true, 5, absoluteY, enableChangeColor, scrollType);
	}

	public void drawText(TextContainer text, int x, int y, int iMT, boolean bigFont, int extraLineHeight, boolean absoluteY, boolean enableChangeColor, int scrollType) {
		drawText(text, x, y, iMT, bigFont, extraLineHeight, absoluteY, enableChangeColor, scrollType, null);
	}

	/**
	 * Lays lines out from the container, draws the visible ones at x,y, then handles scroll keys.
	 * iMT only sets horizontal alignment. Every string is drawn with the fixed anchor 20 after the
	 * line has been shifted by ix.
	 */
	public void drawText(TextContainer text, int x, int y, int iMT, boolean bigFont, int extraLineHeight, boolean absoluteY,
	                     boolean enableChangeColor, int scrollType, ScrollBar scrollBar) {
		int iLineHeight = TextUtil.lineHeight(bigFont, extraLineHeight);
		// Counts the rows that fit. For example, with a rect height of 110, extraLineHeight 5 and
		// a line height of 25, (110+5)/25 gives 4 rows.
		int iShowLine = (text.getRectHeight() + extraLineHeight) / iLineHeight;
		int oy = 0;
		if (!absoluteY) {
			// When absoluteY is false, the spare pixels are split to center the block vertically.
			// With the numbers above, (110-100)>>1 gives oy 5.
			oy = (text.getRectHeight() - iShowLine * iLineHeight) >> 1;
		}
		int y0 = oy;

		if (scrollType == 1) {
			// Only pixel scrolling needs a clip, since partly visible lines are drawn there. The
			// clip is shrunk by oy at the top and at the bottom, and it is lifted again after the
			// loop.
			TextUtil.setClip(GCanvas.g, 0, y + oy, 854, text.getRectHeight() - (oy << 1));
		}

		// Color is reset once per call, not once per line. A color change therefore carries over
		// into the lines that follow it.
		text.resetColor();
		for (int i = 0; i < text.getLines(); i++) {
			int ix = 0;
			if (text.getColorSepar() != null) {
				boolean needDraw = false;
				if (scrollType == 0) {
					// Static mode applies no offset, so every line before topLineIndex + iShowLine
					// is drawn at its absolute row, including lines above topLineIndex.
					if (i < text.getTopLineIndex() + iShowLine) {
						needDraw = true;
					}
				} else if (scrollType == 1) {
					// A line is drawn if its top lies above the clipped bottom and its bottom,
					// less the extra spacing, lies below the top. The whole block is shifted by
					// the negative scroll offset.
					if (y + oy + text.getScrollTextOffsetY() + iLineHeight * i < text.getRectHeight() + y - oy &&
					    text.getScrollTextOffsetY() + iLineHeight * i + iLineHeight - extraLineHeight > 0) {
						needDraw = true;
						y0 = oy + text.getScrollTextOffsetY();
					}
				} else if (scrollType == 2) {
					if (i >= text.getTopLineIndex() && i < text.getTopLineIndex() + iShowLine) {
						needDraw = true;
						// Modes 2 and 3 draw the same way: only the window [top, top+iShowLine) is
						// shown, shifted up so that topLineIndex sits at oy. They differ only in
						// how keys move the window.
						y0 = oy - text.getTopLineIndex() * iLineHeight;
					}
				} else if (scrollType == 3) {
					if (i >= text.getTopLineIndex() && i < text.getTopLineIndex() + iShowLine) {
						needDraw = true;
						y0 = oy - text.getTopLineIndex() * iLineHeight;
					}
				}
				if (needDraw) {
					int iw = TextUtil.getRealStringWidth(text.getString(i), text.getColorSepar(), text.isUsePalette(), bigFont, enableChangeColor);
					// Alignment uses the width with color codes removed: 17 shifts left by half
					// the width to center on x, 24 shifts left by the full width to right-align,
					// and anything else leaves x as the left edge.
					if (iMT == 17) {
						ix = -(iw >> 1);
					} else if (iMT == 24) {
						ix = -iw;
					} else {
						ix = 0;
					}
				}
				// The segment loop runs even when the line is not drawn. This lets color codes on
				// hidden lines still take effect, so later visible lines show the right color.
				int totalLength = text.getString(i).length();
				int colorSeparLength = TextUtil.getColorSeparLength(text.getColorSepar(), text.isUsePalette());
				int index0 = 0;
				int index1 = 0;
				while (index1 < totalLength) {
					// Splits the line at each separator. index0 is the start of a segment and
					// index1 is the next separator, or the end of the line if there is none.
					index1 = text.getString(i).indexOf(text.getColorSepar(), index0);
					if (index1 == -1) {
						index1 = totalLength;
					}
					if (needDraw) {
						// Border drawing is skipped when the border color equals the normal color.
						// Otherwise the current graphics color is used as the fill, so earlier
						// color changes show up.
						if (text.getColorNormal() == text.getColorBorder()) {
							TextUtil.drawString(text.getString(i).substring(index0, index1), x + ix, y + y0 + iLineHeight * i,
							                    20, bigFont);
						} else {
							TextUtil.drawStringWithBorder(text.getString(i).substring(index0, index1), x + ix, y + y0 + iLineHeight * i,
							                              20, bigFont, GCanvas.g.getColor(), text.getColorBorder());
						}
					}
					if (index1 < totalLength) {
						if (needDraw) {
							// Moves the pen right by the width of the segment just drawn, so the
							// next segment follows it on the same row.
							ix += TextUtil.stringWidth(text.getString(i).substring(index0, index1), bigFont);
						}
						// colorSeparLength can be longer than the separator itself. The span from
						// index1 to index0 is the separator plus its color code, which
						// TextUtil.getColor turns into the next color.
						index0 = index1 + colorSeparLength;
						if (enableChangeColor) {
							text.changeColor(TextUtil.getColor(text.getString(i).substring(index1, index0), text.getColorSepar(), text.isUsePalette()));
						}
					}
				}
			} else {
				// Without separators, hidden lines are skipped with continue instead of a needDraw
				// flag, since there is no color state to carry over.
				if (scrollType == 0) {
					if (i >= text.getTopLineIndex() + iShowLine) {
						continue;
					}
				} else if (scrollType == 1) {
					if (y + oy + text.getScrollTextOffsetY() + iLineHeight * i >= text.getRectHeight() + y - oy ||
					    text.getScrollTextOffsetY() + iLineHeight * i + iLineHeight - extraLineHeight <= 0) {
						continue;
					}
					y0 = oy + text.getScrollTextOffsetY();
				} else if (scrollType == 2) {
					if (i < text.getTopLineIndex() || i >= text.getTopLineIndex() + iShowLine) {
						continue;
					}
					y0 = oy - text.getTopLineIndex() * iLineHeight;
				} else if (scrollType == 3) {
					if (i < text.getTopLineIndex() || i >= text.getTopLineIndex() + iShowLine) {
						continue;
					}
					y0 = oy - text.getTopLineIndex() * iLineHeight;
				}

				int iw = TextUtil.getRealStringWidth(text.getString(i), text.getColorSepar(), text.isUsePalette(), bigFont, enableChangeColor);
				if (iMT == 17) {
					ix = -(iw >> 1);
				} else if (iMT == 24) {
					ix = -iw;
				} else {
					ix = 0;
				}

				if (text.getColorNormal() == text.getColorBorder()) {
					TextUtil.drawString(text.getString(i), x + ix, y + y0 + iLineHeight * i, 20, bigFont);
				} else {
					TextUtil.drawStringWithBorder(text.getString(i), x + ix, y + y0 + iLineHeight * i, 20, bigFont, GCanvas.g.getColor(), text.getColorBorder());
				}
			}
		}

		// Restores the clip that was set for pixel scrolling before input is handled.
		if (scrollType == 1) {
			TextUtil.resumeClip(GCanvas.g);
		}

		// Input is read only when the text overflows the rect and the mode scrolls.
		if (text.getLines() > iShowLine && scrollType != 0) {
			int keyCode;
			// Once a key has repeated more than 5 times, the held key (iKeyDown) scrolls on every
			// call. Before that, only a fresh press (iKeyPress) moves the text.
			if (GCanvas.iKeyRepeat > 5) {
				keyCode = GCanvas.iKeyDown;
			} else {
				keyCode = GCanvas.iKeyPress;
			}
			switch (keyCode) {
				case -2:
				case 58:
					if (scrollType == 1) {
						text.adjustScrollTextOffsetY(-5);
						// Moving 5 pixels per call, the offset is clamped so the last line's
						// bottom meets the clip bottom. For example, a height of 100, oy 0 and 6
						// lines of 25 give a minimum of 100-150 = -50.
						if (text.getScrollTextOffsetY() < text.getRectHeight() - (oy << 1) - text.getLines() * iLineHeight) {
							text.setScrollTextOffsetY(text.getRectHeight() - (oy << 1) - text.getLines() * iLineHeight);
						}
					} else if (scrollType == 2) {
						text.adjustTopLineIndex(1);
						// Clamps so a full window stays visible. With 10 lines and 4 shown,
						// topLineIndex stops at 6.
						if (text.getTopLineIndex() + iShowLine >= text.getLines()) {
							text.setTopLineIndex(text.getLines() - iShowLine);
						}
					} else if (scrollType == 3) {
						text.adjustTopLineIndex(iShowLine);
						// Jumps a whole page and undoes the jump if it passes the end. With 10
						// lines and 4 shown, top moves 0, 4, 8, and the next jump to 12 is
						// reverted to 8, so the last page can be partly filled.
						if (text.getTopLineIndex() >= text.getLines()) {
							text.adjustTopLineIndex(-iShowLine);
						}
					}
					break;
				case -1:
				case 52:
					if (scrollType == 1) {
						text.adjustScrollTextOffsetY(5);
						// Moving the other way, offset 0 is the top limit, where the first line
						// sits at oy.
						if (text.getScrollTextOffsetY() > 0) {
							text.setScrollTextOffsetY(0);
						}
					} else if (scrollType == 2) {
						text.adjustTopLineIndex(-1);
						if (text.getTopLineIndex() < 0) {
							text.setTopLineIndex(0);
						}
					} else if (scrollType == 3) {
						text.adjustTopLineIndex(-iShowLine);
						if (text.getTopLineIndex() < 0) {
							text.setTopLineIndex(0);
						}
					}
					break;
			}
		}
	}

	public void drawText(TextContainer text, int x, int y, int iMT, boolean bigFont, int picFontType, int extraLineHeight, boolean absoluteY, boolean enableChangeColor, int scrollType, ScrollBar scrollBar) {
		// Swaps TextUtil.picFont to the requested entry only for big font with a positive type.
		// Afterwards it is set to picFonts[0], not to whatever it was before.
		if (bigFont && picFontType > 0){
			TextUtil.picFont = TextUtil.picFonts[picFontType];
			drawText(text, x, y, iMT, bigFont, extraLineHeight, absoluteY,
	                 enableChangeColor, scrollType, scrollBar);
			TextUtil.picFont = TextUtil.picFonts[0];
		} else {
			drawText(text, x, y, iMT, bigFont, extraLineHeight, absoluteY,
	                 enableChangeColor, scrollType, scrollBar);
		}
	}
	
	/**
	 * Same layout and key handling as drawText. When no color separator is set, lines are stacked
	 * with the running cursor _y instead of fixed rows, so an image line can take its own height.
	 */
	public void drawTextWithImage(TextContainer text, Image image, int x, int y,
                                  int iMT, boolean bigFont,
	                              int extraLineHeight, boolean absoluteY,
	                              boolean enableChangeColor, int scrollType,
	                              ScrollBar scrollBar) {
		int iLineHeight = TextUtil.lineHeight(bigFont, extraLineHeight);
		int iShowLine = (text.getRectHeight() + extraLineHeight) / iLineHeight;
		int oy = 0;
		if (!absoluteY) {
			oy = (text.getRectHeight() - iShowLine * iLineHeight) >> 1;
		}
		int y0 = oy;

		if (scrollType == 1) {
			TextUtil.setClip(GCanvas.g, 0, y + oy, 854, text.getRectHeight()
			                                           - (oy << 1));
		}

		text.resetColor();
		for (int i = 0; i < text.getLines(); i++) {
			int ix = 0;
			if (text.getColorSepar() != null) {
				boolean needDraw = false;
				if (scrollType == 0) {
					if (i < text.getTopLineIndex() + iShowLine) {
						needDraw = true;
					}
				} else if (scrollType == 1) {
					if (y + oy + text.getScrollTextOffsetY() + iLineHeight * i < text
					.getRectHeight() + y - oy &&
					    text.getScrollTextOffsetY() + iLineHeight * i + iLineHeight -
					         extraLineHeight > 0) {
						needDraw = true;
						y0 = oy + text.getScrollTextOffsetY();
					}
				} else if (scrollType == 2) {
					if (i >= text.getTopLineIndex() &&
					    i < text.getTopLineIndex() + iShowLine) {
						needDraw = true;
						y0 = oy - text.getTopLineIndex() * iLineHeight;
					}
				} else if (scrollType == 3) {
					if (i >= text.getTopLineIndex() &&
					    i < text.getTopLineIndex() + iShowLine) {
						needDraw = true;
						y0 = oy - text.getTopLineIndex() * iLineHeight;
					}
				}
				if (needDraw) {
					int iw = TextUtil.getRealStringWidth(text.getString(i),
			                                             text.getColorSepar(),
			                                             text.isUsePalette(),
			                                             bigFont,
			                                             enableChangeColor);
					if (iMT == 17) {
						ix = -(iw >> 1);
					} else if (iMT == 24) {
						ix = -iw;
					} else {
						ix = 0;
					}
				}
				int totalLength = text.getString(i).length();
				int colorSeparLength = TextUtil.getColorSeparLength(text
				.getColorSepar(), text.isUsePalette());
				int index0 = 0;
				int index1 = 0;
				while (index1 < totalLength) {
					index1 = text.getString(i).indexOf(text.getColorSepar(),
					                                   index0);
					if (index1 == -1) {
						index1 = totalLength;
					}
					if (needDraw) {
						if (text.getColorNormal() == text.getColorBorder()) {
							TextUtil.drawString(text.getString(i).substring(index0,index1),
			                                    x + ix,
			                                    y + y0 + iLineHeight * i,
			                                    20,
			                                    bigFont);
						} else {
							TextUtil.drawStringWithBorder(text.getString(i).substring(index0, index1),
			                                              x + ix, y + y0 + iLineHeight * i,
			                                              20,
			                                              bigFont, GCanvas.g.getColor(),
			                                              text.getColorBorder());
						}
					}
					if (index1 < totalLength) {
						if (needDraw) {
							ix += TextUtil.stringWidth(text.getString(i).substring(index0, index1),bigFont);
						}
						index0 = index1 + colorSeparLength;
						if (enableChangeColor) {
							text.changeColor(TextUtil.getColor(text.getString(i).substring(index1, index0),
			                                                   text.getColorSepar(),
			                                                   text.isUsePalette()));
						}
					}
				}
			} else {
				if (i == 0) {
					// The cursor starts at the first row's position. Each later line reads and
					// advances _y rather than using iLineHeight * i.
					_y = y + y0;
				}
				
				// In this branch only static mode limits which lines are drawn. Other modes draw
				// every line at the running cursor, and only mode 1's clip crops them.
				if (scrollType == 0) {
					if (i >= text.getTopLineIndex() + iShowLine) {
						continue;
					}
				}
				
				// a line reading "%image%" is replaced by the image
				int iw = 0;
				// The image's width stands in for the text width, so alignment 17 or 24 centers or
				// right-aligns the image like a line of text.
				if ("%image%".equals(text.getString(i))) {
					iw = image.getWidth();
				} else {
					iw = TextUtil.getRealStringWidth(text.getString(i),
	                                                 text.getColorSepar(),
	                                                 text.isUsePalette(),
	                                                 bigFont,
	                                                 enableChangeColor);
				}
				if (iMT == 17) {
					ix = -(iw >> 1);
				} else if (iMT == 24) {
					ix = -iw;
				} else {
					ix = 0;
				}

				if ("%image%".equals(text.getString(i))) {
					GCanvas.g.drawImage(image, x + ix, _y, 
							20);
					// After an image, the cursor moves by the image height plus the extra spacing.
					// After a text line it moves by iLineHeight, which already includes the
					// spacing.
					_y += image.getHeight() + extraLineHeight;
				} else {
					if (text.getColorNormal() == text.getColorBorder()) {
						TextUtil.drawString(text.getString(i), x + ix,
	                                        _y, 
	                                        20,
	                                        bigFont);
					} else {
						TextUtil.drawStringWithBorder(text.getString(i),
	                                                  x + ix, _y, 
	                                                  20,
	                                                  bigFont, GCanvas.g.getColor(),
	                                                  text.getColorBorder());
					}
					_y += iLineHeight;
				}
			}
		}

		if (scrollType == 1) {
			TextUtil.resumeClip(GCanvas.g);
		}

		if (text.getLines() > iShowLine && scrollType != 0) {
			int keyCode;
			if (GCanvas.iKeyRepeat > 5) {
				keyCode = GCanvas.iKeyDown;
			} else {
				keyCode = GCanvas.iKeyPress;
			}
			switch (keyCode) {
				case -2:
				case 58:
					if (scrollType == 1) {
						text.adjustScrollTextOffsetY(-5);
						if (text.getScrollTextOffsetY() < text.getRectHeight()
						                                 - (oy << 1)
						                                 - text.getLines()
						                                   * iLineHeight) {
							text.setScrollTextOffsetY(text.getRectHeight()
							                          - (oy << 1)
							                          - text.getLines()
							                            * iLineHeight);
						}
					} else if (scrollType == 2) {
						text.adjustTopLineIndex(1);
						if (text.getTopLineIndex() + iShowLine >= text
						.getLines()) {
							text.setTopLineIndex(text.getLines() - iShowLine);
						}
					} else if (scrollType == 3) {
						text.adjustTopLineIndex(iShowLine);
						if (text.getTopLineIndex() >= text.getLines()) {
							text.adjustTopLineIndex(-iShowLine);
						}
					}
					break;
				case -1:
				case 52:
					if (scrollType == 1) {
						text.adjustScrollTextOffsetY(5);
						if (text.getScrollTextOffsetY() > 0) {
							text.setScrollTextOffsetY(0);
						}
					} else if (scrollType == 2) {
						text.adjustTopLineIndex(-1);
						if (text.getTopLineIndex() < 0) {
							text.setTopLineIndex(0);
						}
					} else if (scrollType == 3) {
						text.adjustTopLineIndex(-iShowLine);
						if (text.getTopLineIndex() < 0) {
							text.setTopLineIndex(0);
						}
					}
					break;
			}
		}
	}

	/**
	 * Reveals text over successive calls. The defaults are anchor 20, no color changes, fixed Y,
	 * big font, 5 pixels of spacing, and type 1.
	 */
	public void drawDynamicText(TextContainer text, int x, int y, boolean enableDynamic) {
		drawDynamicText(text, x, y, 20, enableDynamic);
	}

	public void drawDynamicText(TextContainer text, int x, int y, int iMT, boolean enableDynamic) {
		drawDynamicText(text, x, y, iMT, false, enableDynamic);
	}

	public void drawDynamicText(TextContainer text, int x, int y, int iMT, boolean enableChangeColor, boolean enableDynamic) {
		drawDynamicText(text, x, y, iMT, true, enableChangeColor, enableDynamic);
	}

	public void drawDynamicText(TextContainer text, int x, int y, int iMT, boolean absoluteY, boolean enableChangeColor, boolean enableDynamic) {
		drawDynamicText(text, x, y, iMT, true, 5, absoluteY,
		                enableChangeColor, enableDynamic);
	}

	public void drawDynamicText(TextContainer text, int x, int y, int iMT,
	                            boolean bigFont, int extraLineHeight,
	                            boolean absoluteY, boolean enableChangeColor,
	                            boolean enableDynamic) {
		drawDynamicText(text, x, y, iMT, bigFont, extraLineHeight, absoluteY,
		                enableChangeColor, enableDynamic, 1);
	}

	public void drawDynamicText(TextContainer text, int x, int y, int iMT,
	                            boolean bigFont, int extraLineHeight,
	                            boolean absoluteY, boolean enableChangeColor,
	                            boolean enableDynamic, int dynamicType) {
		// Only type 1, the typewriter effect, is handled. Any other dynamicType draws nothing.
		switch (dynamicType) {
			case 1:
				drawTypewrite(text, x, y, iMT, bigFont, extraLineHeight,
				              absoluteY, enableChangeColor, enableDynamic);
				break;
		}
	}

	private int _y;

	/**
	 * Draws the page starting at topLineIndex. When enableDynamic is set, lines before
	 * curLineIndex are shown in full, the current line up to curCharIndex, and later lines not at
	 * all. The position then advances by one character every few calls.
	 */
	private void drawTypewrite(TextContainer text, int x, int y, int iMT,
	                           boolean bigFont, int extraLineHeight,
	                           boolean absoluteY, boolean enableChangeColor,
	                           boolean enableDynamic) {
		int iLineHeight = TextUtil.lineHeight(bigFont, extraLineHeight);
		int iShowLine;
		// A positive linesPerPage overrides the fitted count. Otherwise rect height / line height
		// is used, without adding the extra spacing as drawText does.
		if (text.getLinesPerPage() > 0) {
			iShowLine = text.getLinesPerPage();
		} else {
			iShowLine = text.getRectHeight() / iLineHeight;
		}

		int oy = 0;
		if (!absoluteY) {
			oy = (text.getRectHeight() - iShowLine * iLineHeight) >> 1;
		}
		int y0;

		text.resetColor();
		for (int i = 0; i < text.getLines(); i++) {
			int ix = 0;
			if (text.getColorSepar() != null) {
				boolean needDraw = false;
				if (i >= text.getTopLineIndex() && i < text.getTopLineIndex() + iShowLine) {
					needDraw = true;
					int iw = TextUtil.getRealStringWidth(text.getString(i), text.getColorSepar(), text.isUsePalette(), bigFont, enableChangeColor);
					if (iMT == 17) {
						ix = -(iw >> 1);
					} else if (iMT == 24) {
						ix = -iw;
					} else {
						ix = 0;
					}
				}
				int totalLength = text.getString(i).length();
				int colorSeparLength = TextUtil.getColorSeparLength(text.getColorSepar(), text.isUsePalette());
				int index0 = 0;
				int index1 = 0;
				while (index1 < totalLength) {
					index1 = text.getString(i).indexOf(text.getColorSepar(), index0);
					if (index1 == -1) {
						index1 = totalLength;
					}
					if (needDraw) {
						// Moves the page up so that topLineIndex is drawn at oy.
						y0 = oy - text.getTopLineIndex() * iLineHeight;
						if (enableDynamic) {
							if (i < text.getCurLineIndex()) {
								TextUtil.drawString(text.getString(i).substring(index0, index1), x + ix, y + y0 + iLineHeight * i,
										20, bigFont);
							} else if (i == text.getCurLineIndex() && text.getCurCharIndex() >= index0) {
								// If the reveal point is past this segment, the whole segment is
								// drawn. Otherwise it is cut at curCharIndex, so it ends part-way
								// through. Segments that start after the reveal point are skipped.
								if (text.getCurCharIndex() >= index1) {
									TextUtil.drawString(text.getString(i).substring(index0, index1), x + ix, y + y0 + iLineHeight * i,
											20, bigFont);
								} else {
									TextUtil.drawString(text.getString(i).substring(index0, text.getCurCharIndex()), x + ix, y + y0 + iLineHeight * i,
											20, bigFont);
								}
							}
						} else {
							TextUtil.drawString(text.getString(i).substring(index0, index1), x + ix, y + y0 + iLineHeight * i,
							                    20, bigFont);
						}
					}
					if (index1 < totalLength) {
						if (needDraw) {
							ix += TextUtil.stringWidth(text.getString(i).substring(index0, index1), bigFont);
						}
						index0 = index1 + colorSeparLength;
						if (enableChangeColor) {
							text.changeColor(TextUtil.getColor(text.getString(i).substring(index1, index0), text.getColorSepar(), text.isUsePalette()));
						}
					}
				}
			} else {
				// Same reveal rules without separators. The current line is cut at curCharIndex,
				// and this path never draws a border.
				if (i >= text.getTopLineIndex() && i < text.getTopLineIndex() + iShowLine) {
					y0 = oy - text.getTopLineIndex() * iLineHeight;
					int iw = TextUtil.getRealStringWidth(text.getString(i), text.getColorSepar(), text.isUsePalette(), bigFont, enableChangeColor);
					if (iMT == 17) {
						ix = -(iw >> 1);
					} else if (iMT == 24) {
						ix = -iw;
					} else {
						ix = 0;
					}

					if (enableDynamic) {
						if (i < text.getCurLineIndex()) {
							TextUtil.drawString(text.getString(i), x + ix, y + y0 + iLineHeight * i,
									20, bigFont);
						} else if (i == text.getCurLineIndex()) {
							TextUtil.drawString(text.getString(i).substring(0, text.getCurCharIndex()), x + ix, y + y0 + iLineHeight * i,
									20, bigFont);
						}
					} else {
						TextUtil.drawString(text.getString(i), x + ix, y + y0 + iLineHeight * i,
						                    20, bigFont);
					}
				}
			}
		}

		if (enableDynamic) {
			text.adjustCharCount(1);
			// Frame counter for the delay. With charDelay 2 the count goes 1, 2, 3, and only on
			// the third call does curCharIndex advance, so one character appears every charDelay+1
			// calls.
			if (text.getCharCount() > text.getCharDelay()) {
				text.adjustCurCharIndex(1);
				text.setCharCount(0);
			}
		} else {
			// With the effect off, this marks the whole page as revealed, which also skips the
			// advancing step below.
			text.setCurLineIndex(text.getTopLineIndex() + iShowLine);
		}

		// Advancing happens only while the current line is on this page. When curLineIndex reaches
		// topLineIndex + iShowLine, typing stops until the window or index changes.
		if (text.getCurLineIndex() < text.getTopLineIndex() + iShowLine) {
			int totalLength = text.getString(text.getCurLineIndex()).length();
			if (text.getColorSepar() != null) {
				int colorSeparLength = TextUtil.getColorSeparLength(text.getColorSepar(), text.isUsePalette());
				int index0 = 0;
				int index1 = 0;
				// skip over color separators so they are never typed out
				while (index1 < totalLength) {
					index1 = text.getString(text.getCurLineIndex()).indexOf(text.getColorSepar(), index0);
					if (index1 == -1) {
						index1 = totalLength;
					}
					if (index1 < totalLength) {
						index0 = index1 + colorSeparLength;
					}
					// If the reveal point lands on a separator's start, it jumps past the
					// separator and its code. For example, a separator at 2 with length 3 moves
					// curCharIndex from 2 to 5, so a partial substring never ends inside a code.
					if (text.getCurCharIndex() == index1) {
						text.adjustCurCharIndex(colorSeparLength);
					}
				}
			}
			// Once the current line is fully shown, typing moves to character 0 of the next line.
			if (text.getCurCharIndex() >= totalLength) {
				text.setCurCharIndex(0);
				text.adjustCurLineIndex(1);
			}
		}
	}

}
