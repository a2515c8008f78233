/*
 * Checks that the plugins property of the market-channel config picks MainActivity's plugins in
 * order, and that lifecycle steps and the back key reach them, as OppoTestPlugin records in calls.
 */
package com.talveto.virtualmall3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.talveto.component.ComponentManager;
import com.talveto.component.IPlugin;
import com.talveto.component.marketchannel.MarketChannelConfigManager;
import com.talveto.component.usercenter.UserCenterAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppTest {

	@Test
	public void startCreatesAndInitsTheConfiguredPluginsAndForwardsTheLifecycle() {
		Properties config = MarketChannelConfigManager.getConfig();
		// Appending puts voppo last in the expected names, after the five plugins already listed.
		config.setProperty("plugins", config.getProperty("plugins") + ", " + OppoTestPlugin.class.getName());
		ActivityController<MainActivity> app = start();

		List<String> names = new ArrayList<String>();
		for (IPlugin plugin : ComponentManager.getPlugins()) {
			names.add(plugin.getName());
		}
		assertEquals("[vshenqi, vzplay, ads-base-plugin, migu_dianxin_liantong-plugin, q360, voppo]", names.toString());
		assertFalse(UserCenterAgent.getInstance().isLogin());

		app.pause().stop().destroy();
		// Stop leaves no entry, since OppoTestPlugin records no stop call.
		assertEquals("[init, resume, pause, destroy]", OppoTestPlugin.calls.toString());
	}

	@Test
	public void backLeavesOnlyWhenEveryPluginAgrees() {
		MainActivity activity = start().get();
		activity.onBackPressed();
		// With the default plugin list at least one plugin does not agree, so the activity stays.
		assertFalse(activity.isFinishing());
		// 360 opens its quit dialog instead.
		assertEquals(0x802, shadowOf(activity).getNextStartedActivity().getIntExtra("function_code", 0));

		// Only the test plugin remains, and its onExit returns true, so back finishes the
		// activity.
		MarketChannelConfigManager.getConfig().setProperty("plugins", OppoTestPlugin.class.getName());
		activity = start().get();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertEquals("[init, resume, exit]", OppoTestPlugin.calls.toString());
	}
}
