/*
 * Swaps the in-express screen for the express identify screen with a slide enter/leave animation,
 * then finishes itself so the two screens replace each other instead of stacking.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.R;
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
    activity.overridePendingTransition(R.anim.animation_enter_2, R.anim.animation_leave_2);
    activity.finish();
  }
}
