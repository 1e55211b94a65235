/*
 * Fills a horizontal list with the activity's giveaway goods, showing each item's name and a count
 * badge read from the activity's selected-goods map under a "goodsCode&goodsPropId" key. Each
 * row's right-hand container gets a position tag and a click listener built with that key.
 */
package com.welmezo.android.sdy.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.GoodsInfo;

public class LunchProductActivity$GiveawayAdapter extends BaseAdapter implements
		ListAdapter {
	/**
	 * Outer activity whose giveawayGoods and selectedGoodsMap are read on every call, so it must
	 * notify this adapter after changing either one.
	 */
	final LunchProductActivity activity;

	public LunchProductActivity$GiveawayAdapter(LunchProductActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.giveawayGoods.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row brings its holder in the tag set at the end of getView, so the views are
		// looked up only once per inflated row.
		LunchProductViewHolder holder = null;
		if (convertView == null) {
			holder = new LunchProductViewHolder(activity);
			convertView = LayoutInflater.from(activity.context).inflate(
					R.layout.lunch_order_detail_listview_item, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.productItemTitleTextView);
			holder.frameLayout = (FrameLayout) convertView
					.findViewById(R.id.productCartBadge);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.productPriceBadgeTextView);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.productItemRight);
		} else {
			holder = (LunchProductViewHolder) convertView.getTag();
		}

		GoodsInfo info = (GoodsInfo) activity.giveawayGoods.get(position);
		String key = info.goods.goodsCode + "&"
				+ info.goods.goodsPropId;
		holder.titleView.setText(info.goods.goodsName);

		// The selected-count check below always overrides this badge state.
		if (info.goods.goodsCnt != 0) {
			holder.frameLayout.setVisibility(View.VISIBLE);
			holder.priceView.setText(info.goods.goodsCnt + "");
		} else {
			holder.frameLayout.setVisibility(View.GONE);
		}

		// A missing key counts as 0 and hides the badge, while a selected entry with goodsCnt 2
		// shows "2".
		int count = activity.selectedGoodsMap.get(key) == null ? 0
				: ((GoodsInfo) activity.selectedGoodsMap.get(key)).goods.goodsCnt;
		if (count != 0) {
			holder.frameLayout.setVisibility(View.VISIBLE);
			holder.priceView.setText(count + "");
		} else {
			holder.frameLayout.setVisibility(View.GONE);
		}

		holder.container.setTag(Integer.valueOf(position));
		holder.container
				.setOnClickListener(new GiveawayAddClickListener(this, key));
		convertView.setTag(holder);
		return convertView;
	}

}
