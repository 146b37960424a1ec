package main;

import static main.Game.get;
import static main.Game.invoke;
import static main.Game.num;
import static org.junit.Assert.assertTrue;

/**
 * Test helper for the play jobs: starts a run from the main menu, reads the
 * copy's GameMain through its getters (and its private sprite and hook fields for aiming), and
 * fires the hook by tapping the fire zone when the swinging hook points at a chosen target.
 */
public final class Play
{
	public final Game game;

	public Play(Game game)
	{
		this.game = game;
	}

	/** Boots the copy, taps through the title and returns the main menu. */
	public static Play boot(String copy) throws Exception
	{
		return new Play(new Game(copy).start().toMainMenu());
	}

	// ------------------------------------------------------------------ reflection

	public Object hook()
	{
		return get(game.gmain(), "hook");
	}

	public Object[] sprites()
	{
		return (Object[]) get(game.gmain(), "sprites");
	}

	public Object tutorial()
	{
		return get(game.gmain(), "tutorial");
	}

	public boolean tutorialActive(int type)
	{
		return (Boolean) invoke(tutorial(), "isActive", (byte) type);
	}

	public boolean isTreasure(Object sprite)
	{
		return sprite.getClass().getSimpleName().equals("Treasure");
	}

	public boolean isBoss(Object sprite)
	{
		return sprite.getClass().getSimpleName().equals("Boss");
	}

	/** Alive and visible treasures still on the map. */
	public int treasuresLeft()
	{
		int n = 0;
		for (Object s : sprites())
			if (s != null && isTreasure(s) && num(s, "isAlive") == 1 && num(s, "isVisible") == 1)
				n++;
		return n;
	}

	// ------------------------------------------------------------------ buttons

	/** The middle of the fire zone, button 55, in design pixels. */
	public int[] firePoint()
	{
		switch (game.copy)
		{
		case "hdpi":
			return new int[] {130 + 594 / 2, 240}; // (130,0,594,480)
		case "mdpi":
			return new int[] {80 + 320 / 2, 160}; // (80,0,320,320)
		default:
			return new int[] {160, 100}; // (0,0,320,200)
		}
	}

	public void fire()
	{
		int[] p = firePoint();
		game.tap(p[0], p[1]);
	}

	// ------------------------------------------------------------------ run

	/** Taps Start in the main menu and waits for play, mode 7, through the first-level loading (17). */
	public void startRun()
	{
		Ui.startRun(game, 17);
		game.waitMode(7, 600);
	}

	/** Angle in degrees from the hook's base point to a sprite's collision centre. */
	public double angleTo(Object sprite)
	{
		Object hook = hook();
		double dx = num(sprite, "getCollisionX") - num(hook, "getOx");
		double dy = num(sprite, "getCollisionY") - num(hook, "getOy");
		return Math.toDegrees(Math.atan2(dy, dx));
	}

	/**
	 * Waits until the idle hook swings to point at the sprite, then taps the fire zone. Returns
	 * false if the hook never lined up.
	 */
	public boolean aimAndFire(Object sprite)
	{
		double target = angleTo(sprite);
		for (int i = 0; i < 400 && game.mode() == 7 && game.call("isComplete") == 0 && num(sprite, "isAlive") == 1; i++)
		{
			Object hook = hook();
			if (num(hook, "getRopeState") == 0 && num(hook, "isPause") == 0 && game.mode() == 7
					&& Math.abs(num(hook, "getAngle") - target) <= 1.6)
			{
				fire();
				return true;
			}
			game.tick();
			target = angleTo(sprite);
		}
		return false;
	}

	/** A line on the hook and play state, for failure messages. */
	public String state()
	{
		Object h = hook();
		return "mode " + game.mode() + " rope " + num(h, "getRopeState") + " angle " + num(h, "getAngle") + " held "
				+ num(h, "getTreasureID") + " hookPause " + num(h, "isPause") + " pause " + game.call("isPause") + " tutorial "
				+ anyTutorial() + " complete " + game.call("isComplete") + " score " + game.call("getScore") + " left " + treasuresLeft();
	}

	/** The first live, visible treasure of a type, or null. */
	public Object treasureOfType(int type)
	{
		for (Object s : sprites())
			if (s != null && isTreasure(s) && num(s, "isAlive") == 1 && num(s, "isVisible") == 1 && num(s, "getType") == type)
				return s;
		return null;
	}

	/** Waits until the rope is back and idle (a throw is over). */
	public boolean waitIdle(int frames)
	{
		return game.tickUntil(() -> num(hook(), "getRopeState") == 0 && num(hook(), "getTreasureID") < 0, frames);
	}

	/** The boss, sprite 0 on a boss level, or null. */
	public Object boss()
	{
		Object[] s = sprites();
		return s != null && s.length > 0 && s[0] != null && isBoss(s[0]) ? s[0] : null;
	}

	/**
	 * Plays the current level until its result banner: answers tutorials, then throws at the boss
	 * while it lives and at the treasure nearest the hook's angle otherwise. Returns the number of
	 * throws.
	 */
	public int clearLevel(int maxThrows)
	{
		int throwsMade = 0;
		while (game.mode() == 7 && game.call("isComplete") == 0 && throwsMade < maxThrows)
		{
			if (holdTutorial())
				continue;
			Object target = boss();
			if (target != null && num(target, "isAlive") == 1 && num(target, "getHitCount") > 0)
			{
				if (num(target, "isVisible") == 0 || num(target, "isAct", 2) == 1)
				{
					game.tick(); // a hiding or hurt boss cannot be hit
					continue;
				}
			}
			else
				target = nearestTreasure();
			if (target == null)
			{
				game.tick();
				continue;
			}
			if (aimAndFire(target))
				throwsMade++;
			waitThrow();
		}
		return throwsMade;
	}

	/**
	 * If a tutorial holds play, taps the key it waits for and returns true: the controls
	 * tutorial (0) waits for fire; the skill tutorials, while their text shows, for their skill:
	 * 7 and 1 the bomb (52), 3 the hourglass (51), 2 the light (53). (5 and 8 end with the next
	 * fire, which also throws.)
	 */
	public boolean holdTutorial()
	{
		if (tutorialActive(0))
		{
			fire();
			return true;
		}
		if (textTutorial(7) || textTutorial(1))
		{
			game.tapButton(52);
			waitThrow();
			return true;
		}
		if (textTutorial(3))
		{
			game.tapButton(51);
			return true;
		}
		if (textTutorial(2))
		{
			game.tapButton(53);
			return true;
		}
		return false;
	}

	/** A tutorial that is on screen with its text (the skill tutorials hold the hook so). */
	public boolean textTutorial(int type)
	{
		return tutorialActive(type) && (Boolean) invoke(tutorial(), "isTextEnable", type);
	}

	/** Whether a tutorial holds the hook and waits for a key. */
	public boolean holding()
	{
		return tutorialActive(0) || textTutorial(1) || textTutorial(2) || textTutorial(3) || textTutorial(7);
	}

	/**
	 * The live, visible treasure whose angle is closest to the hook's; a bomb (22) or switch (23),
	 * which blow up what lies around them, only when nothing else is left.
	 */
	public Object nearestTreasure()
	{
		Object t = nearestTreasure(false);
		return t != null ? t : nearestTreasure(true);
	}

	private Object nearestTreasure(boolean blasts)
	{
		Object best = null;
		double bestDiff = 1e9;
		int angle = num(hook(), "getAngle");
		int held = num(hook(), "getTreasureID");
		for (Object s : sprites())
		{
			if (s == null || !isTreasure(s) || num(s, "isAlive") == 0 || num(s, "isVisible") == 0 || num(s, "getID") == held)
				continue;
			if (!blasts && (num(s, "getType") >= 22 || blastInTheWay(s)))
				continue;
			double a = angleTo(s);
			if (a < 14 || a > 166)
				continue;
			double d = Math.abs(a - angle);
			if (d < bestDiff)
			{
				bestDiff = d;
				best = s;
			}
		}
		return best;
	}

	/** Waits for a throw to end: rope back and idle, or the level over, or a tutorial holding it. */
	public void waitThrow()
	{
		game.tickUntil(() -> game.mode() != 7 || game.call("isComplete") == 1 || holding()
				|| (num(hook(), "getRopeState") == 0 && num(hook(), "getTreasureID") < 0), 600);
	}

	public boolean anyTutorial()
	{
		return (Boolean) invoke(tutorial(), "isActive");
	}

	// ------------------------------------------------------------------ records and relaunch

	/**
	 * A save record as the game writes it for a run in cycle 0 at the start of a world (see
	 * jobs.md, persistent state): not a new game, sound on, left hand, vibration on, the world
	 * index, the highest level reached, the starting hook, the diamonds, map order 0..4, the given
	 * tutorials done (showings left 0; the others 1) and every achievement pending.
	 */
	public static byte[] record(int world, int storedLevel, int diamonds, int... tutorialsDone)
	{
		byte[] r = new byte[51];
		r[0] = 1;
		r[1] = 25;
		r[2] = 1;
		r[3] = 1;
		r[5] = (byte) world;
		r[6] = (byte) storedLevel;
		Game.put(r, 12, 4, diamonds);
		for (int i = 0; i < 5; i++)
			r[20 + i] = (byte) i;
		for (int i = 0; i < 9; i++)
			r[38 + i] = 1;
		for (int t : tutorialsDone)
			r[38 + t] = 0;
		r[47] = (byte) 0xff;
		r[48] = 3;
		return r;
	}

	/**
	 * Relaunches with the save record the game left, changed to the start of world index w (the
	 * way a run that reached that world left it): with the full version bought, Start in the main
	 * menu then loads the world's first level (through the shop).
	 */
	public Play relaunchAtWorld(int world) throws Exception
	{
		return new Play(game.relaunchWith(rec -> rec[5] = (byte) world));
	}

	/**
	 * Start from the main menu with the full version: the world-map walk (mode 10), the shop (11),
	 * then its Start (-6).
	 */
	public void startPaidRun()
	{
		Ui.startRun(game, 10);
		shopStart();
	}

	// ------------------------------------------------------------------ level end

	/** Whether the old man's effect list holds an effect of this type (10 win, 11 lose, 17 marker...). */
	public boolean manEffect(int type)
	{
		Object[] fx = (Object[]) get(game.gmain(), "effectMan");
		if (fx != null)
			for (Object e : fx)
				if (e != null && (Boolean) invoke(e, "isType", type))
					return true;
		return false;
	}

	/**
	 * Fires at a treasure and, once it is on the hook, taps the bomb (52), which blows it up:
	 * the treasure is lost and adds nothing.
	 */
	public void catchAndBomb(Object treasure)
	{
		if (!aimAndFire(treasure))
			return;
		game.tickUntil(() -> num(hook(), "getTreasureID") >= 0 || num(hook(), "getRopeState") == 0 || holding(), 300);
		if (num(hook(), "getTreasureID") >= 0 && !holding())
			game.tapButton(52);
		waitThrow();
	}

	/**
	 * Throws where no treasure lies, so the rope runs to full length and comes back empty: a miss,
	 * which ends a combo (and raises the lava in the fire world). False if no clear angle came.
	 */
	public boolean missThrow()
	{
		for (int i = 0; i < 400 && game.mode() == 7 && game.call("isComplete") == 0; i++)
		{
			Object h = hook();
			int angle = num(h, "getAngle");
			if (num(h, "getRopeState") == 0 && num(h, "isPause") == 0 && clearAngle(angle))
			{
				fire();
				game.tickUntil(() -> num(hook(), "isMiss") == 1 || num(hook(), "getRopeState") != 1, 200);
				waitThrow();
				return true;
			}
			game.tick();
		}
		return false;
	}

	/** Whether a throw at this angle passes every live sprite by a wide margin. */
	public boolean clearAngle(int angle)
	{
		Object h = hook();
		for (Object s : sprites())
		{
			if (s == null || num(s, "isAlive") == 0)
				continue;
			double dx = num(s, "getCollisionX") - num(h, "getOx"), dy = num(s, "getCollisionY") - num(h, "getOy");
			double d = Math.sqrt(dx * dx + dy * dy);
			double half = Math.toDegrees(Math.asin(Math.min(1, (num(s, "getCollisionR") + 40) / Math.max(d, 1))));
			if (Math.abs(Math.toDegrees(Math.atan2(dy, dx)) - angle) < half + 4)
				return false;
		}
		return true;
	}

	/** From the result screen (mode 14): skips the count-up if it still runs, then -6 goes on (nextLevel). */
	public void resultNext()
	{
		Buy.toResultNext(game);
		game.tapButton(-6);
	}

	/** After a won level: the new-item notice (19) if it comes, its message closed, then 14. */
	public void passNewItem()
	{
		assertTrue("new item or result, mode " + game.mode(), game.tickUntil(() -> game.mode() == 19 || game.mode() == 14, 300));
		if (game.mode() == 19)
		{
			assertTrue("new-item message", game.tickUntil(() -> Ui.popup(game), 300));
			Ui.dismiss(game);
			game.waitMode(14, 50);
		}
	}

	/** Result screen → next level → the shop (11) → its Start (-6) → play (7). */
	public void nextLevelThroughShop()
	{
		resultNext();
		shopStart();
	}

	/**
	 * In the shop (mode 11): taps away any popup (an achievement), then Start (-6), and
	 * waits for play.
	 */
	public void shopStart()
	{
		assertTrue("shop, mode " + game.mode(), game.tickUntil(() -> game.mode() == 11, 800));
		for (int i = 0; i < 12; i++)
		{
			game.tick(3);
			if (game.rect(-6) != null && !Ui.popup(game))
				break;
			if (Ui.popup(game))
				Ui.dismiss(game);
		}
		game.tapButton(-6);
		assertTrue("play, mode " + game.mode(), game.tickUntil(() -> game.mode() == 7, 600));
	}

	/** Throws at the boss until its count reaches 0. */
	public void beatBoss()
	{
		Object boss = boss();
		for (int i = 0; i < 30 && num(boss, "getHitCount") > 0; i++)
		{
			if (holdTutorial())
				continue;
			aimAndFire(boss);
			waitThrow();
		}
		assertTrue("boss beaten", num(boss, "getHitCount") <= 0);
	}

	/** Wins the level being played and goes on through the result screen and the shop to the next. */
	public void winAndNext()
	{
		clearLevel(60);
		assertTrue("won: " + state() + " pass " + game.call("getPassScore"), game.call("getScore") >= game.call("getPassScore"));
		passNewItem();
		nextLevelThroughShop();
	}

	/** Whether a bomb or switch lies on the hook's way to the target. */
	public boolean blastInTheWay(Object target)
	{
		Object s = inTheWay(target, true);
		return s != null;
	}

	/** A live, visible sprite lying closer than the target on the hook's way to it, or null. */
	public Object inTheWay(Object target)
	{
		return inTheWay(target, false);
	}

	private Object inTheWay(Object target, boolean blastsOnly)
	{
		Object h = hook();
		double tx = num(target, "getCollisionX") - num(h, "getOx"), ty = num(target, "getCollisionY") - num(h, "getOy");
		double td = Math.sqrt(tx * tx + ty * ty);
		for (Object s : sprites())
		{
			if (s == null || s == target || !isTreasure(s) || num(s, "isAlive") == 0 || num(s, "isVisible") == 0
					|| (blastsOnly && num(s, "getType") < 22))
				continue;
			double x = num(s, "getCollisionX") - num(h, "getOx"), y = num(s, "getCollisionY") - num(h, "getOy");
			double along = (x * tx + y * ty) / td;
			double off = Math.abs(x * ty - y * tx) / td;
			if (along > 0 && along < td && off < num(s, "getCollisionR") + num(h, "getCollisionR") + 4)
				return s;
		}
		return null;
	}

	/** Clears whatever lies in the way (throwing at it), then fires at the target. */
	public boolean aimClear(Object target)
	{
		for (int i = 0; i < 6; i++)
		{
			Object s = inTheWay(target);
			if (s == null)
				break;
			aimAndFire(s);
			waitThrow();
			if (holdTutorial())
				waitThrow();
		}
		return aimAndFire(target);
	}
}
