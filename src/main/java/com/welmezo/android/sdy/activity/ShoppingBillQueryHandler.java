/*
 * Runs on the thread that created it and turns messages from the query and update threads, and
 * from row buttons, into UI work on ShoppingBillQueryActivity. Network results close the loading
 * dialog, may show a toast, and then refresh the list. A successful order load that contains D
 * orders chains into the evaluation query instead. Message 2000 carries a row position in arg1 and
 * an action number in arg2, which either opens a screen or deletes the order.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.Serializable;

class ShoppingBillQueryHandler extends Handler {
	
	final ShoppingBillQueryActivity activity;
	
	ShoppingBillQueryHandler(ShoppingBillQueryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 10065:
				// 10065 follows a successful status update and reloads the bills.
				activity.loadBills();
				break;
			case 2000: {
				// arg1 indexes the current orders list; arg2 values 1 to 7 select an action, and
				// any other value does nothing.
				int position = msg.arg1;
				switch (msg.arg2) {
					case 1: {
						Intent intent = new Intent(activity,
								PaymentConfirmActivity.class);
						intent.putExtra("order",
								(Serializable) activity.orders.get(position));
						activity.startActivity(intent);
						break;
					}
					case 2:
						activity.deleteOrder(activity.orders.get(position).orderId, "I");
						break;
					case 3: {
						Intent intent = new Intent(activity,
								ConfirmPayActivity.class);
						intent.putExtra("orderid", activity.orders.get(position).orderId);
						intent.putExtra("price", activity.orders.get(position).actAmt);
						activity.startActivity(intent);
						break;
					}
					case 4: {
						Intent intent = new Intent(activity,
								TakeawayRefundActivity.class);
						intent.putExtra("orderid", activity.orders.get(position).orderId);
						// Actions 4 and 7 open the same refund screen and are told apart by type E
						// or F.
						intent.putExtra("type", "E");
						activity.startActivity(intent);
						break;
					}
					case 5: {
						Intent intent = new Intent(activity,
								PayEvaluationActivity.class);
						intent.putExtra("orderid", activity.orders.get(position).orderId);
						activity.startActivity(intent);
						break;
					}
					case 6:
						activity.deleteOrder(activity.orders.get(position).orderId, "J");
						break;
					case 7: {
						Intent intent = new Intent(activity,
								TakeawayRefundActivity.class);
						intent.putExtra("orderid", activity.orders.get(position).orderId);
						intent.putExtra("type", "F");
						activity.startActivity(intent);
						break;
					}
				}
				break;
			}
			case 10001:
				if (activity.loadingDialog != null
						&& activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
				}
				Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
				activity.refreshList();
				break;
			case 10002:
				if (activity.loadingDialog != null
						&& activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
				}
				Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT)
						.show();
				activity.refreshList();
				break;
			case 10034:
				// The ids of D orders are joined with commas in key iteration order, so {0: "A1",
				// 2: "B7"} gives "A1,B7," and the trailing comma is cut to "A1,B7". The dialog
				// stays open until 10063 or 10064 arrives.
				if (activity.indexToStatus.size() > 0) {
					StringBuilder builder = new StringBuilder();
					for (int index : activity.indexToStatus.keySet()) {
						builder.append(activity.indexToStatus.get(index)).append(",");
					}
					String orderIds = builder.toString();
					orderIds = orderIds.substring(0, orderIds.length() - 1);
					activity.queryOrders(orderIds);
				} else {
					// With no D orders there is nothing more to fetch, so loading ends here.
					if (activity.loadingDialog.isShowing()) {
						activity.loadingDialog.dismiss();
					}
					
					activity.refreshList();
				}
				break;
			case 10100:
				// 10100 and 10101 only show or hide the loading dialog, guarding against a null
				// dialog and against a repeated show or dismiss.
				if (activity.loadingDialog != null
						&& !activity.loadingDialog.isShowing()) {
					activity.loadingDialog.show();
				}
				break;
			case 10101:
				if (activity.loadingDialog != null
						&& activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
				}
				break;
			case 10035:
				if (activity.loadingDialog != null
						&& activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
				}
				Toast.makeText(activity, "没有订单信息", Toast.LENGTH_SHORT).show();
				activity.refreshList();
				break;
			case 10063:
			case 10064:
				if (activity.loadingDialog != null
						&& activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
				}
				activity.refreshList();
				break;
		}
		super.handleMessage(msg);
	}
}
