/*
 * Turns numeric codes posted by background work into UI effects on the charge screen. These are
 * error toasts, showing or hiding the progress dialog, opening payment confirmation and loading
 * the goods icon.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ChargeHandler extends Handler {

	final ChargeActivity activity;

	ChargeHandler(ChargeActivity chargeActivity) {
		this.activity = chargeActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		Intent intent = null;
		switch (msg.what) {
		case 10001:// 网络异常
			Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT)
					.show();
			break;
		case 10002:// 显示错误信息
			// Code 10002 expects msg.obj to carry the server's error text.
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT)
					.show();
			break;
		case 10100:// 显示正在加载的滚动条
			if (activity.progressDialog != null
					&& !activity.progressDialog.isShowing()) {
				activity.progressDialog.show();
			}
			break;
		case 10101:// 关闭正在加载的滚动条
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			break;
		case 10056:// 生成订单成功，进入支付确认
			// The sender must set activity.order before posting 10056, since it is passed to
			// PaymentConfirmActivity as the order extra.
			intent = new Intent(activity, PaymentConfirmActivity.class);
			intent.putExtra("order", activity.order);
			activity.startActivity(intent);
			break;
		case 10038:// 充值商品图标
			// msg.obj holds a file name under sdCardPath/sdy/goodsImg, written earlier by the
			// image download.
			activity.iconView.setImageBitmap(BitmapFactory.decodeFile(activity.sdCardPath
					+ "/sdy/goodsImg/" + msg.obj.toString()));
			break;
		}
		super.handleMessage(msg);
	}
}
