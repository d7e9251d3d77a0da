package com.lorretra.manridyblelib.msql.DataBean;

/**
 * One sleep segment (LitePal). Filled from Bean.bean.Sleep through Gson, so the field names equal
 * Sleep's. sleepDataType 1 is deep, 2 light, 3 awake (4 marks the day statistics); the minutes of
 * the segment are in the field of its type. sleepDay is the day the sleep is filed under: a sleep
 * ending at 20:00 or later belongs to the next day.
 */
public class SleepModel extends BaseDataSupport {
    private int id;
    private String sleepDay;
    private int sleepLength;
    private int sleepNum;
    private String sleepStartTime;
    private String sleepEndTime;
    private int sleepDataType;
    private int sleepDeep;
    private int sleepLight;
    private int sleepAwake;
    private String s_sleep_data;

    public int getId() {
        return id;
    }

    public String getSleepDay() {
        return sleepDay;
    }

    public void setSleepDay(String sleepDay) {
        this.sleepDay = sleepDay;
    }

    public int getSleepLength() {
        return sleepLength;
    }

    public void setSleepLength(int sleepLength) {
        this.sleepLength = sleepLength;
    }

    public int getSleepNum() {
        return sleepNum;
    }

    public void setSleepNum(int sleepNum) {
        this.sleepNum = sleepNum;
    }

    public String getSleepStartTime() {
        return sleepStartTime;
    }

    public void setSleepStartTime(String sleepStartTime) {
        this.sleepStartTime = sleepStartTime;
    }

    public String getSleepEndTime() {
        return sleepEndTime;
    }

    public void setSleepEndTime(String sleepEndTime) {
        this.sleepEndTime = sleepEndTime;
    }

    public int getSleepDataType() {
        return sleepDataType;
    }

    public void setSleepDataType(int sleepDataType) {
        this.sleepDataType = sleepDataType;
    }

    public int getSleepDeep() {
        return sleepDeep;
    }

    public void setSleepDeep(int sleepDeep) {
        this.sleepDeep = sleepDeep;
    }

    public int getSleepLight() {
        return sleepLight;
    }

    public void setSleepLight(int sleepLight) {
        this.sleepLight = sleepLight;
    }

    public int getSleepAwake() {
        return sleepAwake;
    }

    public void setSleepAwake(int sleepAwake) {
        this.sleepAwake = sleepAwake;
    }

    public String getS_sleep_data() {
        return s_sleep_data;
    }

    public void setS_sleep_data(String s_sleep_data) {
        this.s_sleep_data = s_sleep_data;
    }

    @Override
    public String toString() {
        return "SleepModel{id=" + id + ", sleepDay='" + sleepDay + "', sleepLength=" + sleepLength
                + ", sleepNum=" + sleepNum + ", sleepStartTime='" + sleepStartTime + "', sleepEndTime='"
                + sleepEndTime + "', sleepDataType=" + sleepDataType + ", sleepDeep=" + sleepDeep
                + ", sleepLight=" + sleepLight + ", sleepAwake=" + sleepAwake + '}';
    }
}
