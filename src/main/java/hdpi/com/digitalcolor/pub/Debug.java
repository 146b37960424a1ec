package hdpi.com.digitalcolor.pub;

import android.util.Log;

import hdpi.st.Config;

/**
 * 调试输出。
 * <p>
 * Levels: 0 debug, 1 info, 2 warning, 3 error. A message is printed when its level is at least
 * Config.DEBUG_PRI (only equal to it when Config.PRINT_HIGHER_THAN_DEBUG_PRI is false). Messages
 * without a level are debug messages.
 */
public class Debug
{
	private static final String TAG = "digitalcolor";

	private static final byte PRI_DEBUG = 0;

	private static final String[] HEADS = { "[DEBUG] ", "[INFO] ", "[WARN] ", "[ERROR] " };

	private static final int[] LOG_LEVELS = { Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR };

	/**
	 * Label of a level, e.g. "[INFO] " for 1.
	 */
	public static String getHead(byte pri)
	{
		if (pri >= 0 && pri < HEADS.length)
			return HEADS[pri];
		return "[PRI " + pri + "] ";
	}

	public static void print(String msg)
	{
		print(null, msg, PRI_DEBUG);
	}

	/**
	 * Prints "tag : msg".
	 */
	public static void print(String tag, String msg)
	{
		print(tag, msg, PRI_DEBUG);
	}

	public static void print(String msg, byte pri)
	{
		print(null, msg, pri);
	}

	public static void print(String tag, String msg, byte pri)
	{
		if (!isShown(pri))
			return;
		String text = getHead(pri) + (tag == null ? "" : tag + " : ") + msg;
		int level = pri >= 0 && pri < LOG_LEVELS.length ? LOG_LEVELS[pri] : Log.ERROR;
		Log.println(level, TAG, text);
	}

	/**
	 * Reads only compile-time constants of Config, so printing never makes Config initialise.
	 */
	private static boolean isShown(byte pri)
	{
		if (Config.PRINT_HIGHER_THAN_DEBUG_PRI)
			return pri >= Config.DEBUG_PRI;
		return pri == Config.DEBUG_PRI;
	}
}
