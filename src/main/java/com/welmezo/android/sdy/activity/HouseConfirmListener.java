/*
 * On the house dialog's confirm button, copies the chosen house name into the second input field;
 * it leaves the field unchanged while no row is picked and houseIndex is still -1.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class HouseConfirmListener
  implements DialogInterface.OnClickListener
{
  final HouseDialogListener listener;

  HouseConfirmListener(HouseDialogListener paramHouseDialogListener)
  {
    listener = paramHouseDialogListener;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    if (listener.activity.houseIndex != -1)
      listener.activity.secondInput.setText(listener.activity.houseNames[listener.activity.houseIndex]);
  }
}
