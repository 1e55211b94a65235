/*
 * Click listener that closes the shopping confirmation screen by calling finish on the activity it
 * was built with.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
   final ShoppingConfirmActivity activity;

   BackClickListener(ShoppingConfirmActivity shoppingConfirmActivity) {
      this.activity = shoppingConfirmActivity;
   }

   @Override
   public void onClick(View view) {
      activity.finish();
   }
}
