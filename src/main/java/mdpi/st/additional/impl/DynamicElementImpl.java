/*
 * Draws map elements tied to a sprite array, painting the sprite at the given index when it is
 * alive and an Element, by treating it as a Treasure.
 */
package mdpi.st.additional.impl;

import mdpi.com.digitalcolor.hact.map.DynamicElement;
import mdpi.com.digitalcolor.pub.Graphics;
import mdpi.com.digitalcolor.pub.Image;
import mdpi.sprite.Element;
import mdpi.sprite.Sprite;
import mdpi.sprite.Treasure;

public class DynamicElementImpl implements DynamicElement {

    private Sprite[] sprite;

    public DynamicElementImpl(Sprite[] sprite){
        this.sprite = sprite;
    }

    /**
     * Only sprite_id and X, Y affect the result; an out-of-range id, a null or dead sprite, or a
     * non-Element draws nothing.
     */
    public void draw(Graphics g, int binIndex, int picIndex, int element_id, int sprite_id, int X, int Y) {
        if(sprite != null && sprite_id >= 0 && sprite_id < sprite.length)
        if(sprite[sprite_id] != null && sprite[sprite_id].isAlive()){
                if(sprite[sprite_id] instanceof Element){
                    Element element = (Element)sprite[sprite_id];
                    element.getType();
                    Treasure tmp = (Treasure)element;
                    tmp.paint(X, Y);
                }
        }
    }

    /**
     * Null-guarded wrapper around Graphics.drawImage.
     */
    private void drawImage(Graphics g, Image image, int x, int y, int anchor){
        if(image == null)
            return;
        g.drawImage(image, x, y, anchor);
    }

}
