package com.lorretra.manridyblelib.msql.DataBean;

/**
 * One day of a month history chart: day "yyyy-MM-dd" (the views read its last two characters),
 * the day's sum and, for sleep, the two bar values in minutes.
 */
public class DayBean {
    private String day;
    private int daySum;
    private int dayMax;
    private int dayMin;

    public DayBean() {
    }

    public DayBean(String day, int daySum, int dayMax, int dayMin) {
        this.day = day;
        this.daySum = daySum;
        this.dayMax = dayMax;
        this.dayMin = dayMin;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getDaySum() {
        return daySum;
    }

    public void setDaySum(int daySum) {
        this.daySum = daySum;
    }

    public int getDayMax() {
        return dayMax;
    }

    public void setDayMax(int dayMax) {
        this.dayMax = dayMax;
    }

    public int getDayMin() {
        return dayMin;
    }

    public void setDayMin(int dayMin) {
        this.dayMin = dayMin;
    }
}
