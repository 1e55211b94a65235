/*
 * Reads both address fields into estateCode and estateName and calls loadTowers only when neither
 * is empty; otherwise a toast asks the user to pick the address first.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;

class InfoSubmitListener
  implements View.OnClickListener
{
  final AdminExpressOrderIdInfoActivity activity;

  InfoSubmitListener(AdminExpressOrderIdInfoActivity paramAdminExpressOrderIdInfoActivity)
  {
    activity = paramAdminExpressOrderIdInfoActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    // Both fields are stored before the check, so the activity holds the latest text even on the
    // toast path.
    activity.estateCode = activity.firstInput.getEditableText().toString();
    activity.estateName = activity.secondInput.getEditableText().toString();
    if ((StringUtils.isEmpty(activity.estateCode)) || (StringUtils.isEmpty(activity.estateName)))
      Toast.makeText(activity, "请先选择地址信息", Toast.LENGTH_SHORT).show();
    else
      activity.loadTowers();
  }
}
