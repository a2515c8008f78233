package com.talveto.component.usercenter;

/**
 * The game's entry to login and logout, forwarded to the SPI given to init.
 */
public class UserCenterAgent {

	private static UserCenterAgent instance = new UserCenterAgent();

	private IUserCenterSpi userCenterSpi = null;

	public static UserCenterAgent getInstance() {
		return instance;
	}

	public void init(IUserCenterSpi spi) {
		userCenterSpi = spi;
	}

	public void showLogin() {
		userCenterSpi.showLogin();
	}

	public void logout() {
		userCenterSpi.logout();
	}

	public boolean isLogin() {
		return userCenterSpi.isLogin();
	}

	public String getUid() {
		return userCenterSpi.getUid();
	}
}
