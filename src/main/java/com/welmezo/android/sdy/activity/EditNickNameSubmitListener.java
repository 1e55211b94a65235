/*
 * Checks the typed nickname on tap. The text is copied into the activity's newNickName; an empty
 * value only raises a toast, and any other value starts EditNickNameSubmitThread to save it off
 * the UI thread.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;

class EditNickNameSubmitListener implements View.OnClickListener {
	final EditNickNameActivity activity;

	EditNickNameSubmitListener(EditNickNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.newNickName = this.activity.nickNameEdit.getEditableText().toString();
		if(StringUtils.isEmpty(this.activity.newNickName)) {
			Toast.makeText(this.activity, "\u8f93\u5165\u7684\u6635\u79f0\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
		} else {
			(new EditNickNameSubmitThread(this)).start();
		}

	}
}
