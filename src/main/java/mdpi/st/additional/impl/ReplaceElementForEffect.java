/*
 * Draws an effect's graphic elements with per-type changes chosen by effect.getType(). Some types
 * fade by action index. Type 19 and types 4, 61 and 62 also draw effect.getID() as image digits.
 * Types 4, 61 and 62 return early and draw only their number layout; all other types fall through
 * to a normal bin load and rotated draw with the possibly changed alpha and palette.
 */
package mdpi.st.additional.impl;

import mdpi.com.digitalcolor.bin.Bin;
import mdpi.com.digitalcolor.functions.Functions;
import mdpi.com.digitalcolor.group.simple.ReplaceElement;
import mdpi.com.digitalcolor.hact.gui.GUI;
import mdpi.com.digitalcolor.hact.util.BinPicMapping;
import mdpi.com.digitalcolor.hact.util.Tools;
import mdpi.com.digitalcolor.pub.GCanvas;
import mdpi.com.digitalcolor.pub.Image;
import mdpi.sprite.Effect;

/**
 * <p>Title: GoldMinerIII_v1</p>
 * <p>Description: ReplaceElement</p>
 */
public class ReplaceElementForEffect implements ReplaceElement {

    private Effect effect;

    public ReplaceElementForEffect(Effect effect){
        this.effect = effect;
    }

    public void draw(int binIndex, int picIndex, int xi, int yi, int X, int Y,
                     int W, int H, int old_rf, int new_rf, int pltIndex, int alpha) {
        switch(effect.getType()){
        case 16:
        case 17:
            // Fades after action index 14: index 15 gives 70, 16 gives 50. The palette is reset to
            // -1.
            if(effect.getAction().getIndex() > 14){
                alpha = (15-effect.getAction().getIndex())*20 + 70;
            }else{
                alpha = 100;
            }
            pltIndex = -1;
            break;
        case 19:
            // For bin 82, picture 10 or 15, the ID is drawn in addition to the element. The digit
            // strip is 10 cells wide.
            if(binIndex == 82 && (picIndex == 10 || picIndex == 15)){
                int H0 = Tools.getImage(binIndex, picIndex).getHeight();
                Image img;
                if(picIndex == 15){
                    img = Tools.getImage(82, 2);
                }else{
                    img = Tools.getImage(82, 1);
                }
                int space = 1;
                int w = img.getWidth() / 10;
                int len = String.valueOf(effect.getID()).length() * (w + space);
                // Right-aligned so the number ends at xi+X: ID 123 with w 8 and space 1 gives len
                // 27, so it starts 27 px left. numY centres it against the element's height.
                int numX = xi + X-len;
                int numY = yi + Y+((H0-img.getHeight())>>1);
                GUI.drawImageNumber(img, effect.getID(), numX, numY, w, space, false, 0);
            }
            break;
        case 25:
            if(binIndex == 106 && picIndex >= 3)
                alpha = 50;
            break;
        case 4:
            {
            // Fades after action index 3: index 4 gives 70, 5 gives 50, 6 gives 30.
            if(effect.getAction().getIndex() > 3){
                alpha = (4-effect.getAction().getIndex())*20 + 70;
            }else{
                alpha = 100;
            }
            
                Image tmp0 = Tools.getImage(binIndex, picIndex, -1, alpha);
                // Horizontal centre of the element image; the prefix and the number are centred
                // around it together.
                int w0 = xi+X+(tmp0.getWidth()>>1);
                int h0 = yi+(tmp0.getHeight());
                tmp0 = Tools.getImage(52, 2, -1, alpha);
                int space = 2;
                int w = tmp0.getWidth()/11;
                // len covers the digits from bin 52 picture 2, an 11-cell strip. For example, ID
                // 45 with w 6 and space 2 gives 16.
                int len = String.valueOf(effect.getID()).length() * (w+space);
                int h = h0-tmp0.getHeight();
                tmp0 = Tools.getImage(binIndex, picIndex, -1, alpha);
                w = tmp0.getWidth()/11;
                w0 = w0 - ((len + w) >> 1);
                // Draws the 11th cell (offset w*10) of the element's own strip as a prefix, 3 px
                // lower than the digits.
                GCanvas.drawPartImage(tmp0, w0, h+Y+3, w*10, 0, w, tmp0.getHeight());
                w0 += w + space;
                tmp0 = Tools.getImage(52, 2, -1, alpha);
                w = tmp0.getWidth()/11;
                GUI.drawImageNumber(tmp0, effect.getID(), w0, h+Y, w, space, false, 0);                                
            return;
            }
        case 61:
        case 62:
            {
            if(effect.getAction().getIndex() > 3){
                alpha = (4-effect.getAction().getIndex())*20 + 70;
            }else{
                alpha = 100;
            }
                Image tmp = Tools.getImage(binIndex, picIndex);
                int w0 = xi+X+(tmp.getWidth()>>1);
                int h0 = yi+(tmp.getHeight());
                tmp = Tools.getImage(52, 2, -1, alpha);
                int space = 1;
                int w = tmp.getWidth()/11;
                int len = String.valueOf(effect.getID()).length() * (w+space);
                int h = h0-tmp.getHeight();
                // Width of bin 52 picture 8 is included so the icon, picture 8 and the digits are
                // centred as one group.
                len += Tools.getImage(52, 8, -1, alpha).getWidth(); 
                // Type 61 uses bin 52 picture 0 and type 62 picture 1, since the index is type
                // minus 61.
                tmp = Tools.getImage(52, 0+effect.getType()-61, -1, alpha);
                w0 = w0 - ((len + tmp.getWidth()+space) >> 1);
                Functions.drawImage(tmp, w0, h+Y+11, 6, 0);
                w0 += tmp.getWidth() + space;
                tmp = Tools.getImage(52, 8, -1, alpha);
                Functions.drawImage(tmp, w0, h+Y+9, 20, 0);
                w0 += tmp.getWidth() + space;
                tmp = Tools.getImage(52, 2, -1, alpha);
                GUI.drawImageNumber(tmp, effect.getID(), w0, h+Y, w, space, false, 0);                                
            return;
            }
        }
        // Reached by every type except 4, 61 and 62, using any alpha or palette set above.
        Bin bin = BinPicMapping.getBinPicByID(binIndex);
        bin.loadRawTemp(picIndex, (byte)pltIndex, alpha);
        Functions.drawGroupRotate(bin, picIndex, xi, yi, X, Y, W, H, old_rf, new_rf);
    }

    public void dispose() {
    }

}
