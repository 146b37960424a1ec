package main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The game pauses when the activity pauses or the window loses focus, shows its pause screen
 * in any mode, and goes on only from that screen's resume button (-6; ldpi: the left soft key). In
 * play the paused time is not taken off the level's timer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PauseTest
{
	private static boolean paused(Game game)
	{
		return (Boolean) game.field("com.digitalcolor.pub.GCanvas", "bPause");
	}

	private static boolean soundPaused(Game game)
	{
		return (Boolean) game.declared("com.digitalcolor.pub.Sound", "paused");
	}

	private static int remain(Game game)
	{
		return game.call("getRemainTime");
	}

	/** Checks the pause screen holds the game, then resumes it with its button. */
	private static void pauseScreen(Game game, int mode) throws Exception
	{
		assertTrue("paused", paused(game));
		assertTrue("sound paused", soundPaused(game));
		game.tick(5);
		assertEquals("the game holds", mode, game.mode());
		assertTrue(paused(game));
		if (game.copy.equals("hdpi"))
			assertArrayEquals("resume button", new int[] { 332, 80, 190, 190 }, game.rect(-6));
		else if (game.copy.equals("ldpi"))
			assertArrayEquals("resume soft key", new int[] { 0, 215, 80, 25 }, game.rect(-6));
		game.savePng("pause-" + game.copy + "-" + mode);
		game.tapButton(-6);
		assertFalse("resumed", paused(game));
		assertFalse("sound resumed", soundPaused(game));
		game.tick(2);
		assertEquals(mode, game.mode());
	}

	private void check(String copy) throws Exception
	{
		Game game = new Game(copy).start().toMainMenu();

		// the activity pauses (another app comes up); resuming it alone does not go on
		game.controller.pause();
		game.controller.resume();
		pauseScreen(game, 3);

		// the window loses focus
		game.view.onWindowFocusChanged(false);
		pauseScreen(game, 3);

		// in play: the paused time is not charged to the level timer
		Ui.startRun(game, 17);
		game.waitMode(7, 600);
		Object tutorial = Game.get(game.gmain(), "tutorial");
		game.tapButton(55); // the controls tutorial goes with the first throw
		assertTrue("controls tutorial done", game.tickUntil(() -> Game.num(tutorial, "isActive", (byte) 0) == 0, 100));
		// the level clock runs on the wall clock, so these waits are real
		int start = remain(game);
		run(game, 1100);
		int before = remain(game);
		assertTrue("the timer runs: " + start + " -> " + before, before < start);
		game.controller.pause();
		run(game, 2200);
		assertEquals("no time passes in the pause", before, remain(game));
		game.controller.resume();
		pauseScreen(game, 7);
		assertTrue("no time charged for the pause: " + before + " -> " + remain(game), remain(game) >= before - 1);
	}

	/** Ticks frames for ms of real time. */
	private static void run(Game game, long ms) throws InterruptedException
	{
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end)
		{
			game.tick();
			Thread.sleep(20);
		}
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
