/*
 * Callbacks that a user-center SPI makes to report the outcomes of init, login and logout.
 */
package com.talveto.component.usercenter;

public interface IUserCenterListener {

	public void onInited(boolean isSuccess);

	public void onLogin(String uid);

	public void onLoginCancel();

	public void onLoginError(String msg);

	public void onLogout();

	public void onLogoutError(String msg);
}
