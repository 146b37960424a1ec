package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The hourglass: the level clock runs in real time, so this test lets 101's minute run
 * down to 15 s with the score under the pass score. The hourglass tutorial (3) then holds hook and
 * clock, starts the heartbeat (hdpi, mdpi) and brings the hourglass button (51); fire is swallowed; the
 * hourglass (free on 101 in the trial game) adds a minute and ends the tutorial. About 45 s of
 * waiting per copy.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HourglassTest
{
	private void check(String copy) throws Exception
	{
		Play p = Play.boot(copy);
		p.startRun();
		p.fire(); // ends the controls tutorial; the clock starts
		p.waitThrow();
		assertTrue("under the pass score", p.game.call("getScore") < p.game.call("getPassScore"));
		assertEquals("no hourglass before its tutorial", null, p.game.rect(51));

		Thread.sleep(Math.max(0, (p.game.call("getRemainTime") - 16) * 1000L));
		for (int i = 0; i < 400 && !p.tutorialActive(3) && p.game.call("getRemainTime") >= 15; i++)
		{
			p.game.tick();
			Thread.sleep(20);
		}
		assertTrue("hourglass tutorial at 15 s, " + p.game.call("getRemainTime") + " s left", p.tutorialActive(3));
		assertEquals(15, p.game.call("getRemainTime"));
		assertEquals("hook held", 1, Game.num(p.hook(), "isPause"));
		assertEquals("clock held", 1, p.game.call("isTimePause"));
		boolean heartbeat = !copy.equals("ldpi"); // ldpi has no heartbeat vibration
		if (heartbeat)
			assertEquals("heartbeat", 1, p.game.call("isHeartBeat"));
		assertEquals("saved", 0, p.game.save()[41]);
		p.fire();
		assertTrue("fire is swallowed", p.tutorialActive(3));

		p.game.tapButton(51);
		assertFalse("the hourglass ends it", p.tutorialActive(3));
		assertEquals("a minute more", 75, p.game.call("getRemainTime"));
		assertEquals("free on 101", 0, p.game.call("getDiamond"));
		if (heartbeat)
			assertEquals("heartbeat stopped", 0, p.game.call("isHeartBeat"));
		assertEquals("the hook swings again", 0, Game.num(p.hook(), "isPause"));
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
