/*
 * Mostly immutable sleep record. The constructor fixes nine values, and only s_sleep_data can be
 * set afterwards. Getters return the stored values unchanged.
 */
package com.lorretra.manridyblelib.Bean.bean;

/**
 * One sleep record from the watch. The field names are those of msql SleepModel, which is made
 * from this bean's JSON.
 */
public class Sleep {
    private String sleepDay;
    private int sleepLength;
    private int sleepNum;
    private String sleepStartTime;
    private String sleepEndTime;
    private int sleepDataType;
    private int sleepDeep;
    private int sleepLight;
    private int sleepAwake;
    /**
     * The only field the constructor does not set; it stays null until setS_sleep_data is called.
     */
    private String s_sleep_data;

    /**
     * Deep, light and awake follow the data type as three ints in a row; the compiler cannot catch
     * two of them being swapped, so argument order matters to callers.
     */
    public Sleep(String sleepDay, int sleepLength, int sleepNum, String sleepStartTime, String sleepEndTime,
                 int sleepDataType, int sleepDeep, int sleepLight, int sleepAwake) {
        this.sleepDay = sleepDay;
        this.sleepLength = sleepLength;
        this.sleepNum = sleepNum;
        this.sleepStartTime = sleepStartTime;
        this.sleepEndTime = sleepEndTime;
        this.sleepDataType = sleepDataType;
        this.sleepDeep = sleepDeep;
        this.sleepLight = sleepLight;
        this.sleepAwake = sleepAwake;
    }

    public String getSleepDay() {
        return sleepDay;
    }

    public int getSleepLength() {
        return sleepLength;
    }

    public int getSleepNum() {
        return sleepNum;
    }

    public String getSleepStartTime() {
        return sleepStartTime;
    }

    public String getSleepEndTime() {
        return sleepEndTime;
    }

    public int getSleepDataType() {
        return sleepDataType;
    }

    public int getSleepDeep() {
        return sleepDeep;
    }

    public int getSleepLight() {
        return sleepLight;
    }

    public int getSleepAwake() {
        return sleepAwake;
    }

    public String getS_sleep_data() {
        return s_sleep_data;
    }

    public void setS_sleep_data(String s_sleep_data) {
        this.s_sleep_data = s_sleep_data;
    }
}
