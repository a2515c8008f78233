package com.talveto.component.plugin.ads.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.shenqi.video.ShenQiVideo;
import com.talveto.component.ads.AdsAgent;
import com.talveto.component.ads.IAdsCallback;
import com.talveto.component.ads.IAdsSpi;
import com.talveto.component.marketchannel.MarketChannelConfigManager;
import com.talveto.component.plugin.ads.shenqi.AdsShenqiPlugin;
import com.talveto.component.plugin.ads.zplay.AdsZplayPlugin;
import com.talveto.virtualmall3.AppTest;
import com.talveto.virtualmall3.OppoTestPlugin;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServers;

/**
 * On the shipped channel the ad-config server makes ZPLAY all but certain to be tried first and
 * Shenqi last; on oppo it does so for OPPO's own network.
 */
public class AdsTest extends AppTest {

	private final List<Boolean> results = new ArrayList<Boolean>();
	private final IAdsCallback callback = new IAdsCallback() {
		@Override
		public void callback(boolean isSuccess, String msg, String extMsg) {
			results.add(isSuccess);
		}
	};
	private final AdsAgent ads = AdsAgent.getInstance();

	@SuppressWarnings("unchecked")
	private Map<String, Integer> startAndAwaitWeights() throws Exception {
		int served = StubServers.adConfigServed.get();
		start();
		for (int i = 0; i < 250 && StubServers.adConfigServed.get() == served; i++) {
			Thread.sleep(20);
		}
		// The answer is read on the fetching thread.
		Thread.sleep(500);
		Field adsMap = AdsSpiVideoImpl.class.getDeclaredField("adsMap");
		adsMap.setAccessible(true);
		return (Map<String, Integer>) adsMap.get(AdsBasePlugin.getVideoImpl());
	}

	private Bundle metaData() {
		return shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData;
	}

	@Test
	public void weightsComeFromTheServerForTheMarketChannel() throws Exception {
		Map<String, Integer> weights = startAndAwaitWeights();
		assertEquals(1000000000, (int) weights.get("vzplay"));
		assertEquals(1, (int) weights.get("vshenqi"));
		assertEquals(100, (int) weights.get("vmidie"));

		MarketChannelConfigManager.getConfig().setProperty("market.channel", "huawei");
		assertEquals("{vcentrix=10, vmidie=100, voppo=10, vshenqi=50, vuniplay=10, vyomob=10, vyumi=0, vzplay=10}",
				new TreeMap<String, Integer>(startAndAwaitWeights()).toString());
	}

	@Test
	public void aVideoRoundTriesTheOtherNetworksUntilOneShows() throws Exception {
		startAndAwaitWeights();
		// ZPLAY plays the ad it loaded at start.
		ads.showVideo(callback);
		// ZPLAY's next ad is still loading, so Shenqi plays its video.
		ads.showVideo(callback);
		// Neither has one ready.
		ads.showVideo(callback);
		assertEquals("[true, true, false]", results.toString());
	}

	@Test
	public void aNetworkWithoutMetaDataIsSkipped() throws Exception {
		startAndAwaitWeights();
		metaData().remove("vzplay");
		ads.showVideo(callback);
		// ZPLAY has an ad ready but is never asked.
		ads.showVideo(callback);
		assertEquals("[true, false]", results.toString());
	}

	@Test
	public void shenqiAndZplayShowOnlyALoadedVideo() {
		start();
		IAdsSpi shenqi = plugin(AdsShenqiPlugin.class).getAds();
		IAdsSpi zplay = plugin(AdsZplayPlugin.class).getAds();
		shenqi.showAds(callback);
		shenqi.showAds(callback);
		shadowOf(Looper.getMainLooper()).idle();
		shenqi.showAds(callback);
		// ZPLAY loads an ad at start and another after each one closes.
		zplay.showAds(callback);
		shadowOf(Looper.getMainLooper()).idle();
		zplay.showAds(callback);
		zplay.showAds(callback);
		assertEquals("[true, false, true, true, true, false]", results.toString());
	}

	@Test
	public void viewAdsShowTheShenqiInterstitial() {
		start();
		ads.showAds(callback);
		shadowOf(Looper.getMainLooper()).idle();
		ads.checkRewards(callback);
		assertEquals("[true, false]", results.toString());
	}

	private void startOnOppo() throws Exception {
		Properties config = MarketChannelConfigManager.getConfig();
		config.setProperty("market.channel", "oppo");
		if (!config.getProperty("plugins").contains(OppoTestPlugin.class.getName())) {
			config.setProperty("plugins", config.getProperty("plugins") + "," + OppoTestPlugin.class.getName());
		}
		metaData().putString("voppo", "voppo");
		startAndAwaitWeights();
	}

	@Test
	public void onOppoAdsWaitForAProvinceOutsideGuangdong() throws Exception {
		start();
		assertTrue(AdsBasePlugin.isOppoShowAds());

		startOnOppo();
		assertFalse(AdsBasePlugin.isOppoShowAds());
		OppoTestPlugin.isSuccess = false;
		// OPPO fails and the other networks are held back.
		ads.showVideo(callback);
		OppoTestPlugin.isSuccess = true;
		ads.showVideo(callback);
		ads.showAds(callback);

		locateIn("广东省");
		startOnOppo();
		ads.showAds(callback);

		locateIn("浙江省");
		startOnOppo();
		ads.showAds(callback);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[false, true, false, false, true]", results.toString());

		// "do not install" ends the round before Shenqi, which has a video, is asked.
		OppoTestPlugin.isSuccess = false;
		OppoTestPlugin.msg = "do not install";
		ads.showVideo(callback);
		assertEquals(false, results.get(5));
		assertTrue(ShenQiVideo.getInstance().isVideoReady());
	}
}
