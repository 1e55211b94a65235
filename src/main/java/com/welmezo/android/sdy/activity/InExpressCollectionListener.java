/*
 * Opens the express collection screen from the in-express activity. Unlike the identify and send
 * switches, it leaves the current activity running, so back returns here.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class InExpressCollectionListener
  implements View.OnClickListener
{
  final AdminInExpressActivity activity;

  InExpressCollectionListener(AdminInExpressActivity paramAdminInExpressActivity)
  {
    activity = paramAdminInExpressActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(activity, AdminExpressCollectionActivity.class);
    activity.startActivity(localIntent);
  }
}
