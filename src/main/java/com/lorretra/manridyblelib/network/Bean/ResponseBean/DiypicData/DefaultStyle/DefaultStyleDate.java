/*
 * Holds five string settings for the date element of a default dial style, held by
 * DefaultStyleData in its date field. Getters and setters pass values through unchanged.
 */
package com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicData.DefaultStyle;

public class DefaultStyleDate {
    /**
     * Each field starts null, and date_x and date_y are text, so any numeric use needs the caller
     * to parse them, which can fail on null or non-digit input.
     */
    private String date_x;
    private String date_y;
    private String date_colors;
    private String date_hids;
    private String date_edition_pic_num;

    public String getDate_x() {
        return date_x;
    }

    public void setDate_x(String date_x) {
        this.date_x = date_x;
    }

    public String getDate_y() {
        return date_y;
    }

    public void setDate_y(String date_y) {
        this.date_y = date_y;
    }

    public String getDate_colors() {
        return date_colors;
    }

    public void setDate_colors(String date_colors) {
        this.date_colors = date_colors;
    }

    public String getDate_hids() {
        return date_hids;
    }

    public void setDate_hids(String date_hids) {
        this.date_hids = date_hids;
    }

    public String getDate_edition_pic_num() {
        return date_edition_pic_num;
    }

    public void setDate_edition_pic_num(String date_edition_pic_num) {
        this.date_edition_pic_num = date_edition_pic_num;
    }
}
