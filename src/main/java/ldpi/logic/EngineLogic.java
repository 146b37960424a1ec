/*
 * Holds one Map and builds game sprites from its sprite table. loadMap must run before the methods
 * that call the map directly; only drawMap and drawMapFrontLayer check for a missing map. Painting
 * uses the screen position minus the view position as the offset, which turns map coordinates into
 * screen coordinates.
 */
package ldpi.logic;

import ldpi.com.digitalcolor.hact.map.DynamicElement;
import ldpi.com.digitalcolor.hact.map.Map;
import ldpi.com.digitalcolor.pub.GCanvas;
import ldpi.com.digitalcolor.pub.Graphics;
import ldpi.sprite.Boss;
import ldpi.sprite.Effect;
import ldpi.sprite.Element;
import ldpi.sprite.Man;
import ldpi.sprite.Sprite;
import ldpi.sprite.Treasure;

public class EngineLogic {
   private Map map;

   public EngineLogic() {
   }

   public void loadMap(int mapNum, int levelID) {
      this.map = new Map();
      this.map.load(mapNum, levelID);
   }

   public void setMapDynamic(DynamicElement dynamic) {
      this.map.setDynamicElement(dynamic);
   }

   public void drawMap(Graphics g) {
      if(this.map != null) {
         this.map.draw();
      }

   }

   public void drawMapFrontLayer(Graphics g) {
      if(this.map != null) {
         this.map.drawFrontLayer();
      }

   }

   /**
    * Only Boss and Effect sprites are painted here; other sprite kinds draw nothing.
    */
   public void drawSprite(Graphics g, Sprite sprite) {
      if(sprite instanceof Boss) {
         ((Boss)sprite).paint(this.map.getScreenX() - this.map.getViewX(), this.map.getScreenY() - this.map.getViewY());
      } else if(sprite instanceof Effect) {
         ((Effect)sprite).paint(this.map.getScreenX() - this.map.getViewX(), this.map.getScreenY() - this.map.getViewY());
      }

   }

   public void drawOldMan(Graphics g, Man oldMan) {
      if(oldMan != null) {
         oldMan.paint(this.map.getScreenX() - this.map.getViewX(), this.map.getScreenY() - this.map.getViewY());
      }

   }

   public int getSpriteTotal() {
      return this.map.getSpriteTotal();
   }

   /**
    * Each slot i is built from map row i, using x and y in columns 0 and 1, a kind code in column
    * 2, a subtype in column 4 and a direction flag in column 5. sprite.length must not exceed the
    * row count. Kind 97 makes a Boss only when bossTime is true, 96 makes a Treasure with a random
    * type, 98 makes a Treasure of the stored type, and any other kind leaves the slot untouched.
    * Because slots are filled in order, only treasures after a boss row are hidden.
    */
   public void initSprite(Sprite[] sprite, boolean bossTime) {
      int[][] spriteData = this.map.getSpriteData();
      boolean exsitBoss = false;

      for(int i = 0; i < sprite.length; ++i) {
         if(spriteData[i][2] == 97) {
            if(!bossTime) {
               continue;
            }

            Boss boss = new Boss();
            boss.setType(spriteData[i][4] + 1);
            boss.setDir(spriteData[i][5] == 0?1:2);
            int spriteX = spriteData[i][0];
            int spriteY = spriteData[i][1];
            // When the direction flag is 0 the boss is shifted by its OFFSET x; otherwise by 77
            // minus that x. With OFFSET x 10 and spriteX 100 this gives 110 or 167.
            boss.setPosition((spriteData[i][5] == 0?(int)Boss.OFFSET[spriteData[i][4]][0]:77 - (int)Boss.OFFSET[spriteData[i][4]][0]) + spriteX, spriteY + (int)Boss.OFFSET[spriteData[i][4]][1]);
            boss.setAct(1);
            sprite[i] = boss;
            exsitBoss = true;
         } else {
            Element temp = null;
            switch(spriteData[i][2]) {
            case 96:
               temp = new Treasure();
               temp.setPosition(spriteData[i][0], spriteData[i][1]);
               int minValue = 0;
               // For a non-negative NextInt result the type ranges are: subtype 1 gives 1 to 7, 2
               // gives 8 to 10, 3 gives 11 to 13, 4 gives 14 to 15, 5 gives 16 to 19 and 6 gives 1
               // to 21. Any other subtype leaves type 0.
               switch(spriteData[i][4] + 1) {
               case 1:
                  minValue = GCanvas.NextInt(776) % 7 + 1;
                  break;
               case 2:
                  minValue = GCanvas.NextInt(998) % 3 + 8;
                  break;
               case 3:
                  minValue = GCanvas.NextInt(998) % 3 + 11;
                  break;
               case 4:
                  minValue = GCanvas.NextInt(999) % 2 + 14;
                  break;
               case 5:
                  minValue = GCanvas.NextInt(999) % 4 + 16;
                  break;
               case 6:
                  minValue = GCanvas.NextInt(923) % 21 + 1;
               }

               temp.setType(minValue);
               break;
            case 97:
            default:
               continue;
            case 98:
               temp = new Treasure();
               temp.setPosition(spriteData[i][0], spriteData[i][1]);
               temp.setType(spriteData[i][4] + 1);
               break;
            case 99:
               continue;
            }

            // Treasures map direction flag 0 to 2, the opposite of bosses, which map 0 to 1.
            temp.setDir(spriteData[i][5] == 0?2:1);
            if(exsitBoss) {
               temp.setVisible(false);
            }

            sprite[i] = temp;
         }

         // Slots skipped by continue get no ID here.
         if(sprite[i] != null) {
            sprite[i].setID(i);
         }
      }

   }

   /**
    * mapNum starts at 1.
    */
   public int getLevelTotal(int mapNum) {
      return Map.LEVEL_TOTAL[mapNum - 1];
   }

   public void scrollScreen(int deltaX, int deltaY) {
      this.map.scrollScreen(deltaX, deltaY);
   }

   public int getScreenX() {
      return this.map.getScreenX();
   }

   public int getScreenY() {
      return this.map.getScreenY();
   }
}
