/* Stand-in for the 360 game SDK (not served by any registry): the answer of a 360 screen. */
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {

	public void onFinished(String data);
}
