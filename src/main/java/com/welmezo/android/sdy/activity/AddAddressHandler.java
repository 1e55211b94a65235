/*
 * Turns messages posted to the add-address screen into user feedback. Message 10001 shows a fixed
 * network error toast, 10002 shows the text of the message's object, 10021 confirms success and
 * closes the activity, and 10015 reports that the chosen community has no building or room data.
 * Messages 10100 and 10101 show and hide the activity's progressDialog, and any other code is
 * ignored.
 */
package com.welmezo.android.sdy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 添加地址页面消息处理类
 */
class AddAddressHandler extends Handler {

	AddAddressHandler(AddAddressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10001:
			Toast.makeText(activity, "网络异常,请稍后重试",Toast.LENGTH_SHORT).show();
			break;
		case 10002:
			// msg.obj must be non-null here, because its toString() becomes the toast text.
			Toast.makeText(activity, msg.obj.toString(),Toast.LENGTH_SHORT).show();
			break;
		case 10021:
			Toast.makeText(activity, "添加收件地址成功",Toast.LENGTH_SHORT).show();
			activity.finish();
			break;
		case 10015:
			Toast.makeText(activity, "该小区下没有楼号及房号信息",Toast.LENGTH_SHORT).show();
			break;
		case 10100:
			// The isShowing checks make repeated show or hide messages harmless, and a null
			// progressDialog is skipped.
			if(activity.progressDialog !=null
					&& !activity.progressDialog.isShowing()){
				activity.progressDialog.show();
			}
			break;
		case 10101:
			if(activity.progressDialog !=null
					&& activity.progressDialog.isShowing()){
				activity.progressDialog.dismiss();
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}

	final AddAddressActivity activity;
}
