package com.lorretra.iband_new.map.location;

/**
 * One recorded track point: position and the speed reported with it.
 */
public class ManLatLng {

    private double latitude;
    private double longitude;
    private float speed;

    public ManLatLng(double latitude, double longitude, float speed) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.speed = speed;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getSpeed() {
        return speed;
    }
}
