/*
 * LitePal row for one blood-pressure measurement from the device history: the timestamp texts, the
 * record's place in the history and the three readings, with BaseDataSupport adding the time it
 * was stored. Callers build rows whole with the seven-argument constructor; LitePal loads them
 * through the empty constructor, and toString prints every field for logs.
 */
package com.lorretra.manridyblelib.msql.DataBean;

/**
 * One blood-pressure reading (LitePal): systolic bpHp, diastolic bpLp and heart rate bpHr.
 * bpDate is "yyyy-MM-dd HH:mm:ss", bpDay the day part.
 */
public class BpModel extends BaseDataSupport {
    /**
     * Assigned by LitePal; it stays 0 until the row is saved or read.
     */
    private int id;
    private String bpDate;
    private String bpDay;
    /**
     * These two are what the device reported for this record, for example record 3 of a 10-record
     * history.
     */
    private int bpLength;
    private int bpNum;
    private int bpHp;
    private int bpLp;
    private int bpHr;

    public BpModel() {
    }

    /**
     * Argument order of BleParse: date, day, history length, record index, high, low, heart rate.
     */
    public BpModel(String bpDate, String bpDay, int bpLength, int bpNum, int bpHp, int bpLp, int bpHr) {
        this.bpDate = bpDate;
        this.bpDay = bpDay;
        this.bpLength = bpLength;
        this.bpNum = bpNum;
        this.bpHp = bpHp;
        this.bpLp = bpLp;
        this.bpHr = bpHr;
    }

    public int getId() {
        return id;
    }

    public String getBpDate() {
        return bpDate;
    }

    public void setBpDate(String bpDate) {
        this.bpDate = bpDate;
    }

    public String getBpDay() {
        return bpDay;
    }

    public void setBpDay(String bpDay) {
        this.bpDay = bpDay;
    }

    public int getBpLength() {
        return bpLength;
    }

    public void setBpLength(int bpLength) {
        this.bpLength = bpLength;
    }

    public int getBpNum() {
        return bpNum;
    }

    public void setBpNum(int bpNum) {
        this.bpNum = bpNum;
    }

    public int getBpHp() {
        return bpHp;
    }

    public void setBpHp(int bpHp) {
        this.bpHp = bpHp;
    }

    public int getBpLp() {
        return bpLp;
    }

    public void setBpLp(int bpLp) {
        this.bpLp = bpLp;
    }

    public int getBpHr() {
        return bpHr;
    }

    public void setBpHr(int bpHr) {
        this.bpHr = bpHr;
    }

    @Override
    public String toString() {
        // Text fields are printed in quotes and numbers without them; a row that has not been
        // saved prints id=0.
        return "BpModel{id=" + id + ", bpDate='" + bpDate + "', bpDay='" + bpDay + "', bpLength=" + bpLength
                + ", bpNum=" + bpNum + ", bpHp=" + bpHp + ", bpLp=" + bpLp + ", bpHr=" + bpHr + '}';
    }
}
