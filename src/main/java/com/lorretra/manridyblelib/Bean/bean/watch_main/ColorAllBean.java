/*
 * Holds the colours of seven watch-face elements: time, time hands, date, step, hr, battery and
 * scale. Each starts as ColorBean(0,255,0). Setters copy the A, R, G and B values into the
 * instance already held instead of swapping in the argument. A reference taken earlier from a
 * getter therefore sees later changes, and the argument object is not kept.
 */
package com.lorretra.manridyblelib.Bean.bean.watch_main;

public class ColorAllBean {
    /**
     * Each field is created once here and never reassigned; every setter writes into these same
     * objects.
     */
    private ColorBean time_color = new ColorBean(0,255,0);
    private ColorBean time_hands_color = new ColorBean(0,255,0);
    private ColorBean date_color = new ColorBean(0,255,0);
    private ColorBean step_color = new ColorBean(0,255,0);
    private ColorBean hr_color = new ColorBean(0,255,0);
    private ColorBean battery_color = new ColorBean(0,255,0);
    private ColorBean scale_color = new ColorBean(0,255,0);

    /**
     * Returns the held instance, not a copy, so changing it changes this bean's colour.
     */
    public ColorBean getTime_hands_color() {
        return time_hands_color;
    }

    public ColorBean getBattery_color() {
        return battery_color;
    }

    public ColorBean getScale_color() {
        return scale_color;
    }

    public ColorBean getTime_color() {
        return time_color;
    }

    public void setTime_hands_color(ColorBean color) {
        // Copies one channel at a time; a null argument throws NullPointerException before any
        // channel is written.
        this.time_hands_color.setA(color.getA());
        this.time_hands_color.setR(color.getR());
        this.time_hands_color.setG(color.getG());
        this.time_hands_color.setB(color.getB());
    }

    public void setBattery_color(ColorBean color) {
        this.battery_color.setA(color.getA());
        this.battery_color.setR(color.getR());
        this.battery_color.setG(color.getG());
        this.battery_color.setB(color.getB());
    }

    public void setScale_color(ColorBean color) {
        this.scale_color.setA(color.getA());
        this.scale_color.setR(color.getR());
        this.scale_color.setG(color.getG());
        this.scale_color.setB(color.getB());
    }

    public void setTime_color(ColorBean color) {
        this.time_color.setA(color.getA());
        this.time_color.setR(color.getR());
        this.time_color.setG(color.getG());
        this.time_color.setB(color.getB());
    }

    public ColorBean getDate_color() {
        return date_color;
    }

    public void setDate_color(ColorBean color) {
        this.date_color.setA(color.getA());
        this.date_color.setR(color.getR());
        this.date_color.setG(color.getG());
        this.date_color.setB(color.getB());
    }

    public ColorBean getStep_color() {
        return step_color;
    }

    public void setStep_color(ColorBean color) {
        this.step_color.setA(color.getA());
        this.step_color.setR(color.getR());
        this.step_color.setG(color.getG());
        this.step_color.setB(color.getB());
    }

    public ColorBean getHr_color() {
        return hr_color;
    }

    public void setHr_color(ColorBean color) {
        this.hr_color.setA(color.getA());
        this.hr_color.setR(color.getR());
        this.hr_color.setG(color.getG());
        this.hr_color.setB(color.getB());
    }
}
