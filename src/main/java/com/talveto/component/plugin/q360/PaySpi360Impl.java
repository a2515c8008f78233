/*
 * Pays through the Matrix container activity and turns its JSON result into a callback, toasts and
 * login prompts. pay builds its intent with getPayIntent, which relies on setPlugin having
 * supplied the plugin's token and user id. The two validity flags persist across payments: a
 * result code marking the access token or the QT invalid sets that flag to false. While either
 * flag stays false, every non-empty result ends by opening the login screen.
 */
package com.talveto.component.plugin.q360;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.talveto.component.ComponentManager;
import com.talveto.component.marketchannel.MarketChannelConfigManager;
import com.talveto.component.pay.IPayCallback;
import com.talveto.component.pay.IPaySpi;
import com.talveto.component.pay.PayInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class PaySpi360Impl implements IPaySpi, Q360Constants {

	/**
	 * Both flags are reset to true only by result codes 0, -1, -2 and 1.
	 */
	private Boolean isAccessTokenValid = true;
	private Boolean isQTValid = true;
	private Q360Plugin plugin;
	@Override
	public void pay(PayInfo info, final IPayCallback callback) {
		Boolean isLandScape = false;
		Intent intent = getPayIntent(info, isLandScape, false);
		intent.putExtra("function_code", 1025);
		intent.putExtra("ui_background_pictrue", "");
		Matrix.invokeActivity(ComponentManager.getMainActivity(), intent,
				new IDispatcherCallback() {
			@Override
			public void onFinished(String data) {      
				// An empty or null result does nothing: no callback, no toast and no login prompt.
				if (!TextUtils.isEmpty(data)) { 
					boolean isCallbackParseOk = true;
					try {
						JSONObject jsonRes = new JSONObject(data);
						// Only code 0 reaches the payment callback, and only as a success.
						// Failures and unknown codes show up only as toasts, or not at all.
						int errorCode = jsonRes.optInt("error_code");
						switch (errorCode) {
						case 0:
							callback.callback(true, "", "");
							// 继续执行下方的状态重置与提示
						case -1:
						case -2:
						case 1:
							PaySpi360Impl.this.isAccessTokenValid = true;
							PaySpi360Impl.this.isQTValid = true;
							String errorMsg = jsonRes.optString("error_msg");
							String text = ComponentManager.getMainActivity().getString(R.string.pay_callback_toast, errorCode, errorMsg);
							ComponentManager.showToastMessage(text);
							break;
						case 4010201:
							PaySpi360Impl.this.isAccessTokenValid = false;
							ComponentManager.showToastMessage(ComponentManager.getMainActivity().getString(R.string.access_token_invalid));
							break;
						case 4009911:
							PaySpi360Impl.this.isQTValid = false;
							ComponentManager.showToastMessage(ComponentManager.getMainActivity().getString(R.string.qt_invalid));
							break;
						default:
							break;
						} 
					} catch (JSONException e) {
						e.printStackTrace();
						// A malformed result gives a data format toast and no callback, but the
						// flags below are still checked.
						isCallbackParseOk = false;
					}
					if (!isCallbackParseOk) {
						ComponentManager.showToastMessage(ComponentManager.getMainActivity()
								.getString(R.string.data_format_error));
					}
					if (!PaySpi360Impl.this.isAccessTokenValid || !PaySpi360Impl.this.isQTValid) {
						//access token 或 QT 无效
						plugin.getUserCenter().showLogin();
					}
				}
			}         
		});  
	}
	
	/**
	 * Builds the container extras from PayInfo, the plugin's token and uid, and the channel config
	 * values for the notify URI and app name. The PayInfo uid fills both app_user_name and
	 * app_user_id.
	 */
	protected Intent getPayIntent(PayInfo pay, boolean isLandScape, boolean isFixed) {
		Bundle bundle = new Bundle(); 
		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putString("ui_background_pictrue", "");
		bundle.putString("access_token", plugin.getToken());
		bundle.putString("qihoo_user_id", plugin.getUid());
		// The amount is in fen: price 2.5 and count 3 give 250*3 = 750.
		bundle.putString("amount", String.valueOf(Math.round(pay.getPrice() * 100) * pay.getCount()));
		bundle.putString("rate", "1");
		bundle.putString("product_name", pay.getProductName());
		bundle.putString("product_id", pay.getProductId());
		bundle.putString("notify_uri",  (String) MarketChannelConfigManager.getConfig().get("plugin.q360.notifyurl"));
		bundle.putString("app_name", (String) MarketChannelConfigManager.getConfig().get("app.name"));
		bundle.putString("app_user_name", pay.getUid());
		bundle.putString("app_user_id", pay.getUid());
		bundle.putString("app_order_id", pay.getTradeId());
		bundle.putString("app_ext_1", pay.getExtension());
		bundle.putString("app_ext_2","");
		Intent intent = new Intent(ComponentManager.getMainActivity(),  
				ContainerActivity.class);
		intent.putExtras(bundle);  
		return intent;
	}
	
	/**
	 * Must be called before pay, because getPayIntent reads the token and uid from this plugin,
	 * and an invalid flag calls this plugin's user center.
	 */
	public void setPlugin(Q360Plugin q360Plugin) {
		this.plugin = q360Plugin;
	}

	@Override
	public String getName() {
		return "q360";
	}
	
}
