/*
 * Opens a detail screen for a tapped express row, choosing the source by activity.currentTab: tab
 * 1 reads inExpressList, and any other tab reads outExpressList.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welmezo.android.sdy.common.InExpress;
import com.welmezo.android.sdy.common.OutExpress;

import org.apache.commons.lang3.StringUtils;

class ExpressItemClickListener implements AdapterView.OnItemClickListener {

	final MyExpressActivity activity;
	
	ExpressItemClickListener(MyExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		if( activity.currentTab == 1 ){
			
			final InExpress inExpress = activity.inExpressList.get(arg2);
			// Only incoming items with status A, B or D open the QR code screen, passing
			// confirmCode and passing expNo as "orderid". Taps on items with other statuses do
			// nothing.
			if( StringUtils.equals("A", inExpress.expStatus) || StringUtils.equals("B", inExpress.expStatus) ||
					StringUtils.equals("D", inExpress.expStatus)){
				Intent intent = new Intent(activity, ExpressQrcodeActivity.class);
				intent.putExtra("confirmCode", inExpress.confirmCode);
				intent.putExtra("orderid", inExpress.expNo);
				activity.startActivity(intent);				
			}			
		}
		else{

			OutExpress outExpress = activity.outExpressList.get(arg2);
			
			Intent intent = new Intent(activity, SendedExpressDetailActivity.class);
			// The same position indexes outExpressList, workOrderList and orderList, so the three
			// lists must stay in the same order and length.
			intent.putExtra("express", outExpress);
			intent.putExtra("womemo", activity.workOrderList.get(arg2).woMemo);
			intent.putExtra("price", activity.orderList.get(arg2).actAmt);
			activity.startActivity(intent);
		}		
	}
}
