/*
 * Replaces the send screen with the express identify screen. It starts that activity, applies the
 * shared slide enter/leave animations and finishes itself, so back does not return here.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.R;
import android.content.Intent;
import android.view.View;

class SendIdentifyListener
  implements View.OnClickListener
{
  final AdminExpressSendActivity activity;

  SendIdentifyListener(AdminExpressSendActivity paramAdminExpressSendActivity)
  {
    activity = paramAdminExpressSendActivity;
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
