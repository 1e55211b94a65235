/*
 * Builds the rows of the category list, one per entry of the activity's categoryNames. The row
 * whose index equals the activity's selectedCategory gets the highlight colours and every other
 * row the plain ones. The view holder is stored as the row tag, so views are inflated and looked
 * up only when no recycled row is passed in. A change to selectedCategory shows only after the
 * adapter is notified of a data change.
 */
package com.welmezo.android.sdy.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.R;

class ShoppingProductSdymallActivity$CategoryAdapter extends BaseAdapter {
	final ShoppingProductSdymallActivity activity;

	public ShoppingProductSdymallActivity$CategoryAdapter(ShoppingProductSdymallActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.categoryNames.size();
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
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		CategoryViewHolder2 holder;
		if (convertView == null) {
			holder = new CategoryViewHolder2(this);
			convertView = LayoutInflater.from(activity.context).inflate(
					R.layout.cart_popupwindow_goods_item, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.cart_popwindow_tv_goodsname);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.bottom);
		} else {
			// A recycled row always carries its holder, because the tag is set on every call.
			holder = (CategoryViewHolder2) convertView.getTag();
		}
		holder.titleView.setText(activity.categoryNames.get(position));
		// Highlight the selected category
		if (activity.selectedCategory == position) {
			holder.titleView.setTextColor(activity.getResources().getColor(
					R.color.white));
			holder.container
					.setBackgroundResource(R.color.check_out);
		} else {
			holder.titleView.setTextColor(activity.getResources().getColor(
					R.color.dark));
			holder.container
					.setBackgroundResource(R.color.white);
		}

		// Storing the holder again on every call keeps the recycled-row branch able to find it.
		convertView.setTag(holder);
		return convertView;
	}
}
