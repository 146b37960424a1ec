package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * "More games" from the main menu asks the SDK for its game hall (the stand-in counts the
 * calls) and comes straight back to the menu. hdpi/mdpi: the bottom-right icon 65520; ldpi: the
 * list's second entry.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoreGamesTest
{
	private void check(String copy) throws Exception
	{
		Game game = new Game(copy).start().toMainMenu();
		int views = GameInterface.getMoreGamesViews();
		if (copy.equals("ldpi"))
			Ui.listEntry(game, 1, -1);
		else
		{
			// the icon sits at (809,435) on hdpi, (435,275) on mdpi
			int[] r = game.rect(65520);
			int x = copy.equals("hdpi") ? 809 : 435, y = copy.equals("hdpi") ? 435 : 275;
			assertTrue("icon around its spot", r[0] < x && x < r[0] + r[2] && r[1] < y && y < r[1] + r[3]);
			game.tapButton(65520);
		}
		assertTrue("game hall asked for", game.tickUntil(() -> GameInterface.getMoreGamesViews() == views + 1, 20));
		assertEquals("entered mode 201 on the way", 201, game.mode());
		game.waitMode(3, 20);
		game.tick(10);
		assertEquals("once", views + 1, GameInterface.getMoreGamesViews());
		assertEquals(3, game.mode());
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
