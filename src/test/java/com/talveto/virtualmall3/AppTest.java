/*
 * Base for the app's Robolectric tests, which share one process-wide config object and several
 * static flags. The before-each reset undoes whatever an earlier test changed. Helpers start
 * MainActivity, look up a created plugin and fake the device's position, and the Config annotation
 * routes every Geocoder call to ShadowAnyGeocoder.
 */
package com.talveto.virtualmall3;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import cn.cmgame.billing.api.GameInterface;

import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.talveto.component.ComponentManager;
import com.talveto.component.IPlugin;
import com.talveto.component.marketchannel.MarketChannelConfigManager;
import com.unicom.dcLoader.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stubserver.StubServers;

/**
 * Each test starts from the shipped config, with the stand-in servers up, nothing paid and no
 * location known.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.ShadowAnyGeocoder.class)
public abstract class AppTest {

	/**
	 * A copy of the config as the first test found it, before any test changed it.
	 */
	private static Properties shippedConfig = null;

	@Before
	public void resetApp() throws Exception {
		StubServers.start();
		Properties config = MarketChannelConfigManager.getConfig();
		// Only the first run takes the copy; a later run would capture an earlier test's edits.
		if (shippedConfig == null) {
			shippedConfig = (Properties) config.clone();
		}
		// The config is cleared and refilled in place rather than replaced, because
		// MarketChannelConfigManager hands out this same object.
		config.clear();
		config.putAll(shippedConfig);
		Utils.paid = false;
		GameInterface.paid = false;
		Matrix.paid = false;
		// An empty list means the geocoder knows no address for any position.
		ShadowAnyGeocoder.addresses = new ArrayList<Address>();
		OppoTestPlugin.reset();
	}

	protected ActivityController<MainActivity> start() {
		// setup runs create, start and resume, so ComponentManager.init, every plugin's init and
		// every plugin's onResume have run by the time it returns.
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	/** The started plugin of the class. */
	protected <T extends IPlugin> T plugin(Class<T> pluginClass) {
		// Returns the first plugin of that class in creation order, or null if none was created.
		for (IPlugin plugin : ComponentManager.getPlugins()) {
			if (pluginClass.isInstance(plugin)) {
				return pluginClass.cast(plugin);
			}
		}
		return null;
	}

	/** Gives the device a location fix in the province. */
	protected void locateIn(String province) {
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		// The coordinates are arbitrary, because the shadow geocoder ignores them and answers with
		// the province that was set.
		fix.setLatitude(30);
		fix.setLongitude(120);
		// Hands the fix to LocationManager as the network provider's position.
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.simulateLocation(fix);
		Address address = new Address(Locale.CHINA);
		address.setAdminArea(province);
		ShadowAnyGeocoder.addresses = Arrays.asList(address);
	}

	/** Every Geocoder answers the addresses a test sets. */
	@Implements(Geocoder.class)
	public static class ShadowAnyGeocoder {
		static List<Address> addresses;

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			// Returns the same list whatever the coordinates and maxResults.
			return addresses;
		}
	}
}
