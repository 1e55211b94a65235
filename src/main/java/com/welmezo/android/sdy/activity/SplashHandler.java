/*
 * Routes the splash screen's startup results: 10201 moves on to checkLogin, 10202 opens
 * HomeActivity, and 10203 opens InputPhoneActivity. Each route finishes the splash, so back does
 * not return to it.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SplashHandler extends Handler {

	final SplashActivity activity;

	SplashHandler(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 10201:	// 初始化完成
				activity.checkLogin();
				break;
			case 10202:	// 自动登录成功
				activity.startActivity(new Intent(activity, HomeActivity.class));
				activity.finish();
				break;
			case 10203:	// 自动登录失败
				activity.startActivity(new Intent(activity, InputPhoneActivity.class));
				activity.finish();
				break;
			case 10001:
				Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
				// arg1 == 1: 自动登录时出错, 否则初始化时出错(以游客身份进入)
				activity.startActivity(new Intent(activity, msg.arg1 == 1 ? InputPhoneActivity.class : HomeActivity.class));
				activity.finish();
				break;
			case 10002:
				Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				// For example, a 10002 with arg1 0 shows the server message and opens
				// HomeActivity; with arg1 1 it opens InputPhoneActivity.
				activity.startActivity(new Intent(activity, msg.arg1 == 1 ? InputPhoneActivity.class : HomeActivity.class));
				activity.finish();
				break;
			default:
				break;
		}
		super.handleMessage(msg);
	}
}
