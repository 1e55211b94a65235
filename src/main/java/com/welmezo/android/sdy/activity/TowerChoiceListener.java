/*
 * Stores the row tapped in the tower choice dialog as towerIndex; nothing else changes until the
 * confirm listener acts on it.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class TowerChoiceListener
  implements DialogInterface.OnClickListener
{
  final ShowChoiceDialogListener listener;

  TowerChoiceListener(ShowChoiceDialogListener paramShowChoiceDialogListener)
  {
    listener = paramShowChoiceDialogListener;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    listener.activity.towerIndex = paramInt;
  }
}
