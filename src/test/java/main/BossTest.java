/*
 * Drives one copy from boot through level 101 and the shop into level 102, then throws at the boss
 * until its hit count reaches zero. After each throw it checks that the count and the shown
 * treasures change together. Play supplies the actions and queries, and Game.num reads the boss's
 * getters by reflection, turning booleans into 1 or 0. Each test method runs the same check for
 * one screen-size copy.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Level 102, the trial game's boss level, reached by winning 101: the boss tutorial
 * (5) shows; each hit lowers the boss's count and drops hidden treasures; the last hit drops
 * the rest and the boss falls; then the level is cleared and won.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BossTest
{
	private void check(String copy) throws Exception
	{
		Play p = Play.boot(copy);
		p.startRun();
		p.clearLevel(60);
		p.passNewItem();
		p.nextLevelThroughShop();
		assertEquals("level 102", 1, p.game.gmainInt("level"));

		Object boss = p.boss();
		assertTrue("a boss on 102 in the trial game", boss != null);
		assertEquals("all its treasures hidden", 0, p.treasuresLeft());
		int hits = Game.num(boss, "getHitCount");
		assertTrue("hit count", hits > 1);
		assertTrue("boss tutorial", p.tutorialActive(5));
		p.fire();
		assertFalse("fire ends the boss tutorial", p.tutorialActive(5));
		p.waitThrow();

		while (Game.num(boss, "getHitCount") > 0)
		{
			int before = Game.num(boss, "getHitCount");
			int shown = p.treasuresLeft();
			assertTrue("aim at the boss", p.aimAndFire(boss));
			p.waitThrow();
			int after = Game.num(boss, "getHitCount");
			// A miss leaves the count as it was and the loop simply fires again, so the loop ends
			// only once hits bring the count to zero.
			if (after == before)
				continue; // missed: the boss moved
			assertEquals("a hit lowers the count by one", before - 1, after);
			if (after > 0)
			{
				// shown was read before the throw, so this waits for treasures added by this hit;
				// more than two new ones fail.
				assertTrue("a hit drops one or two treasures",
						p.game.tickUntil(() -> p.treasuresLeft() > shown, 60));
				assertTrue("one or two", p.treasuresLeft() - shown <= 2);
			}
		}
		// After the final hit, this needs at least one treasure counted and no living treasure
		// still hidden.
		assertTrue("the last hit drops the rest", p.game.tickUntil(() -> p.treasuresLeft() > 0 && allShown(p), 100));
		assertTrue("the beaten boss falls away", p.game.tickUntil(() -> Game.num(boss, "isAlive") == 0, 200));

		p.clearLevel(60);
		assertTrue("boss level won", p.game.call("getScore") >= p.game.call("getPassScore"));
		assertTrue("win banner", p.game.tickUntil(() -> p.manEffect(10), 200));
		p.passNewItem();
		assertEquals(14, p.game.mode());
		// Level 102 has index 1 within the world, which byte 6 of the save now holds.
		assertEquals("save: highest level", 1, p.game.save()[6]);
	}

	/**
	 * Null sprite slots are skipped, and a list with no living hidden treasure gives true.
	 */
	private boolean allShown(Play p)
	{
		for (Object s : p.sprites())
			if (s != null && p.isTreasure(s) && Game.num(s, "isAlive") == 1 && Game.num(s, "isVisible") == 0)
				return false;
		return true;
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
