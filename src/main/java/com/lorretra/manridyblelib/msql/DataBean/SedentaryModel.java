/*
 * Holds one sedentary-reminder configuration as a LitePal row: on/off and nap flags, the active
 * window, the nap window and the interval. The seven-argument constructor sets everything, and the
 * setters change one value at a time. Times stay as text and nothing here parses or checks them,
 * so whoever reads the row converts the "HH:mm" strings.
 */
package com.lorretra.manridyblelib.msql.DataBean;

import org.litepal.crud.DataSupport;

/**
 * Sedentary-reminder setting (LitePal, the last row counts). Times are "HH:mm", space is the
 * reminder interval in minutes; the nap window is excluded when sedentaryNap is on.
 */
public class SedentaryModel extends DataSupport {
    private int id;
    /**
     * Kept as booleans, whereas DoNotDisturbModel keeps its on/off flag as an int.
     */
    private boolean sedentaryOnOff;
    private boolean sedentaryNap;
    private String startTime;
    private String endTime;
    /**
     * The nap times are kept whatever the value of sedentaryNap; nothing here clears them when the
     * flag is turned off.
     */
    private String napStartTime;
    private String napEndTime;
    /**
     * Interval in minutes, for example 60 for an hourly reminder. No lower bound is enforced, so 0
     * or a negative value can be stored.
     */
    private int space;

    public SedentaryModel() {
    }

    public SedentaryModel(boolean sedentaryOnOff, boolean sedentaryNap, String startTime, String endTime,
                          String napStartTime, String napEndTime, int space) {
        this.sedentaryOnOff = sedentaryOnOff;
        this.sedentaryNap = sedentaryNap;
        this.startTime = startTime;
        this.endTime = endTime;
        this.napStartTime = napStartTime;
        this.napEndTime = napEndTime;
        this.space = space;
    }

    public int getId() {
        return id;
    }

    public boolean isSedentaryOnOff() {
        return sedentaryOnOff;
    }

    public void setSedentaryOnOff(boolean sedentaryOnOff) {
        this.sedentaryOnOff = sedentaryOnOff;
    }

    public boolean isSedentaryNap() {
        return sedentaryNap;
    }

    public void setSedentaryNap(boolean sedentaryNap) {
        this.sedentaryNap = sedentaryNap;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getNapStartTime() {
        return napStartTime;
    }

    public void setNapStartTime(String napStartTime) {
        this.napStartTime = napStartTime;
    }

    public String getNapEndTime() {
        return napEndTime;
    }

    public void setNapEndTime(String napEndTime) {
        this.napEndTime = napEndTime;
    }

    public int getSpace() {
        return space;
    }

    public void setSpace(int space) {
        this.space = space;
    }
}
