/*
 * Runs the activity's saveNickName on its own thread and reaches the activity through the listener
 * that started it.
 */
package com.welmezo.android.sdy.activity;

class EditNickNameSubmitThread extends Thread {
	final EditNickNameSubmitListener listener;

	EditNickNameSubmitThread(EditNickNameSubmitListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.saveNickName();
	}
}
