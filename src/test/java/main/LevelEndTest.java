package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Level 101 is lost (treasures blown up with the free bomb, so the score stays under the pass
 * score): lose banner, result screen, and the world restarts from its first level; then 101 is
 * won: win banner, the new-item notice (mode 19) and its message, the result screen (14), the
 * shop and the next level, 102.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LevelEndTest
{
	private void check(String copy) throws Exception
	{
		Play p = Play.boot(copy);
		p.startRun();
		int pass = p.game.call("getPassScore");
		p.fire(); // ends the controls tutorial
		p.waitThrow();

		// lose: the medium stone brings the bomb tutorial (7); from then on every catch is bombed
		// (free on 101 in the trial game) and followed by a miss
		for (int i = 0; i < 40 && p.game.mode() == 7 && p.game.call("isComplete") == 0; i++)
		{
			if (p.holdTutorial())
				continue;
			Object t = p.game.rect(52) == null && p.treasureOfType(2) != null ? p.treasureOfType(2) : p.nearestTreasure();
			if (t == null)
			{
				p.game.tick();
				continue;
			}
			if (p.game.rect(52) == null)
			{
				p.aimAndFire(t);
				p.waitThrow();
			}
			else
			{
				p.catchAndBomb(t);
				p.missThrow(); // ends the combo, whose bonus would score
			}
		}
		assertTrue("level over", p.game.call("isComplete") == 1);
		assertTrue("score under the pass score", p.game.call("getScore") < pass);
		assertTrue("lose banner " + p.state(), p.game.tickUntil(() -> p.manEffect(11), 200));
		p.resultNext();
		// unpaid: a failed level restarts the world (LOAD_NEW_WORLD) from the world-start save
		assertTrue("first level again", p.game.tickUntil(() -> p.game.mode() == 7, 800));
		assertEquals("level 1 again", 0, p.game.gmainInt("level"));
		assertEquals("score from the world start", 0, p.game.call("getScore"));
		assertEquals("same pass score", pass, p.game.call("getPassScore"));
		assertEquals("stored level unchanged", 0, p.game.save()[6]);

		// win
		p.clearLevel(60);
		assertTrue("score reaches the pass score", p.game.call("getScore") >= pass);
		assertTrue("win banner " + p.state(), p.game.tickUntil(() -> p.manEffect(10), 200));
		int score = p.game.call("getScore");
		int diamonds = p.game.call("getDiamond");
		assertTrue("new-item notice", p.game.tickUntil(() -> p.game.mode() == 19, 400));
		p.passNewItem();
		assertEquals("result screen", 14, p.game.mode());
		p.nextLevelThroughShop();
		assertEquals("level 2 of world 1", 1, p.game.gmainInt("level"));
		assertEquals("world 1", 0, p.game.call("getWorld"));
		assertEquals("score kept", score, p.game.call("getScore"));
		assertEquals("a diamond per 1000 points", diamonds + score / 1000, p.game.call("getDiamond"));
		assertEquals("highest level saved", 1, p.game.save()[6]);
		assertTrue("pass score adds the new level's", p.game.call("getPassScore") > pass);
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
