/*
 * Takes a single location fix for the community picker: it stops updates, stores the location on
 * the activity, and starts the lookup unless a search is already pending.
 */
package com.welmezo.android.sdy.activity;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.widget.Toast;

final class LocationUpdateListener implements LocationListener {
	final AddrSelectCommunityActivity activity;
	LocationUpdateListener(final AddrSelectCommunityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLocationChanged(Location location) {
		// Updates stop on the first callback, so later fixes do not start the lookup again.
		activity.locationManager.removeUpdates(activity.locationListener);
		activity.currentLocation = location;
		// A null location gets a toast instead of a lookup.
		if (activity.currentLocation == null) {
			Toast.makeText(activity, "定位失败,请手动搜索小区", Toast.LENGTH_SHORT).show();
		} else if(!activity.searchPending) {
			activity.startLocationLookup();
		}
		
	}
	
	/**
	 * The remaining callbacks are required by LocationListener and do nothing.
	 */
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
	
}
