package main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: starts main.STA at one copy's screen size and drives its frame loop, which under
 * Robolectric advances only when the view is drawn. It also holds what the other helpers (Ui, Buy,
 * Play) share: reflection, the buttons a screen registered, GameMain, the save record and relaunch.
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
		long t = SystemClock.uptimeMillis();
		MotionEvent down = touch(t, t, MotionEvent.ACTION_DOWN, x, y);
		MotionEvent up = touch(t, t + 10, MotionEvent.ACTION_UP, x, y);
		view.dispatchTouchEvent(down);
		tick();
		view.dispatchTouchEvent(up);
		tick();
	}

	/** Holds a finger on the button for some frames (a held key repeats after five frames). */
	public void hold(int id, int frames, BooleanSupplier until)
	{
		int[] p = buttonPoint(id);
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, p[0], p[1]));
		tickUntil(until, frames);
		t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_UP, p[0], p[1]));
		tick();
	}

	/** A touch event at a point given in the copy's design pixels. */
	private MotionEvent touch(long downTime, long eventTime, int action, int x, int y)
	{
		float sx = x * view.getWidth() / (float) width, sy = y * view.getHeight() / (float) height;
		return MotionEvent.obtain(downTime, eventTime, action, sx, sy, 0);
	}

	/** The rectangle registered for a button id, as {x, y, w, h} in design pixels, or null. */
	public int[] rect(int id)
	{
		int[] ids = (int[]) declared("com.digitalcolor.pub.GCanvas", "btnID");
		short[] x = (short[]) declared("com.digitalcolor.pub.GCanvas", "btnX");
		short[] y = (short[]) declared("com.digitalcolor.pub.GCanvas", "btnY");
		short[] w = (short[]) declared("com.digitalcolor.pub.GCanvas", "btnW");
		short[] h = (short[]) declared("com.digitalcolor.pub.GCanvas", "btnH");
		float sx = STA.scaleX, sy = STA.scaleY;
		for (int i = 0; i < ids.length; i++)
			if (ids[i] == id)
				return new int[] { Math.round(x[i] / sx), Math.round(y[i] / sy), Math.round(w[i] / sx),
						Math.round(h[i] / sy) };
		return null;
	}

	/**
	 * Taps a button where a player would: inside its rectangle, on the screen, and off the
	 * rectangles registered before it (the first registered one wins a press).
	 */
	public void tapButton(int id)
	{
		int[] p = buttonPoint(id);
		tap(p[0], p[1]);
	}

	/** Waits until the screen registers the button, then returns the point to press it (see point). */
	private int[] buttonPoint(int id)
	{
		assertTrue("button " + id + " registered in mode " + mode(), tickUntil(() -> rect(id) != null, 200));
		int[] p = point(id);
		assertTrue("button " + id + " can be pressed", p != null);
		return p;
	}

	/** The point nearest the middle of a button's visible, unshadowed part, in design pixels. */
	public int[] point(int id)
	{
		int[] ids = (int[]) declared("com.digitalcolor.pub.GCanvas", "btnID");
		int k = 0;
		while (k < ids.length && ids[k] != id)
			k++;
		if (k == ids.length)
			return null;
		int[][] rects = new int[k + 1][];
		short[] bx = (short[]) declared("com.digitalcolor.pub.GCanvas", "btnX");
		short[] by = (short[]) declared("com.digitalcolor.pub.GCanvas", "btnY");
		short[] bw = (short[]) declared("com.digitalcolor.pub.GCanvas", "btnW");
		short[] bh = (short[]) declared("com.digitalcolor.pub.GCanvas", "btnH");
		float sx = STA.scaleX, sy = STA.scaleY;
		// Edges count as inside: the target's rectangle is taken one pixel smaller, the earlier ones
		// one pixel larger.
		for (int i = 0; i <= k; i++)
			rects[i] = i == k
					? new int[] { (int) Math.ceil(bx[i] / sx) + 1, (int) Math.ceil(by[i] / sy) + 1,
							(int) Math.floor((bx[i] + bw[i]) / sx) - 1, (int) Math.floor((by[i] + bh[i]) / sy) - 1 }
					: new int[] { (int) Math.floor(bx[i] / sx) - 1, (int) Math.floor(by[i] / sy) - 1,
							(int) Math.ceil((bx[i] + bw[i]) / sx) + 1, (int) Math.ceil((by[i] + bh[i]) / sy) + 1 };
		int[] r = rects[k];
		int x0 = Math.max(r[0], 0), x1 = Math.min(r[2], width - 1);
		int y0 = Math.max(r[1], 0), y1 = Math.min(r[3], height - 1);
		int cx = (x0 + x1) / 2, cy = (y0 + y1) / 2;
		int[] best = null;
		long bestD = Long.MAX_VALUE;
		for (int y = y0; y <= y1; y += 2)
			for (int x = x0; x <= x1; x += 2)
			{
				boolean free = ids[k] == id;
				for (int i = 0; i < k && free; i++)
					if (ids[i] != 0x0fffffff && x >= rects[i][0] && x <= rects[i][2] && y >= rects[i][1] && y <= rects[i][3])
						free = false;
				long d = (long) (x - cx) * (x - cx) + (long) (y - cy) * (y - cy);
				if (free && d < bestD)
				{
					bestD = d;
					best = new int[] { x, y };
				}
			}
		return best;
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

	/** Calls a method of an object (private or not, looked up through its superclasses) by name and argument count. */
	public static Object invoke(Object target, String name, Object... args)
	{
		try
		{
			for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass())
			{
				for (Method m : c.getDeclaredMethods())
				{
					if (m.getName().equals(name) && m.getParameterCount() == args.length)
					{
						m.setAccessible(true);
						return m.invoke(target, args);
					}
				}
			}
			throw new AssertionError("no method " + name + " on " + target.getClass());
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}

	/** A field of an object, private or not, looked up through its superclasses. */
	public static Object get(Object target, String name)
	{
		try
		{
			for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass())
			{
				try
				{
					Field f = c.getDeclaredField(name);
					f.setAccessible(true);
					return f.get(target);
				}
				catch (NoSuchFieldException e)
				{
					// look further up
				}
			}
			throw new AssertionError("no field " + name + " on " + target.getClass());
		}
		catch (IllegalAccessException e)
		{
			throw new AssertionError(e);
		}
	}

	/** What invoke returns, as a number (a boolean as 1 or 0). */
	public static int num(Object target, String method, Object... args)
	{
		Object r = invoke(target, method, args);
		return r instanceof Boolean ? ((Boolean) r ? 1 : 0) : ((Number) r).intValue();
	}

	static void setStatic(String cls, String name, Object value) throws Exception
	{
		Field f = Class.forName(cls).getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	public int mode()
	{
		return (Integer) field("st.GSPlay", "mode");
	}

	public void waitMode(int mode, int frames)
	{
		assertTrue("mode " + mode + " (now " + mode() + ")", tickUntil(() -> mode() == mode, frames));
	}

	/** The copy's GameMain, the state of the level being played. */
	public Object gmain()
	{
		return field("st.GSPlay", "gmain");
	}

	/** Calls a no-argument method of GameMain, e.g. call("getScore"). */
	public int call(String name)
	{
		return num(gmain(), name);
	}

	/** An int field of GameMain, private or not, e.g. gmainInt("level"), the level index within the world (0..4). */
	public int gmainInt(String name)
	{
		return ((Number) get(gmain(), name)).intValue();
	}

	/** Runs a started game through the title to the main menu; returns it there. */
	public Game toMainMenu()
	{
		assertTrue("title screen", tickUntil(() -> mode() == 1, 600));
		tap(width / 2, height / 2);
		assertTrue("main menu", tickUntil(() -> mode() == 3, 50));
		tick(40); // the menu animation runs up to the frame that reads input
		return this;
	}

	/**
	 * Ends the running activity as the system would and starts main.STA again in this JVM, the way
	 * a relaunch reads the records the first run left. A real relaunch runs in a new process; the
	 * statics that a new process would start without (the drawing binding and the vibration
	 * switch, which only the save record may turn off) are put back to their first values here.
	 */
	public Game relaunch() throws Exception
	{
		controller.pause().stop().destroy();
		String canvas = copy + ".com.digitalcolor.pub.GCanvas";
		setStatic(canvas, "g", null);
		setStatic(canvas, "p", null);
		setStatic(canvas, "bEnableVibra", !copy.equals("ldpi"));
		return new Game(copy).start();
	}

	/** Writes the save record as it stands plus an edit and relaunches; returns the new game in its main menu. */
	public Game relaunchWith(Consumer<byte[]> edit) throws Exception
	{
		byte[] rec = save();
		edit.accept(rec);
		writeSave(rec);
		return relaunch().toMainMenu();
	}

	// ------------------------------------------------------------------ save record

	/** The game's save record (51 bytes) as the preferences hold it now. */
	public byte[] save()
	{
		return bytes(savePrefs().getString("v", ""));
	}

	private SharedPreferences savePrefs()
	{
		SharedPreferences prefs = (SharedPreferences) declared("com.digitalcolor.pub.GCanvas", "recordstore");
		assertNotNull("save record opened", prefs);
		return prefs;
	}

	/**
	 * Writes a save record in the format GCanvas.LoadRMS reads: 51 signed bytes joined by commas.
	 * It goes to the preferences by their name (GCanvas.LoadRMS/SaveRMS, the same in all three
	 * copies), so that it can be written before the game starts.
	 */
	public static void writeSave(byte[] rec)
	{
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < rec.length; i++)
			s.append(i > 0 ? "," : "").append(rec[i]);
		RuntimeEnvironment.getApplication().getSharedPreferences("GoldMinerIII_v1", 0).edit().putString("v", s.toString()).commit();
	}

	/** A record as the preferences hold it (signed bytes joined by commas); empty if never written. */
	public static byte[] bytes(String v)
	{
		if (v == null || v.isEmpty())
			return new byte[0];
		String[] t = v.split(",");
		byte[] b = new byte[t.length];
		for (int i = 0; i < t.length; i++)
			b[i] = Byte.parseByte(t[i]);
		return b;
	}

	/** Little-endian value of len bytes at off, as GCanvas.readRMSValue reads it. */
	public static int value(byte[] b, int off, int len)
	{
		int v = 0;
		for (int i = 0; i < len; i++)
			v |= (b[off + i] & 0xff) << (8 * i);
		return v;
	}

	/** Writes a little-endian value into a save record, as GCanvas.writeRMSValue does. */
	public static void put(byte[] rec, int off, int len, int value)
	{
		for (int i = 0; i < len; i++)
			rec[off + i] = (byte) (value >> (8 * i));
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
