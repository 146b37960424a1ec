/*
 * Rotates an image, given as a row-major int pixel array, about its center into a square whose
 * side r is the truncated diagonal; uncovered pixels get alpha 0. rotate1 maps every output pixel
 * back to a source pixel. rotate2 pushes each source pixel forward to its rotated spot. rotate3
 * computes the same backward mapping as rotate1 but advances the coordinates step by step along
 * each row.
 */
package hdpi.logic;

public class Rotation
{
    /**
     * Shifted into the alpha byte as the background, so with value 0 uncovered output pixels are
     * fully transparent.
     */
    public static int TRANSPARENT = 0x00;
    
    // 公式
    
    // 1. 物体中点为坐标原点(oX,oY)，可视范围为左上角(x1,y1)至右下角(x2,y2)
    // 2. 设点A坐标为(x,y)，先顺时针旋转一个角度α，得到新坐标(x0,y0)
    // 3. 则旋转后的点A坐标(x0,y0)为
    //      -> x0=x*cosα+y*sinα
    //      -> y0=-x*sinα+y*cosα
    // 4. 把物体图片原点(意义为图片的左上角)，转换为物体中点为原点的坐标系，
    //    且将所有点的坐标进行旋转，可以得到旋转后物体中的任何一点的坐标
    // 5. 把旋转后的物体图片原点，移回当前图片的图片原点(即图片的左上角)

    public static int[] rotate1(int[] _pixels, int _width, int _height, double _angle)
    {
        double radius = Math.sqrt(_width * _width + _height * _height);       
        // For a 10x6 image the diagonal is about 11.66, so r is 11 and the output holds 121
        // pixels.
        int r = (int)radius;
        int[] newPixels = new int[r * r];
        int x1, y1;
        int x2;
        int y2;
        
        // 清除背景
        for(int i = 0; i < newPixels.length; i++)
        {
            newPixels[i] = TRANSPARENT << 24;
        }
        
        // 预运算 sin, cos
        double cos = Math.cos(_angle); // cos
        double sin = Math.sin(_angle); // sin
        
        for(int i = 0; i < r; i++)
        {
            for(int j = 0; j < r; j++)
            {
                // 把图片原点，转换为以图片中点为原点的坐标系
                x1 = -r / 2 + j;
                y1 = -r / 2 + i;
                
                // 旋转后在旋转后的图片中的坐标值
                x2 = (int)(x1 * cos + y1 * sin);
                // Rotating the output position by minus the angle finds which source pixel lands
                // there, so every output pixel is visited exactly once.
                y2 = (int)(-x1 * sin + y1 * cos);
                
                // 源图片的可视范围内
                if(x2 >= -_width / 2 && x2 < _width / 2 && y2 >= -_height / 2 && y2 < _height / 2)
                {
                    // With width 10 and height 6 the accepted range is x -5..4 and y -3..2. x2 =
                    // -5, y2 = -3 gives k = 0, and x2 = 4, y2 = 2 gives k = 59, the last pixel.
                    int k = ((_height / 2 + y2) * _width) + x2 + _width / 2;    // 颜色索引值
                    newPixels[i * r + j] = _pixels[k];
                }
            }
        }
        
        return newPixels;
    }

    public static int[] rotate2(int[] _pixels, int _width, int _height, double _angle)
    {
        double radius = Math.sqrt(_width * _width + _height * _height);
        int r = (int)radius;
        int[] newPixels = new int[r * r];
        int x1, y1;
        int x2;
        int y2;
        
        // 清除背影
        for(int i = 0; i < newPixels.length; i++)
        {
            newPixels[i] = TRANSPARENT << 24;
        }
        
        // 缓存 sin, cos
        double cos = Math.cos(_angle); // cos
        double sin = Math.sin(_angle); // sin
        
        for(int i = 0; i < _height; i++)
        {
            for(int j = 0; j < _width; j++)
            {
                x1 = -_width / 2 + j;
                y1 = -_height / 2 + i;
                
                x2 = (int)(x1 * cos - y1 * sin) + r / 2;
                y2 = (int)(x1 * sin + y1 * cos) + r / 2;
                
                // In this forward mapping, output pixels that no truncated source position lands
                // on keep the transparent background.
                newPixels[y2 * r + x2] = _pixels[i * _width + j];
            }
        }
        
        return newPixels;
    }
    
    public static int[] rotate3(int[] _pixels, int _width, int _height, double _angle)
    {
        double radius = Math.sqrt(_width * _width + _height * _height);
        int r = (int)radius;
        int[] newPixels = new int[r * r];
        double x1, y1;
        int x2, y2;
        
        // 清除
        for(int i = 0; i < newPixels.length; i++)
        {
            newPixels[i] = TRANSPARENT << 24;
        }
        
        double cos = Math.cos(_angle);
        double sin = Math.sin(_angle);
        
        for(int i = 0; i < r; i++)
        {
            // Start of row i at column 0, equal to rotate1's result for x1 = -r/2 and y1 = i -
            // r/2.
            x1 = -(r / 2) * cos + (i - (r / 2)) * sin;
            y1 = +(r / 2) * sin + (i - (r / 2)) * cos;
            x2 = (int)x1;
            y2 = (int)y1;
            for(int j = 0; j < r; j++)
            {
                if(x2 >= -_width / 2 && x2 < _width / 2 && y2 >= -_height / 2 && y2 < _height / 2)
                {
                    newPixels[i * r + j] = _pixels[(_height / 2 + y2) * _width + x2 + _width / 2];
                }
                // Moving one column right adds cos to the rotated x and subtracts sin from the
                // rotated y, matching rotate1's formulas at j + 1.
                x1 += cos;
                y1 -= sin;
                x2 = (int)x1;
                y2 = (int)y1;
            }
        }
        
        return newPixels;
    }
}
