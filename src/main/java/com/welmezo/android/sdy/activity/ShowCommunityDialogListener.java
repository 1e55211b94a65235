package com.welmezo.android.sdy.activity;

import android.app.AlertDialog.Builder;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.View.OnClickListener;

import com.welmezo.android.sdy.R;

class ShowCommunityDialogListener implements OnClickListener {
	final AdminLaundryActivity activity;

	ShowCommunityDialogListener(AdminLaundryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Builder builder = new Builder(new ContextThemeWrapper(activity, R.style.ChoiceDialog));
		builder.setTitle("请选择工作小区");
		builder.setItems(activity.statusCodes, new CommunityItemClickListener3(this));
		builder.show();
	}

}
