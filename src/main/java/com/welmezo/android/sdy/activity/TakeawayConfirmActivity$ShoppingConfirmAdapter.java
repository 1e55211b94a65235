/*
 * Builds one order-confirmation card per cart in the activity's cartList. getView inflates the
 * card layout only when no recycled view is given, then fills the merchant, coupon, time and
 * remark fields. It then rebuilds the goods rows with generateContentView and totals the goods,
 * packing, coupon and delivery amounts. Row and price view ids are derived from the card position
 * and row number, so RelativeLayout rules can stack rows under one another. The coupon row, remark
 * field and call row get listeners built with this adapter and the holder or position.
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
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.Cart;
import com.welmezo.android.sdy.common.GoodsInfo;

import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.lang3.StringUtils;

class TakeawayConfirmActivity$ShoppingConfirmAdapter extends BaseAdapter{
		/**
		 * Owning activity; supplies the context, cartList, couponCount and cartListView used while
		 * binding.
		 */
		final TakeawayConfirmActivity activity;
		
		public TakeawayConfirmActivity$ShoppingConfirmAdapter(TakeawayConfirmActivity activity) {
			super();
			this.activity = activity;
		}

		/**
		 * Converts dp to pixels and rounds to nearest by adding 0.5 before the int cast; e.g. 55dp
		 * at density 1.5 gives 82.5 + 0.5 = 83.
		 */
		public int dip2px(float dpValue) {
			final float scale = activity.getResources().getDisplayMetrics().density;
			return (int) (dpValue * scale + 0.5f);
		}
		
		/**
		 * 生成菜单layout
		 */
		public RelativeLayout generateContentView(int rowIdx, int groupIdx, GoodsInfo goods){
			// Builds one 60dp-high goods row in code: image on the left, name beside it, price at
			// the right with the count under it, and a divider at the bottom.
			RelativeLayout rowLay = new RelativeLayout(activity.context);
			LayoutParams rowLayParams = new LayoutParams(LayoutParams.MATCH_PARENT,dip2px(60));
			// The row id is groupIdx*100+rowIdx, so card 2, row 3 gets 203, and the BELOW rule of
			// row 4 points at that id.
			rowLay.setId(groupIdx*100+rowIdx);
			rowLay.setBackgroundResource(R.color.cell_bg);
			// Row 1 is pinned to the top of the goods container; each later row is placed below
			// the id of the row before it.
			if(rowIdx==1){
				rowLayParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			}else{
				rowLayParams.addRule(RelativeLayout.BELOW, 
						groupIdx*100+rowIdx-1);
			}
			rowLay.setLayoutParams(rowLayParams);
            //商品图标
            ImageView goodsImg = new ImageView(activity.context);
            LayoutParams goodsImgParams = new LayoutParams(dip2px(80),dip2px(55)); 
            goodsImgParams.addRule(RelativeLayout.CENTER_VERTICAL);
            goodsImgParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            goodsImgParams.setMargins(dip2px(10), 0, 0, 0);
            goodsImg.setScaleType(ScaleType.CENTER_CROP);
            goodsImg.setLayoutParams(goodsImgParams);
    		// The image is requested only when goodsImage is non-empty, but the download key is
    		// goodsCode. Glide shows the loading drawable until the image arrives.
    		if(!StringUtils.isEmpty(goods.goods.goodsImage)){
    			String url = "http://api.takeaway.example:9000/estate/file/download?attachType=C&idKey="+goods.goods.goodsCode;
    			com.bumptech.glide.Glide.with(activity).load(url).placeholder(R.drawable.loading).into(goodsImg);
    		}
            rowLay.addView(goodsImg);
            //label
            TextView goodsText = new TextView(activity.context);
            LayoutParams goodsTextParams = new LayoutParams(dip2px(150),LayoutParams.WRAP_CONTENT); 
            goodsTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
            // The 100dp left margin puts the name just past the image's 10dp margin plus its 80dp
            // width.
            goodsTextParams.setMargins(dip2px(100), 0, 0, 0);
            // When goodsPropId is the literal text "null", only the name is shown. Otherwise the
            // property description is appended in parentheses, as in name(desc).
            if(StringUtils.equals("null", goods.goods.goodsPropId)){
            	goodsText.setText(goods.goods.goodsName);
            }else{
            	goodsText.setText(goods.goods.goodsName+"("+goods.goods.goodsPropDesc+")");
            }
            goodsText.setTextColor(activity.context.getResources().getColor(R.color.text_grey));
            goodsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            goodsText.setLayoutParams(goodsTextParams);
            rowLay.addView(goodsText);
            //price
            TextView priceText = new TextView(activity.context);
            LayoutParams priceTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT); 
            priceTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
            priceTextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            priceTextParams.setMargins(0, 0, dip2px(5), 0);
            priceText.setText("￥"+goods.goods.goodsCost);
            priceText.setTextColor(activity.context.getResources().getColor(R.color.text_grey));
            priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            priceText.setGravity(Gravity.RIGHT);
            priceText.setLayoutParams(priceTextParams);
            // The price id is the row id plus 10000 (row 203 gives 10203), which keeps it apart
            // from the row ids; the count text is anchored BELOW this id.
            priceText.setId(groupIdx*100+rowIdx+10000);   
            rowLay.addView(priceText);            
            //goodscount
            TextView countText = new TextView(activity.context);
            LayoutParams countTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
            		LayoutParams.WRAP_CONTENT); 
            countTextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            countTextParams.addRule(RelativeLayout.BELOW, groupIdx*100+rowIdx+10000);
            countTextParams.setMargins(0, dip2px(3), dip2px(5), 0);
            countText.setText("x"+goods.goods.goodsCnt);
            countText.setTextColor(activity.context.getResources().getColor(R.color.text_darkred));
            countText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            countText.setGravity(Gravity.RIGHT);
            countText.setLayoutParams(countTextParams);      
            rowLay.addView(countText);
            // 分隔线.
            View splitLineTop = new View(activity.context);
            // The divider is 1 pixel high, not 1dp, and spans the full row width.
            LayoutParams splitLineParams = new LayoutParams(LayoutParams.MATCH_PARENT,1); 
            splitLineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            splitLineTop.setBackgroundResource(R.color.qiang_bar_bg);
            splitLineTop.setLayoutParams(splitLineParams);
            rowLay.addView(splitLineTop);
            
            return rowLay;
		}
		
		@Override
		public int getCount() {
			// Each cart is one card, so the list length equals cartList.size().
			return activity.cartList.size();
		}

		@Override
		public Object getItem(int position) {
			// No item object is exposed; data is read from cartList by position instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		/**
		 * 填充订单信息.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent){
			ShoppingConfirmViewHolder holder;
			// Views are looked up once per inflated card, cached in the holder and stored as the
			// view's tag, so a recycled view skips findViewById.
			if (convertView == null) {
				holder = new ShoppingConfirmViewHolder(this);
				convertView = LayoutInflater.from(activity.context).inflate(
						R.layout.activity_shopping_confirm, null);
				holder.merchantNameText = (TextView)convertView.findViewById(R.id.merchantName);
				holder.couponText = (TextView)convertView.findViewById(R.id.countText);
				holder.couponLayout = (RelativeLayout)convertView.findViewById(R.id.couponLayout);
				holder.timeText = (TextView)convertView.findViewById(R.id.timeText);
				holder.lunchCountLayout = (RelativeLayout)convertView.findViewById(R.id.lunchCountLayout);
				holder.mobileText = (TextView)convertView.findViewById(R.id.mobileText);
				holder.callLayout = (RelativeLayout)convertView.findViewById(R.id.callLayout);
				holder.remarkEdit = (EditText)convertView.findViewById(R.id.remarkEdit);
				holder.goodsLayout = (RelativeLayout)convertView.findViewById(R.id.goodsLayout);
				holder.goodsAmtText = (TextView)convertView.findViewById(R.id.goodsAmtText);
				holder.couponAmtText = (TextView)convertView.findViewById(R.id.couponAmtText);
				holder.deliveryFeeText = (TextView)convertView.findViewById(R.id.deliveryFeeText);
				holder.packAmtText = (TextView)convertView.findViewById(R.id.packAmtText);		
				holder.totalAmtText = (TextView)convertView.findViewById(R.id.totalAmtText);		
				convertView.setTag(holder);
			} else {
				holder = (ShoppingConfirmViewHolder) convertView.getTag();
			}
			// index is refreshed on every bind, so listeners holding this holder see the position
			// of the cart now shown.
			holder.index = position;
			Cart cart = activity.cartList.get(position);
			holder.merchantNameText.setText(cart.merchantInfo.merchant.merchantName);
			holder.mobileText.setText(cart.merchantInfo.merchant.contactMobileNo);
			//判断是否有优惠券
			if(StringUtils.isNotBlank(cart.merchantInfo.couponId)){
				holder.couponText.setText(cart.merchantInfo.couponName);
			}else{
				if(activity.couponCount>0){
					holder.couponText.setText("您有"+activity.couponCount+"张优惠券可用");
					holder.couponText.setTextColor(activity.getResources().getColor(R.color.bg_green));
				}else{
					holder.couponText.setText("没有可用优惠券");
					holder.couponText.setTextColor(activity.getResources().getColor(R.color.text_darkred));
				}
			}
			holder.couponLayout.setOnClickListener(new CouponClickListener(this, holder));
			// The time field of the cart's merchant info is overwritten with a fixed range on
			// every bind, then displayed.
			cart.merchantInfo.t = "11:00-12:30";
			holder.timeText.setText(cart.merchantInfo.t);

			//动态生成店铺内菜品购物车.
			HashMap<String, GoodsInfo> goodsMap = cart.goodsMap;
			Iterator<String> iter = goodsMap.keySet().iterator();
			// groupIdx is position+1, so the first card's row ids start at 101.
			int groupIdx = position + 1;
			int rowIdx = 1;
			double goodsAmt = 0;
			double packAmt = 0;
			// A recycled card still holds the previous cart's rows, so they are removed before
			// rebuilding.
			holder.goodsLayout.removeAllViews();
            // Rows follow HashMap key order, which is unspecified.
            while(iter.hasNext()){
            	GoodsInfo goods = goodsMap.get(iter.next());
            	RelativeLayout rowLay = generateContentView(rowIdx, groupIdx, goods);
            	holder.goodsLayout.addView(rowLay);
            	// goodsCost and packCharge are decimal strings multiplied by the count; e.g. cost
            	// "12.5" with count 2 adds 25.0. A non-numeric string throws
            	// NumberFormatException, which is not caught here.
            	goodsAmt += Double.parseDouble(goods.goods.goodsCost)*goods.goods.goodsCnt;
            	packAmt += Double.parseDouble(goods.goods.packCharge)*goods.goods.goodsCnt;
            	rowIdx++;
            }
            // couponValue is parsed whether or not a coupon was chosen, so it must hold a number.
            double couponAmt = Double.parseDouble(cart.merchantInfo.couponValue);
            holder.goodsAmtText.setText("￥"+String.format("%.2f", goodsAmt));
            holder.couponAmtText.setText("￥"+String.format("%.2f", couponAmt));
            holder.packAmtText.setText("￥"+String.format("%.2f", packAmt));//包装费.
            // When a free-freight threshold exists and goodsAmt reaches it, the fee shows as zero.
            // For example, goods 30 with threshold "25" gives total = pack + 30 - coupon; below
            // the threshold, freightAmt is added.
            if(cart.merchantInfo.deliverySet!=null && !StringUtils.isEmpty(cart.merchantInfo.deliverySet.freeFreightAmt)){//免运费规则
            	double freeFreightAmt = Double.parseDouble(cart.merchantInfo.deliverySet.freeFreightAmt);
            	if(goodsAmt>=freeFreightAmt){
            		holder.deliveryFeeText.setText("￥0.00(满"+cart.merchantInfo.deliverySet.freeFreightAmt+"免运费)");
            		holder.totalAmtText.setText("￥"+String.format("%.2f", 
            				(packAmt+(goodsAmt-couponAmt))));
            	}else{
            		double freightAmt = Double.parseDouble(cart.merchantInfo.deliverySet.freightAmt);
            		holder.deliveryFeeText.setText("￥"+String.format("%.2f", freightAmt));
            		holder.totalAmtText.setText("￥"+String.format("%.2f", 
            				(freightAmt+(goodsAmt-couponAmt)+packAmt)));
            	}
            }else{//没有免运费规则
            	// Without a delivery setting the fee is 0. With one but no threshold, its
            	// freightAmt is used.
            	double freightAmt = 0;
            	if(cart.merchantInfo.deliverySet!=null){
            		freightAmt = Double.parseDouble(cart.merchantInfo.deliverySet.freightAmt);
            	}
        		holder.deliveryFeeText.setText("￥"+String.format("%.2f", freightAmt));
        		holder.totalAmtText.setText("￥"+String.format("%.2f", 
        				(freightAmt+(goodsAmt-couponAmt)+packAmt)));
            }
            
            //备注
            activity.cartListView.requestFocus();
			// The remark is restored from the cart's merchant info, so a recycled field shows this
			// cart's text.
			holder.remarkEdit.setText(activity.cartList.get(position).merchantInfo.m);
			//监听备注
			holder.remarkEdit.addTextChangedListener(new RemarkTextWatcher2(this, holder));
			
			//注册电话按钮监听事件.
			holder.callLayout.setTag(Integer.valueOf(position));
			// The position stored as the tag tells the call listener which cart's merchant to use.
			holder.callLayout.setOnClickListener(new CallMerchantClickListener(this));
			return convertView;
		}
	}
