/*
 * Carries five string settings for the heart rate element of a default dial style, referenced from
 * the heart_rate field of DefaultStyleData. Every accessor is a plain read or write of one field.
 */
package com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicData.DefaultStyle;

public class DefaultStyleHeartRate {
    /**
     * All fields default to null, and heart_rate_colors, heart_rate_hids and
     * heart_rate_edition_pic_num are plain strings whose format this class never checks.
     */
    private String heart_rate_x;
    private String heart_rate_y;
    private String heart_rate_colors;
    private String heart_rate_hids;
    private String heart_rate_edition_pic_num;

    public String getHeart_rate_x() {
        return heart_rate_x;
    }

    public void setHeart_rate_x(String heart_rate_x) {
        this.heart_rate_x = heart_rate_x;
    }

    public String getHeart_rate_y() {
        return heart_rate_y;
    }

    public void setHeart_rate_y(String heart_rate_y) {
        this.heart_rate_y = heart_rate_y;
    }

    public String getHeart_rate_colors() {
        return heart_rate_colors;
    }

    public void setHeart_rate_colors(String heart_rate_colors) {
        this.heart_rate_colors = heart_rate_colors;
    }

    public String getHeart_rate_hids() {
        return heart_rate_hids;
    }

    public void setHeart_rate_hids(String heart_rate_hids) {
        this.heart_rate_hids = heart_rate_hids;
    }

    public String getHeart_rate_edition_pic_num() {
        return heart_rate_edition_pic_num;
    }

    /**
     * Setting a value replaces it outright, and no other field changes.
     */
    public void setHeart_rate_edition_pic_num(String heart_rate_edition_pic_num) {
        this.heart_rate_edition_pic_num = heart_rate_edition_pic_num;
    }
}
