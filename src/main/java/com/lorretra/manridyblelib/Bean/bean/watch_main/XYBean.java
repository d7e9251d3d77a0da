/*
 * Holds screen positions for the time, date, step, hr and battery elements, a further x and y pair
 * set by setInit, and show flags for those elements and the scale. Coordinates default to 0 and
 * can only be set in pairs through the two-argument setters, but are read one axis at a time. The
 * scale has a show flag but no position.
 */
package com.lorretra.manridyblelib.Bean.bean.watch_main;

public class XYBean {
    private int xinit = 0;
    /**
     * Partner of xinit under the name yinti; written only by setInit and read by getYinti.
     */
    private int yinti = 0;
    private int timex = 0;
    private int timey = 0;
    private int datex = 0;
    private int datey = 0;
    private int stepx = 0;
    private int stepy = 0;
    private int hrx = 0;
    private int hry = 0;
    private int batteryx = 0;
    private int batteryy = 0;

    /**
     * Every show flag starts true, so each element counts as visible until its setter is called
     * with false.
     */
    private boolean time_show = true;
    private boolean date_show = true;
    private boolean step_show = true;
    private boolean hr_show = true;
    private boolean battery_show = true;
    private boolean scale_show = true;


    /**
     * Sets both values together; neither can be changed alone.
     */
    public void setInit(int xinit,int yinti){
        this.xinit = xinit;
        this.yinti = yinti;
    }

    public int getXinit() {
        return xinit;
    }

    public int getYinti() {
        return yinti;
    }

    /**
     * Positions have no single-axis setters, so moving one axis means passing the current value of
     * the other, e.g. setBattery(getBatteryx(), newY).
     */
    public void setBattery(int x,int y){
        this.batteryx = x;
        this.batteryy = y;
    }

    public void setTime(int x,int y){
        this.timex = x;
        this.timey = y;
    }

    public void setDate(int x,int y){
        this.datex = x;
        this.datey = y;
    }

    public void setStep(int x,int y){
        this.stepx = x;
        this.stepy = y;
    }

    public void setHr(int x,int y){
        this.hrx = x;
        this.hry = y;
    }

    public int getTimex() {
        return timex;
    }

    public int getTimey() {
        return timey;
    }

    public int getDatex() {
        return datex;
    }

    public int getDatey() {
        return datey;
    }

    public int getStepx() {
        return stepx;
    }

    public int getStepy() {
        return stepy;
    }

    public int getHrx() {
        return hrx;
    }

    public int getHry() {
        return hry;
    }

    public boolean isTime_show() {
        return time_show;
    }

    public void setTime_show(boolean time_show) {
        this.time_show = time_show;
    }

    public boolean isDate_show() {
        return date_show;
    }

    public void setDate_show(boolean date_show) {
        this.date_show = date_show;
    }

    public boolean isStep_show() {
        return step_show;
    }

    public void setStep_show(boolean step_show) {
        this.step_show = step_show;
    }

    public boolean isHr_show() {
        return hr_show;
    }

    public void setHr_show(boolean hr_show) {
        this.hr_show = hr_show;
    }

    public int getBatteryx() {
        return batteryx;
    }

    public int getBatteryy() {
        return batteryy;
    }

    public boolean isBattery_show() {
        return battery_show;
    }

    public void setBattery_show(boolean battery_show) {
        this.battery_show = battery_show;
    }

    public boolean isScale_show() {
        return scale_show;
    }

    public void setScale_show(boolean scale_show) {
        this.scale_show = scale_show;
    }
}
