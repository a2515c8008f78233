/*
 * An ad network as AdsAgent drives it: init once, then show ads, pushes or reward checks.
 */
package com.talveto.component.ads;

public interface IAdsSpi {

	public void init();

	public void showAds(IAdsCallback cb);

	public void showPush(IAdsCallback cb);

	public void checkRewards(IAdsCallback cb);
}
