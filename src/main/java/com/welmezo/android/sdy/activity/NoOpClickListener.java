/*
 * Click listener with an empty onClick; attaching it gives a view a click handler that performs no
 * action.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
   final ShoppingConfirmActivity activity;

   NoOpClickListener(ShoppingConfirmActivity shoppingConfirmActivity) {
      this.activity = shoppingConfirmActivity;
   }

   @Override
   public void onClick(View view) {

   }
}
