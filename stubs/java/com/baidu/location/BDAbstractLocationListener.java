/* Stand-in for Baidu's location SDK (not served by any registry): the listener of LocationClient. */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

	public abstract void onReceiveLocation(BDLocation location);
}
