package com.lorretra.manridyblelib.msql.DataBean;

import org.litepal.crud.DataSupport;

/**
 * One alarm clock (LitePal): time "HH:mm" and its switch. The rows in id order are the device's
 * alarm list.
 */
public class ClockModel extends DataSupport {
    private int id;
    private String time;
    private boolean clockOnOFF;

    public ClockModel() {
    }

    public ClockModel(String time, boolean clockOnOFF) {
        this.time = time;
        this.clockOnOFF = clockOnOFF;
    }

    public int getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isClockOnOFF() {
        return clockOnOFF;
    }

    public void setClockOnOFF(boolean clockOnOFF) {
        this.clockOnOFF = clockOnOFF;
    }
}
