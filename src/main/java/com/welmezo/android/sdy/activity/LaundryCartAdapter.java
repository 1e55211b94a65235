/*
 * Binds each goods entry of the owning LaundryCartActivity to a cart row showing name, line price
 * and count. It reads the activity's goodsList directly, so rows change only after the activity
 * calls notifyDataSetChanged. Each clickable view is tagged with its row position for its
 * listener.
 */
package com.welmezo.android.sdy.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.Goods;

public class LaundryCartAdapter extends BaseAdapter {
	private Context mContext;
	final LaundryCartActivity activity;

	public LaundryCartAdapter(LaundryCartActivity act, Context ctx) {
		super();
		activity = act;
		mContext = ctx;
	}

	@Override
	public int getCount() {
		return activity.goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns no item; callers read the activity's goodsList instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CartItemViewHolder holder;
		// A new row is inflated with its holder, and a recycled row reuses the holder stored in
		// its tag.
		if (view == null) {
			holder = new CartItemViewHolder(this);
			view = LayoutInflater.from(mContext).inflate(
					R.layout.cart_item_view, null);
			holder.nameText = (TextView) view
					.findViewById(R.id.goods_name_text);
			holder.priceText = (TextView) view
					.findViewById(R.id.goods_price_text2);
			holder.goodsImage = (ImageView) view
					.findViewById(R.id.goods_images);
			holder.removeIcon = (ImageView) view.findViewById(R.id.cart_remove);
			holder.countInput = (EditText) view
					.findViewById(R.id.pcs_number_txt);
		} else {
			holder = (CartItemViewHolder) view.getTag();
		}

		Goods goods = activity.goodsList.get(position);
		holder.nameText.setText(goods.goodsName);
		// Line price is count times parsed unit cost with two decimals; for example, 3 × "12.50"
		// gives "￥37.50".
		holder.priceText.setText("￥"
				+ String.format("%.2f", goods.goodsCnt
						* Double.parseDouble(goods.goodsCost)));

		// Tags are reset on every bind because a recycled row can show a different position.
		holder.goodsImage.setTag(position);
		holder.goodsImage.setOnClickListener(new GoodsIncreaseClickListener(
				this));
		holder.removeIcon.setTag(position);
		holder.removeIcon.setOnClickListener(new GoodsDecreaseClickListener(
				this));
		holder.countInput.setText(String.valueOf(goods.goodsCnt));
		holder.countInput.setTag(position);
		holder.countInput
				.setOnClickListener(new GoodsCountEditClickListener(this));
		view.setTag(holder);
		return view;
	}

}
