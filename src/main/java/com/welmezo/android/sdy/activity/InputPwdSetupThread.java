/*
 * Calls the activity's submitPassword off the UI thread, reaching the activity through the
 * listener that started it.
 */
package com.welmezo.android.sdy.activity;

class InputPwdSetupThread extends Thread {
	final InputPwdSetupNextClickListener listener;

	InputPwdSetupThread(InputPwdSetupNextClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.submitPassword();
	}
}
