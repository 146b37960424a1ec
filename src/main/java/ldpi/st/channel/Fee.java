/*
 * Runs the paid-SMS prompt screens, a "more games" recommendation screen, score-upload screens and
 * shared text-drawing helpers, all on a 320x240 canvas. A host implementing IFee owns the current
 * mode: _changMode runs the entry action for a newly set mode, and _paint draws one frame of it.
 * Both read GCanvas.iKeyPress for soft-key codes such as -6 and -7, and move to the next screen by
 * calling iFee.setMode or iFee.backToMM. Per-charge-point send counts in FeeSmsSendNums persist in
 * FeeRMS group FEERMSCANALID, while the order of three recommended games and the last one opened
 * persist in group MOREGAMERMSCANALID. Animation counters live in fields, so the draw methods
 * assume one call per frame.
 */
package ldpi.st.channel;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import java.io.InputStream;

import cn.cmgame.billing.api.GameInterface;

import ldpi.com.digitalcolor.pub.GCanvas;
import ldpi.com.digitalcolor.pub.Graphics;
import ldpi.com.digitalcolor.pub.Image;
import ldpi.com.digitalcolor.pub.Info;
import ldpi.com.digitalcolor.pub.Sound;
import ldpi.com.digitalcolor.text.TextContainer;
import ldpi.com.digitalcolor.text.TextPainter;
import ldpi.com.digitalcolor.text.TextUtil;
import ldpi.st.Config;
import ldpi.st.GSPlay;

import main.STA;

public class Fee {

	public static final boolean supportNet = true;
	/**
	 * Values for smsStatus. setSms and paintSms act on INFO_1, SENDING, OK, NO and SUCCESS;
	 * paintSms writes -1 after a finished charge, so neither switch matches it afterwards.
	 */
	public static final int STATUS_NONE = 0;
	public static final int STATUS_INFO_1 = 1;
	public static final int STATUS_INFO_2 = 2;
	public static final int STATUS_SENDING = 5;
	public static final int STATUS_OK = 10;
	public static final int STATUS_NO = 11;
	public static final int STATUS_SUCCESS = 12;
	public static final int STATUS_ERROR = 13;

	public int smsStatus;
	/**
	 * Charge-point index into the FeeConfig arrays and FeeSmsSendNums, valid from 0 to
	 * FeeConfig.FeeNum - 1.
	 */
	public int smsIndex;
	public int selectOpp;

	private IFee iFee;

	private String Channel = "";

	public int SmsFontColor = 0xffffff;
	public int fontColorBack = 0x333333;

	/**
	 * Rebuilt by updataGameInfo from FeeConfig and the current send counts; it is static, so every
	 * Fee instance shares it.
	 */
	public static String[] FeeInfo = new String[FeeConfig.FeeNum];// 支付信息提示

	public static boolean showSms = false;

	/**
	 * Appended to the fee tip in STATUS_INFO_1 and shown alone in STATUS_NO.
	 */
	private static String message = "";

	private static int PayType = 0;

	public boolean isFight = false;

	public String[] splitString = null;
	public int splitStringLinesStart = 0;

	private int uploadStatus = 0;
	private int uploadJiFen = 0;
	private String titleUpload = "";

	private String SysInfo = "";
	public boolean ShowSysInfo = false;

	/**
	 * When true, _paint draws nothing for MODE_MORE_GAME_Pause.
	 */
	private boolean bQuitNoDraw;
	private String dataKey;
	private String dataValue;

	/**
	 * Field initializers such as FeeSmsSendNums and imgMoreGame run before this body even though
	 * they are declared below it. loadFee can therefore fill them, and updataGameInfo then builds
	 * text from the loaded counts.
	 */
	public Fee(IFee iFee) {
		this.iFee = iFee;

		loadFee();
		updataGameInfo();
	}

	private int[] FeeSmsSendNums = new int[FeeConfig.FeeNum];

	/**
	 * No bounds check: an index outside 0..FeeConfig.FeeNum - 1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public int getFeeSmsSendNums(int index) {
		return FeeSmsSendNums[index];
	}

	/**
	 * LoadRMS must run before any readRMSValue. The second group holds four slots: slots 0 to 2
	 * are the display order of game ids and slot 3 is the last id opened. A 0 read into slot 0 is
	 * treated by initMGIndex as "no order stored yet".
	 */
	public void loadFee() {

		FeeRMS.LoadRMS();
		for (int i = 0; i < FeeConfig.FeeNum; i++) {
			FeeSmsSendNums[i] = FeeRMS.readRMSValue(FEERMSCANALID, i);
		}
		for (int i = 0; i < 3; i++) {
			moregameIndex[i] = FeeRMS.readRMSValue(MOREGAMERMSCANALID, i);
		}
		lastDownLoad = FeeRMS.readRMSValue(MOREGAMERMSCANALID, 3);
	}

	/**
	 * Writes only the fee counts before SaveRMS; the more-game slots are written by saveMGIndex.
	 */
	public void saveFee() {
		for (int i = 0; i < FeeConfig.FeeNum; i++) {
			FeeRMS.writeRMSValue(FeeSmsSendNums[i], FEERMSCANALID, i);
		}
		FeeRMS.SaveRMS();
	}

	/**
	 * Price per message uses integer division, so price 5 with 2 messages shows 2 per message. The
	 * sent/remaining clause is added only when more than one message is needed. Example: price 6,
	 * need 2, sent 1 shows 6 in total, 3 per message, 1 sent and 1 still to send. FeeInfo reflects
	 * the counts as they were when this ran.
	 */
	public void updataGameInfo() {
		for (int i = 0; i < FeeConfig.FeeNum; i++) {
			FeeInfo[i] = FeeConfig.FeeTip[i]
					+ "只需支付信息费"
					+ FeeConfig.FeePrice[i]
					+ "元，需发送"
					+ FeeConfig.FeeSmsNeedNum[i]
					+ "条短信，"
					+ (FeeConfig.FeePrice[i] / FeeConfig.FeeSmsNeedNum[i])
					+ "元/条（不含通信费）"
					+ ((FeeConfig.FeeSmsNeedNum[i] > 1) ? ("，你已发送"
							+ FeeSmsSendNums[i] + "条，还需发送"
							+ (FeeConfig.FeeSmsNeedNum[i] - FeeSmsSendNums[i]) + "条。")
							: "");
		}
	}

	/**
	 * Stops sound before showing the GameInterface exit dialog. Confirming switches to
	 * MODE_QQGameCenter, which _changMode handles by opening the more-games view and then
	 * returning to the main menu. Cancelling returns to the main menu directly.
	 */
	public void doForExit(boolean hasQuit) {

		Sound.stop();

		GameInterface.exit(STA.sta, new GameInterface.GameExitCallback() {
			public void onConfirmExit() {
				iFee.setMode(MODE_QQGameCenter);
			}

			public void onCancelExit() {
				iFee.backToMM();
			}
		});

	}

	/**
	 * Entry actions for the mode iFee has just set. Both more-game modes load the images lazily
	 * and record in toRecommandFromQuit whether the screen was entered from the quit path; that
	 * flag decides what -7 does later. changeMode is always called afterwards with the same mode
	 * and only acts for M_UPLOAD_SCORES.
	 */
	public void _changMode() {
		switch (iFee.getMode()) {
		case MODE_FromQuiteToRecommand:
			if (imgMoreGame[0] == null) {
				initMoreGame();
			}
			toRecommandFromQuit = true;
			Sound.stop();
			break;
		case MODE_QQGameCenter:
			GameInterface.viewMoreGames(STA.sta);
			Sound.stop();
			iFee.backToMM();
			break;
		case MODE_MORE_GAME:
			if (imgMoreGame[0] == null) {
				initMoreGame();
			}
			toRecommandFromQuit = false;
			Sound.stop();
			break;
		case MODE_MORE_GAME_Pause:
			GCanvas.enableSysPause(false);
			Sound.stop();
			saveMGIndex();
			// Stored game ids are 1-based, so id 2 in the current slot opens MORE_GAME_URL[1].
			// saveMGIndex runs first so that this id is persisted as lastDownLoad before the page
			// opens.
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
		}
		changeMode(iFee.getMode());
	}

	/**
	 * While a system message is set, it replaces every mode's drawing. Otherwise the mode-specific
	 * screen is drawn, and then paint() adds the upload screen if the mode is M_UPLOAD_SCORES.
	 */
	public void _paint() {
		if (ShowSysInfo == true) {
			paintSysInfo(GCanvas.g);
		}

		else {

			switch (iFee.getMode()) {
			case MODE_FromQuiteToRecommand:
			case MODE_MORE_GAME:

				paintQuit(GCanvas.g);

				break;
			case MODE_SMS:

				paintSms();

				break;
			case MODE_MORE_GAME_Pause:

				if (bMustQuitToConnect() || bQuitNoDraw) {

				} else {

					// Full-screen prompt with one touch region coded 50 covering the whole screen.
					// Any press other than the 0x0fffffff value (the value setSms writes to clear
					// a press) re-enables system pause and returns to whichever more-game mode led
					// here.
					GCanvas.g.setColor(0x000000);
					GCanvas.g.fillRect(0, 0, 320, 240);

					GCanvas.g.setColor(0xffffff);
					GCanvas.g.drawString("点击屏幕返回", 160, 120, 17);

					GCanvas.AddBtnAndRemoveOld(50, 0, 0, 320, 240);

					if (GCanvas.iKeyPress != 0x0fffffff) {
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

			paint(iFee.getMode(), GCanvas.g);
		}
	}

	/**
	 * Drawn for both MODE_FromQuiteToRecommand and MODE_MORE_GAME. -7 quits the application; -6
	 * enters MODE_MORE_GAME_Pause, whose entry action opens the page of the selected game.
	 */
	private void paintQuit(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0, 0, 320, 240);

		g.setColor(0xffffff);
		String str = "更多精彩Android(安卓)/OPhone游戏";
		String str3 = "尽在中国移动游戏频道";
		String str4 = "g.10086.cn";
		g.drawString(str4, 160, 240 / 2 + 1, 17);
		g.drawString(str3, 160, 93, 17);
		g.drawString(str, 160, 75, 17);
		if (Config.bAddMoreGame) {
			GSPlay.drawOKBtn("确认", 0xffffff);
		}
		GSPlay.drawBackBtn("退出" , 0xffffff);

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
		if (Config.bAddMoreGame == false) {
			return false;
		}

		return false;
	}

	private boolean bMoreGameCanNoQuit() {
		if (Config.bAddMoreGame == false) {
			return true;
		}

		return true;
	}

	/**
	 * Indexed by game id minus 1; the three entries match the three ids kept in moregameIndex.
	 */
	private final String[] MORE_GAME_URL = {
			"http://csg2.3g.qq.com/g/s?aid=g_appContent&resId=MA2011082200026&cid=ssss_T&pcid=&sid=YOUR_SID",
			"http://csg2.3g.qq.com/g/s?aid=g_appContent&resId=MA2012050700006&cid=ssss_T&pcid=&sid=YOUR_SID",
			"http://csg.3g.qq.com/g/s?aid=g_appContent&typeId=null&resId=MA2011082200026&icid=null&cid=&pcid=&sid=YOUR_SID" };

	private final String URL = "http://portal.example/gamecms/go/jpgd";

	/**
	 * Any exception from opening the page is swallowed, so the screen stays in pause mode either
	 * way.
	 */
	public void vistWeb(String u) {

		try {
			openUrl(u);
		} catch (Exception e) {
		}
	}

	private void openUrl(String url) throws Exception {

		STA.sta.VisitWeb(url);
	}

	/**
	 * Shared by both drawMarquee overloads; initMoreGame resets it to 286.
	 */
	public int marqueenX = 320 - 34;

	/**
	 * Clips to a band of the title's height, draws the title at marqueenX and restores the
	 * full-screen clip. The title moves 2 px left only when iCountGameRec1 is 0. paintMoreGame
	 * calls this before cycling that counter through 0..3, so the title moves once every four
	 * frames. It wraps to x = 320 once it is fully off the left edge.
	 */
	public void drawMarquee(Graphics g, Image imgTitle, int x, int y, int w) {
		g.setClip(x, y, w, imgTitle.getHeight());
		g.setColor(0xffffff);
		g.drawImage(imgTitle, marqueenX, y, 20);
		if (iCountGameRec1 == 0) {
			marqueenX -= 2;
		}
		if (marqueenX < -imgTitle.getWidth()) {
			marqueenX = 320;
		}
		g.setClip(0, 0, 320, 240);
	}

	/**
	 * Draws an outline by painting four copies offset by 1 px left, right, up and down in
	 * colorBack, then the text in colorUP on top. When both colors are equal the outline is
	 * skipped, so one draw is made instead of five.
	 */
	public static void drawDCStr(Graphics g, String str, int x, int y,
			int anchor, int colorUP, int colorBack) {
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
	 * Moves x,y from the anchor point to the cell's top-left: bit 8 shifts left by the full width,
	 * 0x20 shifts up by the full height, 1 and 2 shift by half. The image is then drawn offset by
	 * (imgx, imgy) under a clip the size of the cell, so only that sub-rectangle shows. Example:
	 * imgx 4, width 4, height 5 shows columns 4..7 of the source. The clip is reset to the full
	 * screen afterwards.
	 */
	public static void drawPartImage(Graphics g, Image img, int x, int y,
			int imgx, int imgy, int imgw, int imgh, int anchor) {
		if ((anchor & 8) == 8) {
			x -= imgw;
		}
		if ((anchor & 0x20) == 0x20) {
			y -= imgh;
		}
		if ((anchor & 1) == 1) {
			x -= (imgw >> 1);
		}
		if ((anchor & 2) == 2) {
			y -= (imgh >> 1);
		}
		g.setClip(x, y, imgw, imgh);
		g.drawImage(img, x - imgx, y - imgy, 20);
		g.setClip(0, 0, 320, 240);
	}

	/**
	 * The right arrow is the same image drawn with transform 3. ArrowLRCount 1 moves the left
	 * arrow 5 px left and 2 moves the right arrow 5 px right. paintMoreGame resets the count every
	 * frame after drawing, so the nudge after a press lasts one frame.
	 */
	protected void drawArrLR(Graphics g, int x1, int x2, int y, int anchor1,
			int anchor2) {

		g.drawImage(imgMoreGame[MOREGAME_ARROW_PNG], x1
				+ ((ArrowLRCount == 1) ? -5 : 0), y, anchor1);

		g.drawRegion(imgMoreGame[MOREGAME_ARROW_PNG], 0, 0,
				imgMoreGame[MOREGAME_ARROW_PNG].getWidth(),
				imgMoreGame[MOREGAME_ARROW_PNG].getHeight(),
				3, x2 + +((ArrowLRCount == 2) ? +5 : 0), y,
				anchor2);
	}

	/**
	 * iRecommendIndex must be 1..3. The id shown now becomes lastDownLoad, so the next initMGIndex
	 * moves it to the end of the order.
	 */
	private void saveMGIndex() {
		for (int i = 0; i < 3; i++) {
			FeeRMS.writeRMSValue(moregameIndex[i], MOREGAMERMSCANALID, i);
		}
		lastDownLoad = moregameIndex[iRecommendIndex - 1];
		FeeRMS.writeRMSValue(lastDownLoad, MOREGAMERMSCANALID, 3);
		FeeRMS.SaveRMS();
	}

	/**
	 * First run (slot 0 is 0) fills ids 1,2,3. The last id moves to the end: in [1,2,3], last
	 * id 1 rotates it to [2,3,1], and last id 2 swaps the last two to [1,3,2]. An id already at
	 * the end leaves the order alone.
	 */
	private void initMGIndex() {
		if (moregameIndex[0] == 0) {
			for (int i = 0; i < 3; i++) {
				moregameIndex[i] = i + 1;
			}
		}
		if (lastDownLoad != 0) {
			int temp;
			int pos = -1;
			// If lastDownLoad is not among the three ids, pos stays -1 and neither case changes
			// the order.
			for (int i = 0; i < 3; i++)
				if (moregameIndex[i] == lastDownLoad) pos = i;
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
			}
		}
	}

	/**
	 * FeeRMS group ids: fee counts use slots 0..FeeNum-1 of group 1, and the more-game data uses
	 * slots 0..3 of group 161.
	 */
	private static final int FEERMSCANALID = 1;
	private static final int MOREGAMERMSCANALID = 161;

	/**
	 * Every entry reorders the games, restarts at the first slot, restarts the badge slide-in and
	 * resets the marquee. Images load from assets moregame/0.png to moregame/17.png only when slot
	 * 0 is empty; each file's number equals its MOREGAME_*_PNG index. The finally block closes
	 * each stream even when decoding throws.
	 */
	public void initMoreGame() {

		initMGIndex();
		iRecommendIndex = 1;
		iCountGameRec2 = 0;
		marqueenX = 320 - 34;

		if (imgMoreGame[0] == null) {
			int i;
			try {
				for (i = 0; i < imgNum; i++) {
					InputStream in = STA.getAm().open("moregame/" + i + ".png");
					try {
						imgMoreGame[i] = Image.createImage(BitmapFactory
								.decodeStream(in));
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

	/**
	 * Dropping the images empties slot 0, which makes _changMode reload them on the next entry.
	 */
	public void clearMoreGame() {
		if (imgMoreGame != null) {
			for (int i = 0; i < imgNum; i++) {
				imgMoreGame[i] = null;
			}
		}
	}

	/**
	 * Needs initMoreGame to have loaded the images. Each frame this draws the backgrounds,
	 * scrolling title, sliding badge and pulsing soft-key prompts. It then draws the current
	 * game's title and picture with a dissolve reveal, and a dot trail that runs around the
	 * picture and advances to the next game after each lap. A page indicator, arrows and three
	 * info lines follow, and input is handled last.
	 */
	public void paintMoreGame(Graphics g) {

		g.setColor(0x000000);
		g.fillRect(0, 0, 320, 240);

		g.drawImage(imgMoreGame[MOREGAME_BG_TOP_PNG], 0, 0, 20);
		g.drawImage(imgMoreGame[MOREGAME_BG_BOTTOM_PNG], 0, 240, 36);
		drawMarquee(g, imgMoreGame[MOREGAME_TITLE_PNG], 0, 5, 320);

		// 选游戏
		if (iCountGameRec2 < 20) {
			// Counts up to 20 and then stops. The badge is at (35,-35) for frames 0-4 and at
			// (20,-20) for frames 5-9, then rests at (0,0). Its text is hidden on frames 12 and 15
			// only, so it blinks twice and then stays visible.
			iCountGameRec2++;
		}
		if (iCountGameRec2 < 5) {
			g.drawImage(imgMoreGame[MOREGAME_REC_BTN_PNG], 35, -35, 20);
		} else if (iCountGameRec2 < 10) {
			g.drawImage(imgMoreGame[MOREGAME_REC_BTN_PNG], 20, -20, 20);
		} else {
			g.drawImage(imgMoreGame[MOREGAME_REC_BTN_PNG], 0, 0, 20);
			if ((iCountGameRec2 != 12) && (iCountGameRec2 != 15)) {
				g.drawImage(imgMoreGame[MOREGAME_REC_FONT_PNG], 3, 3, 20);
				g.drawImage(imgMoreGame[MOREGAME_REC_FONT_PNG], 3, 3, 20);
			}
		}

		// 手
		iCountGameRec1++;
		// Cycles 0,1,2,3. For 0-1 the top half of the button image is drawn and for 2-3 the bottom
		// half, with the hand and label shifted 2 px, so the prompt alternates every two frames.
		iCountGameRec1 &= 3;

		g.drawRegion(
				imgMoreGame[MOREGAME_LF_BTN_PNG],
				0,
				(iCountGameRec1 < 2) ? 0 : (imgMoreGame[MOREGAME_LF_BTN_PNG]
						.getHeight() >> 1),
				imgMoreGame[MOREGAME_LF_BTN_PNG].getWidth(),
				imgMoreGame[MOREGAME_LF_BTN_PNG].getHeight() >> 1,
				0, 0, 240, 36);

		g.drawImage(imgMoreGame[MOREGAME_HAND_PNG], ((iCountGameRec1 < 2) ? 0
				: 2) + 1, 240 - 20, 36);
		g.drawImage(imgMoreGame[MOREGAME_LF_FONT_PNG],
				imgMoreGame[MOREGAME_HAND_PNG].getWidth() + 4,
				((iCountGameRec1 < 2) ? 0 : 2) + 220, 36);

		// Touch regions mapped to the same -6 and -7 codes that the key switch below handles.
		GCanvas.AddBtnAndRemoveOld(-6, 0, 110, 250, 130);
		GCanvas.AddBtnAndRemoveOld(-7, 170, 140, 150, 100);

		// The label image holds two labels side by side: the right half is used when entered from
		// the quit path and the left half otherwise, matching the two outcomes of -7.
		g.drawRegion(		imgMoreGame[MOREGAME_RF_FONT_PNG],								
				(toRecommandFromQuit) ? (imgMoreGame[MOREGAME_RF_FONT_PNG]
						.getWidth() >> 1) : 0, 0,
				imgMoreGame[MOREGAME_RF_FONT_PNG].getWidth() >> 1,
				imgMoreGame[MOREGAME_RF_FONT_PNG].getHeight(),
				0, 320 - 4, 240 - 4, 40);

		int y = 37;

		// GameTitle and GameInfo rows are indexed by game id minus 1.
		String strRecommendTitle = FeeConfig.GameTitle[moregameIndex[iRecommendIndex - 1] - 1][0];
		drawDCStr(g, strRecommendTitle, 160, y, 17, 0x999999, 0x999999);
		y = 55 + 15;

		Image show;
		{
			g.drawImage(
					(show = imgMoreGame[MOREGAME_R1_PNG + moregameIndex[iRecommendIndex - 1] - 1]),
					160, y, 17);

			g.setColor(0x000000);
			// Reveal grid of 8 columns by 4 rows of 16 px cells, laid over the picture from its
			// left edge. Cell (c,r) gets a centered black square of side c+r+19-count2, capped at
			// 16 and skipped when negative, so the top-left clears first. Example: at count2 20,
			// cell (0,0) is skipped and cell (7,3) keeps a 9x9 square. From count2 30 onward every
			// cell is skipped.
			for (int c = 0; c < Splash_Cols; c++) {
				for (int r = 0; r < Splash_Rows; r++) {
					int w = (c + r) + 16 - (count2) + 3;
					int h = (c + r) + 16 - (count2) + 3;
					if (w < 0 || h < 0) {
						continue;
					}
					if (w > Splash_W) {
						w = Splash_W;
					}
					if (h > Splash_H) {
						h = Splash_H;
					}
					int x = (320 - show.getWidth()) / 2
							+ c
							* Splash_W + ((Splash_W - w) >> 1);
					int cellY = y
							+ r
							* Splash_H + ((Splash_H - h) >> 1);
					g.fillRect(x, cellY, w, h);
				}
			}
			count2++;

			{// 奔跑框
				// The 16-point trail is created once, with every point at the top-left corner of
				// the path. The path bounds come from the first picture shown and are kept for
				// later pictures.
				if (rect == null) {
					rect = new int[16][2];
					rrx1 = (320 - show.getWidth()) / 2 - 3;
					rry1 = y - 3;
					rrx2 = (320 + show.getWidth()) / 2;
					rry2 = y + show.getHeight();
					rstepx = 0;
					rstepy = steps;

					for (int i = 0; i < rect.length; i++) {
						rect[i][0] = rrx1;
						rect[i][1] = rry1;
					}
				}
				// Three moves of 2 px per frame. The head goes down the left side, right along the
				// bottom, up the right side and left along the top. A later check in the same pass
				// overrides an earlier one near the corners.
				for (int a = 0; a < speed; a++) {
					if (rect[0][0] < rrx1 + (steps) && rect[0][1] < rry1 + 10) {
						rstepx = 0;
						rstepy = steps;
					} else if (rect[0][1] <= rry1 && rect[0][0] < rrx2 + 10) {
						rstepx = -(steps);
						rstepy = 0;
					}

					if (rect[0][0] >= rrx2 && rect[0][1] > rry2 - 10) {
						rstepx = 0;
						rstepy = -(steps);
					} else if (rect[0][1] >= rry2 && rect[0][0] > rrx1 - 10) {
						rstepx = steps;
						rstepy = 0;
					}

					rect[0][0] += rstepx;
					rect[0][1] += rstepy;
					for (int i = rect.length - 1; i >= 1; i--) {
						rect[i][0] = rect[i - 1][0];
						rect[i][1] = rect[i - 1][1];
					}

					// The last trail point decides which edges are filled solid: only the left
					// side while it is there, then left plus bottom, then also the right side from
					// that point down, then all but the unvisited part of the top.
					if (rect[rect.length - 1][0] == rrx1) {
						g.setColor(0xff6633);
						g.fillRect(rrx1, rry1, 2, rect[rect.length - 1][1]
								- (rry1));
					}

					else if (rect[rect.length - 1][1] == (rry2 + 1)) {

						g.setColor(0xff6633);
						g.fillRect(rrx1, rry1, 2, (rry2 + 1) - (rry1));
						g.fillRect(rrx1, rry2 + 1, rect[rect.length - 1][0]
								- rrx1, 2);
					}

					else if (rect[rect.length - 1][0] == (rrx2 + 1)) {
						g.setColor(0xff6633);
						g.fillRect(rrx1, rry1, 2, (rry2 + 1) - (rry1));
						g.fillRect(rrx1, rry2 + 1, (rrx2 + 3) - rrx1, 2);
						g.fillRect(rrx2 + 1, rect[rect.length - 1][1], 2,
								(rry2 + 1) - rect[rect.length - 1][1]);
					}

					else if (rect[rect.length - 1][1] == (rry1)) {
						g.setColor(0xff6633);
						g.fillRect(rrx1, rry1, 2, (rry2 + 1) - (rry1));
						g.fillRect(rrx1, rry2 + 1, (rrx2 + 3) - rrx1, 2);
						g.fillRect(rrx2 + 1, rry1, 2, (rry2 + 1) - (rry1));
						g.fillRect(rect[rect.length - 1][0], rry1, (rrx2 + 3)
								- rect[rect.length - 1][0], 2);
					}

					// Point i gets 0xff6633 plus (16 - i) / 2 steps of 0x1300. The head, i = 0, is
					// 0xfffe33; the tail, i = 15, stays 0xff6633.
					for (int i = 0; i < rect.length; i++) {
						g.setColor(0xff6633 + ((rect.length - i) / 2) * 0x001300);
						g
								.fillRect(rect[i][0], rect[i][1], 2, 2);
					}

					// While the head runs along the first 20 px of the top edge, a double white
					// frame flashes around the picture.
					if (rect[0][0] >= rrx1 + 2 && rect[0][0] <= rrx1 + 20
							&& rect[0][1] < rry1 + 10) {
						g.setColor(0xffffff);

						g
								.drawRect(
										(320 - show.getWidth()) / 2 - 2,
										y - 2, show.getWidth() + 3,
										show.getHeight() + 3);
						g
								.drawRect(
										(320 - show.getWidth()) / 2 - 3,
										y - 3, show.getWidth() + 5,
										show.getHeight() + 5);

					}
					// A lap ends when the head returns to rrx1 + 2 on the top edge. It then moves
					// to the next game, wrapping 3 to 1, and restarts the reveal; nothing advances
					// while the Info dialog is open.
					if (rect[0][0] == rrx1 + 2 && rect[0][1] < rry1 + 10) {
						if (!Info.isShown()) {
							iRecommendIndex = (iRecommendIndex == 3) ? 1
									: iRecommendIndex + 1;
							count2 = 0;
						}
					}
				}
			}

			g.setColor(0xffffff);
			// Page indicator: three 17x8 boxes at an 18 px pitch. The current one is red with a
			// select marker and the others are dark gray. Each digit is the 4x5 cell at x = i * 4
			// in the number strip.
			g.fillRect(rrx1 + 2, rry2 - 10, 18 * 3 + 2, 10);
			Image numImg = imgMoreGame[MOREGAME_NUM_PNG];
			for (int i = 0; i < 3; i++) {
				if ((iRecommendIndex - 1) == i) {
					g.setColor(0xff0000);
				} else {
					g.setColor(0x333333);
				}
				g.fillRect(rrx1 + i * 18 + 4, rry2 - 9, 17, 8);

				if ((iRecommendIndex - 1) == i) {
					g.drawImage(imgMoreGame[MOREGAME_SELECT_PNG], rrx1 + i * 18
							+ 4 + 6, rry2 - 9, 36);
				}
				drawPartImage(g, numImg, rrx1 + i * 18 + 10, rry2 - 7, i * 4, 0,
						4, 5, 20);
			}

			g.setColor(0xffffff);
			g.drawRect((320 - show.getWidth()) / 2 - 1, y - 1,
					show.getWidth() + 1, show.getHeight() + 1);
			g.drawRect((320 - show.getWidth()) / 2 - 4, y - 4,
					show.getWidth() + 7, show.getHeight() + 7);
			drawArrLR(g, (320 - show.getWidth()) / 2 - 10,
					(320 + show.getWidth()) / 2 + 10, y
							+ (show.getHeight() >> 1), 10, 6);
			// Touch regions left and right of the picture, mapped to the -3 and -4 codes that move
			// the selection.
			GCanvas.AddBtnAndRemoveOld(-3, 0, 50,
					(320 - show.getWidth()) / 2,
					show.getHeight() + 40);
			GCanvas.AddBtnAndRemoveOld(-4,
					(320 + show.getWidth()) / 2, 50,
					(320 - show.getWidth()) / 2,
					show.getHeight() + 40);
		}
		y += imgMoreGame[MOREGAME_R1_PNG].getHeight() + 15;

		for (int i = 0; i < 3; i++) {
			drawDCStr(g,
					FeeConfig.GameInfo[moregameIndex[iRecommendIndex - 1] - 1][i],
					160, y, 17, 0xffffff, 0xffffff);
			y += 18 + 5;
		}

		// Clearing the nudge here lets a press below set it for the next frame only. While the
		// Info dialog is open it takes the keys, and a yes switches to pause mode, which opens the
		// page.
		ArrowLRCount = 0;
		if (Info.isShown()) {
			if (Info.isKeyYes()) {
				iFee.setMode(MODE_MORE_GAME_Pause);
			}
		} else {
			switch (GCanvas.iKeyPress) {
			case -5:
			case 55:
				Info.setInfo("下载游戏可能会退出游戏，是否确定？", "确定", "取消");
				Info.clearKey();
				break;
			case -3:
			case 54:
				iRecommendIndex = (iRecommendIndex == 1) ? 3
						: iRecommendIndex - 1;
				ArrowLRCount = 1;
				// Puts the trail head back at the top-left corner moving down. The other points
				// keep their old positions and follow it. rect exists because it was created
				// earlier in this call.
				rect[0][0] = (320 - show.getWidth()) / 2 - 3;
				rect[0][1] = rry1;
				rstepx = 0;
				rstepy = steps;
				count2 = 0;
				break;
			case -4:
			case 56:
				iRecommendIndex = (iRecommendIndex == 3) ? 1
						: iRecommendIndex + 1;
				ArrowLRCount = 2;
				rect[0][0] = (320 - show.getWidth()) / 2 - 3;
				rect[0][1] = rry1;
				rstepx = 0;
				rstepy = steps;
				count2 = 0;
				break;
			case -6:
				Info.setInfo("下载游戏可能会退出游戏，是否确定？", "确定", "取消");
				Info.clearKey();
				break;
			case -7:
				// From the quit path -7 quits the application; otherwise it returns to the main
				// menu.
				if (toRecommandFromQuit) {
					GCanvas.Quit();
				} else {
					iFee.backToMM();
				}
				return;
			}
		}
	}

	/**
	 * Trail path bounds: left and top are 3 px outside the picture, right and bottom sit on its
	 * far edges.
	 */
	int rrx1, rry1, rrx2, rry2;
	int rstepx = 0, rstepy = 0;
	final int steps = 2, speed = 3;
	boolean toRecommandFromQuit = false;

	public void sendSms(int index) {
		System.out.println("计费点啊计费点");
		STA.sta.sendSMS(index);
	}

	/**
	 * Lazily creates the SmsManager, an empty broadcast PendingIntent used as the sent-status
	 * callback, and the TelephonyManager. getSimOperator gives the country code followed by the
	 * network code, so substring(3) is the network code. Codes in the three case groups pick one
	 * of three service numbers; any other code keeps the first. A short or non-numeric operator
	 * string throws and is ignored, and then nothing is sent.
	 */
	private void sendSms() {
		if (smsManager == null) {
			smsManager = SmsManager.getDefault();
		}
		if (mPI == null) {
			mPI = PendingIntent.getBroadcast(STA.sta, 0, new Intent(), 0);
		}
		if (telManager == null) {
			telManager = (TelephonyManager) STA.sta.getSystemService("phone");
		}
		try {
			String operator = telManager.getSimOperator();
			String address = "10086";
			String text = "test";
			if (operator != null) {
				// pick the carrier's service number from the network code
				switch (Integer.parseInt(operator.substring(3))) {
				case 0:
				case 2:
				case 7:
					address = "10086";
					break;
				case 1:
				case 6:
					address = "10010";
					break;
				case 3:
				case 5:
					address = "10000";
					break;
				}
			}
			smsManager.sendTextMessage(address, null, text, mPI, null);
		} catch (Exception e) {
		}
	}

	/**
	 * Opens the SMS screen in sending status and returns true when the point is not a counted type
	 * or has fewer sends than needed. Example: counted, need 1, sent 0 opens it; sent 1 returns
	 * false. For index 2, system pause is still disabled but false is returned.
	 */
	public boolean startCheckFee(int index) {
		System.out.println("ererer很多事FeeSmsSendNums[index]" + FeeSmsSendNums[index]
				+ "index" + index);
		if (!FeeConfig.FeeType[index]
				|| FeeSmsSendNums[index] < FeeConfig.FeeSmsNeedNum[index]) {
			GCanvas.enableSysPause(false);
			if (index != 2) {
				iFee.setMode(MODE_SMS);
				setSms(STATUS_SENDING, index);
				return true;
			}
		}
		return false;
	}

	/**
	 * True only for counted points whose sends reached the required number: the exact negation of
	 * the opening condition in startCheckFee.
	 */
	public boolean isActived(int index) {
		return (FeeConfig.FeeType[index] && FeeSmsSendNums[index] >= FeeConfig.FeeSmsNeedNum[index]);
	}

	public Table table;

	/**
	 * Clears the pending key so that the press which opened this screen does not act on it too.
	 * Sending status sends at once; the other statuses build their text and pass it to
	 * iFee.initSmsInfo.
	 */
	public void setSms(int status, int index) { // 设置计费提示&提示语。

		GCanvas.iKeyPress = 0x0fffffff;

		Sound.stop();

		smsStatus = status;
		smsIndex = index;

		if (txtSms == null) {
			txtSms = new TextContainer(); // 字符对齐工具
			txtSms.setColor(0xffffff);
			txtPaint = new TextPainter(); // 文本绘制工具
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
			// Example: need 2, sent 1, price 4 reports 1 more to send at 2 per message.
			String str = "发送成功，还需发送"
					+ (FeeConfig.FeeSmsNeedNum[smsIndex] - FeeSmsSendNums[smsIndex])
					+ "条，" + (FeeConfig.FeePrice[smsIndex] / FeeConfig.FeeSmsNeedNum[smsIndex])
					+ "元/条（不含通信费）。";
			iFee.initSmsInfo(status, smsIndex, str);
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
	 * txtSms must already exist; setSms creates it on first use.
	 */
	public void initSmsInfo(int status, int smsIndex, int w, int h, String text) {
		txtSms.setText(text);
		txtSms.splitByRect(w, h); // 自动换行
	}

	/**
	 * Rebuilds the status text each frame and passes it to iFee.paintSms, then handles buttons. In
	 * INFO_1 and OK, -6 sends again and -7 cancels; in NO, -6 cancels; in SUCCESS, -6 ends with
	 * success and writes -1 so later frames do nothing. Sending status has no buttons and stays
	 * until setSms is called again.
	 */
	public void paintSms() {
		String str = "";

		switch (smsStatus) {
		case STATUS_INFO_1:
			str = FeeConfig.FeeTip[smsIndex] + message;
			break;
		case STATUS_SENDING:
			str = FeeConfig.FeeSending[smsIndex];
			break;
		case STATUS_OK:
			str = "发送成功，还需发送"
					+ (FeeConfig.FeeSmsNeedNum[smsIndex] - FeeSmsSendNums[smsIndex])
					+ "条，" + (FeeConfig.FeePrice[smsIndex] / FeeConfig.FeeSmsNeedNum[smsIndex])
					+ "元/条（不含通信费）。";
			break;
		case STATUS_NO:
			str = message;
			break;
		case STATUS_SUCCESS:
			str = FeeConfig.FeeResultOK[smsIndex];
			break;
		}
		iFee.paintSms(smsStatus, smsIndex, str);

		switch (smsStatus) {
		case STATUS_INFO_1:
		case STATUS_OK:
			iFee.drawQQNetOKBtn("确定", 0xffffff);
			iFee.drawQQNetBackBtn("取消", 0xffffff);

			switch (GCanvas.iKeyPress) {
			case -6:
				setSms(STATUS_SENDING, smsIndex);
				break;
			case -7:
				cancelActive();
				break;
			}

			break;
		case STATUS_NO:
			iFee.drawQQNetOKBtn("确定", 0xffffff);

			switch (GCanvas.iKeyPress) {
			case -6:
				cancelActive();
				break;
			}
			break;
		case STATUS_SUCCESS:
			iFee.drawQQNetOKBtn("确定", 0xffffff);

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
	 * Clears to black and draws the wrapped txtSms at (5,10) for every shown status.
	 */
	public void paintSms(int status, int smsIndex, String text) {
		GCanvas.clearScreen(0x000000);

		switch (status) {
		case Fee.STATUS_INFO_1:
			drawSmsIntro(GCanvas.g);
			break;
		case Fee.STATUS_OK:
			drawSmsOK(GCanvas.g);
			break;
		case Fee.STATUS_NO:
			drawSmsFailure(GCanvas.g);
			break;
		case Fee.STATUS_SUCCESS:
			drawSmsSuccess(GCanvas.g);
			break;
		}
	}

	public TextContainer txtSms; // 字符对齐工具
	public TextPainter txtPaint; // 文本绘制工具

	public void drawSmsIntro(Graphics g) {
		txtPaint.drawText(txtSms, 5, 10, 20);
	}

	public void drawSmsOK(Graphics g) {
		txtPaint.drawText(txtSms, 5, 10, 20);
	}

	public void drawSmsSuccess(Graphics g) {
		txtPaint.drawText(txtSms, 5, 10, 20);
	}

	public void drawSmsFailure(Graphics g) {
		txtPaint.drawText(txtSms, 5, 10, 20);
	}

	/**
	 * Cell size and grid shape of the dissolve reveal in paintMoreGame.
	 */
	public static final int Splash_W = 16, Splash_H = 16;
	public static final int Splash_Rows = 4;
	public static final int Splash_Cols = 8;

	/**
	 * Shared by drawSmsSending and drawUploading.
	 */
	private int cntConnect = 0;

	public void drawSmsSending(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0, 0, 320, 240);
		g.setColor(0xffffff);

		int h = 18;
		int x = 160;
		int y = 120 - h;

		g.drawString(FeeConfig.FeeSending[smsIndex], x, y, 17);

		cntConnect++;
		// Cycles 0..29 and draws cntConnect / 5 dots, from 0 to 5, each count held for 5 frames.
		// Example: 17 draws 3 dots.
		cntConnect %= 30;
		int space = 8;
		for (int i = 0; i < cntConnect / 5; i++) {
			g.fillRect(143 + i * space, 125, 2, 2);
		}

	}

	/**
	 * Ending with valid false resets this point's send count to 0 and saves it.
	 */
	public void cancelActive() {
		iFee.feeEnd(false, smsIndex);
	}

	public void setSplitString(String t, String c) {
		this.splitString = TextUtil.splitString(t, c);
	}

	public void setSplitString(String[] t) {
		this.splitString = t;
	}

	public void setSplitString(String str, int width) {
		this.splitString = TextUtil.splitString(str, "\n", width);
	}

	/**
	 * Visible lines are h / 20, so h = 100 shows 5. Up (-1/52) and down (-2/58) use the held-key
	 * value and move only while lines remain in that direction. The scrollbar appears only when
	 * the text overflows: the thumb starts at start * h / length and is lines * h / length tall.
	 * Example: 10 lines, h 100, start 2 puts a 50 px thumb 20 px down. splitString must be
	 * non-null.
	 */
	public void paintSplitString(int x, int y, int scrollX, int h, int anchor,
			int colorUP, int colorBack) {
		int spaceY = 20;
		int lines = h / spaceY;

		switch (GCanvas.iKeyDown) {
		case -1:
		case 52:
			if (splitStringLinesStart > 0) {
				splitStringLinesStart = GCanvas.prevOption(
						splitStringLinesStart, this.splitString.length, false);
			}
			break;
		case -2:
		case 58:
			if (splitStringLinesStart + lines < this.splitString.length) {
				splitStringLinesStart = GCanvas.nextOption(
						splitStringLinesStart, this.splitString.length, false);
			}
			break;

		}

		if (lines < this.splitString.length) {
			int scroll_h = h, sy = y;
			GCanvas.g.setColor(0x254A);
			GCanvas.g.drawRect(scrollX, sy, 2, scroll_h);// 滚动区域
			GCanvas.g.setColor(0x0B607D);
			GCanvas.g.fillRect(scrollX + 1, sy, 1, scroll_h);
			GCanvas.g.setColor(0x49F9FA);
			GCanvas.g
					.fillRect(scrollX + 1, sy + splitStringLinesStart * scroll_h
							/ this.splitString.length, 1, lines * scroll_h
							/ this.splitString.length);

		}

		GCanvas.g.setColor(SmsFontColor);
		for (int l = splitStringLinesStart; l < splitStringLinesStart + lines
				&& l < this.splitString.length; l++) {
			drawDCStr(GCanvas.g, this.splitString[l], x, y, anchor, colorUP,
					colorBack);
			y += spaceY;
		}
	}

	/**
	 * Statuses: 0 intro, 1 uploading, 2 failure, 3 success, 4 start. Status 4 switches straight to
	 * 3 with the success text. Status 3 wraps its text into a 310x160 box with an 8 px scrollbar,
	 * creating the container and a new txtPaint on first use.
	 */
	private void setUpload(int id, String t) {
		uploadStatus = id;
		switch (uploadStatus) {
		case 0:
		case 2:
			titleUpload = t;
			break;
		case 3:
			if (txtUploadTip == null) {
				txtUploadTip = new TextContainer(); // 字符对齐工具
				txtPaint = new TextPainter(); // 文本绘制工具
			}
			txtUploadTip.setColor(0xffffff);
			txtUploadTip.setText(t);
			txtUploadTip.splitByRect(310, 160);
			txtUploadTip.setScrollWidth(8);
			break;
		case 4:
			try {
				setUpload(3, "上传积分成功！");
			} catch (Exception e) {
				setUpload(2, "上传积分异常！");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Dashes 7 px long every 10 px; w / 10 dashes are drawn, so w = 35 gives 3 and the remainder
	 * is dropped.
	 */
	public void drawVirtualLine(Graphics g, int x, int y, int w) {
		int tmp = SmsFontColor;
		g.setColor(tmp);
		for (int i = 0; i < w / 10; i++) {
			g.drawLine(i * 10 + x, y, i * 10 + x + 7, y);
		}
	}

	public void drawUploadTitle(Graphics g) {
		int iYChanllenge = 25;
		drawDCStr(g, "积分上传", 160, iYChanllenge, 17, SmsFontColor, 0xff0000);

	}

	public void drawUploadIntro(Graphics g) {
		int iYChanllenge = 25;
		iYChanllenge += 50;
		drawDCStr(g, "当前积分：" + uploadJiFen, 160, iYChanllenge,
				17, SmsFontColor,
				fontColorBack);
		drawDCStr(g, "强烈推荐上传积分，", 160, 105, 17, SmsFontColor, fontColorBack);
		drawDCStr(g, "冲击全国玩家排行榜", 160, 135, 17, SmsFontColor, fontColorBack);
	}

	public void drawUploading(Graphics g) {
		g.setColor(SmsFontColor);

		int h = 18;
		int x = 160;
		int y = 120 - h;

		g.drawString("正在上传", x, y, 17);

		cntConnect++;
		cntConnect %= 30;
		int space = 8;
		for (int i = 0; i < cntConnect / 5; i++) {
			g.fillRect(143 + i * space, 125, 2, 2);
		}

	}

	private TextContainer txtUploadTip;

	public void drawUploadSuccess(Graphics g) {
		txtPaint.drawText(txtUploadTip, 5, 70, 20);
	}

	public void drawUploadFailure(Graphics g) {
		int iYChanllenge = 25;
		iYChanllenge += 50;
		drawDCStr(g, titleUpload, 160, 95, 17,
				SmsFontColor, fontColorBack);
	}

	/**
	 * Status text goes to iFee.paintUpload. Intro: -6 or -5 starts, -7 ends with 0. Failure: -6
	 * retries, -7 ends with 0. Success: -6 ends with 1.
	 */
	private void paintUpload(Graphics g) {
		String str = "";
		switch (uploadStatus) {
		case 0:
			str = "当前积分：XXX，强烈推荐上传积分，冲击全国玩家排行榜";
			break;
		case 1:
			str = "正在上传...";
			break;
		case 2:
			str = "上传积分异常，是否重新上传？";
			break;
		case 3:
			str = "上传成功，获得XX奖励。";
			break;
		}
		iFee.paintUpload(uploadStatus, str);
		switch (uploadStatus) {
		case 0:
			 
			iFee.drawQQNetOKBtn("上传", SmsFontColor);
			iFee.drawQQNetBackBtn("取消", SmsFontColor);
			switch (GCanvas.iKeyPress) {

			case -6:
			case -5:
				setUpload(4, "正在上传...");
				break;
			case -7:
				iFee.uploadEnd(0);
				break;
			}
			break;
		case 2:
			iFee.drawQQNetOKBtn("重新上传", SmsFontColor);
			iFee.drawQQNetBackBtn("取消上传", SmsFontColor);
			switch (GCanvas.iKeyPress) {

			case -6:
				setUpload(4, "正在上传...");
				break;
			case -7:
				iFee.uploadEnd(0);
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

	/**
	 * Wraps the text at 310 px; from now on _paint draws only this message until -7 clears it.
	 */
	public void setSysInfo(String txt) {
		this.SysInfo = txt;
		splitString = TextUtil.splitString(SysInfo, "\n", 310);
		this.ShowSysInfo = true;
	}

	public void clearSysInfo() {
		this.splitString = null;
		this.ShowSysInfo = false;
	}

	/**
	 * -7 clears first, so that frame draws nothing. The block is centered on a height of lines *
	 * 20 - 2; example: 3 lines give 58 px, so the lines sit at y 91, 111 and 131. A single line
	 * draws SysInfo as given.
	 */
	public void paintSysInfo(Graphics g) {
		if (GCanvas.iKeyPress == -7) {
			clearSysInfo();
		}
		if (this.ShowSysInfo) {
			g.setColor(SmsFontColor);
			if (SysInfo.length() > 0) {
				int spaceY = 20;
				int spaceY2 = 2;
				int lines = splitString.length;
				int height = lines * spaceY - spaceY2;
				int y = (240 - height) / 2;
				if (lines == 1) {
					drawDCStr(GCanvas.g, SysInfo, 160, y, 17, SmsFontColor, 0xffffff);
				} else {
					for (int l = 0; l < splitString.length; l++) {
						drawDCStr(GCanvas.g, splitString[l], 160, y + (spaceY)
								* l, 17,
								SmsFontColor, 0xffffff);
					}
				}
			}
		}
	}

	/**
	 * Unlike the image overload, this moves 2 px on every call. It centers vertically on an 18 px
	 * text height and wraps to 320 once the whole text is past the left edge.
	 */
	public void drawMarquee(String txt, int x, int y, int w, int h) {
		GCanvas.g.setClip(x, y, w, h);
		GCanvas.g.setColor(0xffffff);
		drawDCStr(GCanvas.g, txt, marqueenX, (h - 18) / 2 + y
				+ 0, 20, SmsFontColor,
				fontColorBack);
		GCanvas.g.setClip(0, 0, 320, 240);
		marqueenX -= 2;
		if (marqueenX < -GCanvas.font.stringWidth(txt)) {
			marqueenX = 320;
		}
	}

	private int QBStatus = 0;

	/**
	 * Stores the status and wraps the text at 310 px into splitString.
	 */
	public void setQB(int id, String t) {
		QBStatus = id;
		setSplitString(t, 310);

	}

	public void paintQB(Graphics g) {
	}

	public void EnableSysPause(boolean b) {
		iFee.enableSysPause(b);

	}

	public int getPayType() {
		return PayType;
	}

	/**
	 * Only M_UPLOAD_SCORES has an entry action: the intro status with the stored score.
	 */
	public void changeMode(int mode) {

		switch (mode) {
		case M_UPLOAD_SCORES:
			setUpload(
					0,
					"本次成绩为："
							+ uploadJiFen
							+ "，强烈推荐您免费上传积分，联网挑战其他玩家！");
			break;
		}
	}

	public void paint(int mode, Graphics g) {
		switch (mode) {
		case M_UPLOAD_SCORES:
			paintUpload(g);
			break;
		}
	}

	private int scoreID;

	public final static int M_UPLOAD_SCORES = 60001;

	/**
	 * Stores the score shown on the intro screen; the intro status is set when changeMode runs for
	 * this mode.
	 */
	public void upload(int scoreID, int score) {
		this.scoreID = scoreID;
		this.uploadJiFen = score;
		iFee.setMode(M_UPLOAD_SCORES);
	}

	public void achievement(int achievementID) {

	}

	public void toFight() {
	}

	public void backFight() {
	}

	public void drawCell(int x, int y, int w, int h, int row, int col,
			boolean selected, int id, int data) {
		iFee.drawCell(x, y, w, h, row, col, selected, id, data);
	}

	/**
	 * Mode ids handled by _changMode and _paint; M_UPLOAD_SCORES is kept outside this range.
	 */
	public final static int MODE_FromQuiteToRecommand = 200;
	public final static int MODE_QQGameCenter = 201;
	public final static int MODE_MORE_GAME = 202;
	public final static int MODE_SMS = 203;
	public final static int MODE_MORE_GAME_Pause = 204;
	public final static int MODE_GAME_INTRODUCE = 205;
	public final static int MODE_ACHIEVEMENT = 206;
	public final static int MODE_SCORE = 207;

	/**
	 * Indexes into imgMoreGame, equal to the number in each moregame/<n>.png asset.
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
	/**
	 * R1 to R3 are consecutive, so MOREGAME_R1_PNG + id - 1 picks the picture for game id 1, 2 or
	 * 3.
	 */
	public static final int MOREGAME_R1_PNG = 15;
	public static final int MOREGAME_R2_PNG = 16;
	public static final int MOREGAME_R3_PNG = 17;
	public static final int MOREGAME_46_PNG = 18;

	private int ArrowLRCount = 0;
	/**
	 * 1-based slot into moregameIndex, not a game id.
	 */
	private int iRecommendIndex = 1;// 推荐游戏1、2、3
	/**
	 * Cycles 0..3 and drives the two-frame press animations.
	 */
	private int iCountGameRec1;// 选游戏手奇数控制变量
	/**
	 * Badge slide-in frame counter, capped at 20.
	 */
	private int iCountGameRec2;
	private final int iTitleHeight = 22;

	public final boolean use_Image_GameRec = true;
	public final int imgNum = 18;
	public Image[] imgMoreGame = new Image[imgNum];
	/**
	 * Game id last opened; 0 means none.
	 */
	private int lastDownLoad = 0;
	/**
	 * Display order of game ids 1..3; 0 in slot 0 means no order stored yet.
	 */
	private int[] moregameIndex = new int[3];

	private SmsManager smsManager = null;
	private PendingIntent mPI = null;
	private TelephonyManager telManager = null;

	/**
	 * Trail points as [x, y], head at index 0; created on the first paintMoreGame frame.
	 */
	int[][] rect;
	public static int count1;
	/**
	 * Reveal frame counter; static, so all instances share it. It is reset to 0 whenever the shown
	 * game changes.
	 */
	public static int count2;

	/**
	 * Success stores 1 and cancel stores 0 for this point, saves, and returns to the main menu for
	 * every index.
	 */
	public void feeEnd(boolean valid, int feeIndex) {
		if (valid) {
			FeeSmsSendNums[feeIndex] = 1;
		} else {
			FeeSmsSendNums[feeIndex] = 0;
		}
		saveFee();
		switch (feeIndex) {
		default:
			iFee.backToMM();
			break;
		}
	}

	/**
	 * All three results return to the main menu.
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

	/**
	 * The title is drawn for every status; status 4 draws nothing else.
	 */
	public void paintUpload(int status, String text) {
		GCanvas.clearScreen(0x000000);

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
		case 4:
			break;
		}
	}

	/**
	 * Needs the more-game images loaded. It cycles iCountGameRec1 like paintMoreGame, switching
	 * button halves and shifting the label and hand by 2 px, and maps a bottom-right region to -7.
	 */
	public void paintMoreGameButton(Graphics g) {
		iCountGameRec1++;
		iCountGameRec1 &= 3;

		g.drawRegion(imgMoreGame[MOREGAME_ENTER_BTN_PNG], 0,
				(iCountGameRec1 < 2) ? 0 : (imgMoreGame[MOREGAME_ENTER_BTN_PNG]
						.getHeight() >> 1),
				imgMoreGame[MOREGAME_ENTER_BTN_PNG].getWidth(),
				imgMoreGame[MOREGAME_ENTER_BTN_PNG].getHeight() >> 1,
				0, 320, 240, 40);

		g.drawImage(imgMoreGame[MOREGAME_ENTER_FONT_PNG], 310,
				(iCountGameRec1 < 2) ? 236 : 236 + 2, 40);
		g.drawImage(imgMoreGame[MOREGAME_HAND_PNG], (iCountGameRec1 < 2) ? 225
				: 225 + 2, 240 - 6, 36);

		GCanvas.AddBtnAndRemoveOld(-7, 240, 190, 80, 50);
	}

	/**
	 * A null argument or an absent oldWord returns str unchanged. Otherwise the pieces from
	 * TextUtil.splitString are joined with newWord between each pair and none after the last, so
	 * pieces a, b, c with newWord + give a+b+c.
	 */
	public static String replace(String str, String oldWord, String newWord) {

		if ((str == null) || (oldWord == null) || (newWord == null)) {

			return str;
		}

		if (str.indexOf(oldWord) < 0) {
			return str;
		}

		String result = "";
		String temp[] = TextUtil.splitString(str, oldWord);
		for (int i = 0; i < temp.length; i++) {
			result = result.concat(temp[i].concat((i == temp.length - 1) ? ""
					: newWord));
		}
		str = result;
		return str;
	}

}
