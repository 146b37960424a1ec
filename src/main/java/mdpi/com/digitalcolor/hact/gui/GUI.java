/*
 * Draws every menu screen, shop tab and in-game overlay of the game, and reads the player's key or
 * touch input on those screens. The current screen is chosen by the integer GSPlay.mode.
 * _changeMode sets up the screen being entered, _leaveMode frees the pictures of GSPlay.prevmode,
 * and _paint calls the draw routine for the current mode on each call. Those draw routines
 * register touch regions with GCanvas.AddBtnAndRemoveOld, compare GCanvas.iKeyPress with the same
 * IDs, and move on by calling gs.setMode or methods on GSPlay.gmain and GSPlay.fee. Instance
 * fields such as count, option, stage, effect, effectScore and treasure are shared across screens
 * and carry state from one call to the next. Static helpers at the end draw tiled panels, tab
 * labels, dialog frames, translucent fills and numbers cut from digit-strip pictures. They share
 * one saved clip rectangle.
 */
package mdpi.com.digitalcolor.hact.gui;

import MS.TJ.golderIII.OAS.R;

import cn.cmgame.billing.api.GameInterface;

import mdpi.com.digitalcolor.functions.Functions;
import mdpi.com.digitalcolor.group.simple.ReplaceElement;
import mdpi.com.digitalcolor.hact.action.Action;
import mdpi.com.digitalcolor.hact.action.ActionFactory;
import mdpi.com.digitalcolor.hact.util.Tools;
import mdpi.com.digitalcolor.pub.GCanvas;
import mdpi.com.digitalcolor.pub.Graphics;
import mdpi.com.digitalcolor.pub.Image;
import mdpi.com.digitalcolor.pub.Info;
import mdpi.com.digitalcolor.pub.Sound;
import mdpi.com.digitalcolor.text.TextContainer;
import mdpi.com.digitalcolor.text.TextPainter;
import mdpi.com.digitalcolor.text.TextUtil;
import mdpi.logic.Rotation2;
import mdpi.logic.Tutorial;
import mdpi.sprite.Effect;
import mdpi.sprite.Hook;
import mdpi.sprite.Items;
import mdpi.sprite.ManDAO;
import mdpi.sprite.Treasure;
import mdpi.st.GSPlay;
import mdpi.st.GameMain;
import mdpi.st.additional.impl.MainMenuOption;
import mdpi.st.additional.impl.ReplaceElementForEffect;

public class GUI {
	
	/**
	 * Mirrors the in-game controls. When false, the skill panel sits at the right edge and the
	 * soft key at the bottom-left; when true, they swap sides. The settings screen (option 3)
	 * toggles it, saveSetting stores it in RMS slot 33, and loadSetting reads it back.
	 */
	private boolean leftHand = false;

	/**
	 * Sets up state for the mode just entered, reading GSPlay.mode and, for some modes,
	 * GSPlay.prevmode. Each branch prepares only the fields that the matching draw routine in
	 * _paint reads on its first call, such as count, option, Action objects and music.
	 */
	public void _changeMode() {
		switch (GSPlay.mode) {
		case 1:
			// Moves the cover Action to index 19. drawSplash switches to mode 1 when it sees that
			// index, so entering mode 1 directly shows the start animation from that point.
			mainMenu.setIndex(19);
			resetCount();
			break;
		case 2:
			initCover();
			mainMenu.setIndex(0);
			Sound.loopMusic(R.raw.fsound_title);
			initMainMenu();
			break;
		case 3:
			initCover();
			Sound.loopMusic(R.raw.fsound_title);
			// Coming from the start screen (mode 1), the menu animation resumes at index 29 and
			// the menu selection is cleared. From any other mode it jumps to index 42, the first
			// index at which drawMainMenu shows buttons and accepts input, so returning players
			// skip the intro.
			if(GSPlay.prevmode == 1) {
				mainMenu.setIndex(29);
				resetMenuOption();
			}
			else {
				mainMenu.setIndex(42);
			}
			initMainMenu();
			resetHand();
			GSPlay.fee.initMoreGame();
			// Sends gmain a pointer press at the off-screen point (-1, -1) on entering the main
			// menu.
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
			// Unpauses gmain on returning to mode 7 only while no Info dialog is up. If a dialog
			// is showing, the game stays paused behind it.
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
			// gmain fills the two-byte nodeData array: index 0 is the node the figure starts from,
			// index 1 the node it walks to. The count must be reset before initMan so that
			// drawLevelSelect starts the walk from its first step.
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
		// Mode 12 falls through into mode 13 after stopping the music. Both then share the store
		// setup.
		case 12: 
			Sound.stop();
		case 13: 
			// The selection is kept when returning from mode 203, so the store reopens on the
			// entry that was chosen before. initStoreText needs the final option value, so it runs
			// after this check.
			if (GSPlay.prevmode != 203)
				resetOption();
			initStoreText();
			break;
		case 14: 
			resetCount();
			// Starts the score count-up that drawCalculation animates. This resets its timer and
			// diamond display and takes a fresh time base.
			setCalculation(true);
			break;
		case 15: 
			initSetting();
			Sound.loopMusic(R.raw.fsound_shop);
			break;
		case 16: 
			resetOption();
			resetCount();
			// Entering the in-game menu (mode 16) pauses gmain only when coming straight from play
			// (mode 7). From other modes the pause state is left as it was.
			if (GSPlay.prevmode == 7)
				GSPlay.gmain.setPause(true);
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
			resetOption();
			resetCount();
			// Prepares the world preview. The arrow is reset with fx 1 and both of its halves are
			// shown, and playSoundInGame gets option, which resetOption has just set to 0, so the
			// preview starts at the first world.
			resetArrow(1);
			arrow.setVisible(true, true);
			GSPlay.gmain.playSoundInGame(option);
			break;
		case 203:
			Sound.stop();
			break;
		case 60001:
			Sound.stop();
			// -1 can never equal a real status, so the first paintUpload call with a status other
			// than 1 always rebuilds its text.
			uploadStatus = -1;
			break;
		}
	}

	/**
	 * Frees pictures owned by the screen being left, chosen by GSPlay.prevmode. Several branches
	 * also test GSPlay.mode, so GSPlay.mode must already hold the new mode when this runs. A
	 * picture that the next screen still draws is kept.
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
		// The mode-4 case disposes picture 66 and then falls through into the mode-9 case, because
		// both screens share the remaining three pictures.
		case 4:
			Tools.disposeBinPicByID(66);
		case 9:
			Tools.disposeBinPicByID(60);
			Tools.disposeBinPicByID(54);
			Tools.disposeBinPicByID(56);
			break;
		case 5: 
			Tools.disposeBinPicByID(70);
			// The loop Action is disposed and set to null so that initSound builds a fresh one on
			// the next visit. Without the null, initSound would reuse a disposed object.
			sound.dispose();
			sound = null;
			break;
		case 6: 
		case 8: 
			Tools.disposeBinPicByID(67);
			Tools.disposeBinPicByID(55);
			Tools.clearCacheBinPicByID(11);
			Tools.clearCacheBinPicByID(12);
			Tools.clearCacheBinPicByID(13);
			// When loading ends back at the main menu (mode 3), the whole picture cache and
			// gmain's cache are cleared as well, not just the loading screen's own pictures.
			if(GSPlay.mode == 3) {
                Tools.clearCacheBinPic();
                GSPlay.gmain.clearCache();
			}
			break;
		case 7: 
			// When leaving play for modes 14 or 19, pictures 81 to 88 are dropped. Modes 203 and
			// 16 keep everything, since they return to play. Any other destination clears the
			// whole picture cache. stopHeartBeat runs in every case.
			if (GSPlay.mode == 14 || GSPlay.mode == 203 || GSPlay.mode == 19 || GSPlay.mode == 16) {
				if (GSPlay.mode == 14 || GSPlay.mode == 19) {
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
			else
				Tools.clearCacheBinPic();
			GSPlay.gmain.stopHeartBeat();
			break;
		case 10: 
			// Disposes the figure Action and sets it to null; initMan recreates it when level
			// select is entered again.
			man.dispose();
			man = null;
			Tools.disposeBinPicByID(64);
			Tools.disposeBinPicByID(55);
			Tools.disposeBinPicByID(74);
			// Same per-world ID that drawLevelSelect draws: world 1 maps to picture 151, world 5
			// to 155.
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
			if(GSPlay.mode != 18) {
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
		case 20: 
			Tools.disposeBinPicByID(56);
			Tools.disposeBinPicByID(57);
			Tools.disposeBinPicByID(72);
			Tools.disposeBinPicByID(74);
			// Frees the pictures of the world shown in the preview (GameMain.WORLD[option]). The
			// loop then frees IDs 101 to 105 except the one for the current world index.
			Tools.disposeBinPicByID(GameMain.WORLD[option]+151-1);
			Tools.disposeBinPicByID(156);
			Tools.disposeBinPicByID(68);
			for(int i = 0; i < 5; i++) {
				if(i != GSPlay.gmain.getWorld()) {
					Tools.disposeBinPicByID(i + 101);
				}
			}
			break;
		case 19: 
			Tools.disposeBinPicByID(89);
			Tools.disposeBinPicByID(59);
			Tools.disposeBinPicByID(106);
			// Null checks are needed because effect and niaReplace may already have been cleared.
			// Both are set to null afterwards so later code does not paint a disposed effect.
			if (effect != null)
				effect.dispose();
			effect = null;
			if (niaReplace != null)
				niaReplace.dispose();
			niaReplace = null;
			break;
		case 203: 
			Tools.disposeBinPicByID(55);
			Tools.disposeBinPicByID(62);
			Tools.disposeBinPicByID(69);
			// When going from mode 203 into the shop (mode 11), pictures 54 and 61 are kept
			// because the shop also draws them. Only a move into mode 20 also drops 81 to 88.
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
			break;
		}
	}

	/**
	 * Draws the current mode by calling its draw routine. Mode 10 and modes 8/17 also advance
	 * loading through gmain.load(count). Modes 14, 16, 18 and 19 first paint the game underneath
	 * and then draw their overlay.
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
		case 9: 
			drawAbout(g);
			break;
		case 10: 
			drawLevelSelect(g);
			// Level select walks the figure back one node at a time before loading. Example:
			// nodeData {3,2} walks from node 3 to node 2 over counts 0 to 10. At count 10 it
			// becomes {2,1} and the walk restarts. At {1,0} nodeData[1] is 0, so load(count) runs
			// on every call while the figure finishes its last walk.
			if (nodeData[0] <= nodeData[1] || nodeData[1] <= 0) {
				GSPlay.gmain.load(count);
			}
			else if (count == 10) {
				nodeData[0] = nodeData[1];
				nodeData[1]--;
				resetCount();
				initMan();
				// Leaves before adjustCount so that the new walk starts at count 0 rather than 1.
				break;
			}
			adjustCount(1);
			break;
		case 11: 
			drawShop(g, stage);
			GSPlay.gmain.updateAchievement();
			break;
		case 8: 
		case 17: 
			GSPlay.gmain.draw4Buffer(g, count);
			// The percentage passed to drawLoading is count times gmain's load step, so the bar
			// fills as count advances. drawLoading caps it at 100.
			drawLoading(g, count * GSPlay.gmain.getLoadStep());
			GSPlay.gmain.load(count);
			adjustCount(1);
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
		}
		// Runs after every mode's drawing so that pointer direction state does not carry into the
		// next call.
		if(GSPlay.gmain != null)
		    GSPlay.gmain.resetPointerDir();
	}

	/**
	 * Creates the helper objects that every screen assumes exist. effectScorePos has one (x, y)
	 * pair per shop slot, and shop navigation wraps option over nine slots.
	 */
	private void init() {
		nodeData = new byte[2];
		tContent = new TextContainer();
		tPainter = new TextPainter();
		arrow = new MovingArrow();
		hand = new MovingHand();
		sign = new MovingSign();
		text = new MovingText();
		effectScorePos = new int[9][2];
	}

	private void resetCount() {
		setCount(0);
	}

	/**
	 * Callers usually follow this with count %= 7 or count %= 8, which keeps count a small
	 * repeating animation phase.
	 */
	private void adjustCount(int offset) {
		count += offset;
	}

	//加载
	private static final byte ALPHA_PANEL = 70;

	/**
	 * Draws the menu background, a dark overlay and a progress bar. The bar is revealed by
	 * clipping picture 67/1 to a width proportional to percent. Example: a 200 px bar at percent
	 * 50 gets a 100 px wide clip.
	 */
	public void drawLoading(Graphics g, int percent) {
		drawMenuBg(g);
		drawAlphaBg(g, 0, ALPHA_PANEL);
		Image image;
		int y = 150;
		image = Tools.getImage(67, 0);
		g.drawImage(image, 240, y, 33);
		image = Tools.getImage(67, 1);
		// clipRect only narrows the current clip, so the clip is saved before and restored after.
		// Without the restore, everything drawn later this call would stay clipped to the bar.
		backupClip(g);
		// Shift binds looser than subtraction, so the left edge is (480 - width) / 2, the bar's
		// left edge when it is centred.
		g.clipRect(480 - image.getWidth() >> 1, y - image.getHeight(),
				image.getWidth() * (percent > 100 ? 100 : percent) / 100,
				image.getHeight());
		g.drawImage(image, 240, y, 33);
		restoreClip(g);

		loading.paint(240, y, 0, -1, 100);
		y += 50;
		drawLoadingText(g, 240, y);
		drawLoadingTip(g, 240, 300, 33);
	}

	private void drawLoadingText(Graphics g, int x, int y) {
		String text = Tools.getText(5);
		int textX;

		// Centres using the string with all six dots, so the start point stays fixed while the
		// dots grow. The loop adds loadCount + 1 " ." pairs, and loadCount cycles 0 to 5, giving
		// one to six dots.
		textX = x - (TextUtil.stringWidth(text.concat(" . . . . . ."), false) >> 1);
		for (int j = 0; j <= loadCount; j++)
			text = text.concat(" .");
		g.setColor(0xffffff);
		TextUtil.drawString(text, textX, y, 20, false);
		loadCount++;
		loadCount %= 6;
	}

	private void drawLoadingTip(Graphics g, int x, int y, int anchor) {
		g.setColor(0xffffff);
		TextUtil.drawString(loadingTip, x, y, anchor, false);
	}

	private int loadCount;
	private String loadingTip;
	private Action loading;

	private void initLoading() {
		// Picks one of nine consecutive text IDs starting at 69 as the tip for this loading
		// screen.
		loadingTip = Tools.getText(69 + GCanvas.NextInt(9998) % 9);
		// The loading Action is built once and then reused on every visit.
		if (loading == null) {
			loading = ActionFactory.getAction(151, 1);
			loading.setSgIndex(52);
			loading.setNeedLoop(true);
		}
	}

	private Action sound;

	private void initSound() {
		if (sound == null) {
			sound = ActionFactory.getAction(151, 2);
			sound.setSgIndex(53);
			sound.setNeedLoop(true);
		}
	}

	/**
	 * Draws nothing. It sets the sound gain to 25 or 0 according to GameInterface.isMusicEnabled
	 * and immediately switches to mode 2, so this mode lasts one call.
	 */
	private void drawSound(Graphics g) {
		System.out.println("声音======="+GameInterface.isMusicEnabled());
		if(GameInterface.isMusicEnabled()==true){
			Sound.setSoundGain(25, 25);
			GSPlay.gmain.playShortSound(R.raw.effect_press);
			gs.setMode(2);
		}else{
			Sound.setSoundGain(0, 0);
			gs.setMode(2);
		}
	}

	private Action mainMenu;
	private ReplaceElement mmReplace;

	/**
	 * The cover Action and its MainMenuOption replace element are created once and kept.
	 * _leaveMode never disposes them, so getMainMenuAction stays valid.
	 */
	private void initCover() {
		if (mainMenu == null) {
			mainMenu = ActionFactory.getAction(151, 0);
			mainMenu.setSgIndex(51);
			mmReplace = new MainMenuOption(this);
			mainMenu.setReplaceElement(mmReplace);
		}
	}

	// 封面
	private void drawSplash(Graphics g) {
		if (mainMenu != null) {
			drawMenuBg(g);
			mainMenu.paint(240, 160, 0, -1, 100);
			// The white fade uses the Action's own count, not the field. Alpha = 90 - (count / 2)
			// * 20: counts 0 and 1 give 90, counts 8 and 9 give 10. From count 10 the alpha is
			// negative, and drawAlphaArea ignores it.
			if (mainMenu.getIndex() == 0)
				drawAlphaBg(g, 0xffffff, 90 - mainMenu.getCount() / 2 * 20);
			// Once the cover animation reaches index 19, control passes to the start screen.
			if (mainMenu.getIndex() == 19)
				gs.setMode(1);
		}
	}

	private void drawStart(Graphics g) {
		if (mainMenu != null) {
			drawMenuBg(g);
			mainMenu.paint(240, 160, 0, -1, 100);

			// count runs 0 to 6, so the prompt shows on four of every seven calls and blinks.
			if (count < 4)
				TextUtil.drawStringWithBorder("点击屏幕开始游戏", 480 - 15, 320 - 20, 40,
						true, 0xffffff, 0xff0000);
			drawCopyRight(g);
			// Registers the whole screen as button 55, so any touch turns into a key value other
			// than the no-key value checked below.
			GCanvas.AddBtnAndRemoveOld(55, 0, 0, 480, 320);
			adjustCount(1);
			count %= 7;

			// 268435455 means no key pressed
			if(GCanvas.iKeyPress != 268435455){
				GSPlay.gmain.playShortSound(R.raw.effect_press);	
				gs.setMode(3);
			}
		}
	}

	// 主选单
	private MainMenuButton mmButton;

	private void initMainMenu() {
		if (mmButton == null) {
			mmButton = new MainMenuButton();
			mmButton.init();
		}
	}

	private void drawMainMenu(Graphics g) {
		if (mainMenu != null) {
			int index = mainMenu.getIndex();
			drawMenuBg(g);
			drawCopyRight(g);
			mainMenu.paint(240, 160, 0, -1, 100);
			// Buttons, the pointing hand and input appear only once the menu animation has reached
			// index 42. Before that the menu is decoration only.
			if (index >= 42) {
				Image image = Tools.getImage(57, 32);
				// Picture 57/32 holds eight text rows stacked vertically; row 0 is cut out here.
				int textH = image.getHeight() / 8;
				Functions.drawPartImage(image, 240, 266 - 8, 0, textH * 0, image.getWidth(), textH, 3);
				hand.draw(g, 260, 260);
				mmButton.paint(g);

				if (!Info.isShown())
					GCanvas.AddBtnAndRemoveOld(55, 185, 182, 111, 112);
				if (!Info.isShown()) {
					int cmd;
					// Keys 55, -5 and -6 (and a tap on the button 55 region above) start the game
					// directly. Any other key is passed to mmButton, which returns a command
					// number.
					switch (GCanvas.iKeyPress) {
					case 55:
					case -5:
					case -6:
						cmd = 0;
						break;
					default:
						cmd = mmButton.keyEventOccurred(GCanvas.iKeyPress);
						break;
					}
					switch (cmd) {
					case 0:
						GSPlay.gmain.startGame();
						break;
					case 2:
						gs.setMode(15);
						break;
					case 3:
						gs.setMode(9);
						break;
					case 4:
						gs.setMode(4);
						break;
					case 5:
						gs.setMode(201);
						break;
					case 7:
						GSPlay.fee.doForExit(false);
						break;
					case 8:
						gs.setMode(202);
						break;
					// Commands 6 and 9 require fee flag 0 to be active. Otherwise tip 89 is shown
					// and the screen stays.
					case 6:
						if(!GSPlay.fee.isActived(0))
						{
							GSPlay.gmain.setTip(89);
							break;
						}
						gs.setMode(207);
						break;
					case 9:
						if(!GSPlay.fee.isActived(0))
						{
							GSPlay.gmain.setTip(89);
							break;
						}
						gs.setMode(206);
						break;
					}
				}
			}
		}
	}

	private void drawCopyRight(Graphics g) {
		Image image = Tools.getImage(65, 0);
		g.drawImage(image, 240, 320, 33);
	}

	// 游戏
	public void drawGameUI(Graphics g) {
		drawSoftKeyInGame(g);
		drawSkillPanel(g);
		drawScore(g, 5, 5);
		drawDiamond(g, 3, 42);
		drawTime(g);
		drawItems(g);
	}

	private void drawSoftKeyInGame(Graphics g) {
		Image image;
		// The top-right soft key is drawn at alpha 70 whenever fee flag 0 is active. Its touch
		// region, padded by 20 px, is registered only during play (mode 7) with no Info dialog.
		if(GSPlay.fee.isActived(0)) {
			image = Tools.getImage(53, 9, -1,70);
			g.drawImage(image, 480, 0, 24);
			if(!Info.isShown())
				if (GSPlay.mode == 7) {
				    int border = 20;
					int width = image.getWidth() + border;
					int height = image.getHeight() + border;
					GCanvas.AddBtnAndRemoveOld(-6,480 - image.getWidth() - border, 0, width, height);
				}
		}
		if(GSPlay.fee.isActived(0)) {
			if (GSPlay.mode == 7) {
				// Picture 53/11 replaces 53/10 while tutorial step 4 is active and not flashing.
				if(GSPlay.gmain.getTutorial().isActive(4) && !GSPlay.gmain.getTutorial().isFlash(4)) {
					image = Tools.getImage(53, 11);
				}
				else {
					image = Tools.getImage(53, 10);
				}
				// The bottom soft key follows the handedness setting: bottom-right when leftHand
				// is true, bottom-left otherwise. Its button ID -7 is registered with a 20 px
				// margin.
				if (leftHand) {
					g.drawImage(image, 480, 320, 40);
					if(!Info.isShown())
					if (GSPlay.mode == 7) {
					    int border = 20;
						int width = image.getWidth() + border;
						int height = image.getHeight() + border;
						GCanvas.AddBtnAndRemoveOld(-7,480 - image.getWidth() - border, 320 - image.getHeight() - border, width, height);
					}
				}
				else {
					g.drawImage(image, 0, 320, 36);
					if(!Info.isShown())
					if (GSPlay.mode == 7) {
					    int border = 20;
						int width = image.getWidth() + border;
						int height = image.getHeight() + border;
						GCanvas.AddBtnAndRemoveOld(-7,0, 320 - image.getHeight() - border, width, height);
					}
				}
			}
			
		}
	}

	/**
	 * Draws three skill buttons stacked 68 px apart from y = 184, each with its icon, a currency
	 * picture and a price. For each slot, the tutorial state and the pressed key decide the
	 * picture offset, alpha and a 1 px press dip. Slot 0 follows tutorial step 3 and key 51, slot
	 * 1 steps 1 or 7 and key 52, slot 2 step 2 and key 53.
	 */
	private void drawSkillPanel(Graphics g) {
		if(GSPlay.mode == 203)
			return;
		int y = 184;
		Image image;
		int pltIndex, picOff, alpha, offX, offY, pressOffY, numW, numMargin, priceW, priceX;
		short[] price;
		int total = 3;
		int margin = 2;
		int x;
		int marginSlid = 68;
		Tutorial tutorial = GSPlay.gmain.getTutorial();
		for (int i = 0; i < total; i++) {
			pltIndex = -1;
			pressOffY = 0;
			picOff = 0;
			alpha = 100;
			if (i == 0) {
				// A slot stays hidden until its tutorial step is finished. Slot 1 shows if either
				// step 1 or step 7 is finished.
				if(!tutorial.isFinish(3))
				    continue;
				// While this slot's own step is active and not flashing, the slot is dimmed to
				// alpha 65 if another step's text is on screen. Otherwise it gets highlight
				// picture offset 1. This keeps attention on one skill at a time.
				if(tutorial.isActive(3) && !tutorial.isFlash(3)) {
					if((tutorial.isActive(1) && tutorial.isTextEnable(1))
							|| (tutorial.isActive(7) && tutorial.isTextEnable(7))
							|| (tutorial.isActive(2) && tutorial.isTextEnable(2)))
					    alpha = 65;
					else
					    picOff = 1;
				}
				else if(GCanvas.iKeyPress == 51) {
					pressOffY = 1;
					picOff = 2;
					alpha = 90;
				}
				else {
				    alpha = 65;
				}
			}
			else if (i == 1) {
				if(!tutorial.isFinish(1) && !tutorial.isFinish(7))
					continue;
				if(tutorial.isActive(1) && !tutorial.isFlash(1)) {
					if((tutorial.isActive(3) && tutorial.isTextEnable(3))
						|| (tutorial.isActive(2) && tutorial.isTextEnable(2)))
					    alpha = 65;
					else
					    picOff = 1;
				}
				else if(tutorial.isActive(7) && !tutorial.isFlash(7)) {
					if((tutorial.isActive(3) && tutorial.isTextEnable(3))
							|| (tutorial.isActive(2) && tutorial.isTextEnable(2)))
					    alpha = 65;
					else
					    picOff = 1;
				}
				else if(GCanvas.iKeyPress == 52) {
					pressOffY = 1;
					picOff = 2;
					alpha = 90;
				}
				else {
				    alpha = 65;
				}
			}
			else if(i == 2) {
				if(!tutorial.isFinish(2)) 
				    continue;
				if(tutorial.isActive(2) && !tutorial.isFlash(2)) {
					if((tutorial.isActive(3) && tutorial.isTextEnable(3))
							|| (tutorial.isActive(1) && tutorial.isTextEnable(1))
							|| (tutorial.isActive(7) && tutorial.isTextEnable(7)))
					    alpha = 65;
					else
					    picOff = 1;
				}
				else if(GCanvas.iKeyPress == 53) {
					pressOffY = 1;
					picOff = 2;
					alpha = 90;
				}
				else {
				    alpha = 65;
				}
			}
			
			// pltIndex is always -1 here, so the palette argument never changes.
			image = Tools.getImage(51, 0 + picOff, pltIndex, alpha);
			// Measured from the left edge and mirrored for the default right-side layout. Example:
			// a 40 px image gives x = 42, or 438 when leftHand is false.
			x = margin + image.getWidth();
			if (!leftHand) x = 480 - x;
			Functions.drawImage(image, x,
					marginSlid * i + y + pressOffY, 40, 0);
			Functions.drawImage(image, x,
					marginSlid * i + y + pressOffY, 36, 2);
			if(!Info.isShown())
				if (GSPlay.mode == 7) {
				    int border = 3;
					int width = image.getWidth() * 2 + margin + border;
					int height = image.getHeight();
					// The button IDs 51 to 53 equal the key codes tested above, so touching a slot
					// gives it the same pressed look as the key.
					GCanvas.AddBtnAndRemoveOld(51 + i,leftHand ? 0 : (480 - width), marginSlid * i + y - height, width, height);
				}

			offX = 0;
			offY = 0;
			image = Tools.getImage(51, 3 + i, pltIndex, 100);
			g.drawImage(image, x + offX,
					marginSlid * i + y + pressOffY + offY - 20, 33);
			// getSkillPrice returns the shared __price buffer. price[0] and price[1] must be read
			// before any other price lookup overwrites it.
			price = getSkillPrice(i);
			// The digit strip holds ten equal glyphs, so one digit is a tenth of its width.
			numW = Tools.getImage(51, 12).getWidth() / 10;
			numMargin = 1;
			priceW = String.valueOf(price[1]).length() * (numW + numMargin);
			image = Tools.getImage(51, 10 + price[0], pltIndex, 100);
			// Parses as x - ((priceW + iconWidth) >> 1), which centres the currency icon plus the
			// digits on x.
			priceX = x - (priceW + image.getWidth() >> 1);
			g.drawImage(image, priceX, marginSlid * i + y + pressOffY - 20,
					20);
			priceX += image.getWidth() + numMargin;
			image = Tools.getImage(51, 12, pltIndex, 100);
			drawImageNumber(image, price[1], priceX, marginSlid * i + y
					+ pressOffY - 20, numW, numMargin, false, 0);
			
			// The tutorial hand points at the slot whose step text is currently enabled.
			if(i == 0) {
				if(tutorial.isActive(3) && tutorial.isTextEnable(3)) {
					hand.draw(g, x + 10, marginSlid * i + y - 50);
				}
			}
			else if(i == 1) {
				if(tutorial.isActive(1) && tutorial.isTextEnable(1)) {
					hand.draw(g, x + 10, marginSlid * i + y - 50);
				}
				else if(tutorial.isActive(7) && tutorial.isTextEnable(7)) {
					hand.draw(g, x + 10, marginSlid * i + y - 50);
				}
			}
			else if(i == 2) {
				if(tutorial.isActive(2) && tutorial.isTextEnable(2)) {
					hand.draw(g, x + 10, marginSlid * i + y - 50);
				}
			}
		}
	}

	/**
	 * Short bounce animation for the score digits. scoreMove sets it to 4, and each drawScore call
	 * outside the shop decrements it, giving vertical offsets -1, -2, +1, 0.
	 */
	private int scoreCount;
	private static final int MILLION = 1000000;
	private static final int WAN = 10000;

	public void scoreMove() {
		scoreCount = 4;
	}

	/**
	 * Draws the score icon, the score digits and, outside the shop, a separator and the pass
	 * score. Values of a million or more are shown divided by WAN, followed by suffix picture
	 * 52/4. Example: 1,234,567 shows as 123 plus the suffix.
	 */
	private void drawScore(Graphics g, int x, int y) {
		Image image = Tools.getImage(52, 1);
		g.drawImage(image, x, y, 20);
		x += image.getWidth() + 8;
		y += image.getHeight() - 4;
		// During play, once the pass score is reached, the digits blink between pictures 52/7 and
		// 52/2 on counts 0 to 1 of a 0 to 6 cycle. This advances the shared count field.
		if (GSPlay.gmain.getScore() >= GSPlay.gmain.getPassScore() && GSPlay.mode == 7) {
			if (count < 2)
				image = Tools.getImage(52, 7);
			else
				image = Tools.getImage(52, 2);
			adjustCount(1);
			count %= 7;
		}
		else if (GSPlay.mode == 11)
			image = Tools.getImage(52, 3);
		else
			image = Tools.getImage(52, 2);
		// Score digit strips have eleven cells: digits 0 to 9 and a separator in cell 10, which is
		// drawn by itself further down.
		int w = image.getWidth() / 11;
		int i, offset, margin = 1;
		if (GSPlay.mode == 11)
			offset = 0;
		else if (scoreCount == 4)
			offset = -1;
		else if (scoreCount == 3)
			offset = -2;
		else if (scoreCount == 2)
			offset = 1;
		else
			offset = 0;
		i = GSPlay.gmain.getScore();
		if (i >= MILLION) {
			i /= WAN;
			drawImageNumber(image, i, x, y - image.getHeight() + offset, w,
					margin, false, 0);
			x += (w + margin) * String.valueOf(i).length();
			image = Tools.getImage(52, 4);
			g.drawImage(image, x, y, 36);
			x += image.getWidth() + margin;
		}
		else {
			drawImageNumber(image, i, x, y - image.getHeight() + offset, w,
					margin, false, 0);
			x += (w + margin) * String.valueOf(i).length();
		}
		if (GSPlay.mode != 11) {
			image = Tools.getImage(52, 2);
			GCanvas.drawPartImage(image, x, y - image.getHeight(), w * 10, 0, w,
					image.getHeight());
			x += w + margin;
			image = Tools.getImage(52, 3);
			w = image.getWidth() / 11;
			i = GSPlay.gmain.getPassScore();
			if (i >= MILLION) {
				i /= WAN;
				drawImageNumber(image, i, x, y - image.getHeight(), w,
						margin, false, 0);
				x += (w + margin) * String.valueOf(i).length();
				image = Tools.getImage(52, 4);
				g.drawImage(image, x, y, 36);
			}
			else
			    drawImageNumber(image, i, x, y - image.getHeight(), w, margin,
					false, 0);
			if (scoreCount > 0)
				scoreCount--;
		}
	}

	/**
	 * Draws the diamond icon and, 6 px to its right, the diamond count cut from the eleven-cell
	 * strip 52/3.
	 */
	private void drawDiamond(Graphics g, int x, int y) {
		Image image = Tools.getImage(52, 0);
		g.drawImage(image, x, y, 20);
		x += image.getWidth() + 6;
		y += image.getHeight() - 3;
		image = Tools.getImage(52, 3);
		int i = image.getWidth()/11;
		drawImageNumber(image, GSPlay.gmain.getDiamond(), x, y - image.getHeight(), i, 1,
				false, 0);
	}

	/**
	 * Blink phase for the low-time warning, kept apart from count so that it does not disturb
	 * other animations.
	 */
	private int remainTimeCount;

	private void drawTime(Graphics g) {
		if (GSPlay.gmain.timeEnable()) {
			int x = 5, y = 67 + 16;
			int w = 1;
			Image image;
			image = Tools.getImage(52, 5);
			g.drawImage(image, x, y, 20);
			x += image.getWidth() + 5;
			y += 8 - 1;
			// During play, with 15 seconds or less left, the timer digits use palette 5 on four of
			// every seven calls.
			if (GSPlay.gmain.getRemainTime() <= 15 && GSPlay.mode == 7) {
				if (remainTimeCount < 4)
					image = Tools.getImage(52, 6, 5, 100);
				else
					image = Tools.getImage(52, 6);
				remainTimeCount++;
				remainTimeCount %= 7;
			}
			else
				image = Tools.getImage(52, 6);
			int tw = image.getWidth() / 11;
			// 分钟
			int num = GSPlay.gmain.getRemainTime() / 60;
			drawImageNumber(image, num, x, y, tw, w, true, 2);
			x += (tw + w) * 2;
			GCanvas.drawPartImage(image, x, y, tw * 10, 0, tw, image
					.getHeight());
			x += tw + w;
			// 秒钟
			num = GSPlay.gmain.getRemainTime() % 60;
			drawImageNumber(image, num, x, y, tw, w, true, 2);
		}
	}

	/**
	 * Lays out held items from the right edge leftward, starting from the last array entry.
	 * Entries of 0 are skipped, and an item value v uses picture 53/(v - 1).
	 */
	private void drawItems(Graphics g) {
		byte[] items = GSPlay.gmain.getItems();
		int x, y;
		if (items != null) {
			Image image = Tools.getImage(53, 9);
			int w = 1;
			x = 480 - image.getWidth() - 10;
			y = 1;
			for (int i = items.length - 1; i >= 0; i--) {
				if (items[i] > 0) {
					image = Tools.getImage(53, items[i] - 1);
					g.drawImage(image, x, y, 24);
					x -= image.getWidth() + w;
				}

			}
		}
	}

	/**
	 * Draws a fan of dots in eight rings. Ring i has i + 1 dots at radius 33 × (i + 1), spaced
	 * evenly between startAngle and finishAngle. The sin and cos results are treated as values
	 * scaled by 65536, hence the >> 16.
	 */
	public void drawChongDong(Graphics g, int x, int y, int startAngle,
			int finishAngle) {
		Image image;
		g.setColor(0xffffff);
		int deltaLen = 33, deltaAngle, angle, len;
		int cos ,sin;
		image = Tools.getImage(51, 6);
		for (int i = 0; i < 8; i++)
			for (int j = 0; j < i + 1; j++) {
				deltaAngle = (finishAngle - startAngle) / (i + 1);
				// Each dot sits in the middle of its share of the arc, plus half of the division
				// remainder. Example: start 0, finish 90, ring i = 2 gives deltaAngle 30 and
				// angles 15, 45 and 75.
				angle = (deltaAngle >> 1) + startAngle + ((finishAngle - startAngle) - deltaAngle * (i + 1) >> 1) + deltaAngle * j;
				len = deltaLen * (i + 1);
				sin = Rotation2.sin(angle);
				cos = Rotation2.cos(angle);
				g.drawImage(image, 
						(len * cos >> 16) + x,
						(len * sin >> 16) + y,
						3); 
			}
	}

	// 关卡选择
	private byte[] nodeData;
	/**
	 * Level nodes are 80 px apart horizontally, with node 2 at x = 240. The vertical step of 4 px
	 * multiplies a per-node level of 0, 1 or 3.
	 */
	private final static short NODE_OFFSET_X = 80;
	private final static short NODE_OFFSET_Y = 4;
	private int manX, manY;
	private int _manX, _manY;
	private int manSpeed = 10;
	private Action man;

	/**
	 * Computes the figure's start point from nodeData[0] and its target from nodeData[1]. Odd
	 * nodes sit at level 1, node 2 at level 0 and the other even nodes at level 3. Example: node 0
	 * gives x 80 and y -38, node 3 gives x 320 and y -46. drawLevelSelect adds 170 to y.
	 */
	private void initMan() {
		if (man == null)
			man = ManDAO.getAction(1);
		if (nodeData[0] >= 0 || nodeData[1] >= 0) {
			manX = (nodeData[0] - 2) * NODE_OFFSET_X + 240;
			manY = (nodeData[0] % 2 > 0 ? 1 : nodeData[0] == 2 ? 0 : 3)
					* NODE_OFFSET_Y - 50;
			_manX = (nodeData[1] - 2) * NODE_OFFSET_X + 240;
			int w = 0;
			if (nodeData[1] % 2 > 0)
				w = 1;
			else if (nodeData[1] == 2)
				w = 0;
			else
				w = 3;
			_manY = w * NODE_OFFSET_Y - 50;
			// When both nodes are 0, the start x becomes 0, so the figure walks in from the left
			// edge to node 0 at x = 80.
			if (nodeData[0] == 0 && nodeData[1] == 0)
				manX = 0;
		}
	}

	/**
	 * Draws the world background, the node strip, five numbered nodes and the figure moving
	 * between them. A node is drawn locked (picture 156/1) if its index is above the unlocked
	 * limit in nodeData.
	 */
	public void drawLevelSelect(Graphics g) {
		Image image;
		if (GSPlay.gmain.getCurWorld() == 5)
			GSPlay.gmain.drawMapBg(g, GSPlay.gmain.getWorld(), 0, 0);
		else {
			image = Tools.getImage(64, GSPlay.gmain.getCurWorld() - 1);
			g.drawImage(image, 240, 320, 33);
		}
		
		// 关
		int x, y;
		y = 160;
		image = Tools.getImage(74, 0);
		Functions.drawImage(image, 240, y, 24, 2);
		Functions.drawImage(image, 240, y, 20, 0);
		int _w;
		// 按钮
		for (int i = 0; i < 5; i++) {
			image = Tools.getImage(GSPlay.gmain.getCurWorld() + 151 - 1, 1);
			_w = image.getWidth();
			x = (i - 2) * NODE_OFFSET_X + 240;
			int w = 0;
			if (i % 2 > 0)
				w = 1;
			else if (i == 2)
				w = 0;
			else
				w = 3;
			y = w * NODE_OFFSET_Y + 170;
			// The limit switches from nodeData[0] to nodeData[1] partway through the walk: after
			// count 2 when walking back, after count 8 otherwise. Example: nodeData {0,3} at count
			// 5 locks nodes 1 to 4. From count 9 only node 4 stays locked.
			if (i > nodeData[count > (nodeData[0] > nodeData[1] ? 2 : 8) ? 1 : 0]) {
				image = Tools.getImage(156, 1);
			}
			else if(nodeData[0] == 0 && nodeData[1] == 0 && count <= 8)
				image = Tools.getImage(156, 1);
			else
				image = Tools.getImage(GSPlay.gmain.getCurWorld() + 151 - 1, 1);
			g.drawImage(image, x, y, 3);
			image = Tools.getImage(156, 2);
			_w = image.getWidth() / 6;
			int _h = image.getHeight() >> 1;
			int margin = 1;
			w = (_w + margin) * 3 - margin;
			// The label is (world + 1) × 100 + node + 1, for example 104 for world 0, node 3. Row
			// 1 of the strip is used for locked nodes. The strip is six cells wide, which holds
			// the digits 0 to 5 these labels use.
			drawImageNumber(image, (GSPlay.gmain.getWorld() + 1) * 100
					+ (i + 1), x - (w >> 1), y - (_h >> 1), _w, _h, i > nodeData[count > (nodeData[0] > nodeData[1] ? 2 : 8) ? 1 : 0] ? 1 : 0,
					margin, false, 0);
			if (i == 4) {
				image = Tools.getImage(156, 0);
				g.drawImage(image, x, y - (_h >> 1) - 5, 33);
			}
		}
		image = Tools.getImage(GSPlay.gmain.getCurWorld() + 151 - 1, 0);
		g.drawImage(image, 470, 10, 24);
		int nowX, nowY;
		// Linear interpolation over manSpeed steps, held at the target from count 10 on. Example:
		// manX 80, _manX 160 and count 5 put the figure at 120.
		if (count < 10) {
			nowX = manX + (_manX - manX) * count / manSpeed;
			nowY = manY + 170 + (_manY - manY) * count / manSpeed;
		}
		else {
			nowX = manX + (_manX - manX) * 10 / manSpeed;
			nowY = manY + 170 + (_manY - manY) * 10 / manSpeed;
		}
		
		man.paint(nowX, nowY, 2, -1, 100);
	}

	private static final byte ALPHA_DIALOG = 50;

	private static final short SHOP_TEXT_HEIGHT = 60;
	/**
	 * 60 × 4 + 80 = 320 px wide text box shared by the shop tabs and the store.
	 */
	private static final int SHOP_TEXT_WIDTH = SHOP_TEXT_HEIGHT * 4 + 80;
	/**
	 * The tab index matches the tab button IDs 65504 + stage, so a tab can be chosen with stage =
	 * key - 65504.
	 */
	private static final byte SHOP_STAGE_STORE = 2;
	private static final byte SHOP_STAGE_UPDATE = 1;
	private static final byte SHOP_STAGE_ITEM = 0;
	private static final byte SHOP_BOTTOM_HEIGHT = 50 + 10;
	private static final byte SHOP_BOTTOM_MARGIN = 10;
	private static final byte SHOP_LABEL_WIDTH_OVERLAPPING = 10;
	private static final short SHOP_LABEL_WIDTH_SMALL = 67 * 2;
	private static final short SHOP_LABEL_WIDTH_LARGE = 160;

	private static final short LABEL_HEIGHT_LARGE = 75;
	private static final short LABEL_HEIGHT_SMALL = 65;
	private static final short LABEL_WIDTH_LARGE = 250;
	private static final short HELP_PADDING_X = 160;
	private static final byte HELP_PADDING_Y = 20;
	private static final byte TITLE_HELP = 0;
	private static final byte TITLE_ABOUT = 1;
	private static final byte TITLE_SETTING = 2;
	private static final byte TITLE_TOTAL = 3;
	private static final byte TITLE_SHOP = 0;
	private static final byte TITLE_UPDATE = 1;
	private static final byte TITLE_STORE = 2;
	private static final byte TITLE_TOTAL_SHOP = 3;
	private static byte[] MAIN_MENU;

	/**
	 * Current shop tab, one of the SHOP_STAGE_* values. initShop resets it only when entering from
	 * level select.
	 */
	private int stage;
	/**
	 * Up to two Treasure previews shown under the hook-upgrade text. They are rebuilt, and the old
	 * ones disposed, by initShopText.
	 */
	private Treasure[] upInfo;
	/**
	 * Animation for the random chest reveal in the shop, and also for the new-item screen (mode
	 * 19). _leaveMode and drawShop dispose it.
	 */
	private Effect effect;
	/**
	 * Floating spend animation created by payInShop and placed at effectScorePos[option]. It is
	 * disposed when its action finishes or the tab changes.
	 */
	private Effect effectScore;
	/**
	 * Centre points recorded while the item tab is drawn, one per slot, so that a purchase effect
	 * can start over the bought item. The update tab overwrites entry 0 with its buy button's
	 * centre.
	 */
	private int[][] effectScorePos;

	private ReplaceElement niaReplace;

	/**
	 * Entering the shop from level select (mode 10) resets the tab and selection. Other entries
	 * keep them. Held items are then reset, and with fee flag 4 active every special item whose
	 * slot is open is added back for free.
	 */
	private void initShop() {
		int prev = GSPlay.prevmode;
		if (prev == 10) {
			stage = 0;
			resetOption();
		}
		GSPlay.gmain.resetItem();
		initShopText();
		resetHand();
		resetCount();

		setStoreLabelFlash(false);
		if (GSPlay.fee.isActived(4)) {
			for (int i = 0; i < Items.TOTAL_SPECIAL; i++) {
				if (isShopItemOpen(Items.TOTAL_NORMAL + i)) {
					GSPlay.gmain.addItem(Items.ITEM_SPECIAL[i]);
				}
			}
		}
	}

	/**
	 * Builds the description for the current tab into both text holders. The item tab looks the
	 * option up in the normal or special item table and uses text 32 + id - 1. The update tab uses
	 * text 27 + hook type and builds preview treasures. The store tab uses text 61 + option.
	 */
	private void initShopText() {
		String _text = null;
		switch (stage) {
		case SHOP_STAGE_ITEM:
			int t;
			if (option < Items.TOTAL_NORMAL)
				t = Items.ITEM_NORMAL[option];
			else
				t = Items.ITEM_SPECIAL[option - Items.TOTAL_NORMAL];
			_text = Tools.getText(32 + t - 1);
			break;
		case SHOP_STAGE_UPDATE:
			int hookType = GSPlay.gmain.getHookType();
			_text = Tools.getText(27 + hookType);
			if (upInfo == null)
				upInfo = new Treasure[2];
			// Old previews are disposed before new ones are made, so switching hook types does not
			// leave the earlier Treasure objects alive.
			for (int i = 0; i < upInfo.length; i++) {
				if (upInfo[i] != null) {
					upInfo[i].dispose();
					upInfo[i] = null;
				}
			}
			if (hookType == 0) {
				upInfo[0] = new Treasure();
				upInfo[0].setType(3);
				upInfo[1] = new Treasure();
				upInfo[1].setType(6);
			} else if (hookType == 2) {
				upInfo[0] = new Treasure();
				upInfo[0].setType(7);
			} else if (hookType == 3) {
				upInfo[0] = new Treasure();
				upInfo[0].setType(22);
			}
			break;
		case SHOP_STAGE_STORE:
			_text = Tools.getText(61 + option);
			break;
		}
		// The MovingText copy is what drawStore_2 shows. The TextContainer copy, split to 300 by
		// 60, is what the item and update tabs paint.
		text.init(_text, SHOP_TEXT_HEIGHT + 290, 2, true);
		tContent.setText(_text);
		tContent.splitByRect(300, 60);
		tContent.setColor(0xffffff, 0x014379);
	}

	/**
	 * Everything is open once the cycle counter is above 0. In cycle 0 during world 0, normal
	 * slots 0 and 1 are always open and slot n ≥ 2 opens when the level reaches n. Special slot k
	 * opens only when world > k. Example: in world 1, special slot 0 is open and slots 1 to 3 are
	 * locked.
	 */
	private boolean isShopItemOpen(int index) {
		boolean isOpen = true;
		if (GSPlay.gmain.getCycle() <= 0) {
			if (index < Items.TOTAL_NORMAL) {
				if (GSPlay.gmain.getWorld() <= 0) {
					if (index >= 2 && GSPlay.gmain.getLevel() < index)
						isOpen = false;
				}
			} else {
				if (GSPlay.gmain.getWorld() <= index - Items.TOTAL_NORMAL) {
					isOpen = false;
				}
			}
		}
		return isOpen;
	}

	/**
	 * Marks a slot as new on exactly the point where isShopItemOpen starts returning true. A
	 * normal slot is new on level n in world 0. Special slot k is new on level 0 of world k + 1.
	 * After the first cycle nothing is new.
	 */
	private boolean isShopItemNew(int index) {
		boolean isNew = false;
		if (GSPlay.gmain.getCycle() <= 0) {
			if (index < Items.TOTAL_NORMAL) {
				if (GSPlay.gmain.getWorld() <= 0) {
					if (index >= 2 && GSPlay.gmain.getLevel() == index)
						isNew = true;
				}
			} else {
				if (GSPlay.gmain.getWorld() - 1 == index - Items.TOTAL_NORMAL
						&& GSPlay.gmain.getLevel() == 0)
					isNew = true;
			}
		}
		return isNew;
	}

	/**
	 * Switches tab, clears the store tab's flash flag when entering it, and rebuilds the
	 * description for option 0. ClearBtn drops the old tab's touch regions so they cannot fire on
	 * the new layout. Any running spend effect is ended with its replace element.
	 */
	private void changeShopStage(int stage) {
		this.stage = stage;
		if (stage == SHOP_STAGE_STORE) {
			setStoreLabelFlash(false);
		}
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
	 * Draws the chosen tab and then handles the tab-level keys. While a chest reveal or a
	 * hook-upgrade animation is running, the method returns early, so the tab cannot change
	 * mid-animation.
	 */
	public void drawShop(Graphics g, int stage) {
		drawMenuBg(g);
		switch (stage) {
		case SHOP_STAGE_ITEM:
			drawShop(g);
			if (treasure != null && treasure.isAlive())
				drawRandomChest(g);
			// The reveal effect adds the treasure's value to the score and plays a sound at action
			// index 7. When its action finishes, the effect and the treasure are disposed, which
			// re-enables input.
			if (effect != null && effect.isAlive()) {
				effect.paint(0, 0);
				if (effect.getAction().getIndex() == 7) {
					GSPlay.gmain.adjustScore(treasure.getValue());
					GSPlay.gmain.playShortSound(R.raw.effect_bonus);
				}
				else if (effect.getAction().isActFinished()) {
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
			if (isShowUpdate()) {
				drawUpdateHook(g);
				return;
			}
			break;
		case SHOP_STAGE_STORE:
			drawStore_2(g);
			break;
		}
		if(!Info.isShown()) {
			// With fee flag 0 there are three tabs, otherwise two. Keys 51 and 53 step left and
			// right with wraparound. Example: stage 0 with two tabs gives (0 - 1 + 2) % 2 = 1.
			final int total = GSPlay.fee
					.isActived(0) ? 3 : 2;
			switch (GCanvas.iKeyPress) {
			case 51:
				changeShopStage((stage - 1 + total) % total);
				GSPlay.gmain.playShortSound(R.raw.effect_button);
				break;
			case 53:
				changeShopStage((stage + 1) % total);
				GSPlay.gmain.playShortSound(R.raw.effect_button);
				break;
			case -6:
				GSPlay.gmain.playShortSound(R.raw.effect_press);
				GSPlay.gmain.setLoadType((byte) 3);
				break;
			case -7:
				if (GSPlay.fee.isActived(0)) {
					GSPlay.gmain.playShortSound(R.raw.effect_press);
					GSPlay.gmain.setTip(7);
				}
				break;
			// Touching a tab label switches to that tab, but only if it is not already the current
			// one, so no click sound or text reset happens for a tap on the open tab.
			case 65504:
			case 65505:
			case 65506:
				if (stage != GCanvas.iKeyPress - 65504) {
					changeShopStage(GCanvas.iKeyPress - 65504);
					GSPlay.gmain.playShortSound(R.raw.effect_button);
				}
				break;
			}
		}
	}

	/**
	 * Draws the item tab: the label row, a row of normal items, a row of special items, the
	 * description box, soft keys and balances. It then handles item selection and buying. option
	 * indexes normal slots first and special slots after them.
	 */
	private void drawShop(Graphics g) {
		int x, y, w, i, textH;
		Image image;
		// label
		y = 72 - 13;
		int width = 460;
		int height = 261 - SHOP_BOTTOM_HEIGHT;
		// The label row is 294 px, or 428 px when the store tab exists, and is centred. Example:
		// 428 gives labelX = (480 - 428) >> 1 = 26.
		int labelW = (GSPlay.fee.isActived(0) ? SHOP_LABEL_WIDTH_SMALL : 0) + 294;
		int labelX = 480 - labelW >> 1;
		drawLabelCurrent(g, labelX, y, SHOP_LABEL_WIDTH_LARGE, 75);
		if (GSPlay.fee.isActived(0))
			drawLabelRight(g, labelX + SHOP_LABEL_WIDTH_LARGE + SHOP_LABEL_WIDTH_SMALL
					- SHOP_LABEL_WIDTH_OVERLAPPING, y, 144, 65);
		drawLabelRight(g, labelX + SHOP_LABEL_WIDTH_LARGE, y, SHOP_LABEL_WIDTH_SMALL, 65);
		drawPanelWithLabel(g, 10, y, width, height, labelX, SHOP_LABEL_WIDTH_LARGE);
		image = Tools.getImage(60, 1);
		textH = image.getHeight() / 2;
		Functions.drawPartImage(image, labelX + 80 + 26, 58, 0, textH * 0, image.getWidth(), textH, 33);
		image = Tools.getImage(60, 2);
		textH = image.getHeight() / 2;
		Functions.drawPartImage(image, labelX + 160 + 67, 58, 0, textH * 1, image.getWidth(), textH, 33);
		if (GSPlay.fee.isActived(0)) {
			if (isStoreLabelFlash() && storeLabelCount > 3) {
				i = 1;
			} else
				i = 0;
			image = Tools.getImage(61, 10 + i);
			g.drawImage(image, labelX + 160 + 134 + 67, 58, 33);
			if (isStoreLabelFlash())
				sign.draw(g, labelX + 160 + 268 - 10, -6);
			storeLabelCount++;
			storeLabelCount %= 7;
		}
		if (!Info.isShown()) {
			GCanvas.AddBtnAndRemoveOld(65504, labelX, 0, SHOP_LABEL_WIDTH_LARGE, y);
			GCanvas.AddBtnAndRemoveOld(65505, labelX + SHOP_LABEL_WIDTH_LARGE, 0, SHOP_LABEL_WIDTH_SMALL, y);
			if (GSPlay.fee.isActived(0))
				GCanvas.AddBtnAndRemoveOld(65506, labelX + SHOP_LABEL_WIDTH_LARGE + SHOP_LABEL_WIDTH_SMALL, 0,
						SHOP_LABEL_WIDTH_SMALL, y);
		}

		image = Tools.getImage(59, 14);
		int margin = 50;
		int iconBgW = image.getWidth() * 2;
		// The row spans every background cell plus the gaps between them; x is then the centre of
		// the first cell.
		w = (iconBgW + margin) * Items.TOTAL_NORMAL - margin;
		x = (480 - w >> 1) + (iconBgW >> 1);
		y += 15;
		int pltIndex, numW, numMargin, priceW, priceX, total;
		for (i = 0; i < Items.TOTAL_NORMAL; i++) {
			// Locked slots pass palette 100 instead of -1 to every picture of that slot.
			if (isShopItemOpen(i)) {
				pltIndex = -1;
			} else {
				pltIndex = 100;
			}
			// 道具背景
			image = Tools.getImage(59, 14 + Items.ITEM_NORMAL[i] - 1, pltIndex, 100);
			Functions.drawImage(image, (iconBgW + margin) * i + x, y, 24, 0);
			Functions.drawImage(image, (iconBgW + margin) * i + x, y, 20, 2);
			effectScorePos[i][0] = (iconBgW + margin) * i + x;
			effectScorePos[i][1] = (image.getHeight() >> 1) + 74 + 10;

			if (!Info.isShown())
				GCanvas.AddBtnAndRemoveOld(65280 + i, (iconBgW + margin) * i + x - (iconBgW >> 1), y,
						iconBgW, image.getHeight());

			// item pic
			image = Tools.getImage(59, 2 + Items.ITEM_NORMAL[i] - 1, pltIndex,
					100);
			g.drawImage(image, (iconBgW + margin) * i + x, 104, 33);

			// item name
			image = Tools.getImage(59, 23, pltIndex, 100);
			textH = image.getHeight() / 5;
			Functions.drawPartImage(image, x + (iconBgW + margin) * i, 122,
					0, textH * (Items.ITEM_NORMAL[i] - 1), image.getWidth(), textH, 33);
			if (isShopItemOpen(i)) {
				short[] price = getItemPrice(Items.ITEM_NORMAL[i]);
				numW = Tools.getImage(71, 2).getWidth() / 10;
				numMargin = 1;
				priceW = String.valueOf(price[1]).length() * (numW + numMargin);
				image = Tools.getImage(71, 0 + price[0]);
				priceW += image.getWidth();
				priceX = (iconBgW + margin) * i + x - (priceW >> 1);
				g.drawImage(image, priceX, 122, 20);
				priceX += image.getWidth() + numMargin;
				image = Tools.getImage(71, 2);
				drawImageNumber(image, price[1], priceX, 122, numW, numMargin,
					false, 0);
			} else {
				// A locked slot shows three copies of picture 71/5 instead of a price.
				numMargin = 3;
				total = 3;
				image = Tools.getImage(71, 5);
				priceW = (image.getWidth() + numMargin) * total - numMargin;
				priceX = (iconBgW + margin) * i + x - (priceW >> 1);
				for (int j = 0; j < total; j++) {
					g.drawImage(image, (image.getWidth() + numMargin) * j + priceX,
							120, 20);
				}
			}

			if (isShopItemNew(i)) {
				image = Tools.getImage(59, 11);
				g.drawImage(image, (iconBgW + margin) * i + x - (iconBgW >> 1),
						y, 20);
			}

			if (GSPlay.gmain.isItemExist(Items.ITEM_NORMAL[i])) {
				image = Tools.getImage(54, 7);
				g.drawImage(image, (iconBgW + margin) * i + x, 124, 33);
			}
			if (i == option) {
				hand.draw(g, (iconBgW + margin) * i + x, 94);
			}
		}

		y = Tools.getImage(59, 14).getHeight() + 46 + 74;
		image = Tools.getImage(59, 19);
		margin = 48;
		iconBgW = image.getWidth() * 2;
		w = (iconBgW + margin) * Items.TOTAL_SPECIAL - margin;
		x = (480 - w >> 1) + (iconBgW >> 1);
		for (i = 0; i < Items.TOTAL_SPECIAL; i++) {
			if (isShopItemOpen(Items.TOTAL_NORMAL + i)) {
				pltIndex = -1;
			} else {
				pltIndex = 100;
			}
			// 道具背景
			image = Tools.getImage(59, 19 + Items.ITEM_SPECIAL[i] - 6, pltIndex, 100);
			Functions.drawImage(image, (iconBgW + margin) * i + x, y, 24, 0);
			Functions.drawImage(image, (iconBgW + margin) * i + x, y, 20, 2);
			effectScorePos[Items.TOTAL_NORMAL + i][0] = (iconBgW + margin) * i + x;
			effectScorePos[Items.TOTAL_NORMAL + i][1] = (image.getHeight() >> 1) + y + 15;
			if (!Info.isShown())
				GCanvas.AddBtnAndRemoveOld(65520 + i, (iconBgW + margin) * i + x - (iconBgW >> 1), y,
						iconBgW, image.getHeight());

			// item pic
			image = Tools.getImage(59, 7 + Items.ITEM_SPECIAL[i] - 6, pltIndex, 100);
			g.drawImage(image, (iconBgW + margin) * i + x, y + 20, 3);

			// item name
			image = Tools.getImage(59, 24, pltIndex, 100);
			textH = image.getHeight() / 4;
			Functions.drawPartImage(image, x + (iconBgW + margin) * i,
					y + 70, 0, textH * (Items.ITEM_SPECIAL[i] - 6),
					image.getWidth(), textH, 33);

			if (isShopItemOpen(Items.TOTAL_NORMAL + i)) {
				// With fee flag 4 active, special items have no price. Picture 71/4 is shown when
				// the item is held and 71/3 when it is not, and selecting it toggles ownership.
				if (GSPlay.fee.isActived(4)) {
					int picOff;
					if (GSPlay.gmain.isItemExist(Items.ITEM_SPECIAL[i]))
						picOff = 1;
					else
						picOff = 0;
					image = Tools.getImage(71, picOff + 3);
					g.drawImage(image, (iconBgW + margin) * i + x,
							y + 70, 17);
				} else {
					short[] price = getItemPrice(Items.ITEM_SPECIAL[i]);
					numW = Tools.getImage(71, 2).getWidth() / 10;
					numMargin = 1;
					priceW = String.valueOf(price[1]).length() * (numW + numMargin);
					image = Tools.getImage(71, 0 + price[0]);
					priceW += image.getWidth();
					priceX = (iconBgW + margin) * i + x - (priceW >> 1);
					g.drawImage(image, priceX, y + 70, 20);
					priceX += image.getWidth() + numMargin;
					image = Tools.getImage(71, 2);
					drawImageNumber(image, price[1], priceX,
							y + 70, numW, numMargin, false, 0);
				}
			} else {
				numMargin = 3;
				total = 3;
				image = Tools.getImage(71, 5);
				priceW = (image.getWidth() + numMargin) * total - numMargin;
				priceX = (iconBgW + margin) * i + x - (priceW >> 1);
				for (int j = 0; j < total; j++) {
					g.drawImage(image, (image.getWidth() + numMargin) * j + priceX,
							y + 70, 20);
				}
			}

			if (isShopItemNew(Items.TOTAL_NORMAL + i)) {
				image = Tools.getImage(59, 11);
				g.drawImage(image, (iconBgW + margin) * i + x
						- (iconBgW >> 1), y, 20);
			}
			if (GSPlay.gmain.isItemExist(Items.ITEM_SPECIAL[i])) {
				image = Tools.getImage(54, 7);
				g.drawImage(image, (iconBgW + margin) * i + x, y + 63, 33);
			}
			if (i == option - Items.TOTAL_NORMAL) {
				hand.draw(g, (iconBgW + margin) * i + x, y + 40);
			}
		}

		y = 255;
		width = SHOP_TEXT_WIDTH;
		drawDialogFrame(g, 80, y, width, SHOP_TEXT_HEIGHT,
				false);
		tPainter.drawText(tContent, 90, 260, 20, true, 2, true, false, 1, null);
		
		margin = 2;
		// count cycles 0 to 6, so picture 59/1 shows for counts 4 to 6 and the soft key blinks.
		if (count > 3)
			i = 1;
		else
			i = 0;
		image = Tools.getImage(59, 0 + i);
		g.drawImage(image, 480 - margin, 320 - margin, 40);
		if(!Info.isShown()) {
			int border = 20;
			GCanvas.AddBtnAndRemoveOld(-6,480 - image.getWidth() - border,  320 - image.getHeight() - border,
					image.getWidth() + border,
					image.getHeight() + border);
		}
		if (GSPlay.fee.isActived(0)) {
			image = Tools.getImage(56, 2);
			g.drawImage(image, margin,
					320 - margin, 36);
			if(!Info.isShown()) {
				int border = 20;
				GCanvas.AddBtnAndRemoveOld(-7,0,  320 - image.getHeight() - border,
						image.getWidth() + border,
						image.getHeight() + border);
			}
			image = Tools.getImage(57, 31);
			g.drawImage(image, margin,
					320 - margin, 36);	
		}
		x = margin + 4;
		y = 0 + margin + 1;
		drawScore(g, x, y);
		x += 2;
		drawDiamond(g, x, 33);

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
		adjustCount(1);
		count %= 7;
		// Item input is ignored while a chest is on screen or an Info dialog is shown, so a reveal
		// cannot be interrupted by another purchase.
		if (treasure == null && !Info.isShown()) {
			switch (GCanvas.iKeyPress) {
			case -2:
			case 58:
				GSPlay.gmain.playShortSound(R.raw.effect_button);
				// Moving down from the normal row jumps TOTAL_NORMAL slots, capped at slot 8. From
				// the special row it wraps modulo 10. If TOTAL_NORMAL is 5, option 3 goes to 8 and
				// option 7 goes to 2.
				if (option < Items.TOTAL_NORMAL) {
					option += Items.TOTAL_NORMAL;
					option = Math.min(option, 8);
				}
				else
					option = (option + Items.TOTAL_NORMAL) % 10;
				initShopText();
				break;
			case -1:
			case 52: 
				GSPlay.gmain.playShortSound(R.raw.effect_button);
				if(option < Items.TOTAL_NORMAL) {
					option = (option + Items.TOTAL_NORMAL) % 10;
					option = Math.min(option, 8);
				}
                else
					option -= Items.TOTAL_NORMAL;
				initShopText();
				break;
			case -3:
			case 54:
				GSPlay.gmain.playShortSound(R.raw.effect_button);
				// Left and right step through all nine slots with wraparound, crossing between
				// rows.
				option = GCanvas.prevOption(option, 9, true);
				initShopText();
				break;
			case -4:
			case 56:
				GSPlay.gmain.playShortSound(R.raw.effect_button);
				option = GCanvas.nextOption(option, 9, true);
				initShopText();
				break;
			case -5:
			case 55: {
				byte id;
				short currency, price;
				if (option < Items.TOTAL_NORMAL)
					id = Items.ITEM_NORMAL[option];
				else
					id = Items.ITEM_SPECIAL[option - Items.TOTAL_NORMAL];
				// Purchase order: a locked slot shows tip id + 40. A special slot under fee flag 4
				// toggles the item for free. An item already held shows tip 10. Otherwise currency
				// 1 is paid from score and any other currency from diamonds, with tip 8 or 9 when
				// there is not enough.
				if (!isShopItemOpen(option)) {
					GSPlay.gmain.setTip(id + 41 - 1);
				}
				else if (option > 4 && GSPlay.fee.isActived(4)) {
					if (GSPlay.gmain.isItemExist(id))
						GSPlay.gmain.removeItem(id);
					else
						GSPlay.gmain.addItem(id);
				} else if (GSPlay.gmain.isItemExist(id)) {
					GSPlay.gmain.setTip(10);
				} else {
					currency = getItemPrice(id)[0];
					price = getItemPrice(id)[1];
					if (currency == 1) {
						if (GSPlay.gmain.getScore() < price)
							GSPlay.gmain.setTip(8);
						else {
							doInShop();
							// effectScore is only created inside doInShop, through payInShop, so
							// its position can be set only after that call.
							effectScore.setPosition(
									effectScorePos[option][0],
									effectScorePos[option][1]);
						}
					} else if (GSPlay.gmain.getDiamond() < price)
						GSPlay.gmain.setTip(9);
					else {
						doInShop();
						effectScore.setPosition(
								effectScorePos[option][0],
								effectScorePos[option][1]);
					}
				}
				break;
			}
			case 65280:
			case 65281:
			case 65282:
			case 65283:
			case 65284:
				// The first tap on a slot only selects it and updates the text; a second tap on
				// the selected slot buys. This branch has no fee-flag-4 toggle because option here
				// is always a normal slot.
				if(option == GCanvas.iKeyPress - 65280) {
					byte id = Items.ITEM_NORMAL[option];
					short currency, price;
					if (!isShopItemOpen(option)) {
						GSPlay.gmain.setTip(id + 41 - 1);
					}
					else if (GSPlay.gmain.isItemExist(id)) {
						GSPlay.gmain.setTip(10);
					} else {
						currency = getItemPrice(id)[0];
						price = getItemPrice(id)[1];
						
						if (currency == 1) {
							if (GSPlay.gmain.getScore() < price)
								GSPlay.gmain.setTip(8);
							else {
								doInShop();
								effectScore.setPosition(
										effectScorePos[option][0],
										effectScorePos[option][1]);
							}
						} else if (GSPlay.gmain.getDiamond() < price)
							GSPlay.gmain.setTip(9);
						else {
							doInShop();
							effectScore.setPosition(
									effectScorePos[option][0],
									effectScorePos[option][1]);
						}
					}
				}
				else {
					GSPlay.gmain.playShortSound(R.raw.effect_button);
					option = GCanvas.iKeyPress - 65280;
					initShopText();
				}
				break;
			case 65520:
			case 65521:
			case 65522:
			case 65523:
				// Same tap-to-select, tap-again-to-buy rule for special slots, including the
				// fee-flag-4 toggle that the key path also has.
				if (option == GCanvas.iKeyPress - 65520 + Items.TOTAL_NORMAL) {
					byte id = Items.ITEM_SPECIAL[option - Items.TOTAL_NORMAL];
					short currency, price;
					if (!isShopItemOpen(option)) {
						GSPlay.gmain.setTip(id + 41 - 1);
					}
					else if (option > 4 && GSPlay.fee.isActived(4)) {
						if (GSPlay.gmain.isItemExist(id))
							GSPlay.gmain.removeItem(id);
						else
							GSPlay.gmain.addItem(id);
					} else if (GSPlay.gmain.isItemExist(id)) {
						GSPlay.gmain.setTip(10);
					} else {
						currency = getItemPrice(id)[0];
						price = getItemPrice(id)[1];
						if (currency == 1) {
							if (GSPlay.gmain.getScore() < price)
								GSPlay.gmain.setTip(8);
							else {
								doInShop();
								effectScore.setPosition(
										effectScorePos[option][0],
										effectScorePos[option][1]);
							}
						} else {
							if (GSPlay.gmain.getDiamond() < price)
								GSPlay.gmain.setTip(9);
							else {
								doInShop();
								effectScore.setPosition(
										effectScorePos[option][0],
										effectScorePos[option][1]);
							}
						}
					}
				} else {
					GSPlay.gmain.playShortSound(R.raw.effect_button);
					option = GCanvas.iKeyPress - 65520 + Items.TOTAL_NORMAL;
					initShopText();
				}
				break;
			
			}
		}
	}

	/**
	 * Charges for the current tab's purchase and applies it. Item 4 starts a random chest instead
	 * of being added. The update tab pays Hook.PRICE[hook type + 1] and starts the upgrade
	 * animation. Callers have already checked the balance, and payInShop leaves effectScore set
	 * for them.
	 */
	public void doInShop() {
		byte id;
		short currency, price;
		switch (stage) {
		case SHOP_STAGE_ITEM:
			if (option < Items.TOTAL_NORMAL)
				id = Items.ITEM_NORMAL[option];
			else
				id = Items.ITEM_SPECIAL[option - Items.TOTAL_NORMAL];
			currency = getItemPrice(id)[0];
			price = getItemPrice(id)[1];
			payInShop(currency, price);
			if (id == 4)
				randomChest();
			else
				GSPlay.gmain.addItem(id);
			break;
		case SHOP_STAGE_UPDATE:
			currency = Hook.PRICE[1 + GSPlay.gmain.getHookType()][0];
			price = Hook.PRICE[1 + GSPlay.gmain.getHookType()][1];
			payInShop(currency, price);
			updateHook();
			break;
		}
		GSPlay.gmain.playShortSound(R.raw.effect_bonus);
	}

	/**
	 * Currency 1 is taken from score and plays spend effect type 62. Any other currency is taken
	 * from diamonds, saves diamond and hook data at once, and plays type 61. The effect's ID is
	 * the price paid.
	 */
	private void payInShop(int currency, int price) {
		if (currency == 1) {
			GSPlay.gmain.adjustScore(-price);
			effectScore = new Effect();
			effectScore.setType(62);
			effectScore.setID(price);
			niaReplace = new ReplaceElementForEffect(effectScore);
			effectScore.getAction().setReplaceElement(niaReplace);
		} else {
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
	 * One buffer shared by getItemPrice and getSkillPrice. Each call overwrites it, so a caller
	 * must copy the values before the next price lookup.
	 */
	private short[] __price = new short[2];

	/**
	 * Item IDs start at 1, so the table row is id - 1. The result includes the cycle increase.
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
	 * From the second cycle on, a price is multiplied by cycle × 2, then capped at 9999 for
	 * currency 1 and 99 for any other. Example: 300 in cycle 2 becomes 1200, while a 30-diamond
	 * item becomes 120 and is capped to 99. The product is formed as an int, so the cap applies
	 * before narrowing to short.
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
	 * Only starts when no chest is already showing. The roll is taken modulo 100. Below 50 it
	 * picks treasure type 4 to 6, below 75 types 8 to 10, below 90 types 11 to 13, and otherwise
	 * types 16 to 19. The reveal effect starts inactive; drawRandomChest turns it on.
	 */
	private void randomChest() {
		if (treasure == null) {
			chestCount = 20;
			int _random = GCanvas.NextInt(9999) % 100, chestType;
			if (_random < 50) {
				chestType = GCanvas.NextInt(998) % 3 + 4;
			}
			else if (_random < 50 + 25) {
				chestType = GCanvas.NextInt(998) % 3 + 8;
			}
			else if (_random < 50 + 25 + 15) {
				chestType = GCanvas.NextInt(998) % 3 + 11;
			} else {
				chestType = GCanvas.NextInt(887) % 4 + 16;
			}

			initTreasure(chestType);
			effect = new Effect();
			effect.setType(5);
			effect.setPosition(240, 160);
			effect.setAlive(false);
		}
	}

	/**
	 * Countdown shared by the chest reveal and the hook-upgrade animation. Each starts it at 20
	 * and decrements it once per draw call.
	 */
	private int chestCount;

	/**
	 * Draws the chest dialog with a pulsing light behind the treasure and its value. The light
	 * alpha comes from the phase chestCount % 8 / 2: an odd phase gives 50, phase 0 gives 25 and
	 * phase 2 gives 75. Example: chestCount 20 gives phase 2 and alpha 75.
	 */
	private void drawRandomChest(Graphics g) {
		drawAlphaBg(g, 0, ALPHA_DIALOG);
		Image image = Tools.getImage(61, 2);
		int margin = 4;
		int y = 100;
		int alpha;
		g.setColor(0x156E93);
		g.fillRect((480 - image.getWidth() >> 1) + margin, 104, image.getWidth()
				- 8, image.getHeight() - margin);
		g.drawImage(image, 240, y, 17);
		if (chestCount % 8 / 2 % 2 > 0)
			alpha = 50;
		else
			alpha = (chestCount % 8 / 2 + 1) * 25;
		y += (image.getHeight() >> 1) - 10;
		image = Tools.getImage(72, 0, -1, alpha);
		Functions.drawImage(image, 240, y, 40, 0);
		Functions.drawImage(image, 240, y, 36, 2);
		Functions.drawImage(image, 240, y, 24, 1);
		Functions.drawImage(image, 240, y, 20, 3);
		drawTreasure(240, y);
		image = Tools.getImage(52, 3);
		int w = image.getWidth() / 11;
		margin = 1;
		y += 64 - image.getHeight();
		// Parses as (480 - digitsWidth) >> 1, which centres the value on screen.
		drawImageNumber(image, treasure.getValue(), 480 - (w + margin)
				* String.valueOf(treasure.getValue()).length() >> 1, y, w,
				margin, false, 0);

		chestCount--;
		// At count 5 the treasure is hidden and the reveal effect takes over. drawShop then adds
		// the value and clears the chest when the effect ends.
		if (chestCount == 5) {
			treasure.setAlive(false);
			effect.setAlive(true);
		}
	}

	private Treasure treasure;

	public void initTreasure(int type) {
		treasure = new Treasure();
		treasure.setType(type);
	}

	public void drawTreasure(int offsetX, int offsetY) {
		treasure.paint(treasure.getCollisionOffsetX() - offsetX, treasure
				.getCollisionOffsetY()
				- offsetY);
	}

	public void clearTreasure() {
		if (treasure != null)
			treasure.dispose();
		treasure = null;
	}

	// update Info
	private void drawUpdate(Graphics g) {
		int x, y, w, i;
		y = 72 - 13;
		int width = 460;
		int height = 261 - 70;
		int labelW = (GSPlay.fee.isActived(0) ? SHOP_LABEL_WIDTH_SMALL : 0) + 294;
		int labelX = 480 - labelW >> 1;
		drawLabelLeft(g, labelX, y, SHOP_LABEL_WIDTH_SMALL, 65);
		drawLabelCurrent(g, labelX + SHOP_LABEL_WIDTH_SMALL, y, SHOP_LABEL_WIDTH_LARGE, 75);
		if (GSPlay.fee.isActived(0))
			drawLabelRight(g, labelX + SHOP_LABEL_WIDTH_LARGE + SHOP_LABEL_WIDTH_SMALL, y,
					SHOP_LABEL_WIDTH_SMALL, 65);
		drawPanelWithLabel(g, 10, y, width, height, labelX + SHOP_LABEL_WIDTH_SMALL, SHOP_LABEL_WIDTH_LARGE);
		Image image = Tools.getImage(60, 2);
		int textH = image.getHeight() / 2;
		Functions.drawPartImage(image, labelX + 67, 58, 0,
				textH * 0, image.getWidth(), textH, 33);
		if (GSPlay.fee.isActived(0)) {
			if (isStoreLabelFlash() && storeLabelCount > 3) {
				i = 1;
			}
			else
				i = 0;
			image = Tools.getImage(61, 10 + i);
			g.drawImage(image, labelX + 160 + 134 + 67, 58, 33);
			if (isStoreLabelFlash())
				sign.draw(g, labelX + 160 + 268 - 10, -6);
			storeLabelCount++;
			storeLabelCount %= 7;
		}
		image = Tools.getImage(60, 1);
		textH = image.getHeight() / 2;
		Functions.drawPartImage(image, labelX + 134 + 80, 58, 0, textH * 1, image.getWidth(), textH,
				33);
		if (!Info.isShown()) {
			GCanvas.AddBtnAndRemoveOld(65504, labelX, 0, SHOP_LABEL_WIDTH_SMALL,
					y);
			GCanvas.AddBtnAndRemoveOld(65505, labelX + SHOP_LABEL_WIDTH_SMALL,
					0, SHOP_LABEL_WIDTH_LARGE, y);
			if (GSPlay.fee.isActived(0))
				GCanvas.AddBtnAndRemoveOld(65506, labelX + SHOP_LABEL_WIDTH_SMALL
						+ SHOP_LABEL_WIDTH_LARGE, 0, SHOP_LABEL_WIDTH_SMALL, y);
		}

		image = Tools.getImage(59, 14);
		int margin = 120;
		int iconBgW = image.getWidth() * 2;
		// Below hook type 4, two cells separated by 120 px are centred. At type 4 the single cell
		// is centred.
		w = iconBgW + (GSPlay.gmain.getHookType() < 4 ? iconBgW + margin : 0);
		x = (480 - w >> 1) + (iconBgW >> 1);
		y += 40;
		int numW, numMargin, priceW, priceX;
		int offY;
		int picOff;
		if (GSPlay.gmain.getHookType() != 4) {
			for (i = 0; i < 2; i++) {
				// 钩子背景
				image = Tools.getImage(59, 19 + GSPlay.gmain.getHookType() + i);
				Functions.drawImage(image, (iconBgW + margin) * i + x, y, 24, 0);
				Functions.drawImage(image, (iconBgW + margin) * i + x, y, 20, 2);

				// 钩子
				image = GSPlay.gmain.getHookImage(GSPlay.gmain.getHookType() + i);
				g.drawImage(image, (iconBgW + margin) * i + x, 123, 3);

				// 价格
				short[] price = Hook.PRICE[i > 0 ? GSPlay.gmain.getHookType() + i : 0];

				numW = Tools.getImage(71, 2).getWidth() / 10;
				numMargin = 1;
				priceW = String.valueOf(price[1]).length() * (numW + numMargin);
				image = Tools.getImage(71, 0 + price[0]);
				priceW += image.getWidth();
				priceX = (iconBgW + margin) * i + x - (priceW >> 1);
				g.drawImage(image, priceX, 162, 20);
				priceX += image.getWidth() + numMargin;
				image = Tools.getImage(71, 2);
				drawImageNumber(image, price[1], priceX, 162,
						numW, numMargin, false, 0);

				if (i == 0) {
					image = Tools.getImage(54, 0);
					g.drawImage(image, (iconBgW + margin) * i + x
							+ (iconBgW + margin >> 1), 134, 3);
				}
			}
			margin = 120;
			int w1 = 0;
			if(GSPlay.fee.isActived(0)) {
				w1 += Tools.getImage(76, 2).getWidth() + margin;
			}
			// The buy button is drawn 2 px lower with picture offset 1 while key 50 is held, but
			// not during the upgrade animation or a dialog.
			if(GCanvas.iKeyPress == 50 && !Info.isShown() && !isShowUpdate())
				offY = 2;
			else
				offY = 0;
			if(GCanvas.iKeyPress == 50 && !Info.isShown() && !isShowUpdate())
				picOff = 1;
			else
				picOff = 0;
			image = Tools.getImage(76, picOff + 0);
			w1 += image.getWidth();
			// The buttons are centred together; with fee flag 0 the pair is moved 25 px right.
			x = (480 - w1 >> 1) + (GSPlay.fee.isActived(0) ? 25 : 0);
			g.drawImage(image, x, offY + 189, 20);
			// The upgrade's spend effect starts from the centre of the buy button, stored in slot
			// 0.
			effectScorePos[0][0] = (image.getWidth() >> 1) + x;
			effectScorePos[0][1] = (image.getHeight() >> 1) + 189 + 5;
			if(!Info.isShown()) {
				int border = 10;
				GCanvas.AddBtnAndRemoveOld(50, x - border, 179, image.getWidth() + 20,
						image.getHeight() + 20);
			}
			x += image.getWidth() + 85;
			if(GSPlay.fee.isActived(0)) {
				if(GCanvas.iKeyPress == 55 && !Info.isShown() && !isShowUpdate())
					offY = 2;
				else
					offY = 0;
				if(GCanvas.iKeyPress == 55 && !Info.isShown() && !isShowUpdate())
					picOff = 1;
				else
					picOff = 0;
				image = Tools.getImage(76, picOff + 2);
				g.drawImage(image, x, offY + 186, 20);
				if(!Info.isShown()) {
					int border = 10;
					GCanvas.AddBtnAndRemoveOld(55, x - border, 179, image.getWidth() + 20,
							image.getHeight() + 20);
				}
			}
		} else {
			image = Tools.getImage(59, GSPlay.gmain.getHookType() % 4 + 19);
			Functions.drawImage(image, x, y, 24, 0);
			Functions.drawImage(image, x, y, 20, 2);

			image = GSPlay.gmain.getHookImage();
			g.drawImage(image, x, 123, 3);
			// 价格
			short[] price = Hook.PRICE[0];
			numW = Tools.getImage(71, 2).getWidth() / 10;
			numMargin = 1;
			priceW = String.valueOf(price[1]).length() * (numW + numMargin);
			image = Tools.getImage(71, 0 + price[0]);
			priceX = x - (priceW + image.getWidth() >> 1);
			g.drawImage(image, priceX, 162, 20);
			priceX += image.getWidth() + numMargin;
			image = Tools.getImage(71, 2);
			drawImageNumber(image, price[1], priceX, 162,
					numW, numMargin, false, 0);
		}

		y = 255;
		width = SHOP_TEXT_WIDTH;
		drawDialogFrame(g, 80, y, width, SHOP_TEXT_HEIGHT,
				false);
		tPainter.drawText(tContent, 90, y
				+ (SHOP_TEXT_HEIGHT + 12 - TextUtil.lineHeight(true, 0) >> 1),
				20, true, 5, true, false, 0, null);

		if (upInfo != null) {
			for (i = 0; i < upInfo.length; i++) {
				// Preview treasures are placed 44 px apart starting at x 280, y 291, by
				// subtracting those points from their collision offsets.
				if (upInfo[i] != null)
					upInfo[i].paint(upInfo[i].getCollisionOffsetX()
							- (i * 44 + 280),
							upInfo[i].getCollisionOffsetY() - 291);
			}
		}

		margin = 2;
		if (count > 3)
			i = 1;
		else
			i = 0;
		image = Tools.getImage(59, 0 + i);
		g.drawImage(image, 480 - margin, 320 - margin, 40);
		if(!Info.isShown()) {
			int border = 20;
			GCanvas.AddBtnAndRemoveOld(-6,480 - image.getWidth() - border,  320 - image.getHeight() - border,
					image.getWidth() + border,
					image.getHeight() + border);
		}
		if (GSPlay.fee.isActived(0)) {
			image = Tools.getImage(56, 2);
			g.drawImage(image, margin,
					320 - margin, 36);
			if(!Info.isShown()) {
				int border = 20;
				GCanvas.AddBtnAndRemoveOld(-7,0,  320 - image.getHeight() - border,
						image.getWidth() + border,
						image.getHeight() + border);
			}
			image = Tools.getImage(57, 31);
			g.drawImage(image, margin,
					320 - margin, 36);	
		}
		x = margin + 4;
		y = 0 + margin + 1;
		drawScore(g, x, y);
		x += 2;
		drawDiamond(g, x, 33);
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
		adjustCount(1);
		count %= 7;
		// Buying is allowed only when no upgrade animation or dialog is showing and the hook type
		// is below 4. Key 50 checks the balance for the next hook's price, and keys 55 or -5 start
		// fee check 1 when fee flag 0 is active.
		if (!isShowUpdate() && !Info.isShown())
			if (GSPlay.gmain.getHookType() < 4) {
				switch (GCanvas.iKeyPress) {
				case 50: {
					short currency = Hook.PRICE[GSPlay.gmain.getHookType() + 1][0];
					short price = Hook.PRICE[GSPlay.gmain.getHookType() + 1][1];
					if (currency == 1) {
						if (GSPlay.gmain.getScore() < price) {
							GSPlay.gmain.setTip(8);
						}
						else {
							doInShop();
							effectScore.setPosition(effectScorePos[0][0], effectScorePos[0][1]);
						}
					}
					else {
						if (GSPlay.gmain.getDiamond() < price)
							GSPlay.gmain.setTip(9);
						else {
							doInShop();
							effectScore.setPosition(effectScorePos[0][0], effectScorePos[0][1]);
						}
					}
					break;
				}
				case -5:
				case 55:
					if (GSPlay.fee.isActived(0)) {
						GSPlay.gmain.playShortSound(R.raw.effect_press);
						GSPlay.fee.startCheckFee(1);
					}
					break;
				}
			}
	}

	/**
	 * Reuses the chest countdown as the timer for the upgrade animation; drawShop shows
	 * drawUpdateHook while the flag is set.
	 */
	private void updateHook() {
		chestCount = 20;
		setShowUpdate(true);
	}

	private boolean showUpdate;

	/**
	 * Shows the next hook under a pulsing light, with the same alpha phases as drawRandomChest,
	 * for about 21 calls. When the countdown goes below 0, the hook level is raised, the tab text
	 * is rebuilt for the new hook and old buttons are cleared.
	 */
	private void drawUpdateHook(Graphics g) {
		drawAlphaBg(g, 0, ALPHA_DIALOG);
		Image image = Tools.getImage(61, 2);
		int margin = 4;
		int y = 100;
		int alpha;
		g.setColor(0x156E93);
		g.fillRect((480 - image.getWidth() >> 1) + margin, 104, image.getWidth()
				- 8, image.getHeight() - margin);
		g.drawImage(image, 240, y, 17);
		if (chestCount % 8 / 2 % 2 > 0)
			alpha = 50;
		else
			alpha = (chestCount % 8 / 2 + 1) * 25;
		y += (image.getHeight() >> 1) - 10;
		image = Tools.getImage(73, 0, -1, alpha);
		Functions.drawImage(image, 240, y, 40, 0);
		Functions.drawImage(image, 240, y, 36, 2);
		Functions.drawImage(image, 240, y, 24, 1);
		Functions.drawImage(image, 240, y, 20, 3);
		image = GSPlay.gmain.getHookImage(GSPlay.gmain.getHookType() + 1);
		g.drawImage(image, 240, y, 3);
		y += 64;
		image = Tools.getImage(76, 4);
		g.drawImage(image, 240, y, 33);

		chestCount--;
		if (chestCount < 0) {
			setShowUpdate(false);
			GSPlay.gmain.upHookLevel();
			initShopText();
			GCanvas.ClearBtn();
		}
	}

	public boolean isShowUpdate() {
		return showUpdate;
	}

	// store
	private void drawStore_2(Graphics g) {
		int y, w, x, i;
		y = 72 - 13;
		int width = 460;
		int height = 261 - 70;
		int labelX = 52 >> 1;
		drawLabelLeft(g, labelX, y, 144, 65);
		drawLabelLeft(g, 160, y, SHOP_LABEL_WIDTH_SMALL, 65);
		drawLabelCurrent(g, 294, y, SHOP_LABEL_WIDTH_LARGE, 75);
		drawPanelWithLabel(g, 10, y, width, height, 294, SHOP_LABEL_WIDTH_LARGE);
		Image image = Tools.getImage(60, 2);
		int textH = image.getHeight() / 2;
		Functions.drawPartImage(image, 93, 58,
				0, textH * 0, image.getWidth(), textH, 33);
		Functions.drawPartImage(image, 227, 58,
				0, textH * 1, image.getWidth(), textH, 33);
		image = Tools.getImage(61, 9);
		g.drawImage(image, 374, 58, 33);
		
		if (!Info.isShown()) {
			GCanvas.AddBtnAndRemoveOld(65504, labelX, 0, SHOP_LABEL_WIDTH_SMALL,
					y);
			GCanvas.AddBtnAndRemoveOld(65505, 160,
					0, SHOP_LABEL_WIDTH_SMALL,
					y);
			GCanvas.AddBtnAndRemoveOld(65506, 294,
					0, SHOP_LABEL_WIDTH_LARGE, y);
		}
		
		int margin;
		image = Tools.getImage(61, 3);
		w = image.getWidth();
		margin = 40;
		width = (w + margin) * 3 - margin;
		// Centre of the first column: (480 - 3 columns + one width) >> 1. Example: w 100 and
		// margin 40 give width 380 and x 100.
		x = 480 - width + w >> 1;
		y += 60;
		for(i = 0; i < 4; i++) {
			// the second entry is skipped
			if(i == 1)
				i = 2;
			image = Tools.getImage(61, 3 + i);
			// The column is i for entry 0 and i - 1 otherwise, so entries 0, 2 and 3 fill columns
			// 0, 1 and 2 without a gap.
			g.drawImage(image, (i < 1 ? i : i - 1)*(w + margin) + x, y, 17);
			if (!Info.isShown()) {
				GCanvas.AddBtnAndRemoveOld(65280 + i, (i < 1 ? i : i - 1)*(w + margin) + x - (w >> 1), 
						y, image.getWidth(), image.getHeight());
			}
			if(i == option)
				hand.draw(g, (i < 1 ? i : i - 1)*(w + margin) + x + 10, 
						266 - 87);
		}
		y = 255;
		width = SHOP_TEXT_WIDTH;
		drawDialogFrame(g, 80, y, 
				width, SHOP_TEXT_HEIGHT, false);
		text.draw(g,  90, 
				y + (SHOP_TEXT_HEIGHT - TextUtil.lineHeight() >> 1), true, 0xffffff, 0x014379);
		
		margin = 2;
		if (count > 3)
			i = 1;
		else
			i = 0;
		image = Tools.getImage(59, 0 + i);
		g.drawImage(image, 480 - margin, 320 - margin, 40);
		if(!Info.isShown()) {
			int border = 20;
			GCanvas.AddBtnAndRemoveOld(-6,480 - image.getWidth() - border,  320 - image.getHeight() - border,
					image.getWidth() + border,
					image.getHeight() + border);
		}
		image = Tools.getImage(56, 2);
		g.drawImage(image, margin,
				320 - margin, 36);
		if(!Info.isShown()) {
			int border = 20;
			GCanvas.AddBtnAndRemoveOld(-7,0,  320 - image.getHeight() - border,
					image.getWidth() + border,
					image.getHeight() + border);
		}
		image = Tools.getImage(57, 31);
		g.drawImage(image, margin,
				320 - margin, 36);	
		
		x = margin + 4;
		y = 0 + margin + 1;
		drawScore(g, x, y);
		x += 2;
		drawDiamond(g, x, 33);
		adjustCount(1);
		count %= 7;
		if(!Info.isShown())
			switch (GCanvas.iKeyPress) {
			case 65280:
			case 65281:
			case 65282:
			case 65283:
				// A first tap selects an entry and a second tap on it confirms. Confirming is
				// refused with tip 59 when fee flag option + 1 is already active (except for entry
				// 1), and with tip 31 for entry 0 once the hook type is 4 or more.
				if(option == GCanvas.iKeyPress - 65280) {
					if (option != 1 && GSPlay.fee.isActived(option + 1))
						GSPlay.gmain.setTip(59);
					else if(option == 0 && GSPlay.gmain.getHookType() >= 4)
						GSPlay.gmain.setTip(31);
					else {
						GSPlay.gmain.playShortSound(R.raw.effect_press);
						GSPlay.fee.startCheckFee(option + 1);
					}
				}
				else {
					GSPlay.gmain.playShortSound(R.raw.effect_button);
					option = GCanvas.iKeyPress - 65280;
					initShopText();
				}
				break;
			case -3:
			case 54:
				GSPlay.gmain.playShortSound(R.raw.effect_button);
				option = GCanvas.prevOption(option, 4, true);
				initShopText();
				break;
			case -4:
			case 56:
				GSPlay.gmain.playShortSound(R.raw.effect_button);
				option = GCanvas.nextOption(option, 4, true);
				initShopText();
				break;
			case -5:
			case 55:
				if(option != 1 && GSPlay.fee.isActived(option + 1))
					GSPlay.gmain.setTip(59);
				else if(option == 0 && GSPlay.gmain.getHookType() >= 4)
					GSPlay.gmain.setTip(31);
				else {
					GSPlay.gmain.playShortSound(R.raw.effect_press);
					GSPlay.fee.startCheckFee(option + 1);
				}
				break;
			}
	}

	// help
	private void initHelp() {
		resetCount();
	}

	/**
	 * Static help page: a tab, a panel, one picture and a back button. Button -7 returns to
	 * GSPlay.prevmode.
	 */
	public void drawHelp(Graphics g) {
		drawMenuBg(g);
		
		int y = 72 + 23;
		int width = 230 + 230;
		int height = 225 - 50;
		int labelWidth = 250;
		int x = 230 >> 1;
		Image image;
		int margin = 1;
		drawLabelCurrent(g, x, y, labelWidth, 75);
		drawPanelWithLabel(g, 10, y, width, height, x, labelWidth);
		image = Tools.getImage(60, 0);
		int textH = image.getHeight() / 3;
		Functions.drawPartImage(image, 240, 94, 0, textH * 0, image.getWidth(), textH, 33);
		
		image = Tools.getImage(66, 2);
		g.drawImage(image, 240, 182, 3);
		
		image = Tools.getImage(56, 2);
		g.drawImage(image, margin, 319, 36);
		if(!Info.isShown()) {
			GCanvas.AddBtnAndRemoveOld(-7,0,  320 - image.getHeight() - 20,
					image.getWidth() + 20,
					image.getHeight() + 20);
		}
		image = Tools.getImage(57, 31);
		g.drawImage(image, margin, 319, 36);
		
		switch (GCanvas.iKeyPress) {
		case -7:
			GSPlay.gmain.playShortSound(R.raw.effect_press);
			gs.setMode(GSPlay.prevmode);
			break;
		}
	}

	// 关于
	private TextPainter tPainter;
	private TextContainer tContent;

	/**
	 * Loads text 25, split to a 160 px wide area, and points the arrow with fx 0. drawAbout then
	 * pages and scrolls through it.
	 */
	private void initAbout() {
		tContent.setText("" + Tools.getText(25));
		tContent.splitByRect(240 - 80, 135, true, 1, "\\n", null, false, true);
		tContent.setColor(0xffffff);
		resetArrow(0);
	}

	public void drawAbout(Graphics g) {
		drawMenuBg(g);

		int y = 72 + 23;
		int width = 230 + 230;
		int height = 225 - 50;
		int labelWidth = 250;
		int x = 230 >> 1;
		Image image;
		int margin = 1;
		drawLabelCurrent(g, x, y, labelWidth, 75);
		drawPanelWithLabel(g, 10, y, width, height, x, labelWidth);
		image = Tools.getImage(60, 0);
		int textH = image.getHeight() / 3;
		Functions.drawPartImage(image, 240, 94, 0, textH * 1, image.getWidth(), textH, 33);
		tPainter.drawText(tContent, 240 - 80, 95 + 20, 20, true, 1,  1, true, false, 3, null);
		// The "cur / total" indicator appears only when the text spans more than one page.
		if(tContent.getPage(true, 1, 1) > 1) {
			drawPage(g, tContent.getCurPage(true, 1, 1), 
					tContent.getPage(true, 1, 1), 240, 260, 33);
		}
		
		// The upper arrow shows until the text is at its top, and the lower arrow until it has
		// scrolled to its end.
		arrow.setVisible(!tContent.isTop(3), !tContent.isScrollOver(true, 1, 1, true, 3));
		arrow.draw(g, 240, 160, 160);
		
		image = Tools.getImage(56, 2);
		g.drawImage(image, margin, 319, 36);
		if(!Info.isShown()) {
			int border = 10;
			GCanvas.AddBtnAndRemoveOld(-7,0,  320 - image.getHeight() - border,
					image.getWidth() + border,
					image.getHeight() + border);
		}
		image = Tools.getImage(57, 31);
		g.drawImage(image, margin, 319, 36);
		
		switch (GCanvas.iKeyPress) {
		case -7:
			GSPlay.gmain.playShortSound(R.raw.effect_press);
			gs.setMode(GSPlay.prevmode);
			break;
		}
	}

	private void drawPage(Graphics g, int cur, int total, int x, int y, int anchor) {
		String str = cur + " / " + total;
		g.setColor(0xffffff);
		g.drawString(str, x, y, anchor);
	}

	// store help
	private int storeLabelCount;
	private boolean storeLabelFlash;

	private MovingText text;

	/**
	 * Loads text 61 + option into the moving text only. The standalone store draws that, not
	 * tContent.
	 */
	private void initStoreText() {
		String _text = Tools.getText(61 + option);
		text.init(_text, SHOP_TEXT_HEIGHT + 240, 2, true);
	}

	/**
	 * Standalone store (modes 12 and 13), using the same entries and fee checks as the shop's
	 * store tab. Key -6 also confirms here. Back (-7) goes to play (mode 7) from mode 12 and to
	 * the in-game menu (mode 16) otherwise.
	 */
	public void drawStore(Graphics g) {
		drawMenuBg(g);
		
		int y = 72 - 13;
		int width = 230 + 230;
		int height = 261 - 70;
		int labelWidth = 200;
		int x = 280 >> 1;
		Image image;
		int margin;
		drawLabelCurrent(g, x, y, labelWidth, 75);
		drawPanelWithLabel(g, 10, y, width, height, x, labelWidth);
		image = Tools.getImage(61, 9);
		g.drawImage(image, 240, 58, 33);
		
		image = Tools.getImage(61, 3);
		int w = image.getWidth();
		margin = 40;
		width = (w + margin) * 3 - margin;
		x = 480 - width + w >> 1;
		y += 60;
		for(int i = 0; i < 4; i++) {
			// the second entry is skipped
			if(i == 1)
				i = 2;
			image = Tools.getImage(61, 3 + i);
			g.drawImage(image, (i < 1 ? i : i - 1)*(w + margin) + x, y, 17);
			if (!Info.isShown()) {
				GCanvas.AddBtnAndRemoveOld(65280 + i, (i < 1 ? i : i - 1)*(w + margin) + x - (w >> 1), 
						y, image.getWidth(), image.getHeight());
			}
			if(i == option)
				hand.draw(g, (i < 1 ? i : i - 1)*(w + margin) + x + 10, 
						266 - 87);
		}
		y = 255;
		width = SHOP_TEXT_WIDTH;
		drawDialogFrame(g, 80, y, 
				width, SHOP_TEXT_HEIGHT, false);
		text.draw(g, 90, 
				y + (SHOP_TEXT_HEIGHT - TextUtil.lineHeight() >> 1), true, 0xffffff, 0x014379);
		
		margin = 2;
		image = Tools.getImage(56, 2);
		g.drawImage(image, margin, 318, 36);
		if(!Info.isShown()) {
			GCanvas.AddBtnAndRemoveOld(-7,0,  320 - image.getHeight() - 20,
					image.getWidth() + 20,
					image.getHeight() + 20);
		}
		image = Tools.getImage(57, 31);
		g.drawImage(image, margin, 318, 36);
		
		if(!Info.isShown()) {
		
		switch (GCanvas.iKeyPress) {
		case 65280:
		case 65281:
		case 65282:
		case 65283:
			if(option == GCanvas.iKeyPress - 65280) {
				if (option != 1 && GSPlay.fee.isActived(option + 1))
					GSPlay.gmain.setTip(59);
				else if(option == 0 && GSPlay.gmain.getHookType() >= 4)
					GSPlay.gmain.setTip(31);
				else {
					GSPlay.gmain.playShortSound(R.raw.effect_press);
					GSPlay.fee.startCheckFee(option + 1);
				}
			}
			else {
				GSPlay.gmain.playShortSound(R.raw.effect_button);
				option = GCanvas.iKeyPress - 65280;
				initStoreText();
			}
			break;
		case -3:
		case 54:
			GSPlay.gmain.playShortSound(R.raw.effect_button);
			option = GCanvas.prevOption(option, 4, true);
			initStoreText();
			break;
		case -4:
		case 56:
			GSPlay.gmain.playShortSound(R.raw.effect_button);
			option = GCanvas.nextOption(option, 4, true);
			initStoreText();
			break;
		case -6:
		case -5:
		case 55:
			if(option != 1 && GSPlay.fee.isActived(option + 1))
				GSPlay.gmain.setTip(59);
			else if(option == 0 && GSPlay.gmain.getHookType() >= 4)
				GSPlay.gmain.setTip(31);
			else {
				GSPlay.gmain.playShortSound(R.raw.effect_press);
				GSPlay.fee.startCheckFee(option + 1);
			}
			break;
		case -7:
			GSPlay.gmain.playShortSound(R.raw.effect_press);
			if (GSPlay.mode == 12)
				gs.setMode(7);
			else
				gs.setMode(16);
			break;
		}
		}
	}

	// setting
	private final static short[] SLIDE_MARGIN = {0, 125, 50, 100, 267};
	private final static byte TOP_HEIGHT = 20;
	private final static byte BOTTOM_HEIGHT = 50;

	private void initSetting() {
		resetCount();
		resetOption();
	}

	/**
	 * Stores gain / 25 (0 to 4) in RMS slot 17, handedness in slot 33 and vibration in slot 49,
	 * then commits them with SaveRMS. loadSetting reads the same slots.
	 */
	public void saveSetting() {
		GCanvas.writeRMSByte((byte) (Sound.getMusicGain() / 25), 17);
		GCanvas.writeRMSByte((byte) (leftHand ? 1 : 0), 33);
		GCanvas.writeRMSByte((byte) (!GCanvas.bEnableVibra ? 0 : 1), 49);
		GCanvas.SaveRMS();
	}

	/**
	 * The inverse of saveSetting: byte b becomes gain b × 25 on both channels. A stored 0 in slot
	 * 33 or 49 turns handedness or vibration off.
	 */
	public void loadSetting() {
		Sound.setSoundGain(GCanvas.readRMSByte(17)
				* 25, GCanvas.readRMSByte(17) * 25);
		leftHand = GCanvas.readRMSByte(33) > 0;
		GCanvas.bEnableVibra = GCanvas.readRMSByte(49) > 0;
	}

	/**
	 * Draws four setting rows: music volume (option 0), vibration (1), option 2 showing tip 11,
	 * and handedness (3). The selected row is highlighted and underlined. Back saves the settings
	 * and returns to GSPlay.prevmode. count works as a cool-down between volume changes.
	 */
	public void drawSetting(Graphics g) {
		drawMenuBg(g);
		
		int y = 72 + 23;
		int width = 230 + 230;
		int height = 225 - 50;
		int labelWidth = 250;
		int x = 230 >> 1;
		Image image;
		int margin = 1;
		drawLabelCurrent(g, x, y, labelWidth, 75);
		drawPanelWithLabel(g, 10, y, width, height, x, labelWidth);
		image = Tools.getImage(60, 0);
		int textH = image.getHeight() / 3;
		Functions.drawPartImage(image, 240, 94, 0, textH * 2, image.getWidth(), textH, 33);
		
		int _w = Tools.getImage(63, 7).getWidth() + 30;
		image = Tools.getImage(63, 4);
		_w += image.getWidth();
		x = 480 - _w >> 1;
		y += 30;
		textH = image.getHeight() >> 1;
		if(option == 0) {
			Functions.drawPartImage(image, x, y, 0, 0, image.getWidth(), textH, 6);
			drawUnderLine(g, (image.getWidth() >> 1) + x, (textH >> 1) + 125 + 18);
		}
		else
			Functions.drawPartImage(image, x, y, 0, textH, image.getWidth(), textH, 6);
		x += image.getWidth() + 30;
		image = Tools.getImage(63, 7);
		g.drawImage(image, x, y, 6);
		int slideX = x + 20;
		int slideMargin = 25;
		// Right after a volume change count is 5, so knob picture 63/5 shows while count is above
		// 2.
		if (count > 2)
			image = Tools.getImage(63, 5);
		else
			image = Tools.getImage(63, 6);
		g.drawImage(image, slideX + SLIDE_MARGIN[Sound.getMusicGain() == 0 ? 0 : 3], y, 3);
		if(!Info.isShown()) {
			int w = 290;
			GCanvas.AddBtnAndRemoveOld(65280, 95, 0, w, 155);
		}
		
		y += 60;
		_w = (Tools.getImage(63, 9).getWidth() >> 1) + 65 + 65;
		image = Tools.getImage(63, 8);
		_w += image.getWidth();
		x = 480 - _w >> 1;
		textH = image.getHeight() >> 1;
		if(option == 1) {
			Functions.drawPartImage(image, x, y, 0, 0, image.getWidth(), textH, 36);
			drawUnderLine(g, (image.getWidth() >> 1) + x, 191);
		}
		else
			Functions.drawPartImage(image, x, y, 0, textH, image.getWidth(), textH, 36);
		x += image.getWidth() + 100;
		image = Tools.getImage(63, 9);
		int textW = image.getWidth() >> 1;
		if(option == 1)
			Functions.drawPartImage(image, x, y, (!GCanvas.bEnableVibra ? 1 : 0)*textW, 0, textW, textH, 36);
		else
			Functions.drawPartImage(image, x, y, (!GCanvas.bEnableVibra ? 1 : 0)*textW, textH, textW, textH, 36);
		if(!Info.isShown()) {
			int w = 290;
			int h = 60;
			GCanvas.AddBtnAndRemoveOld(65281, 95, 132, w, h);
		}
		
	y += 37;
	if(option == 2) {
		drawUnderLine(g, (480 >> 1), 228);
		image = Tools.getImage(63, 2);
	}
	else
		image = Tools.getImage(63, 3);
	g.drawImage(image, (480 >> 1), y, 33);
	if(!Info.isShown()) {
		int w = 290;
		int h = 60;
		GCanvas.AddBtnAndRemoveOld(65282, 95, 169, w, h);
	}
	
	y += 45;
	if(option == 3) {
		drawUnderLine(g, (480 >> 1), 273);
		image = Tools.getImage(63, 0);
	}
	else
		image = Tools.getImage(63, 1);
	textH = image.getHeight() >> 1;
	Functions.drawPartImage(image, (480 >> 1), y, 0, (leftHand ? 0 : 1)*textH, image.getWidth(), textH, 33);
	if(!Info.isShown()) {
		int w = 290;
		int h = 60;
		GCanvas.AddBtnAndRemoveOld(65283, 95, 214, w, h);
	}
	
	margin = 1;
	image = Tools.getImage(56, 2);
	g.drawImage(image, margin, 319, 36);
	if(!Info.isShown()) {
		
		GCanvas.AddBtnAndRemoveOld(-7,0,  320 - image.getHeight() - 20,
				image.getWidth() + 20,
				image.getHeight() + 20);
	}
	image = Tools.getImage(57, 31);
	g.drawImage(image, margin, 319, 36);
	
	if(!Info.isShown()) {
		int soundGain = Sound.getMusicGain();
		switch (GCanvas.iKeyPress) {
		case -7:
			saveSetting();
			GSPlay.gmain.playShortSound(R.raw.effect_press);
			gs.setMode(GSPlay.prevmode);
			break;
		case -3:
		case 54:
			// A step applies only with the volume row selected and the cool-down at 0. The gain
			// wraps: 0 minus 25 becomes 100, and 100 plus 25 becomes 0. setCount(5) then blocks
			// the next change for five calls.
			if(option <= 0 && count <= 0) {
				soundGain -= 25;
				if (soundGain < 0)
					soundGain = 100;
				Sound.setSoundGain(soundGain, soundGain);
				Sound.loopMusic(R.raw.fsound_shop);
				GSPlay.gmain.playShortSound(R.raw.effect_button);
				setCount(5);
			}
			break;
		case -4:
		case 56:
			if(option <= 0 && count <= 0) {
				soundGain += 25;
				if (soundGain > 100)
					soundGain = 0;
				Sound.setSoundGain(soundGain, soundGain);
				Sound.loopMusic(R.raw.fsound_shop);
				GSPlay.gmain.playShortSound(R.raw.effect_button);
				setCount(5);
			}
			break;
		case -6:
		case -5:
		case 55: 
			if(option == 1) {
				GSPlay.gmain.playShortSound(R.raw.effect_button);
				GCanvas.bEnableVibra = !GCanvas.bEnableVibra;
				GCanvas.Vibra(50, 300);
			}
			else if(option == 2) {
				GSPlay.gmain.setTip(11);
			}
			else if(option == 3) {
				GSPlay.gmain.playShortSound(R.raw.effect_button);
				leftHand = !leftHand;
			}
			break;
		case 65280:
		case 65281:
		case 65282:
		case 65283:
			if(option == GCanvas.iKeyPress - 65280) {
				if(option == 0) {
					if (count <= 0) {
						// Finds the stop whose 25 px wide, 195 px tall band contains the pointer
						// and sets gain = stop × 25. Example: stop 2 gives 50. The music is
						// restarted so the new level can be heard.
						for (int i = 0; i < SLIDE_MARGIN.length; i++) {
							if (GCanvas.pointIn(GCanvas.PointerX, GCanvas.PointerY,
									slideX + SLIDE_MARGIN[i]- 12, 0, slideMargin, 195)) {
								if (Sound.getMusicGain() / 25 != i) {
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
				}
				else if(option == 1) {
					GCanvas.bEnableVibra = !GCanvas.bEnableVibra;
					GSPlay.gmain.playShortSound(R.raw.effect_button);
					GCanvas.Vibra(50, 300);
				}
				else if(option == 2) {
					GSPlay.gmain.setTip(11);
				}
				else {
					leftHand = !leftHand;
					GSPlay.gmain.playShortSound(R.raw.effect_button);
				}
			}
			else {
				option = GCanvas.iKeyPress - 65280;
				// The pointer is cleared after a tap that only selects a row, so the no-key case
				// below does not read that tap as a touch on a slider stop.
				GCanvas.PointerX = 0;
				GCanvas.PointerY = 0;
				GSPlay.gmain.playShortSound(R.raw.effect_button);
			}
			break;
		case -1:
		case 52:
			option = GCanvas.prevOption(option, 4, true);
			GSPlay.gmain.playShortSound(R.raw.effect_button);
			break;
		case -2:
		case 58:
			option = GCanvas.nextOption(option, 4, true);
			GSPlay.gmain.playShortSound(R.raw.effect_button);
			break;
		// No key this call. While the volume row is selected, the last pointer position is still
		// tested against the stops, so the slider can be moved without a fresh press.
		case 268435455:
			if(option == 0 && count <= 0) {
				for (int i = 0; i < SLIDE_MARGIN.length; i++) {
					if (GCanvas.pointIn(GCanvas.PointerX, GCanvas.PointerY,
							slideX + SLIDE_MARGIN[i]- 12, 0, slideMargin, 195)) {
						if (Sound.getMusicGain() / 25 != i) {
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
			break;
		}
		// The cool-down counts down by one per call and never goes below 0.
		if(count > 0)
			adjustCount(-1);
	}
}

	// calculation
	private boolean calculation;
	/**
	 * The diamond total shown on the previous call, compared with the new value so that a change
	 * can be made to jump.
	 */
	private int diamond;
	private int calculationTimer;
	/**
	 * Length of the score count-up in milliseconds: 3 s normally, 5 s when the level score is
	 * above 10000.
	 */
	private static final int CALCULATION_TIME_MIN = 3 * 1000;
	private static final int CALCULATION_TIME_MAX = 5 * 1000;

	public boolean isCalculation() {
		return calculation;
	}

	/**
	 * Turning it on restarts the elapsed time and diamond display and takes a new time base.
	 * Turning it off makes drawCalculation show the full score.
	 */
	public void setCalculation(boolean calculation) {
		this.calculation = calculation;
		if (calculation) {
			calculationTimer = 0;
			diamond = 0;
			correctTime();
		}
	}

	private long time;

	public void correctTime() {
		time = System.currentTimeMillis();
	}

	/**
	 * Counts the level score up over 3 or 5 seconds and shows the diamonds earned as score / 1000.
	 * Example: a score of 6000 at 1500 ms of 3000 shows 3000 and 3 diamonds. Key -6 first skips
	 * the count-up, and a second press goes to the next level.
	 */
	public void drawCalculation(Graphics g) {
		int x, y, w, score;
		y = 72 + 23;
		int width = 230 + 230;
		int height = 225 - 50;
		int labelWidth = 250;
		int labelX = 230 >> 1;
		Image image;
		int margin = 1;
		drawLabelCurrent(g, labelX, y, labelWidth, 80);
		drawPanelWithLabel(g, 10, y, width, height, labelX, labelWidth);

		image = Tools.getImage(62, 3);
		g.drawImage(image, 240, 151, 33);
		image = Tools.getImage(62, 2);
		int textH = image.getHeight() / 2;
		x = 200;
		y += 50;
		Functions.drawPartImage(image, x, y, 0, textH * 0, image.getWidth(), textH, 40);
		drawUnderLine(g, 140, 155);
		
		image = Tools.getImage(52, 2);
		w = image.getWidth() / 11;
		margin = 1;
		score = GSPlay.gmain.getCurLevelScore();
		if(isCalculation()) {
			int _calculationTimer;
			if(score > 10000)
			    _calculationTimer = CALCULATION_TIME_MAX;
			else
				_calculationTimer = CALCULATION_TIME_MIN;
			// Uses the elapsed time before this call's increase, so the first call after
			// setCalculation(true) shows 0.
			score = calculationTimer * score / _calculationTimer;
			long _time = time;
			correctTime();
			calculationTimer += (int) (time - _time);
			if(calculationTimer >= _calculationTimer)
			    setCalculation(false);
			else if(GSPlay.gmain.getCurLevelScore() < 20) {
				setCalculation(false);
			}
		}
		drawImageNumber(image, score, 200 + 15, 145 - image.getHeight(), w, margin, false, 0);

		image = Tools.getImage(62, 2);
		y += 80;
		Functions.drawPartImage(image, x, y, 0, textH * 1, image.getWidth(), textH, 40);
		drawUnderLine(g, 140, 235);
		
		image = Tools.getImage(73, 0, -1, count / 2 % 2 > 0 ? 50 : (count / 2 + 1) * 25);
		int lightX = x + 65;
		int lightY = y - 20;
		Functions.drawImage(image, lightX, lightY, 40, 0);
		Functions.drawImage(image, lightX, lightY, 36, 2);
		Functions.drawImage(image, lightX, lightY, 24, 1);
		Functions.drawImage(image, lightX, lightY, 20, 3);
		
		image = Tools.getImage(62, 0);
		g.drawImage(image, 200 + 15, 235, 36);
		x += image.getWidth() + 15 + 6;
		y += 9;
		image = Tools.getImage(62, 1);
		w = image.getWidth() / 11;
		Functions.drawPartImage(image, x, y, w * 10, 0, w, image.getHeight(), 40);
		x += 2;
		y = 234 - (image.getHeight() + 1);
		int _diamond = diamond;
		diamond = score / 1000;
		// The diamond number is drawn 2 px higher on the call its value changes, which makes it
		// hop.
		drawImageNumber(image, diamond, x, y + (_diamond != diamond ? -2 : 0), w, margin, false, 0);

		image = Tools.getImage(56, 2);
		g.drawImage(image, 480 - 1, 320 - 1, 40);
		if(!Info.isShown()) {
			int border = 20;
			GCanvas.AddBtnAndRemoveOld(-6,480 - image.getWidth() - border,  320 - image.getHeight() - border,
					image.getWidth() + border,
					image.getHeight() + border);
		}
		
		image = Tools.getImage(54, 7);
		g.drawImage(image, 480 - 43, 320 - 43, 3);
		
		// Advances the light's pulse phase over 0 to 7.
		count++;
		count %= 8;
		
		if(!Info.isShown()) {
		
		switch(GCanvas.iKeyPress) {
		case -6:
			GSPlay.gmain.playShortSound(R.raw.effect_press);
			if(isCalculation())
			    setCalculation(false);
			else
			    GSPlay.gmain.nextLevel();
			break;
		}
		
		}
	}

	// game menu
	private void drawUnderLine(Graphics g, int x, int y) {
		Image image = Tools.getImage(54, 8, -1, 70);
		g.drawImage(image, x, y, 3);
	}
	/**
	 * In-game menu shown over the paused game. Button 65280 resumes play (mode 7), 65281 opens
	 * mode 15 (drawSetting), 65282 opens mode 4 (drawHelp), and -7 shows tip 7.
	 */
	private void drawGameMenu(Graphics g) {
		Image image;
		drawAlphaBg(g, 0, ALPHA_PANEL);
		int i;
		
		// Phase count / 2 runs 0 to 3: odd phases give alpha 50, phase 0 gives 25 and phase 2
		// gives 75, making the light pulse.
		if(count / 2 % 2 > 0)
			i = 50;
		else
			i = (count / 2 + 1)*25;
		image = Tools.getImage(72, 0 , -1, i);
		i = 114;
		Functions.drawImage(image, 240, i, 40, 0);
		Functions.drawImage(image, 240, i, 36, 2);
		Functions.drawImage(image, 240, i, 24, 1);
		Functions.drawImage(image, 240, i, 20, 3);
		
		image = Tools.getImage(56, 1);
		i = 170;
		g.drawImage(image, 240, i, 33);
		if(!Info.isShown()) {
			int border = 20;
			GCanvas.AddBtnAndRemoveOld(65280, (480 - image.getWidth() >> 1) - border,  i - image.getHeight() - border,
					image.getWidth() + 40,
					image.getHeight() + 40);
		}
		
		image = Tools.getImage(68, 0);
		g.drawImage(image, 240, 180, 17);
		
		int margin = 6;
		int x = 5;
		int y = 320 - margin;
		int w;
		// Two bottom-left buttons of equal width, j = 0 and 1, placed side by side and mapped to
		// IDs 65281 and 65282.
		for(int j = 0; j < 2; j++) {
			image = Tools.getImage(56, 3);
			w = image.getWidth() + margin;
			g.drawImage(image, w*j + x,
					y, 36);
			image = Tools.getImage(57, 2 + j);
			g.drawImage(image, w*j + x, 
					y, 36);
			if(!Info.isShown()) {
				int border = 20;
				GCanvas.AddBtnAndRemoveOld(65281 + j, w*j + x - 3,  314 - image.getHeight() - border,
						image.getWidth() + margin,
						image.getHeight() + border + margin);
			}
		}
		image = Tools.getImage(56, 3);
		g.drawImage(image, 475, 
				y, 40);
		image = Tools.getImage(57, 1);
		g.drawImage(image, 475, 
				y, 40);
		if(!Info.isShown()) {
			int border = 20;
			GCanvas.AddBtnAndRemoveOld(-7,475 - image.getWidth() - border,  314 - image.getHeight() - border,
					image.getWidth() + border + x,
					image.getHeight() + border + margin);
		}
		
		adjustCount(1);
		count %= 8;
		if(!Info.isShown()) {
		
		switch(GCanvas.iKeyPress) {
		case -7:
			GSPlay.gmain.setTip(7);
			break;
		case 65280:
			GSPlay.gmain.playShortSound(R.raw.effect_press);
			gs.setMode(7);
			break;
		case 65281:
			GSPlay.gmain.playShortSound(R.raw.effect_press);
			gs.setMode(15);
			break;
		case 65282:
			GSPlay.gmain.playShortSound(R.raw.effect_press);
			gs.setMode(4);
			break;
		}
		
		}
	}

	// finish
	private void drawFinish(Graphics g) {
		Image image;
		drawAlphaBg(g, 0, ALPHA_PANEL);
		int y;
		image = Tools.getImage(75, 0);
		y = 100;
		int w = image.getWidth();
		image = Tools.getImage(75, 3);
		int textW = image.getWidth()/10;
		int _w = 1;
		int cycle = GSPlay.gmain.getCycle() + 1;
		int textLen = String.valueOf(cycle).length();
		w += (textW + _w)*textLen;
		int x = 480 - w; 
		x >>= 1;
		
		drawImageNumber(image, cycle, x, 
				y - image.getHeight(), textW, _w, false, 0);
		x += (textW + _w)*textLen;
		image = Tools.getImage(75, 0);
		g.drawImage(image, x, y, 36);
		
		x = 240;
		y += 10;
		drawUnderLine(g, x, y);
		y += 80;
		image = Tools.getImage(73, 0, -1, count / 2 % 2 > 0 ? 50 : (count / 2 + 1) * 25);
		int _y = y - 28;
		Functions.drawImage(image, x, _y, 40, 0);
		Functions.drawImage(image, x, _y, 36, 2);
		Functions.drawImage(image, x, _y, 24, 1);
		Functions.drawImage(image, x, _y, 20, 3);
		
		image = Tools.getImage(75, 2);
		w = 200 + 67;
		g.drawImage(image, w, y, 33);
		
		y += 20;
		image = Tools.getImage(75, 1);
		g.drawImage(image, x, y, 17);
		
		count++;
		count %= 8;
		// Covers the whole screen so that any tap counts as key 55.
		GCanvas.AddBtnAndRemoveOld(55,0, 0, 480, 480);
		if(GCanvas.iKeyPress != 268435455){
			GSPlay.gmain.playShortSound(R.raw.effect_press);
			GSPlay.gmain.setLoadType((byte) 2);
		}
	}

	// new Item
	private void initNewItemActive() {
		effect = new Effect();
		effect.setType(GSPlay.gmain.getWorld() > 0 ? 56 + GSPlay.gmain.getWorld() - 1 : 51 + GSPlay.gmain.getLevel());
		effect.setPosition(240, 160);
		niaReplace = new ReplaceElementForEffect(effect);
		effect.getAction().setReplaceElement(niaReplace);
	}

	private void drawNewItemActive(Graphics g) {
		drawAlphaBg(g, 0, ALPHA_PANEL);
		effect.paint(0, 0);
		// At action index 22 the matching tip is shown. Tip IDs run one below the effect types: 55
		// + world - 1, or 50 + level.
		if(effect.getAction().getIndex() == 22)
			GSPlay.gmain.setTip((GSPlay.gmain.getWorld() > 0 ? 55 + GSPlay.gmain.getWorld() - 1 : 50 + GSPlay.gmain.getLevel()));
	}

	// level Show
	private void drawLevelShow(Graphics g) {
		GSPlay.gmain.drawMapBg(g, option, 0, 0);
		Image image;
		int x, y;
		// 关
		y = 146;
		image = Tools.getImage(74, 0);
		Functions.drawImage(image, 240, y, 24, 2);
		Functions.drawImage(image, 240, y, 20, 0);
		int _w;
		// 按钮
		for (int i = 0; i < 5; i++) {
			image = Tools.getImage(GameMain.WORLD[option] + 151 - 1, 1);
			_w = image.getWidth();
			x = (i - 2) * NODE_OFFSET_X + 240;
			int w = 0;
			if (i % 2 > 0)
				w = 1;
			else if (i == 2)
				w = 0;
			else
				w = 3;
			y = w * NODE_OFFSET_Y + 156;
			g.drawImage(image, x, y, 3);
			image = Tools.getImage(156, 2);
			_w = image.getWidth() / 6;
			int _h = image.getHeight() >> 1;
			int margin = 1;
			w = (_w + margin) * 3 - margin;
			drawImageNumber(image, (option + 1) * 100
					+ (i + 1), x - (w >> 1), y - (_h >> 1), _w, _h, 
					(i > (option > 0 ? -1 : 2) ? 1 : 0), margin, false, 0);
			if(i == 4) {
				image = Tools.getImage(156, 0);
				g.drawImage(image, x, y - (_h >> 1) - 5, 33);
			}
		}
		image = Tools.getImage(GameMain.WORLD[option] + 151 - 1, 0);
		g.drawImage(image, 240, 320 - 10, 33);
		
		arrow.draw(g, 240, 220, 140);

		y = 110;
		int i = count / 2;
		if(i % 2 > 0)
			i = 50;
		else
			i = (count / 2 + 1)*25;
		image = Tools.getImage(72, 0 , -1, i);
		i = 54;
		Functions.drawImage(image, 240, i, 40, 0);
		Functions.drawImage(image, 240, i, 36, 2);
		Functions.drawImage(image, 240, i, 24, 1);
		Functions.drawImage(image, 240, i, 20, 3);
		
		image = Tools.getImage(56, 1);
		g.drawImage(image, 240, y, 33);
		int border = 20;
		GCanvas.AddBtnAndRemoveOld(55, (480 - image.getWidth() >> 1) - border,  y - image.getHeight() - border,
				image.getWidth() + 40,
				image.getHeight() + 40);
		
		image = Tools.getImage(68, 0);
		g.drawImage(image, 240, 115, 17);
		
		int margin = 1;
		String txt = Tools.getText(18);
		g.setColor(0x284756);
		TextUtil.drawString(txt, 480 - 1, 320 - 1, 40, false);
		border = 20;
		int w = TextUtil.stringWidth(txt, false) + margin + border;
		int h = TextUtil.lineHeight(false, 0) + margin + border;
		GCanvas.AddBtnAndRemoveOld(-7, 480 - w, 320 - h, w, h);
		
		adjustCount(1);
		count %= 8;
		
		// showCount starts at 30 (previous) or 31 (next) and drops by 2 per call, with phase i =
		// showCount / 2. Phases 15 to 11 fade out, 10 to 6 clear the screen, and 5 to 1 fade back
		// in. The world switches at phase 8, and an odd start loses one extra step there so the
		// switch happens once. Example: 31 reaches 17, moves to the next world and continues from
		// 14.
		if(showCount > 0) {
			i = showCount / 2;
			if(i > 10)
			    drawAlphaBg(g, 0, (16 - i)*15 + 10);
			else if(i < 6)
				drawAlphaBg(g, 0, i*15 + 10);
			else {
				GCanvas.clearScreen(0);
				if(i == 8) {
					if(showCount % 2 > 0) {
						option = GCanvas.nextOption(option, 5, true);
						showCount--;
					}
					else {
						option = GCanvas.prevOption(option, 5, true);
					}
					GSPlay.gmain.playSoundInGame(option);
					// Pictures of every other world are freed as soon as the new one is chosen.
					for(int j = 0; j < 5; j++) {
						if(j != option) {
							Tools.disposeBinPicByID(GameMain.WORLD[j] + 101 - 1);
							Tools.disposeBinPicByID(GameMain.WORLD[j] + 151 - 1);
						}
					}
				}
			}
			showCount -= 2;
		}
		else {
		// Keys are read only when no world transition is running.
		switch(GCanvas.iKeyPress) {
		case -7:
			GSPlay.gmain.playShortSound(R.raw.effect_press);
			GSPlay.gmain.setLoadType((byte) 4);
			break;
		case -3:
		case 54:
			showCount = 30;
			GSPlay.gmain.playShortSound(R.raw.effect_button);
			break;
		case -5:
		case -6:
		case 55:
			GSPlay.gmain.playShortSound(R.raw.effect_press);
			gs.setMode(7);
			break;
		case -4:
		case 56:
			showCount = 31;
			GSPlay.gmain.playShortSound(R.raw.effect_button);
			break;
		}
		}
	}

	// pause
	private int pauseCount;
	
	/**
	 * Pause screen over the menu background, with its own pulse counter so it does not disturb
	 * count. The resume button is registered as -6 with no Info check.
	 */
	public void drawPause(Graphics g) {
		Image image;
		drawMenuBg(g);
		drawAlphaBg(g, 0, ALPHA_PANEL);
		int i;
		
		if(pauseCount / 2 % 2 > 0)
			i = 50;
		else
			i = (pauseCount / 2 + 1)*25;
		image = Tools.getImage(72, 0 , -1, i);
		i = 114;
		Functions.drawImage(image, 240, i, 40, 0);
		Functions.drawImage(image, 240, i, 36, 2);
		Functions.drawImage(image, 240, i, 24, 1);
		Functions.drawImage(image, 240, i, 20, 3);
		
		image = Tools.getImage(56, 1);
		i = 170;
		g.drawImage(image, 240, i, 33);
		int border = 20;
		GCanvas.AddBtnAndRemoveOld(-6, (480 - image.getWidth() >> 1) - border,  i - image.getHeight() - border,
				image.getWidth() + 40,
				image.getHeight() + 40);
		
		image = Tools.getImage(68, 0);
		g.drawImage(image, 240, 180, 17);
		
		pauseCount++;
		pauseCount %= 8;
	}

	// 开箱
	public void drawChestOpen(Graphics g, int x, int y, int count) {
		Image image;
		int i;
		
		if(count % 8 / 2 % 2 > 0)
			i = 50;
		else
			i = (count % 8 / 2 + 1)*25;
		if(count % 8 / 2 > 1)
		    image = Tools.getImage(73, 0 , -1, i);
		else
			image = Tools.getImage(72, 0 , -1, i);
		Functions.drawImage(image, x, y, 40, 0);
		Functions.drawImage(image, x, y, 36, 2);
		Functions.drawImage(image, x, y, 24, 1);
		Functions.drawImage(image, x, y, 20, 3);
	}

	// tuto
	private MovingSign sign;
	
	/**
	 * Draws tutorial prompts during play only. Step 0 darkens everything but a 220 px wide strip
	 * below y 109, flashing it white. Otherwise each active step shows its prompt while its text
	 * is enabled and flashing, and advances its counter with doCount.
	 */
	public void drawTutorial(Graphics g, Tutorial tutorial) {
		if(GSPlay.mode != 7)
			return;
		Image image;
		if(tutorial.isActive(0)) {
			drawAlphaArea(g, 0, 0, 480, 329 - 220, 0, 75);
			drawAlphaArea(g, 0, 329 - 220, 130, 320 - (329 - 220), 0 ,75);
			drawAlphaArea(g, 350, 329 - 220, 130, 320 - (329 - 220), 0 ,75);
			
			if (tutorial.isFlash(0)) {
				drawAlphaArea(g, 130, 329 - 220, 350 - 130, 320 - (329 - 220), 0xffffff ,50);
			}
			
			image = Tools.getImage(69, 4);
			g.drawImage(image, 240, 320 - 116, 33);
			
			tutorial.doCount(0);
		}
		else {
			if(tutorial.isActive(1)) {
				if(tutorial.isTextEnable(1) && tutorial.isFlash(1)) {
					image = Tools.getImage(69, 1);
					g.drawImage(image, 240, 319, 33);
				}
				tutorial.doCount(1);
			}
			if(tutorial.isActive(7)) {
				if(tutorial.isTextEnable(7) && tutorial.isFlash(7)) {
					image = Tools.getImage(69, 8);
					g.drawImage(image, 240, 319, 33);
				}
				tutorial.doCount(7);
			}
			if(tutorial.isActive(3)) {
				if(tutorial.isTextEnable(3) && tutorial.isFlash(3)) {
					image = Tools.getImage(69, 0);
					g.drawImage(image, 240, 319, 33);
				}
				tutorial.doCount(3);
			}
			if(tutorial.isActive(2)) {
				if(tutorial.isTextEnable(2) && tutorial.isFlash(2)) {
					image = Tools.getImage(69, 2);
					g.drawImage(image, 240, 319, 33);
				}
				tutorial.doCount(2);
			}
			if(tutorial.isActive(4)) {
				if(leftHand)
				    sign.draw(g, 480 - 110, 320 - 48);
				else
					sign.draw(g, 110, 320 - 48);
				GSPlay.gmain.getTutorial().doCount(4);
			}
			if(tutorial.isActive(5)) {
				if(tutorial.isFlash(5)) {
					image = Tools.getImage(69, 6);
					g.drawImage(image, 240, 165 - 15, 33);
				}
				tutorial.doCount(5);
			}
			if(tutorial.isActive(6)) {
				// Step 6 blinks on four of every seven counts and is marked done once its count
				// passes 42.
				if(tutorial.getCount(6) % 7 < 4) {
					image = Tools.getImage(69, 7);
					g.drawImage(image, 240, 319, 33);
				}
				tutorial.doCount(6, false);
				if(tutorial.getCount(6) > 6*7)
					tutorial.done((byte) 6);
			}
			if(tutorial.isActive(8)) {
				if(tutorial.isFlash(8)) {
					image = Tools.getImage(69, 9);
					g.drawImage(image, 240, 319 - 40, 33);
				}
				tutorial.doCount(8);
			}
		}
	}

	/**
	 * The "sending" message, plus its width measured with six trailing dots so that it stays
	 * centred as the dots grow.
	 */
	private String strSending;

	private int strSendingWidth;

	/**
	 * smsCount drives the sending popup: 11 to 7 grow it, 6 holds it at full size, and 5 to 1
	 * shrink it. smsStatus is the last status given to initSmsInfo.
	 */
	private int smsCount, smsStatus;

	/**
	 * Status 5 starts the sending popup growing from step 11. Any other status loads txt into the
	 * fee text box, sized for the overlay (smsIndex 0) or the full panel. When leaving status 5,
	 * the popup is switched to shrinking from a matching size.
	 */
	public void initSmsInfo(int status, int smsIndex, String txt) {
		if(status == 5) {
			strSending = txt;
			strSendingWidth = TextUtil.stringWidth(strSending.concat("......"), true, 1);
			smsCount = 11;
			SENDING_HEIGHT = (TextUtil.lineHeight(true, 1, 2) + (TOP_HEIGHT - 2))*2;
			smsStatus = status;
		}
		else {
			if(status == 1) {
				resetHand();
			}
			else if(smsStatus == 5) {
				// Maps a growing step to the shrinking step of the same size, at most 5. Example:
				// step 9 (3/6 size) becomes 3, and a fully open 6 becomes 5.
				smsCount = 12 - smsCount;
				smsCount = Math.min(smsCount, 5);
			}
			smsStatus = status;
			GSPlay.fee.txtSms.setText(txt);
			if(smsIndex == 0) {
				GSPlay.fee.txtSms.splitByRect(280, 320, false, 1, "\\n", null, false, true);
				GSPlay.fee.txtSms.setColor(0xffffcc);
			}
			else {
				GSPlay.fee.txtSms.splitByRect(460 - 20, 195, false, 1, "\\n", null, false, true);
				GSPlay.fee.txtSms.setColor(0xffffff);
			}
		}
	}

	/**
	 * smsIndex 0 draws a translucent band over the running game, at least four lines tall with 20
	 * px padding. Any other index draws the menu background and a full panel with the message and
	 * pictures. The sending popup is drawn on top in both cases.
	 */
	public void paintSmsInfo(Graphics g, int status, int smsIndex) {
		int y = 45;
		int width = 460;
		int height = 275 - 40;
		if(smsIndex == 0) {
			GSPlay.gmain._onTimerTick();
			GSPlay.gmain._paint(g);
			height = Math.max(GSPlay.fee.txtSms.getLines(), 4)*TextUtil.lineHeight(false, 1, 0) + 10 + 10; 
			y = (320 - height >> 1) - 20;
			drawAlphaArea(g, 0, y, 480, height, 0, 50);
			GSPlay.fee.txtPaint.drawText(GSPlay.fee.txtSms, 100, y + 10, 20, false, 1, 0, true, false, 1, null);
		}
		else {
			drawMenuBg(g);
			drawPanelNoLabel(g, 10, y, width, height);
			GSPlay.fee.txtPaint.drawText(GSPlay.fee.txtSms, 20, 65, 20, false, 1, 0, true, false, 1, null);
			drawSmsImageInfo(g, status, smsIndex, TextUtil.lineHeight(false, 1, 0)*(GSPlay.fee.txtSms.getLines() + 1) + 65);
		}
		paintSmsSending(g);
	}

	/**
	 * For status 1 only, draws pictures under the message. Index 1 shows two cells, hook 4 with
	 * picture 61/8 and picture 62/0 with the number 50, with separator cell 10 between them. Index
	 * 2 shows one cell with 62/0 and 500.
	 */
	private void drawSmsImageInfo(Graphics g, int status, int smsIndex, int y) {
		int x, bgW, bgH, margin, numW, numMargin, priceW, priceX;
		if(status == 1) {
			Image image = Tools.getImage(59, 19);
			margin = 100;
			bgW = (image.getWidth() << 1);
			bgH = image.getHeight();
			x = 240;
			switch (smsIndex) {
			case 1: {
				int width = bgW * 2 + margin;
				x += bgW - width >> 1;
				for(int i = 0; i < 2; i++) {
					image = Tools.getImage(59, 19);
					Functions.drawImage(image, (bgW + margin)*i + x,
							y, 24, 0);
					Functions.drawImage(image, (bgW + margin)*i + x, 
							y, 20, 2);
					
					if(i == 0) {
						image = GSPlay.gmain.getHookImage(4);
						g.drawImage(image, (bgW + margin)*i + x, y + 45, 3);
						image = Tools.getImage(61, 8);
						g.drawImage(image, (bgW + margin)*i + x, y + 81, 17);
					}
					else {
						image = Tools.getImage(62, 0);
						g.drawImage(image, (bgW + margin)*i + x, y + 45, 3);
						
						numW = Tools.getImage(71, 2).getWidth() / 10;
						numMargin = 1;
						// The trailing margin is removed from the width so that the digits are
						// centred exactly.
						priceW = String.valueOf(50).length() * (numW + numMargin) - numMargin;
						priceX = (bgW + margin)*i + x - (priceW >> 1);
						image = Tools.getImage(71, 2);
						drawImageNumber(image, 50, priceX, y + 83, numW, numMargin, false, 0);
					}
				}
				image = Tools.getImage(52, 3);
				int w = image.getWidth() / 11;
				Functions.drawPartImage(image, x + (bgW + margin >> 1), y + (bgH >> 1), w * 10, 0, w,
						image.getHeight(), 3);
				break;
			}
			case 2:
				image = Tools.getImage(59, 19);
				Functions.drawImage(image, x,
						y, 24, 0);
				Functions.drawImage(image, x, 
						y, 20, 2);
				
				image = Tools.getImage(62, 0);
				g.drawImage(image, x, y + 45, 3);
				
				numW = Tools.getImage(71, 2).getWidth() / 10;
				numMargin = 1;
				priceW = String.valueOf(500).length() * (numW + numMargin) - numMargin;
				priceX = x - (priceW >> 1);
				image = Tools.getImage(71, 2);
				drawImageNumber(image, 500, priceX, y + 83, numW, numMargin, false, 0);
				break;
			}
		}
	}

	public void drawSmsOKBtn(Graphics g, String txt) {
		int margin = 1;
		Image image = Tools.getImage(61, 7);
		g.drawImage(image, margin, 319, 36);
		// The pointing hand marks the OK button while the fee's smsStatus is 1.
		if(GSPlay.fee.smsStatus == 1)
			hand.draw(g, 70, 320 - 50);
		if(!Info.isShown()) {
			int border = 20;
			GCanvas.AddBtnAndRemoveOld(-6, 0, 320 - image.getHeight() - border, image.getWidth() + border,
					image.getHeight() + border);
		}
	}
	public void drawSmsBackBtn(Graphics g, String text) {
		g.setColor(0x284756);
		TextUtil.drawString(text, 480 - 1, 320 - 1, 40, false);
		if(!Info.isShown()) {
			int border = 20;
		    int w = border + 110;
		    int h = border + 103;
		    // The back region is a fixed 130 × 123 px area starting at (350, 197), not measured
		    // from the text.
		    GCanvas.AddBtnAndRemoveOld(-7, 350, 197, w, h);
		}
	}
	
	/**
	 * Size scales with smsCount: steps above 6 grow as (12 - step) / 6 and steps below 6 shrink as
	 * step / 6. Example: step 9 draws 120 × half the height. At step 6 the count stops decreasing
	 * and the dotted message animates instead.
	 */
	private void paintSmsSending(Graphics g) {
		if(smsCount > 0) {
			int w = SENDING_WIDTH;
			int h = SENDING_HEIGHT;
			if(smsCount > 6) {
				w = (12 - smsCount) * SENDING_WIDTH / 6;
				h = SENDING_HEIGHT * (12 - smsCount) / 6;
			}
			else if (smsCount < 6) {
				w = (smsCount + 0) * SENDING_WIDTH / 6;
				h = SENDING_HEIGHT * (smsCount + 0) / 6;
			}
			int x = 480 - w >> 1;
			int y = (320 - h >> 1) - 10;
			Info.drawTipBox(g, 100, x, y,
					w, h);
			if(smsCount == 6) {
				String str = strSending;
				// Adds cntConnect / 5 dots, so 0 to 6 dots over a 35-call cycle.
				for(int i = 0; i < (cntConnect / 5); i++)
					str = str.concat(".");
				g.setColor(0xffffff);
				TextUtil.drawString(str, 480 - strSendingWidth >> 1, y + TOP_HEIGHT - 2 + (TextUtil.lineHeight(true, 1, 2) >> 1), 20, true, 1);
				cntConnect++;
				cntConnect %= 7*5;
			}
			else
			    smsCount--;
		}
	}

	/**
	 * Static, so the dot animation is shared by all GUI instances.
	 */
	private static int cntConnect;

	private static final int SENDING_WIDTH = 240;

	/**
	 * Static and recomputed by initSmsInfo from the line height whenever status 5 starts.
	 */
	private static int SENDING_HEIGHT = 20;

	/**
	 * Upload screen. Status 1 shows the text cut off at its first " ." plus loadCount + 1 dot
	 * pairs, using the same counter as drawLoadingText. Other statuses build their text once, when
	 * the status changes. For status 0 the score is inserted one character before the literal
	 * backslash-n marker, which that text must contain.
	 */
	public void paintUpload(Graphics g, int status, String txt) {
		Image image;
		drawMenuBg(g);
		
		int y = 72 + 23;
		int width = 230 + 230;
		int height = 225 - 50;
		int labelWidth = 250;
		int x = 230 >> 1;
		drawLabelCurrent(g, x, y, labelWidth, 75);
		drawPanelWithLabel(g, 10, y, width, height, x, labelWidth);
		
		image = Tools.getImage(77, 0);
		g.drawImage(image, 240, 94, 33);
		
		if(status == 1) {
			String str = Tools.getText(status + 90);
			int index = str.indexOf(" .");
			TextUtil.drawStringWithBorder(str.substring(0, index + (loadCount + 1) * 2), 480 - TextUtil.stringWidth(str) >> 1,
					182, 36, 0xFFFFFF, 0x2B6A99);
			loadCount++;
			loadCount %= 6;
		}
		else {
			if(uploadStatus != status) {
				uploadStatus = status;
				String str = Tools.getText(status + 90);
				switch(status) {
				case 0:
					int index = str.indexOf("\\n") - 1;
					str = str.substring(0, index).concat(String.valueOf(GSPlay.gmain.getScore())).concat(str.substring(index));
					break;
				}
				tContent.setText(str);
				tContent.splitByRect(460 - 20, height);
				tContent.setColor(0xffffff, 0x2B6A99);
			}
			tPainter.drawText(tContent, 240, 182 - TextUtil.lineHeight()*2, 17);
		}
	}

	/**
	 * The status whose text is in tContent; _changeMode sets it to -1 to force a rebuild.
	 */
	private int uploadStatus;

	public void drawMenuBg(Graphics g) {
		g.drawImage(Tools.getImage(55, 0), 240, 160, 3);
	}

	// common
	private void drawPanelNoLabel(Graphics g, int x, int y, int width, int height) {
		Image image = Tools.getImage(54, 3, -1, 70);
		int w = image.getWidth();
		int h = image.getHeight();
		int row = height / h + (height % h > 0 ? 1 : 0);
		row = Math.max(row - 2, 0);
		int col = width / w + (width % w > 0 ? 1 : 0);
		col = Math.max(col - 2, 0);
		int main, sub;

		if (row > 0) {
			backupClip(g);
			if (col > 0) {
				// The last edge tile may overrun, so it is clipped to the span between the
				// corners.
				g.clipRect(x, y + h, width, height - (h << 1));
				for (int j = 0; j < row; j++) {
					Functions.drawImage(image, x, y + h
							* (j + 1), 20, 6);
					Functions.drawImage(image, x + width, y + h
							* (j + 1), 24, 5);
				}
			} else {
				main = width + 1 >> 1;
				g.clipRect(x, y + h, main, height - (h << 1));
				for (int j = 0; j < row; j++)
					Functions.drawImage(image, x, y + h
							* (j + 1), 20, 6);

				restoreClip(g);
				g.clipRect(x + width - main, y + h, main, height - (h << 1));
				for (int j = 0; j < row; j++)
					Functions.drawImage(image, x + width, y + h
							* (j + 1), 24, 5);
			}
			restoreClip(g);
		}

		if (col > 0) {
			backupClip(g);
			if (row > 0) {
				g.clipRect(x + w, y, width - (w << 1), height);
				for (int j = 0; j < col; j++) {
					Functions.drawImage(image, x + w * (j + 1), y, 20, 0);
					Functions.drawImage(image, x + w * (j + 1), y + height, 36, 1);
				}
			} else {
				sub = height + 1 >> 1;
				g.clipRect(x + w, y, width - (w << 1), sub);
				for (int j = 0; j < col; j++)
					Functions.drawImage(image, x + w * (j + 1), y, 20, 0);

				restoreClip(g);
				g.clipRect(x + w, y + height - sub, width - (w << 1), sub);
				for (int j = 0; j < col; j++)
					Functions.drawImage(image, x + w * (j + 1), y + height, 36, 1);

			}
			restoreClip(g);
		}

		image = Tools.getImage(54, 2, -1, 70);
		if (row > 0 && col > 0) {
			drawAlphaArea(g, x + w, y + h, width - (w << 1), height - (h << 1), 0x607D, 70);
			Functions.drawImage(image, x, y, 20, 0);
			Functions.drawImage(image, x + width, y, 24, 2);
			Functions.drawImage(image, x, y + height, 36, 1);
			Functions.drawImage(image, x + width, y + height, 40, 3);
		} else {
			main = Math.min(width + 1 >> 1, w);
			sub = Math.min(height + 1 >> 1, h);
			backupClip(g);
			g.clipRect(x, y, main, sub);
			Functions.drawImage(image, x, y, 20, 0);
			restoreClip(g);

			g.clipRect(x + width - main, y, main, sub);
			Functions.drawImage(image, x + width, y, 24, 2);
			restoreClip(g);

			g.clipRect(x, y + height - sub, main, sub);
			Functions.drawImage(image, x, y + height, 36, 1);
			restoreClip(g);

			g.clipRect(x + width - main, y + height - sub, main, sub);
			Functions.drawImage(image, x + width, y + height, 40, 3);
			restoreClip(g);
		}
	}

	/**
	 * Same frame as drawPanelNoLabel, but with an opening in the top edge for a tab label at
	 * labelX with labelWidth. The top edge is drawn in three clipped passes, and the top corners
	 * are drawn last so they cover the edge ends.
	 */
	private void drawPanelWithLabel(Graphics g, int x, int y, int width, int height,
			int labelX, int labelWidth) {
		Image image = Tools.getImage(54, 3, -1, 70);
		int w = image.getWidth();
		int h = image.getHeight();
		int row = height / h + (height % h > 0 ? 1 : 0);
		row = Math.max(row - 2, 0);
		int col = width / w + (width % w > 0 ? 1 : 0);
		col = Math.max(col - 2, 0);
		int main, sub;

		if (row > 0) {
			backupClip(g);
			if (col > 0) {
				g.clipRect(x, y + h, width, height - (h << 1));
				for (int j = 0; j < row; j++) {
					Functions.drawImage(image, x, y + h
							* (j + 1), 20, 6);
					Functions.drawImage(image, x + width, y + h
							* (j + 1), 24, 5);
				}
			} else {
				main = width + 1 >> 1;
				g.clipRect(x, y + h, main, height - (h << 1));
				for (int j = 0; j < row; j++)
					Functions.drawImage(image, x, y + h
							* (j + 1), 20, 6);

				restoreClip(g);
				g.clipRect(x + width - main, y + h, main, height - (h << 1));
				for (int j = 0; j < row; j++)
					Functions.drawImage(image, x + width, y + h
							* (j + 1), 24, 5);

			}
			restoreClip(g);
		}
		
		if (col > 0) {
			backupClip(g);
			if (row > 0) {
				g.clipRect(x + w, y, width - (w << 1), height);
				for (int j = 0; j < col; j++)
					Functions.drawImage(image, x + w * (j + 1), y + height, 36, 1);
			} else {
				sub = height + 1 >> 1;
				g.clipRect(x + w, y, width - (w << 1), sub);
				for (int j = 0; j < col; j++)
					Functions.drawImage(image, x + w * (j + 1), y, 20, 0);

				restoreClip(g);
				g.clipRect(x + w, y + height - sub, width - (w << 1), sub);
				for (int j = 0; j < col; j++)
					Functions.drawImage(image, x + w * (j + 1), y + height, 36, 1);

			}
			restoreClip(g);
		}

		image = Tools.getImage(54, 2, -1, 70);
		if (row > 0 && col > 0) {
			drawAlphaArea(g, x + w, y + h, width - (w << 1), height - (h << 1), 0x607D, 70);
			Functions.drawImage(image, x, y + height, 36, 1);
			Functions.drawImage(image, x + width, y + height, 40, 3);
		} else {
			main = Math.min(width + 1 >> 1, w);
			sub = Math.min(height + 1 >> 1, h);
			backupClip(g);
			g.clipRect(x, y, main, sub);
			Functions.drawImage(image, x, y, 20, 0);
			restoreClip(g);

			g.clipRect(x + width - main, y, main, sub);
			Functions.drawImage(image, x + width, y, 24, 2);
			restoreClip(g);

			g.clipRect(x, y + height - sub, main, sub);
			Functions.drawImage(image, x, y + height, 36, 1);
			restoreClip(g);

			g.clipRect(x + width - main, y + height - sub, main, sub);
			Functions.drawImage(image, x + width, y + height, 40, 3);
			restoreClip(g);
		}
		
		// top edge: left of the label, right of the label, and under the label
		for (int i = 0; i < 3; i++) {
			image = Tools.getImage(54, 3, -1, 70);
			if (col > 0) {
				backupClip(g);
				if (row > 0) {
					if(i == 0)
					    g.clipRect(x + w, y, labelX - x - w, height);
					else if(i == 2) {
						g.clipRect(labelX + labelWidth, y, x + width
								- (labelX + labelWidth) - w, height);
					}
					else {
						// drawLabelCurrent extends 6 px below the panel's top y. Starting this
						// clip 6 px lower keeps the panel edge from being drawn over that overlap.
						g.clipRect(labelX, y + 6, labelWidth, height - 6);
					}
					
					for (int j = 0; j < col; j++)
						Functions.drawImage(image, x + w * (j + 1), y, 20, 0);
				}
				restoreClip(g);
			}
		}

		image = Tools.getImage(54, 2, -1, 70);
		if (row > 0 && col > 0) {
			Functions.drawImage(image, x, y, 20, 0);
			Functions.drawImage(image, x + width, y, 24, 2);
		}
	}

	/**
	 * Draws the active tab as a frame whose bottom lies 6 px below the given y, the panel top, so
	 * it overlaps the panel. Its bottom row is filled and given corner picture 54/4 so the tab
	 * merges into the panel.
	 */
	private void drawLabelCurrent(Graphics g, int x, int y, int width, int height) {
		y += 6 - height;
		Image image = Tools.getImage(54, 3, -1, 70);
		int w = image.getWidth();
		int h = image.getHeight();
		int row = height / h + (height % h > 0 ? 1 : 0);
		row = Math.max(row - 2, 0);
		int col = width / w + (width % w > 0 ? 1 : 0);
		col = Math.max(col - 2, 0);
		int main, sub;

		if (row > 0) {
			backupClip(g);
			if (col > 0) {
				g.clipRect(x, y + h, width, height - (h << 1));
				for (int j = 0; j < row; j++) {
					Functions.drawImage(image, x, y + h
							* (j + 1), 20, 6);
					Functions.drawImage(image, x + width, y + h
							* (j + 1), 24, 5);
				}
			} else {
				main = width + 1 >> 1;
				g.clipRect(x, y + h, main, height - (h << 1));
				for (int j = 0; j < row; j++)
					Functions.drawImage(image, x, y + h
							* (j + 1), 20, 6);

				restoreClip(g);
				g.clipRect(x + width - main, y + h, main, height - (h << 1));
				for (int j = 0; j < row; j++)
					Functions.drawImage(image, x + width, y + h
							* (j + 1), 24, 5);

			}
			restoreClip(g);
		}

		if (col > 0) {
			backupClip(g);
			if (row > 0) {
				g.clipRect(x + w, y, width - (w << 1), height);
				for (int j = 0; j < col; j++)
					Functions.drawImage(image, x + w * (j + 1), y, 20, 0);
			} else {
				sub = height + 1 >> 1;
				g.clipRect(x + w, y, width - (w << 1), sub);
				for (int j = 0; j < col; j++)
					Functions.drawImage(image, x + w * (j + 1), y, 20, 0);

			}
			restoreClip(g);
		}

		image = Tools.getImage(54, 2, -1, 70);
		if (row > 0 && col > 0) {
			drawAlphaArea(g, x + w, y + h, width - (w << 1), height - (h << 1), 0x607D, 70);
			drawAlphaArea(g, x + w, y + height - h, width - (w << 1), h, 0x607D, 70);
			Functions.drawImage(image, x, y, 20, 0);
			Functions.drawImage(image, x + width, y, 24, 2);
			image = Tools.getImage(54, 4, -1, 70);
			Functions.drawImage(image, x, y + height, 36, 4);
			Functions.drawImage(image, x + width, y + height, 40, 5);
		} else {
			main = Math.min(width + 1 >> 1, w);
			sub = Math.min(height + 1 >> 1, h);
			drawAlphaArea(g, x + main, y + height - sub, width
					- (main << 1), sub, 0x607D, 70);
			backupClip(g);
			g.clipRect(x, y, main, sub);
			Functions.drawImage(image, x, y, 20, 0);
			restoreClip(g);

			g.clipRect(x + width - main, y, main, sub);
			Functions.drawImage(image, x + width, y, 24, 2);
			restoreClip(g);
			image = Tools.getImage(54, 4, -1, 70);
			g.clipRect(x, y + height - sub, main, sub);
			Functions.drawImage(image, x, y + height, 36, 4);
			restoreClip(g);

			g.clipRect(x + width - main, y + height - sub, main, sub);
			Functions.drawImage(image, x + width, y + height, 40, 5);
			restoreClip(g);
		}
	}

	/**
	 * Left-hand tab: only the left side and left corners are drawn. col uses ceil - 1, so the top
	 * tiles run to the right edge, where a neighbouring tab or the panel continues.
	 */
	private void drawLabelLeft(Graphics g, int x, int y, int width, int height) {
		y += 6 - height;
		Image image = Tools.getImage(54, 3, -1, 70);
		int w = image.getWidth();
		int h = image.getHeight();
		int row = height / h + (height % h > 0 ? 1 : 0);
		row = Math.max(row - 2, 0);
		int col = width / w + (width % w > 0 ? 1 : 0);
		col = Math.max(col - 1, 0);
		int main, sub;

		if (row > 0) {
			backupClip(g);
			if (col > 0) {
				g.clipRect(x, y + h, width, height - (h << 1));
				for (int j = 0; j < row; j++) {
					Functions.drawImage(image, x, y + h
							* (j + 1), 20, 6);
				}
			} else {
				main = width;
				g.clipRect(x, y + h, main, height - (h << 1));
				for (int j = 0; j < row; j++)
					Functions.drawImage(image, x, y + h
							* (j + 1), 20, 6);

			}
			restoreClip(g);
		}

		if (col > 0) {
			backupClip(g);
			if (row > 0) {
				g.clipRect(x + w, y, width - w, height);
				for (int j = 0; j < col; j++)
					Functions.drawImage(image, x + w * (j + 1), y, 20, 0);
			} else {
				sub = height + 1 >> 1;
				g.clipRect(x + w, y, width - w, sub);
				for (int j = 0; j < col; j++)
					Functions.drawImage(image, x + w * (j + 1), y, 20, 0);

			}
			restoreClip(g);
		}

		image = Tools.getImage(54, 2, -1, 70);
		if (row > 0 && col > 0) {
			drawAlphaArea(g, x + w, y + h, width - w, height - (h << 1), 0x607D, 70);
			drawAlphaArea(g, x + w, y + height - h, width - w, h, 0x607D, 70);
			Functions.drawImage(image, x, y, 20, 0);
			image = Tools.getImage(54, 4, -1, 70);
			Functions.drawImage(image, x, y + height, 36, 4);
		} else {
			main = Math.min(width, w);
			sub = Math.min(height + 1 >> 1, h);
			drawAlphaArea(g, x + main, y + height - sub, width
					- main, sub, 0x607D, 70);
			backupClip(g);
			g.clipRect(x, y, main, sub);
			Functions.drawImage(image, x, y, 20, 0);
			restoreClip(g);

			image = Tools.getImage(54, 4, -1, 70);
			g.clipRect(x, y + height - sub, main, sub);
			Functions.drawImage(image, x, y + height, 36, 4);
			restoreClip(g);
		}
	}

	/**
	 * Mirror of drawLabelLeft: only the right side and right corners are drawn, and top tiles
	 * start at x so the left end stays open.
	 */
	private void drawLabelRight(Graphics g, int x, int y, int width, int height) {
		y += 6 - height;
		Image image = Tools.getImage(54, 3, -1, 70);
		int w = image.getWidth();
		int h = image.getHeight();
		int row = height / h + (height % h > 0 ? 1 : 0);
		row = Math.max(row - 2, 0);
		int col = width / w + (width % w > 0 ? 1 : 0);
		col = Math.max(col - 1, 0);
		int main, sub;

		if (row > 0) {
			backupClip(g);
			if (col > 0) {
				g.clipRect(x, y + h, width, height - (h << 1));
				for (int j = 0; j < row; j++) {
					Functions.drawImage(image, x + width, y + h
							* (j + 1), 24, 5);
				}
			} else {
				main = width;
				g.clipRect(x + width - main, y + h, main, height - (h << 1));
				for (int j = 0; j < row; j++)
					Functions.drawImage(image, x + width, y + h
							* (j + 1), 24, 5);

			}
			restoreClip(g);
		}

		if (col > 0) {
			backupClip(g);
			if (row > 0) {
				g.clipRect(x, y, width - w, height);
				for (int j = 0; j < col; j++)
					Functions.drawImage(image, x + w * j, y, 20, 0);
			} else {
				sub = height + 1 >> 1;
				g.clipRect(x, y, width - w, sub);
				for (int j = 0; j < col; j++)
					Functions.drawImage(image, x + w * j, y, 20, 0);

			}
			restoreClip(g);
		}

		image = Tools.getImage(54, 2, -1, 70);
		if (row > 0 && col > 0) {
			drawAlphaArea(g, x, y + h, width - w, height - (h << 1), 0x607D, 70);
			drawAlphaArea(g, x, y + height - h, width - w, h, 0x607D, 70);
			Functions.drawImage(image, x + width, y, 24, 2);
			image = Tools.getImage(54, 4, -1, 70);
			Functions.drawImage(image, x + width, y + height, 40, 5);
		} else {
			main = Math.min(width, w);
			sub = Math.min(height + 1 >> 1, h);
			drawAlphaArea(g, x, y + height - sub, width
					- main, sub, 0x607D, 70);
			backupClip(g);
			g.clipRect(x + width - main, y, main, sub);
			Functions.drawImage(image, x + width, y, 24, 2);
			restoreClip(g);

			image = Tools.getImage(54, 4, -1, 70);
			g.clipRect(x + width - main, y + height - sub, main, sub);
			Functions.drawImage(image, x + width, y + height, 40, 5);
			restoreClip(g);
		}
	}

	/**
	 * The translucent fill is drawn first, inset 3 px, so edge pictures 58/1 and corners 58/0 lie
	 * on top of it. With manInclude, picture 58/2 is drawn at the bottom-left.
	 */
	private void drawDialogFrame(Graphics g, int x, int y, int width, int height,
			boolean manInclude) {
		Image image = Tools.getImage(58, 0);
		int w = image.getWidth();
		int h = image.getHeight();
		int row = height / h + (height % h > 0 ? 1 : 0);
		row = Math.max(row - 2, 0);
		int col = width / w + (width % w > 0 ? 1 : 0);
		col = Math.max(col - 2, 0);
		int main, sub;

		drawAlphaArea(g, x + 3, y + 3, width - 6, height - 6, 0x607D, 50);

		image = Tools.getImage(58, 1);
		if (row > 0) {
			backupClip(g);
			if (col > 0) {
				g.clipRect(x, y + h, width, height - (h << 1));
				for (int j = 0; j < row; j++) {
					Functions.drawImage(image, x, y + h
							* (j + 1), 20, 5);
					Functions.drawImage(image, x + width, y + h
							* (j + 1), 24, 5);
				}
			} else {
				main = width + 1 >> 1;
				g.clipRect(x, y + h, main, height - (h << 1));
				for (int j = 0; j < row; j++)
					Functions.drawImage(image, x, y + h
							* (j + 1), 20, 5);

				restoreClip(g);
				g.clipRect(x + width - main, y + h, main, height - (h << 1));
				for (int j = 0; j < row; j++)
					Functions.drawImage(image, x + width, y + h
							* (j + 1), 24, 5);

			}
			restoreClip(g);
		}

		if (col > 0) {
			backupClip(g);
			if (row > 0) {
				g.clipRect(x + w, y, width - (w << 1), height);
				for (int j = 0; j < col; j++) {
					Functions.drawImage(image, x + w * (j + 1), y, 20, 0);
					Functions.drawImage(image, x + w * (j + 1), y + height, 36, 0);
				}
			} else {
				sub = height + 1 >> 1;
				g.clipRect(x + w, y, width - (w << 1), sub);
				for (int j = 0; j < col; j++)
					Functions.drawImage(image, x + w * (j + 1), y, 20, 0);

				restoreClip(g);
				g.clipRect(x + w, y + height - sub, width - (w << 1), sub);
				for (int j = 0; j < col; j++)
					Functions.drawImage(image, x + w * (j + 1), y + height, 36, 0);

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
			main = Math.min(width + 1 >> 1, w);
			sub = Math.min(height + 1 >> 1, h);
			backupClip(g);
			g.clipRect(x, y, main, sub);
			Functions.drawImage(image, x, y, 20, 2);
			restoreClip(g);

			g.clipRect(x + width - main, y, main, sub);
			Functions.drawImage(image, x + width, y, 24, 0);
			restoreClip(g);

			g.clipRect(x, y + height - sub, main, sub);
			Functions.drawImage(image, x, y + height, 36, 3);
			restoreClip(g);

			g.clipRect(x + width - main, y + height - sub, main, sub);
			Functions.drawImage(image, x + width, y + height, 40, 1);
			restoreClip(g);
		}

		if (manInclude) {
			image = Tools.getImage(58, 2);
			g.drawImage(image, x, y + height, 33);
		}
	}

	/**
	 * Fills ceil(height / totalHeight) black stripes, each curHeight tall and centred in its band.
	 * Example: height 100 and band 30 give 4 stripes.
	 */
	public static void drawBlind(Graphics g, int x, int y, int width, int height,
			int totalHeight, int curHeight) {
		int total = height / totalHeight
				+ (height % totalHeight > 0 ? 1 : 0);
		g.setColor(0);
		for (int i = 0; i < total; i++) {
			g.fillRect(x, y + (totalHeight - curHeight >> 1) + (totalHeight * i),
					width, curHeight);
		}
	}

	public static void drawAlphaBg(Graphics g, int color, int alpha) {
		drawAlphaArea(g, 0, 0, 480, 320, color, alpha);
	}

	/**
	 * Alpha values outside 1 to 255 draw nothing. Fades such as drawSplash depend on this to
	 * disappear once their computed alpha reaches 0 or below.
	 */
	public static void drawAlphaArea(Graphics g, int x, int y, int width, int height,
			int color, int alpha) {
		if (alpha >= 1 && alpha <= 255)
			Functions.fillRect(x, y, width, height, color, alpha);
	}

	/**
	 * Single-row form: each cell is the full picture height and row 0 is used.
	 */
	public static void drawImageNumber(Image image, int num, int x,
			int y, int w, int margin, boolean zero, int digitNum) {
		drawImageNumber(image, num, x, y, w, image.getHeight(), 0, margin, zero, digitNum);
	}

	/**
	 * Draws num one digit at a time, taking digit d from column d and the given row. Negative
	 * numbers are drawn as 0. With zero set, leading zeros pad the number to digitNum digits;
	 * longer numbers are not cut. Example: 7 with digitNum 2 draws 0 then 7.
	 */
	public static void drawImageNumber(Image image, int num, int x,
			int y, int w, int h, int row, int margin, boolean zero, int digitNum) {
		if (num < 0)
			num = 0;
		int j;
		String _num = "";
		if (zero) {
			for (j = 0; j < digitNum - String.valueOf(num).length(); j++)
				_num = "0".concat(_num);
		}
		_num = _num + num;
		for (j = 0; j < _num.length(); j++) {
			num = Integer.parseInt(String.valueOf(_num.charAt(j)));
			GCanvas.drawPartImage(image, x, y, num * w, row * h, w, h);
			x += w + margin;
		}
	}

	/**
	 * A single static slot for the saved clip. Each backupClip overwrites it, so saves cannot be
	 * nested. A restore can be repeated to return to the same saved clip, as the panel routines
	 * do.
	 */
	private static int[] oldClip = new int[4];

	public static void backupClip(Graphics g) {
		oldClip[0] = g.getClipX();
		oldClip[1] = g.getClipY();
		oldClip[2] = g.getClipWidth();
		oldClip[3] = g.getClipHeight();
	}

	public static void restoreClip(Graphics g) {
		g.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
	}

	private MovingArrow arrow;

	/**
	 * Restarts the arrow's bounce with offset 5 and step 1, pointing in direction fx.
	 */
	private void resetArrow(int fx) {
		arrow.setOffset(5);
		arrow.setFx(fx);
		arrow.setStep(1);
	}

	private MovingHand hand;

	/**
	 * Restarts the pointing hand's bounce with offset 3 and step 1.
	 */
	public void resetHand() {
		hand.setOffset(3);
		hand.setStep(1);
	}

	public void setSign(int txt, int dir) {
		sign.setText(txt);
		sign.setDir(dir);
		sign.setOffset(3);
		sign.setStep(1);
	}

	/**
	 * Selected entry shared by the shop, store, settings and world preview. Each screen reads it
	 * with its own range: 0 to 8 in the item tab, 0 to 3 in the store and settings, and a world
	 * index in the preview.
	 */
	private int option;

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * Per-screen animation counter shared by every screen. Each draw routine wraps it (mod 7 or 8)
	 * or uses it as a timer or cool-down, so screens must reset it on entry, as _changeMode does.
	 */
	private int count;

	/**
	 * World-switch transition counter for drawLevelShow; 0 means no transition is running.
	 */
	private int showCount;

	private void resetOption() {
		option = 0;
	}

	private void resetMenuOption() {
		menuOption = 0;
	}

	public Action getMainMenuAction() {
		return mainMenu;
	}

	private int menuOption;

	public void setLeftHand(boolean leftHand) {
		this.leftHand = leftHand;
	}

	public boolean isLeftHand() {
		return leftHand;
	}

	public boolean isStoreLabelFlash() {
		return storeLabelFlash;
	}

	/**
	 * The blink counter restarts only when flashing is turned on. Repeated calls with the same
	 * value change nothing.
	 */
	public void setStoreLabelFlash(boolean storeLabelFlash) {
		if(this.storeLabelFlash != storeLabelFlash) {
			if(storeLabelFlash)
			    storeLabelCount = 0;
		    this.storeLabelFlash = storeLabelFlash;
		}
	}

	public void setShowUpdate(boolean showUpdate) {
		this.showUpdate = showUpdate;
	}

	private GSPlay gs;

	/**
	 * init must run here, before any screen code, because every draw routine uses the helper
	 * objects it creates.
	 */
	public GUI(GSPlay gsplay) {
		gs = gsplay;
		init();
	}
}
