/*
 * Builds one list row per entry of activity.orders, showing the merchant, the paid amount, a
 * selection check and one sub-row per ordered item. getView reuses rows through
 * ShoppingBillViewHolder, clears the item container and refills it with generateContentView. That
 * method creates each sub-row in code and chains the rows vertically with RelativeLayout BELOW
 * rules over computed view IDs. Three views in each row carry the row index as a tag and get new
 * click listeners on every bind.
 */
package com.welmezo.android.sdy.activity;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.Goods;
import com.welmezo.android.sdy.common.OrderGoodsBeanList;
import com.welmezo.android.sdy.common.OrderInfoList;

import org.apache.commons.lang3.StringUtils;

class TakeawayBillActivity$ShoppingBillAdapter extends BaseAdapter {
	
	final TakeawayBillActivity activity;
	
	public TakeawayBillActivity$ShoppingBillAdapter(TakeawayBillActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Converts dp to pixels by the screen density, adding 0.5 before truncating to round: 55 dp at
	 * density 1.5 gives 82.5 + 0.5 = 83.
	 */
	public int dip2px(float dpValue) {  
	    final float scale = activity.getResources().getDisplayMetrics().density;  
	    return (int) (dpValue * scale + 0.5f);  
	}
	
	public RelativeLayout generateContentView(int subIndex, int orderIndex, Goods goods, OrderGoodsBeanList ogb) {
		RelativeLayout subLayout = new RelativeLayout(activity.context);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dip2px(60));
		// Sub-row IDs are subIndex + 100 * orderIndex, so order 1 gives 101, 102, 103. subIndex 1
		// is pinned to the top, and each later row sits below the ID one less. BELOW resolves
		// among siblings, so IDs need only differ within one order's container, which the
		// increasing subIndex ensures.
		subLayout.setId(subIndex + 100 * orderIndex);
		subLayout.setBackgroundResource(R.color.btn_white_selector);
		if (subIndex == 1) {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		} else {
			layoutParams.addRule(RelativeLayout.BELOW, orderIndex * 100 + subIndex - 1);
		}
		subLayout.setLayoutParams(layoutParams);
		
		ImageView thumbView = new ImageView(activity.context);
		RelativeLayout.LayoutParams thumbParams = new RelativeLayout.LayoutParams(dip2px(80), dip2px(55));
		thumbParams.addRule(RelativeLayout.CENTER_VERTICAL);
		thumbParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		thumbParams.setMargins(dip2px(10), 0, 0, 0);
		thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		thumbView.setLayoutParams(thumbParams);
		// goodsImage only decides whether to load, while the URL is keyed by goodsCode. Without an
		// image the thumbnail stays empty; the placeholder shows only while Glide loads.
		if (!StringUtils.isEmpty(goods.goodsImage)) {
			String imageUrl = "http://api.shop.example:9000/estate/file/download?attachType=C&idKey=" + goods.goodsCode;
			com.bumptech.glide.Glide.with(activity)
		    .load(imageUrl)
		    .placeholder(R.drawable.default_goods_thumb)
		    .into(thumbView);
		}
		subLayout.addView(thumbView);
		
		TextView nameView = new TextView(activity.context);
		RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(dip2px(150), LayoutParams.WRAP_CONTENT);
		nameParams.addRule(RelativeLayout.CENTER_VERTICAL);
		nameParams.setMargins(dip2px(100), 0, 0, 0);
		
		// With properties, the name becomes goodsName(spec color taste), e.g. "Milk Tea(L Iced
		// Sweet)".
		if (ogb.goodsProp == null) {
			nameView.setText(goods.goodsName);	
		} else {
			nameView.setText(goods.goodsName + "(" + ogb.goodsProp.goodsSpec + " " +
					ogb.goodsProp.goodsColor + " " + ogb.goodsProp.goodsTaste + ")");
		}
		
		nameView.setTextColor(activity.context.getResources().getColor(R.color.black_text));
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		nameView.setLayoutParams(nameParams);
		subLayout.addView(nameView);
		
		TextView totalView = new TextView(activity.context);
		RelativeLayout.LayoutParams totalParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		totalParams.addRule(RelativeLayout.CENTER_VERTICAL);
		totalParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		totalParams.setMargins(0, 0, dip2px(5), 0);
		totalView.setText("￥" + ogb.orderGoods.price);
		totalView.setTextColor(activity.context.getResources().getColor(R.color.black_text));
		totalView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		totalView.setGravity(Gravity.RIGHT);
		totalView.setLayoutParams(totalParams);
		// The price view takes the sub-row ID plus 10000, e.g. 10102, so the count view below it
		// can refer to it without clashing with sub-row IDs.
		totalView.setId(subIndex + 100 * orderIndex + 10000);
		subLayout.addView(totalView);
		
		TextView volumesView = new TextView(activity.context);
		RelativeLayout.LayoutParams volumesParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		volumesParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		volumesParam.addRule(RelativeLayout.BELOW, subIndex + 100 * orderIndex + 10000);
		volumesParam.setMargins(0, dip2px(3), dip2px(5), 0);
		volumesView.setText("x" + ogb.orderGoods.goodsCount);
		volumesView.setTextColor(activity.context.getResources().getColor(R.color.gray_address_bar_text));
		volumesView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		volumesView.setGravity(Gravity.RIGHT);
		volumesView.setLayoutParams(volumesParam);
		subLayout.addView(volumesView);
		
		View divider = new View(activity.context);
		// The divider height is 1 raw pixel, not converted with dip2px.
		RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
		dividerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		divider.setBackgroundResource(R.color.whiteSmoke);
		divider.setLayoutParams(dividerParams);
		subLayout.addView(divider);
		return subLayout;
	}
	
	@Override
	public int getCount() {
		return this.activity.orders.size();
	}

	@Override
	public Object getItem(int index) {
		return null;
	}

	@Override
	public long getItemId(int index) {
		// Item IDs are just positions.
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup arg2) {
		ShoppingBillViewHolder viewHolder;
		// A new row inflates bill_shopping without a parent and looks up its views once; a reused
		// row gets its holder back from the tag set at the end of every bind.
		if (convertView == null) {
			viewHolder = new ShoppingBillViewHolder(this);
			convertView = LayoutInflater.from(activity.context).inflate(R.layout.bill_shopping, null);
			viewHolder.orderNoView = (TextView)convertView.findViewById(R.id.txtOrderNo);
			viewHolder.timeView = (TextView)convertView.findViewById(R.id.txtBill);
			viewHolder.amountView = (TextView)convertView.findViewById(R.id.quantity);
			viewHolder.thumbView = (ImageView)convertView.findViewById(R.id.img_isSelect);
			viewHolder.selectIcon = (ImageView)convertView.findViewById(R.id.upshift);
			viewHolder.cancelLayout = (RelativeLayout)convertView.findViewById(R.id.pay_layout);
			viewHolder.payLayout = (RelativeLayout)convertView.findViewById(R.id.order_check_layout);
			viewHolder.refundLayout = (RelativeLayout)convertView.findViewById(R.id.refund_layout); // 明细布局
		} else {
			viewHolder = (ShoppingBillViewHolder)convertView.getTag();
		}
		
		OrderInfoList info = this.activity.orders.get(index);
		viewHolder.orderNoView.setText(info.merchant.merchantName);
		// freight is parsed as a number: "5.00" adds the freight wording to the label, and "0"
		// leaves only the packing-fee wording.
		if (Double.parseDouble(info.order.freight) > 0) {
			viewHolder.timeView.setText("￥" + info.order.actAmt + "(含打包费,运费)");
		} else {
			viewHolder.timeView.setText("￥" + info.order.actAmt + "(含打包费)");
		}
		
		if (info.isSelected) {
			viewHolder.thumbView.setImageResource(R.drawable.btn_click_check);
		} else {
			viewHolder.thumbView.setImageResource(R.drawable.btn_unclick_check);
		}
		
		// Clearing first stops a reused row from keeping the previous order's sub-rows.
		viewHolder.refundLayout.removeAllViews();
		int subIndex = 1;
		int volumes = 0;
		// goodsList drives the loop and orderGoodsBeanList is read at the same index, so the two
		// lists must be parallel and the second must be at least as long.
		for (int i=0; i<info.goodsList.size(); i++) {
			Goods goods = info.goodsList.get(i);
			OrderGoodsBeanList ogb = info.orderGoodsBeanList.get(i);
			// The order index is passed one-based, so the first order's sub-rows get IDs from 101.
			RelativeLayout subView = this.generateContentView(subIndex, index + 1, goods, ogb);
			viewHolder.refundLayout.addView(subView);
			// goodsCount values are summed as integers: counts "2" and "1" give "3件商品".
			volumes += Integer.parseInt(info.orderGoodsBeanList.get(i).orderGoods.goodsCount);
			subIndex ++;
		}
		viewHolder.amountView.setText(volumes + "件商品");

		// Tags and listeners are reset on each bind because a recycled view may now show a
		// different position.
		viewHolder.payLayout.setTag(index);
		viewHolder.payLayout.setOnClickListener(new ShoppingBillSelectListener(this));
		viewHolder.cancelLayout.setTag(index);
		viewHolder.cancelLayout.setOnClickListener(new ShoppingBillDetailClickListener(this));

		viewHolder.selectIcon.setTag(index);
		viewHolder.selectIcon.setOnClickListener(new CancelOrderClickListener2(this));
		convertView.setTag(viewHolder);
		
		return convertView;
	}

}
