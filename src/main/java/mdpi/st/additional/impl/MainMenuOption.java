/*
 * Replaces how main-menu group elements are drawn. Bin 199 is redirected to picture 1 of bin 56.
 * Picture 0 of bin 73 gets an alpha that cycles each time the GUI's main-menu action changes.
 * Every other element is loaded and drawn as given.
 */
package mdpi.st.additional.impl;

import mdpi.com.digitalcolor.bin.Bin;
import mdpi.com.digitalcolor.functions.Functions;
import mdpi.com.digitalcolor.group.simple.ReplaceElement;
import mdpi.com.digitalcolor.hact.gui.GUI;
import mdpi.com.digitalcolor.hact.util.BinPicMapping;

public class MainMenuOption implements ReplaceElement {

    private GUI gui;
    /**
     * Step counter in 0..7, advanced once per detected change of the menu action.
     */
    private int count;
    private int actionIndex;
    private int actionCount;
    
    public MainMenuOption(GUI gui){
        this.gui = gui;
        count = 0;
        // The -1 defaults differ from any real action state, so the first draw of bin 73 always
        // counts as a change.
        actionIndex = -1;
        actionCount = -1;
    }

    public void draw(int binIndex, int picIndex, int xi, int yi, int X, int Y,
            int W, int H, int old_rf, int new_rf, int pltIndex, int alpha) {
        Bin bin;
        if(binIndex == 199){
            final int keyIndex__ = 1;
            bin = BinPicMapping.getBinPicByID(56);
            
            bin.loadRawTemp(keyIndex__, (byte)pltIndex, alpha);
            Functions.drawGroupRotate(bin, keyIndex__, xi, yi, X, Y, W, H, old_rf, new_rf);
        }else{
            if(binIndex == 73 && picIndex == 0){
                if(actionIndex != gui.getMainMenuAction().getIndex()
                || actionCount != gui.getMainMenuAction().getCount()){
                    actionIndex = gui.getMainMenuAction().getIndex();
                    actionCount = gui.getMainMenuAction().getCount();
                    count++;
                    count %= 8;
                }
                // count 2, 3, 6 and 7 give 50; count 0 and 1 give 25; count 4 and 5 give (2+1)*25
                // = 75.
                if((count / 2) % 2 > 0){
                    alpha = 50;
                }else{
                    alpha = (count / 2 + 1) * 25;                    
                }
            }
            bin = BinPicMapping.getBinPicByID(binIndex);
    
            bin.loadRawTemp(picIndex, (byte)pltIndex, alpha);
            Functions.drawGroupRotate(bin, picIndex, xi, yi, X, Y, W, H, old_rf, new_rf);
        }
    }

    public void dispose() {
    }

}
