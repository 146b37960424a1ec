package main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The main menu opens settings, help, about, more games and exit, and its play button starts a
 * run. hdpi and mdpi: a big play button and three corner icons, the settings icon opening a strip
 * of settings / help / about. ldpi: a list moved by its arrows and chosen with the OK soft key.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainMenuTest
{
	/** Chooses a main-menu entry the copy's way: 0 settings, 1 help, 2 about. */
	static void open(Game game, int entry, int mode)
	{
		if (game.copy.equals("ldpi"))
			Ui.listEntry(game, entry + 2, mode);
		else
			Ui.stripEntry(game, entry, mode);
	}

	static void back(Game game)
	{
		Ui.tapTo(game, -7, 3);
	}

	private void check(String copy) throws Exception
	{
		Game game = new Game(copy).start().toMainMenu();
		game.savePng("mainmenu-" + copy);
		if (copy.equals("hdpi"))
			assertArrayEquals(new int[] { 355, 252, 152, 152 }, game.rect(55));
		else if (copy.equals("mdpi"))
			assertArrayEquals(new int[] { 185, 182, 111, 112 }, game.rect(55));
		else
		{
			assertArrayEquals(new int[] { 0, 200, 80, 80 }, game.rect(-6));
			assertNotNull("list arrows (the list does not fit)", game.rect(58));
		}

		if (!copy.equals("ldpi"))
		{
			// the settings icon opens its strip; a tap on any other spot closes it
			game.tapButton(65522);
			assertTrue("strip open", Ui.stripOpen(game));
			game.tick(10);
			assertNotNull("strip entries", game.rect(65280));
			game.tap(copy.equals("hdpi") ? 200 : 110, copy.equals("hdpi") ? 240 : 160);
			assertFalse("strip closed", Ui.stripOpen(game));
		}
		open(game, 0, 15); // settings
		game.savePng("mainmenu-settings-" + copy);
		back(game);
		open(game, 1, 4); // help
		back(game);
		open(game, 2, 9); // about
		back(game);

		// more games: the stand-in's game hall, then straight back to the menu
		if (copy.equals("ldpi"))
			Ui.listEntry(game, 1, 201);
		else
			Ui.tapTo(game, 65520, 201);
		game.waitMode(3, 50);

		// exit: the SDK's confirm dialog; cancel stays in the menu
		if (copy.equals("ldpi"))
			Ui.listEntry(game, 5, -1);
		else
			game.tapButton(65521);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("exit dialog", dialog);
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		game.waitMode(3, 50);

		// play: a new game loads its first level
		Ui.startRun(game, 17);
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
