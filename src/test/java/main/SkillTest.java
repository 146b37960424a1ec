package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * With the full version (bought through the level-103 billing, which also gives 50
 * diamonds) the skills cost diamonds (Hook.SKILL_PRICE, cycle 0: hourglass 10, bomb 5, light
 * 20). The run's save has the skill tutorials done, so the three buttons are there. Hourglass:
 * one more minute; light: armed, its tutorial (8), and the next fire pulls in what lies in its
 * cone; bomb: blows up the treasure on the hook. With diamonds short the light is refused: with
 * the full version hdpi and mdpi show no marker (effect 17 is for the trial game only, where the
 * skills are free or level 103 is locked), and ldpi shows the store hint (tutorial 4) instead.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SkillTest
{
	private void check(String copy) throws Exception
	{
		Game.writeSave(Play.record(0, 2, 0, 0, 1, 2, 3)); // a trial run past 102, skill tutorials seen
		Play p = Play.boot(copy);
		p.startRun();
		Buy.payFullVersion(p.game);
		assertEquals("50 diamonds with the full version", 50, p.game.call("getDiamond"));
		int[] hourglass = p.game.rect(51), bomb = p.game.rect(52), light = p.game.rect(53);
		assertTrue("three skill buttons", hourglass != null && bomb != null && light != null);
		if (copy.equals("ldpi"))
			assertTrue("a row at the bottom", hourglass[1] == bomb[1] && bomb[1] == light[1]
					&& hourglass[0] < bomb[0] && bomb[0] < light[0] && hourglass[1] + hourglass[3] > 200);
		else
			assertTrue("a column on the left (left hand)", hourglass[0] == 0 && bomb[0] == 0 && light[0] == 0
					&& hourglass[1] < bomb[1] && bomb[1] < light[1]);

		// hourglass: +60 s for 10 diamonds
		int time = p.game.call("getRemainTime");
		p.game.tapButton(51);
		assertEquals("hourglass price", 40, p.game.call("getDiamond"));
		assertTrue("one more minute", p.game.call("getRemainTime") >= time + 59);
		assertTrue("diamonds-spent effect", p.manEffect(61));

		// bomb with nothing on the hook: ignored
		p.game.tapButton(52);
		assertEquals("no bomb without a catch", 40, p.game.call("getDiamond"));

		// light: 20 diamonds, armed, tutorial 8; the next fire pulls in the treasures in its cone
		p.game.tapButton(53);
		assertEquals("light price", 20, p.game.call("getDiamond"));
		assertEquals("armed", 1, p.game.call("isLight"));
		assertTrue("armed-light tutorial", p.tutorialActive(8));
		int left = p.treasuresLeft();
		assertTrue(p.aimAndFire(p.nearestTreasure()));
		assertFalse(p.tutorialActive(8));
		assertTrue("the light pulls treasures in", p.game.tickUntil(() -> p.game.call("isLight") == 0, 300));
		assertTrue("and they are taken", p.treasuresLeft() < left);

		// bomb: 5 diamonds, blows up the treasure on the hook
		p.waitThrow();
		Object t = p.nearestTreasure();
		assertTrue(p.aimClear(t));
		assertTrue("caught", p.game.tickUntil(() -> Game.num(p.hook(), "getTreasureID") >= 0, 100));
		Object held = p.sprites()[Game.num(p.hook(), "getTreasureID")];
		p.game.tick(2);
		int score = p.game.call("getScore");
		p.game.tapButton(52);
		assertEquals("bomb price", 15, p.game.call("getDiamond"));
		assertTrue("blown up", p.game.tickUntil(() -> Game.num(held, "isAlive") == 0, 100));
		p.waitThrow();
		p.game.tick(20);
		assertTrue("not scored", p.game.call("getScore") - score < Game.num(held, "getValue"));

		// diamonds short: the light (20) is refused
		p.game.tapButton(53);
		assertEquals("nothing spent", 15, p.game.call("getDiamond"));
		assertEquals("not armed", 0, p.game.call("isLight"));
		assertFalse("no marker with the full version", p.manEffect(17));
		if (copy.equals("ldpi"))
			assertTrue("ldpi: the store hint", p.tutorialActive(4));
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
