// Stand-in for the carrier billing SDK, which is not served by any registry.
// It holds only the members the game calls; it never charges anything.
package cn.cmgame.billing.api;

import java.util.HashMap;
import java.util.Map;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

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

	public static void doBilling(Activity activity, boolean a, boolean b, String billingCode, BillingCallback callback)
	{
		if (paying)
		{
			callback.onBillingSuccess(billingCode);
		}
		else
		{
			callback.onBillingFail(billingCode);
		}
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

	public static void viewMoreGames(Activity activity)
	{
	}

	public static boolean isMusicEnabled()
	{
		return true;
	}
}
