/*
 * Calls the job activity's saveJobs off the UI thread, reaching it through the listener that
 * started this thread.
 */
package com.welmezo.android.sdy.activity;

// 新建线程,保存职业
class SaveJobThread extends Thread {
	private final SaveJobClickListener listener;

	SaveJobThread(SaveJobClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.saveJobs();
	}
}
