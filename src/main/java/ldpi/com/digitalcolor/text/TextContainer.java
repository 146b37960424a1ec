package ldpi.com.digitalcolor.text;

import ldpi.com.digitalcolor.picfont.PicFont;
import ldpi.com.digitalcolor.pub.GCanvas;
import ldpi.st.ConfigText;

import java.io.DataInputStream;
import java.util.Vector;

/**
 * 文本容器：保存文本的各行，按区域宽度分行，并保存 TextPainter 使用的滚动、颜色和打字状态。
 *
 * A text is set either as one string (setText(String)) or as the rows of a database entry
 * (setText(DataInputStream)). Until splitByRect runs, the rows are returned as they are, so a
 * database entry is read row by row with getLines/getString. splitByRect cuts every row into
 * lines that fit a width, breaking also at a line separator, and records the rectangle height
 * that TextPainter pages and scrolls in.
 */
public class TextContainer
{
	/** 行分隔符的缺省值：文本中的两个字符 \ 和 n */
	public static final String DEFAULT_LINE_SEPAR = "\\n";

	/** setText 得到的原始行 */
	private String[] srcStrs;
	/** 显示的行：splitByRect 之前与 srcStrs 相同 */
	private String[] strs;

	/************************ 区域 ************************/
	private int rectHeight;

	/************************ 颜色 ************************/
	private String colorSepar = ConfigText.DEFAULT_COLOR_SEPAR;	//颜色标记的开始符, null 不处理颜色
	private boolean usePalette = ConfigText.USE_PALETTE;		//颜色标记是调色板序号(2位)还是RGB(6位)
	private int colorNormal = 0xffffff;	//正常颜色
	private int colorBorder = 0xffffff;	//描边颜色, 与正常颜色相同时不描边
	private int colorCurrent = 0xffffff;	//当前颜色

	/************************ 滚动 ************************/
	private int topLineIndex;			//按行、按页滚动时最上面的行
	private int scrollTextOffsetY;		//按像素滚动的偏移, 不大于0
	private int linesPerPage;			//打字效果每页的行数, 0 按区域高度计算

	/************************ 打字效果 ************************/
	private int curLineIndex;			//光标所在行
	private int curCharIndex;			//光标在行中的位置
	private int charCount;				//计数
	private int charDelay = ConfigText.DEFAULT_DELAY;	//计数超过此值光标前进一个字

	/**
	 * The whole string becomes one row until splitByRect. A null string is taken as empty.
	 * Scroll and typing positions restart at the top.
	 */
	public void setText(String str)
	{
		if (str == null)
		{
			str = "";
		}
		srcStrs = new String[] { str };
		strs = srcStrs;
		resetIndex();
	}

	/**
	 * Reads the rows of a text table (TextUtil.load: row count, one length byte per row, then
	 * the UTF-8 text of all rows) and closes the stream. If reading fails the container keeps
	 * what it held before.
	 */
	public void setText(DataInputStream dis) throws Exception
	{
		srcStrs = TextUtil.load(dis);
		strs = srcStrs;
		resetIndex();
	}

	private void resetIndex()
	{
		topLineIndex = 0;
		scrollTextOffsetY = 0;
		curLineIndex = 0;
		curCharIndex = 0;
		charCount = 0;
	}

	/**
	 * @return 行数, 没有文本时为0
	 */
	public int getLines()
	{
		return strs == null ? 0 : strs.length;
	}

	/**
	 * An index outside the lines gives an empty string, so a typing cursor that ran past the
	 * last line reads an empty line.
	 */
	public String getString(int index)
	{
		if (strs == null || index < 0 || index >= strs.length)
		{
			return "";
		}
		return strs[index];
	}

	/**
	 * Splits with the defaults of this screen size: the font ConfigText.USE_GRAPHICAL_FONT, the
	 * two-character separator \n, the default color separator and palette setting.
	 */
	public void splitByRect(int width, int height)
	{
		splitByRect(width, height, ConfigText.USE_GRAPHICAL_FONT, DEFAULT_LINE_SEPAR,
		            ConfigText.DEFAULT_COLOR_SEPAR, ConfigText.USE_PALETTE, true);
	}

	public void splitByRect(int width, int height, boolean usePicFont, String lineSepar,
	                        String colorSepar, boolean usePalette, boolean keepStructure)
	{
		splitByRect(width, height, usePicFont, 0, lineSepar, colorSepar, usePalette, keepStructure);
	}

	/**
	 * Cuts every row into lines no wider than width pixels.
	 *
	 * @param width 区域宽度, 0 或更小时只按分隔符分行
	 * @param height 区域高度, TextPainter 按它计算每页行数
	 * @param usePicFont 是否用图片字体量宽度
	 * @param fontIndex 图片字体序号, 大于0时只在分行期间换用 TextUtil.picFonts[fontIndex]
	 * @param lineSepar 行分隔符, null 或空串时为 "\n"
	 * @param colorSepar 颜色标记的开始符, null 不处理颜色; 颜色标记不占宽度, 保留在行中
	 * @param usePalette 颜色标记为调色板序号(2位)或RGB(6位)
	 * @param keepStructure true 时在行分隔符处换行; false 时去掉行分隔符, 只按宽度换行
	 */
	public void splitByRect(int width, int height, boolean usePicFont, int fontIndex, String lineSepar,
	                        String colorSepar, boolean usePalette, boolean keepStructure)
	{
		rectHeight = height;
		this.colorSepar = colorSepar;
		this.usePalette = usePalette;
		if (lineSepar == null || lineSepar.length() == 0)
		{
			lineSepar = "\n";
		}

		// 换用字体只在分行期间有效
		PicFont oldFont = TextUtil.picFont;
		boolean changeFont = usePicFont && fontIndex > 0 && TextUtil.picFonts != null
		                     && fontIndex < TextUtil.picFonts.length && TextUtil.picFonts[fontIndex] != null;
		if (changeFont)
		{
			TextUtil.picFont = TextUtil.picFonts[fontIndex];
		}
		try
		{
			Vector lines = new Vector();
			int total = srcStrs == null ? 0 : srcStrs.length;
			for (int i = 0; i < total; i++)
			{
				String str = srcStrs[i];
				if (!keepStructure)
				{
					str = removeSepar(str, lineSepar);
				}
				String[] part;
				if (width <= 0)
				{
					part = TextUtil.splitString(str, lineSepar);
				}
				else if (colorSepar != null)
				{
					part = TextUtil.splitStringIncludeColorInfo(str, lineSepar, colorSepar, usePalette, width, usePicFont);
				}
				else
				{
					part = TextUtil.splitString(str, lineSepar, width, usePicFont);
				}
				for (int j = 0; j < part.length; j++)
				{
					lines.addElement(part[j]);
				}
			}
			strs = new String[lines.size()];
			for (int i = 0; i < strs.length; i++)
			{
				strs[i] = (String) lines.elementAt(i);
			}
		}
		finally
		{
			if (changeFont)
			{
				TextUtil.picFont = oldFont;
			}
		}
		resetIndex();
	}

	private static String removeSepar(String str, String separ)
	{
		if (str.indexOf(separ) < 0)
		{
			return str;
		}
		String[] part = TextUtil.splitString(str, separ);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < part.length; i++)
		{
			sb.append(part[i]);
		}
		return sb.toString();
	}

	public int getRectHeight()
	{
		return rectHeight;
	}

	/**
	 * Width kept free for a scroll bar beside the text. TextPainter does not use it, so it is not
	 * kept.
	 */
	public void setScrollWidth(int scrollWidth)
	{
	}

	/************************ 颜色 ************************/

	/**
	 * One color with no border.
	 */
	public void setColor(int color)
	{
		setColor(color, color);
	}

	/**
	 * TextPainter draws a border around the text when the two colors differ.
	 */
	public void setColor(int colorNormal, int colorBorder)
	{
		this.colorNormal = colorNormal;
		this.colorBorder = colorBorder;
		this.colorCurrent = colorNormal;
	}

	/**
	 * Sets the drawing color back to the normal color. TextPainter calls it once before the first
	 * line, then color markers change it line after line.
	 */
	public void resetColor()
	{
		changeColor(colorNormal);
	}

	/**
	 * Makes color the current drawing color. -1 (a palette index outside the palette) gives the
	 * normal color.
	 */
	public void changeColor(int color)
	{
		colorCurrent = color < 0 ? colorNormal : color;
		GCanvas.g.setColor(colorCurrent);
	}

	public int getColorNormal()
	{
		return colorNormal;
	}

	public int getColorBorder()
	{
		return colorBorder;
	}

	public String getColorSepar()
	{
		return colorSepar;
	}

	public boolean isUsePalette()
	{
		return usePalette;
	}

	/************************ 滚动 ************************/

	public int getTopLineIndex()
	{
		return topLineIndex;
	}

	public void setTopLineIndex(int topLineIndex)
	{
		this.topLineIndex = topLineIndex;
	}

	public void adjustTopLineIndex(int delta)
	{
		topLineIndex += delta;
	}

	public int getScrollTextOffsetY()
	{
		return scrollTextOffsetY;
	}

	public void setScrollTextOffsetY(int scrollTextOffsetY)
	{
		this.scrollTextOffsetY = scrollTextOffsetY;
	}

	public void adjustScrollTextOffsetY(int delta)
	{
		scrollTextOffsetY += delta;
	}

	/**
	 * Lines per page of the typewriter. 0 lets TextPainter take them from the rect height.
	 */
	public int getLinesPerPage()
	{
		return linesPerPage;
	}

	/**
	 * Whether the text is scrolled to its start.
	 * @param scrollType 1 按像素, 2 按行, 3 按页; 0 不滚动, 总在开头
	 */
	public boolean isTop(int scrollType)
	{
		switch (scrollType)
		{
			case TextUtil.SCROLL_BY_PIXEL:
				return scrollTextOffsetY >= 0;
			case TextUtil.SCROLL_BY_LINE:
			case TextUtil.SCROLL_BY_PAGE:
				return topLineIndex <= 0;
		}
		return true;
	}

	/**
	 * isScrollOver with the current picture font.
	 */
	public boolean isScrollOver(boolean usePicFont, int lineMargin, boolean absoluteY, int scrollType)
	{
		return isScrollOver(usePicFont, 0, lineMargin, absoluteY, scrollType);
	}

	/**
	 * Whether the text is scrolled to its end, with the limits TextPainter.drawText uses for the
	 * same arguments. A text that fits the rect is always at its end.
	 * @param usePicFont 图片字体
	 * @param fontIndex 图片字体序号, 0 或更小用当前字体
	 * @param lineMargin 行间距
	 * @param absoluteY false 时文字在区域中垂直居中
	 * @param scrollType 1 按像素, 2 按行, 3 按页
	 */
	public boolean isScrollOver(boolean usePicFont, int fontIndex, int lineMargin, boolean absoluteY, int scrollType)
	{
		int lineHeight = TextUtil.lineHeight(usePicFont, fontIndex, lineMargin);
		int showLines = (rectHeight + lineMargin) / lineHeight;
		if (getLines() <= showLines)
		{
			return true;
		}
		switch (scrollType)
		{
			case TextUtil.SCROLL_BY_PIXEL:
			{
				int oy = 0;
				if (!absoluteY)
				{
					oy = (rectHeight - showLines * lineHeight) >> 1;
				}
				return scrollTextOffsetY <= rectHeight - (oy << 1) - getLines() * lineHeight;
			}
			case TextUtil.SCROLL_BY_LINE:
			case TextUtil.SCROLL_BY_PAGE:
				return topLineIndex + showLines >= getLines();
		}
		return true;
	}

	/************************ 打字效果 ************************/

	public int getCurLineIndex()
	{
		return curLineIndex;
	}

	public void setCurLineIndex(int curLineIndex)
	{
		this.curLineIndex = curLineIndex;
	}

	public void adjustCurLineIndex(int delta)
	{
		curLineIndex += delta;
	}

	public int getCurCharIndex()
	{
		return curCharIndex;
	}

	public void setCurCharIndex(int curCharIndex)
	{
		this.curCharIndex = curCharIndex;
	}

	public void adjustCurCharIndex(int delta)
	{
		curCharIndex += delta;
	}

	public int getCharCount()
	{
		return charCount;
	}

	public void setCharCount(int charCount)
	{
		this.charCount = charCount;
	}

	public void adjustCharCount(int delta)
	{
		charCount += delta;
	}

	public int getCharDelay()
	{
		return charDelay;
	}
}
