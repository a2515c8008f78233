/*
 * A plugin whose only service is Migu pay, with one SPI per plugin object; DianxinPlugin reuses it
 * under another name.
 */
package com.talveto.component.plugin.migu;

import com.talveto.component.DefaultPlugin;
import com.talveto.component.pay.IPaySpi;

/**
 * Pays through Migu billing (China Mobile).
 */
public class MiguPlugin extends DefaultPlugin {
	private PaySpiMiguImpl paySpi = new PaySpiMiguImpl();

	@Override
	public String getName() {
		return "migu-plugin";
	}

	@Override
	public IPaySpi getPay() {
		return paySpi;
	}
}
