/*
 * Shows SplashActivity's progress bar and status text, then calls runInitTask; since it touches
 * views, it must run on the main thread.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class DelayedStartRunnable implements Runnable {

	final SplashActivity activity;

	DelayedStartRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.statusText.setVisibility(View.VISIBLE);
		activity.statusText.setText("正在初始化...");
		activity.runInitTask();
	}
}
