/*
 * Rotates a pixel array about its centre into a square whose side is the truncated diagonal,
 * filled first with TRANSPARENT shifted into the alpha byte. rotate1 and rotate3 work backwards
 * from each destination pixel to a source pixel, and rotate3 moves along each row by adding steps
 * instead of multiplying for every pixel. rotate2 goes the other way, writing each source pixel to
 * its rotated position.
 */
package ldpi.logic;

public class Rotation {
   public static int TRANSPARENT = 0;

   public static int[] rotate1(int[] _pixels, int _width, int _height, double _angle) {
      // A 30 by 40 image gives a side of 50, so 2500 pixels.
      int x = (int)Math.sqrt((double)(_width * _width + _height * _height));
      int[] newPixels = new int[x * x];

      int y;
      for(y = 0; y < newPixels.length; ++y) {
         newPixels[y] = TRANSPARENT << 24;
      }

      double cos = Math.cos(_angle);
      double sin = Math.sin(_angle);

      for(int i = 0; i < x; ++i) {
         for(int j = 0; j < x; ++j) {
            double tempX = (double)(-x / 2 + j);
            double tempY = (double)(-x / 2 + i);
            // Each destination point is rotated back by _angle and truncated to pick a source
            // pixel; points that land outside the source stay transparent.
            int oldX = (int)(tempX * cos + tempY * sin);
            int oldY = (int)(-tempX * sin + tempY * cos);
            if(oldX >= -_width / 2 && oldX < _width / 2 && oldY >= -_height / 2 && oldY < _height / 2) {
               int srcIndex = (_height / 2 + oldY) * _width + oldX + _width / 2;
               newPixels[i * x + j] = _pixels[srcIndex];
            }
         }
      }

      return newPixels;
   }

   public static int[] rotate2(int[] _pixels, int _width, int _height, double _angle) {
      int x = (int)Math.sqrt((double)(_width * _width + _height * _height));
      int[] newPixels = new int[x * x];

      int i;
      for(i = 0; i < newPixels.length; ++i) {
         newPixels[i] = TRANSPARENT << 24;
      }

      double cos = Math.cos(_angle);
      double sin = Math.sin(_angle);

      for(i = 0; i < _height; ++i) {
         for(int j = 0; j < _width; ++j) {
            double tempX = (double)(-_width / 2 + j);
            double tempY = (double)(-_height / 2 + i);
            int oldX = (int)(tempX * cos - tempY * sin);
            int oldY = (int)(tempX * sin + tempY * cos);
            oldX += x / 2;
            int destIndex = (oldY + x / 2) * x + oldX;
            // When two source pixels land on the same spot, the one written later wins.
            newPixels[destIndex] = _pixels[i * _width + j];
         }
      }

      return newPixels;
   }

   public static int[] rotate3(int[] _pixels, int _width, int _height, double _angle) {
      int x = (int)Math.sqrt((double)(_width * _width + _height * _height));
      int[] newPixels = new int[x * x];

      int srcX;
      for(srcX = 0; srcX < newPixels.length; ++srcX) {
         newPixels[srcX] = TRANSPARENT << 24;
      }

      double cos = Math.cos(_angle);
      double sin = Math.sin(_angle);

      for(int i = 0; i < x; ++i) {
         // These are rotate1's source coordinates for j = 0. Each step right adds cos to x and
         // subtracts sin from y, which are the same formulas worked out incrementally.
         double oldX = (double)(-x / 2) * cos + (double)(i - x / 2) * sin;
         double oldY = (double)(x / 2) * sin + (double)(i - x / 2) * cos;
         srcX = (int)oldX;
         int srcY = (int)oldY;

         for(int j = 0; j < x; ++j) {
            if(srcX >= -_width / 2 && srcX < _width / 2 && srcY >= -_height / 2 && srcY < _height / 2) {
               newPixels[i * x + j] = _pixels[(_height / 2 + srcY) * _width + srcX + _width / 2];
            }

            oldX += cos;
            oldY -= sin;
            srcX = (int)oldX;
            srcY = (int)oldY;
         }
      }

      return newPixels;
   }
}
