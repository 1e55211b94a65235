/*
 * Binds each merchant in the activity's displayedMerchants to a seller row. The row shows the
 * name, sales, attention score and distance text, a badge chosen by comparing the activity's
 * nowMinutes with the store's hours, and optional tag icons that open tip popups. It also shows a
 * five-star rating and a logo loaded with Glide. Recycled rows keep their holder as the view tag,
 * so every per-merchant icon is hidden first and then re-shown only when it applies. A click on
 * the tag row carries the row position to OpenMerchantProductClickListener.
 */
package com.welmezo.android.sdy.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.MerchantInfo;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;

class TakeawaySellerActivity$ShoppingSellerAdapter extends BaseAdapter {
	// 星级图标
	private int[] rate_resources = new int[] { R.id.star_1, R.id.star_2,
			R.id.star_3, R.id.star_4, R.id.star_5 };

	public TakeawaySellerActivity$ShoppingSellerAdapter(TakeawaySellerActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.displayedMerchants.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	/**
	 * 获得门店开门/关门时间（分钟格式）
	 * 
	 * @param openTimeStr
	 *            时间值
	 * @param type
	 *            type=0:开门时间；type=1:关门时间
	 * @return 分钟数
	 */
	public int getStoreOpenTime(String openTimeStr, int type) {
		// Splits on ':' and counts minutes from the first two fields, so "08:30" gives 510, and
		// extra fields such as seconds are ignored. Any failure (null input, no colon, non-numeric
		// parts) falls back to 540 for type 0 and 1440 for type 1.
		int time = 0;
		try {
			String[] timeStr = openTimeStr.split(":");
			time = 60 * Integer.parseInt(timeStr[0])
					+ Integer.parseInt(timeStr[1]);
		} catch (Exception exception) {
			time = (type == 0 ? 9 * 60 : 24 * 60);
		}
		return time;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShoppingSellerViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ShoppingSellerViewHolder(this);
			convertView = LayoutInflater.from(activity.context).inflate(
					R.layout.item_seller, null);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.shoppingstoremain_name);
			viewHolder.priceView = (TextView) convertView
					.findViewById(R.id.shoppingstoremain_discount);
			viewHolder.salesView = (TextView) convertView
					.findViewById(R.id.sellers_contacts_newdistance);
			viewHolder.deliveryView = (TextView) convertView
					.findViewById(R.id.shoppingstoremain_starttime);
			viewHolder.distanceView = (ImageView) convertView
					.findViewById(R.id.shoppingstoremain_delivery);
			viewHolder.discountIcon = (ImageView) convertView
					.findViewById(R.id.shoppingstoremain_offers_tag);
			viewHolder.invoiceIcon = (ImageView) convertView
					.findViewById(R.id.shoppingstoremain_invoice);
			viewHolder.onlinePayIcon = (ImageView) convertView
					.findViewById(R.id.shoppingstoremain_online_pay);
			viewHolder.freeShippingIcon = (ImageView) convertView
					.findViewById(R.id.shoppingstoremain_freeamount);
			viewHolder.deliveryFeeIcon = (ImageView) convertView
					.findViewById(R.id.shoppingstoremain_minamount);
			viewHolder.logoView = (ImageView) convertView
					.findViewById(R.id.shoppingstoremain_imageview);
			viewHolder.tagRow = (RelativeLayout) convertView
					.findViewById(R.id.taglayout);
			viewHolder.discountRow = (RelativeLayout) convertView
					.findViewById(R.id.panicbuyingshopping);
			for (int i = 0; i < viewHolder.tagIcons.length; i++)
				viewHolder.tagIcons[i] = ((ImageView) convertView
						.findViewById(this.rate_resources[i]));
		} else {
			viewHolder = (ShoppingSellerViewHolder) convertView.getTag();
		}
		MerchantInfo merchantInfo = (MerchantInfo) activity.displayedMerchants
				.get(position);

		// All five icons start hidden because the view may be recycled, and without this a row
		// would keep the icons of the merchant it last showed.
		viewHolder.discountIcon.setVisibility(View.GONE);
		viewHolder.invoiceIcon.setVisibility(View.GONE);
		viewHolder.onlinePayIcon.setVisibility(View.GONE);
		viewHolder.freeShippingIcon.setVisibility(View.GONE);
		viewHolder.deliveryFeeIcon.setVisibility(View.GONE);
		// 关注度
		if (Integer.parseInt(merchantInfo.merchant.attentionScore) > 99)
			viewHolder.deliveryView.setText("99+");
		else {
			viewHolder.deliveryView
					.setText(merchantInfo.merchant.attentionScore);
		}

		// 名字
		viewHolder.nameView.setText(merchantInfo.merchant.merchantName);
		// 月销量
		viewHolder.priceView.setText(merchantInfo.merchant.monthSales
				+ "月销量" + "/" + merchantInfo.merchant.pageView + "吃货");
		// 距离
		viewHolder.salesView
				.setText(transferDistance(merchantInfo.distance));
		// 配送费+标签
		if (merchantInfo.deliverySet == null) {
			viewHolder.distanceView.setImageResource(R.drawable.shop_open_badge);
			viewHolder.discountRow.setVisibility(View.VISIBLE);
		} else {
			// Both ends of the window are inclusive. With hours 09:00–21:00 the window is 540 to
			// 1260, so at 21:00 (1260) the first branch is taken.
			if ((activity.nowMinutes >= getStoreOpenTime(
					merchantInfo.deliverySet.openStartTime, 0))
					&& (activity.nowMinutes <= getStoreOpenTime(
							merchantInfo.deliverySet.openEndTime, 1))) {
				viewHolder.distanceView
						.setImageResource(R.drawable.shop_closed_badge);
				viewHolder.discountRow.setVisibility(View.GONE);
			} else {
				viewHolder.distanceView
						.setImageResource(R.drawable.shop_open_badge);
				viewHolder.discountRow.setVisibility(View.VISIBLE);
			}
			// 网上支付
			if (StringUtils.equals("Y", merchantInfo.deliverySet.onlinePayInd)) {
				viewHolder.discountIcon.setVisibility(View.VISIBLE);
				viewHolder.discountIcon
						.setOnClickListener(new OnlinePayTagClickListener(this));
			}
			// 发票
			if (StringUtils.equals("Y", merchantInfo.deliverySet.drawBillInd)) {
				viewHolder.invoiceIcon.setVisibility(View.VISIBLE);
				viewHolder.invoiceIcon
						.setOnClickListener(new InvoiceTagClickListener(this));
			}
			// 活动
			if (StringUtils.equals("Y", merchantInfo.merchant.benefitInd)) {
				viewHolder.onlinePayIcon.setVisibility(View.VISIBLE);
				viewHolder.onlinePayIcon
						.setOnClickListener(new DiscountTagClickListener(this));
			}
			// 免配送费
			if (!StringUtils.isEmpty(merchantInfo.deliverySet.freeFreightAmt)) {
				viewHolder.freeShippingIcon.setVisibility(View.VISIBLE);
				viewHolder.freeShippingIcon
						.setTag(merchantInfo.deliverySet.freeFreightAmt);
				viewHolder.freeShippingIcon
						.setOnClickListener(new FreeShippingTagClickListener(this));
			}
			// 配送费
			if (!StringUtils.equals("0", merchantInfo.deliverySet.freightAmt)) {
				viewHolder.deliveryFeeIcon.setVisibility(View.VISIBLE);
				viewHolder.deliveryFeeIcon
						.setTag(merchantInfo.deliverySet.freightAmt);
				viewHolder.deliveryFeeIcon.setOnClickListener(new DeliveryFeeTagClickListener(this));
			}
		}
		// 星级
		int totalLevel = new BigDecimal(merchantInfo.merchant.starLevel)
				.setScale(0, 4).intValue();
		if (totalLevel > 5)
			totalLevel = 5;
		else if (totalLevel < 0) {
			totalLevel = 0;
		}
		// The first totalLevel stars are full and the rest empty, so a level of 3 gives three full
		// stars and two empty ones.
		for (int j = 0; j < 5; j++) {
			if (j < totalLevel)
				viewHolder.tagIcons[j]
						.setImageResource(R.drawable.star_full);
			else {
				viewHolder.tagIcons[j]
						.setImageResource(R.drawable.star_empty);
			}
		}

		// merchantImage only decides whether to load, while the download URL is built from
		// merchantCode.
		if (!StringUtils.isEmpty(merchantInfo.merchant.merchantImage)) {
			final String path = "http://api.takeaway.example:9000/estate/file/download?attachType=D&idKey="
					+ merchantInfo.merchant.merchantCode;
			com.bumptech.glide.Glide.with(activity)
					.load(path).placeholder(R.drawable.shop_image_placeholder)
					.into(viewHolder.logoView);
		} else {
			// The null load still goes through Glide, so any earlier request on this recycled
			// ImageView is replaced and the placeholder is used.
			com.bumptech.glide.Glide.with(activity)
					.load((String) null).placeholder(R.drawable.shop_image_placeholder)
					.into(viewHolder.logoView);
		}

		// The position tag lets one shared listener class find which merchant row was tapped.
		viewHolder.tagRow.setTag(Integer.valueOf(position));
		viewHolder.tagRow
				.setOnClickListener(new OpenMerchantProductClickListener(
						this));
		convertView.setTag(viewHolder);
		return convertView;
	}

	/**
	 * 将距离（米）转换为显示文本
	 * @param distance
	 * @return
	 */
	public String transferDistance(String distance) {
		// Double.valueOf throws on null or non-numeric text. At 1000 or more the distance is shown
		// in kilometres with one decimal, so "1534" becomes "1.5km". Below that, any fraction is
		// cut off by splitting the original string, so "356.8" becomes "356m" and "356" becomes
		// "356m".
		double dis = Double.valueOf(distance);
		String distanceTransfer = null;
		if (dis >= 1000) {
			distanceTransfer = String.format("%.1f", new Object[] { Double
					.valueOf(dis / 1000.0) })
					+ "km";
		} else if (distance.contains("."))
			distanceTransfer = distance.split("\\.")[0] + "m";
		else {
			distanceTransfer = distance + "m";
		}
		return distanceTransfer;
	}
	final TakeawaySellerActivity activity;
}
