package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class InExpressSendListener
  implements View.OnClickListener
{
  final AdminInExpressActivity activity;

  InExpressSendListener(AdminInExpressActivity paramAdminInExpressActivity)
  {
    activity = paramAdminInExpressActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(activity, AdminExpressSendActivity.class);
    activity.startActivity(localIntent);
    activity.overridePendingTransition(2130968580, 2130968583);
    activity.finish();
  }
}
