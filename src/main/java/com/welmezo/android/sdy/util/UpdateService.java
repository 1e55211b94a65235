/*
 * A started service that runs a one-off version check on a background thread and then stops
 * itself. The check requests /system/appUrl through ApiClient, takes version from the first
 * systemLinkList entry and only logs when it differs from the installed versionName.
 */
package com.welmezo.android.sdy.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.welmezo.android.sdy.api.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

// asks the server for the app version once and compares it with the installed one
public class UpdateService extends Service {

	private static final String TAG = "UpdateService";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// onStartCommand runs on the main thread, so the network request is moved to a new thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				checkVersion();
				// Runs after checkVersion returns, whether or not a version was found.
				stopSelf();
			}
		}).start();
		// If the process is killed, the check is not rerun until the service is started again.
		return START_NOT_STICKY;
	}

	private void checkVersion() {
		String result = ApiClient.request("/system/appUrl", "{}", null, false);
		// null, empty and the text "error" are all treated as no answer.
		if (result == null || result.length() == 0 || "error".equals(result)) {
			return;
		}
		try {
			JSONObject json = new JSONObject(result);
			// An empty systemLinkList makes getJSONObject(0) throw JSONException, caught below; a
			// missing version gives an empty string through optString.
			String version = json.getJSONArray("systemLinkList").getJSONObject(0).optString("version");
			if (version.length() == 0) {
				return;
			}
			String installed = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			// Any difference counts, not only a higher server version: "1.2" and "1.10" are simply
			// unequal.
			if (!version.equals(installed)) {
				Log.i(TAG, "new version " + version + ", installed " + installed);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
