// Stand-in for the Baidu location SDK's BDLocation (com.baidu.lbsyun, not served; plain stand-in): one fix.
package com.baidu.location;

/**
 * One fix as LocationClient made it from a platform Location. locType is TypeGpsLocation (61) for
 * the GPS provider, TypeNetWorkLocation (161) for the network provider and TypeCriteriaException
 * (62) when no fix could be had (coordinates 0). Speed is in km/h, radius (accuracy) in metres,
 * time as "yyyy-MM-dd HH:mm:ss".
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    public static final int LOCATION_WHERE_OUT_CN = 0;
    public static final int LOCATION_WHERE_IN_CN = 1;
    public static final int LOCATION_WHERE_UNKNOW = 2;

    double latitude;
    double longitude;
    float radius;
    float speed;
    String time;
    int locType = TypeCriteriaException;
    int locationWhere = LOCATION_WHERE_UNKNOW;
    String country;
    String province;
    String city;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getSpeed() {
        return speed;
    }

    public String getTime() {
        return time;
    }

    public int getLocType() {
        return locType;
    }

    public int getLocationWhere() {
        return locationWhere;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
