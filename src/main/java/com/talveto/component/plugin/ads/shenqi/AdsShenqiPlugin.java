/*
 * Wraps the Shenqi video SPI as a plugin with no pay; the SPI is built with the plugin but readied
 * only when ComponentManager inits the plugins.
 */
package com.talveto.component.plugin.ads.shenqi;

import com.talveto.component.DefaultPlugin;
import com.talveto.component.ads.IAdsSpi;
import com.talveto.component.pay.IPaySpi;

/**
 * The Shenqi video network; AdsSpiVideoImpl finds it by its name.
 */
public class AdsShenqiPlugin extends DefaultPlugin {
	private AdsSpiShenqiImpl adsSpi = null;

	public AdsShenqiPlugin() {
		adsSpi = new AdsSpiShenqiImpl();
	}

	@Override
	public String getName() {
		return "vshenqi";
	}

	@Override
	public IPaySpi getPay() {
		return null;
	}

	@Override
	public IAdsSpi getAds() {
		return adsSpi;
	}

	@Override
	public void init() {
		super.init();
		// The default init does nothing, so this readies the SPI.
		adsSpi.init();
	}
}
