package main;

import static main.Game.get;
import static main.Game.num;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

/**
 * Test helper for the menu jobs: the main menu's Start, settings strip and list, popups and
 * sound of the copy that runs, and a game resumed from its save record.
 */
final class Ui
{
	private Ui()
	{
	}

	/** The main menu's Start: the play button 55 (hdpi, mdpi) or the list's first entry and OK (ldpi). */
	static void startRun(Game game, int mode)
	{
		if (game.copy.equals("ldpi"))
			listEntry(game, 0, mode);
		else
			tapTo(game, 55, mode);
	}

	/** hdpi/mdpi main menu: opens the settings strip (if it is not open) and taps its k-th entry. */
	static void stripEntry(Game game, int k, int mode)
	{
		game.tick(2);
		if (!stripOpen(game))
			game.tapButton(65522);
		assertTrue("strip opens", game.tickUntil(() -> stripOpen(game) && (Integer) get(strip(game), "labelFx") == 0, 50));
		game.tick(); // its entries register on the next frame
		tapTo(game, 65280 + k, mode);
	}

	/** hdpi/mdpi main menu: the settings group, the third corner icon. */
	static Object strip(Game game)
	{
		return ((Object[]) get(guiField(game, "mmButton"), "button"))[2];
	}

	static boolean stripOpen(Game game)
	{
		return num(strip(game), "isSubActive") == 1;
	}

	/**
	 * ldpi main menu: moves the list highlight with the arrows 52/58 to entry k (0 start, 1 more
	 * games, 2 settings, 3 help, 4 about, 5 exit) and chooses it with OK, -6.
	 */
	static void listEntry(Game game, int k, int mode)
	{
		int menuOption = (Integer) guiField(game, "menuOption");
		while (menuOption != k)
		{
			game.tapButton(menuOption < k ? 58 : 52);
			int now = (Integer) guiField(game, "menuOption");
			assertTrue("the arrow moves the highlight", now != menuOption);
			menuOption = now;
		}
		tapTo(game, -6, mode);
	}

	/** A field of the copy's GUI, private or not. */
	static Object guiField(Game game, String name)
	{
		return get(gui(game), name);
	}

	/** Taps the button and waits for the mode it leads to (none when mode is negative). */
	static void tapTo(Game game, int id, int mode)
	{
		game.tapButton(id);
		if (mode >= 0)
			assertTrue("button " + id + " leads to mode " + mode + " (now " + game.mode() + ")",
					game.tickUntil(() -> game.mode() == mode, 200));
	}

	/** True while a popup (message or yes/no box) is open. */
	static boolean popup(Game game)
	{
		return (Boolean) call(game, "com.digitalcolor.pub.Info", "isShown");
	}

	/** The id of the popup shown last. */
	static int popupId(Game game)
	{
		return (Integer) call(game, "com.digitalcolor.pub.Info", "getID");
	}

	/** Waits for a popup with this id and returns once it is fully open. */
	static void waitPopup(Game game, int id)
	{
		assertTrue("popup " + id + " (popup " + popup(game) + " id " + popupId(game) + ")",
				game.tickUntil(() -> popup(game) && popupId(game) == id, 200));
		game.tick(15);
	}

	/** Answers the open yes/no box: its left half is yes (-6), its right half no (-7). */
	static void answer(Game game, boolean yes)
	{
		// the box registers its halves once it has grown to full size
		assertTrue("popup open", game.tickUntil(() -> (Boolean) game.declared("com.digitalcolor.pub.Info", "isBoxOK"), 100));
		game.tick();
		game.tapButton(yes ? -6 : -7);
		assertTrue("popup closes", game.tickUntil(() -> !popup(game), 100));
	}

	/** Closes the open message popup with a tap on its box (id 55). */
	static void dismiss(Game game)
	{
		assertTrue("popup open", game.tickUntil(() -> (Boolean) game.declared("com.digitalcolor.pub.Info", "isBoxOK"), 100));
		game.tick();
		game.tapButton(55);
		assertTrue("popup closes", game.tickUntil(() -> !popup(game), 100));
	}

	static int musicGain(Game game)
	{
		return (Integer) call(game, "com.digitalcolor.pub.Sound", "getMusicGain");
	}

	/** The copy's GUI instance. */
	static Object gui(Game game)
	{
		Object gs = game.field("com.digitalcolor.pub.GCanvas", "gs");
		try
		{
			return gs.getClass().getField("gui").get(gs);
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}

	/** Calls a static no-argument method of one of the copy's classes. */
	static Object call(Game game, String cls, String name)
	{
		try
		{
			Method m = Class.forName(game.copy + "." + cls).getDeclaredMethod(name);
			m.setAccessible(true);
			return m.invoke(null);
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}

	/**
	 * Boots the copy and starts a new game, so the game itself writes its save record; then
	 * relaunches with that record as a run that passed levels 101 and 102 leaves it: stored level 2
	 * (byte 6), the controls tutorial done (byte 38), plus whatever edit changes. Returns the
	 * relaunched game in its main menu.
	 */
	static Game resumed(String copy, java.util.function.Consumer<byte[]> edit) throws Exception
	{
		Game game = new Game(copy).start().toMainMenu();
		startRun(game, 17);
		game.waitMode(7, 600);
		return game.relaunchWith(rec -> {
			assertTrue("the new game wrote its record", rec.length == 51 && rec[0] == 1);
			rec[6] = 2;
			rec[38] = 0;
			if (edit != null)
				edit.accept(rec);
		});
	}
}
