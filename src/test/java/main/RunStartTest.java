package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * J3: Start in the main menu begins a new run: the game writes its save record, loads world 1,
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
		assertEquals("no save record before the first Start writes one", 0, Play.save()[0]);
		p.startRunTo(17);
		assertTrue("play", p.game.tickUntil(() -> p.game.mode() == 7, 600));
		assertEquals("world 1", 0, p.call("getWorld"));
		assertEquals("level 1", 0, p.level());
		assertEquals("cycle 0", 0, p.call("getCycle"));
		assertEquals("60 s on the clock", 60, p.call("getRemainTime"));
		assertTrue("a pass score", p.call("getPassScore") > 0);
		assertEquals("score", 0, p.call("getScore"));
		assertTrue("treasures on the map", p.treasuresLeft() > 0);
		byte[] rec = Play.save();
		assertEquals("save record", 51, rec.length);
		assertEquals("new-game flag written", 1, rec[0]);
		assertEquals("world saved", 0, rec[5]);
		for (int i = 0; i < 5; i++)
			assertEquals("map order", i, rec[20 + i]);

		// the controls tutorial (J6) holds hook and clock until fire, which also throws
		assertTrue("controls tutorial", p.tutorialActive(0));
		assertEquals("hook held", 1, Play.num(p.hook(), "isPause"));
		int angle = Play.num(p.hook(), "getAngle");
		p.game.tick(3);
		assertEquals("hook does not swing", angle, Play.num(p.hook(), "getAngle"));
		p.fire();
		assertTrue("tutorial done", !p.tutorialActive(0));
		assertEquals("tutorial 0 saved as done", 0, Play.save()[38]);
		assertTrue("the hook is thrown", Play.num(p.hook(), "getRopeState") == 1);
		assertTrue(p.waitIdle(400));
		angle = Play.num(p.hook(), "getAngle");
		p.game.tick(2);
		assertTrue("hook swings again", angle != Play.num(p.hook(), "getAngle"));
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
