/*
 * Opens the express detail screen for a tapped row. It passes that row's OutExpress as the
 * "expressinfo" extra, with the matching work order's ID and memo.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welmezo.android.sdy.common.WorkOrder;

import java.io.Serializable;

class SendItemClickListener
  implements AdapterView.OnItemClickListener
{
  final AdminExpressSendActivity activity;

  SendItemClickListener(AdminExpressSendActivity paramAdminExpressSendActivity)
  {
    activity = paramAdminExpressSendActivity;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Intent localIntent = new Intent(activity, AdminExpressDetailActivity.class);
    // The position indexes both expresses and orders, which must stay the same length and order.
    // The Serializable cast only succeeds if the stored express implements that interface at run
    // time.
    localIntent.putExtra("expressinfo", (Serializable)activity.expresses.get(paramInt));
    localIntent.putExtra("workOrderId", ((WorkOrder)activity.orders.get(paramInt)).workOrderId);
    localIntent.putExtra("woMemo", ((WorkOrder)activity.orders.get(paramInt)).woMemo);
    activity.startActivity(localIntent);
  }
}
