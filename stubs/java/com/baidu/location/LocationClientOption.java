/* Stand-in for Baidu's location SDK (not served by any registry): what LocationClient delivers. */
package com.baidu.location;

public class LocationClientOption {

	boolean isNeedAddress = false;

	public void setIsNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
	}
}
