package com.welmezo.android.sdy.activity;

import android.app.AlertDialog.Builder;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.View.OnClickListener;

import com.welmezo.android.sdy.R;

class CancelOrderClickListener3 implements OnClickListener {
	final AdminLaundryActivity.AdminLaundryAdapter adapter;

	CancelOrderClickListener3(AdminLaundryActivity.AdminLaundryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View arg0) {
		int position = (Integer) arg0.getTag();
		adapter.activity.total = position;
		Builder builder = new Builder(new ContextThemeWrapper(adapter.activity, R.style.ChoiceDialog));
		builder.setTitle("请选择理由");
		builder.setItems(adapter.activity.refuseReasons, new OrderReasonDialogListener(this));
		builder.show();
	}

}
