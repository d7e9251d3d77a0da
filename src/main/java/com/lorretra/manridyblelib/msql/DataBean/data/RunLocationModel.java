package com.lorretra.manridyblelib.msql.DataBean.data;

import org.litepal.crud.DataSupport;

/**
 * The track of one phone-recorded sport session (LitePal). locationDataPackageId is the session's
 * StepModel.stepDate; locationData holds "lat,lng;" pairs and speedData "speed;" values (m/s) in the
 * same order.
 */
public class RunLocationModel extends DataSupport {
    private int id;
    private String curMinute;
    private String locationDataPackageId;
    private String locationData;
    private String speedData;

    public int getId() {
        return id;
    }

    public String getCurMinute() {
        return curMinute;
    }

    public void setCurMinute(String curMinute) {
        this.curMinute = curMinute;
    }

    public String getLocationDataPackageId() {
        return locationDataPackageId;
    }

    public void setLocationDataPackageId(String locationDataPackageId) {
        this.locationDataPackageId = locationDataPackageId;
    }

    public String getLocationData() {
        return locationData;
    }

    public void setLocationData(String locationData) {
        this.locationData = locationData;
    }

    public String getSpeedData() {
        return speedData;
    }

    public void setSpeedData(String speedData) {
        this.speedData = speedData;
    }
}
