/*
 * Draws map dynamic elements by looking up `spriteIndex` in the sprite array given at
 * construction. Only in-range, non-null, alive `Element` sprites are painted, at the given
 * offsets; the graphics context, bin, picture and rf arguments are ignored.
 */
package ldpi.st.additional.impl;

import ldpi.com.digitalcolor.hact.map.DynamicElement;
import ldpi.com.digitalcolor.pub.Graphics;
import ldpi.com.digitalcolor.pub.Image;
import ldpi.sprite.Element;
import ldpi.sprite.Sprite;
import ldpi.sprite.Treasure;

public class DynamicElementImpl implements DynamicElement
{
    private Sprite[]    sprite;
    
    public DynamicElementImpl(Sprite[] sprite)
    {
        this.sprite = sprite;
    }

    @Override
    public void draw(Graphics g, int binIndex, int picIndex, int rf, int spriteIndex, int offsetX, int offsetY)
    {
        if(sprite != null)
        {
            if(spriteIndex >= 0 && spriteIndex < sprite.length)
            {
                if(sprite[spriteIndex] != null && sprite[spriteIndex].isAlive())
                {
                    if(sprite[spriteIndex] instanceof Element)
                    {
                        Element element = (Element)sprite[spriteIndex];
                        element.getType();
                        // The cast requires the `Element` to be a `Treasure`, and the map offsets
                        // become its paint position.
                        Treasure treasure = (Treasure)element;
                        treasure.paint(offsetX, offsetY);
                    }
                }
            }
        }
    }
    
    private void drawImage(Graphics g, Image image, int x, int y, int anchor)
    {
        if(image != null)
        {
            g.drawImage(image, x, y, anchor);
        }
    }
}
