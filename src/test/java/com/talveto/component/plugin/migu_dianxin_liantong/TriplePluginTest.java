/*
 * Verifies that the triple plugin picks its pay by the SIM operator code, with 46001 going to
 * Unicom and 46003 or 46000 to Migu. It also checks that each pay reports its SDK's paid flag
 * through the callback as a success or a failure with a message.
 */
package com.talveto.component.plugin.migu_dianxin_liantong;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;

import com.talveto.component.pay.IPayCallback;
import com.talveto.component.pay.IPaySpi;
import com.talveto.component.pay.PayInfo;
import com.talveto.virtualmall3.AppTest;
import com.talveto.virtualmall3.MainActivity;
import com.unicom.dcLoader.Utils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class TriplePluginTest extends AppTest {

	private final List<String> results = new ArrayList<String>();

	private IPaySpi payOnSim(String simOperator) {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
		// The SIM operator is set before setup runs onCreate and with it the plugins' init.
		shadowOf((TelephonyManager) controller.get().getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(simOperator);
		controller.setup();
		// Finds the TriplePlugin that this start created.
		return plugin(TriplePlugin.class).getPay();
	}

	private void pay(IPaySpi pay) {
		PayInfo info = new PayInfo();
		info.setProductId("001");
		pay.pay(info, new IPayCallback() {
			@Override
			public void callback(boolean isSuccess, String msg, String extMsg) {
				// Each outcome is kept as "flag msg extMsg", so one assertion compares all three
				// parts.
				results.add(isSuccess + " " + msg + " " + extMsg);
			}
		});
	}

	@Test
	public void unicomSimPaysThroughUnicom() {
		IPaySpi pay = payOnSim("46001");
		assertEquals("liantong", pay.getName());
		pay(pay);
		// Setting the Unicom paid flag makes the next pay through the same SPI succeed.
		Utils.paid = true;
		pay(pay);
		assertEquals("[false 2not paid , true 1success ]", results.toString());
	}

	@Test
	public void otherSimsPayThroughMigu() {
		IPaySpi pay = payOnSim("46003");
		assertEquals("migu", pay.getName());
		// A pay through a second start on a 46000 SIM fails, because the Migu paid flag is still
		// false.
		pay(payOnSim("46000"));
		GameInterface.paid = true;
		pay(pay);
		assertEquals("[false failed 001, true success 001]", results.toString());
	}
}
