package engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import hdpi.com.digitalcolor.hact.util.Tools;
import hdpi.com.digitalcolor.picfont.PicFont;
import hdpi.com.digitalcolor.text.TextContainer;
import hdpi.com.digitalcolor.text.TextUtil;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import main.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * TextContainer: the rows of database entry 7 as Tools reads them (setText(DataInputStream),
 * TextUtil.load's layout), and splitByRect with GUI.initAbout's arguments at a narrow width.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextTest
{
	@Test
	public void rowsAndLines() throws Exception
	{
		Game game = new Game("hdpi").start();
		assertTrue("loading done (fonts)", game.tickUntil(() -> game.mode() == 1, 600));

		// the rows are gen/text/hdpi.txt's "<row> <text>" lines, in order
		List<String> rows = new ArrayList<>();
		for (String s : Files.readAllLines(Paths.get("gen/text/hdpi.txt"), StandardCharsets.UTF_8))
		{
			s = (s.indexOf('#') >= 0 ? s.substring(0, s.indexOf('#')) : s).trim();
			if (!s.isEmpty())
				rows.add(s.split("\\s+", 2)[1]);
		}
		TextContainer table = Tools.getData(7);
		assertEquals(rows.size(), table.getLines());
		for (int i = 0; i < rows.size(); i++)
			assertEquals("row " + i, rows.get(i), table.getString(i));

		// the about text, parts separated by the two characters \n, in picture font 1 at 150
		// pixels ("Pictures, sounds and texts" does not fit)
		String about = Tools.getText(25);
		int width = 150;
		TextContainer text = new TextContainer();
		text.setText(about);
		text.splitByRect(width, 295, true, 1, "\\n", null, false, true);

		PicFont font = TextUtil.picFonts[1];
		String[] parts = about.split("\\\\n");
		int line = 0;
		for (String part : parts)
		{
			// each part of the text is cut into lines that fit, each as full as it can be
			String rest = part;
			do
			{
				String s = text.getString(line++);
				assertTrue("line " + s + " of " + part, rest.startsWith(s) && s.length() > 0);
				rest = rest.substring(s.length());
				assertTrue("fits: " + s, width(font, s) <= width);
				if (!rest.isEmpty())
					assertTrue("full: " + s, width(font, s + rest.charAt(0)) > width);
			}
			while (!rest.isEmpty());
		}
		assertEquals(line, text.getLines());
		assertTrue("the width broke a part", text.getLines() > parts.length);
	}

	private static int width(PicFont font, String s)
	{
		int w = 0;
		for (char c : s.toCharArray())
			w += font.charWidth(c);
		return w;
	}
}
