/*
 * Draws every menu screen and in-game overlay, and handles their key and touch input, choosing
 * both from the shared static GSPlay.mode. _changeMode prepares state for the current mode.
 * _leaveMode frees the images and actions of GSPlay.prevmode. _paint draws and handles input on
 * each call. Most draw methods register touch areas with GCanvas.AddBtnAndRemoveOld, test
 * GCanvas.iKeyPress against those ids and the key codes, and switch screens through gs.setMode or
 * calls on GSPlay.gmain and GSPlay.fee. Fields such as count, option and stage are shared by
 * several screens and reset on entry. Panels and tabs are tiled from corner and edge images, with
 * the clip saved and restored through one static buffer.
 */
package ldpi.com.digitalcolor.hact.gui;

import MS.TJ.golderIII.OAS.R;

import cn.cmgame.billing.api.GameInterface;

import ldpi.com.digitalcolor.functions.Functions;
import ldpi.com.digitalcolor.group.simple.ReplaceElement;
import ldpi.com.digitalcolor.hact.action.Action;
import ldpi.com.digitalcolor.hact.action.ActionFactory;
import ldpi.com.digitalcolor.hact.util.Tools;
import ldpi.com.digitalcolor.pub.GCanvas;
import ldpi.com.digitalcolor.pub.Graphics;
import ldpi.com.digitalcolor.pub.Image;
import ldpi.com.digitalcolor.pub.Info;
import ldpi.com.digitalcolor.pub.Sound;
import ldpi.com.digitalcolor.text.TextContainer;
import ldpi.com.digitalcolor.text.TextPainter;
import ldpi.com.digitalcolor.text.TextUtil;
import ldpi.logic.Rotation2;
import ldpi.logic.Tutorial;
import ldpi.sprite.Effect;
import ldpi.sprite.Hook;
import ldpi.sprite.Items;
import ldpi.sprite.ManDAO;
import ldpi.sprite.Treasure;
import ldpi.st.GSPlay;
import ldpi.st.GameMain;
import ldpi.st.additional.impl.MainMenuOption;
import ldpi.st.additional.impl.ReplaceElementForEffect;
import ldpi.st.data.Const;

public class GUI {
	/**
	 * Owner screen whose setMode makes every direct screen change in this class; the static
	 * GSPlay.mode, prevmode, gmain and fee are read directly instead of through it.
	 */
	private GSPlay gs;

	/**
	 * Slot codes for drawSoftKey: the left slot registers touch id -6 over the bottom-left 80x80
	 * corner and the right slot registers -7 at the bottom-right, the same ids the screens' key
	 * switches test.
	 */
	public static final byte SOFTKEY_LEFT = 1;
	public static final byte SOFTKEY_RIGHT = 2;
	// 菜单背景透明度
	private static final byte ALPHA_PANEL = 70;
	/**
	 * Fill alpha for drawDialogFrame's interior; panels and tabs use ALPHA_PANEL instead.
	 * drawAlphaArea draws nothing for an alpha outside 1..255.
	 */
	private static final byte ALPHA_DIALOG = 50;

	/**
	 * drawScore shows a score at or above MILLION divided by WAN, followed by the suffix image
	 * (52,4); 1234567 is drawn as 123 plus the suffix, and integer division drops the rest.
	 */
	private static final int MILLION = 1000000;
	private static final int WAN = 10000;

	private static final boolean USE_TREASURE_ANIM_IN_SHOP = false;

	/**
	 * Left x of the wrapped text on the help, about and SMS panels.
	 */
	private static final short HELP_PADDING_X = 20;
	private static final byte HELP_PADDING_Y = 30;

	/**
	 * Two node indexes (0..4) on the level-select arc, filled by gmain.initLevelData when mode 10
	 * starts: [0] is where the walker starts and [1] where it goes. _paint rewrites both while the
	 * walker steps back one node at a time.
	 */
	private byte[] nodeData;
	private static final short LABEL_WIDTH_LARGE = 120;
	private static final short LABEL_HEIGHT_SMALL = 30;
	private static final short LABEL_HEIGHT_LARGE = 40;
	/**
	 * Node i on the level arc sits at x = (i - 2) * 50 + 160, giving 60, 110, 160, 210 and 260.
	 * NODE_OFFSET_Y scales a row offset dy of 3, 1, 0, 1, 3 for nodes 0 to 4, so the nodes follow
	 * the arc behind them.
	 */
	private static final short NODE_OFFSET_X = 50;
	private static final short NODE_OFFSET_Y = 8;

	/**
	 * Shop tab widths. With fee 0 active the strip is 62 + 80 + 62 = 204 px wide and starts at x
	 * (320 - 204) / 2 = 58; without it the strip is 142 px wide and starts at 89. The store tab
	 * overlaps its neighbour by SHOP_LABEL_WIDTH_OVERLAPPING.
	 */
	private static final short SHOP_LABEL_WIDTH_SMALL = 62;
	private static final short SHOP_LABEL_WIDTH_LARGE = 80;
	private static final byte SHOP_LABEL_WIDTH_OVERLAPPING = 10;
	private static final byte SHOP_TEXT_HEIGHT = 28;
	/**
	 * Shop tabs; stage holds one of these and drawShop(Graphics, int) dispatches on it. The store
	 * tab can only be reached while fee 0 is active, because tab cycling then uses a total of 3
	 * instead of 2.
	 */
	private static final byte SHOP_STAGE_ITEM = 0;
	private static final byte SHOP_STAGE_UPDATE = 1;
	private static final byte SHOP_STAGE_STORE = 2;
	/**
	 * Row indexes into caption images cut into three equal rows (image height / 3); the shop tabs
	 * and the help, about and setting panels pick their caption this way.
	 */
	private static final byte TITLE_SHOP = 0;
	private static final byte TITLE_UPDATE = 1;
	private static final byte TITLE_STORE = 2;
	private static final byte TITLE_TOTAL_SHOP = 3;

	private static final byte TITLE_HELP = 0;
	private static final byte TITLE_ABOUT = 1;
	private static final byte TITLE_SETTING = 2;
	private static final byte TITLE_TOTAL = 3;

	private static final byte TITLE_积分榜单 = 0;
	private static final byte TITLE_积分上传 = 1;
	private static final byte TITLE_联网挑战 = 2;
	private static final byte TITLE_TOTAL_NETWORK = 3;

	// 玩家类型
	private static final byte USER_TYPE_OPPUSER = 1;
	private static final byte USER_TYPE_PLAYER = 2;
	private static final byte USER_TYPE_USER = 3;

	/**
	 * Size of the sending box when fully open. SENDING_HEIGHT is not final because initSmsInfo
	 * recomputes it from the text line height each time a send starts.
	 */
	private static final int SENDING_WIDTH = 160;
	private static int SENDING_HEIGHT = 20;
	/**
	 * Length in milliseconds of the result screen's score count-up: 5000 when the level score is
	 * above 10000, otherwise 3000.
	 */
	private static final int CALCULATION_TIME_MIN = 3000;
	private static final int CALCULATION_TIME_MAX = 5000;

	private TextPainter tPainter;
	private MovingText text;
	private MovingText text2;
	/**
	 * Arrow reused by the main menu, help, about, hook upgrade and level show screens; resetArrow
	 * sets its direction and step before each use.
	 */
	private MovingArrow arrow;
	private MovingArrow arrow2;
	private MovingSign sign;
	/**
	 * Pointing hand drawn beside the selected entry on most screens; resetHand restores its offset
	 * and step. hand2 is only drawn beside the main menu's first command.
	 */
	private MovingHand hand;
	private MovingHand hand2;
	/**
	 * Wrapped text shared by the loading tip, help, about and upload screens. Each init replaces
	 * and rewraps it, so only one of these texts exists at a time.
	 */
	private TextContainer tContent;
	private ReplaceElement mmReplace;
	/**
	 * Title action shared by the splash, start and main menu screens. initCover creates it once
	 * and this class never disposes it. Its frame index drives the flow: at 0 the splash fades in,
	 * at 10 the splash hands over to mode 1, and from 23 the menu takes input.
	 */
	private Action mainMenu;
	/**
	 * Looping progress animation created by the first loading screen and kept for later ones; only
	 * the tip text changes between loadings.
	 */
	private Action loading;
	/**
	 * Created by initSound; disposed and set to null when mode 5 is left.
	 */
	private Action sound;
	/**
	 * Walking figure on the level-select arc, created lazily by initMan and disposed when mode 10
	 * is left.
	 */
	private Action man;
	/**
	 * Number of frames one walk takes. drawLevelSelect places the walker at start + (end - start)
	 * * count / manSpeed, so with 10 the walker arrives when count reaches 10, the same count at
	 * which _paint starts the next hop.
	 */
	private int manSpeed = 10;
	/**
	 * Walker start point, computed by initMan from nodeData[0]. The y value is relative to the
	 * node row, which is drawn at y 130. _manX and _manY are the end point, computed from
	 * nodeData[1].
	 */
	private int manX;
	private int manY;
	private int _manX;
	private int _manY;
	/**
	 * Animation owned either by the shop's chest reveal or by the new-item screen (mode 19);
	 * leaving mode 19 disposes it together with niaReplace.
	 */
	private Effect effect;
	/**
	 * Short animation of the amount just paid. payInShop starts it. The shop tab drawing it
	 * disposes it when its action finishes, and changeShopStage disposes it on a tab change.
	 */
	private Effect effectScore;
	/**
	 * Chest prize shown after buying item 4. While it is non-null the item tab ignores item keys
	 * and drawShop returns before reading tab keys.
	 */
	private Treasure treasure;
	private Treasure[] upInfo;
	/**
	 * True while the hook upgrade overlay plays. It blocks the upgrade tab's input and makes
	 * drawShop return before reading tab keys.
	 */
	private boolean showUpdate;

	/**
	 * One saved clip rectangle. backupClip calls do not nest: a second backup overwrites the
	 * first. The panel methods call restoreClip several times after one backup to get back to the
	 * same clip between clipped draws.
	 */
	private static int[] oldClip = new int[4];

	/**
	 * Frame countdown from 20, shared by the chest reveal and the hook upgrade overlay, which
	 * never run together because each belongs to a different shop tab.
	 */
	private int chestCount;
	/**
	 * Diamonds shown on the result screen, the counted-up score / 1000. The value from the
	 * previous frame is compared with the new one to bounce the digits when it changes.
	 */
	private int diamond;
	/**
	 * True while the result screen counts the score up. calculationTimer holds the elapsed
	 * milliseconds, and time holds the wall clock reading it was last advanced from.
	 */
	private boolean calculation;
	private int calculationTimer;
	private long time;

	/**
	 * Built once by initMainMenu and shared by all instances. Each entry is both the row of the
	 * option strip image to draw and the command code drawMainMenu's switch acts on.
	 */
	private static byte[] MAIN_MENU;
	private static byte[] GAME_MENU;
	/**
	 * First MAIN_MENU index visible in the menu window, shifted so that menuOption always stays
	 * inside the window.
	 */
	private int mainMenuTop;
	private int gameMenuOption;
	/**
	 * Replace element attached to whichever of effect or effectScore was created last. It is
	 * disposed together with that effect.
	 */
	private ReplaceElement niaReplace;

	/**
	 * Static frame counter for the sending dots, wrapping at 35. cntConnect / 5 gives 0 to 6 dots.
	 */
	private static int cntConnect;

	/**
	 * Index into MAIN_MENU of the highlighted row, not a command code; getMainMenuOption maps it
	 * to one.
	 */
	private int menuOption;

	private int stage;
	/**
	 * Selected entry shared by the shop tabs, the store, the settings and the level show, where it
	 * is the world index 0..4. Screens reset it on entry unless they keep the previous choice.
	 */
	private int option;
	/**
	 * Status whose text paintUpload last built; -1 matches no status, so the next call rebuilds
	 * the text.
	 */
	private int uploadStatus;
	/**
	 * Sending box animation. Values 11 down to 7 grow the box, 6 holds it open with the animated
	 * text, and 5 down to 1 shrink it. It stops at 0.
	 */
	private int smsCount;
	private String strSending;
	/**
	 * Width of strSending plus six dots, measured once so the text's left edge stays put while the
	 * dots grow.
	 */
	private int strSendingWidth;

	/**
	 * General frame counter reused by many screens. Each screen wraps it with its own modulus (7
	 * for blinks, 8 for light pulses) or uses it as animation progress. resetCount on mode changes
	 * keeps one screen's value from leaking into the next.
	 */
	private int count;
	/**
	 * Dot count 0..5 for the loading and upload animations; the animation shows loadCount + 1
	 * dots.
	 */
	private int loadCount;
	private int tableH;
	private int tableArrowH;
	/**
	 * Score bounce frames, set to 4 by scoreMove and counted down by drawScore outside the shop.
	 */
	private int scoreCount;
	/**
	 * Blink phase 0..6 of the remaining-time digits once 15 seconds or less remain.
	 */
	private int remainTimeCount;
	private int storeLabelCount;
	/**
	 * When set, the store tab caption alternates between images 10 and 11 of set 61 according to
	 * storeLabelCount (0..6; image 11 for 4..6).
	 */
	private boolean storeLabelFlash;
	/**
	 * Frames left in the level show's world-switch fade. Its parity, odd or even, picks the
	 * direction of the switch.
	 */
	private int showCount;
	private int pauseCount;

	private static final byte FRIEND_CELL_HEIGHT = (byte) (TextUtil.lineHeight() + 10);
	private static final byte FRIEND_CELL_SELECT_LINE_MARGIN = 5;
	private static final int FRIEND_CELL_SELECT_HEIGHT = (TextUtil.lineHeight() + FRIEND_CELL_SELECT_LINE_MARGIN) * 3 + 10;
	/**
	 * Shared buffer returned by getItemPrice and getSkillPrice. Each call overwrites it, so a
	 * caller must read both values before pricing another item.
	 */
	private short[] __price = new short[2];

	public GUI(GSPlay gs) {
		this.gs = gs;
		init();
	}

	/**
	 * Prepares the screen for the new GSPlay.mode: resets counters and selections, builds cached
	 * actions and starts that screen's music. Cases reset count or option because the draw methods
	 * read them from the first frame.
	 */
	public void _changeMode() {
		switch (GSPlay.mode) {
		case 1:
			// Mode 1 reuses the title action, which must already exist from initCover in mode 2 or
			// 3.
			mainMenu.setIndex(10);
			resetCount();
			break;
		case 2:
			initCover();
			mainMenu.setIndex(0);
			Sound.loopMusic(R.raw.fsound_title);
			break;
		case 3:
			initCover();
			Sound.loopMusic(R.raw.fsound_title);
			// Coming from the start screen, the title action restarts at index 12 and the
			// selection goes back to the first row. Any other entry jumps to index 23, where the
			// menu is already fully open and takes input.
			if (GSPlay.prevmode == 1) {
				mainMenu.setIndex(12);
				resetMenuOption();
			} else {
				mainMenu.setIndex(23);
			}
			initMainMenu();
			resetHand();
			resetArrow(0);
			arrow.setVisible(true, true);
			GSPlay.fee.initMoreGame();
			GSPlay.gmain.pointerPressed(-1, -1);
			break;
		case 4:
			initHelp();
			Sound.loopMusic(R.raw.fsound_shop);
			break;
		case 5:
			initSound();
			break;
		case 6:
			initLoading();
			break;
		case 7:
			// The game is unpaused only when no Info tip is on screen, so a tip still open keeps
			// the game paused.
			if (!Info.isShown())
				GSPlay.gmain.setPause(false);
			break;
		case 8:
			resetCount();
			initLoading();
			Sound.stop();
			break;
		case 9:
			initAbout();
			Sound.loopMusic(R.raw.fsound_shop);
			break;
		case 10:
			// initLevelData must fill nodeData before initMan turns the node indexes into walker
			// positions.
			GSPlay.gmain.initLevelData(nodeData);
			resetCount();
			initMan();
			Sound.stop();
			Tools.clearCacheBinPic();
			GSPlay.fee.clearMoreGame();
			break;
		case 11:
			initShop();
			Sound.loopMusic(R.raw.fsound_shop);
			break;
		case 12:
			// Mode 12 also stops the music, then falls through to share mode 13's setup.
			Sound.stop();
		case 13:
			// Returning from mode 203 keeps the highlighted store entry; any other entry starts at
			// the first.
			if (GSPlay.prevmode != 203) {
				resetOption();
			}
			initStoreText();
			break;
		case 14:
			resetCount();
			setCalculation(true);
			break;
		case 15:
			initSetting();
			Sound.loopMusic(R.raw.fsound_shop);
			break;
		case 16:
			initGameMenu();
			// Entering the game menu straight from mode 7 pauses the game; in that case only,
			// initGameMenu also resets the selection.
			if (GSPlay.prevmode == 7) {
				GSPlay.gmain.setPause(true);
			}
			break;
		case 17:
			resetCount();
			initLoading();
			Sound.stop();
			Tools.clearCacheBinPic();
			GSPlay.fee.clearMoreGame();
			break;
		case 18:
			resetCount();
			break;
		case 19:
			initNewItemActive();
			Sound.playMusic(R.raw.fsound_cardbox);
			break;
		case 20:
			// option is the world index here. The world's in-game sound starts at once, and
			// drawLevelShow later changes option and sound together.
			resetOption();
			resetCount();
			resetArrow(1);
			arrow.setVisible(true, true);
			GSPlay.gmain.playSoundInGame(option);
			break;
		case 203:
			Sound.stop();
			break;
		case 60001:
			Sound.stop();
			// -1 matches no upload status, so the first paintUpload call builds its text.
			uploadStatus = -1;
			break;
		default:
			break;
		}
	}

	/**
	 * Releases the images and actions of the screen being left (GSPlay.prevmode). Some cases look
	 * at the next GSPlay.mode and keep images the following screen draws again.
	 */
	public void _leaveMode() {
		switch (GSPlay.prevmode) {
		case 1:
			Tools.disposeBinPicByID(73);
			break;

		case 3:
			Tools.disposeBinPicByID(56);
			Tools.disposeBinPicByID(57);
			Tools.disposeBinPicByID(65);
			Tools.disposeBinPicByID(89);
			break;

		case 4:
			// Help falls through into about's releases because both screens draw the same panel
			// images; help additionally frees 66.
			Tools.disposeBinPicByID(66);
		case 9:
			Tools.disposeBinPicByID(60);
			Tools.disposeBinPicByID(54);
			Tools.disposeBinPicByID(56);
			break;

		case 5:
			Tools.disposeBinPicByID(70);
			sound.dispose();
			sound = null;
			break;

		case 6:
		case 8:
			Tools.disposeBinPicByID(67);
			Tools.disposeBinPicByID(55);

			// Loading screens dispose their own images and clear three cached pictures. When the
			// next screen is the main menu (mode 3), the whole picture cache and gmain's cache are
			// cleared as well.
			Tools.clearCacheBinPicByID(11);
			Tools.clearCacheBinPicByID(12);

			Tools.clearCacheBinPicByID(13);
			if (GSPlay.mode == 3) {
				Tools.clearCacheBinPic();
				GSPlay.gmain.clearCache();
			}
			break;

		case 7:
			// Leaving mode 7 clears the whole picture cache, except when going to modes 14, 203,
			// 19 or 16. For 14 and 19 only pictures 81 to 88 are dropped; for 203 and 16
			// everything is kept.
			if (GSPlay.mode != 14 && GSPlay.mode != 203 && GSPlay.mode != 19 && GSPlay.mode != 16) {
				Tools.clearCacheBinPic();
			} else if (GSPlay.mode == 14 || GSPlay.mode == 19) {
				Tools.disposeBinPicByID(81);
				Tools.disposeBinPicByID(82);
				Tools.disposeBinPicByID(83);
				Tools.disposeBinPicByID(84);
				Tools.disposeBinPicByID(85);
				Tools.disposeBinPicByID(86);
				Tools.disposeBinPicByID(87);
				Tools.disposeBinPicByID(88);
			}
			break;

		case 10:
			man.dispose();
			man = null;
			Tools.disposeBinPicByID(64);
			Tools.disposeBinPicByID(55);
			Tools.disposeBinPicByID(74);
			// World picture ids are 150 plus the world number, so world 1 uses 151, matching how
			// drawLevelSelect loads them.
			Tools.disposeBinPicByID(GSPlay.gmain.getCurWorld() + 151 - 1);
			Tools.disposeBinPicByID(156);
			break;

		case 11:
			Tools.disposeBinPicByID(54);
			Tools.disposeBinPicByID(61);
			Tools.disposeBinPicByID(58);
			Tools.disposeBinPicByID(59);
			Tools.disposeBinPicByID(60);
			Tools.disposeBinPicByID(72);
			break;

		case 12:
		case 13:
			Tools.disposeBinPicByID(54);
			Tools.disposeBinPicByID(61);
			Tools.disposeBinPicByID(58);
			break;

		case 14:
			if (GSPlay.mode != 18 && GSPlay.mode < 100) {
				GSPlay.gmain.clearCache();
				Tools.disposeBinPicByID(73);
				Tools.disposeBinPicByID(54);
			}
			Tools.disposeBinPicByID(62);
			break;

		case 15:
			Tools.disposeBinPicByID(60);
			Tools.disposeBinPicByID(54);
			Tools.disposeBinPicByID(63);
			break;

		case 16:
			Tools.disposeBinPicByID(54);
			Tools.disposeBinPicByID(56);
			Tools.disposeBinPicByID(57);
			Tools.disposeBinPicByID(72);
			Tools.disposeBinPicByID(68);
			break;

		case 17:
			Tools.disposeBinPicByID(67);
			Tools.disposeBinPicByID(55);
			break;

		case 19:
			Tools.disposeBinPicByID(89);
			Tools.disposeBinPicByID(59);

			Tools.disposeBinPicByID(106);

			if (effect != null)
				effect.dispose();
			effect = null;
			if (niaReplace != null)
				niaReplace.dispose();
			niaReplace = null;
			break;

		case 20:
			Tools.disposeBinPicByID(56);
			Tools.disposeBinPicByID(57);
			Tools.disposeBinPicByID(72);
			Tools.disposeBinPicByID(74);
			Tools.disposeBinPicByID(GameMain.WORLD[option] + 151 - 1);
			Tools.disposeBinPicByID(156);
			Tools.disposeBinPicByID(68);
			// Of pictures 101 to 105, only the one for the current world is kept.
			for (int i = 0; i < 5; i++)
				if (i != GSPlay.gmain.getWorld())
					Tools.disposeBinPicByID(i + 101);
			break;

		case 203:
			Tools.disposeBinPicByID(55);
			Tools.disposeBinPicByID(62);
			Tools.disposeBinPicByID(69);
			// Going into the shop (mode 11) keeps 54 and 61, which the shop tabs draw too; going
			// to mode 20 also drops 81 to 88.
			if (GSPlay.mode != 11) {
				Tools.disposeBinPicByID(54);
				Tools.disposeBinPicByID(61);
				if (GSPlay.mode == 20) {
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
			break;

		default:
			break;
		}
	}

	/**
	 * Draws the current mode's screen and handles its input; for some modes it also steps gmain
	 * (loading, timer ticks). Modes without a case draw nothing here.
	 */
	public void _paint(Graphics g) {
		switch (GSPlay.mode) {

		case 1:
			drawStart(g);
			break;

		case 2:
			drawSplash(g);
			break;

		case 3:
			drawMainMenu(g);
			break;

		case 4:
			drawHelp(g);
			break;

		case 5:
			drawSound(g);
			break;

		case 8:
		case 17:
			// Loading runs one gmain.load step per painted frame, using count as the step number.
			// The bar shows count * getLoadStep() percent, which drawLoading caps at 100.
			GSPlay.gmain.draw4Buffer(g, count);
			drawLoading(g, count * GSPlay.gmain.getLoadStep());
			GSPlay.gmain.load(count);
			adjustCount(1);
			break;

		case 9:
			drawAbout(g);
			break;

		case 10:
			drawLevelSelect(g);
			// When the start node is right of the target and the target is above 0, loading waits.
			// At count 10 the walker hops on: start becomes the old target and the target moves
			// one node left. With {3, 1} the walker goes 3 to 1, then {1, 0}; loading then runs
			// during the last walk.
			if (nodeData[0] > nodeData[1] && nodeData[1] > 0) {
				if (count == 10) {
					nodeData[0] = nodeData[1];
					nodeData[1]--;
					resetCount();
					initMan();
					break;
				}
			} else {
				GSPlay.gmain.load(count);
			}

			adjustCount(1);
			break;

		case 11:
			drawShop(g, stage);
			GSPlay.gmain.updateAchievement();
			break;

		case 12:
		case 13:
			drawStore(g);
			break;

		case 14:
			GSPlay.gmain._paint(g);
			drawCalculation(g);
			break;

		case 15:
			drawSetting(g);
			break;

		case 16:
			GSPlay.gmain._onTimerTick();
			GSPlay.gmain._paint(g);
			drawGameMenu(g);
			break;

		case 18:
			GSPlay.gmain._paint(g);
			drawFinish(g);
			break;

		case 19:
			GSPlay.gmain._paint(g);
			drawNewItemActive(g);
			break;

		case 20:
			drawLevelShow(g);
			break;

		default:
			break;
		}

		// Pointer direction state is reset after each frame's screen has had its chance to read
		// it.
		if (GSPlay.gmain != null)
			GSPlay.gmain.resetPointerDir();
	}

	private void init() {
		nodeData = new byte[2];

		tContent = new TextContainer();
		tPainter = new TextPainter();
		arrow = new MovingArrow();
		arrow2 = new MovingArrow4Shop();
		hand = new MovingHand();
		hand2 = new MovingHand4MainMenu();
		sign = new MovingSign();
		text = new MovingText();
		text2 = new MovingText();
	}

	private void resetCount() {
		setCount(0);
	}

	private void adjustCount(int delta) {
		count += delta;
	}

	/**
	 * Draws the loading screen: a bar filled to percent by clipping a full bar image, the loading
	 * animation, the dotted text and a random tip.
	 */
	public void drawLoading(Graphics g, int percent) {
		drawMenuBg(g);
		drawAlphaBg(g, 0, ALPHA_PANEL);

		int y = 110;

		Image image = Tools.getImage(67, 0);
		g.drawImage(image, 160, y, 33);

		image = Tools.getImage(67, 1);

		backupClip(g);
		// The clip keeps only the left share of the bar; for a 200 px bar at 40 percent, the clip
		// starts at (320 - 200) / 2 = 60 and is 80 px wide. Percent above 100 is capped so the
		// clip never exceeds the image.
		g.clipRect((320 - image.getWidth()) >> 1, y - image.getHeight(), image.getWidth() * (percent > 100 ? 100 : percent) / 100, image.getHeight());
		g.drawImage(image, 160, y, 33);
		restoreClip(g);

		loading.paint(160, y, 0, -1, 100);

		y += 50;
		drawLoadingText(g, 160, y);

		drawLoadingTip(g, 160, 240 - TextUtil.lineHeight() * 3, 17);
	}

	private void drawLoadingText(Graphics g, int x, int y) {
		String str = Tools.getText(5);
		// The left edge is measured with six dots appended, so the text does not shift as the loop
		// below adds 1 to 6 dots (loadCount + 1).
		int textX = x - (TextUtil.stringWidth(str.concat(" . . . . . ."), false) >> 1);
		for (int j = 0; j <= loadCount; j++)
			str = str.concat(" .");
		g.setColor(0xffffff);
		TextUtil.drawString(str, textX, y, 20, false);
		loadCount++;
		loadCount %= 6;
	}

	private void drawLoadingTip(Graphics g, int x, int y, int anchor) {
		g.setColor(0xffffff);
		tPainter.drawText(tContent, x, y, anchor);
	}

	private void initLoading() {
		// The tip text id is 70 plus a random remainder mod 9. The text is wrapped to 300 x 240,
		// and the loading action is built only on first use.
		tContent.setText(Tools.getText(70 + GCanvas.NextInt(9998) % 9));
		tContent.splitByRect(300, 240);
		tContent.setColor(0xffffff);

		if (loading == null) {
			loading = ActionFactory.getAction(151, 1);
			loading.setSgIndex(52);
			loading.setNeedLoop(true);
		}
	}

	private void initSound() {
		if (sound == null) {
			sound = ActionFactory.getAction(151, 2);
			sound.setSgIndex(53);
			sound.setNeedLoop(true);
		}
	}
	
	/**
	 * Draws nothing. On its first paint it applies the platform music setting: gain 1 with a press
	 * sound when enabled, gain 0 otherwise. Either way it moves on to the splash (mode 2).
	 */
	private void drawSound(Graphics g){
		System.out.println("声音======="+GameInterface.isMusicEnabled());
		if(GameInterface.isMusicEnabled()){
			Sound.setSoundGain(1, 1);
			GSPlay.gmain.playShortSound(R.raw.effect_press);
			gs.setMode(2);
		}else{
			Sound.setSoundGain(0, 0);
			gs.setMode(2);
		}
	}

	private void initCover() {
		if (mainMenu == null) {
			mainMenu = ActionFactory.getAction(151, 0);
			mainMenu.setSgIndex(51);
			mmReplace = new MainMenuOption(this);
			mainMenu.setReplaceElement(mmReplace);
		}
	}

	/**
	 * While the title action is at index 0, a white overlay fades out by 20 per two action counts:
	 * 90 at counts 0 and 1, 70 at 2 and 3. Below alpha 1 drawAlphaArea skips it. Reaching index 10
	 * moves to mode 1.
	 */
	private void drawSplash(Graphics g) {
		if (mainMenu != null) {
			mainMenu.paint(160, 120, 0, -1, 100);

			if (mainMenu.getIndex() == 0)
				drawAlphaBg(g, 0xffffff, 90 - (mainMenu.getCount() / 2) * 20);

			if (mainMenu.getIndex() == 10)
				gs.setMode(1);
		}
	}

	private void drawStart(Graphics g) {
		if (mainMenu != null) {
			mainMenu.paint(160, 120, 0, -1, 100);

			// count wraps at 7 below, so the prompt image shows for 4 of every 7 frames.
			if (count < 4) {
				Image image = Tools.getImage(65, 1);
				g.drawImage(image, 160, 40, 33);
			}

			drawCopyRight(g);

			// A full-screen touch area with id 55, so a tap anywhere counts as input. Any
			// iKeyPress other than 268435455 opens the main menu.
			GCanvas.AddBtnAndRemoveOld(55, 0, 0, 320, 240);

			adjustCount(1);
			count %= 7;

			if (GCanvas.iKeyPress != 268435455) {
				GSPlay.gmain.playShortSound(R.raw.effect_press);
				gs.setMode(3);
			}
		}
	}

	/**
	 * Fills MAIN_MENU once with the commands 0, 5, 2, 3, 4 and 7, through a 20-slot scratch array
	 * trimmed to the count added. hand2's offset and step are reset on every entry.
	 */
	private void initMainMenu() {
		if (MAIN_MENU == null){
			byte temp[] = new byte[20];
			int i = 0;
			addMainMenuOptions(i++, 0, temp);
			addMainMenuOptions(i++, 5, temp);
			addMainMenuOptions(i++, 2, temp);
			addMainMenuOptions(i++, 3, temp);
			addMainMenuOptions(i++, 4, temp);
			addMainMenuOptions(i++, 7, temp);

			MAIN_MENU = new byte[i];
			for (i = 0; i < MAIN_MENU.length; i++)
				MAIN_MENU[i] = temp[i];
		}

		hand2.setOffset(4);
		hand2.setStep(1);
	}

	/**
	 * Writes nothing when the list is null or the index falls outside it.
	 */
	private void addMainMenuOptions(int index, int option, byte[] optionList) {
		if (optionList != null && index >= 0 && index < optionList.length)
			optionList[index] = (byte) option;
	}

	private byte getMainMenuOption() {
		return getMainMenuOption(menuOption);
	}

	private byte getMainMenuOption(int index) {
		return MAIN_MENU[index];
	}

	private void drawMainMenu(Graphics g) {
		if (mainMenu != null) {
			int index = mainMenu.getIndex();
			mainMenu.paint(160, 120, 0, -1, 100);

			drawCopyRight(g);

			int y = 102;
			int margin = 5;
			int w = 167;
			int textW;
			int textH;
			int total;
			int arrowH;
			int h;
			int i;
			Image image;

			image = Tools.getImage(57, 31);

			textW = image.getWidth();
			textH = image.getHeight() / 10;

			// Rows shown = 108 / (row height + 5), at most the menu length. For example, a row
			// height of 13 gives 108 / 18 = 6 rows. Scroll arrows, 10 px each, are added only when
			// rows are hidden.
			total = 108 / (textH + margin);
			total = Math.min(total, MAIN_MENU.length);

			if (total < MAIN_MENU.length)
				arrowH = 10;
			else
				arrowH = 0;

			h = (textH + margin) * total + 20 + arrowH * 2;

			// If the box would be taller than 128 px, one row is dropped to fit.
			if (128 < h) {
				total--;
				h -= textH + margin;
			}

			// For indexes 20 to 23 the box grows 25 px per index and stays centred on the same
			// point, reaching its full height h at 23.
			if (index > 19)
				Info.drawTipBox(g, 80, 76, y - ((index - 23) * 25 >> 1), w, h + (index - 23)
						* 25);
			if (index >= 23) {
				image = Tools.getImage(54, 1);
				g.drawImage(image, margin, 235, 36);

				GCanvas.AddBtnAndRemoveOld(-6, 0, 200, 80, 80);

				int topY = y + arrowH + 12;

				// Draws the visible window of rows starting at mainMenuTop. Each row gets a
				// full-width touch strip with id 65280 plus its window position.
				for (i = 0; i < total; i++) {
					if (mainMenuTop + i == menuOption) {
						image = Tools.getImage(57, 32);
						Functions.drawPartImage(image, 160, topY + (textH + margin) * i, 0, textH * getMainMenuOption(mainMenuTop + i),
								textW, textH, 17);
						
						image=Tools.getImage(65, 9);
						g.drawImage(image, (320 - textW >> 1) - 5, (textH + margin) * i + topY + (textH>>1) + 1, 10);

					} else {
						image = Tools.getImage(57, 31);
						Functions.drawPartImage(image, 160, topY + (textH + margin) * i, 0, textH * getMainMenuOption(mainMenuTop + i),
								textW, textH, 17);
					}

					// The animated hand sits to the right of the row whose command is 0.
					if (getMainMenuOption(mainMenuTop + i) == 0)
						hand2.draw(g, (320 + textW >> 1) + 2, topY + (textH + margin) * i);
					
					if (!Info.isShown())
						GCanvas.AddBtnAndRemoveOld((65280 + i), 0, topY + (textH + margin) * i-2, 320, (textH + margin));
				}

				if (total < MAIN_MENU.length)
					arrow.draw(g, 160, y + (h >> 1), ((textH + margin) * total >> 1) + 4);

				if (!Info.isShown()) {
					int cmd = -1;

					switch (GCanvas.iKeyPress) {
					case -6:
					case -5:
					case 55:
						cmd = getMainMenuOption();
						GSPlay.gmain.playShortSound(R.raw.effect_press);
						break;

					case -2:
					case 58:
						// Whichever way menuOption moved, the window shifts by the least amount
						// that keeps it visible. For example, with 4 visible rows and top 0,
						// selecting row 4 makes top 1.
						menuOption = GCanvas.nextOption(menuOption, MAIN_MENU.length, true);
						if (menuOption < mainMenuTop)
							mainMenuTop = menuOption;
						else if (menuOption > mainMenuTop + total - 1)
							mainMenuTop = menuOption - (total - 1);
						GSPlay.gmain.playShortSound(R.raw.effect_button);
						break;

					case -1:
					case 52:
						menuOption = GCanvas.prevOption(menuOption, MAIN_MENU.length, true);
						if (menuOption < mainMenuTop)
							mainMenuTop = menuOption;
						else if (menuOption > mainMenuTop + total - 1)
							mainMenuTop = menuOption - (total - 1);
						GSPlay.gmain.playShortSound(R.raw.effect_button);
						break;

					default:
						break;
					}
					// Commands 1 and 6 require fee 0 to be active and show tip 84 otherwise; 7
					// hands exit to the fee object.
					switch (cmd) {
					case 0:// 挑战
						GSPlay.gmain.startGame();
						break;

					case 1:
						if (!GSPlay.fee.isActived(0)) {
							GSPlay.gmain.setTip(84);
						} else
							gs.setMode(206);
						break;

					case 2:// 设置
						gs.setMode(15);
						break;

					case 3:// 帮助
						gs.setMode(4);
						break;

					case 4:// 关于
						gs.setMode(9);
						break;

					case 5:
						gs.setMode(201);
						break;

					case 6:
						if (!GSPlay.fee.isActived(0)) {
							GSPlay.gmain.setTip(84);
						} else
							gs.setMode(207);
						break;

					case 7:// 退出
						GSPlay.fee.doForExit(false);
						break;

					case 8:
						gs.setMode(202);
						break;

					default:
						break;
					}
				}
			}
		}
	}

	private void drawCopyRight(Graphics g) {
		Image image = Tools.getImage(65, 0);
		g.drawImage(image, 160, 240, 33);
	}

	/**
	 * Splits the in-game UI into layers: the front pass draws the soft keys and skill slots, the
	 * back pass draws score, diamonds, time and owned items.
	 */
	public void drawGameUI(Graphics g, boolean isFront) {
		if (isFront) {
			drawSoftKeyInGame(g);
			drawSkillPanel(g);
		} else {
			drawScore(g, 1, 1);
			drawDiamond(g, 255, 1);
			drawTime(g);
			drawItems(g);
		}
	}

	/**
	 * In mode 7 with fee 0 active, draws the two corner buttons and registers touch areas 20 px
	 * larger than their images. The right one switches to image 11 during tutorial step 4 for
	 * counts 4..6 of every 7, making it blink.
	 */
	private void drawSoftKeyInGame(Graphics g) {
		int margin = 1;
		Image image;
		if (GSPlay.fee.isActived(0) && GSPlay.fee.isActived(0) && GSPlay.mode == 7) {
			image = Tools.getImage(53, 9);
			g.drawImage(image, margin, 239, 36);

			if (!Info.isShown() && GSPlay.mode == 7) {
				int border = 20;
				GCanvas.AddBtnAndRemoveOld(-6, 0, (240 - image.getHeight()
						- border), image.getWidth() + border, image.getHeight() + border);
			}
		}
		if (GSPlay.fee.isActived(0) && GSPlay.mode == 7) {
			if (GSPlay.gmain.getTutorial().isActive(4) && GSPlay.gmain.getTutorial().getCount(4) % 7 >= 4)
				image = Tools.getImage(53, 11);
			else
				image = Tools.getImage(53, 10);
			g.drawImage(image, 319, 239, 40);

			if (!Info.isShown() && GSPlay.mode == 7) {
				int border = 20;
				GCanvas.AddBtnAndRemoveOld(-7, 320 - image.getWidth()
						- border, 240 - image.getHeight() - border, image.getWidth()
						+ border, image.getHeight() + border);
			}
		}
	}

	/**
	 * Draws three skill slots centred along the bottom edge, then a shrinking highlight box and
	 * the hand for whichever tutorial step is active. Slot 0 follows step 3, slot 1 steps 1 or 7,
	 * and slot 2 step 2.
	 */
	private void drawSkillPanel(Graphics g) {
		if (GSPlay.mode != 203) {
			Tutorial tutorial = GSPlay.gmain.getTutorial();
			for (int i = 0; i < 3; i++) {
				int alpha = 100;
				int offsetY = 0;
				int pltIndex = -1;
				int picOff = 0;
				if (i == 0) {
					if (!tutorial.isFinish(3))
						continue;

					// The slot reacts only when no other slot's tutorial text is showing. Its
					// second frame appears while its own step is active and not flashing, and it
					// drops 1 px while one of its two key codes (61 or 51 here) is pressed.
					if (!(tutorial.isActive(1) && tutorial.isTextEnable(1))
							&& !(tutorial.isActive(7) && tutorial.isTextEnable(7))
							&& !(tutorial.isActive(2) && tutorial.isTextEnable(2))) {
						if (tutorial.isActive(3) && !tutorial.isFlash(3))
							picOff = 1;
						if (GCanvas.iKeyPress == 61 || GCanvas.iKeyPress == 51)
							offsetY = 1;
					}
				} else if (i == 1) {
					if (!tutorial.isFinish(1) && !tutorial.isFinish(7))
						continue;

					if (!(tutorial.isActive(3) && tutorial.isTextEnable(3))
							&& !(tutorial.isActive(2) && tutorial.isTextEnable(2))) {
						if (tutorial.isActive(1) && !tutorial.isFlash(1))
							picOff = 1;
						else if (tutorial.isActive(7) && !tutorial.isFlash(7))
							picOff = 1;

						if (GCanvas.iKeyPress == 50 || GCanvas.iKeyPress == 52)
							offsetY = 1;
					}
				} else if (i == 2) {
					if (!tutorial.isFinish(2))
						continue;

					if (!(tutorial.isActive(3) && tutorial.isTextEnable(3))
							&& !(tutorial.isActive(1) && tutorial.isTextEnable(1))
							&& !(tutorial.isActive(7) && tutorial.isTextEnable(7))) {
						if (tutorial.isActive(2) && !tutorial.isFlash(2))
							picOff = 1;
						if (GCanvas.iKeyPress == 60 || GCanvas.iKeyPress == 53)
							offsetY = 1;
					}
				}

				// The slot background frame is picOff (0 or 1) of set 51, and the skill icon is
				// frame i + 2.
				Image image = Tools.getImage(51, picOff + 0, pltIndex, alpha);
				int marginX = 0;
				int marginY = 0;
				int bgW = image.getWidth();
				int bgH = image.getHeight();
				int bottomY = 240 - marginY;
				int width = (marginX + bgW) * 3 - marginX;
				// The three slots touch each other: with a 60 px slot the row is 180 px wide and
				// starts at x 70. Touch ids are 51 + i, a few pixels shorter than the image.
				int x = 320 - width >> 1;
				Functions.drawImage(image, x + (marginX + bgW) * i, offsetY + 240, 36, 0);
				if (!Info.isShown() && GSPlay.mode == 7) {
					int border = 3;
					int w = marginX + bgW;
					int h = image.getHeight() - border;
					GCanvas.AddBtnAndRemoveOld(i + 51, x + (marginX + bgW) * i + 0, 240 - h, w, h);
				}

				int offX = 0;
				int offY = 0;
				marginX += bgW;

				image = Tools.getImage(51, i + 2, pltIndex, 100);

				g.drawImage(image, x + marginX * i + (bgW >> 1) + offX, 240 + offsetY - (bgH >> 1) + offY, 3);
			}

			Image image = Tools.getImage(51, 0);
			int bgW = image.getWidth();
			int bgH = image.getHeight();
			int marginX = 0;
			int marginY = 0;
			int deltaX = 20;
			int deltaY = 10;
			int rectW = 0;
			int rectH = 0;
			int width = (marginX + bgW) * 3 - marginX;
			int x = 320 - width >> 1;
			int bottomY = 240 - marginY;
			marginX += bgW;

			if (tutorial.isActive(3)) {
				if (!(tutorial.isActive(1) && tutorial.isTextEnable(1))
						&& !(tutorial.isActive(7) && tutorial.isTextEnable(7))
						&& !(tutorial.isActive(2) && tutorial.isTextEnable(2))) {
					// The highlight box shrinks as the step's count grows. With deltaX 20 it is
					// 120 px wider than the slot at count 0 and exactly slot-sized at count 6,
					// always centred on the slot.
					rectW = (6 - tutorial.getCount(3)) * deltaX + bgW;
					rectH = (6 - tutorial.getCount(3)) * deltaY + bgH;
				}
				if (rectW > 0 && rectH > 0) {
					g.setColor(0xffffff);
					g.drawRect((x + marginX * 0 + (bgW - rectW >> 1)), 240 - (bgH + rectH >> 1), rectW, rectH);
				}
			}
			rectW = 0;
			rectH = 0;
			if (tutorial.isActive(1) || tutorial.isActive(7)) {
				if (!(tutorial.isActive(3) && tutorial.isTextEnable(3))
						&& !(tutorial.isActive(2) && tutorial.isTextEnable(2))) {
					rectW = (6 - tutorial.getCount(tutorial.isActive(1) ? 1 : 7)) * deltaX + bgW;
					rectH = (6 - tutorial.getCount(tutorial.isActive(1) ? 1 : 7)) * deltaY + bgH;
				}
				if (rectW > 0 && rectH > 0) {
					g.setColor(0xffffff);
					g.drawRect((x + marginX * 1 + (bgW - rectW >> 1)), 240 - (bgH + rectH >> 1), rectW, rectH);
				}
			}
			rectW = 0;
			rectH = 0;
			if (tutorial.isActive(2)) {
				if (!(tutorial.isActive(3) && tutorial.isTextEnable(3))
						&& !(tutorial.isActive(1) && tutorial.isTextEnable(1))
						&& !(tutorial.isActive(7) && tutorial.isTextEnable(7))) {
					rectW = (6 - tutorial.getCount(2)) * deltaX + bgW;
					rectH = (6 - tutorial.getCount(2)) * deltaY + bgH;
				}
				if (rectW > 0 && rectH > 0) {
					g.setColor(0xffffff);
					g.drawRect((x + marginX * 2 + (bgW - rectW >> 1)), 240 - (bgH + rectH >> 1), rectW, rectH);
				}
			}

			// Only one hand is drawn; steps are checked in the order 3, 1, 7, 2, and the first
			// step whose text is enabled wins.
			if (tutorial.isActive(3) && tutorial.isTextEnable(3))
				hand.draw(g, x + marginX * 0 + (bgW >> 1) + 2, (240 - (bgH >> 1)));
			else if (tutorial.isActive(1) && tutorial.isTextEnable(1))
				hand.draw(g, x + marginX * 1 + (bgW >> 1) + 2, (240 - (bgH >> 1)));
			else if (tutorial.isActive(7) && tutorial.isTextEnable(7))
				hand.draw(g, x + marginX * 1 + (bgW >> 1) + 2, (240 - (bgH >> 1)));
			else if (tutorial.isActive(2) && tutorial.isTextEnable(2))
				hand.draw(g, x + marginX * 2 + (bgW >> 1) + 2, (240 - (bgH >> 1)));
		}
	}

	/**
	 * Starts a 4-frame bounce of the score digits in drawScore.
	 */
	public void scoreMove() {
		scoreCount = 4;
	}

	private void drawScore(Graphics g, int x, int y) {
		int _x = x;
		Image image = Tools.getImage(52, 1);
		g.drawImage(image, x, y, 20);

		x += image.getWidth() + 1;
		y += image.getHeight() - 5;

		// In mode 7, once the score reaches the pass score, the digits use palette 1 for the first
		// 2 of every 7 frames. This also advances the shared count.
		if (GSPlay.gmain.getScore() >= GSPlay.gmain.getPassScore() && GSPlay.mode == 7) {
			if (count < 2)
				image = Tools.getImage(52, 3, Tools.getPalette(1), 100);
			else
				image = Tools.getImage(52, 3);
			adjustCount(1);
			count %= 7;
		} else
			image = Tools.getImage(52, 3);

		// The digit strip holds 12 equal frames; drawImageNumber uses frames 0 to 9 for the
		// digits.
		int w = image.getWidth() / 12;
		int margin = 0;

		int offY;

		// The bounce offsets the digits -1, -2 and +1 px for scoreCount 4, 3 and 2. In the shop
		// (mode 11) they never move.
		if (GSPlay.mode == 11)
			offY = 0;
		else if (scoreCount == 4)
			offY = -1;
		else if (scoreCount == 3)
			offY = -2;
		else if (scoreCount == 2)
			offY = 1;
		else
			offY = 0;

		int score = GSPlay.gmain.getScore();
		if (score >= MILLION) {
			score /= WAN;
			drawImageNumber(image, score, x, y - image.getHeight() + offY, w, margin, false, 0);

			x += (w + margin) * String.valueOf(score).length();
			image = Tools.getImage(52, 4);
			g.drawImage(image, x, y, 36);

			x += image.getWidth() + margin;
		} else {
			drawImageNumber(image, score, x, y - image.getHeight() + offY, w, margin, false, 0);

			x += (w + margin) * String.valueOf(score).length();
		}

		// Outside the shop, the pass score is drawn on a second line under its own icon, using the
		// same large-number rule.
		if (GSPlay.mode != 11) {
			y += 5;

			image = Tools.getImage(52, 6);
			g.drawImage(image, _x, y, 20);

			x = _x + image.getWidth() + 1;
			y += image.getHeight() - 1;

			image = Tools.getImage(52, 3);
			w = image.getWidth() / 12;
			score = GSPlay.gmain.getPassScore();
			if (score >= MILLION) {
				score /= WAN;
				drawImageNumber(image, score, x, y - image.getHeight(), w, margin, false, 0);

				x += (w + margin) * String.valueOf(score).length();
				image = Tools.getImage(52, 4);
				g.drawImage(image, x, y, 36);
			} else
				drawImageNumber(image, score, x, y - image.getHeight(), w, margin, false, 0);

			if (scoreCount > 0)
				scoreCount--;
		}
	}

	private void drawDiamond(Graphics g, int x, int y) {
		Image image = Tools.getImage(52, 0);
		g.drawImage(image, x, y, 20);

		x += image.getWidth() + 2;
		y += image.getHeight() - 2;

		image = Tools.getImage(52, 3);
		int w = image.getWidth() / 12;
		int margin = 0;
		drawImageNumber(image, GSPlay.gmain.getDiamond(), x, y - image.getHeight() - 1, w, margin, false,
				0);
	}

	/**
	 * Draws the remaining time as two zero-padded fields separated by digit frame 11. For example,
	 * 75 seconds gives 75 / 60 = 1 and 75 % 60 = 15, drawn as 01 and 15.
	 */
	private void drawTime(Graphics g) {
		if (GSPlay.gmain.timeEnable()) {
			int x = 255;
			int y = 19;

			Image image = Tools.getImage(52, 5);
			g.drawImage(image, x, y, 20);

			x += image.getWidth() + 3;
			y += 5;

			// With 15 seconds or less left in mode 7, the digits use palette 5 for 4 of every 7
			// frames.
			if (GSPlay.gmain.getRemainTime() <= 15 && GSPlay.mode == 7) {

				if (remainTimeCount < 4)
					image = Tools.getImage(52, 3, 5, 100);
				else
					image = Tools.getImage(52, 3);

				remainTimeCount++;
				remainTimeCount %= 7;
			} else
				image = Tools.getImage(52, 3);
			int w = image.getWidth() / 12;
			int margin = 0;

			int minute = GSPlay.gmain.getRemainTime() / 60;
			int second = (GSPlay.gmain.getRemainTime() % 60);

			drawImageNumber(image, minute, x, y, w, margin, true, 2);
			x += (w + margin) * 2;

			GCanvas.drawPartImage(image, x, y, w * 11, 0, w, image.getHeight());

			x += w + margin;

			drawImageNumber(image, second, x, y, w, margin, true, 2);
		}
	}

	/**
	 * Draws owned item icons right to left from x 250, walking the list from its end. An icon's
	 * frame is its value minus 1, and zero entries are skipped. When the next icon's left edge
	 * would pass x 170, drawing wraps to a row 20 px lower.
	 */
	private void drawItems(Graphics g) {
		Image image;
		byte items[] = GSPlay.gmain.getItems();

		if (items != null) {
			int x = 250;
			int _x = x;
			int y = 1;
			int margin = 1;

			for (int i = items.length - 1; i >= 0; i--) {
				if (items[i] > 0) {
					image = Tools.getImage(53, items[i] + 0 - 1);

					if (x - (image.getWidth() + margin) < 170) {
						x = _x;
						y += 20;
					}

					g.drawImage(image, x, y, 24);

					x -= (image.getWidth() + margin);
				}
			}
		}
	}

	/**
	 * Draws six rings of markers: ring i has i + 1 markers at radius 33 * (i + 1), spread evenly
	 * across the angle range and centred in it.
	 */
	public void drawChongDong(Graphics g, int x, int y, int startAngle, int finishAngle) {
		g.setColor(0xffffff);

		int deltaLen = 33;

		Image image = Tools.getImage(51, 5);
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < i + 1; j++) {
				int deltaAngle = (finishAngle - startAngle) / (i + 1);
				// Example with start 0 and finish 90: ring 2 has a step of 30, and its three
				// markers sit at 15, 45 and 75. The middle term spreads the remainder of an uneven
				// division.
				int angle = startAngle + (deltaAngle >> 1) + ((finishAngle - startAngle - (i + 1) * deltaAngle) >> 1) + deltaAngle * j;
				int len = deltaLen * (i + 1);

				int sin = Rotation2.sin(angle);
				int cos = Rotation2.cos(angle);

				// The >> 16 treats the Rotation2 values as fixed point with 16 fraction bits.
				g.drawImage(image, x + (len * cos >> 16), y + (len * sin >> 16), 3);
			}
		}
	}

	/**
	 * Converts nodeData into walker start and end points using the node layout from
	 * drawLevelSelect. For node 3, x = (3 - 2) * 50 + 160 = 210 and y = 1 * 8 - 50 = -42, which
	 * lands at 88 once the row's y of 130 is added.
	 */
	private void initMan() {
		if (man == null)
			man = ManDAO.getAction(1);

		if (nodeData[0] >= 0 || nodeData[1] >= 0) {
			manX = (nodeData[0] - 2) * 50 + 160;
			manY = (nodeData[0] % 2 > 0 ? 1 : nodeData[0] == 2 ? 0 : 3) * 8 - 50;

			_manX = (nodeData[1] - 2) * 50 + 160;
			_manY = (nodeData[1] % 2 > 0 ? 1 : nodeData[1] == 2 ? 0 : 3) * 8 - 50;
		}
	}

	/**
	 * Draws the level-select arc, the five level nodes, the world banner and the walker. The
	 * coloured part of the arc grows with count to show progress between nodeData[0] and
	 * nodeData[1].
	 */
	public void drawLevelSelect(Graphics g) {
		Image image;
		drawMenuBg(g);
		drawAlphaBg(g, 0, ALPHA_PANEL);

		int y = 130;

		int i;
		int lineW = 5;
		int rectW = 420;
		int rectH = 272;

		g.setColor(7894128);
		for (i = 0; i < lineW; i++)
			g.drawArc(-NODE_OFFSET_X, i - lineW + 132, rectW, rectH, 0, 180);

		// With equal nodes, the coloured arc sweeps from the left edge to the node over 10 frames.
		// Otherwise the clip grows from the start node's x by up to 50 px toward the target.
		backupClip(g);
		if (nodeData[0] == nodeData[1])
			g.clipRect(0, 0, ((nodeData[0] - 2) * NODE_OFFSET_X + 160) * count / 10, 240);
		else {
			int anchorX = (nodeData[0] - 2) * NODE_OFFSET_X + 160;
			g.clipRect(0, 0, anchorX + ((nodeData[0] > nodeData[1]?-1:1) * NODE_OFFSET_X) * count / 10, 240);
		}
		g.setColor(Const.PALETTE_WORLD[GSPlay.gmain.getCurWorld() - 1]);
		for (i = 0; i < lineW; i++)
			g.drawArc(-NODE_OFFSET_X, i - lineW + 132, rectW, rectH, 0, 180);
		restoreClip(g);

		for (i = 0; i < 5; i++) {
			int x = (i - 2) * NODE_OFFSET_X + 160;
			int dy = i % 2 > 0 ? 1 : i == 2 ? 0 : 3;

			// Nodes beyond the reached index are drawn locked. The reached index switches from
			// nodeData[0] to nodeData[1] once count passes 2 (moving left) or 8 (moving right).
			if (i > nodeData[count > (nodeData[0] > nodeData[1] ? 2 : 8) ? 1 : 0])
				image = Tools.getImage(156, 1);
			else
				image = Tools.getImage(151 + GSPlay.gmain.getCurWorld() - 1, 1);

			g.drawImage(image, x, y + dy * NODE_OFFSET_Y, 3);

			image = Tools.getImage(156, 2);
			int w = image.getWidth() / 6;
			int h = image.getHeight() >> 1;
			int margin = -1;
			int wLevel = (w + margin) * 3 - margin;
			// Level numbers are (world + 1) * 100 + node + 1, so node 2 of world 0 shows 103;
			// locked nodes use the second row of the digit image.
			int number = (GSPlay.gmain.getWorld() + 1) * 100 + (i + 1);

			drawImageNumber(image, number, x - (wLevel >> 1), y + dy * NODE_OFFSET_Y - (h >> 1), w, h, i > nodeData[count > (nodeData[0] > nodeData[1] ? 2 : 8) ? 1 : 0] ? 1 : 0, margin, false, 0);

			if (i == 4) {
				image = Tools.getImage(156, 0);
				g.drawImage(image, x, y + dy * NODE_OFFSET_Y - (h >> 1) - 2, 33);
			}
		}
		image = Tools.getImage(151 + GSPlay.gmain.getCurWorld() - 1, 0);
		g.drawImage(image, 160, 210, 33);

		int nowX = manX + (_manX - manX) * count / manSpeed;
		int nowY = manY + y + (_manY - manY) * count / manSpeed;

		man.paint(nowX, nowY, 2, -1, 100);
	}

	/**
	 * Entering from level select (mode 10) starts on the item tab with the first entry; other
	 * entries keep the previous tab and selection. With fee 4 active, every open special item is
	 * added at once.
	 */
	private void initShop() {
		if (GSPlay.prevmode == 10) {
			stage = SHOP_STAGE_ITEM;
			resetOption();
		}

		GSPlay.gmain.resetItem();

		initShopText();

		resetHand();

		resetCount();

		setStoreLabelFlash(false);

		arrow2.setOffset(5);
		arrow2.setFx(1);
		arrow2.setStep(1);

		text2.init(Tools.getText(13), 190, 2, false);

		if (GSPlay.fee.isActived(4)) {
			for (int i = 0; i < Items.TOTAL_SPECIAL; i++)
				if (isShopItemOpen(Items.TOTAL_NORMAL + i))
					GSPlay.gmain.addItem(Items.ITEM_SPECIAL[i]);
		}
	}

	/**
	 * Loads the description shown under the current tab. An item's text id is its item id + 32.
	 * The upgrade tab uses 79 + the hook type and also points the arrow, and the store uses option
	 * + 62.
	 */
	private void initShopText() {
		String _text = null;
		int hookType;

		switch (stage) {

		case SHOP_STAGE_ITEM:
			// option is split across two lists: below TOTAL_NORMAL it indexes ITEM_NORMAL, above
			// that ITEM_SPECIAL at option - TOTAL_NORMAL.
			_text = Tools.getText((option < Items.TOTAL_NORMAL ? Items.ITEM_NORMAL[option]
					: Items.ITEM_SPECIAL[option - Items.TOTAL_NORMAL]) + 33 - 1);
			break;

		case SHOP_STAGE_UPDATE:
			hookType = GSPlay.gmain.getHookType();

			_text = Tools.getText(79 + hookType);

			resetArrow(1);
			arrow.setVisible(false, true);
			break;

		case SHOP_STAGE_STORE:
			_text = Tools.getText(option + 62);
			break;

		default:
			break;
		}

		text.init(_text, 190, 2, false);
	}

	/**
	 * Items lock only in the first cycle (getCycle <= 0). In world 0, a normal item at index k >=
	 * 2 stays locked while the level is below k. Special item k stays locked until the world is
	 * above k, so special item 0 opens in world 1.
	 */
	private boolean isShopItemOpen(int index) {
		boolean z = true;

		if (GSPlay.gmain.getCycle() <= 0) {
			if (index < Items.TOTAL_NORMAL) {
				if (GSPlay.gmain.getWorld() <= 0 && index >= 2 && GSPlay.gmain.getLevel() < index)
					z = false;
			} else if (GSPlay.gmain.getWorld() <= index - Items.TOTAL_NORMAL)
				z = false;
		}

		return z;
	}

	/**
	 * Marks an item as new exactly when isShopItemOpen has just started allowing it: a normal item
	 * when the level equals its index in world 0, and special item k at level 0 of world k + 1.
	 */
	private boolean isShopItemNew(int index) {
		boolean z = false;

		if (GSPlay.gmain.getCycle() <= 0) {
			if (index < Items.TOTAL_NORMAL) {
				if (GSPlay.gmain.getWorld() <= 0 && index >= 2 && GSPlay.gmain.getLevel() == index)
					z = true;
			} else if (GSPlay.gmain.getWorld() - 1 == index - Items.TOTAL_NORMAL && GSPlay.gmain.getLevel() == 0)
				z = true;
		}

		return z;
	}

	/**
	 * Switching tabs resets the selection, reloads the text, clears touch areas so the old tab's
	 * buttons stop responding, and drops a running payment animation.
	 */
	private void changeShopStage(int stage) {
		this.stage = stage;

		if (stage == SHOP_STAGE_STORE)
			setStoreLabelFlash(false);

		resetOption();

		initShopText();

		GCanvas.ClearBtn();
		if (effectScore != null) {
			effectScore.dispose();
			effectScore = null;
			if (niaReplace != null)
				niaReplace.dispose();
			niaReplace = null;
		}
	}

	/**
	 * Draws the given shop tab, then reads the tab-level keys. The item tab returns early while a
	 * chest is shown and the upgrade tab while its overlay plays, so neither switches tabs
	 * mid-animation.
	 */
	public void drawShop(Graphics g, int stage) {
		drawMenuBg(g);
		switch (stage) {
		case SHOP_STAGE_ITEM:
			drawShop(g);
			drawSoftKeyInShop(g);

			if (treasure != null && treasure.isAlive())
				drawRandomChest(g);
			if (effect != null && effect.isAlive()) {
				effect.paint(0, 0);
				// While the reveal's action is at index 7, the chest value is added to the score
				// and the bonus sound plays. When the action finishes, the effect and the chest
				// are freed and shop input resumes.
				if (effect.getAction().getIndex() == 7) {
					GSPlay.gmain.adjustScore(treasure.getValue());
					GSPlay.gmain.playShortSound(R.raw.effect_bonus);
				} else if (effect.getAction().isActFinished()) {
					effect.dispose();
					effect = null;

					clearTreasure();
				}
			}
			
			if (treasure != null)
				return;
			break;

		case SHOP_STAGE_UPDATE:
			drawUpdate(g);
			drawSoftKeyInShop(g);
			if (isShowUpdate()) {
				drawUpdateHook(g);
				return;
			}
			break;

		case SHOP_STAGE_STORE:
			drawStore_2(g);
			drawSoftKeyInShop(g);
			break;

		default:
			break;
		}

		if (!Info.isShown()) {
			int total;
			// The store tab is included in cycling only when fee 0 is active.
			if (GSPlay.fee.isActived(0))
				total = SHOP_STAGE_STORE + 1;
			else
				total = SHOP_STAGE_STORE;
			switch (GCanvas.iKeyPress) {
			case -7:
				if (GSPlay.fee.isActived(0)) {
					GSPlay.gmain.playShortSound(R.raw.effect_press);
					GSPlay.gmain.setTip(7);
				}
				break;

			case -6:
				GSPlay.gmain.playShortSound(R.raw.effect_press);
				GSPlay.gmain.setLoadType((byte) 3);
				break;

			case 51:
				// Adding total before the modulo keeps the result non-negative: with 2 tabs, going
				// left from tab 0 gives (0 - 1 + 2) % 2 = 1.
				changeShopStage((stage - 1 + total) % total);
				GSPlay.gmain.playShortSound(R.raw.effect_button);
				break;

			case 53:
				changeShopStage((stage + 1) % total);
				GSPlay.gmain.playShortSound(R.raw.effect_button);
				break;

			// 顶部标签的触摸按钮
			case 65504:
			case 65505:
			case 65506:
				// Tab touch ids are 65504 plus the tab index; tapping the current tab does
				// nothing.
				if (stage != (GCanvas.iKeyPress - 65504)) {
					changeShopStage(GCanvas.iKeyPress - 65504);
					GSPlay.gmain.playShortSound(R.raw.effect_button);
				}
				break;
				
			default:
				break;
			}
		}
	}

	/**
	 * Draws the item tab: tab strip, score and diamonds, a row of normal items and a row of
	 * special items with prices or lock stars, the description box, and the item keys. Selecting,
	 * buying and toggling happen here.
	 */
	private void drawShop(Graphics g) {
		Image image;
		int y = 40;
		int width = 300;
		int height = 165;
		// With fee 0 active the strip gains the store tab, which is drawn first so the two other
		// tabs overlap it.
		int labelW = (GSPlay.fee.isActived(0) ? SHOP_LABEL_WIDTH_SMALL : 0)
				+ SHOP_LABEL_WIDTH_LARGE + SHOP_LABEL_WIDTH_SMALL;
		int labelX = (320 - labelW) >> 1;

		drawLabelCurrent(g, labelX, y, SHOP_LABEL_WIDTH_LARGE, LABEL_HEIGHT_LARGE);
		if (GSPlay.fee.isActived(0)) {
			drawLabelRight(g, labelX + SHOP_LABEL_WIDTH_LARGE + SHOP_LABEL_WIDTH_SMALL - SHOP_LABEL_WIDTH_OVERLAPPING, y,
					SHOP_LABEL_WIDTH_SMALL + SHOP_LABEL_WIDTH_OVERLAPPING, LABEL_HEIGHT_SMALL);
		}
		drawLabelRight(g, labelX + SHOP_LABEL_WIDTH_LARGE, y, SHOP_LABEL_WIDTH_SMALL, LABEL_HEIGHT_SMALL);
		drawPanelWithLabel(g, 10, y, width, height, labelX, SHOP_LABEL_WIDTH_LARGE);

		image = Tools.getImage(60, 1);
		int textH = image.getHeight() / 3;
		Functions.drawPartImage(image, labelX + (SHOP_LABEL_WIDTH_LARGE >> 1), 39, 0, textH * TITLE_SHOP, image.getWidth(),
				textH, 33);

		image = Tools.getImage(60, 2);
		textH = image.getHeight() / 3;
		Functions.drawPartImage(image, labelX + SHOP_LABEL_WIDTH_LARGE + (SHOP_LABEL_WIDTH_SMALL >> 1), 39, 0, textH * (TITLE_UPDATE),
				image.getWidth(), textH, 33);

		if (GSPlay.fee.isActived(0)) {
			int i;
			// The store caption blinks through image 10 or 11 of set 61 while isStoreLabelFlash is
			// set.
			if (isStoreLabelFlash() && storeLabelCount > 3)
				i = 1;
			else
				i = 0;
			i += 10;

			image = Tools.getImage(61, i);
			g.drawImage(image, labelX + SHOP_LABEL_WIDTH_LARGE + SHOP_LABEL_WIDTH_SMALL + (SHOP_LABEL_WIDTH_SMALL >> 1), 39, 33);

			storeLabelCount++;
			storeLabelCount %= 7;
		}

		if (!Info.isShown()) {
			GCanvas.AddBtnAndRemoveOld(65504, labelX, 0, SHOP_LABEL_WIDTH_LARGE, y);
			GCanvas.AddBtnAndRemoveOld(65505, labelX + SHOP_LABEL_WIDTH_LARGE, 0, SHOP_LABEL_WIDTH_SMALL, y);
			if (GSPlay.fee.isActived(0))
				GCanvas.AddBtnAndRemoveOld(65506, labelX + SHOP_LABEL_WIDTH_LARGE + SHOP_LABEL_WIDTH_SMALL, 0, SHOP_LABEL_WIDTH_SMALL, y);
		}

		int w;
		int x;

		x = 10 + 5;
		y += 10;
		drawScore(g, x, y);

		x = 165;
		y += 3;
		drawDiamond(g, x, y);

		if (effectScore != null) {
			effectScore.paint(0, 0);
			if (effectScore.getAction().isActFinished()) {
				effectScore.dispose();
				effectScore = null;
				if (niaReplace != null)
					niaReplace.dispose();
				niaReplace = null;
			}
		}

		image = Tools.getImage(59, 14);
		int margin = 5;
		int bg_W = image.getWidth();
		int bg_H = image.getHeight();
		// Items are spaced 5 px apart and the row is centred; x is the centre of the first item.
		w = (bg_W + margin) * Items.TOTAL_NORMAL - margin;
		x = ((320 - w) >> 1) + (bg_W >> 1);
		y += 26;

		for (int i = 0; i < Items.TOTAL_NORMAL; i++) {
			int pltIndex;
			// Locked items are drawn with palette 100 and show two stars instead of a price.
			if (isShopItemOpen(i))
				pltIndex = -1;
			else
				pltIndex = 100;

			image = Tools.getImage(59, Items.ITEM_NORMAL[i] + 14 - 1, pltIndex, 100);
			Functions.drawImage(image, x + (bg_W + margin) * i, y, 17, 0);
			if (!Info.isShown())
				GCanvas.AddBtnAndRemoveOld((65280 + i), x + (bg_W + margin) * i - (bg_W >> 1), y, bg_W, image.getHeight());

			image = Tools.getImage(59, Items.ITEM_NORMAL[i] + 2 - 1, pltIndex, 100);
			g.drawImage(image, x + (bg_W + margin) * i, 79 + (bg_H >> 1), 3);

			int offY = -2;

			image = Tools.getImage(59, 23, pltIndex, 100);
			g.drawImage(image, x + (bg_W + margin) * i, 79 + bg_H + offY, 17);

			if (isShopItemOpen(i)) {
				short price[] = getItemPrice(Items.ITEM_NORMAL[i]);
				image = Tools.getImage(71, 2);
				int pw = image.getWidth() / 10;
				int margin2 = 0;

				// The price width is the digit count times the digit width. For currency 0 the
				// currency icon (71, 0) is added and drawn before the digits; currency 1 shows
				// digits only in this row.
				int price_length = String.valueOf(price[1]).length() * (pw + margin2);

				if (price[0] == 0) {
					image = Tools.getImage(71, price[0] + 0);
					price_length += image.getWidth();
				} else
					price_length -= margin2;

				int priceX = x + (bg_W + margin) * i - (price_length >> 1);

				if (price[0] == 0) {
					g.drawImage(image, priceX, 79 + bg_H + offY + 2, 20);
					priceX += image.getWidth() + margin2;
				}

				image = Tools.getImage(71, 2);
				drawImageNumber(image, price[1], priceX, 79 + bg_H + offY + 2, pw, margin2, false, 0);
			} else {
				int margin2 = 2;
				int len = 2;

				image = Tools.getImage(71, 5);

				int w_star = (image.getWidth() + margin2) * len - margin2;
				int priceX = x + (bg_W + margin) * i - (w_star >> 1);

				for (int j = 0; j < len; j++) {
					g.drawImage(image, priceX + (image.getWidth() + margin2) * j, 79 + bg_H + offY + 1, 20);
				}
			}

			if (isShopItemNew(i)) {
				image = Tools.getImage(59, 11);
				g.drawImage(image, x + (bg_W + margin) * i - (bg_W>>1)-1, 78, 20);
			}

			if (GSPlay.gmain.isItemExist(Items.ITEM_NORMAL[i])) {
				image = Tools.getImage(54, 7);
				g.drawImage(image, x + (bg_W + margin) * i, 79 + (bg_H >> 1) + 5, 3);
			}

			if (i == option)
				hand.draw(g, x + (bg_W + margin) * i, 79 + (bg_H >> 1) + 1);
		}

		image = Tools.getImage(59, 19);
		margin = 9;
		bg_W = image.getWidth();
		bg_H = image.getHeight();
		w = (bg_W + margin) * Items.TOTAL_SPECIAL - margin;
		x = ((320 - w) >> 1) + (bg_W >> 1);
		y += 60;
		for (int i = 0; i < Items.TOTAL_SPECIAL; i++) {
			int pltIndex;
			if (isShopItemOpen(Items.TOTAL_NORMAL + i))
				pltIndex = -1;
			else
				pltIndex = 100;

			image = Tools.getImage(59, Items.ITEM_SPECIAL[i] + 19 - 6, pltIndex, 100);
			Functions.drawImage(image, x + (bg_W + margin) * i, y, 17, 0);
			if (!Info.isShown())
				GCanvas.AddBtnAndRemoveOld((65520 + i), x + (bg_W + margin) * i - (bg_W >> 1), y, bg_W, image.getHeight());

			image = Tools.getImage(59, Items.ITEM_SPECIAL[i] + 7 - 6, pltIndex, 100);
			g.drawImage(image, x + (bg_W + margin) * i, 139 + (bg_H >> 1), 3);

			int offY = -2;

			image = Tools.getImage(59, 23, pltIndex, 100);
			g.drawImage(image, x + (bg_W + margin) * i, 139 + bg_H + offY, 17);

			if (isShopItemOpen(Items.TOTAL_NORMAL + i)) {
				// With fee 4 active, special items show an owned or not-owned mark (71, 4 or 3)
				// instead of a price, and confirming toggles them for free.
				if (GSPlay.fee.isActived(4)) {
					int uIndex;
					if (GSPlay.gmain.isItemExist(Items.ITEM_SPECIAL[i]))
						uIndex = 1;
					else
						uIndex = 0;

					uIndex += 3;

					image = Tools.getImage(71, uIndex);
					g.drawImage(image, x + (bg_W + margin) * i, 139 + bg_H + offY, 17);
				} else {
					short price[] = getItemPrice(Items.ITEM_SPECIAL[i]);
					int pw = Tools.getImage(71, 2).getWidth() / 10;
					int margin2 = 1;

					int price_length = String.valueOf(price[1]).length() * (pw + margin2);

					image = Tools.getImage(71, 0 + price[0]);
					price_length += image.getWidth();

					int priceX = x + (bg_W + margin) * i - (price_length >> 1);

					g.drawImage(image, priceX, 139 + bg_H + offY + 2, 20);
					priceX += image.getWidth() + margin2;

					image = Tools.getImage(71, 2);
					drawImageNumber(image, price[1], priceX, 139 + bg_H + offY + 2, pw, margin2, false, 0);
				}
			} else {
				int margin2 = 2;
				int len = 2;
				image = Tools.getImage(71, 5);

				int w_star = (image.getWidth() + margin2) * len - margin2;
				int priceX = x + (bg_W + margin) * i - (w_star >> 1);

				for (int j = 0; j < len; j++)
					g.drawImage(image, priceX + (image.getWidth() + margin2) * j, 139 + bg_H + offY + 1, 20);
			}

			if (isShopItemNew(Items.TOTAL_NORMAL + i)) {
				image = Tools.getImage(59, 11);
				g.drawImage(image, x + (bg_W + margin) * i - (bg_W>>1), 138, 20);
			}

			if (GSPlay.gmain.isItemExist(Items.ITEM_SPECIAL[i])) {
				image = Tools.getImage(54, 7);
				g.drawImage(image, x + (bg_W + margin) * i, 139 + (bg_H >> 1) + 9, 33);
			}

			if (i == option - Items.TOTAL_NORMAL)
				hand.draw(g, x + (bg_W + margin) * i, 139 + (bg_H >> 1) + 5);
		}

		y += 70;
		width = 210;
		drawDialogFrame(g, 55, y, width, SHOP_TEXT_HEIGHT, false);

		text.draw(g, 65,
				(SHOP_TEXT_HEIGHT - TextUtil.lineHeight() >> 1)
						+ 209, false, 0xffffff, 82809);

		// Item keys are read only when no chest is showing and no tip is open.
		if (treasure == null && !Info.isShown()) {
			switch (GCanvas.iKeyPress) {
			case -5:
			case 55: {
				byte id;
				if (option < Items.TOTAL_NORMAL)
					id = Items.ITEM_NORMAL[option];
				else
					id = Items.ITEM_SPECIAL[option - Items.TOTAL_NORMAL];
				// Buying checks in order: locked gives tip id + 41, a free toggle when fee 4
				// applies, already owned gives tip 10, then the price in score (currency 1, tip 8)
				// or diamonds (tip 9). doInShop runs only when every check passes.
				if (!isShopItemOpen(option)) {
					GSPlay.gmain.setTip(id + 42 - 1);
					break;
				}
				if (option > 4 && GSPlay.fee.isActived(4)) {
					if (GSPlay.gmain.isItemExist(id))
						GSPlay.gmain.removeItem(id);
					else
						GSPlay.gmain.addItem(id);
					break;
				}
				if (GSPlay.gmain.isItemExist(id)) {
					GSPlay.gmain.setTip(10);
					break;
				}
				short currency = getItemPrice(id)[0];
				short price = getItemPrice(id)[1];
				if (currency == 1) {
					if (GSPlay.gmain.getScore() < price) {
						GSPlay.gmain.setTip(8);
						break;
					}
				} else if (GSPlay.gmain.getDiamond() < price) {
					GSPlay.gmain.setTip(9);
					break;
				}
				doInShop();
				break;
			}

			case -4:
			case 56:
				GSPlay.gmain.playShortSound(R.raw.effect_button);
				option = GCanvas.nextOption(option, 9, true);
				initShopText();
				break;

			case -3:
			case 54:
				GSPlay.gmain.playShortSound(R.raw.effect_button);
				option = GCanvas.prevOption(option, 9, true);
				initShopText();
				break;

			case -2:
			case 58:
				GSPlay.gmain.playShortSound(R.raw.effect_button);
				// Up and down jump between the rows by TOTAL_NORMAL; going down from the top row
				// is clamped at 8, the last of the nine entries that left and right cycle through.
				if (option < Items.TOTAL_NORMAL) {
					option += Items.TOTAL_NORMAL;
					option = Math.min(option, 8);
				} else
					option = (option + Items.TOTAL_NORMAL) % 10;
				initShopText();
				break;

			case -1:
			case 52:
				GSPlay.gmain.playShortSound(R.raw.effect_button);
				if (option < Items.TOTAL_NORMAL) {
					option = (option + Items.TOTAL_NORMAL) % 10;
					option = Math.min(option, 8);
				} else
					option -= Items.TOTAL_NORMAL;
				initShopText();
				break;

			case 65280:
			case 65281:
			case 65282:
			case 65283:
			case 65284:
				// Tapping the selected item buys it; tapping any other item only selects it, so a
				// purchase takes two taps.
				if (option == GCanvas.iKeyPress - 65280) {
					byte id = Items.ITEM_NORMAL[option];
					if (!isShopItemOpen(option)) {
						GSPlay.gmain.setTip(id + 42 - 1);
						break;
					}
					if (GSPlay.gmain.isItemExist(id)) {
						GSPlay.gmain.setTip(10);
						break;
					}
					short currency = getItemPrice(id)[0];
					short price = getItemPrice(id)[1];
					if (currency == 1) {
						if (GSPlay.gmain.getScore() < price) {
							GSPlay.gmain.setTip(8);
							break;
						}
					} else if (GSPlay.gmain.getDiamond() < price) {
						GSPlay.gmain.setTip(9);
						break;
					}
					doInShop();
				} else {
					GSPlay.gmain.playShortSound(R.raw.effect_button);
					option = GCanvas.iKeyPress - 65280;
					initShopText();
				}
				break;

			case 65520:
			case 65521:
			case 65522:
			case 65523:
				if (option == GCanvas.iKeyPress - 65520 + Items.TOTAL_NORMAL) {
					byte id = Items.ITEM_SPECIAL[option - Items.TOTAL_NORMAL];
					if (!isShopItemOpen(option)) {
						GSPlay.gmain.setTip(id + 42 - 1);
						break;
					}
					if (option > 4 && GSPlay.fee.isActived(4)) {
						if (GSPlay.gmain.isItemExist(id))
							GSPlay.gmain.removeItem(id);
						else
							GSPlay.gmain.addItem(id);
						break;
					}
					if (GSPlay.gmain.isItemExist(id)) {
						GSPlay.gmain.setTip(10);
						break;
					}
					short currency = getItemPrice(id)[0];
					short price = getItemPrice(id)[1];
					if (currency == 1) {
						if (GSPlay.gmain.getScore() < price) {
							GSPlay.gmain.setTip(8);
							break;
						}
					} else if (GSPlay.gmain.getDiamond() < price) {
						GSPlay.gmain.setTip(9);
						break;
					}
					doInShop();
				} else {
					GSPlay.gmain.playShortSound(R.raw.effect_button);
					option = GCanvas.iKeyPress - 65520 + Items.TOTAL_NORMAL;
					initShopText();
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Draws the left shop button, blinking between frames 0 and 1 of set 59 (frame 1 for counts
	 * 4..6), and the back soft key when fee 0 is active. Its touch area is 20 px larger than the
	 * image.
	 */
	private void drawSoftKeyInShop(Graphics g) {
		Image image;
		int margin = 2;
		int picOff;
		
		if (count > 3)
			picOff = 1;
		else
			picOff = 0;
		
		picOff += 0;

		image = Tools.getImage(59, picOff);
		g.drawImage(image, margin, 238, 36);

		if (!Info.isShown()) {
			int border = 20;
			GCanvas.AddBtnAndRemoveOld(-6, 0, (240 - image.getHeight() - border), image.getWidth() + border, image.getHeight() + border);
		}

		if (GSPlay.fee.isActived(0)) 
			drawSoftKeyBack(19);
		
		adjustCount(1);
		count %= 7;
	}

	/**
	 * Pays for and applies the current tab's purchase, assuming the caller already checked the
	 * funds. Item 4 opens a random chest instead of entering the inventory; the upgrade tab pays
	 * the next hook level's price and starts the upgrade overlay.
	 */
	public void doInShop() {
		switch (stage) {
		case SHOP_STAGE_ITEM:
		{
			byte id;
			if (option < Items.TOTAL_NORMAL)
				id = Items.ITEM_NORMAL[option];
			else
				id = Items.ITEM_SPECIAL[option - Items.TOTAL_NORMAL];
			short currency = getItemPrice(id)[0];
			short price = getItemPrice(id)[1];
			payInShop(currency, price);

			if(id == 4)
				randomChest();
			else
				GSPlay.gmain.addItem(id);
			}
			break;

		case SHOP_STAGE_UPDATE:
		{
			short currency = Hook.PRICE[GSPlay.gmain.getHookType() + 1][0];
			short price = Hook.PRICE[GSPlay.gmain.getHookType() + 1][1];
			payInShop(currency, price);
			updateHook();
			}
			break;

		default:
			break;
		}
		GSPlay.gmain.playShortSound(R.raw.effect_bonus);
	}

	/**
	 * Currency 1 is taken from the score, animated near the score at (60, 60). Any other currency
	 * is taken from diamonds, saved at once together with the hook, and animated near the diamond
	 * count at (185, 60).
	 */
	private void payInShop(int currency, int price) {
		if (currency == 1) {
			GSPlay.gmain.adjustScore(-price);

			effectScore = new Effect();
			effectScore.setType(62);
			effectScore.setPosition(60, 60);
			effectScore.setID(price);
			niaReplace = new ReplaceElementForEffect(effectScore);
			effectScore.getAction().setReplaceElement(niaReplace);
		} else {
			GSPlay.gmain.adjustDiamond(-price);
			GSPlay.gmain.save4Diamond();
			GSPlay.gmain.save4Hook();

			effectScore = new Effect();
			effectScore.setType(61);
			effectScore.setPosition(185, 60);
			effectScore.setID(price);
			niaReplace = new ReplaceElementForEffect(effectScore);
			effectScore.getAction().setReplaceElement(niaReplace);
		}
	}

	/**
	 * Item prices are stored at index id - 1 and adjusted by priceIncrease. The returned array is
	 * the shared buffer.
	 */
	private short[] getItemPrice(int id) {
		__price[0] = Items.PRICE[id - 1][0];
		__price[1] = Items.PRICE[id - 1][1];

		priceIncrease(__price);

		return __price;
	}

	public short[] getSkillPrice(int index) {
		__price[0] = Hook.SKILL_PRICE[index][0];
		__price[1] = Hook.SKILL_PRICE[index][1];

		priceIncrease(__price);

		return __price;
	}

	/**
	 * From cycle 1 on, prices are multiplied by 2 * cycle; score prices are then capped at 9999
	 * and others at 99. For example, 300 in cycle 2 becomes 1200, while a diamond price of 60 in
	 * cycle 1 becomes 120 and is capped to 99.
	 */
	private void priceIncrease(short[] price) {
		int _price = price[1];

		if (GSPlay.gmain.getCycle() > 0)
			_price = price[1] * GSPlay.gmain.getCycle() * 2;

		if (price[0] == 1)
			price[1] = (short) Math.min(_price, 9999);
		else
			price[1] = (short) Math.min(_price, 99);
	}

	/**
	 * Does nothing while a chest is already open. The roll picks types 4..6 for 0..49, 8..10 for
	 * 50..74, 11..13 for 75..89 and 16..19 otherwise. The reveal effect starts dead;
	 * drawRandomChest revives it later.
	 */
	private void randomChest() {
		if (treasure == null) {
			chestCount = 20;

			int type;
			int random = GCanvas.NextInt(9999) % 100;
			if (random < 50)
				type = GCanvas.NextInt(998) % 3 + 4;
			else if (random < 75)
				type = GCanvas.NextInt(998) % 3 + 8;
			else if (random < 90)
				type = GCanvas.NextInt(998) % 3 + 11;
			else
				type = GCanvas.NextInt(887) % 4 + 16;

			initTreasure(type);

			effect = new Effect();
			effect.setType(5);
			effect.setPosition(160, 120);
			effect.setAlive(false);
		}
	}

	/**
	 * Plays the chest reveal over 20 frames: a dark overlay, a pulsing light, the chest and its
	 * value. At chestCount 5 the chest is hidden and the reveal effect starts; the chest itself is
	 * freed later in drawShop.
	 */
	private void drawRandomChest(Graphics g) {
		drawAlphaBg(g, 0, 50);

		Image image = Tools.getImage(61, 2);

		int bgPadding = 4;
		int y = 100;
		g.setColor(1404563);
		g.fillRect(((320 - image.getWidth()) >> 1) + bgPadding, y + bgPadding, image.getWidth() - (bgPadding << 1), image.getHeight() - bgPadding);

		g.drawImage(image, 160, y, 17);

		// Pulse alpha from (chestCount % 8) / 2: phases 1 and 3 give 50, phase 0 gives 25 and
		// phase 2 gives 75.
		int alpha = ((chestCount % 8 / 2) % 2 > 0) ? 50 : ((chestCount % 8 / 2) + 1) * 25;
		y += (image.getHeight() >> 1) - 10;

		// The light image is drawn four times with different anchors and transforms, so the four
		// copies meet at the centre point.
		image = Tools.getImage(73, 0, -1, alpha);
		Functions.drawImage(image, 160, y, 40, 0);
		Functions.drawImage(image, 160, y, 36, 2);
		Functions.drawImage(image, 160, y, 24, 1);
		Functions.drawImage(image, 160, y, 20, 3);
		drawTreasure(160, y);

		image = Tools.getImage(52, 3);
		int w = image.getWidth() / 11;
		int margin = 1;

		y += 64 - image.getHeight();

		int len = String.valueOf(treasure.getValue()).length();
		drawImageNumber(image, treasure.getValue(), (320 - (w + margin) * len) >> 1, y, w, margin, false, 0);
		chestCount--;
		if (chestCount == 5) {
			treasure.setAlive(false);
			effect.setAlive(true);
		}
	}

	public void initTreasure(int type) {
		treasure = new Treasure();
		treasure.setType(type);
	}

	/**
	 * The treasure paints relative to its collision offset, so subtracting the target point places
	 * it there.
	 */
	public void drawTreasure(int offsetX, int offsetY) {
		treasure.paint(treasure.getCollisionOffsetX() - offsetX, treasure.getCollisionOffsetY() - offsetY);
	}

	public void clearTreasure() {
		if (treasure != null)
			treasure.dispose();

		treasure = null;
	}

	/**
	 * Draws the upgrade tab. Below the top hook type 4 it shows the current and next hook, the
	 * arrow and the next level's price, and buy buttons. At type 4 it shows only the current hook.
	 */
	private void drawUpdate(Graphics g) {
		Image image;
		int y = 40;
		int width = 300;
		int height = 165;
		int labelW = (GSPlay.fee.isActived(0) ? SHOP_LABEL_WIDTH_SMALL : 0) + SHOP_LABEL_WIDTH_LARGE
				+ SHOP_LABEL_WIDTH_SMALL;
		int labelX = (320 - labelW) >> 1;

		drawLabelLeft(g, labelX, y, SHOP_LABEL_WIDTH_SMALL, LABEL_HEIGHT_SMALL);
		drawLabelCurrent(g, labelX + SHOP_LABEL_WIDTH_SMALL, y, SHOP_LABEL_WIDTH_LARGE, LABEL_HEIGHT_LARGE);
		if (GSPlay.fee.isActived(0)) {
			drawLabelRight(g, labelX + SHOP_LABEL_WIDTH_LARGE
					+ SHOP_LABEL_WIDTH_SMALL, y, SHOP_LABEL_WIDTH_SMALL,
					LABEL_HEIGHT_SMALL);
		}
		drawPanelWithLabel(g, 10, y, width, height, labelX + SHOP_LABEL_WIDTH_SMALL, SHOP_LABEL_WIDTH_LARGE);

		image = Tools.getImage(60, 2);
		int textH = image.getHeight() / 3;
		Functions.drawPartImage(image, labelX + (SHOP_LABEL_WIDTH_SMALL >> 1), 39, 0, textH * TITLE_SHOP, image.getWidth(),
				textH, 33);

		if (GSPlay.fee.isActived(0)) {
			int i;
			if (isStoreLabelFlash() && storeLabelCount > 3)
				i = 1;
			else
				i = 0;
			i += 10;

			image = Tools.getImage(61, i);
			g.drawImage(image, labelX + (SHOP_LABEL_WIDTH_LARGE + SHOP_LABEL_WIDTH_SMALL) + (SHOP_LABEL_WIDTH_SMALL >> 1), 39, 33);

			storeLabelCount++;
			storeLabelCount %= 7;
		}

		image = Tools.getImage(60, 1);
		textH = image.getHeight() / 3;
		Functions.drawPartImage(image, labelX + SHOP_LABEL_WIDTH_SMALL + (SHOP_LABEL_WIDTH_LARGE >> 1), 39, 0, textH * TITLE_UPDATE,
				image.getWidth(), textH, 33);

		if (!Info.isShown()) {
			GCanvas.AddBtnAndRemoveOld(65504, labelX, 0, SHOP_LABEL_WIDTH_SMALL, y);
			GCanvas.AddBtnAndRemoveOld(65505, labelX + SHOP_LABEL_WIDTH_SMALL, 0, SHOP_LABEL_WIDTH_LARGE, y);
			if (GSPlay.fee.isActived(0))
				GCanvas.AddBtnAndRemoveOld(65506, labelX + SHOP_LABEL_WIDTH_LARGE + SHOP_LABEL_WIDTH_SMALL, 0, SHOP_LABEL_WIDTH_SMALL, y);
		}

		int w;
		int x;

		x = 10 + 5;
		y += 10;
		drawScore(g, x, y);

		x = 165;
		y += 3;
		drawDiamond(g, x, y);
		if (effectScore != null) {
			effectScore.paint(0, 0);
			if (effectScore.getAction().isActFinished()) {
				effectScore.dispose();
				effectScore = null;
				if (niaReplace != null)
					niaReplace.dispose();
				niaReplace = null;
			}
		}

		image = Tools.getImage(59, 14);
		int margin = 50;
		int bg_W = image.getWidth();
		int bg_H = image.getHeight();

		// Both boxes sit 50 px apart and are centred; with one box the width is just one box.
		w = bg_W + (GSPlay.gmain.getHookType() < 4 ? (bg_W + margin) : 0);
		x = ((320 - w) >> 1) + (bg_W >> 1);
		y += 44;

		if (GSPlay.gmain.getHookType() != 4) {
			for (int i = 0; i < 2; i++) {
				image = Tools.getImage(59, GSPlay.gmain.getHookType() + 14 + i);
				Functions.drawImage(image, x + (bg_W + margin) * i, y, 17, 0);

				image = GSPlay.gmain.getHookImage(GSPlay.gmain.getHookType() + i);
				g.drawImage(image, x + (bg_W + margin) * i, (bg_H >> 1) + 97, 3);

				if (i == 0) {
					arrow.draw(g, x + (bg_W + margin) * i + ((bg_W + margin) >> 1) - 8, (bg_H >> 1) + 97 - 2, 0);

					int offY = -2;
					// The price shown is the next level's entry, Hook.PRICE[type + 1], the same
					// entry doInShop charges.
					short[] price = Hook.PRICE[GSPlay.gmain.getHookType() + 1];
					int pw = Tools.getImage(71, 2).getWidth() / 10;
					int margin2 = 1;

					int price_length = String.valueOf(price[1]).length()
							* (pw + margin2);

					image = Tools.getImage(71, 0 + price[0]);
					price_length += image.getWidth();

					int priceX = x + (bg_W + margin) * i + ((bg_W + margin) >> 1) - (price_length >> 1);
					
					g.drawImage(image, priceX, 97 + bg_H + offY + 2, 20);
					
					priceX += image.getWidth() + margin2;

					image = Tools.getImage(71, 2);
					drawImageNumber(image, price[1], priceX, 97 + bg_H + offY + 2, pw, margin2, false, 0);					
				}
			}

			margin = 30;
			int w1 = 0;
			if (GSPlay.fee.isActived(0))
				w1 += Tools.getImage(76, 2).getWidth() + margin;

			y += 68;
			
			int offY;
			// A button looks pressed (next frame, 2 px lower) while it is being confirmed by key
			// or touched, unless a tip or the overlay is up.
			if (((GCanvas.iKeyPress == -5 || GCanvas.iKeyPress == 55) && option == 0 || GCanvas.iKeyPress == 65280)
					&& !Info.isShown() && !isShowUpdate())
				offY = 2;
			else
				offY = 0;
			
			int picOff;
			if (((GCanvas.iKeyPress == -5 || GCanvas.iKeyPress == 55) && option == 0 || GCanvas.iKeyPress == 65280)
					&& !Info.isShown() && !isShowUpdate())
				picOff = 1;
			else
				picOff = 0;

			image = Tools.getImage(76, 0 + picOff);
			w1 += image.getWidth();
			x = (320 - w1) >> 1;
			g.drawImage(image, x, 165 + offY, 20);
			if (option == 0)
				hand.draw(g, x + image.getWidth() - 10, 165 + (image.getHeight() >> 1) - 3);
			if (!Info.isShown()) {
				int border = 10;
				GCanvas.AddBtnAndRemoveOld(65280, x - border, 155, image.getWidth() + border * 2, image.getHeight() + border * 2);
			}
			x += (image.getWidth() + margin);

			// The second button exists only with fee 0 active; confirming it starts fee check 1
			// instead of paying in game.
			if (GSPlay.fee.isActived(0)) {
				if (((GCanvas.iKeyPress == -5 || GCanvas.iKeyPress == 55) && option == 1 || GCanvas.iKeyPress == 65281)
						&& !Info.isShown() && !isShowUpdate())
					offY = 2;
				else
					offY = 0;
				
				if (((GCanvas.iKeyPress == -5 || GCanvas.iKeyPress == 55) && option == 1 || GCanvas.iKeyPress == 65281)
						&& !Info.isShown() && !isShowUpdate())
					picOff = 1;
				else
					picOff = 0;

				image = Tools.getImage(76, 2 + picOff);
				g.drawImage(image, x, 164 + offY, 20);
				if (!Info.isShown()) {
					int border = 10;
					GCanvas.AddBtnAndRemoveOld(65281, x - border, 155, image.getWidth() + border * 2, image.getHeight() + border * 2);
				}
				if (option == 1)
					hand.draw(g, x + image.getWidth() - 7, 165 + (image.getHeight() >> 1) - 3);
			}
		} else {
			image = Tools.getImage(59, GSPlay.gmain.getHookType() + 14);
			Functions.drawImage(image, x, y, 17, 0);

			image = GSPlay.gmain.getHookImage();
			g.drawImage(image, x, (bg_H >> 1) + 97, 3);
			
			y += 68;
		}

		y += 44;
		width = 210;
		drawDialogFrame(g, 55, y, width, SHOP_TEXT_HEIGHT, false);

		text.draw(g, 65, (SHOP_TEXT_HEIGHT - TextUtil.lineHeight() >> 1) + 209, false, 0xffffff, 82809);

		// Input is ignored during the overlay, while a tip shows, and once the hook is at type 4.
		if (!isShowUpdate() && !Info.isShown() && GSPlay.gmain.getHookType() < 4) {
			switch (GCanvas.iKeyPress) {
			case -5:
			case 55:
				if (option > 0) {
					if (GSPlay.fee.isActived(0)) {
						GSPlay.gmain.playShortSound(R.raw.effect_press);
						GSPlay.fee.startCheckFee(1);
					}
				} else {
					short currency = Hook.PRICE[GSPlay.gmain.getHookType() + 1][0];
					short price = Hook.PRICE[GSPlay.gmain.getHookType() + 1][1];
					if (currency == 1) {
						if (GSPlay.gmain.getScore() < price) {
							GSPlay.gmain.setTip(8);
							break;
						}
					} else if (GSPlay.gmain.getDiamond() < price) {
						GSPlay.gmain.setTip(9);
						break;
					}
					doInShop();
				}
				break;

			case -4:
			case 56:
				if (GSPlay.fee.isActived(0)) {
					option = GCanvas.nextOption(option, 2, true);
					GSPlay.gmain.playShortSound(R.raw.effect_button);
				}
				break;

			case -3:
			case 54:
				if (GSPlay.fee.isActived(0)) {
					option = GCanvas.prevOption(option, 2, true);
					GSPlay.gmain.playShortSound(R.raw.effect_button);
				}
				break;

			case 65280:
			case 65281:
				if (option == GCanvas.iKeyPress - 65280) {
					if (option > 0) {
						if (GSPlay.fee.isActived(0)) {
							GSPlay.gmain.playShortSound(R.raw.effect_press);
							GSPlay.fee.startCheckFee(1);
						}
					} else {
						short currency = Hook.PRICE[GSPlay.gmain.getHookType() + 1][0];
						short price = Hook.PRICE[GSPlay.gmain.getHookType() + 1][1];
						if (currency == 1) {
							if (GSPlay.gmain.getScore() < price) {
								GSPlay.gmain.setTip(8);
								break;
							}
						} else if (GSPlay.gmain.getDiamond() < price) {
							GSPlay.gmain.setTip(9);
							break;
						}
						doInShop();
					}
				} else {
					option = GCanvas.iKeyPress - 65280;
					GSPlay.gmain.playShortSound(R.raw.effect_button);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Payment has already happened; the hook level is raised only when the 21-frame overlay ends.
	 */
	private void updateHook() {
		chestCount = 20;
		setShowUpdate(true);
	}

	private void drawUpdateHook(Graphics g) {
		drawAlphaBg(g, 0, 50);

		Image image = Tools.getImage(61, 2);

		int bgPadding = 4;
		int y = 100;
		g.setColor(1404563);
		g.fillRect(((320 - image.getWidth()) >> 1) + bgPadding, y + bgPadding, image.getWidth() - (bgPadding << 1), image.getHeight() - bgPadding);

		g.drawImage(image, 160, y, 17);

		int alpha = ((chestCount % 8 / 2) % 2 > 0) ? 50 : ((chestCount % 8 / 2) + 1) * 25;
		y += (image.getHeight() >> 1) - 10;

		image = Tools.getImage(73, 0, -1, alpha);
		Functions.drawImage(image, 160, y, 40, 0);
		Functions.drawImage(image, 160, y, 36, 2);
		Functions.drawImage(image, 160, y, 24, 1);
		Functions.drawImage(image, 160, y, 20, 3);

		image = GSPlay.gmain.getHookImage(GSPlay.gmain.getHookType() + 1);

		g.drawImage(image, 160, y, 3);

		y += 64;
		image = Tools.getImage(76, 4);
		g.drawImage(image, 160, y, 33);

		chestCount--;

		// After 21 frames (20 down to -1) the overlay closes, the hook goes up one level, the text
		// is refreshed for the new type, and touch areas are cleared so stale buttons stop
		// responding.
		if (chestCount < 0) {
			setShowUpdate(false);
			GSPlay.gmain.upHookLevel();
			initShopText();
			GCanvas.ClearBtn();
		}
	}

	/**
	 * Draws the store tab inside the shop, with fixed tab positions at x 58, 120 and 182. It then
	 * draws three store entries and handles their purchase through the fee object.
	 */
	private void drawStore_2(Graphics g) {
		Image image;
		int y = 40;
		int width = 300;
		int height = 165;
		int labelX = 116 >> 1;

		drawLabelLeft(g, labelX, y, SHOP_LABEL_WIDTH_SMALL + SHOP_LABEL_WIDTH_OVERLAPPING, LABEL_HEIGHT_SMALL);
		drawLabelLeft(g, 120, y, SHOP_LABEL_WIDTH_SMALL, LABEL_HEIGHT_SMALL);
		drawLabelCurrent(g, 182, y, SHOP_LABEL_WIDTH_LARGE, LABEL_HEIGHT_LARGE);
		drawPanelWithLabel(g, 10, y, width, height, 182, SHOP_LABEL_WIDTH_LARGE);

		image = Tools.getImage(60, 2);
		int textH = image.getHeight() / 3;
		Functions.drawPartImage(image, 89, 39, 0, textH * TITLE_SHOP, image.getWidth(), textH, 33);
		Functions.drawPartImage(image, 151, 39, 0, textH * TITLE_UPDATE, image.getWidth(), textH, 33);

		image = Tools.getImage(61, 9);
		g.drawImage(image, 222, 39, 33);

		if (!Info.isShown()) {
			GCanvas.AddBtnAndRemoveOld(65504, labelX, 0, SHOP_LABEL_WIDTH_SMALL, y);
			GCanvas.AddBtnAndRemoveOld(65505, 120, 0, SHOP_LABEL_WIDTH_SMALL, y);
			GCanvas.AddBtnAndRemoveOld(65506, 182, 0, SHOP_LABEL_WIDTH_LARGE, y);
		}

		image = Tools.getImage(61, 3);
		int w = image.getWidth();
		int h = image.getHeight();
		int margin = 20;
		width = (w + margin) * 3 - margin;
		int x = (320 - width + w) >> 1;
		y += 20;

		// Entry 1 is skipped by bumping i inside the loop, so entries 0, 2 and 3 fill columns 0, 1
		// and 2 through the mapping i < 1 ? i : i - 1.
		for (int i = 0; i < 4; i++) {
			if (i == 1)
				i++;

			image = Tools.getImage(61, i + 3);
			g.drawImage(image, x + (i < 1 ? i : (i - 1)) * (w + margin), y, 17);

			if (!Info.isShown())
				GCanvas.AddBtnAndRemoveOld((65280 + i), x + (i < 1 ? i : (i - 1)) * (w + margin) - (w >> 1), y, image.getWidth(), image.getHeight());
		}

		hand.draw(g, x + (option < 1 ? option : (option - 1)) * (w + margin) + 5, 60 + (h >> 1) - 13);

		y += 149;
		width = 210;
		drawDialogFrame(g, 55, y, width, SHOP_TEXT_HEIGHT, false);

		text.draw(g, 65, (SHOP_TEXT_HEIGHT - TextUtil.lineHeight() >> 1) + 209, false, 0xffffff, 82809);

		if (!Info.isShown()) {
			switch (GCanvas.iKeyPress) {
			case -5:
			case 55:
				// An entry whose fee (option + 1) is already active shows tip 60, entry 0 at the
				// top hook type shows tip 32, and otherwise the fee check for option + 1 starts.
				if (option != 1 && GSPlay.fee.isActived(option + 1)) {
					GSPlay.gmain.setTip(60);
					break;
				}
				if (option == 0 && GSPlay.gmain.getHookType() >= 4) {
					GSPlay.gmain.setTip(32);
					break;
				}
				GSPlay.gmain.playShortSound(R.raw.effect_press);
				GSPlay.fee.startCheckFee(option + 1);
				break;

			case -4:
			case 56:
				GSPlay.gmain.playShortSound(R.raw.effect_button);
				option = GCanvas.nextOption(option, 4, true);
				initShopText();
				break;

			case -3:
			case 54:
				GSPlay.gmain.playShortSound(R.raw.effect_button);
				option = GCanvas.prevOption(option, 4, true);
				initShopText();
				break;

			case 65280:
			case 65281:
			case 65282:
			case 65283:
				if (option == GCanvas.iKeyPress - 65280) {
					if (option != 1 && GSPlay.fee.isActived(option + 1)) {
						GSPlay.gmain.setTip(60);
						break;
					}
					if (option == 0 && GSPlay.gmain.getHookType() >= 4) {
						GSPlay.gmain.setTip(32);
						break;
					}
					GSPlay.gmain.playShortSound(R.raw.effect_press);
					GSPlay.fee.startCheckFee(option + 1);
				} else {
					GSPlay.gmain.playShortSound(R.raw.effect_button);
					option = GCanvas.iKeyPress - 65280;
					initShopText();
				}
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Loads help text 27 wrapped to 280 x 100 and points the arrow for vertical scrolling.
	 */
	private void initHelp() {
		tContent.setText(Tools.getText(27));
		tContent.splitByRect(280, 100);
		tContent.setColor(0xffffff);

		resetArrow(0);
	}

	public void drawHelp(Graphics g) {
		drawMenuBg(g);

		int y = 50;
		int width = 300;
		int height = 160;
		int labelX = (320 - LABEL_WIDTH_LARGE) >> 1;

		drawLabelCurrent(g, labelX, y, LABEL_WIDTH_LARGE, LABEL_HEIGHT_LARGE);
		drawPanelWithLabel(g, 10, y, width, height, labelX, LABEL_WIDTH_LARGE);

		Image image = Tools.getImage(60, 0);
		int textH = image.getHeight() / 3;
		Functions.drawPartImage(image, 160, 49, 0, textH * TITLE_HELP, image.getWidth(), textH, 33);

		tPainter.drawText(tContent, HELP_PADDING_X, 80, 20, false, 1, true, false, 1, null);

		// Each arrow shows only while the text can still scroll that way.
		arrow.setVisible(!tContent.isTop(1), !tContent.isScrollOver(false, 1, true, 1));

		arrow.draw(g, 160, 130, 55);
		drawSoftKeyBack(19);

		// The right soft key returns to whichever screen opened help.
		switch (GCanvas.iKeyPress) {
		case -7:
			GSPlay.gmain.playShortSound(R.raw.effect_press);
			gs.setMode(GSPlay.prevmode);
			break;
		default:
			break;
		}
	}

	private void initAbout() {
		tContent.setText("" + Tools.getText(26));

		// Text 26 is split on the two-character sequence backslash n stored in the text, rather
		// than on a newline character.
		tContent.splitByRect(280, 100, false, -1, "\\n", null, false, true);
		tContent.setColor(0xffffff);

		resetArrow(0);
	}

	public void drawAbout(Graphics g) {
		drawMenuBg(g);

		int y = 50;
		int width = 300;
		int height = 160;
		int labelX = (320 - LABEL_WIDTH_LARGE) >> 1;

		drawLabelCurrent(g, labelX, y, LABEL_WIDTH_LARGE, LABEL_HEIGHT_LARGE);
		drawPanelWithLabel(g, 10, y, width, height, labelX, LABEL_WIDTH_LARGE);

		Image image = Tools.getImage(60, 0);
		int textH = image.getHeight() / 3;
		Functions.drawPartImage(image, 160, 49, 0, textH * TITLE_ABOUT, image.getWidth(), textH, 33);

		tPainter.drawText(tContent, HELP_PADDING_X, 80, 20, false, -1, 1, true, false, 1, null);

		arrow.setVisible(!tContent.isTop(1), !tContent.isScrollOver(false, -1, 1, true, 1));

		arrow.draw(g, 160, 130, 55);

		drawSoftKeyBack(19);

		switch (GCanvas.iKeyPress) {
		case -7:
			GSPlay.gmain.playShortSound(R.raw.effect_press);
			gs.setMode(GSPlay.prevmode);
			break;
		default:
			break;
		}
	}

	private void drawPage(Graphics g, int cur, int total, int x, int y, int anchor) {
		String str = cur + " / " + total;

		g.setColor(0xffffff);
		g.drawString(str, x, y, anchor);
	}

	private void initStoreText() {
		text.init(Tools.getText(option + 62), 190, 2, false);
	}

	/**
	 * Standalone store (modes 12 and 13), using the same entry layout and checks as the store tab.
	 * The left button also confirms here.
	 */
	public void drawStore(Graphics g) {
		drawMenuBg(g);

		int y = 40;
		int width = 300;
		int height = 165;
		int labelW = 110;
		int labelX = (320 - labelW) >> 1;

		drawLabelCurrent(g, labelX, y, labelW, 40);
		drawPanelWithLabel(g, 10, y, width, height, labelX, labelW);

		Image image = Tools.getImage(61, 9);
		g.drawImage(image, 160, 39, 33);

		image = Tools.getImage(61, 3);
		int w = image.getWidth();
		int h = image.getHeight();
		int margin = 20;
		width = (w + margin) * 3 - margin;
		int x = (320 - width + w) >> 1;
		y += 20;

		for (int i = 0; i < 4; i++) {
			if (i == 1)
				i++;

			image = Tools.getImage(61, i + 3);
			g.drawImage(image, x + (i < 1 ? i : (i - 1)) * (w + margin), y, 17);

			if (!Info.isShown())
				GCanvas.AddBtnAndRemoveOld((65280 + i), x + (i < 1 ? i : (i - 1)) * (w + margin) - (w >> 1), y, image.getWidth(), image.getHeight());
		}

		hand.draw(g, x + (option < 1 ? option : (option - 1)) * (w + margin) + 5, 60 + (h >> 1) - 13);

		y += 149;
		width = 210;
		drawDialogFrame(g, 55, y, width, SHOP_TEXT_HEIGHT, false);

		text.draw(g, 65, (SHOP_TEXT_HEIGHT - TextUtil.lineHeight() >> 1) + 209, false, 0xffffff, 82809);

		margin = 2;
		image = Tools.getImage(61, 0);
		g.drawImage(image, margin, 238, 36);

		if (!Info.isShown()) {
			int border = 20;
			GCanvas.AddBtnAndRemoveOld(-6, 0, 240 - image.getHeight() - border, image.getWidth() + border, image.getHeight() + border);
		}

		drawSoftKeyBack(19);

		if (!Info.isShown())
			switch (GCanvas.iKeyPress) {
			case -7:
				GSPlay.gmain.playShortSound(R.raw.effect_press);
				// Back returns to mode 7 from mode 12 and to the game menu (mode 16) from mode 13.
				if (GSPlay.mode == 12)
					gs.setMode(7);
				else
					gs.setMode(16);
				break;

			case -6:
			case -5:
			case 55:
				if (option != 1 && GSPlay.fee.isActived(option + 1)) {
					GSPlay.gmain.setTip(60);
					break;
				}
				if (option == 0 && GSPlay.gmain.getHookType() >= 4) {
					GSPlay.gmain.setTip(32);
					break;
				}
				GSPlay.gmain.playShortSound(R.raw.effect_press);
				GSPlay.fee.startCheckFee(option + 1);
				break;

			case -4:
			case 56:
				GSPlay.gmain.playShortSound(R.raw.effect_button);
				option = GCanvas.nextOption(option, 4, true);
				initStoreText();
				break;

			case -3:
			case 54:
				GSPlay.gmain.playShortSound(R.raw.effect_button);
				option = GCanvas.prevOption(option, 4, true);
				initStoreText();
				break;

			case 65280:
			case 65281:
			case 65282:
			case 65283:
				if (option == GCanvas.iKeyPress - 65280) {
					if (option != 1 && GSPlay.fee.isActived(option + 1)) {
						GSPlay.gmain.setTip(60);
						break;
					}
					if (option == 0 && GSPlay.gmain.getHookType() >= 4) {
						GSPlay.gmain.setTip(32);
						break;
					}
					GSPlay.gmain.playShortSound(R.raw.effect_press);
					GSPlay.fee.startCheckFee(option + 1);
				} else {
					GSPlay.gmain.playShortSound(R.raw.effect_button);
					option = GCanvas.iKeyPress - 65280;
					initStoreText();
				}
				break;

			default:
				break;
			}
	}

	private void initSetting() {
		resetCount();
		resetOption();
	}

	/**
	 * 设置的保存
	 */
	public void saveSetting() {
		// Only the music gain is saved, as RMS byte 17; the / 1 and * 1 leave the value unchanged.
		GCanvas.writeRMSByte((byte) (Sound.getMusicGain() / 1), 17);
		GCanvas.SaveRMS();
	}

	/**
	 * 设置的读取
	 */
	public void loadSetting() {
		// The one saved byte sets both gains passed to setSoundGain.
		Sound.setSoundGain(GCanvas.readRMSByte(17) * 1,
				GCanvas.readRMSByte(17) * 1);
	}
	
	/**
	 * Draws the settings panel with a volume row (option 0) and a second row that only shows tip
	 * 11. It handles keys, taps and drags.
	 */
	public void drawSetting(Graphics g) {
		drawMenuBg(g);

		int y = 50;
		int width = 300;
		int height = 160;
		int labelX = (320 - LABEL_WIDTH_LARGE) >> 1;

		drawLabelCurrent(g, labelX, y, LABEL_WIDTH_LARGE, LABEL_HEIGHT_LARGE);
		drawPanelWithLabel(g, 10, y, width, height, labelX, LABEL_WIDTH_LARGE);

		Image image = Tools.getImage(60, 0);
		int textH = image.getHeight() / 3;
		Functions.drawPartImage(image, 160, 49, 0, textH * TITLE_SETTING, image.getWidth(), textH, 33);

		int x = 40 + 95;

		y += 40;

		if (option == 0) {
			image = Tools.getImage(63, 4);
			drawUnderLine(g, 160, 90 + (image.getHeight() >> 1) + 8);
		} else
			image = Tools.getImage(63, 5);

		g.drawImage(image, x, y, 10);
		x += 7;

		image = Tools.getImage(63, 7);
		g.drawImage(image, x, y, 6);

		x += 18;
		int slideMargin = 100;

		image = Tools.getImage(63, 6);
		// The slider knob sits at 160 + gain * 100.
		g.drawImage(image, 160 + ((Sound.getMusicGain() / 1 * slideMargin)), y, 3);

		if (!Info.isShown())
			GCanvas.AddBtnAndRemoveOld(65280, 55, 0, 210, 120);

		y += 106;

		y -= 15;
		if (option == 1) {
			drawUnderLine(g, 160, 189);
			image = Tools.getImage(63, 2);
		} else
			image = Tools.getImage(63, 3);
		g.drawImage(image, 160, y, 33);
		if (!Info.isShown())
			GCanvas.AddBtnAndRemoveOld(65281, 55, 128, 210, 60);

		drawSoftKeyBack(19);

		if (!Info.isShown()) {
			int soundGain = Sound.getMusicGain();

			switch (GCanvas.iKeyPress) {
			case -7:
				saveSetting();
				GSPlay.gmain.playShortSound(R.raw.effect_press);
				gs.setMode(GSPlay.prevmode);
				break;

			case -6:
			case -5:
			case 55:
				if (option == 1)
					GSPlay.gmain.setTip(11);
				break;

			case -4:
			case 56:
				// Left and right change the gain by one, wrapping between 0 and 60, and replay
				// music and a click. setCount(5) then blocks further changes until count has
				// counted back down to 0, one per frame.
				if (option <= 0 && count <= 0) {
					soundGain++;
					if (soundGain > 60)
						soundGain = 0;

					Sound.setSoundGain(soundGain, soundGain);
					Sound.loopMusic(R.raw.fsound_shop);
					GSPlay.gmain.playShortSound(R.raw.effect_button);
					setCount(5);
				}
				break;

			case -3:
			case 54:
				if (option <= 0 && count <= 0) {
					soundGain--;
					if (soundGain < 0)
						soundGain = 60;

					Sound.setSoundGain(soundGain, soundGain);
					Sound.loopMusic(R.raw.fsound_shop);
					GSPlay.gmain.playShortSound(R.raw.effect_button);
					setCount(5);
				}
				break;

			case -2:
			case 58:
				option = GCanvas.nextOption(option, 2, true);
				GSPlay.gmain.playShortSound(R.raw.effect_button);
				break;

			case -1:
			case 52:
				option = GCanvas.prevOption(option, 2, true);
				GSPlay.gmain.playShortSound(R.raw.effect_button);
				break;

			case 65280:
			case 65281:
				if (option == GCanvas.iKeyPress - 65280) {
					if (option == 0) {
						// A tap hits one of five 100 px columns, column i covering 110 + 100i to
						// 210 + 100i. It sets the gain to i when that differs from the current
						// gain.
						if (count <= 0)
							for (int i = 0; i < 5; i++)
								if (GCanvas.pointIn(GCanvas.PointerX, GCanvas.PointerY, 160 + (i * slideMargin)
										- 50, 0, slideMargin, 165) && Sound.getMusicGain() / 1 != i) {
									soundGain = i * 1;
									Sound.setSoundGain(soundGain, soundGain);
									Sound.loopMusic(R.raw.fsound_shop);
									GSPlay.gmain.playShortSound(R.raw.effect_button);
									setCount(5);
									break;
								}
					} else if (option == 1)
						GSPlay.gmain.setTip(11);
				} else {
					option = GCanvas.iKeyPress - 65280;

					// Zeroing the pointer after selecting a row stops later frames from reading
					// that tap as a slider hit.
					GCanvas.PointerX = 0;
					GCanvas.PointerY = 0;

					GSPlay.gmain.playShortSound(R.raw.effect_button);
				}
				break;

			case 268435455:
				if (option == 0 && count <= 0) {
					for (int i = 0; i < 5; i++)
						if (GCanvas.pointIn(GCanvas.PointerX, GCanvas.PointerY, 160 + (i * slideMargin)
								- 50, 0, slideMargin, 165) && Sound.getMusicGain() / 1 != i) {
							soundGain = i * 1;
							Sound.setSoundGain(soundGain, soundGain);
							Sound.loopMusic(R.raw.fsound_shop);
							GSPlay.gmain.playShortSound(R.raw.effect_button);
							setCount(5);
							break;
						}
				}
				break;

			default:
				break;
			}

			if (count > 0)
				adjustCount(-1);
		}
	}

	/**
	 * Draws the level result panel, counting the level score up over real time and deriving the
	 * diamonds earned as score / 1000. Confirming while counting finishes the count; confirming
	 * afterwards calls gmain.nextLevel.
	 */
	public void drawCalculation(Graphics g) {
		int y = 65;
		int width = 300;
		int height = 145;
		int labelW = 130;
		int labelX = (320 - labelW) >> 1;

		drawLabelCurrent(g, labelX, y, labelW, 50);
		drawPanelWithLabel(g, 10, y, width, height, labelX, labelW);

		Image image = Tools.getImage(62, 3);
		g.drawImage(image, 160, 64, 33);

		image = Tools.getImage(62, 2);
		int textH = image.getHeight() / 2;
		int x = 10 + 10;
		y += textH + 25;

		int numX = image.getWidth() + 20 + 5;
		Functions.drawPartImage(image, x, y, 0, textH * 0, image.getWidth(), textH, 36);

		image = Tools.getImage(52, 2);
		y += -image.getHeight();
		int w = image.getWidth() / 11;
		int margin = 1;

		int score = GSPlay.gmain.getCurLevelScore();
		if (isCalculation()) {
			int _calculationTimer;
			if (score > 10000)
				_calculationTimer = CALCULATION_TIME_MAX;
			else
				_calculationTimer = CALCULATION_TIME_MIN;

			// The shown score is the elapsed share of the total; for example, 6000 points after
			// 1500 of 3000 ms shows 3000. The timer is advanced after this line, so the full score
			// appears only once counting ends.
			score = calculationTimer * score / _calculationTimer;

			long _time = time;
			// The elapsed time comes from the wall clock, so the count-up speed does not depend on
			// the frame rate.
			correctTime();
			calculationTimer += (int) (time - _time);
			if (calculationTimer >= _calculationTimer)
				setCalculation(false);
			else if (GSPlay.gmain.getCurLevelScore() < 20)// 瞬间完成
				setCalculation(false);
		}

		drawImageNumber(image, score, numX, y, w, margin, false, 0);

		image = Tools.getImage(62, 2);
		y += 75;

		Functions.drawPartImage(image, x, y, 0, textH * 1, image.getWidth(), textH, 36);

		x = 300 - 145;
		y += 0;

		image = Tools.getImage(73, 0, -1, ((count / 2) % 2 > 0) ? 50 : ((count / 2) + 1) * 25);
		int lightX = x + 65;
		int lightY = y - 15;
		Functions.drawImage(image, lightX, lightY, 40, 0);
		Functions.drawImage(image, lightX, lightY, 36, 2);
		Functions.drawImage(image, lightX, lightY, 24, 1);
		Functions.drawImage(image, lightX, lightY, 20, 3);

		image=Tools.getImage(62, 0);
		g.drawImage(image, 170, y + 10, 36);
		x = image.getWidth() + 15 + 12 + 155;
		y += 9;

		image = Tools.getImage(62, 1);
		w = image.getWidth() / 11;

		Functions.drawPartImage(image, x, y, w * 10, 0, w, image.getHeight(), 40);
		x -= 2;
		y -= (image.getHeight() + 1);

		int _diamond = diamond;
		// diamond is recomputed every frame from the shown score, and the digits rise 2 px on the
		// frame the value changes.
		diamond = score / 1000;
		
		drawImageNumber(image, diamond , x, y + ((_diamond != diamond) ? -2 : 0), w, margin, false, 0);

		image = Tools.getImage(54, 1);
		g.drawImage(image, margin, 239, 36);

		GCanvas.AddBtnAndRemoveOld(-6, 0, 200, 80, 80);

		count++;
		count %= 8;

		if (!Info.isShown())
			switch (GCanvas.iKeyPress) {
			case -6:
			case -5:
			case 55:
				GSPlay.gmain.playShortSound(R.raw.effect_press);
				if (isCalculation())
					setCalculation(false);
				else
					GSPlay.gmain.nextLevel();
				break;
			default:
				break;
			}
	}

	/**
	 * Draws the faded underline image twice at x, with two anchor and transform pairs, forming the
	 * line on both sides of x.
	 */
	private void drawUnderLine(Graphics g, int x, int y) {
		Image image = Tools.getImage(54, 8, -1, ALPHA_PANEL);
		Functions.drawImage(image, x, y, 10, 2);
		Functions.drawImage(image, x, y, 6, 0);
	}

	/**
	 * Builds GAME_MENU once with entries 0 to 3, which are image rows and command codes, like
	 * MAIN_MENU. The selection resets only when coming straight from mode 7.
	 */
	private void initGameMenu() {
		if (GAME_MENU == null) {
			int i = 0;
			byte temp[] = new byte[10];
			addMainMenuOptions(i++, 0, temp);
			addMainMenuOptions(i++, 1, temp);
			addMainMenuOptions(i++, 2, temp);
			addMainMenuOptions(i++, 3, temp);

			GAME_MENU = new byte[i];
			for (i = 0; i < GAME_MENU.length; i++)
				GAME_MENU[i] = temp[i];
		}

		resetHand();
		resetCount();
		if (GSPlay.prevmode == 7)
			gameMenuOption = 0;
	}

	private byte getGameMenuOption() {
		return getGameMenuOption(gameMenuOption);
	}

	private byte getGameMenuOption(int index) {
		return GAME_MENU[index];
	}

	private void drawGameMenu(Graphics g) {
		int margin;
		int w;
		int h;
		int total;
		Image image;

		drawAlphaBg(g, 0, ALPHA_PANEL);

		total = GAME_MENU.length;
		margin = 5;
		w = 167;
		image = Tools.getImage(68, 0);
		int textW = image.getWidth() >> 1;
		int textH = image.getHeight() / 5;

		// The box fits all rows with no scrolling; rows are the fifth parts of image (68, 0), and
		// only its left half is used.
		h = (textH + margin) * total + 20;

		Info.drawTipBox(g, 80, 76, 50, w, h);

		int y = 60 + 2;

		for (int i = 0; i < total; i++) {
			image = Tools.getImage(68, 0);
			Functions.drawPartImage(image, 160, (textH + margin) * i + y, 0, textH * getGameMenuOption(i), textW,
					textH, 17);

			if (i == gameMenuOption)
				hand.draw(g, 165, (textH + margin) * i + y + (textH >> 1));
			if (!Info.isShown())
				GCanvas.AddBtnAndRemoveOld((65280 + i), 0, (textH + margin) * i + y, 320, (textH + margin));
		}

		image = Tools.getImage(54, 1);
		g.drawImage(image, margin, 235, 36);

		GCanvas.AddBtnAndRemoveOld(-6, margin, 210, 80, 30);

		adjustCount(1);
		count %= 8;

		if (!Info.isShown()) {
			int cmd = -1;

			// A tap on a row only selects it; the key codes -6, -5 and 55 run the selected
			// command, and -6 is also the id of the bottom-left touch area.
			switch (GCanvas.iKeyPress) {
			case -6:
			case -5:
			case 55:
				cmd = getGameMenuOption();
				GSPlay.gmain.playShortSound(R.raw.effect_press);
				break;

			case -2:
			case 58:
				gameMenuOption = GCanvas.nextOption(gameMenuOption, GAME_MENU.length, true);
				GSPlay.gmain.playShortSound(R.raw.effect_button);
				break;

			case -1:
			case 52:
				gameMenuOption = GCanvas.prevOption(gameMenuOption, GAME_MENU.length, true);
				GSPlay.gmain.playShortSound(R.raw.effect_button);
				break;

			case 65280:
				gameMenuOption = 0;
				break;

			case 65281:
				GCanvas.ClearBtn();
				gameMenuOption = 1;
				break;
			case 65282:
				gameMenuOption = 2;
				break;
			case 65283:
				gameMenuOption = 3;
				break;
			default:
				break;
			}
			switch (cmd) {
			case 0:
				gs.setMode(7);
				break;
			case 1:
				GCanvas.ClearBtn();
				gs.setMode(15);
				break;

			case 2:
				gs.setMode(4);
				break;

			case 3:
				GSPlay.gmain.setTip(7);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Draws the cycle-complete screen with the next cycle number, a pulsing light and its images.
	 * Any input starts loading with type 2.
	 */
	private void drawFinish(Graphics g) {
		drawAlphaBg(g, 0, ALPHA_PANEL);
		Image image = Tools.getImage(75, 0);

		int y = 60;
		int w = image.getWidth();

		image = Tools.getImage(75, 3);

		int pw = image.getWidth() / 10;
		int margin = 1;
		int num = GSPlay.gmain.getCycle() + 1;
		int len = String.valueOf(num).length();
		w += (pw + margin) * len;
		int x = (320 - w) >> 1;

		drawImageNumber(image, num, x, y - image.getHeight(), pw, margin, false, 0);

		x += (pw + margin) * len;
		image = Tools.getImage(75, 0);
		g.drawImage(image, x, y, 36);

		x = 160;
		y += 10;

		drawUnderLine(g, x, y);

		y += 80;
		image = Tools.getImage(75, 2);

		int _x = x;
		int _y = y - (image.getHeight() >> 1);

		image = Tools.getImage(73, 0, -1, ((count / 2) % 2 > 0) ? 50 : ((count / 2) + 1) * 25);
		Functions.drawImage(image, _x, _y, 40, 0);
		Functions.drawImage(image, _x, _y, 36, 2);
		Functions.drawImage(image, _x, _y, 24, 1);
		Functions.drawImage(image, _x, _y, 20, 3);

		image = Tools.getImage(75, 2);
		g.drawImage(image, (image.getWidth() >> 1) - 74 + x, y, 33);

		y += 20;
		image = Tools.getImage(75, 1);
		g.drawImage(image, x, y, 17);

		count++;
		count %= 8;
		// The whole screen is one touch area with id 55, so any tap counts as input.
		GCanvas.AddBtnAndRemoveOld(55, 0, 0, 320, 320);

		if (GCanvas.iKeyPress != 268435455) {
			GSPlay.gmain.playShortSound(R.raw.effect_press);
			GSPlay.gmain.setLoadType((byte) 2);
		}
	}

	/**
	 * The effect type is world - 1 + 56 after world 0 and level + 51 in world 0. The same number
	 * is used as the tip id when the animation reaches index 22.
	 */
	private void initNewItemActive() {
		effect = new Effect();

		effect.setType((GSPlay.gmain.getWorld() > 0 ? (GSPlay.gmain.getWorld() - 1 + 56) : (GSPlay.gmain
				.getLevel() + 51)));
		effect.setPosition(160, 120);
		niaReplace = new ReplaceElementForEffect(effect);
		effect.getAction().setReplaceElement(niaReplace);
	}

	private void drawNewItemActive(Graphics g) {
		drawAlphaBg(g, 0, ALPHA_PANEL);

		effect.paint(0, 0);

		if (effect.getAction().getIndex() == 22)
			GSPlay.gmain.setTip(GSPlay.gmain.getWorld() > 0 ? (GSPlay.gmain.getWorld() - 1 + 56) : (GSPlay
					.gmain.getLevel() + 51));
	}

	/**
	 * Draws the world preview for world option, lets left and right switch worlds through a black
	 * fade, and starts the game (mode 7) on confirm.
	 */
	private void drawLevelShow(Graphics g) {
		GSPlay.gmain.drawMapBg(g, option, 0, 0);

		int y = 100;

		int i;
		int lineW = 5;
		int rectW = 420;
		int rectH = 272;

		g.setColor(7894128);
		for (i = 0; i < lineW; i++)
			g.drawArc(-NODE_OFFSET_X, i - lineW + 102, rectW, rectH, 0, 180);

		backupClip(g);
		// World 0 colours the arc only up to x 160, the middle node; other worlds colour all of
		// it.
		g.clipRect(0, 0, option > 0 ? 320 : 160, 240);
		g.setColor(Const.PALETTE_WORLD[GameMain.WORLD[option] - 1]);
		for (i = 0; i < lineW; i++)
			g.drawArc(-NODE_OFFSET_X, i - lineW + 102, rectW, rectH, 0, 180);
		restoreClip(g);

		for (i = 0; i < 5; i++) {
			int x = (i - 2) * NODE_OFFSET_X + 160;
			int dy = i % 2 > 0 ? 1 : i == 2 ? 0 : 3;

			Image image;
			// World 0 lights nodes 0 to 2; in other worlds every node uses the locked image.
			if (i > (option > 0 ? -1 : 2))
				image = Tools.getImage(156, 1);
			else
				image = Tools.getImage(151 + GameMain.WORLD[option] - 1, 1);

			g.drawImage(image, x, y + dy * NODE_OFFSET_Y, 3);

			image = Tools.getImage(156, 2);
			int imgW = image.getWidth() / 6;
			int imgH = image.getHeight() >> 1;
			int margin = -1;
				
			int w = (imgW + margin) * 3 - margin;
			int number = (option + 1) * 100 + (i + 1);
				
			drawImageNumber(image, number, x - (w >> 1), y + dy * NODE_OFFSET_Y - (imgH >> 1), imgW, imgH, i > ((option > 0 ? -1 : 2)) ? 1 : 0, margin, false, 0);

			if (i == 4) {
				image = Tools.getImage(156, 0);
				g.drawImage(image, x, y + dy * NODE_OFFSET_Y - (imgH >> 1) - 2, 33);
			}
		}
		Image image = Tools.getImage(151 + GameMain.WORLD[option] - 1, 0);
		g.drawImage(image, 160, 180, 33);

		arrow.draw(g, 160, 160, 140);

		int margin = 1;
		image = Tools.getImage(68, 0);
		int textW = image.getWidth() >> 1;
		int textH = image.getHeight() / 5;
		
		Functions.drawPartImage(image, margin, 239, (count < 5 ? 0 : textW), textH * 0, textW, textH, 36);

		String _s = Tools.getText(19);
		g.setColor(2639702);

		TextUtil.drawString(_s, 319, 239, 40, false);

		int border = 40;
		int w = TextUtil.stringWidth(_s, false) + margin + border;
		int h = TextUtil.lineHeight(false, 0) + margin + border;
		GCanvas.AddBtnAndRemoveOld(-7, 320 - w, 240 - h, w, h);
		GCanvas.AddBtnAndRemoveOld(-6, 0, 240 - h, w, h);

		if (count < 5) {
			image = Tools.getImage(68, 1);
			g.drawImage(image, 160, 60, 33);
		}

		adjustCount(1);
		count %= 8;

		// showCount counts down by 2. At steps 15 to 11 the screen fades to black (step 15 gives
		// alpha 25, step 11 gives 85), steps 10 to 6 are solid black, and steps 5 to 0 fade back
		// in. Keys are ignored until it ends.
		if (showCount > 0) {
			int step = showCount / 2;
			if (step > 10)
				drawAlphaBg(g, 0, (16 - step) * 15 + 10);
			else if (step < 6)
				drawAlphaBg(g, 0, step * 15 + 10);
			else {
				GCanvas.clearScreen(0);
				// The world changes only once: from 31 the odd count becomes 16 at 17, and from 30
				// the even count passes 16; both then continue at 14. Odd values move to the next
				// world and even values to the previous one.
				if (step == 8) {
					if (showCount % 2 > 0) {
						option = GCanvas.nextOption(option, 5, true);
						showCount--;
					} else
						option = GCanvas.prevOption(option, 5, true);

					GSPlay.gmain.playSoundInGame(option);

					// After a switch, the pictures of every other world are freed.
					for (i = 0; i < 5; i++)
						if (i != option) {
							Tools.disposeBinPicByID(101 + GameMain.WORLD[i] - 1);
							Tools.disposeBinPicByID(151 + GameMain.WORLD[i] - 1);
						}
				}
			}
			showCount -= 2;
		} else {
			switch (GCanvas.iKeyPress) {
			case -7:
				GSPlay.gmain.playShortSound(R.raw.effect_press);
				GSPlay.gmain.setLoadType((byte) 4);
				break;

			case -6:
			case -5:
			case 55:
				GSPlay.gmain.playShortSound(R.raw.effect_press);
				gs.setMode(7);
				break;

			case -4:
			case 56:
				// The starting count picks the direction: 31 (odd) for the next world, 30 for the
				// previous one.
				showCount = 31;
				GSPlay.gmain.playShortSound(R.raw.effect_button);
				break;

			case -3:
			case 54:
				showCount = 30;
				GSPlay.gmain.playShortSound(R.raw.effect_button);
				break;

			default:
				break;
			}
		}
	}

	public void drawPause(Graphics g) {
		GCanvas.clearScreen(0);
		g.setColor(0xffffff);
		g.drawString("游戏暂停中...", 160, 111, 17);

		GSPlay.drawOKBtn("继续游戏", 1048575);
	}

	/**
	 * Draws the same four-way pulsing light as the chest reveal, using the caller's count for the
	 * pulse phase.
	 */
	public void drawChestOpen(Graphics g, int x, int y, int count) {
		Image image = Tools.getImage(73, 0, -1, ((count % 8 / 2) % 2 > 0) ? 50 : ((count % 8 / 2) + 1) * 25);
		Functions.drawImage(image, x, y, 40, 0);
		Functions.drawImage(image, x, y, 36, 2);
		Functions.drawImage(image, x, y, 24, 1);
		Functions.drawImage(image, x, y, 20, 3);
	}

	/**
	 * Draws and advances the in-game tutorial prompts in mode 7. While step 0 is active, no other
	 * step is drawn or counted.
	 */
	public void drawTutorial(Graphics g, Tutorial tutorial) {
		if (GSPlay.mode == 7) {
			Image image;
			if (tutorial.isActive(0)) {
				if (tutorial.isFlash(0)) {
					image = Tools.getImage(69, 4);
					g.drawImage(image, 160, 164, 33);
				}
				tutorial.doCount(0);
			} else {

				if (tutorial.isActive(1)) {
					if (tutorial.isTextEnable(1) && tutorial.isFlash(1)) {
						image = Tools.getImage(69, 1);
						g.drawImage(image, 160, 215, 33);
					}
					tutorial.doCount(1);
				}
				if (tutorial.isActive(7)) {
					if (tutorial.isTextEnable(7) && tutorial.isFlash(7)) {
						image = Tools.getImage(69, 8);
						g.drawImage(image, 160, 215, 33);
					}
					tutorial.doCount(7);
				}
				if (tutorial.isActive(3)) {
					if (tutorial.isTextEnable(3) && tutorial.isFlash(3)) {
						image = Tools.getImage(69, 0);
						g.drawImage(image, 160, 215, 33);
					}
					tutorial.doCount(3);
				}
				if (tutorial.isActive(2)) {
					if (tutorial.isTextEnable(2) && tutorial.isFlash(2)) {
						image = Tools.getImage(69, 2);
						g.drawImage(image, 160, 215, 33);
					}
					tutorial.doCount(2);
				}

				// Steps 4 and 6 end on their own once their count passes 42; the blinking for step
				// 4 is done by drawSoftKeyInGame.
				if (tutorial.isActive(4)) {
					int x = Tools.getImage(53, 10).getWidth() + 2;

					tutorial.doCount(4, false);
					if (tutorial.getCount(4) > 42)
						tutorial.done((byte) 4);
				}
				if (tutorial.isActive(5)) {
					if (tutorial.isFlash(5)) {
						image = Tools.getImage(69, 6);
						g.drawImage(image, 160, 110, 33);
					}
					tutorial.doCount(5);
				}
				if (tutorial.isActive(6)) {
					if (tutorial.getCount(6) % 7 < 4) {
						image = Tools.getImage(69, 7);
						g.drawImage(image, 160, 215, 33);
					}

					tutorial.doCount(6, false);
					if (tutorial.getCount(6) > 42)
						tutorial.done((byte) 6);
				}

				if (tutorial.isActive(8)) {
					if (tutorial.isFlash(8)) {
						image = Tools.getImage(69, 9);
						g.drawImage(image, 160, 184, 33);
					}
					tutorial.doCount(8);
				}
			}
		}
	}

	/**
	 * Status 5 opens the sending box with the given text. Status 1 resets the hand and other
	 * statuses start closing the box; both then load the message into the fee object's text,
	 * wrapped for either the full-screen overlay (index 0) or the panel.
	 */
	public void initSmsInfo(int status, int smsIndex, String text) {
		if (status == 5) {
			strSending = text;
			strSendingWidth = TextUtil.stringWidth(strSending.concat("......"), false, -1);
			smsCount = 11;
			// The box height is recomputed as twice the height of two text lines plus 18.
			SENDING_HEIGHT = (TextUtil.lineHeight(false, -1, 2) + 18) * 2;
		} else {
			if (status == 1) {
				resetHand();
			} else {
				smsCount = 5;
			}
			GSPlay.fee.txtSms.setText(text);
			if (smsIndex == 0) {
				GSPlay.fee.txtSms.splitByRect(300, 240, false, -1, "\\n", null, false, true);
				GSPlay.fee.txtSms.setColor(0xffffcc);
			} else {
				GSPlay.fee.txtSms.splitByRect(280, 95, false, -1, "\\n", null, false, true);
				GSPlay.fee.txtSms.setColor(0xffffff);
			}
		}
	}

	/**
	 * For index 0, the running game is ticked and drawn, then the message appears on a dark band.
	 * Other indexes draw it on a menu panel. The sending box goes on top in both cases.
	 */
	public void paintSmsInfo(Graphics g, int status, int smsIndex) {
		int y = 20;
		int width = 300;
		int height = 150;

		if (smsIndex == 0) {
			GSPlay.gmain._onTimerTick();
			GSPlay.gmain._paint(g);

			// The band fits at least four lines, plus 20 px, and is centred 20 px above the
			// middle. For 6 lines of 16 px it is 116 tall at y (240 - 116) / 2 - 20 = 42.
			height = Math.max(GSPlay.fee.txtSms.getLines(), 4) * TextUtil.lineHeight(false, -1, 0) + 20;

			y = ((240 - height) >> 1) - 20;

			drawAlphaArea(g, 0, y, 320, height, 0, 50);

			GSPlay.fee.txtPaint.drawText(GSPlay.fee.txtSms, 10, y + 10, 20, false, -1, 0, true, false, 1, null);
		} else {
			drawMenuBg(g);

			drawPanelNoLabel(g, 10, y, width, height);
			GSPlay.fee.txtPaint.drawText(GSPlay.fee.txtSms, HELP_PADDING_X, 50, 20, false, -1, 0, true, false, 1, null);
		}

		paintSmsSending(g);
	}

	private void drawSmsImageInfo(Graphics g, int status, int smsIndex, int y) {
		if (status == 1) {
			Image image = Tools.getImage(59, 19);
			int margin = 100;
			int bg_W = image.getWidth() * 2;
			int bg_H = image.getHeight();
			int x = 160;

			switch (smsIndex) {
			case 1: {
				int w = bg_W * 2 + margin;
				x += bg_W - w >> 1;
				for (int i = 0; i < 2; i++) {
					image = Tools.getImage(59, 19);
					Functions.drawImage(image, x + (bg_W + margin) * i, y, 24, 0);
					Functions.drawImage(image, x + (bg_W + margin) * i, y, 20, 2);

					if (i == 0) {
						image = GSPlay.gmain.getHookImage(4);
						g.drawImage(image, x + (bg_W + margin) * i, y + 45, 3);

						image = Tools.getImage(61, 8);
						g.drawImage(image, x + (bg_W + margin) * i, y + 81, 17);
					} else {
						image = Tools.getImage(62, 0);
						g.drawImage(image, x + (bg_W + margin) * i, y + 45, 3);

						int pw = Tools.getImage(71, 2).getWidth() / 10;
						int margin2 = 1;

						int price_length = String.valueOf(50).length() * (pw + margin2) - margin2;

						int priceX = x + (bg_W + margin) * i - (price_length >> 1);

						image = Tools.getImage(71, 2);
						drawImageNumber(image, 50, priceX, y + 83, pw, margin2, false, 0);
					}
				}

				image = Tools.getImage(52, 3);
				w = image.getWidth() / 11;
				Functions.drawPartImage(image, x + ((bg_W + margin) >> 1), y + ((bg_H) >> 1), w * 10, 0, w, image.getHeight(), 3);
				break;
			}

			case 2: {
				image = Tools.getImage(59, 19);
				Functions.drawImage(image, x, y, 24, 0);
				Functions.drawImage(image, x, y, 20, 2);

				image = Tools.getImage(62, 0);
				g.drawImage(image, x, y + 45, 3);

				int pw = Tools.getImage(71, 2).getWidth() / 10;
				int margin2 = 1;

				int price_length = String.valueOf(500).length() * (pw + margin2) - margin2;

				int priceX = x - (price_length >> 1);

				image = Tools.getImage(71, 2);
				drawImageNumber(image, 500, priceX, y + 83, pw, margin2, false, 0);
				break;
			}

			default:
				break;
			}
		}
	}

	/**
	 * In mode 203, draws the image button with a touch area 20 px larger, and the hand while
	 * fee.smsStatus is 1. Elsewhere it draws the text soft key.
	 */
	public void drawSmsOKBtn(Graphics g, String txt) {
		int margin = 1;

		if (GSPlay.mode == 203) {
			Image image = Tools.getImage(61, 7);
			g.drawImage(image, margin, 239, 36);
			
			if(GSPlay.fee.smsStatus == 1)
				hand.draw(g, 10 + (image.getWidth() >> 1), 240 - (image.getHeight()>>1) + 5);
			
			if (!Info.isShown()) {
				int border = 20;
				GCanvas.AddBtnAndRemoveOld(-6, 0, 240 - image.getHeight() - border, image.getWidth() + border, image.getHeight() + border);
			}
		} else {
			drawSoftKey(txt, SOFTKEY_LEFT);
		}
	}

	public void drawSmsBackBtn(Graphics g, String txt) {
		if (GSPlay.mode == 203) {
			
			g.setColor(2639702);

			TextUtil.drawString(txt, 319, 239, 40, false);

			if (!Info.isShown()) {
				int border = 20;
				int w = 110 + border;
				int h = 103 + border;
				// In mode 203 the back touch area is a large 130 x 123 block at (190, 117), not
				// the corner set by drawSoftKey.
				GCanvas.AddBtnAndRemoveOld(-7, 160 + 30, 117, w, h);
			}
		}
		else
			drawSoftKey(txt, SOFTKEY_RIGHT);
	}

	/**
	 * Draws the sending box at a size set by smsCount. The box is full size only at 6, where the
	 * text and dots are drawn and smsCount stops counting down until initSmsInfo sets 5.
	 */
	private void paintSmsSending(Graphics g) {
		if (smsCount > 0) {
			int width = SENDING_WIDTH;
			int height = SENDING_HEIGHT;

			// Above 6 the box grows: 11 gives 1/6 of full size and 7 gives 5/6. Below 6 it shrinks
			// the same way, 5 to 1.
			if (smsCount > 6) {
				width = (12 - smsCount) * SENDING_WIDTH / 6;
				height = SENDING_HEIGHT * (12 - smsCount) / 6;
			} else if (smsCount < 6) {
				width = (smsCount + 0) * SENDING_WIDTH / 6;
				height = SENDING_HEIGHT * (smsCount + 0) / 6;
			}

			int x = (320 - width) >> 1;
			int y = ((240 - height) >> 1) - 10;

			Info.drawTipBox(g, 100, x, y, width, height);

			if (smsCount == 6) {
				String str = strSending;

				for (int i = 0; i < cntConnect / 5; i++)
					str = str.concat(".");

				g.setColor(0xffffff);
				TextUtil.drawString(str, (320 - strSendingWidth) >> 1, y + 18 + (TextUtil.lineHeight(false, -1, 2) >> 1), 20, false, -1);
				cntConnect++;
				cntConnect %= 35;
			} else
				smsCount--;
		}
	}

	private void drawSoftKeyOK(int ID) {
		drawSoftKey(Tools.getText(ID), SOFTKEY_LEFT);
	}

	private void drawSoftKeyBack(int ID) {
		drawSoftKey(Tools.getText(ID), SOFTKEY_RIGHT);
	}

	/**
	 * Draws bordered soft key text in a bottom corner and, when no tip is shown, registers an 80 x
	 * 80 touch area there.
	 */
	private void drawSoftKey(String text, byte type) {
		int margin = 1;
		switch (type) {
		case SOFTKEY_LEFT:
			TextUtil.drawStringWithBorder(text, margin, 239, 36, false, 8841215, 0x3B71);
			if (!Info.isShown())
				GCanvas.AddBtnAndRemoveOld(-6, 0, 200, 80, 80);
			break;
		case SOFTKEY_RIGHT:
			TextUtil.drawStringWithBorder(text, 319, 239, 40, false, 8841215, 0x3B71);

			if (!Info.isShown())
				GCanvas.AddBtnAndRemoveOld(-7, 280, 200, 80, 80);
			break;
		default:
			break;
		}
	}

	/**
	 * Draws the upload panel. Status 1 animates waiting dots; any other status shows its text,
	 * rebuilt only when the status changes.
	 */
	public void paintUpload(Graphics g, int status, String text) {
		
		drawMenuBg(g);

		int y = 50;
		int width = 300;
		int height = 160;
		int labelX = (320 - LABEL_WIDTH_LARGE) >> 1;

		drawLabelCurrent(g, labelX, y, LABEL_WIDTH_LARGE, LABEL_HEIGHT_LARGE);
		drawPanelWithLabel(g, 10, y, width, height, labelX, LABEL_WIDTH_LARGE);

		Image image = Tools.getImage(77, 0);
		int textH = image.getHeight() / 3;
		Functions.drawPartImage(image, 160, 49, 0, textH * (TITLE_积分上传), image.getWidth(), textH, 33);

		if (status == 1) {
			String str = Tools.getText(status + 85);
			// The text must contain " .". The shown prefix runs up to it plus loadCount + 1
			// two-character dot groups, so it needs enough characters after that point.
			int index = str.indexOf(" .");
			TextUtil.drawStringWithBorder(str.substring(0, (loadCount + 1) * 2 + index), 160, 130, 33, 0xffffff, 2845337);
			loadCount++;
			loadCount %= 6;
		} else {
			if (uploadStatus != status) {
				uploadStatus = status;

				String str = Tools.getText(85 + status);
				switch (status) {
				case 0:
					// The score is inserted one character before the first backslash-n sequence.
					// Status 0's text must contain that sequence, or the substring index becomes
					// negative.
					int index = str.indexOf("\\n") - 1;
					str = str.substring(0, index).concat(String.valueOf(GSPlay.gmain.getScore())).concat(str.substring(index));
					break;
				default:
					break;
				}

				tContent.setText(str);
				tContent.splitByRect(280, height);
				tContent.setColor(0xffffff, 2845337);
			}
			tPainter.drawText(tContent, 160, 130 - TextUtil.lineHeight() * 2, 17);
		}
	}

	public void drawMenuBg(Graphics g) {
		g.drawImage(Tools.getImage(55, 0), 160, 120, 3);
	}

	/**
	 * Builds a bordered panel from a corner image (54, 2) and an edge image (54, 3): edges are
	 * tiled between the corners and the interior is filled with translucent colour.
	 */
	private void drawPanelNoLabel(Graphics g, int x, int y, int width, int height) {
		Image image = Tools.getImage(54, 3, -1, ALPHA_PANEL);
		int w = image.getWidth();
		int h = image.getHeight();

		// Rows and columns count the edge tiles between the two corners, rounding up. A height of
		// 150 with 20 px tiles gives 8 tiles minus 2, so 6 rows.
		int i = height / h;
		int row = Math.max(i + (height % h > 0 ? 1 : 0) - 2, 0);
		i = width / w;
		int col = Math.max(i + (width % w > 0 ? 1 : 0) - 2, 0);

		// The edge tiles are clipped so that the last, partial tile stops short of the far corner.
		if (row > 0) {
			backupClip(g);
			if (col > 0) {
				g.clipRect(x, y + h, width, height - (h << 1));
				for (i = 0; i < row; i++) {
					Functions.drawImage(image, x, y + (i + 1) * h, 20, 6);
					Functions.drawImage(image, x + width, y + (i + 1) * h, 24, 5);
				}
			} else {
				int clipW = (width + 1) >> 1;
				g.clipRect(x, y + h, clipW, height - (h << 1));
				for (i = 0; i < row; i++)
					Functions.drawImage(image, x, y + (i + 1) * h, 20, 6);
				restoreClip(g);

				g.clipRect(x + width - clipW, y + h, clipW, height - (h << 1));
				for (i = 0; i < row; i++)
					Functions.drawImage(image, x + width, y + (i + 1) * h, 24, 5);
			}
			restoreClip(g);
		}

		if (col > 0) {
			backupClip(g);
			if (row > 0) {
				g.clipRect(x + w, y, width - (w << 1), height);
				for (i = 0; i < col; i++) {
					Functions.drawImage(image, x + (i + 1) * w, y, 20, 0);
					Functions.drawImage(image, x + (i + 1) * w, y + height, 36, 1);
				}
			} else {
				int clipH = (height + 1) >> 1;
				g.clipRect(x + w, y, width - (w << 1), clipH);
				for (i = 0; i < col; i++)
					Functions.drawImage(image, x + (i + 1) * w, y, 20, 0);

				restoreClip(g);
				g.clipRect(x + w, y + height - clipH, width - (w << 1), clipH);
				for (i = 0; i < col; i++)
					Functions.drawImage(image, x + (i + 1) * w, y + height, 36, 1);
			}
			restoreClip(g);
		}

		image = Tools.getImage(54, 2, -1, ALPHA_PANEL);

		// A panel too small for any middle tile has no fill; each corner is clipped to half the
		// panel so the corners do not overlap.
		if (row > 0 && col > 0) {
			drawAlphaArea(g, x + w, y + h, width - (w << 1), height - (h << 1), 24701, ALPHA_PANEL);

			Functions.drawImage(image, x, y, 20, 0);
			Functions.drawImage(image, x + width, y, 24, 2);

			Functions.drawImage(image, x, y + height, 36, 1);
			Functions.drawImage(image, x + width, y + height, 40, 3);
		} else {
			int clipW = Math.min((width + 1) >> 1, w);
			int clipH = Math.min((height + 1) >> 1, h);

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
	 * Same panel as drawPanelWithLabel's caller expects: the top edge skips the tab span and the
	 * top corners are drawn last.
	 */
	private void drawPanelWithLabel(Graphics g, int x, int y, int width, int height, int labelX, int labelWidth) {
		Image image = Tools.getImage(54, 3, -1, ALPHA_PANEL);
		int w = image.getWidth();
		int h = image.getHeight();

		int i = height / h;
		int row = Math.max(i + (height % h > 0 ? 1 : 0) - 2, 0);
		i = width / w;
		int col = Math.max(i + (width % w > 0 ? 1 : 0) - 2, 0);

		if (row > 0) {
			backupClip(g);
			if (col > 0) {
				g.clipRect(x, y + h, width, height - (h << 1));
				for (i = 0; i < row; i++) {
					Functions.drawImage(image, x, y + (i + 1) * h, 20, 6);
					Functions.drawImage(image, x + width, y + (i + 1) * h, 24, 5);
				}
			} else {
				int clipW = (width + 1) >> 1;
				g.clipRect(x, y + h, clipW, height - (h << 1));
				for (i = 0; i < row; i++)
					Functions.drawImage(image, x, y + (i + 1) * h, 20, 6);
				restoreClip(g);

				g.clipRect(x + width - clipW, y + h, clipW, height - (h << 1));
				for (i = 0; i < row; i++)
					Functions.drawImage(image, x + width, y + (i + 1) * h, 24, 5);
			}
			restoreClip(g);
		}

		if (col > 0) {
			backupClip(g);
			if (row > 0) {
				g.clipRect(x + w, y, width - (w << 1), height);
				for (i = 0; i < col; i++)
					Functions.drawImage(image, x + (i + 1) * w, y + height, 36, 1);
			} else {
				int clipH = (height + 1) >> 1;
				g.clipRect(x + w, y, width - (w << 1), clipH);
				for (i = 0; i < col; i++)
					Functions.drawImage(image, x + (i + 1) * w, y, 20, 0);

				restoreClip(g);
				g.clipRect(x + w, y + height - clipH, width - (w << 1), clipH);
				for (i = 0; i < col; i++)
					Functions.drawImage(image, x + (i + 1) * w, y + height, 36, 1);
			}
			restoreClip(g);
		}

		image = Tools.getImage(54, 2, -1, ALPHA_PANEL);

		if (row > 0 && col > 0) {
			drawAlphaArea(g, x + w, y + h, width - (w << 1), height - (h << 1), 24701, ALPHA_PANEL);

			Functions.drawImage(image, x, y + height, 36, 1);
			Functions.drawImage(image, x + width, y + height, 40, 3);
		} else {
			int clipW = Math.min((width + 1) >> 1, w);
			int clipH = Math.min((height + 1) >> 1, h);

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

		// 上边框分三段绘制，跳过标签所在的位置
		for (int j = 0; j < 3; j++) {
			image = Tools.getImage(54, 3, -1, ALPHA_PANEL);

			if (col > 0) {
				backupClip(g);
				if (row > 0) {
					// The top edge is drawn in three clip spans: left of the tab, right of it, and
					// under the tab from 6 px down, where the tab's bottom overlaps the panel top.
					if (j == 0)
						g.clipRect(x + w, y, labelX - x - w, height);
					else if (j == 2)
						g.clipRect(labelX + labelWidth, y, x + width
								- (labelX + labelWidth) - w, height);
					else
						g.clipRect(labelX, y + 6, labelWidth, height - 6);

					for (i = 0; i < col; i++)
						Functions.drawImage(image, x + (i + 1) * w, y, 20, 0);
				}
				restoreClip(g);
			}
		}

		image = Tools.getImage(54, 2, -1, ALPHA_PANEL);

		if (row > 0 && col > 0) {
			Functions.drawImage(image, x, y, 20, 0);
			Functions.drawImage(image, x + width, y, 24, 2);
		}
	}

	/**
	 * Draws the active tab, whose bottom reaches 6 px into the panel top. It has no bottom edge;
	 * its interior is filled down to its base, and the base corners (54, 4) join the panel border.
	 */
	private void drawLabelCurrent(Graphics g, int x, int y, int width, int height) {
		// Moving y up by height - 6 puts the tab above the panel line, with 6 px overlapping it.
		y += 6 - height;

		Image image = Tools.getImage(54, 3, -1, ALPHA_PANEL);
		int w = image.getWidth();
		int h = image.getHeight();

		int i = height / h;
		int row = Math.max(i + (height % h > 0 ? 1 : 0) - 2, 0);
		i = width / w;
		int col = Math.max(i + (width % w > 0 ? 1 : 0) - 2, 0);

		if (row > 0) {
			backupClip(g);
			if (col > 0) {
				g.clipRect(x, y + h, width, height - (h << 1));
				for (i = 0; i < row; i++) {
					Functions.drawImage(image, x, y + (i + 1) * h, 20, 6);
					Functions.drawImage(image, x + width, y + (i + 1) * h, 24, 5);
				}
			} else {
				int clipW = (width + 1) >> 1;
				g.clipRect(x, y + h, clipW, height - (h << 1));
				for (i = 0; i < row; i++)
					Functions.drawImage(image, x, y + (i + 1) * h, 20, 6);
				restoreClip(g);

				g.clipRect(x + width - clipW, y + h, clipW, height - (h << 1));
				for (i = 0; i < row; i++)
					Functions.drawImage(image, x + width, y + (i + 1) * h, 24, 5);
			}
			restoreClip(g);
		}

		if (col > 0) {
			backupClip(g);
			if (row > 0) {
				// 上部标签
				g.clipRect(x + w, y, width - (w << 1), height);
				for (i = 0; i < col; i++)
					Functions.drawImage(image, x + (i + 1) * w, y, 20, 0);
			} else {
				int clipH = (height + 1) >> 1;
				g.clipRect(x + w, y, width - (w << 1), clipH);
				for (i = 0; i < col; i++)
					Functions.drawImage(image, x + (i + 1) * w, y, 20, 0);
			}
			restoreClip(g);
		}

		image = Tools.getImage(54, 2, -1, ALPHA_PANEL);

		if (row > 0 && col > 0) {
			drawAlphaArea(g, x + w, y + h, width - (w << 1), height - (h << 1), 24701, ALPHA_PANEL);
			drawAlphaArea(g, x + w, y + height - h, width - (w << 1), h, 24701, ALPHA_PANEL);

			Functions.drawImage(image, x, y, 20, 0);
			Functions.drawImage(image, x + width, y, 24, 2);

			image = Tools.getImage(54, 4, -1, ALPHA_PANEL);
			Functions.drawImage(image, x, y + height, 36, 4);
			Functions.drawImage(image, x + width, y + height, 40, 5);
		} else {
			int clipW = Math.min((width + 1) >> 1, w);
			int clipH = Math.min((height + 1) >> 1, h);

			drawAlphaArea(g, x + clipW, y + height - clipH, width - (clipW << 1), clipH, 24701, ALPHA_PANEL);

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
	 * Draws an inactive tab with only a left border, so it can butt against the tab to its right.
	 * Columns subtract one corner instead of two.
	 */
	private void drawLabelLeft(Graphics g, int x, int y, int width, int height) {
		y += 6 - height;

		Image image = Tools.getImage(54, 3, -1, ALPHA_PANEL);
		int w = image.getWidth();
		int h = image.getHeight();

		int i = height / h;
		int row = Math.max(i + (height % h > 0 ? 1 : 0) - 2, 0);
		i = width / w;
		int col = Math.max(i + (width % w > 0 ? 1 : 0) - 1, 0);

		if (row > 0) {
			backupClip(g);
			if (col > 0) {
				g.clipRect(x, y + h, width, height - (h << 1));
				for (i = 0; i < row; i++)
					Functions.drawImage(image, x, y + (i + 1) * h, 20, 6);
			} else {
				int clipW = width;
				g.clipRect(x, y + h, clipW, height - (h << 1));
				for (i = 0; i < row; i++)
					Functions.drawImage(image, x, y + (i + 1) * h, 20, 6);
			}
			restoreClip(g);
		}

		if (col > 0) {
			backupClip(g);
			if (row > 0) {
				// 上部标签
				g.clipRect(x + w, y, width - w, height);
				for (i = 0; i < col; i++)
					Functions.drawImage(image, x + (i + 1) * w, y, 20, 0);
			} else {
				int clipH = (height + 1) >> 1;
				g.clipRect(x + w, y, width - w, clipH);
				for (i = 0; i < col; i++)
					Functions.drawImage(image, x + (i + 1) * w, y, 20, 0);
			}
			restoreClip(g);
		}

		image = Tools.getImage(54, 2, -1, ALPHA_PANEL);

		if (row > 0 && col > 0) {
			drawAlphaArea(g, x + w, y + h, width - w, height - (h << 1), 24701, ALPHA_PANEL);
			drawAlphaArea(g, x + w, y + height - h, width - w, h, 24701, ALPHA_PANEL);
			Functions.drawImage(image, x, y, 20, 0);

			image = Tools.getImage(54, 4, -1, ALPHA_PANEL);
			Functions.drawImage(image, x, y + height, 36, 4);
		} else {
			int clipW = Math.min(width, w);
			int clipH = Math.min((height + 1) >> 1, h);

			drawAlphaArea(g, x + clipW, y + height - clipH, width - clipW, clipH, 24701, ALPHA_PANEL);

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
	 * Mirror of drawLabelLeft: only the right border is drawn, and tiles start at x because the
	 * left side is open.
	 */
	private void drawLabelRight(Graphics g, int x, int y, int width, int height) {
		y += 6 - height;

		Image image = Tools.getImage(54, 3, -1, ALPHA_PANEL);
		int w = image.getWidth();
		int h = image.getHeight();

		int i = height / h;
		int row = Math.max(i + (height % h > 0 ? 1 : 0) - 2, 0);
		i = width / w;
		int col = Math.max(i + (width % w > 0 ? 1 : 0) - 1, 0);

		if (row > 0) {
			backupClip(g);
			if (col > 0) {
				g.clipRect(x, y + h, width, height - (h << 1));
				for (i = 0; i < row; i++)
					Functions.drawImage(image, x + width, y + (i + 1) * h, 24, 5);
			} else {
				int clipW = width;
				g.clipRect(x + width - clipW, y + h, clipW, height - (h << 1));
				for (i = 0; i < row; i++)
					Functions.drawImage(image, x + width, y + (i + 1) * h, 24, 5);
			}
			restoreClip(g);
		}

		if (col > 0) {
			backupClip(g);
			if (row > 0) {
				// 上部标签
				g.clipRect(x, y, width - w, height);
				for (i = 0; i < col; i++)
					Functions.drawImage(image, i * w + x, y, 20, 0);
			} else {
				int clipH = (height + 1) >> 1;
				g.clipRect(x, y, width - w, clipH);
				for (i = 0; i < col; i++)
					Functions.drawImage(image, i * w + x, y, 20, 0);
			}
			restoreClip(g);
		}

		image = Tools.getImage(54, 2, -1, ALPHA_PANEL);

		if (row > 0 && col > 0) {
			drawAlphaArea(g, x, y + h, width - w, height - (h << 1), 24701, ALPHA_PANEL);
			drawAlphaArea(g, x, y + height - h, width - w, h, 24701, ALPHA_PANEL);
			Functions.drawImage(image, x + width, y, 24, 2);

			image = Tools.getImage(54, 4, -1, ALPHA_PANEL);
			Functions.drawImage(image, x + width, y + height, 40, 5);
		} else {
			int clipW = Math.min(width, w);
			int clipH = Math.min((height + 1) >> 1, h);

			drawAlphaArea(g, x, y + height - clipH, width - clipW, clipH, 24701, ALPHA_PANEL);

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
	 * 绘制边框
	 * 
	 * @param g
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param manInclude
	 */
	private void drawDialogFrame(Graphics g, int x, int y, int width, int height, boolean manInclude) {
		// Draws the description box from frame set 58: a translucent fill inset 3 px, tiled edges
		// and four transformed corner pieces. The man image is added at the bottom-left when
		// asked.
		Image image = Tools.getImage(58, 0);
		int w = image.getWidth();
		int h = image.getHeight();

		int i = height / h;
		int row = Math.max(i + (height % h > 0 ? 1 : 0) - 2, 0);
		i = width / w;
		int col = Math.max(i + (width % w > 0 ? 1 : 0) - 2, 0);

		drawAlphaArea(g, x + 3, y + 3, width - 6, height - 6, 24701, ALPHA_DIALOG);

		image = Tools.getImage(58, 1);

		if (row > 0) {
			backupClip(g);
			if (col > 0) {
				g.clipRect(x, y + h, width, height - (h << 1));
				for (i = 0; i < row; i++) {
					Functions.drawImage(image, x, y + (i + 1) * h, 20, 5);
					Functions.drawImage(image, x + width, y + (i + 1) * h, 24, 5);
				}
			} else {
				int clipW = (width + 1) >> 1;
				g.clipRect(x, y + h, clipW, height - (h << 1));
				for (i = 0; i < row; i++)
					Functions.drawImage(image, x, y + (i + 1) * h, 20, 5);
				restoreClip(g);

				g.clipRect(x + width - clipW, y + h, clipW, height - (h << 1));
				for (i = 0; i < row; i++)
					Functions.drawImage(image, x + width, y + (i + 1) * h, 24, 5);
			}
			restoreClip(g);
		}

		if (col > 0) {
			backupClip(g);
			if (row > 0) {
				g.clipRect(x + w, y, width - (w << 1), height);
				for (i = 0; i < col; i++) {
					Functions.drawImage(image, x + (i + 1) * w, y, 20, 0);
					Functions.drawImage(image, x + (i + 1) * w, y + height, 36, 0);
				}
			} else {
				int clipH = (height + 1) >> 1;
				g.clipRect(x + w, y, width - (w << 1), clipH);
				for (i = 0; i < col; i++)
					Functions.drawImage(image, x + (i + 1) * w, y, 20, 0);

				restoreClip(g);
				g.clipRect(x + w, y + height - clipH, width - (w << 1), clipH);
				for (i = 0; i < col; i++)
					Functions.drawImage(image, x + (i + 1) * w, y + height, 36, 0);
			}
			restoreClip(g);
		}

		image = Tools.getImage(58, 0);

		if (row > 0 && col > 0) {

			Functions.drawImage(image, x, y, 20, 2);
			Functions.drawImage(image, x + width, y, 24, 0);

			Functions.drawImage(image, x, y + height, 36, 3);
			Functions.drawImage(image, x + width, y + height, 40, 1);
		} else {
			int clipW = Math.min((width + 1) >> 1, w);
			int clipH = Math.min((height + 1) >> 1, h);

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

		if (manInclude) {
			image = Tools.getImage(58, 2);
			g.drawImage(image, x, y + height, 33);
		}
	}

	/**
	 * Draws black bars of curBarHeight, each centred in a barHeight slot. For example, a height of
	 * 240 with barHeight 40 gives 6 bars, and curBarHeight 10 puts them at y + 15 + 40i.
	 */
	public static void drawBlind(Graphics g, int x, int y, int width, int height, int barHeight, int curBarHeight) {
		int rows = (height / barHeight) + (height % barHeight > 0 ? 1 : 0);

		g.setColor(0x000000);
		for (int i = 0; i < rows; i++)
			g.fillRect(x, y + (barHeight - curBarHeight >> 1) + i * barHeight, width, curBarHeight);
	}

	public static void drawAlphaBg(Graphics g, int color, int alpha) {
		drawAlphaArea(g, 0, 0, 320, 240, color, alpha);
	}

	/**
	 * Alpha must be within 1..255 or nothing is drawn; callers use this to fade overlays out by
	 * letting the alpha go to 0 or below.
	 */
	public static void drawAlphaArea(Graphics g, int x, int y, int width, int height, int color, int alpha) {
		if (alpha >= 1 && alpha <= 255)
			Functions.fillRect(x, y, width, height, color, alpha);
	}

	/**
	 * 画数字
	 * 
	 * @param img
	 *            图片
	 * @param number
	 *            数字
	 * @param x
	 *            x坐标
	 * @param y
	 *            y坐标
	 * @param frameWidth
	 *            帧宽度
	 * @param dw
	 *            间距
	 */
	public static void drawImageNumber(Image img, int number, int x, int y, int frameWidth, int dw, boolean double_bit, int len) {
		// Uses the whole image height as one row, so row 0 is drawn.
		drawImageNumber(img, number, x, y, frameWidth, img.getHeight(), 0, dw, double_bit, len);
	}

	/**
	 * 画数字
	 * 
	 * @param img
	 *            图片
	 * @param number
	 *            数字
	 * @param x
	 *            x坐标
	 * @param y
	 *            y坐标
	 * @param frameWidth
	 *            帧宽
	 * @param frameHeight
	 *            帧高
	 * @param line
	 *            第几帧
	 * @param dw
	 *            间距
	 */
	public static void drawImageNumber(Image img, int number, int x, int y, int frameWidth, int frameHeight, int line, int dw, boolean double_bit, int len) {
		// Negative numbers are drawn as 0.
		if (number < 0)
			number = 0;
		String strNumber = "";
		
		// With double_bit, zeros are prepended up to len digits, so 7 with len 2 becomes 07.
		// Longer numbers are drawn in full.
		if (double_bit)
			for (int i = 0; i < len - String.valueOf(number).length(); i++)
				strNumber = "0".concat(strNumber);
		strNumber += number;
		
		for (int i = 0; i < strNumber.length(); i++) {
			// Digit d is the frame at column d * frameWidth in row line.
			int num = Integer.parseInt(strNumber.charAt(i) + "");
			GCanvas.drawPartImage(img, x, y, num * frameWidth, line * frameHeight, frameWidth, frameHeight);
			x += frameWidth + dw;
		}
	}

	public static void backupClip(Graphics g) {
		oldClip[0] = g.getClipX();
		oldClip[1] = g.getClipY();
		oldClip[2] = g.getClipWidth();
		oldClip[3] = g.getClipHeight();
	}

	public static void restoreClip(Graphics g) {
		g.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
	}

	private void resetArrow(int fx) {
		arrow.setOffset(5);
		arrow.setFx(fx);
		arrow.setStep(1);
	}

	public void resetHand() {
		hand.setOffset(3);
		hand.setStep(1);
	}

	public void setSign(int text, int dir) {
		sign.setText(text);
		sign.setDir(dir);
		sign.setOffset(3);
		sign.setStep(1);
	}

	public void setCount(int count) {
		this.count = count;
	}

	private void resetOption() {
		option = 0;
	}

	private void resetMenuOption() {
		menuOption = 0;
		mainMenuTop = 0;
	}

	public Action getMainMenuAction() {
		return mainMenu;
	}

	public boolean isStoreLabelFlash() {
		return storeLabelFlash;
	}

	/**
	 * Turning the flash on restarts its blink phase at 0; setting the same value again changes
	 * nothing.
	 */
	public void setStoreLabelFlash(boolean storeLabelFlash) {
		if (this.storeLabelFlash != storeLabelFlash) {
			if (storeLabelFlash)
				storeLabelCount = 0;

			this.storeLabelFlash = storeLabelFlash;
		}
	}

	public boolean isCalculation() {
		return this.calculation;
	}

	/**
	 * Starting a count-up zeroes the elapsed time and diamonds and takes a fresh clock reading, so
	 * time spent before it is not counted.
	 */
	public void setCalculation(boolean calculation) {
		this.calculation = calculation;
		if (calculation) {
			calculationTimer = 0;
			diamond = 0;
			correctTime();
		}
	}

	public void correctTime() {
		time = System.currentTimeMillis();
	}

	public boolean isShowUpdate() {
		return showUpdate;
	}

	public void setShowUpdate(boolean showUpdate) {
		this.showUpdate = showUpdate;
	}
}
