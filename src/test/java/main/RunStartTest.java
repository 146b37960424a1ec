package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Start in the main menu begins a new run: the game writes its save record, loads world 1,
 * level 1 (101) through the first-level loading screen (mode 17), and play begins (mode 7) with
 * the controls tutorial holding the hook until the first fire.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunStartTest
{
	private void check(String copy) throws Exception
	{
		Play p = Play.boot(copy);
		assertEquals("no save record before the first Start writes one", 0, p.game.save()[0]);
		Ui.startRun(p.game, 17);
		assertTrue("play", p.game.tickUntil(() -> p.game.mode() == 7, 600));
		assertEquals("world 1", 0, p.game.call("getWorld"));
		assertEquals("level 1", 0, p.game.gmainInt("level"));
		assertEquals("cycle 0", 0, p.game.call("getCycle"));
		assertEquals("60 s on the clock", 60, p.game.call("getRemainTime"));
		assertTrue("a pass score", p.game.call("getPassScore") > 0);
		assertEquals("score", 0, p.game.call("getScore"));
		assertTrue("treasures on the map", p.treasuresLeft() > 0);
		byte[] rec = p.game.save();
		assertEquals("save record", 51, rec.length);
		assertEquals("new-game flag written", 1, rec[0]);
		assertEquals("world saved", 0, rec[5]);
		for (int i = 0; i < 5; i++)
			assertEquals("map order", i, rec[20 + i]);

		// the controls tutorial holds hook and clock until fire, which also throws
		assertTrue("controls tutorial", p.tutorialActive(0));
		assertEquals("hook held", 1, Game.num(p.hook(), "isPause"));
		int angle = Game.num(p.hook(), "getAngle");
		p.game.tick(3);
		assertEquals("hook does not swing", angle, Game.num(p.hook(), "getAngle"));
		p.fire();
		assertTrue("tutorial done", !p.tutorialActive(0));
		assertEquals("tutorial 0 saved as done", 0, p.game.save()[38]);
		assertTrue("the hook is thrown", Game.num(p.hook(), "getRopeState") == 1);
		assertTrue(p.waitIdle(400));
		angle = Game.num(p.hook(), "getAngle");
		p.game.tick(2);
		assertTrue("hook swings again", angle != Game.num(p.hook(), "getAngle"));
		p.game.savePng("run-start-" + copy);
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
