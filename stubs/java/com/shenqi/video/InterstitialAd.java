/*
 * Stand-in for the Shenqi ads SDK (not served by any registry). A load finishes on the main
 * looper and makes one interstitial ready; showing it uses it up.
 */
package com.shenqi.video;

import android.app.Activity;
import android.os.Handler;

public class InterstitialAd {

	private Handler handler;
	private InterstitialAdListener listener;
	private boolean isReady = false;

	public InterstitialAd(Activity activity, String key) {
		handler = new Handler(activity.getMainLooper());
	}

	public void setInterstitialAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadInterstitialAd() {
		final InterstitialAdListener loadListener = listener;
		handler.post(new Runnable() {
			@Override
			public void run() {
				isReady = true;
				loadListener.onInterstitialAdReady();
			}
		});
	}

	public void showInterstitialAd(Activity activity) {
		if (isReady) {
			isReady = false;
			listener.onInterstitialAdShow();
		} else {
			listener.onInterstitialAdFailed("no ad loaded");
		}
	}
}
