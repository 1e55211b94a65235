/*
 * Updates PropertyPaymentActivity from message codes. 10056 opens PropertyBillActivity, 10045
 * shows the bill list with a zero total, 10046 hides the list areas, and the remaining codes show
 * toasts or the progress dialog.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import com.welmezo.android.sdy.R;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class PropertyPaymentHandler extends Handler
{

	final PropertyPaymentActivity activity;

	PropertyPaymentHandler(PropertyPaymentActivity propertypaymentactivity)
	{
		activity = propertypaymentactivity;
	}

	public void handleMessage(Message message)
	{
		switch (message.what)
		{
		case 10056:
			Intent intent = new Intent(activity, PropertyBillActivity.class);
			// The value of pendingAmount is passed under the "orderId" extra key.
			intent.putExtra("orderId", activity.pendingAmount);
			activity.startActivity(intent);
			break;

		case 10045:
			activity.hiddenText.setText("\u60A8\u597D,\u60A8\u7684\u7269\u4E1A\u5404\u9879\u6B20\u8D39\u5982\u4E0B\uFF0C\u8BF7\u53CA\u65F6\u7F34\u8D39\uFF0C\u8C22\u8C22");
			// The total starts at zero because only ItemToggleListener and SelectAllListener
			// recompute it, and only on taps.
			activity.totalText.setText("\u603B\u8BA1:0.00\u5143");
			// Resets the select-all icon to the same drawable that ItemToggleListener sets.
			activity.selectAllButton.setImageResource(R.drawable.check_box_checked);
			activity.billListView.setVisibility(View.VISIBLE);
			activity.submitLayout.setVisibility(View.VISIBLE);
			// 10045 makes the list, submit and empty layouts visible, and 10046 hides all three.
			activity.emptyLayout.setVisibility(View.VISIBLE);
			activity.refreshBillList();
			break;

		case 10046:
			activity.hiddenText.setText("\u60A8\u5F53\u524D\u6CA1\u6709\u6709\u9700\u8981\u7F34\u7EB3\u7684\u8D39\u7528");
			activity.billListView.setVisibility(View.GONE);
			activity.submitLayout.setVisibility(View.GONE);
			activity.emptyLayout.setVisibility(View.GONE);
			break;

		case 10001:
			Toast.makeText(activity, "\u7F51\u7EDC\u5F02\u5E38,\u8BF7\u7A0D\u540E\u91CD\u8BD5", Toast.LENGTH_SHORT).show();
			break;

		case 10002:
			Toast.makeText(activity, message.obj.toString(), Toast.LENGTH_SHORT).show();
			break;

		case 10100:
			if (activity.progressDialog != null && !activity.progressDialog.isShowing())
				activity.progressDialog.show();
			break;

		case 10101:
			if (activity.progressDialog != null && activity.progressDialog.isShowing())
				activity.progressDialog.dismiss();
			break;
		}
		super.handleMessage(message);
	}
}
