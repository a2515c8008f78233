/*
 * Stand-in for the Shenqi ads SDK (not served by any registry). A fetch finishes on the main
 * looper and makes one video ready; playing it runs to the end and closes, and the video is used up.
 */
package com.shenqi.video;

import android.app.Activity;
import android.os.Handler;

public class ShenQiVideo {

	private static ShenQiVideo instance = new ShenQiVideo();

	private VideoAdListener listener;
	private Handler handler;
	private boolean isReady = false;

	public static ShenQiVideo getInstance() {
		return instance;
	}

	public void init(Activity activity, String key, VideoAdListener listener) {
		this.listener = listener;
		this.handler = new Handler(activity.getMainLooper());
		this.isReady = false;
	}

	public boolean isVideoReady() {
		return isReady;
	}

	public void fetchedVideoAd() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!isReady) {
					isReady = true;
					listener.onVideoAdReady();
				}
			}
		});
	}

	public void playVideoAd() {
		if (!isReady) {
			listener.onVideoAdPlayFailed("no video ready");
			return;
		}
		isReady = false;
		listener.onVideoAdPlayProgress(15, 15);
		listener.onVideoAdPlayComplete();
		listener.onVideoAdClose();
	}
}
