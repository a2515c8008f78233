/*
 * Loads the build's properties on first request and keeps that one Properties object for the
 * process, so edits made to it, as the tests make, reach every later caller.
 */
package com.talveto.component.marketchannel;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The build's config, read once from marketchannel.properties on the class path.
 */
public class MarketChannelConfigManager {

	private static Properties config = null;

	public static synchronized Properties getConfig() {
		if (config == null) {
			config = new Properties();
			try {
				InputStream in = MarketChannelConfigManager.class.getClassLoader()
						.getResourceAsStream("marketchannel.properties");
				config.load(in);
				in.close();
			} catch (IOException e) {
				// On a read error config stays set, so later calls return what was loaded and
				// never retry.
				Log.e("MarketChannelConfig", "can't read marketchannel.properties", e);
			}
		}
		return config;
	}

	public static String getMarketChannelName() {
		return getConfig().getProperty("market.channel");
	}
}
