package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Achievement popups in the shop and their saved state. A full-version game (bought at level
 * 103 through the game's billing) whose save holds world 2, 60000 gold and 600 diamonds goes from
 * Start to the shop, which shows "50k gold" (achievement 1) and then "500 diamonds" (achievement
 * 5); each tap clears its bit in the save record (bytes 47..50, a set bit = still pending), and
 * after a relaunch the shop shows neither again. Nor does it show the last pending one again
 * once that is done.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AchievementTest
{
	private static final int ALL = 0x3ff;

	private static Game toShop(Game game)
	{
		Ui.startRun(game, 10); // the world-map walk, then loading
		game.waitMode(11, 800);
		return game;
	}

	private void check(String copy) throws Exception
	{
		int tip = copy.equals("ldpi") ? 89 : 78; // popup of achievement 1
		Game game = Buy.at103(copy, null);
		Buy.payFullVersion(game);
		game = game.relaunchWith(rec -> {
			rec[5] = 1; // world 2
			rec[8] = (byte) 0x60; // score 60000 = 0xea60
			rec[9] = (byte) 0xea;
			rec[12] = (byte) 0x58; // diamonds 600 = 0x258
			rec[13] = 2;
		});
		assertEquals(ALL, Game.value(game.save(), 47, 4));
		toShop(game);

		Ui.waitPopup(game, tip);
		game.tick(8);
		game.savePng("achievement-" + copy);
		Ui.dismiss(game);
		assertEquals("50k gold done", ALL & ~1, Game.value(game.save(), 47, 4));
		Ui.waitPopup(game, tip + 4);
		Ui.dismiss(game);
		assertEquals("500 diamonds done", ALL & ~1 & ~(1 << 4), Game.value(game.save(), 47, 4));
		game.tick(30);
		assertFalse("nothing else reached", Ui.popup(game));

		game = toShop(game.relaunchWith(rec -> {
		}));
		game.tick(30);
		assertFalse("done achievements stay done", Ui.popup(game));
		assertEquals(ALL & ~1 & ~(1 << 4), Game.value(game.save(), 47, 4));

		// Only "50k gold" still pending: once it is done, it does not come back.
		game = toShop(game.relaunchWith(rec -> {
			rec[47] = 1;
			rec[48] = rec[49] = rec[50] = 0;
		}));
		Ui.waitPopup(game, tip);
		Ui.dismiss(game);
		assertEquals("all done", 0, Game.value(game.save(), 47, 4));
		game.tick(30);
		assertFalse("the last one done stays done", Ui.popup(game));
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
