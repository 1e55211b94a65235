/*
 * Drives the phone login flow on the main thread from codes sent by the query threads. A found
 * account leads to an address check, whose result either asks for an address or opens the password
 * screen. The account's nickName and queryPwdType are kept here between those two steps. Each
 * final outcome sets activity.ready back to true so the login button works again.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class InputPhoneHandler extends Handler {
	final InputPhoneActivity activity;

	// 查到的账号信息
	String nickName = "";
	String queryPwdType = "A";

	InputPhoneHandler(InputPhoneActivity activity) {
		this.activity = activity;
	}

	private void dismissLoading() {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10003:
			// 账号存在, 再同步其地址
			try {
				JSONObject user = new JSONObject(msg.obj.toString()).getJSONObject("user");
				nickName = user.optString("nickName");
				// optString gives "" when the key is absent and overwrites the "A" default, so
				// only an explicit "B" picks the gesture screen.
				queryPwdType = user.optString("queryPwdType");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// ready stays false here because the flow goes on to the address check.
			activity.syncUser();
			break;
		case 10004:
			// 没有小区地址(微信用户首次登录)
			dismissLoading();
			activity.ready = true;
			activity.showAddCommunityDialog();
			break;
		case 10005:
			dismissLoading();
			activity.ready = true;
			// The phone is added only when absent, so repeat logins leave no duplicates in the
			// list.
			if (!activity.userList.contains(activity.phone)) {
				activity.userList.add(activity.phone);
			}
			Intent intent;
			if (StringUtils.equals("B", queryPwdType)) {
				intent = new Intent(activity, InputGesturePwdActivity.class);
			} else {
				intent = new Intent(activity, InputPwdActivity.class);
			}
			intent.putExtra("id", activity.phone);
			intent.putExtra("nickName", nickName);
			intent.putExtra("autoLogin", 1);
			intent.putExtra("type", 0);
			intent.putExtra("from", "Myself");
			activity.startActivity(intent);
			break;
		case 10001:
			dismissLoading();
			activity.ready = true;
			Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
			break;
		case 10002:
			dismissLoading();
			activity.ready = true;
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			break;
		}
		super.handleMessage(msg);
	}
}
