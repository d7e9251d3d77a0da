/*
 * Mutable holder for the raise-wrist window as separate hour and minute ints. Unset fields stay 0,
 * so a fresh bean reads 00:00 to 00:00, and the setters accept any int without range checks.
 */
package com.lorretra.manridyblelib.Bean.bean;

/**
 * Time window in which raise-wrist-to-wake is active.
 */
public class WristBean {
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }
}
