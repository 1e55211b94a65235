package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class SendInExpressListener
  implements View.OnClickListener
{
  final AdminExpressSendActivity activity;

  SendInExpressListener(AdminExpressSendActivity paramAdminExpressSendActivity)
  {
    activity = paramAdminExpressSendActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(activity, AdminInExpressActivity.class);
    activity.startActivity(localIntent);
    activity.overridePendingTransition(2130968580, 2130968583);
    activity.finish();
  }
}
