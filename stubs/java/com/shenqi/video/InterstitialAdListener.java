/* Stand-in for the Shenqi ads SDK (not served by any registry): interstitial events. */
package com.shenqi.video;

public interface InterstitialAdListener {

	public void onInterstitialAdReady();

	public void onInterstitialAdShow();

	public void onInterstitialAdFailed(String msg);

	public void onInterstitialAdClose();

	public void onInterstitialAdClick();
}
