/*
 * Immutable sedentary-reminder setting. All seven values are fixed by the constructor and only
 * read afterwards through getters, so changing a setting means building a new instance.
 */
package com.lorretra.manridyblelib.Bean.bean;

/**
 * Sedentary reminder: on/off, nap pause on/off, active window, nap window ("HH:mm") and the
 * reminder interval in minutes.
 */
public class Sedentary {
    private boolean sedentaryOnOff;
    private boolean sedentaryNap;
    private String startTime;
    private String endTime;
    private String napStartTime;
    private String napEndTime;
    private int space;

    /**
     * Values are stored as given. The four time strings are not parsed here, and the two booleans
     * and four strings are easy to swap since their types match.
     */
    public Sedentary(boolean sedentaryOnOff, boolean sedentaryNap, String startTime, String endTime,
                     String napStartTime, String napEndTime, int space) {
        this.sedentaryOnOff = sedentaryOnOff;
        this.sedentaryNap = sedentaryNap;
        this.startTime = startTime;
        this.endTime = endTime;
        this.napStartTime = napStartTime;
        this.napEndTime = napEndTime;
        this.space = space;
    }

    public boolean isSedentaryOnOff() {
        return sedentaryOnOff;
    }

    public boolean isSedentaryNap() {
        return sedentaryNap;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getNapStartTime() {
        return napStartTime;
    }

    public String getNapEndTime() {
        return napEndTime;
    }

    public int getSpace() {
        return space;
    }
}
