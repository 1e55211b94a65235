/*
 * Click handler that finishes the in-express activity, returning to the screen beneath it in the
 * back stack.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class InExpressCloseListener
  implements View.OnClickListener
{
  final AdminInExpressActivity activity;

  InExpressCloseListener(AdminInExpressActivity paramAdminInExpressActivity)
  {
    activity = paramAdminInExpressActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    activity.finish();
  }
}
