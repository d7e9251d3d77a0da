package com.lorretra.manridyblelib.msql.event;

/**
 * One window (screen) of the device's window list: its id and whether it is shown.
 */
public class WindowItemInfo {
    private int id;
    private boolean enable;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
