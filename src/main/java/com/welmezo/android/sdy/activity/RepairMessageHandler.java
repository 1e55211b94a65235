/*
 * Runs on the repair activity's message loop and turns message codes from background work into UI
 * actions. Code 1000 takes the work order at index arg1 and branches on the first letter of its
 * status. It submits the order with "D" or "E", or, for a linked order in status "A", opens
 * payment confirmation with a copy of that order. Error codes show toasts, and the other codes
 * toggle the progress dialog or refresh and reload the repair list.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.google.gson.Gson;
import com.welmezo.android.sdy.common.Order;
import com.welmezo.android.sdy.common.WorkOrder;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

class RepairMessageHandler extends Handler {
	final PropertyRepairActivity repairActivity;

	RepairMessageHandler(PropertyRepairActivity repairactivity) {
		super();
		repairActivity = repairactivity;
	}

	public void handleMessage(final Message msg) {
		switch (msg.what) {
		// arg1 must be a valid index into workOrders; statuses E, G and any unlisted letter do
		// nothing.
		case 1000:
			final WorkOrder order = (WorkOrder) repairActivity.workOrders
					.get(msg.arg1);
			switch (order.workOrderStatus.charAt(0)) {
			case 65: // 'A'
				repairActivity.submitRepair("D",
						order.workOrderId);
				break;

			case 66: // 'B'
				repairActivity.submitRepair("D",
						order.workOrderId);
				break;

			case 67: // 'C'
				if (StringUtils.isEmpty(order.orderId)
						|| order.order == null) {
					repairActivity.submitRepair("E",
							order.workOrderId);
				} else if (StringUtils
						.equals("A", order.order.orderStatus)) {
					// Only a status-C work order whose attached order is in status "A" goes to
					// payment confirmation; a missing order or any other order status is submitted
					// with "E".
					Intent intent = new Intent(
							repairActivity,
							PaymentConfirmActivity.class);
					Gson gson = new Gson();
					// A JSON round trip turns the attached order into a separate instance of the
					// common Order class for the Intent extra.
					Order order1 = (Order) gson
							.fromJson(gson
									.toJson(order.order),
									com.welmezo.android.sdy.common.Order.class);
					intent.putExtra("order", (Serializable) order1);
					repairActivity.startActivity(intent);
				} else {
					repairActivity.submitRepair("E",
							order.workOrderId);
				}
				break;

			case 68: // 'D'
				repairActivity.submitRepair("E",
						order.workOrderId);
				break;

			case 70: // 'F'
				repairActivity.submitRepair("E",
						order.workOrderId);
				break;

			case 69: // 'E'
			case 71: // 'G'
			default:
				break;
			}
			break;

		case 10000:
		case 10045:
		case 10046:
		default:
			break;

		case 10001:
			Toast.makeText(repairActivity, "网络异常,请稍后重试",
					Toast.LENGTH_SHORT).show();
			break;

		case 10002:
			Toast.makeText(repairActivity,
					msg.obj.toString(), Toast.LENGTH_SHORT)
					.show();
			break;

		case 10049:
			if (repairActivity.progressDialog != null
					&& repairActivity.progressDialog.isShowing()) {
				repairActivity.progressDialog.dismiss();
			}
			repairActivity.refreshRepairList();
			repairActivity.reloadWorkOrders();
			break;

		case 10050:
			if (repairActivity.progressDialog != null
					&& repairActivity.progressDialog.isShowing()) {
				repairActivity.progressDialog.dismiss();
			}
			repairActivity.refreshRepairList();
			Toast.makeText(repairActivity, "您当前没有报修单需要处理",
					Toast.LENGTH_SHORT).show();
			break;

		case 10051:
			repairActivity.loadWorkOrders();
			break;

		case 10100:
			if (repairActivity.progressDialog != null
					&& !repairActivity.progressDialog.isShowing()) {
				repairActivity.progressDialog.show();
			}
			break;

		case 10101:
			if (repairActivity.progressDialog != null
					&& repairActivity.progressDialog.isShowing()) {
				repairActivity.progressDialog.dismiss();
			}
			break;

		case 10059:
			repairActivity.refreshRepairList();
			break;
		}
		// Every code, handled here or not, is also passed to the base Handler.
		super.handleMessage(msg);
	}
}
