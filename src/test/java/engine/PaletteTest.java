package engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import hdpi.com.digitalcolor.hact.util.Tools;
import hdpi.com.digitalcolor.pub.Image;

import main.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Palette recolouring as BossFrog2 asks for it: Tools.getImage with Tools.getPalette(0), the
 * PalettedParam that Tools.initPalette reads from palette entry 0 ("335e7a=d03030" in
 * gen/tables.txt), goes through BinPicNormal to PalettedImage.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaletteTest
{
	@Test
	public void frogIsRecoloured()
	{
		Game game = new Game("hdpi").start();
		assertTrue("loading done", game.tickUntil(() -> game.mode() == 1, 600));

		int[] plain = pixels(Tools.getImage(31, 0)); // the frog, 335e7a with a white label
		int[] recoloured = pixels(Tools.getImage(31, 0, Tools.getPalette(0), 100));
		assertEquals(plain.length, recoloured.length);
		int swapped = 0;
		for (int i = 0; i < plain.length; i++)
		{
			if (plain[i] >>> 24 != 0xff)
			{
				// outside and at the edge of the oval: transparency is kept (premultiplied alpha
				// rounds the colour of half-transparent pixels)
				assertEquals("alpha " + i, plain[i] >>> 24, recoloured[i] >>> 24);
				continue;
			}
			if (plain[i] == 0xff335e7a)
			{
				assertEquals("pixel " + i, Integer.toHexString(0xffd03030), Integer.toHexString(recoloured[i]));
				swapped++;
			}
			else
			{
				assertEquals("pixel " + i, Integer.toHexString(plain[i]), Integer.toHexString(recoloured[i]));
			}
		}
		assertTrue("most of the oval is the old colour: " + swapped, swapped > plain.length / 2);
	}

	private static int[] pixels(Image image)
	{
		int[] rgb = new int[image.getWidth() * image.getHeight()];
		image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
		return rgb;
	}
}
