/*
 * Holds one step or sport record as a LitePal row. Hourly step sections and sport sessions share
 * this one table and are told apart by stepType and sportMode. Only the implicit constructor
 * exists, so records are filled through setters or by Gson. The date, day and run time stay as
 * text in the formats given on the class. toString adds the base class's update date to the fields
 * for logging.
 */
package com.lorretra.manridyblelib.msql.DataBean;

/**
 * One step or sport record (LitePal). Filled from Bean.bean.Sport through Gson, so the field
 * names equal Sport's. stepType 1 is an hourly step section, 2..5 a sport from the device; phone
 * sessions use stepType 2 with sportMode 1001 (outdoor run), 1002 (indoor run) or 1003 (cycling).
 * stepDate is "yyyy/MM/dd HH:mm:ss", stepDay "yyyy-MM-dd", stepMileage metres, stepTime minutes,
 * runTime "hh:mm:ss".
 */
public class StepModel extends BaseDataSupport {
    /**
     * Primary key set by LitePal; it is 0 on an unsaved object.
     */
    private int id;
    private int stepNum;
    private int stepMileage;
    private int stepCalorie;
    private String stepDay;
    /**
     * stepDate uses slashes while stepDay uses dashes. A prefix of stepDate therefore never equals
     * stepDay unless the separators are replaced first.
     */
    private String stepDate;
    private int stepTime;
    private int stepType;
    /**
     * Only meaningful together with stepType. A hourly section (stepType 1) leaves it at its
     * default 0 unless it is set.
     */
    private int sportMode;
    /**
     * runTime is text, so summing durations means parsing "hh:mm:ss" first. For example,
     * "01:05:30" is 3600 + 300 + 30 = 3930 seconds.
     */
    private String runTime;
    private int hisLength;
    private int hisCount;
    private boolean inCN;

    public int getId() {
        return id;
    }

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

    public void setStepDate(String stepDate) {
        this.stepDate = stepDate;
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

    public String getRunTime() {
        return runTime;
    }

    public void setRunTime(String runTime) {
        this.runTime = runTime;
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

    public boolean isInCN() {
        return inCN;
    }

    public void setInCN(boolean inCN) {
        this.inCN = inCN;
    }

    @Override
    public String toString() {
        // Also appends getUpdateDate, which this class does not declare and which comes from the
        // base class.
        return "StepModel{id=" + id + ", stepNum=" + stepNum + ", stepMileage=" + stepMileage
                + ", stepCalorie=" + stepCalorie + ", stepDay='" + stepDay + "', stepDate='" + stepDate
                + "', stepTime=" + stepTime + ", stepType=" + stepType + ", sportMode=" + sportMode
                + ", runTime='" + runTime + "', hisLength=" + hisLength + ", hisCount=" + hisCount
                + ", inCN=" + inCN + ", updateDate=" + getUpdateDate() + '}';
    }
}
