/*
 * Stand-in for the ZPLAY playable ads SDK (not served by any registry). A request loads one ad
 * for the unit; presenting plays it to the end, rewards and closes, and the ad is used up.
 */
package com.playableads;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class PlayableAds {

	private static PlayableAds instance = null;

	private Set<String> loadedUnits = new HashSet<String>();

	public static PlayableAds init(Context context, String appId) {
		instance = new PlayableAds();
		return instance;
	}

	public static PlayableAds getInstance() {
		return instance;
	}

	public void requestPlayableAds(String adUnitId, PlayPreloadingListener listener) {
		loadedUnits.add(adUnitId);
		listener.onLoadFinished();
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
