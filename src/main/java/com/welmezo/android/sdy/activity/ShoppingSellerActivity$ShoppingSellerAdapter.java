/*
 * Binds each merchant in the activity's filteredMerchants list to a seller row: name, sales and
 * view counts, formatted distance, an attention score capped at 99+, a 0–5 star rating, service
 * icons and an image loaded with Glide. Rows reuse a holder kept in the view tag. The opening-hour
 * check compares the activity's currentMinutes, which refreshView sets before notifying this
 * adapter, against hours parsed by getStoreOpenTime. Icon and row clicks go to listener objects
 * built with this adapter or the merchant.
 */
package com.welmezo.android.sdy.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.MerchantInfo;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;

class ShoppingSellerActivity$ShoppingSellerAdapter extends BaseAdapter {

  /**
   * The star loop indexes this array by the holder's starViews length, so it needs at least that
   * many ids, in display order.
   */
  private int[] rateResourceIds = {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};

  final ShoppingSellerActivity activity;

  public ShoppingSellerActivity$ShoppingSellerAdapter(ShoppingSellerActivity activity) {
    this.activity = activity;
  }

  @Override
  public int getCount() {
    return this.activity.filteredMerchants.size();
  }

  @Override
  public Object getItem(int position) {
    return null;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  // Parses "HH:mm" into minutes since midnight; falls back to 9:00 (opening) or 24:00 (closing)
  public int getStoreOpenTime(String timeStr, int flag) {
    // Example: "18:30" gives 18*60+30 = 1110. A null string, a missing colon or a non-numeric part
    // throws and lands in the fallback, where flag 0 yields 540 and any other flag yields 1440.
    try {
      int time = Integer.parseInt(timeStr.split(":")[0]) * 60;
      time += Integer.parseInt(timeStr.split(":")[1]);
      return time;
    } catch (Exception e) {
      switch (flag) {
        case 0:
          return 540;
        default:
          return 1440;
      }
    }
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    SellerMerchantViewHolder holder;
    if (view == null) {
      holder = new SellerMerchantViewHolder(this);
      LayoutInflater inflater = LayoutInflater.from(this.activity.context);
      view = inflater.inflate(R.layout.item_seller, null);
      holder.nameText = (TextView) view.findViewById(R.id.seller_title);
      holder.salesText = (TextView) view.findViewById(R.id.seller_special);
      holder.distanceText = (TextView) view.findViewById(R.id.seller_distance);
      holder.attentionText = (TextView) view.findViewById(R.id.attention_score);
      holder.openIcon = (ImageView) view.findViewById(R.id.openstatus);
      holder.onlinePayIcon = (ImageView) view.findViewById(R.id.img1);
      holder.drawBillIcon = (ImageView) view.findViewById(R.id.img2);
      holder.benefitIcon = (ImageView) view.findViewById(R.id.img3);
      holder.freeFreightIcon = (ImageView) view.findViewById(R.id.img4);
      holder.freightIcon = (ImageView) view.findViewById(R.id.img5);
      holder.imageView = (ImageView) view.findViewById(R.id.seller_img);
      holder.itemLayout = (RelativeLayout) view.findViewById(R.id.touch_field);

      int merchant;
      for (merchant = 0; merchant < holder.starViews.length; ++merchant) {
        holder.starViews[merchant] = (ImageView) view.findViewById(this.rateResourceIds[merchant]);
      }
    } else {
      holder = (SellerMerchantViewHolder) view.getTag();
    }

    MerchantInfo merchant1 = (MerchantInfo) this.activity.filteredMerchants.get(position);
    // Every optional icon is hidden first because a recycled row may still show icons from its
    // previous merchant; only the checks below turn them back on.
    holder.onlinePayIcon.setVisibility(View.GONE);
    holder.drawBillIcon.setVisibility(View.GONE);
    holder.benefitIcon.setVisibility(View.GONE);
    holder.freeFreightIcon.setVisibility(View.GONE);
    holder.freightIcon.setVisibility(View.GONE);
    // attentionScore must be numeric text or parseInt throws; "150" is shown as 99+, while "42" is
    // shown unchanged.
    if (Integer.parseInt(merchant1.merchant.attentionScore) > 99) {
      holder.attentionText.setText("99+");
    } else {
      holder.attentionText.setText(merchant1.merchant.attentionScore);
    }

    holder.nameText.setText(merchant1.merchant.merchantName);
    holder.salesText.setText(merchant1.merchant.monthSales + "月销量/" + merchant1.merchant.pageView + "浏览");
    holder.distanceText.setText(this.transferDistance(merchant1.distance));
    // Without delivery settings the row gets the open badge and none of the delivery-based icons.
    if (merchant1.deliverySet == null) {
      holder.openIcon.setImageResource(R.drawable.shop_open_badge);
    } else {
      int openStart = this.getStoreOpenTime(merchant1.deliverySet.openStartTime, 0);
      int nowMinutes = this.activity.currentMinutes;
      int openEnd = this.getStoreOpenTime(merchant1.deliverySet.openEndTime, 1);
      if (nowMinutes >= openStart && this.activity.currentMinutes <= openEnd) {
        holder.openIcon.setImageResource(R.drawable.shop_closed_badge);
      } else {
        holder.openIcon.setImageResource(R.drawable.shop_open_badge);
      }

      if (StringUtils.equals("Y", merchant1.deliverySet.onlinePayInd)) {
        holder.onlinePayIcon.setVisibility(View.VISIBLE);
        holder.onlinePayIcon.setOnClickListener(new OnlinePayClickListener(this));
      }

      if (StringUtils.equals("Y", merchant1.deliverySet.drawBillInd)) {
        holder.drawBillIcon.setVisibility(View.VISIBLE);
        holder.drawBillIcon.setOnClickListener(new InvoiceClickListener(this));
      }

      if (StringUtils.equals("Y", merchant1.merchant.benefitInd)) {
        holder.benefitIcon.setVisibility(View.VISIBLE);
        holder.benefitIcon.setOnClickListener(new PromotionClickListener(this));
      }

      // The free-freight amount is stored as the icon's tag whenever it is non-empty.
      if (!StringUtils.isEmpty(merchant1.deliverySet.freeFreightAmt)) {
        holder.freeFreightIcon.setVisibility(View.VISIBLE);
        holder.freeFreightIcon.setTag(merchant1.deliverySet.freeFreightAmt);
        holder.freeFreightIcon.setOnClickListener(new FullReductionClickListener(this));
      }

      // A null freightAmt also differs from "0", so it shows the freight icon as well.
      if (!StringUtils.equals("0", merchant1.deliverySet.freightAmt)) {
        holder.freightIcon.setVisibility(View.VISIBLE);
        holder.freightIcon.setTag(merchant1.deliverySet.freightAmt);
        holder.freightIcon.setOnClickListener(new FreightClickListener(this));
      }
    }

    // starLevel is parsed as a decimal, rounded half-up (mode 4) to a whole number, then clamped
    // to 0..5: "3.5" gives 4, "4.4" gives 4, "7" gives 5. Non-numeric text makes the BigDecimal
    // constructor throw.
    BigDecimal starDecimal = new BigDecimal(merchant1.merchant.starLevel);
    starDecimal = starDecimal.setScale(0, 4);
    int starCount = starDecimal.intValue();
    if (starCount > 5) {
      starCount = 5;
    } else if (starCount < 0) {
      starCount = 0;
    }

    for (int star = 0; star < 5; ++star) {
      if (star < starCount) {
        holder.starViews[star].setImageResource(R.drawable.star_full);
      } else {
        holder.starViews[star].setImageResource(R.drawable.star_empty);
      }
    }

    // Rows with a merchant image load it by merchantCode; rows without one load null, so only the
    // placeholder is requested for the recycled ImageView.
    if (!StringUtils.isEmpty(merchant1.merchant.merchantImage)) {
      String imageUrl = "http://api.mall.example:9000/estate/file/download?attachType=D&idKey=" + merchant1.merchant.merchantCode;
      Glide.with(this.activity).load(imageUrl).placeholder(R.drawable.shop_image_placeholder).into(holder.imageView);
    } else {
      Glide.with(this.activity).load((String) null).placeholder(R.drawable.shop_image_placeholder).into(holder.imageView);
    }

    holder.itemLayout.setTag(position);
    holder.itemLayout.setOnClickListener(new SellerMerchantClickListener(this, merchant1));
    view.setTag(holder);
    return view;
  }

  /**
   * Values of 1000 and above are divided by 1000 and shown with one decimal plus "km" ("1534.2"
   * gives "1.5km"). Smaller values keep the text before any dot plus "m", so they are truncated
   * rather than rounded ("523.7" gives "523m"). Non-numeric input throws from Double.valueOf.
   */
  public String transferDistance(String distanceStr) {
    double dis = Double.valueOf(distanceStr);
    if (dis >= 1000.0D) {
      dis /= 1000.0D;
      return String.format("%.1f", new Object[]{Double.valueOf(dis)}) + "km";
    } else {
      return distanceStr.contains(".") ? distanceStr.split("\\.")[0] + "m" : distanceStr + "m";
    }
  }
}
