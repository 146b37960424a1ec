package engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import hdpi.com.digitalcolor.hact.action.Action;
import hdpi.com.digitalcolor.hact.action.ActionFactory;

import main.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Frame timing: an Action built as GUI.initLoading builds it (gui_fs sequence 1, four frames,
 * groups of gui_data_02) moves on one count per paint, stays on a frame for its interval, holds
 * on an interval of -1, and at the end loops or finishes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActionTimingTest
{
	@Test
	public void framesLastTheirInterval()
	{
		Game game = new Game("hdpi").start();
		assertTrue("loading done", game.tickUntil(() -> game.mode() == 1, 600));

		// looping, frame 1 lasts three paints, the others the one paint gen/anims.txt gives them
		Action loop = loading(true, 1, 3);
		assertArrayEquals(new int[] {0, 1, 1, 1, 2, 3, 0, 1}, indices(loop, 8));

		// not looping, frame 2 holds until the code moves on; after the last frame it is finished
		Action once = loading(false, 2, -1);
		assertArrayEquals(new int[] {0, 1, 2, 2, 2}, indices(once, 5));
		once.setIndex(3);
		once.paint(427, 240, 0, -1, 100);
		assertTrue(once.isActFinished());
		assertEquals(0, once.getIndex());
	}

	/** GUI.initLoading's action, with another interval for one frame. */
	private static Action loading(boolean loop, int frame, int interval)
	{
		Action action = ActionFactory.getAction(151, 1);
		action.setSgIndex(52);
		action.setNeedLoop(loop);
		action.getFrameSequence().getInterval()[frame] = interval;
		return action;
	}

	/** The frame drawn by each of n paints. */
	private static int[] indices(Action action, int n)
	{
		int[] r = new int[n];
		for (int i = 0; i < n; i++)
		{
			r[i] = action.getIndex();
			action.paint(427, 240, 0, -1, 100);
		}
		return r;
	}
}
