/*
 * Shows view ads as Shenqi interstitials when AdsBasePlugin.isOppoShowAds() allows, routes pushes
 * the same way and fails every reward check.
 */
package com.talveto.component.plugin.ads.base;

import com.talveto.component.ads.IAdsCallback;
import com.talveto.component.ads.IAdsSpi;
import com.talveto.component.plugin.ads.shenqi.AdsSpiShenqiInterImpl;

/**
 * View ads are Shenqi interstitials, shown only where AdsBasePlugin allows ads.
 */
public class AdsSpiViewImpl implements IAdsSpi {

	private AdsSpiShenqiInterImpl interImpl = null;

	@Override
	public void init() {
		// Allowed showAds calls need init first, since the interstitial is created only here.
		interImpl = new AdsSpiShenqiInterImpl();
		interImpl.init();
	}

	@Override
	public void showAds(IAdsCallback cb) {
		if (AdsBasePlugin.isOppoShowAds()) {
			interImpl.showAds(cb);
		} else {
			// Held-back ads still call back once, as a failure with empty messages.
			cb.callback(false, "", "");
		}
	}

	@Override
	public void showPush(IAdsCallback cb) {
		showAds(cb);
	}

	@Override
	public void checkRewards(IAdsCallback cb) {
		cb.callback(false, "", "");
	}
}
