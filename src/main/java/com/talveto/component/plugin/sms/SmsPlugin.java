package com.talveto.component.plugin.sms;

import com.talveto.component.DefaultPlugin;
import com.talveto.component.pay.IPaySpi;

/**
 * The carrier builds' SMS plugin, one per process; it has no pay of its own.
 */
public class SmsPlugin extends DefaultPlugin {
	private static SmsPlugin instance = new SmsPlugin();

	public static SmsPlugin getInstance() {
		return instance;
	}

	@Override
	public String getName() {
		return "sms";
	}

	@Override
	public IPaySpi getPay() {
		return null;
	}
}
