/*
 * Binds one list row per entry in the activity's carts. Each row shows the merchant header, one
 * generated line per selected item, the goods subtotal, freight, coupon text and payable amount,
 * and attaches click listeners built with this adapter, the row holder and the position or
 * merchant code. Rows reuse a ConfirmItemHolder kept as the view tag. Amounts are recomputed from
 * the cart at bind time, apart from the activity's updateTotal, but both read the same
 * merchantInfo and deliverySet objects, so values updateTotal writes appear on the next bind.
 */
package com.welmezo.android.sdy.activity;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.Cart;
import com.welmezo.android.sdy.common.GoodsInfo;

import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.lang3.StringUtils;

/**
 * Reads activity.carts on every call, so carts must be built before the list asks for rows, and
 * notifyDataSetChanged must follow any change to it.
 */
class ShoppingConfirmAdapter extends BaseAdapter {
	final ShoppingConfirmActivity activity;
	public ShoppingConfirmAdapter(ShoppingConfirmActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.carts.size();
	}

	@Override
	public Object getItem(int position) {
		// No item object is exposed; getView looks rows up in activity.carts by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Converts dp to whole pixels, rounding to the nearest pixel by adding 0.5 before truncating.
	 * At density 1.5, 55dp gives 82.5 + 0.5 = 83 px.
	 */
	public int dip2px(float dpValue) {
		   final float scale = activity.getResources().getDisplayMetrics().density;
		   return (int) (dpValue * scale + 0.5f);
	}
	
	/**
	 * Builds one 60dp goods line for a merchant group. rowIndex starts at 1, and groupIndex is the
	 * list position plus one.
	 */
	public RelativeLayout generateContentView(int rowIndex, int groupIndex, GoodsInfo goodsInfo) {
		// Row ids are derived from group and row so each row can sit below the previous one
		RelativeLayout rl = new RelativeLayout(activity.context);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, this.dip2px(60));
		// Example: group 2, row 3 gets id 203 and is placed below 202. Ids stay distinct across
		// groups only while a group has fewer than 100 rows.
		rl.setId(groupIndex * 100 + rowIndex);
		rl.setBackgroundResource(R.color.bottom_bg_gray);
		
		if (rowIndex == 1) {
			rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);	
		} else {
			rlp.addRule(RelativeLayout.BELOW, groupIndex * 100 + rowIndex - 1);	
		}
		rl.setLayoutParams(rlp);
		
		ImageView imageView = new ImageView(activity.context);
		RelativeLayout.LayoutParams rlpi = new RelativeLayout.LayoutParams(this.dip2px(80), this.dip2px(55));
		rlpi.addRule(RelativeLayout.CENTER_VERTICAL);
		rlpi.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rlpi.setMargins(this.dip2px(10), 0, 0, 0);
		
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setLayoutParams(rlpi);
		
		if (!StringUtils.isEmpty(goodsInfo.goods.goodsImage)) {
			// The image is requested only when goodsImage is non-empty, but the request is built
			// from goodsCode. Glide shows the placeholder until it loads.
			String imageUrl = "http://api.shop.example:9000/estate/file/download?attachType=C&idKey=" + goodsInfo.goods.goodsCode;
					
			com.bumptech.glide.Glide.with(activity)
			.load(imageUrl)
			.placeholder(R.drawable.goods_default)
			.into(imageView);
		}
		rl.addView(imageView);
		
		TextView nameText = new TextView(activity.context);
		
		RelativeLayout.LayoutParams rp1 = new RelativeLayout.LayoutParams(this.dip2px(150), RelativeLayout.LayoutParams.WRAP_CONTENT);
		rp1.addRule(RelativeLayout.CENTER_VERTICAL);
		// The 100dp left margin clears the 80dp image plus its 10dp margin, leaving a 10dp gap.
		rp1.setMargins(this.dip2px(100), 0, 0, 0);
		
		// Compares against the literal text "null". A Java null goodsPropId fails this test and
		// gets the property description appended.
		if(StringUtils.equals("null", goodsInfo.goods.goodsPropId)) {
			nameText.setText(goodsInfo.goods.goodsName);
		} else {
			nameText.setText(goodsInfo.goods.goodsName + "(" + goodsInfo.goods.goodsPropDesc + ")");
		}
		
		nameText.setTextColor(activity.context.getResources().getColor(R.color.gray));
		nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		nameText.setLayoutParams(rp1);
		
		rl.addView(nameText);
		
		
		TextView priceText = new TextView(activity.context);
		
		RelativeLayout.LayoutParams rp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rp2.addRule(RelativeLayout.CENTER_VERTICAL);
		rp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rp2.setMargins(0, 0, this.dip2px(5), 0);
		
		priceText.setText("￥" + goodsInfo.goods.goodsCost);
		  
		priceText.setTextColor(activity.context.getResources().getColor(R.color.gray));
		priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		priceText.setGravity(Gravity.RIGHT);
		
		priceText.setLayoutParams(rp2);
		// The 10000 offset keeps price ids apart from row ids such as 203. The quantity text is
		// anchored below this id.
		priceText.setId(groupIndex * 100 + rowIndex + 10000);
		rl.addView(priceText);
		
		
		TextView numberText = new TextView(activity.context);
		
		RelativeLayout.LayoutParams rp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rp3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rp3.addRule(RelativeLayout.BELOW, groupIndex * 100 + rowIndex + 10000);
		rp3.setMargins(0, this.dip2px(3), this.dip2px(5), 0);
		  
		
		numberText.setText("x" + goodsInfo.goods.goodsCnt);
		  
		numberText.setTextColor(activity.context.getResources().getColor(R.color.red));
		numberText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		numberText.setGravity(Gravity.RIGHT);
		
		numberText.setLayoutParams(rp3);
		
		rl.addView(numberText);
		
		
		// A one-pixel divider along the bottom of the line.
		View vi = new View(activity.context);
		RelativeLayout.LayoutParams rlpi2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
		rlpi2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		vi.setBackgroundResource(R.color.dn_line);
		vi.setLayoutParams(rlpi2);
		rl.addView(vi);
		
		return rl;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup paret) {
		ConfirmItemHolder holder;
		
		if (convertView == null) {
			holder = new ConfirmItemHolder(this);
			convertView = LayoutInflater.from(activity.context).inflate(R.layout.shopping_confirm_item, null);
			
			holder.titleView = (TextView) convertView.findViewById(R.id.shopping_confirm_merchant_title);
			holder.leaveMsgView = (TextView) convertView.findViewById(R.id.shopping_confirm_merchant_text);
			holder.couponLayout = (RelativeLayout) convertView.findViewById(R.id.shopping_confirm_add_rl);
			holder.deliveryTimeView = (TextView) convertView.findViewById(R.id.shopping_confirm_add_text);
			holder.deliveryLayout = (RelativeLayout) convertView.findViewById(R.id.shopping_confirm_rl3);
			holder.merchantView = (TextView) convertView.findViewById(R.id.shopping_confirm_tv_comment);
			holder.leaveMsgLayout = (RelativeLayout) convertView.findViewById(R.id.shopping_confirm_coupon_rl);
			holder.leaveMsgEdit = (EditText) convertView.findViewById(R.id.shopping_confirm_et_comment);
			holder.selfRefLayout = (RelativeLayout) convertView.findViewById(R.id.shopping_confirm_rl4);
			holder.priceView = (TextView) convertView.findViewById(R.id.shopping_confirm_tv_price);
			holder.freightView = (TextView) convertView.findViewById(R.id.shopping_confirm_tv_freight);
			holder.yesButton = (TextView) convertView.findViewById(R.id.shopping_confirm_self_yes);
			holder.noButton = (TextView) convertView.findViewById(R.id.shopping_confirm_self_no);
			holder.totalView = (TextView) convertView.findViewById(R.id.shopping_confirm_tv_total);
			holder.countView = (TextView) convertView.findViewById(R.id.shopping_confirm_tv_count);
		} else {
			holder = (ConfirmItemHolder) convertView.getTag();
		}
		// Updated on every bind, so anything built with this holder below sees the current row.
		holder.position = position;
		
		Cart cart = activity.carts.get(position);
		
		holder.titleView.setText(cart.merchantInfo.merchant.merchantName);
		holder.merchantView.setText(cart.merchantInfo.merchant.contactMobileNo);
		
		HashMap<String, GoodsInfo> goodsMaps = cart.goodsMap;
		Iterator<String> iterator = goodsMaps.keySet().iterator();
    	
		double cost = 0;
		double freight = 0;
		// Goods lines are rebuilt on every bind so a recycled row never keeps another merchant's
		// items.
		holder.selfRefLayout.removeAllViews();
		
		// Starts at 1 so the first line takes the ALIGN_PARENT_TOP branch of generateContentView.
		int count = 1;
    	while (iterator.hasNext()) {
    		String key2 = iterator.next();
    		GoodsInfo goodsInfo = goodsMaps.get(key2);
    		
    		holder.selfRefLayout.addView(generateContentView(count, position + 1, goodsInfo));
    		// The subtotal excludes freight and coupon. It is also stored later as the coupon
    		// layout's tag.
    		cost +=Double.parseDouble(goodsInfo.goods.goodsCost)*goodsInfo.goods.goodsCnt;
    		count += 1;
    	}
    	
    	// This view shows the coupon value, parsed and reformatted, so "3" becomes ￥3.00.
    	holder.freightView.setText("￥" + String.format("%.2f", Double.parseDouble(cart.merchantInfo.couponValue) + 0));
    	
    	Double coupon2 = Double.parseDouble(cart.merchantInfo.couponValue);
    	holder.priceView.setText("￥" + String.format("%.2f", cost));
    	
		// The freightAmt read here may already be "0" if updateTotal cleared it for a merchant
		// whose ext3 is not N.
		if (cart.merchantInfo.deliverySet != null && !StringUtils.isEmpty(cart.merchantInfo.deliverySet.freightAmt)) {
			freight = Double.parseDouble(cart.merchantInfo.deliverySet.freightAmt);
			
			// remember the original freight once so it can be restored later
			if (StringUtils.isEmpty(cart.merchantInfo.deliverySet.freightAmtTemp) || Double.parseDouble(cart.merchantInfo.deliverySet.freightAmtTemp) == 0) {
				cart.merchantInfo.deliverySet.freightAmtTemp = cart.merchantInfo.deliverySet.freightAmt;
			}
		} 
		if(cart.merchantInfo.deliverySet != null && !StringUtils.isEmpty(cart.merchantInfo.deliverySet.freeFreightAmt)) {
			// Freight is waived at cost >= threshold, which matches updateTotal charging only when
			// cost < threshold. Example: cost 60, threshold 50 and coupon 5 show ￥0.00(满50免运费) and
			// ￥55.00.
			if(cost >= Double.parseDouble(cart.merchantInfo.deliverySet.freeFreightAmt)) {
				holder.totalView.setText("￥0.00(满" + cart.merchantInfo.deliverySet.freeFreightAmt + "免运费)");
				holder.countView.setText("￥" + String.format("%.2f",cost - coupon2 - 0));
			} else {
				holder.totalView.setText("￥" + String.format("%.2f", freight));
				holder.countView.setText("￥" + String.format("%.2f",freight + cost - coupon2 - 0));
			}
		} else {
			// Without a threshold, freight is always added; it stays 0 when deliverySet is null or
			// has no freightAmt.
			holder.totalView.setText("￥" + String.format("%.2f", freight));
			holder.countView.setText("￥" + String.format("%.2f",freight + cost - coupon2 - 0));
		}

		activity.goodsList.requestFocus();
	    // A chosen coupon shows its name. Otherwise the text reports activity.couponCount, in
	    // yellow when coupons are unused and in red when there are none.
	    if(StringUtils.isNotBlank(cart.merchantInfo.couponId)){
	    	holder.leaveMsgView.setText(cart.merchantInfo.couponName);
    	}else{
    		if(activity.couponCount > 0){
    			holder.leaveMsgView.setText("您有"+activity.couponCount+"张优惠券未使用");
    			holder.leaveMsgView.setTextColor(activity.getResources().getColor(R.color.yellow));
    		}else{
    			holder.leaveMsgView.setText("没有可用优惠券");
    			holder.leaveMsgView.setTextColor(activity.getResources().getColor(R.color.red));
    		}
    	}
	      
	    final String merchantCode = cart.merchantInfo.merchant.merchantCode;
	    // The goods subtotal is stored as a boxed Double tag on the coupon layout.
	    holder.couponLayout.setTag(cost);
	    // Listeners are rebuilt on every bind so they carry this row's merchant code and position
	    // rather than those of a recycled row.
	    holder.couponLayout.setOnClickListener(new CouponSelectClickListener(this, holder, merchantCode));
	    
	    holder.yesButton.setOnClickListener(new ExtOptionYesClickListener(this, holder, position));
	    holder.noButton.setOnClickListener(new ExtOptionNoClickListener(this, holder, position));
    	
		// A merchant without a delivery set shows a no-delivery notice and gets no delivery-time
		// listener in this bind.
		if(cart.merchantInfo.deliverySet == null){
			holder.deliveryTimeView.setText("本店暂不外送");
		} else {
			holder.deliveryTimeView.setText(cart.merchantInfo.t);
			holder.deliveryLayout.setOnClickListener(new DeliveryTimeClickListener(this, holder, position));
		}
	    
		
		// Restores the remark saved in merchantInfo.m for this cart before the watcher is
		// attached.
		holder.leaveMsgEdit.setText(activity.carts.get(position).merchantInfo.m);
	    holder.leaveMsgEdit.addTextChangedListener(new RemarkTextWatcher(this,holder));
	    
	    holder.leaveMsgLayout.setTag(position);
	    holder.leaveMsgLayout.setOnClickListener(new DialMerchantClickListener(this));
		// Stored last so the next recycle of this view finds the filled holder.
		convertView.setTag(holder);
		
		return convertView;		
	}
}
