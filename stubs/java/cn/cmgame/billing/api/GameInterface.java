/*
 * Stand-in for China Mobile's game billing SDK (not served by any registry). No real payment can
 * be made here, so every billing answers failed (2) unless a test sets paid.
 */
package cn.cmgame.billing.api;

import android.content.Context;

public class GameInterface {

	/** Only tests set this. */
	public static boolean paid = false;

	public interface IPayCallback {
		public void onResult(int resultCode, String billingIndex, Object obj);
	}

	public static void doBilling(Context context, boolean isUseSms, boolean isRepeated, String billingIndex,
			String cpParam, IPayCallback callback) {
		callback.onResult(paid ? 1 : 2, billingIndex, null);
	}
}
