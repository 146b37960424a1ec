/*
 * Wraps one Map and builds the sprites listed in its data. loadMap must run first, because most
 * methods call the map directly and only drawMap and drawMapFrontLayer check it for null.
 * initSprite walks the map's sprite rows and fills the caller's array with bosses and treasures at
 * matching indexes. The paint helpers offset each sprite by the map's screen position minus its
 * view position.
 */
package hdpi.logic;

import hdpi.com.digitalcolor.hact.map.DynamicElement;
import hdpi.com.digitalcolor.hact.map.Map;
import hdpi.com.digitalcolor.pub.GCanvas;
import hdpi.com.digitalcolor.pub.Graphics;
import hdpi.sprite.Boss;
import hdpi.sprite.Effect;
import hdpi.sprite.Element;
import hdpi.sprite.Man;
import hdpi.sprite.Sprite;
import hdpi.sprite.Treasure;

public class EngineLogic
{
    private Map map;
    
    public void loadMap(int groupID, int index)
    {
        // Each call replaces the previous map, so a dynamic element set earlier through
        // setMapDynamic belonged to the old one.
        map = new Map();
        map.load(groupID, index);
    }
    
    public void setMapDynamic(DynamicElement dynamicElement)
    {
        map.setDynamicElement(dynamicElement);
    }
    
    public void drawMap(Graphics g)
    {
        if(map != null)
        {
            map.draw();
        }
    }

    public void drawMapFrontLayer(Graphics g)
    {
        if(map != null)
        {
            map.drawFrontLayer();
        }
    }
    
    public void drawSprite(Graphics g, Sprite sprite)
    {
        // Only Boss and Effect are painted here; other sprite types fall through. Both receive
        // screen minus view as their offset, e.g. screen x 0 and view x 120 pass -120.
        if(sprite instanceof Boss)
        {
            ((Boss)sprite).paint(map.getScreenX() - map.getViewX(), map.getScreenY() - map.getViewY());
        }
        else if(sprite instanceof Effect)
        {
            ((Effect)sprite).paint(map.getScreenX() - map.getViewX(), map.getScreenY() - map.getViewY());
        }
    }
    
    public void drawOldMan(Graphics g, Man oldMan)
    {
        if(oldMan != null)
        {
            oldMan.paint(map.getScreenX() - map.getViewX(), map.getScreenY() - map.getViewY());
        }
    }
    
    public int getSpriteTotal()
    {
        return map.getSpriteTotal();
    }
    
    public void initSprite(Sprite[] sprites, boolean isBossActive)
    {
        // Row i describes slot i: columns 0 and 1 hold the position, 2 a kind character, 4 a
        // zero-based subtype and 5 a direction flag. The array needs at least sprites.length rows.
        int[][] spriteData = map.getSpriteData();
        Boss bossObj;
        Element elementObj;
        boolean isBossLevel = false;
        
        for(int i = 0; i < sprites.length; i++)
        {
            // When isBossActive is false, a boss row is skipped entirely, leaving slot i untouched
            // and without a new ID.
            if(spriteData[i][2] == 'a')
            {
                if(!isBossActive)
                {
                    continue;
                }
                
                bossObj = new Boss();
                // Subtype 0 becomes type 1, while Boss.OFFSET is indexed by the zero-based subtype
                // to adjust the map position.
                bossObj.setType(spriteData[i][4] + 1);
                bossObj.setDir(spriteData[i][5] == 0 ? 1 : 2);
                bossObj.setPosition(
                    spriteData[i][0] + Boss.OFFSET[spriteData[i][4]][0], 
                    spriteData[i][1] + Boss.OFFSET[spriteData[i][4]][1]);
                bossObj.setAct(1);
                sprites[i] = bossObj;
                
                // The flag is checked as the loop goes, so only element rows after this one in the
                // array are hidden.
                isBossLevel = true;
            }
            else
            {
                elementObj = null;
                
                switch(spriteData[i][2])
                {
                case '`':   // 随机类型的宝物
                    elementObj = new Treasure();
                    elementObj.setPosition(spriteData[i][0], spriteData[i][1]);
                    int type = 0;
                    // The one-based subtype picks a type range for a non-negative draw: 1 gives
                    // 1..7, 2 gives 8..10, 3 gives 11..13, 4 gives 14..15, 5 gives 16..19 and 6
                    // any of 1..21. Any other subtype leaves type 0.
                    switch(spriteData[i][4] + 1)
                    {
                    case 1:
                        type = (GCanvas.NextInt(776) % 7) + 1;
                        break;
                    case 2:
                        type = (GCanvas.NextInt(998) % 3) + 8;
                        break;
                    case 3:
                        type = (GCanvas.NextInt(998) % 3) + 11;
                        break;
                    case 4:
                        type = (GCanvas.NextInt(999) % 2) + 14;
                        break;
                    case 5:
                        type = (GCanvas.NextInt(999) % 4) + 16;
                        break;
                    case 6:
                        type = (GCanvas.NextInt(923) % 21) + 1;
                        break;
                    }
                    
                    elementObj.setType(type);
                    break;
                case 'b':
                    elementObj = new Treasure();
                    elementObj.setPosition(spriteData[i][0], spriteData[i][1]);
                    elementObj.setType(spriteData[i][4] + 1);
                    break;
                // Kind 'c' and unknown kinds leave slot i as it was and skip setID.
                case 'c':   // 此处不创建精灵
                    continue;
                default:
                    continue;
                }
                
                // Elements map flag 0 to direction 2, the reverse of bosses, which map 0 to 1.
                elementObj.setDir(spriteData[i][5] == 0 ? 2 : 1);
                if(isBossLevel)
                {
                    elementObj.setVisible(false);
                }
                
                sprites[i] = elementObj;
            }
            
            if(sprites[i] != null)
            {
                sprites[i].setID(i);
            }
        }
    }
    
    public int getLevelTotal(int groupID)
    {
        // groupID is one-based, so group 1 reads entry 0.
        return Map.LEVEL_TOTAL[groupID - 1];
    }
    
    public void scrollScreen(int deltaX, int deltaY)
    {
        map.scrollScreen(deltaX, deltaY);
    }
    
    public int getScreenX()
    {
        return map.getScreenX();
    }
    
    public int getScreenY()
    {
        return map.getScreenY();
    }
    
}
