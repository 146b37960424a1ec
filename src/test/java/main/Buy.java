package main;

import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;

/**
 * Test helper for the purchase jobs: reads the fee record and the game's state
 * through its getters, and answers billing through the stand-in only (GameInterface.setPaying).
 */
final class Buy
{
	private Buy()
	{
	}

	static int guiInt(Game game, String name)
	{
		return ((Number) Ui.guiField(game, name)).intValue();
	}

	/** Fee point i is paid, as the game's own check (Fee.isActived) says. */
	static boolean paid(Game game, int i)
	{
		Object fee = game.field("st.GSPlay", "fee");
		return (Boolean) Game.invoke(fee, "isActived", i);
	}

	/** The billing record (14 bytes) as the preferences hold it now; empty if never written. */
	static byte[] fee(Game game)
	{
		String name = (String) game.field("st.channel.FeeRMS", "GameName");
		return Game.bytes(game.sta.getSharedPreferences(name, 0).getString("v", ""));
	}

	/** Byte i of the fee record as saved; 0 when the record is not written yet. */
	static int feeByte(Game game, int i)
	{
		byte[] b = fee(game);
		return b.length > i ? b[i] : 0;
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
		game.waitMode(7, 600);
		assertTrue("level 103, unpaid", game.gmainInt("level") == 2 && game.gmainInt("world") == 0 && !paid(game, 0));
		return game;
	}

	/**
	 * On the locked level 103, where Start leads a trial run whose highest level is 2: the
	 * test tells the billing stand-in to pay, and the first press runs the game's own
	 * full-version billing (fee 0) until play goes on in mode 7 with the full version.
	 */
	static void payFullVersion(Game game)
	{
		assertTrue("locked level 103", !paid(game, 0) && game.gmainInt("level") == 2 && game.call("getWorld") == 0);
		GameInterface.setPaying(true);
		try
		{
			new Play(game).fire();
			assertTrue("billing mode 203", game.tickUntil(() -> game.mode() == 203, 20));
			assertTrue("billing answered paid, play goes on", game.tickUntil(() -> paid(game, 0) && game.mode() == 7, 200));
		}
		finally
		{
			GameInterface.setPaying(false);
		}
		assertTrue("full version", paid(game, 0) && feeByte(game, 0) == 1);
	}

	/**
	 * Lets the level's minute run out without a throw. The clock is the wall clock: instead of
	 * waiting a real minute, the start of the running second is moved a minute back, which is what
	 * a minute of waiting does to it. Returns once the level is over.
	 */
	static void timeUp(Game game) throws Exception
	{
		assertTrue("timer runs", game.call("timeEnable") == 1 && game.call("getRemainTime") > 0
				&& game.call("isTimePause") == 0);
		java.lang.reflect.Field f = game.gmain().getClass().getDeclaredField("time1");
		f.setAccessible(true);
		f.setLong(game.gmain(), f.getLong(game.gmain()) - 61000);
		assertTrue("level over", game.tickUntil(() -> game.call("getRemainTime") == 0 && game.call("isComplete") == 1, 50));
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
		Game game = new Game(copy).start().toMainMenu();
		Ui.startRun(game, 17);
		game.waitMode(7, 600); // the new game writes its save record
		game = game.relaunchWith(rec -> {
			Game.put(rec, 8, 4, gold);
			Game.put(rec, 12, 4, diamonds);
			rec[38] = 0; // the controls tutorial was seen
		});
		Ui.startRun(game, 17);
		game.waitMode(7, 600);
		assertTrue("level 101", game.gmainInt("level") == 0 && game.gmainInt("world") == 0 && game.call("getScore") == gold);
		assertTrue("gold above the pass score", gold >= game.call("getPassScore"));
		timeUp(game);
		Play p = new Play(game);
		p.passNewItem();
		p.resultNext(); // next level
		game.waitMode(11, 600);
		assertTrue("shop before level 102", game.gmainInt("level") == 1);
		return game;
	}

	/**
	 * On the result screen (mode 14): skips the score count-up if it still runs (the first -6),
	 * so that the next -6 goes on (GameMain.nextLevel).
	 */
	static void toResultNext(Game game)
	{
		game.waitMode(14, 300);
		game.tick(3);
		if ((Boolean) Ui.guiField(game, "calculation"))
		{
			game.tapButton(-6);
			assertTrue("count-up skipped", game.tickUntil(() -> !(Boolean) Ui.guiField(game, "calculation"), 20));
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
		return (Boolean) Game.invoke(game.gmain(), "isItemExist", (byte) id);
	}
}
