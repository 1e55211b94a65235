/*
 * Checks the typed real name on tap. The text is copied into the activity's newName; an empty
 * value only raises a toast, and any other value starts EditRealNameSubmitThread to save it off
 * the UI thread.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;

class EditRealNameSubmitListener implements View.OnClickListener {
	final EditRealNameActivity activity;

	EditRealNameSubmitListener(EditRealNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.newName = this.activity.realNameEdit.getEditableText().toString();
		if(StringUtils.isEmpty(this.activity.newName)) {
			Toast.makeText(this.activity, "\u8f93\u5165\u7684\u59d3\u540d\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
		} else {
			(new EditRealNameSubmitThread(this)).start();
		}

	}
}
