package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class CommunityItemClickListener3 implements OnClickListener {
	final ShowCommunityDialogListener parent;

	CommunityItemClickListener3(ShowCommunityDialogListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(which != parent.activity.refreshCount && which != -1){
			parent.activity.estateId = parent.activity.statusNames[which];
			parent.activity.refreshCount = which;
			parent.activity.loadingText.setText(parent.activity.statusCodes[which]);
			parent.activity.currentTab = 0;
			if(parent.activity.progressDialog != null && !parent.activity.progressDialog.isShowing()){
				parent.activity.progressDialog.show();
			}
			parent.activity.defaultTab = 1;
			parent.activity.refreshOrders();
		}
	}

}
