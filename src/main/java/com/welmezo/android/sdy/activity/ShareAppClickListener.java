/*
 * Uses the cached "appurl" preference when it has a value and sends 10044 right away; when it is
 * empty, MyselfAppUrlThread is started instead.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.util.PreferenceUtil;

import org.apache.commons.lang3.StringUtils;

// 分享: 应用下载地址的二维码
class ShareAppClickListener implements View.OnClickListener {

	final MyselfActivity activity;

	ShareAppClickListener(MyselfActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.appUrl = PreferenceUtil.getString(activity, "appurl");
		if (StringUtils.isEmpty(activity.appUrl))
			new MyselfAppUrlThread(activity).start();
		else
			activity.handler.sendEmptyMessage(10044);
	}
}
