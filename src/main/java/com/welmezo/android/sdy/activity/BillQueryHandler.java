/*
 * Runs on the main thread and turns message codes posted by the bill query worker threads into UI
 * changes on AdminBillQueryActivity. Codes 10100 and 10101 show and hide the progress dialog.
 * Failure, success and empty-result codes each close the dialog, end any pull-to-refresh and
 * redraw the list. Code 10065 restarts paging from page 1 after a status update, and 2000
 * dispatches an order action button. It reads and resets the activity's orders, pageNumber and
 * loading fields, which the worker threads also write.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class BillQueryHandler extends Handler {
	
	final AdminBillQueryActivity activity;
	
	BillQueryHandler(AdminBillQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10100:
			// Each dialog check tests for null and for the current showing state, so repeated show
			// or dismiss codes do nothing.
			if (activity.progressDialog != null
					&& !activity.progressDialog.isShowing()) {
				activity.progressDialog.show();
			}
			break;
		case 10101:
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			break;
		// 10001 is sent for an empty or "error" response or a JSON parse failure; the list is
		// redrawn with whatever orders are already loaded.
		case 10001:
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			if (activity.orderPullList.isRefreshing()) {
				activity.orderPullList.onRefreshComplete();
			}
			Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT)
					.show();
			activity.refreshList();
			break;
		// 10002 carries the server's errorMsg in msg.obj, which must be non-null because toString
		// is called on it.
		case 10002:
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			if (activity.orderPullList.isRefreshing()) {
				activity.orderPullList.onRefreshComplete();
			}
			Toast.makeText(activity, msg.obj.toString(),
					Toast.LENGTH_SHORT).show();
			activity.refreshList();
			break;
		// 10034 follows a page that returned rows; refreshList shows the newly appended orders
		// without a toast.
		case 10034:
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			if (activity.orderPullList.isRefreshing()) {
				activity.orderPullList.onRefreshComplete();
			}
			activity.refreshList();
			break;
		// 10035 means the response was empty and no orders are held at all.
		case 10035:
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			Toast.makeText(activity, "没有订单信息", Toast.LENGTH_SHORT).show();
			if (activity.orderPullList.isRefreshing()) {
				activity.orderPullList.onRefreshComplete();
			}
			activity.refreshList();
			break;
		// 3000 marks the end of the data, either from a pull-up while loading is true or from an
		// empty later page; it leaves the progress dialog alone.
		case 3000:
			Toast.makeText(activity, "所有数据已加载",Toast.LENGTH_SHORT).show();
			if (activity.orderPullList.isRefreshing()) {
				activity.orderPullList.onRefreshComplete();
			}
			break;
		// 10065 follows a successful status update. orders is cleared and pageNumber reset to 1
		// before loadFirstPage, so the list reloads from scratch. Setting loading to false
		// re-enables pull-up paging.
		case 10065:
			if (activity.orderPullList.isRefreshing()) {
				activity.orderPullList.onRefreshComplete();
			}
			activity.pageNumber = 1;
			activity.loading = false;
			activity.orders.clear();
			activity.loadFirstPage();
			break;
		case 2000:
			// arg1: list position, arg2: which order button was pressed
			int position = msg.arg1;
			switch(msg.arg2) {
			case 1:
				activity.loadOrders(activity.orders.get(position).orderId, "C");
				break;
			case 2:
				Intent refuseIntent = new Intent(activity,AdminRefuseBillActivity.class);
				refuseIntent.putExtra("orderid", activity.orders.get(position).orderId);
				refuseIntent.putExtra("orderstatus", "I");
				activity.startActivity(refuseIntent);
				break;
			case 3:
				activity.loadOrders(activity.orders.get(position).orderId, "F");
				break;
			case 4:
				activity.loadOrders(activity.orders.get(position).orderId, "G");
				break;
			case 5:
				Intent refuseIntent2 = new Intent(activity,AdminRefuseBillActivity.class);
				refuseIntent2.putExtra("orderid", activity.orders.get(position).orderId);
				refuseIntent2.putExtra("orderstatus", "F");
				activity.startActivity(refuseIntent2);
				break;
			}
			break;
		
		}
		// The message reaches the base Handler after the switch, including codes the switch does
		// not list.
		super.handleMessage(msg);
	}
	
}
