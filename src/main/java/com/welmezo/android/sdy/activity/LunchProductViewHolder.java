/*
 * Holds the frame, container, title and price views of one product row, along with the owning
 * activity.
 */
package com.welmezo.android.sdy.activity;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class LunchProductViewHolder {

    final LunchProductActivity activity;
    FrameLayout frameLayout;
    RelativeLayout container;
    TextView titleView;
    TextView priceView;

   LunchProductViewHolder(LunchProductActivity activity) {
       this.activity = activity;
   }

}
