/*
 * Moves from the in-express screen to the express send screen with the same slide animation pair
 * as the other screen switches. It then finishes itself so the screens replace each other rather
 * than pile up.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.R;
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
    activity.overridePendingTransition(R.anim.animation_enter_2, R.anim.animation_leave_2);
    activity.finish();
  }
}
