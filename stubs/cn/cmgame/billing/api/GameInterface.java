// Stand-in for the carrier billing SDK, which is not served by any registry.
// It holds only the members the game calls; it never charges anything.
package cn.cmgame.billing.api;

import java.util.HashMap;
import java.util.Map;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public class GameInterface
{
	public interface BillingCallback
	{
		void onBillingSuccess(String billingCode);

		void onBillingFail(String billingCode);

		void onUserOperCancel(String billingCode);
	}

	public interface GameExitCallback
	{
		void onConfirmExit();

		void onCancelExit();
	}

	private static final Map<String, Boolean> activateFlags = new HashMap<String, Boolean>();
	private static boolean paying = false;
	/** How long the stand-in "dialog" stays before it answers. */
	private static final long ANSWER_DELAY_MS = 200;

	/**
	 * For tests: true makes doBilling answer paid, false (the default) unpaid.
	 */
	public static void setPaying(boolean pay)
	{
		paying = pay;
	}

	public static void initializeApp(Activity activity)
	{
	}

	/**
	 * Like the SDK, which shows its own dialog first, this answers later on the main thread, never
	 * inside the call: the game enters its billing mode (203) before the answer comes, and the
	 * answer sends it back to the screen that asked.
	 */
	public static void doBilling(Activity activity, boolean a, boolean b, final String billingCode,
			final BillingCallback callback)
	{
		final boolean pay = paying;
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
		{
			public void run()
			{
				if (pay)
				{
					callback.onBillingSuccess(billingCode);
				}
				else
				{
					callback.onBillingFail(billingCode);
				}
			}
		}, ANSWER_DELAY_MS);
	}

	public static void setActivateFlag(String billingCode, boolean flag)
	{
		activateFlags.put(billingCode, flag);
	}

	public static boolean getActivateFlag(String billingCode)
	{
		Boolean flag = activateFlags.get(billingCode);
		return flag != null && flag;
	}

	public static void exit(Activity activity, final GameExitCallback callback)
	{
		new AlertDialog.Builder(activity).setMessage("Exit?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						callback.onConfirmExit();
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						callback.onCancelExit();
					}
				}).show();
	}

	private static int moreGamesViews = 0;

	/** The SDK opens its game hall; the stand-in only counts the calls. */
	public static void viewMoreGames(Activity activity)
	{
		moreGamesViews++;
	}

	/** For tests: how often the game asked for the game hall. */
	public static int getMoreGamesViews()
	{
		return moreGamesViews;
	}

	public static boolean isMusicEnabled()
	{
		return true;
	}
}
