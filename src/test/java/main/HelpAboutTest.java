package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Help and about from the main menu. hdpi/mdpi: help is one picture page, about is text in
 * pages with an "n / m" counter, turned by the arrows 52 (up) and 58 (down); ldpi: help and about
 * are texts scrolled by the same arrows. Back (-7) returns to the menu.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpAboutTest
{
	private static Object text(Game game)
	{
		return Ui.guiField(game, "tContent");
	}

	/** How far the text is scrolled: lines (by line or page) or pixels (ldpi, by pixel). */
	private static int pos(Game game)
	{
		return Game.num(text(game), "getTopLineIndex") - Game.num(text(game), "getScrollTextOffsetY");
	}

	/** Whether the screen shows its up / down arrow. */
	private static boolean arrow(Game game, boolean up)
	{
		return (Boolean) Game.get(Ui.guiField(game, "arrow"), up ? "upv" : "downv");
	}

	/** Scrolls the text down with arrow 58 to its end, then back to the top with arrow 52. */
	private static void scroll(Game game)
	{
		game.tick(2);
		assertFalse("no up arrow at the top", arrow(game, true));
		assertTrue("down arrow", arrow(game, false));
		game.tapButton(58);
		game.tick(2);
		int down = pos(game);
		assertTrue("arrow 58 moves the text down", down > 0);
		game.hold(58, 300, () -> !arrow(game, false));
		assertFalse("the text ends", arrow(game, false));
		assertTrue("up arrow below the top", arrow(game, true));
		int end = pos(game);
		assertTrue(end >= down);
		game.tapButton(52);
		game.tick(2);
		assertTrue("arrow 52 moves the text up", pos(game) < end);
		game.hold(52, 300, () -> !arrow(game, true));
		assertEquals(0, pos(game));
		assertTrue(arrow(game, false));
	}

	private void check(String copy) throws Exception
	{
		Game game = new Game(copy).start().toMainMenu();
		boolean ldpi = copy.equals("ldpi");

		// help
		if (ldpi)
			Ui.listEntry(game, 3, 4);
		else
			Ui.stripEntry(game, 1, 4);
		game.tick(5);
		game.savePng("help-" + copy);
		if (ldpi)
			scroll(game);
		else
			assertFalse("help is one page", arrow(game, false) && game.rect(58) != null);
		int[] back = game.rect(-7);
		if (ldpi)
			assertEquals(280, back[0]);
		else
			assertEquals(0, back[0]);
		Ui.tapTo(game, -7, 3);

		// about
		if (ldpi)
			Ui.listEntry(game, 4, 9);
		else
			Ui.stripEntry(game, 2, 9);
		game.tick(5);
		game.savePng("about-" + copy);
		if (!ldpi)
		{
			Object t = text(game);
			int pages = Game.num(t, "getPage", true, 1, 1);
			assertTrue("about has several pages: " + pages, pages > 1);
			assertEquals(1, Game.num(t, "getCurPage", true, 1, 1));
			game.tapButton(58);
			game.tick(8);
			assertEquals("arrow 58 turns the page", 2, Game.num(t, "getCurPage", true, 1, 1));
			game.tapButton(52);
			game.tick(8);
			assertEquals("arrow 52 turns back", 1, Game.num(t, "getCurPage", true, 1, 1));
		}
		scroll(game);
		Ui.tapTo(game, -7, 3);
	}

	@Test
	public void hdpi() throws Exception
	{
		check("hdpi");
	}

	@Test
	public void mdpi() throws Exception
	{
		check("mdpi");
	}

	@Test
	public void ldpi() throws Exception
	{
		check("ldpi");
	}
}
