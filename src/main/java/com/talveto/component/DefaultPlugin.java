package com.talveto.component;

import com.talveto.component.ads.IAdsSpi;
import com.talveto.component.usercenter.IUserCenterSpi;

/**
 * A plugin with no ads, no user center and nothing to do in the lifecycle; it lets the game exit.
 */
public abstract class DefaultPlugin implements IPlugin {

	@Override
	public IAdsSpi getAds() {
		return null;
	}

	@Override
	public IUserCenterSpi getUserCenter() {
		return null;
	}

	@Override
	public void init() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public Boolean onExit() {
		return true;
	}
}
