/*
 * Serves as the game's drawing surface and input hub: each frame is drawn through the static
 * Graphics g into an off-screen 854x480 image, which onDraw then scales onto the view. Key and
 * touch events are stored in static fields and bit masks, and _paint hands them to GSPlay once per
 * frame, after which it resets them. A RefreshHandler message drives the loop: each one calls run,
 * which queues the next message 70 ms later, and then invalidates the view, which leads to onDraw.
 * The class also keeps a table of touch button rectangles and a 51-byte record saved to
 * SharedPreferences, and offers random, vibration and shake-detection helpers.
 */
package hdpi.com.digitalcolor.pub;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import hdpi.st.GSPlay;
import hdpi.st.PubCode;

import java.io.DataInputStream;
import java.util.Random;

import main.STA;

/**
 * Nearly all state is static, so building another instance re-creates the button tables, key
 * state, g, mCanvas and gs that every static helper then uses; only p survives from the first
 * instance.
 */
public class GCanvas extends View implements SensorEventListener, SurfaceHolder.Callback, Runnable
{
	public final static String phoneBrand = "Google";
	public final static String phoneType = "GPhone";
	/**
	 * This is the logical frame size; onDraw stretches it by STA.scaleX and STA.scaleY, and button
	 * or pointIn rectangles given in this space are scaled the same way before being compared with
	 * raw touch coordinates.
	 */
	public final static int Width = 854;
	public final static int Height = 480;
	public final static int LineHeight = 24;

	/**
	 * These hold view-pixel coordinates from the last press or drag, not coordinates scaled back
	 * to the logical frame.
	 */
	public static int PointerX, PointerY, pTime;
	public static boolean ispointer = false;

	/**
	 * These are bit masks indexed by gs.getKeyID. A key down sets its bit in KeyList and
	 * KeyDownList, and a release sets it in KeyUpList. Each frame _paint copies KeyList into
	 * KeyPressedList and drops the down bits of released keys.
	 */
	public static int KeyPressedList, KeyDownList, KeyUpList, KeyList;

	public static int iKeyRepeat;

	/**
	 * The AddBtn methods only ever fill slots 1 to 39, so slot 0 stays empty after ClearBtn.
	 */
	private static final int MaxNumberButton = 40;

	public static int iKeyList = 0;

	public static boolean bEnableVibra = true;

	public static Font font = new Font(24);
	public static Font font_medium = new Font(20);
	public static Font font_Small = new Font(16);

	public static boolean bPause;
	private static boolean bLoop;
	private static boolean bQuit;
	private static boolean bSysPause;
	private static boolean bSelfPause;

	public static SoundPlayer curPlayer;
	public static GSPlay gs;

	private static SharedPreferences recordstore;
	private static byte[] rms;

	/**
	 * This is the delay in milliseconds between frame ticks queued through mRedrawHandler.
	 */
	private static final long TimerTick = 70;
	private static long mLastMove;

	private static int cmdKey = 0x0ffffffff & 0x0fffffff;

	public static String sbtnOK, sbtnBack;

	// 定义按钮数组
	private static int[] btnID; 							// 定义一个按钮
	/**
	 * Rectangles are kept in screen coordinates after scaling, narrowed to short by a cast that
	 * truncates.
	 */
	private static short[] btnX, btnY, btnW, btnH; 			// 定义一个按钮的位置范围
	private static int cntGC;
	private static BitmapDrawable drawable = null;
	/**
	 * Each of these holds one key or button id, and the value 0x0fffffff (the result of the
	 * masking expression) marks "none". iKey is consumed into iKeyPress once per frame.
	 */
	public static int iKeyUp, iKeyDown, iKey, iKeyPress;
	public static int soundGain = 100;
	public static int shortSoundGain;

	public static int downX, upX, downY, upY, moveY, moveX;
	
	public static boolean actionDown = false, actionUp = false, actionMove = false;

	public static long time1 = 0;
	public static long time2 = 0;
	public static long time = 2;

	SurfaceHolder holder;

	/**
	 * mMatrix is reset and rescaled on every onDraw, so no transform carries over between frames.
	 */
	public static Matrix mMatrix;									// 图像处理矩阵
	private static Matrix matrix;									// 旋转翻转用矩阵
	public static Graphics g = null;
	public static Paint p = null;

	private static Resources res;		// 程序资源指针
	public static Canvas canvas;										// 画布句柄

	private static Canvas mCanvas;

	private Context context = null;
	private int w = 0, h = 0;									// 画布大小
	private RefreshHandler mRedrawHandler = new RefreshHandler();

	private Image image = null;
	public long starttime = 0;

	private SensorManager sensorManager;
	private Sensor sensor;

	// 速度阈值，当摇晃速度达到这值后产生作用
	private static final int SPEED_SHRESHOLD = 4000;
	// 两次检测的时间间隔
	private static final int UPTATE_INTERVAL_TIME = 28;
	// 传感器感应改变监听器
	private OnShakeListener onShakeListener;
	// 手机上一个位置时重力感应坐标
	private float lastX;
	private float lastY;
	private float lastZ;
	// 上次检测时间
	private long lastUpdateTime;

	private static Random rand;

	public GCanvas(Context context)
	{
		super(context);
		this.context = context;
		initGCanvas();
	}

	public GCanvas(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		initGCanvas();
	}

	public GCanvas(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;
		initGCanvas();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		this.w = w;
		this.h = h;
	}

	private static Activity activity;

	public void setActivity(Activity activity)
	{
		this.activity = activity;
	}

	/**
	 * Each redraw first advances the game one frame through _paint into the off-screen image, then
	 * draws that image scaled. For example, with scaleX 1.5 the 854-pixel-wide frame covers 1281
	 * view pixels.
	 */
	public void onDraw(android.graphics.Canvas canvas)
	{
		super.onDraw(canvas);
		// 调用实际的绘图函数
		_paint();
		mMatrix.reset();
		mMatrix.postScale(STA.scaleX, STA.scaleY);
		canvas.drawBitmap(image.getBitMap(), mMatrix, p);
	} // onDraw()

	/**
	 * The dialog is built on STA.sta; confirming finishes that activity, while cancelling only
	 * dismisses the dialog.
	 */
	public void dialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(STA.sta);
		builder.setMessage("确定要退出吗?");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
				STA.sta.finish();
			}
		});
		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * Back is consumed here to show the exit dialog, so the game never receives it; every other
	 * key is recorded by keyDown before default handling runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		 if (keyCode == KeyEvent.KEYCODE_BACK)
		 {
		    dialog();
			return true;
		 }
		else
			keyDown(keyCode);

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Releases are recorded for every key, including Back, even though Back's press never reached
	 * keyDown.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		keyRelease(keyCode);

		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Losing focus pauses through hideNotify; regaining focus does not resume by itself, because
	 * resuming happens in _paint or through enableSysPause.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus)
	{
		if(!hasWindowFocus)
		{
			hideNotify();
		}
		System.out.println("onWindowFocusChanged :::: " + hasWindowFocus);
		super.onWindowFocusChanged(hasWindowFocus);
	}
	
	/**
	 * The pointer handlers run before the coordinates and flags are stored. After each handled
	 * event exactly one of actionDown, actionMove and actionUp is true. Any other action code is
	 * left to the default handling.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		boolean handled = true;
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			pointerPressed((int) event.getX(), (int) event.getY());
			actionMove = false;
			actionUp = false;	
			downX = (int) event.getX();
			downY = (int) event.getY();
			actionDown = true;
		}
		else if (event.getAction() == MotionEvent.ACTION_MOVE)
		{
			pointerDragged((int) event.getX(), (int) event.getY());
			actionMove = true;
			actionDown = false;
			moveX = (int) event.getX();
			moveY = (int) event.getY();
		}
		else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
		{
			pointerReleased((int) event.getX(), (int) event.getY());
			upX = (int) event.getX();
			upY = (int) event.getY();	
			actionDown = false;
			actionMove = false;
			actionUp = true;
		}
		else
		{
			handled = super.onTouchEvent(event);
		}
		return handled;
	} // onTouchEvent()

	/**
	 * Resetting iKeyRepeat makes it count frames since the latest press. getKeyID returning -1
	 * means the key has no bit, so only the single-key fields change.
	 */
	private void keyDown(int k_code)
	{
		iKey = k_code;
		iKeyDown = k_code;
		iKeyRepeat = 0;
		gs._keyPressed(k_code);
		int k = gs.getKeyID(k_code);
		
		if (k > -1) 
		{
			KeyList  |= (1<<k);
			KeyDownList |= (1<<k);
		}
	}

	/**
	 * The down bit is not cleared here: _paint clears it after the frame, so a press and a release
	 * within one tick still show the key as down for that frame.
	 */
	private void keyRelease(int k_code)
	{
		iKeyUp = k_code;
		gs._keyReleased(k_code);
		int k = gs.getKeyID(k_code);
		if (k > -1)
		{
			KeyUpList |= (1 << k);
		}
	}

	/**
	 * This empties every slot and the pending down and press state, but leaves KeyList, KeyUpList,
	 * iKey and iKeyUp as they are.
	 */
	public static void ClearBtn()
	{
		for (int i = 0; i < MaxNumberButton; i++)
			btnID[i] = 0x0ffffffff & 0x0fffffff;
		iKeyDown = 0x0ffffffff & 0x0fffffff;
		iKeyPress = 0x0ffffffff & 0x0fffffff;
		KeyDownList = 0;
		KeyPressedList = 0;
	}

	/**
	 * Unlike ClearBtn, only the slots are emptied, so any pending key state survives.
	 */
	public static void ClearBtnAre()
	{
		for (int i = 0; i < MaxNumberButton; i++)
			btnID[i] = 0x0ffffffff & 0x0fffffff;
	}

	/**
	 * Only the first slot holding key is emptied. AddBtn(i, ...) can place the same id in several
	 * slots, and later copies stay.
	 */
	public static void ClearBtn(int key)
	{
		for (int i = 0; i < MaxNumberButton; i++)
		{
			if (btnID[i] == key)
			{
				btnID[i] = 0x0ffffffff & 0x0fffffff;
				break;
			}
		}
	}

	/**
	 * The key fields are reset first, so a touch that misses every button clears any earlier key.
	 * The lowest matching slot wins and edges count as hits. For example, x 100 and w 50 with
	 * scaleX 1.5 covers 150 to 225 inclusive.
	 */
	protected void pointerPressed(int x, int y)
	{
		gs._pointerPressed(x, y);
		iKeyRepeat = 0;
		PointerX = x;
		PointerY = y;
		iKey = 0x0ffffffff & 0x0fffffff;
		iKeyDown = 0x0ffffffff & 0x0fffffff;
		for (int i = 0; i < MaxNumberButton; i++)
		{
			if (btnID[i] == (0x0ffffffff & 0x0fffffff))
				continue;
			if (x >= btnX[i] && y >= btnY[i] && x <= btnX[i] + btnW[i] && y <= btnY[i] + btnH[i])
			{
				iKey = btnID[i];
				iKeyDown = btnID[i];
				break;
			}
		}
	}

	protected void pointerDragged(int x, int y)
	{
		gs._pointerMoved(x, y);
		PointerX = x;
		PointerY = y;
	}

	/**
	 * When nothing is hit, iKeyUp keeps whatever value it had before.
	 */
	protected void pointerReleased(int x, int y)
	{
		gs._pointerReleased(x, y);
		// 遍历全部按钮，最后一个命中的按钮生效
		for (int i = 0; i < MaxNumberButton; i++)
		{
			if (btnID[i] == (0x0ffffffff & 0x0fffffff))
				continue;
			if (x >= btnX[i] && y >= btnY[i] && x <= btnX[i] + btnW[i] && y <= btnY[i] + btnH[i])
			{
				iKeyUp = btnID[i];
			}
		}
	}

	/**
	 * If id is already placed, its rectangle is moved and its slot index is returned. Otherwise
	 * the first empty slot is used, and -2 is returned when all 39 usable slots are taken.
	 */
	public static int AddBtnAndRemoveOld(int id, int x, int y, int w, int h)
	{
		x = (int) (x * STA.scaleX);
		y = (int) (y * STA.scaleY);
		w = (int) (w * STA.scaleX);
		h = (int) (h * STA.scaleY);

		for (int i = 1; i < MaxNumberButton; i++)
		{
			if (btnID[i] == id)
			{
				btnX[i] = (short) x;
				btnY[i] = (short) y;
				btnW[i] = (short) w;
				btnH[i] = (short) h;
				return i;
			}
		}
		for (int i = 1; i < MaxNumberButton; i++)
		{
			if (btnID[i] == (0x0ffffffff & 0x0fffffff))
			{
				btnID[i] = id;
				btnX[i] = (short) x;
				btnY[i] = (short) y;
				btnW[i] = (short) w;
				btnH[i] = (short) h;
				return i;
			}
		}
		Debug.print("Warning", "按钮数量已经超过最大量。");
		return -2;
	}

	/**
	 * Slot i is overwritten whatever it held. The method returns -1 without updating the rectangle
	 * when the slot already has this id, and -2 when i is outside 1 to 39.
	 */
	public static int AddBtn(int i, int id, int x, int y, int w, int h)
	{
		x = (int) (x * STA.scaleX);
		y = (int) (y * STA.scaleY);
		w = (int) (w * STA.scaleX);
		h = (int) (h * STA.scaleY);
		if (i >= 1 && i < MaxNumberButton)
		{
			if (btnID[i] == id)
			{
				return -1;
			}
			btnID[i] = id;
			btnX[i] = (short) x;
			btnY[i] = (short) y;
			btnW[i] = (short) w;
			btnH[i] = (short) h;
			return i;
		}

		return -2;
	}

	/**
	 * An id that already exists anywhere returns -1 and keeps its old rectangle, unlike
	 * AddBtnAndRemoveOld, which moves it.
	 */
	public static int AddBtn(int id, int x, int y, int w, int h)
	{
		x = (int) (x * STA.scaleX);
		y = (int) (y * STA.scaleY);
		w = (int) (w * STA.scaleX);
		h = (int) (h * STA.scaleY);
		for (int i = 1; i < MaxNumberButton; i++)
		{
			if (btnID[i] == id)
			{
				return -1;
			}
		}
		for (int i = 1; i < MaxNumberButton; i++)
		{
			if (btnID[i] == (0x0ffffffff & 0x0fffffff))
			{
				btnID[i] = id;
				btnX[i] = (short) x;
				btnY[i] = (short) y;
				btnW[i] = (short) w;
				btnH[i] = (short) h;
				return i;
			}
		}
		Debug.print("Warning", "按钮数量已经超过最大量。");
		return -2;
	}

	public static void ClearCommand()
	{

	}

	public static void drawPartImage(Image srcImage, int dx, int dy, int srcx, int srcy, int srcw, int srch)
	{
		// 锚点 20：左上角
		g.drawRegion(srcImage, srcx, srcy, srcw, srch, 0, dx, dy, 20);
	}

	/**
	 * The fill covers the logical frame in off-screen image coordinates.
	 */
	public static void clearScreen(int color)
	{
		g.setColor(color);
		g.fillRect(0, 0, Width, Height);
	}

	/**
	 * 图像翻转
	 * 
	 * @param src
	 *            需要翻转的图片
	 * @param x
	 *            位置
	 * @param y
	 *            位置
	 * @param anchor
	 *            绘图参考点
	 * @param method
	 *            翻转方法
	 */
	public static void drawRoteFlipOld(Image src, int x, int y, int anchor, int method)
	{
		// This path draws straight onto mCanvas instead of going through g, and builds a
		// transformed copy of the bitmap on every call.
		int width = src.getWidth();
		int height = src.getHeight();
		int nx = x;
		int ny = y;
		// 水平参考点：1 居中，8 靠右
		switch (anchor & 0xd)
		{
			// anchor & 0xd keeps bits 1, 4 and 8; anchor 20 gives 4, which matches neither case,
			// so the left edge stays at x.
			case 1:
			{
				nx -= width >> 1;
				break;
			}
			case 8:
			{
				nx -= width;
				break;
			}
		}
		// 垂直参考点：2 居中，32 靠下
		switch (anchor & 0x32)
		{
			// anchor & 0x32 keeps bits 2, 16 and 32; anchor 20 gives 16, which matches neither
			// case, so the top edge stays at y.
			case 2:
			{
				ny -= height >> 1;
				break;
			}
			case 32:
			{
				ny -= height;
				break;
			}
		}

		int degrees = 0;
		int scale = 1;
		// Each method code maps to a rotation, and codes 2, 7, 1 and 4 add a horizontal mirror;
		// any unlisted code draws the image unchanged.
		switch (method)
		{
			case 0:
			{
				degrees = 0;
				break;
			}
			case 5:
			{
				degrees = 90;
				break;
			}
			case 3:
			{
				degrees = 180;
				break;
			}
			case 6:
			{
				degrees = 270;
				break;
			}
			case 2:
			{
				degrees = 0;
				scale = -1;
				break;
			}
			case 7:
			{
				degrees = 90;
				scale = -1;
				break;
			}
			case 1:
			{
				degrees = 180;
				scale = -1;
				break;
			}
			case 4:
			{
				degrees = 270;
				scale = -1;
				break;
			}
		}

		if (matrix == null)
			matrix = new Matrix();
		matrix.reset();
		// The rotation is applied first and the mirror second, so method 7 turns the image 90
		// degrees and then mirrors it left to right.
		matrix.postRotate(degrees);
		matrix.postScale(scale, 1);

		Bitmap bmpGunZi = Bitmap.createBitmap(src.getBitMap(), 0, 0, width, height, matrix, true);
		mCanvas.drawBitmap(bmpGunZi, nx, ny, null);

	}

	/**
	 * The whole image is passed to g.drawRegion with the transform code and anchor unchanged.
	 */
	public static void drawRoteFlip(Image src, int x, int y, int anchor, int method)
	{
		g.drawRegion(src, 0, 0, src.getWidth(), src.getHeight(), method, x, y, anchor);
	}

	public static void drawRoteFlip(Image src, int x, int y, int method)
	{
		// 锚点 20：左上角
		drawRoteFlip(src, x, y, 20, method);
	}

	/**
	 * In the table drawRoteFlipOld uses, code 2 is a plain left-right mirror.
	 */
	public static void drawFlipHORIZONTAL(Image src, int x, int y, int anchor)
	{
		drawRoteFlip(src, x, y, anchor, 2);
	}

	/**
	 * Code 1 is a 180-degree turn plus a mirror, which together give an upside-down flip.
	 */
	public static void drawFlipVERTICAL(Image src, int x, int y, int anchor)
	{
		drawRoteFlip(src, x, y, anchor, 1);
	}

	/**
	 * Both bounds are inclusive: for min 3 and max 5, tmp % 3 + 3 lies in 3 to 5. max - min + 1
	 * must be positive, since zero makes the modulo throw ArithmeticException.
	 */
	public static int NextInt(int min, int max)
	{
		int tmp = Math.abs(rand.nextInt());
		return (tmp % (max - min + 1) + min);
	}

	public static int NextInt()
	{
		return Math.abs(rand.nextInt());
	}

	/**
	 * The result keeps only the bits set in max, so max 7 yields 0 to 7.
	 */
	public static int NextInt(int max)
	{
		return Math.abs(rand.nextInt()) & max;
	}

	/**
	 * For curID 2 and numOptions 3, next becomes 3; with loop it wraps to 0, and without loop it
	 * stays at 2.
	 */
	public static int nextOption(int curID, int numOptions, boolean loop)
	{
		int next = curID + 1;
		if (next >= numOptions)
		{
			if (loop)
				next = 0;
			else
				next = numOptions - 1;
		}
		return next;
	}

	public static int prevOption(int curID, int numOptions, boolean loop)
	{
		int next = curID - 1;
		if (next < 0)
		{
			if (loop)
				next = numOptions - 1;
			else
				next = 0;
		}
		return next;
	}

	/**
	 * The rectangle is scaled like the buttons, but right and bottom edges are exclusive here:
	 * with scale 1, x 10 and w 5, x 15 misses, whereas a button hit test would accept it.
	 */
	public static boolean pointIn(int x, int y, int rx, int ry, int rw, int rh)
	{
		rx = (int) (rx * STA.scaleX);
		ry = (int) (ry * STA.scaleY);
		rw = (int) (rw * STA.scaleX);
		rh = (int) (rh * STA.scaleY);
		return x >= rx && y >= ry && x < rx + rw && y < ry + rh;
	}

	/**
	 * Steps follow a strict order: the image must exist before mCanvas binds to it, and g is then
	 * built on that canvas.
	 */
	private void initGCanvas()
	{
		setFocusable(true);

		// The off-screen image is created once per instance, and mCanvas is always rebound to it.
		// g is rebuilt on that canvas, while p is a shared static kept from the first instance.
		if (image == null)
			// 创建一块离屏内存，所有画面都将直接画到这块画布上，然后一次性的将画面复制到 CANVAS
			image = Image.createImage(Width, Height);

		// 将画布与图像联系起来
		mCanvas = new Canvas();
		mCanvas.setBitmap(image.getBitMap());
		mMatrix = new Matrix();

		g = new Graphics(mCanvas);

		if (p == null)
		{
			p = new Paint();
			p.setTextSize(font.getHeight());
			p.setAntiAlias(true);
		}

		res = getResources();

		// 创建游戏功能指针
		gs = new GSPlay(this);

		// 初始化按键消息
		iKeyPress = 0x0ffffffff & 0x0fffffff;
		iKeyDown = 0x0ffffffff & 0x0fffffff;
		iKeyUp = 0x0ffffffff & 0x0fffffff;
		iKey = 0x0ffffffff & 0x0fffffff;
		iKeyRepeat = 0;
		KeyPressedList = 0;
		KeyDownList = 0;
		KeyList = 0;
		KeyUpList = 0;
		bQuit = false;

		// The arrays must be allocated before ClearBtn, which writes every btnID slot.
		btnID = new int[MaxNumberButton];
		btnX = new short[MaxNumberButton];
		btnY = new short[MaxNumberButton];
		btnW = new short[MaxNumberButton];
		btnH = new short[MaxNumberButton];
		ClearBtn();

		// The seed is the current time, so sequences differ between runs.
		rand = new Random(System.currentTimeMillis());

		// enableSysPause also resumes if bPause is still set from an earlier instance, so the new
		// gs receives showNotify.
		enableSysPause(true);
	}

	/**
	 * Only the flag is set; the next run call finishes the activity instead of queuing another
	 * tick.
	 */
	public static void Quit()
	{
		bQuit = true;
	}

	/**
	 * The flag is cleared before gs is told, so gs sees the game as running.
	 */
	protected static void continueGame()
	{
		bPause = false;
		if (gs != null)
			gs.showNotify();
	}

	/**
	 * Any call, enabling or disabling, ends a current pause through continueGame.
	 */
	public static void enableSysPause(boolean enable)
	{
		bSysPause = enable;
		if (bPause)
			continueGame();
	}

	/**
	 * While this flag is set and no system pause is shown, _paint calls gs.paintPauseBySelf
	 * instead of running a normal frame.
	 */
	public static void enableSelfPause(boolean enable)
	{
		bSelfPause = enable;
	}

	/**
	 * The guard makes repeat calls harmless, so gs.hideNotify runs once per pause.
	 */
	public void hideNotify()
	{
		if (!bPause)
		{
			bPause = true;
			if (gs != null)
				gs.hideNotify();
			Debug.print("hideNotify");
		}
	}

	// --定时器中断执行函数---------------------------------------------------
	public void run()
	{
		long t_time = System.currentTimeMillis();
		if ((t_time - mLastMove) > TimerTick)
			mLastMove = t_time;
		// Queuing the next tick here keeps the loop going, because handleMessage calls run again
		// and then invalidates. Once bQuit is set, no message is posted and the static activity
		// from setActivity is finished.
		if (!bQuit)
		{
			mRedrawHandler.sleep(TimerTick);
		}
		else
		{
			activity.finish();
		}
	}

	private void _paint()
	{
		g.setFont(font);
		// A system pause needs both bPause and bSysPause. Buttons and keys are cleared each frame,
		// a key equal to -6 resumes the game, and the fields are reset so nothing reaches the game
		// afterwards.
		if (bPause && bSysPause)
		{
			ClearBtn();
			PubCode.paintSysPause();
			if (iKey == -6)
				continueGame();
			iKey = 0x0ffffffff & 0x0fffffff;
			iKeyUp = 0x0ffffffff & 0x0fffffff;
			iKeyDown = 0x0ffffffff & 0x0fffffff;
		}
		else if (!bSelfPause)
		{
			// gs._changeMode runs before input is handed over, and iKey is cleared after copying
			// so each press reaches the game in one frame only.
			gs._changeMode();
			iKeyPress = iKey;
			iKey = 0x0ffffffff & 0x0fffffff;
			KeyPressedList = KeyList;
			
			// Clearing bits 0 to 19 makes KeyPressedList report a press for a single frame, while
			// KeyDownList keeps held keys.
			for (int i = 0; i < 20; i++) 
			{
				KeyList  &= ~(1<<i);
			}
			gs._paint(g);
			iKeyRepeat++;
			// A release ends both single-key fields only after gs._paint has seen them in this
			// frame.
			if (iKeyUp != (0x0ffffffff & 0x0fffffff))
			{
				iKeyUp = 0x0ffffffff & 0x0fffffff;
				iKeyDown = 0x0ffffffff & 0x0fffffff;
			}
			
			// For each released id, both the up bit and the down bit are dropped here, after the
			// game has seen the key as down one last time.
			for (int i = 0; i < 20; i++) 
			{
				if (((KeyUpList>>i)&0X01) > 0)
				{
					KeyUpList &= ~(1<<i);
					KeyDownList &= ~(1<<i);
				}
			}
			
		}
		else
		// 游戏自行暂停时
		{
			// In self pause the game skips _changeMode and the bit masks, and only the single-key
			// fields advance.
			iKeyPress = iKey;
			iKey = 0x0ffffffff & 0x0fffffff;
			gs.paintPauseBySelf();
			iKeyRepeat++;
			if (iKeyUp != (0x0ffffffff & 0x0fffffff))
			{
				iKeyUp = 0x0ffffffff & 0x0fffffff;
				iKeyDown = 0x0ffffffff & 0x0fffffff;
			}
		}
	}

	/**
	 * res comes from the most recent initGCanvas, so a GCanvas must exist before resources are
	 * loaded.
	 */
	static public Bitmap getPicFromRes(int id)
	{
		return BitmapFactory.decodeResource(res, id);
	}

	static public DataInputStream getDataInputStream(int id)
	{
		return new DataInputStream(res.openRawResource(id));
	}

	/**
	 * rms becomes null, so the read and write helpers throw NullPointerException until LoadRMS
	 * runs again.
	 */
	public static void CloseRMS(boolean isSave)
	{
		if (isSave)
			SaveRMS();
		rms = null;
	}

	/**
	 * The bytes are stored as signed decimals joined by commas under key "v"; for example, {3, -1,
	 * 0} becomes "3,-1,0". Any exception, including a null rms, is only logged.
	 */
	public static void SaveRMS()
	{
		try
		{
			recordstore = activity.getSharedPreferences("GoldMinerIII_v1", Activity.MODE_PRIVATE);
			String v = "";
			for (int i = 0; i < rms.length; i++)
				v += rms[i] + ",";
			// The trailing separator is removed so that LoadRMS's split yields exactly 51 fields.
			if (v.endsWith(","))
				v = v.substring(0, v.length() - 1);
			SharedPreferences.Editor editor = recordstore.edit();
			editor.putString("v", v);
			editor.commit();
		}
		catch (Exception err)
		{
			Debug.print("save record error." + err);
		}
	}

	/**
	 * A fresh zeroed 51-byte array is always installed first, so a first run, a record with the
	 * wrong field count or a parse error leaves zeros in every byte not yet parsed.
	 */
	public static void LoadRMS()
	{
		try
		{
			recordstore = activity.getSharedPreferences("GoldMinerIII_v1", Activity.MODE_PRIVATE);
			rms = null;
			rms = new byte[51];
			String v = recordstore.getString("v", "");
			String t[] = null;
			if (v.equals(""))
			{
				Debug.print("RMS ---- LoadData: FirstRun");
				t = null;
			}
			else
			{
				t = v.split(",");
				if (t.length != 51)
				{
					Debug.print("RMS ---- LoadData: not compatible");
					t = null;
				}
			}
			if (t != null)
			{
				Debug.print("begin to analyze data...");
				for (int i = 0; i < t.length; i++)
				{
					rms[i] = Byte.parseByte(t[i]);
				}
				Debug.print("analyze data end.");
			}

		}
		catch (Exception err)
		{
			Debug.print("get record error. " + err);
		}

	}

	/**
	 * Bits above the low four of RC_Key give the byte offset; for example, 0x53 reads rms[5].
	 * Offsets of 51 and above return 0.
	 */
	public static byte readRMSByte(int RC_Key)
	{
		int off = RC_Key >> 4;
		if (off < 51)
			return rms[off];
		return 0;
	}

	/**
	 * The low four bits give the field length and index picks the index-th field of that length,
	 * read little-endian. For example, RC_Key 0x52 with index 2 starts at 5 + 4 = 9 and returns
	 * rms[9] | rms[10] << 8.
	 */
	public static int readRMSValue(int RC_Key, int index)
	{
		int v = 0;
		int len = RC_Key & 0xf;
		int off = RC_Key >> 4;
		off += index * len;
		if (off >= 51)
			return 0;
		// The loop stops at the array end, so a field that crosses byte 51 returns only its
		// leading bytes.
		for (int b = off, cnt = 0; b < 51 && cnt < len; cnt++, b++)
			v |= (rms[b] & 0xff) << (cnt << 3);
		return v;
	}

	public static void writeRMSByte(byte value, int RC_Key)
	{
		int off = RC_Key >> 4;
		if (off < 51)
			rms[off] = value;
	}

	/**
	 * Bytes are written little-endian and anything beyond len bytes is dropped; 0x1234 with len 1
	 * stores 0x34. The change stays in memory until SaveRMS.
	 */
	public static void writeRMSValue(int value, int RC_Key, int index)
	{
		int len = RC_Key & 0xf;
		int off = RC_Key >> 4;
		off += index * len;
		if (off >= 51)
			return;
		for (int b = off, cnt = 0; b < 51 && cnt < len; cnt++, b++)
		{
			rms[b] = (byte) (value & 0xff);
			value >>= 8;
		}
	}

	/*
	 * 实现摇晃检测需要实现SensorEventListener监听器和OnShakeListener摇晃业务 处理器，同时定义这两个类的实例。
	 */

	public void startSensor()
	{
		// If there is no sensor service or accelerometer, sensor stays null and no listener is
		// registered.
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager != null)
		{
			// 获得重力传感器
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}

		// 注册传感器监听器
		if (sensor != null)
		{
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	/**
	 * stopSensor relies on startSensor having set sensorManager; otherwise it throws
	 * NullPointerException.
	 */
	public void stopSensor()
	{
		sensorManager.unregisterListener(this);
	}

	/**
	 * 注册摇晃监听 方法描述：使用该方法将你实现的摇晃监听器注册到摇晃检测中
	 * 
	 * @param shakeListener
	 */
	public void setOnShakeListener(OnShakeListener shakeListener)
	{
		onShakeListener = shakeListener;
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{

	}

	public void onSensorChanged(SensorEvent event)
	{
		// Readings less than 28 ms after the last accepted one are dropped. The first accepted
		// reading is compared against zeroed last values.
		long currentUpdateTime = System.currentTimeMillis();
		// 两次检测的时间间隔
		long timeInterval = currentUpdateTime - lastUpdateTime;
		// 判断是否达到了检测时间间隔
		if (timeInterval < UPTATE_INTERVAL_TIME)
			return;
		// 现在的时间变成last时间
		lastUpdateTime = currentUpdateTime;

		// 获得x,y,z坐标
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];

		// 获得x,y,z的变化值
		float deltaX = x - lastX;
		float deltaY = y - lastY;
		float deltaZ = z - lastZ;
		lastX = x;
		lastY = y;
		lastZ = z;

		// 将重力感应坐标系的大小转为每秒运动的坐标系大小
		double speed = (Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval) * 10000;

		// 达到速度阀值，发出提示
		if (speed >= SPEED_SHRESHOLD)
		{
			// A shake needs a change of about 11.2 within 28 ms, because 11.2 / 28 * 10000 = 4000.
			// onShakeListener must be set first, or this call throws NullPointerException.
			onShakeListener.onShake();
		}
	}

	public interface OnShakeListener
	{
		public void onShake();
	}

	/**
	 * The stream must supply 181 unsigned shorts in order, 91 cosine entries then 90 tangent
	 * entries, which is 362 bytes; a short stream throws and leaves the tables partly filled.
	 */
	public static void InitTriangleSheet(DataInputStream dis) throws Exception
	{
		vlCos = new int[91];
		vlTan = new int[91];

		int i;
		for (i = 0; i < 91; i++)
		{
			vlCos[i] = dis.readUnsignedShort();

		}
		for (i = 0; i < 90; i++)
		{
			vlTan[i] = dis.readUnsignedShort();

		}
		// Entry 90 is not read from the stream and is set to the largest int.
		vlTan[90] = 0x7fffffff;

		Debug.print("Load", "Triangle Table End");
	}

	private static int[] vlCos;
	private static int[] vlTan;

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{

	}

	public void surfaceCreated(SurfaceHolder holder)
	{
		Debug.print("surface  created");
	}

	/**
	 * Stopping sets both flags so run ends the loop, then the thread is joined; any exception from
	 * join is ignored.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		Debug.print("surface destroyed");
		haveThread = false;
		Quit();
		try
		{
			theThread.join();
		}
		catch (Exception err)
		{
			;
		}
	}

	/**
	 * dx is passed as the first argument, so the angle is measured from the dy axis: atan(1, 0)
	 * gives 0 and atan(0, 1) gives 90, truncated toward zero.
	 */
	public static int atan(int dy, int dx)
	{
		return (int) (Math.atan2(dx, dy) * 180 / Math.PI);
	}

	private boolean haveThread = false;
	private Thread theThread = null;

	public static void Vibra(int millis, int len)
	{
		if (bEnableVibra)
		{
			// The pattern has len / millis entries, all equal to millis, alternating wait and
			// buzz. For example, millis 100 and len 400 give four entries, and -1 means no repeat.
			// millis 0 throws ArithmeticException.
			long[] vbpattern = new long[len / millis];
			for (int i = 0; i < vbpattern.length; i++)
			{
				vbpattern[i] = millis;
			}
			if (vibrator == null)
			{
				vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
			}
			vibrator.vibrate(vbpattern, -1);
		}
	}

	private static Vibrator vibrator;

	/**
	 * The index picks where the pattern repeats from, and -1 plays it once.
	 */
	public static void Vibra(long[] vbpattern, int index)
	{
		if (bEnableVibra)
		{
			if (vibrator == null)
			{
				vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
			}
			vibrator.vibrate(vbpattern, index /* 从 pattern 的指定下标开始重复 */);
		}
	}

	/**
	 * Nothing is cancelled while vibration is disabled or before any Vibra call has created the
	 * vibrator.
	 */
	public static void StopVibra()
	{
		if (bEnableVibra)
		{
			if (vibrator != null)
			{
				vibrator.cancel();
			}
		}
	}

	/**
	 * Each message runs one tick through run and then invalidate, which triggers onDraw.
	 */
	class RefreshHandler extends Handler
	{
		@Override
		public void handleMessage(Message msg)
		{
			GCanvas.this.run();
			GCanvas.this.invalidate();
		}

		/**
		 * Removing the pending message first keeps at most one tick queued, so repeated run calls
		 * do not speed up the loop.
		 */
		public void sleep(long delayMillis)
		{
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	};
}
