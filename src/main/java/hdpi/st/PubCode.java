/*
 * Runs the startup loading screen and steps a background loader through numbered stages. When
 * GSPlay.mode is 6, _changeMode resets the counters, and each _paint call draws the progress
 * through gamePlay.gui.drawLoading and then calls _loading. On alternate frames, _loading starts a
 * Load thread for each even cntLoading value and waits on odd values until loadByThread_beEnd is
 * true again. It adds 5 to cntLoading until the value reaches 120, then switches to mode 5. All
 * loader state is held in static fields, which the static thread methods share with the painting
 * code.
 */
package hdpi.st;

import hdpi.com.digitalcolor.bin.Bin;
import hdpi.com.digitalcolor.pub.Debug;
import hdpi.com.digitalcolor.pub.GCanvas;
import hdpi.com.digitalcolor.pub.Graphics;
import hdpi.com.digitalcolor.pub.Image;
import hdpi.com.digitalcolor.pub.Load;
import hdpi.com.digitalcolor.pub.Sound;

public class PubCode {
	/**
	 * Static, so paintSysPause, stopLoadByThread, loadByThread and _loading all use the GSPlay
	 * passed to the most recent constructor call.
	 */
	private static GSPlay gamePlay;

	private static Load loadfunc;

	public static final int LoadingStep = 3;

	public static final int ImageOffset = 0;

	private static Bin binLoading = null;

	public static int iLoading = 0;
	public static String content = "";

	private static final int loadingW = 124;

	private static final int loadingH = 124;

	/**
	 * Stage id handed to gamePlay; stopLoadByThread resets it to -1.
	 */
	private static int loadByThread_FuncID = 0;

	/**
	 * Volatile because the loader and _loading read and write it without sharing a lock; true
	 * means no loader stage is running.
	 */
	private static volatile boolean loadByThread_beEnd = true;

	/**
	 * _changeMode sets it to -1, and _loading raises it by 5 and enters mode 5 at 120 or more; the
	 * progress bars clamp it to 1..100.
	 */
	private static int cntLoading = 0;

	private int count1 = 0;

	private int count2 = 0;

	/**
	 * Each entry packs y in the upper 16 bits and x in the lower 16, both offsets from the
	 * animation origin; paintLoad picks this table or loading_axis_1 for each layer.
	 */
	private int[] loading_axis_0 = { 0x5A0031, 0x230065, 0x1C0020, 0x410050 };

	private int[] loading_axis_1 = { 0x520034, 0x25005F, 0x230024, 0x410049 };

	/**
	 * paintLoad reads one entry per 3 frames. Bit j enables layer j, bit 4+j picks raw image 0 or
	 * 1, bit 8+j picks the axis table, and bits 12+2j choose a 4-bit field of loading_Color as the
	 * palette.
	 */
	private int[] loading_ctrl = { 0x058001, 0x058003, 0x05B013, 0x053033,
			0x053037, 0x05303F, 0x0930FF, 0x0FFFFF };

	private int[] loading_other = { 0x3A0039, 0x3C003C, 0x4E003D, 0x2A0049,
			0x260048 };

	private int loading_Color = 0x3210;

	public PubCode(GSPlay gamePlay) {
		this.gamePlay = gamePlay;
		iLoading = 0;
	}

	// ==========================< 切换MODE >======================
	public void _changeMode() {
		switch (GSPlay.mode) {
		case 6:
			Debug.print("Change to loading.", (byte) 1);
			/** 进入(游戏)LOADING 状态，用于初始化整个游戏 **/
			count1 = 0;
			count2 = 1;
			// With count2 at 1, both paint routines go straight to the progress bar; count1 at -2
			// makes paintLoad show two black frames first.
			count1 = -2;
			// Java gives -1 % 2 == -1, so -1 counts as odd: the first advancing _loading frame
			// starts no loader and only steps to 4.
			cntLoading = -1;

			break; // Loading
		default:
			break;
		}
	}

	// ==========================< main paint >===================
	public void _paint() {
		switch (GSPlay.mode) {
		case 6:
			/** 初始化游戏的过程中，包括所有初始化的代码都以分帧的方式在这一MODE下进行 **/
			gamePlay.gui.drawLoading(GCanvas.g, cntLoading);
			_loading();
			break;

			
		}
	}

	// ==========================< 离开 MODE 时 >===================
	public void _leaveMode() {
		switch (GSPlay.prevmode) {
			
		}
	}

	// ==========================< 读取时执行 的 >===================
	private void paintLoadByPS(Graphics g) {
		// Phase 0 shows a text screen for 20 frames and then switches to the bar phase (count2 1).
		if (count1 < 0) {
			count1 = 0;
		}
		if (count2 == 0) {
			GCanvas.clearScreen(0);
			g.setColor(0xffffff);
			g.drawString("绘制其他信息或者图片", 427, 228, 17);
			count1++;
			if (count1 >= 20) {
				count2 = 1;
				return;
			}
		}
		if (count2 == 1) {
			GCanvas.clearScreen(0);
			int xa = 289;
			int ya = 162;
			int w = 100;
			ya += 134;
			GCanvas.g.setColor(0x092329);
			GCanvas.g.fillRect(xa + 88, ya, w, 4);
			GCanvas.g.setColor(0x044B74);
			GCanvas.g.drawRect(xa + 87, ya - 1, w + 2, 6);
			GCanvas.g.setColor(0x2EC9C2);
			// The clamp keeps the bar inside its 100-pixel frame: 54 fills 54 pixels, while 129
			// still fills 100.
			int length = cntLoading;

			if (length <= 0) {
				length = 1;
			}
			if (length > 100) {
				length = 100;
			}
			GCanvas.g.fillRect(xa + 88, ya, w * length / 100, 5);// 1~100%
			GCanvas.g.setColor(0x13808D);
			GCanvas.g.fillRect(xa + 88, ya + 3, w * length / 100, 2);// 1~100%
			_loading();
		}

	}

	// ==========================< 读取时执行 的 >===================
	private void paintLoad(Graphics g) {
		int i, j;
		final int gap = 76;
		int xa = 289 + gap;
		int ya = 162;
		int step = 3;
		// A negative count1 only clears the screen, counting up to 0 one frame at a time.
		if (count1 < 0) {
			GCanvas.clearScreen(0);
			count1++;
		} else if (count2 == 0) {
			GCanvas.clearScreen(0);
			if (count1 < 22) {
				for (j = 0; j < 4; j++) {
					// count1 / step selects the same ctrl entry for 3 frames; keeping count1 below
					// 22 keeps the index within 0..7 (21 / 3 = 7), the range of loading_ctrl.
					if (((loading_ctrl[count1 / step] >> j) & 1) != 0) {
						binLoading.loadRawTemp(
								(loading_ctrl[count1 / step] >> (4 + j)) & 1,
								(byte) (((loading_Color >> (((loading_ctrl[count1
										/ step] >> (12 + (j << 1))) & 3) * 4)) & 0xf) + GSPlay.LoadingColorOffset));
						if (((loading_ctrl[count1 / step] >> (8 + j)) & 1) == 0) {
							i = loading_axis_0[j];
						} else {
							i = loading_axis_1[j];
						}
						g.drawImage(binLoading.imgImageTemp, xa + (i & 0xffff),
								ya + (i >> 16) & 0xffff, 3);
					}
				}
			} else {
				binLoading.loadRawTemp(0 + 2);
				g.drawImage(binLoading.imgImageTemp, xa + (loading_other[0] & 0xffff),
						ya + ((loading_other[0] >> 16) & 0xffff), 3);
				// At count1 22 the screen is filled white after image 2 is drawn. From 23 on,
				// (count1 / 3) % 2 alternates images 5 and 6 every 3 frames, placed from
				// loading_other[3] or [4].
				if (count1 <= 22) {
					GCanvas.clearScreen(0xffffff);
				}
				if (count1 > 22) {
					if ((count1 / step) % 2 == 0) {
						i = 5;
					} else {
						i = 6;
					}
					binLoading.loadRawTemp(i + 0);
					g.drawImage(binLoading.imgImageTemp, xa + (loading_other[i - 2] & 0xffff),
							ya + ((loading_other[i - 2] >> 16) & 0xffff), 3);
					binLoading.loadRawTemp(0 + 3);
					g.drawImage(binLoading.imgImageTemp, xa + (loading_other[1] & 0xffff),
							ya + ((loading_other[1] >> 16) & 0xffff), 3);
					binLoading.loadRawTemp(0 + 4);
					g.drawImage(binLoading.imgImageTemp, xa + (loading_other[2] & 0xffff),
							ya + ((loading_other[2] >> 16) & 0xffff), 3);
				}
			}
			count1++;
			// Once count1 passes 36, the animation ends and the bar phase starts with count1 at 0.
			if (count1 > 12 * step) {
				count1 = 0;
				count2 = 1;
			}
		} else {

			int w = 100;
			ya += 134;
			GCanvas.g.setColor(0x092329);
			GCanvas.g.fillRect(xa + 12, ya, w, 4);
			GCanvas.g.setColor(0x044B74);
			GCanvas.g.drawRect(xa + 11, ya - 1, w + 2, 6);
			GCanvas.g.setColor(0x2EC9C2);
			int length = cntLoading;

			if (length <= 0) {
				length = 1;
			}
			if (length > 100) {
				length = 100;
			}
			GCanvas.g.fillRect(xa + 12, ya, w * length / 100, 5);// 1~100%
			GCanvas.g.setColor(0x13808D);
			GCanvas.g.fillRect(xa + 12, ya + 3, w * length / 100, 2);// 1~100%
			_loading();
		}
	}

	// ==========================< 暂停显示 >=======================
	public static void paintSysPause() {
		gamePlay.gui.drawPause(GCanvas.g);
	}

	// ==========================< 开始显示 >=========================
	private void paintSplash() {
		GCanvas.clearScreen(0xffffff);
		GCanvas.g.setColor(0);
		boolean bend = true;
		for (int i = 0; i < 11; i++) {
			for (int j = 0; j < 7; j++) {
				// Each 16-pixel cell of an 11 by 7 grid gets a centred square of side i + j + 19 -
				// count2. The side is capped at 16 and the cell is skipped when the side is
				// negative, so squares vanish from the top-left corner first.
				int w = i + j + 16 - count2 + 3;
				int h = i + j + 16 - count2 + 3;

				 if (w < 0 || h < 0) 
				 {
					 continue;
				 }
				 if (w > 16) {w = 16;}
				 if (h > 16) {h = 16;}
				 
				
				int x = i * 16 + ((16 - w) >> 1);
				int y = j * 16 + ((16 - h) >> 1);
				GCanvas.g.fillRect(x, y, w, h);
				bend = false;
			}
		}
		
		count2++;

		// No cell is drawn once count2 reaches 36 (10 + 6 + 19 - 36 < 0), and mode 1 starts then.
		if(bend)
				gamePlay.setMode(1);
	}

	private void paintSound(Graphics g) {
		GCanvas.clearScreen(0x000000);
		// Key -7 sets gain 0 and goes to mode 2. Keys -6, -5 and 55 set gain 25 and also go to
		// mode 2. Any other key just redraws the prompt.
		switch (GCanvas.iKeyPress) {
		case -7:
			Sound.setSoundGain(0, 0);
			gamePlay.setMode(2);
			break;
		case -6:
		case -5:
		case 55:
			Sound.setSoundGain(25, 25);
			gamePlay.setMode(2);
			break;
		default:
		}
		// Loaded once into imgSound, and the bin's cache is cleared once the image is taken. A
		// failure is logged and leaves imgSound null, so the load is retried on the next frame.
		if (imgSound == null) {
			try {
				Bin binTmp = Bin.getBin("load", 0);
				imgSound = binTmp.loadRawTemp(8 - 1);
				binTmp.clearCache();
				System.gc();
			} catch (Exception err) {
				Debug.print("err @ create sound pic : " + err.getMessage(),
						(byte) 3);
			}
		}
		g.drawImage(imgSound, 427, 240, 33);
		g.setColor(0xffffff);
		g.drawString("开启声音？", 427, 240 + 5, 17);
		GSPlay.drawOKBtn("是", 0xffffff);
		GSPlay.drawBackBtn("否", 0xffffff);
	}

	private Image imgSound;

	/**
	 * beEnd is set false before the thread starts, so a _loading check right afterwards sees the
	 * stage as running. Start, stop and loadByThread all lock PubCode.class and never overlap.
	 */
	public static synchronized void startLoadByThread(int funcID) {
		loadByThread_FuncID = funcID;
		loadByThread_beEnd = false;
		loadfunc = new Load();
		(new Thread(loadfunc)).start();
	}

	/**
	 * Marks the stage finished, asks gamePlay to end it, and clears the stored id and Load object.
	 */
	public static synchronized void stopLoadByThread() {
		loadByThread_beEnd = true;
		gamePlay.endThread(loadByThread_FuncID);
		loadByThread_FuncID = -1;
		loadfunc = null;
	}

	public static boolean getBeEnd() {
		return loadByThread_beEnd;
	}

	/**
	 * Runs the stored stage through gamePlay._loading while iLoading is -1 or more; once _loading
	 * has set iLoading to -100, the id goes to GSPlay.runThread instead. Exceptions are logged,
	 * not rethrown.
	 */
	public static final synchronized void loadByThread() {
		if (iLoading >= -1) {
			try {
				gamePlay._loading(loadByThread_FuncID);
			} catch (Exception err) {
				Debug.print("loading err in loadByThread!!!" + err.getMessage(), (byte) 3);
			}

		} else {
			GSPlay.runThread(loadByThread_FuncID);
		}
	}

	/** Loading */
	private static void _loading() {
		// Only frames with an even GSPlay.count1 start or wait on stages. Trace: -1 steps to 4;
		// stage 4 starts and the counter becomes 9; it waits, becomes 14, starts stage 14, and so
		// on. At 119 it waits and steps to 124, where stage 124 starts and mode 5 is set.
		if(GSPlay.count1 % 2 == 0)
		{
			try {
				if (cntLoading % 2 == 0) {
					startLoadByThread(cntLoading);
				} else {
					if (!loadByThread_beEnd) {
						return;
					}
				}

			} catch (Exception e) {
				Debug.print("loading err:", e.getMessage(), (byte) 3);
			}
		}

		// Checked on every frame, so mode 5 and iLoading -100 follow as soon as cntLoading is 120
		// or more.
		if (cntLoading >= 120) {
				gamePlay.setMode(5);
				iLoading = -100;
		}
		if(GSPlay.count1 % 2 == 0)
		cntLoading += 5;

	}
}
