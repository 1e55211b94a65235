/*
 * Forwards a click to the product activity's handler as message 1001, with the view's tag as arg1.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

import com.welmezo.android.sdy.activity.TakeawayProductActivity$ProductAdapter;

/** 将点击的位置以消息形式发送给页面处理 */
class ProductMessageListener implements OnClickListener {
    final TakeawayProductActivity$ProductAdapter adapter;

    ProductMessageListener(TakeawayProductActivity$ProductAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer here, unlike the string goods codes that the other listeners
        // read; any other type fails the cast.
        int tag = (Integer) v.getTag();
        Message msg = adapter.activity.handler.obtainMessage();
        msg.what = 1001;
        msg.arg1 = tag;
        adapter.activity.handler.sendMessage(msg);
    }
}
