package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The SMS store (mode 12, the in-game Store button -7 of a full-version game): best hook
 * (fee 1), unlimited retry (fee 3) and the super items (fee 4) go through STA.sendSMS and the
 * billing stand-in. Unpaid (the default), the fee record stays 0 and the game goes back to the
 * store; paid (the test's own setPaying), the fee record's byte is set and the diamonds and hook
 * are granted. A second purchase of a bought point shows the "already bought" tip.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmsStoreTest
{
	/** Selects store entry i (first tap) and buys it (second tap); returns after the billing answer. */
	private static void buy(Game game, int entry, boolean pay)
	{
		if (Buy.guiInt(game, "option") != entry)
			game.tapButton(0xff00 + entry);
		assertEquals("entry selected", entry, Buy.guiInt(game, "option"));
		GameInterface.setPaying(pay);
		try
		{
			game.tapButton(0xff00 + entry);
			assertTrue("billing mode 203", game.tickUntil(() -> game.mode() == 203, 20));
			assertTrue("back to the store", game.tickUntil(() -> game.mode() == 12, 200));
		}
		finally
		{
			GameInterface.setPaying(false);
		}
	}

	private void check(String copy) throws Exception
	{
		Game game = Buy.at103(copy, null);
		Buy.payFullVersion(game);
		int diamonds = game.call("getDiamond");
		int hook = game.call("getHookType");
		assertTrue("hook not yet the best", hook < 4);

		// The in-game Store button exists with the full version.
		game.tapButton(-7);
		game.waitMode(12, 50);

		// Best hook, refused: nothing changes.
		buy(game, 0, false);
		assertEquals("fee 1 record byte", 0, Buy.feeByte(game, 1));
		assertFalse(Buy.paid(game, 1));
		assertEquals(hook, game.call("getHookType"));
		assertEquals(diamonds, game.call("getDiamond"));

		// Best hook, paid: hook type 4 and 50 diamonds.
		buy(game, 0, true);
		assertEquals("fee 1 record byte", 1, Buy.feeByte(game, 1));
		assertTrue(Buy.paid(game, 1));
		assertEquals("best hook", 4, game.call("getHookType"));
		assertEquals(diamonds + 50, game.call("getDiamond"));
		assertEquals("hook type saved (save byte 7)", 4, game.save()[7]);

		// Bought already: the tip says so, and no billing starts.
		game.tapButton(0xff00);
		Ui.waitPopup(game, copy.equals("ldpi") ? 60 : 59);
		assertEquals(12, game.mode());
		Ui.dismiss(game);

		// Unlimited retry: refused, then paid.
		buy(game, 2, false);
		assertEquals("fee 3 record byte", 0, Buy.feeByte(game, 3));
		assertEquals(diamonds + 50, game.call("getDiamond"));
		buy(game, 2, true);
		assertEquals("fee 3 record byte", 1, Buy.feeByte(game, 3));
		assertTrue(Buy.paid(game, 3));
		assertEquals(diamonds + 100, game.call("getDiamond"));

		// Super items: refused, then paid.
		buy(game, 3, false);
		assertEquals("fee 4 record byte", 0, Buy.feeByte(game, 4));
		buy(game, 3, true);
		assertEquals("fee 4 record byte", 1, Buy.feeByte(game, 4));
		assertTrue(Buy.paid(game, 4));
		assertEquals(diamonds + 150, game.call("getDiamond"));
		assertEquals("full version kept", 1, Buy.feeByte(game, 0));
		game.savePng("store-" + copy);

		// Back to play.
		game.tapButton(-7);
		game.waitMode(7, 50);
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
