/*
 * Main-thread handler for the takeaway bill list, handling the codes its background threads send,
 * such as 10034 and 10035 from order loading and 10095 from merging. The error codes 10001 and
 * 10002 close the progress dialog, show a toast and recalculate the total; list codes refresh the
 * adapter before updateTotal so the total matches the rows.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.common.Order;
import com.welmezo.android.sdy.util.PreferenceUtil;

class TakeawayBillHandler extends Handler {
	
	final TakeawayBillActivity activity;
	
	TakeawayBillHandler(TakeawayBillActivity takeawaybillactivity) {
		activity = takeawaybillactivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10001:
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
			activity.updateTotal();
			break;

		case 10002:
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			activity.updateTotal();
			break;

		case 10065:
			// Removes the row at selectedPosition, the index CancelOrderClickListener2 stored
			// before confirming, so that position must still match the list.
			activity.orders.remove(activity.selectedPosition);
			activity.shoppingAdapter.notifyDataSetChanged();
			activity.updateTotal();
			break;

		case 10034:
			activity.shoppingAdapter.notifyDataSetChanged();
			activity.updateTotal();
			break;

		case 10035:
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			Toast.makeText(activity, "没有待支付订单信息", Toast.LENGTH_SHORT).show();
			activity.shoppingAdapter.notifyDataSetChanged();
			activity.updateTotal();
			break;

		case 10095:
			// For merged payment, the "payfrom" preference is saved as "takeawayMerge" before
			// payment confirmation opens with the Order that MergeOrdersThread puts in msg.obj for
			// this code.
			Data data = new Data("payfrom", "takeawayMerge");
			PreferenceUtil.saveData(activity, new Data[] { data });
			Order order = (Order) msg.obj;
			Intent intent = new Intent(activity, PaymentConfirmActivity.class);
			intent.putExtra("order", order);
			activity.startActivity(intent);
			break;

		case 10100:
			if (activity.progressDialog != null && !activity.progressDialog.isShowing()) {
				activity.progressDialog.show();
			}
			break;

		case 10101:
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			break;
		}
		super.handleMessage(msg);
	}
}
