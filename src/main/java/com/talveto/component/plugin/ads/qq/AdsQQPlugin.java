/*
 * Plugs interstitial ads into the component framework and offers no payment. The constructor
 * builds and initializes the ad SPI first, then calls init, which hands that ready SPI to the
 * AdsAgent singleton. Destroying the plugin also tears down the AdsShow singleton.
 */
package com.talveto.component.plugin.ads.qq;

import com.talveto.component.DefaultPlugin;
import com.talveto.component.ads.AdsAgent;
import com.talveto.component.pay.IPaySpi;
import com.talveto.component.plugin.show.AdsShow;

public class AdsQQPlugin extends DefaultPlugin {
	private AdsSpiQQImpl adsSpi = null;
	public AdsQQPlugin() {
		adsSpi = new AdsSpiQQImpl();
		adsSpi.init();
		init();
	}
	@Override
	public String getName() {
		return "ads-qq-plugin";
	}

	@Override
	public IPaySpi getPay() {
		return null;
	}

	@Override
	public void init() {
		super.init();
		AdsAgent.getInstance().init(adsSpi);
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
		AdsShow.getInstance().onDestroy();
	}
	
	@Override
	public Boolean onExit() {
		super.onExit();
		return true;
	}
}
