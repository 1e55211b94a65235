/*
 * Fills the category sidebar with one row per entry in the activity's categoryNames. Each row view
 * is reused through a holder kept in its tag. The row at the activity's selectedCategoryIndex gets
 * the highlight text colour and background, and every other row gets the plain pair. Both fields
 * are read from the activity on each getView call, so a change shows only after the adapter is
 * notified.
 */
package com.welmezo.android.sdy.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.R;

class TakeawayProductActivity$CategoryAdapter extends BaseAdapter {
	/**
	 * Owning activity; its categoryNames and selectedCategoryIndex are read directly on every
	 * call.
	 */
	final TakeawayProductActivity activity;
	
	public TakeawayProductActivity$CategoryAdapter(TakeawayProductActivity takeawayproductactivity) {
		super();
		this.activity = takeawayproductactivity;
	}

	@Override
	public int getCount() {
		// The count includes the leading all-products entry that initCategories always adds first.
		return this.activity.categoryNames.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder3 holder = null;

		if (convertView == null) {
			holder = new CategoryViewHolder3(this);

			convertView = LayoutInflater.from(this.activity.context)
					.inflate(R.layout.list_takeaway_categroy, null);
			holder.nameText = ((TextView) convertView.findViewById(R.id.category_name_text));

			holder.container = ((RelativeLayout) convertView.findViewById(R.id.cart_layout));
		} else {
			holder = (CategoryViewHolder3) convertView.getTag();
		}

		holder.nameText.setText((CharSequence) this.activity.categoryNames.get(position));
		// Colour and background are set in both branches, so a recycled row never keeps the
		// highlight of the row it last showed.
		if (this.activity.selectedCategoryIndex == position) {
			holder.nameText.setTextColor(this.activity.getResources().getColor(
					R.color.gray_fa));
			holder.container.setBackgroundResource(R.color.bg_chackout_red);
		} else {
			holder.nameText.setTextColor(this.activity.getResources().getColor(
					R.color.gray_43));
			holder.container.setBackgroundResource(R.color.gray_fa);
		}
		// Storing the holder on every call is what lets the convertView branch above get it back
		// with getTag.
		convertView.setTag(holder);
		return convertView;
	}
}
