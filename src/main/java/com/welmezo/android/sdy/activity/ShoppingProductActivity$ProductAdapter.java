/*
 * Adapter that shows the activity's filtered goods as list rows, reading the shared filteredGoods
 * and selectedGoods collections plus context and dpToPx from the owning activity. getView binds
 * one product. A product with property variants shows a price range from getPriceRange and one
 * sub-row from generateContentView for each variant already in selectedGoods. A product without
 * variants shows its cost and then a sold-out label, a quantity editor or an add button, chosen by
 * stock and selection. Controls carry a "goodsCode&goodsPropId" key, or the row position for the
 * add button, as their tag for the click listeners.
 */
package com.welmezo.android.sdy.activity;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.GoodsInfo;
import com.welmezo.android.sdy.common.GoodsInfo.GoodsPropList;

import java.util.ArrayList;

class ShoppingProductActivity$ProductAdapter extends BaseAdapter {
	private static final int PRODUCT_ADDED = 1001;

	/**
	 * Owning activity; every row reads its context, dpToPx, filteredGoods and selectedGoods.
	 */
	final ShoppingProductActivity activity;

	public ShoppingProductActivity$ProductAdapter(ShoppingProductActivity activity) {
		this.activity = activity;
	}

	/**
	 * Scans the variant prices once, keeping the smallest and largest. Prices "3.5", "2", "3.5"
	 * give "2.0-3.5"; a single price or equal prices give one value, such as "3.5". An empty list
	 * leaves both at 0.0 and returns "0.0". A price that is not a number makes parseDouble throw.
	 */
	public String getPriceRange(ArrayList<GoodsInfo.GoodsPropList> goodsPropList) {
		double lowestPrice = 0.0;
		double highestPrice = 0.0;
		for (int i = 0; i < goodsPropList.size(); i++) {
			double singlePrice = Double.parseDouble(goodsPropList.get(i).goodsPrice);
			// The first element seeds both bounds, so prices above zero never compare against the
			// 0.0 start values.
			if (i == 0) {
				lowestPrice = singlePrice;
				highestPrice = singlePrice;
			} else {
				if (singlePrice <= lowestPrice) {
					lowestPrice = singlePrice;
				}
				if (singlePrice >= highestPrice) {
					highestPrice = singlePrice;
				}
			}
		}
		if (lowestPrice == highestPrice) {
			return String.valueOf(lowestPrice);
		} else {
			return lowestPrice + "-" + highestPrice;
		}
	}

	/**
	 * Builds one 40dp sub-row for a selected variant. It has a right-aligned block of delete
	 * button, count box and add button, plus the variant description and cost filling the space to
	 * its left. Every id is groupPosition * 100 + location plus an offset, so the sibling rules
	 * below can reference them. For group 3, location 2: row 302, delete 10302, count 20302,
	 * button block 30302, name 40302. Ids stay distinct only while location is below 100.
	 */
	public RelativeLayout generateContentView(int location, int groupPosition, GoodsInfo goodsInfo, int max) {
		final RelativeLayout contentLayout = new RelativeLayout(activity.context);
		final String goodsCode = goodsInfo.goods.goodsCode;
		final String goodsPropId = goodsInfo.goods.goodsPropId;
		// Same key format as getView, so listeners can look the variant up in selectedGoods.
		final String key = goodsCode + "&" + goodsPropId;
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, activity.dpToPx(40));
		// View ids are derived from group and row position so the rows can be laid out relative to each other
		contentLayout.setId(groupPosition * 100 + location);
		contentLayout.setBackgroundResource(R.color.background_shopping);
		// Rows stack downward: row 1 sits at the top, and each later row is placed BELOW the id of
		// the row numbered one less. Locations must therefore be consecutive from 1.
		if (location == 1) {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		} else {
			layoutParams.addRule(RelativeLayout.BELOW, groupPosition * 100 + location - 1);
		}
		contentLayout.setLayoutParams(layoutParams);

		RelativeLayout containLayout = new RelativeLayout(activity.context);
		RelativeLayout.LayoutParams containParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, activity.dpToPx(40));
		containParams.addRule(RelativeLayout.CENTER_VERTICAL);
		containParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		containParams.setMargins(0, 0, activity.dpToPx(10), 0);
		containLayout.setLayoutParams(containParams);
		// The name block is laid out LEFT_OF this id, so it must be set before that rule takes
		// effect in layout.
		containLayout.setId(groupPosition * 100 + location + 30000);
		containLayout.setClickable(true);

		ImageView deleteBtn = new ImageView(activity.context);
		RelativeLayout.LayoutParams deleteBtnParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, activity.dpToPx(40));
		deleteBtnParams.addRule(RelativeLayout.CENTER_VERTICAL);
		deleteBtnParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		deleteBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		deleteBtn.setLayoutParams(deleteBtnParams);
		deleteBtn.setImageResource(R.drawable.shopping_btn_cancel);
		deleteBtn.setId(groupPosition * 100 + location + 10000);
		deleteBtn.setTag(key);
		// The key tag lets the listener identify which variant to change.
		deleteBtn.setOnClickListener(new DecreaseGoodsCountAltListener(this));
		containLayout.addView(deleteBtn);

		RelativeLayout amountLayout = new RelativeLayout(activity.context);
		RelativeLayout.LayoutParams amountLayoutParams = new RelativeLayout.LayoutParams(activity.dpToPx(35), activity.dpToPx(20));
		// RIGHT_OF the delete button's id, which chains delete, count and add left to right inside
		// the block.
		amountLayoutParams.addRule(RelativeLayout.RIGHT_OF, groupPosition * 100 + location + 10000);
		amountLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		amountLayoutParams.setMargins(activity.dpToPx(5), 0, 0, 0);
		amountLayout.setLayoutParams(amountLayoutParams);
		amountLayout.setBackgroundResource(R.drawable.shopping_edit);

		TextView textView = new TextView(activity.context);
		RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		// Shows the count held in the selected entry passed in, not the catalogue entry.
		textView.setText(String.valueOf(goodsInfo.goods.goodsCnt));
		textView.setTextColor(activity.context.getResources().getColor(R.color.clicknote_text2));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		textView.setLayoutParams(textViewParams);
		amountLayout.addView(textView);
		amountLayout.setId(groupPosition * 100 + location + 20000);
		amountLayout.setTag(key);
		// max is the variant's stock from getView, handed to the edit and add listeners.
		amountLayout.setOnClickListener(new FixedQuantityEditClickListener(this, max));
		containLayout.addView(amountLayout);
		ImageView addBtn = new ImageView(activity.context);
		RelativeLayout.LayoutParams addBtnParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, activity.dpToPx(40));
		addBtnParams.addRule(RelativeLayout.CENTER_VERTICAL);
		addBtnParams.addRule(RelativeLayout.RIGHT_OF, groupPosition * 100 + location + 20000);
		addBtnParams.setMargins(activity.dpToPx(5), 0, 0, 0);
		addBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		addBtn.setLayoutParams(addBtnParams);
		addBtn.setImageResource(R.drawable.shopping_btn_add);
		addBtn.setTag(key);
		addBtn.setOnClickListener(new FixedIncreaseGoodsCountListener(this, max));
		containLayout.addView(addBtn);
		contentLayout.addView(containLayout);

		RelativeLayout nameLayout = new RelativeLayout(activity.context);
		RelativeLayout.LayoutParams namelayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		namelayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		// Placing the name LEFT_OF the button block keeps long descriptions from overlapping the
		// buttons; single-line ellipsizing trims them.
		namelayoutParams.addRule(RelativeLayout.LEFT_OF, groupPosition * 100 + location + 30000);
		namelayoutParams.setMargins(activity.dpToPx(15), 0, 0, 0);
		nameLayout.setLayoutParams(namelayoutParams);

		TextView nameText = new TextView(activity.context);
		RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		nameText.setText(goodsInfo.goods.goodsPropDesc);
		nameText.setTextColor(activity.context.getResources().getColor(R.color.clicknote_text2));
		nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		nameText.setSingleLine();
		nameText.setEllipsize(TextUtils.TruncateAt.END);
		nameText.setLayoutParams(nameParams);
		nameText.setId(groupPosition * 100 + location + 40000);
		nameLayout.addView(nameText);

		TextView unitText = new TextView(activity.context);
		RelativeLayout.LayoutParams unitParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The cost line sits under the name and is left-aligned with it through the name's id.
		unitParams.addRule(RelativeLayout.BELOW, groupPosition * 100 + location + 40000);
		unitParams.addRule(RelativeLayout.ALIGN_LEFT, groupPosition * 100 + location + 40000);
		unitParams.setMargins(activity.dpToPx(3), 0, 0, 0);
		unitText.setText("￥" + goodsInfo.goods.goodsCost);
		unitText.setTextColor(activity.context.getResources().getColor(R.color.pass_btn_text));
		unitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		unitText.setLayoutParams(unitParams);
		nameLayout.addView(unitText);
		contentLayout.addView(nameLayout);

		View verticalLine = new View(activity.context);
		// A 1-pixel divider along each row's top edge, indented 15dp.
		RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
		lineParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		verticalLine.setBackgroundResource(R.color.view_divider1);
		lineParams.setMargins(activity.dpToPx(15), 0, 0, 0);
		verticalLine.setLayoutParams(lineParams);
		contentLayout.addView(verticalLine);

		contentLayout.setClickable(true);
		return contentLayout;
	}

	@Override
	public int getCount() {
		// The row count follows filteredGoods, so the list changes whenever the activity changes
		// that list.
		return activity.filteredGoods.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		// Recycled views carry their ViewHolder in the tag; new ones look their children up once.
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder(this);
			view = LayoutInflater.from(activity.context).inflate(R.layout.shopping_product_item, null);
			holder.nameView = (TextView) view.findViewById(R.id.goods_name);
			holder.priceView = (TextView) view.findViewById(R.id.goods_price);
			holder.salesView = (TextView) view.findViewById(R.id.month_sale);
			holder.addButton = (ImageView) view.findViewById(R.id.goods_add);
			holder.imageView = (ImageView) view.findViewById(R.id.material_pic);
			holder.increaseButton = (ImageView) view.findViewById(R.id.goods_edit_add);
			holder.decreaseButton = (ImageView) view.findViewById(R.id.goods_edit_minus);
			holder.quantityEdit = (EditText) view.findViewById(R.id.goods_edit);
			holder.quantityLayout = (RelativeLayout) view.findViewById(R.id.material_edit);
			holder.propContainer = (RelativeLayout) view.findViewById(R.id.contentlist);
			holder.soldOutView = (TextView) view.findViewById(R.id.sold_out);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Resets everything a previous binding may have shown, because a recycled view keeps the
		// old product's visibility and sub-rows.
		holder.quantityLayout.setVisibility(View.INVISIBLE);
		holder.addButton.setVisibility(View.INVISIBLE);
		holder.soldOutView.setVisibility(View.INVISIBLE);
		holder.propContainer.removeAllViews();
		GoodsInfo goodsInfo = (GoodsInfo) activity.filteredGoods.get(i);
		String key = goodsInfo.goods.goodsCode + "&" + goodsInfo.goods.goodsPropId;
		holder.nameView.setText(goodsInfo.goods.goodsName);
		// Products with variants take the range branch; others use their own cost and stock.
		if (goodsInfo.goodsPropList != null && goodsInfo.goodsPropList.size() != 0) {
			holder.priceView.setText("￥" + getPriceRange(goodsInfo.goodsPropList) + "/" + goodsInfo.goods.goodsUnit);
			holder.addButton.setVisibility(View.VISIBLE);
			// Counts only variants that are selected, so sub-row locations run 1, 2, 3 without
			// gaps, as the BELOW chain needs.
			int count = 1;
			for (int j = 0; j < goodsInfo.goodsPropList.size(); j++) {
				final String propKey = goodsInfo.goods.goodsCode + "&" + goodsInfo.goodsPropList.get(j).goodsPropId;
				if (activity.selectedGoods.containsKey(propKey)) {
					// groupPosition is i + 1, which keeps row 0's ids away from the offsets alone.
					// The stock limit is parsed from the catalogue variant's goodsCount.
					RelativeLayout contentView = generateContentView(
							count,
							i + 1,
							(GoodsInfo) activity.selectedGoods.get(propKey),
							Integer.parseInt(goodsInfo.goodsPropList.get(j).goodsCount));
					holder.propContainer.addView(contentView);
					count = count + 1;
				}
			}
		} else {
			holder.priceView.setText("￥" + goodsInfo.goods.goodsCost + "/" + goodsInfo.goods.goodsUnit);
			// A stock of zero or less wins over selection: sold-out shows even if the key is in
			// selectedGoods.
			if (Integer.parseInt(goodsInfo.goods.goodsCount) <= 0) {
				holder.soldOutView.setVisibility(View.VISIBLE);
			} else if (activity.selectedGoods.containsKey(key)) {
				holder.quantityLayout.setVisibility(View.VISIBLE);
				// The editor shows the selected quantity, read from the selectedGoods entry under
				// this product's key.
				holder.quantityEdit.setText(String.valueOf(((GoodsInfo) activity.selectedGoods.get(key)).goods.goodsCnt));
			} else {
				holder.addButton.setVisibility(View.VISIBLE);
			}
		}
		holder.salesView.setText("月销量" + goodsInfo.goods.monthSales);
		// The add button carries the row position rather than a key.
		holder.addButton.setTag(i);
		holder.addButton.setOnClickListener(new ProductDetailClickListener(this));
		holder.increaseButton.setTag(key);
		// New listeners are attached on every bind, replacing those from a recycled view's
		// previous product.
		holder.increaseButton.setOnClickListener(new IncreaseGoodsCountListener(this));
		holder.decreaseButton.setTag(key);
		holder.decreaseButton.setOnClickListener(new DecreaseGoodsCountListener(this));
		holder.quantityEdit.setTag(key);
		holder.quantityEdit.setOnClickListener(new QuantityEditClickListener(this));
		// The image address is built from goodsCode; goodsImage only decides whether to request
		// one.
		if (!org.apache.commons.lang3.StringUtils.isEmpty(goodsInfo.goods.goodsImage)) {
			String imageUrl = "http://api.store.example:9000/estate/file/download?attachType=C&idKey=" + goodsInfo.goods.goodsCode;
			com.bumptech.glide.Glide.with(activity).load(imageUrl)
					.placeholder(R.drawable.noimage)
					.into(holder.imageView);
		} else {
			// Loading null still clears the recycled ImageView to the placeholder, so the previous
			// product's picture does not remain.
			com.bumptech.glide.Glide.with(activity).load((String) null)
					.placeholder(R.drawable.noimage)
					.into(holder.imageView);
		}
		// Re-setting the holder tag on both paths makes the view reusable by the recycle branch
		// above.
		view.setTag(holder);
		return view;
	}
}
