/*
 * Adapter that renders each order in the owning activity's orders list: merchant name, amount with
 * a freight note, selection icon, total goods count, and one generated row per goods item stacked
 * inside refundLayout. Each clickable part of a row carries its position as a tag, and its
 * listener is built with this adapter. The holder is kept in the row's tag so recycled rows skip
 * the lookups.
 */
package com.welmezo.android.sdy.activity;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.Goods;
import com.welmezo.android.sdy.common.OrderGoodsBeanList;
import com.welmezo.android.sdy.common.OrderInfoList;

import org.apache.commons.lang3.StringUtils;

/**
 * 购物账单列表适配器
 */
class ShoppingBillAdapter extends BaseAdapter {
	/**
	 * The adapter keeps no data of its own; the count and rows always reflect activity.orders when
	 * the list redraws.
	 */
	final ShoppingBillActivity activity;
	
	public ShoppingBillAdapter(ShoppingBillActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.orders.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; getView reads orders from activity.orders by position
		// instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BillViewHolder viewHolder = null;
		// New rows are inflated and their holder filled here; a recycled row gets its holder back
		// from the tag set at the end of this method.
		if(convertView==null){
			viewHolder = new BillViewHolder(this);
			convertView = LayoutInflater.from(activity.context).inflate(R.layout.listitem_shoppingbill, null);
			viewHolder.merchantNameView = (TextView)convertView.findViewById(R.id.id_titletext);
			viewHolder.orderTimeView = (TextView)convertView.findViewById(R.id.id_pricelabel);
			viewHolder.statusView = (TextView)convertView.findViewById(R.id.id_goodscount);
			viewHolder.logoView = (ImageView)convertView.findViewById(R.id.id_selecticon);
			viewHolder.arrowView = (ImageView)convertView.findViewById(R.id.id_deleteicon);
			viewHolder.evaluateLayout =(RelativeLayout)convertView.findViewById(R.id.id_searchlayout);
			viewHolder.payLayout = (RelativeLayout)convertView.findViewById(R.id.id_checklayout);
			viewHolder.refundLayout = (RelativeLayout)convertView.findViewById(R.id.id_turn_over_layout);
		}else{
			viewHolder = (BillViewHolder)convertView.getTag();
		}
		OrderInfoList orderInfo = activity.orders.get(position);
		viewHolder.merchantNameView.setText(orderInfo.merchant.merchantName);
		// freight must parse as a double. For example, actAmt "30" with freight "5" shows
		// "￥30(含运费)".
		if(Double.parseDouble(orderInfo.order.freight)>0){
			viewHolder.orderTimeView.setText("￥"+orderInfo.order.actAmt+"(含运费)");
		}else{
			viewHolder.orderTimeView.setText("￥"+orderInfo.order.actAmt);
		}
		
		if(orderInfo.isSelected){
			viewHolder.logoView.setImageResource(R.drawable.selected_logo);
		}else{
			viewHolder.logoView.setImageResource(R.drawable.radio_button_normal);
		}
		int orderGoodCount = 0;
		// Cleared first, because a recycled row would otherwise keep the previous order's goods
		// rows.
		viewHolder.refundLayout.removeAllViews();
		// goodsList and orderGoodsBeanList are walked by the same index, so the second needs at
		// least as many entries as the first.
		for(int i=0;i<orderInfo.goodsList.size();i++){
			RelativeLayout contentView = generateContentView(i+1,position+1,
					orderInfo.goodsList.get(i), orderInfo.orderGoodsBeanList.get(i));
			viewHolder.refundLayout.addView(contentView);
			// goodsCount must be an integer string; counts 2 and 3 give "5件商品".
			orderGoodCount+=Integer.parseInt(orderInfo.orderGoodsBeanList.get(i).orderGoods.goodsCount);
		}
		viewHolder.statusView.setText(orderGoodCount+"件商品");
		
		// The tag carries the row position, so one listener class can serve every row.
		viewHolder.payLayout.setTag(Integer.valueOf(position));
		viewHolder.payLayout.setOnClickListener(new ItemCheckClickListener(this));
		viewHolder.evaluateLayout.setTag(Integer.valueOf(position));
		viewHolder.evaluateLayout.setOnClickListener(new ItemDetailClickListener(this));
		viewHolder.arrowView.setTag(Integer.valueOf(position));
		viewHolder.arrowView.setOnClickListener(new CancelOrderClickListener(this));
		convertView.setTag(viewHolder);
		return convertView;
	}

	/**
	 * Adding 0.5 before truncating rounds to the nearest pixel; 55dp at density 1.5 gives 82.5 +
	 * 0.5 = 83.
	 */
	public int dip2px(float dpValue) {
		final float scale = activity.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**动态生成CustomView**/
	public RelativeLayout generateContentView(int number,int orderNumber,
			Goods goods,OrderGoodsBeanList orderGoodsBean){
		// Builds one goods row: thumbnail, name with properties, price, and count, plus a bottom
		// divider.
		RelativeLayout layout = new RelativeLayout(activity.context);
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, dip2px(60));
		// The row id is orderNumber*100+number; goods 3 of the order at position 0 gets id 103.
		// Ids stay distinct within an order while it has fewer than 100 goods.
		layout.setId(orderNumber*100+number);
		layout.setBackgroundResource(R.color.my_order_sele);

		// Each row after the first is placed below the previous row's id, so rows must be added in
		// index order.
		if(number==1){
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		}else{
			layoutParams.addRule(RelativeLayout.BELOW, orderNumber*100+number-1);
		}
		layout.setLayoutParams(layoutParams);
		
		
		ImageView logoView = new ImageView(activity.context);
		LayoutParams logoParams = new LayoutParams(dip2px(80), dip2px(55));
		logoParams.addRule(RelativeLayout.CENTER_VERTICAL);
		logoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		logoParams.setMargins(dip2px(10), 0, 0, 0);

		logoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		logoView.setLayoutParams(logoParams);
		// The image is requested only when goodsImage is non-empty, but the download URL is keyed
		// by goodsCode; the placeholder shows until the load finishes.
		if(!StringUtils.isEmpty(goods.goodsImage)){
			String url = "http://api.shop.example:9000/estate/file/download?attachType=C&idKey="+goods.goodsCode;
			com.bumptech.glide.Glide.with(activity).load(url).placeholder(R.drawable.picture_default).into(logoView);
		}
		layout.addView(logoView);
		
		TextView nameTextView = new TextView(activity.context);
		LayoutParams nameParams = new LayoutParams(dip2px(150),LayoutParams.WRAP_CONTENT);
		nameParams.addRule(RelativeLayout.CENTER_VERTICAL);
		nameParams.setMargins(dip2px(100), 0, 0, 0);
		// With properties present, the name reads like "T(L red x)" from spec, color and taste
		// separated by spaces.
		if(orderGoodsBean.goodsProp==null){
			nameTextView.setText(goods.goodsName);
		}else{
			String goodsProp = goods.goodsName
			+ "("+orderGoodsBean.goodsProp.goodsSpec
			+" "+orderGoodsBean.goodsProp.goodsColor
			+" "+orderGoodsBean.goodsProp.goodsTaste+")";
			nameTextView.setText(goodsProp);
		}
		nameTextView.setTextColor(activity.context.getResources().getColor(R.color.gender_name));
		nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
		nameTextView.setLayoutParams(nameParams);
		layout.addView(nameTextView);
		
		TextView priceTextView = new TextView(activity.context);
		LayoutParams priceParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		priceParams.addRule(RelativeLayout.CENTER_VERTICAL);
		priceParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		priceParams.setMargins(0, 0, dip2px(5), 0);
		priceTextView.setText("￥"+orderGoodsBean.orderGoods.price);
		priceTextView.setTextColor(activity.context.getResources().getColor(R.color.gender_name));
		priceTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
		priceTextView.setGravity(Gravity.RIGHT);
		priceTextView.setLayoutParams(priceParams);
		// The +10000 offset separates the price id from the row id for the same goods, for example
		// 103 and 10103.
		priceTextView.setId(orderNumber*100+number+10000);
		layout.addView(priceTextView);
		
		TextView countTextView = new TextView(activity.context);
		LayoutParams countParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		countParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// The count is placed under the price by referencing that offset id.
		countParams.addRule(RelativeLayout.BELOW,orderNumber*100+number+10000);
		countParams.setMargins(0, dip2px(3), dip2px(5), 0);
		countTextView.setText("x"+orderGoodsBean.orderGoods.goodsCount);
		countTextView.setTextColor(activity.context.getResources().getColor(R.color.contentcolor));
		countTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
		countTextView.setGravity(Gravity.RIGHT);
		countTextView.setLayoutParams(countParams);
		layout.addView(countTextView);
		
		View view = new View(activity.context);
		// The divider is one raw pixel high and is not converted from dp.
		LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
		lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		view.setBackgroundResource(R.color.driverdivider);
		view.setLayoutParams(lineParams);
		layout.addView(view);
		return layout;
	}
}
