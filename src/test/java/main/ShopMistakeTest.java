package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The checks the shop makes (unpaid player, shop before level 102): an item bought with gold
 * until too little gold is left shows tip 8 and buys nothing; a slot still locked shows its item
 * tip. The unpaid shop has two tabs and no way back to the main menu.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopMistakeTest
{
	private void check(String copy) throws Exception
	{
		Game game = Buy.toShop(copy, 1900, 0);
		game.tick(5);
		assertNull("no store tab unpaid", game.rect(65506));
		assertNull("no main-menu button unpaid", game.rect(-7));

		byte[] normal = (byte[]) Buy.items(game, "ITEM_NORMAL");
		// Slot 0 bought with gold while the gold lasts; then tip 8 and nothing bought.
		for (int slot = 0; slot < 2; slot++)
		{
			int id = normal[slot];
			short[] price = Buy.price(game, id);
			assertEquals("gold item", 1, price[0]);
			int gold = game.call("getScore");
			if (Buy.guiInt(game, "option") != slot)
				game.tapButton(0xff00 + slot);
			game.tapButton(0xff00 + slot);
			if (gold >= price[1])
			{
				assertEquals("paid in gold", gold - price[1], game.call("getScore"));
				assertTrue(Buy.hasItem(game, id));
				continue;
			}
			Ui.waitPopup(game, 8);
			assertEquals("no gold taken", gold, game.call("getScore"));
			assertFalse("nothing bought", Buy.hasItem(game, id));
			Ui.dismiss(game);
			game.savePng("mistake-" + copy);
			break;
		}
		assertEquals("tip 8 came", 11, game.mode());

		// Slot 2 unlocks at stored level 2: still locked now.
		int id = normal[2];
		game.tapButton(0xff02);
		game.tapButton(0xff02);
		Ui.waitPopup(game, id + (copy.equals("ldpi") ? 42 : 41) - 1);
		assertFalse(Buy.hasItem(game, id));
		Ui.dismiss(game);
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
