/*
 * Handles a tap on a lunch area row. Rows at positions below selectedIds.length are open. For
 * these it saves the area name, clears lunchAddr2, saves the matching addressCodes entry as
 * lunchMerchantCode, then opens LunchProductActivity and finishes. For example, with three ids,
 * positions 0 to 2 proceed and position 3 shows "not open".
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.util.PreferenceUtil;

class LunchAreaClickListener implements AdapterView.OnItemClickListener {
	
	final LunchHomeActivity activity;
	
	LunchAreaClickListener(LunchHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(position < activity.selectedIds.length) {
			Toast.makeText(activity.context, 
				activity.addressItems.get(position).getName(), 
				Toast.LENGTH_SHORT).show();

			// remember the chosen area and clear the secondary address
			Data[] data1 = {
				new Data("lunchAddr", 
						activity.addressItems.get(position).getName())
			};
		
			PreferenceUtil.saveData(activity.context, data1);
			
			Data[] data2 = {
					new Data("lunchAddr2", "")
			};
			
			PreferenceUtil.saveData(activity.context, data2);
			// addressCodes is indexed by the same position, relying on it pairing index by index
			// with selectedIds as AppUrlLoadThread splits them.
			PreferenceUtil.saveData(activity.context, new Data[] { new Data("lunchMerchantCode", activity.addressCodes[position]) });
			
			Intent intent = new Intent(activity.context, 
					LunchProductActivity.class);
			activity.startActivity(intent);
			
			// Finishing removes this screen from the back stack, so Back from the product screen
			// does not return here.
			activity.finish();
		} else {
			Toast.makeText(activity.context, 
				"该区域暂未开放", 
				Toast.LENGTH_SHORT).show();
		} 
	}
}
