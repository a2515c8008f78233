package com.talveto.component;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.talveto.component.marketchannel.MarketChannelConfigManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates the plugins named in the config key "plugins" and forwards the main activity's
 * lifecycle to them.
 */
public class ComponentManager {

	private static final String TAG = "ComponentManager";

	private static Activity mainActivity = null;
	private static List<IPlugin> mPluginList = new ArrayList<IPlugin>();

	/**
	 * Every plugin is created before any is inited, so init can look up the others.
	 */
	public static void init(Activity activity) {
		mainActivity = activity;
		mPluginList = new ArrayList<IPlugin>();

		String plugins = MarketChannelConfigManager.getConfig().getProperty("plugins", "");
		for (String className : plugins.split(",")) {
			className = className.trim();
			if (className.equals("")) {
				continue;
			}
			try {
				mPluginList.add((IPlugin) Class.forName(className).newInstance());
			} catch (Exception e) {
				Log.e(TAG, "can't create plugin " + className, e);
			}
		}

		for (IPlugin iPlugin : mPluginList) {
			Log.w(TAG, "init " + iPlugin.getName());
			iPlugin.init();
		}
	}

	public static Activity getMainActivity() {
		return mainActivity;
	}

	public static List<IPlugin> getPlugins() {
		return mPluginList;
	}

	public static void showToastMessage(final String msg) {
		mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(mainActivity, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void onResume() {
		for (IPlugin iPlugin : mPluginList) {
			iPlugin.onResume();
		}
	}

	public static void onPause() {
		for (IPlugin iPlugin : mPluginList) {
			iPlugin.onPause();
		}
	}

	public static void onDestroy() {
		for (IPlugin iPlugin : mPluginList) {
			iPlugin.onDestroy();
		}
	}

	/**
	 * Every plugin is asked, so each can show its own exit dialog; true only if all agree.
	 */
	public static Boolean onExit() {
		Boolean isExit = true;
		for (IPlugin iPlugin : mPluginList) {
			if (!iPlugin.onExit()) {
				isExit = false;
			}
		}
		return isExit;
	}
}
