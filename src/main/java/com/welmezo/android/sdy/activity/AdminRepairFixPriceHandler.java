/*
 * Runs on the fix-price screen's main thread and turns result codes from its worker threads into
 * UI changes: toasts, showing or hiding the progress dialog, revealing the price form and leaving
 * the screen. CreateRepairOrderThread posts 10085 or 10086, GenOrderInfoThread posts 10056, and
 * UpdateWorkOrderStatusThread posts 10051. Each of these threads can also post 10001 or 10002 on
 * failure. Codes not listed here fall through to the base Handler.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AdminRepairFixPriceHandler extends Handler {
    final AdminRepairFixPriceActivity activity;

    AdminRepairFixPriceHandler(AdminRepairFixPriceActivity adminrepairfixpriceactivity) {
        activity = adminrepairfixpriceactivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            // Posted by UpdateWorkOrderStatusThread after the status update succeeds. CLEAR_TOP
            // brings back an AdminRepairActivity already in the stack and drops the screens above
            // it, and finish() closes this one as well.
            case 10051: 
                if (activity.progressDialog != null && activity.progressDialog.isShowing())
                    activity.progressDialog.dismiss();
                Toast.makeText(activity, "定价成功,等待用户支付费用", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, AdminRepairActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                break;

            // Posted by GenOrderInfoThread only after its genOrderInfo call succeeds, so the
            // status submit never runs before the order exists.
            case 10056: 
                activity.submitPrice("C");
                break;

            case 10085: 
                // Posted by CreateRepairOrderThread after it has stored the goods on the activity,
                // so the form is not shown before then.
                activity.contentScroll.setVisibility(View.VISIBLE);
                activity.overlayLayout.setVisibility(View.VISIBLE);
                break;

            case 10002: 
                if (activity.progressDialog != null && activity.progressDialog.isShowing())
                    activity.progressDialog.dismiss();
                // obj carries the server's errorMsg string set by the posting thread; a null obj
                // would throw here.
                Toast.makeText(activity, message.obj.toString(), Toast.LENGTH_SHORT).show();
                break;

            case 10001: 
                if (activity.progressDialog != null && activity.progressDialog.isShowing())
                    activity.progressDialog.dismiss();
                Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                break;

            case 10086: 
                Toast.makeText(activity, "没有可维修商品,无法定价", Toast.LENGTH_SHORT).show();
                break;

            // Both show and dismiss are guarded by isShowing, so repeated or out-of-order messages
            // change nothing.
            case 10100: 
                if (activity.progressDialog != null && !activity.progressDialog.isShowing())
                    activity.progressDialog.show();
                break;

            case 10101: 
                if (activity.progressDialog != null && activity.progressDialog.isShowing())
                    activity.progressDialog.dismiss();
                break;
        }
        super.handleMessage(message);
    }
}
