package com.welmezo.android.sdy.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmezo.android.sdy.R;

/**
 * Supplies the rows of the category popup list, one row per entry in the activity's categoryNames.
 * Each row is a label coloured deep red when its position equals selectedCategory and grey
 * otherwise. A recycled row reuses the view holder that was stored as its tag on its first bind.
 */
class TakeawaySellerActivity$PopupCategoryAdapter extends BaseAdapter {

	public TakeawaySellerActivity$PopupCategoryAdapter(TakeawaySellerActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.categoryNames.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Always returns null, so click handlers must index categoryNames or the codes list by
		// position rather than ask the adapter for the item.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		PopupCategoryViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new PopupCategoryViewHolder(this);
			convertView = LayoutInflater.from(activity.context).inflate(
					R.layout.item_popup_category, null);
			// TextView对象
			viewHolder.label = ((TextView) convertView
					.findViewById(R.id.filterItem));
		} else {
			viewHolder = (PopupCategoryViewHolder) convertView.getTag();
		}
		viewHolder.label.setText(activity.categoryNames
				.get(pos));
		// 设置选中的标签
		if (activity.selectedCategory == pos)
			viewHolder.label.setTextColor(activity.getResources().getColor(
					R.color.bg_dpdeepred));
		else {
			viewHolder.label.setTextColor(activity.getResources().getColor(
					R.color.font_grey));
		}
		convertView.setTag(viewHolder);
		return convertView;
	}

	final TakeawaySellerActivity activity;
}
