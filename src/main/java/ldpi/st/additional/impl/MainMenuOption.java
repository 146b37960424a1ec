/*
 * Replaces the drawing of main menu group pictures. Bin 0xc7 is swapped for two layered pictures
 * from other bins. Picture 0 of bin 0x49 gets an alpha that steps each time the GUI main menu
 * action changes. Every other picture is drawn from its mapped bin with the palette and alpha
 * passed in.
 */
package ldpi.st.additional.impl;

import ldpi.com.digitalcolor.bin.Bin;
import ldpi.com.digitalcolor.functions.Functions;
import ldpi.com.digitalcolor.group.simple.ReplaceElement;
import ldpi.com.digitalcolor.hact.gui.GUI;
import ldpi.com.digitalcolor.hact.util.BinPicMapping;

public class MainMenuOption implements ReplaceElement
{
    private int     count;
    
    private int     actionIndex;
    
    private int     actionCount;
    
    private GUI     gui;
    
    public MainMenuOption(GUI gui)
    {
        this.gui = gui;
        this.count = 0;
        this.actionIndex = -1;
        this.actionCount = -1;
    }

    @Override
    public void draw(int binIndex, int picIndex, int xi, int yi, int X, int Y, int W, int H, int old_rf, int new_rf, int pltIndex, int alpha)
    {
        if(binIndex == 0xc7)
        {
            // Picture 1 of bin 0x38 goes at the element position, and picture 15 of bin 0x39 goes
            // 14 pixels right and down from it.
            int i = 0x1;
            Bin bin = BinPicMapping.getBinPicByID(0x38);
            bin.loadRawTemp(i, (byte) pltIndex, alpha);
            Functions.drawGroupRotate(bin, i, xi, yi, X, Y, W, H, old_rf, new_rf);
            
            int offX = 0xe;
            int offY = 0xe;
            i = 0xf;
            
            bin = BinPicMapping.getBinPicByID(0x39);
            bin.loadRawTemp(i, (byte) pltIndex, alpha);
            Functions.drawGroupRotate(bin, i, xi + offX, yi + offY, X, Y, W, H, old_rf, new_rf);
        }
        else
        {
            if(binIndex == 0x49 && picIndex == 0x0)
            {
                // `count` steps once per change of the action's index or frame count, not once per
                // draw, wrapping at 8.
                if((this.actionIndex != this.gui.getMainMenuAction().getIndex()) || (this.actionCount != this.gui.getMainMenuAction().getCount()))
                {
                    this.actionIndex = this.gui.getMainMenuAction().getIndex();
                    this.actionCount = this.gui.getMainMenuAction().getCount();
                    
                    this.count++;
                    this.count %= 0x8;
                }
                
                // Alpha by count: 0–1 give 25, 2–3 give 50, 4–5 give 75, and 6–7 give 50.
                if((this.count / 0x2) % 0x2 > 0)
                {
                    alpha = 0x32;
                }
                else
                {
                    alpha = (this.count / 0x2 + 1) * 0x19;
                }
            }
            
            Bin bin = BinPicMapping.getBinPicByID(binIndex);
            bin.loadRawTemp(picIndex, (byte) pltIndex, alpha);
            Functions.drawGroupRotate(bin, picIndex, xi, yi, X, Y, W, H, old_rf, new_rf);
        }
    }

    @Override
    public void dispose()
    {
    }
}
