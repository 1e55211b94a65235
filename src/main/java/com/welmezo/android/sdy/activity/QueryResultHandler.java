/*
 * Main-thread handler for the takeaway bill query screen. Background threads post result codes
 * here, and it updates the progress dialog, toasts and list. After a load posts 10034, orders with
 * status D lead to an evaluation lookup, and its 10063 or 10064 finally dismisses the dialog and
 * refreshes the list. If there are no such orders, the list refreshes at once. Code 2000 carries a
 * row action, with the order's position in arg1 and the action number in arg2.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.Serializable;

class QueryResultHandler
		extends Handler {

	final TakeawayBillQueryActivity activity;
	QueryResultHandler(TakeawayBillQueryActivity mainactivity) {
		this.activity = mainactivity;

	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10100:
			// Both dialog cases check the current state first, so a repeated show or dismiss code
			// does nothing.
			if(activity.progressDialog != null && !activity.progressDialog.isShowing()){
				activity.progressDialog.show();
			}
			break;
		case 10101:
			if(activity.progressDialog != null && activity.progressDialog.isShowing()){
				activity.progressDialog.dismiss();
			}
			break;
		case 10034:
			// On this path the progress dialog stays open until a later code such as 10063, 10064
			// or an error dismisses it.
			if(activity.indexToType.size() > 0){
				StringBuilder sb = new StringBuilder();
				for(Integer indexs : activity.indexToType.keySet()){
					sb.append(activity.indexToType.get(indexs)).append(",");
				}
				String orderIds = sb.toString();
				// Drops the trailing comma. For example, ids A1 and B2 build A1,B2, and then
				// become A1,B2. HashMap key order is not fixed, so the order of the ids can vary.
				orderIds = orderIds.substring(0, orderIds.length() - 1);
				activity.loadOrders(orderIds);
			}else{
				if(activity.progressDialog != null && activity.progressDialog.isShowing()){
					activity.progressDialog.dismiss();
				}
				activity.refreshList();
			}
			break;
		case 10065:
			//更新订单状态
			activity.loadOrderList();
			break;
		case 10035:
			//查询结果为空
			if(activity.progressDialog != null && activity.progressDialog.isShowing()){
				activity.progressDialog.dismiss();
			}
			Toast.makeText(activity, "没有订单信息", Toast.LENGTH_SHORT).show();
			activity.refreshList();
			break;
		case 10001:
			//网络错误
			if(activity.progressDialog != null && activity.progressDialog.isShowing()){
				activity.progressDialog.dismiss();
			}
			Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
			activity.refreshList();
			break;
		case 10002:
			//请求 ERROR
			if(activity.progressDialog != null && activity.progressDialog.isShowing()){
				activity.progressDialog.dismiss();
			}
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			activity.refreshList();
			break;
		case 10063:
			if(activity.progressDialog != null && activity.progressDialog.isShowing()){
				activity.progressDialog.dismiss();
			}
			activity.refreshList();
			break;
		case 10064:
			if(activity.progressDialog != null && activity.progressDialog.isShowing()){
				activity.progressDialog.dismiss();
			}
			activity.refreshList();
			break;
			
		case 2000:
			// arg1 must be a valid index into activity.orders, or the get calls below throw.
			int po = msg.arg1;
			switch(msg.arg2){
				case 1:
					//施行付款
					Intent intent1 = new Intent(activity, PaymentConfirmActivity.class);
					// The cast selects the Serializable overload of putExtra for the order.
					intent1.putExtra("order", (Serializable) activity.orders.get(po));
					activity.startActivity(intent1);
					break;
				case 2:
					// Status changes go through updateOrderStatus, and the 10065 case above
					// reloads the list once an update succeeds.
					activity.updateOrderStatus(activity.orders.get(po).orderId, "I");
					break;
				case 3:
					//确认支付
					Intent intent3 = new Intent(activity, ConfirmPayActivity.class);
					intent3.putExtra("orderid", activity.orders.get(po).orderId);
					intent3.putExtra("price", activity.orders.get(po).actAmt);
					activity.startActivity(intent3);
					break;
				case 4:
					//申请退款E
					Intent intent4 = new Intent(activity, TakeawayRefundActivity.class);
					intent4.putExtra("orderid", activity.orders.get(po).orderId);
					intent4.putExtra("type", "E");
					activity.startActivity(intent4);
					break;
				case 5:
					//评价
					Intent intent5 = new Intent(activity, PayEvaluationActivity.class);
					intent5.putExtra("orderid", activity.orders.get(po).orderId);
					activity.startActivity(intent5);
					break;
				case 6:
					activity.updateOrderStatus(activity.orders.get(po).orderId, "J");
					break;
				case 7:
					//申请退款F
					Intent intent7 = new Intent(activity, TakeawayRefundActivity.class);
					intent7.putExtra("orderid", activity.orders.get(po).orderId);
					intent7.putExtra("type", "F");
					activity.startActivity(intent7);
					break;
			}
			break;
		}
		// Runs for every code, including codes not handled above.
		super.handleMessage(msg);
	}
}
