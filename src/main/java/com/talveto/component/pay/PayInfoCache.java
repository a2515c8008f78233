/*
 * Keeps pay records in memory, keyed by a caller-chosen string, and mirrors them to an app-private
 * JSON file whose name is prefixed with the pay channel name. The constructor loads that file
 * through the main activity's context. Each add or remove that changes the map rewrites the whole
 * file as a JSON array with one object per entry. Loading reads the same array back and rebuilds a
 * PayInfo for each object.
 */
package com.talveto.component.pay;

import android.app.Activity;
import android.content.Context;

import com.talveto.component.ComponentManager;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayInfoCache {

	/**
	 * Instance field that the constructor rewrites, so channel "demo" gives the file
	 * "demo_payinfo.json"; each cache instance keeps its own prefixed name.
	 */
	private String PAY_INFO_FILE_NAME = "_payinfo.json";

	private Map<String, PayInfo> mapPayInfos;
	private Context context;
	
	public PayInfoCache(String payChannelName) {
		mapPayInfos = new HashMap<String, PayInfo>();
		// The prefix is applied before init because loadPayInfoWithFile opens the file by this
		// name.
		PAY_INFO_FILE_NAME = payChannelName + PAY_INFO_FILE_NAME;
		init(ComponentManager.getMainActivity());
	}

	private void init(Activity activity) {
		this.context = activity;
		loadPayInfoWithFile();
	}

	/**
	 * Returns the live map itself, so changes made through it reach disk only when
	 * savePayInfoToFile is called.
	 */
	public Map<String, PayInfo> getPayInfos() {
		return mapPayInfos;
	}

	public PayInfo getPayInfo(String tradeId) {
		if (mapPayInfos.containsKey(tradeId)) {
			return mapPayInfos.get(tradeId);
		}
		return null;
	}
	
	/**
	 * A null payInfo is ignored; an existing key is replaced, and the file is rewritten on every
	 * accepted add.
	 */
	public void addPayInfoToMap(String data_key, PayInfo payInfo) {
		if (payInfo != null) {
			mapPayInfos.put(data_key, payInfo);
			savePayInfoToFile();
		}
	}

	/**
	 * An absent key changes nothing and skips the file write.
	 */
	public void removePayInfoWithMap(String tradeId) {
		if (mapPayInfos.containsKey(tradeId)) {
			mapPayInfos.remove(tradeId);
			savePayInfoToFile();
		}
	}

	/**
	 * Serializes every entry; if any put throws JSONException the method returns before opening
	 * the file, leaving the previous file contents in place.
	 */
	public void savePayInfoToFile() {
		JSONArray dataArr = new JSONArray();

		for(Map.Entry<String, PayInfo> entry : mapPayInfos.entrySet()) {
			JSONObject jsonObj = new JSONObject();
			try {
				jsonObj.put("data_key", entry.getKey());
				jsonObj.put("tradeId", entry.getValue().getTradeId());
				jsonObj.put("productId", entry.getValue().getProductId());
				jsonObj.put("productName", entry.getValue().getProductName());
				jsonObj.put("price", entry.getValue().getPrice());
				jsonObj.put("count", entry.getValue().getCount());
				jsonObj.put("uid", entry.getValue().getUid());
				jsonObj.put("roleLevel", entry.getValue().getRoleLevel());
				jsonObj.put("roleBalance", entry.getValue().getRoleBalance());
				jsonObj.put("serverId", entry.getValue().getServerId());
				jsonObj.put("extension", entry.getValue().getExtension());
			} catch (JSONException e1) {
				e1.printStackTrace();
				return ;
			}
			dataArr.put(jsonObj);
		}

		String jsonValue = dataArr.toString();

		FileOutputStream fos = null;

		try {
			// MODE_PRIVATE replaces the existing file contents; getBytes uses the platform default
			// charset, which the InputStreamReader in loadPayInfoWithFile also uses.
			fos = context.openFileOutput(PAY_INFO_FILE_NAME, Context.MODE_PRIVATE);
			fos.write(jsonValue.getBytes());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * On first run the file does not exist, so the FileNotFoundException is logged and the buffer
	 * stays empty.
	 */
	public void loadPayInfoWithFile() {
		FileInputStream fis = null;
		StringBuffer sBuf = new StringBuffer();
		try {
			fis = context.openFileInput(PAY_INFO_FILE_NAME);
			// The reader decodes a character whose bytes span two reads.
			InputStreamReader reader = new InputStreamReader(fis);
			char[] readChars = new char[1024];
			int hasRead = 0;
			while ((hasRead = reader.read(readChars)) != -1) {
				sBuf.append(readChars, 0, hasRead);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		if (sBuf != null) {
			try {
				// An empty buffer makes this parse throw JSONException, which is caught below, so
				// the map stays empty; entries parsed before a later failure stay in the map.
				JSONArray jArr = new JSONArray(sBuf.toString());
				for (int index = 0; index < jArr.length(); ++index) {
					JSONObject jObj = (JSONObject)jArr.get(index);

					PayInfo payInfo = new PayInfo();
					// Missing keys fall back to the opt defaults: an empty string for strings, 0
					// for ints and NaN for doubles.
					payInfo.setTradeId(jObj.optString("tradeId"));
					payInfo.setProductId(jObj.optString("productId"));
					payInfo.setProductName(jObj.optString("productName"));
					payInfo.setPrice(jObj.optDouble("price"));
					payInfo.setCount(jObj.optInt("count"));
					payInfo.setUid(jObj.optString("uid"));
					payInfo.setRoleLevel(jObj.optInt("roleLevel"));
					payInfo.setRoleBalance(jObj.optDouble("roleBalance"));
					payInfo.setServerId(jObj.optString("serverId"));
					payInfo.setExtension(jObj.optString("extension"));
					
					// Entries merge into the existing map rather than replacing it; an object
					// without data_key is stored under the empty string.
					mapPayInfos.put(jObj.optString("data_key"), payInfo);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
