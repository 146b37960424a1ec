package main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Test helper for the menu jobs: finds the touch rectangles a screen registered this frame (in the
 * copy's design pixels) and taps them, reads popups, sound and the two saved records of the copy
 * that runs. The records are reached through the game's own fields, never by name.
 */
final class Ui
{
	static final int NONE = 0x0fffffff;

	private Ui()
	{
	}

	/** The rectangle registered for a button id, as {x, y, w, h} in design pixels, or null. */
	static int[] rect(Game game, int id)
	{
		int[] ids = (int[]) game.declared("com.digitalcolor.pub.GCanvas", "btnID");
		short[] x = (short[]) game.declared("com.digitalcolor.pub.GCanvas", "btnX");
		short[] y = (short[]) game.declared("com.digitalcolor.pub.GCanvas", "btnY");
		short[] w = (short[]) game.declared("com.digitalcolor.pub.GCanvas", "btnW");
		short[] h = (short[]) game.declared("com.digitalcolor.pub.GCanvas", "btnH");
		float sx = STA.scaleX, sy = STA.scaleY;
		for (int i = 0; i < ids.length; i++)
			if (ids[i] == id)
				return new int[] { Math.round(x[i] / sx), Math.round(y[i] / sy), Math.round(w[i] / sx),
						Math.round(h[i] / sy) };
		return null;
	}

	/** Runs a started game through the title to the main menu, as StartTest.toMainMenu does. */
	static Game toMainMenu(Game game)
	{
		game.tick();
		assertTrue("title screen", game.tickUntil(() -> game.mode() == 1, 600));
		game.tap(game.width / 2, game.height / 2);
		waitMode(game, 3, 50);
		game.tick(40); // the menu animation runs up to the frame that reads input
		return game;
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
			tap(game, 65522);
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
			tap(game, menuOption < k ? 58 : 52);
			int now = (Integer) guiField(game, "menuOption");
			assertTrue("the arrow moves the highlight", now != menuOption);
			menuOption = now;
		}
		if (mode < 0)
			tap(game, -6);
		else
			tapTo(game, -6, mode);
	}

	/** A field of the copy's GUI, private or not. */
	static Object guiField(Game game, String name)
	{
		return get(gui(game), name);
	}

	/** A field of an object, private or not. */
	static Object get(Object target, String name)
	{
		try
		{
			Field f = target.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(target);
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}

	/** Waits until the screen registers the button, then taps the middle of its rectangle. */
	static int[] tap(Game game, int id)
	{
		assertTrue("button " + id + " registered in mode " + game.mode(), game.tickUntil(() -> rect(game, id) != null, 200));
		int[] r = rect(game, id);
		game.tap(r[0] + r[2] / 2, r[1] + r[3] / 2);
		return r;
	}

	/** Holds a finger on the button for some frames (a held key repeats after five frames). */
	static void hold(Game game, int id, int frames, java.util.function.BooleanSupplier until)
	{
		assertTrue("button " + id + " registered in mode " + game.mode(), game.tickUntil(() -> rect(game, id) != null, 200));
		int[] r = rect(game, id);
		float sx = (r[0] + r[2] / 2) * game.view.getWidth() / (float) game.width;
		float sy = (r[1] + r[3] / 2) * game.view.getHeight() / (float) game.height;
		long t = android.os.SystemClock.uptimeMillis();
		game.view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, sx, sy, 0));
		game.tickUntil(until, frames);
		t = android.os.SystemClock.uptimeMillis();
		game.view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, sx, sy, 0));
		game.tick();
	}

	/** Taps the button and waits for the mode it leads to. */
	static void tapTo(Game game, int id, int mode)
	{
		tap(game, id);
		assertTrue("button " + id + " leads to mode " + mode + " (now " + game.mode() + ")",
				game.tickUntil(() -> game.mode() == mode, 200));
	}

	static void waitMode(Game game, int mode, int frames)
	{
		assertTrue("mode " + mode + " (now " + game.mode() + ")", game.tickUntil(() -> game.mode() == mode, frames));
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

	/** Waits until a popup is open and its box has grown to full size, so its buttons exist. */
	static void waitPopup(Game game, int id)
	{
		assertTrue("popup " + id, game.tickUntil(() -> popup(game) && popupId(game) == id, 200));
	}

	/** Answers the open yes/no box: its left half is yes (-6), its right half no (-7). */
	static void answer(Game game, boolean yes)
	{
		// the box registers its halves once it has grown to full size
		assertTrue("popup open", game.tickUntil(() -> (Boolean) game.declared("com.digitalcolor.pub.Info", "isBoxOK"), 100));
		game.tick();
		tap(game, yes ? -6 : -7);
		assertTrue("popup closes", game.tickUntil(() -> !popup(game), 100));
	}

	/** Closes the open message popup with a tap on its box (id 55). */
	static void dismiss(Game game)
	{
		assertTrue("popup open", game.tickUntil(() -> (Boolean) game.declared("com.digitalcolor.pub.Info", "isBoxOK"), 100));
		game.tick();
		tap(game, 55);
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

	static Object gmain(Game game)
	{
		return game.field("st.GSPlay", "gmain");
	}

	/** Calls a method of an object (private or not) by name and argument count. */
	static Object invoke(Object target, String name, Object... args)
	{
		try
		{
			for (Method m : target.getClass().getDeclaredMethods())
				if (m.getName().equals(name) && m.getParameterCount() == args.length)
				{
					m.setAccessible(true);
					return m.invoke(target, args);
				}
			throw new AssertionError("no method " + name + " on " + target.getClass());
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}

	static int num(Object target, String name, Object... args)
	{
		Object r = invoke(target, name, args);
		return r instanceof Boolean ? ((Boolean) r ? 1 : 0) : ((Number) r).intValue();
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

	/** The game's save record (51 bytes) as the preferences hold it now. */
	static byte[] save(Game game)
	{
		return bytes(savePrefs(game).getString("v", ""));
	}

	static SharedPreferences savePrefs(Game game)
	{
		SharedPreferences prefs = (SharedPreferences) game.declared("com.digitalcolor.pub.GCanvas", "recordstore");
		assertNotNull("save record opened", prefs);
		return prefs;
	}

	/** The billing record (14 bytes) as the preferences hold it now; empty if never written. */
	static byte[] fee(Game game)
	{
		return bytes(feePrefs(game).getString("v", ""));
	}

	static SharedPreferences feePrefs(Game game)
	{
		String name = (String) game.field("st.channel.FeeRMS", "GameName");
		return game.sta.getSharedPreferences(name, 0);
	}

	static byte[] bytes(String v)
	{
		if (v.isEmpty())
			return new byte[0];
		String[] t = v.split(",");
		byte[] b = new byte[t.length];
		for (int i = 0; i < t.length; i++)
			b[i] = Byte.parseByte(t[i]);
		return b;
	}

	static String string(byte[] b)
	{
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < b.length; i++)
			s.append(i > 0 ? "," : "").append(b[i]);
		return s.toString();
	}

	/** Little-endian value of len bytes at off, as GCanvas.readRMSValue reads it. */
	static int value(byte[] b, int off, int len)
	{
		int v = 0;
		for (int i = 0; i < len; i++)
			v |= (b[off + i] & 0xff) << (8 * i);
		return v;
	}

	/**
	 * Ends the running activity as the system would and starts main.STA again in this JVM, the way
	 * a relaunch reads the records the first run left. A real relaunch runs in a new process; the
	 * statics that a new process would start without (the drawing binding and the vibration
	 * switch, which only the save record may turn off) are put back to their first values here.
	 */
	static Game relaunch(Game old) throws Exception
	{
		old.controller.pause().stop().destroy();
		String canvas = old.copy + ".com.digitalcolor.pub.GCanvas";
		setStatic(canvas, "g", null);
		setStatic(canvas, "p", null);
		setStatic(canvas, "bEnableVibra", !old.copy.equals("ldpi"));
		return new Game(old.copy).start();
	}

	/**
	 * Boots the copy and starts a new game, so the game itself writes its save record; then
	 * relaunches with that record as a run that passed levels 101 and 102 leaves it: stored level 2
	 * (byte 6), the controls tutorial done (byte 38), plus whatever edit changes. Returns the
	 * relaunched game in its main menu.
	 */
	static Game resumed(String copy, java.util.function.Consumer<byte[]> edit) throws Exception
	{
		Game game = StartTest.toMainMenu(copy);
		startRun(game, 17);
		waitMode(game, 7, 600);
		byte[] rec = save(game);
		assertTrue("the new game wrote its record", rec.length == 51 && rec[0] == 1);
		rec[6] = 2;
		rec[38] = 0;
		if (edit != null)
			edit.accept(rec);
		savePrefs(game).edit().putString("v", string(rec)).commit();
		return toMainMenu(relaunch(game));
	}

	/** Writes the save record as it stands plus an edit (progress only) and relaunches. */
	static Game relaunchWith(Game game, java.util.function.Consumer<byte[]> edit) throws Exception
	{
		byte[] rec = save(game);
		edit.accept(rec);
		savePrefs(game).edit().putString("v", string(rec)).commit();
		return toMainMenu(relaunch(game));
	}

	static boolean fullVersion(Game game)
	{
		Object fee = game.field("st.GSPlay", "fee");
		try
		{
			return (Boolean) fee.getClass().getMethod("isActived", int.class).invoke(fee, 0);
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}

	/**
	 * From the main menu of a game resumed at stored level 2: Start lands on the locked level 103;
	 * with the billing stand-in told to pay, the first press there runs the game's full-version
	 * billing (fee 0) and play goes on in mode 7 with the full version.
	 */
	static void buyFullVersion(Game game)
	{
		startRun(game, 17);
		waitMode(game, 7, 600);
		assertTrue("locked level 103", !fullVersion(game) && ((Number) get(gmain(game), "level")).intValue() == 2);
		cn.cmgame.billing.api.GameInterface.setPaying(true);
		tap(game, 55);
		assertTrue("billing answered paid", game.tickUntil(() -> fullVersion(game) && game.mode() == 7, 200));
		cn.cmgame.billing.api.GameInterface.setPaying(false);
		assertTrue("the fee record holds the full version", fee(game)[0] == 1);
	}

	static void setStatic(String cls, String name, Object value) throws Exception
	{
		Field f = Class.forName(cls).getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}
}
