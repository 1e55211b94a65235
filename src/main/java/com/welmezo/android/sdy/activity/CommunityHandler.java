/*
 * Handles the results of community search and selection on the main thread. A list that was found
 * refreshes the activity's list, and an empty result shows a hint whose text depends on whether a
 * location or a keyword search ran. A confirmed selection is saved to preferences before the
 * screen closes.
 */
package com.welmezo.android.sdy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.util.PreferenceUtil;

class CommunityHandler extends Handler {
	final SwitchCommunityActivity activity;

	CommunityHandler(final SwitchCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		// An arg1 of 2 adds a hint to refine the keyword while the results are shown.
		if (msg.what == 10013) {
			activity.refreshList();
			if (msg.arg1 == 2)
				Toast.makeText(activity, "若您的小区不在下方列表中,请输入更精确的关键字进行搜索", Toast.LENGTH_SHORT).show();
		} else if (msg.what == 10014) {
			// An arg1 of 1 marks a location-based search; any other value gets the keyword
			// message.
			if (msg.arg1 == 1)
				Toast.makeText(activity, "未通过位置信息找到小区信息,请输入小区名进行搜索", Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(activity, "未根据您输入的关键字找到小区信息，请更改关键字后再次尝试搜索", Toast.LENGTH_SHORT).show();
		} else if (msg.what == 10047) {
			// 所选小区的信息
			PreferenceUtil.saveData(activity, new Data[]{new Data("community", activity.cityName)});
			activity.finish();
		} else if (msg.what == 10001)
			Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
		else if (msg.what == 10002)
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
		else if (msg.what == 10100) {
			// The null and isShowing checks make repeated show or dismiss codes harmless.
			if (activity.progressDialog != null && !activity.progressDialog.isShowing())
				activity.progressDialog.show();
		} else if (msg.what == 10101) {
			if (activity.progressDialog != null && activity.progressDialog.isShowing())
				activity.progressDialog.dismiss();
		}
		super.handleMessage(msg);
	}
}
