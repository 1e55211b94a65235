/*
 * Confirms an express delivery choice, showing the order id and either the scheduled visit time or
 * a self-pickup notice. Both values come from intent extras read in onCreate.
 */
package com.welmezo.android.sdy.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmezo.android.sdy.R;

public class ExpressDeliverConfirmActivity extends Activity {
	private int deliverType;
	private String orderId;
	private String deliverTime;
	private void showDeliverInfo() {
		ImageView closeBtn = (ImageView) findViewById(R.id.confirm);
		closeBtn.setOnClickListener(new ExpressDeliverConfirmCancelListener(
				this));
		TextView orderIdText = (TextView) findViewById(R.id.tv_deliver_success_orderId);
		TextView deliverTimeText = (TextView) findViewById(R.id.tv_deliver_success_datetime);
		
		orderIdText.setText("您的快递:" + orderId);
		// Only type 1 shows the time, highlighted with HTML; any other value, including the
		// default 0 when the extra is absent, shows the cancellation notice.
		if(deliverType==1){
			 
			deliverTimeText.setText(Html.fromHtml("将于<font color='#3498f9'>"+deliverTime+"上门</font>送件"));
		}else{
			deliverTimeText.setText("已取消派送,请去海星便民服务点自取");
		}
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deliver_confirm);
		// The extra key "odrdeid" is used exactly as spelled and must match the key used by the
		// sender.
		orderId = getIntent().getExtras().getString("odrdeid");
		deliverTime = getIntent().getExtras().getString("delivertime");
		deliverType = getIntent().getExtras().getInt("type");
		showDeliverInfo();
	}
}
