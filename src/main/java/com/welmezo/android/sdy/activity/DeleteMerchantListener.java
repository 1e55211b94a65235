/*
 * Removes a whole merchant's cart when its delete button is pressed, then rebuilds the cart view
 * through reloadCart.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.common.MerchantInfo;

class DeleteMerchantListener implements View.OnClickListener {
    final ShoppingCartAdapter adapter;

    DeleteMerchantListener(final ShoppingCartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer group position set in getGroupView; it finds the merchant, whose
        // merchantCode is the carts key.
        int position = (Integer) v.getTag();
        adapter.activity.carts.remove(((MerchantInfo) adapter.activity.merchants.get(position)).merchant.merchantCode);
        adapter.activity.reloadCart();
    }
}
