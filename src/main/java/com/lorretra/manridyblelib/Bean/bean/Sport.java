/*
 * Mutable step and sport record with a getter and setter for each field. The one exception is
 * stepDate: it is written from a Date but read back as the formatted text. toString lists all ten
 * fields for logging.
 */
package com.lorretra.manridyblelib.Bean.bean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Steps / sport record from the watch. The field names are those of msql StepModel, which is made
 * from this bean's JSON; stepDate is therefore kept as "yyyy/MM/dd HH:mm:ss" text, which the
 * readers' new Date(String) takes (it refuses "yyyy-MM-dd") and which sorts as the time does.
 */
public class Sport {
    private int stepNum;
    private int stepMileage;
    private int stepCalorie;
    private String stepDay;
    private String stepDate;
    private int stepTime;
    private int stepType;
    private int sportMode;
    private int hisLength;
    private int hisCount;

    public int getStepNum() {
        return stepNum;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }

    public int getStepMileage() {
        return stepMileage;
    }

    public void setStepMileage(int stepMileage) {
        this.stepMileage = stepMileage;
    }

    public int getStepCalorie() {
        return stepCalorie;
    }

    public void setStepCalorie(int stepCalorie) {
        this.stepCalorie = stepCalorie;
    }

    public String getStepDay() {
        return stepDay;
    }

    public void setStepDay(String stepDay) {
        this.stepDay = stepDay;
    }

    public String getStepDate() {
        return stepDate;
    }

    /**
     * The formatter uses the default time zone and zero-padded 24-hour fields. Locale.ENGLISH
     * keeps the digits ASCII on any device locale. A new formatter is built on each call because
     * SimpleDateFormat is not thread-safe to share.
     */
    public void setStepDate(Date date) {
        this.stepDate = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).format(date);
    }

    public int getStepTime() {
        return stepTime;
    }

    public void setStepTime(int stepTime) {
        this.stepTime = stepTime;
    }

    public int getStepType() {
        return stepType;
    }

    public void setStepType(int stepType) {
        this.stepType = stepType;
    }

    public int getSportMode() {
        return sportMode;
    }

    public void setSportMode(int sportMode) {
        this.sportMode = sportMode;
    }

    public int getHisLength() {
        return hisLength;
    }

    public void setHisLength(int hisLength) {
        this.hisLength = hisLength;
    }

    public int getHisCount() {
        return hisCount;
    }

    public void setHisCount(int hisCount) {
        this.hisCount = hisCount;
    }

    /**
     * Prints stepDate as its stored text, quoted like stepDay.
     */
    @Override
    public String toString() {
        return "Sport{stepNum=" + stepNum + ", stepMileage=" + stepMileage + ", stepCalorie=" + stepCalorie
                + ", stepDay='" + stepDay + "', stepDate='" + stepDate + "', stepTime=" + stepTime
                + ", stepType=" + stepType + ", sportMode=" + sportMode + ", hisLength=" + hisLength
                + ", hisCount=" + hisCount + "}";
    }
}
