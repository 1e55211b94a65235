/*
 * Yes button of the abandon-payment dialog: it clears the balance layout background, finishes the
 * payment activity and plays a slide-out-to-bottom exit animation.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

import com.welmezo.android.sdy.R;

class ConfirmAbandonListener implements DialogInterface.OnClickListener {

	final AbandonPayClickListener parent;
	
	ConfirmAbandonListener(AbandonPayClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.balanceLayout.setBackground(null);
		parent.activity.finish();
		// Called right after finish() so this exit animation replaces the default transition.
		parent.activity.overridePendingTransition(0, R.anim.slide_out_to_bottom);
	}
}
