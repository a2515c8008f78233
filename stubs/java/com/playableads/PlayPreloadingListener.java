/* Stand-in for the ZPLAY playable ads SDK (not served by any registry): load events. */
package com.playableads;

public interface PlayPreloadingListener {

	public void onLoadFinished();

	public void onLoadFailed(int code, String msg);
}
