package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import cn.cmgame.billing.api.GameInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Leaving the game. On a touch screen Back acts only in the main menu, where it opens the
 * SDK's exit dialog, as the menu's exit entry does; cancel stays in the menu, confirm shows the
 * SDK's game hall and returns to the menu (the game itself never closes there). When the game
 * view has key focus (no touch mode), Back opens the game's own exit dialog, whose confirm
 * finishes the activity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExitTest
{
	private static AlertDialog dialog()
	{
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void back(Game game)
	{
		game.sta.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.sta.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		game.tick();
	}

	/** Back as the focused view receives it from the window. */
	private static void backToView(Game game)
	{
		game.view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		game.tick();
	}

	private static void click(AlertDialog dialog, int button)
	{
		assertTrue(dialog.isShowing());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void check(String copy) throws Exception
	{
		// STA.onKeyDown reads the mode of all three copies; in a process only one copy runs and
		// the others stay at mode 0, but the tests of this class share one JVM
		for (String other : new String[] { "hdpi", "mdpi", "ldpi" })
			Game.setStatic(other + ".st.GSPlay", "mode", 0);
		Game game = new Game(copy).start().toMainMenu();
		boolean ldpi = copy.equals("ldpi");
		int views = GameInterface.getMoreGamesViews();

		// Back outside the main menu does nothing
		if (ldpi)
			Ui.listEntry(game, 2, 15);
		else
			Ui.stripEntry(game, 0, 15);
		AlertDialog before = dialog();
		back(game);
		assertSame("no dialog", before, dialog());
		assertEquals(15, game.mode());
		Ui.tapTo(game, -7, 3);

		// Back in the main menu: the SDK's exit dialog; cancel stays
		back(game);
		AlertDialog sdk = dialog();
		assertNotNull("exit dialog", sdk);
		assertNotSame(before, sdk);
		click(sdk, DialogInterface.BUTTON_NEGATIVE);
		game.tick(3);
		assertEquals(3, game.mode());
		assertFalse(game.sta.isFinishing());

		// the menu's exit entry: the same dialog; confirm shows the game hall, then the menu
		if (ldpi)
			Ui.listEntry(game, 5, -1);
		else
			game.tapButton(65521);
		AlertDialog again = dialog();
		assertNotSame(sdk, again);
		assertEquals(views, GameInterface.getMoreGamesViews());
		click(again, DialogInterface.BUTTON_POSITIVE);
		assertTrue("game hall shown", game.tickUntil(() -> GameInterface.getMoreGamesViews() == views + 1, 50));
		game.waitMode(3, 50);
		assertFalse("the game stays open", game.sta.isFinishing());

		// with key focus (no touch mode) the view itself gets Back: the game's own dialog;
		// cancel stays, confirm finishes the activity
		backToView(game);
		AlertDialog own = dialog();
		assertNotSame(again, own);
		click(own, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(game.sta.isFinishing());
		assertEquals(3, game.mode());
		backToView(game);
		own = dialog();
		click(own, DialogInterface.BUTTON_POSITIVE);
		assertTrue("the activity finishes", game.sta.isFinishing());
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
