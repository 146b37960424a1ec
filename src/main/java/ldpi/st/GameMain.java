/*
 * Runs one play session of a hook-and-treasure game. It holds the current cycle, world index and
 * level, plus score, diamonds and remaining time, and it drives loading, per-tick logic, layered
 * painting and key and pointer input for the play screen. The owning GSPlay first calls
 * setLoadType, then calls load(step) during a load screen; the init steps build the old man, hook,
 * map, trap and sprites, and continueAfterLoad then switches GSPlay's mode. During play,
 * _onTimerTick advances the game state and _paint draws it, and effects that finish while being
 * painted also trigger boss drops, score credit and result screens. Progress goes to numbered
 * record-store slots through GCanvas, with backup/retry keeping a level-start snapshot.
 */
package ldpi.st;

import MS.TJ.golderIII.OAS.R;

import ldpi.com.digitalcolor.hact.util.Tools;
import ldpi.com.digitalcolor.pub.GCanvas;
import ldpi.com.digitalcolor.pub.Graphics;
import ldpi.com.digitalcolor.pub.Image;
import ldpi.com.digitalcolor.pub.Info;
import ldpi.com.digitalcolor.pub.Sound;
import ldpi.logic.Achievement;
import ldpi.logic.EngineLogic;
import ldpi.logic.Rotation2;
import ldpi.logic.Tutorial;
import ldpi.sprite.Boss;
import ldpi.sprite.Effect;
import ldpi.sprite.Hook;
import ldpi.sprite.Man;
import ldpi.sprite.Sprite;
import ldpi.sprite.Trap;
import ldpi.sprite.Treasure;
import ldpi.st.additional.impl.DynamicElementImpl;

public class GameMain {
	public static final byte WORLD_雨林 = 1;
	public static final byte WORLD_寒冰 = 4;
	public static final byte WORLD_岩石 = 2;
	public static final byte WORLD_火焰 = 3;
	public static final byte WORLD_黑洞 = 5;
	/**
	 * Maps a world index (0..4, the order of play) to a world id. For example, world index 1 loads
	 * WORLD_寒冰 (id 4); getCurWorld, initTrap, drawMapBg and playSoundInGame all switch on the id,
	 * not the index.
	 */
	public static final byte[] WORLD = { WORLD_雨林, WORLD_寒冰, WORLD_黑洞, WORLD_岩石, WORLD_火焰};	
	
	
	/**
	 * Direction bits are OR-ed together in pointerReleased, so one drag can report, for example,
	 * POINTER_RIGHT | POINTER_DOWN = 10; POINTER_DRAG_DIS is the coordinate delta a drag must
	 * exceed on an axis.
	 */
	public static final byte POINTER_NONE = 0;
	public static final byte POINTER_LEFT = 1;
	public static final byte POINTER_RIGHT = 2;
	public static final byte POINTER_UP = 4;
	public static final byte POINTER_DOWN = 8;
	public static final byte POINTER_DRAG_DIS = 10;
	public static int px, py;

	public static final byte LOAD_NEW_WORLD = 1;
	public static final byte LOAD_NEXT_LEVEL = 2;
	public static final byte LOAD_GO_TO_LEVEL = 3;
	public static final byte LOAD_GO_TO_MAIN_MENU = 4;
	public static final byte LOAD_RETRY = 5;

	/**
	 * setRemainTime turns these into seconds, so a level starts with 1*60+0 = 60 seconds, and each
	 * use of the time skill adds another 60 seconds.
	 */
	private static final byte DEFAULT_TIME_MINUTE = 1;
	private static final byte DEFAULT_TIME_SECOND = 0;
	private static final byte ADD_TIME_MINUTE = 1;
	private static final byte ADD_TIME_SECOND = 0;
	public static final byte LEVEL_PER_WORLD = 5;
	
	
	public static final byte SCORE_GOLD = 1;
	/**
	 * Percent of the level's treasure value used as the pass target in cycle 0; later cycles use
	 * 100 + (cycle-1)*10 instead (see initSprite).
	 */
	private static final byte PASS_SCORE_PERCENT_1 = 90;
	private static final byte PASS_SCORE_PERCENT_2 = 100; 

	/** 记录当前加载的世界编号和关卡编号 **/
	private byte cycle;
	/**
	 * world indexes WORLD, level runs 0..LEVEL_PER_WORLD-1, and mapIndex[level] is the map id that
	 * initMap loads for the current world.
	 */
	private byte world;
	private byte level;
	private byte[] mapIndex;
	/**
	 * Set by setLoadType; load, getLoadStep, initLevelData, initHook and continueAfterLoad all
	 * branch on it, so it must be set before a load screen starts.
	 */
	private byte loadType;
	/** 记录更新时间用的时间变量 **/
	private long time1;
	/**
	 * time1 is the timestamp of the previous timed tick, time2 the current one, and time3 the
	 * leftover milliseconds below a full second that carry into the next tick.
	 */
	private long time2;
	private long time3;
	/** 记录每关分数的变量 **/
	private int score;
	/**
	 * baseScore is the score at level start, so getCurLevelScore = score - baseScore; passScore is
	 * a running total that grows by each level's target.
	 */
	private int baseScore;
	private int passScore;
	/**
	 * Ticks left before auto mode launches the rope; doCombo(false) sets it to 40 and
	 * setAutoCount() to a random delay.
	 */
	private int autoCount;
	private boolean autoMode;

	private int diamond;
	private int remainTime;
	/**
	 * Ticks of play left on the trial level; freeTrialCountDown decrements it and _keyPress locks
	 * the game once it reaches 0.
	 */
	private int freeTrialCount;
	private boolean complete;
	private boolean pause;
	private boolean timePause;
	private boolean screenShake;
	private boolean screenFlash;
	private boolean light;
	private Sprite[] sprites;
	private Effect[] effects;
	private EngineLogic engineLogic;
	private Hook hook;
	private Man oldMan;
	private Trap trap;
	private int chestCount;
	/**
	 * bomb's ID is reused as its distance along the rope; effectMan is a packed 30-slot list of
	 * overlay effects where the first null ends the list; combo is one reused effect.
	 */
	private Effect bomb;
	private Effect[] effectMan;
	private Effect combo;
	private Effect sonar;
	private Tutorial tutorial;
	private Achievement achievement;

	private int flashColor;
	/**
	 * shakeCount counts shake frames, and shakeX/shakeY are the current shake amplitudes in
	 * pixels; tx/ty hold a caught treasure's position for restoring it in auto mode.
	 */
	private int shakeCount;
	private byte pointerDir;
	private int shakeX, shakeY;
	private int tx,ty;

	/**
	 * setMode only queues nextmode; _changeMode applies it, and -1 means no change is pending.
	 */
	private int mode;
	private int prevmode = -1;
	private int nextmode = -1;
	// 是否切换模式时初始化
	private boolean initWhenChange = true;
	GSPlay gs;

	public GameMain(GSPlay s) {
		gs = s;
		engineLogic = new EngineLogic();
	}

	/**
	 * Applies a queued mode once. If it was queued with init false, the leave step is skipped and
	 * the flag is reset, so the next change initialises again; both switches have only a default
	 * branch.
	 */
	public void _changeMode() {
		if (nextmode >= 0) {
			GCanvas.ClearBtn();
			prevmode = mode;
			mode = nextmode;
			nextmode = -1;
			if (!initWhenChange) {
				initWhenChange = true;
			} else {
				_leaveMode();
				switch (mode) {
				default:
					break;
				}
			}
		}
	}

	private void _leaveMode() {
		switch (prevmode) {
		default:
			break;
		}
	}

	public void setMode(int type) {
		setMode(type, true);
	}

	/**
	 * Takes effect on the next _changeMode call, not immediately.
	 */
	public void setMode(int type, boolean init) {
		initWhenChange = init;
		nextmode = type;
	}

	public void _keyPress() {
		// 系统切换时无按键响应
		if (Info.isShown()) {
			return;
		}
		//在试玩模式下
		if(cycle == 0 && world == 0 && level == 2 && !GSPlay.fee.isActived(0) && isFreeTrialTimeUp()){
			if(GCanvas.iKeyPress != 268435455){
				setAutoMode(true);
				GSPlay.fee.startCheckFee(0);	
			}					
			return;
		}
		// 教程生效时
		if (tutorial.isActive()) {
			// keyPressTutorial may overwrite GCanvas.iKeyPress with 268435455, which matches no
			// case of the switch below, so an active tutorial can swallow the key before gameplay
			// sees it.
			keyPressTutorial();
		}
		if (isComplete()) {
			return;
		}
		// Keys -7 and -6 open GSPlay modes 12 and 16 only when fee 0 is active; the other cases
		// act on the hook and the three paid skills.
		switch (GCanvas.iKeyPress) {
		case -7:
			if (GSPlay.fee.isActived(0)) {
				playShortSound(R.raw.effect_press);
				gs.setMode(12);
			}
			break;
		case -6:
			if (GSPlay.fee.isActived(0)) {
				playShortSound(R.raw.effect_press);
				gs.setMode(16);
			}
			break;
		case -5:
		case 55:		
			// Only works while the rope is idle (state 0). If the light is charged, the same key
			// fires useLight instead of launching the rope.
			if (hook.isRopeState(0)) {
				if (isLight()) {
					useLight();
				} else {
					hook.setRopeState(1);
				}
			}
			break;
		// Bomb skill. It needs tutorial 1 or 7 finished and a treasure on the hook. It is free
		// when isSkillFree(1) holds; otherwise it costs getSkillPrice(1)[1] diamonds. For example,
		// with price 10 and 8 diamonds, no bomb is used; effect 17 and tutorial 42 are shown
		// instead.
		case 50:
		case 52:
			if (!tutorial.isFinish(1) && !tutorial.isFinish(7)) {
				break;
			}
			if (hook.getTreasureID() < 0) {
				break;
			}
			playShortSound(R.raw.effect_press);
			if (isSkillFree(1)) {
				useBomb();
				return;
			}
			if (getDiamond() < gs.gui.getSkillPrice(1)[1]) {
				createEffect(17, 160, 215);
				showTutorial((byte) 42);
			} else {
				adjustDiamond(-gs.gui.getSkillPrice(1)[1]);
				// For type 61, createEffect takes the price through its y argument and draws it at
				// y 215; the x values 160, 134 and 186 differ per skill.
				createEffect(61, 160,
						gs.gui.getSkillPrice(1)[1]);
				useBomb();
			}
			break;

		case 51:
		case 61:
			// Time skill, allowed only when timeEnable holds. resetTime restarts the tick baseline
			// so that the 60 added seconds are not immediately reduced by time spent before the
			// key press.
			if (tutorial.isFinish(3) && timeEnable()) {
				playShortSound(R.raw.effect_press);
				if (isSkillFree(0)) {
					createEffect(12, 160, 120);
					adjustRemainTime(ADD_TIME_MINUTE, ADD_TIME_SECOND);
					resetTime();
					return;
				}
				if (getDiamond() < gs.gui.getSkillPrice(0)[1]) {
					createEffect(17, 160, 215);
					showTutorial((byte) 42);
				} else {
					adjustDiamond(-gs.gui.getSkillPrice(0)[1]); 
					createEffect(61, 134,
							gs.gui.getSkillPrice(0)[1]);
					createEffect(12, 160, 120);
					adjustRemainTime(ADD_TIME_MINUTE, ADD_TIME_SECOND);
					resetTime();
				}
			}
			break;
		case 53:
		case 60:
			// Light skill. It only charges while the rope is idle and no charge is pending; the
			// actual pull happens on the next launch key through useLight.
			if (tutorial.isFinish(2) && hook.isRopeState(0) && !isLight()) {
				playShortSound(R.raw.effect_press);
				if (isSkillFree(2)) {
					setLight(true);
					return;
				}
				if (getDiamond() < gs.gui.getSkillPrice(2)[1]) {
					createEffect(17, 160, 215);
					showTutorial((byte) 42);
				} else {
					adjustDiamond(-gs.gui.getSkillPrice(2)[1]);
					createEffect(61, 186,
							gs.gui.getSkillPrice(2)[1]);
					setLight(true);
				}
			}
			break;
		}
	}

	public void _onTimerTick() {
		// While paused, only the trap and old man animate, so the timer, hook and sprites freeze.
		if (isPause()) {
			// 游戏暂停时
			updateTrap();
			updateOldMan();
			return;
		}
		// When the level is clear, levelComplete runs on every tick until its own waits pass and
		// it shows the result effect.
		if (isAllTreasureClear()) {
			updateTrap();
			updateOldMan();
			levelComplete();
			return;
		}
		// The order matters: autoLogic launches before the hook updates; pullTreasure copies the
		// hook's new velocity onto the caught treasure; and collisions are checked after the
		// sprites have moved.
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

	public void _paint(Graphics g) {
		// Paint order is the layer order. The shake shifts the scroll before anything is drawn,
		// the game UI is drawn in two passes around the old man's effects, and the flash, drawn
		// last, clears the whole frame.
		screenShake();
		drawMap(g);		
		drawSonar(g);
		drawSprites(g);
		drawHook(g); 
		drawOldMan(g);
		drawTrap(g);
		drawEffects(g);
		drawBomb(g);
		gs.gui.drawGameUI(g, false);
		drawOldManEffects(g);
		gs.gui.drawGameUI(g, true);
		
		drawCombo(g);
		drawTutorial(g);
		drawScreenFlash(g);
	}
	/**
	 * Load-screen preview for new-world and go-to-level loads from step 11 on. Treasure alpha is
	 * 100, or 60 during steps 12–16 and 0 at step 20 when a sonar exists; drawSprites4Buffer only
	 * sets alpha and draws nothing.
	 */
	public void draw4Buffer(Graphics g ,int loadCount){
		if(loadType == LOAD_NEW_WORLD || loadType == LOAD_GO_TO_LEVEL){
			if(loadCount >= 11){
				int alpha = 100;
				if(loadCount > 11 && loadCount < 17){
					if(sonar != null){
						alpha = 60;
					}
				}else if(loadCount == 20){
					if(sonar != null){
						alpha = 0;
					}
				}				
				drawSprites4Buffer(g, alpha);
				drawMap(g);
				drawOldMan(g);
			}
		}			
	}
	/**
	 * Picks the load-screen mode. Next level and retry use 10; a new world uses 17 at cycle 0,
	 * world 0, level 0 or 2, and 10 otherwise; go-to-level and main menu use 8.
	 */
	public void setLoadType(byte loadType){
		this.loadType = loadType;
		switch(loadType){
		case LOAD_NEXT_LEVEL:
		case LOAD_RETRY:
			gs.setMode(10);
			break;
		case LOAD_NEW_WORLD:
			if (cycle == 0 && world == 0 && level == 0) {
				gs.setMode(17);
			} else if (cycle == 0 && world == 0 && level == 2) {
				gs.setMode(17);
			}else{
				gs.setMode(10);
			}		
			break;
		default:
			gs.setMode(8);
			break;
		}		 		
	}
	/**
	 * Chooses the mode after loading. The first level, and level 2 when reached by a new-world
	 * load, record baseScore and enter mode 7 directly; other levels go to mode 11. complete is
	 * cleared so the next level starts unfinished.
	 */
	public void continueAfterLoad(){
		switch(loadType){
		case LOAD_NEXT_LEVEL:
		case LOAD_NEW_WORLD:
		case LOAD_RETRY:			
			if (!tutorial.isFinish(0)) {
				showTutorial((byte) 0);
			}
			if (cycle == 0 && world == 0 && level == 0) {
				setBaseScore(score);
				gs.setMode(7);
			} else if (loadType == LOAD_NEW_WORLD && cycle == 0 && world == 0 && level == 2) {
				setBaseScore(score);
				gs.setMode(7);
			} else {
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
	/**
	 * Called once per load step. Level loads run the full init sequence; main menu finishes at
	 * step 10; go-to-level rebuilds only the hook (step 4), treasure conversion and the trap (step
	 * 6), and finishes at step 20.
	 */
	public void load(int loadCount) {
		switch(loadType){
		case LOAD_NEXT_LEVEL:
		case LOAD_NEW_WORLD:
		case LOAD_RETRY:
			init(loadCount);
			break;
		case LOAD_GO_TO_MAIN_MENU:
			if(loadCount == 10){
				continueAfterLoad();
			}
			break;
		case LOAD_GO_TO_LEVEL:
			if(loadCount == 4){
				initHook();
			}else if(loadCount == 6){				
				if(isItemExist((byte) 6)){
					changeStone2Gold();
				}
				adjustTreasure4Trap();
			}else if(loadCount == 20){
				continueAfterLoad();
			}
			break;
		}
		
	}
	public int getLoadStep(){
		// Returns 5 for every load type except LOAD_GO_TO_MAIN_MENU, which keeps 10.
		int step = 10;
		switch(loadType){
			case LOAD_NEW_WORLD:
			case LOAD_NEXT_LEVEL:
			case LOAD_RETRY:
				step = 5;
				break;
			case LOAD_GO_TO_MAIN_MENU:
				
				break;
			case LOAD_GO_TO_LEVEL:
				step = 5;
				break;
		}
		return step;
	}
	/**
	 * Fills data[0] and data[1] with level numbers for the load screen. For LOAD_NEXT_LEVEL it
	 * also advances the level. For example, at world 4 and level 4, level becomes 5, which is at
	 * least 5, so level becomes 0 and world becomes 5; that is at least WORLD.length, so world
	 * becomes 0 and cycle grows by 1.
	 */
	public void initLevelData(byte[]data){
		switch(loadType){
		case LOAD_NEW_WORLD:
			data[0] = level;
			data[1] = (byte)Math.max(level - 1,0);
			break;
		case LOAD_NEXT_LEVEL:
			data[0] = level;
			level++;
			data[1] = level;
			if (level >= LEVEL_PER_WORLD) {
				data[1] = 0;
				data[0] = 0;
				level = 0;
				world++;
				if (world >= WORLD.length) {
					world = 0;
					cycle++;
				}
				save4Level();
			}
			// getLevel reads slot 97, so this writes the new level only when it exceeds the stored
			// value (and save4Level writes only in cycle 0).
			if(level > getLevel()){
				save4Level();
			}
			break;
		case LOAD_GO_TO_LEVEL:
			
			break;
		case LOAD_RETRY:
			data[0] = (byte) (level - 1);
			data[1] = level;
			break;
		}		
	}
	/**
	 * Steps must arrive in increasing order. Step 4 needs the old man from step 3 for the hook
	 * origin, step 6 needs the map from step 5 for the sprite count and the trap for
	 * adjustTreasure4Trap, and step 9 starts the timer last.
	 */
	private void init(int step) {
		switch (step) {
		case 9:
			setRemainTime(DEFAULT_TIME_MINUTE, DEFAULT_TIME_SECOND);
			resetTime();
			setAutoMode(false);		
			if(!GSPlay.fee.isActived(0) && cycle == 0 && world == 0){
			}
			
			break;
		case 2:
			if(loadType == LOAD_NEW_WORLD){
				// For a trial player whose stored level is at least 2, the level-start snapshot is
				// restored; diamonds then equal the stored value plus the amount held before the
				// call.
				if(!GSPlay.fee.isActived(0)&&getLevel()>=2){
					int _diamond = getDiamond();
					retry();
					adjustDiamond(_diamond);					
				}else{
					level = 0;
					// First run: maps are generated, slot 1 is set to 1 so isNewGame turns false,
					// and all state is saved.
					if (isNewGame()) {
						mapRandom();
						GCanvas.writeRMSByte((byte) 1, 1);
						tutorial.save();
						achievement.save();
						saveGame();
					} else {
						loadGame();
					}
				}				
				// Saves score and pass score to the snapshot slots so that LOAD_RETRY can restore
				// this level's starting values.
				backup();
			}else if(loadType == LOAD_NEXT_LEVEL){
				// Rewards one diamond per full 1000 points of the finished level's score; for
				// example, 2500 gives 2. A new world (level 0) is remapped and fully saved;
				// otherwise only diamonds are saved.
				adjustDiamond(getCurLevelScore() / 1000);
				if (level == 0) {
					mapRandom();
					saveGame();
				} else {
					save4Diamond();
				}
				backup();
			}else if(loadType == LOAD_RETRY){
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
		case 5:
			initMap();
			initTrap();
			break;
		case 6:
			initSprite();
			adjustTreasure4Trap();
			break;
		case 10:
			// Step 10 finishes loading except in GSPlay mode 17, where step 20 does it instead.
			if (GSPlay.mode != 17) {
				continueAfterLoad();
			}
			break;
		case 20:			
			continueAfterLoad();
			break;
		}
	}

	/**
	 * Keeps one Man instance across levels but gives each load a fresh 30-slot effect list and a
	 * dead type-9 bomb.
	 */
	private void initOldMan() {
		if (oldMan == null) {
			oldMan = new Man();
		}
		oldMan.setPosition(Man.START_POSITION[0], Man.START_POSITION[1]);
		oldMan.setAct(1);

		effectMan = new Effect[30];
		bomb = new Effect();
		bomb.setType(9);
		bomb.setAlive(false);
	}

	/**
	 * The hook origin is the old man's position, so initOldMan must run first. The cache is
	 * cleared except for go-to-level loads, cycle 0/world 0/level 0, and new-world loads at cycle
	 * 0, world 0 and level 2 or higher.
	 */
	private void initHook() {
		if (hook == null) {
			hook = new Hook();
		}
		hook.setOPosition(oldMan.getX(), oldMan.getY());
		hook.initHook();
		if(loadType != LOAD_GO_TO_LEVEL  && (cycle != 0 || world != 0 || level != 0) && (loadType != LOAD_NEW_WORLD || cycle != 0 || world != 0 || level < 2)){
			hook.clearCache();			
		}
	}

	public void initHook2() {
		if (hook == null) {
			hook = new Hook();
		}
		hook.initHookImage();
		
	}

	private void initMap() {
		// mapIndex must already be filled by mapRandom or loadGame for the current world.
		engineLogic.loadMap(WORLD[world], mapIndex[level]);
	}

	private void initSprite() {
		// effects has the same length as sprites, because createEffect(ID, ...) stores each effect
		// at its sprite's index.
		sprites = new Sprite[engineLogic.getSpriteTotal()];
		engineLogic.initSprite(sprites, isBossActive());
		engineLogic.setMapDynamic(new DynamicElementImpl(sprites));

		effects = new Effect[engineLogic.getSpriteTotal()];

		// A boss in slot 0 marks a boss level. bossDrop lists sprite indices 1..n-1, which are
		// then shuffled so that dropItem/dropAll reveal the treasures in random order.
		if (sprites[0] instanceof Boss) {
			bossDrop = new int[sprites.length - 1];
			for (int i = 0; i < bossDrop.length; i++) {
				bossDrop[i] = i + 1;
			}
			for (int i = 0; i < bossDrop.length; i++) {
				// Picks a slot in the still-unshuffled head of length n-i and swaps it into tail
				// position n-1-i.
				int random = GCanvas.NextInt((bossDrop.length - i) * 80 - 1)
						% (bossDrop.length - i);
				if (random != bossDrop.length - 1 - i) {
					int temp = bossDrop[random];
					bossDrop[random] = bossDrop[bossDrop.length - 1 - i];
					bossDrop[bossDrop.length - 1 - i] = temp;
				}
			}

			if (cycle == 0) {
				showTutorial((byte) 5);
			}
			if (((Boss) sprites[0]).isType(4)) {
				createEffect(26, 160, 240);
			}
		}

		int total = 0;
		for (int i = 0; i < sprites.length; i++) {
			if (sprites[i] != null && sprites[i] instanceof Treasure) {
				total = total + ((Treasure) sprites[i]).getValue();
			}
		}
		// Adds this level's target, rounded to the nearest 100, to the running passScore. For
		// example, a total of 1234 in cycle 0 gives 1234*90/100 = 1110, then (1110+50)/100*100 =
		// 1100; in cycle 2, 110% gives 1357, which rounds to 1400.
		passScore = passScore
				+ ((total * (cycle > 0 ? (100 + (cycle - 1) * 10)
						: PASS_SCORE_PERCENT_1)) / 100 + 50) / 100 * 100;
	}

	private void initTrap() {
		// Drops the previous level's trap and sonar before choosing new ones, so a world without a
		// trap case leaves trap null.
		trap = null;
		if (sonar != null) {
			sonar.dispose();
			sonar = null;
		}
		switch (WORLD[world]) {
		// WORLD_雨林 gets trap 21 and a sonar only at cycle 0, level 2; WORLD_岩石 always gets them.
		// Trap 21 hides treasures (see adjustTreasure4Trap).
		case WORLD_雨林:
			if (cycle == 0 && level == 2) {
				trap = new Trap();
				trap.setType(21);
				sonar = new Effect();
				sonar.setType(25);
				sonar.setPosition(290, 58);
			}
			break;
		case WORLD_岩石:
			trap = new Trap();
			trap.setType(21);
			sonar = new Effect();
			sonar.setType(25);
			sonar.setPosition(290, 58);
			break;
		case WORLD_火焰:
			trap = new Trap();
			trap.setType(22);
			if (cycle == 0) {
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
		
		}
	}
	/**
	 * Converts every treasure of type 3 or below to type 6; load applies it when item 6 is
	 * equipped.
	 */
	private void changeStone2Gold(){
		if(sprites != null){
			for (int i = 0; i < sprites.length; i++) {
				if (sprites[i] != null && sprites[i] instanceof Treasure && ((Treasure) sprites[i]).getType() <= 3) {
					((Treasure) sprites[i]).setType(6);
				}
			}
		}
	}
	/**
	 * Trap 21 makes every treasure invisible (alpha 0) until updateSprite reveals it near the
	 * trap; trap 24 sets every treasure floating.
	 */
	private void adjustTreasure4Trap(){
		if (sprites != null && trap != null) {
			for (int i = 0; i < sprites.length; i++) {
				if (sprites[i] == null || !(sprites[i] instanceof Treasure)) {
					continue;
				}
				if (trap.isType(21)) {
					((Treasure)sprites[i]).setAlpha(0);
				} else if (trap.isType(24)) {
					((Treasure)sprites[i]).startFloat();
				}
			}
		}
	}
	private boolean isBossActive() {
		// A level is a boss level when its map id is 4, or when it is map 1 of cycle 0, world 0
		// without fee 0 active.
		return (mapIndex[level] == 4 || (mapIndex[level] == 1 && world == 0
				&& cycle == 0 && !GSPlay.fee.isActived(0)));
	}

	private void drawMap(Graphics g) {
		drawMapBg(g);
		drawChestOpen(g);
		engineLogic.drawMap(g);
		// During play (mode 7) with no dialog, the top 320×200 area becomes a touch button with
		// key 55, which _keyPress handles like -5 (launch).
		if(!Info.isShown() && GSPlay.mode == 7){
			GCanvas.AddBtnAndRemoveOld(55, 0, 0, 320, 200);
		}
	}

	private void drawSprites(Graphics g) {
		if (sprites != null) {
			for (int i = 0; i < sprites.length; i++) {
				// Only Boss sprites are drawn here.
				if (sprites[i] != null && sprites[i].isAlive()) {
					if (sprites[i] instanceof Boss) {
						engineLogic.drawSprite(g, sprites[i]);
					}
				}
			}
		}
	}
	private void drawSprites4Buffer(Graphics g ,int alpha){
		if (sprites != null) {
			for (int i = 0; i < sprites.length; i++) {
				if (sprites[i] != null) {
					if (sprites[i] instanceof Treasure) {
						((Treasure)sprites[i]).setAlpha(alpha);
					}
				}
			}
		}
	}

	private void drawOldMan(Graphics g) {
		engineLogic.drawOldMan(g, oldMan);
	}

	private void drawHook(Graphics g) {
		hook.paint(g);
		// Item 9 draws a white aiming line to a point 300 px from the hook origin. Rotation2
		// values are scaled so that >>16 turns cos*300 into pixels.
		if(isItemExist((byte) 9)){
			g.setColor(0xffffff);
			int sin = Rotation2.sin(hook.getAngle());
			int cos = Rotation2.cos(hook.getAngle());
			g.drawLine( hook.getX(), hook.getY(), hook.getOx() + (cos * 300 >> 16), hook.getOy() + (sin * 300 >> 16));
		}
		// While light is charged, a cone is drawn 30 units on each side of the hook angle, which
		// is the same window useLight searches.
		if(isLight()){
			gs.gui.drawChongDong(g, hook.getX(), hook.getY(), hook.getAngle() - 30, hook.getAngle() + 30);
		}
	}
	private void drawMapBg(Graphics g){
		drawMapBg(g, world, 0 - engineLogic.getScreenX(), 0 - engineLogic.getScreenY());
	}
	/**
	 * Draws the background of a world index at (x, y). The world id picks image group 101+id-1;
	 * WORLD_火焰 has two strips placed side by side, and the other worlds have one.
	 */
	public void drawMapBg(Graphics g,int index,int x,int y) {
		int total = 0;
		switch (WORLD[index]) {
		case WORLD_雨林:
			total = 1;
			break;
		case WORLD_岩石:
			total = 1;
			break;
		case WORLD_火焰:
			total = 2;
			break;
		case WORLD_寒冰:
			total = 1;
			break;
		case WORLD_黑洞:
			total = 1;
			break;
		}		
		int _x = x;
		for (int i = 0; i < total; i++) {
			Image image = Tools
					.getImage(101
							+ WORLD[index] - 1, i);
			g.drawImage(image, _x, y, 20);
			_x = _x + image.getWidth();
		}
	}

	/**
	 * An effect slot is cleared once its action finishes. Type 14 finishing reveals boss drops and
	 * type 15 reveals all that are left; while a type 15 runs, the screen keeps shaking.
	 */
	private void drawEffects(Graphics g) {
		if (effects != null) {
			for (int i = 0; i < effects.length; i++) {
				if (effects[i] != null) {
					engineLogic.drawSprite(g, effects[i]);

					if (effects[i].getAction().isActFinished()) {
						if (effects[i].isType(14)) {
							dropItem();
						} else if (effects[i]
								.isType(15)) {
							dropAll();
						}
						effects[i].dispose();
						effects[i] = null;
					} else if (effects[i]
							.isType(15) && !isScreenShake()) {
						screenShake(2, 2, true);
					}
				}
			}
		}
	}

	/**
	 * effectMan is packed, so the loop stops at the first null, and after removeEffect shifts
	 * entries left, i-- revisits the same index. The win (10) and lose (11) effects lead to result
	 * mode 14, or to 19 after a win that earns a new item.
	 */
	private void drawOldManEffects(Graphics g) {
		if (effectMan != null) {
			for (int i = 0; i < effectMan.length; i++) {
				if (effectMan[i] == null) {
					break;
				}
				engineLogic.drawSprite(g, effectMan[i]);
				if (effectMan[i].getAction().isActFinished()) {
					if (effectMan[i].isType(10)
							|| effectMan[i].isType(11)) {
						gs.setMode((effectMan[i].isType(10) && isNewItemActive()) ? 19
									: 14);
					}
					removeEffect(effectMan, i);
					i--;
				} else if (effectMan[i].isType(5)
						&& effectMan[i].getAction().getIndex() == 9) {
					// A flying score (type 5) credits its value only on frame 9, so points from
					// pickups reach the score only through this effect.
					adjustScore(effectMan[i].getID());
					gs.gui.scoreMove();
					playShortSound(R.raw.effect_bonus);
				} else if (effectMan[i].isType(10)
						&& effectMan[i].getAction().getIndex() > 9) {
					// Any key (not 268435455) skips the win effect after frame 9, or the lose
					// effect after frame 5.
					if (GCanvas.iKeyPress != 268435455) {	
						gs.setMode(isNewItemActive() ? 19
								: 14);
						removeEffect(effectMan, i);
						i--;
					}
				} else if (effectMan[i].isType(11)
						&& effectMan[i].getAction().getIndex() > 5 && GCanvas.iKeyPress != 268435455) {
					gs.setMode(14);
					removeEffect(effectMan, i);
					i--;
				}
			}
		}
	}

	private void drawCombo(Graphics g) {
		if (combo != null) {
			engineLogic.drawSprite(g, combo);
			// On frame 3 of a combo display, the bonus is (combo-1)*10; for example, combo 4 adds
			// 30 points, shown without a flying score, because it has already been credited.
			if (combo.isType(19)
					&& combo.getAction() != null
					&& combo.getAction().getIndex() == 3) {
				int bonus = (hook.getCombo() - 1) * 10;
				adjustScore(bonus);
				createEffectScore(bonus, true, false);
			}
		}
	}

	private void drawSonar(Graphics g) {
		if (sonar != null) {
			engineLogic.drawSprite(g, sonar);
		}
	}

	private void drawBomb(Graphics g) {
		if (bomb != null && bomb.isAlive()) {
			engineLogic.drawSprite(g, bomb);
		}
	}

	private void drawTrap(Graphics g) {
		if (trap != null) {
			engineLogic.drawSprite(g, trap);
		}
	}

	private void drawChestOpen(Graphics g) {
		// Counts frames of the chest opening; at 5, the hook and timer paused by setChestOpen
		// resume.
		if (isChestOpen()) {
			int x = sprites[hook.getTreasureID()].getX()+((Treasure)sprites[hook.getTreasureID()]).getCollisionOffsetX();
			int y = sprites[hook.getTreasureID()].getY()+((Treasure)sprites[hook.getTreasureID()]).getCollisionOffsetY();
			gs.gui.drawChestOpen(g, x, y, chestCount);
			chestCount ++;
			if(chestCount == 5){
				hook.setPause(false);
				setTimePause(false);
			}
		}
	}
	private void drawTutorial(Graphics g){
		if (tutorial.isActive()) {
			gs.gui.drawTutorial(g, tutorial);
		}		
	}
	private void drawScreenFlash(Graphics g){
		if (isScreenFlash()) {
			GCanvas.clearScreen(flashColor);
			setScreenFlash(false);
		}
	}

	public static void drawCollision(Graphics g, int x, int y, int r) {
	}

	private void checkCollision() {		
		// Only an extending rope (state 1) collides, and only the first colliding visible, living
		// sprite is handled; a sprite of any other kind stops the scan.
		if (hook.isRopeState(1) && sprites != null) {
			for (int i = 0; i < sprites.length; i++) {
				if (sprites[i] == null || !sprites[i].isAlive()
						|| !sprites[i].isVisible()
						|| !Sprite.isCollision(hook, sprites[i])) {
					continue;
				}
				if (sprites[i] instanceof Treasure) {
					// Item 8 collects treasures of type below 7 on contact instead of pulling them
					// back.
					if (isItemExist((byte) 8) && ((Treasure) sprites[i]).getType() < 7) {
						doCombo(true);
						int id = sprites[i].getID();
						int i1 = sprites[i].getX()+((Treasure)sprites[i]).getCollisionOffsetX();
						int y = sprites[i].getY();
						createEffect(id, 2, i1, y+((Treasure)sprites[i]).getCollisionOffsetY());
						pickupTreasure(sprites[i].getID());
						return;
					}
					catchTreasure((Treasure) sprites[i]);
					return;
				} else if (sprites[i] instanceof Boss) {
					// A boss not in act 2 is hit: the rope gets state -1, and the effect placed in
					// the boss's slot is type 15 for the final hit (reveal all drops) or 14
					// (reveal one or two).
					if (!((Boss) sprites[i]).isAct(2)) {
						doCombo(true);
						hook.setRopeState(-1);
						((Boss) sprites[i]).beAttack();
						playShortSound(R.raw.effect_hitboss);
						if (((Boss) sprites[i]).getHitCount() <= 0) {
							createEffect(0, 15, sprites[i].getX(),
									sprites[i].getY());
						} else {
							createEffect(0, 14, sprites[i].getX(),
									sprites[i].getY());
						}
						screenShake(2, 2, true);
						screenFlash(0xFFFFFF);
						return;
					}
				} else {
					return;
				}
			}
		}
	}

	private void catchTreasure(Treasure treasure) {
		// A type-3 treasure past frame 3 is not attached by a base hook (type 0); its effect logic
		// collects it instead.
		if (treasure.isType(3) && hook.getType() == 0
				&& treasure.getAction().getIndex() > 3) {
			createEffectCatchTreasure(treasure);
			return;
		} else{
			hook.catchTreasure(treasure);		
			int x = treasure.getX()+treasure.getCollisionOffsetX() - hook.getOx();
			int y = treasure.getY()+treasure.getCollisionOffsetY() - hook.getOy();
			// Rope length becomes the distance from the hook origin to the treasure's centre minus
			// the hook's own offset. For example, dx 30 and dy 40 give 50 minus the offset.
			hook.setRopeLength((int)Math.sqrt(x*x + y*y) - hook.getCollisionOffset());
			hook.setPosition(hook.getAngle());
			
			// Each type is snapped to the hook tip unless the hook is too weak: types 3 and 6 need
			// a hook type above 0, and type 7 needs one above 2. Case 21 shows tutorial 1 and then
			// falls through to the default snap.
			switch(treasure.getType()){			
			case 2:
				backupTreasurePosition(treasure);
				showTutorial((byte) 7);
				treasure.stopFloat();
				treasure.setPosition(hook.getCollisionX() - treasure.getCollisionOffsetX() , hook.getCollisionY() - treasure.getCollisionOffsetY());
				treasure.setAlpha(100);
				break;
			case 3:
				if(hook.getType() > 0){
					backupTreasurePosition(treasure);
					showTutorial((byte) 7);
					treasure.stopFloat();
					treasure.setPosition(hook.getCollisionX() - treasure.getCollisionOffsetX() , hook.getCollisionY() - treasure.getCollisionOffsetY());
					treasure.setAlpha(100);
				}else{
					showTutorial((byte) 41);
				}
				break;
			case 6:
				if(hook.getType() > 0){
					backupTreasurePosition(treasure);
					treasure.stopFloat();
					treasure.setPosition(hook.getCollisionX() - treasure.getCollisionOffsetX() , hook.getCollisionY() - treasure.getCollisionOffsetY());
					treasure.setAlpha(100);
				}else{
					showTutorial((byte) 41);
				}
				break;
			case 7:
				if(hook.getType() > 2){
					backupTreasurePosition(treasure);
					treasure.stopFloat();
					treasure.setPosition(hook.getCollisionX() - treasure.getCollisionOffsetX() , hook.getCollisionY() - treasure.getCollisionOffsetY());
					treasure.setAlpha(100);					
				}
				else{
					showTutorial((byte) 41);
				}
				break;
			case 14:case 15:
				backupTreasurePosition(treasure);
				treasure.stopFloat();
				treasure.setPosition(hook.getCollisionX() - treasure.getCollisionOffsetX() , hook.getCollisionY() - treasure.getCollisionOffsetY());
				treasure.setAlpha(100);
				break;
			case 21:
				showTutorial((byte) 1);
			default:
					backupTreasurePosition(treasure);
					treasure.stopFloat();
					treasure.setPosition(hook.getCollisionX() - treasure.getCollisionOffsetX() , hook.getCollisionY() - treasure.getCollisionOffsetY());
					treasure.setAlpha(100);
			}			
			// Runs for every type, including ones the hook failed to hold;
			// createEffectCatchTreasure releases those.
			createEffectCatchTreasure(treasure);
		}	
		
	}
	/**
	 * Each tick, the caught treasure gets the hook's velocity; item 7 shortens the rope to 10 at
	 * once, except for type 21.
	 */
	private void pullTreasure() {		
		if (hook.getTreasureID() >= 0) {
			int i = hook.getTreasureID();
			if (sprites != null && sprites[i] != null && sprites[i].isAlive()) {
				if(isItemExist((byte) 7) && !((Treasure) sprites[i]).isType(21)){
					hook.setRopeLength(10);
					hook.setPosition(hook.getAngle());
				}	
				sprites[i].setVx(hook.getVx());
				sprites[i].setVy(hook.getVy());
			}
		}
	}

	private void pickupTreasure(int index) {
		if (sprites != null && sprites[index] != null && sprites[index].isAlive()) {
			// Types up to 3, and 22 and 23, count as bad catches for the old man's reaction; all
			// others count as good.
			if (((Treasure) sprites[index]).getType() <= 3) {
				oldMan.setAct(2);
				playShortSound(R.raw.effect_bad);
			} else if (((Treasure) sprites[index])
					.isType(22)) {
				oldMan.setAct(2);
				playShortSound(R.raw.effect_bad);
			} else if (((Treasure) sprites[index])
					.isType(23)) {
				oldMan.setAct(2);
				playShortSound(R.raw.effect_bad);
			} else {
				oldMan.setAct(3);
				playShortSound(R.raw.effect_good);
			}

			// Type 20 scores 100, plus 500 with item 5, plus NextInt(44999) % 900. Other treasures
			// score value*120/100 with item 1, else the plain value; for example, value 250 with
			// item 1 gives 300.
			if (((Treasure) sprites[index]).isType(20)) {
				int bonus = 0;
				if (isItemExist((byte) 5)) {
					bonus += 500;
				}
				bonus = bonus + 100;
				int score = bonus	+ GCanvas.NextInt(44999) % 900;
				createEffectScore(score);
			} else if (((Treasure) sprites[index]).getValue() > 0) {
				int value = ((Treasure) sprites[index]).getValue();
				int bonus = 0;
				if (isItemExist((byte) 1)) {
					bonus += 20;
				}
				bonus = bonus + 100;
				createEffectScore((value * bonus) / 100);
			}
			// The treasure dies and the hook is freed before restoreTreasurePosition, which
			// revives it in auto mode.
			sprites[index].setAlive(false);
			hook.clearTreasure();
			restoreTreasurePosition((Treasure)sprites[index]);
			if (tutorial.isActive(1)) {
				tutorial.done((byte) 1);
			} else if (tutorial.isActive(7)) {
				tutorial.done((byte) 7);
			}
		}
	}

	private void unlockChest(Treasure treasure) {
		// When NextInt(9999) % 100 is below 70, the chest becomes type 11–13; otherwise it becomes
		// type 16–19. It is then attached like a normal catch.
		if(GCanvas.NextInt(9999) % 100 < 70){
			treasure.setType(GCanvas.NextInt(998) % 3 + 11);
		}else{
			treasure.setType(GCanvas.NextInt(999) % 4 + 16);
		}	
		
		hook.catchTreasure(treasure);
		int x = treasure.getX()+treasure.getCollisionOffsetX() - hook.getOx();
		int y = treasure.getY()+treasure.getCollisionOffsetY() - hook.getOy();
		hook.setRopeLength((int)Math.sqrt(x*x + y*y) - hook.getCollisionOffset());
		hook.setPosition(hook.getAngle());		
		treasure.stopFloat();
		treasure.setAlpha(100);
		treasure.setPosition(hook.getCollisionX() - treasure.getCollisionOffsetX() , hook.getCollisionY() - treasure.getCollisionOffsetY());
		// Opening pauses the hook and timer until drawChestOpen counts 5 frames.
		setChestOpen(true);
	}
	private void updateOldMan() {
		oldMan.update();
	}

	private void updateHook() {
		hook.update();
		// A missed throw breaks the combo.
		if (hook.isMiss()) {
			doCombo(false);
		}
		switch (hook.getRopeState()) {
		case 0:
			// A treasure still attached when the rope is back at rest (state 0) is collected, and
			// any chest display is closed.
			if (hook.getTreasureID() >= 0) {
				pickupTreasure(hook.getTreasureID());
				setChestOpen(false);
			}
			break;
		}
	}

	private void updateSprite() {
		if (sprites != null) {
			for (int i = 0; i < sprites.length; i++) {
				if (sprites[i] == null) {
					continue;
				}
				if (!sprites[i].isAlive()) {
					// A dead boss with an idle rope and no light charged brings up tutorial 2.
					if (sprites[i] instanceof Boss && hook.isRopeState(0) && !isLight()) {
						showTutorial((byte) 2);
					}					
					continue;
				}
				if (sprites[i] instanceof Treasure) {
					if (sprites[i].isVisible()) {
						((Treasure) sprites[i]).update();
						if (trap != null) {
							// Under sonar trap 21, a hidden treasure within 20 px horizontally of
							// the trap gets alpha 50; the continue skips the lava check.
							if (trap.isType(21)) {
								if (sprites[i].getX() - trap.getX() >= -20
										&& sprites[i].getX()
														- trap.getX() < 20
										&& ((Treasure)sprites[i]).getAlpha()== 0) {
									((Treasure)sprites[i]).setAlpha(50);
								}
								continue;
							}							
							if (trap.isType(22)) {//熔岩
								// Under lava trap 22, any treasure at or below 30 px above the
								// lava dies with effect 18 unless it is the one on the hook.
								if (sprites[i].getY() >= trap.getY() - 30
										&& !(hook.getTreasureID() >= 0 && hook
										.getTreasureID() == sprites[i].getID())) {
									sprites[i].setAlive(false);
									int id = sprites[i].getID();
									int i1 = sprites[i].getX()+((Treasure)sprites[i]).getCollisionOffsetX();
									int y = sprites[i].getY();
									createEffect(id, 18, i1, y+((Treasure)sprites[i]).getCollisionOffsetY());
								}
								continue;
							}
						}
					}				
				} else if (sprites[i] instanceof Boss) {
					((Boss) sprites[i]).update();
					// A boss before frame 7 that sinks into the lava is lifted to 50 px above it,
					// minus NextInt(999) % 20.
					if (trap != null && trap.isType(22) && ((Boss)sprites[i]).getAction().getIndex() < 7
							&& sprites[i].getY() > trap.getY() - 30) {
						sprites[i].setY(trap.getY() - 50
								- GCanvas.NextInt(999) % 20);
					}
				}
			}
		}
	}

	private void updateBomb() {
		if (bomb != null && bomb.isAlive()) {
			// The bomb walks 15 px per tick from the origin toward ropeLength+10. For example,
			// with rope 100 the target is 110: the distance goes 0, 15, …, 90, 105, and at 105
			// |105-110| = 5 is within 15, so it explodes.
			if (Math.abs(bomb.getID() - (hook.getRopeLength() + 10)) > 15) {
				bomb.setID(bomb.getID() + 15);
				int sin = Rotation2.sin(hook.getAngle());
				int cos = Rotation2.cos(hook.getAngle());
				bomb.setPosition(hook.getOx() + (bomb.getID() * cos >> 16),
						hook.getOy() + (bomb.getID() * sin >> 16));
			} else {
				bomb.setAlive(false);
				hook.setPause(false);
				setTimePause(false);
				createEffect(hook.getTreasureID(), 7,
						hook.getX(), hook.getY());
				playShortSound(R.raw.effect_bomb);

				Treasure treasure = (Treasure) sprites[hook.getTreasureID()];
				// Chest type 21 is unlocked instead of destroyed; types 3 and below get effect 8,
				// and other types just vanish.
				if (treasure.isType(21)) {
					unlockChest(treasure);
				} else if (treasure.getType() <= 3) {
					createEffect(treasure.getID(), 8,
							treasure.getX()+treasure.getCollisionOffsetX(), treasure.getY()+treasure.getCollisionOffsetY());
					treasure.setAlive(false);
					hook.clearTreasure();
				} else {
					treasure.setAlive(false);
					hook.clearTreasure();
				}
			}
		}
	}

	// 冲能
	private int[] IDs;

	/**
	 * Pulls each treasure listed in IDs (filled by useLight) toward the hook tip; once none is
	 * still alive, the light ends and the hook resumes.
	 */
	private void updateLight() {
		if (isComplete() || !isLight() || IDs == null || sprites == null) {
			return;
		}
		for (int i = 0; i < IDs.length; i++) {
			if (sprites[IDs[i]] == null || !sprites[IDs[i]].isAlive()
					|| !sprites[IDs[i]].isVisible()) {
				continue;
			}

			Treasure treasure = (Treasure) sprites[IDs[i]];
			int x = treasure.getX()+treasure.getCollisionOffsetX();
			int y = treasure.getY()+treasure.getCollisionOffsetY();
			int dis2 = (x - hook.getX()) * (x - hook.getX()) + (y - hook.getY())
					* (y - hook.getY());
			int angle = GCanvas.atan(x - hook.getX(), y - hook.getY());
			// Each tick moves the treasure speed px closer, and speed grows by 2 per tick. For
			// example, at distance 50 with speed 4, the treasure is placed 46 px from the hook.
			int len = (int) Math.max(Math.sqrt(dis2) - treasure.getSpeed(), 0);
			int sin = Rotation2.sin(angle);
			int cos = Rotation2.cos(angle);
			treasure.setPosition(hook.getX() + (len * cos >> 16) - treasure.getCollisionOffsetX(), hook.getY()
					+ (len * sin >> 16) - treasure.getCollisionOffsetY());
			treasure.setSpeed(treasure.getSpeed() + 2);
			treasure.setAlpha(100);
			treasure.stopFloat();
			// Within 3 px, the treasure is collected.
			if (len < 3) {
				pickupTreasure(treasure.getID());
				screenShake(1, 1, true);	
			}
		}
		if (isAllPickup()) {
			hook.setPause(false);
			setLight(false);
			IDs = null;
		}
	}

	private void updateTrap() {
		if (trap != null) {
			// Ice trap 23 freezes the hook once, on arc-rect contact. Trap 24 is disposed on the
			// first tick, after adjustTreasure4Trap has already started the floating.
			if (trap.isType(23)) {
				if (!hook.isFreeze() && Sprite.isArcRectCollision(hook, trap)) {
					hook.freeze();
					createEffect(13,
							hook.getCollisionX(), hook.getCollisionY());
				}
			} else if (trap.isType(24)) {
				trap.dispose();
				trap = null;
				return;
			} else if (trap.isType(22)) {
				// Each missed throw raises the lava trap by 20 px.
				if (hook.isMiss()) {
					trap.setY(trap.getY() - 20);
					hook.setMiss(false);
				}
			} else if (trap.isType(21)) {
				// After completion, sonar trap 21 stops updating and is marked dead once it leaves
				// x in [-20, 320); levelComplete waits for that.
				if (isComplete()) {
					if (trap.getX() < -20 || trap.getX() >= 320) {
						if (trap.isAlive()) {
							trap.setAlive(false);
						}
						return;
					}
				}
			}
			trap.update();
		}

	}
	public void updateAchievement(){
		if (achievement != null && !Info.isShown()) {
			achievement.update(getScore(),getDiamond(),getCycle());
			if(achievement.getCurrent() != 0){
				// Achievement number n becomes tip id n+88, so numbers 1–10 use tips 89–98, which
				// setTip and keyOK handle.
				setTip(achievement.getCurrent() + 89 - 1);
			}
		}		
	}
	/**
	 * Shuffled sprite indices of hidden boss drops; the boss's drop index marks how many have been
	 * revealed.
	 */
	private int[] bossDrop;

	private void dropItem() {
		// Reveals the next 1 or 2 entries of bossDrop and advances the boss's drop index by the
		// same amount.
		int num = GCanvas.NextInt(999) % 2 + 1;
		for (int i = 0; i < num; i++) {
			sprites[bossDrop[(((Boss) sprites[0]).getDropIndex()) + i]]
					.setVisible(true);
		}
		((Boss) sprites[0]).setDropIndex(((Boss) sprites[0]).getDropIndex()
				+ num);
	}

	/**
	 * Reveals every entry from the drop index to the end: sprites.length-1-dropIndex of them.
	 */
	private void dropAll() {
		for (int i = 0; i < sprites.length - 1
				- (((Boss) sprites[0]).getDropIndex()); i++) {
			sprites[bossDrop[((Boss) sprites[0]).getDropIndex() + i]]
					.setVisible(true);
		}
	}

	/**
	 * A living treasure blocks completion unless it is type 23, or it is type 22 while the hook
	 * type is below 4 and diamonds are below 20.
	 */
	private boolean isAllTreasureClear() {
		boolean result = true;
		if (sprites != null) {
			for (int i = 0; i < sprites.length; i++) {
				if (sprites[i] == null || !(sprites[i] instanceof Treasure)) {
					continue;
				}
				Treasure treasure = (Treasure) sprites[i];
				if (treasure.isAlive()) {
					if(!treasure.isType(23)){
						if(!treasure.isType(22) || hook.getType() >= 4 || getDiamond() >= 20){
							result = false;
							break;
						}						
					}					
				}
			}
		}
		return result;
	}

	private boolean isAllPickup() {
		boolean result = true;
		// Relies on IDs being non-null; updateLight checks that before calling.
		for (int i = 0; i < IDs.length; i++) {
			if (sprites[IDs[i]] != null && sprites[IDs[i]].isAlive()) {
				return false;
			}
		}
		return result;
	}

	/**
	 * True when effectMan is empty or holds only type-26 effects, so levelComplete waits for score
	 * and other effects to finish.
	 */
	private boolean isAllEffectFinish() {
		boolean result = true;
		if (effectMan != null) {
			for (int i = 0; i < effectMan.length; i++) {
				if (effectMan[i] == null) {
					break;
				}
				if (!effectMan[i].isType(26)) {
					result = false;
					break;
				}
			}
		}
		return result;
	}

	private void createEffectCatchTreasure(Treasure treasure) {	
		// A successful catch extends the combo. A failure (hook too weak) breaks it, shows effect
		// 16 at the hook tip, and releases the treasure with clearTreasure.
		switch (treasure.getType()) {
		case 1:
		case 2:
			doCombo(true);
			createEffect(treasure.getID(), 1, treasure.getX()+treasure.getCollisionOffsetX(),
					treasure.getY()+treasure.getCollisionOffsetY());
			break;
		case 3:
			if (hook.getType() > 0) {
				doCombo(true);
				createEffect(treasure.getID(), 1,
						treasure.getX()+treasure.getCollisionOffsetX(), treasure.getY()+treasure.getCollisionOffsetY());
			} else {
				// For type 3 with a base hook, early frames (below 4) are knocked 2 frames ahead
				// and released; later frames are shattered (effect 8) and collected.
				if (treasure.getAction().getIndex() < 4) {
					doCombo(false);
					createEffect(16, hook.getCollisionX(),
							hook.getCollisionY());					
					treasure.getAction()
							.setIndex(treasure.getAction().getIndex() + 2);
					createEffect(treasure.getID(),
							1, treasure.getX()+treasure.getCollisionOffsetX(),
							treasure.getY()+treasure.getCollisionOffsetY());
					hook.clearTreasure();
				} else {
					doCombo(true);
					createEffect(treasure.getID(),
							8, treasure.getX()+treasure.getCollisionOffsetX(),
							treasure.getY()+treasure.getCollisionOffsetY());
					pickupTreasure(treasure.getID());
				}
			}
			break;
		case 4:case 5:
			doCombo(true);
			createEffect(treasure.getID(), 2,
					treasure.getX()+treasure.getCollisionOffsetX(), treasure.getY()+treasure.getCollisionOffsetY());
			break;
		case 6:
			if (hook.getType() > 0) {
				doCombo(true);
				createEffect(treasure.getID(), 2,
						treasure.getX()+treasure.getCollisionOffsetX(), treasure.getY()+treasure.getCollisionOffsetY());
			} else {
				doCombo(false);
				createEffect(16, hook.getCollisionX(),
						hook.getCollisionY());
				createEffect(treasure.getID(), 1,
						treasure.getX()+treasure.getCollisionOffsetX(), treasure.getY()+treasure.getCollisionOffsetY());
				hook.clearTreasure();
			}
			break;
		case 7:
			if (hook.getType() > 2) {
				doCombo(true);
				createEffect(treasure.getID(), 2,
						treasure.getX()+treasure.getCollisionOffsetX(), treasure.getY()+treasure.getCollisionOffsetY());
			} else {
				doCombo(false);
				createEffect(16, hook.getCollisionX(),
						hook.getCollisionY());
				createEffect(treasure.getID(), 1,
						treasure.getX()+treasure.getCollisionOffsetX(), treasure.getY()+treasure.getCollisionOffsetY());
				hook.clearTreasure();
			}
			break;
		case 22:
			// Type 22 is held only by hook type 4. Any other hook collects it at value 0, and
			// detonate(ID) destroys the treasures around it.
			if (hook.isType(4)) {
				doCombo(true);
				createEffect(treasure.getID(), 1,
						treasure.getX()+treasure.getCollisionOffsetX(), treasure.getY()+treasure.getCollisionOffsetY());
			} else {
				doCombo(false);
				createEffect(treasure.getID(), 6,
						treasure.getX()+treasure.getCollisionOffsetX(), treasure.getY()+treasure.getCollisionOffsetY());
				treasure.setValue(0);
				pickupTreasure(treasure.getID());
				playShortSound(R.raw.effect_bomb);
				detonate(treasure.getID());
			}
			break;
		case 23:
			// Type 23 is worth 0 and sets off every visible type-22 treasure.
			doCombo(false);
			treasure.setValue(0);
			pickupTreasure(treasure.getID());
			detonate();
			break;
		default:
			doCombo(true);
			createEffect(treasure.getID(), 3,
					treasure.getX()+treasure.getCollisionOffsetX(), treasure.getY()+treasure.getCollisionOffsetY());
			break;
		}
		playShortSound(R.raw.effect_hit);				
	}

	private void createEffectScore(int value) {
		createEffectScore(value, true, true);
	}

	/**
	 * Type 4 shows the value near the old man, and type 5 flies from screen centre; only type 5
	 * adds the value to the score (see drawOldManEffects).
	 */
	private void createEffectScore(int value, boolean hasGradual,
			boolean hasFly) {
		if (hasGradual) {
			Effect newEffect = new Effect();
			newEffect.setType(4);
			newEffect
					.setPosition(oldMan.getX() + 50, oldMan.getY() - 30);
			newEffect.setID(value);
			addEffect(effectMan, newEffect);
		}
		if (hasFly) {
			Effect newEffect = new Effect();
			newEffect.setType(5);
			newEffect.setPosition(160, 120);
			newEffect.setID(value);
			addEffect(effectMan, newEffect);
		}
	}

	/**
	 * Writes into the slot of sprite ID and replaces any effect already there; nothing happens
	 * before initSprite has sized effects.
	 */
	private void createEffect(int ID, int type, int x, int y) {
		if (effects != null) {
			effects[ID] = new Effect();
			effects[ID].setType(type);
			effects[ID].setPosition(x, y);
		}
	}

	private void createEffect(int type, int x, int y) {		
		
		Effect newEffect = new Effect();
		newEffect.setType(type);		
		// Type 16 is shifted so that its image, half-width w, stays within x 2..318; for example,
		// w 20 and x 10 give x 22.
		if (newEffect.isType(16)){
			int w = Tools.getImage(69,3).getWidth() >> 1;
			if (x - w < 2) {
				x = w + 2;
			} else if (x + w > 318) {
				x = 318 - w;
			}			
		}else if(newEffect.isType(17)){
			// Type 17 is not shown when fee 0 is active.
			if(GSPlay.fee.isActived(0)){
				return;
			}
		}else if(newEffect.isType(61) || newEffect.isType(62) ){
			// 金额由y传入
			newEffect.setID(y);
			y = 215;
		}
		newEffect.setPosition(x, y);
		addEffect(effectMan, newEffect);
	}

	/**
	 * Fills the first empty slot; with all slots taken, the effect is not added.
	 */
	private void addEffect(Effect[] effects, Effect effect) {
		if (effects != null) {
			for (int i = 0; i < effects.length; i++) {
				if (effects[i] == null) {
					effects[i] = effect;
					return;
				}
			}
		}
	}

	/**
	 * Shifts the entries after index one slot left until the first null, keeping the list packed.
	 * For example, [a,b,c,null] with index 0 becomes [b,c,null,null].
	 */
	private void removeEffect(Effect[] effects, int index) {
		if (effects != null && index >= 0 && index < effects.length) {
			for (int i = index; i < effects.length; i++) {
				effects[i] = null;
				if (i + 1 < effects.length && effects[i + 1] != null) {
					effects[i] = effects[i + 1];
				} else {
					return;
				}
			}
		}
	}

	private void doCombo(boolean flag) {
		// One combo effect is reused: its previous action is disposed before a new type is set, so
		// only the latest combo shows.
		if (combo == null) {
			combo = new Effect();
			combo.setPosition(oldMan.getX() + 15,
					oldMan.getY() + 10);
		}
		if (combo.getAction() != null) {
			combo.dispose();
		}
		// On success the combo grows, and from 2 upward it shows type 19 with the count minus 1.
		// On failure, a combo above 1 shows type 20, the combo resets, and auto launch waits 40
		// ticks.
		if (flag) {
			hook.doCombo();
			if (hook.getCombo() > 1) {
				combo.setType(19);
				combo.setID(hook.getCombo() - 1);
			}
		} else {
			if (hook.getCombo() > 1) {
				combo.setType(20); 
			}
			hook.resetCombo();
			setAutoCount(40);
		}
	}

	private void useBomb() {
		// Starts the bomb at the old man with distance 0 and pauses the hook and timer until
		// updateBomb explodes it.
		if (bomb == null || !bomb.isAlive()) {
			bomb.setPosition(oldMan.getX(), oldMan.getY());
			bomb.setAlive(true);
			bomb.setID(0);
			hook.setPause(true);
			setTimePause(true);
		}
	}

	private void useLight() {
		if (!isLight() || sprites == null) {
			return;
		}
		hook.setPause(true);
		screenShake(1, 1, true);

		// A treasure is pulled when its angular extent overlaps 30 units on each side of the hook
		// angle. deltaAngle is the half-angle its collision circle covers, atan(sqrt(d²-r²), r),
		// so large or near treasures qualify from further off-axis.
		int hookAngle1 = hook.getAngle() - 30;
		int hookAngle2 = hook.getAngle() + 30;

		int[] temp = new int[sprites.length];
		int index = 0;
		for (int i = 0; i < sprites.length; i++) {
			if (sprites[i] == null || !(sprites[i] instanceof Treasure)
					|| !sprites[i].isAlive() || !sprites[i].isVisible()) {
				continue;
			}
			Treasure treasure = (Treasure) sprites[i];
			int x = treasure.getX()+treasure.getCollisionOffsetX();
			int y = treasure.getY()+treasure.getCollisionOffsetY();
			int dis2 = (x - hook.getX()) * (x - hook.getX())
					+ (y - hook.getY()) * (y - hook.getY());
			int angle = GCanvas.atan(x - hook.getX(), y - hook.getY());
			int deltaAngle = GCanvas.atan((int) Math.sqrt(dis2 - treasure.getCollisionR()*treasure.getCollisionR()),
					treasure.getCollisionR());
			if (angle - deltaAngle <= hookAngle2
					&& angle + deltaAngle >= hookAngle1) {
				temp[index] = i;
				index = index + 1;
			}
		}
		// Copies only the index matches into an exactly sized IDs array for updateLight.
		IDs = new int[index];
		for (int i = 0; i < IDs.length; i++) {
			IDs[i] = temp[i];
		}
	}

	private void detonate() {
		if (sprites != null) {
			for (int i = 0; i < sprites.length; i++) {
				if (sprites[i] != null && sprites[i].isAlive()
						&& sprites[i].isVisible()
						&& sprites[i] instanceof Treasure) {
					// Each visible type-22 treasure explodes with effect 6 and destroys its
					// neighbours before it dies itself.
					if (((Treasure) sprites[i]).isType(22)) {
						int id = sprites[i].getID();
						int i1 = sprites[i].getX()+((Treasure)sprites[i]).getCollisionOffsetX();
						int y = sprites[i].getY();
						createEffect(id, 6, i1, y+((Treasure)sprites[i]).getCollisionOffsetY());
						playShortSound(R.raw.effect_bomb);
						detonate(sprites[i].getID());
						sprites[i].setAlive(false);
					}
				}
			}
		}
	}

	private void detonate(int ID) {
		// Grows the blast sprite's radius to 60, then kills every other visible, living treasure
		// of type below 22 that now overlaps it.
		sprites[ID].setCollisionR(60);
		for (int i = 0; i < sprites.length; i++) {
			if (sprites[i] == null || !sprites[i].isAlive()
					|| !sprites[i].isVisible()
					|| !(sprites[i] instanceof Treasure)) {
				continue;
			}
			Treasure treasure = (Treasure) sprites[i];
			if (ID == i) {
				continue;
			}
			if (treasure.getType() >= 22) {
				continue;
			}
			if (Sprite.isCollision(sprites[ID], treasure)) {
				treasure.setAlive(false);
				createEffect(treasure.getID(), 18, treasure.getX()+treasure.getCollisionOffsetX(),
						treasure.getY()+treasure.getCollisionOffsetY());
			}
		}
	}

	private void levelComplete() {
		// Runs on every tick once the level is clear or time is out. The early returns keep the
		// result from firing until the old man is not yet in act 4/5, effects have finished, and
		// the sonar trap has left.
		setComplete(true);
		tutorial.stop();
		if (!hook.isPause()) {
			hook.setPause(true);
		}
		if (oldMan.isAct(4)
				|| oldMan.isAct(5)) {
			return;
		}
		if (!isAllEffectFinish()) {
			return;
		}
		if (trap != null && trap.isType(21)
				&& trap.isAlive()) {
			return;
		}
		stopScreenShake();
		setScreenFlash(false);
		// Winning means reaching passScore, the cumulative target. A win gets act 4, effect 10 and
		// win music; a loss gets act 5, effect 11 and lose music; a boss is frozen either way.
		if (getScore() >= getPassScore()) {
			if (isBossActive()) {
				if (sprites != null && sprites[0] != null
						&& sprites[0].isAlive()
						&& sprites[0] instanceof Boss) {
					((Boss) sprites[0]).setPause(true);
				}
			}
			oldMan.setAct(4);
			Effect newEffect = new Effect();
			newEffect.setType(10);
			newEffect.setPosition(160, 120);
			addEffect(effectMan, newEffect);
			Sound.playMusic(R.raw.fsound_win);
		} else {
			if (isBossActive()) {
				if (sprites != null && sprites[0] != null
						&& sprites[0].isAlive()
						&& sprites[0] instanceof Boss) {
					((Boss) sprites[0]).setPause(true);
				}
			}
			oldMan.setAct(5);
			Effect newEffect = new Effect();
			newEffect.setType(11);
			newEffect.setPosition(160, 120);
			addEffect(effectMan, newEffect);
			Sound.playMusic(R.raw.fsound_lose);
		}
	}

	public void nextLevel() {
		// After a pass, the last world's level 4 goes to mode 18, and any other level loads the
		// next one.
		if (getScore() >= getPassScore()) {
			if (world == WORLD.length - 1 && level == 4) {
				gs.setMode(18);	
			} else{
				setLoadType(LOAD_NEXT_LEVEL);
			}			
		} else {
			// After a fail: with fee 3 active, tip 61 offers retry (keyOK) or restart of the world
			// (keyBack); with only fee 0 active, fee check 3 starts; otherwise the world restarts.
			if(GSPlay.fee.isActived(3)){
				setTip(61);
			}else if(GSPlay.fee.isActived(0)){
				GSPlay.fee.startCheckFee(3);			
			}else{
				setLoadType(LOAD_NEW_WORLD);
			}						
		}		
	}
	// 判断是否显示获取新道具的对话框
	private boolean isNewItemActive(){
		// In cycle 0 at the stored level, world 0 always qualifies; later worlds qualify only at
		// level 4 and only before the last world.
		boolean result = false;
		if(cycle <= 0 && level == getLevel()){
			if(world > 0){
				if(level == 4 && world < WORLD.length - 1){
					result = true;
				}
			}else{
				result = true;
			}
		}	
		return result;
	}

	private void screenShake() {
		if (isScreenShake()) {
			// The x offset flips sign each frame, and y is positive every third frame; each offset
			// first resets scroll to 0. The amplitude drops by 1 every 10 frames, so amplitude 2
			// lasts 20 frames.
			if (shakeCount % 2 == 0) {
				engineLogic.scrollScreen(-engineLogic.getScreenX(), 0);
				engineLogic.scrollScreen(shakeX,0);
			} else {
				engineLogic.scrollScreen(-engineLogic.getScreenX(), 0);
				engineLogic.scrollScreen(-shakeX,0);
			}
			if (shakeCount % 3 == 0) {
				engineLogic.scrollScreen(0, -engineLogic.getScreenY());
				engineLogic.scrollScreen(0,shakeY);
			} else {
				engineLogic.scrollScreen(0, -engineLogic.getScreenY());
				engineLogic.scrollScreen(0, -shakeY);
			}
			shakeCount = shakeCount + 1;
			if (shakeCount % 10 == 0) {
				shakeX = shakeX - 1;
				shakeY = shakeY - 1;
			}
			if (shakeX == 0 || shakeY == 0) {
				setScreenShake(false);
				engineLogic.scrollScreen(-engineLogic.getScreenX(), -engineLogic.getScreenY());
			}
		}
	}

	public void screenShake(int maxShakeX, int maxShakeY, boolean vibrate) {
		// A new shake is ignored while one runs.
		if (!isScreenShake()) {
			setScreenShake(true);
			shakeCount = 0;
			shakeX = maxShakeX;
			shakeY = maxShakeY;		
		}
	}

	private void stopScreenShake() {
		if (isScreenShake()) {
			engineLogic.scrollScreen(-engineLogic.getScreenX(), 0);
			engineLogic.scrollScreen(0, -engineLogic.getScreenY());
			setScreenShake(false);
		}
	}

	public void screenFlash(int color) {
		// The colour is kept until drawScreenFlash clears the screen with it for one frame.
		if (!isScreenFlash()) {
			setScreenFlash(true);
			flashColor = color;
		}
	}

	private void showTutorial(byte id) {
		// Ignored in auto mode or when the tutorial is already showing.
		if (isAutoMode()) {
			return;
		}
		if (tutorial.isActive(id)) {
			return;
		}
		gs.gui.resetHand();
		if (id == 0) {
			hook.setPause(true);
			setTimePause(true);
		} else if (id == 41
				|| id == 42) {
			if (!GSPlay.fee.isActived(0)) {
				return;
			}
			gs.gui
					.setSign(id
							- 41 + 0, 1);
			if (tutorial.isActive(4)) {
				return;
			}
			id = 4;
		} else {
			// Tutorials 1, 2, 3 and 7 pause the hook and timer when unfinished, and they do not
			// open while a conflicting one among them is active.
			if (id == 3 && !tutorial.isFinish(id)) {
				if (tutorial.isActive(1) || tutorial.isActive(7) || tutorial.isActive(2)) {
					return;
				}
				hook.setPause(true);
				setTimePause(true);
			} else if (id == 1 || id == 7) {	
				if (!tutorial.isFinish(id) ) {
					if(tutorial.isActive(3) || tutorial.isActive(2)){
						return;
					}
					hook.setPause(true);
					setTimePause(true);
				}		
			} else if(id == 2 && ! tutorial.isFinish(id)){
				if(tutorial.isActive(3)|| tutorial.isActive(1) || tutorial.isActive(7)){
					return;
				}
				hook.setPause(true);
				setTimePause(true);
			}
			tutorial.done(id);
		}
		tutorial.show(id);
	}
	private void keyPressTutorial(){
		// Tutorial 0 waits for -5/55 and swallows every other key.
		if (tutorial.isActive(0)) {
			if (GCanvas.iKeyPress == -5
					|| GCanvas.iKeyPress == 55) {
				hook.setPause(false);
				setTimePause(false);
				tutorial.done((byte) 0);
			} else {
				GCanvas.iKeyPress = 268435455;
			}
			return;
		}
		// Each skill tutorial (1 and 7: keys 50/52; 3: keys 51/61; 2: keys 53/60) is handled only
		// when no other skill tutorial's text is showing. While its own text shows, other keys are
		// swallowed; its key unpauses the game and lets _keyPress run the free skill.
		if (tutorial
				.isActive(1) && (!tutorial.isActive(3) || !tutorial.isTextEnable(3))
				&& (!tutorial.isActive(2) || !tutorial.isTextEnable(2))) {
			if (GCanvas.iKeyPress == 50
					|| GCanvas.iKeyPress == 52) {
				if (tutorial
						.isTextEnable(1)) {
					hook.setPause(false);
					setTimePause(false);
				}
				tutorial.done((byte) 1);
				return;
			}
			if (tutorial
					.isTextEnable(1)) {
				GCanvas.iKeyPress = 268435455;
				return;
			}
		}
		if (tutorial
				.isActive(7) && (!tutorial.isActive(3) || !tutorial.isTextEnable(3))
				&& (!tutorial.isActive(2) || !tutorial.isTextEnable(2))) {
			if (GCanvas.iKeyPress == 50
					|| GCanvas.iKeyPress == 52) {
				if (tutorial
						.isTextEnable(7)) {
					hook.setPause(false);
					setTimePause(false);
				}
				tutorial.done((byte) 7);
				return;
			}
			if (tutorial
					.isTextEnable(7)) {
				GCanvas.iKeyPress = 268435455;
				return;
			}
		}
		if (tutorial.isActive(3) && (!tutorial.isActive(1) || !tutorial.isTextEnable(1))
				&& (!tutorial.isActive(7) || !tutorial.isTextEnable(7))
				&& (!tutorial.isActive(2) || !tutorial.isTextEnable(2))) {
			if (GCanvas.iKeyPress == 61
					|| GCanvas.iKeyPress == 51) {
				if (tutorial
						.isTextEnable(3)) {
					hook.setPause(false);
					setTimePause(false);
				}
				tutorial.done((byte) 3);
				return;
			}
			if (tutorial
					.isTextEnable(3)) {
				GCanvas.iKeyPress = 268435455;
				return;
			}
		}
		if (tutorial.isActive(2) && (!tutorial.isActive(3) || !tutorial.isTextEnable(3))
				&& (!tutorial.isActive(1) || !tutorial.isTextEnable(1))
				&& (!tutorial.isActive(7) || !tutorial.isTextEnable(7))) {
			if (GCanvas.iKeyPress == 60
					|| GCanvas.iKeyPress == 53) {
				if (tutorial
						.isTextEnable(2)) {
					hook.setPause(false);
					setTimePause(false);
				}
				tutorial.done((byte) 2);
				return;
			}
			if (tutorial
					.isTextEnable(2)) {
				GCanvas.iKeyPress = 268435455;
				return;
			}
		}
		// Tutorial 4 closes on -7; tutorials 5 and 8 close on -5/55.
		if (tutorial
				.isActive(4) && GCanvas.iKeyPress == -7) {
			tutorial.done((byte) 4);
		} else {
			if (tutorial.isActive(5) && (GCanvas.iKeyPress == -5
					|| GCanvas.iKeyPress == 55)) {
				tutorial.done((byte) 5);
			}
			if (tutorial.isActive(8) && (GCanvas.iKeyPress == -5
					|| GCanvas.iKeyPress == 55)) {
				tutorial.done((byte) 8);
			}
		}
	}
	/**
	 * 加载场景音乐或战斗中boss背景音乐
	 * */
	public void playSoundInGame(){
		// Boss levels override the world's music.
		if(isBossActive()){
			Sound.loopMusic(R.raw.fsound_boss);
		}else{
			playSoundInGame(world);
		}		
	}
	/**
	 * 加载场景音乐
	 * */
	public void playSoundInGame(int index){
		switch(GameMain.WORLD[index]){
			case GameMain.WORLD_雨林:
				Sound.loopMusic(R.raw.fsound_stage1);
				break;
			case GameMain.WORLD_寒冰:
				Sound.loopMusic(R.raw.fsound_stage4);
				break;
			case GameMain.WORLD_岩石:
				Sound.loopMusic(R.raw.fsound_stage2);
				break;
			case GameMain.WORLD_火焰:
				Sound.loopMusic(R.raw.fsound_stage3);
			break;
			case GameMain.WORLD_黑洞:
				Sound.loopMusic(R.raw.fsound_stage5);
				break;
		}
	}
	/******************************************************************************************************************/
	/** Getter Setter**/

	public boolean isPause() {
		return pause;
	}

	public void setPause(boolean pause) {
		// The boss shares the pause state, and pausing also removes touch buttons.
		this.pause = pause;
		if (isBossActive()) {
			if (sprites != null && sprites[0] != null && sprites[0].isAlive()
					&& sprites[0] instanceof Boss) {
				((Boss) sprites[0]).setPause(pause);
			}
		}
		if(pause){
			GCanvas.ClearBtn();
		}		
	}

	public void setTip(int id) {	
		// A tip during play pauses the game; keyOK/keyBack unpause it.
		if (GSPlay.mode == 7) {
			setPause(true);
		}
		Info.setLineMargin(1);
		Info.setUsePicFont(false);
		switch (id) {
		// Tips 6, 7, 11 and 61 get yes/no buttons (texts 16/17), tip 59 uses texts 18/20, and tips
		// 89–98 show image 78 frame id-89 with text 99 before their own text.
		case 6:case 7:case 11:case 61:
			setTip(id, true);
			break;
		case 8:case 10:case 32:
		case 42: case 43: case 44: case 45:case 46:
		case 47:case 48:case 49:case 50:case 51:case 52:case 53:case 54:
		case 55:case 56:case 57:case 58:case 60:
		case 84:
			setTip(id, false);
			break;
		case 9:
			Info.setInfo(id, Tools.getText(id ) + "！", -1, 0,0);
			break;
		case 59:
			setTip(id, Tools.getText(18), Tools.getText(20));
			break;
		case 89:case 90:case 91:case 92:case 93:
		case 94:case 95:case 96:case 97:case 98:
			Info.setInfoWithImage(id, Tools
					.getImage(78, id + 0 - 89) , Tools.getText(99) + Tools.getText(id), -1, 0,0);
			break;
		}	
		
		GCanvas.ClearBtn();
	
		playShortSound(R.raw.effect_tip);
	}


	private void setTip(int id, boolean hasYesNo) {
		if (hasYesNo) {
			setTip(id, Tools.getText(16), Tools
					.getText(17));
		} else {
			Info.setInfo(id, Tools.getText(id), -1, 0,0);
		}
	}

	private void setTip(int id, String yes, String no) {
		Info.setInfo(id, Tools.getText(id), yes, no);
	}

	public void keyOK(int id) {
		// correctTime moves time1 to now, so time spent in the dialog is not taken from
		// remainTime.
		if (GSPlay.mode == 7) {
			setPause(false);	
			correctTime();
		}
		switch (id) {
		case 6:
			GSPlay.fee.doForExit(true);
			break;
		case 7:
			setLoadType(LOAD_GO_TO_MAIN_MENU);
			break;
		case 9:
			if(GSPlay.fee.isActived(0)){
				GSPlay.fee.startCheckFee(2);	
			}			
			break;
		case 11:
			resetGame(true);
			setLoadType(LOAD_GO_TO_MAIN_MENU);
			break;                                             
		case 51:case 52:case 53:case 54:case 55:case 56:case 57:case 58:
		gs.setMode(14);
			break;
		case 59:
			gs.setMode(201);
			break;
		case 61:
			setLoadType(LOAD_RETRY);
			break;
		case 89: case 90: case 91: case 92: case 93: 
		case 94: case 95: case 96: case 97: case 98: 
			GSPlay.fee.achievement(achievement.getCurrent());
			achievement.done();
			break;
		}
	}

	public void keyBack(int id) {
		if (GSPlay.mode == 7) {
			setPause(false);
			correctTime();
		}
		switch (id) {
		case 61:
			setLoadType(LOAD_NEW_WORLD);
			break;
		}
	}

	public void feeEnd(boolean result, int feeIndex) {
		System.out.println("结果result" + result + "序号feeIndex" + feeIndex);
		GCanvas.enableSysPause(true);
		GSPlay.fee.feeEnd(result, feeIndex);
		switch (feeIndex) {
		// Fee 0 success leaves auto mode with 50 diamonds and returns to play; failure goes to
		// mode 20.
		case 0:
			if (result) {
				resetTime();
				adjustDiamond(50);
				save4Diamond();	
				setAutoMode(false);
				hook.resetCombo();
				gs.setMode(7);
			} else {
				setAutoMode(false);
				gs.setMode(20);
			}
			break;
		case 1:
			if (result) {
				// Fee 1 raises the hook to type 4, rebuilds it, and moves any held treasure onto
				// the new hook tip.
				hook.setType(4);
				adjustDiamond(50);
				save4Hook();
				save4Diamond();
				hook.initImmediatly();
				hook.setPosition(hook.getAngle());
				if (hook.getTreasureID() >= 0) {
					sprites[hook.getTreasureID()].setPosition(
							hook.getCollisionX() - ((Treasure) sprites[hook.getTreasureID()]).getCollisionOffsetX(),
							hook.getCollisionY() - ((Treasure) sprites[hook.getTreasureID()]).getCollisionOffsetY());
				}
			}
			gs.setMode(GSPlay.prevmode);
			break;
		case 2:
			if (result) {
				adjustDiamond(500);
				save4Diamond();
			}
			gs.setMode(GSPlay.prevmode);
			break;
		case 3:
			if (result) {
				adjustDiamond(50);
				save4Diamond();
				// For fee 3, coming from result mode 14, success retries the level and failure
				// restarts the world; from elsewhere, either result returns to the previous mode.
				if (GSPlay.prevmode == 14) {
					setLoadType(LOAD_RETRY);
				} else {
					gs.setMode(GSPlay.prevmode);
				}
			} else {
				if (GSPlay.prevmode == 14) {
					setLoadType(LOAD_NEW_WORLD);
				} else {
					gs.setMode(GSPlay.prevmode);
				}
			}
			break;
		case 4:
			if (result) {
				adjustDiamond(50);
				save4Diamond();
			}
			gs.setMode(GSPlay.prevmode);
			break;
		}		
	}
	
	public void uploadEnd(int result) {
		// Result 1 pays 5 diamonds; either way the game then advances as after a passed level.
		if(result == 1){
			adjustDiamond(5);
			save4Diamond();		
		}
		if (world == WORLD.length - 1 && level == 4) {
			gs.setMode(18);	
		} else{
			setLoadType(LOAD_NEXT_LEVEL);
		}
	}
	

	public void showNotify() {
		correctTime();
	}

	public void hideNotify() {
	}

	public void pointerPressed(int x, int y) {
		px = x;
		py = y;
	}

	public void pointerReleased(int x, int y) {
		resetPointerDir();
		// A press with both coordinates negative yields no direction.
		if(px < 0 && py < 0){
			return;
		}
		// For example, press (100,100) and release (130,95): dx 30 exceeds 10, giving RIGHT; dy -5
		// does not, so pointerDir is 2.
		if (Math.abs(x - px) > POINTER_DRAG_DIS) {
			if (x - px > 0) {
				pointerDir |= POINTER_RIGHT;
			} else {
				pointerDir |= POINTER_LEFT;
			}
		}
		if (Math.abs(y - py) > POINTER_DRAG_DIS) {
			if (y - py > 0) {
				pointerDir |= POINTER_DOWN;
			} else {
				pointerDir |= POINTER_UP;
			}
		}		
	}
	private void timeLogic() {	
		// Time is only counted where timeEnable holds.
		if(!timeEnable()){
			return;
		}
		time2 = System.currentTimeMillis();
		if (!isTimePause()) {
			// Whole seconds are subtracted and the rest carries over. For example, time3 400 plus
			// a 750 ms tick gives 1150, so remainTime drops by 1 and time3 becomes 150. While time
			// is paused, time1 still advances, so paused time is never charged.
			remainTime = (int) (remainTime - (time2 - time1 + time3) / 1000);
			time3 = (time2 - time1 + time3) % 1000;
		} 
		time1 = time2;
		if (remainTime <= 0) {
			remainTime = 0;
			levelComplete();
		} else if (remainTime == 15) {	
			if (getScore() < getPassScore()) {
				showTutorial((byte) 3);
			}
		}
	}
	/**
	 * The same check gates the time skill key in _keyPress.
	 */
	public boolean timeEnable(){
		// Time runs everywhere, except in levels 1 and 2 of cycle 0 world 0. Level 1 runs it only
		// when fee 0 is active. Level 2 runs it only when fee 0 is active and auto mode is off.
		return cycle != 0 || world != 0 || (level == 1? GSPlay.fee.isActived(0) :(level != 2 || (GSPlay.fee.isActived(0) && !isAutoMode())));
	}
	private void autoLogic(){
		// In auto mode the rope launches by itself once autoCount reaches 0.
		if(isAutoMode()){
			if(autoCount > 0){
				autoCount --;
			} else if (hook.isRopeState(0) ) {
				hook.setRopeState(1);
			}			
		}
	}

	/** 随机地图 **/
	private void mapRandom() {
		// Cycle 0 plays maps 0–4 in order. Later cycles move map 4 to the end, so the last level
		// keeps the map isBossActive treats as a boss map, then shuffle four maps from the rest
		// into the slots before it. For example, with total 8, mapIndex takes seq[3..7]; total
		// must be at least 5.
		if (cycle == 0) {
			// 第一轮不随机
			for (int i = 0; i < 5; i = i + 1) {
				mapIndex[i] = (byte) i;
			}
		} else {
			int total = engineLogic.getLevelTotal(WORLD[world]);
			byte[] seq = new byte[total];
			for (byte i = 0; i < total; i = (byte)(i + 1)) {
				seq[i] = i;
			}
			byte temp = seq[4];
			seq[4] = seq[total - 1];
			seq[total - 1] = temp;
			for (int i = 0; i < 4; i = i + 1) {
				int random = GCanvas.NextInt(
								(total - 1 - i) * 50)
						% (total - 1 - i);
				if (random != total - 2 - i) {
					byte temp1 = seq[random];
					seq[random] = seq[total - 2 - i];
					seq[total - 2 - i] = temp1;
				}
			}
			for (int i = 0; i < 5; i = i + 1) {
				mapIndex[mapIndex.length - 1 - i] = seq[seq.length - 1 - i];
			}
		}
	}

	public int getCurLevelScore() {
		// Score earned since the current level started.
		return score - getBaseScore();
	}

	private void resetTime() {
		// Also discards the carried sub-second remainder.
		correctTime();
		time3 = 0;
	}
	public void correctTime(){
		time1 = System.currentTimeMillis();
	}
	public void clearCache() {
		if (hook != null) {
			hook.clearCache();
		}		
	}
	public void playShortSound(int resID){
		// Short sounds are muted in GSPlay mode 203.
		if(GSPlay.mode != 203){
			Sound.playShortSound(resID);
		}
	}
	public void startGame() {
		// Without fee 0, a player whose stored level is at least 2 resumes at trial level 2.
		if (!GSPlay.fee.isActived(0) && getLevel() >= 2) {
			level = 2;
			setLoadType(LOAD_NEW_WORLD);
		} else {
			level = 0;
			setLoadType(LOAD_NEW_WORLD);
		}		
	}
	public boolean isNewGame(){
		// Slot 1 stays below 1 until a first world load writes 1.
		return GCanvas.readRMSByte(1) < 1;
	}
	// 重置游戏属性/存档数据
	public void resetGame(boolean reset) {	
		// Resets progress in memory. With reset, the hook type and diamonds are kept from the
		// store, the new-game flag and stored level are cleared, and the fresh state is saved.
		cycle = 0;
		world = 0;
		level = 0;
		score = 0;
		diamond = 0;
		passScore = 0;
		if (hook != null) {
			hook.dispose();
		}
		hook = null;
		hook = new Hook();
		mapIndex = null;
		mapIndex = new byte[LEVEL_PER_WORLD];
		if (tutorial != null) {
			tutorial.dispose();
		}
		tutorial = null;
		tutorial = new Tutorial();
		if(achievement != null){
			achievement.dispose();
		}
	
		achievement = null; 
		achievement = new Achievement();
		if (reset) {
			// 恢复初始状态
		
			hook.setType(GCanvas.readRMSByte(113));
			diamond = GCanvas.readRMSValue(
					196, 0);
			GCanvas.writeRMSByte((byte) 0, 1);
			GCanvas.writeRMSByte(level, 97);
			tutorial.save();
			achievement.save();
			saveGame();
		}

	}

	public void saveGame() {
		// Slot layout: 65 cycle, 81 world, 113 hook type, 132 score, 196 diamonds, 260 pass score,
		// 321 the five map ids. loadGame must read the same slots; the level is kept separately in
		// slot 97.
		GCanvas.writeRMSByte(cycle, 65);
		GCanvas.writeRMSByte(world, 81);

		GCanvas.writeRMSByte( (byte)hook.getType(), 113);
		GCanvas.writeRMSValue(score, 132, 0);
		GCanvas.writeRMSValue(diamond, 196, 0);
		GCanvas.writeRMSValue(passScore, 260, 0);
		for (int r = 0; r < 5; r++) {
			GCanvas.writeRMSValue(mapIndex[r], 321, r);
		}
		GCanvas.SaveRMS();
	}

	public void loadGame() {
		cycle = GCanvas.readRMSByte(65);
		world = GCanvas.readRMSByte(81);
		hook.setType(GCanvas.readRMSByte(113));
		score = GCanvas.readRMSValue(132, 0);
		diamond = GCanvas.readRMSValue(
				196, 0);
		passScore = GCanvas.readRMSValue(
				260, 0);
		for (int r = 0; r < 5; r++) {
			mapIndex[r] = (byte) GCanvas.readRMSValue(
					321, r);
		}
		tutorial.load();
		achievement.load();
	}

	public void backup() {
		// Level-start snapshot in slots 420/548, separate from the main save, for retry.
		GCanvas.writeRMSValue(score, 420, 0);
		GCanvas.writeRMSValue(passScore, 548, 0);
		GCanvas.SaveRMS();
	}

	public void retry() {
		
		hook.setType(GCanvas.readRMSByte(113));
		score = GCanvas.readRMSValue(420, 0);
		diamond = GCanvas.readRMSValue(
				196, 0);
		passScore = GCanvas.readRMSValue(
				548, 0);
	}

	public void save4Hook() {
		
		GCanvas.writeRMSByte( (byte)hook.getType(), 113);
		GCanvas.SaveRMS();
	}

	public void save4Diamond() {
		// Diamonds are only persisted when fee 0 is active.
		if(GSPlay.fee.isActived(0)){
		GCanvas.writeRMSValue(diamond, 196, 0);
		GCanvas.SaveRMS();
		}
	}

	private void save4Level() {
		// Slot 97 is what getLevel reads back.
		if (cycle <= 0) {
			// 只保存第一轮的进度
		
			GCanvas.writeRMSByte(level, 97);
			GCanvas.SaveRMS();

		}
	}

	private boolean isSkillFree(int type) {
		// Type 0 is time, 1 bomb and 2 light, as in _keyPress. A skill is free while its tutorial
		// text is showing, and always in levels 0–1 of cycle 0, world 0 without fee 0.
		boolean result = false;
		if (type == 0) {
			if (tutorial.isActive(3)
					&& tutorial
							.isTextEnable(3)) {
				result = true;
			}
		} else if (type == 1) {
			if (tutorial.isActive(1)
					&& tutorial
							.isTextEnable(1)) {
				result = true;
			}else if (tutorial.isActive(7)
					&& tutorial
							.isTextEnable(7)) {
				result = true;
			}
		} else if (type == 2) {
			if (tutorial.isActive(2)
					&& tutorial
							.isTextEnable(2)) {
				result = true;
			}
		}
		if (!GSPlay.fee.isActived(0) && cycle == 0
				&& world == 0 && level < 2) {
			result = true;
		}
		return result;
	}

	/******************************************************************************************************************/
	/** 计时 **/
	public int getRemainTime() {
		return remainTime;
	}

	private void setRemainTime(int minute, int second) {
		remainTime = minute * 60 + second;
	}

	private void adjustRemainTime(int minute, int second) {
		remainTime = remainTime + minute * 60 + second;
		// Capped at one hour; for example, 3590 plus 60 gives 3600.
		remainTime = Math.min(remainTime, 60 * 60);
	}

	/** 分数 **/
	public void adjustScore(int value) {
		// Auto-mode play earns no score.
		if(!isAutoMode()){
			score = score + value;	
		}		
	}

	public int getPassScore() {
		return passScore;
	}

	public int getScore() {
		return score;
	}
	/** 获得钻石(金钱) **/
	public void adjustDiamond(int value) {
		// Negative values spend diamonds; callers check the balance first.
		diamond = diamond + value;
	}

	public int getDiamond() {
		return diamond;
	}

	// 当前页面的道具使用
	public void resetItem() {
		hook.resetItem();
	}

	public void addItem(byte itemID) {
		hook.addItem(itemID);
	}

	public void removeItem(byte ItemID) {
		hook.removeItem(ItemID);
	}

	public byte[] getItems() {
		return hook.getItemSequence();
	}

	public boolean isItemExist(byte item) {
		return hook.isItemExist(item);
	}

	public int getCurWorld() {
		return WORLD[world];
	}

	public int getWorld() {
		return world;
	}
	public int getLevel(){
		// Reads the persisted level, not the level being played.
		return GCanvas.readRMSByte(97);
	}

	public int getCycle() {
		return cycle;
	}

	public Image getHookImage() {
		return hook.getHookImage();
	}

	public Image getHookImage(int index) {
		return hook.getHookImage(index);
	}

	public int getHookType() {
		return hook.getType();
	}

	public void upHookLevel() {
		// Saved immediately so the upgrade survives a restart.
		hook.setType(hook.getType() + 1);
		save4Hook();
	}

	public boolean isLight() {
		return light;
	}

	public void setLight(boolean light) {
		// Charging the light shows tutorial 8.
		this.light = light;
		if (isLight()) {
			showTutorial((byte) 8);
		}
	}

	public Tutorial getTutorial() {
		return tutorial;
	}

	public boolean isTimePause() {
		return timePause;
	}

	public void setTimePause(boolean timePause) {
		this.timePause = timePause;
	}

	public boolean isScreenShake() {
		return screenShake;
	}

	public void setScreenShake(boolean shake) {
		this.screenShake = shake;
	}

	public boolean isScreenFlash() {
		return screenFlash;
	}

	public void setScreenFlash(boolean screenFlash) {
		this.screenFlash = screenFlash;
	}

	public boolean isComplete() {
		return complete;
	}

	public void setComplete(boolean win) {
		this.complete = win;
	}

	public byte getPointerDir() {
		return pointerDir;
	}

	public void resetPointerDir() {
		pointerDir = POINTER_NONE;
	}

	public int getBaseScore() {
		return baseScore;
	}

	public void setBaseScore(int baseScore) {
		this.baseScore = baseScore;
	}

	public int getFreeTrialCount() {
		return freeTrialCount;
	}

	public void setFreeTrialCount(int freeTrialCount) {
		this.freeTrialCount = freeTrialCount;
	}
	private boolean isFreeTrialTimeUp(){
		return getFreeTrialCount() <= 0;
	}
	private void freeTrialCountDown(){
		// 试玩模式下的倒计时
		if(!GSPlay.fee.isActived(0) && cycle == 0 && world == 0 && level == 2){
			if(isFreeTrialTimeUp()){
				if(!isAutoMode()){
					if(hook.isRopeState(0) && !hook.isPause()){
						isLight();
					}
				}				
			}else{
				freeTrialCount--;
			}
		}	
	}
	public boolean isAutoMode() {
		return autoMode;
	}

	public void setAutoMode(boolean autoMode) {
		// Turning auto mode on waits 10 plus NextInt(999) % 10 ticks before the first launch.
		this.autoMode = autoMode;
		if(autoMode){
			setAutoCount();
		}
	}
	private void setAutoCount(){
		setAutoCount((GCanvas.NextInt(999)%10) + 10);
	}
	private void setAutoCount(int count){
		autoCount = count;
	}
	private void backupTreasurePosition(Treasure treasure){
		// Only in auto mode: the treasure's position at catch time is kept so
		// restoreTreasurePosition can put it back.
		if(isAutoMode()){
			tx = treasure.getX();
			ty = treasure.getY();
		}
	}
	private void restoreTreasurePosition(Treasure treasure){
		// In auto mode a collected treasure returns alive at alpha 0 to where it was caught, and
		// the next launch is rescheduled.
		if(isAutoMode()){
			treasure.setPosition(tx, ty);
			treasure.setVx(0);
			treasure.setVy(0);
			treasure.setAlpha(0);
			treasure.setAlive(true);
			setAutoCount();
		}
	}
	public void setChestCount(int chestCount){
		this.chestCount = chestCount;
	}
	private boolean isChestOpen(){
		return hook.isChestOpen();
	}
	public void setChestOpen(boolean flag){
		// Opening pauses the hook and timer and restarts the frame count that drawChestOpen uses
		// to resume them.
		hook.setChestOpen(flag);
		if(isChestOpen()){
			hook.setPause(true);
			setTimePause(true);
			setChestCount(0);
		}		
	}
}
