/*
 * Draws map dynamic elements by looking up the sprite at spriteIndex and painting it as a Treasure
 * at the given offset; the bin, picture and rotation arguments are not used.
 */
package hdpi.st.additional.impl;

import hdpi.com.digitalcolor.hact.map.DynamicElement;
import hdpi.com.digitalcolor.pub.Graphics;
import hdpi.com.digitalcolor.pub.Image;
import hdpi.sprite.Element;
import hdpi.sprite.Sprite;
import hdpi.sprite.Treasure;

public class DynamicElementImpl implements DynamicElement {

	

	private Sprite[] sprite;
	
	public DynamicElementImpl(Sprite[] sprite) {
		this.sprite = sprite;
	}


	@Override
	public void draw(Graphics g, int binType, int picID, int rotationFlag,
			int spriteIndex, int offsetX, int offsetY) {
		// An out-of-range index, a null or dead sprite, or a sprite that is not an Element draws
		// nothing.
		if(sprite != null && spriteIndex >= 0 && spriteIndex < sprite.length && sprite[spriteIndex] != null
				&& sprite[spriteIndex].isAlive() && sprite[spriteIndex] instanceof Element){
			Element element = (Element)sprite[spriteIndex];
			element.getType();
			Treasure treasure = (Treasure)element;
			treasure.paint(offsetX, offsetY);
		}
	}
	
	private void drawImage(Graphics g, Image image, int x, int y, int anchor){
		if(image != null)
			g.drawImage(image, x, y, anchor);
	}
	
}
