package engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import hdpi.com.digitalcolor.bin.Bin;
import hdpi.com.digitalcolor.hact.util.Tools;
import hdpi.com.digitalcolor.pub.Image;

import java.io.DataInputStream;

import main.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The container layouts as Bin.getBin reads them (docs/assets.md section 1), on the assets the
 * build generates from gen/tables.txt and gen/pics.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BinLayoutTest
{
	@Test
	public void entriesComeBackAtTheirOffsets() throws Exception
	{
		new Game("hdpi").start(); // STA's asset manager

		// Data, type 5: "palette 1 335e7a=808080" is entry 1, an int count and the two colours.
		Bin palette = Bin.getBin("palette", -1);
		DataInputStream entry = palette.open(1);
		assertArrayEquals(new int[] {1, 0x335e7a, 0x808080},
				new int[] {entry.readInt(), entry.readInt(), entry.readInt()});
		entry.close();
		// the same bytes in the cached blob, where FrameSequenceFactory and SimpleGroups read them
		byte[] blob = palette.getBinaryArray();
		int at = palette.loadBinaryData(1);
		assertEquals(0x808080, (blob[at + 8] & 0xff) << 24 | (blob[at + 9] & 0xff) << 16 | (blob[at + 10] & 0xff) << 8
				| (blob[at + 11] & 0xff));

		// Pictures, type 0, through BinPicMapping: boss_pic_01 image 1 is a 200x150 e04848 oval,
		// image 2 the 40x40 default.
		Bin boss = Tools.getBin(31);
		assertArrayEquals(new int[] {200, 150, 40, 40},
				new int[] {boss.getWidth(1), boss.getHeight(1), boss.getWidth(2), boss.getHeight(2)});
		Image image = boss.loadRawTemp(1);
		assertArrayEquals(new int[] {200, 150}, new int[] {image.getWidth(), image.getHeight()});
		assertEquals(0xffe04848, image.getBitMap().getPixel(100, 12));
	}
}
