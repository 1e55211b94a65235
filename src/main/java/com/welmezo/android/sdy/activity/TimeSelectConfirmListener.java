/*
 * Returns the picked delivery time and the screen's position to the caller with result code 100,
 * then closes the screen.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/** 配送时间确认监听器 */
class TimeSelectConfirmListener implements OnClickListener {

    final TakeawaySelectDeliveryTime activity;
    
    TimeSelectConfirmListener(TakeawaySelectDeliveryTime activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        // The time is read from the picker's tag, which TimeSelectListener updates on each
        // selection.
        data.putExtra("time",(String)activity.timePicker.getTag());
        data.putExtra("position", activity.position);
        activity.setResult(100, data);
        activity.finish();
    }

}
