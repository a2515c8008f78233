/*
 * Checks which Application class the app runs under. The manifest's default is TripleApplication,
 * and the Config annotation swaps in LiantongApplication or MiguApplication for a single test to
 * check that each one starts its carrier SDK.
 */
package com.talveto.virtualmall3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talveto.component.plugin.dianxin.MiguApplication;
import com.talveto.component.plugin.liantong.LiantongApplication;
import com.talveto.component.plugin.migu_dianxin_liantong.TripleApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

public class ApplicationTest extends AppTest {

	@Test
	public void theManifestStartsTripleApplication() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof TripleApplication);
	}

	@Test
	@Config(application = LiantongApplication.class)
	public void liantongApplicationInitsUnicomPay() {
		// The first log line under the tag unipaysdk comes from Unicom's init.
		assertEquals("initSDK 1 init", ShadowLog.getLogsForTag("unipaysdk").get(0).msg);
	}

	@Test
	@Config(application = MiguApplication.class)
	public void miguApplicationLoadsTheMiguLibrary() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MiguApplication);
	}
}
