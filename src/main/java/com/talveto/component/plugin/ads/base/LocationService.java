package com.talveto.component.plugin.ads.base;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Wraps Baidu's location client for the location lookup of AdsBasePlugin.
 */
public class LocationService {

	private LocationClient client;

	public LocationService(Context context) {
		client = new LocationClient(context.getApplicationContext());
	}

	public void registerListener(BDAbstractLocationListener listener) {
		client.registerLocationListener(listener);
	}

	public void setLocationOption(LocationClientOption option) {
		client.setLocOption(option);
	}

	/**
	 * The province is all that is needed, so the address must come with the location.
	 */
	public LocationClientOption getDefaultLocationClientOption() {
		LocationClientOption option = new LocationClientOption();
		option.setIsNeedAddress(true);
		return option;
	}

	public void start() {
		client.start();
	}
}
