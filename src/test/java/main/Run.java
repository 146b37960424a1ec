package main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game at the screen size given by -Dsize (854x480, 480x320 or 320x240), runs it to the
 * main menu and writes the screen to target/run-SIZE.png. Run by the README's start command only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Run
{
	@Test
	public void toMainMenu() throws Exception
	{
		String size = System.getProperty("size", "854x480");
		String copy = size.startsWith("854") ? "hdpi" : size.startsWith("480") ? "mdpi" : "ldpi";
		System.out.println("Screen written to " + new Game(copy).start().toMainMenu().savePng("run-" + size).getAbsolutePath());
	}
}
