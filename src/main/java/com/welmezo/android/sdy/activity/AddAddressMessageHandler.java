/*
 * Turns status codes posted by the address form's background work into UI actions on
 * WXAddAddressActivity: toasts, showing or hiding its loading dialog, and opening the real-name
 * screen after a successful save.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AddAddressMessageHandler extends Handler
{
	WXAddAddressActivity activity;
	AddAddressMessageHandler(WXAddAddressActivity wxAddAddressActivity)
	{
		this.activity = wxAddAddressActivity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		// Codes not matched below get no action beyond the superclass call.
		switch (msg.what) 
		{
		case 10001://网络异常
			Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
			break;
		case 10002://错误提示(后台接口返回)
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			break;
		case 10015://服务器返回小区下没有楼号及房号信息
			Toast.makeText(activity, "该小区下没有楼号及房号信息", Toast.LENGTH_SHORT).show();
			break;
		case 10100://<!-- 加载框 -->
			// The null and isShowing checks make repeated show or hide messages harmless.
			if (activity.loadingDialog != null && !activity.loadingDialog.isShowing()) 
			{
				activity.loadingDialog.show();
			}
			break;
		case 10101://<!-- 关闭加载框 -->
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) 
			{
				activity.loadingDialog.dismiss();
			}
			break;
		case 10021://添加物业地址成功
			Toast.makeText(activity, "添加物业地址成功", Toast.LENGTH_SHORT).show();
			
			Intent intent = new Intent(activity, EditRealNameActivity.class);
			intent.putExtra("fromWXAddAddressActivity", "Y");
			intent.putExtra("userId", activity.userId);
			// The result comes back to the activity's onActivityResult under addressRequestCode.
			activity.startActivityForResult(intent, WXAddAddressActivity.addressRequestCode);
			break;
		}
		
		super.handleMessage(msg);
	}
}
