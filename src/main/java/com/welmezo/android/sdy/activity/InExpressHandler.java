/*
 * Turns message codes into UI updates for the in-express list. Depending on the code, it shows or
 * hides the progress dialog, ends a pull-to-refresh, redraws the list or shows a toast. 10100
 * shows the dialog and 10101 hides it. 10029 does all three list steps, and the other handled
 * codes only toast a fixed or server-supplied text.
 */
package com.welmezo.android.sdy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class InExpressHandler extends Handler
{
  final AdminInExpressActivity activity;

  InExpressHandler(AdminInExpressActivity paramAdminInExpressActivity)
  {
    activity = paramAdminInExpressActivity;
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
    case 10029:
      if ((activity.progressDialog != null) && (activity.progressDialog.isShowing()))
        activity.progressDialog.dismiss();
      // The refresh header must be stopped explicitly, or the list keeps showing its loading state
      // after the data arrives.
      if (activity.listContainer.isRefreshing())
        activity.listContainer.onRefreshComplete();
      activity.refreshList();
      break;
    case 2001:
      if (activity.listContainer.isRefreshing())
        activity.listContainer.onRefreshComplete();
      Toast.makeText(activity, "已显示全部代收快递", Toast.LENGTH_SHORT).show();
      break;
    case 10030:
      Toast.makeText(activity, "当前没有需要处理的待收快递", Toast.LENGTH_SHORT).show();
      break;
    case 10001:
      Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
      break;
    case 10002:
      // obj holds the server's error text, set by whoever sent the message.
      Toast.makeText(activity, paramMessage.obj.toString(), Toast.LENGTH_SHORT).show();
      break;
    default:
      break;
    }
    super.handleMessage(paramMessage);
  }
}
