package main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Progress, settings and purchases go into the save and fee records and come back when the
 * activity starts again. Run 1 changes the settings and starts a new game; the record is then
 * taken as a run that passed levels 101 and 102 leaves it (stored level 2). Run 2 gets the settings
 * back and, unpaid, resumes at the locked level 103, where it buys the full version through the
 * game's billing. Run 3 reads the purchase and the diamonds it brought from the records, so Start
 * now begins the saved world at its first level, with the in-game menu key.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveResumeTest
{
	private void check(String copy) throws Exception
	{
		boolean ldpi = copy.equals("ldpi");

		// run 1: settings, then a new game
		Game game = new Game(copy).start().toMainMenu();
		SettingsTest.open(game);
		SettingsTest.volume(game, 0, 0);
		boolean vib = false, left = false;
		if (!ldpi)
		{
			SettingsTest.row(game, 1);
			SettingsTest.row(game, 3);
			vib = SettingsTest.vibration(game);
			left = SettingsTest.leftHand(game);
		}
		Ui.tapTo(game, -7, 3);
		Ui.startRun(game, 17);
		game.waitMode(7, 600);
		byte[] rec = game.save();
		assertEquals("a game is under way", 1, rec[0]);
		assertEquals("volume saved", 0, rec[1]);
		if (!ldpi)
		{
			assertEquals("hand saved", left ? 1 : 0, rec[2]);
			assertEquals("vibration saved", vib ? 1 : 0, rec[3]);
		}
		assertEquals("nothing bought", 0, Buy.feeByte(game, 0));

		// as a run that passed 101 and 102 leaves the record: stored level 2, controls tutorial done
		game = game.relaunchWith(r -> {
			r[6] = 2;
			r[38] = 0;
		});
		rec = game.save();
		if (!ldpi)
		{
			assertEquals("hand back", left, SettingsTest.leftHand(game));
			assertEquals("vibration back", vib, SettingsTest.vibration(game));
		}
		// the start-up sound check sets the volume from the SDK's switch whatever was saved (jobs.md Q8)
		assertEquals(ldpi ? 1 : 25, Ui.musicGain(game));
		assertEquals("the saved volume stays in the record", 0, rec[1]);

		// run 2: unpaid, Start resumes at the locked level 103 and buys the full version there
		Ui.startRun(game, 17);
		game.waitMode(7, 600);
		Buy.payFullVersion(game);
		assertEquals(2, game.gmainInt("level"));
		assertEquals("the purchase's diamonds are saved", 50, Game.value(game.save(), 12, 4));
		byte[] fee = Buy.fee(game);
		byte[] saved = game.save();

		// run 3: the records come back
		game = game.relaunchWith(r -> {
		});
		assertTrue("full version from the fee record", Buy.paid(game, 0));
		assertArrayEquals(fee, Buy.fee(game));
		assertArrayEquals(saved, game.save());
		assertEquals(50, game.call("getDiamond"));
		Ui.startRun(game, 17);
		game.waitMode(7, 600);
		assertEquals("paid: the saved world from its first level", 0, game.gmainInt("level"));
		assertNotNull("in-game menu key", game.rect(-6));
		assertEquals(Arrays.toString(saved), 2, game.save()[6]);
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
