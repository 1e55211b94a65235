/*
 * Opens the takeaway bill detail screen for a tapped order row, passing that order's id and judged
 * value as extras.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BillQueryItemClickListener implements AdapterView.OnItemClickListener {

	final BillQueryActivity activity;

	BillQueryItemClickListener(BillQueryActivity billQueryActivity) {
		this.activity = billQueryActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
			Intent takeawayIntent = new Intent(activity,TakeawayBillDetailActivity.class);
			// The list position is reduced by one before indexing orders, so position 3 reads
			// orders.get(2).
			takeawayIntent.putExtra("orderid", activity.orders.get(position-1).orderId);
			// judgeStatus
			takeawayIntent.putExtra("judgeStatus", activity.orders.get(position-1).judged);
			activity.startActivity(takeawayIntent);
	}
}
