/*
 * Switches from the send screen to the in-express screen with the same slide animation pair. It
 * then finishes the send activity so the screens swap rather than pile up.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.R;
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
    activity.overridePendingTransition(R.anim.animation_enter_2, R.anim.animation_leave_2);
    activity.finish();
  }
}
