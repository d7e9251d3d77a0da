/*
 * Keeps one day's sleep statistics per device as a LitePal row, built by copying from a SleepModel
 * and tagging the copy with a device address. Every field has a getter but no setter, so changing
 * a value means building a new object from a SleepModel.
 */
package com.lorretra.manridyblelib.msql.DataBean;

/**
 * The device's sleep statistics of one day for one device (LitePal). sleepSum is the total the
 * device reported (the sleepLength of the statistics record), the other figures are minutes.
 */
public class SleepStatsModel extends BaseDataSupport {
    private int id;
    private String address;
    private String sleepDay;
    private String sleepStartTime;
    private String sleepEndTime;
    private int sleepSum;
    private int sleepDeep;
    private int sleepLight;
    private int sleepAwake;

    public SleepStatsModel() {
    }

    /**
     * sleepModel must be non-null. sleepLength becomes sleepSum, so a record with length 480 gives
     * sleepSum 480. sleepNum, sleepDataType and s_sleep_data are not copied.
     */
    public SleepStatsModel(SleepModel sleepModel, String address) {
        this.address = address;
        this.sleepDay = sleepModel.getSleepDay();
        this.sleepStartTime = sleepModel.getSleepStartTime();
        this.sleepEndTime = sleepModel.getSleepEndTime();
        this.sleepSum = sleepModel.getSleepLength();
        this.sleepDeep = sleepModel.getSleepDeep();
        this.sleepLight = sleepModel.getSleepLight();
        this.sleepAwake = sleepModel.getSleepAwake();
    }

    public int getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getSleepDay() {
        return sleepDay;
    }

    public String getSleepStartTime() {
        return sleepStartTime;
    }

    public String getSleepEndTime() {
        return sleepEndTime;
    }

    public int getSleepSum() {
        return sleepSum;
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
}
