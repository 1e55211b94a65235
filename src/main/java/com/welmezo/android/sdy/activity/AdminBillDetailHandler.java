/*
 * Main-thread handler for the order detail screen. On 10043 it fills the detail views from
 * activity.order and the activity's goods text, then uses the first letter of the order status to
 * pick the status text and which layouts show. Other codes show toasts, toggle the progress
 * dialog, close the screen after a successful update, or refresh only the customer-name line.
 * Views hold fields unrelated to their names (orderIdView shows addrDesc, dateView the amount,
 * priceView the customer name), so follow the assignments here rather than the view names.
 */
package com.welmezo.android.sdy.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;

class AdminBillDetailHandler extends Handler{

	final AdminBillDetailActivity activity;
	
	AdminBillDetailHandler(AdminBillDetailActivity a){
		this.activity = a;
	}
	
	@Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        
        case 10043:
        	activity.orderIdView.setText(activity.order.addrDesc);
        	activity.customerNameView.setText("电话:" + activity.order.phoneNo);
        	// The phone number is stored as the view tag so the click listener can read it from
        	// the view alone.
        	activity.customerNameView.setTag(activity.order.phoneNo);
        	activity.customerNameView.setOnClickListener(new CallCustomerClickListener(this));
        	activity.priceView.setText("顾客姓名:" + activity.goodsText);
        	activity.dateView.setText("￥" + activity.order.actAmt);
        	
        	// The discount line shows only for a non-blank amount that is not the exact string
        	// "0"; the test compares text, so "0.00" would still be shown.
        	if(StringUtils.isNotBlank(activity.order.offAmt) && !StringUtils.equals("0", activity.order.offAmt)){
        		activity.phoneView.setVisibility(View.VISIBLE);
        		activity.phoneView.setText("优惠" + activity.order.offAmt + "元");
        	}else{
        		activity.phoneView.setVisibility(View.GONE);
        	}
        	
        	activity.totalView.setText(activity.buildGoodsText());
        	
        	if(StringUtils.isNotBlank(activity.order.leaveMsg)){
        		// The message may carry a "||" separator. With no separator the whole text shows;
        		// with the separator at the start the line is hidden; otherwise only the text
        		// before the first "||" shows, e.g. "ring bell||abc" shows 买家留言:ring bell.
        		int aSymbolSection = activity.order.leaveMsg.indexOf("||");
        		if(aSymbolSection == -1){
        			activity.payView.setText("买家留言:" + activity.order.leaveMsg);
        			activity.payView.setVisibility(View.VISIBLE);
        		}else if(aSymbolSection == 0){
        			activity.payView.setText("");
        			activity.payView.setVisibility(View.GONE);
        		}else{
        			// split takes a regex, so the pipes are escaped; temp[0] is not empty here
        			// because the separator starts after index 0.
        			String[] temp = activity.order.leaveMsg.split("\\|\\|");
        			activity.payView.setText("买家留言:" + temp[0]);
        			activity.payView.setVisibility(View.VISIBLE);
        		}
        	}else{
        		activity.payView.setVisibility(View.GONE);
        	}
        	
        	if(StringUtils.isNotBlank(activity.order.ext1)){
	        	activity.remarkView.setVisibility(View.VISIBLE);
	        	activity.remarkView.setText("兑换码:" + activity.order.ext1);
        	}else{
        		activity.remarkView.setVisibility(View.GONE);
        	}
        	
        	activity.countView.setText("配送时间:" + activity.order.deliveryTime);
        	
        	switch (activity.order.orderStatus.charAt(0)) {
			case 'A':
				// For status A, a cashOnInd of N or empty hides the order info and shows
				// goodsIds[0]; any other value shows the three layouts and the cash-on-delivery
				// label instead.
				if(StringUtils.equals("N", activity.order.cashOnInd) || StringUtils.isEmpty(activity.order.cashOnInd)){
					activity.orderInfoLayout.setVisibility(View.GONE);
					activity.addressView.setText(activity.goodsIds[0]);
				}else{
					activity.orderInfoLayout.setVisibility(View.VISIBLE);
					activity.goodsLayout.setVisibility(View.VISIBLE);
					activity.customerLayout.setVisibility(View.VISIBLE);
					activity.addressView.setText("货到付款");
				}
				break;
			case 'B':
				activity.addressView.setText(activity.goodsIds[1]);
				activity.orderInfoLayout.setVisibility(View.VISIBLE);
				activity.goodsLayout.setVisibility(View.VISIBLE);
				activity.expressLayout.setVisibility(View.VISIBLE);
				break;
			case 'C':
				activity.addressView.setText(activity.goodsIds[2]);
				break;
			case 'D':
				activity.addressView.setText(activity.goodsIds[3]);
				break;
			case 'E':
				activity.addressView.setText(activity.goodsIds[4]);
				// E shows the customer's return request with the order memo and the help layout; F
				// shows a refund message and hides both the help and order info layouts.
				activity.statusView.setVisibility(View.VISIBLE);
				activity.statusView.setText("客户申请退货  " + activity.order.memo);
				activity.helpLayout.setVisibility(View.VISIBLE);
				break;
			case 'F':
				activity.addressView.setText(activity.goodsIds[5]);
				activity.statusView.setVisibility(View.VISIBLE);
				activity.statusView.setText("退款成功 ");
				activity.helpLayout.setVisibility(View.GONE);
				activity.orderInfoLayout.setVisibility(View.GONE);
				break;
			case 'G':
				activity.addressView.setText(activity.goodsIds[6]);
				break;
			case 'H':
				activity.addressView.setText(activity.goodsIds[7]);
				activity.statusView.setVisibility(View.VISIBLE);
				activity.statusView.setText("退款成功 ");
				activity.orderInfoLayout.setVisibility(View.GONE);
				break;
			case 'I':
				activity.addressView.setText(activity.goodsIds[8]);
				activity.orderInfoLayout.setVisibility(View.GONE);
				break;
			}
        	
        	break;
        	
        // Posted after a successful status update; finishing closes the detail screen.
        case 10065:
        	Toast.makeText(activity, "操作成功", Toast.LENGTH_SHORT).show();
        	activity.finish();
        	break;
        	
        case 10001:
        	Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
        	break;
        
        case 10002:
        	// msg.obj carries the server's errorMsg text.
        	Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
        	break;
        	
        case 10100:
        	if(activity.progressDialog != null && !activity.progressDialog.isShowing()){
        		activity.progressDialog.show();
        	}
        	break;
        	
        case 10101:
        	if(activity.progressDialog != null && activity.progressDialog.isShowing()){
        		activity.progressDialog.dismiss();
        	}
        	break;
        	
        // Redraws only the customer-name line from goodsText, leaving the other views untouched.
        case 10096:
        	activity.priceView.setText("顾客姓名:" + activity.goodsText);
        	break;
        }
        super.handleMessage(msg);
    }
}
