/* Stand-in for the Shenqi ads SDK (not served by any registry): video events. */
package com.shenqi.video;

public interface VideoAdListener {

	public void onVideoAdReady();

	public void onVideoAdFailed(String message);

	public void onVideoAdPlayProgress(int currentTime, int totalTime);

	public void onVideoAdPlayComplete();

	public void onVideoAdPlayFailed(String message);

	public void onVideoAdClose();
}
