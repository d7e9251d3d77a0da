package com.lorretra.manridyblelib.Bean.bean;

/**
 * HID touch setting: enabled flag and the chosen HidTouchType code.
 */
public class HidTouchBean {
    private boolean en;
    private int code;

    public boolean isEn() {
        return en;
    }

    public void setEn(boolean en) {
        this.en = en;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
