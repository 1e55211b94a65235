/*
 * Main-thread side of the product selection screen, which works in two steps.
 * QueryEstateEmpThread2 stores its reply in merchantInfo and posts 10053; this handler then saves
 * the reply and starts loadGoodsList with its merchantCode. QueryMerchantGoodsThread then fills
 * goodsList and posts 10078 so the list is rendered. The other codes show toasts or toggle the
 * progress dialog.
 */
package com.welmezo.android.sdy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.json.JSONException;

class ProductSelectHandler extends Handler {
    final AdminRepairProductSelectActivity activity;

    ProductSelectHandler(AdminRepairProductSelectActivity adminrepairproductselectactivity) {
        activity = adminrepairproductselectactivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            case 10053: 
                Data adata[] = new Data[1];
                // The whole reply is saved under "workcomm" before merchantCode is read, so it is
                // stored even if that read fails.
                adata[0] = new Data("workcomm", activity.merchantInfo.toString());
                PreferenceUtil.saveData(activity, adata);
                try {
                    activity.merchantCode = activity.merchantInfo.getString("merchantCode");
                    activity.loadGoodsList();
                }
                catch(JSONException jsonexception) {
                    // A missing merchantCode only prints a stack trace; the goods list is never
                    // requested and the user sees no message.
                    jsonexception.printStackTrace();
                }
                break;

            case 10078: 
                activity.showGoods();
                break;

            case 10002: 
                // obj holds the server errorMsg string set by the worker thread.
                Toast.makeText(activity, message.obj.toString(), Toast.LENGTH_SHORT).show();
                break;

            case 10001: 
                Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                break;

            case 10054: 
                Toast.makeText(activity, "您还不是任何一个小区的物业工作人员", Toast.LENGTH_SHORT).show();
                break;

            case 10079: 
                Toast.makeText(activity, "未找到商品,不能进行定价", Toast.LENGTH_SHORT).show();
                break;

            case 10100: 
                if (activity.progressDialog != null && !activity.progressDialog.isShowing())
                    activity.progressDialog.show();
                break;

            case 10101: 
                if (activity.progressDialog != null && activity.progressDialog.isShowing())
                    activity.progressDialog.dismiss();
                break;

            default:
                break;
        }
        super.handleMessage(message);
    }
}
