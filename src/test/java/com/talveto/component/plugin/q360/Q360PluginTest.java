/*
 * Exercises the 360 plugin's login, pay and exit. Each test first starts MainActivity and takes
 * the Q360Plugin that this start created. Login state is read through UserCenterAgent, so the
 * tests rely on start having pointed that agent at the 360 user center.
 */
package com.talveto.component.plugin.q360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.talveto.component.pay.IPayCallback;
import com.talveto.component.pay.PayInfo;
import com.talveto.component.usercenter.UserCenterAgent;
import com.talveto.virtualmall3.AppTest;
import com.talveto.virtualmall3.MainActivity;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class Q360PluginTest extends AppTest {

	private MainActivity activity;
	private Q360Plugin plugin;
	private final UserCenterAgent userCenter = UserCenterAgent.getInstance();

	@Before
	public void startApp() {
		activity = start().get();
		plugin = plugin(Q360Plugin.class);
	}

	private String savedUid() throws Exception {
		// Reads the app's private file qihu_id whole and decodes it as UTF-8 to get the saved uid.
		FileInputStream in = activity.openFileInput("qihu_id");
		byte[] bytes = new byte[in.available()];
		in.read(bytes);
		in.close();
		return new String(bytes, "UTF-8");
	}

	@Test
	public void loginKeepsTheUserIdAcrossRestarts() throws Exception {
		userCenter.showLogin();
		assertTrue(userCenter.isLogin());
		String uid = userCenter.getUid();
		assertFalse(uid.isEmpty());
		assertEquals(uid, savedUid());
		// A new plugin object reads the same file, so the login survives a restart.
		assertEquals(uid, new Q360Plugin().getUserCenter().getUid());
	}

	@Test
	public void loginWithoutTokenOrUserIdFails() throws Exception {
		UserCenterSpi360Impl spi = (UserCenterSpi360Impl) plugin.getUserCenter();
		// A token answer with no access_token is rejected.
		assertFalse(spi.onGetToken(new JSONObject()));
		// 360's user API answers no id for an empty token.
		assertFalse(spi.onGetToken(new JSONObject().put("access_token", "")));
		// Neither failed token answer leaves the user logged in.
		assertFalse(userCenter.isLogin());
	}

	@Test
	public void logoutClearsTheUserId() throws Exception {
		userCenter.showLogin();
		userCenter.logout();
		assertFalse(userCenter.isLogin());
		// The file still opens after logout and reads as empty.
		assertEquals("", savedUid());
		assertFalse(new Q360Plugin().getUserCenter().isLogin());
	}

	@Test
	public void payLogsInWhenTheTokenIsInvalidAndSendsTheAmountInFen() {
		final List<Boolean> results = new ArrayList<Boolean>();
		IPayCallback callback = new IPayCallback() {
			@Override
			public void callback(boolean isSuccess, String msg, String extMsg) {
				results.add(isSuccess);
			}
		};
		PayInfo info = new PayInfo();
		info.setTradeId("order-1");
		info.setProductId("gem");
		info.setPrice(2.5);
		info.setCount(3);

		// This first pay runs before any login and finds no valid token, so it toasts and then
		// opens both the pay screen and the login screen.
		plugin.getPay().pay(info, callback);
		assertEquals(activity.getString(R.string.access_token_invalid), ShadowToast.getTextOfLatestToast());
		// The login screen is the last one opened, after the pay screen.
		assertEquals(257, shadowOf(activity).getNextStartedActivity().getIntExtra("function_code", 0));
		// Started intents are popped newest first, so this second pop is the screen with function
		// code 1025.
		assertEquals(1025, shadowOf(activity).getNextStartedActivity().getIntExtra("function_code", 0));
		// By this point the login started from pay has logged the user in.
		assertTrue(userCenter.isLogin());

		// Once logged in, pay starts exactly one order screen.
		plugin.getPay().pay(info, callback);
		Intent order = shadowOf(activity).getNextStartedActivity();
		// The amount goes out in fen as a string: 2.5 × 3 units × 100 = 750.
		assertEquals("750", order.getStringExtra("amount"));
		assertEquals("order-1", order.getStringExtra("app_order_id"));
		assertEquals("gem", order.getStringExtra("product_id"));
		assertEquals(plugin.getToken(), order.getStringExtra("access_token"));
		assertEquals(userCenter.getUid(), order.getStringExtra("qihoo_user_id"));
		// No other screen was started.
		assertNull(shadowOf(activity).getNextStartedActivity());
		// While Matrix.paid is false, the result is only toasted with code -1 and the callback is
		// never called.
		assertEquals(activity.getString(R.string.pay_callback_toast, -1, "not paid"), ShadowToast.getTextOfLatestToast());
		assertTrue(results.isEmpty());

		Matrix.paid = true;
		// Once the paid flag is set, the callback finally gets true and the toast shows code 0.
		plugin.getPay().pay(info, callback);
		assertEquals("[true]", results.toString());
		assertEquals(activity.getString(R.string.pay_callback_toast, 0, "paid"), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitOpensTheQuitDialogAndLeavesOnlyOnWhich2() throws Exception {
		// onExit refuses at once and starts 360's quit screen with function code 0x802 instead.
		assertFalse(plugin.onExit());
		assertEquals(0x802, shadowOf(activity).getNextStartedActivity().getIntExtra("function_code", 0));
		assertFalse(activity.isFinishing());

		// The private quit callback is fetched by reflection so the test can feed it the user's
		// choice.
		Field quit = Q360Plugin.class.getDeclaredField("mQuitCallback");
		quit.setAccessible(true);
		// While this manager is installed, any System.exit call is vetoed with an exception, and
		// every other permission is allowed.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("the test keeps running");
			}
		});
		try {
			((IDispatcherCallback) quit.get(plugin)).onFinished("{\"which\": 2}");
		} finally {
			// The manager is removed even if the callback throws, so later tests run without it.
			System.setSecurityManager(null);
		}
		// After choice 2 the activity is finishing.
		assertTrue(activity.isFinishing());
	}
}
