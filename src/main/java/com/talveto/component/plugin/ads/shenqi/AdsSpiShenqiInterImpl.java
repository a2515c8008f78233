/*
 * Shows a ShenQi interstitial ad on each showAds or showPush call. init must run first: it stores
 * the main activity and builds one InterstitialAd with a key chosen by market channel. Each
 * showAds attaches a listener bound to its callback and starts a load. The ad is then shown from
 * the ready event, after success is reported, and a load failure reports failure instead.
 */
package com.talveto.component.plugin.ads.shenqi;

import android.app.Activity;
import android.util.Log;

import com.shenqi.video.InterstitialAd;
import com.shenqi.video.InterstitialAdListener;
import com.talveto.component.ComponentManager;
import com.talveto.component.ads.IAdsCallback;
import com.talveto.component.ads.IAdsSpi;
import com.talveto.component.marketchannel.MarketChannelConfigManager;
import com.talveto.component.stats.talkingdata.StatsCollectorTalkingDataImpl;

public class AdsSpiShenqiInterImpl implements IAdsSpi {
	static String ADLOG = "shenqi adlog~~~~~";
	private IAdsCallback _cb = null;
	
	private InterstitialAd interstitialAd;
	private Activity activity;
	
	private void setListener(IAdsCallback cb) {
		// A new listener is built per call and captures cb, so events go to the callback of the
		// request that started this load.
		interstitialAd.setInterstitialAdListener(new InterstitialAdListener() {
			@Override
			public void onInterstitialAdShow()
			{
				Log.w(ADLOG, "onInterstitialAdShow~~~~");
				//在插屏广告显示时回调
			}
			
			@Override
			public void onInterstitialAdReady()
			{
				Log.w(ADLOG, "onInterstitialAdReady~~~~");
				StatsCollectorTalkingDataImpl.onEvent("ads->shenqi");
				// Success is reported before the pause and before showInterstitialAd, so it does
				// not confirm the ad was displayed.
				cb.callback(true, "" , "");
				try {
					Thread.sleep(700);
				} catch (Exception e) {
					e.printStackTrace();
				}
				interstitialAd.showInterstitialAd(activity);
			}
			
			@Override
			public void onInterstitialAdFailed(String msg)
			{
				Log.w(ADLOG, "onInterstitialAdFailed~~~~" + msg);
				handleFailed(cb, "failed");
			}
			
			@Override
			public void onInterstitialAdClose()
			{
				Log.w(ADLOG, "onInterstitialAdClose~~~~");
			}
			
			@Override
			public void onInterstitialAdClick()
			{
				Log.w(ADLOG, "onInterstitialAdClick~~~~");
			}
		});
    	
		// Nothing is preloaded in init, so every showAds waits for a full load before its ad
		// appears.
		interstitialAd.loadInterstitialAd();
	}

	@Override
	public void showAds(IAdsCallback cb) {
		_cb = cb;
		Log.w(ADLOG, "will show shenqi inter ad");
		
		setListener(cb);
	}

	@Override
	public void showPush(IAdsCallback cb) {
		this.showAds(cb);
	}

	@Override
	public void checkRewards(IAdsCallback cb) {
		
	}
	
	private void handleFailed(IAdsCallback cb, String msg) {
		cb.callback(false, msg, "");
	}

	@Override
	public void init() {
		
		activity = ComponentManager.getMainActivity();
		String markeString = MarketChannelConfigManager.getMarketChannelName();
		String adsKey = "YOUR_SHENQI_INTERSTITIAL_KEY";
		if (markeString.equals("meizu")) {
			adsKey = "YOUR_SHENQI_INTERSTITIAL_KEY_MEIZU";
		} 

        // Built once; setListener uses it, so init must precede showAds.
        interstitialAd = new InterstitialAd(activity, adsKey);
		
	}

}
