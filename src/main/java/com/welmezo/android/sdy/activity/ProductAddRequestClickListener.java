/*
 * Posts message 1001 with the row position from the view tag, which must be an Integer, and leaves
 * the choice between adding and opening details to the activity handler.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;
import android.view.View;

class ProductAddRequestClickListener implements View.OnClickListener {

    final LunchProductActivity$ProductAdapter adapter;

    ProductAddRequestClickListener(LunchProductActivity$ProductAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        int position = (Integer) v.getTag();
        Message msg = adapter.outer.handler.obtainMessage();
        msg.what = 1001;
        msg.arg1 = position;
        adapter.outer.handler.sendMessage(msg);
    }

}
