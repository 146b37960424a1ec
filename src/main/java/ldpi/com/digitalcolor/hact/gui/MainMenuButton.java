/*
 * Puts three ButtonGroups near the corners of a 320×240 screen and turns key codes into menu
 * results. Icon taps arrive as 65520 to 65522 and sub-button taps as 65280+i; 268435455 is handled
 * as a tap anywhere. -1 means nothing was chosen.
 */
package ldpi.com.digitalcolor.hact.gui;

import ldpi.com.digitalcolor.pub.GCanvas;
import ldpi.com.digitalcolor.pub.Graphics;
import ldpi.st.GameMain;

public class MainMenuButton {
    public static final byte GROUP_QQ = 0;
    public static final byte GROUP_QUIT = 1;
    public static final byte GROUP_SETTING = 2;
    
    private ButtonGroup[] button;
    private static final byte OFFSET = 28;
    public void init(){
    	button = new ButtonGroup[3];
    	for(int i = 0; i < button.length; i++){
    		button[i] =  new ButtonGroup();
    		button[i].setIconIndex(i);
    		// The icon key code is 65520 plus the group index, which keyEventOccurred maps back.
    		button[i].setKeyCode(65520 + i);
    	}
    	// Each group sits 28 pixels from two edges: QQ bottom-right, QUIT top-right, SETTING
    	// bottom-left.
    	button[GROUP_QQ].setPosition(320 - OFFSET, 240 - OFFSET);
    	button[GROUP_QUIT].setPosition(320 - OFFSET, OFFSET);
    	button[GROUP_SETTING].setPosition(OFFSET, 240 - OFFSET);
    	
    	// QUIT gets no sub-buttons.
    	button[GROUP_QQ].setButtons(new int[] { 1, 5, 6, 8 });
    	button[GROUP_SETTING].setButtons(new int[] { 2, 3, 4 });
    }
    
    public void paint(Graphics g){
    	if(button != null){
    		for(int i = 0; i < button.length; i++){
    			if(button[i] != null){
    				button[i].paint(g);
    			}
    		}
    	}
    }
    
    public int keyEventOccurred(int keyCode) {
        int index;
        switch (keyCode)
        {
            case 65280:
            case 65281:
            case 65282:
            case 65283:
                // Resetting px and py to -1 clears the stored pointer.
                GameMain.px = -1;
                GameMain.py = -1;
                for(int i = 0; i < 3; i++){
	                if (button[i].isSubActive())
	                {
	                    // Returns the sub-button ID at that position in the first open group.
	                    return button[i].getButtons()[(keyCode - 65280)];
	                }
                }
                break;
            case 65520:
            case 65521:
            case 65522:
                GameMain.px = -1;
                GameMain.py = -1;
                index = keyCode - 65520;
                for(int i = 0; i < 3; i++){
	                if (i == index)
	                {
	                    // QUIT returns 7 and QQ returns 5 before any toggling. Through this path
	                    // only SETTING's strip opens or closes, and any other open strip that is
	                    // reached earlier in the loop is closed.
	                    if (i == GROUP_QUIT) return 7;
	                    if (i == GROUP_QQ) return 5;
	                    button[i].setSubActive(!button[i].isSubActive());
	                }
	                else
	                {
	                    if (i != GROUP_QUIT && button[i].isSubActive()) button[i].setSubActive(false);
	                }
                }
                break;
            case 268435455:
                // A tap inside the screen area closes every open strip.
                if (GCanvas.pointIn(GameMain.px, GameMain.py, 0, 0, 320, 240))
                {
	                for(int i = 0; i < 3; i++){
	                    if (button[i].isSubActive()) button[i].setSubActive(false);
	                }                
	                GameMain.px = -1;
	                GameMain.py = -1;
                }
                break;
        }
        return -1;
    }
    
    public void dispose(){
    }
    
    
}
