/*
 * Runs one play session of a hook-and-rope treasure game: it loads a level in numbered steps,
 * advances it every timer tick, paints it, and reacts to keys, pointer drags, dialogs and fee
 * results. A load starts at setLoadType, which picks a GSPlay mode; the loader then calls load
 * with rising step counts, which drive init to build the old man, hook, map, trap and sprites
 * before continueAfterLoad switches to play. During play, _onTimerTick moves the hook, held
 * treasures, bomb, light, trap and sprites, checks collisions and counts down remainTime, while
 * _paint draws in a fixed order and also finishes effects that award score or change mode. State
 * is shared through fields: sprites holds the map's sprites by ID, effects keeps one slot per
 * sprite ID, and effectMan is a packed list of screen effects. Progress, score, diamonds and hook
 * type persist through GCanvas RMS keys, with a separate backup set that retry restores.
 */
package mdpi.st;

import MS.TJ.golderIII.OAS.R;

import mdpi.com.digitalcolor.hact.util.Tools;
import mdpi.com.digitalcolor.pub.GCanvas;
import mdpi.com.digitalcolor.pub.Graphics;
import mdpi.com.digitalcolor.pub.Image;
import mdpi.com.digitalcolor.pub.Info;
import mdpi.com.digitalcolor.pub.Sound;
import mdpi.logic.Achievement;
import mdpi.logic.EngineLogic;
import mdpi.logic.Rotation2;
import mdpi.logic.Tutorial;
import mdpi.sprite.Boss;
import mdpi.sprite.Effect;
import mdpi.sprite.Hook;
import mdpi.sprite.Man;
import mdpi.sprite.Sprite;
import mdpi.sprite.Trap;
import mdpi.sprite.Treasure;
import mdpi.st.additional.impl.DynamicElementImpl;

public class GameMain
{
  public static final byte WORLD_雨林 = 1;
  public static final byte WORLD_岩石 = 2;
  public static final byte WORLD_火焰 = 3;
  public static final byte WORLD_寒冰 = 4;
  public static final byte WORLD_黑洞 = 5;
  /**
   * Maps the world index held in the field world (0..4) to the world id used for maps,
   * backgrounds, traps and music; index 0 gives id 1 and index 4 gives id 3. Running past the last
   * index starts a new cycle in initLevelData.
   */
  public static final byte[] WORLD = {1, 4, 5, 2, 3};
  public static final byte LEVEL_PER_WORLD = 5;
  public static final byte LOAD_NEW_WORLD = 1;
  public static final byte LOAD_NEXT_LEVEL = 2;
  public static final byte LOAD_GO_TO_LEVEL = 3;
  public static final byte LOAD_GO_TO_MAIN_MENU = 4;
  public static final byte LOAD_RETRY = 5;
  public static final byte SCORE_GOLD = 1;
  public static final byte POINTER_NONE = 0;
  public static final byte POINTER_LEFT = 1;
  public static final byte POINTER_RIGHT = 2;
  public static final byte POINTER_UP = 4;
  public static final byte POINTER_DOWN = 8;
  public static final byte POINTER_DRAG_DIS = 10;
  private static final byte PASS_SCORE_PERCENT_1 = 90;
  private static final byte PASS_SCORE_PERCENT_2 = 100;
  private static final byte ADD_TIME_MINUTE = 1;
  private static final byte ADD_TIME_SECOND = 0;
  private static final byte DEFAULT_TIME_MINUTE = 1;
  private static final byte DEFAULT_TIME_SECOND = 0;
  /**
   * Vibration pattern that startHeartBeat passes to GCanvas.Vibra; stopHeartBeat ends it.
   */
  private static final long[] PATTERN = {100L, 60L, 800L, 20L};
  /**
   * Pointer position from the last pointerPressed, shared statically; pointerReleased measures the
   * drag against it.
   */
  public static int px;
  public static int py;
  /**
   * Current mode. setMode only queues a request in nextmode, which _changeMode applies later,
   * keeping the old value in prevmode; -1 in nextmode means no change is pending.
   */
  private int mode;
  private int prevmode = -1;
  private int nextmode = -1;
  private boolean initWhenChange = true;
  /**
   * Sprite indexes of the treasures caught in the light cone by useLight; updateLight pulls them
   * in and sets this back to null once all are picked up.
   */
  private int[] IDs;
  /**
   * Map index for each of the five levels of the current world, filled by mapRandom and persisted
   * by saveGame.
   */
  private byte[] mapIndex;
  private Man oldMan;
  private Hook hook;
  /**
   * All sprites of the loaded map, indexed by sprite ID; when sprites[0] is a Boss, indexes 1 and
   * up are the drops listed in bossDrop.
   */
  private Sprite[] sprites;
  private Effect bomb;
  private Trap trap;
  /**
   * One effect slot per sprite ID, sized to the sprite total; createEffect(ID, ...) overwrites the
   * slot and drawEffects empties it when the animation ends.
   */
  private Effect[] effects;
  /**
   * Packed list of up to 30 effects: live entries sit at the front and the first null ends every
   * loop, an order removeEffect keeps by shifting.
   */
  private Effect[] effectMan;
  private Effect sonar;
  private Effect combo;
  private Tutorial tutorial;
  /**
   * Total score when the current level began; getCurLevelScore subtracts it from score.
   */
  private int baseScore;
  /**
   * Cumulative score needed to pass, grown by each initSprite and compared with the cumulative
   * score, not the per-level one.
   */
  private int passScore;
  private int score;
  private int diamond;
  private int shakeX;
  private int shakeY;
  private int shakeCount;
  /**
   * Seconds left in the level, capped at 3600 when time is added.
   */
  private int remainTime;
  private int flashColor;
  private int autoCount;
  /**
   * Position a treasure had when caught, kept only in auto play or on the unpaid trial level so
   * restoreTreasurePosition can put it back.
   */
  private int tx;
  private int ty;
  /**
   * Sprite indexes 1..n-1 in shuffled order, the order in which a boss reveals its drops; the
   * boss's drop index counts how many are already shown.
   */
  private int[] bossDrop;
  /**
   * Frames drawn since a chest opened; at 5 drawChestOpen releases the hook and clock.
   */
  private int chestCount;
  /**
   * Ticks left in the free trial, counted down by freeTrialCountDown.
   */
  private int freeTrialCount;
  /**
   * world is an index into WORLD, level runs 0..4 inside it, and cycle counts completed passes
   * through all worlds.
   */
  private byte world;
  private byte level;
  private byte cycle;
  /**
   * Which kind of load is running, one of the LOAD_ constants; load, getLoadStep, init and
   * continueAfterLoad all branch on it.
   */
  private byte loadType;
  /**
   * Bit set of POINTER_ directions from the last drag.
   */
  private byte pointerDir;
  private boolean pause;
  private boolean timePause;
  private boolean screenShake;
  private boolean screenFlash;
  private boolean complete;
  private boolean light;
  private boolean autoMode;
  private boolean heartBeat;
  private Achievement achievement;
  /**
   * Millisecond timestamps for timeLogic: time1 is the last sample, time2 the current one, and
   * time3 the remainder below one second carried to the next tick.
   */
  private long time1;
  private long time2;
  private long time3;
  /**
   * Map loading, sprite setup, scrolling and sprite drawing all go through this engine.
   */
  private EngineLogic engineLogic;

  public static void drawCollision(Graphics g, int x, int y, int r)
  {
  }

  /**
   * Stores the owning GSPlay and creates the engine logic. The hook, tutorial, achievement and
   * mapIndex are not created here but in resetGame.
   */
  public GameMain(GSPlay gsplay)
  {
	  gs = gsplay;
	  engineLogic = new EngineLogic();
  }

  /**
   * Applies a mode change queued by setMode. A pending nextmode replaces mode and the old value
   * moves to prevmode; when the change was queued with init false the flag is only set back to
   * true, otherwise _leaveMode runs.
   */
  public void _changeMode()
  {
    if (this.nextmode >= 0) {
      GCanvas.ClearBtn();
      this.prevmode = this.mode;
      this.mode = this.nextmode;
      this.nextmode = -1;
      if (!(this.initWhenChange)) {
        this.initWhenChange = true;
      }
      else {
        _leaveMode();
        int currentMode = (this.mode);
      }
    }
  }

  private void _leaveMode()
  {
    int previousMode = (this.prevmode);
  }

  public void setMode(int imode)
  {
    setMode(imode, true);
  }

  /**
   * Only records the request; nothing changes until _changeMode runs.
   */
  public void setMode(int imode, boolean init)
  {
    this.initWhenChange = init;
    this.nextmode = imode;
  }

  /**
   * Handles one key press held in GCanvas.iKeyPress. On the trial level (cycle 0, world 0, level
   * 2) with fee 0 inactive and the trial count used up, any real key switches on auto play and
   * starts fee check 0. Otherwise the active tutorial may consume or rewrite the key first, and
   * then skill keys apply: each checks its tutorial step, charges diamonds unless isSkillFree, and
   * shows a shortfall effect when diamonds are too few.
   */
  public void _keyPress()
  {
    if (Info.isShown()) return;

    if ((this.cycle == 0) && (this.world == 0) && (this.level == 2) && (!(GSPlay.fee.isActived(0))) && (isFreeTrialTimeUp())) {
      // 268435455 is the value keyPressTutorial writes into iKeyPress to swallow a key, so it does
      // not count as a press here.
      if (GCanvas.iKeyPress == 268435455) return;
      setAutoMode(true);

      GSPlay.fee.startCheckFee(0);
    }
    else {
      // keyPressTutorial may replace iKeyPress with 268435455, which then reaches the default case
      // below and does nothing.
      if (this.tutorial.isActive()) {
        keyPressTutorial();
      }

      if (isComplete()) return;
      switch (GCanvas.iKeyPress) {
      // With the rope at rest (state 0), this key fires the armed light if light is on, otherwise
      // launches the rope by setting state 1.
      case -5:
      case 55:
        if (this.hook.isRopeState(0)) {
          if (isLight()) {
            useLight();
          }
          else this.hook.setRopeState(1);
        }break;
      // Buys one extra minute; needs tutorial step 3 finished and a running clock (timeEnable).
      // The price is element 1 of getSkillPrice(0); with too few diamonds effect 17 appears at x
      // 100 or 380 by handedness and nothing is bought.
      case 51:
        if ((!(this.tutorial.isFinish(3))) || (!(timeEnable()))) return;
        playShortSound(R.raw.effect_press); if (!(isSkillFree(0))) {
          if (getDiamond() < gs.gui.getSkillPrice(0)[1]) {
            int x = 100;
            if (gs.gui.isLeftHand()) x = 100;
            else x = 380;
            createEffect(17, x, 102);
            return;
          }
          adjustDiamond(-gs.gui.getSkillPrice(0)[1]);

          createEffect(61, 102, gs.gui.getSkillPrice(0)[1]);
        }if ((this.tutorial.isActive(3)) && (this.tutorial.isTextEnable(3))) {
          this.tutorial.done((byte)3);
        }
        createEffect(gs.gui.isLeftHand()?12:41, 240, 160);
        // adjustRemainTime adds 60 seconds capped at 3600, resetTime drops the carried sub-second
        // remainder, and stopHeartBeat ends the low-time vibration started by timeLogic.
        adjustRemainTime(1, 0);
        resetTime();
        stopHeartBeat();
        break;
      // Bomb skill: allowed once tutorial step 1 or 7 is finished and only while the hook holds a
      // treasure (getTreasureID at least 0), which updateBomb relies on when it reads that sprite.
      case 52:
        if (((!(this.tutorial.isFinish(1))) && (!(this.tutorial.isFinish(7)))) || (this.hook.getTreasureID() < 0)) return;
        playShortSound(R.raw.effect_press);
        if (!(isSkillFree(1))) {
          if (getDiamond() < gs.gui.getSkillPrice(1)[1]) {
            int x = 100;
            if (gs.gui.isLeftHand()) x = 100;
            else x = 380;
            createEffect(17, x, 183);
            return;
          }
          adjustDiamond(-gs.gui.getSkillPrice(1)[1]);

          createEffect(61, 183, gs.gui.getSkillPrice(1)[1]);
        }
        if ((this.tutorial.isActive(1)) && (this.tutorial.isTextEnable(1)))
          this.tutorial.done((byte)1);
        else if ((this.tutorial.isActive(7)) && (this.tutorial.isTextEnable(7))) {
          this.tutorial.done((byte)7);
        }
        useBomb();
        break;
      // Light skill: needs tutorial step 2 finished, a rope at rest and light not yet on; setLight
      // only arms it, and the next press of -5 or 55 runs useLight.
      case 53:
        if ((!(this.tutorial.isFinish(2))) || (!(this.hook.isRopeState(0))) || (isLight())) return;
        playShortSound(R.raw.effect_press);
        if (!(isSkillFree(2))) {
          if (getDiamond() < gs.gui.getSkillPrice(2)[1]) {
            int x = 100;
            if (gs.gui.isLeftHand()) x = 100;
            else x = 380;
            createEffect(17, x, 264);
            return;
          }
          adjustDiamond(-gs.gui.getSkillPrice(2)[1]);

          createEffect(61, 264, gs.gui.getSkillPrice(2)[1]);
        }
        if ((this.tutorial.isActive(2)) && (this.tutorial.isTextEnable(2)))
          this.tutorial.done((byte)2);
        setLight(true);
        break;
      // Keys -7 and -6 switch GSPlay to modes 12 and 16, but only while fee 0 is active.
      case -7:
        if ((GSPlay.fee.isActived(0))) {
          playShortSound(R.raw.effect_press);
          this.gs.setMode(12);
        } break;
      case -6:
        if ((GSPlay.fee.isActived(0))) {
          playShortSound(R.raw.effect_press);
          this.gs.setMode(16);
        } break;
      default:
        break;
      }
    }
  }

  /**
   * Advances one frame. While paused only the trap and old man animate. Once isAllTreasureClear
   * holds, levelComplete is called every tick until it can settle win or loss. Otherwise the order
   * matters: autoLogic may launch the rope before updateHook moves it, pullTreasure copies the
   * hook velocity to the held treasure, and checkCollision runs after sprites have moved.
   */
  public void _onTimerTick()
  {
    if (isPause()) {
      updateTrap();
      updateOldMan();
    }
    else {
      if (isAllTreasureClear()) {
        updateTrap();
        updateOldMan();
        levelComplete();
      }
      else {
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

  /**
   * Paints in a fixed order so later calls overlap earlier ones: screenShake first sets the scroll
   * offset used by everything after it, the game UI sits above the world, and the flash clears the
   * whole screen last.
   */
  public void _paint(Graphics g)
  {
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
    // Only new-world and go-to-level loads draw while loading, from step 11 on. With a sonar
    // present, treasures show at 60 during steps 12..16 and at 0 from step 20 on.
    if (((this.loadType != 1) && (this.loadType != 3)) || (loadCount < 11)) return;

    int alpha = 100;
    if ((loadCount > 11) && (loadCount < 17)) {
      if (this.sonar != null) alpha = 60;
    }
    else if ((loadCount >= 20) && 
      (this.sonar != null)) alpha = 0;

    // drawSprites4Buffer only sets every treasure's alpha; the map and old man are then drawn on
    // top.
    drawSprites4Buffer(g, alpha);
    drawMap(g);
    drawOldMan(g);
  }

  /**
   * Starts a load by choosing the loading mode for GSPlay. LOAD_NEW_WORLD goes to mode 17 at cycle
   * 0, world 0 on levels 0 and 2, and otherwise falls through to mode 10 like next-level and retry
   * loads; go-to-level and main-menu loads use mode 8.
   */
  public void setLoadType(byte loadType)
  {
    this.loadType = loadType;
    switch (loadType) {
    case 1:
      if ((this.cycle == 0) && (this.world == 0) && (this.level == 0)) {
        this.gs.setMode(17);
        break;
      }
      if ((this.cycle == 0) && (this.world == 0) && (this.level == 2)) {
        this.gs.setMode(17);
        break;
      }
    case 2:
    case 5:
      this.gs.setMode(10);
      break;
    default:
      this.gs.setMode(8);
      break;
    }
  }

  /**
   * Ends a load and picks the next GSPlay mode. For new-world, next-level and retry loads the
   * first tutorial step is shown if unfinished; the first level, and the trial level when entered
   * by a new-world load, go straight to mode 7 with baseScore set to the current score, others go
   * to mode 11, and complete is cleared. Go-to-level also enters mode 7 with a fresh baseScore;
   * main menu goes to mode 3.
   */
  public void continueAfterLoad()
  {
    switch (this.loadType) {
    case 1:
    case 2:
    case 5:
      if (!(this.tutorial.isFinish(0))) showTutorial((byte)0);
      if ((this.cycle == 0) && (this.world == 0) && (this.level == 0)) {
        setBaseScore(this.score);
        this.gs.setMode(7);
      }
      else if ((this.loadType == 1) && (this.cycle == 0) && (this.world == 0) && (this.level == 2)) {
        setBaseScore(this.score);
        this.gs.setMode(7);
      }
      else {
        this.gs.setMode(11);
      }setComplete(false); break;
    case 3:
      setBaseScore(this.score);
      this.gs.setMode(7);
      break;
    case 4:
      this.gs.setMode(3);
    }
  }

  /**
   * Runs one numbered loading step. Full loads hand every step to init; go-to-level keeps the
   * current map and sprites, re-creating the hook at step 4 and at step 6 turning stones to gold
   * when item 6 is held and reapplying trap effects, then finishing at step 20; main-menu loads
   * only finish at step 10.
   */
  public void load(int loadCount)
  {
    switch (this.loadType) {
    case 1:
    case 2:
    case 5:
      init(loadCount);
      break;
    case 3:
      if (loadCount == 4) {
        initHook();
      }
      else if (loadCount == 6) {
        if (isItemExist((byte)6)) changeStone2Gold();
        adjustTreasure4Trap();
      }
      else if (loadCount == 20) continueAfterLoad(); break;
    case 4:
      if (loadCount == 10) continueAfterLoad();
    }
  }

  /**
   * Returns 10 for main-menu loads and 5 for every other type.
   */
  public int getLoadStep()
  {
    int i = 5;
    switch (this.loadType) {
    case 1:
    case 2:
    case 5:
      if (GSPlay.mode == 17) {}
      break;
    case 3:
      break;
    default:
      i = 10;
      break;
    }

    return i;
  }

  /**
   * Fills data[0] and data[1] with two level numbers for the loader and, for next-level loads,
   * advances the position. Example: at world 4, level 4 the level becomes 5 and wraps to 0, world
   * becomes 5, which equals WORLD.length, so world wraps to 0 and cycle rises by one; save4Level
   * then records the level.
   */
  public void initLevelData(byte[] data)
  {
    switch (this.loadType) {
    case 1:
      data[0] = this.level;
      // The previous level, clamped so level 0 gives 0.
      data[1] = (byte)Math.max(this.level - 1, 0);
      break;
    case 2:
      data[0] = this.level;
      this.level += 1; data[1] = this.level;

      if (this.level >= 5) {
        data[1] = (data[0] = 0);

        this.level = 0;
        this.world += 1;
        if (this.world >= WORLD.length) {
          this.world = 0;
          this.cycle += 1;
        }

        save4Level();
      }

      // save4Level runs again only when the new level exceeds the stored highest level that
      // getLevel reads.
      if (this.level <= getLevel()) break;
      save4Level(); break;
    case 5:
      data[0] = (byte)(this.level - 1); data[1] = this.level;
      break;
    case 3:
    case 4:
    }
  }

  /**
   * Performs loading step step; steps not listed do nothing. The order is required: the old man
   * (step 3) must exist before initHook reads his position (4), the map (5) must be loaded before
   * initSprite asks engineLogic for the sprite total (6), and initTrap (5) must run before
   * adjustTreasure4Trap (6) can see the trap.
   */
  private void init(int step)
  {
    switch (step)
    {
    case 2:
      // New-world load: with fee 0 inactive and the stored level at 2 or more, retry restores the
      // backed-up hook, score and pass score, and diamonds become the stored value plus the count
      // held before the retry. Otherwise play restarts at level 0 of either a freshly shuffled
      // game or the saved world.
      if (this.loadType == 1) {
        if ((!(GSPlay.fee.isActived(0))) && (getLevel() >= 2)) {
          int _diamond = getDiamond();
          retry();
          adjustDiamond(_diamond);
        }
        else {
          this.level = 0;
          if (isNewGame()) {
            mapRandom();
            // Writing 1 to key 1 makes isNewGame false from now on.
            GCanvas.writeRMSByte((byte)1, 1);
            this.tutorial.save();
            this.achievement.save();
            saveGame();
          }
          else {
            loadGame();
          }
        }
        // backup stores hook type, score and pass score as the point a later retry returns to.
        backup();
      }
      else if (this.loadType == 2) {
        // Converts the level score into diamonds at one per 1000 points, rounding down: 3500
        // points gives 3.
        adjustDiamond(getCurLevelScore() / 1000);
        // Level 0 after initLevelData means a new world began, so its maps are shuffled and
        // everything is saved; otherwise only diamonds are saved.
        if (this.level == 0) {
          mapRandom();
          saveGame();
        }
        else {
          save4Diamond();
        }
        backup();
      }
      else {
        if (this.loadType == 5) retry();
      }
      break;
    case 3:
      initOldMan();
      break;
    case 4:
      initHook();
      setLight(false);
      this.IDs = null;
      break;
    case 5:
      initMap();
      initTrap();
      break;
    case 6:
      initSprite();
      adjustTreasure4Trap();
      break;
    case 9:
      // Every level starts with 1 minute 0 seconds on a fresh timing base, with auto play off.
      setRemainTime(1, 0);
      resetTime();
      setAutoMode(false);
      if ((!(GSPlay.fee.isActived(0))) && (this.cycle == 0) && (this.world == 0)) {}
      break;
    case 20:
      // In loading mode 17, step 20 does not finish the load; step 30 does.
      if (GSPlay.mode != 17) continueAfterLoad(); break;
    case 30:
      continueAfterLoad();
    }
  }

  /**
   * Places the old man at Man.START_POSITION, resets the 30-slot effect list, and prepares the
   * bomb effect dead until useBomb revives it.
   */
  private void initOldMan()
  {
    if (this.oldMan == null) this.oldMan = new Man();
    this.oldMan.setPosition(Man.START_POSITION[0], Man.START_POSITION[1]);
    this.oldMan.setAct(1);

    this.effectMan = new Effect[30];

    this.bomb = new Effect();
    this.bomb.setType(9);
    this.bomb.setAlive(false);
  }

  /**
   * Creates the hook once, anchors its origin at the old man and reinitialises it. clearCache runs
   * except on go-to-level loads, on cycle 0 world 0 level 0, and on new-world loads at cycle 0
   * world 0 level 2 or later.
   */
  private void initHook() { if (this.hook == null) this.hook = new Hook();
    this.hook.setOPosition(this.oldMan.getX(), this.oldMan.getY());
    this.hook.initHook();
    if ((this.loadType != 3) && ((this.cycle != 0) || (this.world != 0) || (this.level != 0)) && ((this.loadType != 1) || (this.cycle != 0) || (this.world != 0) || (this.level < 2)))
    {
      this.hook.clearCache(); } }

  /**
   * Loads the map for the current world id and the map index chosen for the current level.
   */
  private void initMap()
  {
	engineLogic.loadMap(WORLD[this.world], this.mapIndex[this.level]);
  }

  /**
   * Builds sprites from the loaded map, links them to the engine as dynamic elements, and sizes
   * effects to match. When sprite 0 is a Boss its drops 1..n-1 are shuffled into bossDrop. Finally
   * passScore grows by a share of the total treasure value.
   */
  private void initSprite() {
	this.sprites = new Sprite[engineLogic.getSpriteTotal()];
    engineLogic.initSprite(this.sprites, isBossActive());

	engineLogic.setMapDynamic(new DynamicElementImpl(this.sprites));
    this.effects = new Effect[engineLogic.getSpriteTotal()];

    if ((this.sprites[0] instanceof Boss)) {
      this.bossDrop = new int[this.sprites.length - 1];
      int i;
      for (i = 0; i < this.bossDrop.length; ++i) this.bossDrop[i] = (i + 1);

      // shuffle the drop order
      for (i = 0; i < this.bossDrop.length; ++i) {
        // Picks a slot among the first length - i entries and swaps it into slot length - 1 - i;
        // with 5 drops the first pass picks from 0..4 into slot 4. Equal indexes need no swap.
        int random = GCanvas.NextInt(80 * (this.bossDrop.length - i) - 1) % (this.bossDrop.length - i);

        if (random == this.bossDrop.length - 1 - i) continue;
        int temp = this.bossDrop[random];
        this.bossDrop[random] = this.bossDrop[(this.bossDrop.length - 1 - i)];
        this.bossDrop[(this.bossDrop.length - 1 - i)] = temp;
      }

      if (this.cycle == 0) showTutorial((byte)5);

      if (((Boss)this.sprites[0]).isType(4)) createEffect(26, 240, 320);
    }

    int total = 0; int i;
    for (i = 0; i < this.sprites.length; ++i) {
      if ((this.sprites[i] == null) || (!(this.sprites[i] instanceof Treasure))) continue;
      total += ((Treasure)this.sprites[i]).getValue();
    }

    i = this.passScore;
    // Percent of the treasure total required: 90 in cycle 0, then 100, 110 and so on for cycles 1,
    // 2 and up. Example in cycle 0 with total 1234: 90 * 1234 / 100 = 1110, plus 50 is 1160,
    // rounded down to hundreds is 1100, which is added to the previous passScore saved in i.
    this.passScore = ((this.cycle > 0 ? (this.cycle - 1) * 10 + 100 : 90) * total / 100 + 50);
    this.passScore /= 100; this.passScore *= 100; this.passScore += i;
  }

  /**
   * Drops any previous trap and sonar, then picks the trap for the current world id. Id 1 gets
   * trap 21 and a sonar only in cycle 0 on level 2; id 2 always gets them; ids 3, 4 and 5 get
   * traps 22, 23 and 24, and id 3 shows tutorial 6 in cycle 0.
   */
  private void initTrap()
  {
    this.trap = null;

    if (this.sonar != null) {
      this.sonar.dispose();
      this.sonar = null;
    }

    switch (WORLD[this.world]) {
    case 1:
      if ((this.cycle != 0) || (this.level != 2)) {
        break;
      }
      this.trap = new Trap();
      this.trap.setType(21);
      this.sonar = new Effect();
      this.sonar.setType(25);
      this.sonar.setPosition(400, 74);

      break;
    case 2:
      this.trap = new Trap();
      this.trap.setType(21);
      this.sonar = new Effect();
      this.sonar.setType(25);
      this.sonar.setPosition(400, 74);

      break;
    case 3:
      this.trap = new Trap();
      this.trap.setType(22);
      if (this.cycle == 0) showTutorial((byte)6); break;
    case 4:
      this.trap = new Trap();
      this.trap.setType(23);
      break;
    case 5:
      this.trap = new Trap();
      this.trap.setType(24);
      break;
    default:
      break;
    }
  }

  /**
   * Turns every treasure of type 3 or below into type 6.
   */
  private void changeStone2Gold() {
    if (this.sprites != null)
      for (int i = 0; i < this.sprites.length; ++i)
        if ((this.sprites[i] != null) && (this.sprites[i] instanceof Treasure) && ((((Treasure)this.sprites[i]).getType() <= 3)))
        	((Treasure)this.sprites[i]).setType(6);
  }

  /**
   * Applies the trap's effect on treasures at load: trap 21 hides them (alpha 0) until
   * updateSprite reveals those near the trap, and trap 24 starts them floating.
   */
  private void adjustTreasure4Trap()
  {
    if ((this.sprites == null) || (this.trap == null)) return;

    for (int i = 0; i < this.sprites.length; ++i)
      if ((this.sprites[i] != null) && ((this.sprites[i] instanceof Treasure)))
        if (this.trap.isType(21)) {
          ((Treasure)this.sprites[i]).setAlpha(0);
        } else if (this.trap.isType(24))
          ((Treasure)this.sprites[i]).startFloat();
  }

  /**
   * A boss level is map index 4, or map index 1 on world 0 in cycle 0 while fee 0 is inactive.
   */
  private boolean isBossActive()
  {
    return (this.mapIndex[this.level] == 4) || ((this.mapIndex[this.level] == 1) && (this.world == 0) && (this.cycle == 0) && (!(GSPlay.fee.isActived(0))));
  }

  /**
   * Draws background, chest animation and map, then, in mode 7 with no Info dialog, registers the
   * touch areas that stand for keys 55 and -5; the -5 area moves with handedness.
   */
  private void drawMap(Graphics g)
  {
    int i = 0;
    drawMapBg(g);
    drawChestOpen(g);
    engineLogic.drawMap(g);
    
    if ((Info.isShown()) || (GSPlay.mode != 7)) return;

    int border = 80;
    GCanvas.AddBtnAndRemoveOld(55, border, i, 320, 320);
    GCanvas.AddBtnAndRemoveOld(-5, this.gs.gui.isLeftHand()?400:i, 60, border, 180);
  }

  /**
   * Draws only the living Boss sprites, through engineLogic.
   */
  private void drawSprites(Graphics g)
  {
    if (this.sprites == null) return;

    for (int i = 0; i < this.sprites.length; ++i)
      if ((this.sprites[i] != null) && (this.sprites[i].isAlive()) && ((this.sprites[i] instanceof Boss)))
    	  engineLogic.drawSprite(g, this.sprites[i]);
  }

  private void drawSprites4Buffer(Graphics g, int alpha)
  {
    if (this.sprites == null) return;

    for (int i = 0; i < this.sprites.length; ++i)
      if ((this.sprites[i] != null) && ((this.sprites[i] instanceof Treasure)))
        ((Treasure)this.sprites[i]).setAlpha(alpha);
  }

  private void drawOldMan(Graphics g)
  {
	engineLogic.drawOldMan(g, this.oldMan);

  }

  /**
   * Paints the hook. With item 9 a line runs from the hook to a point 300 pixels from the rope
   * origin along the hook angle; sin and cos are fixed point, so >> 16 turns the product into
   * pixels. With light on, a cone of the hook angle plus and minus 30 is drawn.
   */
  private void drawHook(Graphics g) { this.hook.paint(g);
    if (isItemExist((byte)9))
    {
      g.setColor(16777215);
      int sin = Rotation2.sin(this.hook.getAngle());
      int cos = Rotation2.cos(this.hook.getAngle());
      g.drawLine(this.hook.getX(), this.hook.getY(), this.hook.getOx() + (cos * 300 >> 16), this.hook.getOy() + (sin * 300 >> 16));
    }

    if (isLight()) this.gs.gui.drawChongDong(g, this.hook.getX(), this.hook.getY(), this.hook.getAngle() - 30, this.hook.getAngle() + 30);
  }

  /**
   * Draws the current world's background shifted against the screen scroll.
   */
  private void drawMapBg(Graphics g) {
    drawMapBg(g, this.world, 0 - engineLogic.getScreenX(), 0 - engineLogic.getScreenY());
  }

  /**
   * Tiles total background images left to right from (x, y); with total 1 it draws image 0 of
   * group WORLD[index] + 100 once.
   */
  public void drawMapBg(Graphics g, int index, int x, int y) {
    int total = 1;

    int _x = x;
    for (int i = 0; i < total; ++i) {
      Image image = Tools.getImage(WORLD[index] + 101 - 1, i);
      g.drawImage(image, _x, y, 20);
      _x += image.getWidth();
    }
  }

  /**
   * Draws each per-sprite effect and frees its slot when finished: a finished effect 14 reveals
   * the next boss drops, effect 15 reveals all the rest, and while effect 15 plays the screen
   * keeps shaking.
   */
  private void drawEffects(Graphics g) { if (this.effects == null) return;
    for (int i = 0; i < this.effects.length; ++i) {
      if (this.effects[i] == null) continue;
      engineLogic.drawSprite(g, this.effects[i]);
      if (this.effects[i].getAction().isActFinished()) {
        if (this.effects[i].isType(14)) dropItem();
        else if (this.effects[i].isType(15)) dropAll();
        this.effects[i].dispose();
        this.effects[i] = null;
      }
      else {
        if ((this.effects[i].isType(15)) && (!(isScreenShake())))
          screenShake(2, 2, true);
      }
    }
  }

  /**
   * Draws the packed effectMan list and reacts to effect milestones. Finished entries are removed
   * and i steps back so the entry shifted into this slot is not skipped. A type 5 score effect
   * adds its ID to the score on frame 9. The win (10) and loss (11) effects switch mode when
   * finished, or earlier once past frame 14 or 7 if a key is pressed.
   */
  private void drawOldManEffects(Graphics g)
  {
    if (this.effectMan == null) return;
    for (int i = 0; (i < this.effectMan.length) && (this.effectMan[i] != null); ++i) {
      engineLogic.drawSprite(g, this.effectMan[i]);

      if (this.effectMan[i].getAction().isActFinished()) {
        if ((this.effectMan[i].isType(10)) || (this.effectMan[i].isType(11)))
        {
          // A win goes to mode 19 when isNewItemActive, otherwise to 14; a loss always goes to 14.
          this.gs.setMode(((this.effectMan[i].isType(10)) && (isNewItemActive()))?19:14);
        }
        removeEffect(this.effectMan, i);
        --i;
      }
      else if ((this.effectMan[i].isType(5)) && (this.effectMan[i].getAction().getIndex() == 9)) {
        adjustScore(this.effectMan[i].getID());

        this.gs.gui.scoreMove();
        playShortSound(R.raw.effect_bonus);
      }
      else if ((this.effectMan[i].isType(10)) && (this.effectMan[i].getAction().getIndex() > 14)) {
        if (GCanvas.iKeyPress != 268435455) {
          this.gs.setMode(isNewItemActive()?19:14);
          removeEffect(this.effectMan, i);
          --i;
        }
      }
      else if ((this.effectMan[i].isType(11)) && (this.effectMan[i].getAction().getIndex() > 7) && (GCanvas.iKeyPress != 268435455)) {
        this.gs.setMode(14);
        removeEffect(this.effectMan, i);
        --i;
      }
    }
  }

  /**
   * Draws the combo banner; on frame 4 of a combo effect (type 19) the bonus (combo - 1) * 10 is
   * added, so combo 4 gives 30 points, shown only as a gradual score.
   */
  private void drawCombo(Graphics g) {
    if (this.combo != null) {
      engineLogic.drawSprite(g, this.combo);
      if (this.combo.isType(19)) if ((this.combo.getAction() != null) && (this.combo.getAction().getIndex() == 4)) {
          int bonus = (this.hook.getCombo() - 1) * 10;
          adjustScore(bonus);
          createEffectScore(bonus, true, false);
        }
    }
  }

  private void drawSonar(Graphics g) {
    if (this.sonar != null) engineLogic.drawSprite(g, this.sonar);
  }

  private void drawBomb(Graphics g) {
    if ((this.bomb != null) && (this.bomb.isAlive())) engineLogic.drawSprite(g, this.bomb);
  }

  private void drawTrap(Graphics g) {
    if (this.trap != null) engineLogic.drawSprite(g, this.trap);
  }

  /**
   * While a chest is open, draws its opening at the held treasure's collision point and counts
   * frames; on the fifth frame the hook and clock, paused by setChestOpen, resume.
   */
  private void drawChestOpen(Graphics g) {
    if (isChestOpen()) {
      int x = this.sprites[this.hook.getTreasureID()].getX() + ((Treasure)this.sprites[this.hook.getTreasureID()]).getCollisionOffsetX();
      int y = this.sprites[this.hook.getTreasureID()].getY() + ((Treasure)this.sprites[this.hook.getTreasureID()]).getCollisionOffsetY();

      this.gs.gui.drawChestOpen(g, x, y, this.chestCount);
      this.chestCount += 1;

      if (this.chestCount != 5) return;
      this.hook.setPause(false);
      setTimePause(false);
    }
  }

  private void drawTutorial(Graphics g) {
    if (this.tutorial.isActive()) this.gs.gui.drawTutorial(g, this.tutorial);
  }

  /**
   * Fills the screen with flashColor for a single frame, then clears the flag.
   */
  private void drawScreenFlash(Graphics g) {
    if (isScreenFlash()) {
      GCanvas.clearScreen(this.flashColor);
      setScreenFlash(false);
    }
  }

  /**
   * Only while the rope is extending (state 1), finds the first alive, visible sprite touching the
   * hook. A treasure is picked up at once with item 8 and type below 7, otherwise caught through
   * catchTreasure. A Boss not in act 2 takes a hit: the rope goes to state -1, effect 15 or 14
   * plays in slot 0 by the remaining hit count, and the screen shakes and flashes. Any other
   * sprite type ends the scan.
   */
  private void checkCollision() {
    if ((!(this.hook.isRopeState(1))) || (this.sprites == null)) return;
    for (int i = 0; i < this.sprites.length; ++i) {
      if ((this.sprites[i] == null) || (!(this.sprites[i].isAlive())) || (!(this.sprites[i].isVisible())) || (!(Sprite.isCollision(this.hook, this.sprites[i]))))
        continue;

      if ((this.sprites[i] instanceof Treasure)) {
        if ((isItemExist((byte)8)) && (((Treasure)this.sprites[i]).getType() < 7)) {
          doCombo(true);

          int id = this.sprites[i].getID();
          int x = this.sprites[i].getX() + ((Treasure)this.sprites[i]).getCollisionOffsetX();
          int y = this.sprites[i].getY();
          createEffect(id, 2, x, ((Treasure)this.sprites[i]).getCollisionOffsetY() + y);
          pickupTreasure(this.sprites[i].getID());
          break;
        }
        catchTreasure((Treasure)this.sprites[i]);
        break;
      }
      if (!(this.sprites[i] instanceof Boss))
        break;
      if (((Boss)this.sprites[i]).isAct(2)) continue;

      doCombo(true);

      this.hook.setRopeState(-1);
      ((Boss)this.sprites[i]).beAttack();
      playShortSound(R.raw.effect_hitboss);

      if (((Boss)this.sprites[i]).getHitCount() <= 0) createEffect(0, 15, this.sprites[i].getX(), this.sprites[i].getY());
      else createEffect(0, 14, this.sprites[i].getX(), this.sprites[i].getY());

      screenShake(2, 2, true);
      screenFlash(16777215);

      break;
    }
  }

  /**
   * Attaches a treasure to the hook or bounces it. The rope is set to the distance from the hook
   * origin to the treasure's collision point minus the hook's own offset: offsets of 30 and 40
   * give 50 minus that offset. Types 3 and 6 need hook type above 0 and type 7 above 2; with a
   * weaker hook the treasure stays put and tutorial 41 shows. Others snap to the hook, stop
   * floating and become fully opaque.
   */
  private void catchTreasure(Treasure treasure)
  {
    // A type 3 treasure whose animation is past frame 3 is not held by hook type 0 and goes
    // straight to the catch effect without attaching.
    if ((treasure.isType(3)) && (this.hook.getType() == 0) && (treasure.getAction().getIndex() > 3)) {
      createEffectCatchTreasure(treasure);
    }
    else {
      this.hook.catchTreasure(treasure);

      int x = treasure.getX() + treasure.getCollisionOffsetX() - this.hook.getOx();
      int y = treasure.getY() + treasure.getCollisionOffsetY() - this.hook.getOy();
      this.hook.setRopeLength((int)Math.sqrt(x * x + y * y) - this.hook.getCollisionOffset());
      this.hook.setPosition(this.hook.getAngle());
      switch (treasure.getType()) {
      case 2:
        backupTreasurePosition(treasure);

        showTutorial((byte)7);
        treasure.stopFloat();
        treasure.setPosition(this.hook.getCollisionX() - treasure.getCollisionOffsetX(), this.hook.getCollisionY() - treasure.getCollisionOffsetY());
        treasure.setAlpha(100);
        break;
      case 3:
        if (this.hook.getType() > 0) {
          backupTreasurePosition(treasure);

          showTutorial((byte)7);
          treasure.stopFloat();
          treasure.setPosition(this.hook.getCollisionX() - treasure.getCollisionOffsetX(), this.hook.getCollisionY() - treasure.getCollisionOffsetY());
          treasure.setAlpha(100);
          break;
        }
        showTutorial((byte)41);
        break;
      case 6:
        if (this.hook.getType() > 0) {
          backupTreasurePosition(treasure);
          treasure.stopFloat();
          treasure.setPosition(this.hook.getCollisionX() - treasure.getCollisionOffsetX(), this.hook.getCollisionY() - treasure.getCollisionOffsetY());
          treasure.setAlpha(100);
          break;
        }
        showTutorial((byte)41);
        break;
      case 7:
        if (this.hook.getType() > 2) {
          backupTreasurePosition(treasure);
          treasure.stopFloat();
          treasure.setPosition(this.hook.getCollisionX() - treasure.getCollisionOffsetX(), this.hook.getCollisionY() - treasure.getCollisionOffsetY());
          treasure.setAlpha(100);
          break;
        }
        showTutorial((byte)41);
        break;
      case 14:
      case 15:
        backupTreasurePosition(treasure);

        treasure.stopFloat();
        treasure.setPosition(this.hook.getCollisionX() - treasure.getCollisionOffsetX(), this.hook.getCollisionY() - treasure.getCollisionOffsetY());
        treasure.setAlpha(100);

        break;
      // Type 21 shows tutorial 1 and then falls through to the default handling.
      case 21:
        showTutorial((byte)1);
      default:
        backupTreasurePosition(treasure);

        treasure.stopFloat();
        treasure.setPosition(this.hook.getCollisionX() - treasure.getCollisionOffsetX(), this.hook.getCollisionY() - treasure.getCollisionOffsetY());
        treasure.setAlpha(100);
        break;
      }

      createEffectCatchTreasure(treasure);
    }
  }

  /**
   * Keeps the held treasure moving with the hook by copying the hook's velocity; with item 7,
   * except for type 21, the rope is set to 20 each tick.
   */
  private void pullTreasure() { if (this.hook.getTreasureID() < 0) return;
    int i = this.hook.getTreasureID();
    if ((this.sprites == null) || (this.sprites[i] == null) || (!(this.sprites[i].isAlive()))) return;
    if ((isItemExist((byte)7)) && (!(((Treasure)this.sprites[i]).isType(21)))) {
      this.hook.setRopeLength(20);
      this.hook.setPosition(this.hook.getAngle());
    }
    this.sprites[i].setVx(this.hook.getVx());
    this.sprites[i].setVy(this.hook.getVy());
  }

  /**
   * Finishes a pickup: sets the old man's reaction (bad for types up to 3, 22 and 23), starts a
   * score effect, kills the sprite and frees the hook. Points are not added here; the flying type
   * 5 effect adds them later in drawOldManEffects. Example: value 250 with item 1 gives (100 + 20)
   * * 250 / 100 = 300.
   */
  private void pickupTreasure(int index)
  {
    if ((this.sprites == null) || (this.sprites[index] == null) || (!(this.sprites[index].isAlive()))) return;
    if (((Treasure)this.sprites[index]).getType() <= 3) {
      this.oldMan.setAct(2);
      playShortSound(R.raw.effect_bad);
    }
    else if (((Treasure)this.sprites[index]).isType(22)) {
      this.oldMan.setAct(2);
      playShortSound(R.raw.effect_bad);
    }
    else if (((Treasure)this.sprites[index]).isType(23)) {
      this.oldMan.setAct(2);
      playShortSound(R.raw.effect_bad);
    }
    else {
      this.oldMan.setAct(3);
      playShortSound(R.raw.effect_good);
    }

    if (((Treasure)this.sprites[index]).isType(20)) {
      // Type 20 scores 100 plus NextInt(44999) % 900, with 500 more when item 5 is held.
      createEffectScore(((isItemExist((byte)5))?500:0) + 100 + GCanvas.NextInt(44999) % 900);
    } else {
      if (((Treasure)this.sprites[index]).getValue() > 0) {
        int value = ((Treasure)this.sprites[index]).getValue();
        createEffectScore((100 + ((isItemExist((byte)1))?20:0)) * value / 100);
      }
    }
    this.sprites[index].setAlive(false);
    this.hook.clearTreasure();

    // In auto play or on the unpaid trial level this brings the treasure back alive and hidden at
    // its caught position.
    restoreTreasurePosition((Treasure)this.sprites[index]);

    if (this.tutorial.isActive(1))
      this.tutorial.done((byte)1);
    else if (this.tutorial.isActive(7))
      this.tutorial.done((byte)7);
  }

  /**
   * Opens a chest: when NextInt(9999) % 100 is below 70 it becomes type 11 to 13, otherwise 16 to
   * 19. It is then attached like a caught treasure, and setChestOpen pauses play for the opening
   * animation.
   */
  private void unlockChest(Treasure treasure)
  {
    if (GCanvas.NextInt(9999) % 100 < 70) treasure.setType(GCanvas.NextInt(998) % 3 + 11);
    else treasure.setType(GCanvas.NextInt(999) % 4 + 16);

    this.hook.catchTreasure(treasure);

    int x = treasure.getX() + treasure.getCollisionOffsetX() - this.hook.getOx();
    int y = treasure.getY() + treasure.getCollisionOffsetY() - this.hook.getOy();
    this.hook.setRopeLength((int)Math.sqrt(x * x + y * y) - this.hook.getCollisionOffset());
    this.hook.setPosition(this.hook.getAngle());

    treasure.stopFloat();
    treasure.setAlpha(100);
    treasure.setPosition(this.hook.getCollisionX() - treasure.getCollisionOffsetX(), this.hook.getCollisionY() - treasure.getCollisionOffsetY());

    setChestOpen(true);
  }

  private void updateOldMan() {
    this.oldMan.update();
  }

  /**
   * A miss reported by the hook breaks the combo. When the rope is back at rest (state 0) while
   * holding a treasure, that treasure is picked up and the chest flag cleared.
   */
  private void updateHook() {
    this.hook.update();

    if (this.hook.isMiss()) doCombo(false);

    switch (this.hook.getRopeState()) {
    case 0:
      if (this.hook.getTreasureID() < 0) return;
      pickupTreasure(this.hook.getTreasureID());
      setChestOpen(false);
      break;
    default:
      break;
    }
  }

  /**
   * Updates sprites and applies trap rules. A dead Boss with the rope at rest and light off shows
   * tutorial 2. With trap 21, hidden treasures from 20 pixels left to 19 right of the trap get
   * alpha 50. With trap 22, a treasure reaching 30 pixels above the trap dies with effect 18
   * unless the hook holds it, and a Boss past that line with action index below 7 is set back 50
   * plus NextInt(999) % 20 pixels above the trap.
   */
  private void updateSprite() { if (this.sprites == null) return;
    for (int i = 0; i < this.sprites.length; ++i) {
      if ((this.sprites[i] == null))
        continue;
      if (!(this.sprites[i].isAlive())) {
        if ((!(this.sprites[i] instanceof Boss)) || (!(this.hook.isRopeState(0))) || (isLight()))
          continue;
        showTutorial((byte)2); continue;
      }

      if ((this.sprites[i] instanceof Treasure)) {
        if (this.sprites[i].isVisible()) {
          ((Treasure)this.sprites[i]).update();
          if (this.trap != null) {
            if (this.trap.isType(21)) {
              if ((this.sprites[i].getX() - this.trap.getX() >= -20) && (this.sprites[i].getX() - this.trap.getX() < 20) && (((Treasure)this.sprites[i]).getAlpha() == 0))
              {
                ((Treasure)this.sprites[i]).setAlpha(50);
              }
            }
            else if ((this.trap.isType(22)) && (this.sprites[i].getY() >= this.trap.getY() - 30) && ((this.hook.getTreasureID() < 0) || (this.hook.getTreasureID() != this.sprites[i].getID())))
            {
              this.sprites[i].setAlive(false);

              int id = this.sprites[i].getID();
              int x = this.sprites[i].getX() + ((Treasure)this.sprites[i]).getCollisionOffsetX();
              int y = this.sprites[i].getY();
              createEffect(id, 18, x, ((Treasure)this.sprites[i]).getCollisionOffsetY() + y);
            }
          }
        }
      }
      else {
        if (!(this.sprites[i] instanceof Boss))
          continue;
        ((Boss)this.sprites[i]).update();

        if ((this.trap == null) || (!(this.trap.isType(22))) || (((Boss)this.sprites[i]).getAction().getIndex() >= 7) || (this.sprites[i].getY() <= this.trap.getY() - 30)) continue;
        this.sprites[i].setY(this.trap.getY() - 50 - GCanvas.NextInt(999) % 20);
      }
    }
  }

  /**
   * Moves the bomb along the rope; its ID is the distance travelled, growing 15 per tick until
   * within 15 of ropeLength + 10. Example: rope 100 gives target 110, so the bomb sits at 15, 30
   * up to 105 and explodes on the next tick. The explosion lifts the pause from useBomb and
   * destroys the held treasure, except a chest (type 21), which opens instead.
   */
  private void updateBomb()
  {
    if ((this.bomb == null) || (!(this.bomb.isAlive()))) return;
    if (Math.abs(this.bomb.getID() - (this.hook.getRopeLength() + 10)) > 15) {
      this.bomb.setID(this.bomb.getID() + 15);

      int sin = Rotation2.sin(this.hook.getAngle());
      int cos = Rotation2.cos(this.hook.getAngle());
      this.bomb.setPosition(this.hook.getOx() + (this.bomb.getID() * cos >> 16), this.hook.getOy() + (this.bomb.getID() * sin >> 16));
    }
    else {
      this.bomb.setAlive(false);

      this.hook.setPause(false);
      setTimePause(false);

      createEffect(this.hook.getTreasureID(), 7, this.hook.getX(), this.hook.getY());

      playShortSound(R.raw.effect_bomb);
      Treasure treasure = (Treasure)this.sprites[this.hook.getTreasureID()];

      if (treasure.isType(21)) unlockChest(treasure);
      else if (treasure.getType() <= 3) {
        createEffect(treasure.getID(), 8, treasure.getX() + treasure.getCollisionOffsetX(), treasure.getY() + treasure.getCollisionOffsetY());

        treasure.setAlive(false);
        this.hook.clearTreasure();
      }
      else {
        treasure.setAlive(false);
        this.hook.clearTreasure();
      }
    }
  }

  /**
   * Pulls every treasure listed in IDs toward the hook tip. Each tick the distance shrinks by the
   * treasure's speed, never below 0, and the speed grows by 2; under 3 pixels it is picked up.
   * With speed 4 and distance 50 the steps are 46, 40, 32. When none is left alive the hook
   * resumes and light turns off.
   */
  private void updateLight() {
    if ((isComplete()) || (!(isLight())) || (this.IDs == null) || (this.sprites == null)) return;

    for (int i = 0; i < this.IDs.length; ++i) {
      if ((this.sprites[this.IDs[i]] == null) || (!(this.sprites[this.IDs[i]].isAlive())) || (!(this.sprites[this.IDs[i]].isVisible())))
      {
        continue;
      }

      Treasure treasure = (Treasure)this.sprites[this.IDs[i]];

      int x = treasure.getX() + treasure.getCollisionOffsetX();
      int y = treasure.getY() + treasure.getCollisionOffsetY();

      int dis2 = (x - this.hook.getX()) * (x - this.hook.getX()) + (y - this.hook.getY()) * (y - this.hook.getY());
      int angle = GCanvas.atan(x - this.hook.getX(), y - this.hook.getY());
      int len = (int)Math.max(Math.sqrt(dis2) - treasure.getSpeed(), 0.0D);

      int sin = Rotation2.sin(angle);
      int cos = Rotation2.cos(angle);
      treasure.setPosition(this.hook.getX() + (len * cos >> 16) - treasure.getCollisionOffsetX(), this.hook.getY() + (len * sin >> 16) - treasure.getCollisionOffsetY());

      treasure.setSpeed(treasure.getSpeed() + 2);

      treasure.setAlpha(100);
      treasure.stopFloat();

      if (len < 3) {
        pickupTreasure(treasure.getID());
        screenShake(1, 1, true);
      }
    }
    if (isAllPickup()) {
      this.hook.setPause(false);
      setLight(false);

      this.IDs = null;
    }
  }

  /**
   * Per-tick trap rules by type. 23 freezes an unfrozen hook that touches its arc. 24 only acts at
   * load and is removed here. 22 rises 30 pixels after each hook miss and consumes the miss flag.
   * 21, once the level is complete, is killed when off screen (x below -20 or at least 480), which
   * levelComplete waits for, and then stops updating.
   */
  private void updateTrap() {
    if (this.trap == null) return;
    if (this.trap.isType(23)) {
      if ((!(this.hook.isFreeze())) && (Sprite.isArcRectCollision(this.hook, this.trap))) {
        this.hook.freeze();

        createEffect(13, this.hook.getCollisionX(), this.hook.getCollisionY());
      }
    }
    else {
      if (this.trap.isType(24)) {
        this.trap.dispose();
        this.trap = null;
        return;
      }
      if (this.trap.isType(22)) {
        if (this.hook.isMiss()) {
          this.trap.setY(this.trap.getY() - 30);

          this.hook.setMiss(false);
        }
      }
      else if ((this.trap.isType(21)) && (isComplete()) && (((this.trap.getX() < -20) || (this.trap.getX() >= 480)))) {
        if (this.trap.isAlive()) this.trap.setAlive(false);

        return;
      }
    }

    this.trap.update();
  }

  /**
   * Feeds score, diamonds and cycle to achievement; a newly reached one shows tip 78 + current -
   * 1, so current 3 gives tip 80.
   */
  public void updateAchievement() {
    if ((this.achievement == null) || (Info.isShown())) return;
    this.achievement.update(getScore(), getDiamond(), getCycle());
    if (this.achievement.getCurrent() != 0)
      setTip(78 + this.achievement.getCurrent() - 1);
  }

  /**
   * Reveals the next num sprites in bossDrop order and advances the boss's drop index; num is
   * NextInt(999) % 2 + 1.
   */
  private void dropItem()
  {
    int num = GCanvas.NextInt(999) % 2 + 1;
    for (int i = 0; i < num; ++i) {
      this.sprites[this.bossDrop[(((Boss)this.sprites[0]).getDropIndex() + i)]].setVisible(true);
    }
    ((Boss)this.sprites[0]).setDropIndex(((Boss)this.sprites[0]).getDropIndex() + num);
  }

  /**
   * Reveals every drop not yet shown: sprites.length - 1 - dropIndex entries, starting at
   * dropIndex in bossDrop.
   */
  private void dropAll() {
    for (int i = 0; i < this.sprites.length - 1 - ((Boss)this.sprites[0]).getDropIndex(); ++i)
      this.sprites[this.bossDrop[(((Boss)this.sprites[0]).getDropIndex() + i)]].setVisible(true);
  }

  /**
   * A level is clear when no living treasure still counts. Type 23 never counts; type 22 counts
   * only when hook type is 4 or more or diamonds are 20 or more. With no sprites array the level
   * is clear.
   */
  private boolean isAllTreasureClear()
  {
    boolean clear = true;

    if (this.sprites == null) return clear;
    for (int i = 0; i < this.sprites.length; ++i) {
      if ((this.sprites[i] == null) || (!(this.sprites[i] instanceof Treasure))) {
        continue;
      }

      Treasure treasure = (Treasure)this.sprites[i];

      if ((treasure.isAlive()) && (!(treasure.isType(23))) && ((!(treasure.isType(22))) || (this.hook.getType() >= 4) || (getDiamond() >= 20)))
      {
        return false;
      }
    }
    return clear;
  }

  /**
   * True when every sprite listed in IDs is null or dead; IDs must be non-null.
   */
  private boolean isAllPickup()
  {
    boolean allPicked = true;

    for (int i = 0; i < this.IDs.length; ++i) {
      if ((this.sprites[this.IDs[i]] == null) || (!(this.sprites[this.IDs[i]].isAlive()))) continue;
      allPicked = false;
      break;
    }

    return allPicked;
  }

  /**
   * True when every entry of the packed effectMan list is type 26, and also when the list is
   * empty.
   */
  private boolean isAllEffectFinish() {
    boolean allFinished = true;

    if (this.effectMan == null) return allFinished;
    for (int i = 0; (i < this.effectMan.length) && (this.effectMan[i] != null); ++i) {
      if (this.effectMan[i].isType(26)) continue;
      allFinished = false;
      break;
    }

    return allFinished;
  }

  /**
   * Plays the catch outcome per treasure type and decides combo success. Weak hooks on types 3, 6
   * and 7 break the combo, show effect 16 and release the treasure. Type 22 explodes unless hook
   * type is 4: its value is zeroed, it is picked up and detonate(ID) clears its neighbours. Type
   * 23 zeroes its value, is picked up and sets off every type 22. Every path ends with the hit
   * sound.
   */
  private void createEffectCatchTreasure(Treasure treasure)
  {
    switch (treasure.getType()) {
    case 1:
    case 2:
      doCombo(true);

      createEffect(treasure.getID(), 1, treasure.getX() + treasure.getCollisionOffsetX(), treasure.getY() + treasure.getCollisionOffsetY());
      break;
    case 22:
      if (this.hook.isType(4)) {
        doCombo(true);

        createEffect(treasure.getID(), 1, treasure.getX() + treasure.getCollisionOffsetX(), treasure.getY() + treasure.getCollisionOffsetY());
      }
      else {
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
    case 3:
      if (this.hook.getType() > 0) {
        doCombo(true);

        createEffect(treasure.getID(), 1, treasure.getX() + treasure.getCollisionOffsetX(), treasure.getY() + treasure.getCollisionOffsetY());
      }
      else if (treasure.getAction().getIndex() < 4) {
        doCombo(false);
        createEffect(16, this.hook.getCollisionX(), this.hook.getCollisionY());
        // Each bounce advances the animation by 2 frames; once it passes frame 3, catchTreasure
        // and this method treat the treasure as breakable.
        treasure.getAction().setIndex(treasure.getAction().getIndex() + 2);

        createEffect(treasure.getID(), 1, treasure.getX() + treasure.getCollisionOffsetX(), treasure.getY() + treasure.getCollisionOffsetY());
        this.hook.clearTreasure();
      }
      else {
        doCombo(true);

        createEffect(treasure.getID(), 8, treasure.getX() + treasure.getCollisionOffsetX(), treasure.getY() + treasure.getCollisionOffsetY());
        pickupTreasure(treasure.getID());
      }
      break;
    case 4:
    case 5:
      doCombo(true);

      createEffect(treasure.getID(), 2, treasure.getX() + treasure.getCollisionOffsetX(), treasure.getY() + treasure.getCollisionOffsetY());
      break;
    case 6:
      if (this.hook.getType() > 0) {
        doCombo(true);

        createEffect(treasure.getID(), 2, treasure.getX() + treasure.getCollisionOffsetX(), treasure.getY() + treasure.getCollisionOffsetY());
      }
      else {
        doCombo(false);
        createEffect(16, this.hook.getCollisionX(), this.hook.getCollisionY());
        createEffect(treasure.getID(), 1, treasure.getX() + treasure.getCollisionOffsetX(), treasure.getY() + treasure.getCollisionOffsetY());
        this.hook.clearTreasure();
      }
      break;
    case 7:
      if (this.hook.getType() > 2) {
        doCombo(true);

        createEffect(treasure.getID(), 2, treasure.getX() + treasure.getCollisionOffsetX(), treasure.getY() + treasure.getCollisionOffsetY());
      }
      else {
        doCombo(false);
        createEffect(16, this.hook.getCollisionX(), this.hook.getCollisionY());
        createEffect(treasure.getID(), 1, treasure.getX() + treasure.getCollisionOffsetX(), treasure.getY() + treasure.getCollisionOffsetY());
        this.hook.clearTreasure();
      }
      break;
    default:
      doCombo(true);

      createEffect(treasure.getID(), 3, treasure.getX() + treasure.getCollisionOffsetX(), treasure.getY() + treasure.getCollisionOffsetY());
    }

    playShortSound(R.raw.effect_hit);
  }

  private void createEffectScore(int value) {
    createEffectScore(value, true, true);
  }

  /**
   * Queues score effects in effectMan: type 4 beside the old man for the gradual display, and type
   * 5 at (240, 160), which flies and on frame 9 adds value to the score. Both carry the value in
   * their ID.
   */
  private void createEffectScore(int value, boolean enableGradual, boolean enableFly) {
    if (enableGradual) {
      Effect newEffect = new Effect();
      newEffect.setType(4);
      newEffect.setPosition(this.oldMan.getX() + 50, this.oldMan.getY() - 30);
      newEffect.setID(value);

      addEffect(this.effectMan, newEffect);
    }

    if (enableFly) {
      Effect newEffect = new Effect();
      newEffect.setType(5);
      newEffect.setPosition(240, 160);
      newEffect.setID(value);

      addEffect(this.effectMan, newEffect);
    }
  }

  /**
   * Places an effect in the slot of sprite ID, replacing any effect already there; does nothing
   * before effects exists.
   */
  private void createEffect(int ID, int type, int x, int y) { if (this.effects == null) return;
    this.effects[ID] = new Effect();
    this.effects[ID].setType(type);
    this.effects[ID].setPosition(x, y); }

  /**
   * Adds a screen effect to effectMan with type-specific placement. Type 16 is clamped so x minus
   * and plus 68 stay within 80..400: x 100 becomes 148 and x 350 becomes 332. Type 17 is skipped
   * while fee 0 is active.
   */
  private void createEffect(int type, int x, int y)
  {
    Effect newEffect = new Effect();
    newEffect.setType(type);
    if (newEffect.isType(16)) {
      if (x - 68 < 80) x = 148;
      else if (x + 68 > 400) x = 332; 
    }
    else if (newEffect.isType(17)) { if (GSPlay.fee.isActived(0)) return; }
    else if ((newEffect.isType(61)) || (newEffect.isType(62))) {
      // x carries the vertical position, y the value shown
      newEffect.setID(y);
      y = x;
      if (this.gs.gui.isLeftHand())x = 100; else x = 380;
    }

    newEffect.setPosition(x, y);
    addEffect(this.effectMan, newEffect);
  }

  /**
   * Stores the effect in the first null slot; when every slot is taken the effect is dropped.
   */
  private void addEffect(Effect[] effects, Effect effect) { if (effects == null)
      return;
    for (int i = 0; i < effects.length; ++i)
      if (effects[i] == null) {
        effects[i] = effect;
        break;
      }
  }

  /**
   * Removes the entry at index and shifts later entries down until the first null, keeping the
   * array packed. Example: [A, B, C, null] with index 1 becomes [A, C, null, null].
   */
  private void removeEffect(Effect[] effects, int index)
  {
    if ((effects == null) || (index < 0) || (index >= effects.length)) return;
    for (int i = index; i < effects.length; ++i) {
      effects[i] = null;
      if (i + 1 >= effects.length) break;
      if (effects[(i + 1)] == null) break;
      effects[i] = effects[(i + 1)];
    }
  }

  /**
   * Updates the combo and its banner effect, created once beside the old man. Success increments
   * the hook combo and shows type 19 with combo - 1 once it exceeds 1. Failure shows type 20 only
   * if a combo was running, resets it, and delays the next auto launch by 40 ticks.
   */
  private void doCombo(boolean success)
  {
    if (this.combo == null) {
      this.combo = new Effect();
      this.combo.setPosition(this.oldMan.getX() + 80, this.oldMan.getY() + 10);
    }

    if (this.combo.getAction() != null) this.combo.dispose();

    if (success) {
      this.hook.doCombo();

      if (this.hook.getCombo() > 1) {
        this.combo.setType(19);
        this.combo.setID(this.hook.getCombo() - 1);
      }
    }
    else {
      if (this.hook.getCombo() > 1) this.combo.setType(20);

      this.hook.resetCombo();

      setAutoCount(40);
    }
  }

  /**
   * Launches the bomb from the old man at distance 0 and pauses hook and clock until updateBomb
   * sets it off; ignored while a bomb is already flying.
   */
  private void useBomb()
  {
    if ((this.bomb != null) && (this.bomb.isAlive())) return;

    this.bomb.setPosition(this.oldMan.getX(), this.oldMan.getY());
    this.bomb.setAlive(true);
    this.bomb.setID(0);

    this.hook.setPause(true);
    setTimePause(true);
  }

  /**
   * Selects the treasures in the light cone, the hook angle plus and minus 30. For each alive,
   * visible treasure, angle is the direction from the hook tip to its centre and deltaAngle the
   * half-width its collision circle covers from there; it counts when the two ranges overlap. The
   * hook stays paused until updateLight has pulled them all in.
   */
  private void useLight() {
    if ((!(isLight())) || (this.sprites == null)) return;

    this.hook.setPause(true);
    screenShake(1, 1, true);

    int hookAngle1 = this.hook.getAngle() - 30;
    int hookAngle2 = this.hook.getAngle() + 30;

    // temp has room for every sprite; IDs then gets exactly the count found.
    int[] temp = new int[this.sprites.length];
    int index = 0;

    for (int i = 0; i < this.sprites.length; ++i) {
      if ((this.sprites[i] == null) || (!(this.sprites[i] instanceof Treasure)) || (!(this.sprites[i].isAlive())) || (!(this.sprites[i].isVisible())))
      {
        continue;
      }

      Treasure treasure = (Treasure)this.sprites[i];

      int x = treasure.getX() + treasure.getCollisionOffsetX();
      int y = treasure.getY() + treasure.getCollisionOffsetY();

      int dis2 = (x - this.hook.getX()) * (x - this.hook.getX()) + (y - this.hook.getY()) * (y - this.hook.getY());
      int angle = GCanvas.atan(x - this.hook.getX(), y - this.hook.getY());
      int deltaAngle = GCanvas.atan((int)Math.sqrt(dis2 - treasure.getCollisionR() * treasure.getCollisionR()), treasure.getCollisionR());

      if ((angle - deltaAngle > hookAngle2) || (angle + deltaAngle < hookAngle1)) {
        continue;
      }
      temp[index] = i;
      ++index;
    }

    this.IDs = new int[index];
    for (int i = 0; i < this.IDs.length; ++i)
      this.IDs[i] = temp[i];
  }

  /**
   * Sets off every alive, visible type 22 treasure: each plays effect 6 in its slot, blasts its
   * neighbours and dies.
   */
  private void detonate()
  {
    if (this.sprites == null) return;
    for (int i = 0; i < this.sprites.length; ++i)
      if ((this.sprites[i] != null) && (this.sprites[i].isAlive()) && (this.sprites[i].isVisible()) && ((this.sprites[i] instanceof Treasure)) && (((Treasure)this.sprites[i]).isType(22)))
      {
        int id = this.sprites[i].getID();
        int x = this.sprites[i].getX() + ((Treasure)this.sprites[i]).getCollisionOffsetX();
        int y = this.sprites[i].getY();
        createEffect(id, 6, x, ((Treasure)this.sprites[i]).getCollisionOffsetY() + y);

        playShortSound(R.raw.effect_bomb);
        detonate(this.sprites[i].getID());

        this.sprites[i].setAlive(false);
      }
  }

  /**
   * Grows sprite ID's collision radius to 60 and destroys every other alive, visible treasure
   * below type 22 that now touches it, with effect 18 in that treasure's slot.
   */
  private void detonate(int ID)
  {
    this.sprites[ID].setCollisionR(60);

    for (int i = 0; i < this.sprites.length; ++i)
      if ((this.sprites[i] != null) && (this.sprites[i].isAlive()) && (this.sprites[i].isVisible()) && ((this.sprites[i] instanceof Treasure)) && (ID != i))
      {
        Treasure treasure = (Treasure)this.sprites[i];

        if ((treasure.getType() < 22) && (Sprite.isCollision(this.sprites[ID], treasure)))
        {
          treasure.setAlive(false);

          createEffect(treasure.getID(), 18, treasure.getX() + treasure.getCollisionOffsetX(), treasure.getY() + treasure.getCollisionOffsetY());
        }
      }
  }

  /**
   * Called every tick once the level is clear, and when time runs out. It pauses the hook at once
   * but returns while the old man already shows act 4 or 5, while any effectMan entry other than
   * type 26 is running, or while a type 21 trap is alive. Then it decides once: a score at or
   * above passScore wins (act 4, effect 10, win music), anything lower loses (act 5, effect 11).
   */
  private void levelComplete() {
    setComplete(true);

    this.tutorial.stop();

    if (!(this.hook.isPause())) this.hook.setPause(true);

    stopHeartBeat();

    if (this.oldMan.isAct(4)) {
      return;
    }if (this.oldMan.isAct(5)) {
      return;
    }if ((!(isAllEffectFinish())) || ((this.trap != null) && (this.trap.isType(21)) && (this.trap.isAlive())))
    {
      return; }

    stopScreenShake();

    setScreenFlash(false);

    if (getScore() >= getPassScore()) {
      if ((isBossActive()) && (this.sprites != null) && (this.sprites[0] != null) && (this.sprites[0].isAlive()) && ((this.sprites[0] instanceof Boss)))
      {
        ((Boss)this.sprites[0]).setPause(true);
      }

      this.oldMan.setAct(4);

      Effect newEffect = new Effect();
      newEffect.setType(10);
      newEffect.setPosition(240, 160);
      addEffect(this.effectMan, newEffect);

      Sound.playMusic(R.raw.fsound_win);
    }
    else {
      if ((isBossActive()) && (this.sprites != null) && (this.sprites[0] != null) && (this.sprites[0].isAlive()) && ((this.sprites[0] instanceof Boss)))
      {
        ((Boss)this.sprites[0]).setPause(true);
      }

      this.oldMan.setAct(5);

      Effect newEffect = new Effect();
      newEffect.setType(11);
      newEffect.setPosition(240, 160);
      addEffect(this.effectMan, newEffect);

      Sound.playMusic(R.raw.fsound_lose);
    }
  }

  /**
   * Acts on the result. A pass loads the next level, or goes to mode 18 after level 4 of the last
   * world. A fail shows tip 60 when fee 3 is active, starts fee check 3 when only fee 0 is active,
   * and otherwise restarts through a new-world load.
   */
  public void nextLevel()
  {
    if (getScore() >= getPassScore()) {
      if ((this.world == WORLD.length - 1) && (this.level == 4))
        this.gs.setMode(18);
      else
        setLoadType((byte)2);
    }
    else if (GSPlay.fee.isActived(3)) {
      setTip(60);
    } else if (GSPlay.fee.isActived(0))
      GSPlay.fee.startCheckFee(3);
    else
      setLoadType((byte)1);
  }

  /**
   * True only in cycle 0 on the stored highest level: always in world 0, and in later worlds only
   * on level 4 of a world before the last.
   */
  private boolean isNewItemActive()
  {
    boolean active = false;

    if ((this.cycle <= 0) && (this.level == getLevel())) {
      if (this.world > 0) {
        if ((this.level == 4) && (this.world < WORLD.length - 1))
          active = true;
      }
      else {
        active = true;
      }
    }

    return active;
  }

  /**
   * Applies one frame of shake. The x offset alternates plus and minus shakeX each frame, y is
   * plus shakeY every third frame and minus otherwise, each applied after scrolling back by the
   * current offset. Every 10 frames both amplitudes drop by 1; the shake ends, with the screen
   * scrolled back, when either reaches 0, so a shake of (2, 2) lasts 20 frames.
   */
  private void screenShake() {
    if (!(isScreenShake())) return;
    if (this.shakeCount % 2 == 0) {
      engineLogic.scrollScreen(-engineLogic.getScreenX(), 0);
      engineLogic.scrollScreen(this.shakeX, 0);
    }
    else {
      engineLogic.scrollScreen(-engineLogic.getScreenX(), 0);
      engineLogic.scrollScreen(-this.shakeX, 0);
    }

    if (this.shakeCount % 3 == 0) {
      engineLogic.scrollScreen(0, -engineLogic.getScreenY());
      engineLogic.scrollScreen(0, this.shakeY);
    }
    else {
      engineLogic.scrollScreen(0, -engineLogic.getScreenY());
      engineLogic.scrollScreen(0, -this.shakeY);
    }

    ++this.shakeCount;
    if (this.shakeCount % 10 == 0) {
      --this.shakeX;
      --this.shakeY;
    }

    if ((this.shakeX != 0) && (this.shakeY != 0)) return;
    setScreenShake(false);

    engineLogic.scrollScreen(-engineLogic.getScreenX(), -engineLogic.getScreenY());
  }

  /**
   * Starts a shake only when none is running, so a new request during a shake is ignored;
   * enableVibra also vibrates the device.
   */
  public void screenShake(int x, int y, boolean enableVibra) {
    if (!(isScreenShake())) {
      setScreenShake(true);

      this.shakeCount = 0;
      this.shakeX = x;
      this.shakeY = y;

      if (enableVibra) GCanvas.Vibra(50, 1000); 
    }
  }

  private void stopScreenShake() {
    if (!(isScreenShake())) return;
    engineLogic.scrollScreen(-engineLogic.getScreenX(), 0);
    engineLogic.scrollScreen(0, -engineLogic.getScreenY());

    setScreenShake(false);
  }

  /**
   * Requests a one-frame flash; the colour of a flash already pending is kept.
   */
  public void screenFlash(int color) {
    if (!(isScreenFlash())) {
      setScreenFlash(true);

      this.flashColor = color;
    }
  }

  /**
   * Shows tutorial step index unless auto play is on or it is already active. Step 0 pauses hook
   * and clock. Steps 41 and 42 need fee 0, set a hint sign and then show step 4 instead.
   * Unfinished steps 3, 1, 7 and 2 give way to another of them whose text is showing, and
   * otherwise pause hook and clock. Every step other than 0, 41 and 42 is marked done before it is
   * shown.
   */
  private void showTutorial(byte index) {
    if ((isAutoMode()) || (this.tutorial.isActive(index))) return;

    this.gs.gui.resetHand();

    if (index == 0) {
      this.hook.setPause(true);
      setTimePause(true);
    } else if ((index == 41) || (index == 42)) {
      if (!(GSPlay.fee.isActived(0))) return;

      this.gs.gui.setSign(index - 41 + 0, this.gs.gui.isLeftHand()?1:0);

      if (this.tutorial.isActive(4)) return;
      index = 4;
    }
    else {
      if ((index == 3) && (!(this.tutorial.isFinish(index)))) {
        if (((this.tutorial.isActive(1)) && (this.tutorial.isTextEnable(1))) || ((this.tutorial.isActive(7)) && (this.tutorial.isTextEnable(7))) || ((this.tutorial.isActive(2)) && (this.tutorial.isTextEnable(2))))
        {
          return;
        }

        this.hook.setPause(true);
        setTimePause(true);
      }
      else if (((index == 1) || (index == 7)) && (!(this.tutorial.isFinish(index)))) {
        if (((this.tutorial.isActive(3)) && (this.tutorial.isTextEnable(3))) || ((this.tutorial.isActive(2)) && (this.tutorial.isTextEnable(2))))
        {
          return;
        }

        this.hook.setPause(true);
        setTimePause(true);
      }
      else if ((index == 2) && (!(this.tutorial.isFinish(index)))) {
        if (((this.tutorial.isActive(3)) && (this.tutorial.isTextEnable(3))) || ((this.tutorial.isActive(1)) && (this.tutorial.isTextEnable(1))) || ((this.tutorial.isActive(7)) && (this.tutorial.isTextEnable(7))))
        {
          return;
        }

        this.hook.setPause(true);
        setTimePause(true);
      }

      this.tutorial.done(index);
    }

    this.tutorial.show(index);
  }

  /**
   * Filters keys for the active tutorial. Step 0 accepts only -5 or 55, which resume play; other
   * keys become 268435455. For steps 1, 7, 3 and 2, when no other of them has text showing, the
   * matching key (52, 52, 51, 53) resumes play if the text is showing, or marks the step done
   * otherwise; any other key is swallowed while the text shows. The skill is then bought in
   * _keyPress, which also marks the step done.
   */
  private void keyPressTutorial() {
    if (this.tutorial.isActive(0)) {
      if ((GCanvas.iKeyPress == -5) || (GCanvas.iKeyPress == 55)) {
        this.hook.setPause(false);
        setTimePause(false);

        this.tutorial.done((byte)0);
      }
      else GCanvas.iKeyPress = 268435455; 
    } else {
      if (this.tutorial.isActive(1)) {
        if ((!(this.tutorial.isActive(3)) || (!(this.tutorial.isTextEnable(3)))) && ((!(this.tutorial.isActive(2)) || (!(this.tutorial.isTextEnable(2)))))) {
          if (GCanvas.iKeyPress == 52) {
            if (this.tutorial.isTextEnable(1))
            {
              this.hook.setPause(false);
              setTimePause(false);

              return; }
            this.tutorial.done((byte)1);

            return;
          }

          if (this.tutorial.isTextEnable(1)) {
            GCanvas.iKeyPress = 268435455;

            return;
          }
        }
      }

      if (this.tutorial.isActive(7)) {
        if ((!(this.tutorial.isActive(3)) || (!(this.tutorial.isTextEnable(3)))) && ((!(this.tutorial.isActive(2)) || (!(this.tutorial.isTextEnable(2)))))) {
          if (GCanvas.iKeyPress == 52) {
            if (this.tutorial.isTextEnable(7))
            {
              this.hook.setPause(false);
              setTimePause(false);

              return; }
            this.tutorial.done((byte)7);

            return;
          }

          if (this.tutorial.isTextEnable(7)) {
            GCanvas.iKeyPress = 268435455;

            return;
          }
        }
      }

      if (this.tutorial.isActive(3)) {
        if ((!(this.tutorial.isActive(1)) || (!(this.tutorial.isTextEnable(1)))) && ((!(this.tutorial.isActive(7)) || (!(this.tutorial.isTextEnable(7)))) && ((!(this.tutorial.isActive(2)) || (!(this.tutorial.isTextEnable(2))))))
          )
        {
          if (GCanvas.iKeyPress == 51) {
            if (this.tutorial.isTextEnable(3))
            {
              this.hook.setPause(false);
              setTimePause(false);

              return; }
            this.tutorial.done((byte)3);

            return;
          }

          if (this.tutorial.isTextEnable(3)) {
            GCanvas.iKeyPress = 268435455;

            return;
          }
        }
      }

      if (this.tutorial.isActive(2)) {
        if ((!(this.tutorial.isActive(3)) || (!(this.tutorial.isTextEnable(3)))) && ((!(this.tutorial.isActive(1)) || (!(this.tutorial.isTextEnable(1)))) && ((!(this.tutorial.isActive(7)) || (!(this.tutorial.isTextEnable(7)))))))
        {
          if (GCanvas.iKeyPress == 53) {
            if (this.tutorial.isTextEnable(2))
            {
              this.hook.setPause(false);
              setTimePause(false);

              return; }
            this.tutorial.done((byte)2);

            return;
          }

          if (this.tutorial.isTextEnable(2)) {
            GCanvas.iKeyPress = 268435455;

            return;
          }
        }
      }

      // Step 4 closes on -7; steps 5 and 8 close on -5 or 55 without swallowing the key.
      if (this.tutorial.isActive(4)) {
        if (GCanvas.iKeyPress == -7)
        {
          this.tutorial.done((byte)4); return; }
      }

      if (this.tutorial.isActive(5))
        if ((GCanvas.iKeyPress == -5) || (GCanvas.iKeyPress == 55))
          this.tutorial.done((byte)5);
      if (this.tutorial.isActive(8))
        if ((GCanvas.iKeyPress == -5) || (GCanvas.iKeyPress == 55))
          this.tutorial.done((byte)8);
    }
  }

  /**
   * Loops the boss music on boss levels, otherwise the current world's track.
   */
  public void playSoundInGame()
  {
    if (isBossActive()) {
      Sound.loopMusic(R.raw.fsound_boss);
    }
    else
      playSoundInGame(this.world);
  }

  public void playSoundInGame(int index)
  {
    switch (WORLD[index]) {
    case 1:
      Sound.loopMusic(R.raw.fsound_stage1);
      break;
    case 2:
      Sound.loopMusic(R.raw.fsound_stage2);
      break;
    case 3:
      Sound.loopMusic(R.raw.fsound_stage3);
      break;
    case 4:
      Sound.loopMusic(R.raw.fsound_stage4);
      break;
    case 5:
      Sound.loopMusic(R.raw.fsound_stage5);
      break;
    }
  }

  public boolean isPause() {
    return this.pause;
  }

  /**
   * Also pauses or resumes a living boss on boss levels, and clears touch buttons when pausing.
   */
  public void setPause(boolean pause) {
    this.pause = pause;

    if ((isBossActive()) && (this.sprites != null) && (this.sprites[0] != null) && (this.sprites[0].isAlive()) && ((this.sprites[0] instanceof Boss)))
    {
      ((Boss)this.sprites[0]).setPause(pause);
    }

    if (pause) GCanvas.ClearBtn();
  }

  /**
   * Opens the Info dialog for tip id, pausing play first in mode 7. Tips 6, 7, 11 and 60 get two
   * buttons labelled by texts 15 and 16, tip 58 gets texts 17 and 19, tip 9 gets a suffix, and
   * achievements 78..87 show image id - 78 after text 88; the other listed ids are plain text.
   * Unlisted ids open nothing but still clear buttons and play the sound.
   */
  public void setTip(int id) {
    if (GSPlay.mode == 7) setPause(true);
    Info.setLineMargin(5);
    Info.setUsePicFont(true);

    switch (id) {
    case 6:
    case 7:
    case 11:
    case 60:
      setTip(id, true);
      break;
    case 10:
    case 31:
    case 50:
    case 51:
    case 52:
    case 53:
    case 54:
    case 55:
    case 56:
    case 57:
      setTip(id, false);
      break;
    case 9:
      Info.setInfo(id, Tools.getText(id) + "！", -1, 0, 0);

      break;
    case 58:
      setTip(id, Tools.getText(17), Tools.getText(19));

      break;
    case 8:
	case 41:
	case 42:
	case 43:
	case 44:
	case 45:
	case 46:
	case 47:
	case 48:
	case 49:
	case 59:
	case 89:
		setTip(id, false);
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
        Info.setInfoWithImage(id, Tools.getImage(78, id + 0 - 78), 
          Tools.getText(88) + Tools.getText(id), -1, 0, 0);

        break;
    }

    GCanvas.ClearBtn();

    playShortSound(R.raw.effect_tip);
  }

  private void setTip(int id, boolean withButton) {
    if (withButton)
      setTip(id, Tools.getText(15), Tools.getText(16));
    else
      Info.setInfo(id, Tools.getText(id), -1, 0, 0);
  }

  private void setTip(int id, String yes, String no)
  {
    Info.setInfo(id, Tools.getText(id), yes, no);
  }

  /**
   * Handles the confirm button of tip id. In mode 7 it resumes play and calls correctTime so the
   * time the dialog stayed open is not taken off remainTime.
   */
  public void keyOK(int id) {
    if (GSPlay.mode == 7) {
      setPause(false);
      correctTime();
    }

    switch (id) {
    case 6:
      GSPlay.fee.doForExit(true);
      break;
    case 7:
      setLoadType((byte)4);
      break;
    case 9:
      if (GSPlay.fee.isActived(0)) {
        GSPlay.fee.startCheckFee(2);
      }
      break;
    case 11:
      // Tip 11 wipes progress but keeps the stored hook type and diamonds, then returns to the
      // main menu.
      resetGame(true);

      setLoadType((byte)4); break;
    case 50:
    case 51:
    case 52:
    case 53:
    case 54:
    case 55:
    case 56:
    case 57:
      this.gs.setMode(14);
      break;
    case 58:
      this.gs.setMode(201);
      break;
    case 60:
      setLoadType((byte)5);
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
      GSPlay.fee.achievement(this.achievement.getCurrent());

      this.achievement.done();
      break;
    default:
      break;
    }
  }

  public void keyBack(int id)
  {
    if (GSPlay.mode == 7) {
      setPause(false);
      correctTime();
    }

    switch (id) {
    case 60:
      setLoadType((byte)1);
      break;
    default:
      break;
    }
  }

  /**
   * Applies the result of fee index feeIndex. Index 0 success gives 50 diamonds, ends auto play
   * and resumes mode 7; failure goes to mode 20. Index 1 success upgrades the hook to type 4 with
   * 50 diamonds. Index 2 gives 500 diamonds. Index 3 gives 50 and retries when the previous mode
   * was 14, and on failure from mode 14 restarts through a new-world load. Index 4 gives 50.
   * Otherwise indices 1 to 4 return to the previous mode.
   */
  public void feeEnd(boolean result, int feeIndex)
  {
    GCanvas.enableSysPause(true);
    GSPlay.fee.feeEnd(result, feeIndex);

    switch (feeIndex) {
    case 0:
      if (result) {
        System.out.println("激活计费点");
        resetTime();

        adjustDiamond(50);
        save4Diamond();

        setAutoMode(false);

        this.hook.resetCombo();

        this.gs.setMode(7);
      } else {
        setAutoMode(false);

        this.gs.setMode(20);
      }break;
    case 1:
      if (result) {
        this.hook.setType(4);
        adjustDiamond(50);

        save4Hook();
        save4Diamond();
        this.hook.initImmediatly();
        this.hook.setPosition(this.hook.getAngle());

        if (this.hook.getTreasureID() >= 0) {
          // Re-snaps the held treasure to the new hook's collision point so it stays attached
          // after initImmediatly.
          this.sprites[this.hook.getTreasureID()].setPosition(this.hook.getCollisionX() - ((Treasure)this.sprites[this.hook.getTreasureID()]).getCollisionOffsetX(), this.hook.getCollisionY() - ((Treasure)this.sprites[this.hook.getTreasureID()]).getCollisionOffsetY());
        }

      }

      this.gs.setMode(GSPlay.prevmode);
      break;
    case 2:
      if (result) {
        adjustDiamond(500);
        save4Diamond();
      }

      this.gs.setMode(GSPlay.prevmode);
      break;
    case 3:
      if (result) {
        adjustDiamond(50);
        save4Diamond();
        if (GSPlay.prevmode == 14) {
          setLoadType((byte)5);
        } else {
          this.gs.setMode(GSPlay.prevmode);
        }
      } else {
        if (GSPlay.prevmode == 14) {
          setLoadType((byte)1);
        } else {
          this.gs.setMode(GSPlay.prevmode);
        }
      }break;
    case 4:
      if (result) {
        adjustDiamond(50);
        save4Diamond();
      }

      this.gs.setMode(GSPlay.prevmode);
      break;
    }
  }

  /**
   * After an upload, result 1 earns 5 diamonds; play then continues as for a passed level.
   */
  public void uploadEnd(int result) {
    if (result == 1) {
      adjustDiamond(5);
      save4Diamond();
    }

    if ((this.world == WORLD.length - 1) && (this.level == 4))
      this.gs.setMode(18);
    else
      setLoadType((byte)2);
  }

  public void showNotify()
  {
    correctTime();
  }

  public void hideNotify()
  {
  }

  /**
   * Remembers where the pointer went down for pointerReleased.
   */
  public void pointerPressed(int px, int py) {
    GameMain.px = px;
    GameMain.py = py;
  }

  /**
   * Turns a drag into POINTER_ bits; each axis counts only beyond 10 pixels. Example: pressed at
   * (100, 100) and released at (130, 95) moves 30 right and 5 up, so pointerDir becomes 2, right
   * only.
   */
  public void pointerReleased(int px, int py) {
    resetPointerDir();

    if ((GameMain.px < 0) && (GameMain.py < 0)) return;
    if (Math.abs(px - GameMain.px) > 10) {
      if (px - GameMain.px > 0) this.pointerDir = (byte)(this.pointerDir | 2); else {
        this.pointerDir = (byte)(this.pointerDir | 1);
      }
    }
    if (Math.abs(py - GameMain.py) > 10) if (py - GameMain.py > 0) this.pointerDir = (byte)(this.pointerDir | 8); else
        this.pointerDir = (byte)(this.pointerDir | 4);
  }

  /**
   * Counts remainTime down in whole seconds from wall-clock time. While the clock runs, elapsed
   * milliseconds plus the carried time3 are split into whole seconds to subtract and a new
   * remainder: remainTime 60 with 1250 elapsed and time3 0 gives 59 and 250, and a following 800
   * gives 58 and 50. Paused time is skipped because time1 still advances. At 0 the level ends; at
   * exactly 15 while below passScore, tutorial 3 and the heartbeat start.
   */
  private void timeLogic()
  {
    if (!(timeEnable())) return;

    this.time2 = System.currentTimeMillis();
    if (!(isTimePause())) {
      this.remainTime = ((int)(this.remainTime - (this.time2 - this.time1 + this.time3) / 1000L));
      this.time3 = ((this.time2 - this.time1 + this.time3) % 1000L);
    }
    this.time1 = this.time2;

    if (this.remainTime <= 0) {
      this.remainTime = 0;

      levelComplete();
    } else if (this.remainTime == 15) {
      if (getScore() < getPassScore()) {
        showTutorial((byte)3);
        startHeartBeat();
      }
    }
  }

  /**
   * The clock runs everywhere except on world 0 of cycle 0, where level 1 needs fee 0, level 2
   * needs fee 0 and no auto play, and other levels always run.
   */
  public boolean timeEnable()
  {
    return (this.cycle != 0) || (this.world != 0) || ((this.level == 1)?GSPlay.fee.isActived(0):((this.level != 2) || ((GSPlay.fee.isActived(0)) && (!(isAutoMode())))));
  }

  /**
   * In auto play, waits autoCount ticks, then launches the rope whenever it is at rest.
   */
  private void autoLogic()
  {
    if (!(isAutoMode())) return;
    if (this.autoCount > 0) {
      --this.autoCount;
    } else if (this.hook.isRopeState(0))
      this.hook.setRopeState(1);
  }

  /**
   * Picks the map index of each of the five levels. Cycle 0 uses maps 0..4 in order. Later cycles
   * move map 4 to the end, shuffle four random maps from the rest into the slots before it, and
   * keep the last five. With 8 maps seq becomes [0,1,2,3,7,5,6,4] after the swap, so level 4
   * always gets map 4, the one isBossActive treats as a boss level. Needs at least 5 maps.
   */
  private void mapRandom()
  {
    if (this.cycle == 0) {
      for (int i = 0; i < 5; ++i) this.mapIndex[i] = ((byte)i); 
    }
    else
    {
      int total = engineLogic.getLevelTotal(WORLD[this.world]);
      byte[] seq = new byte[total];

      for (byte i = 0; i < total; i = (byte)(i + 1)) seq[i] = i;

      byte temp = seq[4];
      seq[4] = seq[(total - 1)];
      seq[(total - 1)] = temp;

      int i;
      for (i = 0; i < 4; ++i) {
        // Each pass picks from the first total - 1 - i entries and swaps the pick into slot total
        // - 2 - i.
        int random = GCanvas.NextInt(50 * (total - 1 - i)) % (total - 1 - i);

        if (random == total - 2 - i) continue;
        byte temp1 = seq[random];
        seq[random] = seq[(total - 2 - i)];
        seq[(total - 2 - i)] = temp1;
      }

      for (i = 0; i < 5; ++i)
        this.mapIndex[(this.mapIndex.length - 1 - i)] = seq[(seq.length - 1 - i)];
    }
  }

  public int getCurLevelScore()
  {
    return this.score - getBaseScore();
  }

  /**
   * Restarts timing from now and drops the carried sub-second remainder.
   */
  private void resetTime() {
    correctTime();

    this.time3 = 0L;
  }

  /**
   * Moves the timing base to now so the next timeLogic tick ignores time spent elsewhere, such as
   * in a dialog or while hidden.
   */
  public void correctTime()
  {
    this.time1 = System.currentTimeMillis();
  }

  public void clearCache() {
    if (this.hook != null) this.hook.clearCache();
  }

  /**
   * Mutes short sounds in mode 203, and the good and bad pickup sounds while light is on.
   */
  public void playShortSound(int id) {
    if ((GSPlay.mode == 203) || ((isLight()) && (((id == R.raw.effect_good) || (id == R.raw.effect_bad)))))
      return;
    Sound.playShortSound(id);
  }

  /**
   * With fee 0 inactive and a stored level of 2 or more, play resumes at level 2; otherwise at
   * level 0.
   */
  public void startGame()
  {
    if ((!(GSPlay.fee.isActived(0))) && (getLevel() >= 2)) {
      this.level = 2;
      setLoadType((byte)1);
    }
    else {
      this.level = 0;
      setLoadType((byte)1);
    }
  }

  /**
   * A game counts as new until key 1 holds a value of 1 or more.
   */
  public boolean isNewGame() {
    return GCanvas.readRMSByte(1) < 1;
  }

  /**
   * Restarts progress from cycle 0, world 0, level 0 with a new hook, map list, tutorial and
   * achievement. With includeState the stored hook type and diamonds are kept, key 1 is reset so
   * isNewGame is true again, the stored level becomes 0, and everything is saved.
   */
  public void resetGame(boolean includeState) {
    this.cycle = 0;
    this.world = 0;
    this.level = 0;
    this.score = 0;
    this.diamond = 0;
    this.passScore = 0;

    if (this.hook != null) this.hook.dispose();
    this.hook = null;
    this.hook = new Hook();
    this.mapIndex = null;
    this.mapIndex = new byte[5];

    if (this.tutorial != null) this.tutorial.dispose();
    this.tutorial = null;
    this.tutorial = new Tutorial();
    if (this.achievement != null) this.achievement.dispose();
    this.achievement = null;
    this.achievement = new Achievement();

    if (includeState) {
      this.hook.setType(GCanvas.readRMSByte(113));
      this.diamond = GCanvas.readRMSValue(196, 0);

      GCanvas.writeRMSByte((byte)0, 1);
      GCanvas.writeRMSByte(this.level, 97);

      this.tutorial.save();
      this.achievement.save();
      saveGame();
    }
  }

  /**
   * Writes progress to RMS keys (cycle 65, world 81, hook type 113, score 132, diamonds 196, pass
   * score 260, map indexes 321) and commits; the level is kept apart at key 97.
   */
  public void saveGame() {
    GCanvas.writeRMSByte(this.cycle, 65);
    GCanvas.writeRMSByte(this.world, 81);
    GCanvas.writeRMSByte((byte)this.hook.getType(), 113);
    GCanvas.writeRMSValue(this.score, 132, 0);
    GCanvas.writeRMSValue(this.diamond, 196, 0);
    GCanvas.writeRMSValue(this.passScore, 260, 0);

    for (int r = 0; r < 5; ++r) {
      GCanvas.writeRMSValue(this.mapIndex[r], 321, r);
    }
    GCanvas.SaveRMS();
  }

  /**
   * Reads the keys saveGame writes, plus tutorial and achievement state; the level is not read
   * here.
   */
  public void loadGame() {
    this.cycle = GCanvas.readRMSByte(65);
    this.world = GCanvas.readRMSByte(81);
    this.hook.setType(GCanvas.readRMSByte(113));
    this.score = GCanvas.readRMSValue(132, 0);
    this.diamond = GCanvas.readRMSValue(196, 0);
    this.passScore = GCanvas.readRMSValue(260, 0);

    for (int r = 0; r < 5; ++r) this.mapIndex[r] = ((byte)GCanvas.readRMSValue(321, r));

    this.tutorial.load();
    this.achievement.load();
  }

  /**
   * Saves a retry point apart from saveGame: hook type at key 401, score at 420, pass score at
   * 548.
   */
  public void backup() {
    GCanvas.writeRMSByte((byte)this.hook.getType(), 401);
    GCanvas.writeRMSValue(this.score, 420, 0);
    GCanvas.writeRMSValue(this.passScore, 548, 0);
    GCanvas.SaveRMS();
  }

  /**
   * Restores the retry point written by backup; diamonds are reread from the main key 196 rather
   * than from the retry point.
   */
  public void retry() {
    this.hook.setType(GCanvas.readRMSByte(401));
    this.score = GCanvas.readRMSValue(420, 0);
    this.diamond = GCanvas.readRMSValue(196, 0);
    this.passScore = GCanvas.readRMSValue(548, 0);
  }

  public void save4Hook() {
    GCanvas.writeRMSByte((byte)this.hook.getType(), 113);
    GCanvas.SaveRMS();
  }

  /**
   * Diamonds are stored only while fee 0 is active.
   */
  public void save4Diamond() {
    if ((GSPlay.fee.isActived(0))) {
      GCanvas.writeRMSValue(this.diamond, 196, 0);
      GCanvas.SaveRMS();
    }
  }

  /**
   * Records the level at key 97 only in cycle 0; getLevel reads it back.
   */
  private void save4Level() {
    if (this.cycle <= 0) {
      GCanvas.writeRMSByte(this.level, 97);
      GCanvas.SaveRMS();
    }
  }

  /**
   * A skill is free while its tutorial text is showing, and on levels 0 and 1 of world 0 in cycle
   * 0 while fee 0 is inactive.
   */
  private boolean isSkillFree(int index) {
    boolean free = true;

    boolean freeSkill = false;
    if (index == 0) {
      if ((this.tutorial.isActive(3)) && (this.tutorial.isTextEnable(3))) freeSkill = true; 
    }
    else if (index == 1) {
      if ((this.tutorial.isActive(1)) && (this.tutorial.isTextEnable(1)))
      {
        freeSkill = true;
      }
      else if ((this.tutorial.isActive(7)) && (this.tutorial.isTextEnable(7)))
      {
        freeSkill = true;
      }
    }
    else if (index == 2) {
      if ((this.tutorial.isActive(2)) && (this.tutorial.isTextEnable(2))) {
        freeSkill = true;
      }
    }
    if (((GSPlay.fee.isActived(0)) || (this.cycle != 0) || (this.world != 0) || (this.level >= 2)) && (!(freeSkill))) return false;

    return free;
  }

  public int getRemainTime()
  {
    return this.remainTime;
  }

  private void setRemainTime(int minute, int second) {
    this.remainTime = (minute * 60 + second);
  }

  /**
   * Adds time, capped at 3600 seconds.
   */
  private void adjustRemainTime(int minute, int second) {
    this.remainTime += minute * 60 + second;
    this.remainTime = Math.min(this.remainTime, 3600);
  }

  /**
   * The score does not change in auto play or on the unpaid trial level (cycle 0, world 0, level 2
   * with fee 0 inactive).
   */
  public void adjustScore(int delta) {
    if ((isAutoMode()) || ((!(GSPlay.fee.isActived(0))) && (this.cycle == 0) && (this.world == 0) && (this.level == 2))) return;
    this.score += delta;
  }

  public int getPassScore()
  {
    return this.passScore;
  }

  public int getScore() {
    return this.score;
  }

  public void adjustDiamond(int delta) {
    this.diamond += delta;
  }

  public int getDiamond() {
    return this.diamond;
  }

  public void resetItem() {
    this.hook.resetItem();
  }

  public void addItem(byte ID) {
    this.hook.addItem(ID);
  }

  public void removeItem(byte ID) {
    this.hook.removeItem(ID);
  }

  public byte[] getItems() {
    return this.hook.getItemSequence();
  }

  public boolean isItemExist(byte ID) {
    return this.hook.isItemExist(ID);
  }

  public int getCurWorld() {
    return WORLD[this.world];
  }

  public int getWorld() {
    return this.world;
  }

  /**
   * Returns the stored highest level from key 97, not the level field.
   */
  public int getLevel() {
    return GCanvas.readRMSByte(97);
  }

  public int getCycle() {
    return this.cycle;
  }

  public Image getHookImage() {
    return this.hook.getHookImage();
  }

  public Image getHookImage(int index) {
    return this.hook.getHookImage(index);
  }

  public int getHookType() {
    return this.hook.getType();
  }

  public void upHookLevel() {
    this.hook.setType(this.hook.getType() + 1);
  }

  public boolean isLight() {
    return this.light;
  }

  /**
   * Turning light on shows tutorial 8.
   */
  public void setLight(boolean light) {
    this.light = light;
    if (isLight()) showTutorial((byte)8);
  }

  public Tutorial getTutorial() {
    return this.tutorial;
  }

  public boolean isTimePause() {
    return this.timePause;
  }

  public void setTimePause(boolean timePause) {
    this.timePause = timePause;
  }

  public boolean isScreenShake() {
    return this.screenShake;
  }

  public void setScreenShake(boolean screenShake) {
    this.screenShake = screenShake;
  }

  public boolean isScreenFlash() {
    return this.screenFlash;
  }

  public void setScreenFlash(boolean screenFlash) {
    this.screenFlash = screenFlash;
  }

  public boolean isComplete() {
    return this.complete;
  }

  public void setComplete(boolean complete) {
    this.complete = complete;
  }

  public byte getPointerDir()
  {
    return this.pointerDir;
  }

  public void resetPointerDir() {
    this.pointerDir = 0;
  }

  public int getBaseScore() {
    return this.baseScore;
  }

  public void setBaseScore(int baseScore) {
    this.baseScore = baseScore;
  }

  public int getFreeTrialCount() {
    return this.freeTrialCount;
  }

  public void setFreeTrialCount(int freeTrialCount) {
    this.freeTrialCount = freeTrialCount;
  }

  private boolean isFreeTrialTimeUp()
  {
    return getFreeTrialCount() <= 0;
  }

  /**
   * Counts the free trial down one per tick, only on the trial level (cycle 0, world 0, level 2)
   * with fee 0 inactive; at 0, _keyPress turns on auto play at the next key.
   */
  private void freeTrialCountDown() {
    if ((GSPlay.fee.isActived(0)) || (this.cycle != 0) || (this.world != 0) || (this.level != 2)) return;
    if (isFreeTrialTimeUp()) {
      if ((!(isAutoMode())) && (this.hook.isRopeState(0)) && (!(this.hook.isPause()))) {
        isLight();
      }
    }
    else
    {
      this.freeTrialCount -= 1;
    }
  }

  public boolean isAutoMode() {
    return this.autoMode;
  }

  /**
   * Switching auto play on also sets a first launch delay of 10 + NextInt(999) % 10 ticks.
   */
  public void setAutoMode(boolean autoMode) {
    this.autoMode = autoMode;

    if (!(autoMode)) return;
    setAutoCount();
  }

  private void setAutoCount() {
    setAutoCount(10 + GCanvas.NextInt(999) % 10);
  }

  private void setAutoCount(int autoCount) {
    this.autoCount = autoCount;
  }

  /**
   * Saves the caught position only in auto play or on the unpaid trial level, the same case in
   * which restoreTreasurePosition acts.
   */
  private void backupTreasurePosition(Treasure treasure) {
    if ((!(isAutoMode())) && ((GSPlay.fee.isActived(0)) || (this.cycle != 0) || (this.world != 0) || (this.level != 2))) {
      return;
    }
    this.tx = treasure.getX();
    this.ty = treasure.getY();
  }

  /**
   * Puts the treasure back at its caught position, stopped, hidden and alive, and sets a new auto
   * launch delay.
   */
  private void restoreTreasurePosition(Treasure treasure) {
    if ((!(isAutoMode())) && ((GSPlay.fee.isActived(0)) || (this.cycle != 0) || (this.world != 0) || (this.level != 2))) {
      return;
    }
    treasure.setPosition(this.tx, this.ty);

    treasure.setVx(0);
    treasure.setVy(0);

    treasure.setAlpha(0);
    treasure.setAlive(true);

    setAutoCount();
  }

  public void setChestCount(int chestCount) {
    this.chestCount = chestCount;
  }

  private boolean isChestOpen() {
    return this.hook.isChestOpen();
  }

  /**
   * Opening a chest pauses hook and clock and restarts chestCount, which drawChestOpen counts to
   * 5.
   */
  public void setChestOpen(boolean chestOpen) {
    this.hook.setChestOpen(chestOpen);
    if (isChestOpen()) {
      this.hook.setPause(true);
      setTimePause(true);

      setChestCount(0);
    }
  }

  /**
   * Starts the low-time vibration from PATTERN once; the flag prevents repeats.
   */
  public void startHeartBeat() {
    if (isHeartBeat()) return;
    setHeartBeat(true);
    GCanvas.Vibra(PATTERN, 2);
  }

  public void stopHeartBeat()
  {
    if (!(isHeartBeat())) return;
    setHeartBeat(false);
    GCanvas.StopVibra();
  }

  public boolean isHeartBeat() {
    return this.heartBeat;
  }

  public void setHeartBeat(boolean heartBeat) {
    this.heartBeat = heartBeat;
  }
  /**
   * Owning play screen, used for mode changes and the GUI.
   */
  GSPlay gs;
}
