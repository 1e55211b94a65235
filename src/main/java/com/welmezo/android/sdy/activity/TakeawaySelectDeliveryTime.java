/*
 * Lets the user pick a delivery time slot within the merchant's opening hours. onCreate converts
 * the opening start and end times to minutes since midnight and steps through them by the delivery
 * interval. The picker gets an "as soon as possible" entry first, followed by the slots that start
 * after the current time. The confirm, cancel and selection listeners each receive this activity.
 */
package com.welmezo.android.sdy.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.MerchantInfo;
import com.welmezo.android.sdy.view.TimePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TakeawaySelectDeliveryTime extends Activity {
    TimePicker timePicker;
    int position;
    private int openStartMinutes;
    private int openEndMinutes;
    private MerchantInfo merchantInfo;
    private TextView cancelButton;
    private TextView confirmButton;

    /**
     * Parses "HH:mm" into minutes since midnight, so "08:30" gives 510. On any failure (null, no
     * colon, a non-number), def only chooses the fallback: 0 gives 540 (09:00), and anything else
     * gives 1440 (24:00).
     */
    public int parseMinutes(String str, int def) {
        try {
            String[] parts = str.split(":");
            return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
        } catch (Exception e) {
            return def == 0 ? 540 : 1440;
        }
    }

    /**
     * Zero-pads both parts to two digits: 510 gives "08:30" and 1440 gives "24:00".
     */
    public String formatMinutes(int minutes) {
        int hour = minutes / 60;
        int minute = minutes % 60;
        return (hour == 0 ? "00" : (hour < 10 ? "0" + hour : String.valueOf(hour))) + ":" + (minute == 0 ? "00" : (minute < 10 ? "0" + minute : String.valueOf(minute)));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        super.setContentView(R.layout.takeaway_time_picker);
        this.timePicker = (TimePicker) this.findViewById(R.id.picker);
        this.position = this.getIntent().getIntExtra("position", 0);
        this.merchantInfo = (MerchantInfo) this.getIntent().getExtras().getSerializable("merchantInfo");
        ((TextView) this.findViewById(R.id.cur_time)).setText(" ");
        this.confirmButton = (TextView) this.findViewById(R.id.confirm_btn);
        this.confirmButton.setOnClickListener(new TimeSelectConfirmListener(this));
        this.cancelButton = (TextView) this.findViewById(R.id.cancel_btn);
        this.cancelButton.setOnClickListener(new TimeSelectCancelListener(this));
        List dataList = new ArrayList();
        this.openStartMinutes = this.parseMinutes(this.merchantInfo.deliverySet.openStartTime, 0);
        this.openEndMinutes = this.parseMinutes(this.merchantInfo.deliverySet.openEndTime, 1);
        // Slot length in minutes; a non-numeric value throws here.
        int deliveryIntervalTime = Integer.parseInt(this.merchantInfo.deliverySet.deliveryIntervalTime);
        Calendar instance = Calendar.getInstance();
        // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, so this is the current time in
        // minutes since midnight.
        int nowMinutes = instance.get(11) * 60+instance.get(12) ;
        dataList.add("尽快送达");
        // Example: hours 09:00 to 11:00, interval 45, now 09:20 (560). The slot at 540 is skipped
        // because it is not after now, 585 gives "09:45-10:30", and 630 would end at 675, past
        // 660, so it is clipped to "10:30-11:00".
        for (int i = this.openStartMinutes; i < this.openEndMinutes; i += deliveryIntervalTime) {
            String s = this.formatMinutes(i) + "-" + this.formatMinutes(i + deliveryIntervalTime);
            if (i + deliveryIntervalTime > this.openEndMinutes) {
                s = this.formatMinutes(i) + "-" + this.formatMinutes(this.openEndMinutes);
            }
            if (i > nowMinutes) {
                dataList.add(s);
            }
        }

        if (dataList.size() == 0) {
            dataList.add(this.formatMinutes(nowMinutes) + "-" + this.formatMinutes(this.openEndMinutes));
        }
        // 设置监听
        this.timePicker.setOnSelectListener(new TimeSelectListener(this));
        // 设置数据
        this.timePicker.setData(dataList);

    }

}
