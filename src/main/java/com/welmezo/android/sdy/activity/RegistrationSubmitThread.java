/*
 * Calls RegistrationActivity.submitRegistration on a new thread, keeping that work off the UI
 * thread.
 */
package com.welmezo.android.sdy.activity;

class RegistrationSubmitThread extends Thread {
	final RegistrationActivity activity;

	RegistrationSubmitThread(RegistrationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.submitRegistration();
	}
}
