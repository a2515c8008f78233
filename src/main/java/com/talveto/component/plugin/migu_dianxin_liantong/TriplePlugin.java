/*
 * Picks one of three payment plugins by the SIM operator code and forwards user center, payment
 * and init to it. The choice is made once in the constructor, so the main activity must already be
 * available then. getName and the lifecycle methods do not involve the chosen plugin.
 */
package com.talveto.component.plugin.migu_dianxin_liantong;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.talveto.component.ComponentManager;
import com.talveto.component.DefaultPlugin;
import com.talveto.component.pay.IPaySpi;
import com.talveto.component.plugin.dianxin.DianxinPlugin;
import com.talveto.component.plugin.liantong.LiantongPlugin;
import com.talveto.component.plugin.migu.MiguPlugin;
import com.talveto.component.plugin.sms.SmsPlugin;
import com.talveto.component.usercenter.IUserCenterSpi;

public class TriplePlugin extends DefaultPlugin {
	private DefaultPlugin plugin = null;
	
 	public TriplePlugin() {
 		TelephonyManager manager = (TelephonyManager) ComponentManager.getMainActivity().
 				getSystemService(Context.TELEPHONY_SERVICE);
 		String numberic = manager.getSimOperator();
 		// Prefix 46001 selects LiantongPlugin and 46003 selects DianxinPlugin. Any other code, an
 		// empty one included, falls back to MiguPlugin, which is the same split TripleApplication
 		// uses.
 		if (numberic.startsWith("46001")) {
 			plugin = new LiantongPlugin();
 		} else if (numberic.startsWith("46003")) {
 			plugin = new DianxinPlugin();
 		} else {
 			plugin = new MiguPlugin();
 		}
 		SmsPlugin.getInstance().init();
	}
 	
	@Override
	public IUserCenterSpi getUserCenter() {
		return plugin.getUserCenter();
	}

	@Override
	public String getName() {
		return "migu_dianxin_liantong-plugin";
	}

	@Override
	public IPaySpi getPay() {
		return plugin.getPay();
	}

	@Override
	public void init() {
		// The chosen plugin is initialized only here, after the base class.
		super.init();
		plugin.init();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public Boolean onExit() {
		super.onExit();
		return false;
	}
}
