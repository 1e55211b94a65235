/*
 * Builds the list of pickup-time choices from the current hour and shows it as a single-choice
 * list with confirm and cancel buttons. The hour picks the branch: 0–11 gives four options for
 * today, 12–15 gives three, 16–17 gives two, and 18–23 gives four options dated tomorrow. Option
 * 0, "立即", is checked whenever the screen opens. The text and state arrays are handed together to
 * a HobbyAdapter.
 */
package com.welmezo.android.sdy.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.adapter.HobbyAdapter;

import java.util.Calendar;

/**
 * 时间选择类
 */
public class SelectTimeActivity extends Activity {
	HobbyAdapter adapter;
	/**
	 * These defaults are replaced in initTimeOptions before the adapter ever sees them.
	 */
	String[] timeOptions = {"立即","上午","下午3点","晚上8点"};
	boolean[] optionChecked = {true,false,false,false};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selecttime);
		
		initTimeOptions();
	}
	
	private void initTimeOptions(){
		Calendar calendar = Calendar.getInstance();
		String dateText;
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		// The four ranges cover hours 0–23, so exactly one branch runs; for example, hour 14 takes
		// the second branch and yields three entries.
		if(hour>=0 && hour<12){
			// Calendar.MONTH counts from zero, hence the +1; a MONTH value of 2 prints as 3.
			dateText = calendar.get(Calendar.YEAR)+"."+ (calendar.get(Calendar.MONTH)+1)
					+"."+calendar.get(Calendar.DAY_OF_MONTH);
			timeOptions = new String[4];
			timeOptions[0] = "立即";
			timeOptions[1] = dateText+" 上午";
			timeOptions[2] = dateText+" 下午";
			timeOptions[3] = dateText+" 晚上18:00";
		}else if(hour>=12 && hour<16){
			dateText = calendar.get(Calendar.YEAR)+"."+ (calendar.get(Calendar.MONTH)+1)
					+"."+calendar.get(Calendar.DAY_OF_MONTH);
			timeOptions = new String[3];
			timeOptions[0] = "立即";
			timeOptions[1] = dateText+" 下午";
			timeOptions[2] = dateText+" 晚上18:00";
		}else if(hour>=16 && hour<18){
			dateText = calendar.get(Calendar.YEAR)+"."+ (calendar.get(Calendar.MONTH)+1)
					+"."+calendar.get(Calendar.DAY_OF_MONTH);
			timeOptions = new String[2];
			timeOptions[0] = "立即";
			timeOptions[1] = dateText+" 晚上18:00";
		}else if(hour>=18 && hour<24){
			// After 18:00 the date moves to the next day, and Calendar.add rolls the month and
			// year over when needed.
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			dateText = calendar.get(Calendar.YEAR)+"."+ (calendar.get(Calendar.MONTH)+1)
					+"."+calendar.get(Calendar.DAY_OF_MONTH);
			timeOptions = new String[4];
			timeOptions[0] = "立即";
			timeOptions[1] = dateText+" 上午";
			timeOptions[2] = dateText+" 下午";
			timeOptions[3] = dateText+" 晚上18:00";
		}
		
		// Reallocated to the new option count so that text and state arrays have the same length;
		// the first entry becomes the default choice.
		optionChecked = new boolean[timeOptions.length];
		for(int i=0;i<optionChecked.length;i++){
			optionChecked[i]=false;
		}
		optionChecked[0] = true;
		
		ImageView confirmButton = (ImageView)findViewById(R.id.id_confirm);
		ImageView cancelButton = (ImageView)findViewById(R.id.id_back);
		ListView timeList = (ListView)findViewById(R.id.id_comlist);
		
		confirmButton.setOnClickListener(new TimeConfirmClickListener(this));
		cancelButton.setOnClickListener(new TimeCancelClickListener(this));
		
		// The adapter gets both arrays; the item listener and both button listeners are built with
		// this activity.
		adapter = new HobbyAdapter(this);
		adapter.setTextDataSource(timeOptions);
		adapter.setStateDataSource(optionChecked);
		timeList.setAdapter(adapter);
		timeList.setOnItemClickListener(new TimeItemClickListener(this));

	}
}
