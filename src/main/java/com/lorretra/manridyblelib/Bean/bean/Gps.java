/*
 * Mutable holder for one location record, with two text date fields, a float latitude and
 * longitude, and four integer fields. Each has a plain getter and setter that copy the value
 * without conversion or checks.
 */
package com.lorretra.manridyblelib.Bean.bean;

/**
 * One GPS point reported by the watch.
 */
public class Gps {
    /**
     * Unset fields stay null for the strings and 0 for the numbers.
     */
    private String gpsDate;
    private String day;
    /**
     * Float has a 24-bit mantissa, so values between 64 and 128 degrees move in steps of about
     * 7.6e-6 degrees, which is roughly a metre on the ground.
     */
    private float mapLat;
    private float mapLong;
    private int mapState;
    private int mapLongType;
    private int mapLength;
    private int mapNum;

    public String getGpsDate() {
        return gpsDate;
    }

    public void setGpsDate(String gpsDate) {
        this.gpsDate = gpsDate;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public float getMapLat() {
        return mapLat;
    }

    public void setMapLat(float mapLat) {
        this.mapLat = mapLat;
    }

    public float getMapLong() {
        return mapLong;
    }

    public void setMapLong(float mapLong) {
        this.mapLong = mapLong;
    }

    public int getMapState() {
        return mapState;
    }

    public void setMapState(int mapState) {
        this.mapState = mapState;
    }

    public int getMapLongType() {
        return mapLongType;
    }

    public void setMapLongType(int mapLongType) {
        this.mapLongType = mapLongType;
    }

    public int getMapLength() {
        return mapLength;
    }

    public void setMapLength(int mapLength) {
        this.mapLength = mapLength;
    }

    public int getMapNum() {
        return mapNum;
    }

    public void setMapNum(int mapNum) {
        this.mapNum = mapNum;
    }
}
