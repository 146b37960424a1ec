/*
 * A View that runs a game: it draws each frame into a fixed 320x240 off-screen image and then
 * scales that image onto the screen. Once run is called, RefreshHandler calls run and invalidate
 * about every 70 ms. onDraw calls _paint, which hands the frame to gs or draws one of two pause
 * screens. Key and touch events are stored in shared static fields and bitmasks, and touches are
 * hit-tested against a table of up to 40 buttons; _paint consumes this input once per frame. The
 * class also keeps a 51-byte save buffer in SharedPreferences, loads sine and tangent tables, and
 * reports accelerometer shakes.
 */
package ldpi.com.digitalcolor.pub;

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

import ldpi.st.GSPlay;
import ldpi.st.PubCode;

import main.STA;

public class GCanvas extends View implements SensorEventListener,SurfaceHolder.Callback,Runnable
{
   private Context context = null;

   private int w = 0;
   private int h = 0;
   
   /**
    * Drives the frame loop: each message it handles calls run and then invalidate, and run posts
    * the next message.
    */
   private RefreshHandler mRedrawHandler = new RefreshHandler();
   
   private static Activity activity = null;
   /**
    * Milliseconds between frame ticks, so roughly 14 frames per second.
    */
   private static final long TimerTick = 70L;
   private static long mLastMove;
   
   public static final String phoneType = "GPhone";
   public static final String phoneBrand = "Google";

   /**
    * Off-screen bitmap that every game drawing call targets; onDraw scales it to the view's size.
    */
   private Image image = null;

   /**
    * Wraps image's bitmap; it is static, so static helpers such as drawRoteFlipOld draw into the
    * image of the most recently initialised instance.
    */
   private static Canvas mCanvas = null;
   
   public static Matrix mMatrix;

   /**
    * Created lazily on the first drawRoteFlipOld call and reset on every call.
    */
   private static Matrix matrix;

   private static Resources res = null;

   /**
    * Save buffer of exactly 51 bytes, allocated by LoadRMS; the read and write helpers take the
    * offset from key >> 4.
    */
   private static byte[] rms;
   private static SharedPreferences recordstore;
/*=========================================================*/
   private static int[] vlCos;
   private static int[] vlTan;
/*========================================================*/

   public static Graphics g = null;

   public long starttime = 0;
   public static int pTime;
   /**
    * Logical resolution used for game coordinates; it matches the image size passed to
    * Image.createImage.
    */
   public static final int Width = 320;
   public static final int Height = 240;

   public static Font font = new Font(18);
   public static Font font_medium = new Font(20);
   public static Font font_Small = new Font(16);
   public static final int LineHeight = 18;

   private static Vibrator vibrator = null;// 震动器

   public static boolean ispointer = false;

   /**
    * iKey holds a pending key or button id until _paint moves it into iKeyPress, so iKeyPress is
    * set for exactly one frame. iKeyDown and iKeyUp hold the last press and release, and
    * iKeyRepeat counts frames since the press.
    */
   public static int iKeyPress;
   public static int iKeyDown;
   public static int iKeyUp;

   private static int iKey;
   public static int iKeyRepeat;

   /**
    * Bitmasks indexed by gs.getKeyID. KeyList collects presses and is copied into KeyPressedList
    * each frame. A KeyDownList bit stays set until the matching KeyUpList bit is seen at the end
    * of a frame.
    */
   public static int KeyPressedList;
   public static int KeyList;

   public static int KeyDownList;
   public static int KeyUpList;

   public static int iKeyList = 0;

   /**
    * Sentinel meaning "no key" for the key fields and "empty slot" for btnID.
    */
   private static int cmdKey = 0x0FFFFFFF;
   /**
    * When set, the next run call finishes the activity instead of scheduling another tick.
    */
   private static boolean bQuit;

   public static boolean bPause;

   /**
    * Parallel arrays that form the button table. The AddBtn methods only fill slots 1 to 39,
    * storing rectangles already scaled to screen pixels and truncated to short.
    */
   private static final int MaxNumberButton = 40;
   private static int[] btnID;
   private static short[] btnX;
   private static short[] btnY;
   private static short[] btnW;
   private static short[] btnH;

   public static int PointerX;
   public static int PointerY;

   public static boolean actionDown;
   public static boolean actionMove;
   public static boolean actionUp;

   public static int downX;
   public static int downY;
   public static int moveX;
   public static int moveY;
   public static int upX;
   public static int upY;

   public static GSPlay gs;
   
   private static int cntGC = 0; 
   private static boolean bLoop = false;
   
   /**
    * bSelfPause makes _paint call gs.paintPauseBySelf instead of a normal frame. bSysPause lets a
    * set bPause show the system pause screen.
    */
   private static boolean bSelfPause;
   private static boolean bSysPause;
   
   public static SoundPlayer curPlayer = null;

   private static Random rand = null;

   public static Canvas canvas = null;
   
   private static BitmapDrawable drawable = null;
   
   public static String sbtnBack;
   public static String sbtnOK;

   public static int soundGain = 60;              // 音乐音量
   public static int shortSoundGain;
   
   public static Paint p = null;

   public static long time1 = 0;

   public static long time2 = 0;

   public static long time = 2;
   
   public static boolean bEnableVibra = false;

    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
       this.w = w;
       this.h = h;
    }
    
    public void setActivity(Activity a)
    {
    	activity = a;
    }
    
    /**
     * _paint runs before drawBitmap so that the bitmap shown already holds this frame; the matrix
     * is reset first so the scale does not build up across frames.
     */
    public void onDraw(Canvas canvas)
    {
       super.onDraw(canvas);
       
       this._paint();
       
       mMatrix.reset();
       mMatrix.postScale(STA.scaleX, STA.scaleY);
       canvas.drawBitmap(image.getBitMap(), mMatrix, p);
    }
    
    /**
     * Builds a confirmation dialog on STA.sta; the positive button dismisses it and finishes
     * STA.sta, and the negative button only dismisses it.
     */
    public void dialog() {  
        AlertDialog.Builder builder = new AlertDialog.Builder(STA.sta);  
        builder.setMessage("确定要退出吗?");  
        builder.setTitle("提示");  
        builder.setPositiveButton("确认",   
                new android.content.DialogInterface.OnClickListener() {  
                    public void onClick(DialogInterface dialog, int which) {  
                        dialog.dismiss();  
                        STA.sta.finish();   
                    }  
        });  
        builder.setNegativeButton("取消",   
                new android.content.DialogInterface.OnClickListener() {  
                    @Override   
                public void onClick(DialogInterface dialog, int which) {  
                        dialog.dismiss();  
                    }  
            });  
        builder.create().show();  
    }
    
    /**
     * All three constructors store the context and run the same initGCanvas setup.
     */
    public GCanvas(Context context)
    {
       super(context);
       
       this.context = context;

       this.initGCanvas();
    }

    public GCanvas(Context context, AttributeSet attrs)
    {
       super(context, attrs);
       
       this.context = context;

       this.initGCanvas();
    }

    public GCanvas(Context context, AttributeSet attrs, int defStyle)
    {
       super(context, attrs, defStyle);

       this.context = context;

       this.initGCanvas();
    }

    /**
     * The Back key is consumed here (returning true) to show the exit dialog, so the default Back
     * handling never runs. Every other key is recorded through keyDown and then passed to super.
     */
    public boolean onKeyDown(int keyCode, KeyEvent msg)
    {
    	boolean bl = false;
    	if(keyCode == KeyEvent.KEYCODE_BACK){
            dialog();  
            bl = true;
        } else {  
           keyDown(keyCode);  
           bl = super.onKeyDown(keyCode, msg);
        }  
        return bl;
    }

    public boolean onKeyUp(int keyCode, KeyEvent msg)
    {
       keyRelease(keyCode);
       
       return super.onKeyUp(keyCode, msg);
    }
    
    /**
     * Losing focus pauses the game, but gaining it does not resume it here. Resuming happens in
     * _paint on a key value of -6, or through enableSysPause.
     */
    public void onWindowFocusChanged(boolean hasWindowFocus)
    {
    	if (!hasWindowFocus){
    		hideNotify();
    	}
       
    	System.out.println("onWindowFocusChanged :::: "  + hasWindowFocus);
       super.onWindowFocusChanged(hasWindowFocus);
    }
    
    /**
     * ACTION_CANCEL is handled like ACTION_UP, so a cancelled gesture still sets upX, upY and
     * actionUp. pointerPressed runs before the flags change, and any other action goes to super.
     */
    public boolean onTouchEvent(MotionEvent event)
    {
       boolean back = true;
       
       if (event.getAction() == MotionEvent.ACTION_DOWN)
       {
          pointerPressed((int)event.getX(), (int)event.getY());
          
          actionMove = false;
          actionUp = false;
          downX = (int)event.getX();
          downY = (int)event.getY();
          
          actionDown = true;
          
       }
       else if (event.getAction() == MotionEvent.ACTION_MOVE)
       {
          pointerDragged((int)event.getX(), (int)event.getY());
          
          actionMove = true;
          actionDown = false;
          moveX = (int)event.getX();
          moveY = (int)event.getY();
       }
       else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
       {
          pointerReleased((int)event.getX(), (int)event.getY());
          
          upX = (int)event.getX();
          upY = (int)event.getY();
 
          actionDown = false;
          actionMove = false;
          actionUp = true;
       }
       else 
       {
  	      back = super.onTouchEvent(event);
       }
      
       return back;
    }
    
    /**
     * A negative id from gs.getKeyID means the code is unmapped and leaves the masks alone. _paint
     * clears KeyList bits 0 to 19 each frame.
     */
    private void keyDown(int keyCode)
    {
       iKey = keyCode;
     
       iKeyDown = keyCode;
       iKeyRepeat = 0;
       
       gs._keyPressed(keyCode);
       
       int key = gs.getKeyID(keyCode);
       if(key > -1)
       {
       	KeyList |= (1 << key);
       	KeyDownList |= (1 << key);
       }
    }

    /**
     * Only marks the key in KeyUpList; _paint then clears that bit in both KeyUpList and
     * KeyDownList at the end of the frame.
     */
    private void keyRelease(int keyCode)
    {
       iKeyUp = keyCode;
 
       gs._keyReleased(keyCode);
      
       int key = gs.getKeyID(keyCode);
       if(key > -1)
       {
       	KeyUpList |= (1 << key);
       }
    }

    /**
     * Empties every button slot and resets the down and press state. KeyList, KeyUpList, iKey and
     * iKeyUp are left unchanged.
     */
    public static void ClearBtn()
    {
       for (int b = 0; b < MaxNumberButton; b++)
       {
          btnID[b] = cmdKey;
       }
       iKeyDown = cmdKey;
       iKeyPress = cmdKey;
       
       KeyDownList = 0;
       KeyPressedList = 0;
    }
    
    /**
     * Empties the button slots only; key fields and masks are left unchanged.
     */
    public static void ClearBtnAre()
    {
       for (int b = 0; b < MaxNumberButton; b++)
       {
          btnID[b] = cmdKey;
       }
    }
    
    /**
     * Clears only the first slot holding btn; a later slot with the same id keeps it.
     */
    public static void ClearBtn(int btn)
    {
       for (int b = 0; b < MaxNumberButton; b++)
       {
          if (btnID[b] == btn)
          {
        	  btnID[b] = cmdKey;
             break;
          }
       }
    }
    
    /**
     * iKey and iKeyDown are reset before the scan, so a touch outside every button cancels a
     * pending key. The first slot, by lowest index, whose rectangle contains the point, edges
     * included, becomes the key press. For example, x=10 and w=20 accepts px from 10 to 30.
     */
    protected void pointerPressed(int px, int py)
    {
      gs._pointerPressed(px, py);
      
      iKeyRepeat = 0;

      PointerX = px;
      PointerY = py;

      iKey = cmdKey;
      iKeyDown = cmdKey;

      for (int b = 0; b < MaxNumberButton; b++)
      {
         if (btnID[b] != cmdKey)
         {
            if (px >= btnX[b] && py >= btnY[b] && px <= btnX[b] + btnW[b] && py <= btnY[b] + btnH[b])
            {
              iKey = btnID[b];
              iKeyDown = btnID[b];

              break;
            }
         }
      }
    }

    protected void pointerDragged(int px, int py)
    {
       gs._pointerMoved(px, py);
      
       PointerX = px;
       PointerY = py;
    }

    /**
     * The scan has no break, so when buttons overlap the highest matching slot sets iKeyUp; a
     * release outside every button leaves iKeyUp unchanged.
     */
    protected void pointerReleased(int px, int py)
    {
       gs._pointerReleased(px, py);
       
       for (int b = 0; b < MaxNumberButton; b++)
       {
          if (btnID[b] != cmdKey)
          {
             if (px >= btnX[b] && py >= btnY[b] && px <= btnX[b] + btnW[b] && py <= btnY[b] + btnH[b])
             {
                iKeyUp = btnID[b];
             }
          }
       }
    }

    /**
     * Coordinates are scaled from logical to screen pixels first; for example, x=100 with
     * STA.scaleX=1.5 gives 150. An existing slot with this id is moved, otherwise the first empty
     * slot is used. Returns the slot index, or -2 when slots 1 to 39 are all taken.
     */
    public static int AddBtnAndRemoveOld(int id, int x, int y, int w, int h)
    {
       x = (int) (x * STA.scaleX);
       y = (int) (y * STA.scaleY);
       w = (int) (w * STA.scaleX);
       h = (int) (h * STA.scaleY);
       for (int a = 1; a < MaxNumberButton; a++)
       {
          if (btnID[a] == id)
          {
             btnX[a] = (short)x;
             btnY[a] = (short)y;
             btnW[a] = (short)w;
             btnH[a] = (short)h;

             return a;
          }
       }
      
       for (int b = 1; b < MaxNumberButton; b++)
       {
          if (btnID[b] == cmdKey)
          {
             btnID[b] = id;
             btnX[b] = (short)x;
             btnY[b] = (short)y;
             btnW[b] = (short)w;
             btnH[b] = (short)h;
             
             return b;
          }
       }
       Debug.print("Warning", "按钮数量已经超过最大量。");
       return -2;
    }

    /**
     * Writes to the given slot, overwriting any other id there. Returns -1 if that slot already
     * holds id, and -2 if the index is outside 1 to 39. The same id may still sit in another slot.
     */
    public static int AddBtn(int index, int id, int x, int y, int w, int h)
    {
       x = (int) (x * STA.scaleX);
       y = (int) (y * STA.scaleY);
       w = (int) (w * STA.scaleX);
       h = (int) (h * STA.scaleY);
       if(index >= 1 && index < MaxNumberButton)
       {
          if (btnID[index] == id)
          {
             return -1;
          }
          btnID[index] = id;
          btnX[index] = (short)x;
          btnY[index] = (short)y;
          btnW[index] = (short)w;
          btnH[index] = (short)h;
          
          return index;
       }
       
       return -2;
    }
    
    /**
     * Returns -1 if id is in any slot, keeping that slot's old rectangle, so AddBtnAndRemoveOld is
     * needed to move a button.
     */
    public static int AddBtn(int id, int x, int y, int w, int h)
    {
       x = (int) (x * STA.scaleX);
       y = (int) (y * STA.scaleY);
       w = (int) (w * STA.scaleX);
       h = (int) (h * STA.scaleY);
       for (int a = 1; a < MaxNumberButton; a++)
       {
          if (btnID[a] == id)
          {
             return -1;
          }
       }
      
       for (int b = 1; b < MaxNumberButton; b++)
       {
          if (btnID[b] == cmdKey)
          {
             btnID[b] = id;
             btnX[b] = (short)x;
             btnY[b] = (short)y;
             btnW[b] = (short)w;
             btnH[b] = (short)h;
            
             return b;
          }
       }
       Debug.print("Warning", "按钮数量已经超过最大量。");
       return -2;
    }

    public static void ClearCommand()
    {
    }
    
    /**
     * Uses anchor value 20 and transform 0, the same anchor the three-argument drawRoteFlip
     * passes.
     */
    public static void drawPartImage(Image img, int posx, int posy, int srcx, int srcy, int srcw, int srch)
    {
       g.drawRegion(img, srcx, srcy, srcw, srch, 0, posx, posy, 20);
    }

    public static void clearScreen(int bgcolor)
    {
       g.setColor(bgcolor);
       g.fillRect(0, 0, Width, Height);
    }

    /**
     * anchor & 0x0D picks the horizontal adjustment: 1 centres (w=40 gives dx=x-20) and 8
     * right-aligns. anchor & 0x32 picks the vertical one: 2 centres and 32 bottom-aligns. The
     * offsets use the unrotated size. A new bitmap is built on every call and drawn straight onto
     * mCanvas, bypassing g.
     */
    public static void drawRoteFlipOld(Image img, int x, int y, int anchor, int rf)
    {
       int w = img.getWidth();
       int h = img.getHeight();
       int dx = x;
       int dy = y;
      
       switch(anchor & 0x0D)
       {
          case 1:
             dx -= (w >> 1);
             break;
          case 8:
             dx -= w;
             break;
       }
       
       switch(anchor & 0x32)
       {
          case 2:
             dy -= (h >> 1);
             break;
          case 32:
             dy -= h;
             break;
       }
      
       int scaleX = 1;
      
       // Transforms 1, 2, 4 and 7 mirror horizontally; postScale comes after postRotate, so the
       // mirror is applied to the rotated image.
       if(rf == 2 || rf == 1 || rf == 4 || rf == 7)
       {
          scaleX = -1;
       }

       int degree = 0;
       switch(rf)
       {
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
       }
      
       if (matrix == null) matrix = new Matrix();
       matrix.reset();
       matrix.postRotate(degree);
       matrix.postScale(scaleX, 1 );
      
       
       Bitmap bm = Bitmap.createBitmap(img.getBitMap(), 0, 0, w, h, matrix, true);
       
       mCanvas.drawBitmap(bm, dx, dy, null);
    }
    
    /**
     * Draws the whole image through g.drawRegion, passing rf as the transform.
     */
    public static void drawRoteFlip(Image img, int x, int y, int anchor, int rf)
    {
       g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), rf, x, y, anchor);
    }

    public static void drawRoteFlip(Image img, int x, int y, int rf)
    {
       drawRoteFlip(img, x, y, 20, rf);
    }

    public static void drawFlipHORIZONTAL(Image img, int x, int y, int anchor)
    {
       drawRoteFlip(img, x, y, anchor, 2);
    }

    public static void drawFlipVERTICAL(Image img, int x, int y, int anchor)
    {
       drawRoteFlip(img, x, y, anchor, 1);
    }

    /**
     * The result is inclusive of both ends: min=3 and max=5 give tmp % 3 + 3, which is 3, 4 or 5.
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
     * Masks with max instead of taking a modulo. max=7 yields 0 to 7, but max=5 yields only 0, 1,
     * 4 or 5.
     */
    public static int NextInt(int max)
    {
       return Math.abs(rand.nextInt()) & max;
    }
    
    /**
     * Steps forward, then wraps or clamps past the end: cursel=4 and numopt=5 give 0 when bloop is
     * set and 4 otherwise.
     */
    public static int nextOption(int cursel, int numopt, boolean bloop)
    {
       int i = cursel + 1;
       if(i >= numopt)
       {
          if(bloop)
          {
             i = 0;
          }
          else
          {
             i = numopt - 1;
          }
       }
      
       return i;
    }
    
    /**
     * Steps back, then wraps or clamps below zero: cursel=0 and numopt=5 give 4 when bloop is set
     * and 0 otherwise.
     */
    public static int prevOption(int cursel, int numopt, boolean bloop)
    {
       int i = cursel - 1;
       if(i < 0)
       {
          if(bloop)
          {
             i = numopt - 1;
          }
          else
          {
             i = 0;
          }
       }
      
       return i;
    }

    /**
     * The rectangle is given in logical units and scaled to screen pixels, while px and py are
     * screen pixels. The right and bottom edges are excluded, unlike in the button hit tests.
     */
    public static boolean pointIn(int px, int py, int rcx, int rcy, int rcw, int rch)
    {
    	rcx = (int) (rcx * STA.scaleX);
       	rcy = (int) (rcy * STA.scaleY);
       	rcw = (int) (rcw * STA.scaleX);
       	rch = (int) (rch * STA.scaleY);
       return (px >= rcx && py >= rcy && px < rcx + rcw && py < rcy + rch);
    }
    
    /**
     * g is rebuilt to draw into this instance's image, while p is created only once and shared.
     * The button arrays must exist before
     * ClearBtn fills them.
     */
    private void initGCanvas()
    {
       this.setFocusable(true);
      
       // Keeps an existing image, but mCanvas, mMatrix and g are always rebuilt, so the shared
       // statics point at this instance.
       if(image == null) image = Image.createImage(320,240);
       mCanvas = new Canvas();
       mCanvas.setBitmap(image.getBitMap());
       mMatrix = new Matrix();
       
       g = new Graphics(mCanvas);
      
       if(p == null)
       {
    	   p = new Paint();
    	   p.setTextSize(font.getHeight());
    	   p.setAntiAlias(true);
       }
       
       res = this.getResources();

       gs = new GSPlay(this);

       iKeyPress = cmdKey;
       iKeyDown = cmdKey;
       iKeyUp = cmdKey;
       iKey = cmdKey;
       iKeyRepeat = 0;
       
       KeyPressedList = 0;
       KeyDownList = 0;
       KeyList = 0;
       KeyUpList = 0;
       
       bQuit = false;

       // Reallocating the arrays drops any buttons registered by an earlier instance; ClearBtn
       // then fills every slot with cmdKey.
       btnID = new int[MaxNumberButton];
       btnX = new short[MaxNumberButton];
       btnY = new short[MaxNumberButton];
       btnW = new short[MaxNumberButton];
       btnH = new short[MaxNumberButton];
       this.ClearBtn();
       
       rand = new Random(System.currentTimeMillis());
       
       // Besides enabling the system pause screen, this resumes the game if bPause is already set.
       GCanvas.enableSysPause(true);
    }
    
    /**
     * Takes effect on the next tick, when run finishes the activity.
     */
    public static void Quit()
    {
       bQuit = true;
    }

    protected static void continueGame()
    {
       bPause = false;
       if (gs != null)
       {
          gs.showNotify();
       }
    }
    
    /**
     * Any call resumes a paused game, whichever value is passed.
     */
    public static void enableSysPause(boolean value)
    {
    	bSysPause = value;
    	
    	if(bPause == true)
    		continueGame();
    }
    
    public static void enableSelfPause(boolean value)
    {
    	bSelfPause = value;
    }
    
    /**
     * The bPause guard makes gs.hideNotify run once per pause, however many times focus is lost.
     */
    public void hideNotify()
    {
       if (!bPause)
       {
          bPause = true;
          if (gs != null)
          {
        	  gs.hideNotify();
          }
          Debug.print("hideNotify");
       }
    }
    
    /**
     * RefreshHandler.sleep replaces any queued tick, so one loop runs at a time. When bQuit is
     * set, no tick is scheduled and the activity passed to setActivity is finished.
     */
    public void run()
    {
		long now = System.currentTimeMillis();
        if (now - mLastMove > TimerTick) {
            mLastMove = now;
      }
      
      if(!bQuit) mRedrawHandler.sleep(TimerTick);
		else activity.finish();
    }
 
    private void _paint()
    {
       g.setFont(GCanvas.font);
       
       // System pause: buttons are cleared so game buttons cannot fire, and a key value of -6
       // resumes. The key fields are reset afterwards so no input leaks into the next frame.
       if (bPause && bSysPause){
    	   this.ClearBtn();
    	   PubCode.paintSysPause();
    	   
    	   if (iKey == -6)
    	   {
    		   this.continueGame();
    	   }
    	   
    	   iKey = cmdKey;
    	   iKeyUp = cmdKey;
    	   iKeyDown = cmdKey;

    	}
       else if (!bSelfPause)
       {
          // Mode changes happen before input is consumed. iKeyPress then holds this frame's key
          // and KeyPressedList this frame's presses; KeyList bits 0 to 19 are cleared so a press
          // is seen in only one frame.
          gs._changeMode();
        
          iKeyPress = iKey;
          iKey = cmdKey;
        
          KeyPressedList = KeyList;
          int i = 0;
          for(i = 0; i < 20; i++)
          {
          	KeyList &= ~(1 << i);
          }
        
          gs._paint(g);

          iKeyRepeat++;

          // After a frame that saw a release, both iKeyUp and iKeyDown go back to cmdKey, ending
          // the held state.
          if (iKeyUp != cmdKey)
          {
        	  iKeyUp = cmdKey;
        	  iKeyDown = cmdKey;
          }
          // Each key released this frame is removed from both KeyUpList and KeyDownList.
          for(i = 0; i < 20; i++)
          {
          	if((KeyUpList >> i & 1) > 0)
          	{
          		KeyUpList &= ~(1 << i);
          		KeyDownList &= ~(1 << i);
          	}
          }
        }else{
        	
        	// Self pause still consumes the pending key and the release, but leaves the bitmasks
        	// unchanged.
        	iKeyPress = iKey;
        	iKey = cmdKey;
        	gs.paintPauseBySelf();
        	
            iKeyRepeat++;

            if (iKeyUp != cmdKey)
            {
          	  iKeyUp = cmdKey;
          	  iKeyDown = cmdKey;
            }
        }
    }

    class RefreshHandler extends Handler
    {
       public void handleMessage(Message msg)
       {
          run();
          invalidate();
       }

       public void sleep(long delayMillis)
       {
          // Dropping any pending message first keeps at most one tick queued.
          this.removeMessages(0);
          sendMessageDelayed(obtainMessage(0), delayMillis);
       }
    }

    /**
     * Uses the Resources saved by the last initGCanvas.
     */
    public static Bitmap getPicFromRes(int id)
    {
       Bitmap bmp = BitmapFactory.decodeResource(res, id);
       return bmp;
    }

    public static DataInputStream getDataInputStream(int id)
    {
    	DataInputStream dis = new DataInputStream(res.openRawResource(id));
       return dis;
    }

    /**
     * Drops the buffer after an optional save, so readers and writers need LoadRMS before they are
     * used again.
     */
    public static void CloseRMS(boolean bsave)
    {
       if(bsave) SaveRMS();
       rms = null;
    }
    
    
	/**
	 * Stores each byte as a signed decimal joined by commas under key "v"; for example, bytes 1,
	 * -2, 3 become "1,-2,3". Any exception, such as rms being null, is only logged.
	 */
	public static void SaveRMS()
    {
       try
       {
          recordstore = activity.getSharedPreferences("GoldMinerIII_v1", Context.MODE_PRIVATE);
         
          String v = "";
          for(int i = 0;i < rms.length;i++)
          {
             v += rms[i] + ",";
          }
          if(v.endsWith(",")) v = v.substring(0, v.length()-1);
         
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
	 * Always starts from a fresh zeroed 51-byte buffer. An empty stored string (first run) or a
	 * count other than 51 leaves it all zeros. A token that fails to parse throws, and the
	 * exception is caught, leaving the bytes read so far in place.
	 */
	public static void LoadRMS()
    {
       String[] t = null;
       try
       {
          recordstore = activity.getSharedPreferences("GoldMinerIII_v1", Context.MODE_PRIVATE);

          rms = null;
          rms = new byte[51];
          
          String v = recordstore.getString("v", "");
          if(v.equals(""))
          {
             Debug.print("RMS ---- LoadData: FirstRun");
             t = null;
          }
          else
          {
	       	 t = v.split(",");
	       	 if(t.length != 51)
		       	{
		       		Debug.print("RMS ---- LoadData: not compatible");
		       		t = null;
		       	}
          }

          if(t != null)
          {
       		Debug.print("begin to analyze data...");
       		for(int i = 0;i < t.length;i++)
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
    * Only the offset part of the key is used; for example, key 0x53 reads rms[5]. Offsets of 51 or
    * more return 0.
    */
   public static byte readRMSByte(int key)
   {
       int off = (key >> 4);

       return (off < 51) ? rms[off] : 0;
   }

   /**
    * The low 4 bits of key give a length and the rest an offset; index steps by whole lengths.
    * Bytes are read little-endian: key 0x24 with index 1 reads rms[6] to rms[9], with rms[6]
    * lowest. Reads stop at the buffer end, and a length of 0 returns 0.
    */
   public static int readRMSValue(int key, int index)
   {
       int v = 0;
       int len = key & 0x0f;
       int off = (key >> 4) + index * len;
     
       if(off >= 51) v = 0;
       else
       {
           int b = off;
           int cnt = 0;
           while(b < 51 && cnt < len)
           {
               v |= ((rms[b] & 0xFF) << (cnt << 3));
               cnt++;
            b++;
           }
       }
     
       return v;
   }

   public static void writeRMSByte(byte value, int key)
   {
       int off = (key >> 4);
       if(off < 51) rms[off] = value;
   }

   /**
    * Writes len bytes little-endian: value 0x0102 with key 0x12 and index 0 gives rms[1]=0x02 and
    * rms[2]=0x01. Bytes past offset 50 are dropped.
    */
   public static void writeRMSValue(int value, int key, int index)
   {
	       int len = key & 0x0f;
	       int off = (key >> 4) + index * len;
         
       if(off < 51)
       {
	           int b = off;
	           int cnt = 0;
	           while(b < 51 && cnt < len)
	           {
	        	   rms[b] = (byte) (value & 0xff);
	               value >>= 8;
	               cnt++;
	            b++;
	           }
       }
   }
////////////////////////////////////
   public void startSensor(){
		
		// Registers this view at SENSOR_DELAY_GAME only when both the sensor service and an
		// accelerometer exist.
		sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
		if(sensorManager != null){
			sensor = sensorManager
					.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		if(sensor != null){
			sensorManager.registerListener(this, sensor,
					SensorManager.SENSOR_DELAY_GAME);
		}

	}
	
	public void stopSensor(){
		
		sensorManager.unregisterListener(this);
		
	}
	
	/**
	 * onSensorChanged calls this listener without checking it, so it needs to be set before
	 * startSensor.
	 */
	public void setOnShakeListener(OnShakeListener listener){
		onShakeListener = listener;
	}
	
	//	晃动速度阈值   
	private static final int SPEED_SHRESHOLD = 4000;
	//	两次检测的时间间隔   
	private static final int UPTATE_INTERVAL_TIME = 28;
	//	手机上一个位置时重力感应坐标
	private float lastX;
	/**
	 * The last accepted reading, used as the baseline for the next delta.
	 */
	private float lastY;
	private float lastZ;
	//	上次检测时间
	private long lastUpdateTime;
	
	private Sensor sensor;
	private SensorManager sensorManager;
	private OnShakeListener onShakeListener;

	public interface OnShakeListener {
		public void onShake();
	}
	/////////////////////////////
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

		
	}

	@Override
	public void onSensorChanged(SensorEvent event) {

		// Events within 28 ms of the last accepted one are ignored, and their values are not
		// stored. Speed is the size of the change divided by the elapsed milliseconds, times
		// 10000: a change of 12 over 30 ms gives 4000, which reaches the threshold.
		long currentUpdateTime = System.currentTimeMillis();
		long timeInterval = currentUpdateTime - lastUpdateTime;
		if(timeInterval < UPTATE_INTERVAL_TIME){
			return;
		}
		
		lastUpdateTime = currentUpdateTime;

		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		
		float deltaX = x - lastX;
		float deltaY = y - lastY;
		float deltaZ = z - lastZ;
		
		lastX = x;
		lastY = y;
		lastZ = z;
        
		double speed = Math.sqrt(deltaX*deltaX+deltaY*deltaY+deltaZ*deltaZ)/timeInterval*10000;
		
                /*
                 * 如果速度大于某个数值，就算晃动了
                 */
		if(speed>=SPEED_SHRESHOLD){
			onShakeListener.onShake();
		}
	
		
	}
	
	/**
	 * The stream order must be 91 unsigned shorts for vlCos followed by 90 for vlTan, 362 bytes in
	 * all. vlTan[90] is then set to Integer.MAX_VALUE.
	 */
	public static void InitTriangleSheet(DataInputStream dis)throws Exception{
		
		vlCos = new int[91];
		vlTan = new int[91];
		for(int index = 0;index < 91;index++){
			vlCos[index] = dis.readUnsignedShort();
		}

		for(int index = 0;index < 90;index++){
			vlTan[index] = dis.readUnsignedShort();
		}
		vlTan[90] = 0x7fffffff;
		
		Debug.print("Load", "Triangle Table End");
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Debug.print("surface  created");
	}
	
	SurfaceHolder holder;
	private boolean haveThread = false;
	private Thread theThread = null;
    
	/**
	 * Sets bQuit so the frame loop stops and finishes the activity on its next tick; any exception
	 * from the join is ignored.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Debug.print("surface destroyed");
		haveThread = false;
		Quit();
		try{
			theThread.join();
		}catch(Exception e){
			
		}
	}
	
	//  三角函数
	public static int atan(int dx,int dy){
		
		// Returns degrees from -180 to 180, truncated toward zero; note that atan2 takes dy first.
		// dx=1 and dy=1 give 45.
		return (int) (Math.atan2(dy, dx)*180/Math.PI);
		
	}
    
    public static void Vibra(int freq,int time)
	{
	}
    
    public static void Vibra(long [] pattern, int loopIndex)
    {
    }

    public static void StopVibra()
    {
    }
}
