/*
 * Android activity that starts the game. onCreate sorts the screen into one of three size tiers,
 * computes scale factors against that tier's base resolution, and inflates the matching layout,
 * whose GCanvas it wires to itself and starts. The tier in PHONE_TYPE and the static resource and
 * asset accessors are shared with the rest of the program. Lifecycle, key and billing callbacks
 * dispatch on the tier to the matching canvas or GSPlay package. sendSMS starts a GameInterface
 * charge, and the callback reports the result to that tier's game object.
 */
package main;

import MS.TJ.golderIII.OAS.R;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import cn.cmgame.billing.api.GameInterface;

import hdpi.com.digitalcolor.pub.GCanvas;
import hdpi.st.GSPlay;

public class STA extends Activity {
	public static final boolean UseSurface = false;
	private static AssetManager assetManager;
	private static Resources resources;
	// 屏幕宽
	public static int screenWidth;
	// 屏幕高
	public static int screenHeight;
	public static byte PHONE_TYPE;
	public static float scaleX;
	public static float scaleY;
	
    public static STA sta;  
    public static GCanvas canvas_hdpi;  
    public static mdpi.com.digitalcolor.pub.GCanvas canvas_mdpi;  
    public static ldpi.com.digitalcolor.pub.GCanvas canvas_ldpi;  
    
	/**
	 * Billing codes indexed by the bill ID given to sendSMS and isActive; an index outside 0–4
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static String SmsIndex[]={"000","001","008","002","003"};
	
    @Override  
    public void onCreate(Bundle savedInstanceState) {  
    	
        super.onCreate(savedInstanceState);  
        sta=this;
        
        // Kept static so code without an activity reference, such as Logo.createImage through
        // getAm, can open assets; both are null until onCreate runs.
        resources = sta.getResources();
		assetManager = resources.getAssets();
		
		//获取手机的分辨率  
        WindowManager wm = this.getWindowManager();  
        Display display = wm.getDefaultDisplay();  
        screenWidth = display.getWidth();  
        screenHeight = display.getHeight();
        // Both dimensions must meet a tier's minimum: 800x480 is tier 1, 854x320 fails the height
        // test and becomes tier 2, and 400x300 becomes tier 3.
        if(screenWidth >= 800 && screenHeight >= 480)
        {
			PHONE_TYPE=1;//hdpi
        }
        else if(screenWidth >= 480 && screenHeight >= 320)
        {
        	PHONE_TYPE=2;//mdpi
        }else
        {
        	PHONE_TYPE=3;//ldpi
        }
        switch(PHONE_TYPE)
        {
        // Scale is the real size divided by the tier's base size, so 960x540 in tier 1 gives
        // 960/854 ≈ 1.124 and 540/480 = 1.125.
        case 1:scaleX=(float)screenWidth/854f;
               scaleY=(float)screenHeight/480f;break;
        case 2:scaleX=(float)screenWidth/480f;
        	   scaleY=(float)screenHeight/320f;break;
        case 3:scaleX=(float)screenWidth/320f;
 	   		   scaleY=(float)screenHeight/240f;break;
        default:scaleX=(float)screenWidth/854f;
        		scaleY=(float)screenHeight/480f;break;
        }     
    	getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        // Android requires window features to be requested before setContentView, which the switch
        // below calls.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去標題
        GameInterface.initializeApp(this);
        System.out.println("PHONE_TYPE手机型号==="+PHONE_TYPE);
        switch(PHONE_TYPE)
        {
        case 1:
        	setContentView(R.layout.hdpi);  
        	// Each tier finds its GCanvas in its own layout, hands it this activity and calls
        	// run(). Only the chosen tier's field is set; the other two stay null.
        	canvas_hdpi = (GCanvas) findViewById(R.id.GCanvas_HDPI);
        	canvas_hdpi.setActivity(sta);
        	canvas_hdpi.run();
        	break;
        case 2:
        	setContentView(R.layout.mdpi);  
        	canvas_mdpi = (mdpi.com.digitalcolor.pub.GCanvas) findViewById(R.id.GCanvas_MDPI);
        	canvas_mdpi.setActivity(sta);
        	canvas_mdpi.run();
        	break;
        case 3:
        	setContentView(R.layout.ldpi);  
        	canvas_ldpi = (ldpi.com.digitalcolor.pub.GCanvas) findViewById(R.id.GCanvas_LDPI);
        	canvas_ldpi.setActivity(sta);
        	canvas_ldpi.run();
        	break;
        	default:setContentView(R.layout.hdpi);  
        	canvas_hdpi = (GCanvas) findViewById(R.id.GCanvas_HDPI);
        	canvas_hdpi.setActivity(sta);
        	canvas_hdpi.run();
        	break;
        }         
    }  
	public static Resources getRes() {
		return resources;
	}

	public static AssetManager getAm() {
		return assetManager;
	}
	// 检测屏幕的方向：纵向或横向  
    @Override  
    public void onConfigurationChanged(Configuration newConfig) {  
        super.onConfigurationChanged(newConfig);  
  
        if(this.getResources().getConfiguration().orientation!=Configuration.ORIENTATION_LANDSCAPE){  
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {  
            }  
        }  
    }  
    @Override
	protected void onDestroy() {
    	try{
    	// The canvas is told its surface is gone before the process is killed. Any exception, such
    	// as one from a null canvas, is printed, and the kill is then skipped.
    	switch(PHONE_TYPE)
        {
        case 1:canvas_hdpi.surfaceDestroyed(null);break;
        case 2:canvas_mdpi.surfaceDestroyed(null);break;
        case 3:canvas_ldpi.surfaceDestroyed(null);break;
        default:canvas_hdpi.surfaceDestroyed(null);break;
        }
    	android.os.Process.killProcess(android.os.Process.myPid());
    	}catch (Exception err) {
			err.printStackTrace();
		}
	}
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//按返回键弹出是否退出游戏的对话框  
    	if(keyCode == KeyEvent.KEYCODE_BACK)    {  
    		System.out.println("mode=============="+ldpi.st.GSPlay.mode);
    		// The back key is always consumed here, but the exit handler only runs while one of
    		// the three GSPlay classes is in mode 3; all three are checked whatever the tier.
    		if(GSPlay.mode==3||mdpi.st.GSPlay.mode==3||ldpi.st.GSPlay.mode==3){
    			switch(PHONE_TYPE)
    	        {
    	        case 1:if(canvas_hdpi != null){
    	        	System.out.println("back键键键键键键");
    	        	// In tier 1, GSPlay is the hdpi class imported above; the other tiers name
    	        	// their package explicitly.
    	        	GSPlay.fee.doForExit(true);
    				}
    	        		break;
    	        case 2:if(canvas_mdpi != null){
    				mdpi.st.GSPlay.fee.doForExit(true);
    			  	}
    				break;
    	        case 3:if(canvas_ldpi != null){
    				ldpi.st.GSPlay.fee.doForExit(true);
    			  }
    	        	break;
    	        	default:if(canvas_hdpi != null){
    	        		canvas_hdpi.dialog();
    	        	}
    	        	break;
    	        }  
    		}
    		return true; 
    	} else {  
    		return super.onKeyDown(keyCode, event);  
    	}  
    }
    @Override
    public void onBackPressed(){
    	// Shows the current tier's exit dialog; if that canvas was never set up, nothing happens.
    	switch(PHONE_TYPE)
        {
        case 1:if(canvas_hdpi != null){
        			canvas_hdpi.dialog();
        		}
        		break;
        case 2:if(canvas_mdpi != null){
        		    canvas_mdpi.dialog();
        		}
        		break;
        case 3:if(canvas_ldpi != null){
        			canvas_ldpi.dialog();
        		}
        		break;
        	default:if(canvas_hdpi != null){
        				canvas_hdpi.dialog();
        			}
        		break;
        }  
    	System.out.println("onBackPressed");
    }
    @Override
    public void onPause() {
    	switch(PHONE_TYPE)
        {
        // Cases 1 and 2 have no break, so tier 1 falls through to the mdpi and ldpi checks, and
        // tier 2 falls through to the ldpi check. The null checks keep the unset canvases from
        // being called.
        case 1:if(canvas_hdpi != null){
        			canvas_hdpi.hideNotify();
        		}
        case 2:if(canvas_mdpi != null){
        			canvas_mdpi.hideNotify();
        		}
        case 3:if(canvas_ldpi != null){
        			canvas_ldpi.hideNotify();
        		}
        		break;
        	default:if(canvas_hdpi != null){
        		canvas_hdpi.hideNotify();
        	}
        		break;
        }
        super.onPause();  
    }
	public void VisitWeb(String website) {
		// Hands the address to the system as an ACTION_VIEW intent, so whichever app handles that
		// URI opens it.
		Intent i = new Intent();
		i.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(website);
		i.setData(content_url);
		startActivity(i);
	}
    @Override
    public void onResume(){  
        super.onResume();  
    }  
    /**
     * Set by sendSMS before billing starts and read by every callback to tell feeEnd which
     * purchase finished. A second charge started before the first answers overwrites it.
     */
    public int feeIndex;
	/**
	 * Every outcome goes to the tier's gmain.feeEnd, with true only on success and false on both
	 * failure and user cancel.
	 */
	GameInterface.BillingCallback billingCallback = new GameInterface.BillingCallback() {
		@Override
		public void onBillingSuccess(String eventCode) {
			GameInterface.setActivateFlag(feeCode, true);
			switch(PHONE_TYPE)
		    {
		    case 1:GSPlay.gmain.feeEnd(true ,feeIndex);	
		    	   break;
		    case 2:mdpi.st.GSPlay.gmain.feeEnd(true ,feeIndex);	
			   	   break;
		    case 3:ldpi.st.GSPlay.gmain.feeEnd(true ,feeIndex);	
			       break;
		    default:GSPlay.gmain.feeEnd(true ,feeIndex);
		    		break;
		    }
		}
		@Override
		public void onBillingFail(String eventCode) {
			GameInterface.setActivateFlag(feeCode, false);
			System.out.println("fail");
			switch(PHONE_TYPE)
		    {
		    case 1:GSPlay.gmain.feeEnd(false,feeIndex);	
		    	   break;
		    case 2:mdpi.st.GSPlay.gmain.feeEnd(false, feeIndex);
			   	   break;
		    case 3:ldpi.st.GSPlay.gmain.feeEnd(false,feeIndex);	
			       break;
		    default:GSPlay.gmain.feeEnd(false,feeIndex);
		    		break;
		    }
		}
		@Override
		public void onUserOperCancel(String eventCode) {
			GameInterface.setActivateFlag(feeCode, false);
			switch(PHONE_TYPE)
		    {
		    case 1:GSPlay.gmain.feeEnd(false, feeIndex);
		    	  	System.out.println("cancel");
		    	   break;
		    case 2:mdpi.st.GSPlay.gmain.feeEnd(false ,feeIndex);	
		    		System.out.println("cancel");
			   	   break;
		    case 3:ldpi.st.GSPlay.gmain.feeEnd(false, feeIndex);
		    		System.out.println("cancel");
			       break;
		    default:GSPlay.gmain.feeEnd(false,feeIndex);
		    		System.out.println("cancel");
		    		break;
		    }
		}
	};
	
	private String feeCode;
	public void sendSMS(int iBillID) {
		feeIndex = iBillID;
		System.out.print("进入移动计费" + iBillID);
		GameInterface
				.doBilling(this, true, false, SmsIndex[iBillID], billingCallback);
	}

	/**
	 * Asks the billing SDK whether the code at this index is flagged as activated.
	 */
	public boolean isActive(int index){
		return GameInterface.getActivateFlag(SmsIndex[index]);
	}
}
