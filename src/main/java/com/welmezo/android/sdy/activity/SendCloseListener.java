/*
 * Finishes the express send activity when the bound close view is clicked, returning to the
 * previous screen.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class SendCloseListener
  implements View.OnClickListener
{
  final AdminExpressSendActivity activity;

  SendCloseListener(AdminExpressSendActivity paramAdminExpressSendActivity)
  {
    activity = paramAdminExpressSendActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    activity.finish();
  }
}
