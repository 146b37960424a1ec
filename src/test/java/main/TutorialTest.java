package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The in-game tutorials appear and are dismissed as the code says. 101: controls (0, fire),
 * the first medium stone (7: only the bomb, 52, goes on). 102: boss (5, fire), boss beaten (2:
 * the light, 53), light armed (8, fire). 103, with the full version bought there: the first
 * chest (1: the bomb). Then the store hint (4) when the starting hook meets an obsidian in the
 * rock world: the store key (-7) ends it (ldpi: it ends by itself). The lava (6) and hourglass (3)
 * tutorials are in HazardTest and HourglassTest. Each one done is saved (bytes 38..46 = 0).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutorialTest
{
	private void check(String copy) throws Exception
	{
		Play p = Play.boot(copy);
		p.startRun();
		assertTrue("controls", p.tutorialActive(0));
		p.fire();
		assertFalse(p.tutorialActive(0));
		assertEquals("saved", 0, p.game.save()[38]);
		p.waitThrow();

		// 7: the first medium stone on the hook
		Object stone = p.treasureOfType(2);
		assertTrue(p.aimClear(stone));
		assertTrue("stone tutorial", p.game.tickUntil(() -> p.tutorialActive(7), 100));
		assertEquals("the hook waits", 1, Game.num(p.hook(), "isPause"));
		assertEquals("saved at once", 0, p.game.save()[45]);
		int length = Game.num(p.hook(), "getRopeLength");
		p.fire();
		p.game.tick(3);
		assertTrue("fire is swallowed", p.tutorialActive(7) && Game.num(p.hook(), "getRopeLength") == length);
		p.game.tapButton(52);
		assertFalse("the bomb ends it", p.tutorialActive(7));
		assertTrue("the bomb takes the stone", p.game.tickUntil(() -> Game.num(stone, "isAlive") == 0, 100));
		p.waitThrow();

		p.winAndNext();
		assertEquals("102", 1, p.game.gmainInt("level"));

		// 5: the boss level
		assertTrue("boss tutorial", p.tutorialActive(5));
		p.fire();
		assertFalse(p.tutorialActive(5));
		assertEquals(0, p.game.save()[43]);
		p.waitThrow();
		p.beatBoss();

		// 2: the beaten boss, once the rope is idle; only the light (53) goes on, and arms it
		assertTrue("light tutorial", p.game.tickUntil(() -> p.tutorialActive(2), 300));
		assertEquals(0, p.game.save()[40]);
		p.fire();
		p.game.tick(2);
		assertTrue("fire is swallowed", p.tutorialActive(2));
		p.game.tapButton(53);
		assertFalse(p.tutorialActive(2));
		assertEquals("light armed", 1, p.game.call("isLight"));

		// 8: light armed; fire ends it and uses the light
		assertTrue("armed-light tutorial", p.tutorialActive(8));
		p.fire();
		assertFalse(p.tutorialActive(8));
		assertEquals(0, p.game.save()[46]);
		assertTrue("light used", p.game.tickUntil(() -> p.game.call("isLight") == 0, 300));
		p.waitThrow();

		p.winAndNext();
		assertEquals("103", 2, p.game.gmainInt("level"));
		Buy.payFullVersion(p.game);

		// 1: the first chest on the hook; the bomb opens it
		Object chest = p.treasureOfType(21);
		int diamonds = p.game.call("getDiamond");
		assertTrue(p.aimClear(chest));
		assertTrue("chest tutorial", p.game.tickUntil(() -> p.tutorialActive(1), 100));
		assertEquals(0, p.game.save()[39]);
		p.game.tapButton(52);
		assertFalse(p.tutorialActive(1));
		assertTrue("the chest opens into a treasure", p.game.tickUntil(() -> Game.num(chest, "getType") != 21, 100));
		// hdpi and mdpi give this bomb free while the tutorial text shows; ldpi ends the tutorial
		// on the key before the bomb is priced, so it charges the bomb's 5 diamonds
		assertEquals("bomb price", diamonds - (copy.equals("ldpi") ? 5 : 0), p.game.call("getDiamond"));
		p.waitThrow();

		// 4: with the full version, the starting hook cannot lift an obsidian: store hint
		Play q = p.relaunchAtWorld(3); // the rock world
		q.startPaidRun();
		Object obsidian = q.treasureOfType(7);
		assertTrue(q.aimClear(obsidian));
		assertTrue("store hint", q.game.tickUntil(() -> q.tutorialActive(4), 100));
		assertEquals("the obsidian stays", 1, Game.num(obsidian, "isAlive"));
		if (copy.equals("ldpi"))
			assertTrue("ends by itself", q.game.tickUntil(() -> !q.tutorialActive(4), 100));
		else
		{
			q.game.tapButton(-7);
			assertFalse("the store key ends it", q.tutorialActive(4));
			assertTrue("and opens the store", q.game.tickUntil(() -> q.game.mode() == 12, 20));
		}
		assertEquals(0, q.game.save()[42]);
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
