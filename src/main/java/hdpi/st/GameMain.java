/*
 * Runs one play session of a hook-and-treasure game. It holds the level state (cycle, world,
 * level, score, diamonds, remaining seconds), runs the per-tick logic and the painting, and keeps
 * progress in GCanvas record storage. A load starts with setLoadType, which picks a GSPlay mode.
 * load and draw4Buffer then receive step counts: init builds the man, hook, map, trap and sprites
 * at fixed steps, and continueAfterLoad hands control back to play. During play, _onTimerTick
 * advances the hook, treasures, bomb, light pull, trap and clock, and _paint draws everything back
 * to front. levelComplete compares the cumulative score with the cumulative passScore and queues a
 * win or lose effect; when that effect ends, drawOldManEffects switches the GSPlay mode.
 */
package hdpi.st;

import MS.TJ.golderIII.OAS.R;

import hdpi.com.digitalcolor.hact.util.Tools;
import hdpi.com.digitalcolor.pub.GCanvas;
import hdpi.com.digitalcolor.pub.Graphics;
import hdpi.com.digitalcolor.pub.Image;
import hdpi.com.digitalcolor.pub.Info;
import hdpi.com.digitalcolor.pub.Sound;
import hdpi.logic.Achievement;
import hdpi.logic.EngineLogic;
import hdpi.logic.Rotation2;
import hdpi.logic.Tutorial;
import hdpi.sprite.Boss;
import hdpi.sprite.Effect;
import hdpi.sprite.Hook;
import hdpi.sprite.Man;
import hdpi.sprite.Sprite;
import hdpi.sprite.Trap;
import hdpi.sprite.Treasure;
import hdpi.st.additional.impl.DynamicElementImpl;

public class GameMain
{
	public static final byte WORLD_雨林 = 1;
	public static final byte WORLD_岩石 = 2;
	public static final byte WORLD_火焰 = 3;
	public static final byte WORLD_寒冰 = 4;
	public static final byte WORLD_黑洞 = 5;
	/**
	 * Order of worlds by the world index: indices 0 to 4 give WORLD_雨林, WORLD_寒冰, WORLD_黑洞,
	 * WORLD_岩石, WORLD_火焰. The stored index and the constant therefore differ; for example, world 3
	 * runs WORLD_岩石 (2). Map loading, trap choice, music and backgrounds all look values up
	 * through this array, and initLevelData wraps world at its length.
	 */
	public static final byte[] WORLD = { WORLD_雨林,
			WORLD_寒冰, WORLD_黑洞,
			WORLD_岩石, WORLD_火焰 };

	public static final byte SCORE_GOLD = 1;

	/**
	 * Number of levels in each world. mapIndex has this length, and initLevelData rolls level back
	 * to 0 and moves to the next world when level reaches it.
	 */
	public static final byte LEVEL_PER_WORLD = 5;

	/**
	 * Load kinds. Each one selects a branch in setLoadType, load, continueAfterLoad, getLoadStep,
	 * initLevelData and init, so a new kind must be handled in all of them.
	 */
	public static final byte LOAD_NEW_WORLD = 1;
	public static final byte LOAD_NEXT_LEVEL = 2;
	public static final byte LOAD_GO_TO_LEVEL = 3;
	public static final byte LOAD_GO_TO_MAIN_MENU = 4;
	public static final byte LOAD_RETRY = 5;

	/**
	 * The time skill adds 1 minute and 0 seconds; adjustRemainTime caps the total at 3600 seconds.
	 */
	private static final byte ADD_TIME_SECOND = 0;
	private static final byte ADD_TIME_MINUTE = 1;

	/**
	 * init step 9 gives every freshly loaded level 1 minute and 0 seconds on the clock.
	 */
	private static final byte DEFAULT_TIME_SECOND = 0;
	private static final byte DEFAULT_TIME_MINUTE = 1;

	/**
	 * Percent of the total treasure value a level adds to passScore: 90 in cycle 0, 100 in cycle
	 * 1, and 10 more for each later cycle.
	 */
	private static final byte PASS_SCORE_PERCENT_1 = 90;
	private static final byte PASS_SCORE_PERCENT_2 = 100;

	/**
	 * Bit flags that pointerReleased ORs into pointerDir. An axis counts only when the drag is
	 * longer than POINTER_DRAG_DIS pixels, so one release can set a horizontal bit and a vertical
	 * bit together.
	 */
	public static final byte POINTER_NONE = 0;
	public static final byte POINTER_LEFT = 1;
	public static final byte POINTER_RIGHT = 2;
	public static final byte POINTER_UP = 4;
	public static final byte POINTER_DOWN = 8;
	public static final byte POINTER_DRAG_DIS = 10;

	/**
	 * Vibration pattern that startHeartBeat passes to GCanvas.Vibra together with the value 2.
	 */
	private static final long[] PATTERN = { 100, 60, 800, 20 };

	/**
	 * Press position stored by pointerPressed. pointerReleased measures the drag from this point.
	 */
	public static int px;
	public static int py;

	/**
	 * setMode only queues nextmode; _changeMode applies it later. initWhenChange decides whether
	 * that change runs the leave step.
	 */
	private int mode;
	private int prevmode = -1;
	private int nextmode = -1;
	private boolean initWhenChange = true;

	/**
	 * level counts from 0 inside a world, world indexes WORLD, and cycle counts full passes
	 * through all worlds. mapIndex[level] selects the map that initMap loads for the current
	 * level.
	 */
	private byte level;
	private byte cycle;
	private byte world;
	private byte[] mapIndex;
	private boolean light;
	/**
	 * score and passScore are both cumulative across levels, because initSprite adds to passScore
	 * rather than replacing it. baseScore holds the score at the start of a level, so
	 * getCurLevelScore returns only that level's gain.
	 */
	private int score;
	private int passScore;
	private int diamond;
	private int baseScore;
	private byte pointerDir;
	private int flashColor;
	/**
	 * Position saved when a treasure is caught in auto mode or on the free-trial level, so that
	 * restoreTreasurePosition can put the treasure back.
	 */
	private int tx;
	private int ty;
	private byte loadType;
	private Tutorial tutorial;

	/**
	 * autoCount is the number of ticks left before autoLogic fires the rope while autoMode is on.
	 * doCombo and setAutoCount refill it.
	 */
	private int autoCount;
	private boolean autoMode;
	/**
	 * remainTime is in whole seconds. freeTrialCount goes down by one each tick on the free-trial
	 * level until it reaches zero.
	 */
	private int remainTime;
	private int freeTrialCount;

	/**
	 * time1 is the timestamp of the previous clock tick and time2 the current one. time3 carries
	 * the leftover milliseconds below one second, so fractions are not lost between ticks.
	 */
	private long time1;
	private long time2;
	private long time3;

	private boolean pause;
	private boolean complete;
	private boolean timePause;
	private boolean screenShake;
	private boolean screenFlash;
	private boolean heartBeat;

	GSPlay gs;
	private EngineLogic engineLogic;

	private Hook hook;
	private Man oldMan;

	/**
	 * Indices into sprites of the treasures caught by the light cone. The field stays null while
	 * no light pull is pending.
	 */
	private int[] IDs;
	/**
	 * effects is indexed by sprite ID and has the same length as sprites. effectMan is a packed
	 * list of 30: it is filled from the front, and removeEffect shifts later entries down, so the
	 * first null marks its end.
	 */
	private Effect[] effects;
	private Effect[] effectMan;
	private Effect combo;
	private Effect bomb;
	private Effect sonar;
	private Sprite[] sprites;
	private Trap trap;
	private Achievement achievement;

	private int shakeCount;
	private int shakeX;
	private int shakeY;
	/**
	 * Shuffled list of the sprite indices 1 to n-1 that boss hits reveal in order. Index 0 is the
	 * boss itself.
	 */
	private int[] bossDrop;
	/**
	 * Number of frames of the chest-open animation drawn so far. drawChestOpen releases the pause
	 * once it reaches 5.
	 */
	private int chestCount;

	public GameMain(GSPlay gamePlay)
	{
		this.gs = gamePlay;
		this.engineLogic = new EngineLogic();
	}

	/** 切换模式 */
	public void _changeMode()
	{
		// A queued mode is applied once: prevmode takes the old mode and nextmode returns to -1.
		// With initWhenChange false, the leave step is skipped for this one change and the flag is
		// set back to true.
		if (nextmode >= 0)
		{
			GCanvas.ClearBtn();
			prevmode = mode;
			mode = nextmode;
			nextmode = -1;

			if (!initWhenChange)
			{
				initWhenChange = true;
			} else
			{
				_leaveMode();

				int oldmode = mode;
				switch (oldmode)
				{
				}
			}
		}
	}

	/** 离开模式 */
	private void _leaveMode()
	{
		switch (prevmode)
		{
		}
	}

	/**
	 * 切换模式
	 * 
	 * @param imode
	 *            目标模式号
	 */
	public void setMode(int imode)
	{
		setMode(imode, true);
	}

	/**
	 * 切换模式
	 * 
	 * @param imode
	 *            目标模式号
	 * @param init
	 *            切换时是否调用_leaveMode()进行清理
	 */
	public void setMode(int imode, boolean init)
	{
		// Only queues the change; _changeMode performs it.
		initWhenChange = init;
		nextmode = imode;
	}

	/** 键盘事件 */
	public void _keyPress()
	{
		// Key input is ignored entirely while an Info dialog is shown.
		if (!Info.isShown())
		{
			// On level 2 of world 0 in cycle 0, with fee item 0 inactive and the free-trial count
			// used up, any key other than the cleared key value turns on auto mode and starts fee
			// check 0 instead of being handled.
			if (cycle == 0 && world == 0 && level == 2
					&& !GSPlay.fee.isActived(0)
					&& isFreeTrialTimeUp())
			{
				if (GCanvas.iKeyPress != 268435455)
				{
					setAutoMode(true);
					GSPlay.fee.startCheckFee(0);
				}
			} else
			{
				// The tutorial handler runs first. It may overwrite GCanvas.iKeyPress with the
				// cleared value 268435455, which matches none of the cases below, so the key is
				// swallowed.
				if (tutorial.isActive())
				{
					keyPressTutorial();
				}
				if (!isComplete())
				{
					switch (GCanvas.iKeyPress)
					{
					// Keys -7 and -6 open other GSPlay modes, but only while fee item 0 is active.
					case -7:
						if (GSPlay.fee.isActived(0))
						{
							playShortSound(R.raw.effect_press);
							gs.setMode(12);
						}
						break;
					case -6:
						if (GSPlay.fee.isActived(0))
						{
							playShortSound(R.raw.effect_press);
							gs.setMode(16);
						}
						break;
					// The fire keys act only while the rope is in state 0. With the light on they
					// start the light pull; otherwise they set rope state 1, the state in which
					// checkCollision tests for hits.
					case -5:
					case 55:
						if (hook.isRopeState(0))
						{
							if (isLight())
							{
								useLight();
							} else
							{
								hook.setRopeState(1);
							}
						}
						break;
					// Time skill. It needs tutorial 3 finished and a running clock. When the skill
					// is not free and the diamonds are below price element [1], effect 17 appears
					// at x 100, or at 854 - 100 = 754 for the other hand, and the key does nothing
					// more.
					case 51:
						if (tutorial.isFinish(3) && timeEnable())
						{
							playShortSound(R.raw.effect_press);
							if (!isSkillFree(0))
							{
								if (getDiamond() < gs.gui.getSkillPrice(0)[1])
								{
									int effectX = 100;
									if (!gs.gui.isLeftHand())
									{
										effectX = 854 - effectX;
									}
									createEffect(17, effectX, 102);
									break;
								} else
								{
									adjustDiamond(-gs.gui.getSkillPrice(0)[1]);
									// For type 61, the three-argument createEffect moves y into
									// the effect ID and x into y, so this shows the price at
									// height 102 beside the skill button.
									createEffect(61, 102, gs.gui.getSkillPrice(0)[1]);
								}
							}

							if (tutorial.isActive(3) && tutorial.isTextEnable(3))
							{
								tutorial.done((byte) 3);
							}

							// The effect type depends on which hand the GUI is laid out for.
							createEffect(!gs.gui.isLeftHand()?41:12, 427, 240);

							// Adding time and restarting the clock base discards any partly
							// counted second. The heartbeat warning stops because the time has
							// gone back above the warning point.
							adjustRemainTime(ADD_TIME_MINUTE, ADD_TIME_SECOND);
							resetTime();
							stopHeartBeat();
						}
						break;
					// Bomb skill. It needs tutorial 1 or 7 finished and a treasure on the hook,
					// because updateBomb travels to and blows up that treasure.
					case 52:
						if ((tutorial.isFinish(1)
								|| tutorial.isFinish(7))
								&& hook.getTreasureID() >= 0)
						{
							playShortSound(R.raw.effect_press);
							if (!isSkillFree(1))
							{
								if (getDiamond() < gs.gui.getSkillPrice(1)[1])
								{
									int effectX = 100;
									if (!gs.gui.isLeftHand())
									{
										effectX = 854 - effectX;
									}
									createEffect(17, effectX, 183);
									break;
								} else
								{
									adjustDiamond(-gs.gui.getSkillPrice(1)[1]);
									createEffect(61, 183, gs.gui.getSkillPrice(1)[1]);
								}
							}

							if (tutorial.isActive(1)
									&& tutorial.isTextEnable(1))
							{
								tutorial.done((byte) 1);
							} else if (tutorial.isActive(7)
									&& tutorial.isTextEnable(7))
							{
								tutorial.done((byte) 7);
							}

							useBomb();
						}
						break;
					// Light skill. It needs tutorial 2 finished, an idle rope, and no light
					// already on.
					case 53:
						if (tutorial.isFinish(2)
								&& hook.isRopeState(0)
								&& !isLight())
						{
							playShortSound(R.raw.effect_press);
							if (!isSkillFree(2))
							{
								if (getDiamond() < gs.gui.getSkillPrice(2)[1])
								{
									int effectX = 100;
									if (!gs.gui.isLeftHand())
									{
										effectX = 854 - effectX;
									}
									createEffect(17, effectX, 264);
									break;
								} else
								{
									adjustDiamond(-gs.gui.getSkillPrice(2)[1]);
									createEffect(61, 264, gs.gui.getSkillPrice(2)[1]);
								}
							}

							if (tutorial.isActive(2)
									&& tutorial.isTextEnable(2))
							{
								tutorial.done((byte) 2);
							}

							setLight(true);
						}
						break;
					}
				}
			}
		}
	}

	/** 逻辑处理，多数情况定时执行 */
	public void _onTimerTick()
	{
		// While paused, only the trap and the man animate. Once no counted treasure is left,
		// levelComplete runs every tick in place of gameplay and waits there until effects settle.
		if (isPause())
		{
			updateTrap();
			updateOldMan();
		} else
		{
			if (isAllTreasureClear())
			{
				updateTrap();
				updateOldMan();
				levelComplete();
			} else
			{
				// Order matters here. updateHook runs before pullTreasure, so a carried treasure
				// takes this tick's hook velocity. updateTrap runs after updateHook, so doCombo
				// sees the miss flag before the fire trap clears it.
				autoLogic();
				updateHook();
				pullTreasure();
				updateBomb();
				updateLight();
				updateTrap();
				updateSprite();
				checkCollision();
				updateOldMan();
				timeLogic();
				freeTrialCountDown();
			}
		}
	}

	/** 绘制，多数情况定时执行 */
	public void _paint(Graphics g)
	{
		// The shake is applied first, so every layer drawn this frame uses the same scroll offset.
		// The flash is last because it clears the whole screen to one colour for that frame.
		screenShake();
		drawMap(g);
		drawSonar(g);
		drawSprites(g);
		drawHook(g);
		drawTrap(g);
		drawOldMan(g);
		drawEffects(g);
		drawBomb(g);
		gs.gui.drawGameUI(g);
		drawOldManEffects(g);
		drawCombo(g);
		drawTutorial(g);
		drawScreenFlash(g);
	}

	public void draw4Buffer(Graphics g, int loadCount)
	{
		// Runs only for new-world and go-to-level loads, from step 11 onward. Treasures get alpha
		// 100 by default. In a level with a sonar they get 60 at steps 12 to 16 and 0 at step 20,
		// so they start hidden.
		if (loadType == LOAD_NEW_WORLD || loadType == LOAD_GO_TO_LEVEL)
		{
			if (loadCount >= 11)
			{
				int alpha = 100;
				if (loadCount <= 11 || loadCount >= 17)
				{
					if (loadCount == 20)
					{
						if (sonar != null)
						{
							alpha = 0;
						}
					}
				} else
				{
					if (sonar != null)
					{
						alpha = 60;
					}
				}

				// drawSprites4Buffer only sets treasure alpha; the map drawn next is what shows
				// them.
				drawSprites4Buffer(g, alpha);
				drawMap(g);
				drawOldMan(g);
			}
		}
	}

	public void setLoadType(byte type)
	{
		loadType = type;
		switch (loadType)
		{
		// A new-world load at level 0 or level 2 of world 0 in cycle 0 uses mode 17. Any other
		// new-world load falls through to the mode used for next-level and retry loads. The
		// go-to-level and main-menu loads take the default.
		case LOAD_NEW_WORLD:
			if (cycle == 0 && world == 0 && level == 0)
			{
				gs.setMode(17);
				break;
			} else if (cycle == 0 && world == 0 && level == 2)
			{
				gs.setMode(17);
				break;
			}
		case LOAD_NEXT_LEVEL:
		case LOAD_RETRY:
			gs.setMode(10);
			break;
		default:
			gs.setMode(8);
			break;
		}
	}

	public void continueAfterLoad()
	{
		// Shows tutorial 0 first if it is unfinished. Level 0 of world 0 in cycle 0, and a
		// new-world load into level 2 there, go straight to play mode 7 with baseScore set; other
		// level loads go to mode 11.
		switch (loadType)
		{
		case LOAD_NEW_WORLD:
		case LOAD_NEXT_LEVEL:
		case LOAD_RETRY:
			if (!tutorial.isFinish(0))
			{
				showTutorial((byte) 0);
			}
			if (cycle == 0 && world == 0 && level == 0)
			{
				setBaseScore(score);
				gs.setMode(7);
			} else if (loadType == LOAD_NEW_WORLD && cycle == 0 && world == 0 && level == 2)
			{
				setBaseScore(score);
				gs.setMode(7);
			} else
			{
				gs.setMode(11);
			}
			setComplete(false);
			break;
		case LOAD_GO_TO_LEVEL:
			setBaseScore(score);
			gs.setMode(7);
			break;
		case LOAD_GO_TO_MAIN_MENU:
			gs.setMode(3);
			break;
		}
	}

	public void load(int loadCount)
	{
		// Full loads rebuild everything through init, one step at a time. A go-to-level load only
		// re-creates the hook at step 4, applies item 6 and the trap adjustments at step 6, and
		// finishes at step 20. A main-menu load finishes at step 10.
		switch (loadType)
		{
		case LOAD_NEW_WORLD:
		case LOAD_NEXT_LEVEL:
		case LOAD_RETRY:
			init(loadCount);
			break;
		case LOAD_GO_TO_LEVEL:
			if (loadCount == 4)
			{
				initHook();
			} else if (loadCount == 6)
			{
				if (isItemExist((byte) 6))
				{
					changeStone2Gold();
				}
				adjustTreasure4Trap();
			} else if (loadCount == 20)
			{
				continueAfterLoad();
			}
			break;
		case LOAD_GO_TO_MAIN_MENU:
			if (loadCount == 10)
			{
				continueAfterLoad();
			}
			break;
		}
	}

	public int getLoadStep()
	{
		// Returns 5 for level loads and 10 for the other kinds.
		int step = 5;
		switch (loadType)
		{
		case LOAD_NEW_WORLD:
		case LOAD_NEXT_LEVEL:
		case LOAD_RETRY:
			if (GSPlay.mode == 17)
			{

			} else
			{

			}
			break;
		case LOAD_GO_TO_LEVEL:

			break;
		default:
			step = 10;
			break;
		}
		return step;
	}

	public void initLevelData(byte[] data)
	{
		// data[0] and data[1] receive the old and new level indices. A next-level load increments
		// level and rolls over: level 4 becomes 5, which reaches LEVEL_PER_WORLD, so level becomes
		// 0 and world goes up by one; from world 4, world becomes 0 and cycle goes up by one.
		switch (loadType)
		{
		case LOAD_NEW_WORLD:
			data[0] = level;
			data[1] = (byte) Math.max(level - 1, 0);
			break;
		case LOAD_NEXT_LEVEL:
			data[0] = level;
			level++;
			data[1] = level;
			if (level >= LEVEL_PER_WORLD)
			{
				data[1] = 0;
				data[0] = 0;
				level = 0;
				world++;
				if (world >= WORLD.length)
				{
					world = 0;
					cycle++;
				}
				save4Level();
			}
			// getLevel reads the highest level stored in record slot 97, not the level field, so
			// progress is saved only when it goes beyond that value.
			if (level > getLevel())
			{
				save4Level();
			}
			break;
		case LOAD_RETRY:
			data[0] = (byte) (level - 1);
			data[1] = level;
			break;
		}
	}

	private void init(int step)
	{
		// Steps 2 to 6 build state in dependency order: game data, man, hook, map and trap, then
		// sprites. The hook needs the man's position, and adjustTreasure4Trap needs both the trap
		// and the sprites.
		switch (step)
		{
		case 2:
			if (loadType == LOAD_NEW_WORLD)
			{
				// With fee item 0 active, or a stored level below 2, play restarts at level 0. A
				// new game shuffles the maps and writes 1 to record slot 1, which isNewGame
				// checks; otherwise the saved game is loaded.
				if (GSPlay.fee.isActived(0) || getLevel() < 2)
				{
					level = 0;
					if (isNewGame())
					{
						mapRandom();

						GCanvas.writeRMSByte((byte) 1, 1);
						tutorial.save();
						achievement.save();
						saveGame();
					} else
					{
						loadGame();
					}
				} else
				{
					// retry replaces diamonds with the stored count, and the count held before the
					// call is then added on top, so the two are summed.
					int diamond = getDiamond();
					retry();
					adjustDiamond(diamond);
				}

				backup();
			} else if (loadType == LOAD_NEXT_LEVEL)
			{
				// Awards one diamond per 1000 points gained this level, using integer division;
				// for example, 2500 points gives 2. At level 0, meaning a new world after
				// rollover, the maps are reshuffled and the whole game is saved; otherwise only
				// diamonds are saved.
				adjustDiamond(getCurLevelScore() / 1000);
				if (level == 0)
				{
					mapRandom();
					saveGame();
				} else
				{
					save4Diamond();
				}

				// backup stores the hook type, score and passScore in the slots that retry reads
				// back.
				backup();
			} else if (loadType == LOAD_RETRY)
			{
				retry();
			}
			break;
		case 3:
			initOldMan();
			break;
		case 4:
			initHook();
			setLight(false);
			IDs = null;
			break;
		// The trap is created before the sprites so that step 6 can apply its effect to the
		// treasures.
		case 5:
			initMap();
			initTrap();
			break;
		case 6:
			initSprite();
			adjustTreasure4Trap();
			break;
		case 9:
			setRemainTime(DEFAULT_TIME_MINUTE, DEFAULT_TIME_SECOND);
			resetTime();
			setAutoMode(false);
			if (!GSPlay.fee.isActived(0) && cycle == 0 && world == 0)
			{

			} else
			{

			}
			break;
		case 10:
			if (GSPlay.mode != 17)
			{
				continueAfterLoad();
			}
			break;
		case 20:
			continueAfterLoad();
			break;
		}
	}

	private void initOldMan()
	{
		if (oldMan == null)
		{
			oldMan = new Man();
		}
		// The bomb is created dead, so useBomb can revive it without allocating one.
		oldMan.setPosition(Man.START_POSITION[0], Man.START_POSITION[1]);
		oldMan.setAct(1);
		effectMan = new Effect[30];
		bomb = new Effect();
		bomb.setType(9);
		bomb.setAlive(false);
	}

	private void initHook()
	{
		if (hook == null)
		{
			hook = new Hook();
		}
		hook.setOPosition(oldMan.getX(), oldMan.getY());
		hook.initHook();
		// The hook cache is cleared except for go-to-level loads, level 0 of world 0 in cycle 0,
		// and new-world loads at level 2 or above of world 0 in cycle 0.
		if (loadType != LOAD_GO_TO_LEVEL
				&& !(cycle == 0 && world == 0 && level == 0)
				&& !(loadType == LOAD_NEW_WORLD && cycle == 0 && world == 0
						&& level >= 2))
		{
			hook.clearCache();
		}
	}

	private void initMap()
	{
		engineLogic.loadMap(WORLD[world], mapIndex[level]);
	}

	private void initSprite()
	{
		// effects is sized like sprites, so createEffect(ID, ...) can index it by sprite ID.
		sprites = new Sprite[engineLogic.getSpriteTotal()];
		engineLogic.initSprite(sprites, isBossActive());
		engineLogic.setMapDynamic(new DynamicElementImpl(sprites));
		effects = new Effect[engineLogic.getSpriteTotal()];

		// A boss always sits at slot 0. Slots 1 to n-1 are its drops, revealed in the order of the
		// shuffled bossDrop.
		if (sprites[0] instanceof Boss)
		{
			bossDrop = new int[sprites.length - 1];
			for (int i = 0; i < bossDrop.length; i++)
			{
				bossDrop[i] = i + 1;
			}
			// 打乱 Boss 掉落顺序
			for (int i = 0; i < bossDrop.length; i++)
			{
				// Each pass takes the remainder of a random value by the count still unfixed and
				// swaps that entry into the last unfixed slot. For bossDrop {1,2,3}, the first
				// pass picks a slot from 0 to 2 and moves it to index 2.
				int offset = GCanvas.NextInt(80 * (bossDrop.length - i) - 1)
						% (bossDrop.length - i);
				if (offset != bossDrop.length - 1 - i)
				{
					int temp = bossDrop[offset];
					bossDrop[offset] = bossDrop[bossDrop.length - 1 - i];
					bossDrop[bossDrop.length - 1 - i] = temp;
				}
			}

			if (cycle == 0)
			{
				showTutorial((byte) 5);
			}

			if (((Boss) sprites[0]).isType(4))
			{
				createEffect(26, 427, 480);
			}
		}
		// Sums the values of every treasure, including drops that are still hidden.
		int totalGold = 0;
		for (int i = 0; i < sprites.length; i++)
		{
			if (sprites[i] != null && sprites[i] instanceof Treasure)
			{
				totalGold += ((Treasure) sprites[i]).getValue();
			}
		}
		// Adds the percentage of the total value, rounded to the nearest 100. For example, with
		// cycle 0 and a total of 1234: 90 * 1234 / 100 = 1110, plus 50 is 1160, divided by 100 is
		// 11, times 100 is 1100.
		passScore += (((cycle > 0 ? (cycle - 1) * 10 + PASS_SCORE_PERCENT_2
				: PASS_SCORE_PERCENT_1) * totalGold) / 100 + 50) / 100 * 100;
	}

	private void initTrap()
	{
		// The previous trap and sonar are dropped on every load, so a trap from the last world
		// never carries over.
		trap = null;
		if (sonar != null)
		{
			sonar.dispose();
			sonar = null;
		}
		// WORLD_岩石 gets trap 21 with a sonar at (704, 120), and WORLD_雨林 gets the same only on
		// level 2 of cycle 0. WORLD_火焰, WORLD_寒冰 and WORLD_黑洞 get traps 22, 23 and 24.
		switch (WORLD[world])
		{
		case WORLD_岩石:
			trap = new Trap();
			trap.setType(21);
			sonar = new Effect();
			sonar.setType(25);
			sonar.setPosition(704, 120);
			break;
		case WORLD_火焰:
			trap = new Trap();
			trap.setType(22);
			if (cycle == 0)
			{
				showTutorial((byte) 6);
			}
			break;
		case WORLD_寒冰:
			trap = new Trap();
			trap.setType(23);
			break;
		case WORLD_黑洞:
			trap = new Trap();
			trap.setType(24);
			break;
		case WORLD_雨林:
			if (cycle == 0)
			{
				if (level == 2)
				{
					trap = new Trap();
					trap.setType(21);
					sonar = new Effect();
					sonar.setType(25);
					sonar.setPosition(704, 120);
				}
			}
			break;
		}
	}

	private void changeStone2Gold()
	{
		if (sprites != null)
		{
			for (int i = 0; i < sprites.length; i++)
			{
				if (sprites[i] != null && sprites[i] instanceof Treasure)
				{
					// With item 6, every treasure of type 3 or lower becomes type 6.
					if (((Treasure) sprites[i]).getType() <= 3)
					{
						((Treasure) sprites[i])
								.setType(6);
					}
				}
			}
		}
	}

	private void adjustTreasure4Trap()
	{
		if (sprites != null && trap != null)
		{
			for (int i = 0; i < sprites.length; i++)
			{
				if (sprites[i] != null && sprites[i] instanceof Treasure)
				{
					// Trap 21 hides treasures at alpha 0 until its sweep reveals them. Trap 24
					// sets treasures floating; updateTrap then removes that trap on its first
					// tick.
					if (trap.isType(21))
					{
						((Treasure) sprites[i]).setAlpha(0);
					} else if (trap.isType(24))
					{
						((Treasure) sprites[i]).startFloat();
					}
				}
			}
		}
	}

	private boolean isBossActive()
	{
		// A boss level is one on map 4, or on map 1 in world 0 of cycle 0 while fee item 0 is
		// inactive.
		return mapIndex[level] == 4
				|| (mapIndex[level] == 1 && world == 0 && cycle == 0 && !GSPlay.fee.isActived(0));
	}

	private void drawMap(Graphics g)
	{
		drawMapBg(g);
		drawChestOpen(g);
		engineLogic.drawMap(g);
		// During play with no dialog, registers touch areas for key codes 55 and -5. The second
		// one is placed at x 724 or 0 depending on isLeftHand.
		if (!Info.isShown() && GSPlay.mode == 7)
		{
			int border = 130;
			GCanvas.AddBtnAndRemoveOld(55, border, 0, 594, 480);
			GCanvas.AddBtnAndRemoveOld(
					-5,
					gs.gui.isLeftHand() ? 724 : 0, 60, border,
					290);
		}
	}

	private void drawSprites(Graphics g)
	{
		if (sprites != null)
		{
			for (int i = 0; i < sprites.length; i++)
			{
				// Only Boss sprites are drawn here; treasures are not drawn in this loop.
				if (sprites[i] != null && sprites[i].isAlive())
				{
					if (sprites[i] instanceof Boss)
					{
						engineLogic.drawSprite(g, sprites[i]);
					}
				}
			}
		}
	}

	private void drawSprites4Buffer(Graphics g, int alpha)
	{
		if (sprites != null)
		{
			for (int i = 0; i < sprites.length; i++)
			{
				// Only sets alpha; nothing is drawn to g here.
				if (sprites[i] != null && sprites[i] instanceof Treasure)
				{
					((Treasure) sprites[i]).setAlpha(alpha);
				}
			}
		}
	}

	private void drawOldMan(Graphics g)
	{
		engineLogic.drawOldMan(g, oldMan);
	}

	private void drawHook(Graphics g)
	{
		hook.paint(g);
		// With item 9, draws a white guide line from the hook out to 300 px from the hook origin.
		// The >> 16 removes the 16 fractional bits of the fixed-point sine and cosine; for
		// example, a cosine of 65536 gives 300.
		if (isItemExist((byte) 9))
		{
			g.setColor(0xFFFFFF);
			int sin = Rotation2.sin(hook.getAngle());
			int cos = Rotation2.cos(hook.getAngle());
			g.drawLine(hook.getX(), hook.getY(),
					hook.getOx() + ((300 * cos) >> 16),
					hook.getOy() + ((300 * sin) >> 16));
		}

		// The cone spans the hook angle ±30, the same range that useLight tests treasures against.
		if (isLight())
		{
			gs.gui.drawChongDong(g, hook.getX(), hook.getY(),
					hook.getAngle() - 30, hook.getAngle() + 30);
		}
	}

	private void drawMapBg(Graphics g)
	{
		// The background moves opposite to the screen scroll, so a screen shake moves it too.
		drawMapBg(g, world, 0 - engineLogic.getScreenX(), 0 - engineLogic.getScreenY());
	}

	public void drawMapBg(Graphics g, int index, int x, int y)
	{
		int total = 1;
		int _x = x;
		for (int i = 0; i < total; i++)
		{
			// The image id comes from the constant, not the index. Example: index 1 is WORLD_寒冰 =
			// 4, which gives image 104.
			Image image = Tools.getImage(101 + WORLD[index] - 1, i);
			g.drawImage(image, _x, y, 20);
			_x += image.getWidth();
		}
	}

	private void drawEffects(Graphics g)
	{
		if (effects != null)
		{
			for (int i = 0; i < effects.length; i++)
			{
				if (effects[i] != null)
				{
					engineLogic.drawSprite(g, effects[i]);
					// When an effect ends, type 14 reveals one or two boss drops and type 15
					// reveals all the remaining ones, then the slot is freed. While type 15 is
					// still playing, the screen shake keeps restarting.
					if (effects[i].getAction().isActFinished())
					{
						if (effects[i].isType(14))
						{
							dropItem();
						} else if (effects[i].isType(15))
						{
							dropAll();
						}
						effects[i].dispose();
						effects[i] = null;
					} else
					{
						if (effects[i].isType(15))
						{
							if (!isScreenShake())
							{
								screenShake(2, 2, true);
							}
						}
					}
				}
			}
		}
	}

	private void drawOldManEffects(Graphics g)
	{
		if (effectMan != null)
		{
			for (int i = 0; i < effectMan.length; i++)
			{
				// The list is packed, so the first null ends the scan.
				if (effectMan[i] == null)
				{
					break;
				}
				engineLogic.drawSprite(g, effectMan[i]);
				if (effectMan[i].getAction().isActFinished())
				{
					if (effectMan[i].isType(10) || effectMan[i].isType(11))
					{
						gs.setMode(effectMan[i].isType(10) && isNewItemActive() ? 19
								: 14);
					}
					// removeEffect shifts the next entry into slot i, so i is stepped back to
					// visit it.
					removeEffect(effectMan, i);
					i--;
				} else
				{
					// A type 5 effect adds its ID, the score it carries, to the score when its
					// animation is on frame 9. Win effect 10 after frame 14 and lose effect 11
					// after frame 7 can be skipped with any key that was not cleared.
					if (effectMan[i].isType(5)
							&& effectMan[i].getAction().getIndex() == 9)
					{
						adjustScore(effectMan[i].getID());
						gs.gui.scoreMove();
						playShortSound(R.raw.effect_bonus);
					} else if (effectMan[i].isType(10)
							&& effectMan[i].getAction().getIndex() > 14)
					{
						if (GCanvas.iKeyPress != 268435455)
						{
							gs.setMode(isNewItemActive() ? 19 : 14);
							removeEffect(effectMan, i);
							i--;
						}
					} else if (effectMan[i].isType(11)
							&& effectMan[i].getAction().getIndex() > 7)
					{
						if (GCanvas.iKeyPress != 268435455)
						{
							gs.setMode(14);
							removeEffect(effectMan, i);
							i--;
						}
					}
				}
			}
		}
	}

	private void drawCombo(Graphics g)
	{
		if (combo != null)
		{
			engineLogic.drawSprite(g, combo);
			if (combo.isType(19))
			{
				// On frame 4 of the combo animation, gives (combo - 1) * 10 points; for example,
				// combo 4 gives 30. The score is already added, so the score effect is only
				// printed.
				if (combo.getAction() != null && combo.getAction().getIndex() == 4)
				{
					int score = (hook.getCombo() - 1) * 10;
					adjustScore(score);
					createEffectScore(score, true, false);
				}
			}
		}
	}

	private void drawSonar(Graphics g)
	{
		if (sonar != null)
		{
			engineLogic.drawSprite(g, sonar);
		}
	}

	private void drawBomb(Graphics g)
	{
		if (bomb != null && bomb.isAlive())
		{
			engineLogic.drawSprite(g, bomb);
		}
	}

	private void drawTrap(Graphics g)
	{
		if (trap != null)
		{
			engineLogic.drawSprite(g, trap);
		}
	}

	private void drawChestOpen(Graphics g)
	{
		if (isChestOpen())
		{
			// The chest animation is placed at the collision centre of the treasure on the hook.
			int x = sprites[hook.getTreasureID()].getX() + ((Treasure) sprites[hook.getTreasureID()]).getCollisionOffsetX();
			int y = sprites[hook.getTreasureID()].getY() + ((Treasure) sprites[hook.getTreasureID()]).getCollisionOffsetY();
			gs.gui.drawChestOpen(g, x, y, chestCount);
			chestCount++;
			// The hook and clock, paused by setChestOpen, resume after 5 painted frames.
			if (chestCount == 5)
			{
				hook.setPause(false);
				setTimePause(false);
			}
		}
	}

	private void drawTutorial(Graphics g)
	{
		if (tutorial.isActive())
		{
			gs.gui.drawTutorial(g, tutorial);
		}
	}

	private void drawScreenFlash(Graphics g)
	{
		if (isScreenFlash())
		{
			GCanvas.clearScreen(flashColor);
			setScreenFlash(false);
		}
	}

	public static void drawCollision(Graphics g, int x, int y, int r)
	{
	}

	private void checkCollision()
	{
		// Hits are tested only while the rope is in state 1.
		if (hook.isRopeState(1) && sprites != null)
		{
			for (int i = 0; i < sprites.length; i++)
			{
				// Only the first colliding sprite is handled each tick, because of the return
				// after the hit.
				if (sprites[i] != null && sprites[i].isAlive() && sprites[i].isVisible())
				{
					if (Sprite.isCollision(hook, sprites[i]))
					{
						if (sprites[i] instanceof Treasure)
						{
							// With item 8, treasures below type 7 are collected at once instead of
							// being dragged back.
							if (isItemExist((byte) 8)
									&& ((Treasure) sprites[i]).getType() < 7)
							{
								doCombo(true);
								createEffect(sprites[i].getID(), 2, sprites[i].getX() + ((Treasure) sprites[i]).getCollisionOffsetX(), sprites[i].getY() + ((Treasure) sprites[i]).getCollisionOffsetY());
								pickupTreasure(sprites[i].getID());
							} else
							{
								catchTreasure((Treasure) sprites[i]);
							}
						} else if (sprites[i] instanceof Boss)
						{
							// A boss in act 2 cannot be hit, and the loop moves on to the next
							// sprite.
							if (((Boss) sprites[i]).isAct(2))
							{
								continue;
							}

							doCombo(true);
							hook.setRopeState(-1);
							((Boss) sprites[i]).beAttack();
							playShortSound(R.raw.effect_hitboss);
							// The last hit plays effect 15, which reveals all drops when it ends;
							// earlier hits play effect 14, which reveals one or two.
							if (((Boss) sprites[i]).getHitCount() <= 0)
							{
								createEffect(0, 15, sprites[i].getX(), sprites[i].getY());
							} else
							{
								createEffect(0, 14, sprites[i].getX(), sprites[i].getY());
							}
							screenShake(2, 2, true);
							screenFlash(0xFFFFFF);
						}
						return;
					}
				}
			}
		}
	}

	private void catchTreasure(Treasure treasure)
	{
		// A type 3 treasure past frame 3 with a type 0 hook is not attached;
		// createEffectCatchTreasure breaks it and collects it straight away.
		if (treasure.isType(3)
				&& hook.getType() == 0
				&& treasure.getAction().getIndex() > 3)
		{
			createEffectCatchTreasure(treasure);
		} else
		{
			hook.catchTreasure(treasure);
			int dx = treasure.getX() + treasure.getCollisionOffsetX() - hook.getOx();
			int dy = treasure.getY() + treasure.getCollisionOffsetY() - hook.getOy();
			// The rope length becomes the distance from the hook origin to the treasure's centre
			// minus the hook's own offset; for example, dx 300 and dy 400 give 500 minus the
			// offset.
			hook.setRopeLength((int) Math.sqrt(dx * dx + dy * dy) - hook.getCollisionOffset());
			hook.setPosition(hook.getAngle());
			// Each type is snapped onto the hook unless it is too strong for the hook. Types 3 and
			// 6 need a hook type above 0 and type 7 above 2; otherwise tutorial 41 is requested
			// and createEffectCatchTreasure knocks the hook off.
			switch (treasure.getType())
			{
			case 2:
				backupTreasurePosition(treasure);
				showTutorial((byte) 7);
				treasure.stopFloat();
				treasure.setPosition(hook.getCollisionX() - treasure.getCollisionOffsetX(), hook.getCollisionY() - treasure.getCollisionOffsetY());
				treasure.setAlpha(100);
				break;
			case 3:
				if (hook.getType() > 0)
				{
					backupTreasurePosition(treasure);
					showTutorial((byte) 7);
					treasure.stopFloat();
					treasure.setPosition(hook.getCollisionX() - treasure.getCollisionOffsetX(), hook.getCollisionY() - treasure.getCollisionOffsetY());
					treasure.setAlpha(100);
				} else
				{
					showTutorial((byte) 41);
				}
				break;
			case 6:
				if (hook.getType() > 0)
				{
					backupTreasurePosition(treasure);
					treasure.stopFloat();
					treasure.setPosition(hook.getCollisionX() - treasure.getCollisionOffsetX(), hook.getCollisionY() - treasure.getCollisionOffsetY());
					treasure.setAlpha(100);
				} else
				{
					showTutorial((byte) 41);
				}
				break;
			case 7:
				if (hook.getType() > 2)
				{
					backupTreasurePosition(treasure);
					treasure.stopFloat();
					treasure.setPosition(hook.getCollisionX() - treasure.getCollisionOffsetX(), hook.getCollisionY() - treasure.getCollisionOffsetY());
					treasure.setAlpha(100);
				} else
				{
					showTutorial((byte) 41);
				}
				break;
			case 14:
			case 15:
				backupTreasurePosition(treasure);
				treasure.stopFloat();
				treasure.setPosition(hook.getCollisionX() - treasure.getCollisionOffsetX(), hook.getCollisionY() - treasure.getCollisionOffsetY());
				treasure.setAlpha(100);
				break;
			// Type 21 requests tutorial 1, then falls through to the default snapping.
			case 21:
				showTutorial((byte) 1);
			default:
				backupTreasurePosition(treasure);
				treasure.stopFloat();
				treasure.setPosition(hook.getCollisionX() - treasure.getCollisionOffsetX(), hook.getCollisionY() - treasure.getCollisionOffsetY());
				treasure.setAlpha(100);
				break;
			}
			createEffectCatchTreasure(treasure);
		}
	}

	private void pullTreasure()
	{
		if (hook.getTreasureID() >= 0)
		{
			int id = hook.getTreasureID();
			if (sprites != null && sprites[id] != null && sprites[id].isAlive())
			{
				// With item 7, the rope shrinks to 20 at once, so the treasure comes back
				// immediately. Chests of type 21 are excluded.
				if (isItemExist((byte) 7)
						&& !((Treasure) sprites[id]).isType(21))
				{
					hook.setRopeLength(20);
					hook.setPosition(hook.getAngle());
				}
				// The carried treasure copies the hook velocity each tick, so it moves with the
				// hook.
				sprites[id].setVx(hook.getVx());
				sprites[id].setVy(hook.getVy());
			}
		}
	}

	private void pickupTreasure(int id)
	{
		if (sprites != null && sprites[id] != null && sprites[id].isAlive())
		{
			// Types 3 and below, 22 and 23 make the man react with act 2 and the bad sound; all
			// others use act 3 and the good sound.
			if (((Treasure) sprites[id]).getType() <= 3)
			{
				oldMan.setAct(2);
				playShortSound(R.raw.effect_bad);
			} else if (((Treasure) sprites[id]).isType(22))
			{
				oldMan.setAct(2);
				playShortSound(R.raw.effect_bad);
			} else if (((Treasure) sprites[id]).isType(23))
			{
				oldMan.setAct(2);
				playShortSound(R.raw.effect_bad);
			} else
			{
				oldMan.setAct(3);
				playShortSound(R.raw.effect_good);
			}

			if (((Treasure) sprites[id]).isType(20))
			{
				// Type 20 gives 100 points, 600 with item 5, plus a random remainder below 900;
				// that is 100 to 999, or 600 to 1499.
				int bonus = 100;
				if (isItemExist((byte) 5))
				{
					bonus += 500;
				}
				bonus = bonus + GCanvas.NextInt(45000 - 1) % 900;
				createEffectScore(bonus);
			} else
			{
				if (((Treasure) sprites[id]).getValue() > 0)
				{
					// Other treasures give their value, raised by 20 percent with item 1; for
					// example, value 250 gives 300. A value of 0 gives nothing.
					int bonus = 100;
					if (isItemExist((byte) 1))
					{
						bonus += 20;
					}
					bonus = bonus * ((Treasure) sprites[id]).getValue() / 100;
					createEffectScore(bonus);
				}
			}
			sprites[id].setAlive(false);
			hook.clearTreasure();
			// In auto mode or on the free-trial level, this brings the treasure straight back, so
			// the level never runs out of treasure.
			restoreTreasurePosition((Treasure) sprites[id]);
			if (tutorial.isActive(1))
			{
				tutorial.done((byte) 1);
			} else if (tutorial.isActive(7))
			{
				tutorial.done((byte) 7);
			}
		}
	}

	private void unlockChest(Treasure treasure)
	{
		// A random remainder below 70 out of 0 to 99 turns the chest into type 11, 12 or 13;
		// otherwise it becomes type 16 to 19.
		if (GCanvas.NextInt(9999) % 100 < 70)
		{
			treasure.setType(11 + GCanvas.NextInt(998) % 3);
		} else
		{
			treasure.setType(16 + GCanvas.NextInt(999) % 4);
		}
		// The new treasure is attached the same way as in catchTreasure, so the hook drags it
		// back.
		hook.catchTreasure(treasure);
		int dx = treasure.getX() + treasure.getCollisionOffsetX() - hook.getOx();
		int dy = treasure.getY() + treasure.getCollisionOffsetY() - hook.getOy();
		hook.setRopeLength((int) Math.sqrt(dx * dx + dy * dy) - hook.getCollisionOffset());
		hook.setPosition(hook.getAngle());
		treasure.stopFloat();
		treasure.setAlpha(100);
		treasure.setPosition(hook.getCollisionX() - treasure.getCollisionOffsetX(), hook.getCollisionY() - treasure.getCollisionOffsetY());
		// Opening the chest pauses the hook and clock until drawChestOpen has drawn 5 frames.
		setChestOpen(true);
	}

	private void updateOldMan()
	{
		oldMan.update();
	}

	private void updateHook()
	{
		hook.update();
		// A miss breaks the combo.
		if (hook.isMiss())
		{
			doCombo(false);
		}
		switch (hook.getRopeState())
		{
		case 0:
			// A rope back in state 0 with a treasure still attached means the treasure has been
			// delivered, so it is collected.
			if (hook.getTreasureID() >= 0)
			{
				pickupTreasure(hook.getTreasureID());
				setChestOpen(false);
			}
			break;
		}
	}

	private void updateSprite()
	{
		if (sprites != null)
		{
			for (int i = 0; i < sprites.length; i++)
			{
				if (sprites[i] != null)
				{
					if (sprites[i].isAlive())
					{
						if (sprites[i] instanceof Treasure)
						{
							if (sprites[i].isVisible())
							{
								((Treasure) sprites[i]).update();
								if (trap == null)
								{

								} else if (trap.isType(21))
								{
									// A hidden treasure less than 20 px to either side of the
									// sonar trap is revealed at half alpha.
									if (sprites[i].getX() - trap.getX() >= -20
											&& sprites[i].getX() - trap.getX() < 20
											&& ((Treasure) sprites[i]).getAlpha() == 0)
									{
										((Treasure) sprites[i]).setAlpha(50);
									}
								} else if (trap.isType(22))
								{
									// A treasure at or below 30 px above the fire trap is
									// destroyed, unless it is the one on the hook.
									if (sprites[i].getY() >= trap.getY() - 30)
									{
										if (hook.getTreasureID() < 0
												|| hook.getTreasureID() != sprites[i].getID())
										{
											sprites[i].setAlive(false);
											createEffect(sprites[i].getID(), 18, sprites[i].getX() + ((Treasure) sprites[i]).getCollisionOffsetX(), sprites[i].getY() + ((Treasure) sprites[i]).getCollisionOffsetY());
										}
									}
								}
							}
						} else if (sprites[i] instanceof Boss)
						{
							((Boss) sprites[i]).update();
							// A boss in frames below 7 is pushed back to between 50 and 69 px
							// above the fire trap.
							if (trap != null && trap.isType(22))
							{
								if (((Boss) sprites[i]).getAction().getIndex() < 7)
								{
									if (sprites[i].getY() > trap.getY() - 30)
									{
										sprites[i].setY(trap.getY() - 50 - GCanvas.NextInt(999) % 20);
									}
								}
							}
						}
					} else
					{
						if (sprites[i] instanceof Treasure)
						{

						} else if (sprites[i] instanceof Boss)
						{
							// Once the boss is dead, tutorial 2 is requested whenever the rope is
							// idle and the light is off.
							if (hook.isRopeState(0)
									&& !isLight())
							{
								showTutorial((byte) 2);
							}
						}
					}
				}
			}
		}
	}

	private void updateBomb()
	{
		if (bomb != null && bomb.isAlive())
		{
			// The bomb travels out along the hook line, 15 px per tick from the origin, until it
			// is within 15 of the rope length plus 10. With rope length 100 the target is 110: it
			// passes 0, 15, ... 90, reaches 105, and explodes because |105 - 110| = 5.
			if (Math.abs(bomb.getID() - (hook.getRopeLength() + 10)) > 15)
			{
				bomb.setID(bomb.getID() + 15);
				int sin = Rotation2.sin(hook.getAngle());
				int cos = Rotation2.cos(hook.getAngle());
				bomb.setPosition(hook.getOx() + ((bomb.getID() * cos) >> 16), hook.getOy() + ((bomb.getID() * sin) >> 16));
			} else
			{
				bomb.setAlive(false);
				hook.setPause(false);
				setTimePause(false);
				createEffect(hook.getTreasureID(), 7, hook.getX(), hook.getY());
				playShortSound(R.raw.effect_bomb);
				Treasure treasure = (Treasure) sprites[hook.getTreasureID()];
				// A chest is opened rather than destroyed. Types 3 and below get the break effect
				// 8; every other type is simply removed.
				if (treasure.isType(21))
				{
					unlockChest(treasure);
				} else
				{
					if (treasure.getType() <= 3)
					{
						createEffect(treasure.getID(), 8, treasure.getX() + treasure.getCollisionOffsetX(), treasure.getY() + treasure.getCollisionOffsetY());
						treasure.setAlive(false);
						hook.clearTreasure();
					} else
					{
						treasure.setAlive(false);
						hook.clearTreasure();
					}
				}
			}
		}
	}

	private void updateLight()
	{
		if (!isComplete() && isLight() && IDs != null && sprites != null)
		{
			// The treasures caught by useLight are pulled toward the hook together.
			for (int i = 0; i < IDs.length; i++)
			{
				if (sprites[IDs[i]] != null && sprites[IDs[i]].isAlive()
						&& sprites[IDs[i]].isVisible())
				{
					Treasure treasure = ((Treasure) sprites[IDs[i]]);
					int x = treasure.getX() + treasure.getCollisionOffsetX();
					int y = treasure.getY() + treasure.getCollisionOffsetY();
					int distance2 = (x - hook.getX()) * (x - hook.getX())
							+ (y - hook.getY()) * (y - hook.getY());
					int angle = GCanvas.atan(x - hook.getX(), y - hook.getY());
					// Each tick the distance shrinks by the treasure's speed, and the speed then
					// grows by 2. From 100 with speed 4: 96, then speed 6 gives 90.
					int distance = (int) Math.max(Math.sqrt(distance2)
							- treasure.getSpeed(), 0);
					int sin = Rotation2.sin(angle);
					int cos = Rotation2.cos(angle);
					treasure.setPosition(hook.getX()
							+ ((distance * cos) >> 16)
							- treasure.getCollisionOffsetX(), hook.getY()
							+ ((distance * sin) >> 16)
							- treasure.getCollisionOffsetY());
					treasure.setSpeed(treasure.getSpeed() + 2);
					treasure.setAlpha(100);
					treasure.stopFloat();
					// A treasure closer than 3 px is collected.
					if (distance < 3)
					{
						pickupTreasure(treasure.getID());
						screenShake(1, 1, true);
					}
				}
			}
			// When every caught treasure is gone, the hook resumes and the light ends.
			if (isAllPickup())
			{
				hook.setPause(false);
				setLight(false);
				IDs = null;
			}
		}
	}

	private void updateTrap()
	{
		if (trap != null)
		{
			// The ice trap freezes the hook once, when they touch and the hook is not already
			// frozen.
			if (trap.isType(23))
			{
				if (!hook.isFreeze())
				{
					if (Sprite.isArcRectCollision(hook, trap))
					{
						hook.freeze();
						createEffect(13, hook.getCollisionX(), hook.getCollisionY());
					}
				}
			} else if (trap.isType(24))
			{
				// The floating trap only matters during load; it is removed on its first tick.
				trap.dispose();
				trap = null;
				return;
			} else if (trap.isType(22))
			{
				// Each miss raises the fire trap by 30 px, and the miss flag is cleared here.
				if (hook.isMiss())
				{
					trap.setY(trap.getY() - 30);
					hook.setMiss(false);
				}
			} else if (trap.isType(21))
			{
				// After the level ends, the sonar trap stops updating once it leaves the 854 px
				// wide screen, and it is marked dead. levelComplete waits for that.
				if (isComplete())
				{
					if (trap.getX() < -20
							|| trap.getX() >= 854)
					{
						if (trap.isAlive())
						{
							trap.setAlive(false);
						}
						return;
					}
				}
			}
			trap.update();
		}
	}

	public void updateAchievement()
	{
		if (achievement != null && !Info.isShown())
		{
			achievement.update(getScore(), getDiamond(), getCycle());
			// A nonzero current achievement shows tip 78 + current - 1; for example, achievement 1
			// shows tip 78.
			if (achievement.getCurrent() != 0)
			{
				setTip(78 + achievement.getCurrent() - 1);
			}
		}
	}

	private void dropItem()
	{
		// Reveals one or two drops at random, starting at the boss's drop index, then moves the
		// index past them.
		int count = GCanvas.NextInt(999) % 2 + 1;
		for (int i = 0; i < count; i++)
		{
			sprites[bossDrop[((Boss) sprites[0]).getDropIndex() + i]].setVisible(true);
		}
		((Boss) sprites[0]).setDropIndex(((Boss) sprites[0]).getDropIndex()
				+ count);
	}

	private void dropAll()
	{
		// Reveals the n - 1 - dropIndex drops not yet shown.
		for (int i = 0; i < sprites.length - 1
				- ((Boss) sprites[0]).getDropIndex(); i++)
		{
			sprites[bossDrop[((Boss) sprites[0]).getDropIndex() + i]].setVisible(true);
		}
	}

	private boolean isAllTreasureClear()
	{
		boolean flag = true;
		if (sprites != null)
		{
			for (int i = 0; i < sprites.length; i++)
			{
				if (sprites[i] != null)
				{
					if (sprites[i] instanceof Treasure)
					{
						Treasure treasure = (Treasure) sprites[i];
						// The level counts as cleared when no living treasure is left other than
						// type 23. Type 22 is also ignored while the hook type is below 4 and
						// diamonds are below 20. A null sprites array counts as cleared.
						if (treasure.isAlive()
								&& !treasure.isType(23)
								&& !(treasure.isType(22)
										&& hook.getType() < 4 && getDiamond() < 20))
						{
							return false;
						}
					}
				}
			}
		}
		return flag;
	}

	private boolean isAllPickup()
	{
		boolean flag = true;
		for (int i = 0; i < IDs.length; i++)
		{
			if (sprites[IDs[i]] != null && sprites[IDs[i]].isAlive())
			{
				flag = false;
				break;
			}
		}
		return flag;
	}

	private boolean isAllEffectFinish()
	{
		boolean flag = true;
		if (effectMan != null)
		{
			for (int i = 0; i < effectMan.length; i++)
			{
				if (effectMan[i] == null)
				{
					break;
				}
				// Returns true only when every packed entry is type 26, so the result waits for
				// all other effects to finish.
				if (!effectMan[i].isType(26))
				{
					flag = false;
					break;
				}
			}
		}
		return flag;
	}

	private void createEffectCatchTreasure(Treasure treasure)
	{
		// Types 3, 6 and 7 with a hook too weak for them break the combo, show effect 16 and drop
		// off the hook. Type 22 explodes unless the hook is type 4, and type 23 always does.
		switch (treasure.getType())
		{
		case 1:
		case 2:
			doCombo(true);
			createEffect(treasure.getID(), 1, treasure.getX() + treasure.getCollisionOffsetX(), treasure.getY() + treasure.getCollisionOffsetY());
			break;
		case 3:
			if (hook.getType() > 0)
			{
				doCombo(true);
				createEffect(treasure.getID(), 1, treasure.getX() + treasure.getCollisionOffsetX(), treasure.getY() + treasure.getCollisionOffsetY());
			} else
			{
				// A weak hook that hits a type 3 below frame 4 moves its animation on by 2 frames
				// and lets go of it. At frame 4 or later it is destroyed and collected.
				if (treasure.getAction().getIndex() < 4)
				{
					doCombo(false);
					createEffect(16, hook.getCollisionX(), hook.getCollisionY());
					treasure.getAction().setIndex(treasure.getAction().getIndex() + 2);
					createEffect(treasure.getID(), 1, treasure.getX() + treasure.getCollisionOffsetX(), treasure.getY() + treasure.getCollisionOffsetY());
					hook.clearTreasure();
				} else
				{
					doCombo(true);
					createEffect(treasure.getID(), 8, treasure.getX() + treasure.getCollisionOffsetX(), treasure.getY() + treasure.getCollisionOffsetY());
					pickupTreasure(treasure.getID());
				}
			}
			break;
		case 4:
		case 5:
			doCombo(true);
			createEffect(treasure.getID(), 2, treasure.getX() + treasure.getCollisionOffsetX(), treasure.getY() + treasure.getCollisionOffsetY());
			break;
		case 6:
			if (hook.getType() > 0)
			{
				doCombo(true);
				createEffect(treasure.getID(), 2, treasure.getX() + treasure.getCollisionOffsetX(), treasure.getY() + treasure.getCollisionOffsetY());
			} else
			{
				doCombo(false);
				createEffect(16, hook.getCollisionX(), hook.getCollisionY());
				createEffect(treasure.getID(), 1, treasure.getX() + treasure.getCollisionOffsetX(), treasure.getY() + treasure.getCollisionOffsetY());
				hook.clearTreasure();
			}
			break;
		case 7:
			if (hook.getType() > 2)
			{
				doCombo(true);
				createEffect(treasure.getID(), 2, treasure.getX() + treasure.getCollisionOffsetX(), treasure.getY() + treasure.getCollisionOffsetY());
			} else
			{
				doCombo(false);
				createEffect(16, hook.getCollisionX(), hook.getCollisionY());
				createEffect(treasure.getID(), 1, treasure.getX() + treasure.getCollisionOffsetX(), treasure.getY() + treasure.getCollisionOffsetY());
				hook.clearTreasure();
			}
			break;
		// An exploding type 22 is worth nothing, but it destroys the treasures within its blast
		// radius.
		case 22:
			if (hook.isType(4))
			{
				doCombo(true);
				createEffect(treasure.getID(), 1, treasure.getX() + treasure.getCollisionOffsetX(), treasure.getY() + treasure.getCollisionOffsetY());
			} else
			{
				doCombo(false);
				createEffect(treasure.getID(), 6, treasure.getX() + treasure.getCollisionOffsetX(), treasure.getY() + treasure.getCollisionOffsetY());
				treasure.setValue(0);
				pickupTreasure(treasure.getID());
				playShortSound(R.raw.effect_bomb);
				detonate(treasure.getID());
			}
			break;
		case 23:
			doCombo(false);
			treasure.setValue(0);
			pickupTreasure(treasure.getID());
			detonate();
			break;
		default:
			doCombo(true);
			createEffect(treasure.getID(), 3, treasure.getX() + treasure.getCollisionOffsetX(), treasure.getY() + treasure.getCollisionOffsetY());
			break;
		}
		playShortSound(R.raw.effect_hit);
	}

	private void createEffectScore(int score)
	{
		createEffectScore(score, true, true);
	}

	private void createEffectScore(int score, boolean print, boolean updateScore)
	{
		// Type 4 prints the amount near the man.
		if (print)
		{
			Effect effect = new Effect();
			effect.setType(4);
			effect.setPosition(oldMan.getX() + 50, oldMan.getY() - 30);
			effect.setID(score);
			addEffect(effectMan, effect);
		}
		// Type 5 carries the amount in its ID, and drawOldManEffects adds it to the score on frame
		// 9.
		if (updateScore)
		{
			Effect effect = new Effect();
			effect.setType(5);
			effect.setPosition(427, 240);
			effect.setID(score);
			addEffect(effectMan, effect);
		}
	}

	private void createEffect(int ID, int type, int x, int y)
	{
		if (effects != null)
		{
			// Replaces any effect already in the slot of that sprite.
			effects[ID] = new Effect();
			effects[ID].setType(type);
			effects[ID].setPosition(x, y);
		}
	}

	private void createEffect(int type, int x, int y)
	{
		Effect effect = new Effect();
		effect.setType(type);
		if (effect.isType(16))
		{
			// Keeps x between 148 and 706, so the effect stays clear of the side panels; for
			// example, x 100 becomes 148.
			if (x - 68 < 80)
			{
				x = 148;
			} else
			{
				if (x + 68 > 774)
				{
					x = 706;
				}
			}
		} else if (effect.isType(17))
		{
			// Effect 17 is not shown while fee item 0 is active.
			if (GSPlay.fee.isActived(0))
			{
				return;
			}
		} else if (effect.isType(61) || effect.isType(62))
		{
			// For types 61 and 62, the y argument becomes the ID, x becomes the height, and x is
			// moved to 100 or 754 depending on hand.
			effect.setID(y);
			y = x;
			if (gs.gui.isLeftHand())
			{
				x = 100;
			} else
			{
				x = 754;
			}
		}
		effect.setPosition(x, y);
		addEffect(effectMan, effect);
	}

	private void addEffect(Effect[] effects, Effect effect)
	{
		if (effects != null)
		{
			for (int i = 0; i < effects.length; i++)
			{
				// Takes the first free slot. When all slots are full, the effect is dropped.
				if (effects[i] == null)
				{
					effects[i] = effect;
					break;
				}
			}
		}
	}

	private void removeEffect(Effect[] effects, int offset)
	{
		if (effects != null && offset >= 0 && offset < effects.length)
		{
			// Shifts later entries down by one to keep the list packed; for example, [A,B,C,null]
			// with 0 removed becomes [B,C,null,null].
			for (int i = offset; i < effects.length; i++)
			{
				effects[i] = null;
				if (i + 1 >= effects.length || effects[i + 1] == null)
				{
					break;
				}
				effects[i] = effects[i + 1];
			}
		}
	}

	private void doCombo(boolean flag)
	{
		// The combo effect is created once beside the man and reused; its previous animation is
		// disposed before each update.
		if (combo == null)
		{
			combo = new Effect();
			combo.setPosition(oldMan.getX() + 80, oldMan.getY() + 10);
		}
		if (combo.getAction() != null)
		{
			combo.dispose();
		}
		// A success raises the hook's combo count, and the combo shows from a count of 2, with ID
		// count - 1.
		if (flag)
		{
			hook.doCombo();
			if (hook.getCombo() <= 1)
			{

			} else
			{
				combo.setType(19);
				combo.setID(hook.getCombo() - 1);
			}
		} else
		{
			if (hook.getCombo() <= 1)
			{

			} else
			{
				combo.setType(20);
			}
			// A failure shows type 20 only when a combo had built up. It then resets the count and
			// sets autoCount to 40 ticks.
			hook.resetCombo();
			setAutoCount(20 << 1);
		}
	}

	private void useBomb()
	{
		// The bomb starts at the man with its distance held in ID at 0. The hook and clock stay
		// paused until updateBomb explodes it.
		if (bomb == null || !bomb.isAlive())
		{
			bomb.setPosition(oldMan.getX(), oldMan.getY());
			bomb.setAlive(true);
			bomb.setID(0);
			hook.setPause(true);
			setTimePause(true);
		}
	}

	private void useLight()
	{
		if (isLight() && sprites != null)
		{
			hook.setPause(true);
			screenShake(1, 1, true);
			// Same cone as the one drawHook draws.
			int angleA = hook.getAngle() - 30;
			int angleB = hook.getAngle() + 30;
			int[] temp = new int[sprites.length];
			int id = 0;
			for (int i = 0; i < sprites.length; i++)
			{
				if (sprites[i] != null && sprites[i] instanceof Treasure)
				{
					if (sprites[i].isAlive() && sprites[i].isVisible())
					{
						Treasure treasure = ((Treasure) sprites[i]);
						int x = treasure.getX() + treasure.getCollisionOffsetX();
						int y = treasure.getY() + treasure.getCollisionOffsetY();
						int distance2 = (x - hook.getX()) * (x - hook.getX())
								+ (y - hook.getY()) * (y - hook.getY());
						int angle = GCanvas.atan(x - hook.getX(), y - hook.getY());
						// deltaAngle is the half-angle that the treasure's collision circle spans
						// from the hook: for radius r at distance d, it is the angle with sine
						// r/d. The treasure is caught if its span overlaps the cone.
						int deltaAngle = GCanvas.atan((int) Math.sqrt(distance2 - treasure.getCollisionR() * treasure.getCollisionR()), treasure.getCollisionR());
						if (angle - deltaAngle <= angleB)
						{
							if (angle + deltaAngle >= angleA)
							{
								temp[id] = i;
								id++;
							}
						}
					}
				}
			}
			// Copies only the id indices found, so IDs is exactly as long as the catch.
			IDs = new int[id];
			for (int i = 0; i < IDs.length; i++)
			{
				IDs[i] = temp[i];
			}
		}
	}

	private void detonate()
	{
		if (sprites != null)
		{
			for (int i = 0; i < sprites.length; i++)
			{
				if (sprites[i] != null && sprites[i].isAlive() && sprites[i].isVisible())
				{
					if (sprites[i] instanceof Treasure)
					{
						// Every visible type 22 treasure explodes in a chain.
						if (((Treasure) sprites[i]).isType(22))
						{
							createEffect(sprites[i].getID(), 6, sprites[i].getX() + ((Treasure) sprites[i]).getCollisionOffsetX(), sprites[i].getY() + ((Treasure) sprites[i]).getCollisionOffsetY());
							playShortSound(R.raw.effect_bomb);
							detonate(sprites[i].getID());
							sprites[i].setAlive(false);
						}
					}
				}
			}
		}
	}

	private void detonate(int id)
	{
		// Widens the exploding treasure's collision radius to 60, so the collision test becomes
		// the blast area. Treasures of type 22 and above are spared.
		sprites[id].setCollisionR(60);
		for (int i = 0; i < sprites.length; i++)
		{
			if (sprites[i] != null && sprites[i].isAlive() && sprites[i].isVisible())
			{
				if (sprites[i] instanceof Treasure)
				{
					if (id == i)
					{

					} else
					{
						Treasure treasure = ((Treasure) sprites[i]);
						if (treasure.getType() >= 22)
						{

						} else
						{
							if (Sprite.isCollision(sprites[id], treasure))
							{
								treasure.setAlive(false);
								createEffect(treasure.getID(), 18, treasure.getX() + treasure.getCollisionOffsetX(), treasure.getY() + treasure.getCollisionOffsetY());
							}
						}
					}
				}
			}
		}
	}

	private void levelComplete()
	{
		setComplete(true);
		tutorial.stop();
		// Runs every tick until the result is queued. It pauses the hook and ends the tutorial.
		if (!hook.isPause())
		{
			hook.setPause(true);
		}
		stopHeartBeat();
		// Waits while the man is already in the win or lose act, or while effects other than type
		// 26 remain. Once act 4 or 5 is set, the result is not queued again as long as the man
		// stays in that act.
		if (oldMan.isAct(4) || oldMan.isAct(5)
				|| !isAllEffectFinish())
		{

		} else
		{
			// A living sonar trap also delays the result until updateTrap retires it off screen.
			if (trap != null && trap.isType(21) && trap.isAlive())
			{

			} else
			{
				stopScreenShake();
				setScreenFlash(false);
				// Win and loss both pause a living boss and queue a result effect at the screen
				// centre. drawOldManEffects turns that effect into a mode change.
				if (getScore() >= getPassScore())
				{
					if (isBossActive() && sprites != null && sprites[0] != null
							&& sprites[0].isAlive()
							&& sprites[0] instanceof Boss)
					{
						((Boss) sprites[0]).setPause(true);
					}
					oldMan.setAct(4);
					Effect effect = new Effect();
					effect.setType(10);
					effect.setPosition(427, 240);
					addEffect(effectMan, effect);
					Sound.playMusic(R.raw.fsound_win);
				} else
				{
					if (isBossActive() && sprites != null && sprites[0] != null
							&& sprites[0].isAlive()
							&& sprites[0] instanceof Boss)
					{
						((Boss) sprites[0]).setPause(true);
					}
					oldMan.setAct(5);
					Effect effect = new Effect();
					effect.setType(11);
					effect.setPosition(427, 240);
					addEffect(effectMan, effect);
					Sound.playMusic(R.raw.fsound_lose);
				}
			}
		}
	}

	public void nextLevel()
	{
		if (getScore() >= getPassScore())
		{
			// Passing level 4 of the last world goes to mode 18 instead of loading.
			if (world == WORLD.length - 1 && level == 4)
			{
				gs.setMode(18);
			} else
			{
				setLoadType(LOAD_NEXT_LEVEL);
			}
		} else
		{
			// On a failed level, tip 60 is offered when fee item 3 is active; keyOK retries and
			// keyBack starts a new world. Otherwise fee check 3 starts when fee item 0 is active,
			// or a new-world load begins.
			if (GSPlay.fee.isActived(3))
			{
				setTip(60);
			} else
			{
				if (GSPlay.fee.isActived(0))
				{
					GSPlay.fee.startCheckFee(3);
				} else
				{
					setLoadType(LOAD_NEW_WORLD);
				}
			}
		}
	}

	private boolean isNewItemActive()
	{
		boolean flag = false;
		// True only in cycle 0 when playing the stored highest level, either in world 0 or on
		// level 4 of any world but the last.
		if (cycle <= 0)
		{
			if (level == getLevel())
			{
				if (world <= 0)
				{
					flag = true;
				} else
				{
					if (level == 4 && world < WORLD.length - 1)
					{
						flag = true;
					}
				}
			}
		}
		return flag;
	}

	private void screenShake()
	{
		if (isScreenShake())
		{
			// The horizontal offset alternates between +shakeX and -shakeX each frame, and the
			// vertical offset is +shakeY on every third frame. Each step first scrolls back to 0.
			if (shakeCount % 2 == 0)
			{
				engineLogic.scrollScreen(-engineLogic.getScreenX(), 0);
				engineLogic.scrollScreen(shakeX, 0);
			} else
			{
				engineLogic.scrollScreen(-engineLogic.getScreenX(), 0);
				engineLogic.scrollScreen(-shakeX, 0);
			}
			// Amplitudes drop by 1 every 10 frames, and the shake stops when either reaches 0; for
			// example, a (2, 2) shake lasts 20 frames.
			if (shakeCount % 3 == 0)
			{
				engineLogic.scrollScreen(0, -engineLogic.getScreenY());
				engineLogic.scrollScreen(0, shakeY);
			} else
			{
				engineLogic.scrollScreen(0, -engineLogic.getScreenY());
				engineLogic.scrollScreen(0, -shakeY);
			}
			shakeCount++;
			if (shakeCount % 10 == 0)
			{
				shakeX--;
				shakeY--;
			}
			if (shakeX == 0 || shakeY == 0)
			{
				setScreenShake(false);
				engineLogic.scrollScreen(-engineLogic.getScreenX(), -engineLogic.getScreenY());
			}
		}
	}

	public void screenShake(int shakeX, int shakeY, boolean vibra)
	{
		// A new request is ignored while a shake is running.
		if (!isScreenShake())
		{
			setScreenShake(true);
			shakeCount = 0;
			this.shakeX = shakeX;
			this.shakeY = shakeY;
			if (vibra)
			{
				GCanvas.Vibra(50, 1000);
			}
		}
	}

	private void stopScreenShake()
	{
		if (isScreenShake())
		{
			engineLogic.scrollScreen(-engineLogic.getScreenX(), 0);
			engineLogic.scrollScreen(0, -engineLogic.getScreenY());
			setScreenShake(false);
		}
	}

	public void screenFlash(int color)
	{
		if (!isScreenFlash())
		{
			setScreenFlash(true);
			flashColor = color;
		}
	}

	private void showTutorial(byte type)
	{
		if (!isAutoMode() && !tutorial.isActive(type))
		{
			gs.gui.resetHand();

			// Tutorial 0 pauses the hook and clock until the fire key is pressed.
			if (type == 0)
			{
				hook.setPause(true);
				setTimePause(true);
			} else if (type == 41
					|| type == 42)
			{
				// Types 41 and 42 appear only while fee item 0 is active. They set a sign and are
				// shown as tutorial 4.
				if (!GSPlay.fee.isActived(0))
				{
					return;
				}
				gs.gui.setSign(type - 41,
						!gs.gui.isLeftHand() ? 0 : 1);
				type = 4;
				if (tutorial.isActive(type))
				{
					return;
				}
			} else
			{
				// A skill tutorial is not shown while another skill tutorial has its text showing;
				// otherwise it pauses the hook and clock.
				if (type == 3 && !tutorial.isFinish(type))
				{
					if ((tutorial.isActive(1) && tutorial.isTextEnable(1))
							|| (tutorial.isActive(7) && tutorial.isTextEnable(7))
							|| (tutorial.isActive(2) && tutorial.isTextEnable(2)))
					{
						return;
					}
					hook.setPause(true);
					setTimePause(true);
				} else if (type == 1 || type == 7)
				{
					if (!tutorial.isFinish(type))
					{
						if ((tutorial.isActive(3) && tutorial.isTextEnable(3))
								|| (tutorial.isActive(2) && tutorial.isTextEnable(2)))
						{
							return;
						}
						hook.setPause(true);
						setTimePause(true);
					}
				} else if (type == 2)
				{
					if (!tutorial.isFinish(type))
					{
						if ((tutorial.isActive(3) && tutorial.isTextEnable(3))
								|| (tutorial.isActive(1) && tutorial.isTextEnable(1))
								|| (tutorial.isActive(7) && tutorial.isTextEnable(7)))
						{
							return;
						}
						hook.setPause(true);
						setTimePause(true);
					}
				}
				// The type is marked done before it is shown.
				tutorial.done(type);
			}
			tutorial.show(type);
		}
	}

	private void keyPressTutorial()
	{
		// While tutorial 0 is shown, only the fire keys count, and any other key is cleared.
		if (tutorial.isActive(0))
		{
			if (GCanvas.iKeyPress != -5 && GCanvas.iKeyPress != 55)
			{
				GCanvas.iKeyPress = 268435455;
			} else
			{
				hook.setPause(false);
				setTimePause(false);
				tutorial.done((byte) 0);
			}
		} else
		{
			// While a skill tutorial's text is showing, only that skill's key gets through. It
			// unpauses play and reaches _keyPress, which uses the skill and marks the tutorial
			// done; other keys are cleared.
			if (tutorial.isActive(1)
					&& (!tutorial.isActive(3) || !tutorial.isTextEnable(3))
					&& (!tutorial.isActive(2) || !tutorial.isTextEnable(2)))
			{
				if (GCanvas.iKeyPress == 52)
				{
					if (tutorial.isTextEnable(1))
					{
						hook.setPause(false);
						setTimePause(false);
					} else
					{
						tutorial.done((byte) 1);
					}
					return;
				} else
				{
					if (tutorial.isTextEnable(1))
					{
						GCanvas.iKeyPress = 268435455;
						return;
					}
				}
			}
			if (tutorial.isActive(7)
					&& (!tutorial.isActive(3) || !tutorial.isTextEnable(3))
					&& (!tutorial.isActive(2) || !tutorial.isTextEnable(2)))
			{
				if (GCanvas.iKeyPress == 52)
				{
					if (tutorial.isTextEnable(7))
					{
						hook.setPause(false);
						setTimePause(false);
					} else
					{
						tutorial.done((byte) 7);
					}
					return;
				} else
				{
					if (tutorial.isTextEnable(7))
					{
						GCanvas.iKeyPress = 268435455;
						return;
					}
				}
			}
			if (tutorial.isActive(3)
					&& (!tutorial.isActive(1) || !tutorial.isTextEnable(1))
					&& (!tutorial.isActive(7) || !tutorial.isTextEnable(7))
					&& (!tutorial.isActive(2) || !tutorial.isTextEnable(2)))
			{
				if (GCanvas.iKeyPress == 51)
				{
					if (tutorial.isTextEnable(3))
					{
						hook.setPause(false);
						setTimePause(false);
					} else
					{
						tutorial.done((byte) 3);
					}
					return;
				} else
				{
					if (tutorial.isTextEnable(3))
					{
						GCanvas.iKeyPress = 268435455;
						return;
					}
				}
			}
			if (tutorial.isActive(2)
					&& (!tutorial.isActive(3) || !tutorial.isTextEnable(3))
					&& (!tutorial.isActive(1) || !tutorial.isTextEnable(1))
					&& (!tutorial.isActive(7) || !tutorial.isTextEnable(7)))
			{
				if (GCanvas.iKeyPress == 53)
				{
					if (tutorial.isTextEnable(2))
					{
						hook.setPause(false);
						setTimePause(false);
					} else
					{
						tutorial.done((byte) 2);
					}
					return;
				} else
				{
					if (tutorial.isTextEnable(2))
					{
						GCanvas.iKeyPress = 268435455;
						return;
					}
				}
			}
			// Tutorial 4 ends on key -7.
			if (tutorial.isActive(4))
			{
				if (GCanvas.iKeyPress == -7)
				{
					tutorial.done((byte) 4);
					return;
				}
			}
			// Tutorials 5 and 8 end on a fire key, and that key still goes on to _keyPress.
			if (tutorial.isActive(5))
			{
				if (GCanvas.iKeyPress == -5 || GCanvas.iKeyPress == 55)
				{
					tutorial.done((byte) 5);
				}
			}
			if (tutorial.isActive(8))
			{
				if (GCanvas.iKeyPress == -5 || GCanvas.iKeyPress == 55)
				{
					tutorial.done((byte) 8);
				}
			}
		}
	}

	public void playSoundInGame()
	{
		if (isBossActive())
		{
			Sound.loopMusic(R.raw.fsound_boss);
		} else
		{
			playSoundInGame(world);
		}
	}

	public void playSoundInGame(int world)
	{
		// Music follows the world constant, not the index; for example, index 3 plays the WORLD_岩石
		// track.
		switch (WORLD[world])
		{
		case WORLD_雨林:
			Sound.loopMusic(R.raw.fsound_stage1);
			break;
		case WORLD_岩石:
			Sound.loopMusic(R.raw.fsound_stage2);
			break;
		case WORLD_火焰:
			Sound.loopMusic(R.raw.fsound_stage3);
			break;
		case WORLD_寒冰:
			Sound.loopMusic(R.raw.fsound_stage4);
			break;
		case WORLD_黑洞:
			Sound.loopMusic(R.raw.fsound_stage5);
			break;
		}
	}

	public boolean isPause()
	{
		return pause;
	}

	public void setPause(boolean pause)
	{
		this.pause = pause;
		// The pause is passed on to a living boss so it stops too.
		if (isBossActive() && sprites != null && sprites[0] != null
				&& sprites[0].isAlive() && sprites[0] instanceof Boss)
		{
			((Boss) sprites[0]).setPause(pause);
		}
		// Buttons are cleared; drawMap adds the play buttons back only while no dialog is shown.
		if (pause)
		{
			GCanvas.ClearBtn();
		}
	}

	public void setTip(int idx)
	{
		if (GSPlay.mode == 7)
		{
			setPause(true);
		}
		Info.setLineMargin(5);
		Info.setUsePicFont(true);
		// 6, 7, 11 and 60 get yes/no buttons from texts 15 and 16. 58 uses texts 17 and 19. 78 to
		// 87 show achievement image frame idx - 78.
		switch (idx)
		{
		case 6:
		case 7:
		case 11:
		case 60:
			setTip(idx, true);
			break;
		case 8:
		case 10:
		case 31:
		case 41:
		case 42:
		case 43:
		case 44:
		case 45:
		case 46:
		case 47:
		case 48:
		case 49:
		case 50:
		case 51:
		case 52:
		case 53:
		case 54:
		case 55:
		case 56:
		case 57:
		case 59:
			setTip(idx, false);
			break;
		case 9:
			System.out.println("\u8fdb\u53161111111111111111111111");
			System.out.println("\u8fdb\u5316222222222222222222222222");

			Info.setInfo(idx, Tools.getText(idx) + "！", -1, 0, 0);
			break;
		case 58:
			setTip(idx, Tools.getText(17), Tools.getText(19));
			break;
		case 78:
		case 79:
		case 80:
		case 81:
		case 82:
		case 83:
		case 84:
		case 85:
		case 86:
		case 87:
			Info.setInfoWithImage(idx, Tools.getImage(78, idx - 78),
					Tools.getText(88) + Tools.getText(idx), -1, 0, 0);
			break;
		}
		// Buttons from the screen below are cleared so they cannot act through the tip.
		GCanvas.ClearBtn();
		playShortSound(R.raw.effect_tip);
	}

	private void setTip(int idx, boolean flag)
	{
		if (flag)
		{
			setTip(idx, Tools.getText(15), Tools.getText(16));
		} else
		{
			Info.setInfo(idx, Tools.getText(idx), -1, 0, 0);
		}
	}

	private void setTip(int idx, String strYes, String strNo)
	{
		Info.setInfo(idx, Tools.getText(idx), strYes, strNo);
	}

	public void keyOK(int idx)
	{
		// correctTime restarts the clock base, so the time spent in the dialog is not taken from
		// remainTime.
		if (GSPlay.mode == 7)
		{
			setPause(false);
			correctTime();
		}
		// The case values are the tip indices passed to setTip.
		switch (idx)
		{
		case 6:
			GSPlay.fee.doForExit(true);
			break;
		case 7:
			setLoadType(LOAD_GO_TO_MAIN_MENU);
			break;
		case 9:
			if (GSPlay.fee.isActived(0))
			{
				GSPlay.fee.startCheckFee(2);
			}
			break;
		case 11:
			resetGame(true);
			setLoadType(LOAD_GO_TO_MAIN_MENU);
			break;
		case 50:
		case 51:
		case 52:
		case 53:
		case 54:
		case 55:
		case 56:
		case 57:
			gs.setMode(14);
			break;
		case 58:
			gs.setMode(201);
			break;
		case 60:
			setLoadType(LOAD_RETRY);
			break;
		case 78:
		case 79:
		case 80:
		case 81:
		case 82:
		case 83:
		case 84:
		case 85:
		case 86:
		case 87:
			GSPlay.fee.achievement(achievement.getCurrent());
			achievement.done();
			break;
		}
	}

	public void keyBack(int idx)
	{
		if (GSPlay.mode == 7)
		{
			setPause(false);
			correctTime();
		}
		switch (idx)
		{
		case 60:
			setLoadType(LOAD_NEW_WORLD);
			break;
		}
	}

	public void feeEnd(boolean flag, int feeIndex)
	{
		// Each fee index has its own outcome.
		GCanvas.enableSysPause(true);
		GSPlay.fee.feeEnd(flag, feeIndex);
		switch (feeIndex)
		{
		case 0:
			// Fee 0 success gives 50 diamonds and returns to play with the clock restarted;
			// failure goes to mode 20.
			if (flag)
			{
				resetTime();
				adjustDiamond(50);
				save4Diamond();
				setAutoMode(false);
				hook.resetCombo();
				gs.setMode(7);
			} else
			{
				setAutoMode(false);
				gs.setMode(20);
			}
			break;
		case 1:
			if (flag)
			{
				// Fee 1 sets hook type 4. The carried treasure is re-snapped because the hook's
				// collision point may have moved.
				hook.setType(4);
				adjustDiamond(50);
				save4Hook();
				save4Diamond();
				hook.initImmediatly();
				hook.setPosition(hook.getAngle());
				if (hook.getTreasureID() >= 0)
				{
					sprites[hook.getTreasureID()].setPosition(
							hook.getCollisionX()
									- ((Treasure) sprites[hook.getTreasureID()]).getCollisionOffsetX(),
							hook.getCollisionY()
									- ((Treasure) sprites[hook.getTreasureID()]).getCollisionOffsetY());
				}
			}
			gs.setMode(GSPlay.prevmode);
			break;
		case 2:
			if (flag)
			{
				adjustDiamond(500);
				save4Diamond();
			}
			gs.setMode(GSPlay.prevmode);
			break;
		case 3:
			if (flag)
			{
				adjustDiamond(50);
				save4Diamond();
				// Coming from mode 14, fee 3 success retries the level and failure starts a new
				// world.
				if (GSPlay.prevmode == 14)
				{
					setLoadType(LOAD_RETRY);
				} else
				{
					gs.setMode(GSPlay.prevmode);
				}
			} else
			{
				if (GSPlay.prevmode == 14)
				{
					setLoadType(LOAD_NEW_WORLD);
				} else
				{
					gs.setMode(GSPlay.prevmode);
				}
			}
			break;
		case 4:
			if (flag)
			{
				adjustDiamond(50);
				save4Diamond();
			}
			gs.setMode(GSPlay.prevmode);
			break;
		}
	}

	public void uploadEnd(int result)
	{
		// Result 1 gives 5 diamonds. The advance then follows the passing branch of nextLevel.
		if (result == 1)
		{
			adjustDiamond(5);
			save4Diamond();
		}
		if (world == WORLD.length - 1 && level == 4)
		{
			gs.setMode(18);
		} else
		{
			setLoadType(LOAD_NEXT_LEVEL);
		}
	}

	public void showNotify()
	{
		correctTime();
	}

	public void hideNotify()
	{

	}

	public void pointerPressed(int x, int y)
	{
		px = x;
		py = y;
	}

	public void pointerReleased(int x, int y)
	{
		resetPointerDir();
		// For example, a press at (100, 100) and a release at (130, 95) give dx 30 > 10, so RIGHT;
		// dy -5 is ignored, and pointerDir becomes 2.
		if (px >= 0 || py >= 0)
		{
			if (Math.abs(x - px) > POINTER_DRAG_DIS)
			{
				if (x - px > 0)
				{
					pointerDir |= POINTER_RIGHT;
				} else
				{
					pointerDir |= POINTER_LEFT;
				}
			}
			if (Math.abs(y - py) > POINTER_DRAG_DIS)
			{
				if (y - py > 0)
				{
					pointerDir |= POINTER_DOWN;
				} else
				{
					pointerDir |= POINTER_UP;
				}
			}
		}
	}

	private void timeLogic()
	{
		if (timeEnable())
		{
			// time1 advances even while paused, so paused time is dropped rather than charged
			// later.
			time2 = System.currentTimeMillis();
			if (!isTimePause())
			{
				// Whole seconds come off the clock and the rest carries over. With time1 1000,
				// time2 2700 and time3 500, 2200 ms pass, remainTime loses 2 and 200 is carried.
				remainTime -= (time2 - time1 + time3) / 1000;
				time3 = (time2 - time1 + time3) % 1000;
			}
			time1 = time2;
			if (remainTime <= 0)
			{
				remainTime = 0;
				levelComplete();
			} else
			{
				// At 15 seconds left, a player still short of passScore gets tutorial 3 and the
				// heartbeat vibration.
				if (remainTime == 15)
				{
					if (getScore() < getPassScore())
					{
						showTutorial((byte) 3);
						startHeartBeat();
					}
				}
			}
		}
	}

	public boolean timeEnable()
	{
		// The clock is off on level 1 of world 0 in cycle 0 without fee item 0, and on level 2
		// there without fee item 0 or in auto mode.
		return cycle != 0 || world != 0 || !(level == 1
				&& !GSPlay.fee.isActived(0) || level == 2
				&& (!GSPlay.fee.isActived(0) || isAutoMode()));
	}

	private void autoLogic()
	{
		if (isAutoMode())
		{
			// Counts down autoCount, then fires the rope whenever it is idle.
			if (autoCount > 0)
			{
				autoCount--;
			} else
			{
				if (hook.isRopeState(0))
				{
					hook.setRopeState(1);
				}
			}
		}
	}

	private void mapRandom()
	{
		// Cycle 0 plays maps 0 to 4 in order.
		if (cycle == 0)
		{
			for (int i = 0; i < mapIndex.length; i++)
			{
				mapIndex[i] = (byte) i;
			}
		} else
		{
			// Needs at least LEVEL_PER_WORLD maps in the world. Map 4 is swapped to the end of b,
			// so the final level always uses map 4, which isBossActive treats as a boss level.
			byte[] b = new byte[engineLogic.getLevelTotal(WORLD[world])];
			for( byte i = 0; i < b.length; i++ )
			{
				b[i] = i;
			}
			byte temp = b[mapIndex.length - 1];
			b[mapIndex.length - 1] = b[b.length - 1];
			b[b.length - 1] = temp;
			for (int i = 0; i < mapIndex.length - 1; i++)
			{
				// Partial shuffle. Each pass picks a random entry among those not yet placed and
				// swaps it into b[length - 2 - i], filling the four slots before the end.
				int offset = GCanvas.NextInt(50 * (b.length - 1 - i))
						% (b.length - 1 - i);
				if (offset != b.length - 2 - i)
				{
					temp = b[offset];
					b[offset] = b[b.length - 2 - i];
					b[b.length - 2 - i] = temp;
				}
			}

			// mapIndex takes the last five entries of b. For 8 maps, b becomes [.., .., .., x, x,
			// x, x, 4], and the x values are random maps other than 4.
			for( int i = 0; i < mapIndex.length; i++ )
			{
				mapIndex[mapIndex.length - 1 - i] = b[b.length - 1 - i];
			}
		}
	}

	public int getCurLevelScore()
	{
		return score - getBaseScore();
	}

	private void resetTime()
	{
		correctTime();
		time3 = 0;
	}

	public void correctTime()
	{
		time1 = System.currentTimeMillis();
	}

	public void clearCache()
	{
		if (hook != null)
		{
			hook.clearCache();
		}
	}

	public void playShortSound(int id)
	{
		if (GSPlay.mode == 203)
		{
			return;
		}
		// During a light pull, the good and bad sounds are muted, since many pickups happen at
		// once.
		if (isLight())
		{
			if (id == R.raw.effect_good || id == R.raw.effect_bad)
			{
				return;
			}
		}
		Sound.playShortSound(id);
	}

	public void startGame()
	{
		// Without fee item 0, a player whose stored level has reached 2 resumes at level 2.
		if (GSPlay.fee.isActived(0) || getLevel() < 2)
		{
			level = 0;
			setLoadType(LOAD_NEW_WORLD);
		} else
		{
			level = 2;
			setLoadType(LOAD_NEW_WORLD);
		}
	}

	public boolean isNewGame()
	{
		// Slot 1 holds the new-game flag written in init step 2 and cleared by resetGame.
		return GCanvas.readRMSByte(1) < 1;
	}

	public void resetGame(boolean savetodatabase)
	{
		// Everything is reset in memory first. With saving on, the stored hook type and diamonds
		// are kept, and the flag and stored level are cleared.
		cycle = 0;
		world = 0;
		level = 0;
		score = 0;
		diamond = 0;
		passScore = 0;
		if (hook != null)
		{
			hook.dispose();
		}
		hook = null;
		hook = new Hook();
		mapIndex = null;
		mapIndex = new byte[LEVEL_PER_WORLD];
		if (tutorial != null)
		{
			tutorial.dispose();
		}
		tutorial = null;
		tutorial = new Tutorial();
		if (achievement != null)
		{
			achievement.dispose();
		}
		achievement = null;
		achievement = new Achievement();

		if (savetodatabase)
		{
			hook.setType(GCanvas.readRMSByte(113 * 1));
			diamond = GCanvas.readRMSValue(196 * 1, (int) 0);
			GCanvas.writeRMSByte((byte) 0, 1);// flag
			GCanvas.writeRMSByte(level, 97 * 1);
			tutorial.save();
			achievement.save();
			saveGame();
		}
	}

	public void saveGame()
	{
		// Slots: cycle 65, world 81, hook 113, score 132, diamonds 196, passScore 260, and maps
		// 321 with sub-index r. loadGame reads the same slots, so the two must change together.
		GCanvas.writeRMSByte(cycle, 65 * 1);
		GCanvas.writeRMSByte(world, 81 * 1);
		GCanvas.writeRMSByte((byte) hook.getType(), 113 * 1);
		GCanvas.writeRMSValue(score, 132 * 1, (int) 0);
		GCanvas.writeRMSValue(diamond, 196 * 1, (int) 0);
		GCanvas.writeRMSValue(passScore, 260 * 1, (int) 0);
		for (int r = 0; r < LEVEL_PER_WORLD; r++)
		{
			GCanvas.writeRMSValue(mapIndex[r], 321, (int) r);
		}
		GCanvas.SaveRMS();
	}

	public void loadGame()
	{
		// tutorial and mapIndex must already exist, as resetGame creates them.
		cycle = GCanvas.readRMSByte(65 * 1);
		world = GCanvas.readRMSByte(81 * 1);
		hook.setType(GCanvas.readRMSByte(113 * 1));
		score = GCanvas.readRMSValue(132 * 1, (int) 0);
		diamond = GCanvas.readRMSValue(196 * 1, (int) 0);
		passScore = GCanvas.readRMSValue(260 * 1, (int) 0);
		for (int r = 0; r < LEVEL_PER_WORLD; r++)
		{
			mapIndex[r] = (byte) GCanvas.readRMSValue(321, (int) r);
		}
		tutorial.load();
		achievement.load();
	}

	public void backup()
	{
		// Level-start snapshot in slots 401, 420 and 548, read back by retry.
		GCanvas.writeRMSByte((byte) hook.getType(), 401);
		GCanvas.writeRMSValue(score, 420, (int) 0);
		GCanvas.writeRMSValue(passScore, 548, (int) 0);
		GCanvas.SaveRMS();
	}

	public void retry()
	{
		hook.setType(GCanvas.readRMSByte(401));
		score = GCanvas.readRMSValue(420, (int) 0);
		// Diamonds come from the main save slot, not the level-start snapshot.
		diamond = GCanvas.readRMSValue(196 * 1, (int) 0);
		passScore = GCanvas.readRMSValue(548, (int) 0);
	}

	public void save4Hook()
	{
		GCanvas.writeRMSByte((byte) hook.getType(), 113 * 1);
		GCanvas.SaveRMS();
	}

	public void save4Diamond()
	{
		// Diamonds are saved only while fee item 0 is active.
		if (GSPlay.fee.isActived(0))
		{
			GCanvas.writeRMSValue(diamond, 196 * 1, (int) 0);
			GCanvas.SaveRMS();
		}
	}

	private void save4Level()
	{
		// Only cycle 0 progress is stored as the highest level.
		if (cycle <= 0)
		{
			GCanvas.writeRMSByte(level, 97 * 1);
			GCanvas.SaveRMS();
		}
	}

	private boolean isSkillFree(int skillIndex)
	{
		boolean flag = true;
		boolean checkTutorial = false;
		if (skillIndex == 0)
		{
			if (tutorial.isActive(3) && tutorial.isTextEnable(3))
			{
				checkTutorial = true;
			}
		} else if (skillIndex == 1)
		{
			if (tutorial.isActive(1) && tutorial.isTextEnable(1))
			{
				checkTutorial = true;
			} else if (tutorial.isActive(7) && tutorial.isTextEnable(7))
			{
				checkTutorial = true;
			}
		} else if (skillIndex == 2)
		{
			if (tutorial.isActive(2) && tutorial.isTextEnable(2))
			{
				checkTutorial = true;
			}
		}
		// A skill is free while its own tutorial text is showing, or on levels 0 and 1 of world 0
		// in cycle 0 without fee item 0.
		if ((GSPlay.fee.isActived(0) || cycle != 0 || world != 0
				|| level >= 2) && !checkTutorial)
		{
			flag = false;
		}
		return flag;
	}

	public int getRemainTime()
	{
		return remainTime;
	}

	private void setRemainTime(int minute, int second)
	{
		remainTime = minute * 60 + second;
	}

	private void adjustRemainTime(int minute, int second)
	{
		remainTime += minute * 60 + second;
		// Capped at 3600 seconds.
		remainTime = Math.min(remainTime, 3600);
	}

	public void adjustScore(int value)
	{
		if (!isAutoMode())
		{
			// Score does not change in auto mode or on the free-trial level.
			if (!(!GSPlay.fee.isActived(0) && cycle == 0 && world == 0 && level == 2))
			{
				score += value;
			}
		}
	}

	public int getPassScore()
	{
		return passScore;
	}

	public int getScore()
	{
		return score;
	}

	public void adjustDiamond(int value)
	{
		diamond += value;
	}

	public int getDiamond()
	{
		return diamond;
	}

	public void resetItem()
	{
		hook.resetItem();
	}

	public void addItem(byte id)
	{
		hook.addItem(id);
	}

	public void removeItem(byte id)
	{
		hook.removeItem(id);
	}

	public byte[] getItems()
	{
		return hook.getItemSequence();
	}

	public boolean isItemExist(byte id)
	{
		return hook.isItemExist(id);
	}

	public int getCurWorld()
	{
		return WORLD[world];
	}

	public int getWorld()
	{
		return world;
	}

	public int getLevel()
	{
		// Returns the highest stored level from slot 97, not the current level field.
		return GCanvas.readRMSByte(97);
	}

	public int getCycle()
	{
		return cycle;
	}

	public Image getHookImage()
	{
		return hook.getHookImage();
	}

	public Image getHookImage(int i)
	{
		return hook.getHookImage(i);
	}

	public int getHookType()
	{
		return hook.getType();
	}

	public void upHookLevel()
	{
		hook.setType(hook.getType() + 1);
	}

	public boolean isLight()
	{
		return light;
	}

	public void setLight(boolean flag)
	{
		this.light = flag;
		// Turning the light on requests tutorial 8.
		if (isLight())
		{
			showTutorial((byte) 8);
		}
	}

	public Tutorial getTutorial()
	{
		return tutorial;
	}

	public boolean isTimePause()
	{
		return timePause;
	}

	public void setTimePause(boolean flag)
	{
		timePause = flag;
	}

	public boolean isScreenShake()
	{
		return screenShake;
	}

	public void setScreenShake(boolean flag)
	{
		screenShake = flag;
	}

	public boolean isScreenFlash()
	{
		return screenFlash;
	}

	public void setScreenFlash(boolean flag)
	{
		screenFlash = flag;
	}

	public boolean isComplete()
	{
		return complete;
	}

	public void setComplete(boolean flag)
	{
		complete = flag;
	}

	public byte getPointerDir()
	{
		return pointerDir;
	}

	public void resetPointerDir()
	{
		pointerDir = POINTER_NONE;
	}

	public int getBaseScore()
	{
		return baseScore;
	}

	public void setBaseScore(int baseScore)
	{
		this.baseScore = baseScore;
	}

	public int getFreeTrialCount()
	{
		return freeTrialCount;
	}

	public void setFreeTrialCount(int freeTrialCount)
	{
		this.freeTrialCount = freeTrialCount;
	}

	private boolean isFreeTrialTimeUp()
	{
		// freeTrialCountDown lowers the count each tick on the free-trial level, and _keyPress
		// switches to auto mode once it reaches 0.
		return getFreeTrialCount() <= 0;
	}

	private void freeTrialCountDown()
	{
		if (!GSPlay.fee.isActived(0) && cycle == 0 && world == 0
				&& level == 2)
		{
			// While time remains, one tick is used up per call.
			if (isFreeTrialTimeUp())
			{
				if (!isAutoMode() && hook.isRopeState(0) && !hook.isPause())
				{
					if (isLight())
					{

					} else
					{

					}
				}
			} else
			{
				freeTrialCount--;
			}
		}
	}

	public boolean isAutoMode()
	{
		return autoMode;
	}

	public void setAutoMode(boolean flag)
	{
		autoMode = flag;
		if (flag)
		{
			setAutoCount();
		}
	}

	private void setAutoCount()
	{
		// 10 to 19 ticks.
		setAutoCount(10 + GCanvas.NextInt(999) % 10);
	}

	private void setAutoCount(int autoCount)
	{
		this.autoCount = autoCount;
	}

	private void backupTreasurePosition(Treasure treasure)
	{
		// The position is saved only in the cases that restoreTreasurePosition reverses.
		if (isAutoMode()
				|| (!GSPlay.fee.isActived(0) && cycle == 0 && world == 0 && level == 2))
		{
			tx = treasure.getX();
			ty = treasure.getY();
		}
	}

	private void restoreTreasurePosition(Treasure treasure)
	{
		if (isAutoMode()
				|| (!GSPlay.fee.isActived(0) && cycle == 0 && world == 0 && level == 2))
		{
			// The treasure is returned hidden, at rest and alive, and the auto countdown starts
			// again.
			treasure.setPosition(tx, ty);

			treasure.setVx(0);
			treasure.setVy(0);
			treasure.setAlpha(0);

			treasure.setAlive(true);
			setAutoCount();
		}
	}

	public void setChestCount(int chestCount)
	{
		this.chestCount = chestCount;
	}

	private boolean isChestOpen()
	{
		return hook.isChestOpen();
	}

	public void setChestOpen(boolean chestOpen)
	{
		hook.setChestOpen(chestOpen);
		// Opening pauses the hook and clock and restarts the frame count that drawChestOpen uses.
		if (isChestOpen())
		{
			hook.setPause(true);
			setTimePause(true);
			setChestCount(0);
		}
	}

	public void startHeartBeat()
	{
		if (!isHeartBeat())
		{
			setHeartBeat(true);
			// Started only once until stopHeartBeat, so repeated calls do not restart the
			// vibration.
			GCanvas.Vibra(PATTERN, 2);
		}
	}

	public void stopHeartBeat()
	{
		if (isHeartBeat())
		{
			setHeartBeat(false);
			GCanvas.StopVibra();
		}
	}

	public boolean isHeartBeat()
	{
		return heartBeat;
	}

	public void setHeartBeat(boolean heartBeat)
	{
		this.heartBeat = heartBeat;
	}

}
