package com.talveto.component;

import com.talveto.component.ads.IAdsSpi;
import com.talveto.component.pay.IPaySpi;
import com.talveto.component.usercenter.IUserCenterSpi;

/**
 * A component that ComponentManager creates from the config and drives through the activity's
 * lifecycle; it hands out the pay, ads and user-center SPIs it provides.
 */
public interface IPlugin {

	public String getName();

	public IPaySpi getPay();

	public IAdsSpi getAds();

	public IUserCenterSpi getUserCenter();

	public void init();

	public void onResume();

	public void onPause();

	public void onDestroy();

	/**
	 * Returns true when the plugin lets the game exit at once.
	 */
	public Boolean onExit();
}
