/*
 * Stores settings for a menstrual-cycle record: a reminder switch, the last start time, period and
 * cycle lengths, and a pregnancy switch with its date. The fields are plain values with no checks;
 * isInit is the only derived result.
 */
package com.lorretra.manridyblelib.Bean.bean;

public class FemaleHealthBean {
    private boolean reminder = true;        //开始结束提醒
    private long lastTime;      //最后一次开始时间
    private int menstruationLength;     //经期时长
    private int periodLength;       //经期周期长度
    private boolean pregnancy = false;  //是否有打开怀孕选项
    private long pregnancyData;         //怀孕的那一天

    public boolean isReminder() {
        return reminder;
    }

    public void setReminder(boolean reminder) {
        this.reminder = reminder;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public int getMenstruationLength() {
        return menstruationLength;
    }

    public void setMenstruationLength(int menstruationLength) {
        this.menstruationLength = menstruationLength;
    }

    public int getPeriodLength() {
        return periodLength;
    }

    public void setPeriodLength(int periodLength) {
        this.periodLength = periodLength;
    }

    /**
     * True only when all three values are above zero; a fresh instance has them at 0 and returns
     * false. The reminder and pregnancy fields play no part.
     */
    public boolean isInit() {
        return  lastTime>0&&menstruationLength>0&&periodLength>0;
    }

    public boolean isPregnancy() {
        return pregnancy;
    }

    public void setPregnancy(boolean pregnancy) {
        this.pregnancy = pregnancy;
    }

    public long getPregnancyData() {
        return pregnancyData;
    }

    public void setPregnancyData(long pregnancyData) {
        this.pregnancyData = pregnancyData;
    }
}
