/*
 * Application subclass that holds process-wide state: a static self-reference set in onCreate,
 * static caches, a list of tracked activities, and a Baidu LocationClient whose fixes go to
 * whichever handlers are set. Screens register with addActivity, and resetState finishes them and
 * forgets them.
 */
package com.welmezo.android.sdy;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.service.LocationService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SdyApplication extends Application {

	private static SdyApplication instance;

	public static Map<String, String> cache = new HashMap<String, String>();

	public static GoodsCache goodsCache = new GoodsCache();

	private List<Activity> activities = new ArrayList<Activity>();

	public boolean goodsChanged = false;

	public boolean goodsReloadNeeded = false;

	public LocationClient locationClient;

	public LocationService locationService;

	public Handler locationHandler;

	public Handler mainHandler;

	public Handler poiSearchHandler;

	/**
	 * Returns null until onCreate has run.
	 */
	public static SdyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		locationClient = new LocationClient(getApplicationContext());
		// The listener reads locationHandler and mainHandler at each fix, so they can be set or
		// cleared later without registering again.
		locationClient.registerLocationListener(new LocationListener());
		locationService = new LocationService(getApplicationContext());
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	// finishes the screens collected by addActivity
	public void resetState() {
		for (Activity activity : activities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		// Clearing afterwards drops the references, so the same activities are not finished twice.
		activities.clear();
	}

	class LocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			sendLocation(locationHandler, location);
			sendLocation(mainHandler, location);
		}

		private void sendLocation(Handler handler, BDLocation location) {
			// A handler left null is skipped, and each handler obtains its own Message because a
			// Message can be queued on only one handler at a time.
			if (handler != null) {
				Message msg = handler.obtainMessage();
				msg.what = 2001;
				msg.obj = location;
				handler.sendMessage(msg);
			}
		}
	}
}
