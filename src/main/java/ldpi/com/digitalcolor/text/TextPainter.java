/*
 * Draws a TextContainer's lines of text into its rectangle on GCanvas.g. It can split lines on a
 * color separator, align them, add a border and scroll them, and it reads the key state to move
 * the scroll position. Every public draw method is a chain of overloads that fills in defaults and
 * ends in one of three workers. drawText draws plain text and drawTextWithImage can put an image
 * in place of a line. drawDynamicText routes to drawTypewrite, which reveals text one character at
 * a time. Scroll offsets, the top line, the reveal cursor and the current color all live in the
 * TextContainer and change from one call to the next. Only _y is kept on the painter itself.
 */
package ldpi.com.digitalcolor.text;

import ldpi.com.digitalcolor.pub.GCanvas;
import ldpi.com.digitalcolor.pub.Image;

public class TextPainter
{
	// running y position of the next line in drawTextWithImage
	private int _y = 0;

	public TextPainter()
	{
	}

	/**
	 * The overloads that follow fill in defaults down the chain: anchor 20, enableChangeColor
	 * false, absoluteY true, scrollType 0, no graphical font, lineMargin 1 and no scroll bar.
	 */
	public void drawText(TextContainer text, int x, int y)
	{
		drawText(text, x, y, 20);
	}

	public void drawText(TextContainer text, int x, int y, int anchor)
	{
		drawText(text, x, y, anchor, false);
	}

	public void drawText(TextContainer text, int x, int y, int anchor, boolean enableChangeColor)
	{
		drawText(text, x, y, anchor, true, enableChangeColor);
	}

	public void drawText(TextContainer text, int x, int y, int anchor, boolean absoluteY, boolean enableChangeColor)
	{
		drawText(text, x, y, anchor, absoluteY, enableChangeColor, 0);
	}

	public void drawText(TextContainer text, int x, int y, int anchor, boolean absoluteY, boolean enableChangeColor, int scrollType)
	{
		drawText(text, x, y, anchor, false, 1, absoluteY, enableChangeColor, scrollType);
	}

	public void drawText(TextContainer text, int x, int y, int anchor, boolean useGraphicalFont, int lineMargin, boolean absoluteY, boolean enableChangeColor, int scrollType)
	{
		drawText(text, x, y, anchor, useGraphicalFont, lineMargin, absoluteY, enableChangeColor, scrollType, null);
	}

	// scrollType: 0 = no scrolling, 1 = pixel scrolling, 2 = line scrolling, 3 = page scrolling
	public void drawText(TextContainer text, int x, int y, int anchor, boolean useGraphicalFont, int lineMargin, boolean absoluteY, boolean enableChangeColor, int scrollType, ScrollBar bar)
	{
		int lineHeight = TextUtil.lineHeight(useGraphicalFont, lineMargin);
		// Counts the whole lines that fit in the rectangle, counting one extra lineMargin in its
		// height. For example, with rectHeight 100, lineMargin 1 and lineHeight 12, the count is
		// 101 / 12 = 8.
		int linesInRect = (text.getRectHeight() + lineMargin) / lineHeight;
		int offX;
		int offY;
		int topY = 0;

		if (!absoluteY)
		{
			// Centers the block of whole lines vertically by splitting the leftover height. With
			// the numbers above this is (100 - 96) >> 1 = 2 pixels.
			topY = (text.getRectHeight() - lineHeight * linesInRect) >> 1;
		}

		offY = topY;

		if (scrollType == 1)
		{
			// For pixel scrolling, drawing is clipped to a band 320 wide from y + topY, with the
			// topY margin removed at both ends. Lines that are partly scrolled out are then cut at
			// the edges. The clip is restored after the loop.
			TextUtil.setClip(GCanvas.g, 0, y + topY, 320, text.getRectHeight() - topY * 2);
		}

		// Separators change the text's color as the loop runs, and those changes carry on from
		// line to line. Each pass therefore starts again from the reset color.
		text.resetColor();

		for (int i = 0; i < text.getLines(); i ++)
		{
			offX = 0;

			// Lines of a text that has a color separator are split into pieces at each separator.
			// Each piece is drawn on its own, and the separator between pieces selects the color
			// for what follows.
			if (text.getColorSepar() != null)
			{
				int lineW;
				boolean needDraw = false;

				if (scrollType == 0)
				{
					if (i < text.getTopLineIndex() + linesInRect)
					{
						needDraw = true;
					}
				}
				else if (scrollType == 1)
				{
					// A line is drawn if its top is above the bottom of the band and its bottom,
					// minus the margin, has not scrolled above offset 0. The scroll offset becomes
					// part of offY, which moves every line.
					if (y + topY + text.getScrollTextOffsetY() + lineHeight * i < text.getRectHeight() + y - topY
							&& text.getScrollTextOffsetY() + lineHeight * i + lineHeight - lineMargin > 0)
					{
						needDraw = true;
						offY = topY + text.getScrollTextOffsetY();
					}
				}
				else if (scrollType == 2)
				{
					if (i >= text.getTopLineIndex() && i < text.getTopLineIndex() + linesInRect)
					{
						needDraw = true;
						offY = topY - text.getTopLineIndex() * lineHeight;
					}
				}
				else if (scrollType == 3)
				{
					if (i >= text.getTopLineIndex() && i < text.getTopLineIndex() + linesInRect)
					{
						needDraw = true;
						offY = topY - text.getTopLineIndex() * lineHeight;
					}
				}

				if (needDraw)
				{
					// The width is measured on the whole line so that alignment uses the full
					// visible width. Anchor 17 centers the line on x, anchor 24 ends it at x, and
					// any other value starts it at x. Each piece is then drawn with anchor 20 at
					// the left edge computed here.
					lineW = TextUtil.getRealStringWidth(text.getString(i), text.getColorSepar(), text.isUsePalette(), useGraphicalFont, enableChangeColor);

					if (anchor == 17)
					{
						offX = -(lineW >> 1);
					}
					else if (anchor == 24)
					{
						offX = -lineW;
					}
					else
					{
						offX = 0;
					}
				}

				// This walk also runs for lines that are not drawn. Their separators still call
				// changeColor in order, so a visible line further down picks up the color that was
				// set before it.
				int totalLength = text.getString(i).length();
				int colorSeparLength = TextUtil.getColorSeparLength(text.getColorSepar(), text.isUsePalette());
				int subStrStart = 0, colorSeparIndex = 0;
				int subW;

				while (colorSeparIndex < totalLength)
				{
					// Finds the next separator from subStrStart. If there is none, the piece runs
					// to the end of the line, which also ends the while loop.
					colorSeparIndex = text.getString(i).indexOf(text.getColorSepar(), subStrStart);

					if (colorSeparIndex == -1)
					{
						colorSeparIndex = totalLength;
					}

					if (needDraw)
					{
						// A border is drawn only when the border color differs from the normal
						// color. The current graphics color, which changeColor may have set, is
						// used as the fill.
						if (text.getColorNormal() == text.getColorBorder())
						{
							TextUtil.drawString(text.getString(i).substring(subStrStart, colorSeparIndex), x + offX, y + offY + lineHeight * i, 20, useGraphicalFont);
						}
						else
						{
							TextUtil.drawStringWithBorder(text.getString(i).substring(subStrStart, colorSeparIndex), x + offX, y + offY + lineHeight * i, 20, useGraphicalFont, GCanvas.g.getColor(), text.getColorBorder());
						}
					}

					if (colorSeparIndex < totalLength)
					{
						if (needDraw)
						{
							subW = TextUtil.stringWidth(text.getString(i).substring(subStrStart, colorSeparIndex), useGraphicalFont);
							// The next piece starts right after the width of this piece, so the
							// pieces join into one line.
							offX += subW;
						}

						// Steps past the separator so that it is never drawn. Its length comes
						// from TextUtil and depends on isUsePalette.
						subStrStart = colorSeparIndex + colorSeparLength;

						if (enableChangeColor)
						{
							// The separator text itself is read to get the color for the pieces
							// after it.
							text.changeColor(TextUtil.getColor(text.getString(i).substring(colorSeparIndex, subStrStart), text.getColorSepar(), text.isUsePalette()));
						}
					}
				}
			}
			else
			{
				// Lines without separators need no color walk, so lines outside the window are
				// skipped with continue. With scrollType 0 only lines below the first window are
				// culled.
				if (scrollType == 0)
				{
					if (i >= text.getTopLineIndex() + linesInRect)
					{
						continue;
					}
				}
				else if (scrollType == 1)
				{
					if (!(y + topY + text.getScrollTextOffsetY() + lineHeight * i < text.getRectHeight() + y - topY
							&& text.getScrollTextOffsetY() + lineHeight * i + lineHeight - lineMargin > 0))
					{
						continue;
					}

					offY = topY + text.getScrollTextOffsetY();
				}
				else if (scrollType == 2)
				{
					if (i < text.getTopLineIndex() || i >= text.getTopLineIndex() + linesInRect)
					{
						continue;
					}

					offY = topY - text.getTopLineIndex() * lineHeight;
				}
				else if (scrollType == 3)
				{
					if (i < text.getTopLineIndex() || i >= text.getTopLineIndex() + linesInRect)
					{
						continue;
					}

					offY = topY - text.getTopLineIndex() * lineHeight;
				}

				int lineW = TextUtil.getRealStringWidth(text.getString(i), text.getColorSepar(), text.isUsePalette(), useGraphicalFont, enableChangeColor);

				if (anchor == 17)
				{
					offX = -(lineW >> 1);
				}
				else if (anchor == 24)
				{
					offX = -lineW;
				}
				else
				{
					offX = 0;
				}

				if (text.getColorNormal() == text.getColorBorder())
				{
					TextUtil.drawString(text.getString(i), x + offX, y + offY + lineHeight * i, 20, useGraphicalFont);
				}
				else
				{
					TextUtil.drawStringWithBorder(text.getString(i), x + offX, y + offY + lineHeight * i, 20, useGraphicalFont, GCanvas.g.getColor(), text.getColorBorder());
				}
			}
		}

		if (scrollType == 1)
		{
			TextUtil.resumeClip(GCanvas.g);
		}

		// Scroll keys are handled only when the text has more lines than fit and some scrolling is
		// enabled. The new position takes effect on the next call.
		if (text.getLines() > linesInRect && scrollType != 0)
		{
			// Once iKeyRepeat is past 5 the held key is used, which scrolls on every frame. Before
			// that only a fresh press counts.
			int iKeyNow = GCanvas.iKeyRepeat > 5? GCanvas.iKeyDown : GCanvas.iKeyPress;

			switch (iKeyNow)
			{
				case -1:
				case 52:
					if (scrollType == 1)
					{
						// Scrolling toward the top raises the offset by 5 pixels per frame, and it
						// stops at 0, where the first line is at the top.
						text.adjustScrollTextOffsetY(5);

						if (text.getScrollTextOffsetY() > 0)
						{
							text.setScrollTextOffsetY(0);
						}
					}
					else if (scrollType == 2)
					{
						text.adjustTopLineIndex(-1);

						if (text.getTopLineIndex() < 0)
						{
							text.setTopLineIndex(0);
						}
					}
					else if (scrollType == 3)
					{
						text.adjustTopLineIndex(-linesInRect);

						if (text.getTopLineIndex() < 0)
						{
							text.setTopLineIndex(0);
						}
					}
					break;

				case -2:
				case 58:
					if (scrollType == 1)
					{
						text.adjustScrollTextOffsetY(-5);

						// The lowest offset puts the last line at the bottom of the band. With
						// rectHeight 100, topY 2 and 20 lines of 12, the limit is 96 - 240 = -144.
						if (text.getScrollTextOffsetY() < text.getRectHeight() - topY * 2 - text.getLines() * lineHeight)
						{
							text.setScrollTextOffsetY(text.getRectHeight() - topY * 2 - text.getLines() * lineHeight);
						}
					}
					else if (scrollType == 2)
					{
						text.adjustTopLineIndex(1);

						// Limits topLineIndex so that the window never runs past the last line.
						// With 20 lines and 8 visible, it tops out at 12.
						if (text.getTopLineIndex() + linesInRect >= text.getLines())
						{
							text.setTopLineIndex(text.getLines() - linesInRect);
						}
					}
					else if (scrollType == 3)
					{
						// A page step is undone if it would start at or past the end, so the last
						// page can be partly filled. With 20 lines and 8 per page, the pages start
						// at 0, 8 and 16, and a step from 16 to 24 is reverted.
						text.adjustTopLineIndex(linesInRect);

						if (text.getTopLineIndex() >= text.getLines())
						{
							text.adjustTopLineIndex(-linesInRect);
						}
					}
					break;
			}
		}
	}

	public void drawText(TextContainer text, int x, int y, int anchor, boolean useGraphicalFont, int fontIndex, int lineMargin, boolean absoluteY, boolean enableChangeColor, int scrollType, ScrollBar bar)
	{
		drawText(text, x, y, anchor, useGraphicalFont, lineMargin, absoluteY, enableChangeColor, scrollType, bar);
	}

	// lines equal to "%image%" are replaced by the given image
	public void drawTextWithImage(TextContainer text, Image image, int x, int y, int anchor, boolean useGraphicalFont, int lineMargin, boolean absoluteY, boolean enableChangeColor, int scrollType, ScrollBar bar)
	{
		// The layout, the clip and the key handling are the same as in drawText. Only lines
		// without separators differ: their y comes from the running _y instead of lineHeight * i.
		int lineHeight = TextUtil.lineHeight(useGraphicalFont, lineMargin);
		int linesInRect = (text.getRectHeight() + lineMargin) / lineHeight;
		int offX;
		int offY;
		int topY = 0;

		if (!absoluteY)
		{
			topY = (text.getRectHeight() - lineHeight * linesInRect) >> 1;
		}

		offY = topY;

		if (scrollType == 1)
		{
			TextUtil.setClip(GCanvas.g, 0, y + topY, 320, text.getRectHeight() - topY * 2);
		}

		text.resetColor();

		for (int i = 0; i < text.getLines(); i ++)
		{
			offX = 0;

			// Lines with a separator are drawn as in drawText at y + offY + lineHeight * i. No
			// image is put in their place and _y is not moved.
			if (text.getColorSepar() != null)
			{
				int lineW;
				boolean needDraw = false;

				if (scrollType == 0)
				{
					if (i < text.getTopLineIndex() + linesInRect)
					{
						needDraw = true;
					}
				}
				else if (scrollType == 1)
				{
					if (y + topY + text.getScrollTextOffsetY() + lineHeight * i < text.getRectHeight() + y - topY
							&& text.getScrollTextOffsetY() + lineHeight * i + lineHeight - lineMargin > 0)
					{
						needDraw = true;
						offY = topY + text.getScrollTextOffsetY();
					}
				}
				else if (scrollType == 2)
				{
					if (i >= text.getTopLineIndex() && i < text.getTopLineIndex() + linesInRect)
					{
						needDraw = true;
						offY = topY - text.getTopLineIndex() * lineHeight;
					}
				}
				else if (scrollType == 3)
				{
					if (i >= text.getTopLineIndex() && i < text.getTopLineIndex() + linesInRect)
					{
						needDraw = true;
						offY = topY - text.getTopLineIndex() * lineHeight;
					}
				}

				if (needDraw)
				{
					lineW = TextUtil.getRealStringWidth(text.getString(i), text.getColorSepar(), text.isUsePalette(), useGraphicalFont, enableChangeColor);

					if (anchor == 17)
					{
						offX = -(lineW >> 1);
					}
					else if (anchor == 24)
					{
						offX = -lineW;
					}
					else
					{
						offX = 0;
					}
				}

				int totalLength = text.getString(i).length();
				int colorSeparLength = TextUtil.getColorSeparLength(text.getColorSepar(), text.isUsePalette());
				int subStrStart = 0, colorSeparIndex = 0;
				int subW;

				while (colorSeparIndex < totalLength)
				{
					colorSeparIndex = text.getString(i).indexOf(text.getColorSepar(), subStrStart);

					if (colorSeparIndex == -1)
					{
						colorSeparIndex = totalLength;
					}

					if (needDraw)
					{
						if (text.getColorNormal() == text.getColorBorder())
						{
							TextUtil.drawString(text.getString(i).substring(subStrStart, colorSeparIndex), x + offX, y + offY + lineHeight * i, 20, useGraphicalFont);
						}
						else
						{
							TextUtil.drawStringWithBorder(text.getString(i).substring(subStrStart, colorSeparIndex), x + offX, y + offY + lineHeight * i, 20, useGraphicalFont, GCanvas.g.getColor(), text.getColorBorder());
						}
					}

					if (colorSeparIndex < totalLength)
					{
						if (needDraw)
						{
							subW = TextUtil.stringWidth(text.getString(i).substring(subStrStart, colorSeparIndex), useGraphicalFont);
							offX += subW;
						}

						subStrStart = colorSeparIndex + colorSeparLength;

						if (enableChangeColor)
						{
							text.changeColor(TextUtil.getColor(text.getString(i).substring(colorSeparIndex, subStrStart), text.getColorSepar(), text.isUsePalette()));
						}
					}
				}
			}
			else
			{
				int lineW;

				if (i == 0)
				{
					// _y is set again at the first line of every call, to y plus the offY still in
					// place for that line. Positions from an earlier frame do not build up.
					_y = y + offY;
				}

				// Only scrollType 0 culls lines in this branch. For the other scroll types every
				// line is drawn at its _y.
				if (scrollType == 0)
				{
					if (i >= text.getTopLineIndex() + linesInRect)
					{
						continue;
					}
				}

				if ("%image%".equals(text.getString(i)))
				{
					// The image takes the place of the line that matches exactly, so it is aligned
					// by its own width just like text.
					lineW = image.getWidth();
				}
				else
				{
					lineW = TextUtil.getRealStringWidth(text.getString(i), text.getColorSepar(), text.isUsePalette(), useGraphicalFont, enableChangeColor);
				}

				if (anchor == 17)
				{
					offX = -(lineW >> 1);
				}
				else if (anchor == 24)
				{
					offX = -lineW;
				}
				else
				{
					offX = 0;
				}

				if ("%image%".equals(text.getString(i)))
				{
					GCanvas.g.drawImage(image, x + offX, _y, 20);
					// An image line moves the lines after it down by the image's height plus the
					// margin. A text line moves them by lineHeight.
					_y += image.getHeight() + lineMargin;
				}
				else
				{
					if (text.getColorNormal() == text.getColorBorder())
					{
						TextUtil.drawString(text.getString(i), x + offX, _y, 20, useGraphicalFont);
					}
					else
					{
						TextUtil.drawStringWithBorder(text.getString(i), x + offX, _y, 20, useGraphicalFont, GCanvas.g.getColor(), text.getColorBorder());
					}
					_y += lineHeight;
				}
			}
		}

		if (scrollType == 1)
		{
			TextUtil.resumeClip(GCanvas.g);
		}

		if (text.getLines() > linesInRect && scrollType != 0)
		{
			int iKeyNow = GCanvas.iKeyRepeat > 5? GCanvas.iKeyDown : GCanvas.iKeyPress;

			switch (iKeyNow)
			{
				case -1:
				case 52:
					if (scrollType == 1)
					{
						text.adjustScrollTextOffsetY(5);

						if (text.getScrollTextOffsetY() > 0)
						{
							text.setScrollTextOffsetY(0);
						}
					}
					else if (scrollType == 2)
					{
						text.adjustTopLineIndex(-1);

						if (text.getTopLineIndex() < 0)
						{
							text.setTopLineIndex(0);
						}
					}
					else if (scrollType == 3)
					{
						text.adjustTopLineIndex(-linesInRect);

						if (text.getTopLineIndex() < 0)
						{
							text.setTopLineIndex(0);
						}
					}
					break;

				case -2:
				case 58:
					if (scrollType == 1)
					{
						text.adjustScrollTextOffsetY(-5);

						if (text.getScrollTextOffsetY() < text.getRectHeight() - topY * 2 - text.getLines() * lineHeight)
						{
							text.setScrollTextOffsetY(text.getRectHeight() - topY * 2 - text.getLines() * lineHeight);
						}
					}
					else if (scrollType == 2)
					{
						text.adjustTopLineIndex(1);

						if (text.getTopLineIndex() + linesInRect >= text.getLines())
						{
							text.setTopLineIndex(text.getLines() - linesInRect);
						}
					}
					else if (scrollType == 3)
					{
						text.adjustTopLineIndex(linesInRect);

						if (text.getTopLineIndex() >= text.getLines())
						{
							text.adjustTopLineIndex(-linesInRect);
						}
					}
					break;
			}
		}
	}

	/**
	 * These overloads default to anchor 20, enableChangeColor false, absoluteY true, no graphical
	 * font, lineMargin 1 and dynamicType 1.
	 */
	public void drawDynamicText(TextContainer text, int x, int y, boolean enableDynamic)
	{
		drawDynamicText(text, x, y, 20, enableDynamic);
	}

	public void drawDynamicText(TextContainer text, int x, int y, int anchor, boolean enableDynamic)
	{
		drawDynamicText(text, x, y, anchor, false, enableDynamic);
	}

	public void drawDynamicText(TextContainer text, int x, int y, int anchor, boolean enableChangeColor, boolean enableDynamic)
	{
		drawDynamicText(text, x, y, anchor, true, enableChangeColor, enableDynamic);
	}

	public void drawDynamicText(TextContainer text, int x, int y, int anchor, boolean absoluteY, boolean enableChangeColor, boolean enableDynamic)
	{
		drawDynamicText(text, x, y, anchor, false, 1, absoluteY, enableChangeColor, enableDynamic);
	}

	public void drawDynamicText(TextContainer text, int x, int y, int anchor, boolean useGraphicalFont, int lineMargin, boolean absoluteY, boolean enableChangeColor, boolean enableDynamic)
	{
		drawDynamicText(text, x, y, anchor, useGraphicalFont, lineMargin, absoluteY, enableChangeColor, enableDynamic, 1);
	}

	public void drawDynamicText(TextContainer text, int x, int y, int anchor, boolean useGraphicalFont, int lineMargin, boolean absoluteY, boolean enableChangeColor, boolean enableDynamic, int dynamicType)
	{
		// Only dynamicType 1, the typewriter, draws anything. Any other value returns without
		// drawing.
		switch (dynamicType)
		{
			case 1:
				drawTypewrite(text, x, y, anchor, useGraphicalFont, lineMargin, absoluteY, enableChangeColor, enableDynamic);
				break;
		}
	}

	/**
	 * Draws the page that starts at topLineIndex. When enableDynamic is true, it shows only the
	 * lines before curLineIndex and the first curCharIndex characters of the current line. It then
	 * moves the reveal cursor on for the next frame. No border is drawn in this mode.
	 */
	private void drawTypewrite(TextContainer text, int x, int y, int anchor, boolean useGraphicalFont, int lineMargin, boolean absoluteY, boolean enableChangeColor, boolean enableDynamic)
	{
		int offX, offY;
		int lineHeight = TextUtil.lineHeight(useGraphicalFont, lineMargin);
		int linesInRect;
		int topY = 0;

		// A fixed linesPerPage overrides the count taken from the height. Unlike drawText, this
		// count does not add lineMargin: a rectHeight of 100 with lineHeight 12 gives 8.
		if (text.getLinesPerPage() > 0)
		{
			linesInRect = text.getLinesPerPage();
		}
		else
		{
			linesInRect = text.getRectHeight() / lineHeight;
		}

		if (!absoluteY)
		{
			topY = (text.getRectHeight() - lineHeight * linesInRect) >> 1;
		}

		text.resetColor();

		for (int i = 0; i < text.getLines(); i ++)
		{
			offX = 0;

			if (text.getColorSepar() != null)
			{
				int lineW;
				boolean needDraw = false;

				// Only lines in the page window are drawn. The walk still goes through every line
				// so that color changes stay in order.
				if (i >= text.getTopLineIndex() && i < text.getTopLineIndex() + linesInRect)
				{
					needDraw = true;
					lineW = TextUtil.getRealStringWidth(text.getString(i), text.getColorSepar(), text.isUsePalette(), useGraphicalFont, enableChangeColor);

					if (anchor == 17)
					{
						offX = -(lineW >> 1);
					}
					else if (anchor == 24)
					{
						offX = -lineW;
					}
					else
					{
						offX = 0;
					}
				}

				int totalLength = text.getString(i).length();
				int colorSeparLength = TextUtil.getColorSeparLength(text.getColorSepar(), text.isUsePalette());
				int subStrStart = 0, colorSeparIndex = 0;
				int subW;

				while (colorSeparIndex < totalLength)
				{
					colorSeparIndex = text.getString(i).indexOf(text.getColorSepar(), subStrStart);

					if (colorSeparIndex == -1)
					{
						colorSeparIndex = totalLength;
					}

					if (needDraw)
					{
						offY = topY - text.getTopLineIndex() * lineHeight;

						if (enableDynamic)
						{
							if (i < text.getCurLineIndex())
							{
								TextUtil.drawString(text.getString(i).substring(subStrStart, colorSeparIndex), x + offX, y + offY + lineHeight * i, 20, useGraphicalFont);
							}
							else if (i == text.getCurLineIndex() && text.getCurCharIndex() >= subStrStart)
							{
								if (text.getCurCharIndex() >= colorSeparIndex)
								{
									TextUtil.drawString(text.getString(i).substring(subStrStart, colorSeparIndex), x + offX, y + offY + lineHeight * i, 20, useGraphicalFont);
								}
								else
								{
									TextUtil.drawString(text.getString(i).substring(subStrStart, text.getCurCharIndex()), x + offX, y + offY + lineHeight * i, 20, useGraphicalFont);
								}
							}
						}
						else
						{
							TextUtil.drawString(text.getString(i).substring(subStrStart, colorSeparIndex), x + offX, y + offY + lineHeight * i, 20, useGraphicalFont);
						}
					}

					if (colorSeparIndex < totalLength)
					{
						if (needDraw)
						{
							subW = TextUtil.stringWidth(text.getString(i).substring(subStrStart, colorSeparIndex), useGraphicalFont);
							offX += subW;
						}

						subStrStart = colorSeparIndex + colorSeparLength;

						if (enableChangeColor)
						{
							text.changeColor(TextUtil.getColor(text.getString(i).substring(colorSeparIndex, subStrStart), text.getColorSepar(), text.isUsePalette()));
						}
					}
				}
			}
			else
			{
				int lineW;

				if (i >= text.getTopLineIndex() && i < text.getTopLineIndex() + linesInRect)
				{
					offY = topY - text.getTopLineIndex() * lineHeight;
					lineW = TextUtil.getRealStringWidth(text.getString(i), text.getColorSepar(), text.isUsePalette(), useGraphicalFont, enableChangeColor);

					if (anchor == 17)
					{
						offX = -(lineW >> 1);
					}
					else if (anchor == 24)
					{
						offX = -lineW;
					}
					else
					{
						offX = 0;
					}

					if (enableDynamic)
					{
						if (i < text.getCurLineIndex())
						{
							TextUtil.drawString(text.getString(i), x + offX, y + offY + lineHeight * i, 20, useGraphicalFont);
						}
						else if (i == text.getCurLineIndex())
						{
							// Shows the current line up to the cursor. curCharIndex 3 draws its
							// first three characters, and the lines after it stay hidden.
							TextUtil.drawString(text.getString(i).substring(0, text.getCurCharIndex()), x + offX, y + offY + lineHeight * i, 20, useGraphicalFont);
						}
					}
					else
					{
						TextUtil.drawString(text.getString(i), x + offX, y + offY + lineHeight * i, 20, useGraphicalFont);
					}
				}
			}
		}

		if (enableDynamic)
		{
			// The cursor moves one character when the frame count goes past charDelay. With
			// charDelay 2, the count runs 1, 2, 3, so a new character appears every third call.
			text.adjustCharCount(1);

			if (text.getCharCount() > text.getCharDelay())
			{
				text.adjustCurCharIndex(1);
				text.setCharCount(0);
			}
		}
		else
		{
			// With the effect off, the whole page counts as revealed, and the advance step below
			// is skipped.
			text.setCurLineIndex(text.getTopLineIndex() + linesInRect);
		}

		// skip over color separators and move on to the next line once the current one is complete
		if (text.getCurLineIndex() < text.getTopLineIndex() + linesInRect)
		{
			int totalLength = text.getString(text.getCurLineIndex()).length();

			if (text.getColorSepar() != null)
			{
				int colorSeparLength = TextUtil.getColorSeparLength(text.getColorSepar(), text.isUsePalette());
				int subStrStart = 0, colorSeparIndex = 0;

				while (colorSeparIndex < totalLength)
				{
					colorSeparIndex = text.getString(text.getCurLineIndex()).indexOf(text.getColorSepar(), subStrStart);

					if (colorSeparIndex == -1)
					{
						colorSeparIndex = totalLength;
					}

					if (colorSeparIndex < totalLength)
					{
						subStrStart = colorSeparIndex + colorSeparLength;
					}

					// If the cursor lands on a separator, it jumps past it so that separator
					// characters are never revealed one by one. With a 2-character separator at
					// index 2, the cursor goes from 2 to 4.
					if (text.getCurCharIndex() == colorSeparIndex)
					{
						text.adjustCurCharIndex(colorSeparLength);
					}
				}
			}

			// When the line is fully revealed, the cursor moves to the start of the next line. It
			// stops moving lines once curLineIndex reaches the end of the page.
			if (text.getCurCharIndex() >= totalLength)
			{
				text.setCurCharIndex(0);
				text.adjustCurLineIndex(1);
			}
		}
	}
}
