// Stand-in for the Baidu location SDK's BDLocation: a location fix (the stand-in client never produces one, so all fields are empty).
package com.baidu.location;

import java.util.List;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    public int getLocType() { return TypeCriteriaException; }
    public double getLatitude() { return 0d; }
    public double getLongitude() { return 0d; }
    public String getAddrStr() { return null; }
    public String getCity() { return null; }
    public String getDistrict() { return null; }
    public String getStreet() { return null; }
    public List<Poi> getPoiList() { return null; }
    public float getSpeed() { return 0f; }
    public int getSatelliteNumber() { return 0; }
    public double getAltitude() { return 0d; }
    public int getOperators() { return 0; }
}
