/*
 * Rotates a packed-int image about its centre by an angle in radians, in three variants. Each
 * returns a square r×r buffer, where r is the truncated diagonal, so any rotation of the source
 * fits. Uncovered pixels keep TRANSPARENT shifted into the top byte. rotate1 and rotate3 map each
 * target pixel back into the source; rotate2 maps each source pixel forward.
 */
package mdpi.logic;

public class Rotation {

	public static int TRANSPARENT;

	public static int[] rotate1(int[] _pixels, int _width, int _height,
			double _angle) {

		// Example: a 30×40 source gives r = 50 and a 2500-entry result.
		double radius = Math.sqrt((_width * _width) + (_height * _height));
		int r = (int) radius;
		int[] newPixels = new int[r * r];
		for (int i = 0; i < newPixels.length; i++) {
			newPixels[i] = ((TRANSPARENT) << 24);
		}

		double cos = Math.cos(_angle);
		double sin = Math.sin(_angle);
		int x, y;

		// map every target pixel back to its source pixel
		for (int yi = 0; yi < r; yi++) {
			for (int xi = 0; xi < r; xi++) {
				// Target coordinates are made relative to the buffer centre, then rotated back
				// into the source; the casts truncate toward zero.
				double x1 = -r / 2 + (xi);
				double y1 = -r / 2 + (yi);
				x = (int) (cos * (x1) + sin * (y1));
				y = (int) (-sin * (x1) + cos * (y1));
				if (x >= -_width / 2 && x < _width / 2 && y >= -_height / 2
						&& y < _height / 2) {
					// Shifts centre-relative coordinates back to a row-major source index.
					int position = (_height / 2 + y) * _width + (x + _width / 2);
					position = _pixels[position];
					newPixels[yi * r + xi] = position;
				}
			}
		}
		return newPixels;
	}

	public static int[] rotate2(int[] _pixels, int _width, int _height,
			double _angle) {
		double radius = Math.sqrt((_width * _width) + (_height * _height));
		int r = (int) radius;
		int[] newPixels = new int[r * r];
		for (int i = 0; i < newPixels.length; i++) {
			newPixels[i] = ((TRANSPARENT) << 24);
		}

		double cos = Math.cos(_angle);
		double sin = Math.sin(_angle);
		int x, y;

		// map every source pixel forward to its target pixel
		for (int yi = 0; yi < _height; yi++) {
			for (int xi = 0; xi < _width; xi++) {
				double x1 = -_width / 2 + (xi);
				double y1 = -_height / 2 + (yi);
				x = (int) (cos * (x1) - sin * (y1));
				y = (int) (sin * (x1) + cos * (y1));
				x+=r/2;
				y+=r/2;
				
                newPixels[y * r + x] = _pixels[yi*_width+xi];
			}
		}
		return newPixels;
	}

	public static int[] rotate3(int[] _pixels, int _width, int _height,
			double _angle) {

		double radius = Math.sqrt((_width * _width) + (_height * _height));
		int r = (int) radius;
		int[] newPixels = new int[r * r];
		for (int i = 0; i < newPixels.length; i++) {
			newPixels[i] = ((TRANSPARENT) << 24);
		}

		double cos = Math.cos(_angle);
		double sin = Math.sin(_angle);
		int x, y;

		// like rotate1, but the source position is stepped incrementally along each row
		for (int yi = 0; yi < r; yi++) {
			// Row start equals rotate1's formula at xi = 0. Each column then adds cos to x1 and
			// subtracts sin from y1, which is rotate1's per-column change, so additions replace
			// two multiplications per pixel.
			double x1 = -r / 2 * cos + (yi - r / 2) * sin;
			double y1 = r / 2 * sin + (yi - r / 2) * cos;
			x = (int) (x1);
			y = (int) (y1);
			for (int xi = 0; xi < r; xi++) {
				if (x >= -_width / 2 && x < _width / 2 && y >= -_height / 2
						&& y < _height / 2) {
					newPixels[yi * r + xi] = _pixels[(_height / 2 + y) * _width
							+ x + _width / 2];
				}
				x1 += cos;
				y1 -= sin;
				x = (int) (x1);
				y = (int) (y1);
			}
		}

		return newPixels;
	}


}
