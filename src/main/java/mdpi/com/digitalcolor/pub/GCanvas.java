/*
 * A game view that draws each frame into a fixed 480 by 320 offscreen image and scales it onto the
 * screen, and that turns key, touch and shake input into shared static state for a GSPlay game
 * object. A RefreshHandler message loop calls run() about every 70 ms; each tick invalidates the
 * view, and onDraw calls _paint, which steps input latches, asks gs to change mode and paint, then
 * clears one-frame flags. Touch areas are kept in fixed-size button slot arrays, and save data is
 * a 51-byte array stored in SharedPreferences as comma-separated text. Nearly all state is static,
 * so the most recently constructed view owns the shared canvas, buttons and key state.
 */
package mdpi.com.digitalcolor.pub;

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

import java.io.DataInputStream;
import java.util.Random;

import main.STA;

import mdpi.st.GSPlay;
import mdpi.st.PubCode;

/**
 * Also registered as a sensor listener for shake detection. The SurfaceHolder callbacks only log,
 * or stop the loop and wait.
 */
public class GCanvas extends View implements SensorEventListener,SurfaceHolder.Callback, Runnable
{
	public static Font font = new Font(14);
	private static final int MaxNumberButton = 40; //定义最大能支持的触屏按钮数量
	private Context context = null;
	public static Font font_medium = new Font(20);
	public static Font font_Small = new Font(16);
	private static final long TimerTick = 70;// ms
	public static boolean ispointer = false;
	public static final String phoneType = "GPhone";
	public static final String phoneBrand = "Google";
	public static int pTime;
	public static final int Width = 480;
	public static final int Height = 320;
	private int w = 0;
	private int h = 0;
	public static final int LineHeight = 14;
	public long starttime=0;
	public static Canvas canvas;
	private static Canvas mCanvas;
	private static Activity activity;
	private static Resources res;
	private static boolean bQuit;
	/**
	 * Drives the frame loop: each message runs one tick and requests a redraw.
	 */
	private RefreshHandler mRedrawHandler = new RefreshHandler();
	private Image image = null;
	private boolean haveThread = false;
	private Thread theThread =null;
	private static Vibrator vibrator;
	SurfaceHolder holder;
	public static GSPlay gs;

	public static interface OnShakeListener {
		public void onShake();
	}
	private static boolean bLoop;

	class RefreshHandler extends Handler {
    
	    /**
	     * run() schedules the next message before invalidate() queues onDraw, so a tick and a draw
	     * alternate at roughly the TimerTick interval.
	     */
	    @Override
	    public void handleMessage(Message msg) {
	    	GCanvas.this.run();
	        GCanvas.this.invalidate();
	    }

	    public void sleep(long delayMillis) {
	    	// Dropping any pending message first keeps a single tick queued, even if sleep is
	    	// called twice in one frame.
	    	this.removeMessages(0);
	        sendMessageDelayed(obtainMessage(0), delayMillis);  
	    }
	};

	/**
	 * Key codes use 0xfffffff as the "no key" value. The *List fields are bitmasks indexed by the
	 * game key id from gs.getKeyID, with bits 0 to 19 used.
	 */
	public static int iKeyPress, iKeyDown, iKeyUp, iKeyRepeat,
			KeyPressedList, KeyDownList, KeyList, KeyUpList;
	public static int iKeyList = 0;
	public static int upX, upY;
	public static int PointerX, PointerY;
	public static int downX,downY,moveX,moveY;
	public static boolean actionDown=false, actionMove=false,actionUp=false;

	public GCanvas(Context context) {
		super(context);
		this.context = context;
		initGCanvas();
	}

	public GCanvas(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initGCanvas();
	}

	public GCanvas(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initGCanvas();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
	    this.w = w;
	    this.h=h;
	}
	
	public void setActivity(Activity a)
	{
		activity =a;
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		_paint();
		
		// The frame is drawn at the fixed Width by Height size and stretched by STA's scale
		// factors. Touch coordinates stay in screen space, which is why button rectangles are
		// scaled when added.
		mMatrix.reset();
		mMatrix.postScale(STA.scaleX,STA.scaleY);
		
		canvas.drawBitmap(image.getBitMap(), mMatrix ,p);
	}
	
	public static Paint p=null;

	private static BitmapDrawable drawable = null;
	
	public static Matrix mMatrix;
	public void dialog(){  
	    AlertDialog.Builder builder = new AlertDialog.Builder(STA.sta);    
	    builder.setMessage("确定要退出吗?");    
	    
	    builder.setTitle("提示");    
	    
	    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {    
	            public void onClick(DialogInterface dialog, int which) {    
	                    dialog.dismiss();    
	                    STA.sta.finish();
	            }    
	    });    
    
	    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {    
        public void onClick(DialogInterface dialog, int which) {    
                dialog.dismiss();    
        }    
	    });   
	    builder.create().show();
	}
	
	/**
	 * The back key opens the exit dialog and returns true without entering key state. Every other
	 * key is recorded before the default handling runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b=true;
        
		if (keyCode == KeyEvent.KEYCODE_BACK){
			 this.dialog();
        }
		else{
			keyDown(keyCode);
			b=super.onKeyDown(keyCode, event);
		}
		return b;
		
	}

	/**
	 * Unlike onKeyDown, the back key also passes through keyRelease here.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean b=true;
	  
		keyRelease(keyCode);
		b=super.onKeyUp(keyCode, event);
		
		return b;
	}
	/**
	 * Losing window focus pauses the game through hideNotify. Regaining focus does not resume it;
	 * that happens in _paint or through enableSysPause.
	 */
	@Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (hasWindowFocus == false) {
        	hideNotify();
        }
        
        System.out.println("onWindowFocusChanged :::: " + hasWindowFocus);
        super.onWindowFocusChanged(hasWindowFocus);
    }
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean b=true;

		// The down position is recorded in two ways: hit-tested against buttons, and stored raw in
		// downX/downY with a flag. The move and up flags are reset so that only one action flag is
		// set at a time.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			pointerPressed((int) event.getX(), (int) event.getY());
			actionMove = actionUp =false ;
			
			downX = (int) event.getX();
			downY = (int) event.getY();
			actionDown = true;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			pointerDragged(  (int) event.getX(), (int) event.getY());
			actionMove=true ;
			actionDown =false ;
			moveX = (int) event.getX();
			moveY = (int) event.getY();
		} 
		else if (event.getAction() == MotionEvent.ACTION_UP||(event.getAction() == MotionEvent.ACTION_CANCEL))
		{
			// A cancel is treated like a release, so a button under the last point still reports
			// iKeyUp.
			pointerReleased((int) event.getX(), (int) event.getY());
			upX = (int) event.getX();
			upY = (int) event.getY();
			actionDown =false ;
			actionMove=false ;
			actionUp = true;
		}
		else
		{
			// Any other action, such as a secondary pointer, goes to the default View handling and
			// is not recorded.
			b=super.onTouchEvent(event);
		}

		return b;

	}

	private void keyDown(int keyCode) {
		iKey = keyCode;
		iKeyDown = keyCode;
		iKeyRepeat = 0;
		gs._keyPressed(keyCode);
		int key = gs.getKeyID(keyCode);
		if (key > -1) {
			// A key stays set in KeyList until the next frame copies it into KeyPressedList.
			// KeyDownList stays set until the matching release bit is processed in _paint.
			KeyList |= 1 << key;
			KeyDownList |= 1 << key;
		}
	}

	private void keyRelease(int keyCode) {
		iKeyUp = keyCode;
		gs._keyReleased(keyCode);
		int key = gs.getKeyID(keyCode);
		if (key > -1) {
			KeyUpList |= 1 << key;
		}
	}
	
	private static int cntGC=0;

	private static int iKey = 0;

	/**
	 * Slot arrays indexed in parallel. A slot is free when its id is 0xfffffff. The AddBtn
	 * variants fill slots 1 to 39 only, while hit tests scan from slot 0.
	 */
	private static int[] btnID;

	private static short[] btnX, btnY, btnW, btnH;

	private static int cmdKey = 0xfffffff;

	/**
	 * Frees every slot and also drops the current down and pressed key state, so a key held across
	 * a screen change is not carried over.
	 */
	public static void ClearBtn() {
		for (int b = 0; b < MaxNumberButton; b++) {
			btnID[b] = 0xfffffff;
		}
		iKeyDown = 0xfffffff;
		iKeyPress = 0xfffffff;
		KeyDownList = 0;
		KeyPressedList = 0;
	}

	/**
	 * Frees the slots only and leaves key state untouched.
	 */
	public static void ClearBtnAre() {
		int b;
		for (b = 0; b < MaxNumberButton; b++) {
			btnID[b] = 0xfffffff;
		}
	}

	/**
	 * Only the first slot holding this id is freed.
	 */
	public static void ClearBtn(int id) {
		for (int b = 0; b < MaxNumberButton; b++) {
			if (btnID[b] == id) {
				btnID[b] = 0xfffffff;
				break;
			}
		}

	}

	protected void pointerPressed(int px, int py) {
		int x, y, id;
		gs._pointerPressed(px, py);

		iKeyRepeat = 0;
		PointerX = px;
		PointerY = py;
		// Touching outside every button clears any key that is down, so a touch always replaces
		// the keyboard key.
		iKey = 0xfffffff;
		iKeyDown = 0xfffffff;
		// Edges are inclusive, and the first matching slot wins when rectangles overlap.
		for (int b = 0; b < MaxNumberButton; b++) {
			x = btnX[b];
			y = btnY[b];
			id = btnID[b];
			if (id != 0xfffffff) {
				if ((px >= x) && (py >= y) && (px <= x + btnW[b])
						&& (py <= y + btnH[b])) {
					iKey = id;
					iKeyDown = id;
					break;
				}
			}
		}
	}

	protected void pointerDragged(int px, int py) {
		gs._pointerMoved(px, py);
		PointerX = px;
		PointerY = py;
	}

	protected void pointerReleased(int px, int py) {
		int x, y, id;

		gs._pointerReleased(px, py);

		// There is no break here, so with overlapping rectangles the last matching slot sets
		// iKeyUp, unlike the press.
		for (int b = 0; b < MaxNumberButton; b++) {
			x = btnX[b];
			y = btnY[b];
			id = btnID[b];
			if (id != 0xfffffff) {
				if ((px >= x) && (py >= y) && (px <= x + btnW[b])
						&& (py <= y + btnH[b])) {
					iKeyUp = id;
				}
			}
		}
	}

	public static String sbtnOK = null;

	public static String sbtnBack = null;

	/**
	 * Updates the rectangle in place when the id already exists. Otherwise it takes the lowest
	 * free slot. It returns the slot index, or -2 when slots 1 to 39 are all taken.
	 */
	public static int AddBtnAndRemoveOld(int id, int x, int y, int w, int h) {
		// The compound assignment multiplies by the scale and narrows back to int. The short casts
		// below then truncate further. For example, x=100 with a scale of 1.5 is stored as 150.
		x *= STA.scaleX;
		y *= STA.scaleY;
		w *= STA.scaleX;
		h *= STA.scaleY;
		for (int b = 1; b < MaxNumberButton; b++) {
			if (btnID[b] == id) {
				btnX[b] = (short) x;
				btnY[b] = (short) y;
				btnW[b] = (short) w;
				btnH[b] = (short) h;
				return b;
			}
		}
		for (int b = 1; b < MaxNumberButton; b++) {
			if (btnID[b] == 0xfffffff) {
				btnID[b] = id;
				btnX[b] = (short) x;
				btnY[b] = (short) y;
				btnW[b] = (short) w;
				btnH[b] = (short) h;
				return b;
			}
		}
		Debug.print("Warning", "按钮数量已经超过最大量。");
		return -2;
	}

	/**
	 * Places a button at a chosen slot. It returns -2 for an index outside 1 to 39, and -1 if that
	 * slot already holds the id, in which case the rectangle is not updated.
	 */
	public static int AddBtn(int index, int id, int x, int y, int w, int h) {
		x *= STA.scaleX;
		y *= STA.scaleY;
		w*= STA.scaleX;
		h*= STA.scaleY;
		
		if (index < 1 || index >= MaxNumberButton) {
			return -2;
		}
		if (btnID[index] == id) {
			return -1;
		}
		btnID[index] = id;
		btnX[index] = (short) x;
		btnY[index] = (short) y;
		btnW[index] = (short) w;
		btnH[index] = (short) h;
		return index;
	}

	// 返回按钮序号；-1代表原来就有；-2代表按钮已满
	public static int AddBtn(int id, int x, int y, int w, int h) {
		x*= STA.scaleX;
		y*= STA.scaleY;
		w*= STA.scaleX;
		h*= STA.scaleY;
		for (int b = 1; b < MaxNumberButton; b++) {
			if (btnID[b] == id) {
				return -1;
			}
		}
		for (int b = 1; b < MaxNumberButton; b++) {
			if (btnID[b] == 0xfffffff) {
				btnID[b] = id;
				btnX[b] = (short) x;
				btnY[b] = (short) y;
				btnW[b] = (short) w;
				btnH[b] = (short) h;
				return b;
			}
		}
		Debug.print("Warning", "按钮数量已经超过最大量。");
		return -2;
	}

	public static void ClearCommand() {

	}

	public static Graphics g=null;

	/**
	 * Copies the source rectangle without transform. Anchor 20 is passed through to
	 * Graphics.drawRegion.
	 */
	public static void drawPartImage(Image img, int posx, int posy, int srcx,
			int srcy, int srcw, int srch) {
		g.drawRegion(img, srcx, srcy, srcw, srch, 0, posx, posy,
				20);
	}

	/**
	 * Fills the logical Width by Height area, whatever the real view size.
	 */
	public static void clearScreen(int bgcolor) {
		g.setColor(bgcolor);
		g.fillRect(0, 0, Width, Height);
	}

	private static Matrix matrix;

	/**
	 * Draws on mCanvas directly, building a new transformed bitmap on every call.
	 */
	public static void drawRoteFlipOld(Image img, int x, int y, int anchor, int rf) {
		int w = img.getWidth();
		int h = img.getHeight();
		int dx = x;
		int dy = y;
		// For horizontal anchoring, bit 1 centres (x minus half the width) and bit 8 right-aligns.
		// For vertical anchoring, bit 2 centres and bit 32 bottom-aligns. For example, with w=40
		// and anchor 1, dx = x - 20.
		switch (anchor & 0xd) {
		case 1:
			dx -= (w >> 1);
			break;
		case 8:
			dx -= w;
			break;
		}
		switch (anchor & 0x32) {
		case 2:
			dy -= (h >> 1);
			break;
		case 32:
			dy -= h;
			break;
		}
		int degree = 0;
		// rf values 1, 2, 4 and 7 add a horizontal mirror. It is applied after the rotation,
		// because postScale follows postRotate.
		int scaleX = (rf == 2 || rf == 1 || rf == 4 || rf == 7) ? -1 : 1;
		switch (rf) {
		case 0:
		case 2:
			degree = 0;
			break;
		case 1:
		case 3:
			degree = 180;
			break;
		case 4:
		case 6:
			degree = 270;
			break;
		case 5:
		case 7:
			degree = 90;
			break;
		default:
			break;
		}
		if (matrix == null)
			matrix = new Matrix();
		matrix.reset();
		matrix.postRotate(degree);
		matrix.postScale(scaleX, 1);
		Bitmap bm = Bitmap.createBitmap(img.getBitMap(), 0, 0, w, h, matrix,
				true);
		mCanvas.drawBitmap(bm, dx, dy, null);
	}
	
	/**
	 * Transform and anchor handling are left to Graphics.drawRegion, with rf passed as its
	 * transform.
	 */
	public static void drawRoteFlip(Image img, int x, int y, int anchor, int rf) {
		g.drawRegion(img, 0, 0,img.getWidth(), img.getHeight(),
				rf , x, y, anchor);
	}
	
	// 对图片进行翻转，没有考虑锚点
	public static void drawRoteFlip(Image img, int x, int y, int rf) {
		// Anchor 20 is used as the default placement.
		drawRoteFlip(img, x, y,20,rf);
	}

	// 对图片进行翻转
	public static void drawFlipHORIZONTAL(Image img, int x, int y,int anchor) {
		// rf 2 is the plain horizontal mirror in drawRoteFlipOld's mapping.
		drawRoteFlip(img, x, y, anchor,2);
	}

	// 对图片进行翻转
	public static void drawFlipVERTICAL(Image img, int x, int y,int anchor) {
		// rf 1 here; drawRoteFlipOld maps it to a 180-degree turn plus a horizontal mirror.
		drawRoteFlip(img, x, y, anchor,1);
	}

	private static Random rand = null;

	public static int NextInt(int min, int max) {
		int tmp = Math.abs(rand.nextInt());
		// Inclusive range. For example, min 3 and max 5 gives tmp % 3 + 3, which is 3, 4 or 5.
		return ((tmp % (max - min + 1)) + min);
	}

	public static int NextInt() {
		return Math.abs(rand.nextInt());
	}

	public static int NextInt(int max) {
		// This masks instead of taking a modulus. It returns 0 to max only when max is one less
		// than a power of two, such as 7 or 15. For max 5 it yields 0, 1, 4 or 5.
		return Math.abs(rand.nextInt()) & max;
	}

	/**
	 * Example: cursel 4 and numopt 5 gives 0 when looping, or stays at 4 otherwise.
	 */
	public static int nextOption(int cursel, int numopt, boolean bloop) {
		cursel++;
		if (cursel >= numopt) {
			if (bloop)
				cursel = 0;
			else
				cursel = numopt - 1;
		}
		return cursel;
	}

	/**
	 * Example: cursel 0 gives numopt-1 when looping, or stays at 0 otherwise.
	 */
	public static int prevOption(int cursel, int numopt, boolean bloop) {
		cursel--;
		if (cursel < 0) {
			if (bloop)
				cursel = numopt - 1;
			else
				cursel = 0;
		}
		return cursel;
	}

	/**
	 * The rectangle is given in logical coordinates and scaled to screen space. The point must
	 * already be in screen space.
	 */
	public static boolean pointIn(int px, int py, int rcx, int rcy, int rcw,
			int rch) {
		rcx*=STA.scaleX;
		rcy*=STA.scaleY;
		rcw*=STA.scaleX;
		rch*=STA.scaleY;
		
		// Right and bottom edges are excluded here, while button hit tests include them.
		if (px >= rcx && py >= rcy && px < (rcx + rcw) && py < (rcy + rch))		
			return true;
		else
			return false;
	}

	/**
	 * Key state, button slots and the random seed are reset on every construction. g is bound to
	 * the new canvas each time; p is created only the first time.
	 */
	private void initGCanvas() {
		setFocusable(true);

		// The view keeps its own offscreen image once created, but mCanvas and g are rebuilt to
		// draw into it.
		if (image == null)
			image = Image.createImage(Width, Height);
		mCanvas = new Canvas();
		mCanvas.setBitmap(image.getBitMap());
		mMatrix  = new Matrix();
		
		g = new Graphics(mCanvas);
		
		if (p == null) {
			p = new Paint();
			p.setTextSize(font.getHeight());
			p.setAntiAlias(true);
		}
		
		res = getResources();
		// A new game object is created per construction, and it replaces the static gs that the
		// input handlers call into.
		gs = new GSPlay(this);
		iKeyPress = 0xfffffff;
		iKeyDown = 0xfffffff;
		iKeyUp = 0xfffffff;
		iKey = 0xfffffff;
		iKeyRepeat = 0;
		KeyPressedList = 0;
		KeyDownList = 0;
		KeyList = 0;
		KeyUpList = 0;
		bQuit = false;
		btnID = new int[MaxNumberButton];
		btnX = new short[MaxNumberButton];
		btnY = new short[MaxNumberButton];
		btnW = new short[MaxNumberButton];
		btnH = new short[MaxNumberButton];
		// ClearBtn must run after the arrays are allocated, since it writes every slot.
		ClearBtn();
		rand = new Random(System.currentTimeMillis());
		enableSysPause(true);
	}

	/**
	 * Only sets a flag. The next run() tick sees it and finishes the activity.
	 */
	public static void Quit() {
		bQuit = true;
	}



	/**
	 * True while the game is paused by hideNotify. It is cleared by continueGame.
	 */
	public static boolean bPause;

	/**
	 * When set, a pause shows the system pause screen from PubCode.
	 */
	private static boolean bSysPause;

	/**
	 * When set, _paint shows the game's own pause screen instead of the normal frame.
	 */
	private static boolean bSelfPause;
	

	/**
	 * Clears the pause and notifies the game. This is reached by key -6 on the pause screen or
	 * through enableSysPause.
	 */
	protected static void continueGame() {
		bPause = false;
		if (gs != null)
			gs.showNotify();
	}

	public static void enableSysPause(boolean value) {
		bSysPause = value;
		// Any call made while paused resumes the game, whether value is true or false.
		if (bPause) {
			continueGame();
		}
	}

	public static void enableSelfPause(boolean value) {
		bSelfPause = value;
	}

	/**
	 * Only the first call after a resume forwards hideNotify to the game.
	 */
	public void hideNotify() {
		if (bPause == false) {
			bPause = true;
			if (gs != null)
				gs.hideNotify();
			Debug.print("hideNotify");
		}
	}
	
	private static long mLastMove;
	
	@Override
	public void run() {
		
		long now = System.currentTimeMillis();
		// mLastMove only records the tick time; nothing in this class reads it back.
		if (now - mLastMove > TimerTick) {
			mLastMove = now;
		}
		// Each tick re-arms the handler, so the loop runs only if something calls run() once.
		// After Quit, no further tick is scheduled and the activity set by setActivity is
		// finished.
		if (!bQuit) {
			mRedrawHandler.sleep(TimerTick);
		}
		else
		{
			activity.finish();
		}
		
	}

	public static long time1 = 0, time2 = 0, time = 2;
	
	public static boolean bEnableVibra = true;

	public static SoundPlayer curPlayer;

	public static int soundGain =100;
	
	public static int shortSoundGain;
	
	/**
	 * Runs once per drawn frame and advances the input latches used by game code during gs._paint.
	 */
	private void _paint() {
		g.setFont(font);
		
		// The system pause screen has priority over self-pause. Buttons and key state are cleared
		// each paused frame, so input does not leak into the game on resume.
		if (bPause && bSysPause) {
			ClearBtn();
			PubCode.paintSysPause();
			if (iKey == -6) {
				continueGame();
			}
			iKey = 0xfffffff;
			iKeyUp = 0xfffffff;
			iKeyDown = 0xfffffff;
		} else {
			if (bSelfPause == false) {
				gs._changeMode();
				// A tap or key seen since the last frame is exposed as iKeyPress for exactly one
				// frame.
				iKeyPress = iKey;
				iKey = 0xfffffff;
				KeyPressedList = KeyList;
				// Clears bits 0 to 19 of KeyList, so KeyPressedList reports each key only in the
				// frame after it went down.
				for(int i=0;i<20;i++)KeyList &= ~(1<<i);
				gs._paint(g);
				// This counts frames since the last key or touch press, which reset it to 0.
				iKeyRepeat++;
				// A release ends the down state only after the game has seen it for one frame.
				if (iKeyUp != 0xfffffff) {
					iKeyUp = 0xfffffff;
					iKeyDown = 0xfffffff;
				}
				// For each released game key, both its up and down bits are dropped together.
				for (int i = 0; i < 20; i++)
					if (((KeyUpList >> i) & 1) > 0) {
						KeyUpList &= ~(1 << i);
						KeyDownList &= ~(1 << i);
					}
			} else {
				// While self-paused, the single-key latches keep advancing, but the bitmask lists
				// are left unchanged.
				iKeyPress = iKey;
				iKey = 0xfffffff;
				gs.paintPauseBySelf();
				iKeyRepeat++;
				if (iKeyUp != 0xfffffff) {
					iKeyUp = 0xfffffff;
					iKeyDown = 0xfffffff;
				}
			}
		}
	}

	public static Bitmap getPicFromRes(int id) {
		Bitmap img = BitmapFactory.decodeResource(res, id);
		return img;
	}

	/**
	 * The caller owns the stream and must close it.
	 */
	public static DataInputStream getDataInputStream(int id) {
		return new DataInputStream(res.openRawResource(id));
	}

	/**
	 * Save data, valid only after LoadRMS and sized 51 bytes. Each key packs a byte offset in bits
	 * 4 and up and a field length in its low 4 bits.
	 */
	private static byte[] rms = null;

	private static SharedPreferences recordstore;

	/**
	 * Dropping the array means the read and write helpers need another LoadRMS before use.
	 */
	public static void CloseRMS(boolean bsave) {
		if (bsave)
			SaveRMS();
		rms = null;
	}

	public static void SaveRMS() {
		
		try{
			
				recordstore = activity.getSharedPreferences(
					"GoldMinerIII_v1", 0);
				String v="";
				// Each byte is written as signed decimal. For example, bytes 5 and -1 become
				// "5,-1".
				for( int i=0;i<rms.length;i++)
				{
					v+=rms[i];
					v+=",";
				}
				// Removes the trailing comma so the split in LoadRMS yields exactly one field per
				// byte.
				if( v.endsWith(",") )v=v.substring(0, v.length()-1);
				
				SharedPreferences.Editor editor = recordstore.edit();
				editor.putString("v", v);
				editor.commit();
			}catch(Exception err){
				Debug.print("save record error."+err);
			}
			
		}

	public static void LoadRMS() {
		
		try{
			
		recordstore = activity.getSharedPreferences(
				"GoldMinerIII_v1", 0);
		
		rms = null;
		
		// A fresh zeroed array is allocated first, so a first run or a mismatched record leaves
		// all values at 0.
		rms = new byte[51];
		
		String v = recordstore.getString("v", "");
		
		String[] t = null;
		
		// An empty string, which is the default when no record exists, is treated as a first run.
		if( v.equals("") )
		{
			Debug.print("RMS ---- LoadData: FirstRun");
			t = null;
		}
		else
		{
			t = v.split(",");
			
			// Only a record with exactly 51 fields is accepted.
			if( t.length !=51 )
			{
				Debug.print("RMS ---- LoadData: not compatible");
				t = null;
			}
		}
		
		if( t!= null)
		{
			Debug.print("begin to analyze data...");
			
			for(int i=0;i<t.length;i++)
			{
				// If a field does not parse, the exception is logged and the bytes already read
				// are kept.
				rms[i] = Byte.parseByte(t[i]);
			}
			
			Debug.print("analyze data end.");
		}
		
		}catch(Exception err)
		{
			Debug.print("get record error. "+err);
		}
		
	}
	
	/**
	 * Only the offset part of the key is used; the length bits are ignored.
	 */
	public static byte readRMSByte(int key) {
		int off = key >> 4;
		return (off < 51) ? rms[off] : 0;
	}

	/**
	 * Reads len bytes little-endian from the field's index-th slot. For key 0x52 (offset 5, len 2)
	 * and index 3, off = 11, so it returns rms[11] | rms[12] << 8.
	 */
	public static int readRMSValue(int key,int index) {
		int v = 0;
		int len = key & 0xf;
		int off = key >> 4;
		off +=(index*len);
		if (off >= 51)
			return 0;
		int cnt = 0;
		// Reads stop at the end of the array, so a field running past byte 50 returns only the
		// bytes that fit.
		for ( int b = off; b < 51 && cnt < len; cnt++, b++) {
			v |= ((0xff & rms[b]) << (cnt << 3));
		}
		return v;
	}

	public static void writeRMSByte(byte value, int key) {
		int off = key >> 4;
		if (off < 51)
			rms[off] = value;
	}

	/**
	 * Writes the low len bytes of value little-endian, matching readRMSValue. An offset at or past
	 * 51 writes nothing.
	 */
	public static void writeRMSValue(int value, int key,int index) {
		int len = key & 0xf;
		int off = key >> 4;
		off +=(index*len);
		if (off < 51) {
			int cnt = 0;
			for (int b = off; b < 51 && cnt < len; cnt++, b++) {
				rms[b] = (byte) (value & 0xff);
				value >>= 8;
			}

		}
	}

	private SensorManager sensorManager;
	private Sensor sensor;
	// 速度阈值，当摇晃速度达到这值后产生作用
	private static final int SPEED_SHRESHOLD = 4000;

	 
	// 两次检测的时间间隔
	private static final int UPTATE_INTERVAL_TIME = 28;
	 
	// 手机上一个位置时重力感应坐标
	private float lastX;
	private float lastY;
	private float lastZ;
	// 上次检测时间
	private long lastUpdateTime;
	 
	/**
	 * Called on every detected shake; it must be set before startSensor.
	 */
	private OnShakeListener onShakeListener;
	 

	// 开始系统重力感应监听
	public void startSensor() {
		// 获得系统服务
		sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		// If the service or the accelerometer is missing, nothing is registered and shakes are
		// never reported.
		if (sensorManager != null) {
			// 获得重力感应器（也可以获得其他的感应器）
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		if (sensor != null) {
			// 注册listener，第三个参数是检测的精确度
			sensorManager.registerListener(this, sensor,
					SensorManager.SENSOR_DELAY_GAME);
		}
	}

	// 取消重力感应监听
	public void stopSensor() {
		// Assumes startSensor has already run.
		sensorManager.unregisterListener(this);
	}

	// 注册重力感应监听
	public void setOnShakeListener(OnShakeListener listener) {
		onShakeListener = listener;
	}

	// 重力感应器感应获得变化数据
	public void onSensorChanged(SensorEvent event) {
		// 现在检测时间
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
		// Only the first event after a gap of at least 28 ms is measured; events inside the gap
		// are ignored.
		float y = event.values[1];
		float z = event.values[2];

		// 获得x,y,z的变化值
		float deltaX = x - lastX;
		float deltaY = y - lastY;
		float deltaZ = z - lastZ;

		// 将现在的坐标变成last坐标
		lastX = x;
		lastY = y;
		lastZ = z;

		// This gives the change in acceleration per millisecond, scaled by 10000. For example, a
		// change of magnitude 12 over 30 ms gives 12 / 30 * 10000 = 4000, which reaches the
		// threshold.
		double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ
				* deltaZ)
				/ timeInterval * 10000;
		// 达到速度阀值，发出提示
		if (speed >= SPEED_SHRESHOLD) {
			onShakeListener.onShake();
		}
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	/**
	 * Lookup tables indexed by whole degrees from 0 to 90, holding the raw unsigned 16-bit values
	 * from the stream.
	 */
	private static int[] vlCos, vlTan;

	/**
	 * The stream must hold 91 unsigned shorts for cosine, then 90 for tangent. Any shortfall
	 * throws before the tables are complete.
	 */
	public static void InitTriangleSheet(DataInputStream dis) throws Exception {
		// 先确保在 >= 0 & <= 90 的度数内使用
		vlCos = new int[91];
		vlTan = new int[91];
		int i;
		for (i = 0; i < 91; i++) {
			vlCos[i] = dis.readUnsignedShort();
		}
		// tg 技术上不存在 90度(PI/2) ,所以使用 系统最大值来做定界
		for (i = 0; i < (90); i++) {
			vlTan[i] = dis.readUnsignedShort();
		}
		// Integer.MAX_VALUE marks the 90-degree tangent entry, which the stream does not provide.
		vlTan[90] = Integer.MAX_VALUE;
		Debug.print("Load", "Triangle Table End");
	}



	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
	}



	public void surfaceCreated(SurfaceHolder holder) {
		Debug.print("surface  created");
	}



	/**
	 * Stops the frame loop and waits for theThread to end. Any exception from the join is ignored.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		Debug.print("surface destroyed");
		 haveThread = false;
		 Quit();
		 try {
			theThread.join();
			} catch (Exception e) {
			}
	}
	
	/**
	 * Returns degrees from -180 to 180, truncated toward zero. For example, dx=1 and dy=1 gives
	 * 45.
	 */
	public static int atan(int dx, int dy) {
		double d = Math.atan2(dy, dx);
		d = (d * 180) / (Math.PI);
		return (int) d;
	}

	/**
	 * Builds a pattern of time/freq equal entries for the platform vibrator, played once. For
	 * example, freq 100 and time 500 gives five 100 ms entries, alternating wait and vibrate,
	 * starting with a wait.
	 */
	public static void Vibra(int freq, int time) {
		if (bEnableVibra) {
			int cnt = time / freq;
			long[] l = new long[cnt];
			for (int i = 0; i < l.length; i++) {
				l[i] = freq;
			}
			if (vibrator == null)
				vibrator = (Vibrator) activity
						.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(l, -1);
		}
	}

	/**
	 * Passes the pattern straight to the platform. A loopIndex of -1 plays it once; otherwise it
	 * repeats from that index until StopVibra.
	 */
	public static void Vibra(long[] pattern, int loopIndex) {
		if (bEnableVibra) {
			if (vibrator == null) {
				vibrator = (Vibrator) activity
						.getSystemService(Context.VIBRATOR_SERVICE);
			}
			vibrator.vibrate(pattern, loopIndex);
		}
	}

	/**
	 * Does nothing if no vibration has been started yet, because the service is fetched lazily.
	 */
	public static void StopVibra() {
		if (bEnableVibra && vibrator !=null) {
			vibrator.cancel();
		}
	}

}
