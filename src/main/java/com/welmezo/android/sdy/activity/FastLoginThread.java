/*
 * Logs in with phone and SMS code, then runs a fixed chain through saveLogin, which
 * AutoLoginThread also uses: it stores the access token, fetches user info, merges the per-phone
 * record holding autoLogin and the refresh token passed through CryptoUtils.encrypt3DES, then
 * fetches addresses and the default address's community. Each reply goes through checkReply, and
 * the first failure stops the chain after 10001 or 10002 has been posted.
 */
package com.welmezo.android.sdy.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.util.CryptoUtils;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

// 线程,短信验证码登录
class FastLoginThread extends Thread {
	final FastLoginActivity activity;

	FastLoginThread(FastLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			JSONObject json = new JSONObject();
			json.put("userId", activity.phone);
			json.put("smsCode", activity.smsCode);
			String result = ApiClient.request("/noauth/smsLogin", json.toString(), activity.handler, true);
			// A null or failed reply is caught inside saveLogin, which has already messaged the
			// handler, so only success sends 10005.
			if (saveLogin(activity, activity.phone, 1, result, activity.handler)) {
				activity.handler.sendEmptyMessage(10005);
			}
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}

	/**
	 * 登录应答检查,成功时保存 token、userInfo、scope、lastUser、user;失败时发送 10001/10002
	 */
	static boolean saveLogin(Context ctx, String phone, int autoLogin, String result, Handler handler) throws Exception {
		if (!checkReply(result, handler)) {
			return false;
		}
		JSONObject login = new JSONObject(result);
		// The token is stored before queryUserInfo is sent, and it stays stored even if a later
		// step fails.
		PreferenceUtil.putPref(ctx, "token", login.getString("accessToken"));

		JSONObject query = new JSONObject();
		query.put("userId", phone);
		String userInfo = ApiClient.request(ctx, "/api/platform.proc?", "queryUserInfo", query.toString(), handler, true);
		if (!checkReply(userInfo, handler)) {
			return false;
		}

		// user is a JSON object keyed by phone, so the entries of other phones survive and only
		// this phone's autoLogin and refreshToken change.
		String userStr = PreferenceUtil.getString(ctx, "user");
		JSONObject users = StringUtils.isEmpty(userStr) ? new JSONObject() : new JSONObject(userStr);
		JSONObject user = users.optJSONObject(phone);
		if (user == null) {
			user = new JSONObject();
		}
		user.put("autoLogin", autoLogin);
		user.put("refreshToken", CryptoUtils.encrypt3DES(login.getString("refreshToken"), "REPLACE_WITH_SECRET_KEY_".getBytes()));
		users.put(phone, user);
		PreferenceUtil.saveData(ctx, new Data("userInfo", userInfo), new Data("scope", login.getJSONArray("scope").toString()),
				new Data("lastUser", phone), new Data("user", users.toString()));

		// 用户的房屋,默认房屋所在小区(也是当前浏览的小区)
		String addrReply = ApiClient.request(ctx, "/api/platform.proc?", "queryAddrInfos", query.toString(), handler, true);
		if (!checkReply(addrReply, handler)) {
			return false;
		}
		JSONArray addrInfos = new JSONObject(addrReply).getJSONArray("addrInfos");
		// Every entry whose defaultInd is Y triggers a queryCommunity call and a save; with none,
		// no community is saved and the method still returns true.
		for (int i = 0; i < addrInfos.length(); i++) {
			JSONObject addrInfo = addrInfos.getJSONObject(i);
			if (StringUtils.equals("Y", addrInfo.getString("defaultInd"))) {
				JSONObject comm = new JSONObject();
				comm.put("commCode", addrInfo.getString("commCode"));
				String community = ApiClient.request(ctx, "/api/platform.proc?", "queryCommunity", comm.toString(), handler, true);
				if (!checkReply(community, handler)) {
					return false;
				}
				PreferenceUtil.saveData(ctx, new Data("addrinfos", addrInfos.toString()), new Data("addrinfo", addrInfo.toString()),
						new Data("community", community), new Data("tmpcomm", community));
			}
		}
		return true;
	}

	/**
	 * Returns false after posting 10001 for an empty or error reply, or 10002 with errorMsg for an
	 * errorCode other than 00000000; a body that is not JSON or lacks errorCode throws instead.
	 */
	static boolean checkReply(String result, Handler handler) throws Exception {
		if (StringUtils.isEmpty(result) || StringUtils.equals("error", result)) {
			handler.sendEmptyMessage(10001);
			return false;
		}
		JSONObject reply = new JSONObject(result);
		if (!StringUtils.equals("00000000", reply.getString("errorCode"))) {
			Message msg = handler.obtainMessage();
			msg.what = 10002;
			msg.obj = reply.getString("errorMsg");
			handler.sendMessage(msg);
			return false;
		}
		return true;
	}
}
