/*
 * Applies PropertyBillOrderLoader's results to PropertyBillActivity on the handler's thread. 10043
 * fills in the total and the goods list, and other codes show toasts or the progress dialog.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;

class PropertyBillHandler extends Handler
{

	final PropertyBillActivity activity;

	PropertyBillHandler(PropertyBillActivity propertybillactivity)
	{
		activity = propertybillactivity;
	}

	public void handleMessage(Message message)
	{
		switch (message.what)
		{
		case 10043:
			// actAmt is shown exactly as received, with no number formatting, followed by a fixed
			// suffix.
			activity.totalText.setText((new StringBuilder()).append(activity.order.actAmt).append("\u5143").toString());
			activity.refreshGoodsList();
			// Only orderStatus "A" shows the submit layout; any other status, including null,
			// hides it.
			if (StringUtils.equals("A", activity.order.orderStatus))
				activity.submitLayout.setVisibility(View.VISIBLE);
			else
				activity.submitLayout.setVisibility(View.GONE);
			break;

		case 10001:
			Toast.makeText(activity, "\u7F51\u7EDC\u5F02\u5E38,\u8BF7\u7A0D\u540E\u91CD\u8BD5", Toast.LENGTH_SHORT).show();
			break;

		case 10002:
			// The loader fills obj with JSONObject.get, so any JSON value arrives here and
			// toString renders it.
			Toast.makeText(activity, message.obj.toString(), Toast.LENGTH_SHORT).show();
			break;

		case 10100:
			if (activity.progressDialog != null && !activity.progressDialog.isShowing())
				activity.progressDialog.show();
			break;

		// The isShowing guard makes a repeated dismiss harmless, and a null dialog is skipped.
		case 10101:
			if (activity.progressDialog != null && activity.progressDialog.isShowing())
				activity.progressDialog.dismiss();
			break;
		}
		super.handleMessage(message);
	}
}
