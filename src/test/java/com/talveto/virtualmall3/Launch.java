package com.talveto.virtualmall3;

import com.talveto.component.ComponentManager;
import com.talveto.component.IPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stubserver.StubServers;

/**
 * Starts the app: the stand-in servers, then MainActivity as Android would, printing what the
 * plugins log. Run with mvn test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void launch() throws Exception {
		ShadowLog.stream = System.out;
		StubServers.start();
		Robolectric.buildActivity(MainActivity.class).setup();
		for (IPlugin plugin : ComponentManager.getPlugins()) {
			System.out.println("plugin started: " + plugin.getName());
		}
		// Let the ad weights arrive from the ad-config server.
		Thread.sleep(1000);
	}
}
