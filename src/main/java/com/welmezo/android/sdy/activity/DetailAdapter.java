/*
 * Binds each row of the order-detail list to one purchased item, reading `goods` and `orderGoods`
 * at the same position from the owning activity. Each row shows the goods name, a per-unit price
 * after discount and the quantity.
 */
package com.welmezo.android.sdy.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.Goods;
import com.welmezo.android.sdy.common.OrderGoodsBeanList;

class DetailAdapter extends BaseAdapter {
	final LaundryBillDetailActivity activity;

	public DetailAdapter(LaundryBillDetailActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Converts dp to pixels by multiplying by the screen density, then adding 0.5 before
	 * truncating, which rounds to the nearest pixel; for example, 7dp at density 1.5 gives 10.5 +
	 * 0.5, so 11.
	 */
	public int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	@Override
	public int getCount() {
		// The row count follows `goods` alone, so `orderGoods` must hold at least as many entries,
		// because `getView` indexes both lists with the same position.
		return this.activity.goods.size();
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
	public View getView(int position, View view, ViewGroup parent) {
		DetailViewHolder holder;
		// Inflates the row and looks up its three text views only when there is no recycled view;
		// otherwise it reuses the holder stored in the view's tag.
		if (view == null) {
			holder = new DetailViewHolder(this);
			LayoutInflater inflater = LayoutInflater
					.from(this.activity.context);
			view = inflater.inflate(R.layout.laundry_detail_item, null);
			holder.nameView = (TextView) view
					.findViewById(R.id.laundry_detail_item_name_text);

			holder.dateView = (TextView) view
					.findViewById(R.id.laundry_detail_item_price_text);

			holder.amountView = (TextView) view
					.findViewById(R.id.laundry_detail_item_count_text);

		} else {
			holder = (DetailViewHolder) view.getTag();
		}
		Goods goods = activity.goods.get(position);
		OrderGoodsBeanList ogbl = activity.orderGoods.get(position);

		holder.nameView.setText(goods.goodsName);
		// Unit price = (totalPrice − offAmt) / goodsCount, shown to two decimals; for example,
		// "30", "6" and "4" give ￥6.00. Non-numeric strings throw NumberFormatException. A count
		// of "0" divides a double by zero and prints Infinity.
		holder.dateView.setText("￥"
				+ String.format(
						"%.2f",
						(Double.parseDouble(ogbl.orderGoods.totalPrice) - Double
								.parseDouble(ogbl.orderGoods.offAmt))
								/ Integer.parseInt(ogbl.orderGoods.goodsCount)));
		holder.amountView.setText("X" + ogbl.orderGoods.goodsCount);

		// The tag is set on every bind, so a view handed back for recycling always carries its
		// holder.
		view.setTag(holder);
		return view;
	}

}
