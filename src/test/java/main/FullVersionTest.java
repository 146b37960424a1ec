package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The full-version check at level 103. An unpaid player's press there starts auto play and
 * full-version billing (fee 0); refused by the stand-in, the world preview (mode 20) shows, and
 * its buttons work: next and previous world, back to the level (which bills again), main menu.
 * Paid (the test tells the stand-in to pay), play goes on with the full version.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FullVersionTest
{
	private void check(String copy) throws Exception
	{
		Game game = Buy.at103(copy, null);
		int diamonds = game.call("getDiamond");

		// Unpaid: the press turns on auto play and opens billing, which answers "unpaid".
		new Play(game).fire();
		assertTrue("billing mode 203", game.tickUntil(() -> game.mode() == 203, 20));
		assertEquals("auto play while billing", 1, game.call("isAutoMode"));
		game.waitMode(20, 200);
		assertFalse("still unpaid", Buy.paid(game, 0));
		assertEquals("fee record byte 0", 0, Buy.feeByte(game, 0));
		assertEquals("auto play off", 0, game.call("isAutoMode"));
		game.savePng("preview-" + copy);

		// The world preview: arrows change the world shown, after a fade.
		assertEquals("preview opens on world 1", 0, Buy.guiInt(game, "option"));
		game.tapButton(56);
		assertTrue("next world", game.tickUntil(() -> Buy.guiInt(game, "option") == 1 && Buy.guiInt(game, "showCount") <= 0, 100));
		game.tapButton(54);
		assertTrue("previous world", game.tickUntil(() -> Buy.guiInt(game, "option") == 0 && Buy.guiInt(game, "showCount") <= 0, 100));

		// Back to the level: play again, and any press bills again (refused again).
		game.tapButton(copy.equals("ldpi") ? -6 : 55);
		game.waitMode(7, 50);
		assertEquals("still level 103", 2, game.gmainInt("level"));
		new Play(game).fire();
		game.waitMode(20, 200);
		assertEquals("fee record byte 0", 0, Buy.feeByte(game, 0));

		// Main menu (through the loading mode 8).
		game.tapButton(-7);
		game.waitMode(3, 300);

		// Paid: Start lands on 103 again; the press bills, the stand-in pays, play goes on.
		game.tick(40);
		Ui.startRun(game, 17);
		game.waitMode(7, 600);
		assertEquals(2, game.gmainInt("level"));
		Buy.payFullVersion(game);
		assertEquals("auto play off", 0, game.call("isAutoMode"));
		assertEquals("50 diamonds come with the full version", diamonds + 50, game.call("getDiamond"));
		game.tick(30);
		assertEquals("play goes on", 7, game.mode());
		assertEquals(2, game.gmainInt("level"));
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
