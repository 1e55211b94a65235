/*
 * Turns message codes into UI work for the send screen. It shows or hides the progress dialog,
 * shows error toasts and calls refreshCount after a load, and 10073 reloads through
 * fetchExpresses. Code 2002 is a per-row action whose position indexes the parallel expresses and
 * orders lists. It either opens the price screen or starts loadOrders.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welmezo.android.sdy.common.OutExpress;
import com.welmezo.android.sdy.common.WorkOrder;

import java.io.Serializable;

class SendActivityHandler extends Handler
{
  final AdminExpressSendActivity activity;

  SendActivityHandler(AdminExpressSendActivity paramAdminExpressSendActivity)
  {
    activity = paramAdminExpressSendActivity;
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 10100:
      if ((activity.progressDialog != null) && (!activity.progressDialog.isShowing()))
        activity.progressDialog.show();
      break;
    case 10101:
      if ((activity.progressDialog != null) && (activity.progressDialog.isShowing()))
        activity.progressDialog.dismiss();
      break;
    // These error and result codes dismiss the dialog before anything else, so it does not stay up
    // after a request ends.
    case 10001:
      if ((activity.progressDialog != null) && (activity.progressDialog.isShowing()))
        activity.progressDialog.dismiss();
      Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
      break;
    case 10002:
      if ((activity.progressDialog != null) && (activity.progressDialog.isShowing()))
        activity.progressDialog.dismiss();
      Toast.makeText(activity, paramMessage.obj.toString(), Toast.LENGTH_SHORT).show();
      break;
    case 10071:
      if ((activity.progressDialog != null) && (activity.progressDialog.isShowing()))
        activity.progressDialog.dismiss();
      activity.refreshCount();
      break;
    case 10072:
      if ((activity.progressDialog != null) && (activity.progressDialog.isShowing()))
        activity.progressDialog.dismiss();
      Toast.makeText(activity, "当前没有待处理的代发快递请求", Toast.LENGTH_SHORT).show();
      break;
    case 10073:
      // Reloads the list through fetchExpresses without touching the dialog here.
      activity.fetchExpresses();
      break;
    case 2002:
    {
      // arg1 is the list position, arg2 the chosen action
      int i = paramMessage.arg1;
      switch (paramMessage.arg2)
      {
      default:
        break;
      case 1:
        Intent localIntent2 = new Intent(activity, AdminExpressFixPriceActivity.class);
        // Position i must be valid in both expresses and orders; one index selects matching
        // entries because both lists are filled side by side.
        localIntent2.putExtra("expressinfo", (Serializable)activity.expresses.get(i));
        localIntent2.putExtra("workOrderId", ((WorkOrder)activity.orders.get(i)).workOrderId);
        localIntent2.putExtra("woMemo", ((WorkOrder)activity.orders.get(i)).woMemo);
        activity.startActivity(localIntent2);
        break;
      case 2:
        // Action 2 passes the work-order ID and the express's SCustomerId to loadOrders; any arg2
        // other than 1 or 2 is ignored.
        activity.loadOrders(((WorkOrder)activity.orders.get(i)).workOrderId, ((OutExpress)activity.expresses.get(i)).SCustomerId);
        break;
      }
      break;
    }
    default:
      break;
    }
    super.handleMessage(paramMessage);
  }
}
