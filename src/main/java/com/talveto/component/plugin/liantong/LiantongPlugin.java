/*
 * A plugin whose only service is Unicom pay; the SPI is made with the plugin, and getPay returns
 * that same object on every call.
 */
package com.talveto.component.plugin.liantong;

import com.talveto.component.DefaultPlugin;
import com.talveto.component.pay.IPaySpi;

/**
 * Pays through China Unicom's SDK, which LiantongApplication prepares.
 */
public class LiantongPlugin extends DefaultPlugin {
	private PaySpiLiantongImpl paySpi = new PaySpiLiantongImpl();

	@Override
	public String getName() {
		return "liantong-plugin";
	}

	@Override
	public IPaySpi getPay() {
		return paySpi;
	}
}
