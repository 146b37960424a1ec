/*
 * Runs a game's paid-content and promotional screens: an SMS billing dialog, a three-game
 * recommendation carousel, a score-upload dialog and a system message overlay. The host passed in
 * as IFee owns the current mode. _changMode does the entry work for a mode and _paint draws it
 * each frame, and both switch on iFee.getMode(). Per-fee send counts and the recommended-game
 * order are kept in FeeRMS: the constructor loads them, and saveFee and saveMGIndex write them
 * back. Keys are read from GCanvas.iKeyPress inside the paint methods, so painting also moves
 * state forward; -6 usually confirms and -7 cancels or goes back.
 */
package mdpi.st.channel;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import java.io.InputStream;

import cn.cmgame.billing.api.GameInterface;

import main.STA;

import mdpi.com.digitalcolor.pub.GCanvas;
import mdpi.com.digitalcolor.pub.Graphics;
import mdpi.com.digitalcolor.pub.Image;
import mdpi.com.digitalcolor.pub.Info;
import mdpi.com.digitalcolor.pub.Sound;
import mdpi.com.digitalcolor.text.TextContainer;
import mdpi.com.digitalcolor.text.TextPainter;
import mdpi.com.digitalcolor.text.TextUtil;
import mdpi.st.Config;
import mdpi.st.GSPlay;

public class Fee {

	/**
	 * The Splash constants size the block fade-in grid in paintMoreGame: 11 columns by 7 rows of
	 * 16x16 cells, an area 176 by 112 pixels laid over the recommended game's image.
	 */
	public static final boolean supportNet = true;
	public static final int Splash_Cols = 11;
	public static final int Splash_Rows = 7;
	public static final int Splash_W = 16;
	public static final int Splash_H = 16;
	public static int count1;
	public static int count2;
	/**
	 * Holds one description sentence per fee point, built by updataGameInfo. It is static, so
	 * every instance shares it.
	 */
	public static String[] FeeInfo = new String[FeeConfig.FeeNum];
	/**
	 * Counts the messages sent so far for each fee point. It is stored in FeeRMS record group 1
	 * and compared with FeeConfig.FeeSmsNeedNum to decide whether a fee point is active.
	 */
	private int[] FeeSmsSendNums = new int[FeeConfig.FeeNum];
	public static boolean showSms = false;
	/**
	 * Holds one of the STATUS_ values for the SMS dialog. It becomes -1 once success is confirmed;
	 * no case matches -1, so later frames react to no key.
	 */
	public int smsStatus;
	public int smsIndex;
	private IFee iFee;
	private static String message = "";
	private static int PayType = 0;
	private int scoreID;
	/**
	 * X position of the scrolling title. Both drawMarquee overloads share it; it starts at 446 and
	 * resets to 480 once the content has left the screen on the left.
	 */
	public int marqueenX = 446;
	/**
	 * Frame counter that cycles 0..29 for the progress dots. drawSmsSending and drawUploading
	 * share it.
	 */
	private int cntConnect;
	public int fontColorBack = 0x333333; // 字体描边色
	/**
	 * Trail of Splash_W (16) points for the light that runs around the image frame; rect[0] is the
	 * head. It is created on the first paintMoreGame frame and sized from that frame's image.
	 */
	int rect[][];
	private boolean bQuitNoDraw;
	private String dataKey;
	private String dataValue;
	public int selectOpp;
	public Table table;

	public static final int STATUS_NONE = 0;
	public static final int STATUS_INFO_1 = 1;
	public static final int STATUS_INFO_2 = 2;
	public static final int STATUS_SENDING = 5;
	/**
	 * STATUS_OK means one message went out but more are still needed; STATUS_SUCCESS is the final
	 * state once the payment is complete.
	 */
	public static final int STATUS_OK = 10;
	public static final int STATUS_NO = 11;
	public static final int STATUS_ERROR = 13;
	public static final int STATUS_SUCCESS = 12;

	/**
	 * A mode value outside the 200 range. Only changeMode and paint handle it, to show the score
	 * upload dialog.
	 */
	public static final int M_UPLOAD_SCORES = 60001;

	/* 模式列表 */
	public static final int MODE_FromQuiteToRecommand = 200;
	/**
	 * MODE_QQGameCenter is reached from the exit dialog; _changMode opens the billing library's
	 * more-games view and then returns to the main menu.
	 */
	public static final int MODE_QQGameCenter = 201;
	public static final int MODE_MORE_GAME = 202;
	public static final int MODE_SMS = 203;
	public static final int MODE_MORE_GAME_Pause = 204;
	public static final int MODE_GAME_INTRODUCE = 205;
	public static final int MODE_ACHIEVEMENT = 206;
	public static final int MODE_SCORE = 207;

	/**
	 * The saved counts must be loaded before updataGameInfo, because the sentences it builds
	 * include how many messages were already sent.
	 */
	public Fee(IFee gs) {
		iFee = gs;
		loadFee();
		updataGameInfo();
	}

	public int getFeeSmsSendNums(int pos) {
		return FeeSmsSendNums[pos];
	}

	public void loadFee() {
		// Record group 1 holds the per-fee counts. Group 161 holds the recommended game order in
		// slots 0-2 and the last opened game in slot 3. Slot values of 0 mean nothing was saved
		// yet, and initMGIndex handles that case.
		FeeRMS.LoadRMS();
		for (int i = 0; i < FeeConfig.FeeNum; i++) {
			FeeSmsSendNums[i] = FeeRMS.readRMSValue(1, i);
		}
		for (int i = 0; i < 3; i++) {
			moregameIndex[i] = FeeRMS.readRMSValue(161, i);
		}
		lastDownLoad = FeeRMS.readRMSValue(161, 3);
	}

	/**
	 * Writes back the send counts only, then calls FeeRMS.SaveRMS to persist the store.
	 */
	public void saveFee() {
		for (int i = 0; i < FeeConfig.FeeNum; i++) {
			FeeRMS.writeRMSValue(FeeSmsSendNums[i], 1, i);
		}
		FeeRMS.SaveRMS();
	}

	public void updataGameInfo() {
		// Each sentence gives the tip, the total price, the message count and the price per
		// message, plus sent and remaining counts when more than one message is needed. For
		// example, with price 4, two messages and one sent, it reads 2 元/条, 你已发送1条, 还需发送1条.
		for (int i = 0; i < FeeConfig.FeeNum; i++) {
			FeeInfo[i] = FeeConfig.FeeTip[i] + "只需支付信息费" + FeeConfig.FeePrice[i]
					+ "元，需发送" + FeeConfig.FeeSmsNeedNum[i] + "条短信，"
					+ FeeConfig.FeePrice[i] / FeeConfig.FeeSmsNeedNum[i]
					+ "元/条（不含通信费）" + ((FeeConfig.FeeSmsNeedNum[i] > 1) ?
					("，你已发送" + FeeSmsSendNums[i] + "条，还需发送" + (FeeConfig.FeeSmsNeedNum[i] - FeeSmsSendNums[i]) + "条。")
					: "");
		}

	}

	/**
	 * Stops sound, then shows the billing library's exit dialog. Confirming switches to
	 * MODE_QQGameCenter; cancelling returns to the main menu.
	 */
	public void doForExit(boolean b) {
		Sound.stop();
		GameInterface.exit(STA.sta, new GameInterface.GameExitCallback() {
			@Override
			public void onConfirmExit() {
				iFee.setMode(Fee.MODE_QQGameCenter);
			}

			@Override
			public void onCancelExit() {
				iFee.backToMM();
			}

		});
	}

	public void _changMode() {
		// Entry work for the mode just set. The two carousel modes load the images only while the
		// arrow image is missing, and record whether the player came from the quit screen; the
		// back key and the right-hand label both depend on that.
		switch (iFee.getMode()) {
		case MODE_MORE_GAME:
		case MODE_FromQuiteToRecommand:
			if (imgMoreGame[MOREGAME_ARROW_PNG] == null)
				initMoreGame();
			toRecommandFromQuit = (iFee.getMode() == MODE_FromQuiteToRecommand);
			Sound.stop();
			break;
		case MODE_MORE_GAME_Pause:
			GCanvas.enableSysPause(false);
			Sound.stop();
			// Saves the order first, then opens the page for the shown game. Both indices are
			// 1-based: with iRecommendIndex 2 and moregameIndex [3,1,2], game id 1 is picked and
			// MORE_GAME_URL[0] is opened.
			saveMGIndex();
			vistWeb(MORE_GAME_URL[moregameIndex[iRecommendIndex - 1] - 1]);
			break;
		case MODE_GAME_INTRODUCE:
			Sound.stop();
			iFee.backToMM();
			break;
		case MODE_ACHIEVEMENT:
			Sound.stop();
			iFee.backToMM();
			break;
		case MODE_SCORE:
			Sound.stop();
			iFee.backToMM();
			break;
		case MODE_QQGameCenter:
			GameInterface.viewMoreGames(STA.sta);
			Sound.stop();
			iFee.backToMM();
			break;
		}
		// Runs after the switch for every mode, so M_UPLOAD_SCORES gets its setup here.
		changeMode(iFee.getMode());
	}

	/* 绘制 */
	public void _paint() {
		// 系统信息优先显示
		if (ShowSysInfo) {
			// The system message overlay takes priority: while it shows, no mode is drawn, not
			// even the upload dialog.
			paintSysInfo(GCanvas.g);
		} else {
			switch (iFee.getMode()) {
			default:
				break;
			case MODE_MORE_GAME:
			case MODE_FromQuiteToRecommand:
				paintQuit(GCanvas.g);
				break;
			case MODE_SMS:
				paintSms();
				break;
			case MODE_MORE_GAME_Pause:
				// bMustQuitToConnect returns false, so only bQuitNoDraw decides whether this
				// prompt is drawn. The screen is black with a full-screen touch area mapped to key
				// 50. Any press other than the no-key value re-enables system pause and returns to
				// the carousel mode the player came from.
				if (!bMustQuitToConnect() && !bQuitNoDraw) {
					GCanvas.g.setColor(0);
					GCanvas.g.fillRect(0, 0, 480, 320);
					GCanvas.g.setColor(0XFFFFFF);
					GCanvas.g.drawString("点击屏幕返回", 480 >> 1, (320 >> 1), 17);
					GCanvas.AddBtnAndRemoveOld(50, 0, 0,
							480, 320);
					// 268435455 is the no-key value. setSms also writes it, so a pending press is
					// thrown away.
					if (GCanvas.iKeyPress != 268435455) {
						GCanvas.enableSysPause(true);
						if (toRecommandFromQuit) {
							iFee.setMode(MODE_FromQuiteToRecommand);
						} else {
							iFee.setMode(MODE_MORE_GAME);
						}
					}
				}
				break;
			}
			// Called after the mode-specific drawing in every mode; it draws something only for
			// M_UPLOAD_SCORES.
			paint(iFee.getMode(), GCanvas.g);
		}
	}

	/**
	 * Promotional quit screen. -7 quits the game. -6 switches to MODE_MORE_GAME_Pause, whose entry
	 * work in _changMode opens the recommended page.
	 */
	private void paintQuit(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, 480, 320);

		g.setColor(0XFFFFFF);
		String s1 = "更多精彩Android(安卓)/OPhone游戏";

		String s2 = "尽在中国移动游戏频道";
		String s3 = "g.10086.cn";

		g.drawString(s3, 240, 163, 17);
		g.drawString(s2, 240, 139, 17);
		g.drawString(s1, 240, 125, 17);

		if (Config.bAddMoreGame)
			GSPlay.drawOKBtn("确认", 0XFFFFFF);
		GSPlay.drawBackBtn("退出", 0XFFFFFF);
		switch (GCanvas.iKeyPress) {
		case -7:
			GCanvas.Quit();
			break;
		case -6:
			iFee.setMode(MODE_MORE_GAME_Pause);
			break;
		}
	}

	private boolean bMustQuitToConnect() {
		boolean bRet = false;
		return bRet;
	}

	private boolean bMoreGameCanNoQuit() {
		boolean bRet = "Google".equals("Samsung");
		return bRet;
	}

	/**
	 * Any exception from opening the page is swallowed, so the mode flow that called it carries
	 * on.
	 */
	public void vistWeb(String url) {
		try {
			openUrl(url);
		} catch (Exception e) {
		}
	}

	private void openUrl(String targetStr) throws Exception {
		STA.sta.VisitWeb(targetStr);
	}

	private SmsManager smsManager = null;
	private PendingIntent mPI = null;
	private TelephonyManager telManager = null;

	private void sendSms() {
		if (smsManager == null)
			smsManager = SmsManager.getDefault();
		if (mPI == null) {
			mPI = PendingIntent.getBroadcast(STA.sta, 0,
					new Intent(), 0);
		}
		if (telManager == null) {
			telManager = (TelephonyManager) STA.sta
					.getSystemService(Context.TELEPHONY_SERVICE);
		}
		try {
			String SimCode = telManager.getSimOperator();
			String SIMNumber = "10086";
			String SIMMessage = "test";
			if (SimCode != null) {
				int SimIndex = Integer.parseInt(SimCode.substring(3));
				switch (SimIndex) {
				default:
					SIMNumber = "10086";
					break;
				case 0:
				case 2:
				case 7: // 移动
					SIMNumber = "10086";
					break;
				case 6:
				case 1: // 联通
					SIMNumber = "10010";
					break;
				case 5:
				case 3: // 电信
					SIMNumber = "10000";
					break;
				}
			}
			smsManager.sendTextMessage(SIMNumber, null, SIMMessage, mPI, null);
		} catch (Exception e) {
		}

	}

	/**
	 * 判断是否已发送所需数量的短信
	 */
	public boolean startCheckFee(int index) {
		// A fee point needs paying when its FeeType is false or fewer messages than required have
		// been sent. System pause is disabled before the index check, so this also happens for
		// index 2, but index 2 gets no dialog and returns false. Other indices enter MODE_SMS and
		// go straight to sending, skipping STATUS_INFO_1; true means the dialog was opened.
		boolean send_end = false;
		System.out.println("ererer很多事FeeSmsSendNums[index]"
				+ FeeSmsSendNums[index] + "index" + index);
		if (FeeConfig.FeeType[index] == false
				|| FeeSmsSendNums[index] < FeeConfig.FeeSmsNeedNum[index]) {
			GCanvas.enableSysPause(false);
			if (index != 2) {
				iFee.setMode(MODE_SMS);
				setSms(STATUS_SENDING, index);
				send_end = true;
			}
		}

		return send_end;
	}

	/**
	 * True only for a FeeType-true fee point whose required count was reached. For example,
	 * needing 2 with 1 sent gives false.
	 */
	public boolean isActived(int index) {
		return FeeConfig.FeeType[index]
				&& FeeSmsSendNums[index] >= FeeConfig.FeeSmsNeedNum[index];
	}

	/**
	 * Clearing iKeyPress stops the press that opened the dialog from also acting on it. The text
	 * objects are created once and reused. Each shown status hands its text to iFee.initSmsInfo
	 * for wrapping. STATUS_SENDING only calls sendSms(index). STATUS_INFO_2 and STATUS_ERROR just
	 * store the fields.
	 */
	public void setSms(int status, int index) {
		GCanvas.iKeyPress = 268435455;
		Sound.stop();
		smsStatus = status;
		smsIndex = index;
		if (txtSms == null) {
			txtSms = new TextContainer();
			txtSms.setColor(0xffffff);
			txtPaint = new TextPainter();
		}
		switch (smsStatus) {
		case STATUS_INFO_1:
			iFee.initSmsInfo(status, smsIndex, FeeConfig.FeeTip[smsIndex]
					+ message);
			break;
		case STATUS_SENDING:
			sendSms(smsIndex);
			break;
		case STATUS_OK:
			// Remaining count example: need 3 and sent 1 gives 还需发送2条.
			String sText = "发送成功，还需发送"
					+ (FeeConfig.FeeSmsNeedNum[smsIndex] - FeeSmsSendNums[smsIndex])
					+ "条，"
					+ (FeeConfig.FeePrice[smsIndex] / FeeConfig.FeeSmsNeedNum[smsIndex])
					+ "元/条（不含通信费）。";
			iFee.initSmsInfo(status, smsIndex, sText);
			break;
		case STATUS_NO:
			iFee.initSmsInfo(status, smsIndex, message);
			break;
		case STATUS_SUCCESS:
			iFee.initSmsInfo(status, smsIndex, FeeConfig.FeeResultOK[smsIndex]);
			break;
		}
	}

	/**
	 * Wraps the text to fit a w by h box. txtSms must already exist, which setSms ensures.
	 */
	public void initSmsInfo(int status, int index, int w, int h, String sText) {
		/* 构造需要滚动的信息 */
		txtSms.setText(sText);
		txtSms.splitByRect(w, h);
	}

	public void paintSms() {
		// The text is rebuilt each frame the same way setSms builds it, then passed to
		// iFee.paintSms along with the status.
		String sText = "";
		switch (smsStatus) {
		case STATUS_INFO_1:
			sText = FeeConfig.FeeTip[smsIndex] + message;
			break;
		case STATUS_SENDING:
			sText = FeeConfig.FeeSending[smsIndex];
			break;
		case STATUS_OK:
			sText = "发送成功，还需发送"
					+ (FeeConfig.FeeSmsNeedNum[smsIndex] - FeeSmsSendNums[smsIndex])
					+ "条，"
					+ (FeeConfig.FeePrice[smsIndex] / FeeConfig.FeeSmsNeedNum[smsIndex])
					+ "元/条（不含通信费）。";
			break;
		case STATUS_NO:
			sText = message;
			break;
		case STATUS_SUCCESS:
			sText = FeeConfig.FeeResultOK[smsIndex];
			break;
		}
		iFee.paintSms(smsStatus, smsIndex, sText);
		// In INFO_1 and OK, confirm sends another message and cancel ends as a failure. In NO,
		// confirm also ends as a failure. In SUCCESS, confirm reports success and sets smsStatus
		// to -1 so the press is not handled again. STATUS_SENDING handles no key, so the dialog
		// waits until setSms is called with another status.
		switch (smsStatus) {
		case STATUS_INFO_1:
		case STATUS_OK:
			iFee.drawQQNetOKBtn("确定", 0XFFFFFF);
			iFee.drawQQNetBackBtn("取消", 0XFFFFFF);
			switch (GCanvas.iKeyPress) {
			case -7:
				cancelActive();
				break;
			case -6:
				setSms(STATUS_SENDING, smsIndex);
				break;
			}
			break;
		case STATUS_NO:
			iFee.drawQQNetOKBtn("确定", 0XFFFFFF);
			switch (GCanvas.iKeyPress) {
			case -6:
				cancelActive();
				break;
			}
			break;
		case STATUS_SUCCESS:
			iFee.drawQQNetOKBtn("确定", 0XFFFFFF);
			switch (GCanvas.iKeyPress) {
			case -6:
				iFee.feeEnd(true, smsIndex);
				smsStatus = -1;
				break;
			}
			break;
		}
	}

	/**
	 * Draws the dialog body from txtSms, the text wrapped by initSmsInfo; index and sText are not
	 * used. STATUS_SENDING only clears the screen.
	 */
	public void paintSms(int iStatus, int index, String sText) {
		GCanvas.clearScreen(0);
		switch (iStatus) {
		case STATUS_INFO_1:
			drawSmsIntro(GCanvas.g);
			break;
		case STATUS_OK:
			drawSmsOK(GCanvas.g);
			break;
		case STATUS_NO:
			drawSmsFailure(GCanvas.g);
			break;
		case STATUS_SUCCESS:
			drawSmsSuccess(GCanvas.g);
			break;
		}
	}

	/**
	 * All four result views draw the same wrapped txtSms at (5,10); only the status that selects
	 * them differs.
	 */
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
	 * Shows cntConnect/5 dots, that is 0 to 5, adding one every 5 frames, 8 px apart from x 223.
	 * For example, cntConnect 17 draws 3 dots at x 223, 231 and 239.
	 */
	public void drawSmsSending(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, 480, 320);
		g.setColor(0xFFFFFF);

		int fontHeight = 14;
		int iXChanllenge = 240;
		int iYChanllenge = (320 / 2) - fontHeight;
		g.drawString(FeeConfig.FeeSending[smsIndex], iXChanllenge,
				iYChanllenge, 17);

		cntConnect++;
		cntConnect = cntConnect % 30;

		// 进度小点
		int div = 8;
		for (int i = 0; i < cntConnect / 5; i++) {
			g.fillRect(i * div + 223, 165, 2, 2);
		}
	}

	/**
	 * Reports failure; feeEnd then resets the fee point's count to 0.
	 */
	public void cancelActive() {
		iFee.feeEnd(false, smsIndex);
	}

	// 支持公告滚动显示text
	public TextContainer txtSms;
	public TextPainter txtPaint;

	/**
	 * Shown slot, 1..3, into moregameIndex; not a game id.
	 */
	private int iRecommendIndex = 1;
	private final int iTitleHeight = 22;
	/**
	 * Each MOREGAME_ index is the asset name moregame/<index>.png that initMoreGame loads into
	 * imgMoreGame.
	 */
	public final static int MOREGAME_ARROW_PNG = 0;
	public final static int MOREGAME_BG_BOTTOM_PNG = 1;
	public final static int MOREGAME_BG_TOP_PNG = 2;
	public final static int MOREGAME_ENTER_BTN_PNG = 3;
	public final static int MOREGAME_ENTER_FONT_PNG = 4;
	public final static int MOREGAME_CORNER_PNG = 5;
	public final static int MOREGAME_HAND_PNG = 6;
	public final static int MOREGAME_LF_BTN_PNG = 7;
	public final static int MOREGAME_LF_FONT_PNG = 8;
	public final static int MOREGAME_RF_FONT_PNG = 9;
	public final static int MOREGAME_NUM_PNG = 10;
	public final static int MOREGAME_REC_BTN_PNG = 11;
	public final static int MOREGAME_REC_FONT_PNG = 12;
	public final static int MOREGAME_SELECT_PNG = 13;
	public final static int MOREGAME_TITLE_PNG = 14;
	public final static int MOREGAME_R1_PNG = 15;
	public final static int MOREGAME_R2_PNG = 16;
	public final static int MOREGAME_R3_PNG = 17;
	public final static int MOREGAME_46_PNG = 18;

	private final String URL = "http://portal.example/gamecms/go/jpgd";
	/**
	 * Indexed by game id minus 1; the ids 1..3 come from moregameIndex.
	 */
	private final String[] MORE_GAME_URL = new String[3];
	{
		MORE_GAME_URL[0] = "http://csg2.3g.qq.com/g/s?aid=g_appContent&resId=MA2011082200026&cid=ssss_T&pcid=&sid=Afh4D_XAdD7k7vb5rGL9CAQv";
		MORE_GAME_URL[1] = "http://csg2.3g.qq.com/g/s?aid=g_appContent&resId=MA2012050700006&cid=ssss_T&pcid=&sid=Afh4D_XAdD7k7vb5rGL9CAQv";
		MORE_GAME_URL[2] = "http://csg.3g.qq.com/g/s?aid=g_appContent&typeId=null&resId=MA2011082200026&icid=null&cid=&pcid=&sid=ASsI2CYY9T0NYGO-PtlAD9Fm";
	}
	public final boolean use_Image_GameRec = true;
	/**
	 * Number of images loaded, indices 0..17.
	 */
	public final int imgNum = 18;
	public Image[] imgMoreGame = new Image[imgNum];
	boolean toRecommandFromQuit = false;

	/**
	 * Border box of the running light (rrx1,rry1 to rrx2,rry2) and its current step; steps is
	 * pixels per move and speed is moves per frame.
	 */
	int rrx1 = 0;
	int rry1 = 0;
	int rrx2 = 0;
	int rry2 = 0;
	int rstepx = 0;
	int rstepy = 0;
	final int steps = 2;
	final int speed = 3;
	/**
	 * 0 means no arrow pressed, 1 the left and 2 the right. The pressed arrow is pushed 5 px
	 * outward, and the value is reset after drawing, so the push shows for one frame.
	 */
	private int ArrowLRCount = 0;
	/**
	 * Id of the game last opened from the carousel; 0 means none.
	 */
	private int lastDownLoad = 0;
	/**
	 * Display order of the three game ids (1..3). It is all zeros until initMGIndex fills in
	 * defaults.
	 */
	private int moregameIndex[] = new int[3];

	/**
	 * The x parameter only sets the clip's left edge; the image is drawn at marqueenX. It moves 2
	 * px only when iCountGameRec1 is 0, which is every 4th frame since paintMoreGame cycles that
	 * counter 0..3.
	 */
	public void drawMarquee(Graphics g, Image imgTitle, int x, int y, int count) {

		g.setClip(x, y, count, imgTitle.getHeight());
		g.setColor(0xFFFFFF);
		g.drawImage(imgTitle, marqueenX, y, Graphics.TOP | Graphics.LEFT);
		if (iCountGameRec1 == 0)
			marqueenX -= 2;
		if (marqueenX < -imgTitle.getWidth())
			marqueenX = 480;
		g.setClip(0, 0, 480, 320);

	}

	/**
	 * Draws an outline by painting the string offset 1 px in four directions in bColor, then the
	 * string itself on top. When both colours match, the four outline draws are skipped.
	 */
	public static void drawDCStr(Graphics g, String string, int x, int y,
			int anchor, int color, int bColor) {
		g.setFont(GCanvas.font);
		if (color != bColor) {
			g.setColor(bColor);
			g.drawString(string, x - 1, y, anchor);
			g.drawString(string, x + 1, y, anchor);
			g.drawString(string, x, y - 1, anchor);
			g.drawString(string, x, y + 1, anchor);
		}
		g.setColor(color);
		g.drawString(string, x, y, anchor);
	}

	/**
	 * Draws part of an image by clipping to the target box and shifting the whole image so the
	 * source corner lands there. For example, x 100, width 4 and x_src 8 clip to 100..104 and draw
	 * the image at 92, so source columns 8..11 show. It ends by resetting the clip to the full
	 * 480x320 screen.
	 */
	public static void drawPartImage(Graphics g, Image image, int x, int y,
			int x_src, int y_src, int width, int height, int anchor) {
		int sx = x;
		int sy = y;
		if ((anchor & Graphics.RIGHT) == Graphics.RIGHT)
			sx -= width;
		if ((anchor & Graphics.BOTTOM) == Graphics.BOTTOM)
			sy -= height;
		if ((anchor & Graphics.HCENTER) == Graphics.HCENTER)
			sx -= width >> 1;
		if ((anchor & Graphics.VCENTER) == Graphics.VCENTER)
			sy -= height >> 1;
		g.setClip(sx, sy, width, height);
		g.drawImage(image, sx - x_src, sy - y_src, Graphics.TOP
				| Graphics.LEFT);
		g.setClip(0, 0, 480, 320);

	}

	/* 左右箭头，按下时向外偏移 */
	protected void drawArrLR(Graphics g, int left, int right, int y,
			int anchorLeft, int anchorRight) {
		// The left arrow is the image as is; the right one is the same image drawn through
		// drawRegion with transform 3.
		g.drawImage(imgMoreGame[MOREGAME_ARROW_PNG], left - (ArrowLRCount == 1 ? 5 : 0),
				y, anchorLeft);
		g.drawRegion(imgMoreGame[MOREGAME_ARROW_PNG], 0, 0, imgMoreGame[MOREGAME_ARROW_PNG].getWidth(),
				imgMoreGame[MOREGAME_ARROW_PNG].getHeight(), 3,
				right + (ArrowLRCount == 2 ? 5 : 0), y, anchorRight);
	}

	/**
	 * Sets lastDownLoad to the game being opened and persists it with the order, so the next
	 * initMGIndex moves that game to the end.
	 */
	private void saveMGIndex() {
		for (int i = 0; i < 3; i++) {
			FeeRMS.writeRMSValue(moregameIndex[i], 161, i);
		}
		lastDownLoad = moregameIndex[iRecommendIndex - 1];
		FeeRMS.writeRMSValue(lastDownLoad, 161, 3);
		FeeRMS.SaveRMS();
	}

	private void initMGIndex() {
		// Defaults to [1,2,3] when nothing was saved.
		if (moregameIndex[0] == 0) {
			for (int i = 0; i < 3; i++) {
				moregameIndex[i] = i + 1;
			}
		}
		// After the swap below, the last opened game is in slot 2 whichever position it held. If
		// it is not found, pos stays -1 and the order is unchanged.
		if (lastDownLoad != 0) {
			int temp = 0;
			int pos = -1;
			for (int i = 0; i < 3; i++)
				if (moregameIndex[i] == lastDownLoad) pos = i;
			// The last game's position decides: 0 rotates the list left, turning [a,b,c] into
			// [b,c,a]. Position 1 swaps the last two. Position 2 leaves the list unchanged.
			switch (pos) {
			case 0:
				temp = moregameIndex[0];
				moregameIndex[0] = moregameIndex[1];
				moregameIndex[1] = moregameIndex[2];
				moregameIndex[2] = temp;
				break;
			case 1:
				temp = moregameIndex[1];
				moregameIndex[1] = moregameIndex[2];
				moregameIndex[2] = temp;
				break;
			case 2:
				break;
			}

		}
	}

	/**
	 * Resets the carousel to slot 1 and restarts the button slide-in and the title scroll. Images
	 * load only once. If one fails, loading stops there and the remaining entries stay null. Each
	 * stream is closed in finally, even when decoding throws.
	 */
	public void initMoreGame() {
		initMGIndex();
		if (use_Image_GameRec) {
			iRecommendIndex = 1;
			iCountGameRec2 = 0;
			marqueenX = 446;
			if (imgMoreGame[MOREGAME_ARROW_PNG] == null) {
				try {
					for (int i = 0; i < imgNum; i++) {
						InputStream in = STA.getAm().open(
								"moregame/" + i + ".png");
						try {
							Bitmap b = BitmapFactory.decodeStream(in);
							imgMoreGame[i] = Image.createImage(b);
						} finally {
							in.close();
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
	 * Drops the image references; since _changMode checks for a missing arrow image, the next
	 * carousel entry reloads them.
	 */
	public void clearMoreGame() {
		if (use_Image_GameRec) {
			if (imgMoreGame != null) {
				for (int i = 0; i < imgNum; i++) {
					imgMoreGame[i] = null;
				}
			}
		}

	}

	/**
	 * iCountGameRec1 cycles 0..3 to blink the buttons; iCountGameRec2 counts up to 20 to time the
	 * slide-in of the recommend button.
	 */
	private int iCountGameRec1;
	private int iCountGameRec2;

	/**
	 * Draws the carousel and also handles its keys, so it advances state every frame. It needs
	 * initMoreGame to have loaded the images.
	 */
	public void paintMoreGame(Graphics g) {
		if (use_Image_GameRec) {
			g.setColor(0x000000);
			g.fillRect(0, 0, 480, 320);
			g.drawImage(imgMoreGame[MOREGAME_BG_TOP_PNG], 0, 0, Graphics.TOP| Graphics.LEFT);
			g.drawImage(imgMoreGame[MOREGAME_BG_BOTTOM_PNG], 0, 320,
					Graphics.BOTTOM | Graphics.LEFT);

			g.drawImage(imgMoreGame[MOREGAME_CORNER_PNG], 480 - 1, 320
					- imgMoreGame[MOREGAME_BG_BOTTOM_PNG].getHeight(), Graphics.RIGHT|Graphics.BOTTOM);
			g.drawRegion(imgMoreGame[MOREGAME_CORNER_PNG], 0, 0,
					imgMoreGame[MOREGAME_CORNER_PNG].getWidth(),
					imgMoreGame[MOREGAME_CORNER_PNG].getHeight(),
					2, 1, 320
							- imgMoreGame[MOREGAME_BG_BOTTOM_PNG].getHeight(),
					Graphics.BOTTOM | Graphics.LEFT);

			// 游戏标题
			drawMarquee(g, imgMoreGame[MOREGAME_TITLE_PNG], 0, 5, 480);
			// 更多推荐
			if (iCountGameRec2 < 20) {
				// The recommend button slides in: frames 1-4 at (35,-35), frames 5-9 at (20,-20),
				// then (0,0). Its label is hidden on frames 12 and 15 so it flashes twice; the
				// counter stops at 20.
				iCountGameRec2++;
			}
			if (iCountGameRec2 < 5) {
				g.drawImage(imgMoreGame[MOREGAME_REC_BTN_PNG], 35, -35,
						Graphics.TOP | Graphics.LEFT);
			} else if (iCountGameRec2 < 10) {
				g.drawImage(imgMoreGame[MOREGAME_REC_BTN_PNG], 20, -20,
						Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(imgMoreGame[MOREGAME_REC_BTN_PNG], 0, 0,
						Graphics.TOP | Graphics.LEFT);
				if (!(iCountGameRec2 == 12 || iCountGameRec2 == 15)) {
					g.drawImage(imgMoreGame[MOREGAME_REC_FONT_PNG], 3, 3,
							Graphics.TOP | Graphics.LEFT);
					g.drawImage(imgMoreGame[MOREGAME_REC_FONT_PNG], 3, 3,
							Graphics.TOP | Graphics.LEFT);
				}
			}

			iCountGameRec1++;
			iCountGameRec1 = iCountGameRec1 & 3;
			// For the first two frames of each four-frame cycle, the top half of the button image
			// shows; for the last two, the bottom half, with the hand and label moved down or
			// right by 2 px, so it looks pressed.
			g.drawRegion(imgMoreGame[MOREGAME_LF_BTN_PNG], 0,
					iCountGameRec1 < 2 ? 0 : imgMoreGame[MOREGAME_LF_BTN_PNG]
							.getHeight() / 2,
					imgMoreGame[MOREGAME_LF_BTN_PNG].getWidth(),
					imgMoreGame[MOREGAME_LF_BTN_PNG].getHeight() / 2, 0, 0,
					320, Graphics.BOTTOM | Graphics.LEFT);
			g.drawImage(imgMoreGame[MOREGAME_HAND_PNG], 1 + (iCountGameRec1 < 2 ? 0
					: 2), 300, Graphics.BOTTOM | Graphics.LEFT);
			g.drawImage(imgMoreGame[MOREGAME_LF_FONT_PNG], 4
					+ imgMoreGame[MOREGAME_HAND_PNG].getWidth(), 300
					+ (iCountGameRec1 < 2 ? 0 : 2), Graphics.BOTTOM
					| Graphics.LEFT);
			// Touch areas: the bottom-left 250x130 maps to -6 (download prompt) and the
			// bottom-right 150x100 maps to -7 (back).
			GCanvas.AddBtnAndRemoveOld(-6, 0, 190, 250, 130);
			GCanvas.AddBtnAndRemoveOld(-7, 330, 220, 150,
					100);
			// This image holds two labels side by side; the right half is used when the player
			// came from the quit screen.
			g.drawRegion(imgMoreGame[MOREGAME_RF_FONT_PNG],
					toRecommandFromQuit ? imgMoreGame[MOREGAME_RF_FONT_PNG].getWidth() / 2 : 0, 0,
					imgMoreGame[MOREGAME_RF_FONT_PNG].getWidth() / 2,
					imgMoreGame[MOREGAME_RF_FONT_PNG].getHeight(),
					0, 476, 316, Graphics.BOTTOM
							| Graphics.RIGHT);

			// 游戏名称
			int y = iTitleHeight + 12;
			String strRecommendTitle = "";
			// GameTitle is indexed by game id minus 1.
			strRecommendTitle = FeeConfig.GameTitle[moregameIndex[iRecommendIndex - 1] - 1][0];
			drawDCStr(g, strRecommendTitle, 240, y, Graphics.HCENTER
					| Graphics.TOP, 0x999999, 0x999999);

			int recommend_title_height = 15;
			y = iTitleHeight + 26 + recommend_title_height;

			// 图片
			Image show = imgMoreGame[MOREGAME_R1_PNG + moregameIndex[iRecommendIndex - 1] - 1];
			// Images 15..17 are the game pictures, picked by id: id 2 uses index 16.
			g.drawImage(show, 240, y, Graphics.HCENTER | Graphics.TOP);
			// 方块渐显
			g.setColor(0);
			// Each cell is covered by a black square of side c+r+19-count2, capped at 16, skipped
			// when negative, and centred in the cell. For cell (0,0), count2 10 gives 9 px and
			// count2 20 gives nothing. Later cells uncover later, so the wipe runs diagonally; the
			// whole grid is clear from count2 36.
			for (int c = 0; c < Splash_Cols; c++) {
				for (int r = 0; r < Splash_Rows; r++) {
					int w = (c + r + Splash_W - count2) + 3;
					int h = (c + r + Splash_H - count2) + 3;
					if (w < 0 || h < 0) {
						continue;
					}
					if (w > Splash_W) {
						w = Splash_W;
					}
					if (h > Splash_H) {
						h = Splash_H;
					}
					int x = (480 - show.getWidth()) / 2 + c * Splash_W
							+ ((Splash_W - w) >> 1);
					int y1 = iTitleHeight + recommend_title_height + 26
							+ r * Splash_H + ((Splash_H - h) >> 1);
					g.fillRect(x, y1, w, h);
				}
			}
			count2++;

			// Built once: the border box sits 3 px outside the image's left and top, and every
			// trail point starts at its top-left corner.
			if (rect == null) {
				rect = new int[Splash_W][2];
				rstepx = 00;
				rstepy = steps;
				rrx1 = (480 - show.getWidth()) / 2 - 3;
				rry1 = iTitleHeight + recommend_title_height + 26 - 3;
				rrx2 = (show.getWidth() + 480) / 2;
				rry2 = iTitleHeight + recommend_title_height + 26
						+ show.getHeight();

				for (int i = 0; i < rect.length; i++) {
					rect[i][0] = (480 - show.getWidth()) / 2 - 3;
					rect[i][1] = iTitleHeight + recommend_title_height + 26 - 3;
				}
			}
			// 沿图片边框移动的光点
			for (int j = 0; j < speed; j++) {
				// The head runs down the left edge, right along the bottom, up the right edge and
				// left along the top. Each frame it takes speed (3) moves of steps (2) px.
				if (rect[0][0] < rrx1 + 2
						&& rect[0][1] < rry1 + 10) {
					rstepx = 00;
					rstepy = steps;
				} else if (rect[0][1] <= rry1 && rect[0][0] < rrx2 + 10) {
					rstepx = -steps;
					rstepy = 00;
				}
				if (rect[0][0] >= rrx2 && rect[0][1] > rry2 - 10) {
					rstepx = 00;
					rstepy = -steps;
				} else if (rect[0][1] >= rry2 && rect[0][0] > rrx1 - 10) {
					rstepx = steps;
					rstepy = 00;
				}
				rect[0][0] += rstepx;
				rect[0][1] += rstepy;

				// Each trail point takes the previous point's position, so the tail lags the head
				// by 15 moves.
				for (int i = rect.length - 1; i >= 1; i--) {
					rect[i][0] = rect[i - 1][0];
					rect[i][1] = rect[i - 1][1];
				}

				// The tail's position decides how much of the orange frame is filled in: the left
				// edge, then the bottom, the right edge and finally the top.
				if (rect[rect.length - 1][0] == rrx1) {
					g.setColor(0xFF6633);
					g.fillRect(rrx1, rry1, 2, rect[rect.length - 1][1] - rry1);
				} else if (rect[rect.length - 1][1] == rry2 + 1) {
					g.setColor(0xFF6633);
					g.fillRect(rrx1, rry1, 2, rry2 + 1 - rry1);
					g.fillRect(rrx1, rry2 + 1, rect[rect.length - 1][0] - rrx1,
							2);
				} else if (rect[rect.length - 1][0] == rrx2 + 1) {
					g.setColor(0xFF6633);
					g.fillRect(rrx1, rry1, 2, rry2 + 1 - rry1);
					g.fillRect(rrx1, rry2 + 1, rrx2 + 3 - rrx1, 2);
					g.fillRect(rrx2 + 1, rect[rect.length - 1][1], 2, rry2 + 1
							- rect[rect.length - 1][1]);
				} else if (rect[rect.length - 1][1] == rry1) {
					g.setColor(0xFF6633);
					g.fillRect(rrx1, rry1, 2, rry2 + 1 - rry1);
					g.fillRect(rrx1, rry2 + 1, rrx2 + 3 - rrx1, 2);
					g.fillRect(rrx2 + 1, rry1, 2, rry2 + 1 - rry1);
					g.fillRect(rect[rect.length - 1][0], rry1, rrx2 + 3
							- rect[rect.length - 1][0], 2);
				}

				for (int i = 0; i < rect.length; i++) {
					// Point i gets 0xFF6633 + (16-i)/2 * 0x1300. The head gets 0xFFFE33 and the
					// tail 0xFF6633, so the trail fades toward orange.
					g.setColor(0xFF6633 + (rect.length - i) / 2 * 0x1300);
					g.fillRect(rect[i][0], rect[i][1], 2, 2);
				}

				// Flashes a white double frame while the head is in the first 20 px of the top
				// edge after finishing a lap.
				if (rect[0][0] >= rrx1 + 2 && rect[0][0] <= rrx1 + 20
						&& rect[0][1] < rry1 + 10) {
					g.setColor(0xFFFFFF);
					g.drawRect((480 - show.getWidth()) / 2 - 2, iTitleHeight
							+ recommend_title_height + 26 - 2,
							show.getWidth() + 1 + 2, show.getHeight() + 1 + 2);
					g.drawRect((480 - show.getWidth()) / 2 - 3, iTitleHeight
							+ recommend_title_height + 26 - 3,
							show.getWidth() + 5, show.getHeight() + 5);
				}

				// A full lap moves to the next game and restarts the fade-in, unless the confirm
				// dialog is open.
				if (rect[0][0] == rrx1 + 2
						&& rect[0][1] < rry1 + 10 && !Info.isShown()) {
					iRecommendIndex = iRecommendIndex == 3 ? 1 : iRecommendIndex + 1;
					count2 = 0;
				}
			}
			g.setColor(0xFFFFFF);
			// Page marker: three 17x8 boxes 18 px apart in a white strip, with the current one
			// red. Box i shows the 4x5 piece at x i*4 of the number image.
			g.fillRect(rrx1 + 2, rry2 - 10, 56, 10);

			Image num = imgMoreGame[MOREGAME_NUM_PNG];
			
			for (int i = 0; i < 3; i++) {
				if (iRecommendIndex - 1 == i) {
					g.setColor(0XFF0000);
				} else {
					g.setColor(0X333333);
				}
				g.fillRect(rrx1+4+i* 18, rry2 -9, 17, 8);
				if (iRecommendIndex - 1 == i) {
					g.drawImage(imgMoreGame[MOREGAME_SELECT_PNG],
							rrx1 + i * 18+10, rry2-9,
							Graphics.BOTTOM | Graphics.LEFT);
				}
				drawPartImage(g, num, iRecommendIndex - 1 == i ? rrx1 + i * 18 + 10
						: rrx1 + i * 18 + 10, rry2 -7, i * 4, 0, 4, 5,
						Graphics.TOP | Graphics.LEFT);
			}

			g.setColor(0XFFFFFF);
			g.drawRect((480 - show.getWidth()) / 2 - 1, iTitleHeight
					+ recommend_title_height + 26 - 1, show.getWidth() + 1,
					show.getHeight() + 1);
			g.drawRect((480 - show.getWidth()) / 2 - 4, iTitleHeight
					+ recommend_title_height + 26 - 4, show.getWidth() + 7,
					show.getHeight() + 7);
			// The arrows sit 10 px outside the image's sides, centred vertically.
			drawArrLR(g, (480 - show.getWidth()) / 2 - 10,
					(show.getWidth() + 480) / 2 + 10, show.getHeight() / 2
							+ iTitleHeight + recommend_title_height + 26, 10, 6);

			// Taps left or right of the image map to -3 (previous) and -4 (next).
			GCanvas.AddBtnAndRemoveOld(-3, 0, 43,
					(480 - show.getWidth()) / 2,
					show.getHeight()+40);
			GCanvas.AddBtnAndRemoveOld(-4,
					(show.getWidth() + 480) / 2, 43, (480 - show.getWidth()) / 2,
					show.getHeight()+40);

			// 介绍文字
			y = iTitleHeight + recommend_title_height + 26
					+ imgMoreGame[MOREGAME_R1_PNG].getHeight() + 15;
			// Three intro lines per game, 19 px apart. The start y uses the first game picture's
			// height for every game.
			for (int i = 0; i < 3; i++) {
				drawDCStr(g,
						FeeConfig.GameInfo[moregameIndex[iRecommendIndex - 1] - 1][i],
						240, y, Graphics.TOP | Graphics.HCENTER, 0XFFFFFF,
						0XFFFFFF);
				y += 14 + 5;
			}
			ArrowLRCount = 0;
			// While the Info dialog shows, it takes the input; choosing yes enters
			// MODE_MORE_GAME_Pause, which opens the page.
			if (Info.isShown()) {
				if (Info.isKeyYes())
					iFee.setMode(Fee.MODE_MORE_GAME_Pause);
			} else {
				// -7 quits if the player came from the quit screen, otherwise returns to the menu.
				// -6, -5 and 55 ask for confirmation. Next and previous wrap 3 to 1 and 1 to 3,
				// and restart the light at the top-left and the fade-in.
				switch (GCanvas.iKeyPress) {
				case -7:
					if (toRecommandFromQuit) {
						GCanvas.Quit();
					} else {
						iFee.backToMM();
					}
					break;
				case -6:
				case -5:
				case 55:
					Info.setInfo("下载游戏可能会退出游戏，是否确定？", "确定", "取消");
					Info.clearKey();
					break;
				case -4:
				case 56:
					iRecommendIndex = iRecommendIndex == 3 ? 1
							: iRecommendIndex + 1;
					rect[0][0] = (480 - show.getWidth()) / 2 - 3;
					rect[0][1] = rry1;
					rstepx = 0;
					rstepy = steps;
					ArrowLRCount = 2;
					count2 = 0;
					break;
				case -3:
				case 54:
					iRecommendIndex = iRecommendIndex == 1 ? 3
							: iRecommendIndex - 1;
					rect[0][0] = (480 - show.getWidth()) / 2 - 3;
					rect[0][1] = rry1;
					rstepx = 0;
					rstepy = steps;
					ArrowLRCount = 1;
					count2 = 0;
					break;
				default:
					break;
				}
			}
		}
	}

	// 短信支付相关函数
	public void sendSms(int index) {
		// Passes the fee index to the host activity's sendSMS; nothing is returned here.
		System.out.println("计费点啊计费点");
		STA.sta.sendSMS(index);
	}

	public void setSplitString(String t, String c) {
		splitString = TextUtil.splitString(t, c);
	}

	public void setSplitString(String[] t) {
		splitString = t;
	}

	public int SmsFontColor = 0xFFFFFF;
	public boolean isFight = false;

	/**
	 * 设置滚动文字，按宽度拆分
	 * 
	 * @param str
	 * @param w
	 */
	public void setSplitString(String str, int w) {
		// All three setSplitString forms fill splitString, which paintSplitString, setSysInfo and
		// paintSysInfo share.
		splitString = TextUtil.splitString(str, "\n", w);
	}

	public String[] splitString = null;
	public int splitStringLinesStart = 0;

	public void paintSplitString(int tx, int ty, int sx, int count, int color,
			int color2, int color3) {

		int deltaY = 16;
		// Shows count/16 lines from splitStringLinesStart; splitString must not be null. The color
		// argument is passed to drawDCStr as the anchor, color2 is the text colour and color3 the
		// outline.
		int lines = count / deltaY;

		switch (GCanvas.iKeyDown) {
		case -2:
		case 58:
			// Down (-2, 58) moves only while lines remain below; up (-1, 52) moves only while
			// above 0.
			if (splitStringLinesStart + lines < splitString.length)
				splitStringLinesStart = GCanvas.nextOption(
						splitStringLinesStart, splitString.length, false);

			break;
		case -1:
		case 52:
			if (splitStringLinesStart > 0)
				splitStringLinesStart = GCanvas.prevOption(
						splitStringLinesStart, splitString.length, false);

			break;
		}

		int hOffsetDown = count;
		int hOffsetTop = ty;
		if (lines < splitString.length) {
			int h = hOffsetDown;
			// 进度框
			GCanvas.g.setColor(0x254A);
			GCanvas.g.drawRect(sx + 0, hOffsetTop, 2, h);
			GCanvas.g.setColor(0x0B607D);
			GCanvas.g.fillRect(sx + 1, hOffsetTop, 1, h);
			GCanvas.g.setColor(0x49F9FA);
			// Thumb offset is start*h/len and thumb length is lines*h/len. For example, 20 lines,
			// count 160 and start 5 give an offset of 40 and a length of 80.
			GCanvas.g.fillRect(sx + 1, hOffsetTop
					+ (splitStringLinesStart * h / splitString.length), 1,
					(lines * h / splitString.length));
		}

		ty = hOffsetTop;

		GCanvas.g.setColor(SmsFontColor);

		for (int i = splitStringLinesStart; i < splitStringLinesStart + lines
				&& i < splitString.length; i++) {
			drawDCStr(GCanvas.g, splitString[i], tx, ty, color, color2, color3);
			ty += deltaY;
		}

	}

	private int uploadStatus;
	private int uploadJiFen;
	private String titleUpload = "";

	/**
	 * Status 0 is the intro, 2 failure and 3 success; success text is wrapped to 470x240. Status 1
	 * is drawn but never set here. Status 4 does not stay: it switches straight to 3, and falls
	 * back to 2 only if that throws.
	 */
	private void setUpload(int upStatus, String title) {
		uploadStatus = upStatus;
		switch (uploadStatus) {
		case 0:
			titleUpload = title;
			break;
		case 3:
			if (txtUploadTip == null) {
				txtUploadTip = new TextContainer();
				txtPaint = new TextPainter();
			}
			txtUploadTip.setColor(0xffffff);
			txtUploadTip.setText(title);

			txtUploadTip.splitByRect(470, 240);
			txtUploadTip.setScrollWidth(8);
			break;
		case 2:
			titleUpload = title;
			break;
		case 4:
			try {
				setUpload(3, "上传积分成功！");
			} catch (Exception e) {
				setUpload(2, "上传积分异常！");
				e.printStackTrace();
			}
			break;
		}
	}

	/**
	 * Draws w/10 dashes of 7 px every 10 px, dropping the remainder: w 45 draws 4 dashes.
	 */
	public void drawVirtualLine(Graphics g, int x, int y, int w) {
		g.setColor(SmsFontColor);
		for (int i = 0; i < w / 10; i++)
			g.drawLine(i * 10 + x, y, i * 10 + x + 7, y);
	}

	public void drawUploadTitle(Graphics g) {
		int iYChanllenge = 25;
		drawDCStr(g, "积分上传", 240, iYChanllenge, Graphics.HCENTER
				| Graphics.TOP, SmsFontColor, 0XFF0000);
	}

	public void drawUploadIntro(Graphics g) {
		int iYChanllenge = 25;
		iYChanllenge += 50;
		drawDCStr(g, "当前积分：" + uploadJiFen, 240, iYChanllenge, Graphics.HCENTER
				| Graphics.TOP, SmsFontColor, fontColorBack);
		drawDCStr(g, "强烈推荐上传积分，", 240, 105, Graphics.HCENTER | Graphics.TOP,
				SmsFontColor, fontColorBack);
		drawDCStr(g, "冲击全国玩家排行榜", 240, 135, Graphics.HCENTER | Graphics.TOP,
				SmsFontColor, fontColorBack);
	}

	/**
	 * Same dots as drawSmsSending, sharing cntConnect, so switching between them keeps the phase.
	 */
	public void drawUploading(Graphics g) {
		g.setColor(SmsFontColor);
		int fontHeight = 14;
		int iXChanllenge = 240;
		int iYChanllenge = (320 / 2) - fontHeight;
		g.drawString("正在上传", iXChanllenge, iYChanllenge, Graphics.HCENTER
				| Graphics.TOP);

		cntConnect++;
		cntConnect = cntConnect % 30;

		// 进度小点
		int div = 8;
		for (int i = 0; i < cntConnect / 5; i++) {
			g.fillRect(i * div + 223, 165, 2, 2);
		}
	}

	/** 提示文字用滚动 **/
	private TextContainer txtUploadTip;

	public void drawUploadSuccess(Graphics g) {
		txtPaint.drawText(txtUploadTip, 5, 70, Graphics.TOP | Graphics.LEFT);

	}

	public void drawUploadFailure(Graphics g) {
		int iYChanllenge = 25;
		iYChanllenge += 50;
		drawDCStr(g, titleUpload, 240, 95, Graphics.HCENTER | Graphics.TOP,
				SmsFontColor, fontColorBack);
	}

	/**
	 * Passes the status text to iFee.paintUpload, then handles keys. In statuses 0 and 2, confirm
	 * goes through setUpload(4) to success and cancel ends with uploadEnd(0). In status 3, confirm
	 * ends with uploadEnd(1). Status 1 handles no key.
	 */
	private void paintUpload(Graphics g) {
		String sText = "";
		switch (uploadStatus) {
		case 0:
			sText = "当前积分：XXX，强烈推荐上传积分，冲击全国玩家排行榜";
			break;
		case 1:
			sText = "正在上传...";
			break;
		case 2:
			sText = "上传积分异常，是否重新上传？";
			break;
		case 3:
			sText = "上传成功，获得XX奖励。";
			break;
		}
		iFee.paintUpload(uploadStatus, sText);
		switch (uploadStatus) {
		case 0:
			iFee.drawQQNetOKBtn("上传", SmsFontColor);
			iFee.drawQQNetBackBtn("取消", SmsFontColor);
			switch (GCanvas.iKeyPress) {
			case -7:
				iFee.uploadEnd(0);
				break;
			case -6:
			case -5:
				setUpload(4, "正在上传...");
				break;
			}
			break;
		case 2:
			iFee.drawQQNetOKBtn("重新上传", SmsFontColor);
			iFee.drawQQNetBackBtn("取消上传", SmsFontColor);
			switch (GCanvas.iKeyPress) {
			case -7:
				iFee.uploadEnd(0);
				break;
			case -6:
				setUpload(4, "正在上传...");
				break;
			}
			break;
		case 3:
			iFee.drawQQNetOKBtn("确定", SmsFontColor);
			switch (GCanvas.iKeyPress) {
			case -6:
				iFee.uploadEnd(1);
				break;
			}
			break;
		}
	}

	public void achievement(int lastScore) {
	}

	private String Channel = "";

	/**
	 * Replaces splitString with the message wrapped at 470 px, so any scrolling text set earlier
	 * is lost.
	 */
	public void setSysInfo(String txt) {
		SysInfo = txt;
		splitString = TextUtil.splitString(SysInfo, "\n", 470);
		ShowSysInfo = true;
	}

	private String SysInfo = "";
	public boolean ShowSysInfo = false;

	public void clearSysInfo() {
		splitString = null;
		ShowSysInfo = false;
	}

	public void paintSysInfo(Graphics g) {

		// -7 dismisses the message before drawing, so that frame draws nothing.
		if (GCanvas.iKeyPress == -7) {
			clearSysInfo();
		}
		if (ShowSysInfo) {
			g.setColor(SmsFontColor);
			if (SysInfo.length() > 0) {

				int deltaPaint = 2;
				// Centres the lines vertically: pos = (320 - (n*16 - 2)) / 2. For example, 3 lines
				// give pos 137. A single line draws SysInfo itself rather than splitString[0].
				int pos = (320 - (splitString.length * 16 - deltaPaint)) / 2;
				if (splitString.length == 1) {
					drawDCStr(GCanvas.g, SysInfo, 240, pos, Graphics.HCENTER
							| Graphics.TOP, SmsFontColor, 0xffffff);
				} else {
					for (int i = 0; i < splitString.length; i++) {
						drawDCStr(GCanvas.g, splitString[i], 240, pos + i * 16,
								Graphics.HCENTER | Graphics.TOP, SmsFontColor,
								0xffffff);
					}
				}
			}
		}
	}

	public void drawMarquee(String string, int x1, int y1, int x2, int y2) {
		// x2 and y2 are used as the clip's width and height. The text is centred assuming a 14 px
		// font, and moves 2 px on every call.
		GCanvas.g.setClip(x1, y1, x2, y2);
		GCanvas.g.setColor(0xFFFFFF);

		drawDCStr(GCanvas.g, string, marqueenX, y1 + (y2 - 14) / 2
				+ 0, Graphics.LEFT | Graphics.TOP, SmsFontColor, fontColorBack);
		GCanvas.g.setClip(0, 0, 480, 320);
		marqueenX -= 2;
		if (marqueenX < -GCanvas.font.stringWidth(string))
			marqueenX = 480;
	}

	private int QBStatus = 0;

	/**
	 * Stores the status and wraps t at 470 px into the shared splitString.
	 */
	public void setQB(int qbStatus, String t) {
		QBStatus = qbStatus;
		setSplitString(t, 470);
	}

	public void paintQB(Graphics g) {
	}

	public void EnableSysPause(boolean b) {
		iFee.enableSysPause(b);
	}

	public int getPayType() {
		return PayType;
	}

	/* 界面跳转的子方法 */
	public void changeMode(int count) {
		// Only M_UPLOAD_SCORES has entry work: the dialog starts at status 0 with the score in its
		// text.
		switch (count) {
		default:
			break;
		case M_UPLOAD_SCORES:
			setUpload(0,
					"本次成绩为：" + uploadJiFen + "，强烈推荐您免费上传积分，联网挑战其他玩家！");

			break;
		}
	}

	/* 绘制中的子方法 */
	public void paint(int count, Graphics g) {
		switch (count) {
		default:
			break;
		case M_UPLOAD_SCORES:

			paintUpload(g);

			break;

		}
	}

	/**
	 * Stores the score and its id, then enters the upload mode; the dialog is set up when
	 * changeMode sees that mode.
	 */
	public void upload(int id, int jiFen) {
		scoreID = id;
		uploadJiFen = jiFen;
		iFee.setMode(M_UPLOAD_SCORES);
	}

	public void toFight() {
	}

	public void backFight() {
	}

	public void drawCell(int x, int y, int w, int h, int iCount, int col,
			boolean selected, int id, int pos) {
		iFee.drawCell(x, y, w, h, iCount, col, selected, id, pos);
	}

	public void feeEnd(boolean isSuccess, int index) {
		// Success stores 1 and failure stores 0. For a fee point needing one message, isActived is
		// then true. The counts are persisted, and every index returns to the menu. FeeInfo is not
		// rebuilt here.
		if (isSuccess) {
			FeeSmsSendNums[index] = 1;
		} else {
			FeeSmsSendNums[index] = 0;
		}
		saveFee();
		switch (index) {
		default:
			iFee.backToMM();
			break;
		}
	}

	public void uploadEnd(int t) {
		// Codes -1, 0 and 1 all return to the main menu; any other value does nothing.
		switch (t) {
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

	public void paintUpload(int status, String string) {
		GCanvas.clearScreen(0);

		drawUploadTitle(GCanvas.g);

		switch (status) {
		case 0:
			drawUploadIntro(GCanvas.g);
			break;
		case 1:
			drawUploading(GCanvas.g);
			break;
		case 2:
			drawUploadFailure(GCanvas.g);
			break;
		case 3:
			drawUploadSuccess(GCanvas.g);
			break;
		}
	}

	/**
	 * Blinking entry button in the bottom-right corner, with an 80x50 touch area mapped to -7. It
	 * shares iCountGameRec1 with paintMoreGame and needs the images loaded.
	 */
	public void paintMoreGameButton(Graphics g) {
		iCountGameRec1++;
		iCountGameRec1 = iCountGameRec1 & 3;
		g.drawRegion(imgMoreGame[MOREGAME_ENTER_BTN_PNG], 0,
				iCountGameRec1 < 2 ? 0 : imgMoreGame[MOREGAME_ENTER_BTN_PNG]
						.getHeight() / 2,
				imgMoreGame[MOREGAME_ENTER_BTN_PNG].getWidth(),
				imgMoreGame[MOREGAME_ENTER_BTN_PNG].getHeight() / 2, 0, 480,
				320, Graphics.BOTTOM | Graphics.RIGHT);
		g.drawImage(imgMoreGame[MOREGAME_ENTER_FONT_PNG], 470, 316
				+ (iCountGameRec1 < 2 ? 0 : 2), Graphics.BOTTOM
				| Graphics.RIGHT);
		g.drawImage(imgMoreGame[MOREGAME_HAND_PNG], 385 + (iCountGameRec1 < 2 ? 0
				: 2), 314, Graphics.BOTTOM | Graphics.LEFT);
		GCanvas.AddBtnAndRemoveOld(-7, 400, 270, 80, 50);
	}

	public static String replace(String inString, String oldStr, String newStr) {
		// Splits on oldStr and joins the pieces with newStr; for example, a-b-c with - and + gives
		// a+b+c. A null argument or no match returns inString as it is.
		if (inString != null && oldStr != null && newStr != null) {
			if (inString.indexOf(oldStr) >= 0) {
				String outString = "";
				String[] result = TextUtil.splitString(inString,
						oldStr);
				for (int i = 0; i < result.length; i++) {
					outString += result[i]
							+ (i != result.length - 1 ? newStr : "");
				}
				inString = outString;
			}
		}
		return inString;
	}

}
