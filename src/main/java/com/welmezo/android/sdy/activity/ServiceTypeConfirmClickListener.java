/*
 * Returns the first checked service type with resultOkCode, sending its display name as
 * servicename and the id read from serviceTypes as serviceId; with nothing checked it shows a
 * toast and stays open.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import org.json.JSONException;

class ServiceTypeConfirmClickListener implements OnClickListener {
	final SelectServiceTypeActivity activity;

    ServiceTypeConfirmClickListener(final SelectServiceTypeActivity ctx) {
    	activity = ctx;
    }
    
	@Override
	public void onClick(View v) {
		boolean selected = false;
		for (int i=0; i<activity.typeChecked.length; i++) {
			if (activity.typeChecked[i]) {
				selected = true;
				activity.selectedType = activity.typeNames[i];
				try {
					// The id comes from the nested path id.id of the matching serviceTypes entry;
					// on a JSONException, selectedName keeps its earlier value and the result is
					// still sent.
					activity.selectedName = activity.serviceTypes.getJSONObject(i).getJSONObject("id").getString("id");
				}catch(JSONException e){
					e.printStackTrace();
				}
				break;
			}
		}
		
		if (! selected) {
			Toast.makeText(activity, "请先选择一个服务类别", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent();
			intent.putExtra("servicename", activity.selectedType);
			intent.putExtra("serviceId", activity.selectedName);
			activity.setResult(SelectServiceTypeActivity.resultOkCode, intent);
			activity.finish();
		}
	}
}
