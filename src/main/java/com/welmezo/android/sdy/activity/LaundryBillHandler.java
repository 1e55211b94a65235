/*
 * Main-thread dispatcher for LaundryBillActivity. On errors it dismisses the loading dialog and
 * shows a toast. It redraws the list after a fetch, fetches again after a status change, and
 * routes per-row actions (code 2000) to payment, status updates, delivery-time choice or refund
 * screens.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.Serializable;

class LaundryBillHandler extends Handler {

	final LaundryBillActivity activity;

	LaundryBillHandler(final LaundryBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
			// Errors still call refreshList, so the list matches whatever the collections now
			// hold; the fetch thread clears them before its request.
			case 10001:
				if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
					activity.loadingDialog.dismiss();
				Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
				activity.refreshList();
				break;
			case 10002:
				if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
					activity.loadingDialog.dismiss();
				Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				activity.refreshList();
				break;
			case 10034:
				activity.refreshList();
				break;
			case 10035:
				if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
					activity.loadingDialog.dismiss();
				Toast.makeText(activity, "没有订单信息", Toast.LENGTH_SHORT).show();
				activity.refreshList();
				break;
			// 10065 comes from LaundryBillQueryThread after a successful updateOrderStatus and
			// reloads the orders.
			case 10065:
				activity.fetchBills();
				break;
			case 10093:
				// arg1 picks the toast: 0 for a delivery request, 1 for a changed time, 2 for a
				// cancelled delivery. Any other value shows no toast but still fetches again.
				String tips = null;
				if (msg.arg1 == 0)
					tips = "请求派件成功,请等待晴川洗衣坊员工上门送件";
				else if (msg.arg1 == 1)
					tips = "更改派件时间成功,请等待晴川洗衣坊员工上门送件";
				else if (msg.arg1 == 2)
					tips = "已取消派件，请自行前往晴川洗衣坊领取衣物";
				if (tips != null)
					Toast.makeText(activity, tips, Toast.LENGTH_SHORT).show();
				activity.fetchBills();
				break;
			case 10100:
				if (activity.loadingDialog != null && !activity.loadingDialog.isShowing())
					activity.loadingDialog.show();
				break;
			case 10101:
				if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
					activity.loadingDialog.dismiss();
				break;
			// arg1 is the row index into activity.orders and arg2 the action. For example, arg1 2
			// with arg2 6 updates orders[2] to status "J". Actions 3 and 4 both open the time
			// dialog but set deliveryMode to 0 or 1, which LaundryBillDeliveryTimeListener reads
			// on a pick. arg2 outside 1 to 6 does nothing.
			case 2000:
				int index = msg.arg1;
				Intent intent;
				switch (msg.arg2) {
					case 1:
						intent = new Intent(activity, PaymentConfirmActivity.class);
						intent.putExtra("order", (Serializable) activity.orders.get(index));
						activity.startActivity(intent);
						break;
					case 2:
						activity.queryBills(activity.orders.get(index).orderId, "I");
						break;
					case 3:
						activity.deliveryMode = 0;
						activity.selectedOrder = activity.orders.get(index);
						activity.showDeliveryTimeDialog();
						break;
					case 4:
						activity.deliveryMode = 1;
						activity.selectedOrder = activity.orders.get(index);
						activity.showDeliveryTimeDialog();
						break;
					case 5:
						intent = new Intent(activity, LaundryRefundActivity.class);
						intent.putExtra("orderid", activity.orders.get(index).orderId);
						activity.startActivity(intent);
						break;
					case 6:
						activity.queryBills(activity.orders.get(index).orderId, "J");
						break;
				}
				break;
		}
		super.handleMessage(msg);
	}
}
