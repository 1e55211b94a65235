/*
 * Turns messages from the hobby-saving work into UI actions on the hobby screen. It toggles the
 * progress dialog, toasts a server errorMsg or a network error, and on 10011 confirms the change
 * and closes the screen.
 */
package com.welmezo.android.sdy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/*
 * EditHobbyActivity使用的消息处理器
 * */
class EditHobbyHandler extends Handler {
	private final EditHobbyActivity activity;

	EditHobbyHandler(EditHobbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10100: // 显示等待框
			// The dialog is shown only if it exists and is hidden, and dismissed only if it is
			// showing.
			if (activity.progressDialog != null
					&& !activity.progressDialog.isShowing())
				activity.progressDialog.show();
			break;
		case 10101: // 隐藏等待框
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing())
				activity.progressDialog.dismiss();
			break;
		case 10011: // 爱好设置成功
			Toast.makeText(activity, "爱好修改成功", Toast.LENGTH_SHORT).show();
			activity.finish();
			break;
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
