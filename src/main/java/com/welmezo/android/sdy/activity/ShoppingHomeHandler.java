/*
 * Does the UI work that background threads ask for by message code, on the home activity's thread:
 * error toasts, filling the pagers, opening product detail or the location search, and showing or
 * hiding the loading dialog.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ShoppingHomeHandler extends Handler {
	final ShoppingHomeActivity activity;

    /**
     * The implicit no-argument Handler constructor binds this handler to the looper of the thread
     * that creates it.
     */
    ShoppingHomeHandler(final ShoppingHomeActivity shoppingHomeActivity) {
        activity = shoppingHomeActivity;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 10001:
                Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                break;
            case 10078:
                activity.fillPagers();
                break;
            case 10002:
                // msg.obj must be non-null here; the threads shown put the server's errorMsg in
                // it.
                Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                break;
            case 10084: {
                final Intent intent = new Intent(activity, ProductDetailActivity.class);
   				intent.putExtra("goods", activity.cityCode);
   				intent.putExtra("type", 1);
   				intent.putExtra("which", 0);
   				intent.putExtra("merchant", " ");
   				activity.startActivity(intent);
                break;
            }
            case 10100:
                // Both dialog cases check the current state first, so a repeated show or dismiss
                // message has no effect.
                if (activity.loadingDialog != null && !activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.show();
                }
                break;
            case 10101:
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                break;
            case 10117:
            	final Intent intent = new Intent(activity.context, PoiSearchActivity.class);
        		// The location search result comes back to the activity under request code 1000.
        		activity.startActivityForResult(intent, 1000);
        		break;
        }
        super.handleMessage(msg);
    }

}
