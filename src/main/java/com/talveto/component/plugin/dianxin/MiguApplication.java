/*
 * Loads the native library megjb as soon as the application is created.
 */
package com.talveto.component.plugin.dianxin;

import android.app.Application;

public class MiguApplication extends Application{
	@Override    
	public void onCreate() {
		super.onCreate();
		System.loadLibrary("megjb");
	}
}
