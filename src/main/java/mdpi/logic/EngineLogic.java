/*
 * Wraps one Map and turns its sprite rows into game objects. loadMap must run before every other
 * call except drawMap and drawMapFrontLayer, which skip a null map; the rest use map directly. The
 * paint methods pass the map's screen position minus its view position as the offset. initSprite
 * builds bosses and treasures into a caller-sized array.
 */
package mdpi.logic;

import mdpi.com.digitalcolor.hact.map.DynamicElement;
import mdpi.com.digitalcolor.hact.map.Map;
import mdpi.com.digitalcolor.pub.GCanvas;
import mdpi.com.digitalcolor.pub.Graphics;
import mdpi.sprite.Boss;
import mdpi.sprite.Effect;
import mdpi.sprite.Element;
import mdpi.sprite.Man;
import mdpi.sprite.Sprite;
import mdpi.sprite.Treasure;

public class EngineLogic {

    private Map map;


    public void loadMap(int groupID, int index) {
        map = new Map();
        map.load(groupID, index);
    }

    public void setMapDynamic(DynamicElement dynamicElement) {
        map.setDynamicElement(dynamicElement);
    }

    public void drawMap(Graphics g) {
        if (map != null) {
            map.draw();
        }
    }

    public void drawMapFrontLayer(Graphics g) {
        if (map != null) {
            map.drawFrontLayer();
        }
    }

    /**
     * Only Boss and Effect instances are painted here; any other Sprite is ignored.
     */
    public void drawSprite(Graphics g, Sprite sprite) {
        if (sprite instanceof Boss) {
            ((Boss)sprite).paint(map.getScreenX()-map.getViewX(), map.getScreenY()-map.getViewY());
        } else if (sprite instanceof Effect) {
            ((Effect)sprite).paint(map.getScreenX()-map.getViewX(), map.getScreenY()-map.getViewY());
        }
    }

    public void drawOldMan(Graphics g, Man oldMan) {
        if (oldMan != null) {
            oldMan.paint(map.getScreenX()-map.getViewX(), map.getScreenY()-map.getViewY());
        }
    }

    public int getSpriteTotal() {
        return map.getSpriteTotal();
    }

    /**
     * Slot i is filled from row i of the sprite data, so that data needs at least sprites.length
     * rows. Rows of kinds other than 96, 97 and 98 leave their slot untouched, as does a boss row
     * when isBossActive is false.
     */
    public void initSprite(Sprite[] sprites, boolean isBossActive) {
        // each entry: {x, y, kind, ?, subtype, direction}
        int[][] spriteData = map.getSpriteData();
        // Once a boss is built, every treasure in a later slot is hidden, while treasures in
        // earlier slots stay visible, so slot order matters.
        boolean isBossLevel = false;
        for (int i=0; i<sprites.length; i++) {
            if (spriteData[i][2] == 97) {
                if (!isBossActive) {
                    continue;
                }

                isBossLevel = true;


                Boss boss = new Boss();
                // Column 4 is 0-based: it picks the Boss.OFFSET row directly and, plus one, the
                // boss type.
                boss.setType(spriteData[i][4]+1);
                boss.setDir(spriteData[i][5] == 0 ? 1 : 2);
                boss.setPosition(
                        spriteData[i][0] + Boss.OFFSET[spriteData[i][4]][0],
                        spriteData[i][1] + Boss.OFFSET[spriteData[i][4]][1]);
                boss.setAct(1);

                sprites[i] = boss;
            } else {
                Element element = null;

                switch (spriteData[i][2]) {
                    case 96:
                        // random treasure picked from the range of the given group
                        element = new Treasure();
                        element.setPosition(spriteData[i][0], spriteData[i][1]);
                        int type = 0;
                        // For a non-negative draw, group 1 gives types 1 to 7, 2 gives 8 to 10, 3
                        // gives 11 to 13, 4 gives 14 or 15, 5 gives 16 to 19 and 6 gives 1 to 21;
                        // any other group leaves type 0.
                        switch (spriteData[i][4]+1) {
                            case 1: type = GCanvas.NextInt(776) % 7 + 1; break;
                            case 2: type = GCanvas.NextInt(998) % 3 + 8;break;
                            case 3: type = GCanvas.NextInt(998) % 3 + 11;break;
                            case 4: type = GCanvas.NextInt(999) % 2 + 14;break;
                            case 5: type = GCanvas.NextInt(999) % 4 + 16;break;
                            case 6: type = GCanvas.NextInt(923) % 21 + 1;break;
                        }
                        element.setType(type);
                        break;
                    case 98:
                        element = new Treasure();
                        element.setPosition(spriteData[i][0], spriteData[i][1]);
                        element.setType(spriteData[i][4]+1);
                        break;
                    case 99:
                        continue;
                    default:
                        continue;
                }

                // Treasures map direction the opposite way from bosses: 0 becomes 2, anything else
                // 1.
                element.setDir(spriteData[i][5] == 0 ? 2 : 1);
                if (isBossLevel) {
                    element.setVisible(false);
                }

                sprites[i] = element;
            }
            // Rows that were skipped jump past this, so only slots filled in this call get their
            // row number as ID.
            if (sprites[i] != null) {
                sprites[i].setID(i);
            }
        }
    }

    /**
     * groupID is 1-based; 0 would index -1 and throw.
     */
    public int getLevelTotal(int groupID) {
        return Map.LEVEL_TOTAL[groupID-1];
    }

    public void scrollScreen(int x1, int y1){
        map.scrollScreen(x1,y1);
    }

    public int getScreenX() {
        return map.getScreenX();
    }

    public int getScreenY() {
        return map.getScreenY();
    }

}
