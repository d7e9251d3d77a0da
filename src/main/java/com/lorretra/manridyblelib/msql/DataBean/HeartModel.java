package com.lorretra.manridyblelib.msql.DataBean;

/**
 * One heart-rate reading (LitePal). heartDate is "yyyy-MM-dd HH:mm:ss", heartDay the day part;
 * heartLength is the history length the device reported and heartNum this record's index.
 */
public class HeartModel extends BaseDataSupport {
    private int id;
    private String heartDate;
    private String heartDay;
    private int heartLength;
    private int heartNum;
    private int heartRate;

    public HeartModel() {
    }

    /**
     * Argument order of BleParse: date, day, history length, record index, rate.
     */
    public HeartModel(String heartDate, String heartDay, int heartLength, int heartNum, int heartRate) {
        this.heartDate = heartDate;
        this.heartDay = heartDay;
        this.heartLength = heartLength;
        this.heartNum = heartNum;
        this.heartRate = heartRate;
    }

    public int getId() {
        return id;
    }

    public String getHeartDate() {
        return heartDate;
    }

    public void setHeartDate(String heartDate) {
        this.heartDate = heartDate;
    }

    public String getHeartDay() {
        return heartDay;
    }

    public void setHeartDay(String heartDay) {
        this.heartDay = heartDay;
    }

    public int getHeartLength() {
        return heartLength;
    }

    public void setHeartLength(int heartLength) {
        this.heartLength = heartLength;
    }

    public int getHeartNum() {
        return heartNum;
    }

    public void setHeartNum(int heartNum) {
        this.heartNum = heartNum;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    @Override
    public String toString() {
        return "HeartModel{id=" + id + ", heartDate='" + heartDate + "', heartDay='" + heartDay
                + "', heartLength=" + heartLength + ", heartNum=" + heartNum + ", heartRate=" + heartRate + '}';
    }
}
