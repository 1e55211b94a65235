/*
 * Closes the order ID info screen by finishing its activity when the bound view is clicked.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class InfoCloseListener
  implements View.OnClickListener
{
  final AdminExpressOrderIdInfoActivity activity;

  InfoCloseListener(AdminExpressOrderIdInfoActivity paramAdminExpressOrderIdInfoActivity)
  {
    activity = paramAdminExpressOrderIdInfoActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    activity.finish();
  }
}
