/*
 * Stand-in for the 360 game SDK (not served by any registry). It opens the 360 screen the intent
 * asks for and answers as the player would: login gives a fresh access token, logout logs out,
 * pay is refused for a missing token and otherwise left unpaid unless a test sets paid, and the
 * quit dialog keeps the player in the game.
 */
package com.qihoo.gamecenter.sdk.matrix;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Matrix {

	/** Only tests set this. */
	public static boolean paid = false;

	public static void init(Context context) {
	}

	public static void destroy(Context context) {
	}

	public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
		invokeActivity(context, intent, callback);
	}

	public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
		context.startActivity(intent);
		JSONObject answer = new JSONObject();
		try {
			switch (intent.getIntExtra("function_code", 0)) {
			case 257:
				answer.put("errno", 0);
				answer.put("data", new JSONObject().put("access_token", UUID.randomUUID().toString()));
				break;
			case 258:
				answer.put("errno", -1);
				break;
			case 1025:
				if (TextUtils.isEmpty(intent.getStringExtra("access_token"))) {
					answer.put("error_code", 4010201).put("error_msg", "access token invalid");
				} else if (paid) {
					answer.put("error_code", 0).put("error_msg", "paid");
				} else {
					answer.put("error_code", -1).put("error_msg", "not paid");
				}
				break;
			case 0x802:
				answer.put("which", 0);
				break;
			default:
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callback.onFinished(answer.toString());
	}
}
