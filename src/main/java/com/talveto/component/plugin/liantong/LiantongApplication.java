/*
 * Initializes the Utils SDK with the application context when the app starts. Its result listener
 * only logs the result flag and error, so an initialization failure goes no further than the log.
 */
package com.talveto.component.plugin.liantong;

import android.app.Application;
import android.util.Log;

import com.unicom.dcLoader.Utils;

public class LiantongApplication extends Application{
	@Override    
	public void onCreate() {
		super.onCreate();
		Log.e("virtualmall3~~~~", "22222");
		Utils.getInstances().initSDK(this, new Utils.UnipayPayResultListener() {
			@Override
			public void PayResult(final String code, final int resultFlag, final int callbackType, final String error) {
				Log.e("unipaysdk", "initSDK " + resultFlag + " " + error); 
			}
		});
	}
}
