package main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The in-game menu, which only the full version has. A game resumed at level 103 buys the
 * full version there through the game's own billing (the stand-in told to pay), then the menu key
 * (-6) pauses play in mode 16: continue, settings and help (both back to the menu), and back to
 * the main menu with its yes/no. hdpi/mdpi: icon buttons; ldpi: a list whose rows select and whose
 * OK (-6) chooses.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameMenuTest
{
	private static boolean paused(Game game)
	{
		return game.call("isPause") == 1;
	}

	/** Chooses menu entry k (0 continue, 1 settings, 2 help, 3 main menu). */
	private static void choose(Game game, int k, int mode)
	{
		boolean ldpi = game.copy.equals("ldpi");
		int id = ldpi ? 65280 + k : k == 3 ? -7 : 65280 + k;
		if (ldpi)
		{
			game.tapButton(id);
			assertEquals("a tap on a row selects it", k, (int) (Integer) Ui.guiField(game, "gameMenuOption"));
			assertEquals(16, game.mode());
			id = -6;
		}
		Ui.tapTo(game, id, mode);
	}

	private static void openMenu(Game game)
	{
		Ui.tapTo(game, -6, 16);
		game.tick(2);
		assertTrue("the menu pauses play", paused(game));
	}

	private void check(String copy) throws Exception
	{
		Game game = Buy.at103(copy, null);
		Buy.payFullVersion(game);
		if (copy.equals("hdpi"))
			assertArrayEquals("menu key top right", new int[] { 744, 0, 110, 70 }, game.rect(-6));

		openMenu(game);
		game.savePng("gamemenu-" + copy);
		choose(game, 0, 7);
		game.tick(2);
		assertFalse("continue resumes play", paused(game));

		openMenu(game);
		choose(game, 1, 15);
		Ui.tapTo(game, -7, 16);
		choose(game, 2, 4);
		Ui.tapTo(game, -7, 16);

		// back to the main menu: no stays, yes leaves the level
		choose(game, 3, -1);
		Ui.waitPopup(game, 7);
		Ui.answer(game, false);
		game.tick(3);
		assertEquals(16, game.mode());
		choose(game, 3, -1);
		Ui.waitPopup(game, 7);
		Ui.answer(game, true);
		game.waitMode(3, 200);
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
