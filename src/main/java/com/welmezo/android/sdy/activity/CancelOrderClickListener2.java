/*
 * Per-row cancel button handler that records which order was tapped and asks for confirmation; the
 * confirm listener cancels the order at that stored position, and the dismiss listener does
 * nothing.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.R;
import android.view.View;

class CancelOrderClickListener2 implements View.OnClickListener {

	final TakeawayBillActivity$ShoppingBillAdapter adapter;

	CancelOrderClickListener2(TakeawayBillActivity$ShoppingBillAdapter shoppingbilladapter) {
		adapter = shoppingbilladapter;
	}

	@Override
	public void onClick(View view) {
		// The row position is stored before the dialog shows because both the confirm callback and
		// the list handler's later row removal read selectedPosition.
		adapter.activity.selectedPosition = ((Integer) view.getTag()).intValue();
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(adapter.activity);
		builder.setIcon(R.drawable.icon);
		builder.setTitle("提醒");
		builder.setMessage("确定要取消该订单?");
		builder.setPositiveButton("确定", new CancelOrderConfirmListener(this));
		builder.setNegativeButton("取消", new CancelOrderDismissListener(this));
		builder.show();
	}
}
