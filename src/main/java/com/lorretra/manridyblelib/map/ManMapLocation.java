package com.lorretra.manridyblelib.map;

import com.amap.api.location.AMapLocation;

/**
 * The same stored location, made from an AMap fix (used by the AMap copies of the location code).
 */
public class ManMapLocation extends com.lorretra.manridyblelib.location.ManMapLocation {

    public ManMapLocation(AMapLocation location) {
        setLatitude(location.getLatitude());
        setLongitude(location.getLongitude());
    }
}
