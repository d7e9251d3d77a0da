/*
 * Holds five string settings for the battery element of a default dial style, and DefaultStyleData
 * keeps one instance in its battery field. Each value is stored and returned exactly as given,
 * with no parsing, trimming or range check.
 */
package com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicData.DefaultStyle;

public class DefaultStyleBattery {
    /**
     * All five fields stay null until their setter runs, so code reading battery_x or any of the
     * others must handle null.
     */
    private String battery_x;
    private String battery_y;
    private String battery_colors;
    private String battery_hids;
    private String battery_edition_pic_num;

    public String getBattery_x() {
        return battery_x;
    }

    public void setBattery_x(String battery_x) {
        this.battery_x = battery_x;
    }

    public String getBattery_y() {
        return battery_y;
    }

    public void setBattery_y(String battery_y) {
        this.battery_y = battery_y;
    }

    public String getBattery_colors() {
        return battery_colors;
    }

    public void setBattery_colors(String battery_colors) {
        this.battery_colors = battery_colors;
    }

    public String getBattery_hids() {
        return battery_hids;
    }

    public void setBattery_hids(String battery_hids) {
        this.battery_hids = battery_hids;
    }

    public String getBattery_edition_pic_num() {
        return battery_edition_pic_num;
    }

    public void setBattery_edition_pic_num(String battery_edition_pic_num) {
        this.battery_edition_pic_num = battery_edition_pic_num;
    }
}
