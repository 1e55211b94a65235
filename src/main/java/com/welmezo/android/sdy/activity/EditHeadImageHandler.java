/*
 * Handles the messages posted to the head-image screen: progress dialog show and hide, setting the
 * head area's background to panel_bg, and error toasts. On upload success it writes the new server
 * file name into two cached JSON records in preferences. It then closes the screen with the
 * pop_exit animation.
 */
package com.welmezo.android.sdy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * EditHeadImageActivity使用的消息处理器
 * */
class EditHeadImageHandler extends Handler {
	private final EditHeadImageActivity activity;

	EditHeadImageHandler(EditHeadImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10100: // 显示等待框
			if (activity.progressDialog != null
					&& !activity.progressDialog.isShowing())
				activity.progressDialog.show();
			break;
		case 10101: // 隐藏等待框
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing())
				activity.progressDialog.dismiss();
			break;
		case 1003: // 设置头像区域背景
		{
			activity.headLayout.setBackgroundResource(R.color.panel_bg);
			break;
		}
		case 10037: { // 上传头像成功
			// Updates the imagefile field of this user's entry in the "user" preference, keyed by
			// activity.userId, and saves the whole object back.
			String json = PreferenceUtil.getString(activity, "user");
			try {
				JSONObject jo = new JSONObject(json);
				JSONObject joUser = jo.getJSONObject(activity.userId);
				joUser.put("imagefile", activity.pendingPath);
				jo.put(activity.userId, joUser);
				PreferenceUtil.putPref(activity, "user", jo.toString());
				// The same file name goes into customer.headImage of the "userInfo" record, which
				// is saved through saveData.
				String str = PreferenceUtil.getString(activity, "userInfo");
				JSONObject jo2 = new JSONObject(str);
				JSONObject joUser2 = jo2.getJSONObject("customer");
				joUser2.put("headImage", activity.pendingPath);
				Data[] datas = { new Data("userInfo", jo2.toString()) };
				PreferenceUtil.saveData(activity, datas);
				activity.finish();
				activity.overridePendingTransition(0, R.anim.pop_exit);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}

		case 10002:
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT)
					.show();
			break;
		case 10001:
			Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
