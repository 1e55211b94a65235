package com.welmezo.android.sdy.activity;

import android.view.View;
import android.view.View.OnClickListener;

class CloseClickListener7 implements OnClickListener {
	final AdminLaundryActivity activity;
	CloseClickListener7(AdminLaundryActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
		activity.finish();
	}

}
