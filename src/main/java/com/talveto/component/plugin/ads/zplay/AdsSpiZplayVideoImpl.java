/*
 * Shows playable video ads from the PlayableAds SDK for one fixed app and ad unit. init stores the
 * main activity, initialises the SDK and starts a preload; showAds then presents a ready ad or
 * fails at once. The callback gets success only when the shown ad is closed, and failure when
 * nothing can be presented or presentation errors. After a close or a failure a new preload is
 * requested, and each attempt and outcome is counted as a TalkingData event.
 */
package com.talveto.component.plugin.ads.zplay;

import android.app.Activity;
import android.util.Log;

import com.playableads.PlayLoadingListener;
import com.playableads.PlayPreloadingListener;
import com.playableads.PlayableAds;
import com.talveto.component.ComponentManager;
import com.talveto.component.ads.IAdsCallback;
import com.talveto.component.ads.IAdsSpi;
import com.talveto.component.stats.talkingdata.StatsCollectorTalkingDataImpl;

public class AdsSpiZplayVideoImpl implements IAdsSpi { 
	static String ADLOG = "zplayadlog~~~~~";
	/**
	 * _AppID goes only to PlayableAds.init; _AdUnitID is used by every ready check, present and
	 * preload call.
	 */
	private String _AppID = "YOUR_ZPLAY_APP_ID";
	private String _AdUnitID = "YOUR_ZPLAY_AD_UNIT_ID";
	private Activity activity;
		
	

	/**
	 * Presents the ad at once if it is ready and never waits for a load.
	 */
	private void presentAd(IAdsCallback cb) {
		Boolean isCanPlay = PlayableAds.getInstance().canPresentAd(_AdUnitID);
        if (isCanPlay) {
        	
        	Log.w(ADLOG, "can play ads~~~~~~");
        	// Counts an attempt; the ok and fail events below count its outcome.
        	StatsCollectorTalkingDataImpl.onEvent("ads->zp");
        	
        	  /* 呈现Ads所设定的监听器 */
            PlayLoadingListener playLoadingListener = new PlayLoadingListener() {
				
				
				@Override
				public void playableAdsIncentive() {
					/* 完成播放回调 */
					 Log.w(ADLOG, "playableAdsIncentive~~~~~~~~");
				};
				
				@Override
				public void onVideoStart() {
					/* 视频开始播放 */
					 Log.w(ADLOG, "onVideoStart~~~~~~~~");
				}
				
				@Override
				public void onVideoFinished() {
					/* 视频播放完成 */
					 Log.w(ADLOG, "onVideoFinished~~~~~~~~");
				}
				
				@Override
				public void onLandingPageInstallBtnClicked() {
					/* Ads著陆页安装钮被点击 */
					 Log.w(ADLOG, "onLandingPageInstallBtnClicked~~~~~~~~");
				}
				
				@Override
				public void onAdsError(int code, String msg) {
					 /* Ads呈现失败时会被呼叫 */
					Log.w(ADLOG, "onAdsError~~~~~~~~" + msg);
					// handleFailed also starts a new preload, so no separate reload is needed
					// here.
					handleFailed(cb, msg);
					StatsCollectorTalkingDataImpl.onEvent("ads->zp->fail");
				}
				
				@Override
				public void onAdClosed() {
					/* Ads关闭时会被呼叫 */
					Log.w(ADLOG, "onAdClosed~~~~~~~~");
					// Success waits for the close, so the caller resumes only after the ad is
					// gone; playableAdsIncentive reports nothing.
					cb.callback(true, "", "");
					StatsCollectorTalkingDataImpl.onEvent("ads->zp->ok");
					// The failure path gets its reload from handleFailed instead.
					loadAds();
				}
			};

            PlayableAds.getInstance().presentPlayableAD(_AdUnitID, playLoadingListener);
		} else {
			Log.w(ADLOG, "can't play ads~~~~~~`");
			handleFailed(cb, "");
		}
	}

	@Override
	public void showAds(IAdsCallback cb) {
		Log.w(ADLOG, "showads~~~~~~~~~");
		 presentAd(cb);
	}

	/**
	 * Does nothing, so a push request never receives a callback.
	 */
	@Override
	public void showPush(IAdsCallback cb) {
		
	}

	@Override
	public void checkRewards(IAdsCallback cb) {
		
	}
	
	/**
	 * Reports the failure and requests an ad for the next showAds.
	 */
	private void handleFailed(IAdsCallback cb, String msg) {
		cb.callback(false, msg, "");
		loadAds();
	}
	
	private void loadAds() {
		/* 预加载Ads所设定的监听器 */
	    PlayPreloadingListener playPreloadingListener = new PlayPreloadingListener() {
			@Override
			public void onLoadFinished() {
				/* 预加载已完成 */
				Log.w(ADLOG, "onLoadFinished~~~~~~~");
			}
			
			@Override
			public void onLoadFailed(int code, String msg) {
				/* 预加载失败时所触发 */
				Log.w(ADLOG, "onLoadFailed~~~~~~~~" + msg);
			}
		};
		
		/* 预加载广告 */
	    PlayableAds.getInstance().requestPlayableAds(_AdUnitID, playPreloadingListener);
	}

	@Override
	public void init() {
		activity = ComponentManager.getMainActivity();
		// Initialises the SDK before the first preload requested right below.
		PlayableAds.init(activity, _AppID);
		loadAds();
	}

}
