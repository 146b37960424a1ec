/*
 * Drives the game's screen flow and passes platform events on to the right handlers. A mode change
 * takes two steps: setMode only records nextmode, and _changeMode later moves it into mode, resets
 * the counters and notifies PubCode, GUI and fee in that order. _loading builds GameMain,
 * resources, sound, fonts and saved state in stages of ten counts. After that, key, pointer,
 * visibility and paint calls are handed to gmain and gui according to the current mode, and
 * IFeeImpl connects Fee back into all of these.
 */
package mdpi.st;

import MS.TJ.golderIII.OAS.R;

import mdpi.com.digitalcolor.bin.Bin;
import mdpi.com.digitalcolor.bin.PalettedParam;
import mdpi.com.digitalcolor.functions.Functions;
import mdpi.com.digitalcolor.hact.gui.GUI;
import mdpi.com.digitalcolor.hact.util.Tools;
import mdpi.com.digitalcolor.pub.Debug;
import mdpi.com.digitalcolor.pub.GCanvas;
import mdpi.com.digitalcolor.pub.Graphics;
import mdpi.com.digitalcolor.pub.IInfo;
import mdpi.com.digitalcolor.pub.Info;
import mdpi.com.digitalcolor.pub.Sound;
import mdpi.com.digitalcolor.pub.SoundPlayer;
import mdpi.st.channel.Fee;
import mdpi.st.channel.IFee;
import mdpi.st.logo.Logo;

public class GSPlay implements IInfo {
	public static int LoadingColorOffset = 0;
		/**
		 * Static and null until loading stage 0 creates it, which is why the pointer handlers
		 * check it first.
		 */
		public static GameMain gmain;
	PubCode code;	
	public GUI gui;
	/**
	 * Assigned inside the IFeeImpl constructor rather than here; _changeMode and _paint skip it
	 * while it is null.
	 */
	public static Fee fee;
	public static SoundPlayer sndCover;
	/**
	 * 模式相关	
	 */
	public static int mode, nextmode = -1, 
		prevmode = -1,
		count1,count2
		;
	/**
	 * When this is false, the next _changeMode switches the mode but skips the counter resets and
	 * all leave and enter callbacks, then sets it back to true so it affects that one change only.
	 */
	private static boolean initWhenChange = true;

	/***********************************************************************/
	private Logo logo;
	public GCanvas cv;


	public static Bin binRaw;

	// for PC
	public static final int ThreadID_PC_THINK = 1;
	public static final byte SMS_FULL_VERSION = 0;
	public static final byte SMS_HOOK = 1;
	public static final byte SMS_DIAMOND = 2;
	public static final byte SMS_RETRY = 3;
	public static final byte SMS_ITEM = 4;

	public static final int KeyListCount = 20;
	/**
	 * Index 0 is built from a single colour; indexes 1 to 4 each pair 0x335e7a with a different
	 * colour, and index 5 pairs three colours with three.
	 */
	public static PalettedParam PalettedParams[] = {
		new PalettedParam(0xffffff),
		new PalettedParam(new int[]{0x335e7a}, new int[]{0x41af3c}),
		new PalettedParam(new int[]{0x335e7a}, new int[]{0xdc540f}),
		new PalettedParam(new int[]{0x335e7a}, new int[]{0x388fb3}),
		new PalettedParam(new int[]{0x335e7a}, new int[]{0x8838b3}),
		new PalettedParam(new int[]{0xffffff, 0xfff100, 0xf39700}, new int[]{0xff5555, 0xff5555, 0xff5555})
	};

	public GSPlay(GCanvas canvas) {
		cv = canvas;
		// This only queues MODE_LOGO; the switch itself waits for _changeMode.
		setMode(C.MODE_LOGO);
		logo = new Logo(this);
		
		code = new PubCode(this);
		printSetting();
		gui = new GUI(this);
		Functions.initAlpha();
		Tools tools = new Tools();
		tools = null;
		// Constructing IFeeImpl stores a new Fee in the static fee field; the local variable of
		// the same name hides that field and is then dropped.
		IFeeImpl fee = new IFeeImpl();
		fee = null;       
	}

	public static void printSetting() {

		Debug.print("");
		Debug.print("/******************* Setting(start) *******************/");
		Debug.print("Current debug pri : "
				+ Debug.getHead(Config.DEBUG_PRI));
		Debug.print("/******************** Setting(end)  *******************/");
		Debug.print("");

		boolean bTest = ("GoldMinerIII_v1").equals("gamename_v1");
		if (bTest) {
			for (int i = 0; i < 50; i++) {
				System.out.println("请修改RMS的名字。");
			}
			return;
		}
	}

	public void keyOK() {
		Info.getID();
		gmain.keyOK(Info.getID());
	}

	public void keyBack() {
		Info.getID();
		gmain.keyBack(Info.getID());
	}

	/**
	 * Only multi-info ID 3 has an effect: it queues a return to the main menu.
	 */
	public void endMultiInfo() {
		switch (Info.getMultiID()) {
		case 3:
			setMode(C.MODE_MAINMENU);
			break;
		default:
			break;
		}
	}

	public static final boolean isEmulator() {
		boolean
			rtn = false;
		if (!rtn) {
			try {
				Class.forName(new String(new byte[]{}));
				rtn = true;
			} catch (ClassNotFoundException ex1) {
			}
		}
		if (!rtn) {
			try {
				Class.forName(new String(new byte[]{}));
				rtn = true;
			} catch (ClassNotFoundException ex2) {
			}
		}
		if (!rtn
				&& Runtime.getRuntime().totalMemory() == 8000000) {
			rtn = true;
		}

		return rtn;
	}

	// 每个加载阶段占10个计数
	public void _loading(int cntLoading) throws Exception {

		// Each stage covers ten counts, so counts 0 to 9 run case 0 and 25 runs case 2; counts of
		// 50 and above fall into the empty default. Stage 0 must come first, because it creates
		// gmain, which stage 4 calls.
		switch (cntLoading / 10) {
		default:
			break;
		case 0:
			gmain = new GameMain(this);
			Info.Init(this);
			break;
		case 1:
			loadBins();
			break;
		case 2:
			Sound.init();
			Sound.initShortSounds(soundEffects);
			break;
		case 3:
			Tools.initFont();
			Tools.initPalette();
			break;
		case 4:
			gmain.resetGame(false);
			if (!gmain.isNewGame()) {
				gmain.loadGame();
				gui.loadSetting();
			} else {
				gui.setLeftHand(true);
				gui.saveSetting();
			}
			break;
		}
	}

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

	public void showNotify(long currentTime) {
		showNotify();
	}

	public void showNotify() {
		Sound.showNotify();
		
		GCanvas.ClearBtn();
		
		switch (mode) {
		case C.MODE_LOADING:
			break;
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
		case C.MODE_LOADING:
			break;
		case C.MODE_PLAY:
			gmain.hideNotify();
			break;
		}
	}

	public void sizeChanged(int w, int h) {
	}

	public void _keyPressed(int keyCode) {
	}

	public void _keyReleased(int keyCode) {
	}

	public void _pointerPressed(int px, int py) {
		if (gmain != null) {
			gmain.pointerPressed(px, py);
		}

	}

	public void _pointerMoved(int px, int py) {
	}

	public void _pointerReleased(int px, int py) {
		if (gmain != null) {
			gmain.pointerReleased(px, py);
		}
	}

	public void paintPauseBySelf() {
	}

	/**
	 * Both checks turn the key into a bit index and test that bit; for example keyCode -5 maps to
	 * 14, giving (KeyDownList >> 14) & 1. Unmapped keys give -1 and return false.
	 */
	public boolean haveDownKey(int key) {
		return (getKeyID(key) > -1 && (((GCanvas.KeyDownList >> getKeyID(key)) & 0x1) > 0));
	}

	public boolean havePressedKey(int key) {
		return (getKeyID(key) > -1 && (((GCanvas.KeyPressedList >> getKeyID(key)) & 0x1) > 0));
	}

	public boolean haveKey() {
		return (GCanvas.KeyDownList != 0);
	}
	/*
	 * 获得键值
	 */
	public int getKeyID(int keyCode) {
		int id;
		// Codes 50 to 59 map to 0 to 9 by subtraction, so 53 gives 3; the other recognised codes
		// get IDs 10 to 18, and any other code gives -1.
		if (keyCode >= 50 && keyCode <= 59) {
			id = keyCode - 50;
		} else {
			switch (keyCode) {
			case -7:
				id = 13;
				break;
			case -6:
				id = 12;
				break;
			case -5:
				id = 14;
				break;
			case -4:
				id = 16;
				break;
			case -3:
				id = 15;
				break;
			case -2:
				id = 18;
				break;
			case -1:
				id = 17;
				break;
			case 60:
				id = 11;
				break;
			case 61:
				id = 10;
				break;
			default:
				id = -1;
				break;
			}
		}
		return id;
	}

	public void _changeMode() {
		// Nothing happens until setMode has queued a mode; resetting nextmode to -1 means each
		// queued change is applied once.
		if (nextmode >= 0) {

			GCanvas.ClearBtn();
			prevmode = mode;
			mode = nextmode;
			nextmode = -1;
			// mode and prevmode are already updated before this early return, so a change made
			// without init still takes effect.
			if (!initWhenChange) {
				initWhenChange = true;
				return;
			}
			count1 = 0;
			count2 = 0;
			_leaveMode();
			switch (mode) {
			default:
				break;
			case C.MODE_LOGO:
				logo.changeMode();
				break;
			case C.MODE_PLAY:
				gmain.correctTime();
				
				gmain.playSoundInGame();
				break;
			}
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
		switch (prevmode) {
		default:
			break;
		}
	}

	public void setMode(int imode) {
		setMode(imode, true);
	}

	public static void setMode(int imode, boolean init) {
		initWhenChange = init;
		nextmode = imode;
	}

	public static void runThread(int id) {
	}

	public void endThread(int id) {
	}

	/**
	 * The text is drawn at Btn_X, Btn_Y, and while no Info box is shown an 80 by 25 touch area for
	 * key code -6 is added at x 0, y 305 - 10 = 295.
	 */
	public static void drawOKBtn(String txt, int color) {
		int x = D.Btn_X, 
			y = D.Btn_Y;
		GCanvas.g.setColor(color);

		// 左上对齐
		GCanvas.g.drawString(txt, x, y, 20);
		
		if (!Info.isShown()) {
			int w = 80;
			int h = 25;
			GCanvas.AddBtnAndRemoveOld(-6, 0, y - 10, w, h);
		}
	}

	/**
	 * Mirrors drawOKBtn on the right side: with DoubleBufferW of 480 the text anchors at x 474,
	 * and the touch area for key code -7 starts at x 400.
	 */
	public static void drawBackBtn(String txt, int color) {
		
		int x = Config.DoubleBufferW - D.Btn_X, y = D.Btn_Y;
		GCanvas.g.setColor(color);
		// 右上对齐
		GCanvas.g.drawString(txt, x, y, 24);
		if (!Info.isShown()) {
			int w = 80;
			int h = 25;
			GCanvas.AddBtnAndRemoveOld(-7, Config.DoubleBufferW - w, y - 10, w, h);
		}
	}

	/**
	 * In logo mode every paint queues the loading mode. In play mode gmain handles keys, then the
	 * timer tick, then drawing; after that PubCode, GUI, fee and Info paint on top, in that order.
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
		if (fee != null) {
			fee._paint();
		}
		Info.paint(g);



	}

	class IFeeImpl implements IFee {
		public IFeeImpl() {
			
			// This assigns the outer class's static fee, so creating an IFeeImpl is what makes fee
			// non-null.
			fee = new Fee(this);
		}

		public void setMode(int imode) {

			GSPlay.setMode(imode, true);
		}

		public void drawQQNetOKBtn(String txt, int color) {
			gui.drawSmsOKBtn(GCanvas.g, txt);
		}

		public void drawQQNetBackBtn(String txt, int color) {
			gui.drawSmsBackBtn(GCanvas.g, txt);
		}

		public void enableSysPause(boolean is) {
			GCanvas.enableSysPause(is);
		}

		public void backToMM() {
			setMode(C.MODE_MAINMENU);
		}

		public void backToGM() {
			setMode(C.MODE_PLAY);
		}

		public void backFight() {
		}

		public void feeEnd(boolean bSucess, int feeName) {
			gmain.feeEnd(bSucess, feeName);

		}

		public void uploadEnd(int score) {

			gmain.uploadEnd(score);
		}

		public int getMode() {
			return mode;
		}

		public void paintJifen(int curScore, String jifenUnit) {
		}

		public void initSmsInfo(int row, int col, String backCmd) {
			gui.initSmsInfo(row, col, backCmd);
		}

		public void paintSms(int row, int col, String txt) {
			gui.paintSmsInfo(GCanvas.g, row, col);
		}

		public void paintUpload(int bUploading, String jifenUnit) {
			gui.paintUpload(GCanvas.g, bUploading, jifenUnit);
		}

		public void paintQQLogin(String diandian) {
		}

		public void paintQQFriends(int pageNum, String pageStr) {
		}

		public void paintQQChanllenge(int score, String jifenUnit) {
		}

		public void paintQQGiveUp(int score, String jifenUnit) {
		}

		public void setQQFriend_ShowData() {
		}

		public void drawCell(int x, int y, int w, int h, int row, int col,
				boolean selected, int id, int data) {
		}

		public void toFight() {
		}
	}

	/**
	 * Raw sound resource IDs passed to Sound.initShortSounds in loading stage 2; as an instance
	 * field it is filled before the constructor body runs.
	 */
	private int[] soundEffects = new int[] {
			R.raw.effect_bad,
			R.raw.effect_bomb,
			R.raw.effect_bonus,
			R.raw.effect_button,
			R.raw.effect_good,
			R.raw.effect_hit,
			R.raw.effect_hitboss,
			R.raw.effect_miss,
			R.raw.effect_press,
			R.raw.effect_score,
			R.raw.effect_tip,
	};
	
}
