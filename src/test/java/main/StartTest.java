/*
 * Boots each screen-density copy to its main menu, saves a screenshot, then checks the game mode,
 * that at least one menu button is registered and that a save record exists.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** main.STA starts, passes logo, loading, splash and the title, and reaches the main menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest
{
	private void check(String copy) throws Exception
	{
		Game game = new Game(copy).start().toMainMenu();
		game.savePng("start-" + copy);
		assertEquals(3, game.mode());
		int[] ids = (int[]) game.declared("com.digitalcolor.pub.GCanvas", "btnID");
		// Slots holding 0x0fffffff are skipped, so only other ids in btnID count as registered.
		int registered = 0;
		for (int id : ids)
			if (id != 0x0fffffff)
				registered++;
		assertTrue("menu buttons registered", registered > 0);
		SharedPreferences save = (SharedPreferences) game.declared("com.digitalcolor.pub.GCanvas", "recordstore");
		// The record is the string under key "v" in the canvas's SharedPreferences; null there
		// fails the test.
		assertNotNull("save record", save.getString("v", null));
	}

	@Test
	public void hdpi() throws Exception
	{
		check("hdpi");
	}

	@Test
	public void mdpi() throws Exception
	{
		check("mdpi");
	}

	@Test
	public void ldpi() throws Exception
	{
		check("ldpi");
	}
}
