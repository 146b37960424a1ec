/*
 * Runs the loading screen for mode 6 and holds painters for a few other screens. Each mode-6 paint
 * draws the GUI loading bar and then calls _loading, which advances the shared counter cntLoading
 * and starts background load steps through startLoadByThread. Each step runs a new Load in its own
 * thread. stopLoadByThread sets the volatile end flag back, and _loading polls that flag before it
 * moves on. When the counter reaches 120, the mode switches to 5 and iLoading drops to -100; from
 * then on loadByThread passes its ID to GSPlay.runThread instead of gs._loading.
 */
package mdpi.st;

import mdpi.com.digitalcolor.bin.Bin;
import mdpi.com.digitalcolor.pub.Debug;
import mdpi.com.digitalcolor.pub.GCanvas;
import mdpi.com.digitalcolor.pub.Graphics;
import mdpi.com.digitalcolor.pub.Image;
import mdpi.com.digitalcolor.pub.Load;
import mdpi.com.digitalcolor.pub.Sound;

public class PubCode {
	
	public static final int ImageOffset = 0;
	
	/**
	 * Static but assigned only by the constructor, so a PubCode must exist before paintSysPause,
	 * stopLoadByThread or loadByThread is called.
	 */
	private static GSPlay gs;
	
	private static Load loadfunc;
	
	private static final int loadingW = 124, loadingH = 124;
	private static Bin binLoading = null;
	public static final int LoadingStep = 3;
	public static int iLoading= 0;
	public static String content = "";
	
	/**
	 * The ID given to the current load step; it is -1 after stopLoadByThread.
	 */
	private static int loadByThread_FuncID = 0;
	/**
	 * Volatile because the load thread and the paint loop both use it: false while a step is
	 * running, true once it has been stopped.
	 */
	private static volatile boolean loadByThread_beEnd = true; 
	
	/**
	 * Phase counters for the splash and logo animations: count1 counts frames within a phase, and
	 * count2 selects the phase or the splash frame.
	 */
	private int count1 = 0,count2 = 0;
	private static int cntLoading = 0; 
	
	/**
	 * Each axis and "other" entry packs an x offset in its low 16 bits and a y offset in its high
	 * 16 bits. paintLoad adds these offsets to its base position.
	 */
	private int []loading_axis_0 = {5898289, 2293861, 1835040, 4259920},
					loading_axis_1= {5374004, 2424927, 2293796, 4259913},
					loading_ctrl = {360449, 360451, 372755, 340019, 340023, 340031, 602367, 1048575},
					loading_other = {3801145, 3932220, 5111869, 2752585, 2490440};
	
	/**
	 * Read as 4-bit fields; a 2-bit selector from loading_ctrl picks which field becomes the
	 * palette index.
	 */
	private int 	loading_Color = 12816;
	
	public PubCode(GSPlay play){
		gs = play;
		iLoading= 0;
	}
	
	/** Change mode */
	public void _changeMode(){
		switch(GSPlay.mode){
		case 6:
			Debug.print("Change to loading.", (byte)1);
			count1 = 0; count2 = 1;
			// A negative count1 gives paintLoad blank frames (here two) before the logo starts.
			count1 = -2;
			// Starting at -1 makes the first _loading pass treat the counter as odd, because -1 %
			// 2 is -1 in Java. Since the end flag is then already true, it simply increments.
			cntLoading = -1;
			break;
		
		}
	}
	
	/** Paint this section */
	public void _paint(){
		switch(GSPlay.mode){
		case 6:
			gs.gui.drawLoading(GCanvas.g, cntLoading);
			_loading();
			break;
		}
	}
	
	/** Before leave this mode */
	public void _leaveMode(){
		switch(GSPlay.prevmode){
		
		}
	}
	
	private void paintLoadByPS(Graphics g){
		if(count1 < 0) count1 = 0;
		if(count2==0){
			GCanvas.clearScreen(0);
			g.setColor(0xffffff);
			g.drawString("绘制其他信息或者图片", 240, 153, 17);
			count1 ++;
			if(count1 >= 20){
				count2 = 1;
				return;
			}
		}
		
		if(count2==1){
			GCanvas.clearScreen(0);
			int x = 190,y = 82,w = 100,h = 5;
			
			y += 134;
			GCanvas.g.setColor(0x092329);
			GCanvas.g.fillRect(x, y, w, h-1);
			GCanvas.g.setColor(0x044B74);
			GCanvas.g.drawRect(x-1, y-1, w+2, h+1);
			
			GCanvas.g.setColor(0x2EC9C2);
			// Clamped to 1..100 because cntLoading goes past 100 before loading ends. The bar
			// width is len*w/100, so 40 gives 40 px of the 100 px bar.
			int len = cntLoading;
			if(len <= 0) len = 1;
			if(len > 100) len = 100;
			GCanvas.g.fillRect(x, y, len*w/100, h);
			
			GCanvas.g.setColor(0x13808D);
			GCanvas.g.fillRect(x, y+3, len*w/100, h-3);
			
			_loading();
		}
	}
	
	private void paintLoad(Graphics g){
		int x = 178,y = 82;
		
		int _loading_Step = LoadingStep;
		
		if(count1 <0){
			GCanvas.clearScreen(0);
			count1++;
		}else if(count2==0){
			GCanvas.clearScreen(0);
			if(count1 < 22){
				
				// For each of 4 pieces: bit i of the control word shows the piece, bit 4+i picks
				// raw image 0 or 1, bits 12+2i choose a colour field, and bit 8+i picks which axis
				// table gives the offset. The index count1/3 stays within the 8 control words
				// because count1 is below 22.
				for(int i = 0;i<4; i++)
					if(((loading_ctrl[count1/_loading_Step])>>i&1) != 0){
						binLoading.loadRawTemp((loading_ctrl[count1/_loading_Step]>>(4+i))&1,
								(byte)(((loading_Color>>(((loading_ctrl[count1/_loading_Step])>>((i<<1)+12)&3)*4)&0xf)+GSPlay.LoadingColorOffset)));
						int temp;
						if(((loading_ctrl[count1/_loading_Step])>>(8+i)&1) == 0){
							temp = loading_axis_0[i];
						}else{
							temp = loading_axis_1[i];
						}
						g.drawImage(binLoading.imgImageTemp, (temp&0x0000FFFF)+x, ((temp>>16))+y&0x0000FFFF, 3);				
					}
			}else{
				binLoading.loadRawTemp(2);
				g.drawImage(binLoading.imgImageTemp, (loading_other[0]&0x0000FFFF)+x, ((loading_other[0]>>16)&0x0000FFFF)+y, 3);
	
				if(count1 <= 22){
					// At exactly count1 22, the frame is wiped to white after image 2 is drawn,
					// giving a one-frame flash.
					GCanvas.clearScreen(0xffffff);
				}
				
				if(count1 > 22){
					
					// Alternates between images 5 and 6 every 3 frames, taking offsets from
					// loading_other[3] or [4].
					int _temp = 5+count1/_loading_Step%2;
					binLoading.loadRawTemp(_temp+0);
					g.drawImage(binLoading.imgImageTemp, (loading_other[_temp-2]&0x0000FFFF)+x, ((loading_other[_temp-2]>>16)&0x0000FFFF)+y, 3);

					binLoading.loadRawTemp(3);
					g.drawImage(binLoading.imgImageTemp, (loading_other[1]&0x0000FFFF)+x, ((loading_other[1]>>16)&0x0000FFFF)+y, 3);					
					
					binLoading.loadRawTemp(4);
					g.drawImage(binLoading.imgImageTemp, (loading_other[2]&0x0000FFFF)+x, ((loading_other[2]>>16)&0x0000FFFF)+y, 3);
				}
			}
			
			count1 ++;
			
			// After frame 36 the logo ends and the progress-bar phase begins.
			if(count1 > 36){
				count1 = 0; count2 = 1;
			}			
		}else{
			
			x = 190;y = 82;int w=100,h=5;
			y += 134;
			GCanvas.g.setColor(0x092329);
			GCanvas.g.fillRect(x, y, w, h-1);
			GCanvas.g.setColor(0x044B74);
			GCanvas.g.drawRect(x-1, y-1, w+2, h+1);
			
			GCanvas.g.setColor(0x2EC9C2);
			int len = cntLoading;
			if(len <= 0) len = 1;
			if(len > 100) len = 100;
			GCanvas.g.fillRect(x, y, len*w/100, h);
			
			GCanvas.g.setColor(0x13808D);
			GCanvas.g.fillRect(x, y+3, len*w/100, h-3);
			
			_loading();
		}
	}
	
	/** Paint System Menu Pause */
	public static void paintSysPause(){
		gs.gui.drawPause(GCanvas.g);
	}
	
	/** private void paintSplash() */
	private void paintSplash(){
		GCanvas.clearScreen(0xffffff);
		int rowSize = 11, colSize = 7,
		cellW = 16, cellH = 16,
		TW = 16, TH = 16;
		GCanvas.g.setColor(0);
		boolean bend = true;
		for(int col = 0; col<rowSize; col++){
			for(int row = 0; row<colSize; row++){
				int lX = col, lY = row,
				w = lX + lY + TW - count2 + 3,
				h = lY + lX + TH - count2 + 3;
				// w is col+row+19-count2, so the far cell (10,6) is the last to vanish: at count2
				// 36 no cell is drawn, bend stays true, and the mode becomes 1.
				if(w < 0 || h < 0) continue;
				if(w > cellW) w = cellW;
				if(h > cellH) h = cellH;
				int x = col*cellW + ((cellW - w) >> 1),
						y = row*cellH + ((cellH - h) >> 1);
				GCanvas.g.fillRect(x, y, w, h);
				bend = false;
			}
		}
		count2 ++;
		if(bend)
			gs.setMode(1);
	}
	
	private Image imgSound;
	
	/** Paint sound section ... */
	private void paintSound(Graphics g){
		GCanvas.clearScreen(0x0);
		
		// Key -7 turns sound off; -6, -5 or 55 sets gain 25. Either choice moves to mode 2, but
		// the rest of this frame is still drawn.
		switch (GCanvas.iKeyPress){
		case -7 : 
			Sound.setSoundGain(0, 0);
			gs.setMode(2);
			break;
		case -6: case -5: case 55: 
			Sound.setSoundGain(25, 25);
			gs.setMode(2);
			break;
		}
		
		// Loaded once from the "load" bin and cached in imgSound. If loading fails, the field
		// stays null and the load is tried again next frame.
		if(imgSound == null)
			try{
				Bin binTmp = Bin.getBin("load", 0);
				imgSound = binTmp.loadRawTemp(7);
				binTmp.clearCache();
				System.gc();
			}catch(Exception err){
				Debug.print("err @ create sound pic : " + err.getMessage(), (byte)3);
			}
		g.drawImage(imgSound, 240, 160, 33);
		g.setColor(0xffffff);
		g.drawString("开启声音？", 240, 165, 17);
		
		GSPlay.drawOKBtn("是", 0xffffff);
		GSPlay.drawBackBtn("否", 0xffffff);		
	}
	
	/** Start load by thread */
	public synchronized static void startLoadByThread(int funcID){
		loadByThread_FuncID = funcID;	//To get the count
		loadByThread_beEnd = false;
		loadfunc = new Load();
		new Thread(loadfunc).start();
	}
	
	/** Stop load by thread */
	public synchronized static void stopLoadByThread(){
		loadByThread_beEnd = true;
		gs.endThread( loadByThread_FuncID );
		loadByThread_FuncID = -1;
		loadfunc = null;
	}
	
	/** Get Be End */
	public static boolean getBeEnd(){
		return loadByThread_beEnd;
	}
	
	/** Loading by thread*/
	public static final synchronized void loadByThread(){
		// iLoading starts at 0 and becomes -100 only when loading finishes, which switches this
		// call from gs._loading to GSPlay.runThread.
		if (iLoading >= -1) 
			try{ 
				gs._loading(loadByThread_FuncID); 
			} catch(Exception err){
				Debug.print("loading err in loadByThread!!!" + err.getMessage(), (byte)3);
			}
		else 
			GSPlay.runThread(loadByThread_FuncID);
	}
	
	/**
	 * Does work only on frames where GSPlay.count1 is even. Starting from -1, the counter steps by
	 * 5: even values (4, 14, 24...) start a load step, and odd values return early until the
	 * previous step has ended.
	 */
	private static void _loading() {
		if(GSPlay.count1 %2 == 0)
		try{
			if(cntLoading %2 == 0)
				startLoadByThread(cntLoading);
			else{
				if(!loadByThread_beEnd)
					return;
			}
		}catch(Exception e){
			Debug.print("loading err:", e.getMessage(), (byte)3);
		}
				
		// Checked before the increment, so reaching 120 on one pass changes the mode on a later
		// pass.
		if (cntLoading >= 120){
			gs.setMode(5);
			iLoading = -100;
		}
		
		if(GSPlay.count1 %2 == 0)
			cntLoading+=5;
	}
}
