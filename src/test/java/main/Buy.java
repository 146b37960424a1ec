package main;

import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;

/**
 * Test helper for the purchase jobs (J9 to J13): taps the rectangles a screen registered this
 * frame (clamped to the visible screen), reads the game's state through its getters, and answers
 * billing through the stand-in only (GameInterface.setPaying).
 */
final class Buy
{
	private Buy()
	{
	}

	/** A GameMain getter, e.g. get(game, "getDiamond"). */
	static int get(Game game, String getter)
	{
		return Play.num(Ui.gmain(game), getter);
	}

	/** A private field of GameMain, e.g. the level index. */
	static int field(Game game, String name)
	{
		return ((Number) Play.get(Ui.gmain(game), name)).intValue();
	}

	static Object gui(Game game)
	{
		return Ui.gui(game);
	}

	static int guiInt(Game game, String name)
	{
		return ((Number) Play.get(gui(game), name)).intValue();
	}

	/** Fee point i is paid, as the game's own check (Fee.isActived) says. */
	static boolean paid(Game game, int i)
	{
		Object fee = game.field("st.GSPlay", "fee");
		return (Boolean) Play.invoke(fee, "isActived", i);
	}

	/** Byte i of the fee record as saved; 0 when the record is not written yet. */
	static int feeByte(Game game, int i)
	{
		byte[] b = Ui.fee(game);
		return b.length > i ? b[i] : 0;
	}

	static boolean registered(Game game, int id)
	{
		return Ui.rect(game, id) != null;
	}

	/**
	 * Taps a button where a player would: inside its rectangle, on the screen, and off the
	 * rectangles registered before it (the first registered one wins a press).
	 */
	static void tap(Game game, int id)
	{
		assertTrue("button " + id + " registered in mode " + game.mode(), game.tickUntil(() -> registered(game, id), 200));
		int[] p = point(game, id);
		assertTrue("button " + id + " can be pressed", p != null);
		game.tap(p[0], p[1]);
	}

	/** The point nearest the middle of a button's visible, unshadowed part, in design pixels. */
	static int[] point(Game game, int id)
	{
		int[] ids = (int[]) game.declared("com.digitalcolor.pub.GCanvas", "btnID");
		int k = 0;
		while (k < ids.length && ids[k] != id)
			k++;
		if (k == ids.length)
			return null;
		int[][] rects = new int[k + 1][];
		short[] bx = (short[]) game.declared("com.digitalcolor.pub.GCanvas", "btnX");
		short[] by = (short[]) game.declared("com.digitalcolor.pub.GCanvas", "btnY");
		short[] bw = (short[]) game.declared("com.digitalcolor.pub.GCanvas", "btnW");
		short[] bh = (short[]) game.declared("com.digitalcolor.pub.GCanvas", "btnH");
		float sx = STA.scaleX, sy = STA.scaleY;
		// Edges count as inside: the target's rectangle is taken one pixel smaller, the earlier ones
		// one pixel larger.
		for (int i = 0; i <= k; i++)
			rects[i] = i == k
					? new int[] { (int) Math.ceil(bx[i] / sx) + 1, (int) Math.ceil(by[i] / sy) + 1,
							(int) Math.floor((bx[i] + bw[i]) / sx) - 1, (int) Math.floor((by[i] + bh[i]) / sy) - 1 }
					: new int[] { (int) Math.floor(bx[i] / sx) - 1, (int) Math.floor(by[i] / sy) - 1,
							(int) Math.ceil((bx[i] + bw[i]) / sx) + 1, (int) Math.ceil((by[i] + bh[i]) / sy) + 1 };
		int[] r = rects[k];
		int x0 = Math.max(r[0], 0), x1 = Math.min(r[2], game.width - 1);
		int y0 = Math.max(r[1], 0), y1 = Math.min(r[3], game.height - 1);
		int cx = (x0 + x1) / 2, cy = (y0 + y1) / 2;
		int[] best = null;
		long bestD = Long.MAX_VALUE;
		for (int y = y0; y <= y1; y += 2)
			for (int x = x0; x <= x1; x += 2)
			{
				boolean free = ids[k] == id;
				for (int i = 0; i < k && free; i++)
					if (ids[i] != 0x0fffffff && x >= rects[i][0] && x <= rects[i][2] && y >= rects[i][1] && y <= rects[i][3])
						free = false;
				long d = (long) (x - cx) * (x - cx) + (long) (y - cy) * (y - cy);
				if (free && d < bestD)
				{
					bestD = d;
					best = new int[] { x, y };
				}
			}
		return best;
	}

	static void waitMode(Game game, int mode, int frames)
	{
		Ui.waitMode(game, mode, frames);
	}

	/** Waits for a popup with this id and returns once it is fully open. */
	static void waitTip(Game game, int id)
	{
		assertTrue("tip " + id + " (popup " + Ui.popup(game) + " id " + Ui.popupId(game) + ")",
				game.tickUntil(() -> Ui.popup(game) && Ui.popupId(game) == id, 200));
		game.tick(15);
	}

	/** Closes a message popup with a tap anywhere. */
	static void closeTip(Game game)
	{
		game.tap(game.width / 2, game.height / 2);
		assertTrue("popup closes", game.tickUntil(() -> !Ui.popup(game), 100));
	}

	/**
	 * A game resumed at stored level 2 (Ui.resumed, with the given record edit), started: play on
	 * the locked level 103, still unpaid.
	 */
	static Game at103(String copy, java.util.function.Consumer<byte[]> edit) throws Exception
	{
		GameInterface.setPaying(false);
		Game game = Ui.resumed(copy, edit);
		Ui.startRun(game, 17);
		waitMode(game, 7, 600);
		assertTrue("level 103, unpaid", field(game, "level") == 2 && field(game, "world") == 0 && !paid(game, 0));
		return game;
	}

	/** On level 103: the press that runs full-version billing, paid by the stand-in. */
	static void payFullVersion(Game game)
	{
		GameInterface.setPaying(true);
		try
		{
			new Play(game).fire();
			assertTrue("billing mode 203", game.tickUntil(() -> game.mode() == 203, 20));
			assertTrue("paid, back in play", game.tickUntil(() -> game.mode() == 7, 200));
		}
		finally
		{
			GameInterface.setPaying(false);
		}
		assertTrue("full version", paid(game, 0) && feeByte(game, 0) == 1);
	}

	/** Writes a little-endian value into a save record, as GCanvas.writeRMSValue does. */
	static void put(byte[] rec, int off, int len, int value)
	{
		for (int i = 0; i < len; i++)
			rec[off + i] = (byte) (value >> (8 * i));
	}

	/**
	 * Lets the level's minute run out without a throw. The clock is the wall clock: instead of
	 * waiting a real minute, the start of the running second is moved a minute back, which is what
	 * a minute of waiting does to it. Returns once the level is over.
	 */
	static void timeUp(Game game) throws Exception
	{
		assertTrue("timer runs", get(game, "timeEnable") == 1 && get(game, "getRemainTime") > 0
				&& get(game, "isTimePause") == 0);
		java.lang.reflect.Field f = Ui.gmain(game).getClass().getDeclaredField("time1");
		f.setAccessible(true);
		f.setLong(Ui.gmain(game), f.getLong(Ui.gmain(game)) - 61000);
		assertTrue("level over", game.tickUntil(() -> get(game, "getRemainTime") == 0 && get(game, "isComplete") == 1, 50));
	}

	/**
	 * An unpaid game resumed at the start of level 101 with this much gold (score) and diamonds in
	 * its save record; level 101 is won when its minute runs out (the gold is above the pass
	 * score), and the run goes on through the new-item notice and the result screen to the shop
	 * before level 102 (mode 11).
	 */
	static Game toShop(String copy, int gold, int diamonds) throws Exception
	{
		GameInterface.setPaying(false);
		Game game = StartTest.toMainMenu(copy);
		Ui.startRun(game, 17);
		waitMode(game, 7, 600); // the new game writes its save record
		game = Ui.relaunchWith(game, rec -> {
			put(rec, 8, 4, gold);
			put(rec, 12, 4, diamonds);
			rec[38] = 0; // the controls tutorial was seen
		});
		Ui.startRun(game, 17);
		waitMode(game, 7, 600);
		assertTrue("level 101", field(game, "level") == 0 && field(game, "world") == 0 && get(game, "getScore") == gold);
		assertTrue("gold above the pass score", gold >= get(game, "getPassScore"));
		timeUp(game);
		Game g = game;
		assertTrue("won: new item notice or result", game.tickUntil(() -> g.mode() == 19 || g.mode() == 14, 300));
		if (game.mode() == 19)
		{
			assertTrue("new item tip", game.tickUntil(() -> Ui.popup(g), 300));
			game.tick(15);
			closeTip(game);
			waitMode(game, 14, 50);
		}
		toResultNext(game);
		tap(game, -6); // next level
		waitMode(game, 11, 600);
		assertTrue("shop before level 102", field(game, "level") == 1);
		return game;
	}

	/**
	 * On the result screen (mode 14): skips the score count-up if it still runs (the first -6),
	 * so that the next -6 goes on (GameMain.nextLevel).
	 */
	static void toResultNext(Game game)
	{
		waitMode(game, 14, 300);
		game.tick(3);
		if ((Boolean) Play.get(gui(game), "calculation"))
		{
			tap(game, -6);
			assertTrue("count-up skipped", game.tickUntil(() -> !(Boolean) Play.get(gui(game), "calculation"), 20));
		}
		assertTrue(game.mode() == 14);
	}

	/** A static field of the copy's Items class, e.g. ITEM_NORMAL. */
	static Object items(Game game, String name)
	{
		return game.field("sprite.Items", name);
	}

	/** {currency (1 gold, 0 diamonds), amount} of an item id in cycle 0. */
	static short[] price(Game game, int id)
	{
		return ((short[][]) items(game, "PRICE"))[id - 1];
	}

	static boolean hasItem(Game game, int id)
	{
		return (Boolean) Play.invoke(Ui.gmain(game), "isItemExist", (byte) id);
	}
}
