/*
 * Performs the backward-mapping rotation of an int pixel array in fixed-point integer math. A
 * per-degree lookup table replaces Math.sin and Math.cos, and the r x r result is wrapped in an
 * Image. sin and cos expose the same shifted table values to other callers.
 */
package hdpi.logic;

import hdpi.com.digitalcolor.pub.Image;

public class Rotation2
{
    /**
     * One entry per whole degree, read modulo 360; cos reads 90 entries further on.
     */
    public static final int[] SIN_TABLE = {
    0,4,8,13,17,22,26,31,35,39,44,48,53,57,61,65,70,74,78,83,87,91,95,99,103,107,111,115,119,
    123,127,131,135,138,142,146,149,153,156,160,163,167,170,173,177,180,183,186,189,192,195,
    198,200,203,206,208,211,213,216,218,220,223,225,227,229,231,232,234,236,238,239,241,242,
    243,245,246,247,248,249,250,251,251,252,253,253,254,254,254,254,254,255,254,254,254,254,
    254,253,253,252,251,251,250,249,248,247,246,245,243,242,241,239,238,236,234,232,231,229,
    227,225,223,220,218,216,213,211,208,206,203,200,198,195,192,189,186,183,180,177,173,170,
    167,163,160,156,153,149,146,142,138,135,131,127,123,119,115,111,107,103,99,95,91,87,83,
    78,74,70,65,61,57,53,48,44,39,35,31,26,22,17,13,8,4,
    0,-4,-8,-13,-17,-22,-26,-31,-35,-39,-44,-48,-53,-57,-61,-65,-70,-74,-78,-83,-87,-91,-95,
    -99,-103,-107,-111,-115,-119,-123,-127,-131,-135,-138,-142,-146,-149,-153,-156,-160,-163,
    -167,-170,-173,-177,-180,-183,-186,-189,-192,-195,-198,-200,-203,-206,-208,-211,-213,-216,
    -218,-220,-223,-225,-227,-229,-231,-232,-234,-236,-238,-239,-241,-242,-243,-245,-246,-247,
    -248,-249,-250,-251,-251,-252,-253,-253,-254,-254,-254,-254,-254,-255,-254,-254,-254,-254,
    -254,-253,-253,-252,-251,-251,-250,-249,-248,-247,-246,-245,-243,-242,-241,-239,-238,-236,
    -234,-232,-231,-229,-227,-225,-223,-220,-218,-216,-213,-211,-208,-206,-203,-200,-198,-195,
    -192,-189,-186,-183,-180,-177,-173,-170,-167,-163,-160,-156,-153,-149,-146,-142,-138,-135,
    -131,-127,-123,-119,-115,-111,-107,-103,-99,-95,-91,-87,-83,-78,-74,-70,-65,-61,-57,-53,
    -48,-44,-39,-35,-31,-26,-22,-17,-13,-8,-4};
    
    public static int TRANSPARENT = 0x00;
    
    public static int getRadius(int _width, int _height)
    {
        // Truncated diagonal, used as the side of the square output.
        return (int)Math.sqrt(_width * _width + _height * _height);
    }
    
    public static Image rotate(int[] _pixels, int _width, int _height, int _angle)
    {
        int r = getRadius(_width, _height);
        int[] newPixels = new int[r * r];
        int x, y, k;
        
        // 清除背影
        for(int i = 0; i < newPixels.length; i++)
        {
            newPixels[i] = TRANSPARENT << 24;
        }
        
        // Unlike sin and cos below, no 360 is added first, so _angle must be zero or more. With
        // _angle 0, tmp_sin is 0 and y stays constant along each row.
        int tmp_sin = SIN_TABLE[_angle % 360] << 8;
        int tmp_cos = SIN_TABLE[(_angle + 90) % 360] << 8;
        for(int i = 0; i < r; i++)
        {
            x = -(r / 2) * tmp_cos + ((i - (r / 2)) * tmp_sin);
            y = +(r / 2) * tmp_sin + ((i - (r / 2)) * tmp_cos);
            for(int j = 0; j < r; j++)
            {
                // The shift by 16 drops the fraction bits to give whole source coordinates, which
                // are checked against the centered source bounds as in Rotation.rotate3.
                if((x >> 16) >= -_width / 2 && (x >> 16) < _width / 2 && (y >> 16) >= -_height / 2 && (y >> 16) < _height / 2)
                {
                    k = ((_height / 2 + (y >> 16)) * _width) + (x >> 16) + _width / 2;    // Color Index
                    newPixels[i * r + j] = _pixels[k];
                }
                x += tmp_cos;
                y -= tmp_sin;
            }
        }
        
        return Image.createRGBImage(newPixels, r, r, true);
    }
    
    public static int sin(int _angle)
    {
        // Adding 360 first keeps the index non-negative for angles down to -360, e.g. sin(-90)
        // reads entry 270.
        return SIN_TABLE[(_angle + 360) % 360] << 8;
    }
    
    public static int cos(int _angle)
    {
        // cos(a) reads entry a + 90, so cos(0) returns the same value as sin(90).
        return SIN_TABLE[(_angle + 90 + 360) % 360] << 8;
    }
}
