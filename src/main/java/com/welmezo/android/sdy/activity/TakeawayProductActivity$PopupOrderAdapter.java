/*
 * Fills the cart popup list with one row per entry in the activity's popupGoods. Each row shows
 * the goods name, the price after a currency sign and the count after an "x". Row views are
 * recycled through a holder kept in each view's tag. The goods list is read from the activity on
 * every getView call, so its contents show only after the adapter is notified.
 */
package com.welmezo.android.sdy.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.GoodsInfo;

import org.apache.commons.lang3.StringUtils;

class TakeawayProductActivity$PopupOrderAdapter extends BaseAdapter {
	final TakeawayProductActivity activity;
	
	public TakeawayProductActivity$PopupOrderAdapter( TakeawayProductActivity takeawayproductactivity) {
		super();
		this.activity = takeawayproductactivity;
	}

	@Override
	public int getCount() {
		return this.activity.popupGoods.size();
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
		// The holder comes either from a newly inflated row or from the tag of the recycled
		// convertView.
		PopupOrderViewHolder3 holder = null;
		if (convertView == null) {
			holder = new PopupOrderViewHolder3(this);

			convertView = LayoutInflater.from(this.activity.context).inflate(
					R.layout.list_popup_order, null);
			holder.nameView = ((TextView) convertView
					.findViewById(R.id.name_text));

			holder.priceView = ((TextView) convertView
					.findViewById(R.id.price_text));

			holder.countView = ((TextView) convertView
					.findViewById(R.id.count_text));
		} else {
			holder = (PopupOrderViewHolder3) convertView
					.getTag();
		}
		GoodsInfo goodsInfo = (GoodsInfo) this.activity.popupGoods.get(position);
		// goodsPropId is compared with the four-letter text "null", not with a Java null. On a
		// match only the name is shown; otherwise the name, a line break and goodsPropDesc fill
		// two lines.
		if (StringUtils.equals(goodsInfo.goods.goodsPropId, "null"))
			holder.nameView.setText(goodsInfo.goods.goodsName);
		else {
			holder.nameView.setText(goodsInfo.goods.goodsName + "\n"
					+ goodsInfo.goods.goodsPropDesc);
		}
		// goodsCost is shown as stored, without the two-decimal formatting that refreshTotal
		// applies to totals.
		holder.priceView.setText("￥" + goodsInfo.goods.goodsCost);
		holder.priceView
				.setTextColor(this.activity.getResources().getColor(R.color.red_ff));
		holder.countView.setText("x" + goodsInfo.goods.goodsCnt);
		// Storing the holder here is what makes the getTag branch above work for recycled rows.
		convertView.setTag(holder);
		return convertView;
	}
}
