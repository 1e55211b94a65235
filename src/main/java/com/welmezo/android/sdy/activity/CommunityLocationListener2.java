/*
 * Takes one location fix for the community screen and, unless a keyword search is already loading,
 * starts a community fetch based on that location.
 */
package com.welmezo.android.sdy.activity;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.widget.Toast;

class CommunityLocationListener2 implements LocationListener {
	final SwitchCommunityActivity activity;

	CommunityLocationListener2(final SwitchCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationChanged(final Location location) {
		// Updates are removed on the first callback, so only one fix is ever used.
		activity.locationManager.removeUpdates(activity.locationListener);
		activity.location = location;
		if (activity.location == null)
			Toast.makeText(activity, "定位失败,请手动搜索小区", Toast.LENGTH_SHORT).show();
		else if (!activity.loading) {
			activity.fetchCommunities();
		}
	}

	@Override
	public void onProviderDisabled(final String provider) {
	}

	@Override
	public void onProviderEnabled(final String provider) {
	}

	@Override
	public void onStatusChanged(final String provider, final int status, final Bundle extras) {
	}
}
