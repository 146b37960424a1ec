package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * In level 101, fire (the fire zone, button 55) sends the swinging hook out; it catches the
 * gold it was aimed at, a second fire while the rope is out does nothing, the gold is reeled in
 * and its value is added to the score; a throw that meets nothing comes back empty.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayLevelTest
{
	private void check(String copy) throws Exception
	{
		Play p = Play.boot(copy);
		p.startRun();
		p.fire(); // ends the controls tutorial and throws
		p.waitThrow();
		assertTrue("the hook swings between 15 and 165 degrees", p.game.tickUntil(() -> Game.num(p.hook(), "getAngle") <= 18, 120)
				&& p.game.tickUntil(() -> Game.num(p.hook(), "getAngle") >= 162, 120));

		// a miss: out to full length and back empty; it also ends any combo
		int score = p.game.call("getScore");
		int left = p.treasuresLeft();
		assertTrue("a clear angle", p.missThrow());
		assertEquals("nothing caught", left, p.treasuresLeft());
		assertEquals("nothing scored", score, p.game.call("getScore"));

		Object gold = p.treasureOfType(5); // medium gold, value 100
		if (gold == null)
			gold = p.treasureOfType(4);
		int value = Game.num(gold, "getValue");
		int id = Game.num(gold, "getID");
		assertTrue("aimed", p.aimAndFire(gold));
		assertEquals("the hook goes out", 1, Game.num(p.hook(), "getRopeState"));
		assertTrue("caught", p.game.tickUntil(() -> Game.num(p.hook(), "getTreasureID") == id, 60));
		assertEquals("reeling in", -1, Game.num(p.hook(), "getRopeState"));
		p.fire();
		assertEquals("fire is ignored while the rope is out", -1, Game.num(p.hook(), "getRopeState"));
		assertEquals("still holding it", id, Game.num(p.hook(), "getTreasureID"));
		p.waitThrow();
		assertEquals("picked up", 0, Game.num(gold, "isAlive"));
		assertTrue("its value is added", p.game.tickUntil(() -> p.game.call("getScore") == score + value, 60));
		p.game.tick(20);
		assertEquals("once", score + value, p.game.call("getScore"));
		p.game.savePng("play-level-" + copy);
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
