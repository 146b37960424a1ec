package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The full version is bought through the level-103 billing (the test tells the billing
 * stand-in to pay); the run is relaunched from its save at the start of the last world (fire),
 * whose five levels, the volcano boss last, are played and won; the cycle-complete screen (mode
 * 18) follows, a tap starts the next cycle at world 1, level 1, with the cycle saved.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CycleTest
{
	private void check(String copy) throws Exception
	{
		Game.writeSave(Play.record(0, 2, 0, 0)); // a trial run that passed 102
		Play first = Play.boot(copy);
		first.startRun();
		Buy.payFullVersion(first.game);
		Play p = first.relaunchAtWorld(4); // the save as left at the start of the last world
		p.startPaidRun();
		assertEquals("the last world", 4, p.game.call("getWorld"));
		for (int level = 0; level < 4; level++)
		{
			assertEquals("level", level, p.game.gmainInt("level"));
			p.winAndNext();
		}
		assertEquals("the boss level", 4, p.game.gmainInt("level"));
		assertTrue("the volcano", p.boss() != null);
		p.clearLevel(80);
		assertTrue("won: " + p.state() + " pass " + p.game.call("getPassScore"), p.game.call("getScore") >= p.game.call("getPassScore"));
		p.passNewItem();
		p.resultNext();
		assertTrue("cycle complete", p.game.tickUntil(() -> p.game.mode() == 18, 100));
		assertEquals("still cycle 0", 0, p.game.call("getCycle"));
		p.game.tick(10);
		p.game.tapButton(55);
		assertTrue("the next cycle loads, then the shop", p.game.tickUntil(() -> p.game.mode() == 11, 800));
		assertEquals("cycle 1", 1, p.game.call("getCycle"));
		assertEquals("world 1", 0, p.game.call("getWorld"));
		assertEquals("level 1", 0, p.game.gmainInt("level"));
		assertEquals("cycle saved", 1, p.game.save()[4]);
		assertEquals("world saved", 0, p.game.save()[5]);
		byte[] maps = (byte[]) Game.get(p.game.gmain(), "mapIndex");
		assertEquals("the boss map stays last", 4, maps[4]);
		p.shopStart();
		assertEquals(1, p.game.call("getCycle"));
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
