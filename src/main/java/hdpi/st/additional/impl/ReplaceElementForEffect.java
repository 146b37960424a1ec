/*
 * Changes how a group picture is drawn based on the owning effect's type. Types 16, 17 and 4 fade
 * out over late action frames, and 25 halves the alpha of some pictures. Types 4, 61 and 62 build
 * a label from digit strips and return without drawing the original picture. Type 19 draws a
 * number beside certain pictures and then still draws the picture. Any other case ends in
 * loadRawTemp and Functions.drawGroupRotate.
 */
package hdpi.st.additional.impl;

import hdpi.com.digitalcolor.bin.Bin;
import hdpi.com.digitalcolor.functions.Functions;
import hdpi.com.digitalcolor.group.simple.ReplaceElement;
import hdpi.com.digitalcolor.hact.gui.GUI;
import hdpi.com.digitalcolor.hact.util.BinPicMapping;
import hdpi.com.digitalcolor.hact.util.Tools;
import hdpi.com.digitalcolor.pub.GCanvas;
import hdpi.com.digitalcolor.pub.Image;
import hdpi.sprite.Effect;

public class ReplaceElementForEffect implements ReplaceElement {
	
	private Effect effect;
	
	public ReplaceElementForEffect(Effect effect){
		this.effect = effect;
	}

	@Override
	public void draw(int binIndex, int picIndex, int xi, int yi, int X, int Y,
			int W, int H, int old_rf, int new_rf, int pltIndex, int alpha) {
		switch (effect.getType()) {
		case 16:
		case 17:
			pltIndex = -1;
			// Action index 15 gives alpha 70, 16 gives 50 and 17 gives 30; indices up to 14 draw
			// opaque.
			if(effect.getAction().getIndex() > 14){
				alpha = 70 + (15 - effect.getAction().getIndex()) * 20;
			}else{
				alpha = 100;
			}
			break;
		case 4:
			pltIndex = -1;
			// Index 4 gives 70 and 5 gives 50; earlier frames are opaque.
			if(effect.getAction().getIndex() > 3){
				alpha = 70 + (4 - effect.getAction().getIndex()) * 20;
			}else{
				alpha = 100;
			}
			{
				Image image = Tools.getImage(binIndex, picIndex, pltIndex, alpha);
				int x = xi + X + (image.getWidth() >> 1);
				int y = yi + image.getHeight();
				
				image = Tools.getImage(52, 2, pltIndex, alpha);
				int len = 2;
				// Picture 2 of bin 52 is a strip of 11 equal cells, so the width of one digit cell
				// is the image width / 11.
				int w = image.getWidth() / 11;
				int length = String.valueOf(effect.getID()).length();
				int lenImg = 0;
				// Total number width is digits × (cell + gap); for example, ID 123 with 10-pixel
				// cells and gap 2 gives 36.
				length *= w + len;
				lenImg += length;
				int hImg = y - image.getHeight();
				image = Tools.getImage(binIndex, picIndex, pltIndex, alpha);
				w = image.getWidth() / 11;
				
				// Centres the prefix cell plus the number on the picture's midpoint; the prefix is
				// cell 10 of the effect's own picture, cut out by drawPartImage.
				x = x - ((lenImg + w) >> 1);
				GCanvas.drawPartImage(image, x, hImg + Y + 3, w * 10, 0, w, image.getHeight());
				
				x += w + len;
				image = Tools.getImage(52, 2, pltIndex, alpha);
				w = image.getWidth() / 11;
				GUI.drawImageNumber(image, effect.getID(), x, hImg + Y, w, len, false, 0);
			}
			
			
			return;
		case 61:
		case 62:
			if(effect.getAction().getIndex() > 3){
				alpha = 70 + (4 - effect.getAction().getIndex()) * 20;
			}else{
				alpha = 100;
			}
			{
				Image image = Tools.getImage(binIndex, picIndex);
				int x = xi + X + (image.getWidth() >> 1);
				int y = yi + image.getHeight();
				
				image = Tools.getImage(52, 2, -1, alpha);
				int len = 1;
				int w = image.getWidth() / 11;
				int length = String.valueOf(effect.getID()).length();
				int lenImg = 0;
				length *= w + len;
				lenImg += length;
				int hImg = y - image.getHeight();
				// Label width adds picture 8 of bin 52 and the type icon (picture 0 for type 61, 1
				// for type 62), so x is centred over all three parts.
				image = Tools.getImage(52, 8, -1, alpha);
				lenImg += image.getWidth();
				int index = effect.getType() + 0;
				image = Tools.getImage(52, 0 + (index - 61), -1, alpha);
				lenImg += image.getWidth() + len;
				x = x - (lenImg >> 1);
				Functions.drawImage(image, x, hImg + Y + 11, 6, 0);
				
				x += image.getWidth() + len;
				image = Tools.getImage(52, 8, -1, alpha);
				Functions.drawImage(image, x, hImg + Y + 9, 20, 0);
				
				x += image.getWidth() + len;
				image = Tools.getImage(52, 2, -1, alpha);
				w = image.getWidth() / 11;
				GUI.drawImageNumber(image, effect.getID(), x, hImg + Y, w, len, false, 0);
			}
			return;
		case 19:
			// Only pictures 10 and 15 of bin 82 get a number. It is drawn with 10-cell digits from
			// picture 2 (for 15) or 1 (for 10), ends at xi + X and is centred vertically on the
			// picture. The break then draws the picture as well.
			if(binIndex == 82 && (picIndex == 10 || picIndex == 15)){
				Image imgLevel = Tools.getImage(binIndex, picIndex);
				int h = imgLevel.getHeight();
				int len = 1;
				
				if(picIndex == 15){
					imgLevel = Tools.getImage(82, 2);
				}else{
					imgLevel = Tools.getImage(82, 1);
				}
				int w = imgLevel.getWidth() / 10;
				int length = String.valueOf(effect.getID()).length();
				length *= w + len;
				int x = xi + X - length;
				int y = yi + Y + ((h - imgLevel.getHeight()) >> 1);
				GUI.drawImageNumber(imgLevel, effect.getID(), x, y, w, len, false, 0);
			}
			break;
		case 25:
			// Pictures 3 and up of bin 106 are drawn at alpha 50.
			if(binIndex == 106 && picIndex >= 3){
				alpha = 50;
			}
			break;
		default:
			break;
		}
		
		// Reached by every case except 4, 61 and 62, with pltIndex and alpha as changed above.
		Bin bin = BinPicMapping.getBinPicByID(binIndex);
		bin.loadRawTemp(picIndex, (byte)pltIndex, alpha);
		Functions.drawGroupRotate(bin, picIndex, xi, yi, X, Y, W, H, old_rf, new_rf);
	}

	@Override
	public void dispose() {

	}

}
