/*
 * Plain holder for the widgets of one merchant header row in the cart list: logo, name, arrow,
 * delivery time, total and divider, plus the owning adapter.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MerchantViewHolder {
   public RelativeLayout layout;
   public ImageView logo;
   public TextView merchantName;
   public ImageView arrow;
   public TextView deliveryTime;
   public TextView totalText;
   public View divider;
   final CartExpandableAdapter adapter;

   public MerchantViewHolder(CartExpandableAdapter adapter) {
      this.adapter = adapter;
   }
}
