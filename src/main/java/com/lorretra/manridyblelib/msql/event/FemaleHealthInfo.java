package com.lorretra.manridyblelib.msql.event;

import com.lorretra.manridyblelib.EventBean.EventBean;

/**
 * Female-health reply of the device. id 1..3 carry a date (year is two digits, yy) and, from 2 on,
 * the period duration and cycle in days; id 3 also the status; id 4 only the enable switch.
 */
public class FemaleHealthInfo extends EventBean {
    private int id;
    private int year;
    private int month;
    private int day;
    private int duration;
    private int cycle;
    private int status;
    private boolean enable;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
