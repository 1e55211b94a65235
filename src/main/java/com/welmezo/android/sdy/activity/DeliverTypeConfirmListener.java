/*
 * Confirm handler for the sign-off type picker: it returns typeCodes at the checked position under
 * the extra "type" with result code 200, or shows a toast when nothing is checked.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class DeliverTypeConfirmListener implements View.OnClickListener{
	final SelectDeliverTypeActivity activity;
	DeliverTypeConfirmListener(final SelectDeliverTypeActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		boolean found = false;
		int index = 0;
		// There is no break, so the last true entry wins; for example, {true,false,true} returns
		// typeCodes[2].
		for (int i = 0; i < activity.typeChecked.length; i++)
			if (activity.typeChecked[i]) {
				found = true;
				index = i;

			}
		if (!found)
			Toast.makeText(activity, "请至少选择一种签收方式", Toast.LENGTH_SHORT).show();
		else {
			final Intent intent = new Intent();
			intent.putExtra("type", activity.typeCodes[index]);

			activity.setResult(200, intent);
			activity.finish();
		}
	}

}
