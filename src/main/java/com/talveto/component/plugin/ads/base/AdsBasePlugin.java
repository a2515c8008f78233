/*
 * Plugin whose init creates a view ad implementation and a video ad implementation and registers
 * both with AdsAgent. It then starts a location service whose callback records the device's
 * province in static fields. The static isBlocked and isOppoShowAds read that province to decide
 * whether ads may show on the "oppo" market channel. The video implementation consults
 * isOppoShowAds before showing each provider.
 */
package com.talveto.component.plugin.ads.base;

import android.app.Activity;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.talveto.component.ComponentManager;
import com.talveto.component.DefaultPlugin;
import com.talveto.component.ads.AdsAgent;
import com.talveto.component.marketchannel.MarketChannelConfigManager;
import com.talveto.component.pay.IPaySpi;

public class AdsBasePlugin extends DefaultPlugin {

	/**
	 * Static so getVideoImpl can reach it without a plugin instance; it stays null until init
	 * runs.
	 */
	private static AdsSpiVideoImpl adsVideoImpl = null;

	public static Boolean _isShowOppoVideo = false;
	private LocationService locationService;
	/**
	 * Set to true only after a location with a non-null province arrives, and never reset
	 * afterwards.
	 */
	private static Boolean _isGPSEnabled = false;
	private static String _cityString = "";
	private static String _provinceString = "";
	/**
	 * The province name that counts as blocked in isBlocked.
	 */
	private static String _blockProvince = "广东省";

	private AdsSpiViewImpl adsViewImpl = null;

	@Override
	public String getName() {
		return "ads-base-plugin";
	}

	@Override
	public IPaySpi getPay() {
		return null;
	}

	@Override
	public void init() {
		super.init();

		// The view ads are registered first, then the video ads, and the location lookup starts
		// last, so isBlocked reports true until a fix arrives.
		adsViewImpl = new AdsSpiViewImpl();
		adsViewImpl.init();
		AdsAgent.getInstance().init(adsViewImpl);

		adsVideoImpl = new AdsSpiVideoImpl();
		adsVideoImpl.init();
		AdsAgent.getInstance().initVideo(adsVideoImpl);

		initLocation();
	}
	
	public static AdsSpiVideoImpl getVideoImpl() {
		
		return adsVideoImpl;
		
	}
	
	/**
	 * Blocked unless a province has been received and differs from _blockProvince; for example,
	 * before the first location callback it returns true.
	 */
	public static Boolean isBlocked() {

		Boolean isBlocked = true;
		if(!_provinceString.equals(_blockProvince) && _isGPSEnabled == true) {
			isBlocked = false;
		}

			return isBlocked;
	}
	
	public static Boolean isOppoShowAds() {
		
		Boolean isShowBoolean = true;
		// Only the "oppo" channel can get false here; every other channel always gets true.
		if(MarketChannelConfigManager.getMarketChannelName().equals("oppo") && isBlocked()) {

			isShowBoolean = false;
			
		}

		if(isShowBoolean) {
			
			Log.w("adlog~~~~~base", "show oppo ads");
			
		}

		return isShowBoolean;
	};

	// 定位服务
	private void initLocation() {

		printLog("initLocation~~~~~~~~");
		Activity activity = ComponentManager.getMainActivity();
		// The service is built on the main activity, which must already be set in
		// ComponentManager.
		locationService = new LocationService(activity);

		locationService.registerListener(new BDAbstractLocationListener() {

			public void onReceiveLocation(BDLocation location) {

				if (location != null) {

					// Server-side failures leave the previous province, city and flag untouched.
					if (location.getLocType() == BDLocation.TypeServerError) {
						//服务端定位失败时不做处理

					} else {
						if (location.getProvince() != null) {
							_provinceString = location.getProvince();
							_cityString = location.getCity();
							_isGPSEnabled = true;
							printLog("province: " + location.getProvince());
						} else {
							printLog("province is null.");
						}
					}
				}
			}

		});
		// The option is applied before start so the first request uses it.
		locationService.setLocationOption(locationService.getDefaultLocationClientOption());
		locationService.start();
	}

	private void printLog(String string) {

		Log.w(getName(), string);

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public Boolean onExit() {
		// Returns true whatever the parent returns.
		super.onExit();
		return true;
	}



}
