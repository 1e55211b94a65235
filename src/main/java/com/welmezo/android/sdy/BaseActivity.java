/*
 * Gives every subclass two separate ProgressDialog instances, progressDialog and loadingDialog,
 * built in onCreate with the same waiting message and not closed by touches outside them, so
 * subclasses must call super.onCreate before using either.
 */
package com.welmezo.android.sdy;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

public class BaseActivity extends Activity {

	public Dialog progressDialog;

	public Dialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		progressDialog = createWaitingDialog();
		loadingDialog = createWaitingDialog();
	}

	private Dialog createWaitingDialog() {
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage("请稍候...");
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
}
