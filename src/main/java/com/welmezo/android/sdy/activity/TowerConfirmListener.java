/*
 * On confirm, rebuilds the house choices for the chosen tower. houseNames gets each houseNo in
 * list order, and the house selection is reset. The tower name goes into the first input and the
 * second input is cleared.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

import com.welmezo.android.sdy.common.House;
import com.welmezo.android.sdy.common.Tower;

import java.util.List;

class TowerConfirmListener
  implements DialogInterface.OnClickListener
{
  final ShowChoiceDialogListener listener;

  TowerConfirmListener(ShowChoiceDialogListener paramShowChoiceDialogListener)
  {
    listener = paramShowChoiceDialogListener;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // While no tower is picked, towerIndex is -1 and confirming does nothing.
    if (listener.activity.towerIndex != -1)
    {
      listener.activity.loaded = true;
      List<House> localList = ((Tower)listener.activity.towers.get(listener.activity.towerIndex)).houses;
      listener.activity.houseNames = new String[localList.size()];
      for (int i = 0; i < listener.activity.houseNames.length; i++)
        listener.activity.houseNames[i] = localList.get(i).houseNo;
      // Resetting houseIndex stops a house picked under the old tower from indexing the new,
      // possibly shorter houseNames array.
      listener.activity.houseIndex = -1;
      listener.activity.firstInput.setText((CharSequence)listener.activity.towerNames.get(listener.activity.towerIndex));
      listener.activity.secondInput.setText("");
    }
  }
}
