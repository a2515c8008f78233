/* Stand-in for the ZPLAY playable ads SDK (not served by any registry): playing events. */
package com.playableads;

public interface PlayLoadingListener {

	public void onVideoStart();

	public void onVideoFinished();

	public void playableAdsIncentive();

	public void onLandingPageInstallBtnClicked();

	public void onAdsError(int code, String msg);

	public void onAdClosed();
}
