/*
 * Stand-in for the ZPLAY playable ads SDK (not served by any registry). A request loads one ad
 * for the unit on the main looper; presenting plays it to the end, rewards and closes, and the ad
 * is used up.
 */
package com.playableads;

import android.content.Context;
import android.os.Handler;

import java.util.HashSet;
import java.util.Set;

public class PlayableAds {

	private static PlayableAds instance = null;

	private Set<String> loadedUnits = new HashSet<String>();
	private Handler handler;

	public static PlayableAds init(Context context, String appId) {
		instance = new PlayableAds();
		instance.handler = new Handler(context.getMainLooper());
		return instance;
	}

	public static PlayableAds getInstance() {
		return instance;
	}

	public void requestPlayableAds(final String adUnitId, final PlayPreloadingListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				loadedUnits.add(adUnitId);
				listener.onLoadFinished();
			}
		});
	}

	public boolean canPresentAd(String adUnitId) {
		return loadedUnits.contains(adUnitId);
	}

	public void presentPlayableAD(String adUnitId, PlayLoadingListener listener) {
		if (!loadedUnits.remove(adUnitId)) {
			listener.onAdsError(2005, "no ad loaded");
			return;
		}
		listener.onVideoStart();
		listener.onVideoFinished();
		listener.playableAdsIncentive();
		listener.onAdClosed();
	}
}
