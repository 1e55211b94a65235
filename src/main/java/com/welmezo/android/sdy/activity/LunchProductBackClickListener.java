/*
 * Back button handler that saves the cart only when cartMap is non-null and holds at least one
 * entry, then closes the activity.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class LunchProductBackClickListener implements View.OnClickListener {

    final LunchProductActivity activity;

    LunchProductBackClickListener(LunchProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //Save Cart
        if (activity.cartMap != null && activity.cartMap.size() != 0) {
            activity.saveCart();
        }
        activity.finish();
    }

}
