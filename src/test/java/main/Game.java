package main;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: starts main.STA at one copy's screen size and drives its frame loop, which under
 * Robolectric advances only when the view is drawn.
 */
public final class Game
{
	public final String copy;
	public final int width, height;
	public ActivityController<STA> controller;
	public STA sta;
	public View view;
	private Bitmap screen;
	private Canvas canvas;

	public Game(String copy)
	{
		this.copy = copy;
		width = copy.equals("hdpi") ? 854 : copy.equals("mdpi") ? 480 : 320;
		height = copy.equals("hdpi") ? 480 : copy.equals("mdpi") ? 320 : 240;
	}

	/** Starts the activity at the copy's design size, as a phone of that size would. */
	public Game start()
	{
		RuntimeEnvironment.setQualifiers("w" + width + "dp-h" + height + "dp-land");
		controller = Robolectric.buildActivity(STA.class).setup();
		sta = controller.get();
		view = sta.findViewById(copy.equals("hdpi") ? MS.TJ.golderIII.OAS.R.id.GCanvas_HDPI
				: copy.equals("mdpi") ? MS.TJ.golderIII.OAS.R.id.GCanvas_MDPI : MS.TJ.golderIII.OAS.R.id.GCanvas_LDPI);
		screen = Bitmap.createBitmap(view.getWidth() > 0 ? view.getWidth() : width,
				view.getHeight() > 0 ? view.getHeight() : height, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(screen);
		return this;
	}

	/** One frame: lets the 70 ms tick fire, then draws the view, which runs the game's frame. */
	public void tick()
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(70));
		view.draw(canvas);
	}

	public void tick(int frames)
	{
		for (int i = 0; i < frames; i++)
			tick();
	}

	/** Ticks until the condition holds; false if it still fails after maxFrames frames. */
	public boolean tickUntil(BooleanSupplier condition, int maxFrames)
	{
		for (int i = 0; i < maxFrames; i++)
		{
			if (condition.getAsBoolean())
				return true;
			tick();
			if (i % 20 == 19)
				pause(5); // background loading threads run in real time
		}
		return condition.getAsBoolean();
	}

	/** Taps a point given in the copy's design pixels. */
	public void tap(int x, int y)
	{
		float sx = x * view.getWidth() / (float) width, sy = y * view.getHeight() / (float) height;
		long t = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, sx, sy, 0);
		MotionEvent up = MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, sx, sy, 0);
		view.dispatchTouchEvent(down);
		tick();
		view.dispatchTouchEvent(up);
		tick();
	}

	/** A static field of one of the copy's classes, e.g. field("st.GSPlay", "mode"). */
	public Object field(String cls, String name)
	{
		try
		{
			return Class.forName(copy + "." + cls).getField(name).get(null);
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}

	/** A private static field of one of the copy's classes. */
	public Object declared(String cls, String name)
	{
		try
		{
			java.lang.reflect.Field f = Class.forName(copy + "." + cls).getDeclaredField(name);
			f.setAccessible(true);
			return f.get(null);
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}

	public int mode()
	{
		return (Integer) field("st.GSPlay", "mode");
	}

	/** Writes what the screen shows to target/<name>.png. */
	public File savePng(String name) throws Exception
	{
		File f = new File("target", name + ".png");
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f))
		{
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f;
	}

	public int pixel(int x, int y)
	{
		return screen.getPixel(x * screen.getWidth() / width, y * screen.getHeight() / height);
	}

	private static void pause(long ms)
	{
		try
		{
			Thread.sleep(ms);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}
}
