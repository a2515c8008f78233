/*
 * Shows interstitial ads through the InterstitialAD library and falls back to AdsSpiShowImpl when
 * none can be loaded. init must run before showAds, since init creates both the ad object and the
 * fallback from channel config values. showAds attaches a listener bound to the caller's callback
 * and then loads an ad. The listener either reports success and shows the ad, or routes the
 * failure through handleFailed.
 */
package com.talveto.component.plugin.ads.qq;

import android.util.Log;

import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.ads.interstitial.InterstitialADListener;
import com.talveto.component.ComponentManager;
import com.talveto.component.ads.IAdsCallback;
import com.talveto.component.ads.IAdsSpi;
import com.talveto.component.marketchannel.MarketChannelConfigManager;
import com.talveto.component.plugin.ads.show.AdsSpiShowImpl;

public class AdsSpiQQImpl implements IAdsSpi {
	static String ADLOG = "adlog~~~~~";
	InterstitialAD iad = null;
	AdsSpiShowImpl spiShowImpl = null;
	
	/**
	 * Each call replaces the ad listener, so only the callback from the latest showAds receives
	 * events.
	 */
	private void setListener(final IAdsCallback cb) {
		
		iad.setADListener(new InterstitialADListener() {
			@Override
			public void onNoAD(int arg0) {
				Log.e(ADLOG, "~~~~~~~~noads=>" + arg0);
				handleFailed(cb);
			}

			@Override
			public void onADReceive() {
				Log.e(ADLOG, "~~~~~~~~receive");
				// The caller is told of success first, and the ad is shown after a 500 ms pause.
				cb.callback(true, "", "");
				try {
					Thread.sleep(500);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				iad.show();
			}

			@Override
			public void onADOpened() {
				Log.e(ADLOG, "~~~~~~~~opened");
			}

			@Override
			public void onADLeftApplication() {
				Log.e(ADLOG, "~~~~~~~~left");
			}

			@Override
			public void onADExposure() {
				Log.e(ADLOG, "~~~~~~~~exposure");
			}

			@Override
			public void onADClosed() {
				Log.e(ADLOG, "~~~~~~~~close");
			}

			@Override
			public void onADClicked() {
				Log.e(ADLOG, "~~~~~~~~clicked");
			}
		});
	}
	
	@Override
	public void showAds(IAdsCallback cb) {
		setListener(cb);
		iad.loadAD();
	}

	@Override
	public void showPush(IAdsCallback cb) {
		spiShowImpl.showAds(cb);
	}
	@Override
	public void checkRewards(IAdsCallback cb) {
		spiShowImpl.checkRewards(cb);
	}
	
	/**
	 * When the fallback's isFailedShow is false, the caller gets a plain failure. Otherwise the
	 * same callback is passed on to the fallback's showAds.
	 */
	private void handleFailed(IAdsCallback cb) {
		if (! this.spiShowImpl.isFailedShow()) {
			cb.callback(false, "", "");
		} else {
			this.spiShowImpl.showAds(cb);
		}
	}

	@Override
	public void init() {
		String appId = (String) MarketChannelConfigManager.getConfig().get("ads.appId");
		String adsId = (String) MarketChannelConfigManager.getConfig().get("ads.adsId");
		Log.e(ADLOG, "appId=>" + appId + "adsId=>" + adsId);
		iad = new InterstitialAD(ComponentManager.getMainActivity(), appId, adsId);
		MarketChannelConfigManager.getMarketChannelName();
		
		this.spiShowImpl = new AdsSpiShowImpl();
		this.spiShowImpl.init();
	}
}
