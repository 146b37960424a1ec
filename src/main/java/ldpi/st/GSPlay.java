/*
 * Drives the game's screen flow and routes platform events to the game logic. setMode only queues
 * a mode change in static fields. _changeMode applies it later, resets the frame counters and runs
 * the leave and enter hooks of PubCode, GUI and the fee component. _paint does per-mode work and
 * then paints the shared layers, while _loading brings the game up in stages. Touch events, show
 * and hide notices and the charging callbacks end up in GameMain or GUI.
 */
package ldpi.st;

import MS.TJ.golderIII.OAS.R;

import ldpi.com.digitalcolor.bin.Bin;
import ldpi.com.digitalcolor.bin.PalettedParam;
import ldpi.com.digitalcolor.functions.Functions;
import ldpi.com.digitalcolor.hact.gui.GUI;
import ldpi.com.digitalcolor.hact.util.Tools;
import ldpi.com.digitalcolor.pub.Debug;
import ldpi.com.digitalcolor.pub.GCanvas;
import ldpi.com.digitalcolor.pub.Graphics;
import ldpi.com.digitalcolor.pub.IInfo;
import ldpi.com.digitalcolor.pub.Info;
import ldpi.com.digitalcolor.pub.Sound;
import ldpi.com.digitalcolor.pub.SoundPlayer;
import ldpi.st.channel.Fee;
import ldpi.st.channel.IFee;
import ldpi.st.logo.Logo;

public class GSPlay implements IInfo{
	public GCanvas cv;
	public static int mode;
	public static int nextmode = -1;
	public static int prevmode = -1;
	private static boolean initWhenChange = true;
	public static int count1;
	public static int count2;
	PubCode code;
	public GUI gui;
	
	public static final byte SMS_FULL_VERSION = 0;
	public static final byte SMS_HOOK         = 1;
	public static final byte SMS_DIAMOND      = 2;
	public static final byte SMS_RETRY      = 3;
	public static final byte SMS_ITEM      = 4;
	public	static Fee fee;
	
	
	
	public static int LoadingColorOffset=0;
	

	
	
	

	
	public static PalettedParam[]PalettedParams	= {
			new PalettedParam(0xFFFFFF),
			new PalettedParam(new int[]{0x335E7A},new int[]{0x41AF3C}),
			new PalettedParam(new int[]{0x335E7A},new int[]{0xDC540F}),
			new PalettedParam(new int[]{0x335E7A},new int[]{0x388FB3}),
			new PalettedParam(new int[]{0x335E7A},new int[]{0x8838B3}),
			new PalettedParam(new int[]{0xFFFFFF,0xFFF100,0xF39700}, new	int[]{0xFF5555,0xFF5555,0xFF5555}),
    };
	
	public static GameMain gmain;
	
	public static Bin binRaw;
	
	public static SoundPlayer sndCover;
	
	private Logo logo;
	public static void printSetting() {
		Debug.print("");
		Debug.print("/******************* Setting(start) *******************/");
		Debug.print("Current debug pri : " + Debug.getHead(Config.DEBUG_PRI));
		Debug.print("/******************** Setting(end)  *******************/");
		Debug.print("");
		
		if("GoldMinerIII_v1".equals("gamename_v1"))
		{
			for(int i=0;i<50;i++)
				System.out.println("请修改RMS的名字。");
			return;
		}
	}
	/**
	 * setMode here only queues MODE_LOGO, which takes effect at the first _changeMode. The
	 * IFeeImpl is not kept, but its constructor assigns the static fee field that _paint and
	 * _changeMode check for null.
	 */
	public GSPlay(GCanvas canvas) {
		this.cv = canvas;
		this.setMode(C.MODE_LOGO);
		
		this.logo = new Logo(this);

		this.code = new PubCode(this);

		GSPlay.printSetting();

        this.gui = new GUI(this);

		Functions.initAlpha();
		new Tools();
		new IFeeImpl();

	}
	
	private int[] soundEffects = {
			R.raw.effect_bad ,
			R.raw.effect_bomb ,
			R.raw.effect_bonus ,
			R.raw.effect_button ,
			R.raw.effect_good ,
			R.raw.effect_hit ,
			R.raw.effect_hitboss ,
			R.raw.effect_miss ,
			R.raw.effect_score ,
			R.raw.effect_press ,
			R.raw.effect_tip
	};

	public void keyOK()
	{
		Info.getID();
		gmain.keyOK(Info.getID());
	}

	public void keyBack()
	{
		Info.getID();
		gmain.keyBack(Info.getID());
	}

	public void endMultiInfo()
	{
		switch(Info.getMultiID())
		{
		// Only multi-info id 3 leads anywhere, back to the main menu; every other id is ignored.
		case 3:
			setMode(C.MODE_MAINMENU);
			break;
		}
	}

	public void addN97Btn()
	{}
	
	public static void addN97PauseBtn(){}
	
	public static void drawN97(Graphics g){}
	public void showNotify(long t)
	{
		showNotify();
	}
	
	public void showNotify()
	{
		Sound.showNotify();
		GCanvas.ClearBtn();
		switch(mode)
		{
		case C.MODE_PLAY:
			gmain.showNotify();
			break;
		case C.MODE_CALCULATION:
			gui.correctTime();
			break;
		}
	}
	
	public void hideNotify()
	{
		Sound.hideNotify();
		switch(mode)
		{
		case C.MODE_PLAY:
			gmain.hideNotify();
			break;
		}
	}
	
	public static void runThread(int id)
	{
		
	}
	public void endThread (int id)
	{
	}
    
    public static final int ThreadID_PC_THINK = 1;

    public static final int KeyListCount = 20;
	/**
	 * Runs one stage per call, chosen by cntLoading/10: 0–9 creates GameMain and Info, 10–19 loads
	 * bins, 20–29 starts sound, 30–39 sets up fonts and the palette, 40–49 restores data, and
	 * higher values do nothing. Division truncates toward zero, so -9 to -1 also run stage 0.
	 * Stage 4 relies on the gmain created in stage 0.
	 */
	public void _loading(int cntLoading) throws Exception{
		switch(cntLoading/10){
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
			// A saved game also brings back the stored settings; a new game writes the current GUI
			// settings out instead.
			if(!gmain.isNewGame()){
			      gmain.loadGame();
			      gui.loadSetting();
			}else{
			     	gui.saveSetting();
			}
			break;
		}

	}
	
	// Looks for known emulator classes or the typical emulator heap size
	public static final boolean isEmulator()
	{
		// Each check runs only while no earlier one has succeeded, and a ClassNotFoundException
		// just leaves the result false.
		boolean rtn = false;
		if(rtn == false)
		{
			try
			{
				rtn = (Class.forName(new String(new byte[]{})) != null);
			}
			catch(ClassNotFoundException e){}
		}
		if(rtn == false)
		{
			try
			{
				rtn = (Class.forName(new String(new byte[]{})) != null);
			}
			catch(ClassNotFoundException e){}
		}
		// The heap test needs an exact match; any other total leaves the result false.
		if(rtn == false &&Runtime.getRuntime().totalMemory() == 8000000)
		{
			rtn = true;
		}
		return rtn;
	}

    public void loadBins() throws Exception
    {
    	Debug.print("loading.....", (byte) 1);
		// RMS data is loaded before the raw bin, and entry 0 of that bin goes to
		// InitTriangleSheet.
		GCanvas.LoadRMS();
	    binRaw = Bin.getBin("raw", 0);
	    {
	    	
	    	    GCanvas.InitTriangleSheet(binRaw.open(0));
	    	
	    }
    }

	public void sizeChanged (int w, int h) {}

	public void _keyPressed(int keyCode){};
	public void _keyReleased(int keyCode){};
	
	public void _pointerPressed (int px, int py) {
		// gmain stays null until loading stage 0 runs, so pointer events that arrive earlier are
		// dropped.
		if(gmain!=null)
		gmain.pointerPressed(px, py);
	}
	public void _pointerMoved (int px, int py) {}
	public void _pointerReleased (int px, int py) {
		if(gmain!=null)
		gmain.pointerReleased(px, py);
	}
	
	public void paintPauseBySelf(){}
	public boolean haveDownKey(int key){
		// For key code 53, getKeyID gives 3, so this tests bit 3 of KeyDownList. An unmapped code
		// gives -1 and returns false before any shift.
		return (getKeyID(key)>-1)&&((GCanvas.KeyDownList>>getKeyID(key))&1) > 0;
	}
	
	public boolean havePressedKey(int key){
		return (getKeyID(key)>-1)&&((GCanvas.KeyPressedList>>getKeyID(key))&1) > 0;
	}
	public boolean haveKey(){
		return GCanvas.KeyDownList != 0;
	}
	
	// Maps a key code to its bit index in the key lists, or -1
	public int getKeyID(int keyCode){
		// Codes 50–59 map by subtraction, so 55 gives 5. The rest come from the table, so -7 gives
		// 13. The largest index is 18, well inside an int's 32 bits.
		if(keyCode>=50&&keyCode<=59)
			return keyCode-50;
		else
			switch(keyCode){
			case 61:
				return 10;
			case 60:
				return 11;
			case -6:
				return 12;
			case -7:
				return 13;
			case -5:
				return 14;
			case -3:
				return 15;
			case -4:
				return 16;
			case -1:
				return 17;
			case -2:
				return 18;
				default:
					return -1;
			}
	}

	public void _changeMode() {
		// Resetting nextmode to -1 below makes each queued request apply only once.
		if(nextmode >= 0){
			GCanvas.ClearBtn();
			this.prevmode = mode;
			mode = nextmode;
			this.nextmode = -1;
			// A change queued with init false swaps the mode silently, skipping the counter reset
			// and the hooks, and then restores the flag so the next change initialises again.
			if (!GSPlay.initWhenChange)
				GSPlay.initWhenChange = true;
			else {
				count1 = 0;
				count2 = 0;
				// The leave hooks run after mode already holds the new value, so they see the
				// target mode, not the one being left.
				_leaveMode();
				switch(mode){
				case C.MODE_LOGO:
					logo.changeMode();
					break;
				case C.MODE_PLAY:
					gmain.correctTime();
					gmain.playSoundInGame();
					break;
				}
				this.code._changeMode();
				this.gui._changeMode();
				if(this.fee!=null)
					this.fee._changMode();
			}
		}
	}

	private void _leaveMode() {
		this.code._leaveMode();
		this.gui._leaveMode();
	}
	

	
	public void setMode(int imode) {
		GSPlay.setMode(imode, true);
	}
	
	/**
	 * Only the last request before _changeMode counts, because a second call overwrites both the
	 * target and the init flag.
	 */
	public static void setMode(int imode, boolean init) {
		GSPlay.initWhenChange = init;
		GSPlay.nextmode = imode;
	}
	
	public static void drawOKBtn(String strOKBtn,int color){
		GCanvas.g.setColor(color);
		GCanvas.g.drawString(strOKBtn, D.Btn_X, D.Btn_Y, 20);
		// The OK touch area is 80 by 25 at x 0, y 240 - 25 = 215, and is bound to key code -6. It
		// is registered while no Info is shown or while the game is paused.
		if(!Info.isShown() || GCanvas.bPause)
		{
			int w = 80;
			int h = 25;
			GCanvas.AddBtnAndRemoveOld(-6, 0, 240 - h, w, h);
		}
	}
	
	public static void drawBackBtn(String strBackBtn,int color){
		GCanvas.g.setColor(color);
		GCanvas.g.drawString(strBackBtn, 320-D.Btn_X, D.Btn_Y, 24);
		// The back area spans x 240 to 320 with key code -7. Unlike the OK area, it is not
		// registered while an Info is shown, even when the game is paused.
		if(!Info.isShown() )
		{
			int w = 80;
			int h = 25;
			GCanvas.AddBtnAndRemoveOld(-7, 320 - w, 240 - h, w, h);
		}
	}
	
	public void _paint(Graphics g) {
		switch (mode){
		// Logo mode only queues loading; the switch happens at the next _changeMode.
		case C.MODE_LOGO:
			setMode(C.MODE_LOADING);
			break;
		case C.MODE_PLAY:
			gmain._keyPress();
			gmain._onTimerTick();
			gmain._paint(g);
			break;
		}
		this.code._paint();
		this.gui._paint(g);
		if(this.fee!=null){
			this.fee._paint();
		}
		// Info is painted last, so it appears over the game and GUI layers.
		Info.paint(g);
	}
	
	
	
	/**
	 * Adapts the fee component's callbacks to this class: mode requests and drawing go to GSPlay
	 * and GUI, results go to GameMain, and several paint hooks do nothing.
	 */
	class IFeeImpl implements IFee{
		public IFeeImpl() {
			fee=new Fee(this);
		}
		public void setMode(int imode) {
			GSPlay.setMode(imode, true);
			
		}
		public void drawQQNetOKBtn(String txt, int color) {
			gui.drawSmsOKBtn(GCanvas.g,txt);
		}
		public void drawQQNetBackBtn(String txt, int color) {
			gui.drawSmsBackBtn(GCanvas.g,txt);
		}
		public void enableSysPause(boolean pause) {
			GCanvas.enableSysPause(pause);
		}
		public void backToMM() {
			GSPlay.this.setMode(C.MODE_MAINMENU);
		}
		public void backToGM() {
			GSPlay.this.setMode(C.MODE_PLAY);
		}

		public void backFight() {
			
		}
		public void feeEnd(boolean result,int feeIndex) {
			gmain.feeEnd(result,feeIndex);
		}
		public void uploadEnd(int result) {
			gmain.uploadEnd(result);
		}
		public int getMode() {
			return mode;
		}
		public void paintJifen(int status, String text) {
		}
		public void initSmsInfo(int status,int smsIndex, String text) {
			gui.initSmsInfo(status, smsIndex, text);
		}
		public void paintSms(int status,int smsIndex, String text) {
			gui.paintSmsInfo(GCanvas.g,status,smsIndex);
		}
		public void paintUpload(int status, String text) {
			gui.paintUpload(GCanvas.g,status,text);
		}
		public void paintQQLogin(String text) {
		}
		public void paintQQFriends(int status, String text) {
		}
		public void paintQQChanllenge(int status, String text) {
		}
		public void paintQQGiveUp(int status, String text) {
		}
		public void setQQFriend_ShowData() {
		}
		public void drawCell(int x,int y,int w,int h,int row,int col,boolean selected,int id, int readStatus) {
		
			
		}
		public void toFight() {
			
		}
	}
}
