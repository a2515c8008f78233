/*
 * Stand-in for China Unicom's pay SDK (not served by any registry). No real payment can be made
 * here, so every payment answers unpaid (flag 2) unless a test sets paid.
 */
package com.unicom.dcLoader;

import android.content.Context;

public class Utils {

	/** Only tests set this. */
	public static boolean paid = false;

	private static Utils instance = new Utils();

	public interface UnipayPayResultListener {
		public void PayResult(String code, int resultFlag, int callbackType, String error);
	}

	public static Utils getInstances() {
		return instance;
	}

	public void initSDK(Context context, UnipayPayResultListener listener) {
		listener.PayResult("", 1, 0, "init");
	}

	public void pay(Context context, String code, UnipayPayResultListener listener) {
		if (paid) {
			listener.PayResult(code, 1, 0, "");
		} else {
			listener.PayResult(code, 2, 0, "not paid");
		}
	}
}
