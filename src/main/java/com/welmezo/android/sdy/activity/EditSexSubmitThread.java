/*
 * Runs the activity's saveSex on a separate thread, after the listener has set selectedSex.
 */
package com.welmezo.android.sdy.activity;

class EditSexSubmitThread extends Thread {
	final EditSexSubmitListener listener;

	EditSexSubmitThread(EditSexSubmitListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.saveSex();
	}
}
