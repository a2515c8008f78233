/*
 * Wires the Matrix user center and payment into the framework and holds the shared login state,
 * the access token and the user id, which both SPIs read and write. The constructor links both
 * SPIs back to this plugin before userSpi.init, which loads the saved id into uid. This works
 * because field initializers, uid included, have already run by then. init starts Matrix and
 * registers the user center, while onExit shows the Matrix quit screen instead of exiting
 * directly.
 */
package com.talveto.component.plugin.q360;

import android.content.Intent;
import android.os.Bundle;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.talveto.component.ComponentManager;
import com.talveto.component.DefaultPlugin;
import com.talveto.component.pay.IPaySpi;
import com.talveto.component.usercenter.IUserCenterListener;
import com.talveto.component.usercenter.IUserCenterSpi;
import com.talveto.component.usercenter.UserCenterAgent;

import org.json.JSONObject;

public class Q360Plugin extends DefaultPlugin {

	private PaySpi360Impl paySpi = new PaySpi360Impl();
	private UserCenterSpi360Impl userSpi = new UserCenterSpi360Impl();
	private String token;
	public Q360Plugin() {
		this.userSpi.setPlugin(this);
		this.paySpi.setPlugin(this);
		// The listener given to the user center ignores every event.
		this.userSpi.init( new IUserCenterListener() {
			@Override
			public void onLogoutError(String msg) {
				
			}
			@Override
			public void onLogout() {
				
			}
			@Override
			public void onLoginError(String msg) {
				
			}
			@Override
			public void onLoginCancel() {
				
			}
			@Override
			public void onLogin(String uid) {
				
			}
			@Override
			public void onInited(boolean isSuccess) {
				
			}
		});
	}
	private IDispatcherCallback mQuitCallback = new IDispatcherCallback() {
		@Override
		public void onFinished(String data) {
			try {
				JSONObject jsonRes = new JSONObject(data);
				// Any parse failure is only logged. A missing "which" reads as -1 and does
				// nothing; only 2 finishes the activity and ends the process.
				int which = jsonRes.optInt("which", -1);
				switch (which) {
					case 2:
						ComponentManager.getMainActivity().finish();
						System.exit(0);
					default:
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Starts empty, so isLogin reports false until an id is loaded from file or fetched.
	 */
	private String uid = new String();
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	
	public String getToken() {
		return token;
	}

	@Override
	public String getName() {
		return "q360";
	}
	@Override
	public void init() {
		Matrix.init(ComponentManager.getMainActivity());
		UserCenterAgent.getInstance().init(this.userSpi);
	}

	public void setToken(String token) {
		this.token = token;
	}

	@Override
	public IUserCenterSpi getUserCenter() {
		return this.userSpi;
	}
	@Override
	public IPaySpi getPay() {
		return this.paySpi;
	}

	@Override
	public Boolean onExit() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", true);
		bundle.putInt("function_code", 0x802);
		Intent intent = new Intent(ComponentManager.getMainActivity(), ContainerActivity.class);
		intent.putExtras(bundle);  
		Matrix.invokeActivity(ComponentManager.getMainActivity(), intent, mQuitCallback);
		// Returns false right after launching the quit screen; any exit happens later, in
		// mQuitCallback.
		return false;
	}
	@Override
	public void onDestroy() {
		Matrix.destroy(ComponentManager.getMainActivity());
	}
	
}
