package main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Settings from the main menu. hdpi/mdpi: rows volume (65280, five stops on its bar),
 * vibration (65281), reset (65282) and hand side (65283), a first tap selecting a row and a second
 * acting on it; ldpi: volume (off/on stops) and reset. Back (-7) saves the settings in the save
 * record (bytes 1..3; ldpi byte 1, the raw gain). Reset asks yes/no; yes clears the progress and
 * keeps the hook and the diamonds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest
{
	private static int width(Game game, int pic, int index)
	{
		try
		{
			Object image = Class.forName(game.copy + ".com.digitalcolor.hact.util.Tools")
					.getMethod("getImage", int.class, int.class).invoke(null, pic, index);
			return (Integer) image.getClass().getMethod("getWidth").invoke(image);
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}

	/** The x of volume stop i on the bar, as drawSetting places it (design px). */
	static int stopX(Game game, int i)
	{
		int label = width(game, 63, 4), bar = width(game, 63, 7);
		switch (game.copy)
		{
		case "hdpi":
			return (854 - (bar + 30 + label) >> 1) + label + 30 + 40 + new int[] { 0, 50, 108, 175, 238 }[i];
		case "mdpi":
			return (480 - (bar + 30 + label) >> 1) + label + 30 + 20 + new int[] { 0, 125, 50, 100, 267 }[i];
		default:
			return 160 + 100 * i;
		}
	}

	static boolean vibration(Game game)
	{
		return (Boolean) game.field("com.digitalcolor.pub.GCanvas", "bEnableVibra");
	}

	static boolean leftHand(Game game)
	{
		return (Boolean) Game.invoke(Ui.gui(game), "isLeftHand");
	}

	/** Taps a row: the first tap selects it, a second acts on it. */
	static void row(Game game, int k)
	{
		if ((Integer) Ui.guiField(game, "option") != k)
		{
			game.tapButton(65280 + k);
			assertEquals("row selected", k, (int) (Integer) Ui.guiField(game, "option"));
		}
		game.tapButton(65280 + k);
	}

	static void volume(Game game, int stop, int gain)
	{
		game.tick(6); // the cooldown after a change
		int y = game.copy.equals("hdpi") ? 145 : game.copy.equals("mdpi") ? 125 : 90;
		game.tap(stopX(game, stop), y);
		game.tick(2);
		assertEquals("volume stop " + stop, gain, Ui.musicGain(game));
	}

	static void open(Game game)
	{
		if (game.copy.equals("ldpi"))
			Ui.listEntry(game, 2, 15);
		else
			Ui.stripEntry(game, 0, 15);
		game.tick(2);
	}

	private void check(String copy) throws Exception
	{
		boolean ldpi = copy.equals("ldpi");
		// a game with progress: stored level 2, some gold, diamonds and a better hook
		Game game = Ui.resumed(copy, rec -> {
			rec[7] = 2; // hook type
			rec[8] = 0x34; // score 0x1234
			rec[9] = 0x12;
			rec[12] = 77; // diamonds
		});
		open(game);
		assertEquals("volume row selected first", 0, (int) (Integer) Ui.guiField(game, "option"));

		// volume
		volume(game, 0, 0);
		if (ldpi)
			volume(game, 1, 1);
		else
		{
			volume(game, 3, 75);
			if (copy.equals("hdpi"))
				volume(game, 4, 100);
			volume(game, 0, 0);
			volume(game, 2, 50);
		}

		if (!ldpi)
		{
			// vibration
			boolean vib = vibration(game);
			row(game, 1);
			assertEquals(!vib, vibration(game));
			row(game, 1);
			assertEquals(vib, vibration(game));
			row(game, 1);
			assertEquals(!vib, vibration(game));
			// hand side
			boolean left = leftHand(game);
			row(game, 3);
			assertEquals(!left, leftHand(game));
		}
		game.savePng("settings-" + copy);
		byte[] before = game.save();

		// back saves
		Ui.tapTo(game, -7, 3);
		byte[] rec = game.save();
		if (ldpi)
			assertEquals("raw gain saved", 1, rec[1]);
		else
		{
			assertEquals("gain / 25 saved", 2, rec[1]);
			assertEquals("hand saved", leftHand(game) ? 1 : 0, rec[2]);
			assertEquals("vibration saved", vibration(game) ? 1 : 0, rec[3]);
		}
		assertArrayEquals("only the settings bytes change", Arrays.copyOfRange(before, 4, 51), Arrays.copyOfRange(rec, 4, 51));

		// reset: no keeps everything
		open(game);
		int reset = ldpi ? 1 : 2;
		row(game, reset);
		Ui.waitPopup(game, 11);
		Ui.answer(game, false);
		game.tick(3);
		assertEquals(15, game.mode());
		assertArrayEquals(rec, game.save());

		// reset: yes clears the progress, back to the main menu
		row(game, reset);
		Ui.waitPopup(game, 11);
		Ui.answer(game, true);
		game.waitMode(3, 200);
		rec = game.save();
		assertEquals("new game again", 0, rec[0]);
		assertEquals("stored level", 0, rec[6]);
		assertEquals("score", 0, Game.value(rec, 8, 4));
		assertEquals("tutorials to show again", 1, rec[38]);
		assertTrue("achievements pending again", Game.value(rec, 47, 4) == 0x3ff);
		assertEquals("hook kept", 2, rec[7]);
		assertEquals("diamonds kept", 77, Game.value(rec, 12, 4));
		assertFalse(Ui.popup(game));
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
