package com.lorretra.manridyblelib.location;

import com.baidu.location.BDLocation;

/**
 * Last usable location fix (kept as JSON by MapSPTool): latitude, longitude and whether it lies in
 * mainland China (which decides the map SDK and coordinate system).
 */
public class ManMapLocation {
    private double latitude;
    private double longitude;
    private boolean inCN;

    protected ManMapLocation() {
    }

    public ManMapLocation(BDLocation location) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
    }

    public double getLatitude() {
        return latitude;
    }

    protected void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    protected void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isInCN() {
        return inCN;
    }

    public void setInCN(boolean inCN) {
        this.inCN = inCN;
    }
}
