/*
 * Handles login, logout and the saved user id for Matrix, while Q360Plugin holds the token and id.
 * A successful login or logout result passes through onGetToken. onGetToken fetches the user's id
 * from the user info endpoint, stores the token and id on the plugin, and writes the id to a
 * private file. init reads that file back, so a previous login survives restarts. setPlugin must
 * run before init, because init writes the loaded id into the plugin.
 */
package com.talveto.component.plugin.q360;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.talveto.component.ComponentManager;
import com.talveto.component.usercenter.IUserCenterListener;
import com.talveto.component.usercenter.IUserCenterSpi;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EncodingUtils;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCenterSpi360Impl implements IUserCenterSpi, Q360Constants {
	private Activity mainActiviy;
	private IUserCenterListener listener;
	private Q360Plugin plugin;
	private Boolean isLandScape;
	/**
	 * Private app file holding the last user id as raw bytes, which init reads back as UTF-8; it
	 * is left empty after logout.
	 */
	private String uidFileName = "qihu_id";
	@Override
	public void init(IUserCenterListener listener) {
		this.listener = listener;
		mainActiviy = ComponentManager.getMainActivity();
		isLandScape = false;
		Matrix.init(this.mainActiviy);
		try {
			// A missing file throws an IOException that is only logged, leaving the plugin's uid
			// as it was, which is empty on first start.
			FileInputStream fin = this.mainActiviy.openFileInput(uidFileName);
			byte[] buffer = new byte[fin.available()];
			fin.read(buffer);
			plugin.setUid(EncodingUtils.getString(buffer, "UTF-8"));
			fin.close();
			Log.d("qihu id", plugin.getUid());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void showLogin() {
		Intent intent = new Intent(mainActiviy, ContainerActivity.class);
		intent.putExtra("function_code", 257);
		intent.putExtra("screen_orientation", isLandScape);// 横屏显示=true，竖屏显示=false
		intent.putExtra("login_show_close_icon", false);// 是否显示游戏关闭按钮
		intent.putExtra("support_offline", false);// 游戏是否支持离线
		intent.putExtra("show_autologin_switch", false);// 登录界面的自动登录开关
		intent.putExtra("hide_wellcom", false);// 登录界面隐藏欢迎界面
		intent.putExtra("show_dlg_on_failed_autologin", true);// 自动登录失败时，是否展示提示对话框
		Matrix.execute(this.mainActiviy, intent, new IDispatcherCallback() {
			@Override
			public void onFinished(String data) {
				JSONObject joRes;
				try {
					joRes = new JSONObject(data);
					// Only errno 0 with a data object that onGetToken accepts counts as success,
					// and a success returns without any listener call. Every other outcome, parse
					// errors included, reports onLoginError with "login error".
					int errno = joRes.getInt("errno");
					if (errno == 0) {  
						JSONObject joData = joRes.getJSONObject("data");
						if (onGetToken(joData)) {
							return;
						}
					}
				}catch (JSONException e) {
					e.printStackTrace();
				}
				UserCenterSpi360Impl.this.listener.onLoginError("login error");
			}
		});
	}
	
	/**
	 * Returns true only when the data holds an access token, the user info request succeeds and
	 * its JSON has an id. The request blocks until the HTTP response arrives.
	 */
	public boolean onGetToken(JSONObject jsonData) {
		String baseUrl = "https://openapi.360.cn/user/me.json?access_token=";
		String token = "";
		String qid = "";
		String filedStr = "&fields=id,name,avatar,sex,area";
		try {
			token = jsonData.getString("access_token");
		} catch (JSONException e1) {
			e1.printStackTrace();
			return false;
		}
		HttpGet getMethod = new HttpGet(baseUrl + token + filedStr);
		HttpClient client = new DefaultHttpClient();
		HttpResponse response;
		try {
			response = client.execute(getMethod);
			String result = EntityUtils.toString(response.getEntity(), "utf-8");
	
			try {
				JSONObject jsonUserData = new JSONObject(result);
				qid = jsonUserData.getString("id");
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			// The token and id are stored only after the id parses, so a failed lookup leaves the
			// earlier values. A later file write failure returns false even though the plugin
			// already holds the new values.
			plugin.setToken(token);
			plugin.setUid(qid);
			FileOutputStream fout = this.mainActiviy.openFileOutput(this.uidFileName, Context.MODE_PRIVATE);
			byte[] bytes = qid.getBytes();
			fout.write(bytes);
			fout.close();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	@Override
	public String getUid() {
		// The id is held by the plugin.
		return plugin.getUid();
	}

	public void setPlugin(Q360Plugin q360Plugin) {
		this.plugin = q360Plugin;
	}
	/**
	 * Opens the Matrix account screen with function code 258. If the result carries data that
	 * onGetToken accepts, the login is kept. Otherwise the id is cleared in memory and on file,
	 * and onLogout fires.
	 */
	@Override
	public void logout() {
		Intent intent = new Intent(mainActiviy, ContainerActivity.class);
		intent.putExtra("screen_orientation", isLandScape);// 横屏显示=true，竖屏显示=false
		intent.putExtra("function_code", 258);
		intent.putExtra("login_show_close_icon", false);// 是否显示游戏关闭按钮
		intent.putExtra("support_offline", true);// 游戏是否支持离线
		Matrix.invokeActivity(this.mainActiviy, intent, new IDispatcherCallback() {
			@Override
			public void onFinished(String data) {
				boolean isLogged = false;
				try {
					JSONObject json = new JSONObject(data);
					int errno = json.getInt("errno");
					if (errno == 0) {
						JSONObject j = json.getJSONObject("data");
						isLogged = onGetToken(j);
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (!isLogged) {
					// Clearing uid before the write leaves the file empty, which init later reads
					// back as logged out.
					plugin.setUid("");
					try {
						FileOutputStream mOutput = UserCenterSpi360Impl.this.mainActiviy.openFileOutput(
								UserCenterSpi360Impl.this.uidFileName, Context.MODE_PRIVATE);
						byte[] bytes = plugin.getUid().getBytes();
						mOutput.write(bytes);
						mOutput.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					listener.onLogout();
					Log.d("log success","oh ye");
				}
			}
		});
	}
	@Override
	public boolean isLogin() {
		// Logged in means a non-empty user id; the token is not consulted.
		return !plugin.getUid().isEmpty();
	}
}
