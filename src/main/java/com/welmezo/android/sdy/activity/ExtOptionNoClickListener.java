/*
 * Sets one merchant row's two-way option to "N": it highlights the no button, dims the yes button,
 * stores "N" in that cart's merchantInfo.ext3, then recomputes the total and redraws the list.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.R;

class ExtOptionNoClickListener implements View.OnClickListener {
	final ShoppingConfirmAdapter adapter;
	final ConfirmItemHolder holder;
	final int position;

	ExtOptionNoClickListener(final ShoppingConfirmAdapter av, final ConfirmItemHolder h,
			final int x) {
		adapter = av;
		holder = h;
		position = x;
	}

	@Override
	public void onClick(final View v) {
		holder.noButton.setTextColor(adapter.activity.getResources().getColor(R.color.white));
		holder.noButton.setBackgroundResource(R.drawable.confirm_item_selection_on);
		holder.yesButton.setTextColor(adapter.activity.getResources().getColor(R.color.darkgrey));
		holder.yesButton.setBackgroundResource(R.drawable.confirm_item_selection);

		// GenerateOrderThread sends this ext3 value to the server as the merchant's selfReference
		// field.
		adapter.activity.carts.get(position).merchantInfo.ext3 = "N";
		adapter.activity.updateTotal();
		adapter.activity.adapter.notifyDataSetChanged();
	}

}
