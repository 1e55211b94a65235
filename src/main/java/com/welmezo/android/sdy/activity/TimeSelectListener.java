/*
 * Keeps the latest selected time text in the picker's tag, where the confirm button reads it when
 * returning the result.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.view.TimePicker.onSelectListener;

/** 记录选中的时间 */
class TimeSelectListener implements onSelectListener {

    final TakeawaySelectDeliveryTime activity;
    
    TimeSelectListener(TakeawaySelectDeliveryTime activity){
        this.activity = activity;
    }
    
    @Override
    public void onSelect(String text) {
        activity.timePicker.setTag(text);
    }

}
