package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class InExpressIdentifyListener
  implements View.OnClickListener
{
  final AdminInExpressActivity activity;

  InExpressIdentifyListener(AdminInExpressActivity paramAdminInExpressActivity)
  {
    activity = paramAdminInExpressActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(activity, AdminExpressIdentifyActivity.class);
    activity.startActivity(localIntent);
    activity.overridePendingTransition(2130968580, 2130968583);
    activity.finish();
  }
}
