/*
 * Draws every screen of the game and turns each frame's input into actions, with GSPlay.mode
 * choosing the screen. _changeMode prepares state when a mode is entered, _leaveMode frees cached
 * images by id for the mode just left, and _paint calls one draw method per frame. Each draw
 * method paints, registers touch regions with GCanvas.AddBtnAndRemoveOld, then switches on
 * GCanvas.iKeyPress, which holds either a key code or the id of a touched region, and may call
 * gs.setMode or GSPlay.gmain. Screens share the frame counter count, the cursor option and the
 * text container tContent, so modes reset them on entry; the panel helpers share one static saved
 * clip.
 */
package hdpi.com.digitalcolor.hact.gui;

import MS.TJ.golderIII.OAS.R;

import cn.cmgame.billing.api.GameInterface;

import hdpi.com.digitalcolor.functions.Functions;
import hdpi.com.digitalcolor.group.simple.ReplaceElement;
import hdpi.com.digitalcolor.hact.action.Action;
import hdpi.com.digitalcolor.hact.action.ActionFactory;
import hdpi.com.digitalcolor.hact.util.Tools;
import hdpi.com.digitalcolor.pub.GCanvas;
import hdpi.com.digitalcolor.pub.Graphics;
import hdpi.com.digitalcolor.pub.Image;
import hdpi.com.digitalcolor.pub.Info;
import hdpi.com.digitalcolor.pub.Sound;
import hdpi.com.digitalcolor.text.TextContainer;
import hdpi.com.digitalcolor.text.TextPainter;
import hdpi.com.digitalcolor.text.TextUtil;
import hdpi.logic.Rotation2;
import hdpi.logic.Tutorial;
import hdpi.sprite.Effect;
import hdpi.sprite.Hook;
import hdpi.sprite.Items;
import hdpi.sprite.ManDAO;
import hdpi.sprite.Treasure;
import hdpi.st.GSPlay;
import hdpi.st.GameMain;
import hdpi.st.additional.impl.MainMenuOption;
import hdpi.st.additional.impl.ReplaceElementForEffect;

/**
 * Besides the mode screens it offers public drawing entry points that _paint never calls, such as
 * drawGameUI, drawTutorial, drawPause, paintSmsInfo and paintUpload.
 */
public class GUI{
	/**
	 * Alpha for the dark fill inside drawDialogFrame and behind the chest and hook-upgrade popups.
	 */
	private static final byte ALPHA_DIALOG = 50;
	/**
	 * Alpha for panel tiles, tabs, underlines and the full-screen darkening behind the loading,
	 * pause and finish screens.
	 */
	private static final byte ALPHA_PANEL = 70;
	private static final byte TOP_HEIGHT = 20;
	private static final byte BOTTOM_HEIGHT = 50;
	/**
	 * Full width of the SMS sending box; paintSmsSending scales it by smsCount / 6 while the box
	 * grows and shrinks.
	 */
	private static final int SENDING_WIDTH = 427;
	/**
	 * Not final: initSmsInfo recomputes it from the line height each time a sending message
	 * starts.
	 */
	private static int SENDING_HEIGHT = 20;
	private static final short HELP_PADDING_X = 160;
	private static final byte HELP_PADDING_Y = 20;
	private static final short LABEL_WIDTH_LARGE = 250;
	private static final short LABEL_HEIGHT_LARGE = 75;
	private static final short LABEL_HEIGHT_SMALL = 65;
	/**
	 * Row indexes into image 60 frame 0, which stacks TITLE_TOTAL titles of equal height;
	 * drawHelp, drawAbout and drawSetting each cut out their own row.
	 */
	private static final byte TITLE_HELP = 0;
	private static final byte TITLE_ABOUT = 1;
	private static final byte TITLE_SETTING = 2;
	private static final byte TITLE_TOTAL = 3;
	private static final byte TITLE_SHOP = 0;
	private static final byte TITLE_UPDATE = 1;
	private static final byte TITLE_STORE = 2;
	private static final byte TITLE_TOTAL_SHOP = 3;
	/**
	 * Tab widths of the shop header; drawShop and drawUpdate derive both the tab positions and the
	 * touch regions 65504 to 65506 from these.
	 */
	private static final short SHOP_LABEL_WIDTH_LARGE = 160;
	private static final short SHOP_LABEL_WIDTH_SMALL = 134;
	/**
	 * Amount by which the third shop tab is widened so it overlaps its neighbour; it is also
	 * reused as the screen offset of the score and diamond counters in the shop tabs.
	 */
	private static final byte SHOP_LABEL_WIDTH_OVERLAPPING = 10;
	private static final int SHOP_TEXT_WIDTH = 654;
	private static final short SHOP_TEXT_HEIGHT = 100;
	private static final byte SHOP_BOTTOM_MARGIN = 10;
	private static final byte SHOP_BOTTOM_HEIGHT = 100;
	/**
	 * Spacing between the five map nodes; drawLevelShow, drawLevelSelect and initMan all place
	 * node i at x = 427 + (i - 2) * 150, so nodes 0 to 4 sit at 127, 277, 427, 577 and 727.
	 */
	private static final short NODE_OFFSET_X = 150;
	private static final short NODE_OFFSET_Y = 10;
	/**
	 * X offsets of the five volume stops from slideX, indexed by gain / 25; gain 50 puts the knob
	 * at slideX + 108.
	 */
	private static final short[] SLIDE_MARGIN = {0, 50, 108, 175, 238};
	/**
	 * Scores of at least MILLION are drawn divided by WAN with a unit image after them, so
	 * 2,345,678 shows as 234 followed by the unit.
	 */
	private static final int MILLION = 1000000;
	private static final int WAN = 10000;
	/**
	 * Milliseconds the end-of-level score takes to count up: the longer span for scores above WAN,
	 * the shorter one otherwise.
	 */
	private static final int CALCULATION_TIME_MAX = 5000;
	private static final int CALCULATION_TIME_MIN = 3000;
	/**
	 * Shop tab indexes held in stage; touch ids 65504 + stage select the same tabs.
	 */
	private static final byte SHOP_STAGE_ITEM = 0;
	private static final byte SHOP_STAGE_UPDATE = 1;
	private static final byte SHOP_STAGE_STORE = 2;
	private static byte[] MAIN_MENU;
	/**
	 * Owner used to switch modes through setMode.
	 */
	private GSPlay gs;
	/**
	 * Current shop tab, one of the SHOP_STAGE values; kept across visits and reset to the item tab
	 * only when the shop is entered from mode 10.
	 */
	private int stage;
	/**
	 * Two map node indexes filled by initLevelData on entering mode 10: entry 0 is where the
	 * walking figure starts and entry 1 where it ends. _paint steps both down by one each time a
	 * walk back toward node 0 finishes.
	 */
	private byte[] nodeData;
	private ReplaceElement mmReplace;
	private Action sound;
	private Action mainMenu;
	private Action man;
	private Action loading;
	private MainMenuButton mmButton;
	private int menuOption;
	/**
	 * Frame counter shared by most screens for blinking and timing; each screen wraps it with its
	 * own modulus (7 or 8) and mode entries reset it, while drawSetting uses it instead as a
	 * countdown that blocks repeated volume changes.
	 */
	private int count;
	/**
	 * Status whose text is currently laid out in tContent for paintUpload; setting it to -1 on
	 * entering mode 60001 makes the first paint rebuild the text.
	 */
	private int uploadStatus;
	private TextContainer tContent;
	private TextPainter tPainter;
	/**
	 * Countdown for the world-switch transition in drawLevelShow; an odd start value moves to the
	 * next world and an even one to the previous.
	 */
	private int showCount;
	/**
	 * Frame countdown shared by the random-chest popup and the hook-upgrade popup; both start it
	 * at 20.
	 */
	private int chestCount;
	/**
	 * Blink phase 0 to 6 of the store tab, which shows its alternate frame while the phase is
	 * above 3.
	 */
	private int storeLabelCount;
	/**
	 * Diamond count shown on the result screen, score / 1000; compared with the previous frame's
	 * value so the digits jump up 2 px when it changes.
	 */
	private int diamond;
	/**
	 * Wall-clock time in milliseconds of the last correctTime call, used to measure elapsed time
	 * between frames during the score count-up.
	 */
	private long time;
	private boolean leftHand;
	/**
	 * Blink phase 0 to 6 of the low-time warning in drawTime.
	 */
	private int remainTimeCount;
	/**
	 * Frames of score shake left, set to 4 by scoreMove and counted down by drawScore.
	 */
	private int scoreCount;
	/**
	 * One shared save slot for backupClip and restoreClip; a second backupClip before the matching
	 * restore overwrites the first saved clip, so the helpers never nest them.
	 */
	private static int[] oldClip = new int[4];
	private MovingArrow arrow;
	private MovingHand hand;
	private int option;
	private Effect effect;
	private Effect effectScore;
	private MovingSign sign;
	private Treasure treasure;
	private Treasure[] upInfo;
	private ReplaceElement niaReplace;
	private boolean storeLabelFlash;
	/**
	 * Centre position per shop slot, nine rows for the nine cursor positions, written while slots
	 * are drawn and read when a purchase places the price effect; drawUpdate writes row 0 for its
	 * upgrade button.
	 */
	private int[][] effectScorePos;
	/**
	 * Start (manX, manY) and end (_manX, _manY) of the map figure's walk, set by initMan; the y
	 * values are relative and drawLevelSelect adds 260.
	 */
	private int manX;
	private int manY;
	private int _manX;
	private int _manY;
	/**
	 * Frames a walk takes: drawLevelSelect moves count / manSpeed of the way, so with 10 the
	 * figure is halfway at count 5.
	 */
	private int manSpeed = 10;
	/**
	 * Dot phase 0 to 5 shared by drawLoadingText and the status-1 upload page.
	 */
	private int loadCount;
	private String loadingTip;
	private boolean showUpdate;
	private int pauseCount;
	/**
	 * Size phase of the SMS sending box: above 6 it grows, 6 holds it full size with moving dots,
	 * below 6 it shrinks, and 0 hides it.
	 */
	private int smsCount;
	private int smsStatus;
	/**
	 * Static dot counter 0 to 34 for the sending box; cntConnect / 5 dots are appended, so the
	 * dots go from 0 to 6 and restart.
	 */
	private static int cntConnect;
	private String strSending;
	private int strSendingWidth;
	
	/**
	 * Stores the owner and creates the helper objects before any screen is drawn.
	 */
	public GUI(GSPlay gsplay) {
		gs = gsplay;
		init();
	}
	
	/**
	 * Prepares the screen for GSPlay.mode, often depending on GSPlay.prevmode; _leaveMode frees
	 * what the previous mode used.
	 */
	public void _changeMode() {
		switch(GSPlay.mode) {
		case 1: {
			mainMenu.setIndex(19);
			resetCount();
		} break;
		case 2: {
			initCover();
			mainMenu.setIndex(0);
			Sound.loopMusic(R.raw.fsound_title);
			initMainMenu();
		} break;
		case 3: {
			initCover();
			Sound.loopMusic(R.raw.fsound_title);
			// From mode 1 the cover animation continues at index 29; otherwise it jumps to index
			// 42, the first index at which drawMainMenu accepts input.
			if(GSPlay.prevmode == 1) {
				mainMenu.setIndex(29);
				resetMenuOption();
			}else {
				mainMenu.setIndex(42);
			}
			initMainMenu();
			resetHand();
			GSPlay.fee.initMoreGame();
			GSPlay.gmain.pointerPressed(-1, -1);
		} break;
		case 4: {
			initHelp();
			Sound.loopMusic(R.raw.fsound_shop);
		} break;
		case 5: {
			initSound();
		} break;
		case 6: {
			initLoading();
		} break;
		case 7: {
			// Returning to mode 7 resumes the game only when no Info dialog is showing.
			if(!Info.isShown())
				GSPlay.gmain.setPause(false);
		} break;
		case 8: {
			resetCount();
			initLoading();
			Sound.stop();
		} break;
		case 9: {
			initAbout();
			Sound.loopMusic(R.raw.fsound_shop);
		} break;
		case 10: {
			// initLevelData must fill nodeData before initMan turns it into walk coordinates.
			GSPlay.gmain.initLevelData(nodeData);
			resetCount();
			initMan();
			Sound.stop();
			Tools.clearCacheBinPic();
			GSPlay.fee.clearMoreGame();
		} break;
		case 11: {
			initShop();
			Sound.loopMusic(R.raw.fsound_shop);
		} break;
		// No break: mode 12 stops the music and then runs the mode 13 setup as well.
		case 12: {
			Sound.stop();
		}
		case 13: {
			// Coming back from mode 203 keeps the store cursor where it was.
			if(GSPlay.prevmode != 203)
				resetOption();
			initStoreText();
		} break;
		case 14: {
			resetCount();
			setCalculation(true);
		} break;
		case 15: {
			initSetting();
			Sound.loopMusic(R.raw.fsound_shop);
		} break;
		case 16: {
			resetOption();
			resetCount();
			// Entering the pause menu from mode 7 pauses the running game.
			if(GSPlay.prevmode == 7)
				GSPlay.gmain.setPause(true);
		} break;
		case 17: {
			resetCount();
			initLoading();
			Sound.stop();
			Tools.clearCacheBinPic();
			GSPlay.fee.clearMoreGame();
		} break;
		case 18: {
			resetCount();
		} break;
		case 19: {
			initNewItemActive();
			Sound.playMusic(R.raw.fsound_cardbox);
		} break;
		case 20: {
			resetOption();
			resetCount();
			resetArrow(1);
			arrow.setVisible(true, true);
			GSPlay.gmain.playSoundInGame(option);
		} break;
		case 203: {
			Sound.stop();
		} break;
		// -1 matches no status passed in, so paintUpload lays its text out on the first frame.
		case 60001: {
			Sound.stop();
			uploadStatus = -1;
		} break;
		}
	}
	
	/**
	 * Frees images owned by GSPlay.prevmode; some cases also look at GSPlay.mode so images the
	 * next screen reuses stay loaded.
	 */
	public void _leaveMode() {
		switch(GSPlay.prevmode) {
		case 1: {
			Tools.disposeBinPicByID(73);
		} break;
		case 3: {
			Tools.disposeBinPicByID(56);
			Tools.disposeBinPicByID(57);
			Tools.disposeBinPicByID(65);
			Tools.disposeBinPicByID(89);
		} break;
		// No break: leaving mode 4 frees image 66 and then also the images freed for mode 9.
		case 4: {
			Tools.disposeBinPicByID(66);
		}
		case 9: {
			Tools.disposeBinPicByID(60);
			Tools.disposeBinPicByID(54);
			Tools.disposeBinPicByID(56);
		} break;
		case 5: {
			Tools.disposeBinPicByID(70);
			sound.dispose();
			sound = null;
		} break;
		case 6:
		case 8: {
			Tools.disposeBinPicByID(67);
			Tools.disposeBinPicByID(55);
			Tools.clearCacheBinPicByID(11);
			Tools.clearCacheBinPicByID(12);
			Tools.clearCacheBinPicByID(13);
			
			// Going from a loading screen back to mode 3 also empties the whole image cache and
			// the game's own cache.
			if(GSPlay.mode == 3) {
				Tools.clearCacheBinPic();
				GSPlay.gmain.clearCache();
			}
		} break;
		case 7: {
			// Leaving mode 7 clears every cached image except when moving to modes 14, 203, 19 or
			// 16; for 14 and 19 only images 81 to 88 are freed and for 203 and 16 nothing is, and
			// modes 14, 16 and 19 draw the game underneath in _paint.
			if(GSPlay.mode != 14
					&& GSPlay.mode != 203
					&& GSPlay.mode != 19
					&& GSPlay.mode != 16) {
				Tools.clearCacheBinPic();
			}else if(GSPlay.mode == 14
					|| GSPlay.mode == 19) {
				Tools.disposeBinPicByID(81);
				Tools.disposeBinPicByID(82);
				Tools.disposeBinPicByID(83);
				Tools.disposeBinPicByID(84);
				Tools.disposeBinPicByID(85);
				Tools.disposeBinPicByID(86);
				Tools.disposeBinPicByID(87);
				Tools.disposeBinPicByID(88);
			}
			// The heartbeat stops on every exit from mode 7.
			GSPlay.gmain.stopHeartBeat();
		} break;
		case 10: {
			man.dispose();
			man = null;
			Tools.disposeBinPicByID(64);
			Tools.disposeBinPicByID(55);
			Tools.disposeBinPicByID(74);
			// World images are numbered from 151, so world 1 uses 151 and world 3 uses 153.
			Tools.disposeBinPicByID(GSPlay.gmain.getCurWorld() + 151 - 1);
			Tools.disposeBinPicByID(156);
		} break;
		case 11: {
			Tools.disposeBinPicByID(54);
			Tools.disposeBinPicByID(61);
			Tools.disposeBinPicByID(58);
			Tools.disposeBinPicByID(59);
			Tools.disposeBinPicByID(60);
			Tools.disposeBinPicByID(72);
		} break;
		case 12: 
		case 13: {
			Tools.disposeBinPicByID(54);
			Tools.disposeBinPicByID(61);
			Tools.disposeBinPicByID(58);
		} break;
		case 14: {
			if(GSPlay.mode != 18) {
				GSPlay.gmain.clearCache();
				Tools.disposeBinPicByID(73);
				Tools.disposeBinPicByID(54);
			}
			Tools.disposeBinPicByID(62);
		} break;
		case 15: {
			Tools.disposeBinPicByID(60);
			Tools.disposeBinPicByID(54);
			Tools.disposeBinPicByID(63);
		} break;
		case 16: {
			Tools.disposeBinPicByID(54);
			Tools.disposeBinPicByID(56);
			Tools.disposeBinPicByID(57);
			Tools.disposeBinPicByID(72);
			Tools.disposeBinPicByID(68);
		} break;
		case 17: {
			Tools.disposeBinPicByID(67);
			Tools.disposeBinPicByID(55);
		} break;
		case 19: {
			Tools.disposeBinPicByID(89);
			Tools.disposeBinPicByID(59);
			Tools.disposeBinPicByID(106);
			if(effect != null)
				effect.dispose();
			effect = null;
			if(niaReplace != null)
				niaReplace.dispose();
			niaReplace = null;
		} break;
		case 20: {
			Tools.disposeBinPicByID(56);
			Tools.disposeBinPicByID(57);
			Tools.disposeBinPicByID(72);
			Tools.disposeBinPicByID(74);
			Tools.disposeBinPicByID(GameMain.WORLD[option] + 151 - 1);
			Tools.disposeBinPicByID(156);
			Tools.disposeBinPicByID(68);
			// Keeps only the current world's image among 101 to 105.
			for(int i = 0; i < 5; i++) {
				if(i != GSPlay.gmain.getWorld()) {
					Tools.disposeBinPicByID(i + 101);
				}
			}
		} break;
		case 203: {
			Tools.disposeBinPicByID(55);
			Tools.disposeBinPicByID(62);
			Tools.disposeBinPicByID(69);
			// Returning to the shop, mode 11, keeps the panel images it shares; going to mode 20
			// additionally frees 81 to 88.
			if(GSPlay.mode != 11) {
				Tools.disposeBinPicByID(54);
				Tools.disposeBinPicByID(61);
				
				if(GSPlay.mode == 20) {
					Tools.disposeBinPicByID(81);
					Tools.disposeBinPicByID(82);
					Tools.disposeBinPicByID(83);
					Tools.disposeBinPicByID(84);
					Tools.disposeBinPicByID(85);
					Tools.disposeBinPicByID(86);
					Tools.disposeBinPicByID(87);
					Tools.disposeBinPicByID(88);
				}
			}
		} break;
		}
	}
	
	/**
	 * Per-frame entry point; after the mode's draw method it resets the game's pointer direction
	 * whenever a game exists.
	 */
	public void _paint(Graphics g) {
		switch(GSPlay.mode) {
		case 1: {
			drawStart(g);
		} break;
		case 2: {
			drawSplash(g);
		} break;
		case 3: {
			drawMainMenu(g);
		} break;
		case 4: {
			drawHelp(g);
		} break;
		case 5: {
			drawSound(g);
		} break;
		case 8:
		case 17: {
			// Loading draws the buffered scene and a progress bar at count times the load step,
			// then performs load step number count before advancing it, so one step loads per
			// frame.
			GSPlay.gmain.draw4Buffer(g, count);
			drawLoading(g, count * GSPlay.gmain.getLoadStep());
			GSPlay.gmain.load(count);
			adjustCount(1);
		} break;
		case 9: {
			drawAbout(g);
		} break;
		case 10: {
			drawLevelSelect(g);
			// A walk back toward node 0 runs in 10-frame legs: with nodeData {3, 2} the figure
			// walks 3 to 2, then the data becomes {2, 1} and the walk restarts; once entry 1
			// reaches 0 the condition fails and level loading begins.
			if(nodeData[0] > nodeData[1]
					&& nodeData[1] > 0) {
				if(count == 10) {
					nodeData[0] = nodeData[1];
					nodeData[1]--;
					resetCount();
					initMan();
				}else {
					adjustCount(1);
				}
			}else {
				// Otherwise loading proceeds one step per frame; count keeps rising and also
				// drives the figure's position in drawLevelSelect.
				GSPlay.gmain.load(count);
				adjustCount(1);
			}
		}break;
		case 11: {
			drawShop(g, stage);
			GSPlay.gmain.updateAchievement();
		} break;
		case 12: 
		case 13: {
			drawStore(g);
		} break;
		case 14: {
			GSPlay.gmain._paint(g);
			drawCalculation(g);
		} break;
		case 15: {
			drawSetting(g);
		} break;
		case 16: {
			GSPlay.gmain._onTimerTick();
			GSPlay.gmain._paint(g);
			drawGameMenu(g);
		} break;
		case 18: {
			GSPlay.gmain._paint(g);
			drawFinish(g);
		} break;
		case 19: {
			GSPlay.gmain._paint(g);
			drawNewItemActive(g);
		} break;
		case 20: {
			drawLevelShow(g);
		}break;
		}
		
		// Runs after every mode's drawing so this frame's pointer direction does not carry into
		// the next.
		if(GSPlay.gmain != null)
			GSPlay.gmain.resetPointerDir();
	}
	
	/**
	 * Creates the objects every screen expects; nodeData gets the two entries initLevelData fills.
	 */
	private void init() {
		nodeData = new byte[2];
		tContent = new TextContainer();
		tPainter = new TextPainter();
		arrow = new MovingArrow();
		hand = new MovingHand();
		sign = new MovingSign();
		effectScorePos = new int[9][2];
	}
	
	/**
	 * Title prompt: the hint image shows for 4 of every 7 frames, and any iKeyPress other than
	 * 268435455 plays the press sound and goes to mode 3.
	 */
	private void drawStart(Graphics g) {
		if(mainMenu != null) {
			drawMenuBg(g);
			mainMenu.paint(427, 240, 0, -1, 100);
			if(count < 4) {
				Image image = Tools.getImage(65, 1);
				g.drawImage(image, 427, 455, 33);
			}
			drawCopyRight(g);
			// One full-screen region 55 makes a tap anywhere produce a value other than 268435455.
			GCanvas.AddBtnAndRemoveOld(55, 0, 0, 854, 480);	
			adjustCount(1);
			count %= 7;
			if(GCanvas.iKeyPress != 268435455) {
				GSPlay.gmain.playShortSound(R.raw.effect_press);
				gs.setMode(3);
			}
		}
	}
	
	/**
	 * Creates the main-menu buttons once; later entries into modes 2 and 3 reuse them.
	 */
	private void initMainMenu() {
		if(mmButton == null) {		
			mmButton = new MainMenuButton();		
			mmButton.init();
		}
	}
	
	/**
	 * Main menu painted over the cover animation; buttons and input appear only from action index
	 * 42, after the intro frames.
	 */
	private void drawMainMenu(Graphics g) {
		if(mainMenu != null) {
			int index = mainMenu.getIndex();
			drawMenuBg(g);
			drawCopyRight(g);
			mainMenu.paint(427, 240, 0, -1, 100);
			if(index >= 42) {
				Image image = Tools.getImage(57, 0x20);
				int textH = image.getHeight() / 8;
				// Image 57 frame 0x20 stacks 8 equal rows; this cuts out row 0 and centres it at y
				// 418 plus half a row.
				Functions.drawPartImage(image, 427, (textH >> 1) + 418, 0, textH * 0, image.getWidth(), textH, 3);
				hand.draw(g, 0x1c3, 0x15c);
				mmButton.paint(g);
				// Region 55 over the central area starts the game like the select keys.
				if(!Info.isShown())
				GCanvas.AddBtnAndRemoveOld(55, 0x163, 0xfc, 0x98, 0x98);
				if(!Info.isShown()) {
					// Keys -6, -5 and 55 start the game directly; any other value goes to
					// mmButton, whose command selects the action below.
					int cmd;
					switch(GCanvas.iKeyPress) {
					case -6:
					case -5:
					case 55:
						cmd = 0;
						break;
					default:
						cmd = mmButton.keyEventOccurred(GCanvas.iKeyPress);
					}
					switch(cmd) {
					case 0: {
						GSPlay.gmain.startGame();
					} break;
					case 2: {
						gs.setMode(15);
					} break;
					case 3: {
						gs.setMode(9);
					} break;
					case 4: {
						gs.setMode(4);
					} break;
					case 5: {
						gs.setMode(201);
					} break;
					case 6: {
						// Commands 6 and 9 need fee 0 active; otherwise tip 89 shows instead of
						// the mode change.
						if(GSPlay.fee.isActived(0)) {
							gs.setMode(207);
						}else {
							GSPlay.gmain.setTip(89);
						}
					} break;
					case 7: {
						GSPlay.fee.doForExit(false);
					} break;
					case 8: {
						gs.setMode(202);
					} break;
					case 9: {
						if(GSPlay.fee.isActived(0)) {
							gs.setMode(206);
						}else {
							GSPlay.gmain.setTip(89);
						}
					} break;
					}
				}
			}
		}
	}
	
	private void drawCopyRight(Graphics g) {
		Image image = Tools.getImage(65, 0);
		g.drawImage(image, 427, 480, 33);
	}
	
	/**
	 * In-game HUD, drawn in this order each frame: soft keys, skill buttons, score at (5, 5),
	 * diamonds at (3, 47), timer and held items.
	 */
	public void drawGameUI(Graphics g) {
		drawSoftKeyInGame(g);
		drawSkillPanel(g);
		drawScore(g, 5, 5);
		drawDiamond(g, 3, 47);
		drawTime(g);
		drawItems(g);
	}

	/**
	 * Soft keys exist only when fee 0 is active; their touch regions are registered only in mode 7
	 * with no Info dialog, each grown by 20 px toward the screen.
	 */
	private void drawSoftKeyInGame(Graphics g) {
		Image image;
		// Key -6 sits in the top-right corner whatever the hand setting.
		if(GSPlay.fee.isActived(0)) {
			image = Tools.getImage(53, 9, -1, 70);
			g.drawImage(image, 854, 0, 24);
			if(!Info.isShown() 
					&& GSPlay.mode == 7) {
				int border = 20;
				GCanvas.AddBtnAndRemoveOld(-6, 
						854 - image.getWidth() - border, 
						0, image.getWidth() + border, image.getHeight() + border);
			}
		}	

		// Key -7 uses frame 11 while tutorial step 4 is active and not flashing, frame 10
		// otherwise, and moves to the right corner for left-handed play and the left corner
		// otherwise.
		if(GSPlay.fee.isActived(0)
				&& GSPlay.mode == 7) {
			if(GSPlay.gmain.getTutorial().isActive(4)
					&& !GSPlay.gmain.getTutorial().isFlash(4))
				image = Tools.getImage(53, 11);
			else
				image = Tools.getImage(53, 10);
			if(leftHand) {
				g.drawImage(image, 854, 480, 40);
				if(!Info.isShown() 
						&& GSPlay.mode == 7) {
					int border = 20;
					GCanvas.AddBtnAndRemoveOld(-7, 
							854 - image.getWidth() - border, 
							480 - image.getHeight() - border, 
							image.getWidth() + border, image.getHeight() + border);
				}
			}else {
				g.drawImage(image, 0, 480, 36);
				if(!Info.isShown() 
						&& GSPlay.mode == 7) {
					int border = 20;
					GCanvas.AddBtnAndRemoveOld(-7, 
							0, 
							480 - image.getHeight() - border, 
							image.getWidth() + border, image.getHeight() + border);
				}
			}
		}
	}
	
	/**
	 * Three skill buttons 100 px apart from y 250, on the side chosen by leftHand; none are drawn
	 * in mode 203. Each button's look comes from picOff (frame 0, 1 or 2 of image 51) and alpha,
	 * chosen per button below.
	 */
	private void drawSkillPanel(Graphics g) {
		if(GSPlay.mode != 203) {
			int y = 250;
			int marginX = 2;
			int marginY = 100;
			Image image;
			int picOff;
			int pltIndex;
			int alpha;
			int x;
			int offsetY;
			int offX, offY;
			Tutorial tutorial = GSPlay.gmain.getTutorial();
			// Button i depends on tutorial steps: 0 on step 3, 1 on step 1 or 7, 2 on step 2; a
			// button whose steps are not finished is skipped.
			for(int i = 0; i < 3; i++) {
				alpha = 100;
				offsetY = 0;
				pltIndex = -1;
				picOff = 0;
				if(i == 0) {
					if(!tutorial.isFinish(3)) {
						continue;
					}
					// While its own step is active and not flashing the button uses frame 1,
					// unless another step's text is showing, in which case it is dimmed to 65 so
					// the other hint stands out.
					if(tutorial.isActive(3)
							&& !tutorial.isFlash(3)) {
						if((tutorial.isActive(1) 
								&& tutorial.isTextEnable(1))
								|| (tutorial.isActive(7) 
										&& tutorial.isTextEnable(7))
										|| (tutorial.isActive(2) 
												&& tutorial.isTextEnable(2))) {
							alpha = 65;
						}else {
							picOff = 1;
						}
					}else {
						// Key 51 is the id this button registers (i + 51), so holding it shows
						// frame 2 shifted down 1 px.
						if(GCanvas.iKeyPress == 51) {
							offsetY = 1;
							picOff = 2;
							alpha = 90;
						}else {
							alpha = 65;
						}
					}
				}else if(i == 1) {
					if(!tutorial.isFinish(1) 
						&& !tutorial.isFinish(7)) {
						continue;
					}
					if(tutorial.isActive(1) 
							&& !tutorial.isFlash(1)) {
						if((tutorial.isActive(3) 
								&& tutorial.isTextEnable(3))
								|| (tutorial.isActive(2) 
										&& tutorial.isTextEnable(2))) {
							alpha = 65;
						}else {
							picOff = 1;
						}
					}else if(tutorial.isActive(7) 
							&& !tutorial.isFlash(7)) {
						if((tutorial.isActive(3) 
								&& tutorial.isTextEnable(3))
								|| (tutorial.isActive(2) 
										&& tutorial.isTextEnable(2))) {
							alpha = 65;
						}else {
							picOff = 1;
						}
					}else {
						if(GCanvas.iKeyPress == 52) {
							offsetY = 1;
							picOff = 2;
							alpha = 90;
						}else {
							alpha = 65;
						}
					}
				}else if(i == 2) {
					if(!tutorial.isFinish(2)) {
						continue;
					}
					if(tutorial.isActive(2) 
							&& !tutorial.isFlash(2)) {
						if((tutorial.isActive(3) 
								&& tutorial.isTextEnable(3))
								|| (tutorial.isActive(1) 
										&& tutorial.isTextEnable(1))
										|| (tutorial.isActive(7) 
												&& tutorial.isTextEnable(7))) {
							alpha = 65;
						}else {
							picOff = 1;
						}
					}else {
						if(GCanvas.iKeyPress == 53) {
							offsetY = 1;
							picOff = 2;
							alpha = 90;
						}else {
							alpha = 65;
						}
					}
				}
				// pltIndex stays -1 here, so only picOff and alpha change the look.
				image = Tools.getImage(51, 0 + picOff, pltIndex, alpha);
				x = marginX + image.getWidth();
				// The x computed for left-handed play is the distance from the left edge;
				// right-handed play mirrors it to 854 - x.
				if(!leftHand) {
					x = 854 - x;
				}
				// The same image is drawn twice at the same point with different anchor and flag
				// values.
				Functions.drawImage(image, x, marginY * i + y + offsetY, 40, 0);
				Functions.drawImage(image, x, marginY * i + y + offsetY, 36, 2);
				if(!Info.isShown() 
						&& GSPlay.mode == 7) {
					int border = 3;
					int w = image.getWidth() * 2 + marginX + border;
					int h = image.getHeight();
					// The touch region covers two image widths plus margins, ends at the button's
					// base line and sits on the same edge as the drawing.
					GCanvas.AddBtnAndRemoveOld(i + 51, leftHand ? 0 : 854 - w, marginY * i + y - h, w, h);
				}
				offX = 0;
				offY = 0;
				image = Tools.getImage(51, i + 3, pltIndex, 100);
				g.drawImage(image, x + offX, marginY * i + y + offsetY + offY, 33);

				// getSkillPrice returns the shared priceCache, so both values are read here before
				// any other price call.
				short[] price = getSkillPrice(i);
				// The digit strip holds ten digits side by side; price width = digits * (digit
				// width + 1) + currency icon width, so 150 with 12 px digits and a 20 px icon
				// gives 3 * 13 + 20 = 59, drawn from x - 29.
				int numW = Tools.getImage(51, 12).getWidth() / 10;
				int numMargin = 1;
				int priceW = String.valueOf(price[1]).length() * (numW + numMargin);
				image = Tools.getImage(51, 10 + price[0], pltIndex, 100);
				priceW += image.getWidth();
				int priceX = x - (priceW >> 1);
				g.drawImage(image, priceX, marginY * i + y + offsetY - 28, 20);
				priceX += image.getWidth() + numMargin;
				image = Tools.getImage(51, 12, pltIndex, 100);
				drawImageNumber(image, price[1], priceX, marginY * i + y + offsetY - 28, numW, numMargin, false, 0);
				// A pointing hand marks the button whose tutorial text is showing.
				if(i == 0) {
					if(tutorial.isActive(3) 
							&& tutorial.isTextEnable(3)) {
						hand.draw(g, x + 10, marginY * i + y - 50);
					}
				}else if(i == 1) {
					if(tutorial.isActive(1) 
							&& tutorial.isTextEnable(1)) {
						hand.draw(g, x + 10, marginY * i + y - 50);
					}else if(tutorial.isActive(7) 
							&& tutorial.isTextEnable(7)) {
						hand.draw(g, x + 10, marginY * i + y - 50);
					}
				}else if(i == 2) {
					if(tutorial.isActive(2) 
							&& tutorial.isTextEnable(2)) {
						hand.draw(g, x + 10, marginY * i + y - 50);
					}
				}
			}

		}
	}
	
	/**
	 * Starts a 4-frame shake of the score digits in drawScore.
	 */
	public void scoreMove() {
		scoreCount = 4;
	}
	
	/**
	 * Draws the score and, outside the shop, a separator and the pass score; the digit strips have
	 * 11 frames, ten digits plus a separator at frame 10. In mode 7 a reached pass score blinks
	 * using count, which also advances here.
	 */
	private void drawScore(Graphics g, int x, int y) {
		Image image;
		image = Tools.getImage(52, 1);
		g.drawImage(image, x, y, 20);
		int numberX = x + (image.getWidth() + 8);
		int numberY = y + image.getHeight() - 4;
		// A score at or above the pass score shows image 52 frame 7 for 2 of every 7 frames and
		// frame 2 otherwise.
		if(GSPlay.gmain.getScore() >= GSPlay.gmain.getPassScore()
				&& GSPlay.mode == 7) {
			if(count < 2) {
				image = Tools.getImage(52, 7);
			}else {
				image = Tools.getImage(52, 2);
			}
			adjustCount(1);
			count %= 7;
		}else if(GSPlay.mode == 11) {
			image = Tools.getImage(52, 3);
		}else {
			image = Tools.getImage(52, 2);
		}
		// Eleven equal frames per strip, so one frame is the image width / 11.
		int w = image.getWidth() / 11;
		int margin = 1;
		int offY;
		// Shake offsets by scoreCount: 4 gives -1, 3 gives -2, 2 gives +1, lower values 0; in the
		// shop the offset stays 0.
		if(GSPlay.mode == 11) {
			offY = 0;
		}else {
			if(scoreCount == 4) {
				offY = -1;
			}else if(scoreCount == 3) {
				offY = -2;
			}else if(scoreCount == 2) {
				offY = 1;
			}else {
				offY = 0;
			}
		}
		int score = GSPlay.gmain.getScore();
		int afterScoreX;
		// Example: 2,345,678 becomes 234, drawn as three digits followed by the unit image.
		if(score >= MILLION) {
			score /= WAN;
			drawImageNumber(image, score, numberX, numberY - image.getHeight() + offY, w, margin, false, 0);
			int unitX = numberX + (w + margin) * String.valueOf(score).length();
			image = Tools.getImage(52, 4);
			g.drawImage(image, unitX, numberY, 36);
			afterScoreX = unitX + (image.getWidth() + margin);
		}else {
			drawImageNumber(image, score, numberX, numberY - image.getHeight() + offY, w, margin, false, 0);
			afterScoreX = numberX + (w + margin) * String.valueOf(score).length();
		}
		// Only outside mode 11 are the separator and pass score drawn, and only there does
		// scoreCount count down.
		if(GSPlay.mode != 11) {
			image = Tools.getImage(52, 2);
			// separator glyph between the score and the pass score
			GCanvas.drawPartImage(image, afterScoreX, numberY - image.getHeight(), w * 10, 0, w, image.getHeight());
			// The pass score starts one digit cell after the separator and uses image 52 frame 3
			// with its own frame width.
			int passX = afterScoreX + (w + margin);
			image = Tools.getImage(52, 3);
			w = image.getWidth() / 11;
			score = GSPlay.gmain.getPassScore();
			if(score >= MILLION) {
				score /= WAN;
				drawImageNumber(image, score, passX, numberY - image.getHeight(), w, margin, false, 0);
				int passUnitX = passX + (w + margin) * String.valueOf(score).length();
				image = Tools.getImage(52, 4);
				g.drawImage(image, passUnitX, numberY, 36);
			}else {
				drawImageNumber(image, score, passX, numberY - image.getHeight(), w, margin, false, 0);
			}
			if(scoreCount > 0) {
				scoreCount--;
			}
		}
	}

	/**
	 * Diamond icon followed by its count in the image 52 frame 3 strip, placed against the icon's
	 * lower part.
	 */
	private void drawDiamond(Graphics g, int x, int y) {
		Image image = Tools.getImage(52, 0);
		g.drawImage(image, x, y, 20);
		int numberX = x + (image.getWidth() + 6);
		int numberY = y + image.getHeight() - 3;
		image = Tools.getImage(52, 3);
		int w = image.getWidth() / 11;
		int margin = 1;
		drawImageNumber(image, GSPlay.gmain.getDiamond(), numberX, numberY - image.getHeight(), w, margin, false, 0);
	}

	/**
	 * Drawn only when the level has a time limit, as two-digit minutes, the separator frame and
	 * two-digit seconds.
	 */
	private void drawTime(Graphics g) {
		if(GSPlay.gmain.timeEnable()) {
			int x = 5;
			int y = 83;
			Image image = Tools.getImage(52, 5);
			g.drawImage(image, x, y, 20);
			x = x + image.getWidth() + 5;
			y += 7;
			// At 15 seconds or less in mode 7 the digits use palette 5 for 4 of every 7 frames.
			if(GSPlay.gmain.getRemainTime() <= 15
					&& GSPlay.mode == 7) {
				if(remainTimeCount < 4) {
					image = Tools.getImage(52, 6, 5, 100);
				}else {
					image = Tools.getImage(52, 6);
				}
				remainTimeCount++;
				remainTimeCount %= 7;
			}else {
				image = Tools.getImage(52, 6);
			}
			int w = image.getWidth() / 11;
			int margin = 1;
			// Example: 75 seconds gives minute 1 and second 15, drawn as 01 and 15 because zero
			// padding to 2 digits is on.
			int minute = GSPlay.gmain.getRemainTime() / 60;
			int second = GSPlay.gmain.getRemainTime() % 60;
			drawImageNumber(image, minute, x, y, w, margin, true, 2);
			x += (w + margin) * 2;
			GCanvas.drawPartImage(image, x, y, w * 10, 0, w, image.getHeight()); //:
			x += w + margin;
			drawImageNumber(image, second, x, y, w, margin, true, 2);
		}
	}

	/**
	 * Held items fill leftward from the left of the top-right soft key, taking the array from its
	 * last entry backwards; zero entries are skipped and item n uses frame n - 1 of image 53.
	 */
	private void drawItems(Graphics g) {
		byte[] items = GSPlay.gmain.getItems();
		if(items != null) {
			int x = 854 - Tools.getImage(53, 9).getWidth() - 10;
			int y = 1;
			Image image;
			int margin = 1;
			for(int i = items.length - 1; i >= 0; i--) {
				if(items[i] > 0) {
					image = Tools.getImage(53, 0 + items[i] - 1);
					g.drawImage(image, x, y, 24);
					x -= image.getWidth() + margin;
				}
			}
		}
	}

	/**
	 * Draws 8 rings of dots fanned between minOrient and maxOrient around the source point; ring i
	 * has i + 1 dots at radius 33 * (i + 1).
	 */
	public void drawChongDong(Graphics g, int sourceX, int sourceY, int minOrient, int maxOrient) {
		g.setColor(0xffffff);
		int deltaLen = 33;
		Image image = Tools.getImage(51, 6);
		int deltaAngle;
		int angle;
		int len;
		int sin, cos;
		for(int i = 0; i < 8; i++) {
			for(int j = 0; j < i + 1; j++) {
				// The span is split into i + 1 equal sectors and each dot sits in the middle of
				// its sector, with the division remainder split on both sides.
				deltaAngle = (maxOrient - minOrient) / (i + 1);
				// Example: min 0, max 90, ring i = 1: deltaAngle is 45 and the dots sit at 22 +
				// 45j, so 22 and 67.
				angle = (deltaAngle >> 1) + minOrient + ((maxOrient - minOrient) - (i + 1) * deltaAngle >> 1) + deltaAngle * j;
				len = deltaLen * (i + 1);
				sin = Rotation2.sin(angle);
				cos = Rotation2.cos(angle);
				// The sin and cos values are scaled so that multiplying by len and shifting right
				// by 16 gives a pixel offset.
				g.drawImage(image, (len * cos >> 16) + sourceX, (len * sin >> 16) + sourceY, 3);
			}
		}
	}
	
	/**
	 * Loading screen: background, progress bar, looping action, text with moving dots and a random
	 * tip.
	 */
	public void drawLoading(Graphics g, int percent) {
		drawMenuBg(g);
		drawAlphaBg(g, 0, ALPHA_PANEL);
		int y = 230;
		Image image = Tools.getImage(67, 0);
		g.drawImage(image, 427, y, 33);
		image = Tools.getImage(67, 1);
		backupClip(g);
		// Percent above 100 is held at 100 so the clip never exceeds the bar.
		percent = percent > 100 ? 100 : percent;
		// The full bar image is drawn through a clip of width * percent / 100; 30 percent of a 400
		// px bar shows 120 px.
		g.clipRect(854 - image.getWidth() >> 1, y - image.getHeight(), image.getWidth() * percent / 100, image.getHeight());
		g.drawImage(image, 427, y, 33);
		restoreClip(g);
		
		// Modes 8 and 17 create loading in _changeMode before _paint reaches here.
		loading.paint(427, y, 0, -1, 100);
		y += 50;
		drawLoadingText(g, 427, y);
		drawLoadingTip(g, 427, 460, 33);
	}
	
	/**
	 * Draws text 5 followed by 1 to 6 " ." pairs, cycling with loadCount every frame.
	 */
	private void drawLoadingText(Graphics g, int x, int y) {
		String text = Tools.getText(5);
		// The start x is computed for the text with all six dot pairs, so the text stays in place
		// while dots are added.
		int startX = x - (TextUtil.stringWidth(text.concat(" . . . . . ."), false) >> 1);
		for(int i = 0; i <= loadCount; i++)
			text = text.concat(" .");
		g.setColor(0xffffff);
		TextUtil.drawString(text, startX, y, 20, false);
		loadCount++;
		loadCount %= 6;
	}
	
	private void drawLoadingTip(Graphics g, int x, int y, int anchor) {
		g.setColor(0xffffff);
		TextUtil.drawString(loadingTip, x, y, anchor, false);
	}
	
	/**
	 * Picks one of 9 tips, texts 69 to 77, and creates the looping loading action once.
	 */
	private void initLoading() {
		loadingTip = Tools.getText(69 + GCanvas.NextInt(9998) % 9);
		if(loading == null) {
			loading = ActionFactory.getAction(151, 1);
			loading.setSgIndex(52);
			loading.setNeedLoop(true);
		}
	}
	
	private void initSound() {
		if(sound == null) {
			sound = ActionFactory.getAction(151, 2);
			sound.setSgIndex(53);
			sound.setNeedLoop(true);
		}
	}
	
	/**
	 * Takes one frame: applies gain 25 when GameInterface reports music enabled and 0 otherwise,
	 * and moves to mode 2 either way.
	 */
	private void drawSound(Graphics g) {
		System.out.println("声音=======" + GameInterface.isMusicEnabled());
		if(GameInterface.isMusicEnabled()){  
            Sound.setSoundGain(25, 25);
			GSPlay.gmain.playShortSound(R.raw.effect_press);
			gs.setMode(2);
        }  else{
        	Sound.setSoundGain(0, 0);
			gs.setMode(2);
        }
	}
	
	/**
	 * Creates the cover action once, with a MainMenuOption replace element bound to this GUI;
	 * later modes reuse it.
	 */
	private void initCover() {
		if(mainMenu == null) {
			mainMenu = ActionFactory.getAction(151, 0);
			mainMenu.setSgIndex(51);
			mmReplace = new MainMenuOption(this);
			mainMenu.setReplaceElement(mmReplace);
		}
	}
	
	/**
	 * While the cover action is on index 0 a white layer fades out, and reaching index 19 moves to
	 * mode 1.
	 */
	private void drawSplash(Graphics g) {
		if(mainMenu != null) {
			drawMenuBg(g);
			mainMenu.paint(427, 240, 0, -1, 100);
			if(mainMenu.getIndex() == 0) {
				// Alpha 90 - (count / 2) * 20 gives 90, 90, 70, 70, 50 for counts 0 to 4; once it
				// falls below 1 drawAlphaArea draws nothing.
				drawAlphaBg(g, 0xffffff, 90 - (mainMenu.getCount() / 2 * 20));
			}
			if(mainMenu.getIndex() == 19)
				gs.setMode(1);
		}
	}
	
	/**
	 * Help only needs the frame counter reset.
	 */
	private void initHelp() {
		resetCount();
	}
	
	/**
	 * Help page: tab and panel, title row TITLE_HELP, the help image and a back key -7 that
	 * returns to whichever mode opened it.
	 */
	public void drawHelp(Graphics g) {
		drawMenuBg(g);
		int y = 95;
		int width = 834;
		int height = 385 - 50;
		// labelX = 302 centres a 250 px tab, since 302 + 125 = 427.
		int labelX = 604 >> 1;
		drawLabelCurrent(g, labelX, y, LABEL_WIDTH_LARGE, LABEL_HEIGHT_LARGE);
		drawPanelWithLabel(g, 10, y, width, height, labelX, LABEL_WIDTH_LARGE);
		Image image = Tools.getImage(60, 0);
		// The image holds TITLE_TOTAL stacked titles, so one row is a third of its height.
		int textH = image.getHeight() / TITLE_TOTAL;
		Functions.drawPartImage(image, 427, 94, 0, textH * TITLE_HELP, image.getWidth(), textH, 33);
		image = Tools.getImage(66, 2);
		g.drawImage(image, 427, 252, 3);
		int margin = 1;
		image = Tools.getImage(56, 2);
		g.drawImage(image, margin, 479, 36);
		// The back region reaches 20 px right of and above the image so it is easier to hit.
		if(!Info.isShown()){
			int border = 20;
			GCanvas.AddBtnAndRemoveOld(-7, 0, 
					480 - image.getHeight() - border, image.getWidth() + border, image.getHeight() + border);
		}
		image = Tools.getImage(57, 31);
		g.drawImage(image, margin, 479, 36);
		switch(GCanvas.iKeyPress) {
		case -7: {
			GSPlay.gmain.playShortSound(R.raw.effect_press);
			gs.setMode(GSPlay.prevmode);
		} break;
		}
	}
	
	
	/**
	 * Loads text 25 and splits it into pages fitting 534 x 295, passing the literal backslash-n
	 * marker as the separator.
	 */
	private void initAbout() {
		tContent.setText(Tools.getText(25));
		tContent.splitByRect(534, 295, true, 1, "\\n", null, false, true);
		tContent.setColor(0xffffff);
		resetArrow(0);
	}
	
	public void drawAbout(Graphics g) {
		drawMenuBg(g);
		int y = 95;
		int width = 834;
		int height = 385 - 50;
		int labelX = 604 >> 1;
		drawLabelCurrent(g, labelX, y, LABEL_WIDTH_LARGE, LABEL_HEIGHT_LARGE);
		drawPanelWithLabel(g, 10, y, width, height, labelX, LABEL_WIDTH_LARGE);
		Image image = Tools.getImage(60, 0);
		int textH = image.getHeight() / TITLE_TOTAL;
		Functions.drawPartImage(image, 427, 94, 0, textH * TITLE_ABOUT, image.getWidth(), textH, 33);
		tPainter.drawText(tContent, 160, 115, 20, true, 1, 1, true, false, 3, null);
		// Page numbers appear only when the text needs more than one page.
		if(tContent.getPage(true, 1, 1) > 1) {
			drawPage(g, tContent.getCurPage(true, 1, 1), tContent.getPage(true, 1, 1), 427, 420, 33);
		}
		// The up arrow shows unless the text is at the top, the down arrow unless it is scrolled
		// to the end.
		arrow.setVisible(!tContent.isTop(3), !tContent.isScrollOver(true, 1, 1, true, 3));
		arrow.draw(g, 427, 220, 0x15b);
		int margin = 1;
		image = Tools.getImage(56, 2);
		g.drawImage(image, margin, 479, 36);
		if(!Info.isShown()){
			int border = 20;
			GCanvas.AddBtnAndRemoveOld(-7, 0, 
					480 - image.getHeight() - border, image.getWidth() + border, image.getHeight() + border);
		}
		image = Tools.getImage(57, 31);
		g.drawImage(image, margin, 479, 36);
		switch(GCanvas.iKeyPress) {
		case -7: {
			GSPlay.gmain.playShortSound(R.raw.effect_press);
			gs.setMode(GSPlay.prevmode);
		} break;
		}
	}
	
	/**
	 * Draws "cur / total" in white.
	 */
	private void drawPage(Graphics g, int cur, int total, int x, int y, int anchor) {
		String str = cur + " / " + total;
		g.setColor(0xffffff);
		g.drawString(str, x, y, anchor);
	}
	
	/**
	 * Entered from mode 10 the shop starts on the item tab with the cursor on the first slot; from
	 * elsewhere tab and cursor are kept.
	 */
	private void initShop() {
		if(GSPlay.prevmode == 10) {
			stage = SHOP_STAGE_ITEM;
			resetOption();
		}
		// Held items are reset before the special items are re-added below.
		GSPlay.gmain.resetItem();
		initShopText();
		
		resetHand();
		resetCount();
		setStoreLabelFlash(false);
		// With fee 4 active every unlocked special item starts selected, since those items then
		// work as on and off toggles rather than purchases.
		if(GSPlay.fee.isActived(4)) {
			for(int i = 0; i < Items.TOTAL_SPECIAL; i++) {
				if(isShopItemOpen(Items.TOTAL_NORMAL + i))
					GSPlay.gmain.addItem(Items.ITEM_SPECIAL[i]);
			}
		}
	}
	
	/**
	 * Rebuilds the bottom text for the current tab and cursor; the upgrade tab also rebuilds the
	 * upInfo treasures shown beside the text.
	 */
	private void initShopText() {
		String _text = null;
		switch(stage) {
		case SHOP_STAGE_ITEM: {
			// Normal and special slots map to item ids through the Items tables; item id n uses
			// text n + 31.
			_text = Tools.getText((option < Items.TOTAL_NORMAL ? Items.ITEM_NORMAL[option] : Items.ITEM_SPECIAL[option - Items.TOTAL_NORMAL]) + 32 - 1);
		} break;
		case SHOP_STAGE_UPDATE: {
			int hookType = GSPlay.gmain.getHookType();
			_text = Tools.getText(hookType + 27);
			// The two-entry array is created once; old entries are disposed before new ones are
			// made.
			if(upInfo == null)
				upInfo = new Treasure[2];
			for(int i = 0; i < upInfo.length; i++) {
				if(upInfo[i] != null) {
					upInfo[i].dispose();
					upInfo[i] = null;
				}
			}
			// Hook type 0 shows treasure types 3 and 6, type 2 shows 7, type 3 shows 22, and other
			// types show none.
			if(hookType == 0) {
				upInfo[0] = new Treasure();
				upInfo[0].setType(3);
				upInfo[1] = new Treasure();
				upInfo[1].setType(6);
			}else if(hookType == 2) {
				upInfo[0] = new Treasure();
				upInfo[0].setType(7);
			}else if(hookType == 3) {
				upInfo[0] = new Treasure();
				upInfo[0].setType(22);
			}
		} break;
		// Store entry option uses text option + 61, as initStoreText does.
		case SHOP_STAGE_STORE: {
			_text = Tools.getText(option + 61);
		} break;
		}
		tContent.setText(_text);
		// The text is split to fit a 634 x SHOP_TEXT_HEIGHT box inside the bottom frame.
		tContent.splitByRect(634, SHOP_TEXT_HEIGHT);
		tContent.setColor(0xffffff, 0x014379);
	}
	
	/**
	 * Slots can be locked only in cycle 0 or below; later cycles open everything.
	 */
	private boolean isShopItemOpen(int index) {
		boolean open = true;
		if(GSPlay.gmain.getCycle() <= 0) {
			// Normal slots from index 2 on are locked in world 0 until the level reaches the slot
			// index: at level 2 slot 2 is open and slot 3 locked.
			if(index < Items.TOTAL_NORMAL) {
				if(GSPlay.gmain.getWorld() <= 0
						&& index >= 2
						&& GSPlay.gmain.getLevel() < index) {
					open =  false;
				}
			}else if(GSPlay.gmain.getWorld() <= index - Items.TOTAL_NORMAL) {
				// Special slot k, counted from the first special slot, stays locked while the
				// world is k or lower, so it opens in world k + 1.
				open = false;
			}
		}
		return open;
	}

	/**
	 * Marks a slot as new in the state where isShopItemOpen has just opened it.
	 */
	private boolean isShopItemNew(int index) {
		boolean isNew = false;
		if(GSPlay.gmain.getCycle() <= 0) {
			if(index < Items.TOTAL_NORMAL) {
				if(GSPlay.gmain.getWorld() <= 0
						&& index >= 2
						&& GSPlay.gmain.getLevel() == index) {
					isNew =  true;
				}
			}else if(GSPlay.gmain.getWorld() - 1 == index - Items.TOTAL_NORMAL
					&& GSPlay.gmain.getLevel() == 0) {
				// Special slot k is new at level 0 of world k + 1, the first level at which it is
				// open.
				isNew = true;
			}
		}
		return isNew;
	}
	
	/**
	 * Switches tab: resets the cursor, rebuilds the text and drops any running price effect.
	 */
	private void changeShopStage(int stage) {
		this.stage = stage;
		// Opening the store tab stops its flashing hint.
		if(stage == SHOP_STAGE_STORE)
			setStoreLabelFlash(false);
		resetOption();
		initShopText();
		// Each tab registers different regions, so the old ones are cleared.
		GCanvas.ClearBtn();
		if(effectScore != null) {
			effectScore.dispose();
			effectScore = null;
			if(niaReplace != null)
				niaReplace.dispose();
			niaReplace = null;
		}
	}
	
	/**
	 * Shop screen for one tab; the chest or upgrade popup takes over the frame and skips tab
	 * input. Keys 51 and 53 cycle through the tabs, and region ids 65504 to 65506 pick a tab
	 * directly.
	 */
	public void drawShop(Graphics g, int stage) {
		drawMenuBg(g);
		switch(stage) {
		case SHOP_STAGE_ITEM: {
			drawShop(g);
			// The chest popup paints while the treasure is alive; after it dies the effect plays
			// with the treasure still set.
			if(treasure != null
					&& treasure.isAlive()) {
				drawRandomChest(g);
			}
			if(effect != null
					&& effect.isAlive()) {
				effect.paint(0, 0);
				// When the effect action is on index 7 the treasure's value is added to the score
				// with the bonus sound; once the action finishes the effect and treasure are
				// freed.
				if(effect.getAction().getIndex() == 7) {
					GSPlay.gmain.adjustScore(treasure.getValue());
					GSPlay.gmain.playShortSound(R.raw.effect_bonus);
				}else if(effect.getAction().isActFinished()) {
					effect.dispose();
					effect = null;
					clearTreasure();
				}
			}
			// A treasure still present means a chest sequence is running, so tab keys are ignored.
			if(treasure != null)
				return;
		} break;
		case SHOP_STAGE_UPDATE: {
			drawUpdate(g);
			// The upgrade popup likewise blocks tab input.
			if(isShowUpdate()) {
				drawUpdateHook(g);
				return;
			}
		} break;
		case SHOP_STAGE_STORE: {
			drawStore_2(g);
		} break;
		}
		if(!Info.isShown()) {
			int total;
			// The store tab exists only with fee 0 active: 3 tabs then, 2 otherwise.
			if(GSPlay.fee.isActived(0)) {
				total = SHOP_STAGE_STORE + 1;
			}else {
				total = SHOP_STAGE_UPDATE + 1;
			}
			switch(GCanvas.iKeyPress) {
			case -7: {
				if(GSPlay.fee.isActived(0)) {
					GSPlay.gmain.playShortSound(R.raw.effect_press);
					GSPlay.gmain.setTip(7);
				}
			} break;
			case -6: {
				GSPlay.gmain.playShortSound(R.raw.effect_press);
				GSPlay.gmain.setLoadType((byte)3);
			} break;
			case 51: {
				// Adding total before the modulus keeps the index non-negative: stage 0 with 2
				// tabs gives (0 - 1 + 2) % 2 = 1.
				changeShopStage((stage - 1 + total) % total);
				GSPlay.gmain.playShortSound(R.raw.effect_button);
			} break;
			case 53: {
				changeShopStage((stage + 1) % total);
				GSPlay.gmain.playShortSound(R.raw.effect_button);
			} break;
			case 65504:
			case 65505:
			case 65506: {
				// Touching the current tab does nothing; any other tab id minus 65504 is its
				// stage.
				if(stage != GCanvas.iKeyPress - 65504) {
					changeShopStage(GCanvas.iKeyPress - 65504);
					GSPlay.gmain.playShortSound(R.raw.effect_button);
				}
			} break;
			}
		}
	}
	
	/**
	 * Item tab: header tabs, a row of normal items, a row of special items, the description frame,
	 * soft keys, score and diamonds, then purchase and cursor input.
	 */
	private void drawShop(Graphics g) {
		int y = 95;
		int width = 834;
		int height = 385 - 110;
		// Header width is 294, plus one small tab with fee 0, making 428; labelX centres it, e.g.
		// (854 - 428) / 2 = 213.
		int labelW = (GSPlay.fee.isActived(0) ? SHOP_LABEL_WIDTH_SMALL : 0) + 294;
		int labelX = 854 - labelW >> 1;
		
		// The current tab comes first, then the upgrade tab and, with fee 0, the store tab
		// overlapping its neighbour by SHOP_LABEL_WIDTH_OVERLAPPING.
		drawLabelCurrent(g, labelX, y, SHOP_LABEL_WIDTH_LARGE, LABEL_HEIGHT_LARGE);
		if(GSPlay.fee.isActived(0)) {
			drawLabelRight(g, labelX + SHOP_LABEL_WIDTH_LARGE + SHOP_LABEL_WIDTH_SMALL - SHOP_LABEL_WIDTH_OVERLAPPING, 
					y, SHOP_LABEL_WIDTH_SMALL + SHOP_LABEL_WIDTH_OVERLAPPING, LABEL_HEIGHT_SMALL);
		}
		drawLabelRight(g, labelX + SHOP_LABEL_WIDTH_LARGE, y, SHOP_LABEL_WIDTH_SMALL, LABEL_HEIGHT_SMALL);
		
		drawPanelWithLabel(g, 10, y, width, height, labelX, SHOP_LABEL_WIDTH_LARGE);
		Image image = Tools.getImage(60, 1);
		int textH = image.getHeight() / 2;
		Functions.drawPartImage(image, labelX + 80, 94, 0, textH * 0, 
				image.getWidth(), textH, 33);
		image = Tools.getImage(60, 2);
		textH = image.getHeight() / 2;
		Functions.drawPartImage(image, labelX + SHOP_LABEL_WIDTH_LARGE + 67, 94, 0, textH * 1, 
				image.getWidth(), textH, 33);
		
		if(GSPlay.fee.isActived(0)) {
			// The store tab shows frame 0x0b instead of 0x0a of image 61 while flashing and
			// storeLabelCount is above 3.
			int flashIndex = isStoreLabelFlash() && storeLabelCount > 3 ? 1 : 0;
			image = Tools.getImage(61, 0x0a + flashIndex);
			g.drawImage(image, labelX + SHOP_LABEL_WIDTH_LARGE + SHOP_LABEL_WIDTH_SMALL + 67, 94, 33);
			if(isStoreLabelFlash()) {
				sign.draw(g, labelX + SHOP_LABEL_WIDTH_LARGE + SHOP_LABEL_WIDTH_SMALL * 2 - SHOP_LABEL_WIDTH_OVERLAPPING, 30);
			}
			storeLabelCount++;
			storeLabelCount %= 7;
		}
		
		// Tab regions reach from the top of the screen down to the panel top at y 95.
		if(!Info.isShown()) {
			GCanvas.AddBtnAndRemoveOld(65504, labelX, 0, SHOP_LABEL_WIDTH_LARGE, y);
			GCanvas.AddBtnAndRemoveOld(65505, labelX + SHOP_LABEL_WIDTH_LARGE, 0, SHOP_LABEL_WIDTH_SMALL, y);
			if(GSPlay.fee.isActived(0)) {
				GCanvas.AddBtnAndRemoveOld(65506, labelX + SHOP_LABEL_WIDTH_LARGE + SHOP_LABEL_WIDTH_SMALL, 0, SHOP_LABEL_WIDTH_SMALL, y);
			}
		}

		image = Tools.getImage(59, 0x0e);
		int margin = 50;
		int icon_bgW = image.getWidth() * 2;
		// The row is n backgrounds of icon_bgW plus n - 1 margins wide; x is the centre of the
		// first slot, so the row is centred on 427.
		int w = (icon_bgW + margin) * Items.TOTAL_NORMAL - margin;
		int x = (854 - w >> 1) + (icon_bgW >> 1);
		int pltIndex;
		int bandH;
		y += 30;
		for(int i = 0; i < Items.TOTAL_NORMAL; i++) {
			// Locked slots are drawn with palette 100, open ones with -1.
			pltIndex = isShopItemOpen(i) ? -1 : 100;
			image = Tools.getImage(59, Items.ITEM_NORMAL[i] + 14 - 1, pltIndex, 100);
			Functions.drawImage(image, (icon_bgW + margin) * i + x, y, 24, 0);
			Functions.drawImage(image, (icon_bgW + margin) * i + x, y, 20, 2);
			// The slot centre recorded here places the price effect when this slot is bought.
			effectScorePos[i][0] = (icon_bgW + margin) * i + x;
			effectScorePos[i][1] = (image.getHeight() >> 1) + y + 10;
			if(!Info.isShown()) {
				// Normal slot i gets region 0xff00 + i and special slot i gets 0xfff0 + i; the
				// input switch decodes the same ids.
				GCanvas.AddBtnAndRemoveOld(0xff00 + i, (icon_bgW + margin) * i + x - (icon_bgW >> 1), y, icon_bgW, image.getHeight());
			}
			image = Tools.getImage(59, Items.ITEM_NORMAL[i] + 2 - 1, pltIndex, 100);
			g.drawImage(image, (icon_bgW + margin) * i + x, 170, 33);
			image = Tools.getImage(59, 0x17, pltIndex, 100);
			// Image 59 frame 0x17 stacks five equal bands; item id n uses band n - 1.
			bandH = image.getHeight() / 5;
			Functions.drawPartImage(image, (icon_bgW + margin) * i + x, 183, 0, bandH * (Items.ITEM_NORMAL[i] - 1), 
					image.getWidth(), bandH, 33);
			// Open slots show the currency icon and price, centred as for the skill buttons;
			// locked slots show three placeholder images instead.
			if(isShopItemOpen(i)) {
				short[] price = getItemPrice(Items.ITEM_NORMAL[i]);
				int numW = Tools.getImage(71, 2).getWidth() / 10;
				int numMargin = 1;
				int priceW = String.valueOf(price[1]).length() * (numW + numMargin);
				image = Tools.getImage(71, 0 + price[0]);
				priceW += image.getWidth();
				int priceX = (icon_bgW + margin) * i + x - (priceW >> 1);
				g.drawImage(image, priceX, 188, 20);
				priceX += image.getWidth() + numMargin;
				image = Tools.getImage(71, 2);
				drawImageNumber(image, price[1], priceX, 188, numW, numMargin, false, 0);
			}else {
				int numMargin = 3;
				int total = 3;
				image = Tools.getImage(71, 5);
				int priceW = (image.getWidth() + numMargin) * total - numMargin;
				int priceX = (icon_bgW + margin) * i + x - (priceW >> 1);
				for(int j = 0; j < total; j++) {
					g.drawImage(image, (image.getWidth() + numMargin) * j + priceX, 187, 20);
				}
			}
			// The new marker sits at the slot's top-left corner.
			if(isShopItemNew(i)) {
				image = Tools.getImage(59, 11);
				g.drawImage(image, (icon_bgW + margin) * i + x - (icon_bgW >> 1), y, 20);
			}
			// Items already held get image 54 frame 7 over the slot.
			if(GSPlay.gmain.isItemExist(Items.ITEM_NORMAL[i])) {
				image = Tools.getImage(54, 7);
				g.drawImage(image, (icon_bgW + margin) * i + x, 175, 33);
			}
			if(i == option) {
				hand.draw(g, (icon_bgW + margin) * i + x, 155);
			}
		}
		// The special row sits 165 px plus one normal background height below the panel top.
		y = Tools.getImage(59, 0x0e).getHeight() + 40 + 125;
		image = Tools.getImage(59, 0x13);
		margin = 68;
		icon_bgW = image.getWidth() * 2;
		w = (icon_bgW + margin) * Items.TOTAL_SPECIAL - margin;
		x = (854 - w >> 1) + (icon_bgW >> 1);
		for(int i = 0; i < Items.TOTAL_SPECIAL; i++) {
			// Special slots use their overall index TOTAL_NORMAL + i for lock, new and position
			// lookups.
			pltIndex = isShopItemOpen(Items.TOTAL_NORMAL + i) ? -1 : 100;
			image = Tools.getImage(59, Items.ITEM_SPECIAL[i] + 19 - 6, pltIndex, 100);
			Functions.drawImage(image, (icon_bgW + margin) * i + x, y, 24, 0);
			Functions.drawImage(image, (icon_bgW + margin) * i + x, y, 20, 2);
			effectScorePos[Items.TOTAL_NORMAL + i][0] = (icon_bgW + margin) * i + x;
			effectScorePos[Items.TOTAL_NORMAL + i][1] = (image.getHeight() >> 1) + y + 15;
			if(!Info.isShown()) {
				GCanvas.AddBtnAndRemoveOld(0xfff0 + i, (icon_bgW + margin) * i + x - (icon_bgW >> 1), y, icon_bgW, image.getHeight());
			}
			image = Tools.getImage(59, Items.ITEM_SPECIAL[i] + 7 - 6, pltIndex, 100);
			g.drawImage(image, (icon_bgW + margin) * i + x, y + 7 + 33, 3);
			image = Tools.getImage(59, 0x18, pltIndex, 100);
			bandH = image.getHeight() / 4;
			Functions.drawPartImage(image, (icon_bgW + margin) * i + x, y + 80, 0, bandH * (Items.ITEM_SPECIAL[i] - 6), 
					image.getWidth(), bandH, 33);
			if(isShopItemOpen(Items.TOTAL_NORMAL + i)) {
				// With fee 4 active special items show frame 3 or 4 of image 71, depending on
				// whether they are held, instead of a price.
				if(GSPlay.fee.isActived(4)) {
					int priceType = 3 + (GSPlay.gmain.isItemExist(Items.ITEM_SPECIAL[i]) ? 1 : 0);
					image = Tools.getImage(71, priceType);
	        		g.drawImage(image, (icon_bgW + margin) * i + x, y + 81, 17);
				}else {
					short[] price = getItemPrice(Items.ITEM_SPECIAL[i]);
					int numW = Tools.getImage(71, 2).getWidth() / 10;
					int numMargin = 1;
					int priceW = String.valueOf(price[1]).length() * (numW + numMargin);
					image = Tools.getImage(71, 0 + price[0]);
					priceW += image.getWidth();
					int priceX = (icon_bgW + margin) * i + x - (priceW >> 1);
					g.drawImage(image, priceX, y + 83, 20);
					priceX += image.getWidth() + numMargin;
					image = Tools.getImage(71, 2);
					drawImageNumber(image, price[1], priceX, y + 83, numW, numMargin, false, 0);
				}
			}else {
				int numMargin = 3;
				int total = 3;
				image = Tools.getImage(71, 5);
				int priceW = (image.getWidth() + numMargin) * total - numMargin;
				int priceX = (icon_bgW + margin) * i + x - (priceW >> 1);
				for(int j = 0; j < total; j++) {
					g.drawImage(image, (image.getWidth() + numMargin) * j + priceX, y + 82, 20);
				}
			}
			if(isShopItemNew(Items.TOTAL_NORMAL + i)) {
				image = Tools.getImage(59, 11);
				g.drawImage(image, (icon_bgW + margin) * i + x - (icon_bgW >> 1), y, 20);
			}
			if(GSPlay.gmain.isItemExist(Items.ITEM_SPECIAL[i])) {
				image = Tools.getImage(54, 7);
				g.drawImage(image, (icon_bgW + margin) * i + x, y + 63, 33);
			}
			if(i == option - Items.TOTAL_NORMAL) {
				hand.draw(g, (icon_bgW + margin) * i + x, y + 40);
			}
		}
		
		// Bottom description frame holding the text from initShopText.
		y = 375;
		width = SHOP_TEXT_WIDTH;
		drawDialogFrame(g, 100, y, width, SHOP_BOTTOM_HEIGHT, false);
		tPainter.drawText(tContent, 110, 380, 20, true, 5, true, false, 0, null);
		
		margin = 2;
		// Key -6 alternates its two frames, switching when count passes 3.
		int index = count > 3 ? 1 : 0;
		image = Tools.getImage(59, 0 + index);
		g.drawImage(image, 852, 478, 40);
		if(!Info.isShown()) {
			int border = 20;
			GCanvas.AddBtnAndRemoveOld(-6, 854 - image.getWidth() - border, 
					480 - image.getHeight() - border, image.getWidth() + border, image.getHeight() + border);
		}

		// Key -7 exists only with fee 0 active.
		if(GSPlay.fee.isActived(0)) {
			image = Tools.getImage(56, 2);
			g.drawImage(image, margin, 478, 36);
			if(!Info.isShown()) {
				int border = 20;
				GCanvas.AddBtnAndRemoveOld(-7, 0, 
						480 - image.getHeight() - border, image.getWidth() + border, image.getHeight() + border);
			}
			image = Tools.getImage(57, 31);
			g.drawImage(image, margin, 478, 36);
		}
		
		// Score and diamond counters sit in the top-left corner at (10, 10) and (8, 51).
		x = SHOP_LABEL_WIDTH_OVERLAPPING;
		y = SHOP_LABEL_WIDTH_OVERLAPPING;
		drawScore(g, x, y);
		x -= 2;
		drawDiamond(g, x, y + 41);
		// The price effect plays on top and is freed together with its replace element when its
		// action finishes.
		if(effectScore != null){
			effectScore.paint(0, 0);
			if(effectScore.getAction().isActFinished()) {
				effectScore.dispose();
				effectScore = null;
				if(niaReplace != null)
					niaReplace.dispose();
				niaReplace = null;
			}
		}	
				
		adjustCount(1);
		count %= 7;
		// Input is taken only when no chest sequence runs and no Info dialog is open.
		if(treasure == null
				&& !Info.isShown()) {
			switch(GCanvas.iKeyPress) {
			case -5:
			case 55: {
				// Id of the selected slot: normal slots through ITEM_NORMAL, special ones through
				// ITEM_SPECIAL.
				byte id = (option < Items.TOTAL_NORMAL ? Items.ITEM_NORMAL[option] : Items.ITEM_SPECIAL[option - Items.TOTAL_NORMAL]);
				// Checks run in this order: a locked slot gives that slot's tip, an owned item
				// gives tip 10, too little score gives tip 8 and too few diamonds tip 9. Only after
				// these checks is the price paid.
				if(!isShopItemOpen(option)) {
					// A locked slot shows tip id + 40.
					GSPlay.gmain.setTip((id + 41) - 1);
				}else {
					// Slots above 4 act as on and off toggles when fee 4 is active; otherwise they
					// are bought like normal items.
					if(option <= 4
							|| !GSPlay.fee.isActived(4)) {
						if(GSPlay.gmain.isItemExist(id)) {
							GSPlay.gmain.setTip(10);
						}else {
							// Currency 1 is paid in score and any other value in diamonds,
							// matching payInShop.
							short currency = getItemPrice(id)[0];
							short price = getItemPrice(id)[1];
							if(currency == 1) {
								if(GSPlay.gmain.getScore() < price) {
									GSPlay.gmain.setTip(8);
									break;
								}
							}else if(GSPlay.gmain.getDiamond() < price) {
								GSPlay.gmain.setTip(9);
								break;
							}
							// doInShop pays and creates effectScore, so the position is set right
							// after it.
							doInShop();
							effectScore.setPosition(effectScorePos[option][0], effectScorePos[option][1]);
						}
					}else {
						if(GSPlay.gmain.isItemExist(id)) {
							GSPlay.gmain.removeItem(id);
						}else{
							GSPlay.gmain.addItem(id);
						}
					}
				}
			} break;
			case -4:
			case 56: {
				GSPlay.gmain.playShortSound(R.raw.effect_button);
				// Left and right wrap through all nine slots.
				option = GCanvas.nextOption(option, 9, true);
				initShopText();
			} break;
			case -3:
			case 54: {
				GSPlay.gmain.playShortSound(R.raw.effect_button);
				option = GCanvas.prevOption(option, 9, true);
				initShopText();
			} break;
			case -2:
			case 58: {
				GSPlay.gmain.playShortSound(R.raw.effect_button);
				// Down from the normal row adds TOTAL_NORMAL, capped at slot 8; from the special
				// row it adds TOTAL_NORMAL modulo 10.
				if(option < Items.TOTAL_NORMAL) {
					option += Items.TOTAL_NORMAL;
					option = Math.min(option, 8);
				}else {
					option = (option + Items.TOTAL_NORMAL) % 10;
				}
				initShopText();
			} break;
			case -1:
			case 52: {
				GSPlay.gmain.playShortSound(R.raw.effect_button);
				// Up from the normal row adds TOTAL_NORMAL modulo 10, capped at 8; from the
				// special row it subtracts TOTAL_NORMAL.
				if(option < Items.TOTAL_NORMAL) {
					option = (option + Items.TOTAL_NORMAL) % 10;
					option = Math.min(option, 8);
				}else {
					option -= Items.TOTAL_NORMAL;
				}
				initShopText();
			} break;
			case 0xff00 + 0:
			case 0xff00 + 1:
			case 0xff00 + 2:
			case 0xff00 + 3:
			case 0xff00 + 4: {
				// The first tap on a slot only moves the cursor; a tap on the slot already
				// selected buys it with the same checks as the select keys.
				if(option == GCanvas.iKeyPress - 0xff00)	{
					byte id = Items.ITEM_NORMAL[option];
					if(!isShopItemOpen(option)) {
						GSPlay.gmain.setTip((id + 41) - 1);
					}else {				
						if(GSPlay.gmain.isItemExist(id)) {
							GSPlay.gmain.setTip(10);
						}else {
							short currency = getItemPrice(id)[0];
							short price = getItemPrice(id)[1];
							if(currency == 1) {
								if(GSPlay.gmain.getScore() < price) {
									GSPlay.gmain.setTip(8);
									break;
								}
							}else if(GSPlay.gmain.getDiamond() < price) {
								GSPlay.gmain.setTip(9);
								break;
							}
							doInShop();
							effectScore.setPosition(effectScorePos[option][0], effectScorePos[option][1]);
						}
					}
				}else {
					GSPlay.gmain.playShortSound(R.raw.effect_button);
					option = GCanvas.iKeyPress - 0xff00;
					initShopText();
				}
			} break;
			case 0xfff0 + 0:
			case 0xfff0 + 1:
			case 0xfff0 + 2:
			case 0xfff0 + 3: {
				// Special slot regions map back to option TOTAL_NORMAL + region index.
				if(option == GCanvas.iKeyPress - 0xfff0 + Items.TOTAL_NORMAL) {
					byte id = Items.ITEM_SPECIAL[option - Items.TOTAL_NORMAL];
					if(!isShopItemOpen(option)) {
						GSPlay.gmain.setTip((id + 41) - 1);
					}else {				
						if(option <= 4
								|| !GSPlay.fee.isActived(4)) {
							if(GSPlay.gmain.isItemExist(id)) {
								GSPlay.gmain.setTip(10);
							}else {
								short currency = getItemPrice(id)[0];
								short price = getItemPrice(id)[1];
								if(currency == 1) {
									if(GSPlay.gmain.getScore() < price) {
										GSPlay.gmain.setTip(8);
										break;
									}
								}else if(GSPlay.gmain.getDiamond() < price) {
									GSPlay.gmain.setTip(9);
									break;
								}
								doInShop();
								effectScore.setPosition(effectScorePos[option][0], effectScorePos[option][1]);
							}
						}else {
							if(GSPlay.gmain.isItemExist(id)) {
								GSPlay.gmain.removeItem(id);
							}else{
								GSPlay.gmain.addItem(id);
							}
						}
					}
				}else {
					GSPlay.gmain.playShortSound(R.raw.effect_button);
					option = GCanvas.iKeyPress - 0xfff0 + Items.TOTAL_NORMAL;
					initShopText();
				}
			} break;
			}
		}
	}

	/**
	 * Charges for the current tab's purchase and applies it; callers check funds first. On the
	 * item tab id 4 starts a random chest instead of adding an item; on the upgrade tab it pays
	 * for the next hook level and starts the upgrade popup.
	 */
	public void doInShop() {
		switch(stage) {
		case SHOP_STAGE_ITEM: {
			byte id = (option < Items.TOTAL_NORMAL ? 
					Items.ITEM_NORMAL[option] : 
						Items.ITEM_SPECIAL[option - Items.TOTAL_NORMAL]);
			short currency = (getItemPrice(id)[0]);
			short price = (getItemPrice(id)[1]);
			payInShop(currency, price);
			if(id == 4) {
				randomChest();
			}else {
				GSPlay.gmain.addItem(id);
			}
		} break;
		case SHOP_STAGE_UPDATE: {
			// The next hook level's price is at index hookType + 1.
			short currency = Hook.PRICE[GSPlay.gmain.getHookType() + 1][0];
			short price = Hook.PRICE[GSPlay.gmain.getHookType() + 1][1];
			payInShop(currency, price);
			updateHook();
		} break;
		}
		GSPlay.gmain.playShortSound(R.raw.effect_bonus);
	}
	
	/**
	 * Deducts the price and creates the floating price effect with its replace element; currency 1
	 * spends score with effect type 62, any other value spends diamonds with type 61 and saves
	 * diamonds and hook data at once.
	 */
	private void payInShop(int currency, int price) {
		if(currency == 1) {
			GSPlay.gmain.adjustScore(-price);
			effectScore = new Effect();
			effectScore.setType(62);
			effectScore.setID(price);
			niaReplace = new ReplaceElementForEffect(effectScore);
			effectScore.getAction().setReplaceElement(niaReplace);
		}else {
			GSPlay.gmain.adjustDiamond(-price);
			GSPlay.gmain.save4Diamond();
			GSPlay.gmain.save4Hook();
			effectScore = new Effect();
			effectScore.setType(61);
			effectScore.setID(price);
			niaReplace = new ReplaceElementForEffect(effectScore);
			effectScore.getAction().setReplaceElement(niaReplace);
		}
	}
	
	/**
	 * Shared result of getItemPrice and getSkillPrice: every call overwrites it, so a caller must
	 * read what it needs before the next price call.
	 */
	private short[] priceCache = new short[2];
	
	/**
	 * Item ids start at 1, so item n reads Items.PRICE row n - 1.
	 */
	private short[] getItemPrice(int id) {
		priceCache[0]= Items.PRICE[id - 1][0];
		priceCache[1] = Items.PRICE[id - 1][1];
		priceIncrease(priceCache);
		return priceCache;
	}
	
	public short[] getSkillPrice(int index) {
		priceCache[0] = Hook.SKILL_PRICE[index][0];
		priceCache[1] = Hook.SKILL_PRICE[index][1];
		priceIncrease(priceCache);
		return priceCache;
	}
	
	/**
	 * Prices grow with the cycle: after cycle 0 they become price * cycle * 2, and score prices
	 * are capped at 9999 and others at 99. Example: 300 in cycle 2 becomes 1200; 40 diamonds in
	 * cycle 2 becomes 160 and is capped to 99.
	 */
	private void priceIncrease(short[] price) {
		int adjusted;
		adjusted = price[1];
		if(GSPlay.gmain.getCycle() > 0) {
			adjusted = price[1] * GSPlay.gmain.getCycle() * 2;
		}
		// The caps keep the value within short range before the cast.
		if(price[0] == 1) {
			price[1] = (short)Math.min(adjusted, 9999);
		}else {
			price[1] = (short)Math.min(adjusted, 99);
		}
	}
	
	/**
	 * Creates a random treasure and a hidden opening effect; does nothing while a treasure already
	 * exists.
	 */
	private void randomChest() {
		if(treasure == null) {
			chestCount = 20;
			int type;
			// Roll 0 to 99: below 50 gives types 4 to 6, 50 to 74 types 8 to 10, 75 to 89 types 11
			// to 13 and 90 to 99 types 16 to 19, so the bands have 50, 25, 15 and 10 percent.
			int random = GCanvas.NextInt(9999) % 100;
			if(random < 50) {
				type = GCanvas.NextInt(998) % 3 + 4;
			}else if(random < 75) {
				type = GCanvas.NextInt(998) % 3 + 8;
			}else if(random < 90) {
				type = GCanvas.NextInt(998) % 3 + 11;
			}else {
				type = GCanvas.NextInt(887) % 4 + 16;
			}
			initTreasure(type);
			effect = new Effect();
			effect.setType(5);
			effect.setPosition(427, 240);
			// The effect stays dead until drawRandomChest reaches chestCount 5.
			effect.setAlive(false);
		}
	}
	
	/**
	 * Chest popup: darkened screen, frame, pulsing halo, treasure and its value; chestCount falls
	 * by one per frame.
	 */
	private void drawRandomChest(Graphics g) {
		drawAlphaBg(g, 0x000000, ALPHA_DIALOG);
		Image image = Tools.getImage(61, 2);
		int bgPadding = 4;
		int y = 100;
		g.setColor(0x156e93);
		g.fillRect((854 - image.getWidth() >> 1) + bgPadding, 104, 
				image.getWidth() - (bgPadding << 1), image.getHeight() - bgPadding);
		g.drawImage(image, 427, y, 17);
		// Phase k = chestCount % 8 / 2 runs 0 to 3; odd phases use alpha 50 and even ones (k + 1)
		// * 25, so the halo goes 25, 50, 75, 50.
		int alpha = ((chestCount % 8 / 2) % 2 > 0 ? 50 : (chestCount % 8 / 2 + 1) * 25);
		y += (image.getHeight() >> 1) - 10;
		// Four copies of the halo image, each with its own anchor and flag value, are drawn around
		// the centre point.
		image = Tools.getImage(72, 0, -1, alpha);
		Functions.drawImage(image, 427, y, 40, 0);
		Functions.drawImage(image, 427, y, 36, 2);
		Functions.drawImage(image, 427, y, 24, 1);
		Functions.drawImage(image, 427, y, 20, 3);
		drawTreasure(427, y);
		image = Tools.getImage(52, 3);
		int w = image.getWidth() / 11;
		int margin = 1;
		y += 64 - image.getHeight();
		int len = String.valueOf(treasure.getValue()).length();
		// The value is centred on 427 from its digit count.
		drawImageNumber(image, treasure.getValue(), (854 - (w + margin) * len) >> 1, y, w, margin, false, 0);
		--chestCount;
		// After 15 frames, 20 down to 5, the treasure stops and the effect starts; drawShop then
		// credits the value and clears the treasure.
		if(chestCount == 5) {
			treasure.setAlive(false);
			effect.setAlive(true);
		}
	}

	/**
	 * Replaces the treasure field without disposing a previous one.
	 */
	public void initTreasure(int type) {
		treasure = new Treasure();
		treasure.setType(type);
	}
	
	/**
	 * Treasure.paint receives the collision offset minus the target point; upInfo in drawUpdate is
	 * drawn the same way.
	 */
	public void drawTreasure(int offsetX, int offsetY) {
		treasure.paint(treasure.getCollisionOffsetX() - offsetX, treasure.getCollisionOffsetY() - offsetY);
	}
	
	/**
	 * Disposes and forgets the treasure, which reopens shop input in drawShop.
	 */
	public void clearTreasure() {
		if(treasure != null) {
			treasure.dispose();
		}
		treasure = null;
	}
	
	/**
	 * Upgrade tab: current and next hook side by side with prices, an upgrade button 50 and, with
	 * fee 0, a buy button 55; at hook type 4 only the current hook shows and no input is taken.
	 */
	private void drawUpdate(Graphics g) {
		int y = 95;
		int width = 834;
		int height = 385 - 110;
		// Same header width and centring as the item tab, with the small item tab now first.
		int labelW = (GSPlay.fee.isActived(0) ? SHOP_LABEL_WIDTH_SMALL : 0) + 294;
		int labelX = 854 - labelW >> 1;
		
		drawLabelLeft(g, labelX, y, SHOP_LABEL_WIDTH_SMALL, LABEL_HEIGHT_SMALL);
		drawLabelCurrent(g, labelX + SHOP_LABEL_WIDTH_SMALL, y, SHOP_LABEL_WIDTH_LARGE, LABEL_HEIGHT_LARGE);
		if(GSPlay.fee.isActived(0)) {
			drawLabelRight(g, labelX + SHOP_LABEL_WIDTH_LARGE + SHOP_LABEL_WIDTH_SMALL, 
					y, SHOP_LABEL_WIDTH_SMALL, LABEL_HEIGHT_SMALL);
		}
		drawPanelWithLabel(g, 10, y, width, height, labelX + SHOP_LABEL_WIDTH_SMALL, SHOP_LABEL_WIDTH_LARGE);
		Image image = Tools.getImage(60, 2);
		int textH = image.getHeight() / 2;
		Functions.drawPartImage(image, labelX + 67, 94, 0, textH * 0, 
				image.getWidth(), textH, 33);
		
		if(GSPlay.fee.isActived(0)) {
			int flashIndex = isStoreLabelFlash() && storeLabelCount > 3 ? 1 : 0;
			image = Tools.getImage(61, 0x0a + flashIndex);
			g.drawImage(image, labelX + SHOP_LABEL_WIDTH_LARGE + SHOP_LABEL_WIDTH_SMALL + 67, 94, 33);
			if(isStoreLabelFlash()) {
				sign.draw(g, labelX + SHOP_LABEL_WIDTH_LARGE + SHOP_LABEL_WIDTH_SMALL * 2 - SHOP_LABEL_WIDTH_OVERLAPPING, 30);
			}
			storeLabelCount++;
			storeLabelCount %= 7;
		}
		
		image = Tools.getImage(60, 1);
		textH = image.getHeight() / 2;
		Functions.drawPartImage(image, labelX + SHOP_LABEL_WIDTH_SMALL + 80, 94, 0, textH * 1, 
		image.getWidth(), textH, 33);
		
		if(!Info.isShown()) {
			GCanvas.AddBtnAndRemoveOld(65504, labelX, 0, SHOP_LABEL_WIDTH_SMALL, y);
			GCanvas.AddBtnAndRemoveOld(65505, labelX + SHOP_LABEL_WIDTH_SMALL, 0, SHOP_LABEL_WIDTH_LARGE, y);
			if(GSPlay.fee.isActived(0)) {
				GCanvas.AddBtnAndRemoveOld(65506, labelX + SHOP_LABEL_WIDTH_SMALL + SHOP_LABEL_WIDTH_LARGE, 0, SHOP_LABEL_WIDTH_SMALL, y);
			}
		}
		
		image = Tools.getImage(59, 0x0e);
		int margin = 120;
		int icon_bgW = image.getWidth() * 2;
		// Content width is one background at hook type 4 and less, two with a margin otherwise,
		// and x is the first slot's centre.
		int w = icon_bgW + (GSPlay.gmain.getHookType() < 4 ? icon_bgW + margin : 0);
		int x = (854 - w >> 1) + (icon_bgW >> 1);
		y += 54;
		int picOff;
		int offY;
		if(GSPlay.gmain.getHookType() != 4) {
			for(int i = 0; i < 2; i++) {
				image = Tools.getImage(59, GSPlay.gmain.getHookType() + 14 + i);
				Functions.drawImage(image, (icon_bgW + margin) * i + x, y, 24, 0);
				Functions.drawImage(image, (icon_bgW + margin) * i + x, y, 20, 2);
				image = GSPlay.gmain.getHookImage(GSPlay.gmain.getHookType() + i);
				g.drawImage(image, (icon_bgW + margin) * i + x, 180, 3);
				// The first slot shows Hook.PRICE[0] and the second Hook.PRICE[hookType + 1], the
				// price paid by the upgrade button.
				short[] price = Hook.PRICE[i > 0 ? GSPlay.gmain.getHookType() + i : 0];
				int numW = Tools.getImage(71, 2).getWidth() / 10;
				int numMargin = 1;
				int priceW = String.valueOf(price[1]).length() * (numW + numMargin);
				image = Tools.getImage(71, 0 + price[0]);
				priceW += image.getWidth();
				int priceX = (icon_bgW + margin) * i + x - (priceW >> 1);
				g.drawImage(image, priceX, 212, 20);
				priceX += image.getWidth() + numMargin;
				image = Tools.getImage(71, 2);
				drawImageNumber(image, price[1], priceX, 212, numW, numMargin, false, 0);
				// Image 54 frame 0 sits midway between the two slots.
				if(i == 0) {
					image = Tools.getImage(54, 0);
					g.drawImage(image, (icon_bgW + margin) * i + x + ((icon_bgW + margin) >> 1), 184, 3);
				}
			}

			margin = 120;
			int w1 = 0;
			if(GSPlay.fee.isActived(0)) {
				w1 += (Tools.getImage(76, 2).getWidth() + margin);
			}
			int buttonY = y + 120;
			// Button 50 shows its second frame, 2 px lower, while key 50 is held and no popup or
			// dialog is open.
			offY = GCanvas.iKeyPress == 50 
					&& !Info.isShown() 
					&& !isShowUpdate() ? 2 : 0;

			picOff = GCanvas.iKeyPress == 50 
					&& !Info.isShown() 
					&& !isShowUpdate() ? 1 : 0;
			image = Tools.getImage(76, picOff + 0);
			w1 += image.getWidth();
			// The buttons are centred as a group, shifted 25 px right when the buy button is
			// present.
			x = (854 - w1 >> 1) + (GSPlay.fee.isActived(0) ? 25 : 0);
			g.drawImage(image, x, offY + 269, 20);
			// Row 0 of effectScorePos is reused for the upgrade button, where the price effect
			// appears.
			effectScorePos[0][0] = (image.getWidth() >> 1) + x;
			effectScorePos[0][1] = (image.getHeight() >> 1) + 269 + 5;

			if(!Info.isShown()) {
				int border = 10;
				GCanvas.AddBtnAndRemoveOld(50, 
						x - border, 259, image.getWidth() + 20, image.getHeight() + 20);
			}
			int buttonMargin = margin - 35;
			x += image.getWidth() + 85;
			if(GSPlay.fee.isActived(0)) {
				offY = GCanvas.iKeyPress == 55 
						&& !Info.isShown() 
						&& !isShowUpdate() ? 2 : 0;
				picOff = GCanvas.iKeyPress == 55 
						&& !Info.isShown() 
						&& !isShowUpdate() ? 1 : 0;
				image = Tools.getImage(76, picOff + 2);
				g.drawImage(image, x, offY + 266, 20);
				if(!Info.isShown()) {
					int border = 10;
					GCanvas.AddBtnAndRemoveOld(55, 
							x - border, 259, image.getWidth() + 20, image.getHeight() + 20);
				}
			}
		}else{
			image = Tools.getImage(59, GSPlay.gmain.getHookType() + 14);
			Functions.drawImage(image, x, y, 24, 0);
			Functions.drawImage(image, x, y, 20, 2);
			image = GSPlay.gmain.getHookImage();
			g.drawImage(image, x, 180, 3);
			short[] price = Hook.PRICE[0];
			int numW = Tools.getImage(71, 2).getWidth() / 10;
			int numMargin = 1;
			int priceW = String.valueOf(price[1]).length() * (numW + numMargin);
			image = Tools.getImage(71, 0 + price[0]);					
			int priceX = x - (priceW + image.getWidth() >> 1);
			g.drawImage(image, priceX, 212, 20);
			priceX += image.getWidth() + numMargin;
			image = Tools.getImage(71, 2);
			drawImageNumber(image, price[1], priceX, 212, numW, numMargin, false, 0);
			int buttonY = y + 98;
		}
		
		y = 375;
		width = SHOP_TEXT_WIDTH;
		drawDialogFrame(g, 100, y, width, SHOP_BOTTOM_HEIGHT, false);
		tPainter.drawText(tContent, 110, y + (72 - TextUtil.lineHeight(true, 0) >> 1), 20, true, 5, true, false, 0, null);
		
		// Treasures beside the upgrade text are drawn at x 320 and 390, 36 px below the frame top.
		if(upInfo != null) {
			int infoX = 110 + 210;
			int infoY = y + 36;
			for(int i = 0; i < upInfo.length; i++) {
				if(upInfo[i] != null) {
					upInfo[i].paint(upInfo[i].getCollisionOffsetX() - (i * 70 + 320), upInfo[i].getCollisionOffsetY() - infoY);
				}
			}
		}
		
		margin = 2;
		int index = count > 3 ? 1 : 0;
		image = Tools.getImage(59, 0 + index);
		g.drawImage(image, 852, 478, 40);
		
		if(!Info.isShown()) {
			int border = 20;
			GCanvas.AddBtnAndRemoveOld(-6, 854 - image.getWidth() - border, 
					480 - image.getHeight() - border, image.getWidth() + border, image.getHeight() + border);
		}

		if(GSPlay.fee.isActived(0)) {
			image = Tools.getImage(56, 2);
			g.drawImage(image, margin, 478, 36);
			if(!Info.isShown()) {
				int border = 20;
				GCanvas.AddBtnAndRemoveOld(-7, 0, 
						480 - image.getHeight() - border, image.getWidth() + border, image.getHeight() + border);
			}
			image = Tools.getImage(57, 31);
			g.drawImage(image, margin, 478, 36);
		}
		
		x = SHOP_LABEL_WIDTH_OVERLAPPING;
		y = SHOP_LABEL_WIDTH_OVERLAPPING;
		drawScore(g, x, y);
		x -= 2;
		drawDiamond(g, x, y + 41);
		if(effectScore != null){
			effectScore.paint(0, 0);
			if(effectScore.getAction().isActFinished()) {
				effectScore.dispose();
				effectScore = null;
				if(niaReplace != null)
					niaReplace.dispose();
				niaReplace = null;
			}
		}	
				
		adjustCount(1);
		count %= 7;
		// Input is ignored while the popup runs, while a dialog is open, and once the hook reaches
		// type 4.
		if(!isShowUpdate()
				&& !Info.isShown()
				&& GSPlay.gmain.getHookType() < 4) {
			switch(GCanvas.iKeyPress) {
			case -5:
			// With fee 0 active, select starts fee check 1.
			case 55: {
				if(GSPlay.fee.isActived(0)) {
					GSPlay.gmain.playShortSound(R.raw.effect_press);
					GSPlay.fee.startCheckFee(1);
				}
			} break;
			// Upgrading checks funds like the item purchases, then doInShop pays and starts the
			// popup, and the price effect moves to the button.
			case 50: {
				short currency = Hook.PRICE[GSPlay.gmain.getHookType() + 1][0];
				short price = Hook.PRICE[GSPlay.gmain.getHookType() + 1][1];
				if(currency == 1) {
					if(GSPlay.gmain.getScore() < price) {
						GSPlay.gmain.setTip(8);
						break;
					}
				}else if(GSPlay.gmain.getDiamond() < price) {
					GSPlay.gmain.setTip(9);
					break;
				}
				doInShop();
				effectScore.setPosition(effectScorePos[0][0], effectScorePos[0][1]);
			} break;
			}
		}
	}
	
	/**
	 * Starts the 20-frame upgrade popup; the hook level rises only when the popup ends.
	 */
	private void updateHook() {
		chestCount = 20;
		setShowUpdate(true);
	}
	
	/**
	 * Upgrade popup: same frame and halo pulse as the chest popup, showing the next hook image.
	 */
	private void drawUpdateHook(Graphics g) {
		drawAlphaBg(g, 0x000000, ALPHA_DIALOG);
		Image image = Tools.getImage(61, 2);
		int bgPadding = 4;
		int y = 100;
		g.setColor(0x156e93);
		g.fillRect((854 - image.getWidth() >> 1) + bgPadding, 104, 
				image.getWidth() - (bgPadding << 1), image.getHeight() - bgPadding);
		g.drawImage(image, 427, y, 17);
		
		int alpha = ((chestCount % 8 / 2) % 2 <= 0 ? ((chestCount % 8 / 2 + 1) * 25) : 50);
		y += (image.getHeight() >> 1) - 10;
		image = Tools.getImage(73, 0, -1, alpha);
		Functions.drawImage(image, 427, y, 40, 0);
		Functions.drawImage(image, 427, y, 36, 2);
		Functions.drawImage(image, 427, y, 24, 1);
		Functions.drawImage(image, 427, y, 20, 3);
		image = GSPlay.gmain.getHookImage(GSPlay.gmain.getHookType() + 1);
		g.drawImage(image, 427, y, 3);
		y += 64;
		image = Tools.getImage(76, 4);
		g.drawImage(image, 427, y, 33);
		
		--chestCount;
		// chestCount drops below 0 on the 21st frame; only then is the hook upgraded, the text
		// rebuilt for the new hook and the tab regions cleared.
		if(chestCount < 0) {
			setShowUpdate(false);
			GSPlay.gmain.upHookLevel();
			initShopText();
			GCanvas.ClearBtn();
		}
	}
	
	/**
	 * Store tab inside the shop: three entries whose purchases go through
	 * GSPlay.fee.startCheckFee.
	 */
	private void drawStore_2(Graphics g) {
		int y = 95;
		int width = 834;
		int height = 385 - 110;
		// Tabs sit at fixed positions here: item tab at 213, upgrade tab at 347, store tab at 481.
		int labelX = 426 >> 1;
		
		drawLabelLeft(g, labelX, y, 144, LABEL_HEIGHT_SMALL);
		drawLabelLeft(g, 347, y, SHOP_LABEL_WIDTH_SMALL, LABEL_HEIGHT_SMALL);
		drawLabelCurrent(g, 481, y, SHOP_LABEL_WIDTH_LARGE, LABEL_HEIGHT_LARGE);
		
		drawPanelWithLabel(g, 10, y, width, height, 
				481, SHOP_LABEL_WIDTH_LARGE);
		Image image = Tools.getImage(60, 2);
		int textH = image.getHeight() / 2;
		Functions.drawPartImage(image, 280, 94, 0, textH * 0, 
		image.getWidth(), textH, 33);
		Functions.drawPartImage(image, 414, 94, 0, textH * 1, 
		image.getWidth(), textH, 33);
		image = Tools.getImage(61, 9);
		g.drawImage(image, 561, 94, 33);
		
		if(!Info.isShown()) {
			GCanvas.AddBtnAndRemoveOld(65504, labelX, 0, SHOP_LABEL_WIDTH_SMALL, y);
			GCanvas.AddBtnAndRemoveOld(65505, 347, 0, SHOP_LABEL_WIDTH_SMALL, y);	
			GCanvas.AddBtnAndRemoveOld(65506, 481, 0, SHOP_LABEL_WIDTH_LARGE, y);		
		}
		
		image = Tools.getImage(61, 3);
		int w = image.getWidth();
		image.getHeight();
		int margin = 50;
		width = (w + margin) * 3 - margin;
		// x is the centre of the first entry: (854 - width + w) / 2 for three entries.
		int x = 854 - width + w >> 1;
		y += 60;
		int index;
		for(int i = 0; i < 4; i++) {
			// the second entry is skipped
			if(i == 1)
				i = 2;
			image = Tools.getImage(61, i + 3);
			// The column is i for entry 0 and i - 1 after the skip, so entries 0, 2 and 3 land in
			// columns 0, 1 and 2.
			g.drawImage(image, (i < 1 ? i : i - 1) * (w + margin) + x, y, 17);
			if(!Info.isShown()) {
				GCanvas.AddBtnAndRemoveOld(0xff00 + i, (i < 1 ? i : i - 1) * (w + margin) + x - (w >> 1), y, image.getWidth(), image.getHeight());
			}
			// The hand marks the entry equal to option.
			if(i == option
					) {
				hand.draw(g, (i < 1 ? i : i - 1) * (w + margin) + x + 10, 215);
			}
		}
		
		y = 375;
		width = SHOP_TEXT_WIDTH;
		drawDialogFrame(g, 100, y, width, SHOP_BOTTOM_HEIGHT, false);
		tPainter.drawText(tContent, 110, 380, 20, true, 5, true, false, 0, null);
		
		margin = 2;
		index = count > 3 ? 1 : 0;
		image = Tools.getImage(59, 0 + index);
		g.drawImage(image, 852, 478, 40);
		
		if(!Info.isShown()){
			int border = 20;
			GCanvas.AddBtnAndRemoveOld(-6, 854 - image.getWidth() - border, 
					480 - image.getHeight() - border, image.getWidth() + border, image.getHeight() + border);
		}
		
		image = Tools.getImage(56, 2);
		g.drawImage(image, margin, 478, 36);
		if(!Info.isShown()){
			int border = 20;
			GCanvas.AddBtnAndRemoveOld(-7, 0, 
					480 - image.getHeight() - border, image.getWidth() + border, image.getHeight() + border);
		}
		image = Tools.getImage(57, 31);
		g.drawImage(image, margin, 478, 36);
		
		x = SHOP_LABEL_WIDTH_OVERLAPPING;
		y = SHOP_LABEL_WIDTH_OVERLAPPING;
		drawScore(g, x, y);
		x -= 2;
		drawDiamond(g, x, y + 41);
		
		adjustCount(1);
		count %= 7;
		if(!Info.isShown()) {
			switch(GCanvas.iKeyPress) {
			case -5:
			case 55: {
				// Entry option starts fee check option + 1; entries other than 1 are refused with
				// tip 59 once that fee is active, and entry 0 also needs the hook below type 4.
				if(!(option != 1 && GSPlay.fee.isActived(option + 1))) {
					if(option != 0 
							|| GSPlay.gmain.getHookType() < 4) {
						GSPlay.gmain.playShortSound(R.raw.effect_press);
						GSPlay.fee.startCheckFee(option + 1);
					}
				}else {
					GSPlay.gmain.setTip(59);
				}	 
			} break;
			case -4:
			case 56: {
				GSPlay.gmain.playShortSound(R.raw.effect_button);
				option = GCanvas.nextOption(option, 4, true);
				initShopText();
			} break;
			case -3:
			case 54: {
				GSPlay.gmain.playShortSound(R.raw.effect_button);
				option = GCanvas.prevOption(option, 4, true);
				initShopText();
			} break;
			case 0xff00 + 0:
			case 0xff00 + 1:
			case 0xff00 + 2:
			case 0xff00 + 3: {
				if(option == GCanvas.iKeyPress - 0xff00)	{
					if(!(option != 1 
							&& GSPlay.fee.isActived(option + 1))) {
						if(option != 0 
								|| GSPlay.gmain.getHookType() < 4) {
							GSPlay.gmain.playShortSound(R.raw.effect_press);
							GSPlay.fee.startCheckFee(option + 1);
						}else {
							GSPlay.gmain.setTip(31);
						}
					}else {
						GSPlay.gmain.setTip(59);
					}
				}else {
					GSPlay.gmain.playShortSound(R.raw.effect_button);
					option = GCanvas.iKeyPress - 0xff00;
					initShopText();
				}
			} break;
			}
		}
	}
	
	/**
	 * Stand-alone store for modes 12 and 13, with the same entries and purchase rules as the
	 * shop's store tab plus a back key.
	 */
	public void drawStore(Graphics g) {
		drawMenuBg(g);
		int y = 95;
		int width = 834;
		int height = 385 - 110;
		int labelW = 200;
		int labelX = 654 >> 1;
		
		drawLabelCurrent(g, labelX, y, labelW, LABEL_HEIGHT_LARGE);
		drawPanelWithLabel(g, 10, y, width, height, labelX, labelW);
		Image image = Tools.getImage(61, 9);
		g.drawImage(image, 427, 94, 33);
		image = Tools.getImage(61, 3);
		int w = image.getWidth();
		image.getHeight();
		int margin = 50;
		width = (w + margin) * 3 - margin;
		int x = 854 - width + w >> 1;
		y += 60;
		for(int i = 0; i < 4; i++) {
			// the second entry is skipped
			if(i == 1)
				i = 2;
			image = Tools.getImage(61, i + 3);
			g.drawImage(image, (i < 1 ? i : i - 1) * (w + margin) + x, y, 17);
			if(!Info.isShown()) {
				GCanvas.AddBtnAndRemoveOld(0xff00 + i, (i < 1 ? i : i - 1) * (w + margin) + x - (w >> 1), y, image.getWidth(), image.getHeight());
			}
			if(i == option
					) {
				hand.draw(g, (i < 1 ? i : i - 1) * (w + margin) + x + 10, 215);
			}
		}
		
		y = 375;
		width = SHOP_TEXT_WIDTH;
		drawDialogFrame(g, 100, y, width, SHOP_BOTTOM_HEIGHT, false);
		tPainter.drawText(tContent, 110, 380, 20, true, 5, true, false, 0, null);
		
		margin = 2;
		image = Tools.getImage(56, 2);
		g.drawImage(image, margin, 478, 36);
		if(!Info.isShown()){
			int border = 20;
			GCanvas.AddBtnAndRemoveOld(-7, 0, 
					480 - image.getHeight() - border, image.getWidth() + border, image.getHeight() + border);
		}
		image = Tools.getImage(57, 31);
		g.drawImage(image, margin, 478, 36);
		
		if(!Info.isShown()) {
			switch(GCanvas.iKeyPress) {
			case -7: {
				GSPlay.gmain.playShortSound(R.raw.effect_press);
				// Back goes to mode 7 from mode 12 and to mode 16 from mode 13.
				if(GSPlay.mode == 12) {
					gs.setMode(7);
				}else
					gs.setMode(16);
			} break;
			case -6:
			case -5:
			case 55: {
				if(!(option != 1 && GSPlay.fee.isActived(option + 1))) {
					// Entry 0 with the hook at type 4 shows tip 31 instead.
					if(option != 0 
							|| GSPlay.gmain.getHookType() < 4) {
						GSPlay.gmain.playShortSound(R.raw.effect_press);
						GSPlay.fee.startCheckFee(option + 1);
					}else {
						GSPlay.gmain.setTip(31);
					}
				}else {
					GSPlay.gmain.setTip(59);
				}	
			} break;
			case -4:
			case 56: {
				GSPlay.gmain.playShortSound(R.raw.effect_button);
				option = GCanvas.nextOption(option, 4, true);
				initStoreText();
			} break;
			case -3:
			case 54: {
				GSPlay.gmain.playShortSound(R.raw.effect_button);
				option = GCanvas.prevOption(option, 4, true);
				initStoreText();
			} break;
			case 0xff00 + 0:
			case 0xff00 + 1:
			case 0xff00 + 2:
			case 0xff00 + 3: {
				if(option == GCanvas.iKeyPress - 0xff00)	{
					if(!(option != 1 
							&& GSPlay.fee.isActived(option + 1))) {
						if(option != 0 
								|| GSPlay.gmain.getHookType() < 4) {
							GSPlay.gmain.playShortSound(R.raw.effect_press);
							GSPlay.fee.startCheckFee(option + 1);
						}else {
							GSPlay.gmain.setTip(31);
						}
					}else {
						GSPlay.gmain.setTip(59);
					}			
				}else {
					GSPlay.gmain.playShortSound(R.raw.effect_button);
					option = GCanvas.iKeyPress - 0xff00;
					initStoreText();
				}
			} break;
			}
		}
	}
	
	/**
	 * Store entry option uses text option + 61, split into the shop text box.
	 */
	private void initStoreText() {
		tContent.setText(Tools.getText(option + 61));
		tContent.splitByRect(634, SHOP_TEXT_HEIGHT);
		tContent.setColor(0xffffff, 0x014379);
	}

	/**
	 * Restarts the arrow animation with direction fx.
	 */
	private void resetArrow(int fx) {
		arrow.setOffset(0x05);
		arrow.setFx(fx);
		arrow.setStep(1);
	}
	
	/**
	 * Restarts the hand's movement from its first step.
	 */
	public void resetHand() {
		hand.setOffset(0x03);
		hand.setStep(1);
	}
	
	/**
	 * Sets the sign's text and direction and restarts its movement.
	 */
	public void setSign(int text, int dir) {
		sign.setText(text);
		sign.setDir(dir);
		sign.setOffset(0x03);
		sign.setStep(1);
	}
	
	public void setCount(int count) {
		this.count = count;
	}
	
	private void resetCount() {
		setCount(0);
	}
	
	private void adjustCount(int delta) {
		count += delta;
	}
	
	private void resetOption() {
		option = 0;
	}
	
	private void resetMenuOption() {
		menuOption = 0;
	}
	
	public Action getMainMenuAction() {
		return mainMenu;
	}
	
	/**
	 * Saves gain as a step of 0 to 4 (gain / 25) at byte 17, the hand at byte 33 and vibration at
	 * byte 49, then commits; gain 75 is stored as 3.
	 */
	public void saveSetting() {
		GCanvas.writeRMSByte((byte)(Sound.getMusicGain() / 25), 17);
		GCanvas.writeRMSByte((byte)(leftHand ? 1 : 0), 33);
		GCanvas.writeRMSByte((byte)(GCanvas.bEnableVibra == true ? 1 : 0), 49);
		GCanvas.SaveRMS();
	}
	
	/**
	 * Reverses saveSetting: byte 17 times 25 gives the gain, so 3 becomes 75 on both channels.
	 */
	public void loadSetting() {
		Sound.setSoundGain(GCanvas.readRMSByte(17) * 25, GCanvas.readRMSByte(17) * 25);
		leftHand = GCanvas.readRMSByte(33) > 0;
		GCanvas.bEnableVibra = GCanvas.readRMSByte(49) > 0;
	}
	
	/**
	 * Cursor on the volume row with no cooldown.
	 */
	private void initSetting() {
		resetCount();
		resetOption();
	}
	
	/**
	 * Settings screen with four rows chosen by option: 0 volume slider, 1 vibration, 2 a row that
	 * shows tip 11, 3 hand side. Rows register regions 0xff00 to 0xff03; back saves and returns to
	 * the opening mode. count serves as a 5-frame cooldown after each volume change.
	 */
	public void drawSetting(Graphics g) {
		drawMenuBg(g);
		int y = 95;
		int width = 834;
		int height = 385 - 50;
		int x = 604 >> 1;
		drawLabelCurrent(g, x, y, LABEL_WIDTH_LARGE, LABEL_HEIGHT_LARGE);
		drawPanelWithLabel(g, 10, y, width, height, x, LABEL_WIDTH_LARGE);
		Image image = Tools.getImage(60, 0);
		int textH = image.getHeight() / TITLE_TOTAL;
		Functions.drawPartImage(image, 427, 94, 0, textH * TITLE_SETTING, 
				image.getWidth(), textH, 33);
		
		// The volume row is centred as label width + 30 + slider width.
		int contentW = Tools.getImage(63, 7).getWidth() + 30;
		image = Tools.getImage(63, 4);
		contentW += image.getWidth();
		x = 854 - contentW >> 1;
		y += 50;
		textH = image.getHeight() >> 1;
		// The selected row's label uses the top half of its image and gets an underline; other
		// rows use the bottom half.
		if(option == 0) {
			Functions.drawPartImage(image, x, y, 0, 0, image.getWidth(), textH, 6);
			drawUnderLine(g, x + (image.getWidth() >> 1), (textH >> 1) + 145 + 8);
		}else {
			Functions.drawPartImage(image, x, y, 0, textH, image.getWidth(), textH, 6);
		}
		x += image.getWidth() + 30;
		image = Tools.getImage(63, 7);
		g.drawImage(image, x, y, 6);
		int slideX = x + 40;
		int slideMargin = 50;
		// While the cooldown is above 2 the knob uses frame 5 instead of 6.
		image = Tools.getImage(63, count > 2 ? 5 : 6);
		// The knob sits on the stop that matches the current gain, one stop per step of 25.
		g.drawImage(image, slideX + SLIDE_MARGIN[Sound.getMusicGain() / 25], y, 3);
		if(!Info.isShown()) {
			int w = 477;
			GCanvas.AddBtnAndRemoveOld(0xff00, 188, 0, w, 175);
		}
		y += 106;
		contentW = (Tools.getImage(63, 9).getWidth() >> 1) + 100;
		image = Tools.getImage(63, 8);
		contentW += image.getWidth();
		x = 854 - contentW >> 1;
		textH = image.getHeight() >> 1;
		if(option == 1) {
			Functions.drawPartImage(image, x, y, 0, 0, image.getWidth(), textH, 36);
			drawUnderLine(g, x + (image.getWidth() >> 1), 259);
		}else {
			Functions.drawPartImage(image, x, y, 0, textH, image.getWidth(), textH, 36);
		}
		x += image.getWidth() + 100;
		image = Tools.getImage(63, 9);
		int textW = image.getWidth() >> 1;
		if(option == 1) {
			// The vibration value image holds two halves side by side: left when enabled, right
			// when disabled.
			Functions.drawPartImage(image, x, y, !GCanvas.bEnableVibra ? textW : 0, 0, textW, textH, 36);
		}else {
			Functions.drawPartImage(image, x, y, !GCanvas.bEnableVibra ? textW : 0, textH, textW, textH, 36);
		}
		if(!Info.isShown()) {
			int w = 477;
			int h = 60;
			GCanvas.AddBtnAndRemoveOld(0xff01, 188, 198, w, h);
		}
		y += 74;
		if(option == 2) {
			drawUnderLine(g, 427, 333);
			image = Tools.getImage(63, 2);
		}else {
			image = Tools.getImage(63, 3);
		}
		g.drawImage(image, 427, y, 33);
		if(!Info.isShown()) {
			int w = 477;
			int h = 60;
			GCanvas.AddBtnAndRemoveOld(0xff02, 188, 272, w, h);
		}
		y += 74;
		if(option == 3) {
			drawUnderLine(g, 427, 407);
			image = Tools.getImage(63, 0);
		}else {
			image = Tools.getImage(63, 1);
		}
		textH = image.getHeight() >> 1;
		// Hand label: top half for left-handed play, bottom half otherwise.
		Functions.drawPartImage(image, 427, y, 0, textH * (leftHand ? 0 : 1), image.getWidth(), textH, 33);
		if(!Info.isShown()) {
			int w = 477;
			int h = 60;
			GCanvas.AddBtnAndRemoveOld(0xff03, 188, 346, w, h);
		}
		
		int margin = 1;
		image = Tools.getImage(56, 2);
		g.drawImage(image, margin, 479, 36);
		if(!Info.isShown()){
			int border = 20;
			GCanvas.AddBtnAndRemoveOld(-7, 0, 
					480 - image.getHeight() - border, image.getWidth() + border, image.getHeight() + border);
		}
		image = Tools.getImage(57, 31);
		g.drawImage(image, margin, 479, 36);
		
		if(!Info.isShown()) {
			// Gain steps by 25 and wraps at both ends: 100 + 25 becomes 0 and 0 - 25 becomes 100.
			int soundGain = Sound.getMusicGain();
			switch(GCanvas.iKeyPress) {
			case -7: {
				saveSetting();
				GSPlay.gmain.playShortSound(R.raw.effect_press);
				gs.setMode(GSPlay.prevmode);
			} break;
			case -6:
			case -5:
			case 55: {
				if(option == 1) {
					GSPlay.gmain.playShortSound(R.raw.effect_button);
					GCanvas.bEnableVibra = !GCanvas.bEnableVibra;
					GCanvas.Vibra(50, 300);
				}else if(option == 2) {
					GSPlay.gmain.setTip(11);
				}else if(option == 3) {
					GSPlay.gmain.playShortSound(R.raw.effect_button);
					leftHand = !leftHand;
				}
			} break;
			case -4:
			case 56: {
				// Left and right change volume only on the volume row and only once the cooldown
				// is over.
				if(option <= 0 && count <= 0) {
					soundGain += 25;
					if(soundGain > 100) 
						soundGain = 0;
					Sound.setSoundGain(soundGain, soundGain);
					Sound.loopMusic(R.raw.fsound_shop);
					GSPlay.gmain.playShortSound(R.raw.effect_button);
					// Starts a 5-frame cooldown so a held key changes one step at a time.
					setCount(5);
				}
			} break;
			case -3:
			case 54: {
				if(option <= 0 && count <= 0) {
					soundGain -= 25;
					if(soundGain < 0) 
						soundGain = 100;
					Sound.setSoundGain(soundGain, soundGain);
					Sound.loopMusic(R.raw.fsound_shop);
					GSPlay.gmain.playShortSound(R.raw.effect_button);
					setCount(5);
				}
			} break;
			// Up and down move between the four rows with wrap-around.
			case -2:
			case 58: {
				option = GCanvas.nextOption(option, 4, true);
				GSPlay.gmain.playShortSound(R.raw.effect_button);
			} break;
			case -1:
			case 52: {
				option = GCanvas.prevOption(option, 4, true);
				GSPlay.gmain.playShortSound(R.raw.effect_button);
			} break;
			case 0xff00 + 0:
			case 0xff00 + 1:
			case 0xff00 + 2:
			case 0xff00 + 3: {
				// A tap on the current row acts on it; a tap on another row only selects it and
				// zeroes the pointer so the same tap does not also move the slider.
				if(option == GCanvas.iKeyPress - 0xff00)	{
					if(option == 0) {
						if(count <= 0) {
							for(int i = 0; i < 5; i++) {
								// Stop i is hit when the pointer falls inside a 50 px column
								// starting 25 px left of the stop, and only if it differs from the
								// current gain.
								if(GCanvas.pointIn(GCanvas.PointerX, GCanvas.PointerY, slideX + SLIDE_MARGIN[i] - 25, 0, slideMargin, 195)
										&& Sound.getMusicGain() / 25 != i) {
									soundGain = i * 25;
									Sound.setSoundGain(soundGain, soundGain);
									Sound.loopMusic(R.raw.fsound_shop);
									GSPlay.gmain.playShortSound(R.raw.effect_button);
									setCount(5);
									break;
								}
							}
						}
					}else if(option == 1) {
						GCanvas.bEnableVibra = !GCanvas.bEnableVibra;
						GSPlay.gmain.playShortSound(R.raw.effect_button);
						GCanvas.Vibra(50, 300);
					}else if(option == 2) {
						GSPlay.gmain.setTip(11);
					}else{
						leftHand = !leftHand;
						GSPlay.gmain.playShortSound(R.raw.effect_button);
					}
				}else {
					option = GCanvas.iKeyPress - 0xff00;
					GCanvas.PointerX = 0;
					GCanvas.PointerY = 0;
					GSPlay.gmain.playShortSound(R.raw.effect_button);
				}
			} break;
			// The slider is also checked when iKeyPress is 268435455, using the current pointer
			// position.
			case 268435455: {
				if(option == 0) {
					if(count <= 0) {
						for(int i = 0; i < 5; i++) {
							if(GCanvas.pointIn(GCanvas.PointerX, GCanvas.PointerY, slideX + SLIDE_MARGIN[i] - 25, 0, slideMargin, 195)
									&& Sound.getMusicGain() / 25 != i) {
								soundGain = i * 25;
								Sound.setSoundGain(soundGain, soundGain);
								Sound.loopMusic(R.raw.fsound_shop);
								GSPlay.gmain.playShortSound(R.raw.effect_button);
								setCount(5);
								break;
							}
						}
					}
				}
			} break;
			}
			// The cooldown counts down one per frame only while no dialog is shown.
			if(count > 0) {
				adjustCount(-1);
			}
		}
	}

	/**
	 * End-of-level result: counts the level score up over a timed span, shows diamonds as score /
	 * 1000, and key -6 first skips the count-up and then goes to the next level.
	 */
	public void drawCalculation(Graphics g) {
		int y = 95;
		int width = 834;
		int height = 385 - 50;
		int x = 604 >> 1;
		drawLabelCurrent(g, x, y, LABEL_WIDTH_LARGE, 80);
		drawPanelWithLabel(g, 10, y, width, height, x, LABEL_WIDTH_LARGE);
		Image image = Tools.getImage(62, 3);
		g.drawImage(image, 427, 151, 33);
		
		image = Tools.getImage(62, 2);
		int textH = image.getHeight() / 2;
		int textX = 387;
		int textY = 165 + 25;
		Functions.drawPartImage(image, textX, textY, 0, textH * 0, image.getWidth(), textH, 40);
		drawUnderLine(g, 327, 200);
		
		image = Tools.getImage(52, 2);
		int w = image.getWidth() / 11;
		int margin = 1;
		
		int score = GSPlay.gmain.getCurLevelScore();
		if(isCalculation()) {
			// counts the score up over a fixed time span
			int limit = score > WAN ? CALCULATION_TIME_MAX : CALCULATION_TIME_MIN;
			// Shown score = elapsed ms * score / limit; a score of 20000 has limit 5000 and at
			// 2500 ms shows 10000 and 10 diamonds.
			score = calculationTimer * score / limit;
			long previousTime = time;
			// Elapsed time is measured between frames with the wall clock, so the count-up lasts
			// the same time at any frame rate.
			correctTime();
			calculationTimer += (int)(time - previousTime);
			// The count-up ends at the limit, or at once when the level score is below 20.
			if(calculationTimer >= limit){
				setCalculation(false);
			}else
			if(GSPlay.gmain.getCurLevelScore() < 20){
				setCalculation(false);
			}
		}
		drawImageNumber(image, score, 402, 190 - image.getHeight(), w, margin, false, 0);
		
		image = Tools.getImage(62, 2);
		textY += 130;
		Functions.drawPartImage(image, textX, textY, 0, textH * 1, image.getWidth(), textH, 40);
		drawUnderLine(g, 327, 330);
		
		// Halo pulse for count 0 to 7: phase count / 2 gives alpha 25, 50, 75, 50.
		image = Tools.getImage(73, 0, -1, ((count / 2 % 2 > 0 ? 50 : ((count / 2 + 1) * 25))));
		int lightX = textX + 65;
		int lightY = textY - 20;
		Functions.drawImage(image, lightX, lightY, 40, 0);
		Functions.drawImage(image, lightX, lightY, 36, 2);
		Functions.drawImage(image, lightX, lightY, 24, 1);
		Functions.drawImage(image, lightX, lightY, 20, 3);
		
		image = Tools.getImage(62, 0);
		g.drawImage(image, 402, 330, 36);
		textX += image.getWidth() + 15 + 6;
		textY += 9;
		image = Tools.getImage(62, 1);
		w = image.getWidth() / 11;
		Functions.drawPartImage(image, textX, textY, w * 10, 0, w, image.getHeight(), 40);
		textX += 2;
		textY = 329 - (image.getHeight() + 1);
		// Keeping the previous value lets the digits jump up 2 px in the frame the count changes.
		int previousDiamond = diamond;
		diamond = (score / 1000);
		drawImageNumber(image, diamond, textX, textY + (previousDiamond != diamond ? -2 : 0), w, margin, false, 0);
		
		image = Tools.getImage(56, 2);
		g.drawImage(image, 853, 479, 40);
		if(!Info.isShown()) {
			int border = 20;
			GCanvas.AddBtnAndRemoveOld(-6, 
					854 - image.getWidth() - border, 
					480 - image.getHeight() - border, image.getWidth() + border, image.getHeight() + border);
		}
		image = Tools.getImage(54, 7);
		g.drawImage(image, 811, 437, 3);
		count++;
		count %= 8;
		
		if(!Info.isShown()) {
			switch(GCanvas.iKeyPress) {
			case -6: {
				GSPlay.gmain.playShortSound(R.raw.effect_press);
				// A running count-up is finished first; only the next press advances the level.
				if(isCalculation()) {
					setCalculation(false);
				}else
				GSPlay.gmain.nextLevel();
			} break;
			}
		}
	}
	
	/**
	 * Underline highlight centred on (x, y).
	 */
	private void drawUnderLine(Graphics g, int x, int y) {
		Image image = Tools.getImage(54, 8, -1, ALPHA_PANEL);
		g.drawImage(image, x, y, 3);
	}
	
	/**
	 * True while the result score is counting up.
	 */
	private boolean calculation = false;
	/**
	 * Milliseconds of count-up done so far.
	 */
	private int calculationTimer;
	
	/**
	 * Records now as the reference for the next elapsed-time step.
	 */
	public void correctTime() {
		time = System.currentTimeMillis();
	}
	
	public boolean isCalculation() {
		return calculation;
	}

	/**
	 * Starting a count-up resets its timer, the shown diamonds and the time reference; stopping
	 * leaves them as they are.
	 */
	public void setCalculation(boolean calculation) {
		this.calculation = calculation;
		if(calculation) {
			calculationTimer = 0;
			diamond = 0;
			correctTime();
		}
	}
	
	/**
	 * Pause menu over the running game: centre button 65280 resumes mode 7, side buttons 65281 and
	 * 65282 open modes 15 and 4, and -7 shows tip 7.
	 */
	private void drawGameMenu(Graphics g) {
		drawAlphaBg(g, 0, ALPHA_PANEL);
		int y = 250;
		Image image = Tools.getImage(72, 0, -1, ((count / 2 % 2 > 0 ? 50 : ((count / 2 + 1) * 25))));
		Functions.drawImage(image, 427, 194, 40, 0);
		Functions.drawImage(image, 427, 194, 36, 2);
		Functions.drawImage(image, 427, 194, 24, 1);
		Functions.drawImage(image, 427, 194, 20, 3);
		image = Tools.getImage(56, 1);
		g.drawImage(image, 427, y, 33);
		if(!Info.isShown()) {
			int border = 20;
			GCanvas.AddBtnAndRemoveOld(65280, 
					(854 - image.getWidth() >> 1) - border, 
					y - image.getHeight() - border, image.getWidth() + (border << 1), image.getHeight() + (border << 1));
		}
		image = Tools.getImage(68, 0);
		g.drawImage(image, 427, 260, 17);
		int x = 5;
		int margin = 6;
		y = 480 - margin;
		// The two side buttons share image 56 frame 3 as background with icons from image 57
		// frames 2 and 3, spaced by the background width plus 6.
		for(int i = 0; i < 2; i++) {
			Image sideImage = Tools.getImage(56, 3);
			int w = sideImage.getWidth() + margin;
			g.drawImage(sideImage, w * i + x, y, 36);
			sideImage = Tools.getImage(57, i + 2);
			g.drawImage(sideImage, w * i + x, y, 36);
			if(!Info.isShown()) {
				int border = 20;
				GCanvas.AddBtnAndRemoveOld(65281 + i, 
						w * i + x - 3, 
						474 - sideImage.getHeight() - border, 
						sideImage.getWidth() + margin, sideImage.getHeight() + border + margin);
			}
		}
		image = Tools.getImage(56, 3);
		g.drawImage(image, 849, y, 40);
		image = Tools.getImage(57, 1);
		g.drawImage(image, 849, y, 40);
		if(!Info.isShown()) {
			int border = 20;
			GCanvas.AddBtnAndRemoveOld(-7, 
					849 - image.getWidth() - border,
					474 - image.getHeight() - border, image.getWidth() + border + x, image.getHeight() + border + margin);
		}
		adjustCount(1);
		count %= 8;
		if(!Info.isShown()) {
			switch(GCanvas.iKeyPress) {
			case -7: {
				GSPlay.gmain.setTip(7);
			} break;
			case 65280: {
				GSPlay.gmain.playShortSound(R.raw.effect_press);
				gs.setMode(7);
			} break;
			case 65281: {
				GSPlay.gmain.playShortSound(R.raw.effect_press);
				gs.setMode(15);
			} break;
			case 65282: {
				GSPlay.gmain.playShortSound(R.raw.effect_press);
				gs.setMode(4);
			} break;
			}
		}
	}
	
	/**
	 * Cycle-complete screen: shows the next cycle number, a pulsing halo and images; any tap
	 * (region 55 covers the screen) or key sets load type 2.
	 */
	private void drawFinish(Graphics g) {
		drawAlphaBg(g, 0, ALPHA_PANEL);
		Image image = Tools.getImage(75, 0);
		int y = 180;
		int w = image.getWidth();
		image = Tools.getImage(75, 3);
		int numW = image.getWidth() / 10;
		int margin = 1;
		// Shows cycle + 1, the number of the cycle about to start.
		int cycle = GSPlay.gmain.getCycle() + 1;
		int len = String.valueOf(cycle).length();
		w += (numW + margin) * len;
		// The number and the image after it are centred together.
		int x = 854 - w >> 1;
		drawImageNumber(image, cycle, x, y - image.getHeight(), numW, margin, false, 0);
		x += (numW + margin) * len;
		image = Tools.getImage(75, 0);
		g.drawImage(image, x, y, 36);
		
		x = 427;
		y += 10;
		drawUnderLine(g, x, y);
		
		y += 80;
		image = Tools.getImage(73, 0, -1, ((count / 2 % 2 > 0 ? 50 : ((count / 2 + 1) * 25))));
		int lightX = x;
		int lightY = y - 28;
		Functions.drawImage(image, lightX, lightY, 40, 0);
		Functions.drawImage(image, lightX, lightY, 36, 2);
		Functions.drawImage(image, lightX, lightY, 24, 1);
		Functions.drawImage(image, lightX, lightY, 20, 3);
		
		image = Tools.getImage(75, 2);
		g.drawImage(image, 454, y, 33);
		y += 20;
		image = Tools.getImage(75, 1);
		g.drawImage(image, x, y, 17);
		
		count++;
		count %= 8;
		GCanvas.AddBtnAndRemoveOld(55, 0, 0, 854, 854);
		if(GCanvas.iKeyPress != 268435455) {
			GSPlay.gmain.playShortSound(R.raw.effect_press);
			GSPlay.gmain.setLoadType((byte)2);
		}
	}
	
	/**
	 * Creates the unlock effect: in world 0 type level + 51, in later worlds world - 1 + 56.
	 */
	private void initNewItemActive() {
		effect = new Effect();
		effect.setType(GSPlay.gmain.getWorld() > 0 ? GSPlay.gmain.getWorld() - 1 + 56 : GSPlay.gmain.getLevel() + 51);
		effect.setPosition(427, 240);
		niaReplace = new ReplaceElementForEffect(effect);
		effect.getAction().setReplaceElement(niaReplace);
	}
	
	private void drawNewItemActive(Graphics g) {
		drawAlphaBg(g, 0, ALPHA_PANEL);
		effect.paint(0, 0);
		// At action index 22 the matching tip is set, with ids one below the effect types.
		if(effect.getAction().getIndex() == 22) {
			GSPlay.gmain.setTip(GSPlay.gmain.getWorld() > 0 ? GSPlay.gmain.getWorld() - 1 + 55 : GSPlay.gmain.getLevel() + 50);
		}
	}
	
	/**
	 * World picker: map of world option, five nodes numbered (option + 1) * 100 + node, a start
	 * button 55, back key -7, and left or right starting a fade to the neighbouring world.
	 */
	private void drawLevelShow(Graphics g) {
		GSPlay.gmain.drawMapBg(g, option, 0, 0);
		int y = 306;
		Image image = Tools.getImage(74, 0);
		Functions.drawImage(image, 427, y, 24, 2);
		Functions.drawImage(image, 427, y, 20, 0);
		int labelY = y + NODE_OFFSET_Y;
		for(int i = 0; i < 5 ; i++) {
			image = Tools.getImage(GameMain.WORLD[option] + 151 - 1, 1);
			image.getWidth();
			int nodeX = (i - 2) * NODE_OFFSET_X + 427;
			// Node y uses factors 3, 1, 0, 1, 3 times NODE_OFFSET_Y plus 316, giving 346, 326,
			// 316, 326, 346 with the middle node highest.
			int nodeY = (i % 2 > 0 ? 1 : i == 2 ? 0 : 3) * NODE_OFFSET_Y + 316;
			g.drawImage(image, nodeX, nodeY, 3);
			image = Tools.getImage(156, 2);
			int textW = image.getWidth() / 6;
			int textH = image.getHeight() >> 1;
			int margin = 1;
			int numW = (textW + margin) * 3 - margin;
			// Example: option 0 and node index 2 show 103.
			int number = (option + 1) * 100 + (i + 1);
			// Digits come from row 1 of the strip for every node of later worlds and for node
			// indexes 3 and 4 in the first world; the rest use row 0.
			drawImageNumber(image, number, nodeX - (numW >> 1), nodeY - (textH >> 1), textW, textH, i > (option > 0 ? -1 : 2) ? 1 : 0, margin, false, 0);
			if(i == 4) {
				image = Tools.getImage(156, 0);
				g.drawImage(image, nodeX, nodeY - (textH >> 1) - 5, 33);
			}
		}
		image = Tools.getImage(GameMain.WORLD[option] + 151 - 1, 0);
		g.drawImage(image, 427, 470, 33);
		arrow.draw(g, 427, 220, 0x15b);
		
		y = 200;
		image = Tools.getImage(72, 0, -1, ((count / 2 % 2 > 0 ? 50 : ((count / 2 + 1) * 25))));
		Functions.drawImage(image, 427, 144, 40, 0);
		Functions.drawImage(image, 427, 144, 36, 2);
		Functions.drawImage(image, 427, 144, 24, 1);
		Functions.drawImage(image, 427, 144, 20, 3);
		image = Tools.getImage(56, 1);
		g.drawImage(image, 427, y, 33);
		int border = 20;
		GCanvas.AddBtnAndRemoveOld(55, 
				(854 - image.getWidth() >> 1) - border, 
				y - image.getHeight() - border, image.getWidth() + (border << 1), image.getHeight() + (border << 1));
		image = Tools.getImage(68, 0);
		g.drawImage(image, 427, 210, 17);	
		int margin = 1;
		String txt = Tools.getText(18);
		g.setColor(0x284756);
		TextUtil.drawString(txt, 853, 479, 40, false);
		border = 20;
		int w = TextUtil.stringWidth(txt, false) + margin + border;
		int h = TextUtil.lineHeight(false, 0) + margin + border;
		GCanvas.AddBtnAndRemoveOld(-7, 
				854 - w, 
				480 - h, w, h);
		
		adjustCount(1);
		count %= 8;
		// Transition: showCount falls by 2 per frame from 31 or 30, and step = showCount / 2.
		if(showCount > 0) {
			// fade out, switch world, fade in
			int step = showCount / 2;
			// Steps 15 to 11 darken: alpha (16 - step) * 15 + 10 runs from 25 to 85.
			if(step > 10) {
				drawAlphaBg(g, 0, (16 - step) * 15 + 10);
			}else if(step < 6) {
				drawAlphaBg(g, 0, step * 15 + 10);
			}else {
				GCanvas.clearScreen(0);
				if(step == 8) {
					// Starting from 31 the count is 17 at step 8: the world advances and the count
					// drops to 16, so later values are even and the switch runs once. Starting
					// from 30 it is 16 there and the world goes back one.
					if(showCount % 2 > 0) {
						option = GCanvas.nextOption(option, 5, true);
						showCount--;
					}
					else
						option = GCanvas.prevOption(option, 5, true);
					GSPlay.gmain.playSoundInGame(option);
					// Images of all other worlds are freed after the switch.
					for(int i = 0; i < 5; i++) {
						if(i != option) {
							Tools.disposeBinPicByID(GameMain.WORLD[i] + 101 - 1);
							Tools.disposeBinPicByID(GameMain.WORLD[i] + 151 - 1);
						}
					}
				}
			}
			showCount -= 2;
		}else {
			// Input is taken only while no transition runs.
			switch(GCanvas.iKeyPress) {
			case -7: {
				GSPlay.gmain.playShortSound(R.raw.effect_press);
				GSPlay.gmain.setLoadType((byte)4);
			} break;
			case -6:
			case -5:
			case 55: {
				GSPlay.gmain.playShortSound(R.raw.effect_press);
				gs.setMode(7);
			} break;
			case -4:
			case 56: {
				showCount = 31;
				GSPlay.gmain.playShortSound(R.raw.effect_button);
			} break;
			case -3:
			case 54: {
				showCount = 30;
				GSPlay.gmain.playShortSound(R.raw.effect_button);
			} break;
			}
		}
	}
	
	/**
	 * Pause overlay not called from _paint; its own counter pauseCount drives the pulse and its
	 * centre region is -6.
	 */
	public void drawPause(Graphics g) {
		drawMenuBg(g);
		drawAlphaBg(g, 0, ALPHA_PANEL);
		int y = 250;
		Image image = Tools.getImage(72, 0, -1, (pauseCount / 2 % 2 > 0 ? 50 : ((pauseCount / 2 + 1) * 25)));
		Functions.drawImage(image, 427, 194, 40, 0);
		Functions.drawImage(image, 427, 194, 36, 2);
		Functions.drawImage(image, 427, 194, 24, 1);
		Functions.drawImage(image, 427, 194, 20, 3);
		image = Tools.getImage(56, 1);
		g.drawImage(image, 427, y, 33);
		int border = 20;
		GCanvas.AddBtnAndRemoveOld(-6, 
				(854 - image.getWidth() >> 1) - border, 
				y - image.getHeight() - border, image.getWidth() + (border << 1), image.getHeight() + (border << 1));
		image = Tools.getImage(68, 0);
		g.drawImage(image, 427, 260, 17);	
		pauseCount++;
		pauseCount %= 8;
	}
	
	/**
	 * Halo for an opening chest at (x, y) with a caller-supplied counter: phases 0 and 1 use image
	 * 72, phases 2 and 3 image 73, with the same alpha pulse as the other halos.
	 */
	public void drawChestOpen(Graphics g, int x, int y, int count) {
		Image image;
		int alpha = (count % 8 / 2) % 2 > 0 ? 50 : ((count % 8 / 2 + 1) * 25);
		if(count % 8 / 2 > 1) {
			image = Tools.getImage(73, 0, -1, alpha);
		}else {
			image = Tools.getImage(72, 0, -1, alpha);
		}
		Functions.drawImage(image, x, y, 40, 0);
		Functions.drawImage(image, x, y, 36, 2);
		Functions.drawImage(image, x, y, 24, 1);
		Functions.drawImage(image, x, y, 20, 3);
	}
	
	/**
	 * Tutorial overlays, drawn only in mode 7. Step 0 darkens everything except a central area;
	 * the others draw their hint image while both text and flash are on, and each active step
	 * advances its own counter through doCount.
	 */
	public void drawTutorial(Graphics g, Tutorial tutorial) {
		if(GSPlay.mode == 7) {
			Image image;
			if(tutorial.isActive(0)) {
				// Darkens the top band and 130 px side columns, leaving the 594 px centre below y
				// 109 open; flashing adds a white layer over that centre.
				drawAlphaArea(g, 0, 0, 854, 107 + 2, 0, 75);
				drawAlphaArea(g, 0, 107 + 2, 130, 480 - (107 + 2), 0, 75);
				drawAlphaArea(g, 854 - 130, 107 + 2, 130, 480 - (107 + 2), 0, 75);	
				if(tutorial.isFlash(0)) {
					drawAlphaArea(g, 130, 107 + 2, 594, 480 - (107 + 2), 0xffffff, 50);	
				}
				image = Tools.getImage(69, 4);
				g.drawImage(image, 427, 284, 33);
				tutorial.doCount(0);
			}else {
				if(tutorial.isActive(1)) {
					if(tutorial.isTextEnable(1)
							&& tutorial.isFlash(1)) {
						image = Tools.getImage(69, 1);
						g.drawImage(image, 427, 479, 33);
					}
					tutorial.doCount(1);
				}
				if(tutorial.isActive(7)) {
					if(tutorial.isTextEnable(7)
							&& tutorial.isFlash(7)) {
						image = Tools.getImage(69, 8);
						g.drawImage(image, 427, 479, 33);
					}
					tutorial.doCount(7);
				}
				if(tutorial.isActive(3)) {
					if(tutorial.isTextEnable(3)
							&& tutorial.isFlash(3)) {
						image = Tools.getImage(69, 0);
						g.drawImage(image, 427, 479, 33);
					}
					tutorial.doCount(3);
				}
				if(tutorial.isActive(2)) {
					if(tutorial.isTextEnable(2)
							&& tutorial.isFlash(2)) {
						image = Tools.getImage(69, 2);
						g.drawImage(image, 427, 479, 33);
					}
					tutorial.doCount(2);
				}
				if(tutorial.isActive(4)) {
					int offX = 110;
					// The sign moves to the right side for left-handed play and stays on the left
					// otherwise.
					if(leftHand) {
						sign.draw(g, 744, 432);
					}else {
						sign.draw(g, offX, 432);
					}
					GSPlay.gmain.getTutorial().doCount(4);
				}
				if(tutorial.isActive(5)) {
					if(tutorial.isFlash(5)) {
						image = Tools.getImage(69, 6);
						g.drawImage(image, 427, 230, 33);
					}
					tutorial.doCount(5);
				}
				if(tutorial.isActive(6)) {
					// Step 6 shows its image for 4 of every 7 frames and completes by itself once
					// its count passes 42.
					if(tutorial.getCount(6) % 7 < 4) {
						image = Tools.getImage(69, 7);
						g.drawImage(image, 427, 479, 33);
					}
					tutorial.doCount(6, false);
					if(tutorial.getCount(6) > 42) {
						tutorial.done((byte)6);
					}
				}
				if(tutorial.isActive(8)) {
					if(tutorial.isFlash(8)) {
						image = Tools.getImage(69, 9);
						g.drawImage(image, 427, 439, 33);
					}
					tutorial.doCount(8);
				}
			}
		}
	}
	
	/**
	 * Prepares SMS feedback: status 5 starts the sending box; other statuses lay out message text
	 * in GSPlay.fee.txtSms and, coming from status 5, turn the box animation into a shrink.
	 */
	public void initSmsInfo(int status, int smsIndex, String text) {
		if(status == 5) {
			strSending = text;
			// Width is measured with six dots so the centred text does not shift as dots are
			// added.
			strSendingWidth = TextUtil.stringWidth(strSending.concat("......"), true, 1);
			// 11 starts the grow phase, which reaches full size at 6.
			smsCount = 11;
			// Box height is twice the sum of the line height and 18.
			SENDING_HEIGHT = (TextUtil.lineHeight(true, 1, 2) + 18) * 2;
			smsStatus = status;
		}else {
			if(status == 1) {
				resetHand();
			}else {
				if(smsStatus == 5) {
					// Mirrors the phase into the shrink range: a held box at 6 becomes 6 and is
					// capped to 5, a box still growing at 9 becomes 3.
					smsCount = 12 - smsCount;
					smsCount = Math.min(smsCount, 5);
				}
			}
			smsStatus = status;
			GSPlay.fee.txtSms.setText(text);
			// Index 0 lays the text out 654 wide for the overlay band; other indexes 814 wide for
			// the full panel.
			if(smsIndex == 0) {
				GSPlay.fee.txtSms.splitByRect(654, 480, false, 1, "\\n", null, false, true);
				GSPlay.fee.txtSms.setColor(0xffffcc);
			}else {
				GSPlay.fee.txtSms.splitByRect(814, 355, false, 1, "\\n", null, false, true);
				GSPlay.fee.txtSms.setColor(0xffffff);
			}
		}
	}
	
	/**
	 * Index 0 draws the message as a band over the running game, which keeps ticking; other
	 * indexes draw it on a panel with images below; the sending box goes on top.
	 */
	public void paintSmsInfo(Graphics g, int status, int smsIndex) {
		int y = 45;
		int width = 834;
		int height = 435 - 40;
		if(smsIndex == 0) {
			GSPlay.gmain._onTimerTick();
			GSPlay.gmain._paint(g);
			// Band height is the line count, at least 4, times the line height plus 20, and the
			// band is centred 20 px above the middle.
			height = Math.max(GSPlay.fee.txtSms.getLines(), 4) * TextUtil.lineHeight(false, 1, 0) + 20;
			y = (480 - height >> 1) - 20;
			drawAlphaArea(g, 0, y, 854, height, 0, 50);
			GSPlay.fee.txtPaint.drawText(GSPlay.fee.txtSms, 100, y + 10, 20, false, 1, 0, true, false, 1, null);
		}else {
			drawMenuBg(g);
			drawPanelNoLabel(g, 10, y, width, height);
			GSPlay.fee.txtPaint.drawText(GSPlay.fee.txtSms, 20, 65, 20, false, 1, 0, true, false, 1, null);
			// The images start one line below the text.
			drawSmsImageInfo(g, status, smsIndex, TextUtil.lineHeight(false, 1, 0) * (GSPlay.fee.txtSms.getLines() + 1) + 65);
		}
		paintSmsSending(g);
	}
	
	/**
	 * Only status 1 draws images: index 1 draws two boxes, hook image 4 in the first and image 62
	 * frame 0 with the number 50 in the second; index 2 draws one box with the number 500.
	 */
	private void drawSmsImageInfo(Graphics g, int status, int smsIndex, int y) {
		if(status == 1) {
			Image image = Tools.getImage(59, 0x13);
			int margin = 100;
			int bgW = image.getWidth() * 2;
			int bgH = image.getHeight();
			int x = 427;
			switch(smsIndex) {
			case 1: {
				int w = bgW * 2 + margin;
				x = x + (bgW - w >> 1);
				for(int i = 0; i < 2; i++) {
					image = Tools.getImage(59, 0x13);
					Functions.drawImage(image, (bgW + margin) * i + x, y, 24, 0);
					Functions.drawImage(image, (bgW + margin) * i + x, y, 20, 2);
					if(i == 0) {
						image = GSPlay.gmain.getHookImage(4);
						g.drawImage(image, (bgW + margin) * i + x, y + 45, 3);
						image = Tools.getImage(61, 8);
						g.drawImage(image, (bgW + margin) * i + x, y + 81, 17);
					}else {
						image = Tools.getImage(62, 0);
						g.drawImage(image, (bgW + margin) * i + x, y + 45, 3);
						int numW = Tools.getImage(71, 2).getWidth() / 10;
						int numMargin = 1;
						// The width leaves out the trailing gap: 2 digits * (numW + 1) - 1.
						int priceW = String.valueOf(50).length() * (numW + numMargin) - numMargin;
						int priceX = (bgW + margin) * i + x - (priceW >> 1);
						image = Tools.getImage(71, 2);
						drawImageNumber(image, 50, priceX, y + 83, numW, numMargin, false, 0);
					}
				}
				image = Tools.getImage(52, 3);
				int charW = image.getWidth() / 11;
				// Separator frame 10 of the digit strip sits between the two boxes.
				Functions.drawPartImage(image, x + (bgW + margin >> 1), y + (bgH >> 1), charW * 10, 0, charW, image.getHeight(), 3);
			} break;
			case 2: {
				image = Tools.getImage(59, 0x13);
				Functions.drawImage(image, x, y, 24, 0);
				Functions.drawImage(image, x, y, 20, 2);
				image = Tools.getImage(62, 0);
				g.drawImage(image, x, y + 45, 3);
				int numW = Tools.getImage(71, 2).getWidth() / 10;
				int numMargin = 1;
				int priceW = String.valueOf(500).length() * (numW + numMargin) - numMargin;
				int priceX = x - (priceW >> 1);
				image = Tools.getImage(71, 2);
				drawImageNumber(image, 500, priceX, y + 83, numW, numMargin, false, 0);
			} break;
			}
		}
	}
	
	/**
	 * OK key -6 at the bottom left; the hand points at it while the fee status is 1.
	 */
	public void drawSmsOKBtn(Graphics g, String txt) {
		int margin = 1;
	
		Image image = Tools.getImage(61, 7);
		g.drawImage(image, margin, 479, 36);
		if(GSPlay.fee.smsStatus == 1) {
			hand.draw(g, 70, 430);
		}
		if(!Info.isShown()) {
			int border = 20;
			GCanvas.AddBtnAndRemoveOld(-6, 0, 
					480 - image.getHeight() - border, image.getWidth() + border, image.getHeight() + border);
		}
	}
	
	/**
	 * Back text at the bottom right with a 130 x 123 region in that corner.
	 */
	public void drawSmsBackBtn(Graphics g, String txt) {
		g.setColor(2639702);
		TextUtil.drawString(txt, 853, 479, 40, false);
		if(!Info.isShown()) {
			int border = 20;
			int w = border + 110;
			int h = border + 103;
			GCanvas.AddBtnAndRemoveOld(-7, 724, 357, w, h);
		}
	}
	
	/**
	 * Grows, holds and shrinks the centred sending box.
	 */
	private void paintSmsSending(Graphics g) {
		if(smsCount > 0) {
			// the box grows until smsCount reaches 6 and shrinks afterwards
			int w = SENDING_WIDTH;
			int h = SENDING_HEIGHT;
			// While growing, smsCount 11 gives width 427 / 6 = 71 and smsCount 7 gives 355.
			if(smsCount > 6) {
				w = (12 - smsCount) * SENDING_WIDTH / 6;
				h = SENDING_HEIGHT * (12 - smsCount) / 6;
			}else if(smsCount < 6) {
				// Shrinking mirrors it: smsCount 5 gives 355 and 1 gives 71.
				w = (smsCount + 0) * SENDING_WIDTH / 6;
				h = SENDING_HEIGHT * (smsCount + 0) / 6;
			}
			int x = (854 - w) >> 1;
			int y = ((480 - h) >> 1) - 10;
			Info.drawTipBox(g, 100, x, y, w, h);
			// At 6 the count is not decremented, so the box stays until initSmsInfo changes
			// smsCount.
			if(smsCount == 6) {
				String str = strSending;
				for(int i = 0; i < cntConnect / 5; i++) {
					str = str.concat(".");
				}
				g.setColor(0xffffff);
				TextUtil.drawString(str, (854 - strSendingWidth) >> 1, y + 18 + (TextUtil.lineHeight(true, 1, 2) >> 1), 20, true, 1);
				cntConnect++;
				cntConnect %= 7 * 5;
				return;
			}
		// Every other phase moves one step per frame.
		smsCount--;
		}
	}
	
	/**
	 * Upload page: status 1 animates a progress line; other statuses lay out their text once per
	 * status change and draw it centred.
	 */
	public void paintUpload(Graphics g, int status, String text) {
		drawMenuBg(g);
		int y = 95;
		int width = 834;
		int height = 385 - 50;
		int x = 604 >> 1;
		drawLabelCurrent(g, x, y, LABEL_WIDTH_LARGE, LABEL_HEIGHT_LARGE);
		drawPanelWithLabel(g, 10, y, width, height, x, LABEL_WIDTH_LARGE);
		Image image = Tools.getImage(77, 0);
		g.drawImage(image, 427, 94, 33);
		if(status == 1) {
			String str = Tools.getText(status + 90);
			// Reveals up to (loadCount + 1) " ." pairs counted from the first " .", giving 1 to 6
			// dots.
			int index = str.indexOf(" .");
			TextUtil.drawStringWithBorder(str.substring(0, (loadCount + 1) * 2 + index), 
						(854 - TextUtil.stringWidth(str) >> 1), 262, 
						36, 0xffffff, 0x2b6a99);
			loadCount++;
			loadCount %= 6;
			
		}else {
			if(uploadStatus != status) {
				uploadStatus = status;
				String str = Tools.getText(status + 90);
				switch(status) {
				case 0: {
					// For status 0 the score is inserted one character before the literal
					// backslash-n marker in the text.
					int index = str.indexOf("\\n") - 1;
					str = str.substring(0, index).concat(String.valueOf(GSPlay.gmain.getScore())).concat(str.substring(index));
				} break;
				}
				tContent.setText(str);
				tContent.splitByRect(814, height);
				tContent.setColor(0xffffff, 0x2b6a99);
			}
			// The text starts two lines above y 262.
			tPainter.drawText(tContent, 427, 262 - TextUtil.lineHeight() * 2, 17);
		}
	}
	
	/**
	 * Full-screen background centred on the 854 x 480 screen.
	 */
	public void drawMenuBg(Graphics g) {
		g.drawImage(Tools.getImage(55, 0), 427, 240, 3);
	}
	
	/**
	 * Builds a framed panel from an edge tile (image 54 frame 3) and a corner (frame 2): edges
	 * repeat between the corners and the inside gets a translucent fill. row and col count the
	 * edge tiles between corners; a panel too small for tiles draws half-clipped pieces so
	 * opposite sides do not overlap.
	 */
	private void drawPanelNoLabel(Graphics g, int x, int y, int width, int height) {
		Image image = Tools.getImage(54, 3, -1, ALPHA_PANEL);
		int w = image.getWidth();
		int h = image.getHeight();
		// Example: height 335 with a 20 px tile needs 17 tiles, and minus two corners leaves 15
		// rows.
		int row = Math.max((height / h + (height % h > 0 ? 1 : 0)) - 2, 0);
		int col = Math.max((width / w  + (width % w > 0 ? 1 : 0)) - 2, 0);
		// Side edges are clipped to the span between the top and bottom corners so tiles running
		// past it are hidden.
		if(row > 0) {
			backupClip(g);
			if(col > 0) {
				g.clipRect(x, y + h, width, height - (h << 1));
				for(int i = 0; i < row; i++) {
					Functions.drawImage(image, x, y + h * (i + 1), 20, 6);	//left
					Functions.drawImage(image, x + width, y + h * (i + 1), 24, 5);	//right
				}
			}else {
				// With no room for top tiles each side gets half the width, so the left and right
				// pieces meet in the middle.
				int clipW = ((width + 1) >> 1);
				g.clipRect(x, y + h, clipW, height - (h << 1));
				for(int i = 0; i < row; i++)
					Functions.drawImage(image, x, y + h * (i + 1), 20, 6);	//left
				restoreClip(g);
				g.clipRect(x + width - clipW, y + h, clipW, height - (h << 1));
				for(int i = 0; i < row; i++)
					Functions.drawImage(image, x + width, y + h * (i + 1), 24, 5);	//right
			}
			restoreClip(g);
		}
		
		if(col > 0) {
			backupClip(g);
			if(row > 0) {
				g.clipRect(x + w, y, width - (w << 1), height);
				for(int i = 0; i < col; i++) {
					Functions.drawImage(image, x + w * (i + 1), y, 20, 0);	//up
					Functions.drawImage(image, x + w * (i + 1), y + height, 36, 1);	//bottom
				}
			}else {
				int clipH = ((height + 1) >> 1);
				g.clipRect(x + w, y, width - (w << 1), clipH);
				for(int i = 0; i < col; i++)
					Functions.drawImage(image, x + w * (i + 1), y, 20, 0);	//up
				restoreClip(g);
				g.clipRect(x + w, y + height - clipH, width - (w << 1), clipH);
				for(int i = 0; i < col; i++)
					Functions.drawImage(image, x + w * (i + 1), y + height, 36, 1);	//bottom
			}
			restoreClip(g);
		}
		
		image = Tools.getImage(54, 2, -1, ALPHA_PANEL);
		if(row > 0 && col > 0) {
			// The fill covers the inside between the edges.
			drawAlphaArea(g, x + w, y + h, width - (w << 1), height - (h << 1), 0x00607d, ALPHA_PANEL);
			Functions.drawImage(image, x, y, 20, 0);
			Functions.drawImage(image, x + width, y, 24, 2);
			Functions.drawImage(image, x, y + height, 36, 1);
			Functions.drawImage(image, x + width, y + height, 40, 3);
		}else {
			// Corners of a tiny panel are clipped to half its size each.
			int clipW = Math.min(((width + 1) >> 1), w);
			int clipH = Math.min(((height + 1) >> 1), h);
			backupClip(g);
			g.clipRect(x, y, clipW, clipH);
			Functions.drawImage(image, x, y, 20, 0);
			restoreClip(g);
			g.clipRect(x + width - clipW, y, clipW, clipH);
			Functions.drawImage(image, x + width, y, 24, 2);
			restoreClip(g);
			g.clipRect(x, y + height - clipH, clipW, clipH);
			Functions.drawImage(image, x, y + height, 36, 1);
			restoreClip(g);
			g.clipRect(x + width - clipW, y + height - clipH, clipW, clipH);
			Functions.drawImage(image, x + width, y + height, 40, 3);
			restoreClip(g);
		}
		
	}

	/**
	 * Panel like drawPanelNoLabel, but its top edge is drawn last in three clipped passes so a tab
	 * drawn by a label method merges into it.
	 */
	private void drawPanelWithLabel(Graphics g, int x, int y, int width, int height, int labelX, int labelWidth) {
		Image image = Tools.getImage(54, 3, -1, ALPHA_PANEL);
		int w = image.getWidth();
		int h = image.getHeight();
		int row = Math.max((height / h + (height % h > 0 ? 1 : 0)) - 2, 0);
		int col = Math.max((width / w  + (width % w > 0 ? 1 : 0)) - 2, 0);
		if(row > 0) {
			backupClip(g);
			if(col > 0) {
				g.clipRect(x, y + h, width, height - (h << 1));
				for(int i = 0; i < row; i++) {
					Functions.drawImage(image, x, y + h * (i + 1), 20, 6);	//left
					Functions.drawImage(image, x + width, y + h * (i + 1), 24, 5);	//right
				}
			}else {
				int clipW = ((width + 1) >> 1);
				g.clipRect(x, y + h, clipW, height - (h << 1));
				for(int i = 0; i < row; i++)
					Functions.drawImage(image, x, y + h * (i + 1), 20, 6);	//left
				restoreClip(g);
				g.clipRect(x + width - clipW, y + h, clipW, height - (h << 1));
				for(int i = 0; i < row; i++)
					Functions.drawImage(image, x + width, y + h * (i + 1), 24, 5);	//right
			}
			restoreClip(g);
		}
		
		// Only the bottom edge is drawn here; the top edge comes in the passes below.
		if(col > 0) {
			backupClip(g);
			if(row > 0) {
				g.clipRect(x + w, y, width - (w << 1), height);
				for(int i = 0; i < col; i++) {
					Functions.drawImage(image, x + w * (i + 1), y + height, 36, 1);	//bottom
				}
			}else {
				int clipH = ((height + 1) >> 1);
				g.clipRect(x + w, y, width - (w << 1), clipH);
				for(int i = 0; i < col; i++)
					Functions.drawImage(image, x + w * (i + 1), y, 20, 0);	//up
				restoreClip(g);
				g.clipRect(x + w, y + height - clipH, width - (w << 1), clipH);
				for(int i = 0; i < col; i++)
					Functions.drawImage(image, x + w * (i + 1), y + height, 36, 1);	//bottom
			}
			restoreClip(g);
		}
		
		image = Tools.getImage(54, 2, -1, ALPHA_PANEL);
		if(row > 0 && col > 0) {
			drawAlphaArea(g, x + w, y + h, width - (w << 1), height - (h << 1), 0x00607d, ALPHA_PANEL);
			Functions.drawImage(image, x, y + height, 36, 1);
			Functions.drawImage(image, x + width, y + height, 40, 3);
		}else {
			int clipW = Math.min(((width + 1) >> 1), w);
			int clipH = Math.min(((height + 1) >> 1), h);
			backupClip(g);
			g.clipRect(x, y, clipW, clipH);
			Functions.drawImage(image, x, y, 20, 0);
			restoreClip(g);
			g.clipRect(x + width - clipW, y, clipW, clipH);
			Functions.drawImage(image, x + width, y, 24, 2);
			restoreClip(g);
			g.clipRect(x, y + height - clipH, clipW, clipH);
			Functions.drawImage(image, x, y + height, 36, 1);
			restoreClip(g);
			g.clipRect(x + width - clipW, y + height - clipH, clipW, clipH);
			Functions.drawImage(image, x + width, y + height, 40, 3);
			restoreClip(g);
		}
		
		// top border, left of the label, under the label and right of the label
		for(int j = 0; j < 3; j++) {
			// Pass 0 covers from the left corner to the tab, pass 2 from the tab to the right
			// corner, and pass 1 the tab's span starting 6 px down, the part the tab overlaps.
			image = Tools.getImage(54, 3, -1, ALPHA_PANEL);
			if(col > 0) {
				backupClip(g);
				if(row > 0) {
					// These passes run only for panels with both rows and columns.
					if(j == 0)
						g.clipRect(x + w, y, labelX - x - w, height);
					else if(j == 2)
						g.clipRect(labelX + labelWidth, y, x + width - (labelX + labelWidth) - w, height);
					else
						g.clipRect(labelX, y + 6, labelWidth, height - 6);
					for(int i = 0; i < col; i++) {
						Functions.drawImage(image, x + w * (i + 1), y, 20, 0);	//up
					}
				}
				restoreClip(g);
			}
		}
		
		// Top corners are drawn only for a full-size panel.
		image = Tools.getImage(54, 2, -1, ALPHA_PANEL);
		if(row > 0 && col > 0) {
			Functions.drawImage(image, x, y, 20, 0);
			Functions.drawImage(image, x + width, y, 24, 2);
		}
	}
	
	/**
	 * Tab whose bottom overlaps the panel top by 6 px, since y moves to y + 6 - height. It has
	 * side edges and a top edge, but its bottom row is filled and uses frame 4 as bottom corners,
	 * so it opens into the panel.
	 */
	private void drawLabelCurrent(Graphics g, int x, int y, int width, int height) {
		y = y + (6 - height);
		Image image = Tools.getImage(54, 3, -1, ALPHA_PANEL);
		int w = image.getWidth();
		int h = image.getHeight();
		int row = Math.max((height / h + (height % h > 0 ? 1 : 0)) - 2, 0);
		// Example: height 75 with a 20 px tile needs 4 tiles, leaving 2 rows of side edges.
		int col = Math.max((width / w  + (width % w > 0 ? 1 : 0)) - 2, 0);
		if(row > 0) {
			backupClip(g);
			if(col > 0) {
				g.clipRect(x, y + h, width, height - (h << 1));
				for(int i = 0; i < row; i++) {
					Functions.drawImage(image, x, y + h * (i + 1), 20, 6);	//left
					Functions.drawImage(image, x + width, y + h * (i + 1), 24, 5);	//right
				}
			}else {
				int clipW = ((width + 1) >> 1);
				g.clipRect(x, y + h, clipW, height - (h << 1));
				for(int i = 0; i < row; i++)
					Functions.drawImage(image, x, y + h * (i + 1), 20, 6);	//left
				restoreClip(g);
				g.clipRect(x + width - clipW, y + h, clipW, height - (h << 1));
				for(int i = 0; i < row; i++)
					Functions.drawImage(image, x + width, y + h * (i + 1), 24, 5);	//right
			}
			restoreClip(g);
		}
		
		if(col > 0) {
			backupClip(g);
			if(row > 0) {
				g.clipRect(x + w, y, width - (w << 1), height);
				for(int i = 0; i < col; i++) {
					Functions.drawImage(image, x + w * (i + 1), y, 20, 0);	//up
				}
			}else {
				int clipH = ((height + 1) >> 1);
				g.clipRect(x + w, y, width - (w << 1), clipH);
				for(int i = 0; i < col; i++)
					Functions.drawImage(image, x + w * (i + 1), y, 20, 0);	//up
			}
			restoreClip(g);
		}
		
		image = Tools.getImage(54, 2, -1, ALPHA_PANEL);
		if(row > 0 && col > 0) {
			drawAlphaArea(g, x + w, y + h, width - (w << 1), height - (h << 1), 0x00607d, ALPHA_PANEL);
			// Extra fill over the bottom tile row, where a panel would have its bottom edge.
			drawAlphaArea(g, x + w, y + height - h, width - (w << 1), h, 0x00607d, ALPHA_PANEL);
			Functions.drawImage(image, x, y, 20, 0);
			Functions.drawImage(image, x + width, y, 24, 2);
			image = Tools.getImage(54, 4, -1, ALPHA_PANEL);
			Functions.drawImage(image, x, y + height, 36, 4);
			Functions.drawImage(image, x + width, y + height, 40, 5);
		}else {
			// A tab too small for tiles fills its lower half and clips each corner to its quarter.
			int clipW = Math.min(((width + 1) >> 1), w);
			int clipH = Math.min(((height + 1) >> 1), h);
			drawAlphaArea(g, x + clipW, y + height - clipH, width - (clipW << 1), clipH, 0x00607d, ALPHA_PANEL);
			backupClip(g);
			g.clipRect(x, y, clipW, clipH);
			Functions.drawImage(image, x, y, 20, 0);
			restoreClip(g);
			g.clipRect(x + width - clipW, y, clipW, clipH);
			Functions.drawImage(image, x + width, y, 24, 2);
			restoreClip(g);
			image = Tools.getImage(54, 4, -1, ALPHA_PANEL);
			g.clipRect(x, y + height - clipH, clipW, clipH);
			Functions.drawImage(image, x, y + height, 36, 4);
			restoreClip(g);
			g.clipRect(x + width - clipW, y + height - clipH, clipW, clipH);
			Functions.drawImage(image, x + width, y + height, 40, 5);
			restoreClip(g);
		}
	}
	
	/**
	 * Tab standing left of another: like drawLabelCurrent but with edges and corners only on its
	 * left, so it joins the tab to its right; col subtracts one corner instead of two.
	 */
	private void drawLabelLeft(Graphics g, int x, int y, int width, int height) {
		y = y + (6 - height);
		Image image = Tools.getImage(54, 3, -1, ALPHA_PANEL);
		int w = image.getWidth();
		int h = image.getHeight();
		int row = Math.max((height / h + (height % h > 0 ? 1 : 0)) - 2, 0);
		int col = Math.max((width / w  + (width % w > 0 ? 1 : 0)) - 1, 0);
		if(row > 0) {
			backupClip(g);
			if(col > 0) {
				g.clipRect(x, y + h, width, height - (h << 1));
				for(int i = 0; i < row; i++) {
					Functions.drawImage(image, x, y + h * (i + 1), 20, 6);	//left
				}
			}else {
				int clipW = width;
				g.clipRect(x, y + h, clipW, height - (h << 1));
				for(int i = 0; i < row; i++)
					Functions.drawImage(image, x, y + h * (i + 1), 20, 6);	//left
			}
			restoreClip(g);
		}
		
		if(col > 0) {
			backupClip(g);
			if(row > 0) {
				g.clipRect(x + w, y, width - (w), height);
				for(int i = 0; i < col; i++) {
					Functions.drawImage(image, x + w * (i + 1), y, 20, 0);	//up
				}
			}else {
				int clipH = ((height + 1) >> 1);
				g.clipRect(x + w, y, width - (w), clipH);
				for(int i = 0; i < col; i++)
					Functions.drawImage(image, x + w * (i + 1), y, 20, 0);	//up
			}
			restoreClip(g);
		}
		
		image = Tools.getImage(54, 2, -1, ALPHA_PANEL);
		if(row > 0 && col > 0) {
			drawAlphaArea(g, x + w, y + h, width - (w), height - (h << 1), 0x00607d, ALPHA_PANEL);
			drawAlphaArea(g, x + w, y + height - h, width - (w), h, 0x00607d, ALPHA_PANEL);
			Functions.drawImage(image, x, y, 20, 0);
			image = Tools.getImage(54, 4, -1, ALPHA_PANEL);
			Functions.drawImage(image, x, y + height, 36, 4);
		}else {
			int clipW = Math.min(width, w);
			int clipH = Math.min(((height + 1) >> 1), h);
			drawAlphaArea(g, x + clipW, y + height - clipH, width - (clipW), clipH, 0x00607d, ALPHA_PANEL);
			backupClip(g);
			g.clipRect(x, y, clipW, clipH);
			Functions.drawImage(image, x, y, 20, 0);
			restoreClip(g);
			image = Tools.getImage(54, 4, -1, ALPHA_PANEL);
			g.clipRect(x, y + height - clipH, clipW, clipH);
			Functions.drawImage(image, x, y + height, 36, 4);
			restoreClip(g);
		}
	}
	
	/**
	 * Mirror of drawLabelLeft: edges and corners only on the right, with top tiles starting at x.
	 */
	private void drawLabelRight(Graphics g, int x, int y, int width, int height) {
		y = y + (6 - height);
		Image image = Tools.getImage(54, 3, -1, ALPHA_PANEL);
		int w = image.getWidth();
		int h = image.getHeight();
		int row = Math.max((height / h + (height % h > 0 ? 1 : 0)) - 2, 0);
		int col = Math.max((width / w  + (width % w > 0 ? 1 : 0)) - 1, 0);
		if(row > 0) {
			backupClip(g);
			if(col > 0) {
				g.clipRect(x, y + h, width, height - (h << 1));
				for(int i = 0; i < row; i++) {
					Functions.drawImage(image, x + width, y + h * (i + 1), 24, 5);	//right
				}
			}else {
				int clipW = width;
				g.clipRect(x + width - clipW, y + h, clipW, height - (h << 1));
				for(int i = 0; i < row; i++)
					Functions.drawImage(image, x + width, y + h * (i + 1), 24, 5);	//right
			}
			restoreClip(g);
		}
		
		if(col > 0) {
			backupClip(g);
			if(row > 0) {
				g.clipRect(x, y, width - (w), height);
				for(int i = 0; i < col; i++) {
					Functions.drawImage(image, x + w * (i), y, 20, 0);	//up
				}
			}else {
				int clipH = ((height + 1) >> 1);
				g.clipRect(x, y, width - (w), clipH);
				for(int i = 0; i < col; i++)
					Functions.drawImage(image, x + w * (i), y, 20, 0);	//up
			}
			restoreClip(g);
		}
		
		image = Tools.getImage(54, 2, -1, ALPHA_PANEL);
		if(row > 0 && col > 0) {
			drawAlphaArea(g, x, y + h, width - (w), height - (h << 1), 0x00607d, ALPHA_PANEL);
			drawAlphaArea(g, x, y + height - h, width - (w), h, 0x00607d, ALPHA_PANEL);
			Functions.drawImage(image, x + width, y, 24, 2);
			image = Tools.getImage(54, 4, -1, ALPHA_PANEL);
			Functions.drawImage(image, x + width, y + height, 40, 5);
		}else {
			int clipW = Math.min(width, w);
			int clipH = Math.min(((height + 1) >> 1), h);
			drawAlphaArea(g, x, y + height - clipH, width - (clipW), clipH, 0x00607d, ALPHA_PANEL);
			backupClip(g);
			g.clipRect(x + width - clipW, y, clipW, clipH);
			Functions.drawImage(image, x + width, y, 24, 2);
			restoreClip(g);
			image = Tools.getImage(54, 4, -1, ALPHA_PANEL);
			g.clipRect(x + width - clipW, y + height - clipH, clipW, clipH);
			Functions.drawImage(image, x + width, y + height, 40, 5);
			restoreClip(g);
		}
	}
	
	/**
	 * Dialog frame from image 58: frame 0 for the corners with flags, frame 1 for the edges, the
	 * inside filled from 3 px in; manInclude adds image 58 frame 2 on the bottom edge.
	 */
	private void drawDialogFrame(Graphics g, int x, int y, int width, int height, boolean manInclude) {
		Image image = Tools.getImage(58, 0);
		int w = image.getWidth();
		int h = image.getHeight();
		int row = Math.max((height / h + (height % h > 0 ? 1 : 0)) - 2, 0);
		int col = Math.max((width / w  + (width % w > 0 ? 1 : 0)) - 2, 0);
		drawAlphaArea(g, x + 3, y + 3, width - (3 << 1), height - (3 << 1), 0x00607d, ALPHA_DIALOG);
		image = Tools.getImage(58, 1);
		if(row > 0) {
			backupClip(g);
			if(col > 0) {
				g.clipRect(x, y + h, width, height - (h << 1));
				for(int i = 0; i < row; i++) {
					Functions.drawImage(image, x, y + h * (i + 1), 20, 5);
					Functions.drawImage(image, x + width, y + h * (i + 1), 24, 5);	
				}
			}else {
				int clipW = ((width + 1) >> 1);
				g.clipRect(x, y + h, clipW, height - (h << 1));
				for(int i = 0; i < row; i++)
					Functions.drawImage(image, x, y + h * (i + 1), 20, 5);
				restoreClip(g);
				g.clipRect(x + width - clipW, y + h, clipW, height - (h << 1));
				for(int i = 0; i < row; i++)
					Functions.drawImage(image, x + width, y + h * (i + 1), 24, 5);	
			}
			restoreClip(g);
		}
		
		if(col > 0) {
			backupClip(g);
			if(row > 0) { 
				g.clipRect(x + w, y, width - (w << 1), height);
				for(int i = 0; i < col; i++) {
					Functions.drawImage(image, x + w * (i + 1), y, 20, 0);	
					Functions.drawImage(image, x + w * (i + 1), y + height, 36, 0);
				}
			}else {
				int clipH = ((height + 1) >> 1);
				g.clipRect(x + w, y, width - (w << 1), clipH);
				for(int i = 0; i < col; i++)
					Functions.drawImage(image, x + w * (i + 1), y, 20, 0);	
				restoreClip(g);
				g.clipRect(x + w, y + height - clipH, width - (w << 1), clipH);
				for(int i = 0; i < col; i++)
					Functions.drawImage(image, x + w * (i + 1), y + height, 36, 0);
			}
			restoreClip(g);
		}

		image = Tools.getImage(58, 0);
		if(row > 0 && col > 0) {
			Functions.drawImage(image, x, y, 20, 2);
			Functions.drawImage(image, x + width, y, 24, 0);
			Functions.drawImage(image, x, y + height, 36, 3);	
			Functions.drawImage(image, x + width, y + height, 40, 1);
		}else {
			int clipW = Math.min(((width + 1) >> 1), w);
			int clipH = Math.min(((height + 1) >> 1), h);
			backupClip(g);
			g.clipRect(x, y, clipW, clipH);
			Functions.drawImage(image, x, y, 20, 2);
			restoreClip(g);
			g.clipRect(x + width - clipW, y, clipW, clipH);
			Functions.drawImage(image, x + width, y, 24, 0);
			restoreClip(g);
			g.clipRect(x, y + height - clipH, clipW, clipH);
			Functions.drawImage(image, x, y + height, 36, 3);	
			restoreClip(g);
			g.clipRect(x + width - clipW, y + height - clipH, clipW, clipH);
			Functions.drawImage(image, x + width, y + height, 40, 1);			
			restoreClip(g);
		}
		if(manInclude) {
			image = Tools.getImage(58, 2);
			g.drawImage(image, x, y + height, 33);
		}
	}
	
	/**
	 * Draws black horizontal bars, one per barHeight slot, each curBarHeight tall and centred in
	 * its slot. Example: height 100 and barHeight 30 give 4 slots; curBarHeight 10 puts each bar
	 * 10 px into its slot.
	 */
	public static void drawBlind(Graphics g, int x, int y, int width, int height, int barHeight, int curBarHeight) {
		int total = height / barHeight + (height % barHeight > 0 ? 1 : 0);
		g.setColor(0x000000);
		for(int i = 0; i < total; i++)
			g.fillRect(x, ((barHeight - curBarHeight) >> 1) + y + barHeight * i, width, curBarHeight);
	}
	
	/**
	 * Covers the full 854 x 480 screen.
	 */
	public static void drawAlphaBg(Graphics g, int color, int alpha) {
		drawAlphaArea(g, 0, 0, 854, 480, color, alpha);
	}
	
	public static void drawAlphaArea(Graphics g, int x, int y, int width, int height, int color, int alpha) {
		// Alpha outside 1 to 255 draws nothing, so 0 and negative fades are skipped.
		if(alpha >= 1 && alpha <= 255)
		Functions.fillRect(x, y, width, height, color, alpha);
	}
	
	/**
	 * Single-row form of drawImageNumber using the strip's full height.
	 */
	public static void drawImageNumber(Image img, int number, int x, int y, int frameWidth, int dw, boolean double_bit, int len) {
		drawImageNumber(img, number, x, y, frameWidth, img.getHeight(), 0, dw, double_bit, len);
	}
	
	/**
	 * Draws number with one strip frame per digit, frame index equal to the digit, taken from row
	 * line; dw is the gap between digits. Negative numbers draw as 0, and with double_bit the
	 * number is zero-padded to len digits, so 7 with len 2 draws 07.
	 */
	public static void drawImageNumber(Image img, int number, int x, int y, int frameWidth, int frameHeight, int line, int dw, boolean double_bit, int len) {
		if(number < 0) 
			number = 0;
		String strNumber = "";
		if(double_bit) {
			for(int i = 0; i < len - String.valueOf(number).length(); i++)
				strNumber = "0".concat(strNumber);
		}
		strNumber = strNumber.concat(String.valueOf(number));
		for(int i = 0; i < strNumber.length(); i++) {
			// After the clamp every character is a decimal digit, so parsing yields 0 to 9.
			int num = Integer.parseInt(String.valueOf(strNumber.charAt(i)));
			GCanvas.drawPartImage(img, x, y, num * frameWidth, line * frameHeight, frameWidth, frameHeight);
			x += frameWidth + dw;
		}
	}
	
	/**
	 * Saves the current clip into the shared oldClip slot.
	 */
	public static void backupClip(Graphics g) {
		oldClip[0] = g.getClipX();
		oldClip[1] = g.getClipY();
		oldClip[2] = g.getClipWidth();
		oldClip[3] = g.getClipHeight();
	}
	
	/**
	 * Restores the last saved clip; the panel helpers call it between clipRect calls so each new
	 * clip is applied to the saved one rather than to the previous one.
	 */
	public static void restoreClip(Graphics g) {
		g.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
	}
	
	/**
	 * Turns nodeData into walk endpoints with the same node formula drawLevelSelect uses; after
	 * drawLevelSelect adds 260 the figure stands 50 px above its node's centre.
	 */
	private void initMan() {
		// yIndex stays 3 for nodes 0 and 4, becomes 1 for odd nodes and 0 for node 2, matching the
		// node arch.
		int yIndex = 0x03;
		if(man == null) {
			man = ManDAO.getAction(1);
		}
		if(nodeData[0] >= 0 
				|| nodeData[1] >= 0) {
			manX = (nodeData[0] - 2) * NODE_OFFSET_X + 427;
			manY = (nodeData[0] % 2 > 0 ? 1 : nodeData[0] == 2 ? 0 : 3) * NODE_OFFSET_Y - 50;
			_manX = (nodeData[1] - 2) * NODE_OFFSET_X + 427;
			if(nodeData[1] % 2 > 0) {
				yIndex = 1;
			}else if(nodeData[1] == 2) {
				yIndex = 0;
			}
			_manY = yIndex * NODE_OFFSET_Y - 50;
			// With both entries 0 the walk starts at x 0, so the figure enters from the left edge
			// to node 0 at x 127.
			if(nodeData[0] == 0 
					&& nodeData[1] == 0) {
				manX = 0;
			}
		}
	}
	
	/**
	 * Level map: background of the current world, five nodes in an arch numbered (world + 1) * 100
	 * + node, the world image in the top-right corner, and the walking figure.
	 */
	public void drawLevelSelect(Graphics g) {
		Image image;
		// World 5 uses the map background of getWorld instead of a level-select image.
		if(GSPlay.gmain.getCurWorld() == 5) {
			GSPlay.gmain.drawMapBg(g, GSPlay.gmain.getWorld(), 0, 0);
		}else {
			image = Tools.getImage(64, GSPlay.gmain.getCurWorld() + 0 - 1);
			g.drawImage(image, 427, 480, 33);
		}
		int y = 250;
		image = Tools.getImage(74, 0);
		Functions.drawImage(image, 427, y, 24, 2);
		Functions.drawImage(image, 427, y, 20, 0);
		int labelY = y + NODE_OFFSET_Y;
		// Example: with nodeData {1, 2} nodes above 1 look locked until count passes 8, then only
		// nodes above 2; walking back with {3, 2} node 3 looks locked once count passes 2.
		for(int i = 0; i < 5; i++) {
			Tools.getImage(GSPlay.gmain.getCurWorld() + 151 - 1, 1).getWidth();
			int nodeX = (i - 2) * NODE_OFFSET_X + 427;
			int nodeY = (i % 2 > 0 ? 1 : i == 2 ? 0 : 3) * NODE_OFFSET_Y + 260;
			// while the man walks back, the farther node stays unlocked a little longer
			if(i > nodeData[count > (nodeData[0] > nodeData[1] ? 2 : 8) ? 1 : 0]) {
				image = Tools.getImage(156, 1);
			}else if(nodeData[0] == 0 && nodeData[1] == 0 && count <= 8) {
				image = Tools.getImage(156, 1);
			}else {
				image = Tools.getImage(GSPlay.gmain.getCurWorld() + 151 - 1, 1);
			}
			g.drawImage(image, nodeX, nodeY, 3);
			image = Tools.getImage(156, 2);
			int textW = image.getWidth() / 6;
			int textH = image.getHeight() >> 1;
			int margin = 1;
			int numW = (textW + margin) * 3 - margin;
			int number = (GSPlay.gmain.getWorld() + 1) * 100 + (i + 1);
			// Nodes drawn as locked also take their digits from row 1.
			drawImageNumber(image, number, nodeX - (numW >> 1), nodeY - (textH >> 1), textW, textH, 
					i > nodeData[count > (nodeData[0] > nodeData[1] ? 2 : 8) ? 1 : 0] ? 1 : 0, margin, false, 0);
			if(i == 4) {
				image = Tools.getImage(156, 0);
				g.drawImage(image, nodeX, nodeY - (textH >> 1) - 5, 33);
			}
		}
		image = Tools.getImage(GSPlay.gmain.getCurWorld() + 151 - 1, 0);
		g.drawImage(image, 844, 10, 24);
		// Linear walk: at count 5 with manSpeed 10 the figure is halfway between the endpoints.
		int nowX = manX + (_manX - manX) * count / manSpeed;
		int nowY = manY + 260 + (_manY - manY) * count / manSpeed;
		man.paint(nowX, nowY, 2, -1, 100);
	}

	/**
	 * True while the store tab flashes.
	 */
	public boolean isStoreLabelFlash() {
		return storeLabelFlash;
	}

	/**
	 * Turning the flash on restarts the blink phase; setting the current value again changes
	 * nothing.
	 */
	public void setStoreLabelFlash(boolean storeLabelFlash) {
		if(this.storeLabelFlash != storeLabelFlash) {
			if(storeLabelFlash)
				storeLabelCount = 0;
			this.storeLabelFlash = storeLabelFlash;
		}
	}

	/**
	 * The hand side is also read by saveSetting and the in-game layout.
	 */
	public void setLeftHand(boolean leftHand) {
		this.leftHand = leftHand;
	}

	public boolean isLeftHand() {
		return leftHand;
	}

	/**
	 * True while the hook-upgrade popup runs.
	 */
	public boolean isShowUpdate() {
		return showUpdate;
	}

	public void setShowUpdate(boolean showUpdate) {
		this.showUpdate = showUpdate;
	}
}
