/*
 * Holds one do-not-disturb schedule as a LitePal row: an on/off flag plus a start and end time,
 * each split into separate hour and minute ints. The five-argument constructor sets every value at
 * once. The no-argument constructor lets LitePal create instances when it reads rows. The setters
 * then change single values before the row is saved again.
 */
package com.lorretra.manridyblelib.msql.DataBean;

import org.litepal.crud.DataSupport;

/**
 * Do-not-disturb setting (LitePal, the last row counts). doNotDisturbOnOff 1 is on.
 */
public class DoNotDisturbModel extends DataSupport {
    /**
     * LitePal treats this int id as the generated primary key, so it stays 0 on an object that has
     * not been saved.
     */
    private int id;
    private int doNotDisturbOnOff;
    /**
     * Hours and minutes are stored apart with no range check. A window such as 22:30 to 07:00 is
     * kept as 22, 30, 7, 0, so the end may be earlier than the start.
     */
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;

    public DoNotDisturbModel() {
    }

    public DoNotDisturbModel(int doNotDisturbOnOff, int startHour, int startMinute, int endHour, int endMinute) {
        this.doNotDisturbOnOff = doNotDisturbOnOff;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
    }

    public int getId() {
        return id;
    }

    public int getDoNotDisturbOnOff() {
        return doNotDisturbOnOff;
    }

    public void setDoNotDisturbOnOff(int doNotDisturbOnOff) {
        this.doNotDisturbOnOff = doNotDisturbOnOff;
    }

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
