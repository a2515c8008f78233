/*
 * Shows rewarded videos through the ShenQiVideo singleton and reports each request to an
 * IAdsCallback. init must run first: it stores the main activity, picks the SDK key by market
 * channel, registers one listener for all later plays and starts the first fetch. showAds reports
 * success once playback starts, or failure when no video is ready, and fetches another video
 * either way; showPush behaves the same.
 */
package com.talveto.component.plugin.ads.shenqi;

import android.app.Activity;
import android.util.Log;

import com.shenqi.video.ShenQiVideo;
import com.shenqi.video.VideoAdListener;
import com.talveto.component.ComponentManager;
import com.talveto.component.ads.IAdsCallback;
import com.talveto.component.ads.IAdsSpi;
import com.talveto.component.marketchannel.MarketChannelConfigManager;
import com.talveto.component.stats.talkingdata.StatsCollectorTalkingDataImpl;

public class AdsSpiShenqiImpl implements IAdsSpi {
	static String ADLOG = "shenqiadlog~~~~~";
	/**
	 * Callback from the latest showAds; the listener from init reads it when a play fails.
	 */
	private IAdsCallback _cb = null;
	
	private Activity activity;
	
	private void setListener(IAdsCallback cb) {
	}

	@Override
	public void showAds(IAdsCallback cb) {
		_cb = cb;

		if (ShenQiVideo.getInstance().isVideoReady())  //判断视频是否已准备就绪
		{
			ShenQiVideo.getInstance().playVideoAd();
			// Success is reported as playback starts, so a later play failure reaches the same
			// callback again as a failure.
			cb.callback(true, "" , "");
			StatsCollectorTalkingDataImpl.onEvent("ads->shenqi");
		} else {
			Log.w(ADLOG, "video not ready");
			ShenQiVideo.getInstance().fetchedVideoAd(); //加载视频
			handleFailed(cb, "");
		}
		// Runs on both paths so a later showAds may find a video ready.
		loadVideo();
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
	
	
	private void loadVideo() {
		ShenQiVideo.getInstance().fetchedVideoAd(); //加载视频
	}

	@Override
	public void init() {
		
		activity = ComponentManager.getMainActivity();
		
		String markeString = MarketChannelConfigManager.getMarketChannelName();
		String adsKey = "YOUR_SHENQI_VIDEO_KEY";
		// Only this channel name swaps the default key.
		if (markeString.equals("meizu")) {
			adsKey = "YOUR_SHENQI_VIDEO_KEY_MEIZU";
		} 
		ShenQiVideo.getInstance().init(activity, adsKey, new VideoAdListener() {      //初始化SDK
			
			@Override
			public void onVideoAdReady() {
				Log.w(ADLOG, "onVideoAdReady~~~~~~");
			}
			
			@Override
			public void onVideoAdPlayProgress(int currentTime, int totalTime) {
				
			}
			
			@Override
			public void onVideoAdPlayFailed(String message) {
				Log.w(ADLOG, "onVideoAdPlayFailed~~~~~~");
				handleFailed(_cb, "");
				loadVideo();
			}
			
			@Override
			public void onVideoAdPlayComplete() {
				Log.w(ADLOG, "onVideoAdPlayComplete~~~~~~");
			}
			
			@Override
			public void onVideoAdFailed(String message) {
				Log.w(ADLOG, "onVideoAdFailed~~~~~~");
			}
			
			@Override
			public void onVideoAdClose() {
				Log.w(ADLOG, "onVideoAdClose~~~~~~");
				// Fetches a replacement after close so the next showAds can find a ready video.
				loadVideo();
			}
		});

		loadVideo();
		
	}

}
