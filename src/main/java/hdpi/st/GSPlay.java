/*
 * Drives the game's screen flow: it keeps the current mode, applies queued mode switches, runs
 * staged loading and passes paint, pointer and visibility events to GameMain, PubCode, GUI and the
 * fee module. Switching is two-phase: setMode only records nextmode, and _changeMode later applies
 * it and, unless told not to, notifies the modules. GameMain exists only after loading step 0, and
 * the inner IFeeImpl carries Fee callbacks back to this class, GUI and GameMain.
 */
package hdpi.st;

import MS.TJ.golderIII.OAS.R;

import hdpi.com.digitalcolor.bin.Bin;
import hdpi.com.digitalcolor.bin.PalettedParam;
import hdpi.com.digitalcolor.functions.Functions;
import hdpi.com.digitalcolor.hact.gui.GUI;
import hdpi.com.digitalcolor.hact.util.Tools;
import hdpi.com.digitalcolor.pub.Debug;
import hdpi.com.digitalcolor.pub.GCanvas;
import hdpi.com.digitalcolor.pub.Graphics;
import hdpi.com.digitalcolor.pub.IInfo;
import hdpi.com.digitalcolor.pub.Info;
import hdpi.com.digitalcolor.pub.Sound;
import hdpi.com.digitalcolor.pub.SoundPlayer;
import hdpi.st.channel.Fee;
import hdpi.st.channel.IFee;
import hdpi.st.logo.Logo;

public class GSPlay implements IInfo {

	/************** 游戏模块 **************/
	public static GameMain gmain;


	/************** 游戏模式 *****************/
	public static int mode;
	/**
	 * -1 means nothing is queued; setMode fills it and _changeMode consumes it.
	 */
	public static int nextmode = -1;
	public static int prevmode = -1;
	/**
	 * Read and reset by _changeMode; false makes the next switch skip counter resets and module
	 * notifications.
	 */
	private static boolean initWhenChange = true;

	PubCode code;
	public GUI gui;
	public GCanvas cv;


	public static int count1, count2;

	public static final int ThreadID_PC_THINK = 1;

	public static int LoadingColorOffset = 0;

	private Logo logo;


	public static SoundPlayer sndCover;

	public static Fee fee;

	public static Bin binRaw;

	/**
	 * setMode(MODE_LOGO) only queues the mode, so it takes effect at a later _changeMode, after
	 * the modules below exist; building IFeeImpl last fills the static fee.
	 */
	public GSPlay(GCanvas cv) {
		this.cv = cv;

		setMode(C.MODE_LOGO);

		logo = new Logo(this);


		code = new PubCode(this);
		printSetting();
		
		gui = new GUI(this);
		Functions.initAlpha();
		new Tools();
		new IFeeImpl();

	}

	public static void printSetting() {


		Debug.print("");
		Debug.print("/******************* Setting(start) *******************/");
		Debug.print("Current debug pri : " + Debug.getHead(Config.DEBUG_PRI));
		Debug.print("/******************** Setting(end)  *******************/");
		Debug.print("");



		if ("GoldMinerIII_v1".equals("gamename_v1")) {
			for (int i = 0; i < 50; i++) {
				System.out.println("请修改RMS的名字。");
			}
			return;
		}

	}

	@Override
	public void keyOK() {
		Info.getID();
		gmain.keyOK(Info.getID());
	}

	@Override
	public void keyBack() {
		Info.getID();
		gmain.keyBack(Info.getID());
	}

	/**
	 * Only multi-info id 3 acts, queuing a switch to the main menu; other ids are ignored.
	 */
	@Override
	public void endMultiInfo() {
		switch (Info.getMultiID()) {
			case 3: {

				setMode(C.MODE_MAINMENU);

				break;
			}
			default:
				break;
		}
	}

	/**
	 * 判断是否是模拟器
	 */
	public final static boolean isEmulator() {

		boolean rtn = false;
		if (!rtn) {
			try {
				if (Class.forName(new String(new byte[]{})) != null) {
					rtn = true;
				}
			} catch (ClassNotFoundException e) {
			}
		}
		if (!rtn) {
			try {
				if (Class.forName(new String(new byte[]{})) != null) {
					rtn = true;
				}
			} catch (ClassNotFoundException e) {
			}
		}
		if (!rtn) {
			if (Runtime.getRuntime().totalMemory() == 8000000) {
				rtn = true;
			}
		}
		return rtn;
	}

	/**
	 * Runs the step given by cntLoading / 10: e.g. 23 gives step 2, sound setup, and 50 or more
	 * matches nothing. Step 4 needs the GameMain made in step 0; it saves default settings for a
	 * new game, otherwise loads the saved game and settings.
	 */
	public void _loading(int cntLoading) throws Exception {
		switch (cntLoading / 10) {
			case 0:
				gmain = new GameMain(this);

				Info.Init(this);
				break;
			case 1:
				loadBins();
				break;
			case 2:
				Sound.init();
				Sound.initShortSounds(se);
				break;
			case 3:
				Tools.initFont();
				Tools.initPalette();
				break;
			case 4:
				gmain.resetGame(false);
				if (gmain.isNewGame()) {
					gui.setLeftHand(true);
					gui.saveSetting();
				} else {
					gmain.loadGame();
					gui.loadSetting();
				}

				break;
		}
	}

	/**
	 * Calls GCanvas.LoadRMS, then opens bin "raw" and passes its entry 0 to
	 * GCanvas.InitTriangleSheet; binRaw keeps the bin in a static.
	 */
	public void loadBins() throws Exception {
		Debug.print("loading.....", (byte) 1);
		GCanvas.LoadRMS();
		binRaw = Bin.getBin("raw", 0);
		GCanvas.InitTriangleSheet(binRaw.open(0));
	}

	public void addN97Btn() {
	}

	public static void addN97PauseBtn() {
	}

	public static void drawN97(Graphics g) {
	}

	public void showNotify(long t) {
		showNotify();
	}

	/**
	 * Sound.showNotify and ClearBtn run in every mode; only play mode forwards to GameMain, and
	 * only the calculation mode calls gui.correctTime.
	 */
	public void showNotify() {
		Sound.showNotify();
		GCanvas.ClearBtn();

		switch (mode) {
			case C.MODE_PLAY:
				gmain.showNotify();
				break;
			case C.MODE_CALCULATION:
				gui.correctTime();
				break;
		}
	}

	public void hideNotify() {
		Sound.hideNotify();

		switch (mode) {
			case C.MODE_PLAY:
				gmain.hideNotify();
				break;
			default:
				break;
		}


	}

	public void sizeChanged(int w, int h) {
	}

	public void _keyPressed(int keyCode) {

	}

	public void _keyReleased(int keyCode) {

	}

	/**
	 * gmain stays null until loading step 0, so earlier touches are dropped.
	 */
	public void _pointerPressed(int px, int py) {
		if (gmain != null)
			gmain.pointerPressed(px, py);
	}

	public void _pointerMoved(int px, int py) {
	}

	public void _pointerReleased(int px, int py) {

		if (gmain != null)
			gmain.pointerReleased(px, py);
	}

	public void paintPauseBySelf() {

	}

	/**
	 * getKeyID gives a bit index into GCanvas.KeyDownList: key '5' gives '5' - '2' = 3, so bit 3
	 * is tested. Unmapped keys give -1 and return false.
	 */
	public boolean haveDownKey(int key) {
		return getKeyID(key) > -1 && ((GCanvas.KeyDownList >> (getKeyID(key))) & 1) > 0;
	}

	public boolean havePressedKey(int key) {
		return getKeyID(key) > -1 && ((GCanvas.KeyPressedList >> (getKeyID(key))) & 1) > 0;
	}

	public boolean haveKey() {
		return GCanvas.KeyDownList != 0;

	}

	public static final int KeyListCount = 20;
	public static final byte SMS_FULL_VERSION = 0;
	public static final byte SMS_HOOK = 1;
	public static final byte SMS_DIAMOND = 2;
	public static final byte SMS_RETRY = 3;
	public static final byte SMS_ITEM = 4;

	/**
	 * '2' to ';' map to 0 to 9 by subtracting '2' ('0' and '1' fall outside); the negative codes
	 * and '<', '=' take ids 10 to 18, all below KeyListCount 20. Other codes give -1.
	 */
	public int getKeyID(int keyCode) {
		if (keyCode >= '2' && keyCode <= ';') {
			return keyCode - '2';
		}
		switch (keyCode) {
			case -1:
				return 17;

			case -2:
				return 18;

			case -3:
				return 15;

			case -4:
				return 16;

			case -5:
				return 14;

			case -6:
				return 12;

			case -7:
				return 13;

			case '<':
				return 11;
			case '=':
				return 10;
		}

		return -1;
	}

	/**
	 * Does nothing unless nextmode >= 0. The mode fields change before the init check, so a switch
	 * queued with init false still happens but skips _leaveMode, the count reset and the module
	 * notifications.
	 */
	public void _changeMode() {
		if (nextmode >= 0) {

			GCanvas.ClearBtn();

			prevmode = mode;
			mode = nextmode;
			nextmode = -1;

			if (!initWhenChange) {
				initWhenChange = true;
				return;
			}

			count1 = 0;
			count2 = 0;
			_leaveMode();

			switch (mode) {

				case C.MODE_LOGO:
					logo.changeMode();
					break;

				case C.MODE_PLAY:
					gmain.correctTime();
					gmain.playSoundInGame();
					break;
			}

			// 通知各模块模式已切换
			code._changeMode();
			gui._changeMode();
			if (fee != null) {
				fee._changMode();
			}
		}

	}

	private void _leaveMode() {
		code._leaveMode();
		gui._leaveMode();
		int prevmode = GSPlay.prevmode;
	}

	public void setMode(int imode) {
		setMode(imode, true);

	}

	/**
	 * Only records the request; another call before _changeMode overwrites it, so the last mode
	 * and init flag win.
	 */
	public static void setMode(int imode, boolean init) {
		initWhenChange = init;
		nextmode = imode;

	}

	// 左下角的确定键, 20 为左上锚点
	public static void drawOKBtn(String txt, int color) {
		GCanvas.g.setColor(color);
		GCanvas.g.drawString(txt, D.Btn_X, D.Btn_Y, 20);
		// The touch area is added only while no Info box is shown; its code -6 is the one getKeyID
		// maps to id 12.
		if (!Info.isShown()) {
			int w = 80;
			int h = 25;
			GCanvas.AddBtnAndRemoveOld(-6, 0, D.Btn_Y, w, h);
		}
	}

	// 右下角的返回键, 24 为右上锚点
	public static void drawBackBtn(String txt, int color) {
		GCanvas.g.setColor(color);
		GCanvas.g.drawString(txt, 848, D.Btn_Y, 24);
		if (!Info.isShown()) {
			int w = 80;
			int h = 25;
			// The area starts at x 774 and is 80 wide, ending at 854, the buffer's right edge; the
			// text itself is anchored at x 848.
			GCanvas.AddBtnAndRemoveOld(-7, 774, D.Btn_Y, w, h);
		}
	}

	/**
	 * Its constructor stores the new Fee in GSPlay.fee; the callbacks forward to mode switching,
	 * GUI drawing and GameMain results, and those with empty bodies do nothing.
	 */
	class IFeeImpl implements IFee {

		public IFeeImpl() {

			fee = new Fee(this);
		}

		@Override
		public void setMode(int imode) {
			GSPlay.setMode(imode, true);

		}

		@Override
		public void drawQQNetOKBtn(String txt, int color) {
			gui.drawSmsOKBtn(GCanvas.g, txt);
		}

		@Override
		public void drawQQNetBackBtn(String txt, int color) {
			gui.drawSmsBackBtn(GCanvas.g, txt);


		}


		@Override
		public void enableSysPause(boolean pause) {
			GCanvas.enableSysPause(pause);
		}


		@Override
		public void backToMM() {
			setMode(C.MODE_MAINMENU);//返回主菜单
		}

		@Override
		public void backToGM() {
			setMode(C.MODE_PLAY);

		}

		@Override
		public void backFight() {
			// 返回战斗

		}

		@Override
		public void feeEnd(boolean result, int feeIndex) {
			gmain.feeEnd(result, feeIndex);
		}

		@Override
		public void uploadEnd(int result) {
			gmain.uploadEnd(result);
		}

		@Override
		public int getMode() {
			return GSPlay.mode;
		}

		@Override
		public void paintJifen(int status, String txt) {
		}

		@Override
		public void initSmsInfo(int status, int smsIndex, String sms) {
			gui.initSmsInfo(status, smsIndex, sms);
		}

		@Override
		public void paintSms(int status, int smsIndex, String sms) {
			gui.paintSmsInfo(GCanvas.g, status, smsIndex);
		}

		@Override
		public void paintUpload(int status, String txt) {
			gui.paintUpload(GCanvas.g, status, txt);
		}

		@Override
		public void paintQQLogin(String txt) {
		}

		@Override
		public void paintQQFriends(int status, String txt) {
		}

		@Override
		public void paintQQChanllenge(int status, String txt) {
		}

		@Override
		public void paintQQGiveUp(int status, String txt) {
		}

		@Override
		public void setQQFriend_ShowData() {
		}

		@Override
		public void drawCell(int x, int y, int w, int h, int row, int col, boolean focus, int WidthClip, int HeightClip) {
		}

		@Override
		public void toFight() {
		}


	}

	/**
	 * The logo mode only queues MODE_LOADING, so it lasts until the next _changeMode. Play mode
	 * runs GameMain's key handling, timer tick and painting in that order; PubCode, GUI, fee and
	 * Info follow, with Info.paint last so its output lands on top.
	 */
	public void _paint(Graphics g) {


		switch (mode) {
			case C.MODE_LOGO:
				setMode(C.MODE_LOADING);
				break;
			case C.MODE_PLAY:
				gmain._keyPress();
				gmain._onTimerTick();
				gmain._paint(g);
				break;
		}
		code._paint();
		gui._paint(g);
		if (fee != null)
			fee._paint();
		Info.paint(g);
	}

	public static void runThread(int id) {

	}

	public void endThread(int id) {
	}

	/**
	 * 替换的色板
	 */
	public static PalettedParam[] PalettedParams = {

			//blue (初始色)
			new PalettedParam(0xffffff),
			//leaf
			new PalettedParam(new int[]{0x335e7a}, new int[]{0x41af3c}),
			//red
			new PalettedParam(new int[]{0x335e7a}, new int[]{0xdc540f}),
			//light blue
			new PalettedParam(new int[]{0x335e7a}, new int[]{0x388fb3}),

			//purple
			new PalettedParam(new int[]{0x335e7a}, new int[]{0x8838b3}),

			//red
			new PalettedParam(new int[]{0xffffff, 0xfff100, 0xf39700},
					new int[]{0xff5555, 0xff5555, 0xff5555}),
	};

	private int[] se =
			{R.raw.effect_bad, R.raw.effect_bomb, R.raw.effect_bonus,
					R.raw.effect_button, R.raw.effect_good, R.raw.effect_hit,
					R.raw.effect_hitboss,
					R.raw.effect_miss,
					R.raw.effect_press,
					R.raw.effect_score,
					R.raw.effect_tip};

}
