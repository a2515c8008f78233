package com.talveto.component.ads;

/**
 * The game's entry to ads: view ads go to the SPI given to init, videos to the one given to
 * initVideo.
 */
public class AdsAgent {

	private static AdsAgent instance = new AdsAgent();

	private IAdsSpi adsSpi = null;
	private IAdsSpi videoSpi = null;

	public static AdsAgent getInstance() {
		return instance;
	}

	public void init(IAdsSpi spi) {
		adsSpi = spi;
	}

	public void initVideo(IAdsSpi spi) {
		videoSpi = spi;
	}

	public void showAds(IAdsCallback cb) {
		adsSpi.showAds(cb);
	}

	public void showPush(IAdsCallback cb) {
		adsSpi.showPush(cb);
	}

	public void checkRewards(IAdsCallback cb) {
		adsSpi.checkRewards(cb);
	}

	public void showVideo(IAdsCallback cb) {
		videoSpi.showAds(cb);
	}
}
