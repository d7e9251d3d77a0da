/*
 * Stores one Glu record as a LitePal table row: a date string, a day string, two ints, a float
 * rate and an update timestamp. A row is filled through the five-argument constructor or the
 * setters, then persisted with saveToDate. saveToDate sets updateDate to the current clock and
 * then calls LitePal's save(). toString renders every column for logging, with the timestamp
 * formatted by TimeUtil.
 */
package com.lorretra.manridyblelib.msql.DataBean;

import com.lorretra.manridyblelib.BleTool.TimeUtil;

import org.litepal.crud.DataSupport;

public class GluModel extends DataSupport{
    /**
     * LitePal maps a field named id to the table's primary key. Neither constructor assigns it.
     */
    private int id;
    private String gluDate;
    private String gluDay;
    private int    gluLength;
    private int    gluNum;
    private float  gluRate;
    /**
     * Epoch milliseconds, written only by setUpdateDate and saveToDate. It stays 0 on a row that
     * was built but never passed through either.
     */
    private long   updateDate ;

    public GluModel() {
    }

    /**
     * Leaves id and updateDate at 0. A row built here and saved with save() alone would therefore
     * store updateDate as 0.
     */
    public GluModel(String gluDate, String gluDay, int gluLength, int gluNum, float gluRate) {
        this.gluDate = gluDate;
        this.gluDay = gluDay;
        this.gluLength = gluLength;
        this.gluNum = gluNum;
        this.gluRate = gluRate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public String getGluDate() {
        return gluDate;
    }

    public void setGluDate(String gluDate) {
        this.gluDate = gluDate;
    }

    public String getGluDay() {
        return gluDay;
    }

    public void setGluDay(String gluDay) {
        this.gluDay = gluDay;
    }

    public int getGluLength() {
        return gluLength;
    }

    public void setGluLength(int gluLength) {
        this.gluLength = gluLength;
    }

    public int getGluNum() {
        return gluNum;
    }

    public void setGluNum(int gluNum) {
        this.gluNum = gluNum;
    }

    public float getGluRate() {
        return gluRate;
    }

    public void setGluRate(float gluRate) {
        this.gluRate = gluRate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }
    /**
     * The stamp must come before save(), because LitePal writes the field values present when
     * save() runs.
     */
    public void saveToDate(){
        setUpdateDate(System.currentTimeMillis());
        save();
    }
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("gluModel{");
        sb.append("id=").append(id);
        sb.append(", gluDate='").append(gluDate).append('\'');
        sb.append(", gluDay='").append(gluDay).append('\'');
        sb.append(", gluLength=").append(gluLength);
        sb.append(", gluNum=").append(gluNum);
        sb.append(", gluRate=").append(gluRate);
        // updateDate is printed as formatted time text instead of raw milliseconds.
        sb.append(", updateDate=").append(TimeUtil.getNowYMDHMSTime(updateDate));
        sb.append('}');
        return sb.toString();
    }
}
