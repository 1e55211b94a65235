/*
 * Runs on the main thread for MyCouponActivity and turns integer codes posted by background work
 * into UI actions. Those actions are a fixed toast, a toast with caller-supplied text, showing or
 * hiding the loading dialog, or rendering coupons through showCoupons. Codes not listed fall
 * through to the default case and do nothing.
 */
package com.welmezo.android.sdy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class CouponHandler extends Handler{

        final MyCouponActivity activity;

        CouponHandler(MyCouponActivity mycouponactivity)
        {
            activity = mycouponactivity;
        }

        public void handleMessage(Message message)
        {
            switch(message.what)
            {
            case 10001:
                Toast.makeText(activity, "\u7F51\u7EDC\u5F02\u5E38,\u8BF7\u7A0D\u540E\u91CD\u8BD5", Toast.LENGTH_SHORT).show();
                break;

            case 10002:
                // message.obj must be non-null here, because its toString() becomes the toast
                // text.
                Toast.makeText(activity, message.obj.toString(), Toast.LENGTH_SHORT).show();
                break;

            case 10100:
                // The isShowing checks make repeated 10100 or 10101 messages harmless, and a null
                // dialog is skipped.
                if(activity.loadingDialog != null && !activity.loadingDialog.isShowing())
                    activity.loadingDialog.show();
                break;

            case 10101:
                if(activity.loadingDialog != null && activity.loadingDialog.isShowing())
                    activity.loadingDialog.dismiss();
                break;

            case 10103:
                Toast.makeText(activity, "\u6CA1\u6709\u53EF\u7528\u7684\u4F18\u60E0\u5238", Toast.LENGTH_SHORT).show();
                break;

            case 10104:
                // Rendering stays on this handler, so a background sender only needs to post 10104
                // after it has stored the coupons on the activity.
                activity.showCoupons();
                break;

            default:
                break;
            }
            super.handleMessage(message);
        }
    }
