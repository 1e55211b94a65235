/*
 * Dialog choice listener that stores the index of the tapped item as currentPage on the activity,
 * reached through the community picker listener.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class ChoiceDialogClickListener implements DialogInterface.OnClickListener {
   final AddrCommunityPickerClickListener dialog;

   ChoiceDialogClickListener(AddrCommunityPickerClickListener dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int i) {
      dialog.activity.currentPage=i;
   }
}
