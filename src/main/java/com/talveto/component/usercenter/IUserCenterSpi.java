/*
 * A login service: it is inited with a listener, then shows login or logs out.
 */
package com.talveto.component.usercenter;

public interface IUserCenterSpi {

	public void init(IUserCenterListener listener);

	public void showLogin();

	public void logout();

	public boolean isLogin();

	public String getUid();
}
