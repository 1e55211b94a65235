/*
 * Handles a location result. It returns at once on a null or server-error result. Otherwise it
 * stops the location service, puts the first nearby POI name into the search keyword field and
 * logs a multi-line description of the fix.
 */
package com.welmezo.android.sdy.activity;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.Poi;

class LocationReceiver implements BDLocationListener {
	
	final PoiSearchActivity  activity;
	
	LocationReceiver(PoiSearchActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null || location.getLocType() == BDLocation.TypeServerError) {
	        return ;
	    }
		
		// Stopping here makes each start of the service yield one handled result; another fix
		// needs the service started again.
		activity.locationService.stop();

		if(location.getLatitude()!=0.0){
			Log.e("kaka", "查询附近地址");
		} else{
			Log.e("kaka", "未查询到附近地址");
		}
		StringBuffer sb = new StringBuffer(256);
		sb.append("\ncity : ");
		sb.append(location.getCity());
		sb.append("\nDistrict : ");
		sb.append(location.getDistrict());
		sb.append("\nStreet : ");
		sb.append(location.getStreet());
		sb.append("\naddr : ");
		sb.append(location.getAddrStr());
		sb.append("\nPoi: ");
		// This fixed place name stays as the keyword when the POI list is null or empty. Otherwise
		// the POI at index 0 replaces it, while every POI name is appended to the log text.
		String firtAddr = "苏州";
		if (location.getPoiList()!= null && !location.getPoiList().isEmpty()) {
			for (int i=0; i<location.getPoiList().size(); i++) {
				Poi poi = (Poi)location.getPoiList().get(i);
				sb.append(poi.getName() + ";");
				if(i==0){
					firtAddr = poi.getName();
				}
			}
		}
		// These branches only shape the logged text; the keyword field is set the same way for
		// every location type.
		if (location.getLocType() == BDLocation.TypeGpsLocation){
			sb.append("\nspeed : ");
			sb.append(location.getSpeed());
			sb.append("\nsatellite : ");
			sb.append(location.getSatelliteNumber());
			sb.append("\nheight : ");
			sb.append(location.getAltitude());
			sb.append("\ndescribe : ");
			sb.append("gps定位成功");
		} else if (location.getLocType() == BDLocation.TypeNetWorkLocation){
			sb.append("\noperationers : ");
			sb.append(location.getOperators());
			sb.append("\ndescribe : ");
			sb.append("网络定位成功");
		} else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
			sb.append("\ndescribe : ");
			sb.append("离线定位成功，离线定位结果也是有效的");
		} else if (location.getLocType() == BDLocation.TypeServerError) {
			sb.append("\ndescribe : ");
			sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
		} else if (location.getLocType() == BDLocation.TypeNetWorkException) {
			sb.append("\ndescribe : ");
			sb.append("网络不同导致定位失败，请检查网络是否通畅");
		} else if (location.getLocType() == BDLocation.TypeCriteriaException) {
			sb.append("\ndescribe : ");
			sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
		}
		Log.e("kaka", "设置第一个地址："+firtAddr);
		activity.keywordInput.setText(firtAddr);
		Log.e("kaka", sb.toString());
		
		
	}

}
