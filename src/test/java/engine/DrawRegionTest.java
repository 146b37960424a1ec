package engine;

import static org.junit.Assert.assertEquals;

import hdpi.com.digitalcolor.pub.GCanvas;
import hdpi.com.digitalcolor.pub.Graphics;
import hdpi.com.digitalcolor.pub.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Graphics.drawRegion, as GCanvas.drawRoteFlip calls it: the transform (MIDP Sprite numbering)
 * turns the image, and the anchor places the turned area.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawRegionTest
{
	private static final int A = 0xffff0000, B = 0xff00ff00, C = 0xff0000ff, D = 0xffffff00, E = 0xff00ffff,
			F = 0xffff00ff, W = 0xffffffff;

	@Test
	public void transformAndAnchor()
	{
		// 3 x 2 source, every pixel different:  A B C / D E F
		Image src = Image.createRGBImage(new int[] {A, B, C, D, E, F}, 3, 2, true);
		Image screen = Image.createImage(20, 20);
		GCanvas.g = screen.getGraphics();

		// 5 = ROT90 (clockwise): 2 x 3, bottom-right corner at (10, 10), so top-left at (8, 7)
		GCanvas.drawRoteFlip(src, 10, 10, Graphics.BOTTOM | Graphics.RIGHT, 5);
		check(screen, 7, 6, new int[][] {
				{W, W, W, W},
				{W, D, A, W},
				{W, E, B, W},
				{W, F, C, W},
				{W, W, W, W}});

		// 2 = MIRROR: 3 x 2 centred on (10, 10), so top-left at (9, 9)
		screen.getBitMap().eraseColor(W);
		GCanvas.drawRoteFlip(src, 10, 10, Graphics.HCENTER | Graphics.VCENTER, 2);
		check(screen, 8, 8, new int[][] {
				{W, W, W, W, W},
				{W, C, B, A, W},
				{W, F, E, D, W},
				{W, W, W, W, W}});
	}

	/** The pixels of screen from (x, y) on, row by row, are expected. */
	private static void check(Image screen, int x, int y, int[][] expected)
	{
		for (int j = 0; j < expected.length; j++)
			for (int i = 0; i < expected[j].length; i++)
				assertEquals("pixel (" + (x + i) + ", " + (y + j) + ")", Integer.toHexString(expected[j][i]),
						Integer.toHexString(screen.getBitMap().getPixel(x + i, y + j)));
	}
}
