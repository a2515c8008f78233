/*
 * Records each lifecycle, exit and ad call it gets in the static calls list and answers ads with
 * the static isSuccess and msg, so a test sets the answer and reads the calls.
 */
package com.talveto.virtualmall3;

import com.talveto.component.DefaultPlugin;
import com.talveto.component.ads.IAdsCallback;
import com.talveto.component.ads.IAdsSpi;
import com.talveto.component.pay.IPaySpi;

import java.util.ArrayList;
import java.util.List;

/**
 * A plugin of the tests: OPPO's video network, answering as the test says, recording the calls
 * it gets.
 */
public class OppoTestPlugin extends DefaultPlugin implements IAdsSpi {

	public static boolean isSuccess;
	public static String msg;
	public static List<String> calls;

	/**
	 * Must run before any call, since calls stays null until then and add would throw.
	 */
	static void reset() {
		isSuccess = true;
		msg = "";
		calls = new ArrayList<String>();
	}

	@Override
	public String getName() {
		return "voppo";
	}

	@Override
	public IPaySpi getPay() {
		return null;
	}

	@Override
	public IAdsSpi getAds() {
		return this;
	}

	@Override
	public void init() {
		calls.add("init");
	}

	@Override
	public void onResume() {
		calls.add("resume");
	}

	@Override
	public void onPause() {
		calls.add("pause");
	}

	@Override
	public void onDestroy() {
		calls.add("destroy");
	}

	@Override
	public Boolean onExit() {
		calls.add("exit");
		return true;
	}

	@Override
	public void showAds(IAdsCallback cb) {
		calls.add("show");
		// The third argument is always empty.
		cb.callback(isSuccess, msg, "");
	}

	@Override
	public void showPush(IAdsCallback cb) {
		showAds(cb);
	}

	/**
	 * Does nothing, so the callback is never called.
	 */
	@Override
	public void checkRewards(IAdsCallback cb) {
	}
}
