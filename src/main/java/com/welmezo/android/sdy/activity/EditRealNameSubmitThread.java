/*
 * Runs the activity's saveRealName on its own thread and reaches the activity through the listener
 * that started it.
 */
package com.welmezo.android.sdy.activity;

class EditRealNameSubmitThread extends Thread {
	final EditRealNameSubmitListener listener;

	EditRealNameSubmitThread(EditRealNameSubmitListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.saveRealName();
	}
}
