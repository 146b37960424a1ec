package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The shop between levels. A full-version player (paid at level 103 through the stand-in)
 * resumes at the start of world 2 with gold and diamonds in the save record; Start loads the world
 * and opens the shop (mode 11). The tabs switch; a slot is selected by the first tap and bought by
 * the second, with gold (an item) or diamonds (a special item, the random chest, whose treasure
 * adds to the gold); an owned item and a locked slot show their tips; the item bought acts in the
 * next level (润滑剂: the hook swings in steps of 6 degrees).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopTest
{
	private static void buy(Game game, int id)
	{
		game.tapButton(id); // select
		game.tapButton(id); // buy
	}

	private void check(String copy) throws Exception
	{
		Game game = Buy.at103(copy, null);
		Buy.payFullVersion(game);
		game = game.relaunchWith(rec -> {
			rec[5] = 1; // world 2
			Game.put(rec, 8, 4, 9000);
			Game.put(rec, 12, 4, 50);
		});
		Game g = game;
		Ui.startRun(game, 10);
		game.waitMode(11, 600);
		assertEquals("world 2", 1, game.gmainInt("world"));
		assertEquals(9000, game.call("getScore"));
		assertEquals(50, game.call("getDiamond"));

		// Tabs: items, upgrade, store (the third with the full version).
		game.tapButton(65505);
		assertTrue(game.tickUntil(() -> Buy.guiInt(g, "stage") == 1, 20));
		game.tapButton(65506);
		assertTrue(game.tickUntil(() -> Buy.guiInt(g, "stage") == 2, 20));
		game.tapButton(65504);
		assertTrue(game.tickUntil(() -> Buy.guiInt(g, "stage") == 0, 20));

		byte[] normal = (byte[]) Buy.items(game, "ITEM_NORMAL");
		byte[] special = (byte[]) Buy.items(game, "ITEM_SPECIAL");

		// Item slot 1 (润滑剂): the first tap selects it only, the second buys it with gold.
		int id = normal[1];
		short[] price = Buy.price(game, id);
		assertEquals("gold", 1, price[0]);
		game.tapButton(0xff01);
		assertEquals("selected", 1, Buy.guiInt(game, "option"));
		assertEquals("nothing paid yet", 9000, game.call("getScore"));
		assertFalse(Buy.hasItem(game, id));
		game.tapButton(0xff01);
		assertEquals("paid in gold", 9000 - price[1], game.call("getScore"));
		assertTrue("bought", Buy.hasItem(game, id));
		int gold = game.call("getScore");

		// Bought already: tip 10.
		game.tapButton(0xff01);
		Ui.waitPopup(game, 10);
		assertEquals(gold, game.call("getScore"));
		Ui.dismiss(game);

		// Special slot 0 opens in world 2: bought with diamonds.
		int sp = special[0];
		short[] spPrice = Buy.price(game, sp);
		assertEquals("diamonds", 0, spPrice[0]);
		buy(game, 0xfff0);
		assertTrue(Buy.hasItem(game, sp));
		assertEquals(50 - spPrice[1], game.call("getDiamond"));

		// Special slot 1 opens in world 3: locked, its tip.
		buy(game, 0xfff1);
		Ui.waitPopup(game, special[1] + (copy.equals("ldpi") ? 42 : 41) - 1);
		assertFalse(Buy.hasItem(game, special[1]));
		Ui.dismiss(game);

		// The random chest: diamonds, then a treasure whose value is added to the gold.
		int diamonds = game.call("getDiamond");
		short[] chest = Buy.price(game, normal[4]);
		buy(game, 0xff04);
		assertEquals(diamonds - chest[1], game.call("getDiamond"));
		assertNotNull("the chest opens", Ui.guiField(game, "treasure"));
		game.savePng("chest-" + copy);
		assertTrue("chest done", game.tickUntil(() -> Ui.guiField(g, "treasure") == null, 200));
		assertTrue("the treasure's value is added to the gold", game.call("getScore") > gold);
		game.savePng("shop-" + copy);

		// Start: the next level is played with the item bought.
		game.tapButton(-6);
		game.waitMode(7, 600);
		assertTrue(Buy.hasItem(game, id));
		assertEquals("润滑剂 doubles the swing step", 6, Game.num(new Play(game).hook(), "getDeltaAngle"));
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
