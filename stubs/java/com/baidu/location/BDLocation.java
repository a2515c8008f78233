/* Stand-in for Baidu's location SDK (not served by any registry): one location result. */
package com.baidu.location;

public class BDLocation {

	/** A fix from the network location service. */
	public static final int TypeNetWorkLocation = 161;
	/** The server could not locate the device. */
	public static final int TypeServerError = 167;

	int locType;
	String province;
	String city;

	public int getLocType() {
		return locType;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}
}
