/*
 * Runs the billing, "more games", score-upload and system-message screens that surround the game.
 * It acts as a per-frame helper: _changMode prepares a mode after it is switched, and _paint draws
 * it each frame. The current mode is held by the IFee callback. Methods read it with getMode,
 * change it with setMode and hand control back with backToMM. Drawing goes through the shared
 * GCanvas.g and input comes from GCanvas.iKeyPress. The constructor loads per-fee SMS counts and
 * the more-games order from FeeRMS, and saveFee and saveMGIndex write them back.
 */
package hdpi.st.channel;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import java.io.InputStream;

import cn.cmgame.billing.api.GameInterface;

import hdpi.com.digitalcolor.pub.GCanvas;
import hdpi.com.digitalcolor.pub.Graphics;
import hdpi.com.digitalcolor.pub.Image;
import hdpi.com.digitalcolor.pub.Info;
import hdpi.com.digitalcolor.pub.Sound;
import hdpi.com.digitalcolor.text.TextContainer;
import hdpi.com.digitalcolor.text.TextPainter;
import hdpi.com.digitalcolor.text.TextUtil;
import hdpi.st.Config;
import hdpi.st.GSPlay;

import main.STA;



public class Fee {
		


	public static final boolean	supportNet	= true;

	/**
	 * Each MOREGAME_* constant indexes imgMoreGame, whose slot i is loaded from asset
	 * "moregame/i.png" by initMoreGame, so a constant must match its file number. R1..R3 are
	 * consecutive so that paintMoreGame can pick a picture as MOREGAME_R1_PNG plus the game number
	 * minus one.
	 */
	public static final int MOREGAME_ARROW_PNG = 0;
	public static final int MOREGAME_BG_BOTTOM_PNG = 1;
	public static final int MOREGAME_BG_TOP_PNG = 2;
	public static final int MOREGAME_ENTER_BTN_PNG = 3;
	public static final int MOREGAME_ENTER_FONT_PNG = 4;
	public static final int MOREGAME_CORNER_PNG = 5;
	public static final int MOREGAME_HAND_PNG = 6;
	public static final int MOREGAME_LF_BTN_PNG = 7;
	public static final int MOREGAME_LF_FONT_PNG = 8;
	public static final int MOREGAME_RF_FONT_PNG = 9;
	public static final int MOREGAME_NUM_PNG = 10;
	public static final int MOREGAME_REC_BTN_PNG = 11;
	public static final int MOREGAME_REC_FONT_PNG = 12;
	public static final int MOREGAME_SELECT_PNG = 13;
	public static final int MOREGAME_TITLE_PNG = 14;
	public static final int MOREGAME_R1_PNG = 15;
	public static final int MOREGAME_R2_PNG = 16;
	public static final int MOREGAME_R3_PNG = 17;
	public static final int MOREGAME_46_PNG = 18;
	
	
	
	/**
	 * The reveal grid is 11 columns by 7 rows of 16-pixel cells over the recommended picture, a
	 * 176 by 112 area whose cells paintMoreGame shrinks as count2 grows.
	 */
	public static final int Splash_W = 16;
	public static final int Splash_H = 16;
	public static final int Splash_Cols = 11;
	public static final int Splash_Rows = 7;
	public static int	count1;
	/**
	 * Frame counter of the picture reveal in paintMoreGame; it is reset to 0 whenever the shown
	 * game changes, which restarts the reveal.
	 */
	public static int	count2;
	/**
	 * Trail of the border tracer, Splash_W (16) x,y pairs; element 0 is the head and higher
	 * indices are older positions. It is created on the first paintMoreGame call and kept
	 * afterwards.
	 */
	int[][] rect;
	
	/**
	 * When true, _paint neither draws the MODE_MORE_GAME_Pause screen nor checks its tap to
	 * return.
	 */
	private boolean			bQuitNoDraw;
	private String			dataKey;
	private String			dataValue;
	
	/**
	 * Mode numbers passed to iFee.setMode and switched on in _changMode and _paint;
	 * M_UPLOAD_SCORES is handled only by changeMode and paint.
	 */
	public static final int MODE_FromQuiteToRecommand = 200;
	public static final int MODE_QQGameCenter = 201;
	public static final int MODE_MORE_GAME = 202;
	public static final int MODE_SMS = 203;
	public static final int MODE_MORE_GAME_Pause = 204;
	public static final int MODE_GAME_INTRODUCE = 205;
	public static final int MODE_ACHIEVEMENT = 206;
	public static final int MODE_SCORE = 207;
	public static final int M_UPLOAD_SCORES = 60001;

	/**
	 * One notice string per fee, rebuilt by updataGameInfo from FeeConfig and the current send
	 * counts.
	 */
	public static  String[]	FeeInfo	= new String[FeeConfig.FeeNum];
	public static boolean		showSms	= false;
	/**
	 * Starts empty; it is appended to the fee tip for STATUS_INFO_1 and shown on its own for
	 * STATUS_NO.
	 */
	private static String	message	= "";
	private static int	PayType	= 0;

	public Table	table;

	public TextPainter 	txtPaint;
	public TextContainer	txtSms;
	public int				smsStatus;
	public int				smsIndex;
	/**
	 * Per-fee count of sent messages, persisted in FeeRMS record 1. A fee with FeeType true counts
	 * as active once this reaches FeeConfig.FeeSmsNeedNum.
	 */
	private int				FeeSmsSendNums[]	= new int[FeeConfig.FeeNum];

	/**
	 * iCountGameRec1 is masked to 0..3 each frame to drive the two-phase button animations;
	 * iCountGameRec2 climbs to 20 and paces the recommend badge slide-in.
	 */
	private int		iCountGameRec1;
	private int		iCountGameRec2;

	public int selectOpp;
	private final String	URL	= "http://portal.example/gamecms/go/jpgd";

	/**
	 * Download pages; for game number k taken from moregameIndex, entry k-1 is opened.
	 */
	private final String[]	MORE_GAME_URL	= new String[] {
		"http://csg2.3g.qq.com/g/s?aid=g_appContent&resId=YOUR_RES_ID_1&cid=ssss_T&pcid=&sid=YOUR_SID_1",
		"http://csg2.3g.qq.com/g/s?aid=g_appContent&resId=YOUR_RES_ID_2&cid=ssss_T&pcid=&sid=YOUR_SID_1",
		"http://csg.3g.qq.com/g/s?aid=g_appContent&typeId=null&resId=YOUR_RES_ID_1&icid=null&cid=&pcid=&sid=YOUR_SID_2",
		};

	public final boolean	use_Image_GameRec	= true;
	public final int		imgNum				= 18;
	public Image[] imgMoreGame = new Image[imgNum];
	boolean	toRecommandFromQuit	= false;

	/**
	 * Current left x of the scrolling title; it moves left 2 pixels per step and wraps to 854, the
	 * screen width, once fully off the left edge.
	 */
	public int marqueenX = 820;
	/**
	 * 1-based position, 1 to 3, into moregameIndex of the game currently shown.
	 */
	private int iRecommendIndex = 1;

	private final int iTitleHeight = 22;

	/**
	 * Corners of the rectangle the tracer runs on; they are set from the picture size the first
	 * time rect is created.
	 */
	int rrx1 = 0;
	int rry1 = 0;
	int rrx2 = 0;
	int rry2 = 0;
	/**
	 * Per-step movement of the tracer head, always 2 pixels along one axis.
	 */
	int rstepx = 0;
	int rstepy = 0;
	
	
	final int steps = 2;
	final int speed = 3;

	/**
	 * 1 or 2 pushes the left or right arrow 5 pixels outward for the frame of a press;
	 * paintMoreGame resets it to 0 every frame.
	 */
	private int ArrowLRCount = 0;
	/**
	 * Game number last opened for download, persisted in FeeRMS record 161 slot 3; 0 means none.
	 */
	private int lastDownLoad = 0;
	/**
	 * Display order of the three 1-based game numbers, persisted in FeeRMS record 161 slots 0 to
	 * 2.
	 */
	private int[] moregameIndex = new int[3];
	
	private SmsManager smsManager = null;
	private PendingIntent mPI = null;
	private TelephonyManager telManager = null;

	/**
	 * Cycles 0..29; drawSmsSending and drawUploading draw cntConnect/5 dots, so 0 to 5 dots.
	 */
	private int cntConnect = 0;
	private String Channel = "";

	public int SmsFontColor = 0xffffff;
	public int fontColorBack = 0x333333;
	public boolean isFight = false;
	
	
	
	private IFee iFee;
	
	
	/**
	 * Stored counts are loaded before updataGameInfo so the notices show how many messages are
	 * already sent.
	 */
	public Fee(IFee feeCallback) {
		iFee = feeCallback;
		loadFee();

		updataGameInfo();
	}

	/**
	 * Valid i is 0 to FeeConfig.FeeNum-1; other values throw ArrayIndexOutOfBoundsException.
	 */
	public int getFeeSmsSendNums(int i) {
		return FeeSmsSendNums[i];
	}

	/**
	 * Send counts come from record 1 and the more-games order from record 161. saveFee writes back
	 * only the counts; the more-games slots are written by saveMGIndex.
	 */
	public void loadFee() {
		FeeRMS.LoadRMS();
		for (int i = 0; i < FeeConfig.FeeNum; i++)
			FeeSmsSendNums[i] = FeeRMS.readRMSValue(1, i);
		for (int i=0; i<3; i++)
			moregameIndex[i] = FeeRMS.readRMSValue(161, i);
		lastDownLoad = FeeRMS.readRMSValue(161, 3);
	}

	public void saveFee() {
		for (int i = 0; i < FeeConfig.FeeNum; i++)
			FeeRMS.writeRMSValue(FeeSmsSendNums[i], 1, i);
		FeeRMS.SaveRMS();
	}

	
	/**
	 * Example: price 6 with 3 needed messages shows 2 per message, and after 1 sent says 1 sent
	 * and 2 still needed. The sent/remaining clause is added only when more than one message is
	 * needed.
	 */
	public void updataGameInfo() {
		for (int i = 0; i < FeeConfig.FeeNum; i++)
			FeeInfo[i] = FeeConfig.FeeTip[i] + "只需支付信息费" + FeeConfig.FeePrice[i]
					+ "元，需发送" + FeeConfig.FeeSmsNeedNum[i] + "条短信，"
					+ FeeConfig.FeePrice[i] / FeeConfig.FeeSmsNeedNum[i]
					+ "元/条（不含通信费）"
					+ (FeeConfig.FeeSmsNeedNum[i] > 1 ? "，你已发送"
							+ FeeSmsSendNums[i] + "条，还需发送"
							+ (FeeConfig.FeeSmsNeedNum[i] - FeeSmsSendNums[i])
							+ "条。" : "");
	}

	/**
	 * Stops sound and lets the GameInterface exit dialog decide. Confirming sets
	 * MODE_QQGameCenter, whose handling in _changMode opens the more-games view and returns to the
	 * main menu. Cancelling returns to the main menu through backToMM.
	 */
	public void doForExit(boolean hasQuit) {
		Sound.stop();
		GameInterface.exit(STA.sta, new GameInterface.GameExitCallback() {
			
			@Override
			public void onConfirmExit() {
				iFee.setMode(MODE_QQGameCenter);
			}
			
			@Override
			public void onCancelExit() {	
				iFee.backToMM();
			}
		});
	}

	

	
	
	


	/**
	 * Prepares the mode just set on iFee. The more-games images are loaded only while slot 0 is
	 * empty. toRecommandFromQuit records whether the quit path led here, which later decides what
	 * key -7 does. It ends with changeMode, which acts only for M_UPLOAD_SCORES.
	 */
	public void _changMode() {

		switch (iFee.getMode()) {
			case MODE_FromQuiteToRecommand:{
				if(imgMoreGame[0]==null) initMoreGame();
				toRecommandFromQuit = true;
				Sound.stop();
			}break;
			case MODE_QQGameCenter:{
				GameInterface.viewMoreGames(STA.sta);
				Sound.stop();
				iFee.backToMM();
			}break;
			case MODE_MORE_GAME:
			{
				if(imgMoreGame[0]==null) initMoreGame();
				toRecommandFromQuit = false;
				Sound.stop();
			}break;
			// System pause is turned off before leaving for the browser. saveMGIndex runs first so
			// lastDownLoad is stored before the page opens. Example: iRecommendIndex 2 with
			// moregameIndex {2,3,1} gives game 3 and opens MORE_GAME_URL[2].
			case MODE_MORE_GAME_Pause:
				GCanvas.enableSysPause(false);
				Sound.stop();	
				saveMGIndex();
				vistWeb(MORE_GAME_URL[moregameIndex[iRecommendIndex-1]-1]);
			break;
			
			case MODE_GAME_INTRODUCE: {
				Sound.stop();
				iFee.backToMM();
			} break;
			
			case MODE_ACHIEVEMENT: {
				Sound.stop();
				iFee.backToMM();
			} break;
			
			case MODE_SCORE: {
				Sound.stop();
				iFee.backToMM();
			} break;
		}
		changeMode(iFee.getMode());
	}

	/**
	 * When ShowSysInfo is set, the overlay replaces the whole frame. Otherwise the mode screen is
	 * drawn, then paint adds the upload screen when the mode is M_UPLOAD_SCORES.
	 */
	public void _paint() {
		if (ShowSysInfo) {
			paintSysInfo(GCanvas.g);
		} else {
			switch (iFee.getMode()) {
				case MODE_FromQuiteToRecommand:
				case MODE_MORE_GAME:
					paintQuit(GCanvas.g);
					break;
				case MODE_SMS:
					paintSms();
					break;
				case MODE_MORE_GAME_Pause:{
						// bMustQuitToConnect returns false, so only bQuitNoDraw hides this screen.
						// Button 50 covers the full 854x480 screen, so any tap or key re-enables
						// system pause and returns to whichever more-games mode led here.
						if(bMustQuitToConnect()||bQuitNoDraw){
						}else{
							GCanvas.g.setColor(0);
							GCanvas.g.fillRect(0, 0, 854, 480);
							GCanvas.g.setColor(0xffffff);
							GCanvas.g.drawString("点击屏幕返回", 427, 240, Graphics.HCENTER | Graphics.TOP);
							GCanvas.AddBtnAndRemoveOld(50, 0, 0, 854, 480);
							// 0xFFFFFFF means no key is pending
							if(GCanvas.iKeyPress!=0xFFFFFFF){
								GCanvas.enableSysPause(true);
								if(toRecommandFromQuit) iFee.setMode(MODE_FromQuiteToRecommand);
								else iFee.setMode(MODE_MORE_GAME);
							}
						}
					}break; 
			}			
			paint(iFee.getMode(),GCanvas.g);
		}
	}

	/**
	 * Draws a static promotion screen and acts on the key in the same frame. Key -7 quits through
	 * GCanvas.Quit and key -6 switches to MODE_MORE_GAME_Pause. The OK button is drawn only when
	 * Config.bAddMoreGame is set, but -6 is acted on in both cases.
	 */
	private void paintQuit(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, 854, 480);
		
		g.setColor(0xffffff);
		String moreGamesText = "更多精彩Android(安卓)/OPhone游戏";
		String channelText = "尽在中国移动游戏频道";
		String siteText = "g.10086.cn";
		g.drawString(siteText, 427, 238, Graphics.HCENTER|Graphics.TOP);
		g.drawString(channelText, 427, 204, Graphics.HCENTER|Graphics.TOP);
		g.drawString(moreGamesText, 427, 180, Graphics.HCENTER|Graphics.TOP);
		
		if (Config.bAddMoreGame) 
		GSPlay.drawOKBtn("确认", 0xffffff);
		GSPlay.drawBackBtn("退出", 0xffffff);
		switch (GCanvas.iKeyPress) {
			case -7:{
				GCanvas.Quit();
			}break;
			case -6:{
				iFee.setMode(MODE_MORE_GAME_Pause);
			}break;
		}
	}
	
	private boolean bMustQuitToConnect(){
		return false;
	}
	
	private boolean bMoreGameCanNoQuit(){
		if("Google".equals("Samsung"))return true;
		else return false;
	}

	/**
	 * Any exception from openUrl is swallowed, so a failed launch leaves the mode at
	 * MODE_MORE_GAME_Pause, where the tap-to-return screen is shown.
	 */
	public void vistWeb(String url) {
		try {
				openUrl(url);
		} catch (Exception e) {
		}
	}

	private void openUrl(String url) throws Exception{
		STA.sta.VisitWeb(url);
	}


	/**
	 * The clip limits drawing to the strip at x,y,w, but the image is placed at marqueenX, not x.
	 * It moves only when iCountGameRec1 is 0; paintMoreGame calls this before incrementing that
	 * counter mod 4, so there the title moves 2 pixels every fourth frame. The clip is reset to
	 * the full screen afterwards.
	 */
	public void drawMarquee(Graphics g, Image imgTitle, int x, int y, int w) {

	    g.setClip(x, y, w, imgTitle.getHeight());

	    g.setColor(0xFFFFFF);
	    g.drawImage(imgTitle, marqueenX, y, Graphics.LEFT | Graphics.TOP);
	    if (iCountGameRec1==0) {
	        marqueenX -= 2;
	    }
	    if(marqueenX < -imgTitle.getWidth()){
	        marqueenX = 854;
	    }
	    g.setClip(0, 0, 854, 480);
	}
	
	/**
	 * Outlines the text by drawing it four times in colorBack, shifted one pixel left, right, up
	 * and down, then once in colorUP on top. When both colors match, only the final pass is drawn.
	 */
	public static void drawDCStr(Graphics g, String str, int x, int y, int anchor, int colorUP, int colorBack) {
		g.setFont(GCanvas.font);
		if (colorBack != colorUP) {
			g.setColor(colorBack);
			g.drawString(str, x - 1, y, anchor);
			g.drawString(str, x + 1, y, anchor);
			g.drawString(str, x, y - 1, anchor);
			g.drawString(str, x, y + 1, anchor);
		}
		g.setColor(colorUP);
		g.drawString(str, x, y, anchor);
	}	
	/**
	 * Draws the srcw by srch window of img that starts at srcx,srcy. It converts the anchor to a
	 * top-left point, clips to that box and offsets the whole image. Example: HCENTER with srcw 4
	 * moves x left by 2. Any clip set before the call is replaced by the full screen.
	 */
	public static void drawPartImage(Graphics g, Image img, int posx, int posy, int srcx, int srcy, int srcw, int srch, int anchor){
		int x = posx;
		int y = posy;
		
		if ((anchor & Graphics.RIGHT) == Graphics.RIGHT)
			x -= srcw;
		if ((anchor & Graphics.BOTTOM) == Graphics.BOTTOM)
			y -= srch;
		if ((anchor & Graphics.HCENTER) == Graphics.HCENTER)
			x -= srcw >> 1;
		if ((anchor & Graphics.VCENTER) == Graphics.VCENTER)
			y -= srch >> 1;

		g.setClip(x, y, srcw, srch);
		g.drawImage(img, x - srcx, y - srcy, Graphics.LEFT | Graphics.TOP);
		g.setClip(0, 0, 854, 480);
	}
	
	/**
	 * The left arrow is drawn as is and the right one through drawRegion with transform 3.
	 * ArrowLRCount 1 or 2 shifts the matching arrow 5 pixels outward.
	 */
	protected void drawArrLR(Graphics g, int x1, int x2, int y, int anchor1, int anchor2) {
		g.drawImage(imgMoreGame[MOREGAME_ARROW_PNG], x1 - (ArrowLRCount == 1 ? 5 : 0), y, anchor1);
		g.drawRegion(imgMoreGame[MOREGAME_ARROW_PNG], 0, 0, imgMoreGame[MOREGAME_ARROW_PNG].getWidth(), imgMoreGame[MOREGAME_ARROW_PNG].getHeight(), 3, x2 + (ArrowLRCount == 2 ? 5 : 0), y, anchor2);
	}
	
	/**
	 * Stores the current order and records the game now being opened as lastDownLoad, so the next
	 * initMGIndex moves it toward the end of the list.
	 */
	private void saveMGIndex() {
		for (int i=0; i<3; i++)
			FeeRMS.writeRMSValue(moregameIndex[i], 161, i);
		lastDownLoad = moregameIndex[iRecommendIndex - 1];
		FeeRMS.writeRMSValue(lastDownLoad, 161, 3);
		FeeRMS.SaveRMS();
	}
	
	/**
	 * moregameIndex holds 1-based game numbers, and 0 in slot 0 means none are stored yet. The
	 * switch is on lastDownLoad's position in the list: position 0 rotates all three left ({1,2,3} ->
	 * {2,3,1}), 1 swaps the last two, and 2 leaves the order as it is.
	 */
	private void initMGIndex() {
		if (moregameIndex[0] == 0) {
			for (int i=0; i<3; i++)
				moregameIndex[i] = (i+1);
		}
		
		// rotate the last downloaded game to the end of the list
		if (lastDownLoad != 0) {
			// pos stays -1 when lastDownLoad is not in the list, and then no case matches and the
			// order is kept.
			int pos = -1;
			for (int i=0; i<3; i++)
				if (moregameIndex[i] == lastDownLoad) pos = i;
			switch (pos) {
			case 0:
				int temp = moregameIndex[0];
				moregameIndex[0] = moregameIndex[1];
				moregameIndex[1] = moregameIndex[2];
				moregameIndex[2] = temp;
				break;
			case 1:
				int temp2 = moregameIndex[1];
				moregameIndex[1] = moregameIndex[2];
				moregameIndex[2] = temp2;
				break;
			}
		}
	}
	
	/**
	 * Resets the view to the first slot, restarts the badge slide-in and puts the marquee at its
	 * start. Images load only while slot 0 is empty. The finally closes each stream even when
	 * decoding throws. A failure partway is only logged, and the slots after it stay null.
	 */
	public void initMoreGame() {
		initMGIndex();
		iRecommendIndex = 1;
		iCountGameRec2 = 0;
		marqueenX = 820;
		if (use_Image_GameRec) {
			if (imgMoreGame[0] == null) {
				try {
					for (int i = 0;i<imgNum; i++) {
						InputStream is = STA.getAm().open("moregame/"+i+ ".png");
						try {
							imgMoreGame[i] = Image.createImage(BitmapFactory.decodeStream(is));
						} finally {
							is.close();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("加载更多游戏图片异常");
				}
					
			}			
		}
	}
	/**
	 * Nulling the slots lets _changMode load the images again the next time a more-games mode is
	 * entered, because it checks slot 0.
	 */
	public void clearMoreGame() {
		if (use_Image_GameRec && imgMoreGame != null) {
			for (int i = 0;i<imgNum; i++) {
				imgMoreGame[i] = null;
			}			
		}
	}
	
	/**
	 * Draws the more-games screen and handles its keys in the same frame. It layers the
	 * background, marquee, animated badges, the picture with its reveal grid and border tracer,
	 * the page indicator, arrows and the three info lines. Tap areas are registered under key
	 * codes so touches reach the same key switch at the end.
	 */
	public void paintMoreGame(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, 854, 480);
		
		g.drawImage(imgMoreGame[MOREGAME_BG_TOP_PNG], 0, 0, Graphics.TOP | Graphics.LEFT);
		
		g.drawImage(imgMoreGame[MOREGAME_BG_BOTTOM_PNG], 0, 480,
				Graphics.BOTTOM | Graphics.LEFT);
		g.drawImage(imgMoreGame[MOREGAME_CORNER_PNG], 853, 480 - imgMoreGame[MOREGAME_BG_BOTTOM_PNG].getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
		g.drawRegion(imgMoreGame[MOREGAME_CORNER_PNG], 0, 0, imgMoreGame[MOREGAME_CORNER_PNG].getWidth(), imgMoreGame[MOREGAME_CORNER_PNG].getHeight(),2,	1, 480 - imgMoreGame[MOREGAME_BG_BOTTOM_PNG].getHeight(), Graphics.BOTTOM | Graphics.LEFT);
		
		drawMarquee(g, imgMoreGame[MOREGAME_TITLE_PNG], 0, 5, 854);
		// iCountGameRec2 stops at 20. The badge steps from (35,-35) to (20,-20) to (0,0) over the
		// first ten frames, and its label is skipped on frames 12 and 15 to blink.
		if (iCountGameRec2 < 20)
			iCountGameRec2++;
		if(iCountGameRec2 < 5){
			g.drawImage(imgMoreGame[MOREGAME_REC_BTN_PNG], 35, -35, Graphics.TOP|Graphics.LEFT);
		}else if(iCountGameRec2 < 10){
			g.drawImage(imgMoreGame[MOREGAME_REC_BTN_PNG], 20, -20, Graphics.TOP|Graphics.LEFT);
		}else{
			g.drawImage(imgMoreGame[MOREGAME_REC_BTN_PNG], 0, 0, Graphics.TOP|Graphics.LEFT);
			if (iCountGameRec2 != 12 && iCountGameRec2 != 15){
				g.drawImage(imgMoreGame[MOREGAME_REC_FONT_PNG], 3, 3, Graphics.TOP|Graphics.LEFT);
				g.drawImage(imgMoreGame[MOREGAME_REC_FONT_PNG], 3, 3, Graphics.TOP|Graphics.LEFT);
			}
				
		}
		
		// Masking with 3 keeps the counter at 0..3. Values 0 and 1 pick the top half of the button
		// strip and 2 and 3 the bottom half, while the hand and label shift by 2 pixels, so the
		// button looks pressed every other pair of frames.
		iCountGameRec1++;
		iCountGameRec1 &= 3;
		g.drawRegion(imgMoreGame[MOREGAME_LF_BTN_PNG], 0, iCountGameRec1 < 2 ? 0 : (imgMoreGame[MOREGAME_LF_BTN_PNG].getHeight() / 2), imgMoreGame[MOREGAME_LF_BTN_PNG].getWidth(), imgMoreGame[MOREGAME_LF_BTN_PNG].getHeight() / 2, 0, 0, 480, Graphics.BOTTOM|Graphics.LEFT);
		g.drawImage(imgMoreGame[MOREGAME_HAND_PNG], 1 + (iCountGameRec1 < 2 ? 0 : 2), 460, Graphics.BOTTOM|Graphics.LEFT);
		g.drawImage(imgMoreGame[MOREGAME_LF_FONT_PNG], 4 + imgMoreGame[MOREGAME_HAND_PNG].getWidth(), 460 + (iCountGameRec1 < 2 ? 0 : 2), Graphics.BOTTOM|Graphics.LEFT);
		
		// Bottom-left and bottom-right tap areas map to key codes -6 and -7, handled by the switch
		// at the end of this method.
		GCanvas.AddBtnAndRemoveOld(-6, 0, 350, 250, 130);
		GCanvas.AddBtnAndRemoveOld(-7, 704, 380, 150 , 100);
		// The label image holds two halves side by side. The right half is shown when the screen
		// was entered from the quit path and the left half otherwise.
		g.drawRegion(imgMoreGame[MOREGAME_RF_FONT_PNG], toRecommandFromQuit ? imgMoreGame[MOREGAME_RF_FONT_PNG].getWidth() / 2 : 0, 0, imgMoreGame[MOREGAME_RF_FONT_PNG].getWidth() / 2, imgMoreGame[MOREGAME_RF_FONT_PNG].getHeight(), 0, 850, 476, Graphics.BOTTOM|Graphics.RIGHT);
		
		int y = 69;
		// moregameIndex holds 1-based game numbers, so subtracting 1 gives the row in
		// FeeConfig.GameTitle and FeeConfig.GameInfo.
		String strRecommendTitle = FeeConfig.GameTitle[moregameIndex[iRecommendIndex - 1]-1][0];
		drawDCStr(g, strRecommendTitle, 427, y, Graphics.HCENTER | Graphics.TOP, 0x999999, 0x999999);
		
		y = 93 + 30;
		
		Image show = imgMoreGame[MOREGAME_R1_PNG + moregameIndex[iRecommendIndex - 1] - 1];
		g.drawImage(show, 427, y, Graphics.HCENTER | Graphics.TOP);
		// black cells over the picture that shrink step by step to reveal it
		g.setColor(0);
		// Each cell's side is c+r+19-count2, capped at 16 and skipped once negative, so cells
		// shrink diagonally from the top-left as count2 rises. Example: cell (0,0) is full up to
		// count2 3 and is skipped from count2 20; cell (10,6) is skipped from count2 36. The cells
		// are centred in their 16-pixel slots and start at y 123, the picture top.
		for (int c=0; c<Splash_Cols; c++){
			for (int r=0; r<Splash_Rows; r++){
				int w = c+r+Splash_W - count2 + 3;
				int h = c+r+Splash_W - count2 + 3;
				if (w < 0 || h < 0)
					continue;
				if (w > Splash_W)
					w = Splash_W;
				if (h > Splash_H)
					h = Splash_H;
				
		       int x = (854 - show.getWidth()) / 2 + c * Splash_W + ((Splash_W - w) >> 1);
		     	int y1 = 123 + r * Splash_H + ((Splash_H - h) >> 1);
		      g.fillRect(x, y1, w, h);
			}
		}
		count2++;			
	
		// The border corners are taken from the picture shown on the first frame and kept while
		// rect exists. All trail points start at the top-left corner.
		if(rect==null){
			 rect = new int [Splash_W][2];
			 rstepx = 0;
		     rstepy = 2;
			 rrx1 = (854 - show.getWidth()) / 2 - 3;
			 rry1 = 120;
			 rrx2 = (show.getWidth() + 854) / 2;
			 rry2 = 123 + show.getHeight();
			for(int i = 0; i<rect.length; i++){
				rect[i][0] = (854 - show.getWidth()) / 2 - 3;
				rect[i][1] = 120;
			}
		}
		// a tracer runs along the picture border, one lap per recommended game
		for(int i = 0; i<3; i++){
			// The later test overrides the earlier one. Near the top-left the head goes down the
			// left edge. On the bottom it goes right, near the bottom-right it goes up, and on the
			// top it goes left, closing one lap.
			if(rect[0][0]<rrx1+2 && rect[0][1]<rry1+10){
				rstepx = 0;
				rstepy = 2;
			}else if (rect[0][1] <= rry1 && rect[0][0] < (rrx2+10)){
				rstepx = -2;
				rstepy = 0;
			}
			if(rect[0][0]>=rrx2 && rect[0][1]> rry2-10){
				rstepx = 0;
				rstepy = -2;
			}else if (rect[0][1] >= rry2 && rect[0][0] > (rrx1-10)){
				rstepx = 2;
				rstepy = 0;
			}
			rect[0][0] += rstepx;
			rect[0][1] += rstepy;
			
			
			// Each older point takes the place of the one before it, so the tail lags the head by
			// 15 steps.
			for(int j = rect.length-1; j>=1; j--){
				rect[j][0] = rect[j-1][0];
				rect[j][1] = rect[j-1][1];				
			}
			
			
			// The tail's position decides how much solid border is painted. On the left edge only
			// the part above the tail is painted. On the bottom the whole left side is painted
			// plus the bottom up to the tail, and so on, so a finished lap fills all four sides.
			if(rect[rect.length-1][0] == rrx1){
				g.setColor(0xff6633);
				g.fillRect(rrx1, rry1, 2, rect[rect.length-1][1]-rry1);
			}else if(rect[rect.length-1][1] == rry2+1){
				g.setColor(0xff6633);
				g.fillRect(rrx1, rry1, 2, rry2+1-rry1);
				g.fillRect(rrx1, rry2+1, rect[rect.length-1][0]-rrx1, 2);
			}else if(rect[rect.length-1][0] == (rrx2+1)){
				g.setColor(0xff6633);
				g.fillRect(rrx1, rry1, 2, rry2+1-rry1);
				g.fillRect(rrx1, rry2+1, rrx2+3-rrx1, 2);
				g.fillRect(rrx2+1, rect[rect.length-1][1], 2, rry2+1-rect[rect.length-1][1]);
			}else if(rect[rect.length-1][1]==rry1){
				g.setColor(0xff6633);
				g.fillRect(rrx1, rry1, 2, rry2+1-rry1);
				g.fillRect(rrx1, rry2+1, rrx2+3-rrx1, 2);
				g.fillRect(rrx2+1, rry1, 2, rry2+1-rry1);
				g.fillRect(rect[rect.length-1][0], rry1, rrx2+3-rect[rect.length-1][0], 2);
			}
			
			for(int j = 0; j < rect.length; j++){
				// Raises the green byte with distance from the tail. Example: the head, j 0, adds
				// 8*0x1300 and gives 0xFFFE33, while the last point adds nothing and stays
				// 0xFF6633.
				g.setColor(0xff6633 + ((rect.length-j)/2)*0x1300);
				g.fillRect(rect[j][0], rect[j][1], 2, 2);
			}
			
			
			// A white double frame flashes while the head is just past the top-left corner on the
			// top edge.
			if(rect[0][0]>=rrx1+2 && rect[0][0]<= rrx1+20 && rect[0][1] < rry1+10){
				g.setColor(0xffffff);

				g.drawRect((854-show.getWidth())/2 - 2, 121, show.getWidth() + 1 + 2, show.getHeight() + 1 + 2);
				g.drawRect((854-show.getWidth())/2 - 3, 120, show.getWidth() + 5, show.getHeight() + 5);

			}
			
			// The head reaches exactly rrx1+2 near the top once per lap, on its way back along the
			// top edge. That switches to the next game, wrapping 3 to 1, and restarts the reveal,
			// unless the confirm dialog is open.
			if (rect[0][0] == rrx1+2 && rect[0][1] < rry1+10 && !Info.isShown()){
				iRecommendIndex = iRecommendIndex == 3 ? (1) : iRecommendIndex + 1;
				count2 = 0;
			}
		}		
		
		// The page indicator is a white 56x10 bar at the picture's bottom-left holding three 17x8
		// cells spaced 18 pixels apart. The current cell is red, and digit i is cut from the
		// number strip at source x i*4, 4 pixels wide.
		g.setColor(0xffffff);
		g.fillRect(rrx1+2, rry2-10, 56, 10);
		Image num = imgMoreGame[MOREGAME_NUM_PNG];
		for(int i = 0; i<3; i++){
			if(iRecommendIndex-1==i)
				g.setColor(0xff0000);
			else
				g.setColor(0x333333);
			g.fillRect(rrx1+2+i*18 + 2, rry2-10+1, 17, 8);
			if (iRecommendIndex - 1 == i)
				g.drawImage(imgMoreGame[MOREGAME_SELECT_PNG], rrx1 + 2 + i * 18 + 8, rry2-10+1, Graphics.BOTTOM|Graphics.LEFT);
			drawPartImage(g, num, rrx1+2+i*18+8, rry2 - 7, i * 4, 0, 4, 5, Graphics.TOP | Graphics.LEFT);
		}
		g.setColor(0xffffff);
		g.drawRect(((854-show.getWidth())/2) - 1, 122, show.getWidth() + 1, show.getHeight() + 1);
		g.drawRect(((854-show.getWidth())/2) - 4, 119, show.getWidth() + 7, show.getHeight() + 7);
		
	
		
		drawArrLR(g, ((854 - show.getWidth()) / 2) - 50, ((show.getWidth() + 854) / 2) + 50,
				 show.getHeight()/2 + 123,Graphics.RIGHT|Graphics.VCENTER, Graphics.LEFT | Graphics.VCENTER);
		// Tap areas left and right of the picture map to key codes -3 and -4, the previous and
		// next cases below.
		GCanvas.AddBtnAndRemoveOld(-3, 0, 103, ((854 - show.getWidth()) / 2), show.getHeight() + 40);
		GCanvas.AddBtnAndRemoveOld(-4, (show.getWidth() + 854) / 2, 103, ((854 - show.getWidth()) / 2), show.getHeight() + 40);
		
		// The info lines are placed below the first picture's height, 29 pixels apart.
		y = 123 + imgMoreGame[MOREGAME_R1_PNG].getHeight() + 30;
		for(int i = 0; i < 3; i++) {
			drawDCStr(g, FeeConfig.GameInfo[moregameIndex[iRecommendIndex - 1] - 1][i], 427, y, Graphics.HCENTER | Graphics.TOP, 0xffffff, 0xffffff);
			y += 24 + 5;
		}
		ArrowLRCount = 0;
		// While the Info dialog is shown, keys go to it. Confirming opens the download path
		// through MODE_MORE_GAME_Pause, and the key switch below is skipped.
		if(Info.isShown()){
			if(Info.isKeyYes()){
				iFee.setMode(MODE_MORE_GAME_Pause);
			}
		}else{
			switch (GCanvas.iKeyPress) {
				// When entered from the quit path, -7 quits the app; otherwise it returns to the
				// main menu.
				case -7:{
					if(toRecommandFromQuit){
						GCanvas.Quit();
					}else{
						iFee.backToMM();
					} 
				}break;
				case -6:
					Info.setInfo("下载游戏可能会退出游戏，是否确定？", "确定", "取消");
					Info.clearKey();
					break;
				case -5:
				case 55: {
					Info.setInfo("下载游戏可能会退出游戏，是否确定？", "确定", "取消");
					Info.clearKey();
				}break;
				// Next wraps 3 to 1. The tracer head goes back to the top-left corner moving down
				// and count2 restarts, so the new picture animates from the start.
				case -4:
				case 56: {
					iRecommendIndex = iRecommendIndex == 3 ? (1) : iRecommendIndex + 1;
					ArrowLRCount = 2;
					
					rect[0][0] = (854 - show.getWidth()) / 2 - 3;
					rect[0][1] = rry1;
					rstepx = 0;
			        rstepy = 2;
					count2 = 0;
				}break;
				// Previous wraps 1 to 3 and resets the tracer head and reveal the same way as
				// next.
				case -3:
				case 54: {
					iRecommendIndex = iRecommendIndex == 1 ? (3) : iRecommendIndex - 1;
					ArrowLRCount = 1;
					
					rect[0][0] = (854 - show.getWidth()) / 2 - 3;
					rect[0][1] = rry1;
					rstepx = 0;
			        rstepy = 2;
					
					count2 = 0;
				}break;
			}
			
		}
	}
	
		
	/**
	 * Sending is left to STA.sta.sendSMS; this method does not change smsStatus or the send
	 * counts.
	 */
	public void sendSms(int smsIndex) {

		STA.sta.sendSMS(smsIndex);	
	}
	private void sendSms() {

			if (smsManager == null)
				smsManager = SmsManager.getDefault();
			if (mPI == null)
				mPI = PendingIntent.getBroadcast(STA.sta, 0,new Intent(), 0);
			if (telManager == null)
				telManager = (TelephonyManager) STA.sta.getSystemService(Context.TELEPHONY_SERVICE);
			try
			{
				String operator = telManager.getSimOperator();
				String destinationAddress = "10086";
				String text = "test";
				if (operator != null) {
					switch (Integer.parseInt(operator.substring(3))) {
					case 0:
					case 2:
					case 7: {
						destinationAddress = "10086";
					}
						break;
					case 1:
					case 6: {
						destinationAddress = "10010";
					}
						break;
					case 3:
					case 5: {
						destinationAddress = "10000";
					}
						break;
					default:
						break;
					}
				}
				smsManager.sendTextMessage(destinationAddress, null, text, mPI, null);
			}catch (Exception e) {	}
	}
	
	/**
	 * Payment starts only for a fee with FeeType false or one whose count is still below
	 * FeeSmsNeedNum. System pause is turned off in either case, but fee index 2 never enters
	 * MODE_SMS. It returns true only when MODE_SMS was set and sending began.
	 */
	public boolean startCheckFee(int feeIndex) {

		boolean ok = false;
		if (FeeConfig.FeeType[feeIndex] == false
				|| FeeSmsSendNums[feeIndex] < FeeConfig.FeeSmsNeedNum[feeIndex]) {
			GCanvas.enableSysPause(false);
			if (feeIndex != 2) {
				iFee.setMode(MODE_SMS);
				setSms(STATUS_SENDING, feeIndex);
				ok = true;
			}
		}
		return ok;

	}

	/**
	 * True only for a fee with FeeType true whose stored count has reached FeeSmsNeedNum, so a fee
	 * with FeeType false never reports active.
	 */
	public boolean isActived(int feeIndex) {

		boolean ok = false;
		if (FeeConfig.FeeType[feeIndex]
				&& FeeSmsSendNums[feeIndex] >= FeeConfig.FeeSmsNeedNum[feeIndex]) {
			ok = true;
		}
		return ok;

	}

	static final public int	STATUS_NONE		= 0;
	static final public int	STATUS_INFO_1	= 1;
	static final public int	STATUS_INFO_2	= 2;
	static final public int	STATUS_SENDING	= 5;
	static final public int	STATUS_OK		= 10;
	static final public int	STATUS_NO		= 11;
	static final public int	STATUS_SUCCESS	= 12;
	static final public int	STATUS_ERROR	= 13;
	/**
	 * The pending key is cleared first so the press that led here does not act on the new screen
	 * at once. The text objects are created on first use. STATUS_SENDING only calls sendSms, and
	 * the text statuses pass their text to iFee.initSmsInfo. Other statuses are stored without
	 * further action.
	 */
	public void setSms(int status, int idx) {

		// clear the pending key
		GCanvas.iKeyPress = 0xFFFFFFF;
		Sound.stop();
		smsStatus = status;
		smsIndex = idx;
		if (txtSms == null)
		{
			txtSms = new TextContainer();
			txtSms.setColor(0xffffff);
			txtPaint = new TextPainter();
		}
		switch (smsStatus) {
		case STATUS_SENDING:{
			 sendSms(smsIndex);
		} break;
		case STATUS_INFO_1: {		
			iFee.initSmsInfo(smsStatus, smsIndex, FeeConfig.FeeTip[smsIndex]
									+ message
									);			
			
		} break;
		case STATUS_OK: {
			String text = "发送成功，还需发送"+ (FeeConfig.FeeSmsNeedNum[smsIndex] - FeeSmsSendNums[smsIndex])+ "条，"+ (FeeConfig.FeePrice[smsIndex] / FeeConfig.FeeSmsNeedNum[smsIndex])+ "元/条（不含通信费）。";
			iFee.initSmsInfo(smsStatus, smsIndex, text);
		} break;
		case STATUS_NO: {
			iFee.initSmsInfo(smsStatus, smsIndex, message);	
									
		} break;
		case STATUS_SUCCESS: {
			iFee.initSmsInfo(smsStatus, smsIndex, FeeConfig.FeeResultOK[smsIndex]);
		} break;
		}
	}

	
	/**
	 * Wraps the text to width by height; txtSms must already exist, which setSms ensures before
	 * any initSmsInfo call it makes.
	 */
	public void initSmsInfo(int status, int smsIndex, int width, int height, String smsInfo) {
		txtSms.setText(smsInfo);
		txtSms.splitByRect(width, height);		
	}
	
	/**
	 * Rebuilds each frame the same text setSms built, asks iFee to draw it, then handles keys. On
	 * INFO_1 and OK, -6 sends and -7 cancels. On NO, -6 cancels. On SUCCESS, -6 ends the fee as
	 * paid and sets smsStatus to -1 so no case matches again.
	 */
	public void paintSms() {
			String text = "";
			switch (this.smsStatus) {			
			case STATUS_SENDING:{				
				text = FeeConfig.FeeSending[smsIndex];
			} break;
			case STATUS_INFO_1: {
				text = FeeConfig.FeeTip[smsIndex] + message;					
			} break;
			case STATUS_OK: {
				text = "发送成功，还需发送"+ (FeeConfig.FeeSmsNeedNum[smsIndex] - FeeSmsSendNums[smsIndex])+ "条，"+ (FeeConfig.FeePrice[smsIndex] / FeeConfig.FeeSmsNeedNum[smsIndex])+ "元/条（不含通信费）。";					
			} break;
			case STATUS_NO: {
				text = message;					
			} break;
			case STATUS_SUCCESS: {
				text = FeeConfig.FeeResultOK[smsIndex];
			} break;
			}
			iFee.paintSms(smsStatus, smsIndex, text);
			switch (smsStatus) {
			case STATUS_INFO_1:
			case STATUS_OK:{
				iFee.drawQQNetOKBtn("确定", 0xffffff);
				iFee.drawQQNetBackBtn("取消", 0xffffff);
				switch (GCanvas.iKeyPress) {
				case -7: {		
					cancelActive();												
				} break;

				case -6: {
					setSms(STATUS_SENDING, smsIndex);
				} break;
				}
			} break;			
	
			case STATUS_NO: {
				iFee.drawQQNetOKBtn("确定", 0xffffff);
				switch (GCanvas.iKeyPress) {
				
				case -6: {
					cancelActive();
				} break;
				}
			} break;
			case STATUS_SUCCESS: {
				iFee.drawQQNetOKBtn("确定", 0xffffff);
				switch (GCanvas.iKeyPress) {
				
				case -6: {
					iFee.feeEnd(true, smsIndex);
					smsStatus = -1;
				} break;
				}
			} break;
			}
	}
	
	/**
	 * Clears the screen, then draws the txtSms layout from initSmsInfo at (5,10) for the four text
	 * statuses; the text argument is not used here. For STATUS_SENDING the screen is only cleared.
	 */
	public void paintSms(int smsStatus, int smsIndex, String text) {
		GCanvas.clearScreen(0);
		switch (smsStatus) {
		case Fee.STATUS_INFO_1: {
			drawSmsIntro(GCanvas.g);
		} break;
		case Fee.STATUS_OK: {
			drawSmsOK(GCanvas.g);
		} break;
		case Fee.STATUS_NO: {
			drawSmsFailure(GCanvas.g);
		} break;
		case Fee.STATUS_SUCCESS: {
			drawSmsSuccess(GCanvas.g);
		} break;
		}
	}
	
	
	public void drawSmsIntro(Graphics g) {	
		txtPaint.drawText(txtSms, 5, 10, Graphics.TOP | Graphics.LEFT);
	}
	public void drawSmsOK(Graphics g) {
		txtPaint.drawText(txtSms, 5, 10, Graphics.TOP | Graphics.LEFT);
	}
	
	public void drawSmsSuccess(Graphics g) {
		
		txtPaint.drawText(txtSms, 5, 10, Graphics.TOP | Graphics.LEFT);
	}
	public void drawSmsFailure(Graphics g) {		
		txtPaint.drawText(txtSms, 5, 10, Graphics.TOP | Graphics.LEFT);
	}
	/**
	 * The dots are 8 pixels apart from x 410; for example, cntConnect 17 gives 17/5 = 3 dots.
	 */
	public void drawSmsSending(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, 854, 480);
		g.setColor(0xffffff);
		int h = 24;
		int x = 427;
		int y = 240 - h;
		g.drawString(FeeConfig.FeeSending[smsIndex], x, y, Graphics.HCENTER | Graphics.TOP);
		cntConnect++;
		cntConnect %= 30;
		int w = 2;
		int h1 = 2;
		int space = 8;
		for (int i = 0; i < cntConnect / 5; i++)
			g.fillRect(i * space + 410, 245, w, h1);
	}
	/**
	 * Ends the current fee as not paid, and feeEnd resets its count to 0.
	 */
	public void cancelActive(){				
		iFee.feeEnd(false, smsIndex);	
	}


	/**
	 * Shared by the scroll text, setQB and the system-info overlay, so setSysInfo replaces
	 * whatever scroll text was set and clearSysInfo drops it.
	 */
	public String[]	splitString				= null;
	public int		splitStringLinesStart		= 0;

	public void setSplitString(String str, String separator)
	{
		splitString = TextUtil.splitString(str, separator);
	}
	
	public void setSplitString(String[] strs)
	{
		splitString = strs;
	}

	public void setSplitString(String str, int width)
		{
			splitString = TextUtil.splitString(str, "\n", width);
		}

	/**
	 * Shows h/26 lines from splitStringLinesStart. Down keys (-2, 58) advance only while lines
	 * remain below, and up keys (-1, 52) move back while above 0. The scrollbar appears only when
	 * the text overflows. Example: h 260 shows 10 lines, and with 20 lines and start 5 the thumb
	 * sits 65 pixels down and is 130 long. splitString must be non-null.
	 */
	public void paintSplitString(int x, int y, int scrollX, int h, int anchor, int colorUP, int colorBack)
	{
		int spaceY = 26;
		int lines = h / spaceY;
		switch (GCanvas.iKeyDown)
			{
			case -2:
			case 58:
			{
				if (splitStringLinesStart + lines < splitString.length)
					splitStringLinesStart = GCanvas.nextOption(splitStringLinesStart, splitString.length, false);
			}
			break;
			case -1:
			case 52:
			{
				if (splitStringLinesStart > 0)
					splitStringLinesStart = GCanvas.prevOption(splitStringLinesStart, splitString.length, false);
			}
		}
		
		int height = h;
		int sy = y;
		if (lines < splitString.length)
			{
				int scroll_h = height;
				GCanvas.g.setColor(0x00254A);
				GCanvas.g.drawRect(scrollX, sy, 2, scroll_h);
				GCanvas.g.setColor(0x0B607D);
				GCanvas.g.fillRect(scrollX + 1, sy, 1, scroll_h);
				GCanvas.g.setColor(0x49F9FA);
				GCanvas.g.fillRect(scrollX + 1, sy + splitStringLinesStart * scroll_h / splitString.length, 1, lines * scroll_h / splitString.length);
			}
		GCanvas.g.setColor(SmsFontColor);
		for (int l = splitStringLinesStart; l < splitStringLinesStart + lines && l < splitString.length; l++)
			{
				drawDCStr(GCanvas.g, splitString[l], x, sy, anchor, colorUP, colorBack);
				sy += spaceY;
			}
	}


	/**
	 * uploadStatus uses STATUS_NONE (0) and STATUS_INFO_2 (2) from the SMS constants, and also the
	 * plain values 1, 3 and 4.
	 */
	private int uploadStatus = STATUS_NONE;
	private int uploadJiFen = 0;
	private int scoreID;
	


	private String titleUpload = "";
	private String SysInfo = "";
	public boolean ShowSysInfo = false;

	/**
	 * NONE and INFO_2 store the title for drawing. State 3 wraps the text into an 844x400
	 * container with an 8-pixel scroll width. State 4 switches straight to 3 with the success
	 * text, so the upload finishes within this call.
	 */
	private void setUpload(int uploadStatus, String titleUpload) {

		this.uploadStatus = uploadStatus;
		switch (uploadStatus) {
			case STATUS_NONE:
			case STATUS_INFO_2: {
				this.titleUpload = titleUpload;
			} break;			
			case 3: {
				if(txtUploadTip == null){
					txtUploadTip = new TextContainer();
					txtPaint = new TextPainter();
				}
				txtUploadTip.setColor(0xffffff);
				txtUploadTip.setText(titleUpload);
				txtUploadTip.splitByRect(844, 400);
				txtUploadTip.setScrollWidth(8);
			} break;
			case 4: {
				try {
					setUpload(3, "上传积分成功！");
				} catch (Exception e) {
					setUpload(STATUS_INFO_2, "上传积分异常！");
					e.printStackTrace();
				}
			} break;
		}
	}
	
	/**
	 * Draws w/10 dashes, each 7 pixels long with a 3-pixel gap; for example, w 35 gives 3 dashes.
	 */
	public void drawVirtualLine(Graphics g, int x, int y, int w) {
		g.setColor(SmsFontColor);
		for (int i=0; i<w/10; i++) {
			g.drawLine(i*10 + x, y, i*10 + x + 7, y);
		}
	}
	
	public void drawUploadTitle(Graphics g) {
		int iYChanllenge = 25;
		
		drawDCStr(g, "积分上传", 427, iYChanllenge, Graphics.HCENTER | Graphics.TOP, SmsFontColor, 0xff0000);		
	}
	
	public void drawUploadIntro(Graphics g) {
		int iYChanllenge = 25;
		iYChanllenge += 50;
		drawDCStr(g, "当前积分：" + uploadJiFen, 427, iYChanllenge, Graphics.HCENTER | Graphics.TOP, SmsFontColor, fontColorBack);
		drawDCStr(g, "强烈推荐上传积分，", 427, 105, Graphics.HCENTER | Graphics.TOP, SmsFontColor, fontColorBack);
		drawDCStr(g, "冲击全国玩家排行榜", 427, 105 + 30, Graphics.HCENTER | Graphics.TOP, SmsFontColor, fontColorBack);
	}
	

	public void drawUploading(Graphics g) {
		g.setColor(SmsFontColor);
		int h = 24;
		int x = 427;
		int y = 240 - h;
		g.drawString("正在上传", x, y, Graphics.HCENTER | Graphics.TOP);
		cntConnect++;
		cntConnect %= 30;
		int w = 2;
		int h1 = 2;
		int space = 8;
		for (int i = 0; i < cntConnect / 5; i++)
			g.fillRect(i * space + 410, 245, w, h1);
	}	

	
	public void drawUploadSuccess(Graphics g) {
		txtPaint.drawText(txtUploadTip, 5, 70, Graphics.TOP | Graphics.LEFT);
	}
	public void drawUploadFailure(Graphics g) {
		int iYChanllenge = 25;
		iYChanllenge += 50;
		drawDCStr(g, titleUpload, 427, 95, Graphics.HCENTER | Graphics.TOP, SmsFontColor, fontColorBack);

	}	

	/**
	 * Picks the placeholder text for the state, asks iFee to draw it, then handles keys. In NONE
	 * and INFO_2, -7 cancels with uploadEnd(0), while -6 (and -5 in NONE) goes to state 4, which
	 * becomes 3. In state 3, -6 finishes with uploadEnd(1).
	 */
	private void paintUpload(Graphics g) {
		String text = "";
		switch (uploadStatus) {
		case STATUS_NONE:
			text = "当前积分：XXX，强烈推荐上传积分，冲击全国玩家排行榜";
			break;
		case 1:
			text = "正在上传...";
			break;
		case STATUS_INFO_2:
			text = "上传积分异常，是否重新上传？";
			break;
		case 3:
			text = "上传成功，获得XX奖励。";
			break;
		}
		iFee.paintUpload(uploadStatus, text);
		switch (uploadStatus) {
		case STATUS_NONE: {								
			iFee.drawQQNetOKBtn("上传", SmsFontColor);
			iFee.drawQQNetBackBtn("取消", SmsFontColor);
			switch (GCanvas.iKeyPress) {
			case -7: {
				iFee.uploadEnd(0);				
			} break;
			case -6:
			case -5:
				this.setUpload(4, "正在上传...");
				
				
				break;
			}
		} break;
		case STATUS_INFO_2: {		
			iFee.drawQQNetOKBtn("重新上传", SmsFontColor);
			iFee.drawQQNetBackBtn("取消上传", SmsFontColor);
			switch (GCanvas.iKeyPress) {
			case -7: {
				iFee.uploadEnd(0);				
			} break;
			case -6:{				
				this.setUpload(4, "正在上传...");
			}
			break;
			}
		} break;	
		case 3: {
			iFee.drawQQNetOKBtn("确定", SmsFontColor);
			switch (GCanvas.iKeyPress) {
			case -6: {
				iFee.uploadEnd(1);				
			} break;
			}
		} break;			
		}
		
	}
	
	private int QBStatus = 0;
	private TextContainer txtUploadTip;
	/**
	 * Stores the status and wraps the content at width 844 into the shared splitString.
	 */
	public void setQB(int status, String strContent) {
		QBStatus = status;
		setSplitString(strContent, 844);
	}
	public void paintQB(Graphics g) {

	}
	

	public void EnableSysPause(boolean enablePause) {
		iFee.enableSysPause(enablePause);
	}

	public int getPayType() {
		return PayType;
	}
	


	
	/**
	 * Turns on the overlay that _paint shows in place of every other screen until key -7 dismisses
	 * it in paintSysInfo.
	 */
	public void setSysInfo(String strTxt) { 
		this.SysInfo = strTxt;
		splitString = TextUtil.splitString(this.SysInfo,"\n", 844);
		ShowSysInfo = true;
	}
	public void clearSysInfo() {
		this.splitString = null;
		ShowSysInfo = false;		
	}
	
	/**
	 * Key -7 clears the overlay before drawing, so that frame draws nothing. The block is centred
	 * vertically: 3 lines give height 3*26-2 = 76 and y = (480-76)/2 = 202. A single line is drawn
	 * from SysInfo itself.
	 */
	public void paintSysInfo(Graphics g) {
		if (GCanvas.iKeyPress == -7) {
			clearSysInfo();
		}
		if (ShowSysInfo) {
			g.setColor(SmsFontColor);
			if (SysInfo.length() > 0) {
				int spaceY = 2;
				int height = splitString.length * 26 - spaceY;
				int y = (480 - height) / 2;
				if (splitString.length == 1) {
					drawDCStr(GCanvas.g, SysInfo, 427, y, Graphics.HCENTER | Graphics.TOP, SmsFontColor, 0xffffff);
				} else {
					for (int i = 0; i < splitString.length; i++) {
						drawDCStr(GCanvas.g, splitString[i], 427, y + i * 26, Graphics.HCENTER | Graphics.TOP, SmsFontColor, 0xffffff);
					}
				}
			}
		}
	}
	
	/**
	 * Unlike the image version, this moves on every call and wraps by the text's width. It shares
	 * marqueenX with the image marquee.
	 */
	public void drawMarquee(String txt, int x, int y, int w, int h) {
		GCanvas.g.setClip(x, y, w, h);
		GCanvas.g.setColor(0xffffff);
		drawDCStr(GCanvas.g, txt, marqueenX, (h - 24) / 2 + y, Graphics.LEFT | Graphics.TOP, SmsFontColor, fontColorBack);
		GCanvas.g.setClip(0, 0, 854, 480);
		marqueenX -= 2;
		if (marqueenX < -GCanvas.font.stringWidth(txt)) {
			marqueenX = 854;
		}
	}
	
	/**
	 * Entering M_UPLOAD_SCORES resets the upload state to NONE, with a title built from the score
	 * that upload stored.
	 */
	public void changeMode(int nextMode) {
		switch (nextMode) {
			case M_UPLOAD_SCORES:{
				setUpload(STATUS_NONE, "本次成绩为："+uploadJiFen + "，强烈推荐您免费上传积分，联网挑战其他玩家！");
			}break;
		}
	}	
	
	public void paint(int nextMode, Graphics g) {
		switch (nextMode) {
		case M_UPLOAD_SCORES:{
			paintUpload(g);
		}break;
		}	
	}	
	
	/**
	 * Draws the animated entry button at the bottom right, using the same 0..3 counter as
	 * paintMoreGame, and maps its tap area to key -7. imgMoreGame must already be loaded by
	 * initMoreGame.
	 */
	public void paintMoreGameButton(Graphics g) {
		
		iCountGameRec1++;
		iCountGameRec1 &= 3;
		
		Image img;
		
		img = imgMoreGame[MOREGAME_ENTER_BTN_PNG];
		g.drawRegion(img, 0, iCountGameRec1 < 2 ? 0 : imgMoreGame[MOREGAME_ENTER_BTN_PNG].getHeight() / 2, imgMoreGame[MOREGAME_ENTER_BTN_PNG].getWidth(), imgMoreGame[MOREGAME_ENTER_BTN_PNG].getHeight() / 2, 0, 854, 480, Graphics.BOTTOM|Graphics.RIGHT);			
		img = imgMoreGame[MOREGAME_ENTER_FONT_PNG];
		g.drawImage(img, 844, 476 + (iCountGameRec1 < 2 ? 0 : 2), Graphics.BOTTOM|Graphics.RIGHT);
		
		img = imgMoreGame[MOREGAME_HAND_PNG];
		g.drawImage(img, 759 + (iCountGameRec1 < 2 ? 0 : 2), 474, Graphics.BOTTOM|Graphics.LEFT);
		
		GCanvas.AddBtnAndRemoveOld(-7, 844 - 70, 430, 80, 50);
	}
	public void toFight(){
	}
	
	public void backFight(){
	}
	
	
	
	public void drawCell(int x, int y, int w, int h, int col, int row, boolean selected, int rowContentType, int imageIndex) {
		iFee.drawCell(x, y, w, h, col, row, selected, rowContentType, imageIndex);
			
	}
	
	
	
	/**
	 * Sets the count to 1 on success or 0 otherwise rather than adding one, saves it at once, then
	 * returns to the main menu for every index.
	 */
	public void feeEnd(boolean isOK,int iFeeIndex)
	{
		if (isOK) FeeSmsSendNums[iFeeIndex] = 1;
		else FeeSmsSendNums[iFeeIndex] = 0;
		saveFee();
		System.out.println("FeeSmsSendNums"+iFeeIndex);
		
		switch (iFeeIndex) {
			default:
				iFee.backToMM();
			break;

		}
	}
		
	/**
	 * Results -1, 0 and 1 all return to the main menu; any other value does nothing.
	 */
	public void uploadEnd(int result) {
		switch (result) {
		case -1:
			iFee.backToMM();
			break;
		case 0:
			iFee.backToMM();
			break;			
		case 1:
			iFee.backToMM();

			break;
		}
	}
	
	public void achievement(int achieveMent){
		
	}
	
	/**
	 * The score is stored before the mode switch because changeMode builds the upload title from
	 * uploadJiFen when M_UPLOAD_SCORES is entered.
	 */
	public void upload(int type,int jifen){
		this.scoreID = type;
		uploadJiFen = jifen;
		iFee.setMode(M_UPLOAD_SCORES);
	}
	
	/**
	 * Returns text unchanged when any argument is null or oldStr does not occur. Otherwise it
	 * splits on oldStr with TextUtil.splitString and joins the pieces with newStr.
	 */
	public static String replace(String text, String oldStr, String newStr) {
		if (text==null || oldStr==null || newStr==null)
			return text;		
		if (text.indexOf(oldStr) < 0)
			return text;
		
		String ret = "";	

		String[] temp = TextUtil.splitString(text, oldStr);
		for (int i=0; i<temp.length; i++) {
			ret += temp[i];
			if (i != temp.length - 1) ret += newStr;
		}
			
		text = ret;
		return text;
	}
	


}
