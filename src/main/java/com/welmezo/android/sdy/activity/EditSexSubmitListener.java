/*
 * On submit, finds the first true entry in sexChecked, copies the matching sexIds value into
 * selectedSex and starts EditSexSubmitThread; when nothing is checked, only a toast appears.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

class EditSexSubmitListener implements View.OnClickListener {
	final EditSexActivity activity;

	EditSexSubmitListener(EditSexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		int index = 0;

		while(true) {
			boolean found;
			if(index >= this.activity.sexChecked.length) {
				found = false;
			} else {
				if(!this.activity.sexChecked[index]) {
					++index;
					continue;
				}

				// sexIds is indexed in step with sexChecked, so it needs at least as many entries;
				// if index 1 is checked, sexIds[1] is picked.
				this.activity.selectedSex = this.activity.sexIds[index];
				found = true;
			}

			if(!found) {
				Toast.makeText(this.activity, "\u8bf7\u5148\u9009\u62e9\u4e00\u79cd\u6027\u522b", Toast.LENGTH_SHORT).show();
			} else {
				(new EditSexSubmitThread(this)).start();
			}

			return;
		}
	}
}
