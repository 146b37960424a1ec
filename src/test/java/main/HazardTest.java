package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The worlds' hazards: the sonar of level 103 (hidden treasures shown as the sweep passes);
 * then, with the full version bought through the level-103 billing (the stand-in told to pay),
 * the first level of each later world: ice (the hook freezes on the ice), black hole (treasures
 * float), rock (sonar) and fire (the lava rises on a miss and melts what it reaches, with the
 * lava tutorial).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HazardTest
{
	private Object trap(Play p)
	{
		return Game.get(p.game.gmain(), "trap");
	}

	private int trapType(Play p)
	{
		Object t = trap(p);
		return t == null ? -1 : (Integer) Game.get(t, "type");
	}

	/** Sonar: treasures start hidden (alpha 0); the sweep moves and shows those it passes. */
	private void sonar(Play p)
	{
		assertEquals("sonar trap", 21, trapType(p));
		assertTrue("sonar machine", Game.get(p.game.gmain(), "sonar") != null);
		int hidden = 0;
		for (Object s : p.sprites())
			if (s != null && p.isTreasure(s) && Game.num(s, "getAlpha") == 0)
				hidden++;
		assertTrue("treasures hidden", hidden > 0);
		int x = Game.num(trap(p), "getX");
		p.game.tick();
		assertTrue("the sweep moves", Game.num(trap(p), "getX") != x);
		assertTrue("a treasure shows as the sweep passes", p.game.tickUntil(() -> {
			for (Object s : p.sprites())
				if (s != null && p.isTreasure(s) && Game.num(s, "getAlpha") == 50)
					return true;
			return false;
		}, 200));
	}

	private Play world(Play p, int world) throws Exception
	{
		Play next = p.relaunchAtWorld(world);
		next.startPaidRun();
		assertEquals("world", world, next.game.call("getWorld"));
		assertEquals("first level", 0, next.game.gmainInt("level"));
		return next;
	}

	private void check(String copy) throws Exception
	{
		Game.writeSave(Play.record(0, 2, 0, 0)); // a trial run that passed 102
		Play p = Play.boot(copy);
		p.startRun();
		assertEquals("level 103", 2, p.game.gmainInt("level"));
		sonar(p);
		Buy.payFullVersion(p.game);
		assertTrue("the full version has the clock running", p.game.call("timeEnable") == 1);

		// ice: the hook freezes where it meets the ice
		p = world(p, 1);
		assertEquals("ice trap", 23, trapType(p));
		boolean frozen = false;
		for (int i = 0; i < 12 && !frozen; i++)
		{
			Play q = p;
			Object ice = trap(p);
			assertTrue("ice active", p.game.tickUntil(() -> Game.num(ice, "getCollisionW") > 0
					&& Game.num(q.hook(), "getRopeState") == 0, 200));
			double target = Math.toDegrees(Math.atan2(Game.num(ice, "getCollisionY") + Game.num(ice, "getCollisionH") / 2
					- Game.num(p.hook(), "getOy"), Game.num(ice, "getCollisionX") + Game.num(ice, "getCollisionW") / 2
					- Game.num(p.hook(), "getOx")));
			if (!p.game.tickUntil(() -> Math.abs(Game.num(q.hook(), "getAngle") - target) <= 1.6, 120))
				continue;
			p.fire();
			frozen = p.game.tickUntil(() -> Game.num(q.hook(), "isFreeze") == 1 || Game.num(q.hook(), "getRopeState") == 0, 120)
					&& Game.num(p.hook(), "isFreeze") == 1;
			if (frozen)
			{
				int length = Game.num(p.hook(), "getRopeLength");
				p.game.tick(3);
				assertEquals("a frozen rope stands still", length, Game.num(p.hook(), "getRopeLength"));
				assertTrue("freeze effect", p.manEffect(13));
				// a treasure met on the way may bring a skill tutorial, which holds the hook
				for (int k = 0; k < 5 && Game.num(p.hook(), "isFreeze") == 1; k++)
					if (p.game.tickUntil(() -> Game.num(q.hook(), "isFreeze") == 0 || q.holding(), 300) && p.holding())
						p.holdTutorial();
				assertEquals("it thaws", 0, Game.num(p.hook(), "isFreeze"));
			}
			p.waitThrow();
			// a treasure met on the way may bring a skill tutorial, which holds the throw
			for (int k = 0; k < 5 && p.holdTutorial(); k++)
				p.waitThrow();
		}
		assertTrue("the hook froze on the ice", frozen);

		// black hole: the treasures float about
		p = world(p, 2);
		assertNull("the black hole trap acts once", trap(p));
		Object floater = p.nearestTreasure();
		int x = Game.num(floater, "getX"), y = Game.num(floater, "getY");
		assertTrue("treasures float", p.game.tickUntil(() -> Game.num(floater, "getX") != x || Game.num(floater, "getY") != y, 60));

		// rock: sonar
		p = world(p, 3);
		sonar(p);

		// fire: lava
		p = world(p, 4);
		assertEquals("lava", 22, trapType(p));
		Play r = p;
		assertTrue("lava tutorial", p.tutorialActive(6));
		assertTrue("it ends by itself", p.game.tickUntil(() -> !r.tutorialActive(6), 200));
		int lava = Game.num(trap(p), "getY");
		int left = p.treasuresLeft();
		assertTrue("a miss", p.missThrow());
		assertEquals("a miss raises the lava", lava - (copy.equals("ldpi") ? 20 : 30), Game.num(trap(p), "getY"));
		for (int i = 0; i < 6; i++)
			p.missThrow();
		assertTrue("the lava melts treasures it reaches", p.treasuresLeft() < left);
		p.game.savePng("hazard-fire-" + copy);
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
