package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The shop's Upgrade tab raises the hook one type for diamonds (unpaid player, shop before
 * level 102, 40 diamonds in the save record). The next upgrade costs more than is left: tip 9.
 * Unpaid, the SMS hook button is not there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HookUpgradeTest
{
	private void check(String copy) throws Exception
	{
		Game game = Buy.toShop(copy, 1000, 40);
		int hook = game.call("getHookType");
		assertEquals("starting hook", 0, hook);
		short[][] prices = (short[][]) game.field("sprite.Hook", "PRICE");
		int cost = prices[1][1];
		assertEquals(30, cost);

		game.tapButton(65505);
		assertTrue("upgrade tab", game.tickUntil(() -> Buy.guiInt(game, "stage") == 1, 20));
		game.tick(3);
		int button = copy.equals("ldpi") ? 0xff00 : 50;
		if (copy.equals("ldpi"))
			assertNull("no SMS hook unpaid", game.rect(0xff01));
		else
			assertNull("no SMS hook unpaid", game.rect(55));

		game.tapButton(button);
		assertEquals("diamonds paid", 40 - cost, game.call("getDiamond"));
		assertTrue("the upgrade shows, then the hook is one type up",
				game.tickUntil(() -> game.call("getHookType") == hook + 1, 100));
		game.tick(5);
		game.savePng("upgrade-" + copy);

		// The next type costs 100: too few diamonds.
		game.tapButton(button);
		Ui.waitPopup(game, 9);
		assertEquals(40 - cost, game.call("getDiamond"));
		assertEquals(hook + 1, game.call("getHookType"));
		Ui.dismiss(game);

		// Start: the next level is played with the new hook.
		game.tapButton(-6);
		game.waitMode(7, 600);
		assertEquals("level 102", 1, game.gmainInt("level"));
		assertEquals(hook + 1, Game.num(new Play(game).hook(), "getType"));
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
