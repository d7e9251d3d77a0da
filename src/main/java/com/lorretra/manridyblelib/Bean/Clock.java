package com.lorretra.manridyblelib.Bean;

/**
 * One alarm clock of the watch: time "HH:mm" and whether it is on.
 */
public class Clock {
    private String time;
    private boolean onOff;

    public Clock(String time, boolean onOff) {
        this.time = time;
        this.onOff = onOff;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean getOnOff() {
        return onOff;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }
}
