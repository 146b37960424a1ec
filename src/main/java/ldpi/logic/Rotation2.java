/*
 * Rotates a pixel array about its centre by whole degrees into a square image whose side is the
 * source diagonal, using integer fixed-point sine and cosine read from a table indexed by degree.
 * rotate walks each output pixel, maps it back into source coordinates, and copies the source
 * pixel when it lands inside, leaving every other pixel filled with TRANSPARENT shifted into the
 * alpha byte. sin and cos hand out the same scaled values to other callers.
 */
package ldpi.logic;

import ldpi.com.digitalcolor.pub.Image;

public class Rotation2 {
	/**
	 * Only its low byte survives the shift by 24 in rotate, so uncovered output pixels carry this
	 * alpha with zero colour bits.
	 */
	public static int TRANSPARENT;
	/**
	 * Indexed by degree from 0 to 359; cos reads the same table 90 entries ahead.
	 */
	public static final int[] SIN_TABLE = {   
			 0,   4,   8,  13,  17,  22,  26,  31,  35,  39,  
		    44,  48,  53,  57,  61,  65,  70,  74,  78,  83,  
		    87,  91,  95,  99, 103, 107, 111, 115, 119, 123,  
		   127, 131, 135, 138, 142, 146, 149, 153, 156, 160,  
		   163, 167, 170, 173, 177, 180, 183, 186, 189, 192,  
		   195, 198, 200, 203, 206, 208, 211, 213, 216, 218,  
		   220, 223, 225, 227, 229, 231, 232, 234, 236, 238,  
		   239, 241, 242, 243, 245, 246, 247, 248, 249, 250,  
		   251, 251, 252, 253, 253, 254, 254, 254, 254, 254,  
		   255, 254, 254, 254, 254, 254, 253, 253, 252, 251,  
		   251, 250, 249, 248, 247, 246, 245, 243, 242, 241,  
		   239, 238, 236, 234, 232, 231, 229, 227, 225, 223,  
		   220, 218, 216, 213, 211, 208, 206, 203, 200, 198,  
		   195, 192, 189, 186, 183, 180, 177, 173, 170, 167,  
		   163, 160, 156, 153, 149, 146, 142, 138, 135, 131,  
		   127, 123, 119, 115, 111, 107, 103,  99,  95,  91,  
		    87,  83,  78,  74,  70,  65,  61,  57,  53,  48,  
		    44,  39,  35,  31,  26,  22,  17,  13,   8,   4,  
		     0,  -4,  -8, -13, -17, -22, -26, -31, -35, -39,  
		   -44, -48, -53, -57, -61, -65, -70, -74, -78, -83,  
		   -87, -91, -95, -99, -103, -107, -111, -115, -119, -123,  
		  -127, -131, -135, -138, -142, -146, -149, -153, -156, -160,  
		  -163, -167, -170, -173, -177, -180, -183, -186, -189, -192,  
		  -195, -198, -200, -203, -206, -208, -211, -213, -216, -218,  
		  -220, -223, -225, -227, -229, -231, -232, -234, -236, -238,  
		  -239, -241, -242, -243, -245, -246, -247, -248, -249, -250,  
		  -251, -251, -252, -253, -253, -254, -254, -254, -254, -254,  
		  -255, -254, -254, -254, -254, -254, -253, -253, -252, -251,  
		  -251, -250, -249, -248, -247, -246, -245, -243, -242, -241,  
		  -239, -238, -236, -234, -232, -231, -229, -227, -225, -223,  
		  -220, -218, -216, -213, -211, -208, -206, -203, -200, -198,  
		  -195, -192, -189, -186, -183, -180, -177, -173, -170, -167,  
		  -163, -160, -156, -153, -149, -146, -142, -138, -135, -131,  
		  -127, -123, -119, -115, -111, -107, -103, -99, -95, -91,  
		  -87, -83, -78, -74, -70, -65, -61, -57, -53, -48,  
		  -44, -39, -35, -31, -26, -22, -17, -13, -8, -4 };

	public Rotation2(){
	}

	/**
	 * Truncated diagonal, used as the side of the output square so any rotation of the source
	 * fits; 3 by 4 gives 5.
	 */
	public static int getRadius(int _width, int _height)
	{
		return (int)Math.sqrt(_width * _width + _height * _height);
	}

	public static Image rotate(int[] _pixels, int _width, int _height, int _angle){
		int r = getRadius(_width, _height);
		int[] newPixels = new int[r * r];
		int i;
		for(i = 0; i < newPixels.length; i++)
			newPixels[i] = TRANSPARENT << 24;

		// Shifting by 8 puts the steps on the scale that the later >> 16 turns back into whole
		// pixels; _angle must not be negative here because % keeps the sign.
		int tmp_sin = SIN_TABLE[_angle % 360] << 8;
		int tmp_cos = SIN_TABLE[(_angle + 90) % 360] << 8;

		for(i = 0; i < r; i++)
		{
			// Source coordinates, relative to the source centre, of the left end of output row i;
			// each step right adds cos to x and subtracts sin from y.
			int x = -r / 2 * tmp_cos + (i - r / 2) * tmp_sin;
			int y =  r / 2 * tmp_sin + (i - r / 2) * tmp_cos;
			for(int j = 0; j < r; j++)
			{
				// The test is on half sizes rounded down, so for an odd width the last source
				// column is never sampled.
				if(x >> 16 >= -_width / 2 && x >> 16 < _width / 2 &&
						y >> 16 >= -_height / 2 && y >> 16 < _height / 2)
				{
					// Adding half the height and width moves the centre-relative point back to a
					// row-major index into _pixels.
					int k = ((y >> 16) + _height / 2) * _width + (x >> 16) + _width / 2;
					newPixels[i * r + j] = _pixels[k];
				}
				x += tmp_cos;
				y -= tmp_sin;
			}
		}
		return Image.createRGBImage(newPixels, r, r, true);
	}

	public static int sin(int _angle) {
		// Adding 360 first lets angles down to -360 index the table.
		return SIN_TABLE[(_angle + 360) % 360] << 8;
	}

	public static int cos(int _angle) {
		return SIN_TABLE[(_angle + 360 + 90) % 360] << 8;  
	}
}
