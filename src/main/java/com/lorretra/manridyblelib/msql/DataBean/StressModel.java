/*
 * Stores one Stress record as a LitePal table row: a date string, a day string, three ints and an
 * update timestamp. Callers fill it through the five-argument constructor or the setters and
 * persist it with saveToDate. saveToDate first sets updateDate to the current clock, then calls
 * LitePal's save(). toString prints every column, formatting the timestamp through TimeUtil.
 */
package com.lorretra.manridyblelib.msql.DataBean;

import com.lorretra.manridyblelib.BleTool.TimeUtil;

import org.litepal.crud.DataSupport;

public class StressModel extends DataSupport {
    /**
     * Mapped by LitePal to the table's primary key. Neither constructor sets it, so a new object
     * holds 0 here.
     */
    private int id;
    private String stressDate;
    private String stressDay;
    private int stressLength;
    private int stressNum;
    private int stress;
    /**
     * Milliseconds since the epoch. Only setUpdateDate and saveToDate write it.
     */
    private long updateDate;

    public StressModel() {
    }

    /**
     * id and updateDate keep their default of 0 here. Calling save() directly on such an object
     * would store updateDate as 0.
     */
    public StressModel(String stressDate, String stressDay, int stressLength, int stressNum, int stress) {
        this.stressDate = stressDate;
        this.stressDay = stressDay;
        this.stressLength = stressLength;
        this.stressNum = stressNum;
        this.stress = stress;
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

    public String getStressDate() {
        return stressDate;
    }

    public void setStressDate(String stressDate) {
        this.stressDate = stressDate;
    }

    public String getStressDay() {
        return stressDay;
    }

    public void setStressDay(String stressDay) {
        this.stressDay = stressDay;
    }

    public int getStressLength() {
        return stressLength;
    }

    public void setStressLength(int stressLength) {
        this.stressLength = stressLength;
    }

    public int getStressNum() {
        return stressNum;
    }

    public void setStressNum(int stressNum) {
        this.stressNum = stressNum;
    }

    public int getStress() {
        return stress;
    }

    public void setStress(int stress) {
        this.stress = stress;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * Order matters: the time is set first so that the row save() writes carries the current
     * timestamp rather than the previous one.
     */
    public void saveToDate(){
        setUpdateDate(System.currentTimeMillis());
        save();
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("stressModel{");
        sb.append("id=").append(id);
        sb.append(", stressDate='").append(stressDate).append('\'');
        sb.append(", stressDay='").append(stressDay).append('\'');
        sb.append(", stressLength=").append(stressLength);
        sb.append(", stressNum=").append(stressNum);
        sb.append(", stress=").append(stress);
        // Formats the timestamp as text rather than printing the raw long.
        sb.append(", updateDate=").append(TimeUtil.getNowYMDHMSTime(updateDate));
        sb.append('}');
        return sb.toString();
    }
}
