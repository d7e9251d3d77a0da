/*
 * Holder for a blood-glucose range setting: an enabled flag and two float limits. The setters
 * store their values as given.
 */
package com.lorretra.manridyblelib.Bean.bean;

/**
 * Blood-glucose calibration: enabled flag and the low/high limits (mmol/L).
 */
public class GLUValue {
    private boolean en;
    private float low;
    private float high;

    public boolean isEn() {
        return en;
    }

    public void setEn(boolean en) {
        this.en = en;
    }

    public float getLow() {
        return low;
    }

    public void setLow(float low) {
        this.low = low;
    }

    public float getHigh() {
        return high;
    }

    public void setHigh(float high) {
        this.high = high;
    }
}
