/*
 * Adjusts how an effect's group pictures are drawn, based on the effect type. Some types only
 * change alpha or palette and then fall through to the normal bin draw at the end. Types 0x4, 0x3d
 * and 0x3e draw the effect's ID as image digits and return without the normal draw. Type 0x13
 * overlays the ID next to two pictures and then also draws normally.
 */
package ldpi.st.additional.impl;

import ldpi.com.digitalcolor.bin.Bin;
import ldpi.com.digitalcolor.functions.Functions;
import ldpi.com.digitalcolor.group.simple.ReplaceElement;
import ldpi.com.digitalcolor.hact.gui.GUI;
import ldpi.com.digitalcolor.hact.util.BinPicMapping;
import ldpi.com.digitalcolor.hact.util.Tools;
import ldpi.com.digitalcolor.pub.GCanvas;
import ldpi.com.digitalcolor.pub.Image;
import ldpi.sprite.Effect;

public class ReplaceElementForEffect implements ReplaceElement
{
    private Effect  effect;
    
    public ReplaceElementForEffect(Effect effect)
    {
        this.effect = effect;
    }

    @Override
    public void draw(int binIndex, int picIndex, int xi, int yi, int X, int Y, int W, int H, int old_rf, int new_rf, int pltIndex, int alpha)
    {
        switch(this.effect.getType())
        {
            default:
                break;
                
            case 0x19:
                if(binIndex == 0x6a && picIndex >= 0x3)
                {
                    alpha = 0x32;
                }
                
                break;
                
            case 0x10:
            case 0x11:
                // Palette -1 is passed on to `loadRawTemp`, replacing the incoming palette for
                // these types.
                pltIndex = -0x1;
                
                if(effect.getAction().getIndex() > 0xe)
                {
                    // Fades out after action index 14: index 15 gives 70, 16 gives 50 and 17 gives
                    // 30; earlier indexes stay at 100.
                    alpha = 0x46 + (0xf - effect.getAction().getIndex()) * 0x14;
                }
                else
                {
                    alpha = 0x64;
                }
                
                break;
                
            case 0x13:
                // numbers are drawn right-aligned in front of pictures 10 and 15 of bin 82
                if(binIndex == 0x52 && (picIndex == 0xa || picIndex == 0xf))
                {
                    // `h` is the height of the picture being replaced, used to centre the digits
                    // vertically on it.
                    int h = Tools.getImage(binIndex, picIndex).getHeight();
                    Image image;
                    if(picIndex == 0xf)
                    {
                        image = Tools.getImage(0x52, 0x2);
                    }
                    else
                    {
                        image = Tools.getImage(0x52, 0x1);
                    }
                    int margin = 0x1;
                    // The digit strip is split into 10 cells, and each digit takes its cell width
                    // plus a 1-pixel margin.
                    int numW = image.getWidth() / 0xa;
                    int numLen = String.valueOf(this.effect.getID()).length();
                    int len = numLen * (numW + margin);
                    // The digits end at the picture's x, so they are right-aligned in front of it;
                    // ID 123 with a 100-pixel strip gives width 10 and len 33, so numX = xi + X -
                    // 33.
                    int numX = xi + X - len;
                    int numY = yi + Y + (h - image.getHeight() >> 0x1);
                    GUI.drawImageNumber(image, effect.getID(), numX, numY, numW, margin, false, 0);
                }
                
                break;
                
            case 0x4:
                if(effect.getAction().getIndex() > 0x3)
                {
                    // Action index 4 gives 90, 5 gives 74 and 6 gives 58; earlier indexes stay at
                    // 100.
                    alpha = 0x5a + (0x4 - effect.getAction().getIndex()) * 0x10;
                }
                else
                {
                    alpha = 0x64;
                }
                
                Image image = Tools.getImage(binIndex, picIndex, 0xffffffff, alpha);
                // `numX` starts at the horizontal centre of the picture, and `baseY` at its
                // bottom.
                int numX = xi + X + (image.getWidth() >> 0x1);
                int baseY = yi + image.getHeight();
                image = Tools.getImage(0x34, 0x2, 0xffffffff, alpha);

                int margin = 0x2;
                int numW = image.getWidth() / 0xb;
                int numLen = String.valueOf(this.effect.getID()).length();
                int len = numLen * (numW + margin);
                int numY = baseY - image.getHeight();
                
                image = Tools.getImage(binIndex, picIndex, 0xffffffff, alpha);
                numW = image.getWidth() / 0xc;
                // Operator precedence makes this numX -= (len + numW) >> 1, which centres the
                // leading glyph plus the digits on the picture centre.
                numX -= len + numW >> 0x1;
                // Draws only the 11th of 12 cells of the picture (source x = numW * 10), 3 pixels
                // lower than the digits.
                GCanvas.drawPartImage(image, numX, numY + Y + 0x3, numW * 0xa, 0, numW, image.getHeight());
                
                numX += numW + margin;
                image = Tools.getImage(0x34, 0x2, 0xffffffff, alpha);
                numW = image.getWidth() / 0xb;

                GUI.drawImageNumber(image, effect.getID(), numX, numY + Y, numW, margin, false , 0);
                
                return;
                
            case 0x3d:
            case 0x3e:
                if(effect.getAction().getIndex() > 0x3)
                {
                    alpha = 0x5a + (0x4 - effect.getAction().getIndex()) * 0x10;
                }
                else
                {
                    alpha = 0x64;
                }
                
                // These names were declared under case 0x4 and share the switch block's scope;
                // this case reuses them and assigns each before reading it.
                image = Tools.getImage(binIndex, picIndex);
                numX = xi + X + (image.getWidth() >> 0x1);
                baseY = yi + image.getHeight();
                image = Tools.getImage(0x34, 0x2, 0xffffffff, alpha);

                margin = 0x1;
                numW = image.getWidth() / 0xb;
                numLen = String.valueOf(this.effect.getID()).length();
                len = numLen * (numW + margin);
                numY = baseY - image.getHeight();
                
                len += Tools.getImage(0x34, 0x7, 0xffffffff, alpha).getWidth();
                // Type 0x3d uses picture 0 of bin 0x34 as the prefix and 0x3e uses picture 1;
                // picture 7 follows, then the digits.
                image = Tools.getImage(0x34, effect.getType() - 0x3d, 0xffffffff, alpha);
                // Centres prefix, picture 7 and digits together: `len` already includes picture
                // 7's width, and the prefix width plus margin is added before halving.
                numX -= len + (image.getWidth() + margin) >> 0x1;
                Functions.drawImage(image, numX, numY + Y + 0x9, 6, 0);
                numX += image.getWidth() + margin;
                image = Tools.getImage(0x34, 0x7, 0xffffffff, alpha);
                Functions.drawImage(image, numX, numY + Y + 0x7, 20, 0);
                numX += image.getWidth() + margin;

                image = Tools.getImage(0x34, 0x2, 0xffffffff, alpha);
                GUI.drawImageNumber(image, effect.getID(), numX, numY + Y, numW, margin, false, 0);
                
                return;
        }
        
        // Default path for all types that did not return, using the `pltIndex` and `alpha` that
        // the cases above may have changed.
        Bin bin = BinPicMapping.getBinPicByID(binIndex);
        bin.loadRawTemp(picIndex, (byte) pltIndex, alpha);
        Functions.drawGroupRotate(bin, picIndex, xi, yi, X, Y, W, H, old_rf, new_rf);
    }

    @Override
    public void dispose()
    {
    }
}
