/*
 * Opens a single-choice dialog of the activity's houseNames with the current houseIndex
 * preselected, wiring row taps and the confirm button to the two house listeners.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.R;
import android.app.AlertDialog;
import android.view.View;

class HouseDialogListener
  implements View.OnClickListener
{
  final AdminExpressOrderIdInfoActivity activity;

  HouseDialogListener(AdminExpressOrderIdInfoActivity paramAdminExpressOrderIdInfoActivity)
  {
    activity = paramAdminExpressOrderIdInfoActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    // The loaded flag keeps the dialog from opening before houseNames holds a list.
    if (activity.loaded)
      new AlertDialog.Builder(activity).setTitle("请选择").setIcon(R.drawable.icon).setSingleChoiceItems(activity.houseNames, activity.houseIndex, new HouseChoiceListener(this)).setPositiveButton("确定", new HouseConfirmListener(this)).setNegativeButton("取消", null).show();
  }
}
