/*
 * Chooses one video ad provider by weighted random draw and falls through to another when it
 * cannot or will not show. adsMap holds the default weights, and a background fetch overwrites or
 * adds weights for the current market channel. Each showAds copies the weights into switchMap, and
 * switchShow draws a provider, removes it and tries it. Failures routed through spIAdsCallback
 * draw again until a provider succeeds, the weights run out or a "do not install" failure ends the
 * round, and only then is the caller's callback told.
 */
package com.talveto.component.plugin.ads.base;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.talveto.component.ComponentManager;
import com.talveto.component.IPlugin;
import com.talveto.component.ads.IAdsCallback;
import com.talveto.component.ads.IAdsSpi;
import com.talveto.component.marketchannel.MarketChannelConfigManager;
import com.talveto.component.stats.talkingdata.StatsCollectorTalkingDataImpl;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class AdsSpiVideoImpl implements IAdsSpi {

	/**
	 * These keys serve three roles: weight keys, plugin names matched in initPlugins, and manifest
	 * meta-data keys checked in getMetaData.
	 */
	private String ADLOG = "adlog~~~~~base~video~~~~~~~~~";
	private String MIDIE = "vmidie";
	private String UNIPLAY = "vuniplay";
	private String YOMOB = "vyomob";
	private String YUMI = "vyumi";
	private String SHENQI = "vshenqi";
	private String OPPO = "voppo";
	private String ZPLAY = "vzplay";
	private String CENTRIX = "vcentrix";
	// 控制各个广告平台的视频几率
	private Map<String, Integer> adsMap;
	// 供选择使用的广告视频平台
	private Map<String, Integer> switchMap;
	// 各广告平台名称对应的广告实现
	private Map<String, IAdsSpi> spiMap;
	// 所有广告视频平台几率的总和
	private Integer rangeSum = 0;
	// 使用方的回调
	private IAdsCallback cppCB = null;

	private Activity activity = null;

	@Override
	public void showAds(IAdsCallback cb) {

		// The caller's callback is replaced on each call, and switchMap is refilled from adsMap so
		// providers tried in an earlier round become eligible again.
		cppCB = cb;

		switchMap.clear();
		switchMap.putAll(adsMap);

		switchShow();

		// The event is logged after switchShow returns, which may already be after a synchronous
		// callback.
		StatsCollectorTalkingDataImpl.onEvent("adsvideo");
	}

	/**
	 * Each recursive call first removes one entry from switchMap, so the recursion depth is
	 * bounded by the number of providers.
	 */
	public void switchShow() {

		printLog("~~~~~~~will choose a video to show.~~~~~~~~~");

		if (switchMap.size() == 0) {
			handleFailed();
		} else {

			setSum();

			// The sum is zero when all remaining weights are 0, for example when only YUMI is
			// left, and that ends the round as failed.
			if (rangeSum != 0) {

				// 初始化这些变量
				IAdsSpi adsSpi = null;
				int rangeStart = 0;
				int rangeEnd = 0;
				// The number lies in 1..rangeSum, and each entry owns the interval (rangeStart,
				// rangeEnd]; with MIDIE 100 then YOMOB 10 in iteration order, 100 picks MIDIE and
				// 101 picks YOMOB. Zero-weight entries own an empty interval and are never picked.
				int number = getRandom(rangeSum);
				String selectStr = "";
				printLog("random number is: " + Integer.toString(number));

				for (Map.Entry<String, Integer> entry : switchMap.entrySet()) {

					rangeEnd += entry.getValue();

					if (number > rangeStart && number <= rangeEnd) {

						selectStr = entry.getKey();
						adsSpi = spiMap.get(entry.getKey());
						break;
					}
					rangeStart += entry.getValue();

				}

				if (!selectStr.equals("")) {
					
					printLog(selectStr);
					
					// The provider is removed before it is tried, so a later retry in this round
					// never repeats it.
					switchMap.remove(selectStr);
					
					// The provider is tried only if its plugin is loaded and the manifest
					// meta-data under its name equals that same name; otherwise the draw is
					// repeated without it.
					if (adsSpi != null && getMetaData(selectStr).equals(selectStr)) {
						printLog("===========" + selectStr);

						// When isOppoShowAds is false, only the OPPO provider is shown and every
						// other pick is skipped.
						if(AdsBasePlugin.isOppoShowAds() || selectStr.equals(OPPO)) {

							printLog("===========show ads");
							// The outcome returns through spIAdsCallback and not directly to the
							// caller.
							adsSpi.showAds(spIAdsCallback);

						} else {

							printLog("===========switchShow");
							switchShow();
							
						}
						
					} else {

						switchShow();

					}

				} else {

					handleFailed();

				}

			} else {

				handleFailed();

			}

		}

	}

	/**
	 * Nothing is reported if no caller callback has been set yet.
	 */
	public void handleFailed() {

		if (cppCB != null) {

			printLog("show ads video failed");

			StatsCollectorTalkingDataImpl.onEvent("adsvideo->failed");

			cppCB.callback(false, "", "");

		}

	}

	/**
	 * Success is forwarded to the caller; a "do not install" failure ends the round, and any other
	 * failure draws the next provider.
	 */
	private IAdsCallback spIAdsCallback = new IAdsCallback() {
		@Override
		public void callback(boolean isSuccess, String msg, String extMsg) {
			if (cppCB != null) {

				if (isSuccess) {

					printLog("show ads success");
					cppCB.callback(isSuccess, msg, extMsg);

				} else {

					if (msg.equals("do not install")) {

						handleFailed();

					} else {

						printLog("switch ads show");
						switchShow();

					}

				}

			}

		}
	};

	@Override
	public void showPush(IAdsCallback cb) {
		showAds(cb);
	}

	@Override
	public void checkRewards(IAdsCallback cb) {
		// Rewards are never reported here; the callback always gets false.
		cb.callback(false, "", "");
	}

	@Override
	public void init() {

		// The activity is kept for the meta-data lookups in getMetaData.
		activity = ComponentManager.getMainActivity();

		printLog("init ads common video");

		// initMap must run before initPlugins, which filters plugins by the adsMap keys; the
		// weight fetch starts after both.
		initMap();
		initPlugins();
		getViewRate();

	}

	private void initPlugins() {

		// Only plugins named in the default weights get an entry, so a name that appears only in
		// the fetched config has a null spi and is skipped by switchShow.
		spiMap = new HashMap<String, IAdsSpi>();
		List<IPlugin> mPluginList = ComponentManager.getPlugins();

		for (IPlugin iPlugin : mPluginList) {
			if (adsMap.containsKey(iPlugin.getName())) {
				spiMap.put(iPlugin.getName(), iPlugin.getAds());
			}

		}

	}

	private void initMap() {

		// The fetch thread writes the weights while showAds copies them.
		adsMap = new ConcurrentHashMap<String, Integer>();

		adsMap.put(MIDIE, 100);
		adsMap.put(YOMOB, 10);
		adsMap.put(UNIPLAY, 10);
		adsMap.put(YUMI, 0);
		adsMap.put(SHENQI, 50);
		adsMap.put(OPPO, 10);
		adsMap.put(ZPLAY, 10);
		adsMap.put(CENTRIX, 10);

		// Rebuilt from adsMap at the start of each showAds round.
		switchMap = new HashMap<String, Integer>();

	}

	private int getRandom(int range) {

		// Returns a value from 1 to range; callers pass rangeSum only after checking that it is
		// non-zero, since nextInt needs a positive bound.
		Random random = new Random(System.currentTimeMillis());
		return random.nextInt(range) + 1;
	}

	// 设置总和
	private void setSum() {

		// Sums switchMap, not adsMap; the fetch thread also calls this, but switchShow recomputes
		// the sum before each draw.
		rangeSum = 0;
		for (Map.Entry<String, Integer> entry : switchMap.entrySet()) {
			rangeSum += entry.getValue();
		}

	}

	private void getViewRate() {

		// 从下面的url获取配置文件

		String marketString = MarketChannelConfigManager.getMarketChannelName();

		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpParams httpParam = new BasicHttpParams();
					// Only the connection timeout is set, at 3 seconds.
					HttpConnectionParams.setConnectionTimeout(httpParam, 3000);
					HttpClient client = new DefaultHttpClient(httpParam);
					String urlString = "http://ads-config.example/view/adCommon.php?type=video&name=gai3";
					HttpGet httpGet = new HttpGet(urlString);
					HttpResponse response = client.execute(httpGet);
					int code = response.getStatusLine().getStatusCode();

					printLog("getRanddomNum RequestUrl: " + urlString);

					if (code == 200) {
						HttpEntity httpEntity = response.getEntity();
						String data = EntityUtils.toString(httpEntity, "UTF-8");
						JSONObject jObj = new JSONObject(data);

						// A channel missing from the response throws here and is caught below, so
						// the default weights stay.
						JSONObject marketJsonObject = jObj.getJSONObject(marketString);

						Iterator<String> iterator = marketJsonObject.keys();
						while (iterator.hasNext()) {
							String key = iterator.next();
							int value = marketJsonObject.getInt(key);
							printLog("key: " + key + " value: " + value);
							// Fetched values replace or add weights, and they take effect from the
							// next showAds round.
							adsMap.put(key, value);
						}

						setSum();
					} else {
						// Every non-200 status reaches this branch, and the weights keep their
						// current values.
						Log.w("getRanddomNum", "Connect timeout");
					}
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch(IOException e) {
					e.printStackTrace();
				} catch(Exception e) {
					e.printStackTrace();
				}

			}
		});
		thread.start();

	}

	private String getMetaData(String key) {

		// Returns "false" when the key is absent or the package lookup fails; otherwise it returns
		// the stored string.
		String deGetMetaData = "false";

		try {
			ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
					PackageManager.GET_META_DATA);
			if (appInfo.metaData.containsKey(key))
				deGetMetaData = appInfo.metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return deGetMetaData;

	}

	private void printLog(String string) {

		// Every message from this class goes under the single ADLOG tag.
		Log.w(ADLOG, string);

	}

}
