/*
 * Records the row tapped in the house single-choice dialog as the activity's houseIndex, which the
 * confirm button's listener reads later.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class HouseChoiceListener
  implements DialogInterface.OnClickListener
{
  final HouseDialogListener listener;

  HouseChoiceListener(HouseDialogListener paramHouseDialogListener)
  {
    listener = paramHouseDialogListener;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    listener.activity.houseIndex = paramInt;
  }
}
