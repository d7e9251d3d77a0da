/*
 * Holds one microcirculation reading as a LitePal row, with its float value, the packet type it
 * arrived in, and a length and number alongside it. Only the implicit constructor exists, so a
 * record starts empty and is filled through the setters before it is saved.
 */
package com.lorretra.manridyblelib.msql.DataBean;

/**
 * One microcirculation reading (LitePal). date is "yyyy-MM-dd HH:mm:ss", day "yyyy-MM-dd", tr the
 * packet type the device sent it with.
 */
public class MicrocirculationModel extends BaseDataSupport {
    /**
     * Primary key set by LitePal; it is 0 on an unsaved object.
     */
    private int id;
    private int tr;
    private String date;
    private String day;
    /**
     * A float, so fractional readings keep their decimals, unlike the int figures of the other
     * fields.
     */
    private float micro;
    private int microLength;
    private int microNum;

    public int getId() {
        return id;
    }

    public int getTr() {
        return tr;
    }

    public void setTr(int tr) {
        this.tr = tr;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public float getMicro() {
        return micro;
    }

    public void setMicro(float micro) {
        this.micro = micro;
    }

    public int getMicroLength() {
        return microLength;
    }

    public void setMicroLength(int microLength) {
        this.microLength = microLength;
    }

    public int getMicroNum() {
        return microNum;
    }

    public void setMicroNum(int microNum) {
        this.microNum = microNum;
    }

    /**
     * Includes every field, id as well, so logged rows can be matched to their database entries.
     */
    @Override
    public String toString() {
        return "MicrocirculationModel{id=" + id + ", tr=" + tr + ", date='" + date + "', day='" + day
                + "', micro=" + micro + ", microLength=" + microLength + ", microNum=" + microNum + '}';
    }
}
