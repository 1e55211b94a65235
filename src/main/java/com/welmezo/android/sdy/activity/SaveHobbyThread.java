/*
 * Calls the hobby activity's saveInterests off the UI thread, reaching it through the listener
 * that started this thread.
 */
package com.welmezo.android.sdy.activity;

// 新建线程,保存爱好
class SaveHobbyThread extends Thread {
	private final SaveHobbyClickListener listener;

	SaveHobbyThread(SaveHobbyClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.saveInterests();
	}
}
