package com.lorretra.manridyblelib.msql.DataBean;

/**
 * One blood-oxygen reading (LitePal). boDate is "yyyy-MM-dd HH:mm:ss", boDay the day part, boRate
 * the value as text (e.g. "97.5"). The accessors keep the lower-case "bo" of their callers.
 */
public class BoModel extends BaseDataSupport {
    private int id;
    private String boDate;
    private String boDay;
    private int boLength;
    private int boNum;
    private String boRate;

    public BoModel() {
    }

    /**
     * Argument order of BleParse: date, day, history length, record index, rate.
     */
    public BoModel(String boDate, String boDay, int boLength, int boNum, String boRate) {
        this.boDate = boDate;
        this.boDay = boDay;
        this.boLength = boLength;
        this.boNum = boNum;
        this.boRate = boRate;
    }

    public int getId() {
        return id;
    }

    public String getboDate() {
        return boDate;
    }

    public void setboDate(String boDate) {
        this.boDate = boDate;
    }

    public String getboDay() {
        return boDay;
    }

    public void setboDay(String boDay) {
        this.boDay = boDay;
    }

    public int getboLength() {
        return boLength;
    }

    public void setboLength(int boLength) {
        this.boLength = boLength;
    }

    public int getboNum() {
        return boNum;
    }

    public void setboNum(int boNum) {
        this.boNum = boNum;
    }

    public String getboRate() {
        return boRate;
    }

    public void setboRate(String boRate) {
        this.boRate = boRate;
    }

    @Override
    public String toString() {
        return "BoModel{id=" + id + ", boDate='" + boDate + "', boDay='" + boDay + "', boLength=" + boLength
                + ", boNum=" + boNum + ", boRate='" + boRate + "'}";
    }
}
