/*
 * Prepares the billing SDK that matches the SIM operator code, using the same prefixes as
 * TriplePlugin. A code starting with 46001 initializes the Utils SDK with a listener that ignores
 * results, and 46003 needs nothing. Any other code, an empty one included, loads the megjb native
 * library.
 */
package com.talveto.component.plugin.migu_dianxin_liantong;

import android.app.Application;
import android.telephony.TelephonyManager;

import com.unicom.dcLoader.Utils;

public class TripleApplication extends Application{
	@Override    
	public void onCreate() {
		super.onCreate();
		 TelephonyManager manager = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);  
		 String numberic = manager.getSimOperator();
		 if (numberic.startsWith("46001")) {
			 Utils.getInstances().initSDK(this, new Utils.UnipayPayResultListener() {
					@Override
					public void PayResult(final String code, final int resultFlag, final int callbackType, final String error) {
						
					}
				});
		 } else if (numberic.startsWith("46003")) {
			 
		 } else {
			 System.loadLibrary("megjb");
		 }
		 
	}
}
