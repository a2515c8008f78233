/*
 * Stand-in for Baidu's location SDK (not served by any registry). start() takes the host's last
 * known location and, when the option asks for an address, reverse-geocodes it with Android's
 * Geocoder (admin area = province, locality = city); with no fix it reports TypeServerError.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {

	private Context context;
	private LocationClientOption option = new LocationClientOption();
	private List<BDAbstractLocationListener> listeners = new ArrayList<BDAbstractLocationListener>();

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDAbstractLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location fix = null;
		for (String provider : manager.getProviders(true)) {
			if (fix == null) {
				fix = manager.getLastKnownLocation(provider);
			}
		}

		BDLocation location = new BDLocation();
		location.locType = fix == null ? BDLocation.TypeServerError : BDLocation.TypeNetWorkLocation;
		if (fix != null && option.isNeedAddress) {
			try {
				List<Address> addresses = new Geocoder(context, Locale.CHINA)
						.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
				if (addresses != null && !addresses.isEmpty()) {
					location.province = addresses.get(0).getAdminArea();
					location.city = addresses.get(0).getLocality();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		for (BDAbstractLocationListener listener : listeners) {
			listener.onReceiveLocation(location);
		}
	}
}
