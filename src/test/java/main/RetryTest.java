package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Retry a failed level with the retry purchase (fee 3). On level 103 of a full-version game
 * the minute runs out below the pass score. The result screen's Next then runs fee-3 billing
 * (paid by the stand-in): 50 diamonds, and the same level loads again (through the shop) from its
 * level-start backup. Failing again with fee 3 owned asks "Retry?" (tip 60, ldpi 61); Yes loads
 * the level once more.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RetryTest
{
	private static void runOutOfTime(Game game) throws Exception
	{
		Buy.timeUp(game);
		assertTrue("failed", game.call("getScore") < game.call("getPassScore"));
		// The lose banner, then the result screen.
		Buy.toResultNext(game);
	}

	/** The retry load: mode 10, loading, the shop (11), and Start back into play on the same level. */
	private static void replay(Game game, int score)
	{
		game.waitMode(11, 600);
		assertEquals("same level", 2, game.gmainInt("level"));
		assertEquals("score back to its level-start value", score, game.call("getScore"));
		game.tapButton(-6);
		game.waitMode(7, 600);
		assertEquals("same level", 2, game.gmainInt("level"));
	}

	private void check(String copy) throws Exception
	{
		Game game = Buy.at103(copy, null);
		Buy.payFullVersion(game);
		int score = game.call("getScore");
		assertTrue("retry not bought yet", !Buy.paid(game, 3));

		// Failed, full version only: Next runs the retry purchase.
		runOutOfTime(game);
		int diamonds = game.call("getDiamond");
		GameInterface.setPaying(true);
		try
		{
			game.tapButton(-6);
			assertTrue("billing mode 203", game.tickUntil(() -> game.mode() == 203, 20));
			assertTrue("retry load", game.tickUntil(() -> game.mode() == 10, 200));
		}
		finally
		{
			GameInterface.setPaying(false);
		}
		assertEquals("fee 3 record byte", 1, Buy.feeByte(game, 3));
		assertTrue(Buy.paid(game, 3));
		assertEquals("50 diamonds with the retry licence", diamonds + 50, game.call("getDiamond"));
		replay(game, score);

		// Failed again, retry owned: the Retry? box, Yes.
		runOutOfTime(game);
		game.tapButton(-6);
		Ui.waitPopup(game, copy.equals("ldpi") ? 61 : 60);
		game.tapButton(-6);
		assertTrue("retry load", game.tickUntil(() -> game.mode() == 10, 200));
		replay(game, score);
		game.savePng("retry-" + copy);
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
