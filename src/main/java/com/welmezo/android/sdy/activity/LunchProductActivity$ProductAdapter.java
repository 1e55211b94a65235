/*
 * Backs the product ListView with rows that each hold two products side by side, taking goods from
 * the activity's productGoods list and selection state from its selectedGoodsMap. For each half of
 * a row, getView picks one of three states: sold out when stock is zero or less, a quantity editor
 * when the item is in the selected map, or an add button otherwise. Goods with spec options always
 * show the add button and a price range instead. Click listeners get the "goodsCode&goodsPropId"
 * key or the product index through view tags, so getView must set those tags on every call,
 * including for recycled rows.
 */
package com.welmezo.android.sdy.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.GoodsInfo;
import com.welmezo.android.sdy.common.GoodsInfo.GoodsPropList;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

class LunchProductActivity$ProductAdapter extends BaseAdapter {
	private static final int PRODUCT_ADDED = 1001;
	/**
	 * Holds the row count from the latest getCount call.
	 */
	private int count;
	final LunchProductActivity outer;

	public LunchProductActivity$ProductAdapter(LunchProductActivity activity) {
		super();
		this.outer = activity;
	}

	// Each row shows two products.
	@Override
	public int getCount() {
		// Integer division already rounds up here, so the ceil has no effect: 5 products give
		// (5+1)/2 = 3 rows, 4 give 2, and an empty list gives 0.
		this.count = ((int) Math
				.ceil((outer.productGoods.size() + 1) / 2));
		return this.count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Scans the spec prices for their minimum and maximum, returning one price when they match and
	 * "min-max" otherwise; prices 12, 8 and 15 give "8.0-15.0". An empty list returns "0.0", and a
	 * price that does not parse throws NumberFormatException.
	 */
	public String getPriceRange(ArrayList<GoodsInfo.GoodsPropList> propList) {
		double minPrice = 0;
		double maxPrice = 0;
		for (int i = 0; i < propList.size(); i++) {
			double per = Double
					.parseDouble(((GoodsInfo.GoodsPropList) propList.get(i)).goodsPrice);
			if (i == 0) {
				maxPrice = minPrice = per;
			} else {
				if (per <= minPrice)
					minPrice = per;
				if (per >= maxPrice)
					maxPrice = per;
			}
		}
		if (minPrice == maxPrice)
			return String.valueOf(minPrice);
		return minPrice + "-" + maxPrice;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductViewHolder3 holder = null;
		// Views are looked up once per inflated row and kept in the holder, which is stored as the
		// view tag at the end so recycled rows skip the lookups.
		if (convertView == null) {
			holder = new ProductViewHolder3(this);
			convertView = LayoutInflater.from(outer.context).inflate(
					R.layout.lunch_product_listview_item, null);
			holder.nameText = ((TextView) convertView
					.findViewById(R.id.lunchCartItemTitle));
			holder.priceText = ((TextView) convertView
					.findViewById(R.id.lunchCartItemPrice));
			holder.originalPriceText = ((TextView) convertView
					.findViewById(R.id.productItemOriginalPriceTextView));
			holder.badgeImage = ((ImageView) convertView
					.findViewById(R.id.productItemAddButton));
			holder.productImage = ((ImageView) convertView
					.findViewById(R.id.productItemAddTextView));
			holder.deleteImage = ((ImageView) convertView
					.findViewById(R.id.lunchProductdelBadge));
			holder.arrowImage = ((ImageView) convertView
					.findViewById(R.id.lunchProductArrowBadge));
			holder.editInput = ((EditText) convertView
					.findViewById(R.id.lunchCountInput));
			holder.contentLayout = ((RelativeLayout) convertView
					.findViewById(R.id.productCartBadge));
			holder.stockText = ((TextView) convertView
					.findViewById(R.id.productItemStockState));
			holder.bottomLayout = ((RelativeLayout) convertView
					.findViewById(R.id.productItemBottomBar));
			holder.countText = ((TextView) convertView
					.findViewById(R.id.productItemCountTextView));
			holder.unitText = ((TextView) convertView
					.findViewById(R.id.productItemUnitTextView));
			holder.totalText = ((TextView) convertView
					.findViewById(R.id.productItemTotalPriceTextView));
			holder.favoriteImage = ((ImageView) convertView
					.findViewById(R.id.productItemFavoriteButton));
			holder.checkImage = ((ImageView) convertView
					.findViewById(R.id.productItemCheckButton));
			holder.closeImage = ((ImageView) convertView
					.findViewById(R.id.productItemCloseButton));
			holder.moreImage = ((ImageView) convertView
					.findViewById(R.id.productItemMoreButton));
			holder.remarkInput = ((EditText) convertView
					.findViewById(R.id.productItemRemarkEditText));
			holder.footerLayout = ((RelativeLayout) convertView
					.findViewById(R.id.detailFooter));
			holder.statusText = ((TextView) convertView
					.findViewById(R.id.productItemSoldOut));
		} else {
			holder = (ProductViewHolder3) convertView
					.getTag();
		}
		// Resets the left product's three state views so a recycled row does not keep the previous
		// product's state; for single-spec goods exactly one of them is made visible below.
		holder.contentLayout.setVisibility(View.INVISIBLE);
		holder.badgeImage.setVisibility(View.INVISIBLE);
		holder.stockText.setVisibility(View.INVISIBLE);
		// Row position maps to product indexes position*2 on the left and position*2+1 on the
		// right, so row 2 shows products 4 and 5.
		GoodsInfo info = (GoodsInfo) outer.productGoods.get(position * 2);
		String key = info.goods.goodsCode + "&"
				+ info.goods.goodsPropId;
		holder.nameText.setText(info.goods.goodsName);
		if ((info.goodsPropList == null) || info.goodsPropList.size() == 0) {
			holder.priceText.setText("￥" + info.goods.goodsCost);
			// goodsCount must parse as an integer or this throws, and a value of zero or less
			// marks the product sold out before the selection is checked.
			if (Integer.parseInt(info.goods.goodsCount) <= 0) {
				holder.stockText.setVisibility(View.VISIBLE);
			} else if (outer.selectedGoodsMap.containsKey(key)) {
				holder.contentLayout.setVisibility(View.VISIBLE);
				// The editor shows the quantity stored in the selected map's entry, not the one in
				// productGoods.
				holder.editInput.setText(((GoodsInfo) outer.selectedGoodsMap
						.get(key)).goods.goodsCnt + "");
			} else {
				holder.badgeImage.setVisibility(View.VISIBLE);
			}
		} else {
			holder.priceText.setText("￥" + getPriceRange(info.goodsPropList));
			holder.badgeImage.setVisibility(View.VISIBLE);
			for (int j = 0; j < info.goodsPropList.size(); j++) {
				String key_spec = info.goods.goodsCode + "&"
						+ info.goodsPropList.get(j).goodsPropId;
				if (outer.selectedGoodsMap.containsKey(key_spec)) {

				}
			}
		}
		holder.originalPriceText.setText("剩余" + info.goods.goodsCount);
		// The key tags let the increase, decrease and count-picker listeners find this product in
		// the selected map.
		holder.deleteImage.setTag(key);
		holder.deleteImage
				.setOnClickListener(new ProductIncreaseClickListener(this));
		holder.arrowImage.setTag(key);
		holder.arrowImage
				.setOnClickListener(new ProductDecreaseClickListener(this));
		holder.editInput.setTag(key);
		holder.editInput
				.setOnClickListener(new ProductGoodsCountPickerClickListener(
						this));
		holder.priceText.setTextColor(outer.getResources().getColor(
				R.color.lunch_red));
		// The add button carries the product index instead of the key, pointing into productGoods.
		holder.badgeImage.setTag(Integer.valueOf(position * 2));
		holder.badgeImage.setOnClickListener(new ProductAddClickListener(this));
		if (!StringUtils.isEmpty(info.goods.goodsImage)) {
			String imageUrl = "http://api.lunchshop.example:9000/estate/file/download?attachType="
					+ "C" + "&idKey=" + info.goods.goodsCode;
			Glide.with(outer).load(imageUrl)
					.placeholder(R.drawable.round_loadbarbg)
					.into(holder.productImage);
		} else {
			// Loading null still goes through Glide, so the view gets the placeholder rather than
			// keeping a recycled row's image.
			Glide.with(outer).load((String) null)
					.placeholder(R.drawable.round_loadbarbg)
					.into(holder.productImage);
		}
		// Same reset as above, applied to the right-hand product's state views.
		holder.footerLayout.setVisibility(View.INVISIBLE);
		holder.favoriteImage.setVisibility(View.INVISIBLE);
		holder.statusText.setVisibility(View.INVISIBLE);
		// With an odd product count the last row has no right-hand product: with 5 products, row 2
		// shows only index 4, so the right half is hidden and index 5 is never read.
		if ((outer.productGoods.size() % 2 == 1)
				&& (position * 2 + 1 == outer.productGoods.size())) {
			holder.bottomLayout.setVisibility(View.INVISIBLE);
		} else {
			holder.bottomLayout.setVisibility(View.VISIBLE);
			// Repeats the left-side logic for the right product, using its own views and the index
			// position*2+1 in the tags.
			info = (GoodsInfo) outer.productGoods.get(position * 2 + 1);
			key = info.goods.goodsCode + "&" + info.goods.goodsPropId;
			holder.countText.setText(info.goods.goodsName);
			if ((info.goodsPropList == null) || info.goodsPropList.size() == 0) {
				holder.unitText.setText("￥" + info.goods.goodsCost);
				if (Integer.parseInt(info.goods.goodsCount) <= 0) {
					holder.statusText.setVisibility(View.VISIBLE);
				} else if (outer.selectedGoodsMap.containsKey(key)) {
					holder.footerLayout.setVisibility(View.VISIBLE);
					holder.remarkInput
							.setText(((GoodsInfo) outer.selectedGoodsMap
									.get(key)).goods.goodsCnt + "");
				} else {
					holder.favoriteImage.setVisibility(View.VISIBLE);
				}
			} else {
				holder.unitText.setText("￥" + getPriceRange(info.goodsPropList));
				holder.favoriteImage.setVisibility(View.VISIBLE);
				for (int j = 0; j < info.goodsPropList.size(); j++) {
					String key_spec = info.goods.goodsCode + "&"
							+ info.goodsPropList.get(j).goodsPropId;
					if (outer.selectedGoodsMap.containsKey(key_spec)) {

					}
				}
			}
			holder.totalText.setText("剩余" + info.goods.goodsCount);
			holder.closeImage.setTag(key);
			holder.closeImage
					.setOnClickListener(new ProductIncrementClickListener(this));
			holder.moreImage.setTag(key);
			holder.moreImage
					.setOnClickListener(new ProductDecrementClickListener(this));
			holder.remarkInput.setTag(key);
			holder.remarkInput
					.setOnClickListener(new ProductQuantityDialogOpener(this));
			holder.unitText.setTextColor(outer.getResources().getColor(
					R.color.lunch_red));
			holder.favoriteImage.setTag(Integer.valueOf(position * 2 + 1));
			holder.favoriteImage
					.setOnClickListener(new ProductAddRequestClickListener(this));
			if (!StringUtils.isEmpty(info.goods.goodsImage)) {
				String imageUrl = "http://api.lunchshop.example:9000/estate/file/download?attachType="
						+ "C" + "&idKey=" + info.goods.goodsCode;
				Glide.with(outer).load(imageUrl)
						.placeholder(R.drawable.round_loadbarbg)
						.into(holder.checkImage);
			} else {
				Glide.with(outer).load((String) null)
						.placeholder(R.drawable.round_loadbarbg)
						.into(holder.checkImage);
			}
		}
		convertView.setTag(holder);
		return convertView;
	}
}
